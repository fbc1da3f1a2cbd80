/*
 * Drives the older search form, MainActivityB, through its picker activities. Each tap records a
 * start-for-result; open launches the recorded intent, tap chooses a list row by the item's
 * getName, and answer returns a finished picker's result to its caller. The test picks Казань,
 * then Турция with all resorts, then captures the intent the search button starts and checks its
 * criteria. From those criteria it rebuilds the stub data set's search, keeps one best offer per
 * hotel, and formats the expected price texts. It then polls the results list until it shows as
 * many hotels and compares the two maps.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import backend.Data;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.modules.search.activities.MainActivityB;
import ru.zalrorio.app.modules.tours.activities.SearchToursActivity;

/** J01/J03 legacy: the older form picks a departure city and a country; the results screen lists the hotels found for them. */
@RunWith(RobolectricTestRunner.class)
public class LegacySearchTest {
    /** Opens the activity the screen started for a result, as the system would. */
    @SuppressWarnings("unchecked")
    private static Activity open(Activity from, Intent[] opened) throws ClassNotFoundException {
        // The intent is stored in opened[0] so the caller can later pass it to answer as the
        // request being replied to.
        opened[0] = Shadows.shadowOf(from).getNextStartedActivityForResult().intent;
        // The activity class is loaded from the intent's component name, so any screen the form
        // starts can be opened; the unchecked cast assumes it is an Activity.
        return ProgramRun.start((Class<Activity>) Class.forName(opened[0].getComponent().getClassName()), opened[0]);
    }

