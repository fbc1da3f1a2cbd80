package app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

/**
 * Loads pictures from the network into image views through Glide. An empty address or a missing
 * context loads nothing.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Loads the picture, scaled to the view. */
    public static void loadImage(Context context, String url, ImageView view) {
        loadImage(context, url, view, null);
    }

    /** Loads the picture, scaled to the view; the listener, if any, hears how the load ended. */
    public static void loadImage(Context context, String url, ImageView view, RequestListener<Drawable> listener) {
        if (context == null || view == null || url == null || url.length() == 0) {
            return;
        }
        Glide.with(context).load(url).listener(listener).into(view);
    }

    /** Loads the picture as it is, without transformations (logos, icons). */
    public static void loadPlainImage(Context context, String url, ImageView view) {
        if (context == null || view == null || url == null || url.length() == 0) {
            return;
        }
        Glide.with(context).load(url).dontTransform().into(view);
    }
}
