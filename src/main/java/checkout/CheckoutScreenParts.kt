package checkout

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.core2.StateViewModel
import app.model.ext.CheckoutNavigator
import app.payment2.LinkOpened
import app.payment2.OpenPaylateRedirect
import buttons.BottomButtonState

/*
 * The parts of the tour checkout screen (CheckoutScreens.kt) that it names in its own package:
 * what its controls send, the view model's handler of it, the handler of the view model's effects
 * and the screen's content.
 */

/** What the checkout screen's controls send its view model: the screen events (ScreenEvent). */
typealias CheckoutUiAction = Any?

/**
 * The checkout view model's handler of what the screen sends ([kind] is the caller's): the bottom
 * button (EventPrev) pays for the quote, back (EventNext) leaves the checkout, and each time the
 * screen is shown again (EventConfirm) the quote's expiry countdown restarts from its last update.
 */
class CheckoutActionLambda(
    @JvmField val vm: TourProductQuoteViewModel,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        when (action) {
            is EventPrev -> vm.startCheckout()
            is EventNext -> vm.sendEvent(EventClose.INSTANCE)
            is EventConfirm -> vm.scheduleQuoteExpiry()
        }
    }
}

/**
 * Carries out what the checkout view model sends its screen (its own effects and those its blocks
 * hand on): EventClose leaves the checkout through [navigator]; OpenLinkPage and the PayLate
 * lender's page (a refused payment's redirect, or LinkOpened of an application under review or
 * approved, as app/compose/content/ToastSuspendLambda shows it) open in a browser tab in the
 * [accent] colour. The payment step's error messages show through the screen's MessagesHost
 * (TourProductQuoteViewModel.messages).
 */
@Suppress("UNUSED_PARAMETER")
class CheckoutEffectHandler(
    private val navigator: CheckoutNavigator,
    private val context: Context,
    private val listState: LazyListState,
    private val accent: Color,
    unused: Any?,
) {
    fun handle(effect: Any?) {
        when (effect) {
            is EventClose -> navigator.closeScreen(context)
            is OpenLinkPage -> openLink(effect.link)
            is OpenPaylateRedirect -> openLink(effect.url)
            is LinkOpened -> openLink(effect.link)
        }
    }

    private fun openLink(link: String) {
        CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(accent.toArgb()).build())
            .build()
            .launchUrl(context, Uri.parse(link))
    }
}

/** Hands each effect the view model sends to [handler] while the screen is composed. */
@Composable
fun StateViewModel<*>.CollectEffects(handler: CheckoutEffectHandler) {
    ObserveEffect { handler.handle(it) }
}

/** The bottom button can be pressed while the state allows it, unless a payment already runs. */
val TourCheckoutState.buttonState: BottomButtonState?
    get() = BottomButtonState(isEnabled = isButtonEnabled && !paymentInProgress)

/** The checkout screen's content: its titled screen over [vm]'s list, scrolled by [listState]. */
fun CheckoutContentLambda(vm: TourProductQuoteViewModel, listState: LazyListState): @Composable () -> Unit = {
    ScreenTitle(Modifier, vm, listState)
}

/**
 * The checkout list's panels, in the order given: the checkout ([pendingCheckout]) and its
 * blocks' states, each with the callback its block sends to. The first commit's list builder with
 * these 25 parameters in this order is checkout/SearchResultsLazyContent.kt (excluded; it needs
 * about 85 more excluded files), so this one adds no panel until that one is joined in its place.
 */
@Suppress("UNUSED_PARAMETER")
fun CheckoutListContent(
    pendingCheckout: State<*>,
    context: Context,
    state1: State<*>,
    onAction1: (CheckoutUiAction) -> Unit,
    state2: State<*>,
    onAction2: (CheckoutUiAction) -> Unit,
    state3: State<*>,
    state4: State<*>,
    onAction3: (CheckoutUiAction) -> Unit,
    onAction4: (CheckoutUiAction) -> Unit,
    state5: State<*>,
    onAction5: (CheckoutUiAction) -> Unit,
    state6: State<*>,
    state7: State<*>,
    onAction6: (CheckoutUiAction) -> Unit,
    onAction7: (CheckoutUiAction) -> Unit,
    state8: State<*>,
    onAction8: (CheckoutUiAction) -> Unit,
    state9: State<*>,
    onAction9: (CheckoutUiAction) -> Unit,
    onAction10: (CheckoutUiAction) -> Unit,
    state10: State<*>,
    onAction11: (CheckoutUiAction) -> Unit,
    state11: State<*>,
    onAction12: (CheckoutUiAction) -> Unit,
): LazyListScope.() -> Unit = {}
