package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import app.parsing.ResponseParser;
import backend.StubServer;
import com.google.gson.JsonElement;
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
import ru.zalrorio.app.modules.tours.activities.TourDetailsActivity;

/** J13: the railway checkout shows the trains there and back that the reservation on the server holds. */
@RunWith(RobolectricTestRunner.class)
public class RailwayCheckoutTest {

    @Test
    public void theCheckoutShowsTheReservedTrainsThereAndBack() throws Exception {
        StubServer server = ProgramRun.server();
        SimpleDateFormat day = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        Date from = new Date(System.currentTimeMillis() + 30L * 86400000);
        Date to = new Date(from.getTime() + 7L * 86400000);
        String reply;
        try (InputStream in = new URL(server.baseUrl() + "/api/v12/getTours/?key=YOUR_API_KEY&hotelId=1304&dateFrom="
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
        hotel.setId(1304);
        hotel.setName("Anapa Golden Sands");
        hotel.country = new Country(76, "Россия");
        hotel.resort = new Resort();
        hotel.resort.resortId = 232;
        hotel.resort.resortName = "Анапа";
        // as HotelFragment.openRailwayTourDetail opens the tour page; then the user books
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TourDetailsActivity.class)
                .putExtra("HOTEL", hotel).putExtra("TOUR_CRITERIA", criteria).putExtra("SERP_TYPE", 2)
                .putParcelableArrayListExtra("TOURS", tours);
        TourDetailsActivity page = ProgramRun.start(TourDetailsActivity.class, intent);
        View root = page.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.email_field)).setText("legs.user@mail.example");
        ((EditText) root.findViewById(R.id.phone_field)).setText("+7 900 123-45-67");
        ((CheckBox) root.findViewById(R.id.terms_check_box)).setChecked(true);
        ((CheckBox) root.findViewById(R.id.personal_data_check_box)).setChecked(true);
        root.findViewById(R.id.book_button_view).performClick();
        ProgramRun.idle();
        JsonObject quote = server.state.quotes.values().stream()
                .filter(q -> "legs.user@mail.example".equals(q.getAsJsonObject("customer").get("email").getAsString()))
                .findFirst().get();
        Activity checkout = ProgramRun.follow(page);
        List<String> shown = ProgramRun.texts(checkout);

        // the reserved tour's route (its only one): each train there, then back, with its times and stations
        JsonObject route = quote.getAsJsonObject("tour").getAsJsonArray("routes").get(0).getAsJsonObject();
        int at = 0;
        for (String way : new String[]{"there", "back"}) {
            for (JsonElement e : route.getAsJsonObject(way).getAsJsonArray("legs")) {
                JsonObject leg = e.getAsJsonObject();
                for (String text : new String[]{leg.get("trainName").getAsString() + ", ",
                        leg.get("departureDate").getAsString().substring(11, 16),
                        leg.getAsJsonObject("departureStation").get("name").getAsString(),
                        leg.get("arrivalDate").getAsString().substring(11, 16),
                        leg.getAsJsonObject("arrivalStation").get("name").getAsString()}) {
                    int i = shown.subList(at, shown.size()).indexOf(text);
                    assertTrue(way + ": " + text + " in " + shown, i >= 0);
                    at += i + 1;
                }
            }
        }
    }
}
