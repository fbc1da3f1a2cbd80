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
        loadImage(context, url, view, (RequestListener<Drawable>) null);
    }

    /** Loads the picture, scaled to the view; the listener, if any, hears how the load ended. */
    public static void loadImage(Context context, String url, ImageView view, RequestListener<Drawable> listener) {
        if (context == null || view == null || url == null || url.length() == 0) {
            return;
        }
        Glide.with(context).load(url).listener(listener).into(view);
    }

    /** Loads the picture, scaled to the view, and hides the progress bar once the load has ended. */
    public static void loadImage(Context context, String url, ImageView view, final android.widget.ProgressBar progress) {
        loadImage(context, url, view, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model,
                                        com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                if (progress != null) {
                    progress.setVisibility(android.view.View.GONE);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                                           com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                if (progress != null) {
                    progress.setVisibility(android.view.View.GONE);
                }
                return false;
            }
        });
    }

    /** Loads the picture as it is, without transformations (logos, icons). */
    public static void loadPlainImage(Context context, String url, ImageView view) {
        if (context == null || view == null || url == null || url.length() == 0) {
            return;
        }
        Glide.with(context).load(url).dontTransform().into(view);
    }
}
