/*
 * Builds the checkout screen's sequence of blocks each time it is invoked with a scope, passing
 * that scope to H1.c_2.b and w1_2.a in a fixed order. Plain blocks get a keyed content lambda: key
 * information, hotel, summary, coupon and customer note. Collapsible blocks also get an expanded
 * flag read from uiState, a title resolved through context and a SelectionLambda wrapping
 * onExpandedChange: flight, transfers, tourist documents, upsells and FAQ.
 * CheckoutScreens.composableBlockOne to composableBlockNine are passed without a key between
 * consecutive blocks.
 */
package checkout

import android.content.Context
import ancillary.Unspecified
import blocks.StateContentLambda
import com.google.android.gms.internal.measurement.w1_2
import app.compose.content.SelectionLambda
import app.compose.content.SheetContent
import app.bridge2.DispatchingLambda
import app.ui.documents.ComposeContentLambda
import app.flight.state.FlightState
import app.flight.ui.ContentLambda
import app.flight.ui2.ComposableLambdaT
import app.resources.AppResources
import app.ui.compose5.ScreenContent
import strings.ResourceProvider
import styles.ButtonStyle
import app.ui.composable.ItemLambda
import toggles.ToggleLambda
import util.AppUtils

/**
 * Holds one MutableState per checkout block, and an event callback for most of them. uiState must
 * hold a TourProductQuoteUiState and formState a FlightState, or the casts in invoke throw
 * ClassCastException. Every collapsible block shares onExpandedChange, and the integer given to
 * each SelectionLambda tells them apart.
 */
