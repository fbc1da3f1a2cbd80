/*
 * Robolectric tests drive price watches end to end against a stub server. One starts a watch from
 * a hotel page through an e-mail dialog, one stops a seeded watch from the main screen's watch
 * tab, and one opens a seeded watch's search again. Each test gets the stub from
 * ProgramRun.server(), then seeds or counts entries in its subscriptions map. Each tap is followed
 * by ProgramRun.idle() so queued work settles before any assertion. The signed-in tests store the
 * e-mail from OrdersTest.signIn under the "USER_EMAIL" preference before ProgramRun.start, so it
 * is in place when the activity launches.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import backend.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import app.di.AppContainerHolder;
import app.prefs.AbstractUntypedDecoder;
import app.pricing.TourCriteriaWriter;
import app.tours.SerpFragment;
import app.travel.model.TourCriteria2;
import java.time.LocalDate;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.modules.main.activities.MainActivity;
import ru.zalrorio.app.modules.tours.activities.HotelSearcToursActivityNew;

/** J21: on a found hotel's page the user taps the price-watch mark, leaves an e-mail, and the watch is started. */
@RunWith(RobolectricTestRunner.class)
public class PriceWatchTest {

    @Test
    public void watchingAHotelsPricesStartsAWatch() throws Exception {
        StubServer server = ProgramRun.server();
        HotelSearcToursActivityNew activity = openHotelPage();
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        // The count is taken before the tap, so the later check proves exactly one watch was
        // added, whatever the stub held before.
        int before = server.state.subscriptions.size();

        // performClick returns true only when the view has a click listener, so this also fails if
        // the mark is not clickable.
        assertTrue(page.getView().findViewById(R.id.iv_solmeria).performClick());
        // Idling lets the dialog the tap posts be shown before ShadowAlertDialog is asked for the
        // latest one.
        ProgramRun.idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no e-mail dialog", ask);
        // The test holds no id for the dialog's field, so it finds the field by walking the
        // dialog's decor view.
        editText(ask.getWindow().getDecorView()).setText("anna.watch@mail.example");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again lets the request sent by the positive button reach the stub before the
        // counts are read.
        ProgramRun.idle();

        assertEquals(before + 1, server.state.subscriptions.size());
        // reduce((a, b) -> b) keeps the final element of the values stream, which the test reads
        // as the watch just made. get() would throw on an empty map, but the size check above has
        // already ruled that out.
        JsonObject watch = server.state.subscriptions.values().stream().reduce((a, b) -> b).get();
        assertEquals("anna.watch@mail.example", watch.get("email").getAsString());
        // 1001 is the hotel id set in openHotelPage, so the first hotel in the watch's criteria
        // must be the page's hotel.
        assertEquals(1001, watch.getAsJsonObject("criteria").getAsJsonArray("hotels").get(0).getAsInt());
        // The confirmation is looked up by tag in the page's child fragment manager, not the
        // activity's, so it must be shown as a child of the page.
        DialogFragment done = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("SolmeriaAdd");
        assertNotNull("no confirmation", done);
        assertEquals("Подберем тур в выбранный отель", ((TextView) done.getView().findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void stoppingAWatchRemovesItOnTheServer() throws Exception {
        StubServer server = ProgramRun.server();
        String email = OrdersTest.signIn(server);
        // The seeded watch belongs to this e-mail, and the preference is how the program knows
        // which user is signed in.
        AbstractUntypedDecoder.putStringPref(RuntimeEnvironment.getApplication(), "USER_EMAIL", email);
        // The id string from nextId is used both as the map key and as the JSON id, so later
        // lookups by key find this watch.
        String id = String.valueOf(server.state.nextId());
        server.state.subscriptions.put(id, JsonParser.parseString("{\"id\":" + id + ",\"email\":\"" + email + "\",\"active\":true,"
                + "\"lastMinimalPrice\":98000,\"createdAt\":\"2025-03-01T10:00:00+03:00\",\"criteria\":{\"hotels\":[1001],"
                + "\"checkInDateRange\":{\"from\":\"2025-06-01\",\"to\":\"2025-06-08\"},\"touristGroup\":{\"adults\":2}}}").getAsJsonObject());

        MainActivity main = ProgramRun.start(MainActivity.class, null);
        main.findViewById(R.id.solmeriaTab).performClick();
        ProgramRun.idle();
        List<String> texts = ProgramRun.texts(main);
        // The row is matched by prefix: the check-in range joined by an en dash, the adult count,
        // a newline, and then the last price, 98000 from the seeded JSON.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("2025-06-01 – 2025-06-08, взрослых: 2\nПоследняя цена: 98000")));

        // ProgramRun.click returns whether a view with that text was found and clicked.
        assertTrue(ProgramRun.click(main, "Не следить"));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no stop dialog", ask);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgramRun.idle();

        // The watch is still in the map after the stop, and its active flag must now be false. The
        // tab must also stop listing its price.
        assertTrue(!server.state.subscriptions.get(id).get("active").getAsBoolean());
        texts = ProgramRun.texts(main);
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.contains("Последняя цена: 98000")));
    }

    @Test
    public void aWatchOfTheTabRunsItsSearchAgain() throws Exception {
        StubServer server = ProgramRun.server();
        String email = OrdersTest.signIn(server);
        AbstractUntypedDecoder.putStringPref(RuntimeEnvironment.getApplication(), "USER_EMAIL", email);
        // The check-in date is forty days ahead so the seeded search lies in the future, and the
        // same value is compared at the end.
        LocalDate from = LocalDate.now().plusDays(40);
        String id = String.valueOf(server.state.nextId());
        // A watched search as the hotel page sends it (HotelSearchToursPresenter.getCriteriaString), without a hotel.
        server.state.subscriptions.put(id, JsonParser.parseString("{\"id\":" + id + ",\"email\":\"" + email + "\",\"active\":true,"
                + "\"lastMinimalPrice\":77000,\"createdAt\":\"2025-03-01T10:00:00+03:00\",\"criteria\":{\"countries\":[92],"
                + "\"departureCity\":\"1\",\"nightRange\":{\"from\":7,\"to\":10},\"checkInDateRange\":{\"from\":\"" + from
                + "\",\"to\":\"" + from.plusDays(7) + "\"},\"touristGroup\":{\"kids\":0,\"adults\":2,\"infants\":0}}}").getAsJsonObject());

        MainActivity main = ProgramRun.start(MainActivity.class, null);
        main.findViewById(R.id.solmeriaTab).performClick();
        ProgramRun.idle();
        // The row is found by its price text and then clicked by its full text. orElse(null) lets
        // the next assertion print every text when the row is missing.
        String row = ProgramRun.texts(main).stream().filter(t -> t.contains("Последняя цена: 77000")).findFirst().orElse(null);
        assertNotNull(ProgramRun.texts(main).toString(), row);
        assertTrue(ProgramRun.click(main, row));
        ProgramRun.idle();

        // The results of the watched search open, on criteria stored from the watch's.
        SerpFragment serp = null;
        // Scanning every fragment and keeping the last visible SerpFragment tolerates other
        // fragments still held by the manager.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SerpFragment && f.isVisible()) {
                serp = (SerpFragment) f;
            }
        }
        assertNotNull("no results screen", serp);
        // The writer is fetched from the Koin container through its Kotlin class, so the test
        // reads the same repository the results screen wrote to.
        TourCriteriaWriter writer = AppContainerHolder.koinApplication.getKoin()
                .get(JvmClassMappingKt.getKotlinClass(TourCriteriaWriter.class), null, null);
        // The results screen carries only the id under which the criteria were stored, not the
        // criteria themselves.
        int criteriaId = serp.requireArguments().getInt("tour_criteria_id");
        // runBlocking lets Java call the suspending repository lookup, passing the continuation c
        // through.
        TourCriteria2 searched = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> writer.getTourCriteriaRepository().getTourCriteriaById(criteriaId, c));
        assertNotNull(searched);
        // The departure city arrives as the string "1" in the JSON and must become id 1. Country
        // 92, two adults, the check-in start and a night range starting at 7 must all carry over.
        assertEquals(1, searched.getDepartureCity().getId());
        assertEquals(92, searched.getCountries().get(0).getId());
        assertEquals(2, searched.getTouristGroup().getAdultsCount());
        assertEquals(from.toString(), searched.getCheckInDateRange().getFrom().toString());
        assertEquals(7, searched.getNightRange().from);
    }

    /**
     * This is a depth-first search that returns the first EditText in child order, or null when
     * the tree has none. With null, the caller fails with a NullPointerException on setText.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hotel 1001's page of a Moscow-Turkey search, as the results list opens it. */
    public static HotelSearcToursActivityNew openHotelPage() {
        City moscow = new City();
        moscow.setId(1);
        moscow.setName("Москва");
        TourCriteria criteria = new TourCriteria();
        criteria.setCity(moscow);
        criteria.setCountry(new Country(92, "Турция"));
        criteria.setAdultCount(2);
        // 30L keeps the day arithmetic in long. 30 * 86400000 is 2,592,000,000, which is above
        // Integer.MAX_VALUE and would overflow as an int. The result sets check-in from thirty to
        // thirty-seven days out.
        criteria.setCheckinDateRangeFrom(new Date(System.currentTimeMillis() + 30L * 86400000));
        criteria.setCheckinDateRangeTo(new Date(System.currentTimeMillis() + 37L * 86400000));
        criteria.setNightRangeFrom(7);
        criteria.setNightRangeTo(10);
        Hotel hotel = new Hotel();
        hotel.setId(1001);
        hotel.setName("Aurora Garden Hotel");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelSearcToursActivityNew.class)
                .putExtra("HOTEL", hotel).putExtra("TOUR_CRITERIA", criteria).putExtra("ACTIVITY_TITLE", "Выбор тура");
        // ProgramRun.start launches the activity with this intent and returns the live activity,
        // whose fragments the caller then searches.
        HotelSearcToursActivityNew activity = ProgramRun.start(HotelSearcToursActivityNew.class, intent);
        return activity;
    }
}
