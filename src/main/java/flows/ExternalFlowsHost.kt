package flows

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.model.ext.CheckoutNavigator
import kotlinx.coroutines.flow.Flow

/**
 * Runs each request a screen's view model sends in [requests] (a step that leaves the screen:
 * another screen or flow) with the screen's [navigator] and context, while the screen is composed.
 */
@Composable
fun NavigatorRequestsHost(requests: Flow<(CheckoutNavigator, Context) -> Unit>, navigator: CheckoutNavigator) {
    val context = LocalContext.current
    LaunchedEffect(requests, navigator, context) {
        requests.collect { it(navigator, context) }
    }
}

/** The external flows (payment and the like) a screen's view model starts. */
@Composable
fun ExternalFlowsHost(externalFlows: Flow<(CheckoutNavigator, Context) -> Unit>, navigator: CheckoutNavigator) =
    NavigatorRequestsHost(externalFlows, navigator)
