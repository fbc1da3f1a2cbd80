/*
 * Draws a two-step password reset screen, where state.step picks between entering the e-mail and
 * confirming the link was sent. Every user action goes through one ForgotPasswordCallback built
 * for the view model. Any ForgotPasswordEffect closes the screen through the navigator. The
 * forgotPasswordScreen wrapper lets a caller that holds a raw Composer run the composable through
 * ComposerUtils.call; its changed argument is not read. The spinner and the tappable error text
 * sit over the form.
 */
package app.conversation.state

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.model.ext.CheckoutNavigator
import app.tasks2.ComposerUtils
import app.ui.components.AppTextField
import util.ActionButtons

/** The password-reset screen, called with the caller's composer (ForgotPasswordScreenContent kind 1). */
fun forgotPasswordScreen(viewModel: ForgotPasswordViewModel, navigator: CheckoutNavigator, composer: Composer, changed: Int) =
    ComposerUtils.call(composer) { ForgotPasswordScreen(viewModel, navigator) }

/**
 * The password-reset screen: the e-mail, then the link sent to it and the countdown after which
 * the screen offers the e-mail step again. Its events go to ForgotPasswordCallback (kind 0).
 */
@Composable
fun ForgotPasswordScreen(viewModel: ForgotPasswordViewModel, navigator: CheckoutNavigator) {
    val state by viewModel.observeState()
    val context = LocalContext.current
    val keyboard = LocalSoftwareKeyboardController.current
    // Remembered per view model, so the same callback object handles events across recompositions.
    val onEvent = remember(viewModel) { ForgotPasswordCallback(viewModel, 0) }
    // NavigateBack and NavigateToLogin both end in the same closeScreen call, because the effect's
    // subtype is not checked.
    viewModel.ObserveEffect { effect ->
        if (effect is ForgotPasswordEffect) navigator.closeScreen(context)
    }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(onClick = { onEvent(ForgotPasswordEvent.NavigateBack) }, modifier = Modifier.testTag("back_button")) {
                    Text("НАЗАД")
                }
                Text("Восстановление пароля", style = MaterialTheme.typography.titleLarge)
                // On the Complete step a zero-size Spacer takes the button's place, which keeps
                // three children in the SpaceBetween row so the title stays between the back
                // button and the right edge.
                if (state.step == ForgotPasswordStep.Email) {
                    // The button needs both a finished request and an e-mail that passes
                    // ActionButtons.isValidEmail. For example, a valid address typed while a
                    // request is running still leaves the button gray, so a second send can't
                    // start.
                    val enabled = !state.loading && ActionButtons.isValidEmail(state.email)
                    Text(
                        "ДАЛЕЕ",
                        color = if (enabled) MaterialTheme.colorScheme.primary else Color.Gray,
                        modifier = Modifier.testTag("next_button").clickable(enabled = enabled) {
                            keyboard?.hide()
                            // SendEmail is a type alias of ActionIdle, so this sends the
                            // ActionIdle object.
                            onEvent(ForgotPasswordEvent.SendEmail)
                        }
                    )
                } else {
                    Spacer(Modifier)
                }
            }
            when (state.step) {
                ForgotPasswordStep.Email -> {
                    Text("Введите e-mail, указанный при регистрации: мы пришлём на него ссылку для смены пароля")
                    Spacer(Modifier.height(24.dp))
                    // Each edit is wrapped in OnEmailChanged and sent through the same callback,
                    // so the field shows whatever e-mail the state holds.
                    AppTextField(
                        Modifier.fillMaxWidth().testTag("email_field"), state.email, { onEvent(OnEmailChanged(it)) },
                        null, "E-mail", "Ваш e-mail", true, 0, false, null, null,
                        KeyboardOptions(keyboardType = KeyboardType.Email), null
                    )
                }
                ForgotPasswordStep.Complete -> {
                    Text("Ссылка для смены пароля отправлена на ${state.email}", modifier = Modifier.testTag("sent_text"))
                    Spacer(Modifier.height(16.dp))
                    // The countdown line shows on every Complete render, while the resend button
                    // below appears only once canResendMail is true.
                    Text("Отправить ещё раз можно через ${state.mailTimerText}", modifier = Modifier.testTag("mail_timer"))
                    if (state.canResendMail) {
                        TextButton(onClick = { onEvent(ForgotPasswordEvent.ResendEmail) }) {
                            Text("ОТПРАВИТЬ ЕЩЁ РАЗ")
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                    TextButton(onClick = { onEvent(ForgotPasswordEvent.NavigateToLogin) }, modifier = Modifier.testTag("to_login_button")) {
                        Text("ВОЙТИ")
                    }
                }
            }
            // A local copy of the delegated state's error, so the null check can smart-cast it to
            // String.
            val error = state.error
            if (error != null) {
                Spacer(Modifier.height(16.dp))
                Text(
                    error,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.testTag("error_text").clickable { onEvent(ForgotPasswordEvent.ClearError) }
                )
            }
        }
        // Drawn in the outer Box after the column, so the spinner overlays the form and the error.
        if (state.loading) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}
