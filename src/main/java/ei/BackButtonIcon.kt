/*
 * A slot lambda that draws the back-arrow icon tinted with a colour stored as its packed bits. The
 * composer and changed flags arrive untyped and are cast before use.
 */
package ei

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.tasks2.ComposerUtils
import ru.zalrorio.app.R

/** The nested scaffold's back button content: the back arrow tinted with [iconColor] (a packed colour). */
class BackButtonIcon(@JvmField val iconColor: Long) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            ComposerUtils.call(composer) {
                // iconColor holds Color's packed value, so toULong gives the same colour back.
                Icon(painterResource(R.drawable.arrow_back), "back", tint = Color(iconColor.toULong()))
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
