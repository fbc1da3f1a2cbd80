package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.search4.SearchViewModel;
import app.search4.TourFragment;
import app.travel.model.SearchType;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.activities.SplashActivity;

/** J02: the main search form takes its departure city from the server's region (the data set's city 1). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Test
    public void theFormShowsTheServersDepartureCity() throws Exception {
        Activity main = ProgramRun.follow(ProgramRun.start(SplashActivity.class, null));
        List<String> form = ProgramRun.texts(main);
        // the server's region reply was read and stored, and its city is the one shown
        String region = main.getSharedPreferences("SHARED_PREF", 0).getString("region_key", "").replaceAll("\\s", "");
        assertTrue(region, region.contains("\"id\":1") && region.contains("Москва"));
        assertTrue(form.toString(), form.contains("Москва"));
    }

    /** Each tab of the form selects its own kind of search, and the form's date field is titled for that kind. */
    @Test
    public void eachTabSelectsItsKindOfSearch() throws Exception {
        Activity main = ProgramRun.follow(ProgramRun.start(SplashActivity.class, null));
        SearchViewModel vm = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof TourFragment) {
                vm = ((TourFragment) f).getTourViewModel();
            }
        }
        assertTrue(ProgramRun.click(main, "Отели"));
        ProgramRun.idle();
        assertEquals(SearchType.Hotels, vm.getMutableState().getValue().getCurrentSearchType());
        assertTrue(ProgramRun.texts(main).toString(), ProgramRun.texts(main).contains("Дата заезда"));
        assertTrue(ProgramRun.click(main, "Ж/д туры"));
        ProgramRun.idle();
        assertEquals(SearchType.RailwaysTours, vm.getMutableState().getValue().getCurrentSearchType());
        assertTrue(ProgramRun.texts(main).toString(), ProgramRun.texts(main).contains("Дата отправления"));
    }
}
