package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import app.parsing.TokenRefreshTest;
import backend.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.modules.main.activities.MainActivity;

/** J14/J17: a signed-in user changes the password from the profile: the form's checks and the service's replies. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordRulesTest {

    private ChangePasswordFragment form;

    private void fill(String old, String password, String repeat) {
        form.oldPasswordField.setText(old);
        form.newPasswordField.setText(password);
        form.repeatPasswordField.setText(repeat);
    }

    private String submit() {
        form.submitButton.performClick();
        ProgramRun.idle();
        return form.errorView.getVisibility() == View.VISIBLE ? form.errorView.getText().toString() : null;
    }

    @Test
    public void passwordChangeChecksTheFormAndTheCurrentPassword() throws Exception {
        StubServer server = ProgramRun.server();
        MainActivity main = ProgramRun.start(MainActivity.class, null);
        String email = TokenRefreshTest.signIn(server, main);
        main.findViewById(R.id.profileTab).performClick();
        ProgramRun.idle();
        main.findViewById(R.id.profile_button).performClick();
        ProgramRun.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            form = f instanceof ChangePasswordFragment ? (ChangePasswordFragment) f : form;
        }
        assertNotNull("no password form", form);

        // 6 to 30 letters, digits or signs in each of the three fields before the form can be sent.
        fill("Secret123", "Fresh", "Fresh");
        assertFalse(form.submitButton.isEnabled());
        fill("Secret123", "Fresh456", "Fresh457");
        assertTrue(form.submitButton.isEnabled());

        // The two new passwords differ: the form says so instead of sending.
        assertEquals("Введенные пароли  не совпадают", submit());

        // The service refuses a wrong current password; the screen says so in its own words.
        fill("Wrong999", "Fresh456", "Fresh456");
        assertEquals("Текущий пароль введен неверно", submit());

        // The right one: the service takes the new password. (The screen then leaves for a page
        // that animates without end, so the main looper is not run further.)
        fill("Secret123", "Fresh456", "Fresh456");
        form.submitButton.performClick();
        boolean changed = false;
        for (int i = 0; i < 50 && !changed; i++) {
            Thread.sleep(100);
            changed = signsIn(server, email, "Fresh456");
        }
        assertTrue(changed);
    }

    private static boolean signsIn(StubServer server, String email, String password) throws Exception {
        return TokenRefreshTest.post(server, "login", "email=" + email + "&password=" + password).get("success").getAsBoolean();
    }
}
