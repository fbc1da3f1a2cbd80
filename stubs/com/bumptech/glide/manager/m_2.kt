// Stand-in for a Firebase Analytics measurement internal (play-services-measurement under an R8 name that the build
// placed in this package; no version of the library has it): the supplier of one measurement flag's value.
package com.bumptech.glide.manager

/** Supplies one measurement flag's current value. */
interface m_2 {
    fun zza(): Any
}
