// Stand-in for the InAppStory SDK, which can't be had here (no stories server): called when a
// story's button is pressed.
package com.inappstory.sdk.stories.outercallbacks.common.reader;

import android.content.Context;

public interface CallToActionCallback {
    void callToAction(Context context, ContentData contentData, String url, ClickAction clickAction);
}
