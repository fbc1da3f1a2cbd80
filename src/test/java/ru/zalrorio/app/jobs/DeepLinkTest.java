package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import app.tours.SerpFragment;
import backend.Data;
import java.time.LocalDate;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import app.prefs.AbstractUntypedDecoder;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.modules.main.activities.MainActivity;
import ru.zalrorio.app.modules.tours.activities.HotelSearchToursActivity;

/** J24: the main screen, started with an intent the program routes (IntentRouteLambda), opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @Test
    public void openOrdersExtraShowsTheOrdersOfASignedInUser() {
        AbstractUntypedDecoder.putStringPref(RuntimeEnvironment.getApplication(), "USER_EMAIL", "anna@example.org");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("OPEN_ORDERS_EXTRA", true);
        MainActivity main = ProgramRun.start(MainActivity.class, intent);
        List<String> texts = ProgramRun.texts(main);
        assertTrue(texts.toString(), texts.contains("Активные") && texts.contains("Завершённые"));
        assertTrue(texts.toString(), !texts.contains("Город вылета"));
        // Back goes to the profile tab the link passed through.
        main.onBackPressed();
        ProgramRun.idle();
        assertTrue(ProgramRun.texts(main).toString(), ProgramRun.texts(main).contains("anna@example.org"));
    }

    /** A link in the intent's data with ?token= (the set-password letter) opens the set-password step. */
    @Test
    public void tokenLinkOpensSetPassword() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tours.example/changePassword?token=t0k3n"));
        MainActivity main = ProgramRun.start(MainActivity.class, intent);
        assertEquals("t0k3n", main.solmeRiaToken);
        List<String> texts = ProgramRun.texts(main);
        assertTrue(texts.toString(), texts.contains("Установка пароля"));
    }

    /** A site search link opens the results of its criteria: the server's hotels for them. */
    @Test
    public void siteSearchLinkOpensItsResults() {
        LocalDate day = LocalDate.now().plusDays(30);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tours.example/search?departureCity=1&countries[]=92"
                + "&checkInDateRange[from]=" + day + "&checkInDateRange[to]=" + day.plusDays(2)
                + "&nightRange[from]=7&nightRange[to]=7&touristGroup[adults]=2"));
        MainActivity main = ProgramRun.start(MainActivity.class, intent);
        Data.Criteria asked = new Data.Criteria();
        asked.city = 1;
        asked.countries.add(92);
        asked.dateFrom = day;
        asked.dateTo = day.plusDays(2);
        Set<Integer> found = new TreeSet<>();
        for (Data.Offer o : ProgramRun.server().data.search(asked)) {
            found.add(o.hotel.id());
        }
        SerpFragment serp = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SerpFragment && f.isVisible()) {
                serp = (SerpFragment) f;
            }
        }
        assertTrue("no results screen", serp != null);
        Set<Integer> listed = new TreeSet<>();
        for (Object item : serp.get_adapter().getItems()) {
            listed.add(((ru.zalrorio.app.dataclasses.Hotel) item).getId());
        }
        assertTrue(found.toString(), !found.isEmpty());
        assertEquals(found, listed);
    }

    /** A site hotel page link (/hotels/<slug>/) opens the hotel the server finds for that path, with its name. */
    @Test
    public void hotelPageLinkOpensItsHotel() {
        Hotel hotel = openedHotel("https://tours.example/hotels/turkey/lara-palm-resort/");
        assertEquals(1002, hotel.getId());
        assertEquals("Lara Palm Resort", hotel.getName());
    }

    /** A shared hotel link (/goto/hotel/<id>) opens that hotel's page with the name the directory gives it. */
    @Test
    public void sharedHotelLinkOpensTheNamedHotel() {
        Hotel hotel = openedHotel("https://tours.example/goto/hotel/1003#?fromCity=1&adults=2");
        assertEquals(1003, hotel.getId());
        assertEquals("City Lights Antalya", hotel.getName());
    }

    /**
     * A shared tour link (/hotel/<id>/tourPage?identities[]=...) opens the page of the first tour's hotel
     * with the shared tours, one under each identity.
     */
    @Test
    public void sharedTourLinkOpensItsHotelWithTheTours() {
        Data.Criteria asked = new Data.Criteria();
        asked.city = 1;
        asked.countries.add(92);
        asked.dateFrom = LocalDate.now().plusDays(30);
        asked.dateTo = asked.dateFrom.plusDays(2);
        List<Data.Offer> offers = ProgramRun.server().data.search(asked);
        Data.Offer o = offers.get(0);
        String second = offers.get(1).identity();
        MainActivity main = ProgramRun.start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://tours.example/hotel/" + o.hotel.id() + "/tourPage?identities%5B%5D=" + o.identity()
                        + "&identities%5B%5D=" + second)));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(HotelSearchToursActivity.class.getName(), next.getComponent().getClassName());
        Hotel hotel = next.getParcelableExtra("HOTEL");
        assertEquals(o.hotel.id(), hotel.getId());
        List<Tour> tours = next.getParcelableArrayListExtra("TOURS");
        assertEquals(2, tours.size());
        assertEquals(o.identity(), tours.get(0).getCode());
        assertEquals(second, tours.get(1).getCode());
        HotelSearchToursActivity page = ProgramRun.start(HotelSearchToursActivity.class, next);
        assertTrue(ProgramRun.texts(page).toString(), ProgramRun.texts(page).contains(hotel.getName()));
    }

    /**
     * A shared tour link to a tour the server no longer has (its check-in day is past) opens the results of the
     * criteria that found it: the page of their hotel, with a tour of their nights under the shared identity.
     */
    @Test
    public void sharedLinkToAGoneTourOpensItsCriteria() {
        Data.Criteria asked = new Data.Criteria();
        asked.city = 1;
        asked.countries.add(92);
        asked.dateFrom = LocalDate.now().plusDays(30);
        asked.dateTo = asked.dateFrom;
        Data.Offer o = ProgramRun.server().data.search(asked).get(0);
        String[] parts = o.identity().split("-");
        parts[2] = LocalDate.now().minusDays(3).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        String gone = String.join("-", parts);
        MainActivity main = ProgramRun.start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://tours.example/hotel/" + o.hotel.id() + "/tourPage?identities%5B%5D=" + gone)));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertTrue("the gone tour's link opened nothing", next != null);
        assertEquals(HotelSearchToursActivity.class.getName(), next.getComponent().getClassName());
        Hotel hotel = next.getParcelableExtra("HOTEL");
        assertEquals(o.hotel.id(), hotel.getId());
        List<Tour> tours = next.getParcelableArrayListExtra("TOURS");
        assertEquals(1, tours.size());
        assertEquals(gone, tours.get(0).getCode());
        assertEquals(o.nights, tours.get(0).getDuration());
        HotelSearchToursActivity page = ProgramRun.start(HotelSearchToursActivity.class, next);
        assertTrue(ProgramRun.texts(page).toString(), ProgramRun.texts(page).contains(hotel.getName()));
    }

    /** The hotel of the hotel page that the main screen opens for the link; the page shows its name. */
    private static Hotel openedHotel(String link) {
        MainActivity main = ProgramRun.start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(HotelSearchToursActivity.class.getName(), next.getComponent().getClassName());
        Hotel hotel = next.getParcelableExtra("HOTEL");
        HotelSearchToursActivity page = ProgramRun.start(HotelSearchToursActivity.class, next);
        assertTrue(ProgramRun.texts(page).toString(), ProgramRun.texts(page).contains(hotel.getName()));
        return hotel;
    }
}
