package app.listeners;

import android.view.View;

/**
 * Attach-state listener that a date field (kind 2, target the EditTextWithError) adds each time
 * its pattern is set. Attaching to and detaching from the window need nothing from the field, so
 * neither callback acts.
 */
public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object target;

    public ViewAttachListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
