package app.booking.model

import app.attributes.AttributeBuilder

/**
 * Fills the request parameters of a card payment from its DTO: the one kind (0) of the first
 * commit's app.booking.model.LambdaDispatcher that the program builds, moved here unchanged (that
 * class folds it together with copies of Room, Compose and collection internals that nothing in
 * the program builds, and stays out of the build).
 */
class CardPaymentParams(val captured: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
                // The keys sent are "pan", "validDate", "cvv" and "cardholder", not the DTO field
                // names. The nullable fields are passed as they are.
                val builder = p1 as AttributeBuilder
                val dto = captured as MakeCardPaymentRequestDTO
                builder.addValue(dto.invoiceUuid, "invoiceUuid")
                builder.addValue(dto.encryptedPan, "pan")
                builder.addValue(dto.encryptedDate, "validDate")
                builder.addValue(dto.encryptedCvv, "cvv")
                builder.addValue(dto.encryptedCardholder, "cardholder")
        return Unit
    }
}
