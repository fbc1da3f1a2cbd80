package app.checkout2;

import static org.junit.Assert.assertEquals;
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
import ru.zalrorio.app.jobs.AddOnsTest;

/**
 * The railway checkout's transfer rules (TransferPickerClickListener, TransferSelectClickListener and the
 * REMOVE_PRODUCT reply of RailwayCheckoutFragment): a transfer chosen back from the hotel goes to the quote under
 * back[...], next to the one there; removing the one there sends the transfer again with only the one back, and the
 * price drops by the removed one's.
 */
@RunWith(RobolectricTestRunner.class)
public class RailwayTransferRulesTest {

    @Test
    public void bothDirectionsAddedThenTheOneThereRemoved() throws Exception {
        StubServer server = ProgramRun.server();
        String email = "transfer.rules@mail.example";
        Activity checkout = AddOnsTest.bookRailwayTour(server, email);
        JsonObject quote = server.state.quotes.values().stream()
                .filter(q -> email.equals(q.getAsJsonObject("customer").get("email").getAsString())).findFirst().get();
        View screen = checkout.getWindow().getDecorView();
        TextView pay = screen.findViewById(R.id.service_fee_view);
        int before = Integer.parseInt(pay.getText().toString().replaceAll("[^0-9]", ""));
        ViewGroup there = screen.findViewById(R.id.transfer_container_out);
        ViewGroup back = screen.findViewById(R.id.transfer_container_in);

        int therePrice = addIndividual(checkout, there);
        int backPrice = addIndividual(checkout, back);
        JsonObject transfer = quote.getAsJsonObject("upsells").getAsJsonObject("TransferProduct");
        assertEquals(quote.toString(), "individual", transfer.getAsJsonObject("there").get("type").getAsString());
        assertEquals(backPrice, transfer.getAsJsonObject("back").get("price").getAsInt());
        assertTrue(pay.getText().toString(), pay.getText().toString().startsWith(String.format("Оплатить %,d", before + therePrice + backPrice)));

        // "Удалить" on the transfer there
        there.getChildAt(0).findViewById(R.id.route_details_button).performClick();
        ProgramRun.idle();
        transfer = quote.getAsJsonObject("upsells").getAsJsonObject("TransferProduct");
        assertTrue(quote.toString(), transfer != null && (transfer.get("there") == null || transfer.get("there").isJsonNull()));
        assertEquals("individual", transfer.getAsJsonObject("back").get("type").getAsString());
        assertTrue(pay.getText().toString(), pay.getText().toString().startsWith(String.format("Оплатить %,d", before + backPrice)));
    }

    /** "Изменить" on that direction's transfer, the individual one in the list, then "Добавить трансфер"; its price. */
    private static int addIndividual(Activity checkout, ViewGroup container) {
        container.getChildAt(0).findViewById(R.id.transfer_choice_button).performClick();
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
        container.getChildAt(0).findViewById(R.id.price_view).performClick();
        ProgramRun.idle();
        return price;
    }
}
