/*
 * Calls InstallSourceListener.onConversionDataFail with MEDIA_SOURCE preset and reads the
 * preference back. An empty value becomes "organic" and a non-empty one is kept.
 */
package app.dispatch2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.prefs.Preferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J23: what the install attribution stores when the conversion data can't be had (MEDIA_SOURCE, read by MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class InstallSourceRulesTest {

    @Test
    public void installWithoutConversionDataIsOrganicUnlessASourceIsKnown() {
        Application app = RuntimeEnvironment.getApplication();
        InstallSourceListener listener = new InstallSourceListener(app);

        // The value is reset before each failure, so the result depends only on the value preset
        // just before it.
        Preferences.putString(app, "MEDIA_SOURCE", "");
        listener.onConversionDataFail("timeout");
        assertEquals("organic", Preferences.getString(app, "MEDIA_SOURCE"));

        Preferences.putString(app, "MEDIA_SOURCE", "vk_ads");
        listener.onConversionDataFail("timeout");
        assertEquals("vk_ads", Preferences.getString(app, "MEDIA_SOURCE"));
    }
}
