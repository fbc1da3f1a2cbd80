/*
 * Runs the main search from the splash screen through to the results list and into one hotel. The
 * form's state is driven directly. The destination chooser view model, taken from the Koin
 * container, loads the countries and applies Турция. The dates are set by copying the criteria,
 * and the result is written back into the form before the search button is pressed. The expected
 * hotels and each one's lowest price come from the stub server's own search with matching criteria
 * and are compared with the list and its first row. Tapping that row must start the hotel's tours
 * screen for the same hotel.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.di.AppContainerHolder;
import app.search4.SearchScreenNamesKt;
import app.search4.SearchViewModel;
import app.search4.TourFragment;
import app.search5.CountrySearch;
import app.search5.PreviousDestinationsSelection;
import app.search5.ToursViewModel;
import app.tours.SerpFragment;
import app.travel.model.DateRange;
import app.travel.model.KDestinationCountry;
import app.travel.model.TourCriteria2;
import backend.Data;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.datetime.ConvertersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.activities.SplashActivity;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.modules.tours.activities.HotelSearchToursActivity;

/** J02/J03: the main form searches tours to the chosen country, the results list the server's hotels, a hotel opens its tours. */
@RunWith(RobolectricTestRunner.class)
public class SerpTest {
    @Test
    public void searchShowsTheServersHotels() throws Exception {
        Activity main = ProgramRun.follow(ProgramRun.start(SplashActivity.class, null));
        // The last TourFragment found is kept; the assertion below catches the case where the form
        // is not among the fragments.
        TourFragment form = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof TourFragment) {
                form = (TourFragment) f;
            }
        }
        assertNotNull(form);
        SearchViewModel vm = form.getTourViewModel();
        // The destination chooser of the form's sheet: its countries come from the server, the user picks "Турция".
        ToursViewModel chooser = AppContainerHolder.koinApplication.getKoin()
                .get(JvmClassMappingKt.getKotlinClass(ToursViewModel.class), null, null);
        TourCriteria2 criteria = SearchScreenNamesKt.getParams(vm.getMutableState().getValue());
        // open is a suspend function, so it is called from Java inside runBlocking with the
        // continuation passed in; the countries are read only after it returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> chooser.open(criteria,
                new PreviousDestinationsSelection(ExtensionsKt.persistentListOf(), ExtensionsKt.persistentListOf(), null), c));
        // get() throws if the server sent no country with that name.
        KDestinationCountry turkey = chooser.getMutableState().getValue().getCountries().stream()
                .filter(k -> k.getName().equals("Турция")).findFirst().get();
        TourCriteria2 c = chooser.applySelection(criteria, new CountrySearch(turkey));
        // The dates chooser's answer: a day a month ahead, with the form's span of days.
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(30);
        // copy is given every field so that only the date range changes; all other fields come
        // from the criteria after the country was applied. The range starts 30 days ahead and ends
        // two days later, from day D to D+2.
        c = c.copy(c.getId(), c.getDepartureCity(), c.getCountries(), c.getNightRange(), c.getTouristGroup(), c.getResorts(),
                c.getMeals(), c.getHotel(), c.getHotelsCategories(), c.getOperator(),
                new DateRange(ConvertersKt.toKotlinLocalDate(day), ConvertersKt.toKotlinLocalDate(day.plusDays(2))),
                c.getPriceRange(), c.getHotDateVariant(), c.getSearchType(), c.getDirectFlight(), c.getBlock());
        SearchScreenNamesKt.applyParams(vm, c);
        ProgramRun.idle();
        assertTrue(ProgramRun.click(main, "Найти туры"));
        ProgramRun.idle();

        // What the server finds for these criteria (Москва, Турция, the chosen days, 7 nights, 2 adults): each hotel's lowest price.
        Data.Criteria asked = new Data.Criteria();
        // These ids and dates must match what the form sent, or the expected set would differ from
        // the list; the other fields keep their initial values.
        asked.city = 1;
        asked.countries.add(92);
        asked.dateFrom = day;
        asked.dateTo = day.plusDays(2);
        Map<Integer, Integer> lowest = new TreeMap<>();
        for (Data.Offer o : ProgramRun.server().data.search(asked)) {
            // merge keeps the smaller price per hotel id: offers at 50000 and 42000 for one hotel
            // leave 42000.
            lowest.merge(o.hotel.id(), o.price, Math::min);
        }
        SerpFragment serp = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // The visibility check picks the results fragment that is on screen.
            if (f instanceof SerpFragment && f.isVisible()) {
                serp = (SerpFragment) f;
            }
        }
        assertNotNull("no results screen", serp);
        List<String> shown = ProgramRun.texts(main);
        Set<Integer> listed = new TreeSet<>();
        for (Object item : serp.get_adapter().getItems()) {
            listed.add(((Hotel) item).getId());
        }
        // The list holds the server's hotels for the criteria, and its first row shows that hotel's lowest price.
        assertEquals(lowest.keySet(), listed);
        Hotel first = (Hotel) serp.get_adapter().getItems().get(0);
        // The price is formatted with %,d, which groups thousands with the default locale's
        // separator, so the list must format it the same way to match.
        assertTrue(shown.toString(), shown.contains("Москва → Турция")
                && shown.contains(String.format("от %,d руб.", lowest.get(first.getId()))));

        // Tapping the first hotel opens its tours (the hotel page of the search).
        ListView list = serp.getRootBinding().hotelsList;
        // The row is clicked through the ListView with its position and adapter id, as its item
        // click listener receives it; getChildAt(0) is the first laid-out row.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        // getNextStartedActivity only returns the intent that was started, so the check covers its
        // target class and its hotel extra.
        assertEquals(HotelSearchToursActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.getId(), ((Hotel) next.getParcelableExtra("HOTEL")).getId());
    }
}
