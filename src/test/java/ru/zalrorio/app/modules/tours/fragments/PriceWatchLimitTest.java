package ru.zalrorio.app.modules.tours.fragments;

import static org.junit.Assert.*;

import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.parsing.PromotionCache;
import backend.StubServer;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.jobs.PriceWatchTest;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.managers.SharedPrefManager;
import ru.zalrorio.app.modules.tours.activities.HotelSearcToursActivityNew;

/**
 * J21: the price watch of a found hotel (HotelSearchourFragmentNew.onSolmeriaClick): at most 15 watched hotels, past
 * that the limit's dialog and no request; a known e-mail starts the watch without asking for it.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceWatchLimitTest {

    @Test
    public void fifteenWatchedHotelsAreTheMaximum() {
        StubServer server = ProgramRun.server();
        HotelSearcToursActivityNew activity = PriceWatchTest.openHotelPage();
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        SharedPrefManager.setString(activity, "EMAIL", "limit.watch@mail.example");

        // 15 hotels watched already: the limit's dialog, and nothing is sent.
        ArrayList<Object> saved = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            Hotel watched = new Hotel();
            watched.setId(2000 + i);
            watched.setIsSolmeriaActive(true);
            saved.add(watched);
        }
        // the list is the program's cache of the last search's hotels, which lives as long as the process: put back after
        ArrayList<Object> searched = PromotionCache.obtain(activity).hotels;
        PromotionCache.obtain(activity).hotels = saved;
        try {
            int before = server.state.subscriptions.size();
            assertTrue(page.getView().findViewById(R.id.iv_solmeria).performClick());
            ProgramRun.idle();
            DialogFragment max = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Solmeria");
            assertNotNull("no limit dialog", max);
            assertEquals("Для этих отелей подбор недоступен", ((TextView) max.getView().findViewById(R.id.tv_message)).getText().toString());
            assertEquals(before, server.state.subscriptions.size());
            max.dismiss();

            // One stopped: the watch starts at once for the e-mail the user gave before.
            ((Hotel) saved.get(0)).setIsSolmeriaActive(false);
            assertTrue(page.getView().findViewById(R.id.iv_solmeria).performClick());
            ProgramRun.idle();
            assertEquals(before + 1, server.state.subscriptions.size());
            JsonObject watch = server.state.subscriptions.values().stream()
                    .filter(w -> "limit.watch@mail.example".equals(w.get("email").getAsString())).findFirst().orElse(null);
            assertEquals(1001, watch.getAsJsonObject("criteria").getAsJsonArray("hotels").get(0).getAsInt());
        } finally {
            PromotionCache.obtain(activity).hotels = searched;
        }
    }
}
