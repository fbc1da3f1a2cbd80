/*
 * The design system's values under the names the app's screens read them by when they hold one
 * flat set of text styles, shapes or spacings (LocalAppTypography.current.body, (consume(local) as
 * Spacing).medium ...). All are built from the token classes (Typography, ShapeTokens' radii,
 * PaddingTokens), and each has a local whose default is the set DSTheme's tokens give.
 */
package text.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Text styles by role, from a DSTypography. */
class AppTextStyles(ds: DSTypography) {
    @JvmField val body: TextStyle = ds.body.regular.m
    @JvmField val bodyLarge: TextStyle = ds.body.regular.l
    @JvmField val bodyMedium: TextStyle = ds.body.regular.m
    @JvmField val bodySmall: TextStyle = ds.body.regular.s
    @JvmField val title: TextStyle = ds.heading.h5
    @JvmField val titleMedium: TextStyle = ds.heading.h6
    @JvmField val subtitle: TextStyle = ds.body.medium.l
    @JvmField val sectionTitle: TextStyle = ds.heading.h6
    @JvmField val button: TextStyle = ds.body.medium.m
    @JvmField val buttonLabel: TextStyle = ds.body.medium.m
    @JvmField val label: TextStyle = ds.body.regular.s
    @JvmField val caption: TextStyle = ds.caption.regular.m
    @JvmField val navLabel: TextStyle = ds.caption.regular.s
    @JvmField val headline: TextStyle = ds.heading.h5
    @JvmField val hintText: TextStyle = ds.body.regular.m
    @JvmField val input: TextStyle = ds.body.regular.m
    @JvmField val linkText: TextStyle = ds.body.medium.m

    /** Body and label text of the regular weight. */
    @JvmField val base = Base(Weight(ds.body.regular.m, ds.body.regular.s))

    @JvmField val headings = Headings(ds.heading.h5, ds.heading.h6, ds.heading.h5)

    @JvmField val text = Text(TextStyleSlot(ds.heading.h5))

    class Weight(@JvmField val body: TextStyle, @JvmField val label: TextStyle)

    class Base(@JvmField val regular: Weight)

    class Headings(@JvmField val h5: TextStyle, @JvmField val medium: TextStyle, @JvmField val title: TextStyle)

    class Text(@JvmField val title: TextStyleSlot)

    companion object {
        @JvmField
        val local = staticCompositionLocalOf { AppTextStyles(Typography.typographyStyles) }
    }
}

/** Corner shapes by size, with ShapeTokens' radii (2, 4, 8, 12 dp). */
class AppShapes {
    @JvmField val extraSmall = RoundedCornerShape(2.dp)
    @JvmField val small = RoundedCornerShape(4.dp)
    @JvmField val medium = RoundedCornerShape(8.dp)
    @JvmField val large = RoundedCornerShape(12.dp)
    @JvmField val rounded = RoundedCornerShape(50)
    @JvmField val card = large
    @JvmField val cardShape = large
    @JvmField val button = medium

    companion object {
        @JvmField
        val local = staticCompositionLocalOf { AppShapes() }
    }
}

/** Spacings as raw dp Floats (for the decompiled screens), from a DsPaddings scale. */
class DsSpacingValues(p: DsPaddings) {
    @JvmField val extraSmall: Float = p.xxs
    @JvmField val small: Float = p.xs
    @JvmField val medium: Float = p.m
    @JvmField val large: Float = p.xl
    @JvmField val extraLarge: Float = p.xxl
    @JvmField val itemSpacing: Float = p.xs
    @JvmField val itemGap: Float = p.xs
    @JvmField val itemPadding: Float = p.m
    @JvmField val compactGap: Float = p.xxs
    @JvmField val horizontalPadding: Float = p.m
    @JvmField val sectionGap: Float = p.xl

    companion object {
        @JvmField
        val local = staticCompositionLocalOf { DsSpacingValues(PaddingTokens.defaultPaddings) }
    }
}
