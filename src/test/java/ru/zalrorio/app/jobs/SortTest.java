/*
 * Checks that choosing the price-descending sort puts the found hotels in the expected order. The
 * test first works out the expected order from the backend data: it takes the best offer per hotel
 * and sorts by price minus oilTax, highest first. It then opens the results screen and waits for
 * the list to fill. It confirms the default order differs, picks the sort in SortingActivity,
 * hands that screen's result back by hand and compares the list again.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import backend.Data;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.modules.filters.activities.SortingActivity;
import ru.zalrorio.app.modules.tours.activities.SearchToursActivity;

/** J05: on the search results the user picks "most expensive first"; the hotels the server found follow that order. */
@RunWith(RobolectricTestRunner.class)
public class SortTest {

    @Test
    public void priceDownSortOrdersTheFoundHotels() throws Exception {
        // as the search form (SearchFragmentB) starts the results: fixed check-in dates
        TourCriteria criteria = HotelCardTest.searchCriteria();
        // The expected query below copies this range's two dates as dateFrom and dateTo, so the
        // screen must search that same fixed range.
        criteria.setIsCheckInDateFlexible(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchToursActivity.class)
                .putExtra("ACTIVITY_TITLE", "Поиск").putExtra("TOUR_CRITERIA", criteria);

        // These values must match what HotelCardTest.searchCriteria sets; otherwise the expected
        // list belongs to a different search than the screen runs.
        Data.Criteria asked = new Data.Criteria();
        asked.city = 1;
        asked.countries.add(92);
        // Formatting as yyyy-MM-dd turns the criteria's range ends into text that LocalDate.parse
        // reads as the same calendar days.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        asked.dateFrom = LocalDate.parse(day.format(criteria.getCheckinDateRangeFrom()));
        asked.dateTo = LocalDate.parse(day.format(criteria.getCheckinDateRangeTo()));
        asked.nightsFrom = 7;
        asked.nightsTo = 10;
        asked.adults = 2;
        asked.setCounts(0, 0);
        // bestPerHotel keeps one offer per hotel, so each hotel appears once, as in the screen's
        // list.
        List<Data.Offer> best = Data.bestPerHotel(Data.get().search(asked));
        // Offers go highest first by price minus oilTax; equal keys put the higher rating first by
        // negating it. For example, 50000 with oilTax 2000 gives 48000, which comes before 47000
        // with oilTax 0.
        best.sort(Comparator.comparingInt((Data.Offer o) -> o.price - o.oilTax).reversed()
                .thenComparing(o -> -o.hotel.rating()));
        List<String> expected = new ArrayList<>();
        best.forEach(o -> expected.add(o.hotel.name()));
        // With more than two hotels, matching the sorted order after a differing default order
        // means something.
        assertTrue(expected.size() > 2);

        Activity results = ProgramRun.start(SearchToursActivity.class, intent);
        ListView list = results.findViewById(R.id.lv_tours);
        // Results can arrive over several looper passes, so the test idles up to 40 rounds until
        // as many hotels as expected are shown.
        for (int round = 0; round < 40 && shown(list).size() < expected.size(); round++) {
            ProgramRun.idle();
        }
        assertEquals(expected.size(), shown(list).size());
        // If the default order already matched, the final check would pass without any sorting.
        assertNotEquals(expected, shown(list));

        // performClick returns true only if the view has a click listener.
        assertTrue(results.findViewById(R.id.rl_show_sorting).performClick());
        Intent opened = Shadows.shadowOf(results).getNextStartedActivityForResult().intent;
        Activity sorting = ProgramRun.start(SortingActivity.class, opened);
        assertTrue(sorting.findViewById(R.id.ll_price_down).performClick());
        assertTrue(sorting.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(sorting);
        // Robolectric does not carry a result back between activities by itself; passing the same
        // intent lets the results screen match its own request.
        Shadows.shadowOf(results).receiveResult(opened, shadow.getResultCode(), shadow.getResultIntent());
        ProgramRun.idle();

        assertEquals(expected, shown(list));
    }

    /** The names of the hotels the list shows, in order. */
    private static List<String> shown(ListView list) {
        List<String> out = new ArrayList<>();
        // The adapter is checked on every pass, so a list with no adapter yet yields an empty
        // result.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Rows that are not Hotel items are skipped, so the names line up with the expected
            // list.
            if (list.getAdapter().getItem(i) instanceof Hotel) {
                out.add(((Hotel) list.getAdapter().getItem(i)).getName());
            }
        }
        return out;
    }
}
