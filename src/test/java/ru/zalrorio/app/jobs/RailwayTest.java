/*
 * Opens a railway tour's page against the stub server, checks the trains it shows, fills in the
 * buyer's contacts and agreements, and books. The booking is checked on both sides. The server
 * gains one quote for the buyer's e-mail carrying the tour's identity. The checkout screen that
 * follows shows the hotel and a pay button with the page's total.
 */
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
import backend.StubServer;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Tour;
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
        Intent intent = AddOnsTest.railwayTourPage(server, 1304, "Anapa Golden Sands", 232, "Анапа");
        Tour tour = intent.<Tour>getParcelableArrayListExtra("TOURS").get(0);
        TourDetailsActivity page = ProgramRun.start(TourDetailsActivity.class, intent);
        ProgramRun.idle();

        // The page's visible texts, read once after idling, must hold both the hotel name and the
        // train route.
        List<String> shown = ProgramRun.texts(page);
        assertTrue(shown.toString(), shown.contains("Anapa Golden Sands"));
        // the server's trains: its route there and back, from the departure city's station
        assertTrue(shown.toString(), shown.contains("Анапа — Москва") && shown.contains("Казанский вокзал"));

        View root = page.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.email_field)).setText("rail.user@mail.example");
        ((EditText) root.findViewById(R.id.phone_field)).setText("+7 900 123-45-67");
        ((CheckBox) root.findViewById(R.id.terms_check_box)).setChecked(true);
        ((CheckBox) root.findViewById(R.id.personal_data_check_box)).setChecked(true);
        // Counting quotes before the click lets the check after it prove that booking added
        // exactly one.
        int quotes = server.state.quotes.size();
        assertTrue(root.findViewById(R.id.book_button_view).performClick());
        ProgramRun.idle();

        assertEquals(quotes + 1, server.state.quotes.size());
        JsonObject quote = AddOnsTest.quoteOf(server, "rail.user@mail.example");
        assertEquals(tour.getIdentity(), quote.get("identity").getAsString());
        // The total is read from the page before leaving it, so the checkout's pay label is
        // compared with what the buyer was shown.
        String total = ((TextView) root.findViewById(R.id.total_price_view)).getText().toString();
        // A null result here means no further screen was opened, which the next line reports as
        // "no checkout".
        Activity checkout = ProgramRun.follow(page);
        assertNotNull("no checkout", checkout);
        assertTrue(checkout instanceof RailwayCheckoutActivity);
        String texts = String.join("\n", ProgramRun.texts(checkout));
        assertTrue(texts, texts.contains("Anapa Golden Sands") && texts.contains("Оплатить " + total));
    }
}
