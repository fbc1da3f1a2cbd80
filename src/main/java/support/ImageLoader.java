package support;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.utils.AppUtils;

/** Loads the hotel card's picture (see AppUtils.loadImage). */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** Loads the picture into the view and hides the progress bar once the load has ended. */
    public static void loadImage(Context context, String url, ImageView view, ProgressBar progress) {
        AppUtils.loadImage(context, url, view, progress);
    }
}
