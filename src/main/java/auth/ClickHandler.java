package auth;

import android.view.View;

/**
 * Listener set on a dialog's content, a section or a close row so that a click there is taken and
 * goes no further (a root view behind it may dismiss the dialog). kind tells the call sites apart;
 * every kind does nothing.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;

    public ClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
