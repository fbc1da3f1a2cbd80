/*
 * One composable callback class whose kind picks what it draws. Kinds 0 and 2 provide the app
 * theme and nest a new instance of kind 1 or kind 3 inside it, so the theme is in place before the
 * screen composes. Kind 1 shows the forgot-password screen and kind 3 shows the registration
 * screen, each with a view model built by its own factory. Any other kind shows BottomNavHost.
 * Each branch runs its body only when shouldExecute allows it, and otherwise calls skipToGroupEnd.
 */
package app.conversation.state

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.auth.event.AuthEvent
import app.model.ext.CheckoutNavigator
import app.navigation.screens.BottomNavHost
import ui.theme.ThemeProviders
import app.util.AppHelpers
import app.tasks2.ComposerUtils

// object representations for lambda callbacks
class ForgotPasswordScreenContent(private val navigator: CheckoutNavigator, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedSlot1: Int) {
        when (kind) {
            1 -> {
                // With changedSlot1 = 0, the low two bits are 0, which is not 2, so the first
                // argument is true. A value of 2 leaves the decision to the composer's skipping
                // state.
                if (composer.shouldExecute(changedSlot1 and 0x3 != 0x2, changedSlot1 and 0x1)) {
                    forgotPasswordScreen(
                        ComposerUtils.callFor(composer) { viewModel<ForgotPasswordViewModel>(factory = viewModelFactory {
                            initializer { ForgotPasswordViewModel(CodeActivityHolder.forgotPasswordUseCase(), CodeActivityHolder.serviceHolder()) }
                        }) },
                        navigator,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (composer.shouldExecute(changedSlot1 and 0x3 != 0x2, changedSlot1 and 0x1)) {
                    app.auth.event.RegistrationScreens.renderScreen(
                        viewModel = ComposerUtils.callFor(composer) { viewModel(factory = viewModelFactory {
                            initializer { AppForceUpdateActivityHolder.testEntryParser() }
                        }) },
                        navigator = navigator,
                        composer = composer,
                        changed = 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            0 -> {
                if (composer.shouldExecute(changedSlot1 and 0x3 != 0x2, changedSlot1 and 0x1)) {
                    // The fixed key ties this lambda to one composition group across
                    // recompositions, so the nested kind-1 content keeps its identity.
                    ThemeProviders.ProvideAppTheme(threadStar = composableLambda(composer, 1242444151, true, ForgotPasswordScreenContent(navigator, 1)), composer = composer, changed = 0x6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (composer.shouldExecute(changedSlot1 and 0x3 != 0x2, changedSlot1 and 0x1)) {
                    ThemeProviders.ProvideAppTheme(threadStar = composableLambda(composer, -2146822222, true, ForgotPasswordScreenContent(navigator, 3)), composer = composer, changed = 0x6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changedSlot1 and 0x3 != 0x2, changedSlot1 and 0x1)) {
                    // Reached for every kind other than 0 through 3.
                    BottomNavHost(null, navigator, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
