/*
 * Glide request listener that prints the stack trace of a failed load and otherwise does nothing;
 * returning false leaves Glide to update the target as usual.
 */
package app.parsing;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class LoggingRequestListener implements RequestListener {
    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        glideException.printStackTrace();

        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The resource must be a Drawable, or this cast throws.
        Drawable drawable = (Drawable) resource;

        return false;
    }
}
