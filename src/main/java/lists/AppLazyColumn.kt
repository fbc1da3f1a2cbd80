/*
 * Forwards a modifier, scroll state, padding and item content to Compose's LazyColumn, leaving its
 * other parameters at their defaults.
 */
package lists

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's scrolling list: a LazyColumn of [content] scrolled by [state]. */
@Composable
fun AppLazyColumn(
    modifier: Modifier,
    state: LazyListState,
    contentPadding: PaddingValues,
    content: LazyListScope.() -> Unit,
) {
    // Named arguments bind each value to the matching LazyColumn parameter.
    LazyColumn(modifier = modifier, state = state, contentPadding = contentPadding, content = content)
}
