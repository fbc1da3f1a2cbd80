/*
 * Checks that the support tab's help entry opens WebViewIntercomActivity. The test expects its
 * text to include "Чат" and its web view to load the intercom URL with the stored e-mail as a
 * query parameter.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import app.advert.ApiUrls;
import app.prefs.AbstractUntypedDecoder;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.activities.WebViewIntercomActivity;
import ru.zalrorio.app.modules.main.activities.MainActivity;

/** J18: the support tab's help entry opens the support chat page for the user's e-mail. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    @Test
    public void helpOpensTheChatForTheUsersEmail() throws Exception {
        // The e-mail goes into preferences before the main screen starts, so the chat URL can be
        // built from it.
        AbstractUntypedDecoder.putStringPref(RuntimeEnvironment.getApplication(), "USER_EMAIL", "anna@example.org");
        MainActivity main = ProgramRun.start(MainActivity.class, null);
        main.findViewById(R.id.supportTab).performClick();
        // Idling lets the tab switch settle before ProgramRun.click looks for the entry by its
        // text.
        ProgramRun.idle();
        assertTrue(ProgramRun.click(main, "Помощь"));

        Activity chat = ProgramRun.follow(main);
        assertTrue(String.valueOf(chat), chat instanceof WebViewIntercomActivity);
        assertTrue(ProgramRun.texts(chat).toString(), ProgramRun.texts(chat).contains("Чат"));
        // The e-mail's "@" is expected percent-encoded as %40 in the query value.
        assertEquals(ApiUrls.intercomUrl + "?userEmail=anna%40example.org",
                Shadows.shadowOf(((WebViewIntercomActivity) chat).webView).getLastLoadedUrl());
    }
}