    /** Hands the finished picker's answer back to the screen that opened it. */
    private static void answer(Activity caller, Intent opened, Activity picker) {
        // Only a finishing picker has set its final result, so this is asserted before the result
        // is handed on.
        assertTrue(picker.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(picker);
        Shadows.shadowOf(caller).receiveResult(opened, shadow.getResultCode(), shadow.getResultIntent());
        ProgramRun.idle();
    }

    /** Taps the row whose item has the name. */
    private static void tap(ListView list, Class<?> type, String name) throws Exception {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // getName is called through reflection on items of the given type, so any item class
            // with that method works; items of other types are passed over.
            if (type.isInstance(item) && name.equals(type.getMethod("getName").invoke(item))) {
                // The row view is built with getView and passed with the adapter's item id, as a
                // real tap would pass them.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                ProgramRun.idle();
                return;
            }
        }
        // Reaching the end without a match fails the test and names the missing item.
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void searchStartsFromTheChosenCityAndCountry() throws Exception {
        MainActivityB main = ProgramRun.start(MainActivityB.class, null);

        // Departure city: the picker lists the server's cities, the user takes Казань.
        main.findViewById(R.id.ll_citie_from).performClick();
        Intent[] city = new Intent[1];
        Activity cities = open(main, city);
        // The city list is taken as the first child of the picker's container.
        tap((ListView) ((android.view.ViewGroup) cities.findViewById(R.id.container)).getChildAt(0), City.class, "Казань");
        answer(main, city[0], cities);
        assertEquals("Казань", ((TextView) main.findViewById(R.id.tv_citie_from)).getText().toString());

        // Country: Турция, then all its resorts (the resort picker's "select" with nothing ticked).
        main.findViewById(R.id.rl_to).performClick();
        Intent[] country = new Intent[1];
        Activity countries = open(main, country);
        tap(countries.findViewById(R.id.lv_destination), Country.class, "Турция");
        Intent[] resort = new Intent[1];
        Activity resorts = open(countries, resort);
        // With no resort ticked, select closes the resort picker.
        resorts.findViewById(R.id.rl_select).performClick();
        // The resort picker answers the country picker first, and only then can the country
        // picker, now finished, answer the main form. In the other order, the country picker would
        // not be finishing yet.
        answer(countries, resort[0], resorts);
        answer(main, country[0], countries);
        assertTrue(((TextView) main.findViewById(R.id.tv_to)).getText().toString().startsWith("Турция"));

        // Search: the form starts the results screen with the chosen criteria.
        main.findViewById(R.id.tv_search_tours).performClick();
        Intent search = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SearchToursActivity.class.getName(), search.getComponent().getClassName());
        TourCriteria sent = search.getParcelableExtra("TOUR_CRITERIA");
        // The city id must be 4, the id of the Казань row tapped above; 92 is Турция's id.
        assertEquals(4, sent.getCity().getId());
        assertEquals(92, (int) sent.getCountry().getId());
        assertNotNull(sent.getCheckinDateRangeFrom());

        // Results: once the status poll reports the search done, the list shows each hotel the server finds for the
        // criteria sent, with its lowest price (the tours' "price": without the fuel surcharge).
        Data.Criteria asked = new Data.Criteria();
        asked.city = sent.getCity().getId();
        asked.countries.add((int) sent.getCountry().getId());
        // Resorts, meals and categories are copied as the form sent them. Meals and categories are
        // parsed from their string form, whatever their element type.
        for (Object r : sent.getResorts()) {
            asked.resorts.add((int) ((Resort) r).getId());
        }
        for (Object m : sent.getMeals()) {
            asked.meals.add(Integer.parseInt(String.valueOf(m)));
        }
        for (Object c : sent.getHotelsCategories()) {
            asked.categories.add(Integer.parseInt(String.valueOf(c)));
        }
        // Dates are formatted as yyyy-MM-dd in the default time zone and parsed back as LocalDate,
        // which drops the time of day.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        asked.dateFrom = LocalDate.parse(day.format(sent.getCheckinDateRangeFrom()));
        asked.dateTo = LocalDate.parse(day.format(sent.getCheckinDateRangeTo()));
        asked.nightsFrom = sent.getNightRangeFrom();
        asked.nightsTo = sent.getNightRangeTo();
        asked.adults = sent.getAdultCount();
        // Kids and infants are set together through setCounts.
        asked.setCounts(sent.getKidsCount(), sent.getInfantsCount());
        Map<String, String> expected = new LinkedHashMap<>();
        // bestPerHotel keeps one offer per hotel, and the LinkedHashMap keeps that order. The
        // price is formatted with the default locale's grouping, e.g. 85300 minus an oil tax of
        // 1200 prints as от 84,100 руб. where the separator is a comma.
        for (Data.Offer o : Data.bestPerHotel(Data.get().search(asked))) {
            expected.put(o.hotel.name(), String.format("от %,d руб.", o.price - o.oilTax));
        }
        // At least two hotels are required, so the comparison covers more than one row.
        assertTrue(expected.size() > 1);

        Activity results = ProgramRun.follow(main);
        ListView list = results.findViewById(R.id.lv_tours);
        Map<String, String> shown = new LinkedHashMap<>();
        // Up to 40 rounds of idle give the status poll time to finish. The map is rebuilt from
        // scratch each round, and the loop stops once it holds as many hotels as expected.
        for (int round = 0; round < 40 && shown.size() < expected.size(); round++) {
            ProgramRun.idle();
            shown.clear();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) instanceof Hotel) {
                    Hotel hotel = (Hotel) list.getAdapter().getItem(i);
                    // For each hotel row, the price text comes from a freshly built row view.
                    shown.put(hotel.getName(), priceOf(list.getAdapter().getView(i, null, list)));
                }
            }
        }
        // Map equality ignores entry order, but every hotel name and price text must match
        // exactly.
        assertEquals(expected, shown);
    }

    /** The "от ... руб." text of a hotel row. */
    private static String priceOf(View row) {
        // Returns the text of the first TextView, depth-first, that starts with от and a space, or
        // null when none does.
        if (row instanceof TextView && ((TextView) row).getText().toString().startsWith("от ")) {
            return ((TextView) row).getText().toString();
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                String price = priceOf(((ViewGroup) row).getChildAt(i));
                if (price != null) {
                    return price;
                }
            }
        }
        return null;
    }
}
