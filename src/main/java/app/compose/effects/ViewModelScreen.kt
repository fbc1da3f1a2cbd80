/*
 * Shows the sign-in screen from the view model's observed state and sends user actions back as
 * view events. Each recomposition reads the state again. Field edits go through the onEvent
 * extension, and tapping the error sends ErrorDismissed. Navigation effects go to a
 * LoginEffectHandler that is kept across recompositions.
 */
package app.compose.effects

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.auth4.ActionUnit
import app.auth4.AuthViewModel
import app.auth4.ErrorDismissed
import app.auth4.NavigationEvent
import app.model.ext.CheckoutNavigator

/**
 * The sign-in screen of a view model: the title bar with its "ДАЛЕЕ" button (hides the keyboard
 * and signs in), the fields of LoginScreen, the request's error and its progress; the view
 * model's navigation goes through LoginEffectHandler.
 */
@Composable
fun ViewModelScreen(viewModel: AuthViewModel, navigator: CheckoutNavigator) {
    val state by viewModel.observeState()
    val context = LocalContext.current
    val keyboard = LocalSoftwareKeyboardController.current
    // Keyed on context and navigator, so the handler is rebuilt only when one of them changes, not
    // on every recomposition.
    val effectHandler = remember(context, navigator) { LoginEffectHandler(context, navigator) }
    // Only NavigationEvent effects are forwarded; effects of any other type are dropped here.
    viewModel.ObserveEffect { event ->
        if (event is NavigationEvent) effectHandler.handle(event)
    }
    // For example, an e-mail "a@b" with an empty password gives false, so the label turns gray and
    // its click is disabled.
    val enabled = state.email.isNotEmpty() && state.password.isNotEmpty()
    Column(Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("Вход", style = MaterialTheme.typography.titleLarge)
            Text(
                "ДАЛЕЕ",
                color = if (enabled) MaterialTheme.colorScheme.primary else Color.Gray,
                modifier = Modifier.testTag("next_button").clickable(enabled = enabled) {
                    // The keyboard controller can be null, and then the safe call skips hiding it.
                    keyboard?.hide()
                    viewModel.handleViewEvent(ActionUnit)
                }
            )
        }
        Box(Modifier.fillMaxSize()) {
            // The Box stacks its children in order, so the error text and the spinner drawn after
            // LoginScreen appear over the fields.
            LoginScreen(state) { viewModel.onEvent(it) }
            // state is a delegated property, so this local copy is what lets the null check
            // smart-cast error to a non-null String.
            val error = state.error
            if (error != null) {
                Text(
                    error,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(32.dp).testTag("error_text")
                        .clickable { viewModel.handleViewEvent(ErrorDismissed) }
                )
            }
            // The fields stay composed under the spinner while loading is true.
            if (state.loading) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}
