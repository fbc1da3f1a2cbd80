/*
 * For each OFERT_TYPE value, opens OfertActivity and checks the URL that its offer fragment's web
 * view last loaded and the action bar title.
 */
package ru.zalrorio.app.modules.zalrorio.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import ru.zalrorio.app.ProgramRun;

/** Which legal page and title OfertActivity shows for each OFERT_TYPE its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class OfertPagesTest {

    @Test
    public void eachTypeShowsItsPageUnderItsTitle() {
        // Each row holds the type, the page and the title. A null type means no extra at all, and
        // type 5 loads the same page as no type, under another title.
        Object[][] pages = {
                {null, "https://tours.example/offers.html", "Договор"},
                {2, "https://tours.example/privacy.html", "Политика персональных данных"},
                {3, "https://tours.example/personal-data-agreement.html", "Согласие на обработку данных"},
                {4, "https://tours.example/terms.html", "Правила промокодов/купонов"},
                {5, "https://tours.example/offers.html", "Пользовательское соглашение"},
                {6, "https://tours.example/consent-to-advertising", "Согласие на рекламу"},
        };
        for (Object[] page : pages) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfertActivity.class);
            // The extra is left out rather than set, so the activity sees it as missing.
            if (page[0] != null) {
                intent.putExtra("OFERT_TYPE", (Integer) page[0]);
            }
            OfertActivity ofert = ProgramRun.start(OfertActivity.class, intent);
            // ShadowWebView reports the page the fragment asked to load.
            assertEquals(page[1], Shadows.shadowOf(ofert.offerFragment.webView).getLastLoadedUrl());
            assertEquals(page[2], String.valueOf(ofert.tvActionBarTitle.getText()));
        }
    }
}
