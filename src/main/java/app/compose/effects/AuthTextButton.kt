package app.compose.effects

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A text button of the sign-in screen ("ЗАБЫЛИ ПАРОЛЬ?", "РЕГИСТРАЦИЯ"). */
@Composable
fun AuthTextButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text)
    }
}
