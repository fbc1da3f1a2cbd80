/*
 * The decompiled code's grab-bag name app.util6.AppUtils. Written here: the design system's font
 * loader (text/theme/Typography.java). Its other members (baseParams, formatAmount, TextButton ...)
 * and its use as a base class belong to the parts that call them.
 */
package app.util6

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import font.FontFamilyValue

abstract class AppUtils {
    companion object {
        /** Font(resId, weight) of an app font resource; [defaults] is the shrunk call's mask. */
        @JvmStatic
        fun toComposeFont(resId: Int, weight: FontWeight, defaults: Int): FontFamilyValue =
            FontFamilyValue(Font(resId, weight))

        /** The common parameters of a request (the reference requests'): see Requests.sessionParams. */
        @JvmStatic
        fun baseParams(key: String, time: String, version: String, platform: String, userId: String) =
            app.request2.Requests.sessionParams(key, time, version, platform, userId)
    }
}
