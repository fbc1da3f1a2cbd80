package app.payment.sbp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import app.advert.ApiUrls;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.dataclasses.Bank;
import ru.zalrorio.app.dataclasses.UniversalObject;

/**
 * J11: the SBP bank sheet (the bank search, the session reply, a bank app that is missing, the quote's 15 minutes)
 * and the payment's status poll (waiting statuses, three failures, the 15-minute countdown).
 */
@RunWith(RobolectricTestRunner.class)
public class SbpRulesTest {

    private static final long MINUTE = 60_000L;

    private static FragmentManager host() {
        ProgramRun.server();
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
    }

    private static <T extends DialogFragment> T show(FragmentManager fm, T dialog, String tag, Bundle args) {
        args.putInt("AMOUNT", 46200);
        args.putBoolean("FROM_ORDER", true);
        dialog.setArguments(args);
        fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        ProgramRun.idle();
        return dialog;
    }

    private static SbpBankDialog sheet(FragmentManager fm, String tag, long actualizedAt) {
        Bundle args = new Bundle();
        args.putString("INVOICE_UUID", "inv-rules");
        args.putLong("LAST_ACTUALIZATION_TIME", actualizedAt);
        args.putLong("CHECKOUT_SCREEN_START_TIME", System.currentTimeMillis());
        return show(fm, new SbpBankDialog(), tag, args);
    }

    private static SbpPaymentFragment statusSheet(FragmentManager fm, String tag, long startedAt) {
        Bundle args = new Bundle();
        args.putString("PAYMENT_UUID", "pay-rules");
        args.putString("SBP_LINK", "bank100000000111://qr.example/AS1");
        args.putLong("START_DATETIME", startedAt);
        return show(fm, new SbpPaymentFragment(), tag, args);
    }

    /** Its poll and countdown run on timer threads of their own: they are stopped before the next test. */
    private static void stop(SbpPaymentFragment status) {
        status.pollTimer.cancel();
        status.timeoutTimer.cancel();
    }

    private static UniversalObject reply(String title, String description, int count) {
        UniversalObject reply = new UniversalObject();
        reply.title = title;
        reply.description = description;
        reply.count = count;
        return reply;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bankSearchTheSessionReplyAndTheQuotesFifteenMinutes() {
        FragmentManager fm = host();
        SbpBankDialog sheet = sheet(fm, "selectSbpBank", System.currentTimeMillis() - 14 * MINUTE);
        // The sheet closes 15 minutes after the quote's actualization.
        sheet(fm, "stale", System.currentTimeMillis() - 16 * MINUTE);
        assertNull(fm.findFragmentByTag("stale"));

        // The search matches any part of the bank's name, whatever the case.
        ((EditText) sheet.binding.b).setText("БАНК");
        List<Object> shown = ((List<Object>) sheet.adapter.items).stream().map(b -> ((Bank) b).bankName).collect(Collectors.toList());
        assertEquals(shown.toString(), 6, shown.size());
        assertTrue(shown.contains("Т-Банк") && shown.contains("Сбербанк") && !shown.contains("ВТБ"));
        sheet.selectedBank = (Bank) sheet.adapter.items.get(shown.indexOf("Т-Банк"));

        // No bank app takes the link: the sheet stays and says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        sheet.onDestinationChosen(reply("pay-1", "https://qr.example/AS1", 0), ApiUrls.SBP_PAYMENT);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        ProgramRun.idle();
        BankAppNotFoundDialog notFound = (BankAppNotFoundDialog) fm.findFragmentByTag("bankAppNofFoundDialog");
        assertNotNull(notFound);
        assertEquals("Приложение банка не открылось", notFound.binding.badgeView.getText().toString());

        // A session without its link is an error.
        sheet.onDestinationChosen(reply("pay-1", "", 0), ApiUrls.SBP_PAYMENT);
        ProgramRun.idle();
        assertNotNull(fm.findFragmentByTag("errorSBPDialog"));
        assertNull(fm.findFragmentByTag("checkSbpPaymentStatusDialog"));

        // An https link opens in the chosen bank's own scheme, and the status poll takes the payment over.
        sheet.onDestinationChosen(reply("pay-1", "https://qr.example/AS1", 0), ApiUrls.SBP_PAYMENT);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("bank100000000004://qr.example/AS1", String.valueOf(opened.getData()));
        ProgramRun.idle();
        SbpPaymentFragment status = (SbpPaymentFragment) fm.findFragmentByTag("checkSbpPaymentStatusDialog");
        assertNotNull(status);
        assertEquals("pay-1", status.paymentUuid);
        assertEquals("bank100000000004://qr.example/AS1", status.sbpLink);
        stop(status);
    }

    @Test
    public void statusPollCountsDownFifteenMinutesWaitsOnPendingAndGivesUpOnTheThirdFailure() {
        FragmentManager fm = host();
        SbpPaymentFragment status = statusSheet(fm, "checkSbpPaymentStatusDialog", System.currentTimeMillis() - 130_000L);
        statusSheet(fm, "over", System.currentTimeMillis() - 15 * MINUTE - 2_000L);
        assertNull(fm.findFragmentByTag("over"));
        String left = status.binding.badgeView.getText().toString();
        assertTrue(left, left.startsWith("Осталось 12:"));
        // 7 and 8: the bank has not answered yet; they are no failures.
        for (int code : new int[] {7, 8, 7, 2, 5}) {
            status.onDestinationChosen(reply(null, null, code), ApiUrls.PAYMENT_STATUS_URL);
        }
        ProgramRun.idle();
        assertNull(fm.findFragmentByTag("errorSBPDialog"));
        // the third: the server refuses to tell the status of a payment it does not know
        new SbpStatusTimerTask(status, 0).run();
        ProgramRun.idle();
        assertNotNull(fm.findFragmentByTag("errorSBPDialog"));
        stop(status);
    }
}
