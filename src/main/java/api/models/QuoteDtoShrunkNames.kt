package api.models

/** A passport customer document as sent (app.helpers.AndroidUtils.toDeviceRequest). */
data class Y_2(
    val lastName: String?,
    val firstName: String?,
    val middleName: String?,
    val series: String?,
    val number: String?,
    val birthDate: String?,
    val phone: String?
) : ej.c0_2

/** A tourist's bonus card as sent: programme, the tourist's position, card type and number. */
data class Q_2(val program: String, val touristIndex: Int, val cardType: String?, val number: String)
