/*
 * Checks the step that follows the railway checkout. A railway tour is booked through AddOnsTest's
 * helpers, and the quote's uuid is found by the buyer's e-mail. makePayment is then posted
 * straight to the server so that the quote gets its order. CheckQuoteActivity is built with the
 * extras the checkout passes for that order, and the test expects it to start OrderActivity with
 * the order and a tour that carries both uuids, and then to finish.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.booking.TouristFormBase;
import backend.StubServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.modules.checkout.activities.CheckQuoteActivity;
import ru.zalrorio.app.modules.checkout.activities.OrderActivity;
import ru.zalrorio.app.modules.checkout.activities.RailwayCheckoutActivity;

/**
 * J08: once the railway checkout's quote has its order, the quote check asks the server for the quote's status,
 * waiting meanwhile, and hands the order that is still to be paid on to its checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckQuoteTest {

    @Test
    public void theQuoteCheckOpensTheCheckoutOfTheQuotesOrder() throws Exception {
        StubServer server = ProgramRun.server();
        // The cast holds only while booking the railway tour opens RailwayCheckoutActivity.
        RailwayCheckoutActivity checkout = (RailwayCheckoutActivity) AddOnsTest.bookRailwayTour(server, "check.quote@mail.example");
        TouristFormBase form = checkout.contentFragment.controller;
        String quoteUuid = AddOnsTest.quoteOf(server, "check.quote@mail.example").get("uuid").getAsString();
        // The checkout's tour stores the quote uuid in its operatorName field; the handed-on tour
        // must keep it, with the order uuid added in note.
        assertEquals(quoteUuid, form.tour.operatorName);

        // the pay step's request (BackClicked.onTouristsChanged: makePayment with the quote and the travellers)
        // makes the quote's order on the server
        post(server, "/api/v4/payment/makePayment/", "uuid=" + quoteUuid + "&paymentType=1"
                + "&touristDocuments[0][firstName]=IVAN&touristDocuments[0][lastName]=PETROV"
                + "&touristDocuments[0][birthday]=01.01.1990&touristDocuments[0][serialNumber]=4510123456"
                + "&touristDocuments[1][firstName]=ANNA&touristDocuments[1][lastName]=PETROVA"
                + "&touristDocuments[1][birthday]=02.02.1991&touristDocuments[1][serialNumber]=4510654321");
        // getAsString throws when makePayment left no orderUuid, which fails the test here.
        String orderUuid = server.state.quotes.get(quoteUuid).get("orderUuid").getAsString();
        assertNotNull(server.state.orders.get(orderUuid));

        // as the checkout opens the quote check for that order
        Intent check = new Intent(checkout, CheckQuoteActivity.class).putExtra("TOUR", form.tour)
                .putExtra("TOUR_CRITERIA", form.criteria).putExtra("HOTEL", form.hotel).putExtra("ORDER_UUID", orderUuid);
        // setup() runs create, start and resume, and the waiting text is checked before idling,
        // that is, while the status request is still pending.
        CheckQuoteActivity quoteCheck = Robolectric.buildActivity(CheckQuoteActivity.class, check).setup().get();
        assertTrue(ProgramRun.texts(quoteCheck).toString(), ProgramRun.texts(quoteCheck).contains("Проверяем наличие тура"));
        // Lets the status request finish so the activity can act on the reply.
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
        // The handed-on intent must also start OrderActivity without throwing.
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
        // The reply is read and thrown away; getInputStream throws on an HTTP error status, so a
        // refused post fails the test.
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
    }
}
