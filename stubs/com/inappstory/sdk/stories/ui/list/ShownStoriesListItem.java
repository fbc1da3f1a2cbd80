// Stand-in for the InAppStory SDK, which can't be had here (no stories server): a story shown
// in the visible part of a stories list.
package com.inappstory.sdk.stories.ui.list;

import com.inappstory.sdk.stories.outercallbacks.common.reader.StoryData;

public class ShownStoriesListItem {
    private final StoryData storyData;

    public ShownStoriesListItem(StoryData storyData) {
        this.storyData = storyData;
    }

    public StoryData getStoryData() {
        return storyData;
    }
}
