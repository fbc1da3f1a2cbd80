// Stand-in for the InAppStory SDK, which can't be had here (no stories server): what a
// call to action came from.
package com.inappstory.sdk.stories.outercallbacks.common.reader;

public class ContentData {
}
