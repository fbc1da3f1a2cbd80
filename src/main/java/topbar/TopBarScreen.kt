/*
 * Builds a Material 3 Scaffold whose top bar is a column drawn on the background colour and padded
 * below the status bar. The column holds a 56 dp row and then a divider. The row has the
 * navigation button, a weighted column for title and subtitle, and the caller's actions. When
 * bottomBar is null the bottom slot emits nothing, and content receives the Scaffold's inner
 * padding unchanged.
 */
package topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.zalrorio.app.R
import text.theme.LocalDsColors

/**
 * A screen with the design system's top bar: the back arrow ([closeIcon] false) or a close cross
 * (true), the [title] (centred with [centerTitle]) and its [subtitle], the [actions] at the end and
 * a line of [dividerColor] under it. [content] gets the padding that keeps it clear of the bar, the
 * [bottomBar] and the system bars.
 */
@Composable
fun TopBarScreen(
    modifier: Modifier,
    title: String,
    subtitle: String?,
    titleColor: Color,
    backgroundColor: Color,
    dividerColor: Color,
    closeIcon: Boolean,
    centerTitle: Boolean,
    onBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    bottomBar: (@Composable () -> Unit)?,
    content: @Composable (PaddingValues) -> Unit,
) {
    // containerColor and the bar column's own background both use backgroundColor, so the bar and
    // the area behind content match.
    Scaffold(
        modifier = modifier,
        containerColor = backgroundColor,
        topBar = {
            Column(Modifier.background(backgroundColor).statusBarsPadding()) {
                // The row's height is fixed at 56 dp, so the bar does not grow when the subtitle
                // appears; its items are centred vertically in it.
                Row(Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onBack) {
                        // closeIcon only swaps the drawable: the same onBack runs for both, and
                        // both icons take titleColor as their tint.
                        Icon(
                            painterResource(if (closeIcon) R.drawable.ic_close else R.drawable.arrow_back),
                            contentDescription = null,
                            tint = titleColor,
                        )
                    }
                    // weight(1f) gives the text only the width the button and actions leave, so a
                    // long title is cut rather than pushing the actions out; the end padding keeps
                    // 16 dp before them.
                    Column(Modifier.weight(1f).padding(end = 16.dp)) {
                        // One alignment serves both lines, so the subtitle follows the title's
                        // centring.
                        val align = if (centerTitle) TextAlign.Center else TextAlign.Start
                        // fillMaxWidth lets TextAlign.Center centre within the whole weighted
                        // column instead of the text's own width; a long title ends in an ellipsis
                        // on one line.
                        Text(title, Modifier.fillMaxWidth(), color = titleColor, textAlign = align, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        if (subtitle != null) {
                            // The subtitle keeps one line with the default clipping overflow, and
                            // its colour comes from the theme's textSecondary, not from
                            // titleColor.
                            Text(subtitle, Modifier.fillMaxWidth(), color = LocalDsColors.current.textSecondary, textAlign = align, maxLines = 1)
                        }
                    }
                    // actions runs in the row's RowScope, so callers can use weight or alignment
                    // in it; it adds nothing when it emits nothing.
                    actions()
                }
                // The divider sits inside the top bar, so its height counts toward the top padding
                // that content receives.
                HorizontalDivider(color = dividerColor)
            }
        },
        bottomBar = { bottomBar?.invoke() },
        content = content,
    )
}
