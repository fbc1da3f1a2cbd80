// Stand-in for the InAppStory SDK, which can't be had here (no stories server): keeps the
// call-to-action callback and has no story reader to open or close. Only what the program calls.
package com.inappstory.sdk;

import com.inappstory.sdk.stories.outercallbacks.common.reader.CallToActionCallback;

public class InAppStoryManager {
    private static final InAppStoryManager INSTANCE = new InAppStoryManager();

    private CallToActionCallback callToActionCallback;
    private String userId;

    private InAppStoryManager() {
    }

    public static InAppStoryManager getInstance() {
        return INSTANCE;
    }

    /** No reader is ever open here, so there is nothing to close. */
    public static void closeStoryReader() {
    }

    public void setCallToActionCallback(CallToActionCallback callback) {
        this.callToActionCallback = callback;
    }

    /** The user the stories are loaded for. */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
