package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.dialogs.PaymentStatusFragment;
import app.payment.sbp.SbpBankDialog;
import backend.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import ru.zalrorio.app.ProgramRun;

/**
 * J11: paying an order's invoice by SBP. The bank sheet is opened with the arguments the checkout's
 * showSbpBankDialog gives it for an order (FROM_ORDER, the invoice, the amount); the user picks a bank
 * and confirms, the program opens the bank's link, the bank pays, and the status poll shows the success.
 */
@RunWith(RobolectricTestRunner.class)
public class SbpPaymentTest {

    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void paysAnOrderThroughTheChosenBank() throws Exception {
        StubServer server = ProgramRun.server();
        JsonObject order = JsonParser.parseString("{\"id\":100901,\"uuid\":\"ord-sbp\",\"number\":\"1100901\",\"email\":\"ivan@mail.example\","
                + "\"status\":1,\"paidAmount\":0,\"totalPrice\":154000,\"upsells\":{},\"payments\":[],\"documents\":[],"
                + "\"invoices\":[{\"uuid\":\"inv-sbp-1\",\"orderUuid\":\"ord-sbp\",\"amount\":46200,\"kind\":\"first\",\"state\":\"new\"}]}")
                .getAsJsonObject();
        server.state.orders.put("ord-sbp", order);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        SbpBankDialog sheet = new SbpBankDialog();
        Bundle args = new Bundle();
        args.putString("INVOICE_UUID", "inv-sbp-1");
        args.putInt("AMOUNT", 46200);
        args.putLong("LAST_ACTUALIZATION_TIME", System.currentTimeMillis());
        args.putLong("CHECKOUT_SCREEN_START_TIME", System.currentTimeMillis());
        args.putBoolean("FROM_ORDER", true);
        sheet.setArguments(args);
        fm.beginTransaction().add(sheet, "selectSbpBank").commitAllowingStateLoss();
        ProgramRun.idle();

        // the server's banks show in the sheet
        ListView list = sheet.requireView().findViewById(ru.zalrorio.app.R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        List<String> shown = texts(list, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Сбербанк") && shown.contains("Т-Банк"));

        // pick the first bank and confirm "Открыть" in the program's confirm dialog
        list.performItemClick(list.getChildAt(0), 0, 0);
        ProgramRun.idle();
        Fragment confirm = fm.findFragmentByTag("confirmBank");
        assertNotNull(confirm);
        confirm.requireView().findViewById(ru.zalrorio.app.R.id.tvBankAppDialogOK).performClick();
        ProgramRun.idle();

        // the server made the session for the invoice, and the program opened its link in the bank's scheme
        JsonObject payment = server.state.payments.values().stream()
                .filter(p -> "inv-sbp-1".equals(p.get("invoiceUuid").getAsString())).findFirst().orElse(null);
        assertNotNull(payment);
        String link = server.baseUrl() + "/sbp/pay/" + payment.get("qrId").getAsString();
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("bank100000000111" + link.substring("http".length()), String.valueOf(opened.getData()));
        assertNotNull(fm.findFragmentByTag("checkSbpPaymentStatusDialog"));

        // the bank pays on its page; the program's poll (every 10 s) then shows the success
        HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        assertEquals(200, c.getResponseCode());
        PaymentStatusFragment done = null;
        for (int i = 0; i < 12 && done == null; i++) {
            ProgramRun.idle();
            done = (PaymentStatusFragment) fm.findFragmentByTag("CheckPayementDialog");
        }
        assertNotNull(done);
        assertEquals(View.VISIBLE, done.successView.getVisibility());
        assertEquals(46200, order.get("paidAmount").getAsInt());
    }
}
