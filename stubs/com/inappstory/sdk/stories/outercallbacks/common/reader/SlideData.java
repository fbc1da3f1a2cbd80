// Stand-in for the InAppStory SDK, which can't be had here (no stories server): a slide and
// the story it belongs to.
package com.inappstory.sdk.stories.outercallbacks.common.reader;

public class SlideData extends ContentData {
    private final StoryData story;

    public SlideData(StoryData story) {
        this.story = story;
    }

    public StoryData story() {
        return story;
    }
}
