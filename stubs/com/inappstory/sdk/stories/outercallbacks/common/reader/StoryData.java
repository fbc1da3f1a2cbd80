// Stand-in for the InAppStory SDK, which can't be had here (no stories server): a story's id
// and title.
package com.inappstory.sdk.stories.outercallbacks.common.reader;

public class StoryData {
    private final int id;
    private final String title;

    public StoryData(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int id() {
        return id;
    }

    public String title() {
        return title;
    }
}
