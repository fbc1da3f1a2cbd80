package app.view;

import android.view.View;

import app.binding.ViewFinder;

/** Looks up the views of the hotel info screen's layouts. */
public final class ViewLookup {

    private ViewLookup() {
    }

    /** The view with the id among the descendants of root, or null. */
    public static View findChildView(View root, int id) {
        return ViewFinder.findChildViewById(root, id);
    }
}
