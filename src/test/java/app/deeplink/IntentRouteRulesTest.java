package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import app.pipeline.ValueSlots;
import app.prefs.AbstractUntypedDecoder;
import app.travel.model.SearchType;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.modules.main.activities.MainActivity;

/** J24: which destination an intent of the main screen gives (IntentRouteLambda), first match wins, and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class IntentRouteRulesTest {
    private static final String SITE = "https://tours.example";
    private MainActivity main;

    private Object resolve(Intent intent) throws InterruptedException {
        IntentRouteLambda route = new IntentRouteLambda(new ValueSlots(15), intent, main);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> route.resolve(cont));
    }

    /** Routes the intent as the main screen does: resolves it, then hands the destination on. */
    private Object go(Intent intent) throws InterruptedException {
        Object destination = resolve(intent);
        main.onDestination(destination);
        ProgramRun.idle();
        return destination;
    }

    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    @Test
    public void linksBySourceAndPath() throws Exception {
        main = ProgramRun.start(MainActivity.class, null);
        // A deferred link wins over whatever the intent holds.
        AbstractUntypedDecoder.putStringPref(RuntimeEnvironment.getApplication(), "DEFERRED_DEEPLINK", SITE + "/railways/search?countries[]=92");
        SearchDestination deferred = (SearchDestination) go(new Intent().putExtra("FRAGMENT_TYPE", 2));
        assertSame(SearchType.RailwaysTours, deferred.getSearchType());
        assertEquals(19, main.currentScreen);
        AbstractUntypedDecoder.putStringPref(RuntimeEnvironment.getApplication(), "DEFERRED_DEEPLINK", "");

        // The intent's data wins over its URL extra; a hotel search opens the hotels found.
        SearchDestination hotels = (SearchDestination) go(link(SITE + "/hotels/search?countries[]=92").putExtra("URL", SITE + "/railways/search"));
        assertSame(SearchType.Hotels, hotels.getSearchType());
        assertEquals(18, main.currentScreen);
        // Without data the URL extra is read.
        assertSame(SearchType.Tours, ((SearchDestination) go(new Intent().putExtra("URL", SITE + "/search?countries[]=92"))).getSearchType());
        assertEquals(8, main.currentScreen);

        // Stored criteria named by id and search-type key open the results of that type.
        SearchDestination stored = (SearchDestination) go(new Intent().putExtra("TOUR_CRITERIA_ID_EXTRA", hotels.getTourCriteriaId())
                .putExtra("SEARCH_TYPE_KEY_EXTRA", SearchType.HotTours.getId()));
        assertEquals(hotels.getTourCriteriaId(), stored.getTourCriteriaId());
        assertEquals(9, main.currentScreen);

        // A site link of no known path leaves the screen as it is.
        Shadows.shadowOf(main).clearNextStartedActivities();
        assertSame(EmptyItem.INSTANCE, go(link(SITE + "/about")));
        assertEquals(9, main.currentScreen);
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());

        // Extras naming no route (a criteria id without its type, IS_LK false) and no link: the error is shown.
        assertTrue(go(new Intent().putExtra("TOUR_CRITERIA_ID_EXTRA", 5).putExtra("IS_LK", false)) instanceof ErrorDestination);
        assertEquals("Неизвестная ошибка", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void extrasAndPushTaps() throws Exception {
        main = ProgramRun.start(MainActivity.class, null);
        assertEquals(2, ((IntItem) go(new Intent().putExtra("FRAGMENT_TYPE", 2))).value);
        assertEquals(2, main.currentScreen);
        assertSame(UnitItem.INSTANCE, resolve(new Intent().putExtra("IS_LK", true)));
        // TYPE 999 is the tap on a chat push; other types go on to the checks after it.
        assertSame(NoneItem.INSTANCE, resolve(new Intent().putExtra("TYPE", 999)));
        assertTrue(resolve(new Intent().putExtra("TYPE", 3)) instanceof ErrorDestination);

        // A tap on an analytics push: a link to no search or hotel opens outside the app, an own search inside.
        String promo = "https://partner.example/promo";
        UrlDestination outside = (UrlDestination) go(new Intent().putExtra("uniq_push_key", "k1").putExtra("push_url", promo));
        assertEquals(promo, outside.getUrl());
        Intent browser = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(promo, browser.getDataString());
        SearchDestination inside = (SearchDestination) go(new Intent().putExtra("uniq_push_key", "k2")
                .putExtra("push_url", SITE + "/hotels/search?countries[]=92"));
        assertSame(SearchType.Hotels, inside.getSearchType());
        assertEquals(18, main.currentScreen);
        // A push tap without a link changes nothing.
        assertSame(EmptyItem.INSTANCE, go(new Intent().putExtra("uniq_push_key", "k3")));
        assertEquals(18, main.currentScreen);
    }
}
