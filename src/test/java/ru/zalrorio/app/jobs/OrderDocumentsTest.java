/*
 * Opens an order holding two documents from the orders list and checks the document count on the
 * details screen. It then follows the documents block to DocumentsActivity and checks its rows.
 * The order is put straight into the StubServer's state, for a user signed in through
 * OrdersTest.signIn.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import backend.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.screens.orders.detail.DocumentsActivity;
import ru.zalrorio.app.screens.orders.list.OrdersActivity;

/** J15: from an order's page the user opens the order's documents; the screen lists those the server holds. */
@RunWith(RobolectricTestRunner.class)
public class OrderDocumentsTest {

    @Test
    public void orderPageOpensTheOrdersDocuments() throws Exception {
        StubServer server = ProgramRun.server();
        String email = OrdersTest.signIn(server);
        // The voucher is created 12.01.2025 and the contract 11.01.2025, so the row dates show
        // which document each row holds.
        JsonObject order = JsonParser.parseString("{\"id\":100889,\"uuid\":\"ord-docs\",\"number\":\"1100889\",\"email\":\"" + email
                + "\",\"createdAt\":\"2025-01-10T10:00:00+03:00\",\"status\":1,\"paidAmount\":154000,\"totalPrice\":154000,\"adults\":2,"
                + "\"upsells\":{},\"invoices\":[],\"payments\":[],\"tickets\":[],\"touristDocuments\":[],\"documents\":["
                + "{\"id\":1,\"uuid\":\"doc-voucher\",\"name\":\"Ваучер\",\"type\":\"voucher\",\"createdAt\":\"2025-01-12T09:00:00+03:00\"},"
                + "{\"id\":2,\"uuid\":\"doc-contract\",\"name\":\"Договор\",\"type\":\"contract\",\"createdAt\":\"2025-01-11T09:00:00+03:00\"}],"
                + "\"tour\":{\"checkInDate\":\"" + LocalDate.now().plusDays(40)
                + "\",\"nights\":7,\"hotel\":{\"id\":5,\"name\":\"Sunrise Garden Hotel\",\"category\":4},"
                + "\"country\":{\"id\":1,\"name\":\"Турция\"},\"resort\":{\"id\":2,\"name\":\"Анталья\"}}}").getAsJsonObject();
        server.state.orders.put("ord-docs", order);

        OrdersActivity orders = ProgramRun.start(OrdersActivity.class, null);
        assertTrue(ProgramRun.click(orders, "Детали заказа"));
        Activity details = ProgramRun.follow(orders);
        // idle lets the details screen finish loading the order before its texts are read.
        ProgramRun.idle();
        // The heading must carry the size of the documents array.
        assertTrue(ProgramRun.texts(details).toString(), ProgramRun.texts(details).contains("Документы (2)"));
        details.findViewById(R.id.order_docs_block).performClick();

        // ProgramRun.follow returns the activity that the click started; the cast fails the test
        // if it is another screen.
        DocumentsActivity documents = (DocumentsActivity) ProgramRun.follow(details);
        LinearLayout rows = documents.findViewById(R.id.documents_documents_container);
        // One row per document, in the order the server listed them.
        assertEquals(2, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals("1", ((TextView) first.findViewById(R.id.listitem_document_number)).getText().toString());
        // createdAt timestamps are shown as dd.MM.yyyy: 2025-01-12T09:00:00+03:00 becomes
        // 12.01.2025.
        assertEquals("12.01.2025", ((TextView) first.findViewById(R.id.listitem_document_date)).getText().toString());
        assertEquals("11.01.2025", ((TextView) rows.getChildAt(1).findViewById(R.id.listitem_document_date)).getText().toString());
    }
}
