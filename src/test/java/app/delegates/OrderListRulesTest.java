/*
 * Builds one LKOrder at a time, renders it through OrderListAdapter.getView inside a started
 * OrdersActivity, and checks the texts and visibilities of the row. The payment lines follow the
 * paid flag and the amounts, and the status and action pair follows statusCode together with paid.
 * The edit button starts a hotel search whose criteria are taken from the order. JUnit makes a new
 * instance for each test, so every test gets its own adapter, and host() gives it a context and an
 * empty list. row() appends to that list, so a row's position is the number of rows built before
 * it in the same test.
 */
package app.delegates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.LKOrder;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.modules.tours.activities.HotelSearchToursActivity;
import ru.zalrorio.app.screens.orders.list.OrdersActivity;

/** J15: what a row of "My orders" shows for the order's payment and status, and where its button leads. */
@RunWith(RobolectricTestRunner.class)
public class OrderListRulesTest {

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000 = 86 400 000), used to place dates relative to
     * now.
     */
    private static final long DAY = 86400000L;
    private final OrderListAdapter adapter = new OrderListAdapter();

    /**
     * Runs before each test, because getView needs a context to inflate rows and row() needs a
     * list to append to.
     */
    @Before
    public void host() {
        // The same activity is later read through its shadow to see which activity the edit button
        // started.
        adapter.context = ProgramRun.start(OrdersActivity.class, null);
        adapter.orders = new ArrayList();
    }

    /**
     * The total is stored in passengerCount, which the unpaid row shows as its price. The paid
     * flag and paidAmount decide the "Оплачено" lines.
     */
    private View row(int status, boolean paid, int paidAmount, int total) {
        LKOrder order = new LKOrder();
        order.statusCode = status;
        order.paid = paid;
        order.paidAmount = paidAmount;
        order.passengerCount = total;
        // All three dates share one Date 40 days ahead. The availability test replaces checkIn
        // afterwards with a date in the past.
        order.createdAt = order.checkIn = order.checkOut = new Date(System.currentTimeMillis() + 40 * DAY);
        order.note = "";
        // The row count of 7 is what the search in the last test asserts as "7-7 nights".
        order.roomCount = 7;
        order.hotel = new Hotel();
        order.hotel.resort = new Resort(2L, "Анталья");
        order.hotel.country = new Country(1L, "Турция");
        adapter.orders.add(order);
        // No convertView is given, so a fresh row is inflated for the order just added at the end
        // of the list.
        return adapter.getView(adapter.orders.size() - 1, null, null);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Joining the state and action text with " / " lets one assertion report both expected and
     * both actual values.
     */
    private static void assertStatus(View row, String status, String action) {
        assertEquals(status + " / " + action, text(row, R.id.li_order_button_desc) + " / " + text(row, R.id.li_order_button_text));
    }

    @Test
    public void paymentLinesFollowWhatIsPaid() {
        View unpaid = row(1, false, 0, 154000);
        assertEquals("К оплате", text(unpaid, R.id.li_order_payment_text));
        assertEquals(String.format("%,d руб.", 154000), text(unpaid, R.id.li_order_price_text));
        assertEquals(View.GONE, unpaid.findViewById(R.id.li_order_last_payment_block).getVisibility());

        // The deadline is set on the order at index 1 (the unpaid row is index 0) after its row
        // was built. getView is then called again with the old row as convertView so the row is
        // rebound with cancelDate.
        Date deadline = new Date(System.currentTimeMillis() + 20 * DAY);
        View part = row(18, true, 50000, 154000);
        ((LKOrder) adapter.orders.get(1)).cancelDate = deadline;
        part = adapter.getView(1, part, null);
        assertEquals("Оплачено", text(part, R.id.li_order_payment_text));
        assertEquals(String.format("%,d руб.", 50000), text(part, R.id.li_order_price_text));
        assertEquals(String.format("из %,d руб.", 154000), text(part, R.id.li_order_last_payment_price));
        // The expected date is formatted with SimpleDateFormat in the default time zone, for
        // example 20 days ahead as dd.MM.yyyy.
        assertEquals("Внести доплату до " + new SimpleDateFormat("dd.MM.yyyy").format(deadline) + " включительно",
                text(part, R.id.li_order_last_payment_date));
        assertEquals(View.VISIBLE, part.findViewById(R.id.li_order_last_payment_block).getVisibility());

        // A fully paid order (154 000 of 154 000) hides the extra-payment block.
        assertEquals(View.GONE, row(13, true, 154000, 154000).findViewById(R.id.li_order_last_payment_block).getVisibility());
    }

    @Test
    public void eachStatusShowsItsStateAndAction() {
        assertStatus(row(1, false, 0, 154000), "В работе", "Детали заказа");
        assertStatus(row(13, true, 154000, 154000), "Подтверждён", "Детали заказа");
        assertStatus(row(18, true, 154000, 154000), "Ожидаем подтверждения", "Детали заказа");
        assertStatus(row(31, true, 154000, 154000), "Путешествие состоялось", "Детали заказа");
        assertStatus(row(7, false, 0, 154000), "Переподбор", "Детали заказа");
        // Cancelled at the customer's request: a paid order keeps its details, an unpaid one offers the tour again.
        assertStatus(row(17, true, 154000, 154000), "Неактуальный", "Детали заказа");
        assertStatus(row(17, false, 0, 154000), "Неактуальный", "Проверить наличие");
    }

    @Test
    public void checkAvailabilitySearchesTheHotelAgain() {
        View row = row(12, false, 0, 154000);
        LKOrder order = (LKOrder) adapter.orders.get(0);
        // checkIn is changed after the row was built, yet the search uses the moved date, so the
        // click reads the order at click time.
        order.checkIn = new Date(System.currentTimeMillis() - 5 * DAY);
        row.findViewById(R.id.button_edit_order).performClick();

        Intent search = Shadows.shadowOf(adapter.context).getNextStartedActivity();
        assertEquals(HotelSearchToursActivity.class.getName(), search.getComponent().getClassName());
        TourCriteria criteria = search.getParcelableExtra("TOUR_CRITERIA");
        // No adults on the order: two are searched; a check-in already past moves two weeks ahead; the order's nights.
        assertEquals("2 adults, 7-7 nights", criteria.adults + " adults, " + criteria.minNights + "-" + criteria.maxNights + " nights");
        // The bound (13, 14] days allows for the time that passes between the click and this line.
        // A dateFrom 14 days after the click reads as just under 14 days here.
        long ahead = criteria.dateFrom.getTime() - System.currentTimeMillis();
        assertTrue(String.valueOf(ahead), ahead > 13 * DAY && ahead <= 14 * DAY);
    }
}
