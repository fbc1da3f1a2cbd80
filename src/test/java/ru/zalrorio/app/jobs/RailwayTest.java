package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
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
import ru.zalrorio.app.modules.checkout.activities.RailwayCheckoutActivity;
import ru.zalrorio.app.modules.tours.activities.TourDetailsActivity;

/**
 * J13: a hotel's railway tour opens on its page with the server's trains; "book" reserves it on the server for the
 * buyer and opens its checkout at the page's price.
 */
@RunWith(RobolectricTestRunner.class)
public class RailwayTest {

    @Test
    public void aRailwayTourShowsItsTrainsAndBooks() throws Exception {
        StubServer server = ProgramRun.server();
        SimpleDateFormat day = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        Date from = new Date(System.currentTimeMillis() + 30L * 86400000);
        // the hotel page's tour list (HotelFragment.buildToursUrl, serpType 2), read by the program's parser
        String url = server.baseUrl() + "/api/v12/getTours/?key=YOUR_API_KEY&hotelId=1304&dateFrom=" + day.format(from)
                + "&dateTo=" + day.format(new Date(from.getTime() + 7L * 86400000))
                + "&nightsFrom=7&nightsTo=7&adults=2&kids=0&departureCity=1&serpType=2";
        String reply;
        try (InputStream in = new URL(url).openStream()) {
            reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Tour tour = (Tour) ResponseParser.parseTours(reply).get(0);

        City moscow = new City();
        moscow.setId(1);
        moscow.setName("Москва");
        TourCriteria criteria = new TourCriteria();
        criteria.setCity(moscow);
        criteria.setCountry(new Country(76, "Россия"));
        criteria.setAdultCount(2);
        criteria.setCheckinDateRangeFrom(from);
        criteria.setCheckinDateRangeTo(new Date(from.getTime() + 7L * 86400000));
        criteria.setNightRangeFrom(7);
        criteria.setNightRangeTo(7);
        Hotel hotel = new Hotel();
        hotel.setId(1304);
        hotel.setName("Anapa Golden Sands");
        hotel.country = new Country(76, "Россия");
        hotel.resort = new Resort();
        hotel.resort.resortId = 232;
        hotel.resort.resortName = "Анапа";
        ArrayList<Tour> tours = new ArrayList<>();
        tours.add(tour);
        // as HotelFragment.openRailwayTourDetail opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TourDetailsActivity.class)
                .putExtra("HOTEL", hotel).putExtra("TOUR_CRITERIA", criteria).putExtra("SERP_TYPE", 2)
                .putParcelableArrayListExtra("TOURS", tours);
        TourDetailsActivity page = ProgramRun.start(TourDetailsActivity.class, intent);
        ProgramRun.idle();

        List<String> shown = ProgramRun.texts(page);
        assertTrue(shown.toString(), shown.contains("Anapa Golden Sands"));
        // the server's trains: its route there and back, from the departure city's station
        assertTrue(shown.toString(), shown.contains("Анапа — Москва") && shown.contains("Казанский вокзал"));

        View root = page.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.email_field)).setText("rail.user@mail.example");
        ((EditText) root.findViewById(R.id.phone_field)).setText("+7 900 123-45-67");
        ((CheckBox) root.findViewById(R.id.terms_check_box)).setChecked(true);
        ((CheckBox) root.findViewById(R.id.personal_data_check_box)).setChecked(true);
        int quotes = server.state.quotes.size();
        assertTrue(root.findViewById(R.id.book_button_view).performClick());
        ProgramRun.idle();

        assertEquals(quotes + 1, server.state.quotes.size());
        JsonObject quote = AddOnsTest.quoteOf(server, "rail.user@mail.example");
        assertEquals(tour.getIdentity(), quote.get("identity").getAsString());
        String total = ((TextView) root.findViewById(R.id.total_price_view)).getText().toString();
        Activity checkout = ProgramRun.follow(page);
        assertNotNull("no checkout", checkout);
        assertTrue(checkout instanceof RailwayCheckoutActivity);
        String texts = String.join("\n", ProgramRun.texts(checkout));
        assertTrue(texts, texts.contains("Anapa Golden Sands") && texts.contains("Оплатить " + total));
    }
}
