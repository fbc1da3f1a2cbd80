package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.compose.ui.node.RootForTest;
import androidx.fragment.app.Fragment;
import app.ui.menu.SetPasswordFragment;
import backend.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.modules.main.activities.MainActivity;
import ru.zalrorio.app.screens.autorize.AutorizeActivity;

/** J14: a user who forgot the password asks for the letter, sets a new password from its link and signs in with it. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    @Test
    public void resetLetterLinkSetsANewPasswordThatSignsIn() throws Exception {
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
        StubServer server = ProgramRun.server();
        String email = "vera" + server.state.nextId() + "@mail.example";
        OrdersTest.post(server, "register", "email=" + email);
        OrdersTest.post(server, "finishRegister", "email=" + email + "&password=Secret123&rePassword=Secret123");

        // The login screen's "forgot password" opens the reset screen; the user asks for the letter there.
        AutorizeActivity login = ProgramRun.start(AutorizeActivity.class, null);
        LoginTest.click(LoginTest.composeRoot(login.getWindow().getDecorView()), "to_forgot_password_button");
        Activity forgot = ProgramRun.follow(login);
        RootForTest root = LoginTest.composeRoot(forgot.getWindow().getDecorView());
        LoginTest.setText(root, "email_field", email);
        LoginTest.click(root, "next_button");
        assertEquals("Ссылка для смены пароля отправлена на " + email, LoginTest.text(root, "sent_text"));

        // The letter's link, as the server sent it, opens the set-password step of the main screen.
        String link = server.state.users.get(email).get("lastMailLink").getAsString();
        assertTrue(link, link.contains("/changePassword?token="));
        MainActivity main = ProgramRun.start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        SetPasswordFragment step = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            step = f instanceof SetPasswordFragment ? (SetPasswordFragment) f : step;
        }
        assertNotNull("no set-password step", step);
        step.newPasswordField.setText("Fresh456");
        step.submitButton.performClick();
        step.repeatPasswordField.setText("Fresh456");
        step.submitButton.performClick();
        ProgramRun.idle();
        assertTrue(main.isFinishing());

        // The new password signs in on the login screen.
        login = ProgramRun.start(AutorizeActivity.class, null);
        root = LoginTest.composeRoot(login.getWindow().getDecorView());
        LoginTest.setText(root, "email_field", email);
        LoginTest.setText(root, "password_field", "Fresh456");
        LoginTest.click(root, "next_button");
        String jwt = login.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE).getString("JWT", "");
        assertEquals(email, server.state.tokens.get(jwt));
    }
}