class SearchResultsLazyContent(
    val uiState: androidx.compose.runtime.MutableState<*>,
    val context: Context,
    val formState: androidx.compose.runtime.MutableState<*>,
    val onFormEvent: Function1<Any?, Unit>,
    val transfersState: androidx.compose.runtime.MutableState<*>,
    val onTransfersEvent: Function1<Any?, Unit>,
    val touristDocumentsState: androidx.compose.runtime.MutableState<*>,
    val customerContactsState: androidx.compose.runtime.MutableState<*>,
    val onTouristDocumentsEvent: Function1<Any?, Unit>,
    val onCustomerContactsEvent: Function1<Any?, Unit>,
    val faqState: androidx.compose.runtime.MutableState<*>,
    val onFaqEvent: Function1<Any?, Unit>,
    val summaryState: androidx.compose.runtime.MutableState<*>,
    val paymentState: androidx.compose.runtime.MutableState<*>,
    val onSummaryEvent: Function1<Any?, Unit>,
    val onPaymentEvent: Function1<Any?, Unit>,
    val promoState: androidx.compose.runtime.MutableState<*>,
    val onPromoEvent: Function1<Any?, Unit>,
    val hotelState: androidx.compose.runtime.MutableState<*>,
    val onHotelEvent: Function1<Any?, Unit>,
    val onExpandedChange: Function1<Any?, Unit>,
    val couponState: androidx.compose.runtime.MutableState<*>,
    val onCouponEvent: Function1<Any?, Unit>,
    val customerNoteState: androidx.compose.runtime.MutableState<*>,
    val onCustomerNoteEvent: Function1<Any?, Unit>
) : Function1<L.u, Unit> {
    /**
     * Everything is rebuilt on each call: titles are resolved again and expanded flags are read
     * from the current uiState value, so a change to any of them shows up on the next invocation.
     */
    override fun invoke(lazyColumnScope: L.u) {
        // The key information block uses the promo state and callback. The integer passed to
        // composableLambdaInstance, here and below, is the Compose group key for that lambda, and
        // each call site uses a different one.
        val promoContent = SheetContent(3, onPromoEvent, promoState)
        H1.c_2.b(lazyColumnScope,
            "LazyKeyInformationBlockKey",
            androidx.compose.runtime.internal.composableLambdaInstance(844104205, true, promoContent),
            2)
        H1.c_2.b(lazyColumnScope, null, CheckoutScreens.composableBlockOne, 3)

        val hotelContent =
            CheckoutItemContent(uiState, hotelState, onHotelEvent, onExpandedChange)
        H1.c_2.b(lazyColumnScope,
            "LazyHotelBlockKey",
            androidx.compose.runtime.internal.composableLambdaInstance(-520831531, true, hotelContent),
            2)
        H1.c_2.b(lazyColumnScope, null, CheckoutScreens.composableBlockTwo, 3)

        val flightExpanded = (uiState.value as TourProductQuoteUiState).flightBlockExpanded
        // The flight block gets two SelectionLambda instances over the same onExpandedChange,
        // tagged 21 and 22. One goes straight to w1_2.a; the other reaches the header content only
        // through DispatchingLambda.
        val flightExpandClick = SelectionLambda(onExpandedChange, 21)
        val flightClick = SelectionLambda(onExpandedChange, 22)
        val resourceProvider = ResourceProvider
        val flightTitle = AppUtils.wrapStringResource(resourceProvider,
            AppResources.checkoutFlightTitle).resolve(context)
        val flightState = formState.value as FlightState
        // Example: if thereFlight and backFlight are both chosen (neither is Unspecified), the
        // subtitle is empty. If either one is Unspecified, the resolved checkoutFlightNotChosen
        // text is used.
        val flightSubtitle =
            if (flightState.thereFlight !is Unspecified && flightState.backFlight !is Unspecified) {
                ""
            } else {
                AppUtils.wrapStringResource(resourceProvider,
                    AppResources.checkoutFlightNotChosen).resolve(context)
            }
        val flightClickLambda = DispatchingLambda(19, flightClick)
        val flightContentLambda = androidx.compose.runtime.internal.composableLambdaInstance(-1324716792, true, flightClickLambda)
        // The flight form content works on formState and reports through onFormEvent; the same
        // formState also decides the subtitle above.
        val flightFormContent = ContentLambda(4, onFormEvent, formState)
        w1_2.a(lazyColumnScope,
            "LazyFlightBlockKey",
            flightExpanded,
            flightTitle,
            flightSubtitle,
            null,
            flightContentLambda,
            flightExpandClick,
            flightFormContent,
            432)
        H1.c_2.b(lazyColumnScope, null, CheckoutScreens.composableBlockThree, 3)

        val transfersExpanded = (uiState.value as TourProductQuoteUiState).transfersBlockExpanded
        // One SelectionLambda (23) is used both inside the transfers header panel and as the
        // direct selection argument, so both paths report the same code to onExpandedChange.
        val transfersSelection = SelectionLambda(onExpandedChange, 23)
        val transfersTitle = AppUtils.wrapStringResource(resourceProvider,
            AppResources.checkoutTransfersTitle).resolve(context)
        val transfersScreen = ScreenContent(transfersState, 5)
        val transfersScreenLambda = androidx.compose.runtime.internal.composableLambdaInstance(1510323394, true, transfersScreen)
        // ComposableLambdaT receives transfersExpanded too, so the panel sees the same flag that
        // w1_2.a gets.
        val transfersPanel =
            ComposableLambdaT(transfersState, transfersExpanded, transfersSelection, 5)
        w1_2.a(lazyColumnScope,
            "LazyTransfersBlockKey",
            transfersExpanded,
            transfersTitle,
            null,
            transfersScreenLambda,
            androidx.compose.runtime.internal.composableLambdaInstance(1375740705, true, transfersPanel),
            transfersSelection,
            ContentLambda(22, onTransfersEvent, transfersState),
            184)
        H1.c_2.b(lazyColumnScope, null, CheckoutScreens.composableBlockFour, 3)

        val touristExpanded = (uiState.value as TourProductQuoteUiState).touristDocumentsBlockExpanded
        val touristSelection = SelectionLambda(onExpandedChange, 24)
        // ToggleLambda gets the inverse of the expanded flag: when touristDocumentsBlockExpanded
        // is true it receives false, and the other way round.
        val touristCollapsed = !touristExpanded
        val touristTitle = AppUtils.wrapStringResource(resourceProvider,
            AppResources.checkoutTouristDocumentsTitle).resolve(context)
        // The tourist documents header content combines two states, tourist documents and customer
        // contacts. The body (ComposeContentLambda) pairs each of those states with its own
        // callback.
        val touristDocumentsPair =
            ComposeLambda(17, touristDocumentsState, customerContactsState)
        val touristDocumentsContent = androidx.compose.runtime.internal.composableLambdaInstance(-1386523087, true, touristDocumentsPair)
        val touristToggle = ToggleLambda(touristCollapsed, touristSelection, 3)
        w1_2.a(lazyColumnScope,
            "LazyTouristDocumentsBlockKey",
            touristExpanded,
            touristTitle,
            null,
            touristDocumentsContent,
            androidx.compose.runtime.internal.composableLambdaInstance(-613481136, true, touristToggle),
            touristSelection,
            ComposeContentLambda(touristDocumentsState,
                onTouristDocumentsEvent,
                customerContactsState,
                onCustomerContactsEvent,
                13),
            184)
        H1.c_2.b(lazyColumnScope, null, CheckoutScreens.composableBlockFive, 3)

        val upsellsExpanded = (uiState.value as TourProductQuoteUiState).upsellsBlockExpanded
        val upsellsSelection = SelectionLambda(onExpandedChange, 25)
        val upsellsTitle = AppUtils.wrapStringResource(resourceProvider,
            AppResources.checkoutUpsellsTitle).resolve(context)
        // Like the tourist block, the toggle gets the negated flag. Upsells passes no subtitle and
        // no header content.
        val upsellsToggle = ToggleLambda(!upsellsExpanded, upsellsSelection, 4)
        w1_2.a(lazyColumnScope,
            "LazyUpsellsBlockKey",
            upsellsExpanded,
            upsellsTitle,
            null,
            null,
            androidx.compose.runtime.internal.composableLambdaInstance(-1111777828, true, upsellsToggle),
            upsellsSelection,
            ContentLambda(20, onTransfersEvent, transfersState),
            440)
        H1.c_2.b(lazyColumnScope, null, CheckoutScreens.composableBlockSix, 3)

        // FAQ passes null for subtitle, header content and toggle, so it supplies only its title,
        // selection code 26 and a content lambda over faqState.
        val faqExpanded = (uiState.value as TourProductQuoteUiState).faqBlockExpanded
        val faqSelection = SelectionLambda(onExpandedChange, 26)
        w1_2.a(lazyColumnScope,
            "LazyFAQBlockKey",
            faqExpanded,
            AppUtils.wrapStringResource(resourceProvider,
                AppResources.checkoutFaqTitle).resolve(context),
            null,
            null,
            null,
            faqSelection,
            ContentLambda(2, onFaqEvent, faqState),
            952)
        H1.c_2.b(lazyColumnScope, null, CheckoutScreens.composableBlockSeven, 3)

        // Payment content gets no key of its own. It is wrapped in a composable lambda and passed
        // into StateContentLambda, so it appears only where the summary panel places it.
        val paymentPanel = ContentLambda(14, onPaymentEvent, paymentState)
        val paymentContent = androidx.compose.runtime.internal.composableLambdaInstance(-279966692, true, paymentPanel)
        val summaryPanel = StateContentLambda(summaryState, paymentContent, onSummaryEvent, 26)
        // summaryAppearance is shared by both ItemLambda instances and the summary panel call, so
        // all three use ButtonStyle.Primary.
        val summaryAppearance = ButtonStyle.Primary
        val summaryItem = ItemLambda(summaryAppearance, 0)
        H1.c_2.b(lazyColumnScope,
            "LazySummaryBlockKey",
            androidx.compose.runtime.internal.composableLambdaInstance(-523879922, true, summaryItem),
            2)
        // This is called directly, not through H1.c_2.b. It runs after the keyed ItemLambda built
        // with 0 and before the unkeyed one built with 1, so whatever it contributes falls between
        // them. Moving this line changes that order.
        summaryPanel.invoke(lazyColumnScope, summaryAppearance)
        val summaryItemTrailing = ItemLambda(summaryAppearance, 1)
        H1.c_2.b(lazyColumnScope,
            null,
            androidx.compose.runtime.internal.composableLambdaInstance(704829317, true, summaryItemTrailing),
            3)
        H1.c_2.b(lazyColumnScope, null, CheckoutScreens.composableBlockEight, 3)

        // Coupon follows the same pattern as the key information block: a SheetContent with its
        // own integer, callback and state, under its own key.
        val couponContent = SheetContent(4, onCouponEvent, couponState)
        H1.c_2.b(lazyColumnScope,
            "LazyCouponBlockKey",
            androidx.compose.runtime.internal.composableLambdaInstance(154256052, true, couponContent),
            2)
        H1.c_2.b(lazyColumnScope, null, CheckoutScreens.composableBlockNine, 3)

        // This is the last block, and unlike every earlier block, no CheckoutScreens lambda
        // follows it.
        val customerNoteContent = SheetContent(5, onCustomerNoteEvent, customerNoteState)
        H1.c_2.b(lazyColumnScope,
            "LazyCustomerNoteBlockKey",
            androidx.compose.runtime.internal.composableLambdaInstance(72345330, true, customerNoteContent),
            2)
    }
}
