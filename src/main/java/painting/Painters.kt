/*
 * Gives Compose a Painter for an ImageAsset's resource id, run through ComposerUtils.callFor with
 * the caller's Composer.
 */
package painting

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.tasks2.ComposerUtils
import imageassets.ImageAsset

/** Painters of the app's images. */
object Painters {
    /**
     * Static for Java callers.
     */
    @JvmStatic
    fun rememberPainter(asset: ImageAsset, composer: Composer): Painter =
        ComposerUtils.callFor(composer) { painterResource(asset.resId) }
}
