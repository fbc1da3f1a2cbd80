/*
 * A signed-in user pays an unpaid order by card, opened from the orders list. The test first
 * checks that a card number failing the checksum sends nothing, then types a valid number and
 * expects the server's reply to open Secure3DSActivity with a redirect address. Robolectric's
 * WebView loads no pages, so confirmAtTheBank walks the bank's pages over HTTP with fetch, submit
 * and action. The address it returns is then given to the page's WebViewClient, which finishes the
 * 3-D Secure page. Once the result reaches the order page, paidShown polls the status dialog and
 * the order's paidAmount is compared with its single invoice.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import backend.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.modules.checkout.activities.Secure3DSActivity;
import ru.zalrorio.app.screens.orders.list.OrdersActivity;
import ru.zalrorio.app.widgets.EditTextWithError;

/** J10: a signed-in user pays their order by card from the order's page, through the bank's 3-D Secure step. */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest {

    @Test
    public void cardPaymentOfAnOrderGoesThrough3dsAndPaysIt() throws Exception {
        StubServer server = ProgramRun.server();
        String email = OrdersTest.signIn(server);
        // Status 1, zero paid and one new invoice for the whole 154000, so at the end paidAmount
        // has to rise from 0 to exactly that invoice amount; check-in is set 40 days after the
        // run's own day so the order stays upcoming.
        JsonObject order = JsonParser.parseString("{\"id\":100888,\"uuid\":\"ord-card\",\"number\":\"1100888\",\"email\":\"" + email
                + "\",\"createdAt\":\"2025-01-10T10:00:00+03:00\",\"status\":1,\"paidAmount\":0,\"totalPrice\":154000,\"adults\":2,"
                + "\"upsells\":{},\"invoices\":[{\"uuid\":\"inv-card\",\"amount\":154000,\"state\":\"new\"}],\"payments\":[],"
                + "\"documents\":[],\"tickets\":[],\"touristDocuments\":[],\"tour\":{\"checkInDate\":\"" + LocalDate.now().plusDays(40)
                + "\",\"nights\":7,\"hotel\":{\"id\":5,\"name\":\"Sunrise Garden Hotel\",\"category\":4},"
                + "\"country\":{\"id\":1,\"name\":\"Турция\"},\"resort\":{\"id\":2,\"name\":\"Анталья\"}}}").getAsJsonObject();
        // Keyed by the same uuid the order JSON carries.
        server.state.orders.put("ord-card", order);

        OrdersActivity orders = ProgramRun.start(OrdersActivity.class, null);
        assertTrue(ProgramRun.click(orders, "Детали заказа"));
        Activity details = ProgramRun.follow(orders);
        assertTrue(ProgramRun.texts(details).toString(), ProgramRun.texts(details).contains("Sunrise Garden Hotel"));
        assertTrue(ProgramRun.click(details, "Оплатить"));

        // A number that fails the checksum is refused on the phone: nothing is sent.
        int payments = server.state.payments.size();
        type(details, "4111 1111 1111 1112", "12/30", "123", "ANNA IVANOVA");
        details.findViewById(R.id.order_card_pay).performClick();
        ProgramRun.idle();
        assertEquals(payments, server.state.payments.size());

        type(details, "4111 1111 1111 1111", "12/30", "123", "ANNA IVANOVA");
        details.findViewById(R.id.order_card_pay).performClick();
        ProgramRun.idle();

        // The server decrypted the card and asked for 3-D Secure: the program opens its bank page.
        Intent secure = shadowOf(details).peekNextStartedActivity();
        assertNotNull(secure);
        assertEquals(Secure3DSActivity.class.getName(), secure.getComponent().getClassName());
        String redirect = secure.getStringExtra("REDIRECT_URL");
        // The redirect has to be the server's open3ds page, with the bank's acs address
        // URL-encoded as its redirectFormAction parameter.
        assertTrue(redirect, redirect.startsWith(server.baseUrl() + "/payment/open3ds?redirectFormAction="
                + URLEncoder.encode(server.baseUrl() + "/payment/acs/", "UTF-8")));
        Secure3DSActivity page = (Secure3DSActivity) ProgramRun.follow(details);
        WebView web = page.contentFragment.webView;
        assertEquals(redirect, shadowOf(web).getLastLoadedUrl());

        // This plays the WebView starting to load the TermUrl, the signal on which the 3-D Secure
        // page is expected to finish itself.
        shadowOf(web).getWebViewClient().onPageStarted(web, confirmAtTheBank(redirect), null);
        assertTrue(page.isFinishing());

        // Delivers RESULT_OK for the 3-D Secure intent to the order page, as if that page had
        // returned, which is what starts the status polling.
        shadowOf(details).receiveResult(secure, Activity.RESULT_OK, null);
        View paid = paidShown();
        assertNotNull(paid);
        assertEquals(View.VISIBLE, paid.getVisibility());
        assertEquals(154000, order.get("paidAmount").getAsInt());
    }

    /**
     * Robolectric's WebView has no engine: the bank's pages from that 3-D Secure address are gone through as it would,
     * with the code they show. Returns the address the last page posts back to (the TermUrl), after posting it.
     */
    static String confirmAtTheBank(String redirect) throws Exception {
        // The redirect is fetched with GET (form null), and its form is posted with no extras to
        // reach the bank's page; that page shows the one-time code as six digits in bold, which
        // are posted back as the code field.
        String acs = submit(fetch(redirect, null), "");
        Matcher code = Pattern.compile("<b>(\\d{6})</b>").matcher(acs);
        assertTrue(acs, code.find());
        String back = submit(acs, "&code=" + code.group(1));
        // The TermUrl is read before its form is posted, because submit returns the next reply and
        // not the form it posted.
        String termUrl = action(back);
        submit(back, "");
        return termUrl;
    }

    /** The payment status dialog's success view once its polling shows it (or what it shows after 15 rounds). */
    static View paidShown() {
        View paid = null;
        // Up to 15 rounds of idling, stopping early once the latest dialog's success view exists
        // and is visible; with no dialog at all, the result stays null.
        for (int i = 0; i < 15 && (paid == null || paid.getVisibility() != View.VISIBLE); i++) {
            ProgramRun.idle();
            paid = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.success_view);
        }
        return paid;
    }

    private static void type(Activity activity, String number, String expiry, String cvc, String holder) {
        ((EditTextWithError) activity.findViewById(R.id.order_card_number)).setText(number);
        ((EditTextWithError) activity.findViewById(R.id.order_card_expiry)).setText(expiry);
        ((EditTextWithError) activity.findViewById(R.id.order_card_cvc)).setText(cvc);
        ((EditTextWithError) activity.findViewById(R.id.order_card_holder)).setText(holder);
    }

    private static String action(String page) {
        // Takes the first form's action attribute and turns &amp; back into &, since ampersands
        // are escaped inside HTML attributes.
        Matcher m = Pattern.compile("<form[^>]*action=\"([^\"]+)\"").matcher(page);
        assertTrue(page, m.find());
        return m.group(1).replace("&amp;", "&");
    }

    /** Posts the page's first form: its hidden fields, plus the extra ones. */
    private static String submit(String page, String extra) throws Exception {
        // Only the text between the first <form and the first </form> is searched; a page without
        // both throws here.
        String form = page.substring(page.indexOf("<form"), page.indexOf("</form>"));
        // The body starts with a dummy x=1 field, so every hidden field, and an extra such as
        // "&code=" plus the digits, can be appended with a leading &.
        StringBuilder body = new StringBuilder("x=1" + extra);
        // Matches hidden inputs only when type, name and value appear in that order with double
        // quotes; each value is unescaped and then URL-encoded.
        Matcher m = Pattern.compile("type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(form);
        while (m.find()) {
            body.append('&').append(m.group(1)).append('=')
                    .append(URLEncoder.encode(m.group(2).replace("&amp;", "&"), "UTF-8"));
        }
        String to = action(form);
        // A relative action starting with / is resolved against the stub server's base address; an
        // absolute one is used as given.
        return fetch(to.startsWith("/") ? ProgramRun.server().baseUrl() + to : to, body.toString());
    }

    private static String fetch(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A null form means a plain GET; otherwise the form is sent as a POST body.
        if (form != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
