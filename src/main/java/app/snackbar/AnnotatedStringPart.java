package app.snackbar;

import android.view.View;
import android.view.ViewGroup;

/** The view of a snackbar, with the calls its callers make on it. */
public final class AnnotatedStringPart {
    public final View view;

    AnnotatedStringPart(View view) {
        this.view = view;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return view.getLayoutParams();
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
    }

    public <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }
}
