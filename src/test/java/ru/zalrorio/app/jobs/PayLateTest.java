package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import app.advert.ApiUrls;
import app.dialogs.ConciergeDialog;
import app.dialogs.PaylateInfoDialog;
import app.dialogs.PriceChangeDialog;
import app.dialogs.PriceChangedDialog;
import app.parsing.ResponseParser;
import backend.Data;
import backend.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.modules.checkout.activities.OrderActivity;
import ru.zalrorio.app.widgets.EditTextWithError;

/**
 * J12: on the order's checkout the buyer chooses PayLate and pays: the server opens the order's instalment
 * application, the checkout polls its status and opens the lender's page for that order.
 */
@RunWith(RobolectricTestRunner.class)
public class PayLateTest {

    @Test
    public void payLateOpensTheLendersApplicationForTheOrder() throws Exception {
        StubServer server = ProgramRun.server();
        Intent intent = orderCheckout(server, "pay.late@mail.example");
        String orderUuid = ((Tour) intent.getParcelableExtra("TOUR")).note;
        OrderActivity page = payLate(intent, "pay.late@mail.example");

        JsonObject paylate = server.state.orders.get(orderUuid).getAsJsonObject("paylate");
        assertNotNull("no PayLate application", paylate);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull("nothing opened", opened);
        assertEquals(paylate.get("redirectLink").getAsString(), String.valueOf(opened.getData()));
    }

