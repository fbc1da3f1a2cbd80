/*
 * The image widgets' shared pieces: the design system's icon sizes (ComponentSize, c_2 in the
 * decompiled code; a = width, b = height in dp), a plain icon that may be clicked, and the loader
 * (the w1_2.b the sections call).
 */
package app.ui.image

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.measurement.w1_2
import dev.icerock.moko.resources.ImageResource
import progress.ProgressColor
import progress.ProgressStyle

enum class ComponentSize(@JvmField val a: Float, @JvmField val b: Float) {
    S(16f, 16f),
    M(24f, 24f),
    L(32f, 32f),
    XL(48f, 48f),
}

typealias c_2 = ComponentSize

/** The icon [iconRes] at [size], tinted; it takes clicks when [onClick] is given and [enabled]. */
@Composable
fun ClickableImage(
    iconRes: ImageResource,
    size: ComponentSize,
    tint: Color,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    val sized = modifier.size(size.a.dp, size.b.dp)
    Icon(
        painterResource(iconRes.drawableResId),
        null,
        if (onClick != null) sized.clickable(enabled = enabled, onClick = onClick) else sized,
        tint,
    )
}

/** The loader: a spinning ring of the style's size in the given colour. */
@Composable
fun w1_2.Companion.b(style: ProgressStyle, color: ProgressColor) {
    val ring = when (color) {
        is ProgressColor.Custom -> color.color
    }
    CircularProgressIndicator(Modifier.size(style.diameter.dp), ring, style.stroke.dp)
}
