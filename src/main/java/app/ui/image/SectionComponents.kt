/*
 * Provides two composables that fill all available space with a background color and center one
 * child, colored with contentColor. Both take their default colors from the current design-system
 * theme.
 */
package app.ui.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.resources.AppResources
import com.google.android.gms.internal.measurement.w1_2
import progress.ProgressColor
import progress.ProgressStyle
import text.theme.LocalDsColors

/**
 * Filled boxes that show a centered icon or a progress indicator.
 */
object SectionComponents {

    /**
     * Default colors are read from LocalDsColors during composition, so a caller that passes
     * nothing follows the enclosing theme.
     */
    @Composable
    fun TextSection(
        backgroundColor: Color = LocalDsColors.current.backgroundIllustration,
        contentColor: Color = LocalDsColors.current.textTertiary,
    ) {
        // fillMaxSize makes the background cover the parent's full constraints, while the child
        // keeps its own size in the center.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            // Shows the shared placeholder icon at size L, tinted with contentColor.
            ClickableImage(
                iconRes = AppResources.placeholderIcon,
                size = ComponentSize.L,
                tint = contentColor
            )
        }
    }

    @Composable
    fun ProgressSection(
        backgroundColor: Color = LocalDsColors.current.backgroundIllustration,
        contentColor: Color = LocalDsColors.current.textTertiary,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            // contentColor reaches this call only wrapped in ProgressColor.Custom, paired with the
            // M style.
            w1_2.b(
                style = ProgressStyle.M,
                color = ProgressColor.Custom(color = contentColor)
            )
        }
    }
}
