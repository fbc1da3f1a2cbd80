/*
 * Draws a stateless login form. The email and password fields show values from AuthorizeState, and
 * below them sit two text buttons. Each keystroke and tap is sent to onEvent as an
 * AuthViewModelViewEvent, so the displayed text changes only when a new state arrives. Each
 * control carries a test tag so UI tests can find it.
 */
package app.compose.effects

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.auth.AuthViewModelViewEvent
import app.auth4.AuthorizeState
import app.ui.components.AppTextField
import app.mapping.t_2

@Composable
fun LoginScreen(
    state: AuthorizeState,
    onEvent: (AuthViewModelViewEvent) -> Unit
) {
    // The 32 dp horizontal padding applies to every child, so both fields and the button row share
    // the same side margins.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp)
    ) {
        Spacer(modifier = Modifier.height(50.dp))
        AppTextField(
            Modifier.fillMaxWidth().testTag("email_field"),
            state.email,
            { onEvent(AuthViewModelViewEvent.EmailChanged(it)) },
            null,
            "Ваш e-mail",
            "E-mail",
            true,
            0,
            false,
            null,
            null,
            KeyboardOptions(keyboardType = KeyboardType.Email),
            null
        )
        Spacer(modifier = Modifier.height(48.dp))
        // remember creates this t_2 instance once and returns the same one on every recomposition.
        // The email field passes null in this slot instead.
        val passwordFieldState = remember { t_2() }
        // Apart from the value, the callback, the t_2 object, the texts and the keyboard type, the
        // arguments match the email field's.
        AppTextField(
            Modifier.fillMaxWidth().testTag("password_field"),
            state.password,
            { onEvent(AuthViewModelViewEvent.PasswordChanged(it)) },
            passwordFieldState,
            "Пароль",
            "Пароль",
            true,
            0,
            false,
            null,
            null,
            KeyboardOptions(keyboardType = KeyboardType.Password),
            null
        )
        Spacer(modifier = Modifier.height(44.dp))
        // SpaceBetween puts the forgot-password button at the left edge and registration at the
        // right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AuthTextButton(
                Modifier.testTag("to_forgot_password_button"),
                "ЗАБЫЛИ ПАРОЛЬ?",
                { onEvent(AuthViewModelViewEvent.ForgotPasswordClicked) }
            )
            AuthTextButton(
                Modifier.testTag("to_registration_button"),
                "РЕГИСТРАЦИЯ",
                { onEvent(AuthViewModelViewEvent.RegistrationClicked) }
            )
        }
    }
}
