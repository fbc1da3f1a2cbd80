/*
 * Composes the checkout screen and starts the checkout activity. CheckoutScreen creates one
 * LazyListState and passes it both to the effect handler and to the container content, so both
 * work on the same list. Before the container, it composes hosts for messages, dialogs, external
 * flows, pickers and forms, each fed from a view model stream. ScreenTitle sends lifecycle start
 * and stop, disposal, back presses and top bar input through a single action lambda, and
 * AnimatedPanel hands panel states and callbacks to the lazy column content. launchCheckout puts a
 * quote uuid and an optional criteria id into intent extras.
 */
package checkout

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import appbar.TopBarActionsLambda
import buttons.BottomActionButton
import container.ScreenContainer
import dialogs.DialogsHost
import app.ui.compose5.ConfirmOnEnter
import flows.ExternalFlowsHost
import forms.FormsHost
import lists.AppLazyColumn
import app.ui.dialogs.MessagesEffect as MessagesHost
import app.model.ext.CheckoutNavigator
import pickers.PickersHost
import app.resources.AppResources
import ru.zalrorio.feature_search.presentation.screens.checkout.KCheckoutActivity
import screen.ScreenBodyLambda
import shared.ButtonContentLambda
import app.compose.content.SelectionLambda
import theme.LocalColorTokens
import theme.LocalDimensions
import topbar.TopBarScreen
import android.support.v4.media.session.n

/**
 * Keeps one CheckoutEffectHandler across recompositions and gives it to the view model's effect
 * collector.
 */
@Composable
private fun ContentWithEffects(vm: CheckoutStore, navigatorBridge: CheckoutNavigator, listState: LazyListState) {
    val context = LocalContext.current
    val accent = LocalColorTokens.current.accent
    // Because of these keys, the handler is rebuilt whenever the navigator, context, list state or
    // accent color changes, so it never keeps a stale context or list.
    val handler = remember(navigatorBridge, context, listState, accent) {
        CheckoutEffectHandler(navigatorBridge, context, listState, accent, null)
    }
    vm.CollectEffects(handler)
}

/**
 * Reads state.value while composing, so the button recomposes on every checkout state change;
 * loading is always passed as false here.
 */
@Composable
internal fun CheckoutBottomButton(state: State<TourCheckoutState>, onAction: (CheckoutUiAction) -> Unit) {
    val buttonState = state.value.buttonState
    // Without a button state the button stays enabled.
    val enabled = state.value.buttonState?.isEnabled ?: true
    // Keyed on onAction, so a new click lambda is made only when the action callback itself
    // changes.
    val onClick = remember(onAction) {
        SelectionLambda(onAction, 10)
    }
    BottomActionButton(
        state = buttonState,
        enabled = enabled,
        loading = false,
        onClick = onClick,
        content = ButtonContentLambda(2, onAction, state),
    )
}

/**
 * Entry composable for the checkout screen; every host is composed before ScreenContainer, and
 * they all share the same navigator bridge and view model.
 */
@Composable
fun CheckoutScreen(vm: CheckoutStore, navigatorBridge: CheckoutNavigator) {
    val listState = rememberLazyListState()
    ContentWithEffects(vm, navigatorBridge, listState)
    MessagesHost(vm.messages)
    android.support.v4.media.session.a_2.n(vm.bottomSheets, navigatorBridge)
    DialogsHost(vm.dialogs)
    ExternalFlowsHost(vm.externalFlows, navigatorBridge)
    PickersHost(vm.pickers, navigatorBridge)
    FormsHost(vm.forms, navigatorBridge)
    ScreenContainer(null, CheckoutContentLambda(vm, listState))
}

/**
 * The action lambda is remembered per view model, and every handler below is remembered per action
 * lambda. This means lifecycle, disposal, back and top bar input all reach the view model through
 * one path.
 */
@Composable
internal fun ScreenTitle(
    modifier: Modifier,
    vm: CheckoutStore,
    listState: LazyListState,
) {
    val onAction = remember(vm) {
        CheckoutActionLambda(vm, 12)
    }
    val onStart = remember(onAction) {
        SelectionLambda(onAction, 27)
    }
    // LifecycleEventEffect observes the lifecycle while this composable is composed, so start and
    // stop events are forwarded only during that time.
    LifecycleEventEffect(Lifecycle.Event.ON_START, onEvent = onStart)
    val onStop = remember(onAction) {
        SelectionLambda(onAction, 29)
    }
    LifecycleEventEffect(Lifecycle.Event.ON_STOP, onEvent = onStop)
    val onDispose = remember(onAction) {
        ConfirmOnEnter(onAction)
    }
    // Keyed on Unit, this effect is set up once when the title enters composition and is not
    // restarted later, even if onAction changes.
    DisposableEffect(Unit, onDispose)
    val onClose = remember(onAction) {
        EventDispatcher(onAction, 0)
    }
    // With enabled fixed to true, system back is always intercepted and sent to onAction instead
    // of the default back handling.
    BackHandler(true, onClose)
    val screenModifier = modifier.fillMaxSize()
    val title = stringResource(AppResources.checkoutTitle)
    val titleColor = LocalColorTokens.current.textPrimary
    val backgroundColor = LocalColorTokens.current.backgroundPrimary
    val onBackClick = remember(onAction) {
        EventDispatcher(onAction, 1)
    }
    // Title and background colors are read from the theme tokens during composition, so a theme
    // change recomposes the bar.
    TopBarScreen(
        screenModifier,
        title,
        null,
        titleColor,
        backgroundColor,
        Color.Transparent,
        false,
        false,
        onBackClick,
        TopBarActionsLambda(onAction, 11),
        null,
        ScreenBodyLambda(vm, onAction, listState, 16),
    )
}

