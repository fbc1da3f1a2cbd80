/*
 * One test delivers two app pushes through the messaging service and starts whatever each
 * notification would open. A type 1 push with a watch uuid must lead to MainActivity on screen 1,
 * showing the seeded watch's price. A type 4 push with order and invoice uuids must open
 * ConciergeActivity, which shows the concierge price and a pending payment and changes the seeded
 * order. The helper deliver builds and posts each message, checks the notification, and returns
 * its tap intent.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import backend.StubServer;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import app.prefs.AbstractUntypedDecoder;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.firebase.MyFirebaseMessagingService;
import ru.zalrorio.app.modules.checkout.activities.ConciergeActivity;
import ru.zalrorio.app.modules.main.activities.MainActivity;

/** J22: a price-watch push opens the user's watches; a concierge push opens the concierge offer for its order. */
@RunWith(RobolectricTestRunner.class)
public class PushTypesTest {
    @Test
    public void watchAndConciergePushesOpenTheirScreens() throws Exception {
        StubServer server = ProgramRun.server();
        String email = OrdersTest.signIn(server);
        AbstractUntypedDecoder.putStringPref(RuntimeEnvironment.getApplication(), "USER_EMAIL", email);
        // The watch id from nextId serves as both the map key and the uuid the push carries.
        String watch = String.valueOf(server.state.nextId());
        server.state.subscriptions.put(watch, JsonParser.parseString("{\"id\":" + watch + ",\"email\":\"" + email + "\",\"active\":true,"
                + "\"lastMinimalPrice\":91000,\"createdAt\":\"2025-03-01T10:00:00+03:00\",\"criteria\":{\"hotels\":[1001],"
                + "\"checkInDateRange\":{\"from\":\"2025-06-01\",\"to\":\"2025-06-08\"},\"touristGroup\":{\"adults\":2}}}").getAsJsonObject());

        Intent tap = deliver(1, "uuid", watch, "text", "Цена снизилась до 91000");
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        MainActivity main = ProgramRun.start(MainActivity.class, tap);
        // Screen 1 is the one the push must select, and its list must show the seeded last price,
        // 91000.
        assertEquals(1, main.currentScreen);
        List<String> texts = ProgramRun.texts(main);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Последняя цена: 91000")));

        JsonObject order = JsonParser.parseString("{\"id\":100999,\"uuid\":\"ord-c\",\"number\":\"1100999\",\"email\":\"" + email
                + "\",\"status\":1,\"paidAmount\":0,\"totalPrice\":90000,\"upsells\":{},\"invoices\":[{\"uuid\":\"inv-c\","
                + "\"amount\":90000,\"state\":\"new\"}],\"payments\":[]}").getAsJsonObject();
        // The stored JsonObject is the same one the test keeps, so the later assertions see any
        // change the server made to it in place.
        server.state.orders.put("ord-c", order);
        tap = deliver(4, "orderUuid", "ord-c", "invoiceUuid", "inv-c", "text", "Добавьте тревел-консьержа к заказу");
        assertEquals(ConciergeActivity.class.getName(), tap.getComponent().getClassName());
        ConciergeActivity concierge = ProgramRun.start(ConciergeActivity.class, tap);
        texts = ProgramRun.texts(concierge);
        // contains needs whole texts, so both the concierge price line and the payment-processing
        // text must appear exactly.
        assertTrue(texts.toString(), texts.contains("Консьерж-сервис: 1490 руб.") && texts.contains("Платёж обрабатывается"));
        assertTrue(order.getAsJsonObject("upsells").has("ConciergeProduct"));
        // 90000 plus the concierge's 1490 gives 91490, and the upsells object must gain a
        // ConciergeProduct entry.
        assertEquals(91490, order.get("totalPrice").getAsInt());
    }

    /** Delivers an app push of this type and returns what a tap on its notification starts. */
    private static Intent deliver(int type, String... data) {
        // The "type" entry comes first, from the int. After it, data is read as key/value pairs in
        // order, so an odd count throws ArrayIndexOutOfBoundsException at data[i + 1].
        RemoteMessage.Builder message = new RemoteMessage.Builder("app@fcm").addData("type", String.valueOf(type));
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message.build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is expected to equal the push type, for example 4 for the concierge
        // push.
        Notification notification = Shadows.shadowOf(manager).getNotification(type);
        assertNotNull(notification);
        // The last data element is the expected content text, so callers must pass the "text" pair
        // last. In deliver(1, "uuid", watch, "text", ...), data[3] is the price text.
        assertEquals(data[data.length - 1], Shadows.shadowOf(notification).getContentText().toString());
        return Shadows.shadowOf(notification.contentIntent).getSavedIntent();
    }
}
