package pickers

import android.content.Context
import androidx.compose.runtime.Composable
import app.model.ext.CheckoutNavigator
import flows.NavigatorRequestsHost
import kotlinx.coroutines.flow.Flow

/** The pickers a screen's view model opens, run as flows.NavigatorRequestsHost runs requests. */
@Composable
fun PickersHost(pickers: Flow<(CheckoutNavigator, Context) -> Unit>, navigator: CheckoutNavigator) =
    NavigatorRequestsHost(pickers, navigator)
