/*
 * Reaches the order checkout as a buyer would, then drives the first tourist form's document and
 * nationality rows. openOrderCheckout books a railway tour, posts a two-tourist payment to the
 * stub server, runs the quote check for the new order and starts the activity it launches. choose
 * taps a row, drains the looper and fetches the chooser by its fragment tag. The test checks each
 * chooser's title, the country list, and that a pick is shown and preselected.
 */
package app.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.dialogs.VariantsDialogFragment;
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
import ru.zalrorio.app.R;
import ru.zalrorio.app.jobs.AddOnsTest;
import ru.zalrorio.app.modules.checkout.activities.CheckQuoteActivity;
import ru.zalrorio.app.modules.checkout.activities.OrderActivity;
import ru.zalrorio.app.modules.checkout.activities.RailwayCheckoutActivity;

/**
 * J08: the order checkout's tourist forms (TouristFormPresenter2, item_tourist_form), reached as CheckQuoteTest
 * reaches them: each form's nationality and document rows open their choosers (DocumentChoiceListener) with the
 * row's label, and a picked nationality is what the row shows and preselects next time.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTouristChoosersTest {

    @Test
    public void theRowsOpenTheirChoosersAndAPickedNationalityIsShownAndPreselected() throws Exception {
        OrderActivity page = openOrderCheckout("order.choosers@mail.example");
        TouristFormPresenter2 presenter = page.contentFragment.getPresenter();
        View first = presenter.touristViews.get(0);

        VariantsDialogFragment types = choose(page, first.findViewById(R.id.russia_copy));
        assertEquals("Тип паспорта", types.title);
        types.dismiss();
        // Letting the dismissal finish frees the shared tag, so the next lookup finds the country
        // chooser and not this one.
        ProgramRun.idle();

        View row = first.findViewById(R.id.foreign_copy);
        VariantsDialogFragment countries = choose(page, row);
        assertEquals("Национальность", countries.title);
        assertEquals(presenter.countryNames, countries.variants);
        // The last entry is picked; with five names that is position 4, passed below as both
        // position and id.
        int pick = countries.variants.size() - 1;
        countries.listView.performItemClick(null, pick, pick);
        ProgramRun.idle();
        // the row's label (2131363966, the one the request and the number rule read) shows the pick
        assertEquals(countries.variants.get(pick), ((TextView) row.findViewById(R.id.edtPatronymic)).getText().toString());
        // Reopening the row must start from the same position, so the stored pick drives the
        // preselection.
        assertEquals(pick, choose(page, row).position);
    }

    /**
     * Fails the test if tapping the row showed no chooser under the tag that both choosers share.
     */
    static VariantsDialogFragment choose(OrderActivity page, View row) {
        row.performClick();
        ProgramRun.idle();
        VariantsDialogFragment chooser = (VariantsDialogFragment) page.getSupportFragmentManager().findFragmentByTag("ChoiseVariant");
        assertNotNull(chooser);
        return chooser;
    }

    /** The order checkout as CheckQuoteTest opens it: a railway tour's order, handed on by the quote check. */
    static OrderActivity openOrderCheckout(String email) throws Exception {
        StubServer server = ProgramRun.server();
        RailwayCheckoutActivity checkout = (RailwayCheckoutActivity) AddOnsTest.bookRailwayTour(server, email);
        TouristFormBase form = checkout.contentFragment.controller;
        // operatorName is used here as the quote's uuid, the key under which the stub server keeps
        // quotes.
        String quoteUuid = form.tour.operatorName;
        // Posting makePayment directly with both tourists' documents makes the server record an
        // order uuid on the quote, which is read next.
        post(server, "/api/v4/payment/makePayment/", "uuid=" + quoteUuid + "&paymentType=1"
                + "&touristDocuments[0][firstName]=IVAN&touristDocuments[0][lastName]=PETROV"
                + "&touristDocuments[0][birthday]=01.01.1990&touristDocuments[0][serialNumber]=4510123456"
                + "&touristDocuments[1][firstName]=ANNA&touristDocuments[1][lastName]=PETROVA"
                + "&touristDocuments[1][birthday]=02.02.1991&touristDocuments[1][serialNumber]=4510654321");
        String orderUuid = server.state.quotes.get(quoteUuid).get("orderUuid").getAsString();
        // The quote check gets the tour, criteria and hotel the form held, plus the new order's
        // uuid.
        Intent check = new Intent(checkout, CheckQuoteActivity.class).putExtra("TOUR", form.tour)
                .putExtra("TOUR_CRITERIA", form.criteria).putExtra("HOTEL", form.hotel).putExtra("ORDER_UUID", orderUuid);
        CheckQuoteActivity quoteCheck = Robolectric.buildActivity(CheckQuoteActivity.class, check).setup().get();
        ProgramRun.idle();
        // The order page is whatever activity the quote check launched once the looper ran.
        return ProgramRun.start(OrderActivity.class, shadowOf(quoteCheck).getNextStartedActivity());
    }

    /**
     * Sends the url-encoded body as a POST and reads the reply to its end before returning.
     */
    static void post(StubServer server, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a refused post fails the test here.
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
    }
}
