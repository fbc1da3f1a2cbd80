package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import app.booking.TouristFormBase;
import app.parsing.ResponseParser;
import backend.StubServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.modules.checkout.activities.CheckQuoteActivity;
import ru.zalrorio.app.modules.checkout.activities.OrderActivity;
import ru.zalrorio.app.modules.checkout.activities.RailwayCheckoutActivity;
import ru.zalrorio.app.modules.tours.activities.TourDetailsActivity;

/**
 * J08: once the railway checkout's quote has its order, the quote check asks the server for the quote's status,
 * waiting meanwhile, and hands the order that is still to be paid on to its checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckQuoteTest {

    @Test
    public void theQuoteCheckOpensTheCheckoutOfTheQuotesOrder() throws Exception {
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
        // the railway tour page as HotelFragment.openRailwayTourDetail opens it; the user books and gets the checkout
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TourDetailsActivity.class)
                .putExtra("HOTEL", hotel).putExtra("TOUR_CRITERIA", criteria).putExtra("SERP_TYPE", 2)
                .putParcelableArrayListExtra("TOURS", tours);
        TourDetailsActivity page = ProgramRun.start(TourDetailsActivity.class, intent);
        View root = page.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.email_field)).setText("check.quote@mail.example");
        ((EditText) root.findViewById(R.id.phone_field)).setText("+7 900 123-45-67");
        ((CheckBox) root.findViewById(R.id.terms_check_box)).setChecked(true);
        ((CheckBox) root.findViewById(R.id.personal_data_check_box)).setChecked(true);
        root.findViewById(R.id.book_button_view).performClick();
        ProgramRun.idle();
        RailwayCheckoutActivity checkout = (RailwayCheckoutActivity) ProgramRun.follow(page);
        TouristFormBase form = checkout.contentFragment.controller;
        String quoteUuid = server.state.quotes.values().stream()
                .filter(q -> "check.quote@mail.example".equals(q.getAsJsonObject("customer").get("email").getAsString()))
                .findFirst().get().get("uuid").getAsString();
        assertEquals(quoteUuid, form.tour.operatorName);

        // the pay step's request (BackClicked.onTouristsChanged: makePayment with the quote and the travellers)
        // makes the quote's order on the server
        post(server, "/api/v4/payment/makePayment/", "uuid=" + quoteUuid + "&paymentType=1"
                + "&touristDocuments[0][firstName]=IVAN&touristDocuments[0][lastName]=PETROV"
                + "&touristDocuments[0][birthday]=01.01.1990&touristDocuments[0][serialNumber]=4510123456"
                + "&touristDocuments[1][firstName]=ANNA&touristDocuments[1][lastName]=PETROVA"
                + "&touristDocuments[1][birthday]=02.02.1991&touristDocuments[1][serialNumber]=4510654321");
        String orderUuid = server.state.quotes.get(quoteUuid).get("orderUuid").getAsString();
        assertNotNull(server.state.orders.get(orderUuid));

        // as the checkout opens the quote check for that order
        Intent check = new Intent(checkout, CheckQuoteActivity.class).putExtra("TOUR", form.tour)
                .putExtra("TOUR_CRITERIA", form.criteria).putExtra("HOTEL", form.hotel).putExtra("ORDER_UUID", orderUuid);
        CheckQuoteActivity quoteCheck = Robolectric.buildActivity(CheckQuoteActivity.class, check).setup().get();
        assertTrue(ProgramRun.texts(quoteCheck).toString(), ProgramRun.texts(quoteCheck).contains("Проверяем наличие тура"));
        ProgramRun.idle();

        Intent next = shadowOf(quoteCheck).getNextStartedActivity();
        assertNotNull("no order checkout: " + ProgramRun.texts(quoteCheck), next);
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        Order order = next.getParcelableExtra("ORDER ");
        assertEquals(orderUuid, order.orderId);
        Tour tour = next.getParcelableExtra("TOUR");
        assertEquals(quoteUuid, tour.operatorName);
        assertEquals(orderUuid, tour.note);
        assertTrue(quoteCheck.isFinishing());
        assertTrue(ProgramRun.start(OrderActivity.class, next) instanceof OrderActivity);
    }

    /** Posts a form to the server's PATH. */
    private static void post(StubServer server, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
    }
}
