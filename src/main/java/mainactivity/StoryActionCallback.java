/*
 * Handles call-to-action taps from InAppStory. It closes the story reader, then reports a
 * storyClick event with the story id and title when the tap came from a slide with a story.
 * Finally it opens the link either inside the app, by relaunching MainActivity with the URL as
 * intent data, or outside through UIManager.
 */
package mainactivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.inappstory.sdk.InAppStoryManager;
import com.inappstory.sdk.stories.outercallbacks.common.reader.CallToActionCallback;
import com.inappstory.sdk.stories.outercallbacks.common.reader.ClickAction;
import com.inappstory.sdk.stories.outercallbacks.common.reader.ContentData;
import com.inappstory.sdk.stories.outercallbacks.common.reader.SlideData;
import com.inappstory.sdk.stories.outercallbacks.common.reader.StoryData;

import io.appmetrica.analytics.AppMetrica;

import java.util.HashMap;

import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.main.activities.MainActivity;

public final class StoryActionCallback implements CallToActionCallback {
    public final MainActivity activity;

    public StoryActionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callToAction(Context context, ContentData contentData, String url, ClickAction clickAction) {
        InAppStoryManager.closeStoryReader();
        if ((contentData instanceof SlideData) && ((SlideData) contentData).story() != null) {
            StoryData story = ((SlideData) contentData).story();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("id", story.id());
            hashMap.put("title", story.title());
            AppMetrica.reportEvent("storyClick", hashMap);
        }
        // Own search, hotel and tour links open inside the app, everything else externally.
        if (url.contains("tours.example") && (url.contains("/search") || url.contains("/hotels") || url.contains("goto/hotel")) || url.contains("/tourPage")) {
            Intent intent = new Intent(this.activity, MainActivity.class);
            intent.setData(Uri.parse(url));
            this.activity.startActivity(intent);
            return;
        }
        UIManager.openUrl(this.activity, url);
    }
}
