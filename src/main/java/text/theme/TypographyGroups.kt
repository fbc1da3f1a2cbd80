/*
 * Groups of the design system's text styles under the names the screens read them by
 * (LocalDsTypography.current.text.regular.style, .title.bold.large, .label.main.bold ...); DSTypography
 * builds them from its own heading, body and caption sets.
 */
package text.theme

import androidx.compose.ui.text.TextStyle

/** One style of a group. */
class TextStyleSlot(@JvmField val style: TextStyle)

/** One size in three weights. */
class TypographyWeights(@JvmField val regular: TextStyle, @JvmField val medium: TextStyle, @JvmField val bold: TextStyle)

/** One weight in three sizes. */
class TypographySizes(@JvmField val small: TextStyle, @JvmField val medium: TextStyle, @JvmField val large: TextStyle)

/** Running text: regular and accented body text, and captions. */
class TypographyText(@JvmField val regular: TextStyleSlot, @JvmField val accent: TextStyleSlot, @JvmField val caption: TextStyle)

/** Titles (the smaller headings). */
class TypographyTitle(@JvmField val bold: TypographySizes)

/** Labels: the main size in three weights, and the regular weight in three sizes. */
class TypographyLabel(@JvmField val main: TypographyWeights, @JvmField val regular: TypographySizes)

/** The body scale in three sizes. */
class TypographyScale(@JvmField val body: TypographySizes)
