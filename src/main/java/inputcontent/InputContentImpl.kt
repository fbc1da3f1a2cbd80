package inputcontent

import android.net.Uri
import androidx.core.view.inputmethod.InputContentInfoCompat

/** The content an input method commits (androidx.core), under the name the merged callbacks use. */
typealias InputContentImpl = InputContentInfoCompat

fun InputContentInfoCompat.contentUri(): Uri = contentUri

fun InputContentInfoCompat.linkUri(): Uri? = linkUri
