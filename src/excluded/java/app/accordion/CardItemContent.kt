/*
 * Builds the content lambda for one accordion card in a lazy list. It derives the card's shape and
 * shadow from the theme card shape and from whether the card sits on top. It then chains them into
 * one modifier and passes that modifier, with the texts, slots and click handler, to
 * AccordionContent.
 */
package app.accordion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.shadow.ShadowEdge
import app.shadow.edgeShadow
import theme.LocalAppShapes

internal fun CardItemContent(
    roundedTop: Boolean,
    title: String,
    description: String,
    leadingContent: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit,
    onClick: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    val shape = LocalAppShapes.current.cardShape
    // The top item keeps only its top corners rounded
    val itemShape = remember(shape, roundedTop) {
        // Kept in remembered state keyed on the theme shape and roundedTop, so a new shape is
        // built only when either of them changes.
        mutableStateOf(
            if (roundedTop) {
                shape.copy(bottomEnd = CornerSize(0.dp), bottomStart = CornerSize(0.dp))
            } else {
                shape
            }
        )
    }
    val style = AccordionStyle.Default
    val shadow = remember(true, style, roundedTop) {
        // The top item casts no shadow on its bottom edge
        val edges = if (roundedTop) {
            setOf(ShadowEdge.Top, ShadowEdge.Left, ShadowEdge.Right)
        } else {
            ShadowEdge.defaultEdges
        }
        val edgeShadowModifier = edgeShadow(itemShape.value, edges)
        // Because style is set to AccordionStyle.Default above, the first test holds, so the edge
        // shadow is used for top and lower cards alike.
        if (style == AccordionStyle.Default || !roundedTop) edgeShadowModifier else Modifier
    }
    val containerColor = style.colors.containerColor(roundedTop)
    val modifier = Modifier
        .fillMaxWidth(1.0f)
        .then(shadow)
        .clip(itemShape.value)
        .background(containerColor.value, RectangleShape)
    AccordionContent(
        modifier,
        roundedTop,
        title,
        description,
        style,
        leadingContent,
        trailingContent,
        onClick
    )
}
