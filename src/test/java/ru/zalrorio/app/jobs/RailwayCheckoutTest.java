package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import app.checkout2.RailwayCheckoutFragment;
import app.dialogs.PaymentFailedDialog;
import app.dialogs.PaymentStatusFragment;
import backend.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.modules.checkout.activities.RailwayCheckoutActivity;
import ru.zalrorio.app.modules.checkout.activities.Secure3DSActivity;
import ru.zalrorio.app.widgets.EditTextWithError;

/**
 * J13: the railway checkout shows the trains there and back that the reservation on the server holds; its card payment
 * (J10) goes to the bank's 3-D Secure page, and a refused one is told.
 */
@RunWith(RobolectricTestRunner.class)
public class RailwayCheckoutTest {

    @Test
    public void theCheckoutShowsTheReservedTrainsThereAndBack() throws Exception {
        StubServer server = ProgramRun.server();
        Activity checkout = AddOnsTest.bookRailwayTour(server, "legs.user@mail.example");
        JsonObject quote = AddOnsTest.quoteOf(server, "legs.user@mail.example");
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

    /**
     * The checkout asks the server what the hotel's country requires of passports. For a country the server does not
     * know the answer is refused: the checkout goes on, and tells no passport requirement.
     */
    @Test
    public void aRefusedCountryInfoLeavesTheCheckoutWithoutAPassportRequirement() throws Exception {
        StubServer server = ProgramRun.server();
        Intent intent = AddOnsTest.railwayTourPage(server, 1304, "Anapa Golden Sands", 232, "Анапа");
        Hotel hotel = intent.getParcelableExtra("HOTEL");
        hotel.country = new Country(9876, "Нигде");
        Activity checkout = AddOnsTest.bookRailwayTour(intent.putExtra("HOTEL", hotel), "nowhere.user@mail.example");

        assertTrue(String.valueOf(checkout), checkout instanceof RailwayCheckoutActivity);
        JsonObject leg = AddOnsTest.quoteOf(server, "nowhere.user@mail.example").getAsJsonObject("tour").getAsJsonArray("routes")
                .get(0).getAsJsonObject().getAsJsonObject("there").getAsJsonArray("legs").get(0).getAsJsonObject();
        String shown = String.join("\n", ProgramRun.texts(checkout));
        assertTrue(shown, shown.contains(leg.get("trainName").getAsString()));
        assertFalse(shown, shown.contains("Срок действия паспорта должен быть"));
    }

    /**
     * J13 -> J10: the buyer pays the railway tour by card. The pay tap makes the order on the server, the card goes to
     * its invoice, and the server's 3-D Secure step opens the bank's page (the server's ACS form) in the program. Once the
     * bank confirms, the order is paid and the checkout's payment status says so.
     */
    @Test
    public void aValidCardOpensTheBanksSecurePageTheServerAskedFor() throws Exception {
        StubServer server = ProgramRun.server();
        RailwayCheckoutActivity checkout = payByCard(server, "railpay.user@mail.example", "12/30");
        JsonObject payment = paymentOf(server, "railpay.user@mail.example");
        assertTrue(String.valueOf(payment), payment != null);

        Intent secure = shadowOf(checkout).peekNextStartedActivity();
        assertTrue(String.valueOf(secure), secure != null
                && Secure3DSActivity.class.getName().equals(secure.getComponent().getClassName()));
        Uri redirect = Uri.parse(secure.getStringExtra("REDIRECT_URL"));
        assertEquals(server.baseUrl() + "/payment/open3ds", redirect.toString().substring(0, redirect.toString().indexOf('?')));
        assertEquals(server.baseUrl() + "/payment/acs/" + payment.get("uuid").getAsString(),
                redirect.getQueryParameter("redirectFormAction"));
        // the bank's page closes when it reaches the address the server settles the payment at
        assertEquals(server.baseUrl() + "/payment/3ds/term/" + payment.get("uuid").getAsString(), secure.getStringExtra("TERM_URL"));

        // the buyer confirms at the bank: its page closes at the TermUrl, where the server settled the order's invoice
        Secure3DSActivity page = (Secure3DSActivity) ProgramRun.follow(checkout);
        WebView web = page.contentFragment.webView;
        shadowOf(web).getWebViewClient().onPageStarted(web, CardPaymentTest.confirmAtTheBank(redirect.toString()), null);
        assertTrue(page.isFinishing());
        JsonObject order = server.state.orders.get(AddOnsTest.quoteOf(server, "railpay.user@mail.example").get("orderUuid").getAsString());
        assertEquals(payment.get("amount").getAsInt(), order.get("paidAmount").getAsInt());

        // back in the checkout, the payment status it polls shows the railway order paid; closing it ends the checkout
        shadowOf(checkout).receiveResult(secure, Activity.RESULT_OK, null);
        View paid = CardPaymentTest.paidShown();
        assertTrue(String.valueOf(paid), paid != null && paid.getVisibility() == View.VISIBLE);
        PaymentStatusFragment status = (PaymentStatusFragment) checkout.getSupportFragmentManager().findFragmentByTag("CheckPayementDialog");
        assertEquals("Спасибо за оплату!", status.titleText.getText().toString());
        status.actionButton.performClick();
        assertTrue(checkout.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).getResultCode());
    }

