package androidx.fragment.app

/*
 * The fragment library's classes under the names the checkout fragment's decompiled code uses.
 */

/** A dialog fragment, as the fragment-lifecycle callbacks receive it. */
typealias t_2 = DialogFragment

/** A new transaction of [fragmentManager] (the back stack record the shrunk code builds directly). */
fun a_2(fragmentManager: FragmentManager): FragmentTransaction = fragmentManager.beginTransaction()
