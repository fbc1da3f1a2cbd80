/*
 * One font of the design system (text/theme/Typography.java): a compose ui-text Font loaded from an
 * app font resource, made into a FontFamily by ui.ActionButtons.toFontFamily.
 */
package font

import androidx.compose.ui.text.font.Font

class FontFamilyValue(@JvmField val font: Font)
