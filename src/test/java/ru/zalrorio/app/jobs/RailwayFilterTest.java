/*
 * Drives a railway tour's page under Robolectric against the stub server. It opens the trains
 * dialog, reaches the filter through the dialog's reset button, picks one departure station and
 * applies it. The expected train names are rebuilt from the routes the server itself stored, so
 * the check follows the data set rather than fixed names. The texts helper walks the list's rows
 * and gathers the words a user would see.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.filter3.RailwaysFilterFragment;
import app.filter3.TicketFilterDialog;
import backend.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.modules.tours.activities.TourDetailsActivity;

/** J13: the railway filter narrows the tour's trains to the server's routes from the departure station picked. */
@RunWith(RobolectricTestRunner.class)
public class RailwayFilterTest {

    @Test
    public void theFilterListsOnlyTheRoutesFromThePickedStation() throws Exception {
        StubServer server = ProgramRun.server();
        // The tour comes from the intent the helper builds, so its identity matches the key of the
        // server's stored tour read further down.
        Intent intent = AddOnsTest.railwayTourPage(server, 1301, "Sochi Riviera Park", 231, "Сочи");
        Tour tour = intent.<Tour>getParcelableArrayListExtra("TOURS").get(0);
        TourDetailsActivity page = ProgramRun.start(TourDetailsActivity.class, intent);

        // the user opens the tour's trains, then their filters
        assertTrue(page.findViewById(R.id.route_selector_row).performClick());
        // Fragment transactions are not applied at once, so the dialog is looked up by tag only
        // after idling.
        ProgramRun.idle();
        TicketFilterDialog trains = (TicketFilterDialog) page.getSupportFragmentManager().findFragmentByTag("railwaysDialog");
        // Four trains before filtering, against two after, shows that the filter removes rows
        // rather than the list simply holding two.
        assertEquals(4, trains.recyclerView.getAdapter().getItemCount());
        assertTrue(trains.rootView.findViewById(R.id.reset_button).performClick());
        ProgramRun.idle();
        RailwaysFilterFragment filter = (RailwaysFilterFragment) page.getSupportFragmentManager().findFragmentByTag("filters");

        // picks the departure station there, and applies
        String station = "Курский вокзал";
        // Each row of the outbound station list is checked by its name text, and only a matching
        // row is clicked. If no row matches, nothing is clicked and the count check below fails.
        for (int i = 0; i < filter.outboundFromContainer.getChildCount(); i++) {
            View row = filter.outboundFromContainer.getChildAt(i);
            if (station.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                assertTrue(row.findViewById(R.id.rowContainer).performClick());
            }
        }
        ProgramRun.idle();
        // The button text counts the matching tickets before they are applied: two, the same
        // number the server's routes give below.
        assertEquals("Показать 2 билета", filter.ticketsCountText.getText().toString());
        assertTrue(filter.applyButton.performClick());
        ProgramRun.idle();

        // the list holds the server's routes whose train there leaves from that station, and no other
        JsonObject served = server.state.tours.get(tour.getIdentity());
        List<String> expected = new ArrayList<>();
        for (JsonElement e : served.getAsJsonArray("routes")) {
            JsonObject there = e.getAsJsonObject().getAsJsonObject("there").getAsJsonArray("legs").get(0).getAsJsonObject();
            if (station.equals(there.getAsJsonObject("departureStation").get("name").getAsString())) {
                expected.add(there.get("trainName").getAsString());
            }
        }
        // Checking that the data set itself has two such routes keeps the list comparison
        // meaningful; with none, an empty list would match too.
        assertEquals(2, expected.size());
        RecyclerView list = trains.recyclerView;
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        // Only attached children are walked, so the texts cover the rows laid out on screen, not
        // every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts(list.getChildAt(i), shown);
        }
        // A train name shows in its row with a trailing comma and space, so the expected entry is
        // built the same way. The second check names a train that must have been filtered out.
        assertTrue(shown.toString(), shown.contains(expected.get(0) + ", ") && shown.contains(station));
        assertTrue(shown.toString(), !shown.contains("Москва — Адлер, "));
    }

    /**
     * Collects visible TextView texts depth-first. Visibility is tested only on TextViews, so the
     * children of a hidden group are still visited.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
