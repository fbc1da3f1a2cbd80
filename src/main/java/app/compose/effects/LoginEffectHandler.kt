/*
 * Turns navigation events from the login flow into screen changes. When the context is a
 * MainActivity, the forgot-password and registration events push its current screen onto its back
 * stack and open the target inside it. From any other context they start a separate activity
 * instead. CloseScreen closes the login inside MainActivity or finishes a plain Activity, and
 * GoToMain always goes through the injected navigator.
 */
package app.compose.effects

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.auth4.NavigationEvent
import app.model.ext.CheckoutNavigator
import ru.zalrorio.app.modules.main.activities.MainActivity
import ru.zalrorio.app.screens.forgot_password.ForgotPasswordActivity
import ru.zalrorio.app.screens.registration.RegistrationActivity

class LoginEffectHandler(
    private val context: Context,
    private val navigator: CheckoutNavigator
) {
    suspend fun handle(effect: NavigationEvent) {
        when (effect) {
            is NavigationEvent.GoToForgotPasswordScreen -> {
                val email = effect.email
                if (context is MainActivity) {
                    // The screen is added before the open call, so the stored entry is the screen
                    // being left rather than the new one.
                    context.backStack.add(context.currentScreen)
                    context.openForgotPassword()
                } else {
                    val intent = Intent(context, ForgotPasswordActivity::class.java)
                    // The email reaches the next screen only on this path, as the "EMAIL" extra.
                    intent.putExtra("EMAIL", email)
                    context.startActivity(intent)
                }
            }

            is NavigationEvent.GoToRegistration -> {
                if (context is MainActivity) {
                    context.backStack.add(context.currentScreen)
                    context.openRegistration()
                } else {
                    val intent = Intent(context, RegistrationActivity::class.java)
                    context.startActivity(intent)
                }
            }

            is NavigationEvent.CloseScreen ->
                if (context is MainActivity) context.closeLogin() else if (context is Activity) context.finish()
            is NavigationEvent.GoToMain -> navigator.closeScreen(context)
        }
    }
}
