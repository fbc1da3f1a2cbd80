/*
 * Link and QR data that KSbpPayment holds as its prompt: QR id, media type and content.
 */
package app.travel.model

data class Prompt(
    val link: String,
    val qrId: String,
    val qrMediaType: String,
    val qr: String,
)
