package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import app.parsing.ResponseParser;
import backend.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.modules.tours.activities.TourDetailsActivity;

/**
 * J09: on the railway checkout the user enters a promo code. A code the server does not know is refused with the
 * program's text; a known one is added to the quote on the server, and the pay button shows the price the server
 * worked out.
 */
@RunWith(RobolectricTestRunner.class)
public class AddOnsTest {

    @Test
    public void aCouponOnTheRailwayCheckoutLowersThePriceTheServerComputed() throws Exception {
        StubServer server = ProgramRun.server();
        // the way RailwayTest reaches the checkout: a hotel's railway tour page, booked
        Activity checkout = bookRailwayTour(server, "coupon.user@mail.example");
        JsonObject quote = quoteOf(server, "coupon.user@mail.example");
        View screen = checkout.getWindow().getDecorView();
        EditText promo = screen.findViewById(R.id.promo_code_input);
        TextView pay = screen.findViewById(R.id.service_fee_view);
        int before = Integer.parseInt(pay.getText().toString().replaceAll("[^0-9]", ""));

        // a code the server does not know: refused, the screen says so, the quote keeps no coupon
        promo.setText("NOSUCHCODE");
        screen.findViewById(R.id.promo_apply_button).performClick();
        ProgramRun.idle();
        assertEquals("Неверный промокод", ((TextView) screen.findViewById(R.id.card_icon)).getText().toString());
        assertTrue(quote.get("coupon") == null || quote.get("coupon").isJsonNull());

        // a known one: the server adds it to the quote, and the pay button shows the server's new price
        promo.setText("SUMMER3000");
        screen.findViewById(R.id.promo_apply_button).performClick();
        ProgramRun.idle();
        assertEquals("SUMMER3000", quote.getAsJsonObject("coupon").get("code").getAsString());
        int discount = quote.getAsJsonObject("coupon").get("amount").getAsInt();
        String texts = String.join("\n", ProgramRun.texts(checkout));
        assertTrue(texts, texts.contains(String.format("- %,d руб.", discount)));
        assertTrue(before + " " + pay.getText(), pay.getText().toString().startsWith(String.format("Оплатить %,d", before - discount)));
    }

    /**
     * The way RailwayTest reaches the railway checkout: hotel 1304's railway tour page, booked with that e-mail; the
     * checkout it opens.
     */
    public static Activity bookRailwayTour(StubServer server, String email) throws Exception {
        return bookRailwayTour(railwayTourPage(server, 1304, "Anapa Golden Sands", 232, "Анапа"), email);
    }

    /** The tour page of that intent booked with that e-mail; the checkout it opens. */
    public static Activity bookRailwayTour(Intent intent, String email) throws Exception {
        TourDetailsActivity page = ProgramRun.start(TourDetailsActivity.class, intent);
        View root = page.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.email_field)).setText(email);
        ((EditText) root.findViewById(R.id.phone_field)).setText("+7 900 123-45-67");
        ((CheckBox) root.findViewById(R.id.terms_check_box)).setChecked(true);
        ((CheckBox) root.findViewById(R.id.personal_data_check_box)).setChecked(true);
        root.findViewById(R.id.book_button_view).performClick();
        ProgramRun.idle();
        return ProgramRun.follow(page);
    }

    /** A hotel's railway tour page as HotelFragment.openRailwayTourDetail opens it, the server's first tour in TOURS. */
    public static Intent railwayTourPage(StubServer server, int hotelId, String hotelName, int resortId, String resortName)
            throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        Date from = new Date(System.currentTimeMillis() + 30L * 86400000);
        Date to = new Date(from.getTime() + 7L * 86400000);
        String reply;
        try (InputStream in = new URL(server.baseUrl() + "/api/v12/getTours/?key=YOUR_API_KEY&hotelId=" + hotelId + "&dateFrom="
                + day.format(from) + "&dateTo=" + day.format(to)
                + "&nightsFrom=7&nightsTo=7&adults=2&kids=0&departureCity=1&serpType=2").openStream()) {
            reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        ArrayList<Tour> tours = new ArrayList<>();
        tours.add((Tour) ResponseParser.parseTours(reply).get(0));
        City moscow = new City();
        moscow.setId(1);
        moscow.setName("Москва");
        TourCriteria criteria = new TourCriteria();
        criteria.setCity(moscow);
        criteria.setCountry(new Country(76, "Россия"));
        criteria.setAdultCount(2);
        criteria.setCheckinDateRangeFrom(from);
        criteria.setCheckinDateRangeTo(to);
        criteria.setNightRangeFrom(7);
        criteria.setNightRangeTo(7);
        Hotel hotel = new Hotel();
        hotel.setId(hotelId);
        hotel.setName(hotelName);
        hotel.country = new Country(76, "Россия");
        hotel.resort = new Resort();
        hotel.resort.resortId = resortId;
        hotel.resort.resortName = resortName;
        return new Intent(RuntimeEnvironment.getApplication(), TourDetailsActivity.class)
                .putExtra("HOTEL", hotel).putExtra("TOUR_CRITERIA", criteria).putExtra("SERP_TYPE", 2)
                .putParcelableArrayListExtra("TOURS", tours);
    }

    /** The server's quote booked with that e-mail. */
    static JsonObject quoteOf(StubServer server, String email) {
        return server.state.quotes.values().stream()
                .filter(q -> q.has("customer") && new JsonPrimitive(email).equals(q.getAsJsonObject("customer").get("email")))
                .findFirst().get();
    }
}
