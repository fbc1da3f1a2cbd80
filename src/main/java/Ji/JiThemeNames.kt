/*
 * The decompiled screens' shrunk package Ji for the design system's text: the text styles they cast
 * a local to, and the fonts they build a FontFamily from (the design system's font resources).
 */
package Ji

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import app.resources.AppResources

typealias AppTypography = text.theme.AppTextStyles

object AppFonts {
    @JvmField val navLabel: Font = Font(AppResources.mediumFontRes, FontWeight.Medium)
    @JvmField val title: Font = Font(AppResources.boldFontRes, FontWeight.Bold)
}
