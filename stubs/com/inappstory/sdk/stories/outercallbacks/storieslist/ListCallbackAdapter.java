// Stand-in for the InAppStory SDK, which can't be had here (no stories server): a stories-list
// callback that ignores every event until overridden.
package com.inappstory.sdk.stories.outercallbacks.storieslist;

import com.inappstory.sdk.stories.outercallbacks.common.reader.StoryData;

import java.util.List;

public class ListCallbackAdapter {
    public void storiesLoaded(int size, String feed, List<StoryData> stories) {
    }

    public void loadError(String feed) {
    }

    public void itemClick(StoryData storyData, int listIndex) {
    }
}
