package checkout

import android.content.Context
import androidx.compose.runtime.Composable
import app.model.ext.CheckoutNavigator
import app.payment2.ShowErrorMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/*
 * What the checkout screen's hosts (CheckoutScreen: MessagesHost, the bottom-sheet host, DialogsHost,
 * ExternalFlowsHost, PickersHost, FormsHost) read from its view model. The view model hands every
 * block's effects on in one stream (events); the messages are the error texts in it. The blocks
 * send no sheet, dialog, picker, form or outside-flow request through the navigator: their sheets
 * live in their own states (the payment step's sheet stack, the coupon sheet in TourCheckoutState)
 * and their links open through CheckoutEffectHandler, so those hosts get flows that stay empty.
 */

/** The texts of the error messages the checkout's blocks send (ShowErrorMessage), shown as toasts. */
val TourProductQuoteViewModel.messages: Flow<Any>
    get() = events.filterIsInstance<ShowErrorMessage>().map { it.message }

private val noRequests: Flow<(CheckoutNavigator, Context) -> Unit> = emptyFlow()

private val noDialog: StateFlow<(@Composable () -> Unit)?> = MutableStateFlow<(@Composable () -> Unit)?>(null)

val TourProductQuoteViewModel.bottomSheets: Flow<(CheckoutNavigator, Context) -> Unit> get() = noRequests

val TourProductQuoteViewModel.dialogs: StateFlow<(@Composable () -> Unit)?> get() = noDialog

val TourProductQuoteViewModel.externalFlows: Flow<(CheckoutNavigator, Context) -> Unit> get() = noRequests

val TourProductQuoteViewModel.pickers: Flow<(CheckoutNavigator, Context) -> Unit> get() = noRequests

val TourProductQuoteViewModel.forms: Flow<(CheckoutNavigator, Context) -> Unit> get() = noRequests
