/*
 * Feed entry wrapping one Story so it can appear among CriteriaParams items.
 */
package app.search4

import app.travel.model.Story

class StoryFeedItem(val story: Story) : CriteriaParams()
