package ru.zalrorio.app;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.activities.SplashActivity;

/**
 * The start command (README): mvn -B -q test -Dtest=Launch. Starts the stand-in server and the launcher activity,
 * follows the screens it opens, and prints what the last one shows (its texts).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Activity screen = ProgramRun.start(SplashActivity.class, null);
        for (Activity next = ProgramRun.follow(screen); next != null; next = ProgramRun.follow(next)) {
            screen = next;
        }
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : ProgramRun.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
