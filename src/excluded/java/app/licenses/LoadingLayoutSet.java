/*
 * Forwards each LoadingLayoutListener call to every LoadingLayout held in its listeners set, in
 * HashSet iteration order. With an empty set each call does nothing. Elements are cast to
 * LoadingLayout only while iterating, so an element of another type surfaces as a
 * ClassCastException from the setter.
 */
package app.licenses;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import horizontal.refresh.LoadingLayoutListener;

import horizontal.refresh.layout.LoadingLayout;

public final class LoadingLayoutSet implements LoadingLayoutListener {
    public static volatile LoadingLayoutSet instance;
    public final HashSet listeners;

    /**
     * Both branches build the same empty HashSet, so the argument has no effect on the result.
     */
    public LoadingLayoutSet(int i) {
        switch (i) {
            case 1:
                listeners = new HashSet<>();
                return;
            default:
                listeners = new HashSet<>();
                return;
        }
    }

    /**
     * Returns a read-only view backed by listeners, not a copy, so later changes to the set show
     * through it.
     */
    public Set getListeners() {
        Set unmodifiableSet;
        synchronized (this.listeners) {
            unmodifiableSet = Collections.unmodifiableSet(this.listeners);
        }
        return unmodifiableSet;
    }

    /**
     * Each of the four setters passes its argument unchanged to every element, in turn.
     */
    @Override
    public void setLastUpdatedLabel(CharSequence charSequence) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((LoadingLayout) it.next()).setLastUpdatedLabel(charSequence);
        }
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((LoadingLayout) it.next()).setLoadingDrawable(drawable);
        }
    }

    @Override
    public void setPullLabel(CharSequence charSequence) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((LoadingLayout) it.next()).setPullLabel(charSequence);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence charSequence) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((LoadingLayout) it.next()).setRefreshingLabel(charSequence);
        }
    }
}
