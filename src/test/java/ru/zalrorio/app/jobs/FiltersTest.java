/*
 * Opens a hotel's tour page directly with a hand-built intent (hotel 1001, Moscow to Turkey
 * criteria) and exercises its two filter sheets. The meal sheet lives in the page fragment's child
 * manager under tag meal, and the filters sheet in the activity's manager under tag filters. Each
 * sheet is opened by a tap, read after idle, and applied through its own button. The tour list is
 * then reread through its adapter. The three helpers walk view trees depth-first: meals collects
 * the meal texts of the list rows, rows collects checkbox labels in layout order, and checkBox
 * finds one checkbox by its label.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.modules.tours.activities.HotelSearchToursActivity;

/** J05: on a found hotel's page the user filters its tours by meal; only the chosen meal's tours stay listed. */
@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

    @Test
    public void mealFilterKeepsOnlyThatMealsTours() {
        ProgramRun.server();
        City moscow = new City();
        moscow.setId(1);
        moscow.setName("Москва");
        TourCriteria criteria = new TourCriteria();
        criteria.setCity(moscow);
        criteria.setCountry(new Country(92, "Турция"));
        criteria.setAdultCount(2);
        // The check-in window runs from 30 to 37 days ahead; 86400000 is the milliseconds in a
        // day. The L suffix keeps 30 * 86400000 = 2 592 000 000 from overflowing int, whose
        // maximum is 2 147 483 647.
        criteria.setCheckinDateRangeFrom(new Date(System.currentTimeMillis() + 30L * 86400000));
        criteria.setCheckinDateRangeTo(new Date(System.currentTimeMillis() + 37L * 86400000));
        criteria.setNightRangeFrom(7);
        criteria.setNightRangeTo(10);
        Hotel hotel = new Hotel();
        hotel.setId(1001);
        hotel.setName("Aurora Garden Hotel");
        // as SerpFragment.openHotel opens a found hotel
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelSearchToursActivity.class)
                .putExtra("HOTEL", hotel).putExtra("TOUR_CRITERIA", criteria).putExtra("ACTIVITY_TITLE", hotel.getName());
        // Starting the activity with this intent builds its page; the first fragment in its
        // manager is taken as the hotel page.
        HotelSearchToursActivity activity = ProgramRun.start(HotelSearchToursActivity.class, intent);
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        ListView tours = page.getView().findViewById(R.id.hotel_page_tours);
        // More than one meal must be listed first, otherwise the single-meal check below would
        // pass without the filter doing anything.
        assertTrue("several meals before the filter: " + meals(tours), meals(tours).size() > 1);

        assertTrue(page.getView().findViewById(R.id.hotel_page_meals).performClick());
        ProgramRun.idle();
        // Only the page's child fragment manager is searched for the meal sheet; a null result
        // fails with the message below.
        DialogFragment sheet = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("meal");
        assertNotNull("no meal filter", sheet);
        // the meals are offered in the program's rank (SortComparator 9 by meal id: 1 before 2 before 5)
        assertEquals(List.of("Всё включено", "Завтрак", "Завтрак+ужин"), rows(sheet.getView(), new ArrayList<>()));
        // Tick one meal, then apply. The list and the button label are read only after idle has
        // let the sheet's choice reach the page.
        checkBox(sheet.getView(), "Всё включено").performClick();
        assertTrue(sheet.getView().findViewById(R.id.apply).performClick());
        ProgramRun.idle();

        // The same ListView is reread, so this checks that its adapter now yields only the chosen
        // meal. The meals button then shows the count of chosen meals in brackets, here 1.
        assertEquals(Set.of("Всё включено"), meals(tours));
        assertEquals("Питание (1)", ((TextView) page.getView().findViewById(R.id.hotel_page_meals)).getText().toString());

        // the filter sheet (availability, best price, tour type) hands its choice back to the page
        assertTrue(page.getView().findViewById(R.id.hotel_page_filters).performClick());
        ProgramRun.idle();
        // Unlike the meal sheet, this sheet is looked up in the activity's fragment manager.
        DialogFragment filters = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("filters");
        assertTrue(filters.getView().findViewById(R.id.bestPriceRow).performClick());
        assertTrue(filters.getView().findViewById(R.id.applyFilters).performClick());
        ProgramRun.idle();
        // After best price is applied, the filters button label is expected to gain a trailing
        // bullet.
        assertEquals("Фильтры •", ((TextView) page.getView().findViewById(R.id.hotel_page_filters)).getText().toString());
    }

    /** The meals of the rows the list shows. */
    private static Set<String> meals(ListView list) {
        // A HashSet collapses repeats, so ten tours over two meals give a set of two. Rows without
        // tv_meal are skipped.
        Set<String> out = new HashSet<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView with a null convert view builds a fresh row for each position, whether or
            // not it is on screen.
            TextView meal = adapter.getView(i, null, list).findViewById(R.id.tv_meal);
            if (meal != null) {
                out.add(meal.getText().toString());
            }
        }
        return out;
    }

    /**
     * Fills and returns the caller's list with the label of each CheckBox whose id is textView, in
     * child order, so the result mirrors the sheet's top-to-bottom order.
     */
    private static List<String> rows(View view, List<String> out) {
        // A CheckBox with another id is neither recorded nor descended into.
        if (view instanceof CheckBox && view.getId() == R.id.textView) {
            out.add(((CheckBox) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Returns the first CheckBox, depth-first, whose text equals the given text, or null when none
     * matches. The caller clicks the result directly, so a missing label would end in a
     * NullPointerException.
     */
    private static CheckBox checkBox(View view, String text) {
        if (view instanceof CheckBox && text.equals(((CheckBox) view).getText().toString())) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = checkBox(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
