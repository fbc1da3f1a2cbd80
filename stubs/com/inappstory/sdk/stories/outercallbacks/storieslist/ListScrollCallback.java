// Stand-in for the InAppStory SDK, which can't be had here (no stories server): scrolling of
// a stories list.
package com.inappstory.sdk.stories.outercallbacks.storieslist;

import com.inappstory.sdk.stories.ui.list.ShownStoriesListItem;

import java.util.List;

public interface ListScrollCallback {
    void scrollStart();

    void onVisibleAreaUpdated(List<ShownStoriesListItem> shownItems);

    void scrollEnd();
}
