/*
 * Robolectric tests feed data messages straight into the app's Firebase messaging service and
 * inspect what the NotificationManager shadow recorded. The order test seeds an order for the
 * signed-in e-mail and delivers a type "11" push for it. It then starts MainActivity with the
 * notification's tap intent and follows it to the orders screen, which must list the order's
 * hotel. The second test sends a push carrying a "uniqueKey" and checks that exactly one
 * notification results, with the key passed on in its tap intent.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import backend.StubServer;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;
import java.time.LocalDate;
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
import ru.zalrorio.app.modules.main.activities.MainActivity;
import ru.zalrorio.app.screens.orders.list.OrdersActivity;

/** J22: an order push posts a notification; its tap opens the main screen, which goes on to the user's orders. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void orderPushOpensTheOrders() throws Exception {
        StubServer server = ProgramRun.server();
        String email = OrdersTest.signIn(server);
        AbstractUntypedDecoder.putStringPref(RuntimeEnvironment.getApplication(), "USER_EMAIL", email);
        // The order is keyed by its uuid, the same value the push carries as orderId and the tap
        // intent must pass on as ORDER_ID. Check-in is thirty days from now, so the order lies
        // ahead.
        server.state.orders.put("ord-7", JsonParser.parseString("{\"id\":100888,\"uuid\":\"ord-7\",\"number\":\"1100888\",\"email\":\""
                + email + "\",\"createdAt\":\"2025-01-10T10:00:00+03:00\",\"status\":1,\"paidAmount\":0,\"totalPrice\":90000,"
                + "\"adults\":2,\"upsells\":{},\"invoices\":[],\"payments\":[],\"documents\":[],\"tickets\":[],\"touristDocuments\":[],"
                + "\"tour\":{\"checkInDate\":\"" + LocalDate.now().plusDays(30) + "\",\"nights\":7,\"hotel\":{\"id\":5,"
                + "\"name\":\"Sunrise Garden Hotel\",\"category\":4},\"country\":{\"id\":1,\"name\":\"Турция\"},"
                + "\"resort\":{\"id\":2,\"name\":\"Анталья\"}}}").getAsJsonObject());

        // setupService creates the service through its lifecycle, and onMessageReceived is called
        // directly, with no Firebase connection involved.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("type", "11").addData("orderId", "ord-7").addData("email", email)
                .addData("title", "Заказ оплачен").addData("text", "Ваш заказ 1100888 оплачен").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 11, the push's type value, so the test expects the
        // type to serve as the notification id.
        Notification notification = Shadows.shadowOf(manager).getNotification(11);
        assertNotNull(notification);
        assertEquals("Заказ оплачен", Shadows.shadowOf(notification).getContentTitle().toString());
        // getSavedIntent recovers the intent wrapped in the PendingIntent, which is what a tap
        // would launch.
        Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("ord-7", tap.getStringExtra("ORDER_ID"));

        // ProgramRun.follow returns the activity that MainActivity starts next. It must be
        // OrdersActivity and must still carry the order id.
        Activity orders = ProgramRun.follow(ProgramRun.start(MainActivity.class, tap));
        assertEquals(OrdersActivity.class, orders.getClass());
        assertEquals("ord-7", orders.getIntent().getStringExtra("ORDER_ID"));
        List<String> texts = ProgramRun.texts(orders);
        assertTrue(texts.toString(), texts.contains("Sunrise Garden Hotel"));
    }

    /** A push of the analytics SDK (its "uniqueKey") is posted by the SDK's handler alone, not again as an app push. */
    @Test
    public void sdkPushIsShownOnce() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("uniqueKey", "mb-1").addData("clickUrl", "https://zalrorio.ru/hotels/search?id=3")
                .addData("title", "Скидки").addData("message", "Отели со скидкой").addData("type", "3").addData("text", "Отели").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Counting every notification, not just one id, catches a push posted twice. The single
        // notification must open MainActivity with the key under "uniq_push_key".
        List<Notification> shown = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Intent tap = Shadows.shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("mb-1", tap.getStringExtra("uniq_push_key"));
    }
}
