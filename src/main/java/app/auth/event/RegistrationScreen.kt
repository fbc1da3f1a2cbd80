/*
 * Draws the sign-up screen from the view model's RegistrationState and turns every tap and edit
 * into an event for RegistrationEventHandler. The step field picks what the body shows: the e-mail
 * with its agreement boxes, the password, its repetition, or the sent-mail page with the resend
 * countdown. Navigator effects from the view model go to an AuthEffectHandler that shares the
 * screen's coroutine scope and snackbar host. The screen keeps no sign-up data of its own: fields,
 * boxes and the error text show state values and change only through events.
 */
package app.auth.event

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
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.analytics2.TravelNavigator
import app.model.ext.CheckoutNavigator
import app.tasks2.ComposerUtils
import app.ui.components.AppTextField

/** Registration's screen, called with the caller's composer (ForgotPasswordScreenContent kind 3). */
object RegistrationScreens {
    /**
     * Lets a caller that holds a Composer draw RegistrationScreen by handing that composer to
     * ComposerUtils.call.
     */
    fun renderScreen(viewModel: ClickableHolder, navigator: CheckoutNavigator, composer: Composer, changed: Int) =
        ComposerUtils.call(composer) { RegistrationScreen(viewModel, navigator) }
}

/**
 * The sign-up screen: the e-mail with the agreements, the password, its repetition, then the
 * activation mail sent. Its events go to RegistrationEventHandler, the view model's navigation
 * to AuthEffectHandler.
 */
@Composable
fun RegistrationScreen(viewModel: ClickableHolder, navigator: CheckoutNavigator) {
    // Every read of state goes through the delegate, so each branch below follows the view model's
    // current RegistrationState.
    val state by viewModel.observeState()
    val context = LocalContext.current
    val keyboard = LocalSoftwareKeyboardController.current
    // This scope belongs to the composition, so the effect handler's coroutines end when the
    // screen leaves it.
    val scope = rememberCoroutineScope()
    // Remembered so that the Scaffold and the effect handler keep sharing one snackbar host across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // The handler is rebuilt only when the context or the navigator changes; the cast requires the
    // navigator to be a TravelNavigator, otherwise it throws ClassCastException.
    val effectHandler = remember(context, navigator) {
        AuthEffectHandler(navigator as TravelNavigator, context, scope, snackbarHostState)
    }
    // Keyed on the view model, so recompositions reuse one event handler rather than building a
    // new one each time.
    val onEvent = remember(viewModel) { RegistrationEventHandler(viewModel, 1) }
    // Only Navigator effects are handled here; any other effect is ignored.
    viewModel.ObserveEffect { effect ->
        if (effect is Navigator) effectHandler.handle(effect)
    }
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(onClick = { onEvent(BackClicked) }, modifier = Modifier.testTag("back_button")) {
                        Text("НАЗАД")
                    }
                    Text("Регистрация", style = MaterialTheme.typography.titleLarge)
                    // The last step has nothing further to confirm, so it shows no next button.
                    if (state.step != ClearEvent.RegistrationComplete) {
                        // Disabled while loading, so the next step can't be sent again while a
                        // request is still running.
                        val enabled = state.isCurrentStepValid && !state.loading
                        Text(
                            "ДАЛЕЕ",
                            color = if (enabled) MaterialTheme.colorScheme.primary else Color.Gray,
                            modifier = Modifier.testTag("next_button").clickable(enabled = enabled) {
                                // The keyboard controller may be null, in which case hiding is
                                // skipped and the event is still sent.
                                keyboard?.hide()
                                onEvent(ActionReady)
                            }
                        )
                    } else {
                        // A zero-size third item; without it, SpaceBetween would push the title to
                        // the right edge.
                        Spacer(Modifier)
                    }
                }
                when (state.step) {
                    ClearEvent.Email -> EmailStep(state, onEvent)
                    ClearEvent.Password -> {
                        // The field's text comes from state.password, and each edit goes out as
                        // OnPasswordChanged.
                        AppTextField(
                            Modifier.fillMaxWidth().testTag("password_field"), state.password,
                            { onEvent(OnPasswordChanged(it)) }, PasswordVisualTransformation(),
                            "Пароль", "Придумайте пароль", true, 0, false, null, null,
                            KeyboardOptions(keyboardType = KeyboardType.Password), null
                        )
                        Spacer(Modifier.height(24.dp))
                        // This text only describes the rule; whether the next button is enabled
                        // depends on state.isCurrentStepValid.
                        Text(
                            "Пароль должен быть не менее 6 символов,и должен содержать латинские буквы и цифры 0-9",
                            style = MaterialTheme.typography.bodySmall,
                            modifier = Modifier.testTag("password_description")
                        )
                    }
                    ClearEvent.PasswordConfirmation -> AppTextField(
                        Modifier.fillMaxWidth().testTag("password_confirmation_field"), state.passwordConfirmation,
                        { onEvent(OnPasswordConfirmationChanged(it)) }, PasswordVisualTransformation(),
                        "Повторите пароль", "Пароль", true, 0, false, null, null,
                        KeyboardOptions(keyboardType = KeyboardType.Password), null
                    )
                    ClearEvent.RegistrationComplete -> {
                        Text("Мы отправили письмо со ссылкой для подтверждения на ${state.email}")
                        Spacer(Modifier.height(16.dp))
                        // After a successful resend, ClickableHolder sets canResendMail to false
                        // and starts a 60000 ms MailTimer that ticks at 60000, 59000 … 1000 ms, 60
                        // ticks in all, then sets it back to true, which brings this button back.
                        if (state.canResendMail) {
                            TextButton(onClick = { onEvent(AnnotatedStringSpans) }, modifier = Modifier.testTag("resend_button")) {
                                Text("ОТПРАВИТЬ ЕЩЁ РАЗ")
                            }
                        } else {
                            // Shows mailTimerText as the view model last wrote it; the screen does
                            // no formatting of the countdown.
                            Text("Отправить письмо ещё раз можно через ${state.mailTimerText}", modifier = Modifier.testTag("mail_timer"))
                        }
                        Spacer(Modifier.height(16.dp))
                        // Coupon ends the sign-up and closes the screen.
                        TextButton(onClick = { onEvent(Coupon) }, modifier = Modifier.testTag("done_button")) {
                            Text("ГОТОВО")
                        }
                    }
                }
                Spacer(Modifier.height(24.dp))
                // The support link is shown on every step, under whatever the step draws.
                TextButton(onClick = { onEvent(ContactFormFragment) }) {
                    Text("Написать в поддержку")
                }
                // Copied into a local so the null check smart-casts; a property read through the
                // delegated state can't be smart-cast.
                val error = state.error
                if (error != null) {
                    // Tapping the error sends DetentMatch, which reports that the error was seen.
                    Text(
                        error,
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.testTag("error_text").clickable { onEvent(DetentMatch) }
                    )
                }
            }
            // Drawn after the column inside the Box, so the spinner sits centred on top of the
            // form.
            if (state.loading) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * The e-mail step: the e-mail field, the two required agreements, the privacy link, and the
 * marketing consent unless it was granted before.
 */
