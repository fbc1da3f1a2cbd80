/*
 * Drives the main screen under Robolectric to the FAQ: it opens the support tab, taps the support
 * title, checks the category names on screen, then opens one category and checks its questions.
 * ProgramRun.idle() follows each tap before the screen is read.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import app.ui.click.CategoriesFragment;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.modules.main.activities.MainActivity;

/** J18: the support tab loads the FAQ from the server; its categories open, and a category shows its questions. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {
    @Test
    public void categoriesFromServerOpenTheirQuestions() {
        MainActivity main = ProgramRun.start(MainActivity.class, null);
        main.findViewById(R.id.supportTab).performClick();
        ProgramRun.idle();
        main.findViewById(R.id.support_title_text).performClick();
        ProgramRun.idle();
        assertTrue(main.supportFragment instanceof CategoriesFragment);
        List<String> texts = ProgramRun.texts(main);
        assertTrue(texts.toString(), texts.contains("Бронирование") && texts.contains("Оплата"));

        CategoriesFragment categories = (CategoriesFragment) main.supportFragment;
        ListView list = categories.listView;
        // The row index comes from the fragment's own categories list, so the test does not depend
        // on where Оплата falls in the server's order. The index is passed as both position and
        // id.
        int payment = categories.categories.indexOf("Оплата");
        list.performItemClick(list.getAdapter().getView(payment, null, list), payment, payment);
        ProgramRun.idle();
        texts = ProgramRun.texts(main);
        assertTrue(texts.toString(), texts.contains("Какие способы оплаты доступны?") && texts.contains("Что такое 3-D Secure?"));
        // A booking question must be absent, which shows the list holds only the chosen category's
        // questions and not every question.
        assertFalse(texts.toString(), texts.contains("Как забронировать тур?"));
    }
}
