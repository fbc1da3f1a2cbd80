package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A Material snackbar whose duration is set as a field before show().
 */
public final class ScrollController {
    public final Snackbar snackbar;
    public final AnnotatedStringPart view;
    public int duration;

    private ScrollController(Snackbar snackbar, int duration) {
        this.snackbar = snackbar;
        this.view = new AnnotatedStringPart(snackbar.getView());
        this.duration = duration;
    }

    public static ScrollController make(View anchor, CharSequence text, int duration) {
        return new ScrollController(Snackbar.make(anchor, text, duration), duration);
    }

    public void show() {
        snackbar.setDuration(duration);
        snackbar.show();
    }
}