@Composable
private fun EmailStep(state: RegistrationState, onEvent: (Any) -> Unit) {
    AppTextField(
        Modifier.fillMaxWidth().testTag("email_field"), state.email, { onEvent(OnEmailChanged(it)) }, null,
        "E-mail", "Ваш e-mail", true, 0, false, null, null, KeyboardOptions(keyboardType = KeyboardType.Email), null
    )
    Spacer(Modifier.height(16.dp))
    // The box shows state.userAgreementAccepted; a tap only sends ShowBottomSheetAction, and the
    // view model decides the new value.
    AgreementRow("user_agreement", state.userAgreementAccepted, "Я принимаю ", "пользовательское соглашение",
        { onEvent(ShowBottomSheetAction) }, { onEvent(OnUserAgreementLinkClicked(it)) })
    AgreementRow("personal_data", state.personalDataAccepted, "Я даю ", "согласие на обработку персональных данных",
        { onEvent(Logging) }, { onEvent(OnPersonalDataLinkClicked(it)) })
    // The link text itself travels as the event's argument, just as AgreementRow passes its link
    // text to onLink.
    TextButton(onClick = { onEvent(OnPrivacyPolicyLinkClicked("политика конфиденциальности")) }) {
        Text("Политика конфиденциальности")
    }
    if (!state.marketingGrantedPreviously) {
        // Unlike the other two boxes, this event carries its new value: the negation of the
        // current one.
        AgreementRow("marketing", state.marketingLettersAccepted, "Я даю ", "согласие на получение рекламных рассылок",
            { onEvent(MarketingLettersToggled(!state.marketingLettersAccepted)) }, { onEvent(OnMarketingConsentLinkClicked(it)) })
    }
    // errorCheckboxes comes from the view model; the screen only shows the message that the two
    // agreements are missing.
    if (state.errorCheckboxes) {
        Text(
            "Примите пользовательское соглашение и дайте согласие на обработку персональных данных",
            color = MaterialTheme.colorScheme.error,
            modifier = Modifier.testTag("checkbox_error")
        )
    }
}

/**
 * A checkbox, plain text, and a tappable link text. onCheckedChange drops the Boolean it receives,
 * and onLink receives the link's own text.
 */
@Composable
private fun AgreementRow(
    tag: String,
    checked: Boolean,
    text: String,
    link: String,
    onToggle: () -> Unit,
    onLink: (String) -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = { onToggle() }, modifier = Modifier.testTag(tag))
        Text(text)
        Text(link, color = MaterialTheme.colorScheme.primary, modifier = Modifier.clickable { onLink(link) })
    }
}
