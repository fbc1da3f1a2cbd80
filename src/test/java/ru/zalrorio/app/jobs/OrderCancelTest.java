/*
 * Checks cancellation of a paid order from start to finish. An order JSON is put into the
 * StubServer's state and opened from the orders list. Its details screen must show the fee, and
 * confirming the cancel dialog with the third reason must make the server record the cancellation
 * on that same order object.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import backend.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.screens.orders.list.OrdersActivity;

/** J15: the order page shows the cancellation fee of a paid order; the user cancels it with a reason. */
@RunWith(RobolectricTestRunner.class)
public class OrderCancelTest {

    @Test
    public void userCancelsAPaidOrderWithItsFee() throws Exception {
        StubServer server = ProgramRun.server();
        String email = OrdersTest.signIn(server);
        // paidAmount equals totalPrice (154000), and the check-in date is computed from today, so
        // it is always 40 days ahead and the same fee applies.
        JsonObject order = JsonParser.parseString("{\"id\":100991,\"uuid\":\"ord-cancel\",\"number\":\"1100991\",\"email\":\"" + email
                + "\",\"createdAt\":\"2025-01-10T10:00:00+03:00\",\"status\":3,\"paidAmount\":154000,\"totalPrice\":154000,\"adults\":2,"
                + "\"upsells\":{},\"invoices\":[],\"payments\":[],\"documents\":[],\"tickets\":[],\"touristDocuments\":[],"
                + "\"tour\":{\"checkInDate\":\"" + LocalDate.now().plusDays(40)
                + "\",\"nights\":7,\"hotel\":{\"id\":5,\"name\":\"Sunrise Garden Hotel\",\"category\":4},"
                + "\"country\":{\"id\":1,\"name\":\"Турция\"},\"resort\":{\"id\":2,\"name\":\"Анталья\"}}}").getAsJsonObject();
        server.state.orders.put("ord-cancel", order);

        OrdersActivity orders = ProgramRun.start(OrdersActivity.class, null);
        assertTrue(ProgramRun.click(orders, "Детали заказа"));
        Activity details = ProgramRun.follow(orders);
        ProgramRun.idle();
        // 40 days ahead the operator keeps 10% of the price
        String fee = String.format("%,d руб.", 15400);
        assertTrue(ProgramRun.texts(details).toString(), ProgramRun.texts(details).stream().anyMatch(t -> t.contains(fee)));

        assertTrue(ProgramRun.click(details, "Отменить заказ"));
        // The cancel button shows a DialogFragment under the tag cancel, and its view holds the
        // reason boxes and the confirm button.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("cancel");
        assertNotNull(dialog);
        View reasons = dialog.requireView();
        reasons.findViewById(R.id.reason_box3).performClick();
        reasons.findViewById(R.id.right_button_text).performClick();
        ProgramRun.idle();

        // The assertions read the very object that was put into server.state.orders, so they see
        // what the server wrote on it: the reason from reason_box3, the same 15400 amount, and one
        // entry in the tickets array that started empty.
        JsonObject cancellation = order.getAsJsonObject("cancellation");
        assertNotNull(order.toString(), cancellation);
        assertEquals("3", cancellation.get("reason").getAsString());
        assertEquals(15400, cancellation.get("amount").getAsInt());
        assertEquals(1, order.getAsJsonArray("tickets").size());
    }
}
