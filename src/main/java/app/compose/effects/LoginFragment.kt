/*
 * Hosts the login UI as a ComposeView. It takes a CheckoutNavigator from the Koin application held
 * by AppContainerHolder and passes it, with this fragment, to LoginScreenHost.
 */
package app.compose.effects

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.model.ext.CheckoutNavigator
import app.di.AppContainerHolder
import org.koin.core.parameter.parametersOf

class LoginFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireNotNull throws if the Koin application was not set before this view is created.
        val scope = requireNotNull(AppContainerHolder.koinApplication)
        val navigator: CheckoutNavigator = scope.koin.get { parametersOf() }
        return ComposeView(requireContext()).apply {
            setContent {
                LoginScreenHost(fragment = this@LoginFragment, navigator = navigator)
            }
        }
    }
}
