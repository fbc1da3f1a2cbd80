/*
 * Keeps every argument of app.util2.composerLayout in a PagerRestartBlock, so that when Compose
 * calls the block with a Composer the pager is laid out again with the same states, padding,
 * spacing, fling, overscroll and pages.
 */
package pager

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import pagesizing.PageLayout

/* A pager of lazy-list pages (app.util2.AppUtils.composerLayout) under the shrunk names it uses. */

typealias PagerState = androidx.compose.foundation.pager.PagerState
typealias ListState = androidx.compose.foundation.lazy.LazyListState

/** How the pager lays its pages out. */
class PageLayoutPolicy(val layout: PageLayout)

/** The restart of app.util2.AppUtils.composerLayout. */
class PagerRestartBlock(
    private val pagerState: PagerState,
    private val modifier: Modifier?,
    private val listState: ListState?,
    private val padding: androidx.compose.foundation.layout.PaddingValues,
    private val scrollValue: Float,
    private val spaceBy: androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical,
    private val fling: gestures.DecayFlingBehavior?,
    private val userScroll: Boolean,
    private val overscroll: androidx.compose.foundation.OverscrollEffect?,
    private val pages: io.intercom.android.sdk.m5.conversation.ui.components.composer.g_2,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The Int that Compose passes is ignored; the flags come from the captured changed value.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // changed or 1 sets the lowest flag bit before updateChangedFlags turns it into the flags
        // of this call.
        app.util2.composerLayout(
            pagerState, modifier, listState, padding, scrollValue, spaceBy, fling, userScroll, overscroll, pages,
            composer, updateChangedFlags(changed or 1)
        )
    }
}
