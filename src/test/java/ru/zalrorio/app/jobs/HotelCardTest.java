package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import java.util.Date;
import java.util.List;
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
import ru.zalrorio.app.modules.tours.activities.HotelInfoActivity;
import ru.zalrorio.app.modules.tours.activities.HotelSearcToursActivityNew;

/**
 * J06: a hotel card opened as the map pager's card opens it (HOTEL with only the data set's hotel 1001, the search's
 * TOUR_CRITERIA) loads the hotel from the server's getHotelInfo reply; its description opens the hotel info screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelCardTest {

    /** The criteria a search from Moscow to Turkey puts in the intent: 2 adults, 7-10 nights in a month's time. */
    static TourCriteria searchCriteria() {
        City moscow = new City();
        moscow.setId(1);
        moscow.setName("Москва");
        TourCriteria criteria = new TourCriteria();
        criteria.setCity(moscow);
        criteria.setCountry(new Country(92, "Турция"));
        criteria.setAdultCount(2);
        criteria.setCheckinDateRangeFrom(new Date(System.currentTimeMillis() + 30L * 86400000));
        criteria.setCheckinDateRangeTo(new Date(System.currentTimeMillis() + 37L * 86400000));
        criteria.setNightRangeFrom(7);
        criteria.setNightRangeTo(10);
        return criteria;
    }

    static HotelSearcToursActivityNew openHotel(int id) {
        Hotel hotel = new Hotel();
        hotel.setId(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelSearcToursActivityNew.class)
                .putExtra("HOTEL", hotel).putExtra("ACTIVITY_TITLE", "Выбор тура").putExtra("TOUR_CRITERIA", searchCriteria());
        return ProgramRun.start(HotelSearcToursActivityNew.class, intent);
    }

    @Test
    public void theCardShowsTheServersHotel() throws Exception {
        Activity card = openHotel(1001);
        List<String> shown = ProgramRun.texts(card);
        assertTrue(shown.toString(), shown.contains("Aurora Garden Hotel"));
        assertTrue(shown.toString(), String.join("\n", shown).contains("на курорте Анталья"));

        assertTrue(card.findViewById(R.id.tv_hotel_description).performClick());
        Activity info = ProgramRun.follow(card);
        assertNotNull(info);
        assertEquals(HotelInfoActivity.class, info.getClass());
        String infoText = String.join("\n", ProgramRun.texts(info));
        assertTrue(infoText, infoText.contains("Aurora Garden Hotel") && infoText.contains("построен в 2008 году"));
    }
}
