/*
 * The design system's font weights, as text/theme/Typography.java loads its three fonts with them:
 * regular 400, medium 500, bold 700 (compose ui-text FontWeight).
 */
package font

import androidx.compose.ui.text.font.FontWeight

object FontFamilyTokens {
    @JvmField val regular: FontWeight = FontWeight.Normal
    @JvmField val medium: FontWeight = FontWeight.Medium
    @JvmField val bold: FontWeight = FontWeight.Bold
}