    /** The server refuses the card (expired): the checkout shows its failed-payment dialog and opens no bank page. */
    @Test
    public void aRefusedCardPaymentShowsTheFailedPaymentDialog() throws Exception {
        StubServer server = ProgramRun.server();
        RailwayCheckoutActivity checkout = payByCard(server, "railpay.expired@mail.example", "01/20");

        assertTrue(checkout.getSupportFragmentManager().findFragmentByTag("ErrorPayement") instanceof PaymentFailedDialog);
        assertEquals(null, shadowOf(checkout).peekNextStartedActivity());
        assertEquals(null, paymentOf(server, "railpay.expired@mail.example"));
        assertFalse(checkout.contentFragment.paymentInProgress);
    }

    /** The railway checkout booked with that e-mail, its two travellers and the card filled in, the pay button tapped. */
    static RailwayCheckoutActivity payByCard(StubServer server, String email, String expiry) throws Exception {
        RailwayCheckoutActivity checkout = (RailwayCheckoutActivity) AddOnsTest.bookRailwayTour(server, email);
        RailwayCheckoutFragment screen = checkout.contentFragment;
        String[][] travellers = {{"Иван", "Петров", "4510123456"}, {"Анна", "Петрова", "4510654321"}};
        for (int i = 0; i < 2; i++) {
            View tourist = screen.controller.touristViews.get(i);
            text(tourist, R.id.first_name_russian, travellers[i][0]);
            text(tourist, R.id.last_name_russian, travellers[i][1]);
            tourist.findViewById(R.id.middle_name_is_absent).performClick();
            text(tourist, R.id.birth_date_russian, "12/04/1990");
            tourist.findViewById(R.id.male).performClick();
            text(tourist, R.id.num_passport, travellers[i][2]);
            text(tourist, R.id.pass_date, "20/05/2010");
        }
        // the card block: number, expiry, CVC and holder, in the fields isFormValid reads
        screen.lastNameInput.setText("4111 1111 1111 1111");
        screen.passportExpiryInput.setText(expiry);
        screen.countryInput.setText("123");
        screen.passportNumberInput.setText("IVAN PETROV");
        ProgramRun.idle();
        screen.getView().findViewById(R.id.docs_row_view).performClick();
        ProgramRun.idle();
        return checkout;
    }

    /** The card payment the server holds for the order of the quote booked with that e-mail (null if none). */
    static JsonObject paymentOf(StubServer server, String email) {
        JsonElement order = AddOnsTest.quoteOf(server, email).get("orderUuid");
        assertTrue("no order", order != null && order.isJsonPrimitive());
        return server.state.payments.values().stream()
                .filter(p -> order.getAsString().equals(p.get("orderUuid").getAsString())).findFirst().orElse(null);
    }

    static void text(View tourist, int field, String value) {
        ((EditTextWithError) tourist.findViewById(field)).setText(value);
        ProgramRun.idle();
    }
}