    /**
     * An order that was paid meanwhile (its invoice closed) takes no change of its add-ons: the server refuses the
     * visa add-on's change that the pay step makes, the checkout says the visa state was not changed, and no PayLate
     * application is made or opened.
     */
    @Test
    public void aRefusedVisaAddOnStopsThePayment() throws Exception {
        StubServer server = ProgramRun.server();
        Intent intent = orderCheckout(server, "paid.before@mail.example");
        JsonObject order = server.state.orders.get(((Tour) intent.getParcelableExtra("TOUR")).note);
        for (JsonElement invoice : order.getAsJsonArray("invoices")) {
            invoice.getAsJsonObject().addProperty("state", "paid");
        }
        order.addProperty("paidAmount", order.get("totalPrice").getAsInt());
        OrderActivity page = payLate(intent, "paid.before@mail.example");

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(error);
        assertTrue(String.valueOf(shadowOf(error).getMessage()),
                String.valueOf(shadowOf(error).getMessage()).startsWith("Возникла ошибка. Состояние виз не было изменено"));
        assertNull(order.get("paylate"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /**
     * The pay button of an order's checkout whose offer was loaded more than ten minutes ago asks to refresh it;
     * the dialog's button pays the order. An order that was paid meanwhile is refused by the server: the checkout
     * shows that the payment failed and stays open.
     */
    @Test
    public void aRefusedOrderPaymentIsShownAsAFailedPayment() throws Exception {
        StubServer server = ProgramRun.server();
        Intent intent = orderCheckout(server, "paid.already@mail.example");
        Tour tour = intent.getParcelableExtra("TOUR");
        tour.updatedTime = System.currentTimeMillis() - 11 * 60 * 1000L;
        ((Order) intent.getParcelableExtra("ORDER ")).orderId = tour.note;
        JsonObject order = server.state.orders.get(tour.note);
        for (JsonElement invoice : order.getAsJsonArray("invoices")) {
            invoice.getAsJsonObject().addProperty("state", "paid");
        }
        order.addProperty("paidAmount", order.get("totalPrice").getAsInt());
        OrderActivity page = ProgramRun.start(OrderActivity.class, intent);
        View root = page.getWindow().getDecorView();
        ((EditTextWithError) root.findViewById(R.id.email_field)).setText("paid.already@mail.example");
        ((EditTextWithError) root.findViewById(R.id.phone_field)).setText("+79161234567");

        assertTrue(root.findViewById(R.id.fare_text).performClick());
        ProgramRun.idle();
        PriceChangedDialog refresh = (PriceChangedDialog) page.getSupportFragmentManager().findFragmentByTag("Actualisation");
        assertNotNull("no refresh dialog", refresh);
        assertTrue(refresh.getView().findViewById(R.id.review_positive_button).performClick());
        ProgramRun.idle();

        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("ErrorPayement"));
        assertFalse(page.isFinishing());
    }

    /**
     * The tour's price rose on the server by 3000 while the checkout stood open: the reply to the payment that the
     * refresh dialog sends carries the new price, and the checkout shows the rise instead of paying.
     */
    @Test
    public void aPriceChangedSinceTheCheckoutOpenedIsShownInsteadOfPaying() throws Exception {
        StubServer server = ProgramRun.server();
        Intent intent = orderCheckout(server, "price.rose@mail.example");
        Tour tour = intent.getParcelableExtra("TOUR");
        tour.updatedTime = System.currentTimeMillis() - 11 * 60 * 1000L;
        ((Order) intent.getParcelableExtra("ORDER ")).orderId = tour.note;
        JsonObject order = server.state.orders.get(tour.note);
        OrderActivity page = ProgramRun.start(OrderActivity.class, intent);
        View root = page.getWindow().getDecorView();
        ((EditTextWithError) root.findViewById(R.id.email_field)).setText("price.rose@mail.example");
        ((EditTextWithError) root.findViewById(R.id.phone_field)).setText("+79161234567");
        // the tour's price rises on the server by 3000 while the checkout stands open
        JsonObject quote = server.state.quotes.get(tour.operatorName);
        quote.addProperty("basePrice", quote.get("basePrice").getAsInt() + 3000);

        assertTrue(root.findViewById(R.id.fare_text).performClick());
        ProgramRun.idle();
        PriceChangedDialog refresh = (PriceChangedDialog) page.getSupportFragmentManager().findFragmentByTag("Actualisation");
        assertNotNull("no refresh dialog", refresh);
        assertTrue(refresh.getView().findViewById(R.id.review_positive_button).performClick());
        ProgramRun.idle();

        PriceChangeDialog change = (PriceChangeDialog) page.getSupportFragmentManager().findFragmentByTag("PriceChange");
        assertNotNull("the price change is not shown", change);
        assertEquals(3000, change.priceChangeValue);
        assertEquals("Цена тура  повысилась", String.valueOf(change.priceChangeView.getText()));
        assertEquals(0, order.getAsJsonArray("payments").size());
        assertNull(page.getSupportFragmentManager().findFragmentByTag("ErrorPayement"));
    }

    /** The checkout of a quote's order made with that e-mail, as CheckQuoteActivity opens it while it is not paid. */
    private static Intent orderCheckout(StubServer server, String email) throws Exception {
        Data.Criteria criteria = new Data.Criteria();
        criteria.city = 1;
        criteria.adults = 1;
        criteria.hotels.add(1001);
        criteria.dateFrom = Data.today().plusDays(30);
        criteria.dateTo = Data.today().plusDays(37);
        Data.Offer offer = server.data.search(criteria).stream().filter(o -> !o.hotelOnly).findFirst().get();
        // the quote and its order, as the checkout left them before CheckQuoteActivity sent the buyer on
        String quoteUuid = post(server, "createQuote", "identity=" + URLEncoder.encode(offer.identity(), "UTF-8")
                + "&customer[email]=" + URLEncoder.encode(email, "UTF-8") + "&customer[phone]=%2B79161234567&paymentType=1")
                .get("uuid").getAsString();
        post(server, "createOrder", "uuid=" + quoteUuid + "&touristDocuments[0][firstName]=IVAN&touristDocuments[0][lastName]="
                + "PETROV&touristDocuments[0][birthday]=01.01.1990&touristDocuments[0][serialNumber]=4510123456");
        String orderUuid = server.state.quotes.get(quoteUuid).get("orderUuid").getAsString();

        String reply;
        try (InputStream in = new URL(ApiUrls.CHECKOUT_TOUR + "&uuid=" + quoteUuid).openStream()) {
            reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Tour tour = (Tour) ResponseParser.parseResponse(reply, ApiUrls.CHECKOUT_TOUR);
        tour.operatorName = quoteUuid;
        tour.remark = tour.note = orderUuid;
        Hotel hotel = tour.getHotelOrNew();
        hotel.resort = tour.getResortOrNew();
        hotel.country = tour.getCountryOrNew();
        TourCriteria search = new TourCriteria();
        search.country = hotel.country;
        Order order = new Order();
        order.tour = tour;
        order.isSplitPayment = true;
        // as CheckQuoteActivity opens the checkout of an order that is not paid yet
        return new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("HOTEL", hotel).putExtra("TOUR", tour).putExtra("IS_B_VERSION", true)
                .putExtra("TOUR_CRITERIA", search).putExtra("ORDER ", order)
                .putExtra("PREPAY_INFO", order.firstPaymentDefinition);
    }

    /** Opens that checkout, and the buyer chooses PayLate and pays, declining the concierge offered first. */
    private static OrderActivity payLate(Intent intent, String email) throws Exception {
        OrderActivity page = ProgramRun.start(OrderActivity.class, intent);
        View root = page.getWindow().getDecorView();
        ((EditTextWithError) root.findViewById(R.id.email_field)).setText(email);
        ((EditTextWithError) root.findViewById(R.id.phone_field)).setText("+79161234567");

        assertTrue(root.findViewById(R.id.medical_insurance_block).performClick());
        assertTrue(root.findViewById(R.id.fare_text).performClick());
        ProgramRun.idle();
        PaylateInfoDialog info = (PaylateInfoDialog) page.getSupportFragmentManager().findFragmentByTag("paylate");
        assertNotNull("no PayLate info", info);
        assertTrue(info.payNowButton.performClick());
        ProgramRun.idle();
        // the concierge upsell comes first; the buyer declines it
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConciergeDialog) assertTrue(((ConciergeDialog) f).cancelButton.performClick());
        }
        ProgramRun.idle();
        return page;
    }

    /** Posts a checkout form to the server's /api/v13/METHOD/ and returns the reply's data. */
    private static JsonObject post(StubServer server, String method, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/v13/" + method + "/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
        }
    }
}
