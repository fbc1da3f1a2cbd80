package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.lifecycle.ViewModelProvider;
import backend.Data;
import app.payment2.PaymentSheet;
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
        Data.Criteria criteria = new Data.Criteria();
        criteria.city = 1;
        criteria.hotels.add(1001);
        criteria.dateFrom = Data.today().plusDays(30);
        criteria.dateTo = Data.today().plusDays(37);
        Data.Offer offer = server.data.search(criteria).stream().filter(o -> !o.hotelOnly).findFirst().get();
        String uuid = createQuote(server, "identity=" + URLEncoder.encode(offer.identity(), "UTF-8")
                + "&customer[email]=anna.booking%40mail.example&customer[phone]=%2B79161234567&paymentType=1");
        JsonObject quote = server.state.quotes.get(uuid);
        assertNotNull(quote);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KCheckoutActivity.class)
                .putExtra("checkout_quote_uuid", uuid);
        KCheckoutActivity activity = ProgramRun.start(KCheckoutActivity.class, intent);
        List<String> texts = ProgramRun.texts(activity);

        assertTrue(texts.toString(), texts.contains("Оформление заказа"));
        assertTrue(texts.toString(), texts.contains("Оплата тура"));
        TourProductQuoteViewModel vm = new ViewModelProvider(activity).get(TourProductQuoteViewModel.class);
        assertNotNull("quote not loaded", vm.getCurrentTour());
        assertEquals(uuid, vm.getCurrentTour().getUuid());
        assertEquals(offer.hotel.name(), vm.getCurrentTour().getProduct().getHotel().getName());
        assertTrue(vm.getCurrentTour().getPrice() > 0);

        // "Оплата тура" actualizes the quote with the server and hands the pay on to the payment step, which asks for
        // its payment sheet.
        JsonObject stored = server.state.quotes.get(uuid);
        stored.addProperty("actualizedAt", "2000-01-01T00:00:00+03:00");
        assertTrue(ProgramRun.click(activity, "Оплата тура"));
        assertNotEquals("quote not actualized", "2000-01-01T00:00:00+03:00", stored.get("actualizedAt").getAsString());
        assertEquals(CheckoutStep.Payment, vm.getCheckoutStep());
        assertFalse(vm.getState().getValue().getPaymentInProgress());
        assertEquals(List.of(PaymentSheet.INSTANCE), vm.getPaymentController().getState().getValue().getBottomSheetStack());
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
            return reply.getAsJsonObject("data").get("uuid").getAsString();
        }
    }
}
