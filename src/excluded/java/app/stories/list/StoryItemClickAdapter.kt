package app.stories.list

import app.action.StoryClickAction
import app.search4.StoryFeedItem
import com.inappstory.sdk.stories.outercallbacks.common.reader.StoryData
import com.inappstory.sdk.stories.outercallbacks.storieslist.ListCallbackAdapter
import androidx.compose.runtime.MutableState

/**
 * Кастомный адаптер для обработки событий в новостном списке (ListCallbackAdapter).
 * Мы можем переопределить нужные методы, чтобы получить callback при клике, загрузке и т.п.
 */
class StoryItemClickAdapter(
    val loadingState: MutableState,
    val onStoryClick: (StoryClickAction) -> Unit
) : ListCallbackAdapter() {

    override fun loadError(feed: String) {
        // Ошибки загрузки не обрабатываются
    }

    override fun storiesLoaded(feedLoadedCount: Int, feed: String?, stories: List<StoryData>?) {
        super.storiesLoaded(feedLoadedCount, feed, stories)
        // The flag only ever becomes true here, and an empty load leaves it unchanged.
        if (feedLoadedCount >0) {
            loadingState.value = true
        }
    }

    /**
     * The base adapter runs before the app callback.
     */
    override fun itemClick(storyData: StoryData, position: Int) {
        super.itemClick(storyData, position)
        val feedItem = StoryFeedItem(
                id = storyData.id().toString(),
                title = storyData.title(),
                position = position+1
            )
        onStoryClick(StoryClickAction(feedItem))
    }
}
