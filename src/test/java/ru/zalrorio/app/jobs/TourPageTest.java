/*
 * Checks that tapping the first tour on a hotel page opens TourDetailsActivityNew showing that
 * tour's data as the stub server holds it. The page must show the room, meal, nights, check-in day
 * and final price. The tour is found again in server.state by the id the list item carries, so
 * every expected value comes from the server's copy and not from the list.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import backend.StubServer;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.modules.tours.activities.HotelSearcToursActivityNew;
import ru.zalrorio.app.modules.tours.activities.TourDetailsActivityNew;

/** J07: on a found hotel's page the user taps one of its tours; the tour page shows that tour as the server has it. */
@RunWith(RobolectricTestRunner.class)
public class TourPageTest {

    @Test
    public void tappingATourOpensItsPage() throws Exception {
        StubServer server = ProgramRun.server();
        HotelSearcToursActivityNew hotelPage = HotelCardTest.openHotel(1001);
        ListView tours = hotelPage.findViewById(R.id.lv_tours);
        NewTour picked = (NewTour) tours.getAdapter().getItem(0);
        // A null tour id would mean the first row carries no server tour to look up below.
        assertNotNull("no tours on the hotel page", picked.getTourId());

        // performItemClick returns true only when the list has an item click listener.
        assertTrue(tours.performItemClick(null, 0, 0));
        Activity page = ProgramRun.follow(hotelPage);
        assertNotNull(page);
        assertEquals(TourDetailsActivityNew.class, page.getClass());

        // Expected values come from the server's stored tour, keyed by the tapped item's id.
        JsonObject tour = server.state.tours.get(picked.getTourId());
        List<String> shown = ProgramRun.texts(page);
        String text = String.join("\n", shown);
        assertTrue(text, shown.contains(tour.getAsJsonObject("room").get("name").getAsString()));
        assertTrue(text, shown.contains(tour.getAsJsonObject("meal").get("name").getAsString()));
        assertTrue(text, text.contains(tour.get("nights").getAsInt() + " ноч"));
        // The check-in day is reformatted as dd.MM (for example 2024-07-05 becomes 05.07) and must
        // be followed by " (".
        String checkIn = LocalDate.parse(tour.get("checkInDate").getAsString()).format(DateTimeFormatter.ofPattern("dd.MM"));
        assertTrue(text, text.contains(checkIn + " ("));
        // %,d groups digits by the default locale's separator, and the rouble string resource is
        // appended directly after it.
        assertTrue(text, shown.contains(String.format("%,d", tour.get("finalPrice").getAsInt()) + page.getString(R.string.rub_liitle)));
    }
}
