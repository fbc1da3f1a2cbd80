/*
 * Checks the rating prompt on the main screen under Robolectric. The shared helper starts the main
 * screen, moves the main looper past a minute and expects the like dialog under the tag "loading".
 * The tap helper finds a button by its exact text inside a dialog's window and clicks it. One test
 * follows "yes" to the rating dialog, a store view intent and a stored review flag. The other
 * follows "no" to the feedback dialog and a mail intent.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import app.dialogs.FeedbackDialog;
import app.dialogs.LikeAppDialog;
import app.dialogs.RateAppDialog;
import app.prefs.AbstractUntypedDecoder;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.modules.main.activities.MainActivity;

/** J26: a minute into the main screen the program asks whether the user likes the app; "yes" leads to the store, "no" to feedback. */
@RunWith(RobolectricTestRunner.class)
public class RateAppTest {

    @Test
    public void likingTheAppOpensTheStoreAndIsRemembered() {
        MainActivity main = askedWhetherTheyLikeIt();
        tap(main, "loading", "Да");
        // Both follow-up dialogs use the tag "review", so the type of the fragment found shows
        // which path was taken.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("review") instanceof RateAppDialog);

        tap(main, "review", "Оценить");
        Intent store = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The expected store address is built from the running package name, so the check holds
        // whatever the application id is.
        assertEquals("market://details?id=" + main.getPackageName(), String.valueOf(store.getData()));
        // The flag is read back through the program's own preference reader, with the key spelled
        // exactly as the program stores it.
        assertTrue(AbstractUntypedDecoder.getBooleanPref(main, "IS_REVIEW_SENDED"));
    }

    @Test
    public void notLikingItAsksForFeedbackByMail() {
        MainActivity main = askedWhetherTheyLikeIt();
        tap(main, "loading", "Нет");
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("review") instanceof FeedbackDialog);

        tap(main, "review", "Да");
        Intent mail = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(mail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    private static MainActivity askedWhetherTheyLikeIt() {
        MainActivity main = ProgramRun.start(MainActivity.class, null);
        // Sixty-one seconds moves the looper just past the one-minute delay, so posts delayed up
        // to that time run.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        ProgramRun.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("loading") instanceof LikeAppDialog);
        return main;
    }

    /** Taps the button showing text in the dialog fragment with the tag. */
    private static void tap(MainActivity main, String tag, String text) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        // The button sits in the dialog's own window, not the activity's, so the search starts at
        // the dialog's decor view. requireDialog throws if the fragment has no dialog.
        View root = ((DialogFragment) fragment).requireDialog().getWindow().getDecorView();
        View button = find(root, text);
        assertNotNull(text, button);
        button.performClick();
        ProgramRun.idle();
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given text exactly, or
     * null when none does. Buttons are TextViews, so they match as well.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
