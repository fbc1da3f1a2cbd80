/*
 * End-to-end checks of the tour checkout against the stub server. Each test creates a quote by
 * posting a booking form to createQuote for a tour offer found on the server. It then starts
 * KCheckoutActivity with only the quote's uuid in its intent and inspects the activity's
 * TourProductQuoteViewModel and its payment controller. Results are read back from the server's
 * in-memory quotes and orders maps, keyed by uuid. quoteWithTourists also saves one tourist
 * document per adult, so only quotes built by it can turn into an order when the pay button is
 * clicked.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.lifecycle.ViewModelProvider;
import backend.Data;
import ancillary.CreditOption;
import ancillary.PaymentOption;
import app.payment2.CheckoutViewModel;
import app.payment2.PaymentSheet;
import app.payment2.PaymentTypeSelected;
import app.travel.model.ForeignTravelPassport;
import backend.StubServer;
import checkout.CheckoutStep;
import checkout.TourProductQuoteViewModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.feature_search.presentation.screens.checkout.KCheckoutActivity;

/**
 * J08: the tour page's booking request makes a quote on the server (createQuote, with the buyer's contacts), and the
 * program opens its tour checkout for that quote the way CheckoutScreens.launchCheckout builds the intent.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    @Test
    public void theCheckoutLoadsTheQuoteTheTourPageMade() throws Exception {
        StubServer server = ProgramRun.server();
        // Search criteria that match the server's own data: departure city 1, hotel 1001, check-in
        // from 30 to 37 days after today.
        Data.Criteria criteria = new Data.Criteria();
        criteria.city = 1;
        criteria.hotels.add(1001);
        criteria.dateFrom = Data.today().plusDays(30);
        criteria.dateTo = Data.today().plusDays(37);
        // Hotel-only offers are skipped so the quote is for a full tour; get() throws if the
        // search finds none, which fails the test before any screen is opened.
        Data.Offer offer = server.data.search(criteria).stream().filter(o -> !o.hotelOnly).findFirst().get();
        // The identity is URL-encoded, and the e-mail's @ and the phone's + are sent as %40 and
        // %2B, because a raw + in a form body is read as a space.
        String uuid = createQuote(server, "identity=" + URLEncoder.encode(offer.identity(), "UTF-8")
                + "&customer[email]=anna.booking%40mail.example&customer[phone]=%2B79161234567&paymentType=1");
        JsonObject quote = server.state.quotes.get(uuid);
        assertNotNull(quote);

        // The checkout receives nothing but the quote uuid, so everything it shows has to come
        // from loading that quote from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KCheckoutActivity.class)
                .putExtra("checkout_quote_uuid", uuid);
        KCheckoutActivity activity = ProgramRun.start(KCheckoutActivity.class, intent);
        List<String> texts = ProgramRun.texts(activity);

        assertTrue(texts.toString(), texts.contains("Оформление заказа"));
        assertTrue(texts.toString(), texts.contains("Оплата тура"));
        // ViewModelProvider scoped to the activity returns the same instance the activity already
        // created, so this reads the state the screen built rather than a new, empty model.
        TourProductQuoteViewModel vm = new ViewModelProvider(activity).get(TourProductQuoteViewModel.class);
        assertNotNull("quote not loaded", vm.getCurrentTour());
        assertEquals(uuid, vm.getCurrentTour().getUuid());
        assertEquals(offer.hotel.name(), vm.getCurrentTour().getProduct().getHotel().getName());
        assertTrue(vm.getCurrentTour().getPrice() > 0);

        // "Оплата тура" actualizes the quote with the server and hands the pay on to the payment step; the quote has
        // no tourists yet, so no order is made and the step asks for its payment sheet again.
        JsonObject stored = server.state.quotes.get(uuid);
        // The stored timestamp is replaced with a fixed old value so the check below can tell
        // whether the click made the server actualize the quote again.
        stored.addProperty("actualizedAt", "2000-01-01T00:00:00+03:00");
        assertTrue(ProgramRun.click(activity, "Оплата тура"));
        assertNotEquals("quote not actualized", "2000-01-01T00:00:00+03:00", stored.get("actualizedAt").getAsString());
        // With no tourists saved, the flow stops at the payment step: nothing is in progress and
        // only the payment sheet is on the bottom-sheet stack.
        assertEquals(CheckoutStep.Payment, vm.getCheckoutStep());
        assertFalse(vm.getState().getValue().getPaymentInProgress());
        assertEquals(List.of(PaymentSheet.INSTANCE), vm.getPaymentController().getState().getValue().getBottomSheetStack());
        assertTrue("an order without tourists", !stored.has("orderUuid") || stored.get("orderUuid").isJsonNull());
    }

    @Test
    public void payOrdersTheQuoteForTheBuyerAndItsTourists() throws Exception {
        StubServer server = ProgramRun.server();
        String uuid = quoteWithTourists(server);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KCheckoutActivity.class)
                .putExtra("checkout_quote_uuid", uuid);
        KCheckoutActivity activity = ProgramRun.start(KCheckoutActivity.class, intent);
        TourProductQuoteViewModel vm = new ViewModelProvider(activity).get(TourProductQuoteViewModel.class);
        // the loaded quote's payment data reach the payment step
        assertEquals(uuid, vm.getPaymentController().getProductId());
        assertFalse(vm.getPaymentController().getPaymentTypeConfigs().isEmpty());
        assertNotNull(vm.getPaymentController().getState().getValue().getSelectedPaymentType());
        assertEquals("anna.booking@mail.example", vm.getPaymentController().getEmail());
        // PETROVAA is the last name quoteWithTourists builds for tourist 0: PETROVA plus the
        // character 'A' + 0.
        assertEquals("PETROVAA", ((ForeignTravelPassport) vm.getPaymentController().getTraveler()).getLastName());

        assertTrue(ProgramRun.click(activity, "Оплата тура"));
        JsonObject stored = server.state.quotes.get(uuid);
        // The order is linked through the quote's orderUuid field; the message prints the stored
        // quote when that field is missing or null.
        assertTrue("no order for the quote: " + stored, stored.has("orderUuid") && !stored.get("orderUuid").isJsonNull());
        JsonObject order = server.state.orders.get(stored.get("orderUuid").getAsString());
        assertEquals(uuid, order.get("quoteUuid").getAsString());
        assertEquals("anna.booking@mail.example", order.get("email").getAsString());
    }

    /**
     * J12 on this checkout: the buyer picks PayLate and pays; the order made for the quote gets its instalment
     * application on the server, and the checkout opens the lender's page the server gave for it.
     */
    @Test
    public void payLateOpensTheLendersPageTheServerGave() throws Exception {
        StubServer server = ProgramRun.server();
        String uuid = quoteWithTourists(server);
        KCheckoutActivity activity = ProgramRun.start(KCheckoutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KCheckoutActivity.class).putExtra("checkout_quote_uuid", uuid));
        CheckoutViewModel payment = new ViewModelProvider(activity).get(TourProductQuoteViewModel.class).getPaymentController();
        // The first CreditOption among the offered payment types is taken; orElse(null) lets the
        // assertion below list the offered types when none is found.
        PaymentOption payLate = payment.getState().getValue().getPaymentTypes().stream()
                .filter(o -> o instanceof CreditOption).findFirst().orElse(null);
        assertNotNull("PayLate not offered: " + payment.getState().getValue().getPaymentTypes(), payLate);
        // The choice goes through the same view event the screen sends, so the controller's own
        // state handling runs.
        payment.handleViewEvent(new PaymentTypeSelected(payLate));

        assertTrue(ProgramRun.click(activity, "Оплата тура"));
        // Lets the async order and instalment requests finish before the server state is read.
        ProgramRun.idle();
        JsonObject stored = server.state.quotes.get(uuid);
        assertTrue("no order for the quote: " + stored, stored.has("orderUuid") && !stored.get("orderUuid").isJsonNull());
        JsonObject paylate = server.state.orders.get(stored.get("orderUuid").getAsString()).getAsJsonObject("paylate");
        assertNotNull("no PayLate application", paylate);
        // getNextStartedActivity takes the next started intent off Robolectric's queue; it has to
        // be a VIEW intent whose data is exactly the redirectLink the server stored in the order's
        // paylate object.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened", opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(paylate.get("redirectLink").getAsString(), String.valueOf(opened.getData()));
    }

    /** A quote made for the buyer whose tourists were given before (a resumed checkout): adults' foreign passports. */
    private static String quoteWithTourists(StubServer server) throws Exception {
        Data.Criteria criteria = new Data.Criteria();
        criteria.city = 1;
        criteria.hotels.add(1001);
        criteria.dateFrom = Data.today().plusDays(30);
        criteria.dateTo = Data.today().plusDays(37);
        Data.Offer offer = server.data.search(criteria).stream().filter(o -> !o.hotelOnly).findFirst().get();
        String uuid = createQuote(server, "identity=" + URLEncoder.encode(offer.identity(), "UTF-8")
                + "&customer[email]=anna.booking%40mail.example&customer[phone]=%2B79161234567&paymentType=1");
        // The form names the quote by uuid, then appends one indexed touristDocuments group per
        // adult, so the number of documents always equals the quote's adults count.
        StringBuilder tourists = new StringBuilder("uuid=" + uuid);
        int count = server.state.quotes.get(uuid).get("adults").getAsInt();
        for (int i = 0; i < count; i++) {
            String t = "&touristDocuments[" + i + "]";
            // For i = 1 the fields read as touristDocuments[1][lastName]=PETROVAB and serialNumber
            // 751234561, so each tourist gets a distinct name and number.
            tourists.append(t).append("[type]=foreign_passport").append(t).append("[firstName]=ANNA").append(t)
                    .append("[lastName]=PETROVA" + (char) ('A' + i)).append(t).append("[serialNumber]=75123456" + i)
                    .append(t).append("[birthday]=1990-05-1" + i).append(t).append("[sex]=female").append(t)
                    .append("[nationality]=RU").append(t).append("[issueExpireDate]=2035-01-01");
        }
        // The reply is not checked here; the tests that use this quote look at the stored quote
        // and order instead.
        post(server, "/api/v13/saveQuoteTourists/", tourists.toString());
        return uuid;
    }

    /**
     * Posts a form-encoded body and parses the reply as a JSON object; getInputStream throws on an
     * HTTP error status, which fails the calling test.
     */
    private static JsonObject post(StubServer server, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Posts the tour page's booking form to the server's createQuote and returns the new quote's uuid. */
    private static String createQuote(StubServer server, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/v13/createQuote/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // The uuid is read from the reply's data object; if that object or field is missing,
            // this throws instead of returning null.
            return reply.getAsJsonObject("data").get("uuid").getAsString();
        }
    }
}
