/*
 * Robolectric tests of the profile tab. The first stores a signed-in e-mail, opens the tab, checks
 * that the menu shows the e-mail and the orders entry, and checks that the entry starts
 * OrdersActivity. The second seeds the stub server with this device's token and notifications off,
 * then opens the settings from the profile. It checks that the toggle mirrors the server and that
 * a tap turns the server's flag on. Preferences are written before ProgramRun.start so they are
 * set when the activity launches.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ToggleButton;
import backend.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import app.prefs.AbstractUntypedDecoder;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.modules.main.activities.MainActivity;
import ru.zalrorio.app.screens.orders.list.OrdersActivity;

/** J17: a signed-in user opens the profile tab, sees the menu, and "My orders" opens the orders screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void myOrdersOpensOrders() {
        // What a sign-in leaves behind.
        AbstractUntypedDecoder.putStringPref(RuntimeEnvironment.getApplication(), "USER_EMAIL", "anna@example.org");
        MainActivity main = ProgramRun.start(MainActivity.class, null);
        main.findViewById(R.id.profileTab).performClick();
        ProgramRun.idle();
        List<String> texts = ProgramRun.texts(main);
        // contains needs exact matches, so the e-mail and the menu label must each be a whole text
        // among those shown.
        assertTrue(texts.toString(), texts.contains("anna@example.org") && texts.contains("Мои заказы"));

        main.findViewById(R.id.profile_orders_button).performClick();
        // No idle follows the click. getNextStartedActivity reads the intent the click recorded
        // and removes it from the shadow's queue, so OrdersActivity itself is never created.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OrdersActivity.class.getName(), next.getComponent().getClassName());
    }

    /** J17: the notification switch shows the device's state on the server, and a tap switches it there. */
    @Test
    public void notificationSwitchFollowsTheServer() throws Exception {
        StubServer server = ProgramRun.server();
        String email = OrdersTest.signIn(server);
        AbstractUntypedDecoder.putStringPref(RuntimeEnvironment.getApplication(), "USER_EMAIL", email);
        // The push token the device registered with; the server has its notifications off.
        String device = "device-" + server.state.nextId();
        AbstractUntypedDecoder.putStringPref(RuntimeEnvironment.getApplication(), "REGISTRATION_ID", device);
        // bag returns the stub state's map under "devices", with the lambda supplying a concurrent
        // map for it. The test keeps the reference to read the server's copy after the tap.
        Map<String, JsonObject> devices = server.state.bag("devices", k -> new ConcurrentHashMap<String, JsonObject>());
        devices.put(device, JsonParser.parseString("{\"deviceToken\":\"" + device + "\",\"enabled\":false}").getAsJsonObject());

        MainActivity main = ProgramRun.start(MainActivity.class, null);
        main.findViewById(R.id.profileTab).performClick();
        ProgramRun.idle();
        main.findViewById(R.id.settings_button).performClick();
        ProgramRun.idle();
        ToggleButton toggle = main.findViewById(R.id.notifications_toggle);
        // The toggle must start unchecked because the server's entry has enabled set to false.
        assertFalse(toggle.isChecked());

        toggle.performClick();
        ProgramRun.idle();
        // Both must flip: the server flag shows the tap reached the server, and the toggle shows
        // the view kept the new state.
        assertTrue(devices.get(device).get("enabled").getAsBoolean());
        assertTrue(toggle.isChecked());
    }
}