/**
 * Passes the pending checkout state, eleven panel states and twelve action callbacks to the list
 * content builder.
 */
@Composable
private fun AnimatedPanel(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    pendingCheckout: State<*>,
    panelState1: State<*>,
    panelState2: State<*>,
    panelState3: State<*>,
    panelState4: State<*>,
    panelState5: State<*>,
    panelState6: State<*>,
    panelState7: State<*>,
    panelState8: State<*>,
    panelState9: State<*>,
    panelState10: State<*>,
    panelState11: State<*>,
    callback1: (CheckoutUiAction) -> Unit,
    callback2: (CheckoutUiAction) -> Unit,
    callback3: (CheckoutUiAction) -> Unit,
    callback4: (CheckoutUiAction) -> Unit,
    callback5: (CheckoutUiAction) -> Unit,
    callback6: (CheckoutUiAction) -> Unit,
    callback7: (CheckoutUiAction) -> Unit,
    callback8: (CheckoutUiAction) -> Unit,
    callback9: (CheckoutUiAction) -> Unit,
    callback10: (CheckoutUiAction) -> Unit,
    callback11: (CheckoutUiAction) -> Unit,
    callback12: (CheckoutUiAction) -> Unit,
) {
    val context = LocalContext.current
    // animateContentSize animates the column's bounds whenever its measured content size changes.
    val listModifier = J.g_2.k(Modifier.fillMaxSize()).animateContentSize()
    // Only vertical padding is applied, taken from the theme dimensions.
    val contentPadding = PaddingValues(vertical = LocalDimensions.current.verticalPadding)
    // Keyed on all 25 inputs, so the content lambda is rebuilt whenever the context, any state
    // object or any callback changes.
    val onEvent = remember(
        pendingCheckout,
        context,
        panelState1,
        panelState2,
        panelState3,
        panelState4,
        panelState5,
        panelState6,
        panelState7,
        panelState8,
        panelState9,
        panelState10,
        panelState11,
        callback1,
        callback2,
        callback3,
        callback4,
        callback5,
        callback6,
        callback7,
        callback8,
        callback9,
        callback10,
        callback11,
        callback12,
    ) {
        // Arguments are passed by position, in an order that interleaves states and callbacks
        // rather than following the parameter order, so any reordering has to keep this mapping.
        CheckoutListContent(
            pendingCheckout,
            context,
            panelState1,
            callback2,
            panelState4,
            callback5,
            panelState2,
            panelState3,
            callback3,
            callback4,
            panelState8,
            callback12,
            panelState11,
            panelState5,
            callback11,
            callback6,
            panelState9,
            callback9,
            panelState7,
            callback8,
            callback1,
            panelState6,
            callback7,
            panelState10,
            callback10,
        )
    }
    AppLazyColumn(
        modifier = listModifier,
        state = listState,
        contentPadding = contentPadding,
        content = onEvent,
    )
}

/**
 * Starts KCheckoutActivity through the given launcher, so the result comes back to that launcher's
 * callback.
 */
fun launchCheckout(
    context: FragmentActivity,
    activityResultLauncher: ActivityResultLauncher<Intent>,
    quoteUuid: String,
    tourCriteriaId: Int?,
) {
    val intent = Intent(context, KCheckoutActivity::class.java).apply {
        putExtra("checkout_quote_uuid", quoteUuid)
        // A null criteria id adds no extra at all; for example, (quoteUuid, null) sends only
        // checkout_quote_uuid.
        tourCriteriaId?.let {
            // it is a non-null Int here, so the Int overload of putExtra is used.
            putExtra("checkout_tour_criteria_id", it)
        }
    }
    activityResultLauncher.launch(intent)
}

/** The checkout screen's view model under the names its screen and content lambdas take it by. */
typealias CheckoutStore = TourProductQuoteViewModel

/**
 * A second alias for the same view model type, interchangeable with CheckoutStore.
 */
typealias SessionViewModel = TourProductQuoteViewModel
