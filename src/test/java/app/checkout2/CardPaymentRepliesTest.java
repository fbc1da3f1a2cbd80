package app.checkout2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentManager;
import app.advert.ApiUrls;
import app.dialogs.PaymentFailedDialog;
import app.dialogs.PaymentStatusFragment;
import java.net.URLEncoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.modules.checkout.activities.PayementConciergeActivity;
import ru.zalrorio.app.modules.checkout.activities.Secure3DSActivity;

/**
 * J10: what the card payment's replies open (CardPaymentFragment, the concierge's card screen): the bank's 3-D Secure
 * page, the payment's status or the failure dialog; and what the status dialog shows while the payment is pending and
 * once it is declined or paid.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentRepliesTest {

    private static UniversalObject reply(String paymentUuid, boolean secure, String json) {
        UniversalObject reply = new UniversalObject();
        reply.title = paymentUuid;
        reply.selected = secure;
        reply.description = json;
        return reply;
    }

    @Test
    public void theReplyOpensTheBanksPageOrThePaymentsStatus() throws Exception {
        ProgramRun.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayementConciergeActivity.class)
                .putExtra("INVOICE_UUID", "inv-rules").putExtra("CONCIERGE_PRICE", 3000);
        PayementConciergeActivity activity = ProgramRun.start(PayementConciergeActivity.class, intent);
        CardPaymentFragment card = activity.contentFragment;
        FragmentManager fm = activity.getSupportFragmentManager();

        // 3-D Secure asked: the bank's form page opens with the form's fields, and the shop's return address.
        card.onDestinationChosen(reply("pay-3ds", true, "{\"redirectUrl\":\"https://acs.example/pay\","
                + "\"redirectRequestParams\":{\"PaReq\":\"a b\",\"TermUrl\":\"https://shop.example/term\"}}"), ApiUrls.PAYMENT_URL);
        Intent secure = shadowOf(activity).getNextStartedActivity();
        assertNotNull(secure);
        assertEquals(Secure3DSActivity.class.getName(), secure.getComponent().getClassName());
        assertEquals(ApiUrls.PAYMENT_PAGES + "/payment/open3ds?redirectFormAction=" + URLEncoder.encode("https://acs.example/pay", "UTF-8")
                + "&redirectFormParams[PaReq]=a+b&redirectFormParams[TermUrl]=" + URLEncoder.encode("https://shop.example/term", "UTF-8"),
                secure.getStringExtra("REDIRECT_URL"));
        assertEquals("https://shop.example/term", secure.getStringExtra("TERM_URL"));

        // A refused payment shows the failure dialog.
        card.onPageLoaded(0, ApiUrls.PAYMENT_URL);
        ProgramRun.idle();
        assertTrue(fm.findFragmentByTag("ErrorPayement") instanceof PaymentFailedDialog);

        // No 3-D Secure: the payment's status is asked at once, for the payment of the reply.
        card.onDestinationChosen(reply("pay-plain", false, null), ApiUrls.PAYMENT_URL);
        ProgramRun.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        PaymentStatusFragment status = (PaymentStatusFragment) fm.findFragmentByTag("CheckPayementDialog");
        assertNotNull(status);
        assertEquals("pay-plain", status.orderId);
        assertSame(card, status.getTargetFragment());

        // Pending (neither paid nor declined): the dialog keeps waiting and polling.
        assertEquals(View.VISIBLE, status.loadingView.getVisibility());
        status.onDestinationChosen(new UniversalObject(), ApiUrls.PAYMENT_STATUS_URL);
        assertEquals(View.VISIBLE, status.loadingView.getVisibility());
        assertEquals(View.GONE, status.errorView.getVisibility());
        assertNotNull(status.pollTimer);

        // Declined: the error shows and the poll stops.
        UniversalObject declined = new UniversalObject();
        declined.shown = true;
        status.onDestinationChosen(declined, ApiUrls.PAYMENT_STATUS_URL);
        assertEquals(View.VISIBLE, status.errorView.getVisibility());
        assertEquals(View.GONE, status.loadingView.getVisibility());
        assertEquals(View.GONE, status.successView.getVisibility());
        assertNull(status.pollTimer);

        // Paid: the dialog's button asks for the invoice's page, and the card screen closes.
        UniversalObject paid = new UniversalObject();
        paid.selected = true;
        status.onDestinationChosen(paid, ApiUrls.PAYMENT_STATUS_URL);
        assertEquals(View.VISIBLE, status.successView.getVisibility());
        status.actionButton.performClick();
        ProgramRun.idle();
        assertTrue(activity.isFinishing());
    }
}
