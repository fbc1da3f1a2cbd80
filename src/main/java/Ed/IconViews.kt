package Ed

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.tasks2.ComposerUtils

/** Icons drawn from the app's drawable resources. */
object IconViews {
    /** The drawable [icon] tinted with [tint] (a packed colour); defaults bit 1 keeps the plain modifier. */
    @JvmStatic
    fun TintedIcon(modifier: Modifier?, icon: Int, contentDescription: String?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        ComposerUtils.call(composer) {
            Icon(painterResource(icon), contentDescription, modifier ?: Modifier, Color(tint.toULong()))
        }
}
