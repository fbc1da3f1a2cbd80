/*
 * Robolectric test that opens the sign-up screen, taps its user agreement link through the
 * ProgramRun helpers, and checks the next screen, the URL its web view loaded and the title it
 * shows.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.modules.zalrorio.activities.OfertActivity;
import ru.zalrorio.app.screens.registration.RegistrationActivity;

/** J19: the user agreement link of the sign-up screen opens the legal page screen with that page and its title. */
@RunWith(RobolectricTestRunner.class)
public class LegalPagesTest {

    @Test
    public void userAgreementLinkShowsTheAgreementPage() throws Exception {
        RegistrationActivity registration = ProgramRun.start(RegistrationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class));
        // ProgramRun.click reports whether it found and clicked a view with that text, so a false
        // result fails the test before any navigation is checked.
        assertTrue(ProgramRun.click(registration, "пользовательское соглашение"));

        Activity page = ProgramRun.follow(registration);
        assertTrue(String.valueOf(page), page instanceof OfertActivity);
        // Shadows.shadowOf reads the last URL the page's WebView was asked to load, so the check
        // needs no network.
        assertEquals("https://tours.example/user-agreement.html",
                Shadows.shadowOf(((OfertActivity) page).offerFragment.webView).getLastLoadedUrl());
        assertTrue(ProgramRun.texts(page).toString(), ProgramRun.texts(page).contains("Пользовательское соглашение"));
    }
}
