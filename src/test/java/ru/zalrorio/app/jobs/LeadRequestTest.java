/*
 * Walks the lead form end to end. A search screen is started first, then GenlidMainActivity with
 * criteria from Moscow for two adults; its next-step button asks to start GenlidSendActivity for a
 * result. The test starts the send activity itself with that recorded intent, fills its two text
 * fields and taps its button. It then checks the stub server's stored leads for one new entry with
 * the digits-only phone and the city id. Finally the send activity's result is fed back to the
 * first activity, which must then be finishing.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import backend.StubServer;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.modules.genlid.activities.GenlidMainActivity;
import ru.zalrorio.app.modules.genlid.activities.GenlidSendActivity;
import ru.zalrorio.app.modules.search.activities.MainActivityB;

/** J20: the "pick a tour for me" form: from its last step the user leaves a name and a phone and sends the request. */
@RunWith(RobolectricTestRunner.class)
public class LeadRequestTest {

    @Test
    public void sentLeadReachesTheServerAndIsConfirmed() throws Exception {
        StubServer server = ProgramRun.server();
        // The search form loads the countries the lead form lists (as the program opens it first).
        ProgramRun.start(MainActivityB.class, null);
        City moscow = new City();
        moscow.setId(1);
        moscow.setName("Москва");
        TourCriteria criteria = new TourCriteria();
        criteria.setCity(moscow);
        criteria.setAdultCount(2);
        criteria.setCheckinDateRangeFrom(new Date(System.currentTimeMillis() + 30L * 86400000));
        // From and to are both 30 days ahead, so this is a single check-in day.
        criteria.setCheckinDateRangeTo(new Date(System.currentTimeMillis() + 30L * 86400000));
        criteria.setNightRangeFrom(7);
        criteria.setNightRangeTo(10);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GenlidMainActivity.class).putExtra("TOUR_CRITERIA", criteria);
        GenlidMainActivity main = ProgramRun.start(GenlidMainActivity.class, start);

        // The last step's "next" opens the contact step with the collected wishes.
        assertTrue(main.findViewById(R.id.btn_next_step).performClick());
        // Robolectric records the intent instead of launching it; that intent, extras included, is
        // then used to start the send activity by hand.
        Intent opened = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(GenlidSendActivity.class.getName(), opened.getComponent().getClassName());
        GenlidSendActivity send = ProgramRun.start(GenlidSendActivity.class, opened);

        List<EditText> fields = new ArrayList<>();
        // A one-element array lets the recursive collect hand back the button it finds.
        Button[] button = new Button[1];
        collect(send.findViewById(R.id.container), fields, button);
        // Fields are taken in layout order, so the first EditText takes the name and the second
        // the phone.
        fields.get(0).setText("Анна Петрова");
        fields.get(1).setText("+7 (916) 123-45-67");
        // Counting leads before the tap lets the check below expect exactly one new lead, whatever
        // earlier runs stored.
        int before = server.state.leads.size();
        button[0].performClick();
        ProgramRun.idle();

        assertEquals(before + 1, server.state.leads.size());
        JsonObject lead = null;
        // Leads are matched by name; if several share it, the last one in iteration order is kept.
        for (JsonObject l : server.state.leads.values()) {
            if ("Анна Петрова".equals(l.get("name").getAsString())) {
                lead = l;
            }
        }
        assertNotNull(lead);
        // The phone reaches the server as digits only: +7 (916) 123-45-67 becomes 79161234567,
        // with the plus sign, brackets, spaces and dashes removed.
        assertEquals("79161234567", lead.get("phone").getAsString());
        // City 1 is the criteria's Москва, sent as a string.
        assertEquals("1", lead.get("city").getAsString());
        assertEquals("Заявка отправлена. Мы свяжемся с вами", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());

        // The form closes once the request is taken.
        ShadowActivity done = Shadows.shadowOf(send);
        // The send activity's result code and data are delivered against the original request
        // intent, as the system would deliver them.
        Shadows.shadowOf(main).receiveResult(opened, done.getResultCode(), done.getResultIntent());
        assertTrue(main.isFinishing());
    }

    /**
     * Depth-first walk: each EditText is appended in order, and each Button overwrites the single
     * slot, so the last button found is kept.
     */
    private static void collect(View view, List<EditText> fields, Button[] button) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof Button) {
            button[0] = (Button) view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields, button);
            }
        }
    }
}
