package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import app.filter3.TourFlightsFilterDialog;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.modules.tours.activities.HotelSearchToursActivity;

/**
 * J07: a found hotel's tour opens its tour page, which asks the server for the tour's flights (getTourRoutes) and
 * offers them; the user picks the last one and chooses it, and the page shows that flight at the price the server gave.
 */
@RunWith(RobolectricTestRunner.class)
public class TourFlightsTest {

    @Test
    public void pickingAnotherFlightShowsItOnTheTourPage() throws Exception {
        ProgramRun.server();
        Hotel hotel = new Hotel();
        hotel.setId(1001);
        hotel.setName("Aurora Garden Hotel");
        hotel.country = new Country(92, "Турция");
        hotel.resort = new Resort(201, "Анталья");
        // as SerpFragment.openHotel opens a found hotel; a tour row opens its page (HotelFragment.openTourDetails)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelSearchToursActivity.class)
                .putExtra("HOTEL", hotel).putExtra("TOUR_CRITERIA", HotelCardTest.searchCriteria())
                .putExtra("ACTIVITY_TITLE", hotel.getName());
        HotelSearchToursActivity hotelPage = ProgramRun.start(HotelSearchToursActivity.class, intent);
        ListView tours = hotelPage.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.hotel_page_tours);
        assertTrue(tours.getAdapter().getView(0, null, tours).performClick());
        Activity page = ProgramRun.follow(hotelPage);
        assertNotNull("no tour page", page);

        // the page opens its flight choice with every flight of the server's reply
        FragmentManager fm = ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager();
        TourFlightsFilterDialog flights = (TourFlightsFilterDialog) fm.findFragmentByTag("flightsDialog");
        assertNotNull("no flight choice", flights);
        ListAdapter routes = flights.routesList.getAdapter();
        assertTrue("the server offers several flights: " + routes.getCount(), routes.getCount() > 1);
        int last = routes.getCount() - 1;
        Route picked = (Route) routes.getItem(last);
        android.view.View row = routes.getView(last, null, flights.routesList);
        String offered = ((TextView) row.findViewById(R.id.title_text)).getText().toString(); // "Выбрать этот перелет за N ₽"
        assertTrue(row.performClick());
        ProgramRun.idle();
        DialogFragment detail = (DialogFragment) fm.findFragmentByTag("FlightDetail");
        assertNotNull("no flight details", detail);
        assertTrue(detail.getView().findViewById(R.id.flight_rules_block).performClick());
        ProgramRun.idle();

        // the page shows the chosen flight and the tour's price with it, as its row offered it
        List<String> shown = ProgramRun.texts(page);
        String price = ((TextView) page.findViewById(R.id.extraNightLayout)).getText().toString();
        assertTrue(price + " / " + offered, offered.endsWith(" за " + price));
        assertTrue(shown.toString(), String.join("\n", shown).contains(picked.outboundLegs.get(0).flightNumber));
    }
}
