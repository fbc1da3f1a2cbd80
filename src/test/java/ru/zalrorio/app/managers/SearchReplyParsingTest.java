/*
 * Feeds canned JSON replies to ParseManager.parse and checks what it hands back through
 * IRequestDone. The parse helper records the first callback in an Answer and keeps idling the
 * Robolectric main looper until one arrives, so results posted to the main thread get delivered.
 * The tests then read the parsed objects: the session and job counts of the async search, and the
 * found hotels with their tours attached.
 */
package ru.zalrorio.app.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.interfaces.IRequestDone;

/** The legacy search's replies as ParseManager hands them to its screens (J01 form, J03 results). */
@RunWith(RobolectricTestRunner.class)
public class SearchReplyParsingTest {

    /** What ParseManager called back with: the object, the list, or the failure code. */
    private static final class Answer implements IRequestDone {
        /**
         * Each field stays null until its callback fires, and parse stops waiting as soon as any
         * one of them is set.
         */
        BaseObject object;
        ArrayList<BaseObject> list;
        Integer failure;
        /**
         * The raw reply is ignored here: only the parsed result or the failure code counts.
         */
        @Override public void actionAfterResponse(String response, String url) { }
        @Override public void actionAfterParse(BaseObject object, String url) { this.object = object; }
        @Override public void actionAfterParse(ArrayList<BaseObject> objects, String url) { this.list = objects; }
        @Override public void actionOnFail(int errorCode, String url) { this.failure = errorCode; }
    }

    /**
     * Waits up to 100 rounds, each a 20 ms sleep plus 10 ms of looper time. If no callback comes,
     * the Answer is returned with all fields still null.
     */
    private static Answer parse(String url, String reply) throws InterruptedException {
        Answer answer = new Answer();
        ParseManager.parse(answer, reply, url);
        for (int i = 0; i < 100 && answer.object == null && answer.list == null && answer.failure == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        return answer;
    }

    @Test
    public void asyncSearchGivesItsSessionAndTheStatusTellsWhenAllOperatorsAnswered() throws Exception {
        // the session stands under "data" when there is no "result"
        assertEquals("s-1", ((UniversalObject) parse(Urls.ASYNC_SEARCH + "key=k",
                "{\"success\":true,\"data\":{\"session\":\"s-1\"}}").object).getString());
        // With 3 of 4 jobs done the status is not finished yet, and getInt carries the 3 finished
        // jobs.
        UniversalObject running = (UniversalObject) parse(Urls.ASYNC_STATUS + "session=s-1",
                "{\"success\":true,\"result\":{\"jobsCount\":4,\"jobsSuccess\":3}}").object;
        assertFalse(running.isTrue());
        assertEquals(3, running.getInt());
        // Once jobsSuccess reaches jobsCount (4 of 4), isTrue turns true.
        UniversalObject done = (UniversalObject) parse(Urls.ASYNC_STATUS + "session=s-1",
                "{\"success\":true,\"result\":{\"jobsCount\":4,\"jobsSuccess\":4}}").object;
        assertTrue(done.isTrue());
    }

    @Test
    public void foundToursJoinTheirHotelsWithRatingPopularityAndFuelSurcharge() throws Exception {
        // Tour t1 points at its hotel by a bare id (1002) and t2 by a hotel object (1001), so both
        // forms of the reference are exercised.
        Answer answer = parse(Urls.SEARCH_TOURS + "key=k", "{\"success\":true,\"result\":{"
                + "\"hotels\":[{\"id\":1001,\"name\":\"A\",\"rating\":4.26,\"isPopular\":true,\"reviewsQty\":12},"
                + "{\"id\":1002,\"name\":\"B\",\"rating\":3.7,\"isPopular\":true}],"
                + "\"tourProducts\":["
                + "{\"tour\":{\"identity\":\"t1\",\"price\":50000,\"hotel\":1002,\"meal\":2,\"oilTax\":3000,"
                + "\"routes\":[{\"additionalTax\":500},{\"additionalTax\":900}]}},"
                + "{\"tour\":{\"identity\":\"t2\",\"price\":70000,\"hotel\":{\"id\":1001,\"name\":\"A\"}}}]}}");
        // The parsed list holds the hotels, A at index 0 and B at index 1, with the tours nested
        // inside them.
        assertNotNull(answer.list);
        Hotel a = (Hotel) answer.list.get(0);
        Hotel b = (Hotel) answer.list.get(1);
        // each tour stands under its own hotel, by the hotel's id (bare or as an object)
        assertEquals(1, a.getTours().size());
        // Casting through Object lets the element be cast to NewTour whatever element type
        // getTours declares.
        assertEquals("t2", ((NewTour) (Object) a.getTours().get(0)).getTourId());
        NewTour t1 = (NewTour) (Object) b.getTours().get(0);
        assertEquals("t1", t1.getTourId());
        // The meal comes from the tour's "meal": 2 and is read back by its id.
        assertEquals(2, t1.getMeal().getId());
        // the fuel surcharge: the tour's own plus the first route's additional tax
        assertEquals(3500, t1.getOilTaxes());
        // ratings to one decimal; "popular" only for hotels rated 3.8 or more
        assertEquals(4.3, a.getRating(), 1e-9);
        // A's reviewsQty of 12 is carried over unchanged.
        assertEquals(12, a.getReviewsQty());
        assertTrue(a.isPopular());
        // B's reply says isPopular true, but its 3.7 rating is under the 3.8 threshold; A's 4.26
        // rounds to 4.3 and keeps the flag.
        assertFalse(b.isPopular());
    }
}
