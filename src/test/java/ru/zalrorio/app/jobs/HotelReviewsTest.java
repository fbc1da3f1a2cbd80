/*
 * Opens the card for hotel 1001 through HotelCardTest.openHotel, follows its reviews link into
 * ReviewsActivity, and compares the rows shown there with the stub server's first page of reviews
 * for that hotel. The server page is fetched over HTTP and parsed with org.json. Both sides are
 * reduced to user: text strings, so the two lists compare entry by entry and in order.
 */
package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Review;
import ru.zalrorio.app.modules.tours.activities.ReviewsActivity;

/** J06: on a found hotel's page the user opens its reviews and reads the reviews the server holds for that hotel. */
@RunWith(RobolectricTestRunner.class)
public class HotelReviewsTest {

    @Test
    public void reviewsOpenFromTheHotelPage() throws Exception {
        Activity card = HotelCardTest.openHotel(1001);
        assertTrue(card.findViewById(R.id.tv_reviews).isEnabled());
        assertTrue(card.findViewById(R.id.tv_reviews).performClick());
        Activity reviews = ProgramRun.follow(card);
        assertEquals(ReviewsActivity.class, reviews.getClass());

        // The server's first page of the hotel's own reviews.
        List<String> expected = new ArrayList<>();
        // The request goes straight to the stub server, and the reply's result.feedbacks array
        // holds objects with user and text fields.
        try (InputStream in = new URL(ProgramRun.server().baseUrl() + "/api/v3/getReviews/?hotelId=1001&page=1").openStream()) {
            JSONArray feedbacks = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("result").getJSONArray("feedbacks");
            for (int i = 0; i < feedbacks.length(); i++) {
                expected.add(feedbacks.getJSONObject(i).getString("user") + ": " + feedbacks.getJSONObject(i).getString("text"));
            }
        }
        // Pinning the count at 10 keeps the final comparison from passing on two empty lists.
        assertEquals(10, expected.size());

        // The zalrorio tab is chosen first. The rl_reviews_zalrorio container being visible
        // confirms the switch, and the list is then read from lv_reviews_travelara.
        assertTrue(reviews.findViewById(R.id.ll_tab_zalrorio).performClick());
        ListView list = reviews.findViewById(R.id.lv_reviews_travelara);
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.rl_reviews_zalrorio).getVisibility());
        ListAdapter adapter = list.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only Review items become strings; any other adapter item is skipped.
            if (adapter.getItem(i) instanceof Review) {
                View row = adapter.getView(i, null, list);
                shown.add(((TextView) row.findViewById(R.id.tv_name)).getText() + ": " + ((TextView) row.findViewById(R.id.tv_review)).getText());
            }
        }
        assertEquals(expected, shown);
    }
}
