/*
 * Tests the FAQ screens of MainActivity's support tab. Each test opens the tab and hands a list of
 * questions to SupportFragment.onFiltersUpdated, as the FAQ reply would. It then taps the support
 * title to open the categories and picks rows through the list views. It reads the resulting
 * fragments from MainActivity's supportFragment and supportSubFragment fields. The last test
 * instead reports a failed FAQ load through onPageLoaded and reads the toast.
 */
package app.ui.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;
import app.advert.ApiUrls;
import app.parsing.ResponseParser;
import app.ui.menu.SupportFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Question;
import ru.zalrorio.app.modules.main.activities.MainActivity;

/**
 * J18 rules: the FAQ's categories (SupportFragment), the questions a category lists (ItemClickHandler 3), the title
 * of the question screen (ItemClickHandler 4, QuestionFragment), and the failed load of the questions.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqRulesTest {

    private static Question question(String category, String title) {
        Question q = new Question();
        q.category = category;
        q.title = title;
        // The answer is built from the title, so each question's answer text is distinct and
        // predictable, e.g. "Как оплатить?" gives "Ответ на «Как оплатить?»".
        q.answer = "Ответ на «" + title + "»";
        return q;
    }

    private static void pick(ListView list, int position) {
        // performItemClick needs a row view, so one is built from the adapter for that position;
        // the position also serves as the row id. The idle that follows lets the fragment change
        // that the click triggers take effect.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ProgramRun.idle();
    }

    private static MainActivity supportTab() {
        MainActivity main = ProgramRun.start(MainActivity.class, null);
        main.findViewById(R.id.supportTab).performClick();
        // Idling lets the support fragment attach before tests read supportRootFragment.
        ProgramRun.idle();
        return main;
    }

    @Test
    public void categoriesAreListedOnceAndListTheirQuestionsWhateverTheLetterCase() {
        MainActivity main = supportTab();
        SupportFragment support = (SupportFragment) main.supportRootFragment;
        // "Визы" appears twice and once more as "ВИЗЫ", so the category list must merge the
        // repeats and the differing letter case into one entry.
        support.onFiltersUpdated(ApiUrls.FAQ, new ArrayList<>(Arrays.asList(question("Визы", "Нужна ли виза?"),
                question("Оплата", "Как оплатить?"), question("Визы", "Сколько делают визу?"),
                question("ВИЗЫ", "Где подать документы?"))));
        main.findViewById(R.id.support_title_text).performClick();
        ProgramRun.idle();

        // Each category once, in the order first seen.
        CategoriesFragment categories = (CategoriesFragment) main.supportFragment;
        assertEquals(Arrays.asList("Визы", "Оплата"), categories.categories.subList(0, 2));
        // A last index of 0 proves that "Визы" is listed only once.
        assertEquals(0, categories.categories.lastIndexOf("Визы"));

        // A category lists its questions whatever their letter case, and no others; its name is the title.
        pick(categories.listView, 0);
        QuestionListFragment questions = (QuestionListFragment) main.supportFragment;
        assertEquals("Визы", questions.titleView.getText().toString());
        // Collects every text on screen, so the check covers whatever rows the question list
        // shows.
        List<String> texts = ProgramRun.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Нужна ли виза?", "Сколько делают визу?", "Где подать документы?")));
        assertFalse(texts.toString(), texts.contains("Как оплатить?"));
    }

    @Test
    public void theQuestionScreenIsTitledByTheQuestionsCategoryOrAnswer() {
        MainActivity main = supportTab();
        SupportFragment support = (SupportFragment) main.supportRootFragment;
        ArrayList<Object> faq = new ArrayList<>(Arrays.asList(question("Визы", "Нужна ли виза?"), question("визы", "Где подать документы?")));
        // a question of the FAQ reply that has no category
        faq.addAll(ResponseParser.parseQuestions("{\"success\": true, \"result\": [{\"title\": \"Как связаться с нами?\"}]}"));
        support.onFiltersUpdated(ApiUrls.FAQ, faq);
        main.findViewById(R.id.support_title_text).performClick();
        ProgramRun.idle();
        CategoriesFragment categories = (CategoriesFragment) main.supportFragment;

        // The question's own category, not the list's title, heads its answer.
        pick(categories.listView, 0);
        // Row 1 of the "Визы" list is the question stored with the lower-case "визы", which is
        // what its answer view must show.
        pick(((QuestionListFragment) main.supportFragment).listView, 1);
        QuestionFragment shown = (QuestionFragment) main.supportSubFragment;
        assertEquals("Где подать документы?", shown.titleView.getText().toString());
        assertEquals("Ответ на «Где подать документы?»", shown.questionView.getText().toString());
        assertEquals("визы", shown.answerView.getText().toString());

        // A question without a category: "Ответ".
        pick(categories.listView, categories.categories.indexOf(""));
        pick(((QuestionListFragment) main.supportFragment).listView, 0);
        shown = (QuestionFragment) main.supportSubFragment;
        assertEquals("Как связаться с нами?", shown.titleView.getText().toString());
        // With an empty category, the answer view falls back to the fixed text "Ответ".
        assertEquals("Ответ", shown.answerView.getText().toString());
    }

    @Test
    public void aFailedLoadOfTheQuestionsIsToldToTheUser() {
        MainActivity main = supportTab();
        ((SupportFragment) main.supportRootFragment).onPageLoaded(2, ApiUrls.FAQ);
        assertEquals("Не удалось получить список вопросов", ShadowToast.getTextOfLatestToast());
    }
}
