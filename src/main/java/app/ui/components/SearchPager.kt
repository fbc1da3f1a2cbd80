package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.Dp
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.compose.painterResource
import kotlinx.coroutines.flow.drop

/** A drawable of the app, tinted in one colour. */
@Composable
fun AppIcon(modifier: Modifier, image: ImageResource, tint: Color) {
    Image(painterResource(image), contentDescription = null, modifier = modifier, colorFilter = ColorFilter.tint(tint))
}

/** The page shown by [VerticalTabsPager] and how many pages it has; the pager follows [pageCount]. */
class SearchPagerState {
    val pageCount: MutableState<Int> = mutableIntStateOf(0)
    val pager: PagerState = PagerState(0, 0f) { pageCount.value }

    suspend fun scrollToPage(page: Int) {
        if (page in 0 until pageCount.value) pager.animateScrollToPage(page)
    }
}

/**
 * The pages of the search tabs, one beside the other; swiping to a page reports it to
 * [onPageSelected]. [contentPadding] is kept at the sides, [pageSpacing] between the pages.
 */
@Composable
fun VerticalTabsPager(
    modifier: Modifier,
    state: SearchPagerState,
    contentPadding: Dp,
    pageSpacing: Dp,
    onPageSelected: (Int) -> Unit,
    content: @Composable (Int) -> Unit,
) {
    LaunchedEffect(state) {
        // The first value is the page shown on entry, not a choice.
        snapshotFlow { state.pager.settledPage }.drop(1).collect { onPageSelected(it) }
    }
    HorizontalPager(
        state.pager,
        modifier,
        contentPadding = PaddingValues(horizontal = contentPadding),
        pageSpacing = pageSpacing,
    ) { page -> content(page) }
}
