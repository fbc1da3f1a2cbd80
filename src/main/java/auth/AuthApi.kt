/*
 * Hosts a Compose screen in a fragment: onCreateView fetches the navigator from the app's Koin
 * container and passes it to the shared screen content, so that container must be started before
 * this view is created.
 */
package auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.conversation.state.ForgotPasswordScreenContent
import app.di.AppContainerHolder
import app.model.ext.CheckoutNavigator

/**
 * The sign-up screen (MainActivity's registration, RegistrationActivity): kind 2 of
 * ForgotPasswordScreenContent, registration in the app theme.
 */
class AuthApi : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws IllegalStateException while no Koin application has been set.
        val koin = requireNotNull(AppContainerHolder.koinApplication).koin
        val navigator = koin.get<CheckoutNavigator>(CheckoutNavigator::class, null, null)
        return ComposeView(requireContext()).apply {
            setContent {
                ForgotPasswordScreenContent(navigator, 2).invoke(currentComposer, 0)
            }
        }
    }
}
