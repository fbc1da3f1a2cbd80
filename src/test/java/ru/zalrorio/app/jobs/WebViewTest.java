package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.activities.WebViewActivity;

/** J25: the web page screen, opened as the hotel page's registry link opens it, shows the page and its title. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void showsTheGivenPageAndReturnsASearchLinkToTheCaller() {
        String url = "https://tourism.fsa.gov.ru/ru/resorts/showcase/hotels";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("URL", url).putExtra("ACTIVITY_TITLE", "Aurora Garden Hotel");
        WebViewActivity activity = ProgramRun.start(WebViewActivity.class, intent);
        WebView webView = activity.webFragment.webView;
        ShadowWebView shadow = Shadows.shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(ProgramRun.texts(activity).toString(), ProgramRun.texts(activity).contains("Aurora Garden Hotel"));
        assertFalse(activity.isFinishing());

        // The page leads to the site's tour search: the screen hands that link back to its caller and closes.
        String search = "https://tours.example/search?country=92";
        shadow.getWebViewClient().onPageStarted(webView, search, null);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals(search, Shadows.shadowOf(activity).getResultIntent().getStringExtra("URL"));
        assertTrue(activity.isFinishing());
    }
}
