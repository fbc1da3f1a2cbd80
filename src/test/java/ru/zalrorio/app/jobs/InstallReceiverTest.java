/*
 * Sends the INSTALL_REFERRER broadcast to the app's own package under Robolectric and checks that
 * a receiver stored INSTALL_TIME as a millisecond timestamp taken during the test.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import app.prefs.AbstractUntypedDecoder;

/** J23: the install broadcast reaches InstallReceiver, as the manifest declares it, which stores INSTALL_TIME. */
@RunWith(RobolectricTestRunner.class)
public class InstallReceiverTest {
    @Test
    public void installBroadcastStoresInstallTime() {
        Application app = RuntimeEnvironment.getApplication();
        // The stored time must fall between this reading and a reading taken after the check,
        // which ties it to this broadcast.
        long before = System.currentTimeMillis();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=mail&utm_medium=letter"));
        // Broadcast delivery is queued on the main looper, so it has to run before the preference
        // is read.
        ShadowLooper.idleMainLooper();
        String stored = AbstractUntypedDecoder.getStringPref(app, "INSTALL_TIME");
        // The regex admits digits only, so an empty or negative value fails here before parseLong
        // could throw.
        assertTrue("INSTALL_TIME=" + stored, stored != null && stored.matches("\\d+"));
        long time = Long.parseLong(stored);
        assertTrue(before <= time && time <= System.currentTimeMillis());
    }
}
