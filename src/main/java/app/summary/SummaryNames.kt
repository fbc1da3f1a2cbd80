package app.summary

import app.core2.StateViewModel
import app.travel.model.Coupon
import kotlinx.coroutines.flow.StateFlow

/*
 * What the checkout summary's screen reports to its view model (ViewAction) and what the view
 * model sends back (SummaryAction), beside the events declared in this package.
 */

/** Everything the summary view model handles: the screen's clicks and the checkout's data. */
sealed class ViewAction

/** What the user does on the summary (TypeClicked, TypeSelected, SectionClicked ...). */
sealed class CheckoutStateUpdate : ViewAction()

/** The user cleared the selected add-on. */
object ClearSelection : CheckoutStateUpdate()

/** The add-on's bottom sheet was closed. */
object ResetBottomSheet : CheckoutStateUpdate()

/** What the checkout loaded or changed (QuoteLoaded, UpsellsLoaded, ProductLoaded ...). */
sealed class ViewEvent : ViewAction()

/** The coupon changed: the applied coupon, or null when it was removed. */
class DiscountsChanged(val coupon: Coupon?) : ViewEvent()

/** What the summary asks of the checkout (SelectTypeEvent, DeselectTypeEvent ...). */
sealed class SummaryAction

/** The selected add-on was cleared. */
object ClearSelectionEvent : SummaryAction()

/** An add-on block of the checkout (the add-ons screen's blocks). */
typealias Ancillary = ancillary.SearchOption

/** The view model's state flow, typed by its state. */
val <T> StateViewModel<T>.typedState: StateFlow<T> get() = state

/** Replaces the state with the one [update] makes from it. */
fun <T> StateViewModel<T>.setState(update: T.() -> T) {
    setState(state.value.update())
}
