package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.Dp
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.compose.painterResource

/** A drawable of the app, tinted in one colour. */
@Composable
fun AppIcon(modifier: Modifier, image: ImageResource, tint: Color) {
    Image(painterResource(image), contentDescription = null, modifier = modifier, colorFilter = ColorFilter.tint(tint))
}

/** The page shown by [VerticalTabsPager] and how many pages it has. */
class SearchPagerState {
    val pageCount: MutableState<Int> = mutableIntStateOf(0)
    val page: MutableState<Int> = mutableIntStateOf(0)

    suspend fun scrollToPage(page: Int) {
        if (page in 0 until pageCount.value) this.page.value = page
    }
}

/**
 * The pages of the search tabs: the selected one is shown, [contentPadding] kept at the sides. The
 * tabs pick the page; it is laid out in place (no lazy pager), so the panel around it can take its
 * content's intrinsic height. [pageSpacing] and [onPageSelected] (swipes) have no use then.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun VerticalTabsPager(
    modifier: Modifier,
    state: SearchPagerState,
    contentPadding: Dp,
    pageSpacing: Dp,
    onPageSelected: (Int) -> Unit,
    content: @Composable (Int) -> Unit,
) {
    Box(modifier.padding(horizontal = contentPadding)) {
        if (state.pageCount.value > 0) content(state.page.value.coerceIn(0, state.pageCount.value - 1))
    }
}
