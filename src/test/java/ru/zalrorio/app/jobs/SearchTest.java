package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
}
