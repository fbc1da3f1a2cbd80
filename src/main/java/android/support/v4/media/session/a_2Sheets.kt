package android.support.v4.media.session

import android.content.Context
import androidx.compose.runtime.Composable
import app.model.ext.CheckoutNavigator
import flows.NavigatorRequestsHost
import kotlinx.coroutines.flow.Flow

/**
 * The decompiled code's name a_2.n: the host of the bottom sheets a screen's view model opens, run
 * as flows.NavigatorRequestsHost runs requests.
 */
@Composable
fun a_2.Companion.n(bottomSheets: Flow<(CheckoutNavigator, Context) -> Unit>, navigator: CheckoutNavigator) =
    NavigatorRequestsHost(bottomSheets, navigator)
