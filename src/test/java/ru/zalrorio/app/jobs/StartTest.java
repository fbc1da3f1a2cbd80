package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.activities.SplashActivity;
import ru.zalrorio.app.modules.main.activities.MainActivity;

/** J00: the launcher's splash opens the main screen, which shows the tour search form and the bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensTheSearchForm() throws Exception {
        Activity main = ProgramRun.follow(ProgramRun.start(SplashActivity.class, null));
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(ProgramRun.texts(main).containsAll(java.util.Arrays.asList("Город вылета", "Дата вылета", "Найти туры", "Профиль")));
    }
}
