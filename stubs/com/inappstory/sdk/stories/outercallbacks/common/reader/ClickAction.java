// Stand-in for the InAppStory SDK, which can't be had here (no stories server): how a call
// to action was started.
package com.inappstory.sdk.stories.outercallbacks.common.reader;

public enum ClickAction {
}
