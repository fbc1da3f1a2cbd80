package ru.zalrorio.app.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.inappstory.sdk.InAppStoryManager;
import com.inappstory.sdk.stories.outercallbacks.common.reader.CallToActionCallback;
import com.inappstory.sdk.stories.outercallbacks.common.reader.SlideData;
import com.inappstory.sdk.stories.outercallbacks.common.reader.StoryData;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import ru.zalrorio.app.ProgramRun;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.modules.main.activities.MainActivity;
import ru.zalrorio.app.modules.tours.activities.HotelSearchToursActivity;

/** J27: a story's button opens an own hotel link in the main screen, and any other link outside the app. */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest {
    @Test
    public void storyButtonOpensOwnLinksInsideAndOthersOutside() throws Exception {
        MainActivity main = ProgramRun.start(MainActivity.class, null);
        // The stand-in SDK keeps the callback the main screen registered; its story reader would call it.
        Field field = InAppStoryManager.class.getDeclaredField("callToActionCallback");
        field.setAccessible(true);
        CallToActionCallback callback = (CallToActionCallback) field.get(InAppStoryManager.getInstance());
        SlideData slide = new SlideData(new StoryData(7, "Горящие туры"));

        String own = "https://tours.example/goto/hotel/1001";
        callback.callToAction(main, slide, own, null);
        Intent inside = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), inside.getComponent().getClassName());
        assertEquals(own, inside.getDataString());
        // The main screen routes it to that hotel's page (over the results of the link's criteria).
        MainActivity routed = ProgramRun.start(MainActivity.class, inside);
        Intent hotel = Shadows.shadowOf(routed).getNextStartedActivity();
        assertEquals(HotelSearchToursActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals(1001, ((Hotel) hotel.getParcelableExtra("HOTEL")).getId());

        String outside = "https://partner.example/promo";
        callback.callToAction(main, slide, outside, null);
        Intent browser = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(outside, browser.getDataString());
    }
}
