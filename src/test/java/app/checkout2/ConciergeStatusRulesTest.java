package app.checkout2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import backend.StubServer;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.modules.checkout.activities.ConciergeActivity;

/**
 * The concierge offer's payment states (OrderPaymentFragment.showState, fed by the payment-info reply): a paid
 * invoice shows the paid block alone, a cancelled one the cancelled and failed blocks. (An invoice awaiting payment,
 * the pending block, is PushTypesTest's path.)
 */
@RunWith(RobolectricTestRunner.class)
public class ConciergeStatusRulesTest {

    @Test
    public void paidAndCancelledInvoicesShowTheirBlocks() {
        StubServer server = ProgramRun.server();

        View paid = open(server, "ord-cs-paid", "paid");
        assertEquals(View.VISIBLE, paid.findViewById(R.id.paid_block).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.pending_block).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.cancelled_block).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.failed_block).getVisibility());

        View cancelled = open(server, "ord-cs-cancelled", "cancelled");
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.cancelled_block).getVisibility());
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.failed_block).getVisibility());
        assertEquals(View.GONE, cancelled.findViewById(R.id.paid_block).getVisibility());
        assertEquals(View.GONE, cancelled.findViewById(R.id.pending_block).getVisibility());
    }

    /** An order whose one invoice is in that state, its concierge offer opened as a concierge push opens it. */
    private static View open(StubServer server, String uuid, String invoiceState) {
        server.state.orders.put(uuid, JsonParser.parseString("{\"id\":" + server.state.nextId() + ",\"uuid\":\"" + uuid
                + "\",\"number\":\"1" + uuid.length() + "\",\"email\":\"concierge.rules@mail.example\",\"status\":1,"
                + "\"paidAmount\":0,\"totalPrice\":90000,\"upsells\":{},\"invoices\":[{\"uuid\":\"inv-" + uuid
                + "\",\"amount\":90000,\"state\":\"" + invoiceState + "\"}],\"payments\":[]}").getAsJsonObject());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConciergeActivity.class)
                .putExtra("IS_OPEN_TYPE_PUSH", true).putExtra("ORDER_UUID", uuid).putExtra("INVOICE_UUID", "inv-" + uuid);
        ConciergeActivity activity = ProgramRun.start(ConciergeActivity.class, intent);
        ProgramRun.idle();
        return activity.getWindow().getDecorView();
    }
}
