package util

import android.util.Patterns

/** Checks of the sign-up form. */
object ActionButtons {
    /** An address of the form name@domain.tld. */
    @JvmStatic
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
