/*
 * Delivers data messages straight to the messaging service's onMessageReceived through Robolectric
 * and inspects what follows: the notifications posted, found through the shadow
 * NotificationManager, the intent each notification's content PendingIntent holds, and the shared
 * preferences written. Notifications are looked up by id, and the tests expect that id to equal
 * the push type (2, 3, 5, 10) or 999 for a chat reply. The first test checks counters built up
 * over several pushes, so its steps must run in their order.
 */
package ru.zalrorio.app.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import app.prefs.AbstractUntypedDecoder;
import com.google.firebase.messaging.RemoteMessage;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.modules.main.activities.MainActivity;
import ru.zalrorio.app.modules.tours.activities.CheckLotteryActivity;

/** J22: what each app push type posts and what a tap on it opens with which extras (MyFirebaseMessagingService). */
@RunWith(RobolectricTestRunner.class)
public class PushTypeRulesTest {
    private static final Context APP = RuntimeEnvironment.getApplication();

    /**
     * The arguments alternate key and value; each call builds a fresh service, so anything carried
     * between pushes lives in preferences or in the notification manager.
     */
    private static void receive(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("app@fcm");
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message.build());
    }

    private static ShadowNotificationManager notifications() {
        return Shadows.shadowOf((NotificationManager) APP.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * The intent saved in the content PendingIntent is the one a tap on the notification would
     * start.
     */
    private static Intent tap(Notification notification) {
        return Shadows.shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void countryTextAndLotteryPushes() {
        // Of the two ids in countryIDs only the first, 92, reaches COUNTRY_ID; the badge value 2
        // is stored under SOLMERIA_COUNT.
        receive("type", "2", "text", "Туры в Турцию", "countryIDs", "[92,5]", "badge", "2");
        Notification country = notifications().getNotification(2);
        assertEquals("Tour Search", Shadows.shadowOf(country).getContentTitle().toString());
        assertEquals(MainActivity.class.getName(), tap(country).getComponent().getClassName());
        assertEquals(92, tap(country).getIntExtra("COUNTRY_ID", 0));
        assertTrue(AbstractUntypedDecoder.getLongPref(APP, "PUSH_LAST_TIME") > 0);
        assertEquals(2, AbstractUntypedDecoder.getIntPref(APP, "SOLMERIA_COUNT"));

        receive("type", "3", "text", "Скидки до 30%");
        assertEquals("Скидки до 30%", tap(notifications().getNotification(3)).getStringExtra("MESSAGE"));
        receive("type", "5", "text", "Розыгрыш путёвки");
        assertEquals(CheckLotteryActivity.class.getName(), tap(notifications().getNotification(5)).getComponent().getClassName());

        // A tour push (types 6 to 9) and a push without text post nothing, though both are counted.
        receive("type", "7", "text", "Отель", "hotelId", "1001");
        // A push with no text at all, as the earlier comment describes.
        receive("type", "1", "uuid", "w1");
        // Three notifications are left, types 2, 3 and 5; PUSH_COUNT below is 5 because all five
        // pushes so far were counted, the two that posted nothing included.
        assertEquals(3, notifications().size());
        assertNull(notifications().getNotification(7));
        assertNull(notifications().getNotification(1));
        assertEquals(5, APP.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE).getInt("PUSH_COUNT", 0));

        // A receiver key sends the message down the chat branch even though type 3 and a text are
        // present: it is posted under 999 with its own title, and the count grows from 3 to 4.
        receive("receiver", "intercom_sdk", "body", "Ответ менеджера", "type", "3", "text", "x");
        Notification chat = notifications().getNotification(999);
        assertEquals("Новое сообщение", Shadows.shadowOf(chat).getContentTitle().toString());
        assertEquals(999, tap(chat).getIntExtra("TYPE", 0));
        assertEquals(4, notifications().size());
    }

    @Test
    public void criteriaPushCarriesItsSearch() throws Exception {
        // A start date 20 days ahead keeps the criteria in the future, so the notification is
        // posted.
        LocalDate from = LocalDate.now().plusDays(20);
        receive("type", "10", "text", "Подобрали туры", "fromCity", "1", "toCountry", "92", "dateFrom", from.toString(),
                "dateTo", from.plusDays(3).toString(), "nightFrom", "7", "nightTo", "10", "adults", "2", "kids", "1",
                "priceFrom", "200000", "priceTo", "100000", "toCity", "[12,34]", "meal", "[2,5]");
        TourCriteria criteria = tap(notifications().getNotification(10)).getParcelableExtra("TOUR_CRITERIA");
        assertEquals(1, criteria.getFromCity().id);
        assertEquals(92L, criteria.country.countryId);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(from.toString(), day.format(criteria.getDateFrom()));
        assertEquals(from.plusDays(3).toString(), day.format(criteria.getDateTo()));
        assertEquals(7, criteria.getNightFrom());
        assertEquals(10, criteria.getNightTo());
        assertEquals(2, criteria.adults);
        assertEquals(1, criteria.getKids());
        // A price range whose start lies above its end is reset to the whole range.
        assertEquals(0, criteria.getPriceFrom());
        // With priceFrom 200000 above priceTo 100000, the range becomes 0 to 1500000, the full
        // range in this test.
        assertEquals(1500000, criteria.getPriceTo());
        assertEquals(2, criteria.getResorts().size());
        // The toCity ids become resorts in their given order, so the second resort's id is 34.
        assertEquals(34L, ((Resort) criteria.getResorts().get(1)).resortId);
        assertEquals(java.util.Arrays.asList(2, 5), criteria.getMeals());

        // Criteria whose dates have passed are not shown.
        ((NotificationManager) APP.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // With 2020 dates the criteria lie in the past; after cancelAll cleared the earlier
        // notification, a size of 0 shows that nothing new was posted.
        receive("type", "10", "text", "Старый поиск", "dateFrom", "2020-01-01", "dateTo", "2020-01-05", "priceFrom", "1000", "priceTo", "5000");
        assertEquals(0, notifications().size());
        // A consistent price range is kept.
        receive("type", "10", "text", "Поиск", "priceFrom", "1000", "priceTo", "5000");
        // A push with no dates is still posted, and its range, whose start lies below its end, is
        // left as sent.
        TourCriteria kept = tap(notifications().getNotification(10)).getParcelableExtra("TOUR_CRITERIA");
        assertEquals(1000, kept.getPriceFrom());
        assertEquals(5000, kept.getPriceTo());
    }
}
