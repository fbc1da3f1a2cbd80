package app.upsell

import app.baggage.AdditionalBaggageSpec
import app.baggage.Factory
import ru.zalrorio.app.dataclasses.ExtraBaggage

/*
 * The add-ons the tour page hands the repository (app.data.AppRepository.addUpsells): the add-on
 * specs it builds (app.baggage), told apart as baggage (extra baggage there and back) or a service.
 */

/** An add-on chosen on the tour page. */
typealias Upsell = Factory

/** The extra baggage chosen on the tour page, there and back. */
typealias BaggageUpsell = AdditionalBaggageSpec

/** Whether an add-on is baggage or a service (the repository branches on the position). */
enum class UpsellKind {
    Baggage,
    Service,
}

val Upsell.type: UpsellKind get() = if (this is AdditionalBaggageSpec) UpsellKind.Baggage else UpsellKind.Service

val BaggageUpsell.outbound: ExtraBaggage? get() = extraBaggageThere
val BaggageUpsell.inbound: ExtraBaggage? get() = extraBaggageBack

/* A piece of extra baggage under the names the repository reads it by. */
val ExtraBaggage.id: String get() = code
/** The flight leg the baggage goes with (the tour page writes its name into the note). */
val ExtraBaggage.key: String get() = note
val ExtraBaggage.quantity: Int get() = count
val ExtraBaggage.maxQuantity: Int get() = maxCount
