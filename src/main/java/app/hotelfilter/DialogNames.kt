package app.hotelfilter

import android.app.Dialog
import androidx.fragment.app.DialogFragment

/** The dialog the fragment shows (requireDialog, under the name the filter listeners use). */
fun DialogFragment.D(): Dialog = requireDialog()
