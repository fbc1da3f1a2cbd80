/*
 * Serves as a view-click listener and as an action callback that holds a target, an int state and
 * a kind. A click passes the stored state to a SideSheetBehavior target. A callback call forwards
 * the state to the SearchResultSink it receives, and the kind picks which sink method is called.
 */
package app.analytics2;

import M2.SearchResult;
import M2.SearchResultSink;
import M2.TourItem;
import T2.SearchSession;

import android.content.Context;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import P2.ActionCallback;
import b2.ViewClickListener;

public final class SideSheetStateListener implements ViewClickListener, ActionCallback {
    /**
     * Chooses the branch in invoke. The Context constructor fixes it at 0, which leads to the
     * default branch.
     */
    public final int kind;
    public final int state;
    public final Object target;

    public SideSheetStateListener(int state, Context target) {
        this.kind = 0;
        this.state = state;
        this.target = target;
    }

    @Override // b2.ViewClickListener
    public boolean f(View view) {
        ((SideSheetBehavior) this.target).setState(this.state);
        return true;
    }

    @Override // P2.ActionCallback
    public void invoke(Object obj) {
        // For example, kind 2 with state 5 calls o(5) on the sink. Any other kind calls m with the
        // target cast to TourItem and 5, so for those kinds the target must be a TourItem.
        switch (this.kind) {
            case 2:
                SearchResultSink sink2 = (SearchResultSink) obj;
                SearchResult searchResult = ((SearchSession) target).result;
                sink2.o(state);
                return;
            default:
                SearchResultSink sink = (SearchResultSink) obj;
                sink.m((TourItem) target, state);
                return;
        }
    }

    public SideSheetStateListener(Object target, int state, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }
}
