/*
 * Feeds one block from two sources. As a property delegate it returns the block applied to
 * ServiceHolder.appModule. As a stories list callback it turns each visible-area update into a
 * StoriesFeedItem and hands that item to the block. Scroll start and end are ignored.
 */
package services

import app.search4.StoriesFeedItem
import app.travel.model.Story
import com.inappstory.sdk.stories.outercallbacks.storieslist.ListScrollCallback
import com.inappstory.sdk.stories.ui.list.ShownStoriesListItem
import kotlin.reflect.KProperty

// kind only tells which role the instance was created for; every role uses the same block.
class ListScrollListener(val block: (Any?) -> Any?, kind: Int) : ListScrollCallback{

    operator fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        return block(ServiceHolder.appModule)
    }

    override fun onVisibleAreaUpdated(stories: List<ShownStoriesListItem>) {
        val s = stories.mapIndexed { sIndex, shownStoriesListItem ->
            val data = shownStoriesListItem.storyData
            // Each Story keeps its position in the visible list, e.g. the third shown item gets
            // index 2.
            Story(data.id().toString(), data.title(), sIndex)
        }
        val feedItem = StoriesFeedItem(s)
        block(feedItem)
    }

    override fun scrollStart() {
    }

    override fun scrollEnd() {
    }

}
