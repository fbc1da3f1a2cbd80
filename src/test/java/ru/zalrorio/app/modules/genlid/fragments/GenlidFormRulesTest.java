/*
 * Drives GenlidMainActivity step by step and checks two things: the summary each step shows, and
 * the TourCriteria that the final step passes on in its TOUR_CRITERIA extra. The criteria helper
 * builds the starting criteria: a city with the given days range, one adult, a single check-in day
 * 30 days ahead and 7-10 nights. The open helper stores the given countries in DataManager before
 * starting the screen. The sentCriteria helper taps the last step's button and reads the started
 * activity's intent. The final test posts the form from GenlidSendActivity to ProgramRun's stub
 * server.
 */
package ru.zalrorio.app.modules.genlid.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.managers.DataManager;
import ru.zalrorio.app.modules.genlid.activities.GenlidMainActivity;
import ru.zalrorio.app.modules.genlid.activities.GenlidSendActivity;

/** The rules of the long lead form's steps (dates, tourists, hotel class, country) and of the server's answer to it. */
@RunWith(RobolectricTestRunner.class)
public class GenlidFormRulesTest {
    /**
     * Dates are compared only by day, so the slightly different clock times of separate
     * Calendar.getInstance calls don't matter.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("dd.MM.yyyy");

    @Test
    public void threeDayChoiceSpreadsTheCityRangeAroundTheDay() {
        // The city's days range picks the label: 3 gives "± 3 дня" and 5 gives "± 5 дней".
        for (int range : new int[] {3, 5}) {
            // The range is built around the same day as the helper's: for range 5 it runs from day
            // +30 to day +40.
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, 30);
            TourCriteria criteria = criteria(range);
            criteria.setCheckinDateRangeFrom(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 2 * range);
            criteria.setCheckinDateRangeTo(day.getTime());
            GenlidMainActivity main = open(criteria);
            // The bar's toggle starts "on" and the first tap turns it off: two taps choose the three-day mode.
            TextView toggle = main.getSupportActionBar().getCustomView().findViewById(R.id.tv_3_days);
            toggle.performClick();
            toggle.performClick();
            click(main, R.id.btn_next_date);

            assertTrue(text(main, R.id.tv_date), text(main, R.id.tv_date).endsWith(range > 3 ? " ± 5 дней" : " ± 3 дня"));
            // The nights summary comes straight from the helper's 7 and 10.
            assertEquals("7-10 ночей", text(main, R.id.tv_nights));
            // The three-day mode must pass on the city-wide range exactly as given, checked day by
            // day at both ends.
            TourCriteria sent = sentCriteria(main);
            assertEquals(DAY.format(criteria.getCheckinDateRangeFrom()), DAY.format(sent.getCheckinDateRangeFrom()));
            assertEquals(DAY.format(criteria.getCheckinDateRangeTo()), DAY.format(sent.getCheckinDateRangeTo()));
        }
    }

    @Test
    public void touristCountsStayInTheirLimits() {
        GenlidMainActivity main = open(criteria(3));
        // Without the toggle taps the screen stays in single-day mode.
        click(main, R.id.btn_next_date);
        // A single day (no three-day mode) is the whole range.
        TourCriteria sent = sentCriteria(main);
        assertEquals(DAY.format(sent.getCheckinDateRangeFrom()), DAY.format(sent.getCheckinDateRangeTo()));

        // The helper starts with one adult, so minus is off from the start.
        assertFalse(main.findViewById(R.id.btn_adult_min).isEnabled());
        // Three taps take the adults from 1 to 4, after which plus turns off, so 4 is the cap.
        for (int i = 0; i < 3; i++) {
            click(main, R.id.btn_adult_plus);
        }
        assertFalse(main.findViewById(R.id.btn_adult_plus).isEnabled());
        assertTrue(main.findViewById(R.id.btn_adult_min).isEnabled());
        for (int i = 0; i < 3; i++) {
            click(main, R.id.btn_adult_min);
        }
        // No infants yet, so their minus is off.
        assertFalse(main.findViewById(R.id.btn_infants_min).isEnabled());
        // Two kids and one infant bring the combined count to 3.
        click(main, R.id.btn_child_plus);
        click(main, R.id.btn_child_plus);
        click(main, R.id.btn_infants_plus);
        // Kids and infants together are three at most.
        assertFalse(main.findViewById(R.id.btn_child_plus).isEnabled());
        assertFalse(main.findViewById(R.id.btn_infants_plus).isEnabled());
        assertTrue(main.findViewById(R.id.btn_infants_min).isEnabled());

        click(main, R.id.btn_next_users);
        assertEquals("1 взрослый", text(main, R.id.tv_adults));
        // The kids summary adds kids and infants together (2 + 1 = 3), while the sent criteria
        // keep them apart.
        assertEquals("3 детей", text(main, R.id.tv_kids));
        sent = sentCriteria(main);
        assertEquals(Arrays.asList(1, 2, 1), Arrays.asList(sent.getAdultCount(), sent.getKidsCount(), sent.getInfantsCount()));
    }

    @Test
    public void hotelClassSummaryNamesThePickedClasses() {
        GenlidMainActivity main = open(criteria(3));
        // Each tile toggles. Picking the 1, 3 and 4 tiles gives "1-2, 3, 4", because the first
        // tile covers 1-2 stars.
        click(main, R.id.ll_stars_1);
        click(main, R.id.ll_stars_3);
        click(main, R.id.ll_stars_4);
        click(main, R.id.btn_next_hotel_categories);
        assertEquals("1-2, 3, 4 звезды", text(main, R.id.tv_hotel_categories));

        // With the 5 tile added all four tiles are picked, which reads as any hotel.
        click(main, R.id.ll_stars_5);
        click(main, R.id.btn_next_hotel_categories);
        assertEquals("Любой отель", text(main, R.id.tv_hotel_categories));

        // Tapping the 1 and 4 tiles again unpicks them, leaving 3 and 5.
        click(main, R.id.ll_stars_1);
        click(main, R.id.ll_stars_4);
        click(main, R.id.btn_next_hotel_categories);
        assertEquals("3, 5 звезд", text(main, R.id.tv_hotel_categories));
        // The picks of 3 and 5 stars go out as the list 3, 7.
        assertEquals(Arrays.asList(3, 7), sentCriteria(main).getHotelsCategories());
    }

    @Test
    public void countryStepNeedsACountryAndSummarisesItsResorts() {
        // Turkey has default nights of 3-5 and no current criteria; being popular, it appears as
        // item 0 of lv_popular.
        TourCriteria defaults = new TourCriteria();
        defaults.setNightRangeFrom(3);
        defaults.setNightRangeTo(5);
        Country turkey = new Country(92, "Турция");
        turkey.setIsPopular(true);
        turkey.setCapitalTourCriteria(defaults);
        turkey.setCurrentTourCriteria(null);
        GenlidMainActivity main = open(criteria(3), turkey);

        // With no country chosen the step only shows a toast and opens nothing.
        click(main, R.id.btn_next_country);
        assertEquals("Выберите страну!", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());

        String[] expected = {"Все курорты", "Кемер", "3 курорта"};
        for (int count = 0; count < 3; count++) {
            ListView popular = main.findViewById(R.id.lv_popular);
            // Tapping the country opens the resort picker for a result, and the tests read that
            // picker's intent.
            popular.performItemClick(popular.getAdapter().getView(0, null, popular), 0, 0);
            Intent resorts = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
            TourCriteria asked = resorts.getParcelableExtra("TOUR_CRITERIA");
            // Picking a country takes its default nights.
            assertEquals(Arrays.asList(3, 5), Arrays.asList(asked.getNightRangeFrom(), asked.getNightRangeTo()));
            // The loop passes 0, 1 and 3 resorts, giving "Все курорты", the single resort's name
            // and "3 курорта".
            ArrayList<Resort> picked = new ArrayList<>(Collections.nCopies(count == 2 ? 3 : count, new Resort(5, "Кемер")));
            Shadows.shadowOf(main).receiveResult(resorts, Activity.RESULT_OK, new Intent().putExtra(Constants.RESORTS, picked));
            assertEquals("Турция", text(main, R.id.tv_country_name));
            assertEquals(expected[count], text(main, R.id.tv_resorts));
        }
    }

    @Test
    public void refusedLeadKeepsTheFormOpen() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GenlidSendActivity.class).putExtra("TOUR_CRITERIA", criteria(3));
        GenlidSendActivity send = ProgramRun.start(GenlidSendActivity.class, start);
        // The lead count is taken before sending, so a refused lead shows as an unchanged size.
        int before = ProgramRun.server().state.leads.size();
        // This path depends on the form's nesting. The first two EditTexts under it are the name
        // and the phone.
        ViewGroup form = (ViewGroup) ((ViewGroup) ((ViewGroup) send.findViewById(R.id.container)).getChildAt(0)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Анна");
        // A phone the server does not take: it answers success false.
        ((EditText) form.getChildAt(1)).setText("123");
        ProgramRun.click(send, "Отправить заявку");
        // Idling lets the request and the stub server's reply finish before the checks.
        ProgramRun.idle();

        assertEquals(before, ProgramRun.server().state.leads.size());
        // A refusal shows an error dialog and leaves the screen open.
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error != null && error.isShowing());
        assertFalse(send.isFinishing());
    }

    private static TourCriteria criteria(int daysRange) {
        City moscow = new City();
        moscow.setId(1);
        moscow.setDaysRange(daysRange);
        TourCriteria criteria = new TourCriteria();
        criteria.setCity(moscow);
        criteria.setAdultCount(1);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 30);
        criteria.setCheckinDateRangeFrom(day.getTime());
        criteria.setCheckinDateRangeTo(day.getTime());
        criteria.setNightRangeFrom(7);
        criteria.setNightRangeTo(10);
        return criteria;
    }

    /**
     * Countries must be in DataManager before the activity starts.
     */
    private static GenlidMainActivity open(TourCriteria criteria, BaseObject... countries) {
        DataManager.getInstance(RuntimeEnvironment.getApplication()).setSearchCountries(new ArrayList<>(Arrays.asList(countries)));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GenlidMainActivity.class).putExtra("TOUR_CRITERIA", criteria);
        return ProgramRun.start(GenlidMainActivity.class, start);
    }

    /** What the last step hands to the sending screen. */
    private static TourCriteria sentCriteria(GenlidMainActivity main) {
        click(main, R.id.btn_next_step);
        // Only the intent of the last activity started for a result is read.
        return Shadows.shadowOf(main).getNextStartedActivityForResult().intent.getParcelableExtra("TOUR_CRITERIA");
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener ran, so a dead button fails here.
        assertTrue(activity.findViewById(id).performClick());
    }

    private static String text(Activity activity, int id) {
        // String.valueOf turns the view's CharSequence into a String.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
