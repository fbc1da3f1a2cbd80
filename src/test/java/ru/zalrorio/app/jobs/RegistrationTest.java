/*
 * Registers a new user through the Compose registration screen, using the login test's helpers to
 * set fields and click nodes by tag. After the e-mail step the stub server already holds the user,
 * not yet activated, and the screen asks for a password. After the password and its confirmation
 * the screen shows the confirmation-mail notice, and the stored token maps to the new e-mail on
 * the server.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import androidx.compose.ui.node.RootForTest;
import backend.StubServer;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.screens.registration.RegistrationActivity;

/** J14: a new user signs up on the registration screen: e-mail with the agreements, then the password twice. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Test
    public void newUserRegistersAndIsSignedIn() {
        StubServer server = ProgramRun.server();
        // A fresh id from the server state makes the e-mail unique, so the account cannot already
        // exist in the server's users.
        String email = "boris" + server.state.nextId() + "@mail.example";
        // As the sign-in prompt's "register" action starts it.
        RegistrationActivity activity = ProgramRun.start(RegistrationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class));
        RootForTest root = LoginTest.composeRoot(activity.getWindow().getDecorView());
        LoginTest.setText(root, "email_field", email);
        LoginTest.click(root, "user_agreement");
        LoginTest.click(root, "personal_data");
        LoginTest.click(root, "next_button");

        JsonObject user = server.state.users.get(email);
        // The account exists after the e-mail step alone but is still unactivated at this point.
        assertFalse(String.valueOf(user), user.get("activated").getAsBoolean());
        assertTrue(LoginTest.text(root, "password_description").startsWith("Пароль должен быть не менее 6 символов"));

        LoginTest.setText(root, "password_field", "Secret123");
        LoginTest.click(root, "next_button");
        LoginTest.setText(root, "password_confirmation_field", "Secret123");
        LoginTest.click(root, "next_button");

        assertTrue(ProgramRun.texts(activity).toString(),
                ProgramRun.texts(activity).contains("Мы отправили письмо со ссылкой для подтверждения на " + email));
        // The token saved in the program's preferences is looked up among the server's issued
        // tokens, which ties the local sign-in to this account.
        String jwt = activity.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE).getString("JWT", "");
        assertEquals(email, server.state.tokens.get(jwt));
    }
}
