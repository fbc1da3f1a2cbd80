/*
 * Runs the program from the splash screen into the main search form, switches it to hot tours, and
 * sets the criteria through view models rather than by taps. A destination chooser yields Turkey,
 * and the date range is replaced with a two-day window that opens five days from today. After
 * Найти туры is tapped, the visible results fragment's adapter is compared with the stub server's
 * own search for the same criteria: once as a set of hotel ids, then for a descending discount
 * order. The server's event log must also hold a hot tours analytics search.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import app.travel.model.SearchType;
import app.travel.model.TourCriteria2;
import backend.Data;
import java.time.LocalDate;
import java.util.Set;
import java.util.TreeSet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.datetime.ConvertersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.activities.SplashActivity;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Tour;

/** J04: the hot tours tab of the main form searches, and its results list the server's hotels for those criteria. */
@RunWith(RobolectricTestRunner.class)
public class HotToursTest {
    @Test
    public void hotToursTabSearchShowsTheServersHotels() throws Exception {
        // follow is given the splash activity, and what it returns is treated as the main activity
        // holding the form fragments.
        Activity main = ProgramRun.follow(ProgramRun.start(SplashActivity.class, null));
        TourFragment form = null;
        // All fragments are scanned; if several were TourFragment, the last one would be kept.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof TourFragment) {
                form = (TourFragment) f;
            }
        }
        assertNotNull(form);
        SearchViewModel vm = form.getTourViewModel();
        // The user taps the hot tours tab (tab 1 of the form).
        assertTrue(ProgramRun.texts(main).toString(), ProgramRun.click(main, "Горящие туры"));
        // The tab tap must have switched the form's view model state to HotTours, not just the
        // visible tab.
        assertEquals(SearchType.HotTours, vm.getMutableState().getValue().getCurrentSearchType());
        // The destination chooser (as the sheet's DestinationChooser calls it), then a departure in five days.
        ToursViewModel chooser = AppContainerHolder.koinApplication.getKoin()
                .get(JvmClassMappingKt.getKotlinClass(ToursViewModel.class), null, null);
        // The form's current state is turned into criteria, which the chooser then edits.
        TourCriteria2 criteria = SearchScreenNamesKt.getParams(vm.getMutableState().getValue());
        // open is a suspend function, so it runs inside runBlocking with the continuation c. It is
        // given an empty PreviousDestinationsSelection.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> chooser.open(criteria,
                new PreviousDestinationsSelection(ExtensionsKt.persistentListOf(), ExtensionsKt.persistentListOf(), null), c));
        // get() throws NoSuchElementException when no country named Турция is listed, so the test
        // stops here.
        KDestinationCountry turkey = chooser.getMutableState().getValue().getCountries().stream()
                .filter(k -> k.getName().equals("Турция")).findFirst().get();
        TourCriteria2 c = chooser.applySelection(criteria, new CountrySearch(turkey));
        LocalDate day = LocalDate.now().plusDays(5);
        // copy takes every field positionally, and only the date range changes: it becomes day to
        // day+2, so a run on the 10th searches the 15th to the 17th.
        c = c.copy(c.getId(), c.getDepartureCity(), c.getCountries(), c.getNightRange(), c.getTouristGroup(), c.getResorts(),
                c.getMeals(), c.getHotel(), c.getHotelsCategories(), c.getOperator(),
                new DateRange(ConvertersKt.toKotlinLocalDate(day), ConvertersKt.toKotlinLocalDate(day.plusDays(2))),
                c.getPriceRange(), c.getHotDateVariant(), c.getSearchType(), c.getDirectFlight(), c.getBlock());
        // The edited criteria are written back into the form's view model before the search button
        // is tapped.
        SearchScreenNamesKt.applyParams(vm, c);
        ProgramRun.idle();
        assertTrue(ProgramRun.click(main, "Найти туры"));
        ProgramRun.idle();

        SerpFragment serp = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // isVisible excludes a results fragment that is in the manager but not shown.
            if (f instanceof SerpFragment && f.isVisible()) {
                serp = (SerpFragment) f;
            }
        }
        assertNotNull("no results screen", serp);
        // The search was reported as a hot tours search.
        assertTrue(ProgramRun.server().state.events.stream()
                .anyMatch(e -> e.startsWith("/api/v12/analytics/search/") && e.contains("hotTours")));
        // The list holds the hotels the server finds for the criteria (Москва, Турция, those days, 7 nights, 2 adults).
        Data.Criteria asked = new Data.Criteria();
        // Only city, country and dates are set here; every other field keeps Data.Criteria's
        // defaults.
        asked.city = 1;
        asked.countries.add(92);
        asked.dateFrom = day;
        asked.dateTo = day.plusDays(2);
        // TreeSets make the comparison independent of order and of repeats: a hotel with two
        // offers counts once.
        Set<Integer> found = new TreeSet<>();
        for (Data.Offer o : ProgramRun.server().data.search(asked)) {
            found.add(o.hotel.id());
        }
        Set<Integer> listed = new TreeSet<>();
        for (Object item : serp.get_adapter().getItems()) {
            listed.add(((Hotel) item).getId());
        }
        assertEquals(found, listed);
        // The list leads with the largest discount of the hotels' first tours (its default order).
        double last = Double.MAX_VALUE;
        for (Object item : serp.get_adapter().getItems()) {
            // Each hotel's discount is its first tour's discount. It must be positive and no
            // larger than the previous row's. Starting from Double.MAX_VALUE lets the first row
            // pass the upper bound.
            double discount = ((Tour) ((Hotel) item).getTours().get(0)).discount;
            assertTrue(discount > 0 && discount <= last);
            last = discount;
        }
        // The screen must also show the route as departure, arrow, destination.
        assertTrue(ProgramRun.texts(main).contains("Москва → Турция"));
    }
}
