package ej

/* Request DTOs under the shrunk names app.helpers.AndroidUtils uses. */

/** The customer's document as sent. */
interface c0_2

/** A non-passport customer document as sent: its fields, with the phone before the birth date. */
data class b0_2(
    val lastName: String?,
    val firstName: String?,
    val middleName: String?,
    val series: String?,
    val number: String?,
    val phone: String?,
    val birthDate: String?
) : c0_2

/** A route leg as received: id ([a]), origin ([b]), destination ([c]), dates ([d], [e]) and carrier ([f]). */
data class x4_2(val a: String, val b: Any?, val c: Any?, val d: String?, val e: String?, val f: String?)
