package app.filter3

import app.common.builders.UiHelpers
import ru.zalrorio.app.dataclasses.Leg
import ru.zalrorio.app.dataclasses.Tariff
import ru.zalrorio.app.dataclasses.TariffCancellationPolicy

/** The names the flight filter and details screens of this package use for members of the app's models. */

/** The tariff's title as the tariff list shows it, padded to line up with the others. */
var Tariff.displayLabel: String?
    get() = title
    set(value) {
        title = value
    }

/** The hand luggage size (length x width x height) the leg's first tariff notes, or "". */
val Leg.handLuggageDimensions: String
    get() = firstTariffNote

/** The refund and change terms of the tariff. */
val Tariff.options: TariffCancellationPolicy
    get() = rules

val TariffCancellationPolicy.exchangeAvailable: Boolean
    get() = changeable

val TariffCancellationPolicy.refundAvailable: Boolean
    get() = refundable

val TariffCancellationPolicy.exchangeFree: Boolean
    get() = changeableIsFree

val TariffCancellationPolicy.refundFree: Boolean
    get() = refundableIsFree

/** The value between a prefix and a suffix: (20, " x ", " кг") gives " x 20 кг". */
fun UiHelpers.formatText(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

/** The checkbox handler of the flight filter sheet (FilterCheckListener2), under the name the sheet uses. */
fun FilterCheckListener(owner: FlightFiltersFragment, index: Int): FilterCheckListener2 = FilterCheckListener2(owner, index)

/** The dialog the sheet shows, while it has one. */
val androidx.fragment.app.DialogFragment.bottomSheetDialog: android.app.Dialog?
    get() = dialog

/** Adds the value (a filter tag) to the list. */
fun UiHelpers.addIntegerTo(value: Int, list: MutableList<in Int>) {
    list.add(value)
}

/** What one baggage place is counted in (the baggage's title), as "Багаж: 1 место" shows it. */
val ru.zalrorio.app.dataclasses.ExtraBaggage.unit: String
    get() = title
