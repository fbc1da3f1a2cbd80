/*
 * Checks that a signed-in user's tourists list shows a tourist stored on the stub server for their
 * e-mail. The expected row holds the surname, the first name and the internal passport's serial.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertTrue;

import backend.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.screens.tourists.list.TouristsListActivity;

/** J16: a signed-in user opens their saved tourists and sees the tourist and document the server keeps for them. */
@RunWith(RobolectricTestRunner.class)
public class TouristsTest {

    @Test
    public void signedInUserSeesSavedTourist() throws Exception {
        StubServer server = ProgramRun.server();
        String email = OrdersTest.signIn(server);
        // The owner field equals the signed-in e-mail, so the server returns this tourist for the
        // current user.
        JsonObject tourist = JsonParser.parseString("{\"id\":\"200555\",\"owner\":\"" + email + "\",\"firstName\":\"Мария\","
                + "\"lastName\":\"Иванова\",\"birthday\":\"1990-04-12\",\"documents\":[{\"id\":200556,"
                + "\"type\":\"TouristInternalRussianPassport\",\"firstName\":\"Мария\",\"lastName\":\"Иванова\","
                + "\"birthday\":\"1990-04-12\",\"serialNumber\":\"4510 123456\"}]}").getAsJsonObject();
        server.state.tourists.put("200555", tourist);

        TouristsListActivity activity = ProgramRun.start(TouristsListActivity.class, null);
        List<String> texts = ProgramRun.texts(activity);

        // startsWith is used because a row's text may go on past the name and passport lines.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Иванова Мария\nПаспорт РФ 4510 123456")));
    }
}
