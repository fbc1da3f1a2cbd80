package images

import android.content.Context
import android.widget.ImageView
import app.utils.AppUtils

/** Loads a picture by its address into an image view, as it is (app.utils.AppUtils.loadPlainImage). */
object ImageLoader {
    @JvmStatic
    fun load(context: Context?, url: String?, view: ImageView?) = AppUtils.loadPlainImage(context, url, view)
}
