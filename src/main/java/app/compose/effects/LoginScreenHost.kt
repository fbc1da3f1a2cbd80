/*
 * Applies the app theme, obtains an AuthViewModel built from the fragment, and hands it and the
 * navigator to ViewModelScreen.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.auth4.AuthViewModel
import app.auth.AuthViewModelViewEvent
import app.model.ext.CheckoutNavigator
import app.ui.theme.ProvideAppTheme

@Composable
fun LoginScreenHost(fragment: LoginFragment, navigator: CheckoutNavigator) {
    ProvideAppTheme {
        // The factory runs only when no AuthViewModel exists yet for the current owner, so later
        // recompositions reuse the same instance.
        val viewModel: AuthViewModel = viewModel(
            factory = viewModelFactory {
                initializer { AuthViewModel(fragment) }
            }
        )

        ViewModelScreen(viewModel = viewModel, navigator = navigator)

        // This call sits in the composable body, so ScreenShown is sent again on every
        // recomposition of this block.
        viewModel.onEvent(AuthViewModelViewEvent.ScreenShown)
    }
}
