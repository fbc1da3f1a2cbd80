/*
 * Hosts the forgot-password flow in a fragment through a ComposeView. Its content is the kind-0
 * ForgotPasswordScreenContent, which wraps the screen in the app theme. The navigator comes from
 * the Koin container held by AppContainerHolder, and requireNotNull throws if that container is
 * still null when the view is created.
 */
package app.conversation.state

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.di.AppContainerHolder
import app.model.ext.CheckoutNavigator
import org.koin.core.parameter.parametersOf

class ForgotPasswordFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val koin = requireNotNull(AppContainerHolder.koinApplication).koin
        val navigator = koin.get<CheckoutNavigator>(CheckoutNavigator::class, null) { parametersOf() }
        return ComposeView(requireContext()).apply {
            setContent {
                // Passing 0 as the changed flags makes shouldExecute's first argument true, so
                // this content always runs instead of skipping.
                ForgotPasswordScreenContent(navigator, 0).invoke(currentComposer, 0)
            }
        }
    }
}
