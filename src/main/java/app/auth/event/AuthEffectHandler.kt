/*
 * Turns each auth navigation effect into a router call or a direct action on the held context,
 * most of them in one line. Only the login and close branches depend on the context's runtime
 * type, and only the error branch starts a coroutine.
 */
package app.auth.event

import android.app.Activity
import android.content.Context
import android.content.Intent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.model.ext.AgreementType
import app.analytics2.TravelNavigator

import app.search.ui.Y3_2

import ru.zalrorio.app.modules.main.activities.MainActivity
import ru.zalrorio.app.screens.autorize.AutorizeActivity

internal class AuthEffectHandler(
    private val router: TravelNavigator,
    private val context: Context,
    private val scope: CoroutineScope,
    private val host: Y3_2
) {
    /**
     * On close, MainActivity returns via onSolmeRiaReturn, other activities finish, and a
     * non-activity context ignores it.
     */
    suspend fun handle(effect: Navigator) {
        // Link effects are matched by equality with their objects, all other effects by type.
        when (effect) {
            is OnStartAction -> router.closeScreen(context)
            is OnAuthorizeAction -> router.openIntercomHome(context)

            is OnLoginAction -> {
                // email is read here, but only the plain Activity branch passes it on.
                val email = effect.email

                // MainActivity records its current screen in backStack before showing the account
                // fragment, so that screen stays on the stack.
                if (context is MainActivity) {
                    context.backStack.add(context.currentScreen)
                    context.showAccountFragment()
                } else if (context is Activity) {
                    // Another Activity is replaced: AutorizeActivity starts with the email under
                    // the EMAIL extra, then this one finishes; other contexts get nothing.
                    val intent = Intent(context, AutorizeActivity::class.java)
                    intent.putExtra("EMAIL", email)
                    context.startActivity(intent)
                    context.finish()
                }
            }

            is OnRegisterAction -> router.openOfferType(context, 3)
            is OnRecoverAction -> router.openOfferType(context, 4)

            is OnCloseAction -> when (context) {
                is MainActivity -> context.onSolmeRiaReturn()
                is Activity -> context.finish()
            }

            is OnShowErrorAction -> {
                // The message is shown by host inside scope.launch, not directly in handle.
                scope.launch {
                    // The message is a fixed string; nothing from the effect goes into it.
                    host.b(
                        "\u041f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044c \u0441 \u0432\u0432\u0435\u0434\u0435\u043d\u043d\u044b\u043c email \u0443\u0436\u0435 \u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043d, \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0432\u043e\u0439\u0442\u0438"
                    )
                }
            }

            // Each agreement link opens the offer screen for the matching AgreementType.
            MarketingConsentLink -> router.openOffer(context, AgreementType.MarketingConsent)
            PersonalDataLink -> router.openOffer(context, AgreementType.PersonalDataAgreement)
            PrivacyPolicyLink -> router.openOffer(context, AgreementType.PrivacyPolicy)
            UserAgreementLink -> router.openOffer(context, AgreementType.UserAgreement)
        }
    }
}
