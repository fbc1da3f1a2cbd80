/*
 * Shows RateAppDialog over a started MainActivity and presses the negative button. It then checks
 * through shadows and the IS_REVIEW_SENDED preference that no activity started, the flag is not
 * true, and the dialog is no longer added. It also checks that with the flag already true, nothing
 * tagged "loading" is added after 61 seconds of main-looper time.
 */
package app.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.prefs.AbstractUntypedDecoder;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.modules.main.activities.MainActivity;

/** J26: when the rate-the-app prompt shows, and what declining to rate leaves behind. */
@RunWith(RobolectricTestRunner.class)
public class ReviewPromptRulesTest {

    @Test
    public void decliningToRateOpensNothingAndIsNotRemembered() {
        MainActivity main = ProgramRun.start(MainActivity.class, null);
        RateAppDialog rate = new RateAppDialog();
        rate.show(main.getSupportFragmentManager(), "review");
        ProgramRun.idle();
        // performClick returns true only when a click listener is set, so this assertion also
        // shows that the button is wired.
        assertTrue(rate.requireDialog().findViewById(R.id.review_negative_button).performClick());
        ProgramRun.idle();

        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        assertFalse(AbstractUntypedDecoder.getBooleanPref(main, "IS_REVIEW_SENDED"));
        assertFalse(rate.isAdded());
    }

    @Test
    public void promptIsNotShownOnceRated() {
        // The flag is written before MainActivity starts so that it is already in place at
        // startup.
        AbstractUntypedDecoder.putBooleanPref(RuntimeEnvironment.getApplication(), "IS_REVIEW_SENDED", true);
        MainActivity rated = ProgramRun.start(MainActivity.class, null);
        // Moves the main looper's clock 61 seconds ahead so that tasks delayed by up to that much
        // have run.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        ProgramRun.idle();
        assertNull(rated.getSupportFragmentManager().findFragmentByTag("loading"));
    }
}
