/*
 * Checks that editing a saved tourist's surname reaches both the stub server and the tourists
 * list. The test stores a tourist with one internal passport for the signed-in e-mail, opens the
 * list and taps the row. It changes the surname on the form and saves. It then checks the server's
 * object, the form's RESULT_OK finish, and the list after the form's result is passed back to it.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import backend.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.screens.tourists.list.TouristsListActivity;
import ru.zalrorio.app.widgets.EditTextWithError;

/** J16: the user opens a saved tourist's passport, changes the surname and saves; the server keeps it, the list shows it. */
@RunWith(RobolectricTestRunner.class)
public class TouristEditTest {

    @Test
    public void userChangesASavedTouristsPassport() throws Exception {
        StubServer server = ProgramRun.server();
        String email = OrdersTest.signIn(server);
        // The owner is the signed-in user's e-mail, so the server lists this tourist for that
        // user.
        JsonObject tourist = JsonParser.parseString("{\"id\":\"200777\",\"owner\":\"" + email + "\",\"firstName\":\"Мария\","
                + "\"lastName\":\"Иванова\",\"birthday\":\"1990-04-12\",\"sex\":2,\"documents\":[{\"id\":200778,"
                + "\"type\":\"TouristInternalRussianPassport\",\"firstName\":\"Мария\",\"lastName\":\"Иванова\",\"sex\":2,"
                + "\"birthday\":\"1990-04-12\",\"serialNumber\":\"4510 123456\",\"issueDate\":\"2010-05-20\"}]}").getAsJsonObject();
        // The later checks read this same object back, so the stored entry is where the save must
        // show up.
        server.state.tourists.put("200777", tourist);

        TouristsListActivity list = ProgramRun.start(TouristsListActivity.class, null);
        // A list row's text begins with surname then first name.
        String row = ProgramRun.texts(list).stream().filter(t -> t.startsWith("Иванова Мария")).findFirst().orElse(null);
        assertTrue(ProgramRun.texts(list).toString(), row != null && ProgramRun.click(list, row));
        ShadowActivity shadowList = Shadows.shadowOf(list);
        // peek leaves the start queued for ProgramRun.follow; the intent is kept so the result can
        // later be matched to this request.
        Intent formIntent = shadowList.peekNextStartedActivityForResult().intent;
        Activity form = ProgramRun.follow(list);

        assertTrue(ProgramRun.click(form, "Изменить"));
        ((EditTextWithError) form.findViewById(R.id.last_name)).setText("Петрова");
        View save = form.findViewById(R.id.save_btn);
        // Asserting the button is shown keeps the test on the path a user could take, since
        // performClick also fires on hidden views.
        assertTrue(save.isShown());
        save.performClick();
        ProgramRun.idle();

        assertEquals("Петрова", tourist.get("lastName").getAsString());
        JsonObject passport = tourist.getAsJsonArray("documents").get(0).getAsJsonObject();
        // The passport's serial and issue date must survive a surname-only edit.
        assertEquals("4510 123456", passport.get("serialNumber").getAsString());
        assertEquals("2010-05-20", passport.get("issueDate").getAsString());
        assertTrue(form.isFinishing());
        ShadowActivity shadowForm = Shadows.shadowOf(form);
        assertEquals(Activity.RESULT_OK, shadowForm.getResultCode());

        // The list only refreshes when it gets the form's result, which Robolectric does not
        // deliver by itself.
        shadowList.receiveResult(formIntent, shadowForm.getResultCode(), shadowForm.getResultIntent());
        ProgramRun.idle();
        // The row now starts with the new surname and still carries the passport line with the
        // same serial.
        assertTrue(ProgramRun.texts(list).toString(), ProgramRun.texts(list).stream().anyMatch(t -> t.startsWith("Петрова Мария\nПаспорт РФ 4510 123456")));
    }
}
