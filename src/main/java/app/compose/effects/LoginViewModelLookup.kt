package app.compose.effects

import androidx.fragment.app.Fragment
import app.auth4.AuthViewModel
import app.di.AppContainerHolder
import app.request.FragmentContextHolder
import org.koin.core.parameter.parametersOf

/**
 * The sign-in view model of a fragment's screen, from Koin; its CredentialRepository works with
 * the fragment's activity, which Koin receives as the definition's parameter.
 */
internal fun AuthViewModel(fragment: Fragment): AuthViewModel =
    requireNotNull(AppContainerHolder.koinApplication).koin.get(AuthViewModel::class, null) {
        parametersOf(FragmentContextHolder(fragment.requireActivity()))
    }
