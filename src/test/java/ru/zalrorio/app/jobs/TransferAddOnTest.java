package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.dialogs.VariantsDialogFragment;
import backend.StubServer;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;

/**
 * J09: on the railway checkout the user changes the transfer there to the individual one and adds it. The server's
 * quote then holds that transfer at its price, and the pay button shows the server's new total.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferAddOnTest {

    @Test
    public void anAddedTransferIsInTheQuoteAndInThePrice() throws Exception {
        StubServer server = ProgramRun.server();
        // the way RailwayTest reaches the checkout: a hotel's railway tour page, booked
        Activity checkout = AddOnsTest.bookRailwayTour(server, "transfer.user@mail.example");
        JsonObject quote = AddOnsTest.quoteOf(server, "transfer.user@mail.example");
        View screen = checkout.getWindow().getDecorView();
        TextView pay = screen.findViewById(R.id.service_fee_view);
        int before = Integer.parseInt(pay.getText().toString().replaceAll("[^0-9]", ""));

        // "Изменить" on the transfer there, then the individual transfer in the list
        ViewGroup there = screen.findViewById(R.id.transfer_container_out);
        there.getChildAt(0).findViewById(R.id.transfer_choice_button).performClick();
        ProgramRun.idle();
        VariantsDialogFragment list = (VariantsDialogFragment) ((FragmentActivity) checkout)
                .getSupportFragmentManager().findFragmentByTag("ChoiseVariant");
        int pick = 0;
        while (!list.variants.get(pick).startsWith("Индивидуальный")) {
            pick++;
        }
        int price = Integer.parseInt(list.variants.get(pick).replaceAll("[^0-9]", ""));
        list.listView.performItemClick(null, pick, pick);
        ProgramRun.idle();
        // "Добавить трансфер за ... руб." on the transfer now shown
        there.getChildAt(0).findViewById(R.id.price_view).performClick();
        ProgramRun.idle();

        JsonObject transfer = quote.getAsJsonObject("upsells").getAsJsonObject("TransferProduct");
        assertNotNull(quote.toString(), transfer);
        assertEquals(price, transfer.get("price").getAsInt());
        assertEquals("individual", transfer.getAsJsonObject("there").get("type").getAsString());
        assertTrue(before + " " + pay.getText(), pay.getText().toString().startsWith(String.format("Оплатить %,d", before + price)));
    }
}
