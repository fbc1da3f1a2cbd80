package app.parsing;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Prints load failures as stack traces. On success it does nothing beyond the Drawable cast.
 */
public final class LoggingRequestListener implements K6.e_2 {
    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, L6.f_2 target, boolean isFirstResource) {
        glideException.printStackTrace();

        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, L6.f_2 target, t6.a_2 dataSource, boolean isFirstResource) {
        // Throws ClassCastException if the resource is not a Drawable.
        Drawable drawable = (Drawable) resource;

        return false;
    }
}
