/*
 * Drives the page callbacks of the client each web screen installs on its WebView, by taking that
 * client from Robolectric's WebView shadow and calling onPageStarted and onPageFinished by hand,
 * so no page is loaded. Each test starts its screen through ProgramRun with the intent extras that
 * screen reads. It then checks isFinishing after each step: an ordinary page must leave the screen
 * open, and only the closing page may finish it.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.activities.WebViewActivity;
import ru.zalrorio.app.modules.checkout.activities.Secure3DSActivity;

/** J25: when the web screens close on the page they reach (AppWebViewClient). */
@RunWith(RobolectricTestRunner.class)
public class WebClientRulesTest {

    /** The web page screen stays on pages of other sites and closes on a blank one. */
    @Test
    public void pageScreenClosesOnABlankPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("URL", "https://partner.example/hotels/1001/registry").putExtra("ACTIVITY_TITLE", "Реестр");
        WebViewActivity activity = ProgramRun.start(WebViewActivity.class, intent);
        WebView web = activity.webFragment.webView;
        // The shadow returns the client the screen itself set on its WebView, so these calls run
        // the screen's own rules.
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "https://partner.example/hotels/1001/rooms", null);
        client.onPageFinished(web, "https://partner.example/hotels/1001/rooms");
        assertFalse(activity.isFinishing());
        // An about:blank finish is the page that ends this screen; the earlier page on the
        // partner's host did not.
        client.onPageFinished(web, "about:blank");
        assertTrue(activity.isFinishing());
    }

    /** The bank's page keeps the payment screen open; the shop's return address, in any case, closes it as paid. */
    @Test
    public void paymentScreenClosesOnTheReturnAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Secure3DSActivity.class)
                .putExtra("REDIRECT_URL", "https://bank.example/acs/form?md=42")
                .putExtra("TERM_URL", "https://Pay.Example/Payment/Return?order=42");
        Secure3DSActivity activity = ProgramRun.start(Secure3DSActivity.class, intent);
        WebView web = activity.contentFragment.webView;
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "https://bank.example/acs/form?md=42", null);
        client.onPageFinished(web, "https://bank.example/acs/form?md=42");
        assertFalse(activity.isFinishing());
        client.onPageFinished(web, "https://pay.example/payment/return?order=42");
        assertTrue(activity.isFinishing());
        // RESULT_OK is the result this screen leaves for its caller when it closes on the return
        // address.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }
}
