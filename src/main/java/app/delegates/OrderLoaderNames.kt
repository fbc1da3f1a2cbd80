package app.delegates

import androidx.fragment.app.FragmentActivity

/** The order list's host activity, under the name the result handler (ActivityResultDelegate kind 0) reads it by. */
val OrderLoader.fm: FragmentActivity? get() = activity
