/*
 * Glide request listener that hides a loading view when an image load ends, whether it succeeded
 * or failed, and also calls a() when that view is an AVLoadingIndicatorView. Both callbacks return
 * false, so Glide still sets the image or the error placeholder on the target itself.
 */
package app.parsing;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.wang.avi.AVLoadingIndicatorView;

public final class LoaderHidingRequestListener implements RequestListener {

    public final View loadingView;

    public LoaderHidingRequestListener(View loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        // A null loadingView is allowed; the callback then only passes the result on.
        if (loadingView == null) return false;
        loadingView.setVisibility(View.GONE);

        View p = loadingView;
        if (p instanceof AVLoadingIndicatorView) ((AVLoadingIndicatorView)p).a();

        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The request must load a Drawable, or this cast throws ClassCastException before the view
        // is hidden.
        Drawable drawable = (Drawable) resource;
        if (loadingView == null) return false;
        loadingView.setVisibility(View.GONE);

        View p = loadingView;
        if (p instanceof AVLoadingIndicatorView) ((AVLoadingIndicatorView)p).a();

        return false;
    }
}
