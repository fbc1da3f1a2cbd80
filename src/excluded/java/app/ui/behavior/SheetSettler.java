/*
 * Posts a settle step for a bottom or side sheet on the next animation frame and keeps at most one
 * such post pending. The constructor used sets kind: 0 for a BottomSheetBehavior with a
 * TaskRunnable of kind 0, 3 for a SideSheetBehavior with a SideSheetRunnable, 1 for a builder made
 * by create, and 2 for an instance made by build. scheduleSettle records the wanted state and
 * posts callback only while posted is false; TaskRunnable kind 0 clears posted when it runs and
 * may call scheduleSettle again.
 */
package app.ui.behavior;

import app.apiclient.RemoteCall;
import app.common.Preconditions;

import app.view.DismissAction;

import android.view.View;

import com.google.android.gms.common.Feature;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Objects;

import java.util.WeakHashMap;

import app.ui.sidesheet.SideSheetRunnable;

public final class SheetSettler {

    public final int kind;
    /**
     * Holds different things by kind: the sheet behavior for kinds 0 and 3, the parent settler for
     * kind 2, and on a builder the feature array that build reads.
     */
    public Object behavior;
    /**
     * The runnable posted by scheduleSettle for kinds 0 and 3; on a builder it must be set before
     * build, and a built instance keeps the feature array here.
     */
    public Object callback;
    public boolean posted;
    public int state;

    public SheetSettler() { kind = 1; }

    public SheetSettler(SheetSettler parent, Feature[] featureArr, boolean z, int i) {
        kind = 2;
        Objects.requireNonNull(parent);
        this.behavior = parent;
        this.callback = featureArr;
        // A built instance counts as posted only when a feature array is present and z is true;
        // with a null array it is false whatever z is.
        this.posted = featureArr != null && z;
        this.state = i;
    }

    public SheetSettler(BottomSheetBehavior<?> bottomSheetBehavior) {
        kind = 0;
        behavior = bottomSheetBehavior;
        callback = new TaskRunnable(0, this);
    }

    public SheetSettler(SideSheetBehavior<?> sideSheetBehavior) {
        kind = 3;
        behavior = sideSheetBehavior;
        callback = new SideSheetRunnable(11, this);
    }

    public static SheetSettler create() {
        SheetSettler settler = new SheetSettler();
        settler.posted = true;
        settler.state = 0;
        return settler;
    }

    public SheetSettler build() {
        // build checks that callback was set, then passes this builder as parent, its behavior
        // field read as the feature array, and its posted and state. A builder from create starts
        // with posted true and state 0.
        Preconditions.require("execute parameter required", (RemoteCall) this.callback != null);
        return new SheetSettler(this, (Feature[]) this.behavior, this.posted, this.state);
    }

    public void scheduleSettle(int state) {
        switch (kind) {
            case 0:
                BottomSheetBehavior<?> bottomSheetBehavior = (BottomSheetBehavior<?>) behavior;
                // Without U or its referent nothing is recorded, not even the new state.
                if (bottomSheetBehavior.U != null && bottomSheetBehavior.U.get() != null) {
                    this.state = state;
                    // Calls made before the frame callback runs only overwrite state, so
                    // scheduleSettle(3) then scheduleSettle(4) gives one post that settles toward
                    // 4.
                    if (!posted) {
                        View view = (View) bottomSheetBehavior.U.get();
                        WeakHashMap viewMap = DismissAction.viewMap;
                        view.postOnAnimation((TaskRunnable) callback);
                        posted = true;
                    }
                }
                break;
            // Every kind other than 0 takes this branch, so only kinds 0 and 3 can call
            // scheduleSettle without a ClassCastException.
            default:
                SideSheetBehavior<?> sideSheetBehavior = (SideSheetBehavior<?>) behavior;
                if (sideSheetBehavior.p != null && sideSheetBehavior.p.get() != null) {
                    this.state = state;
                    if (!posted) {
                        View view = (View) sideSheetBehavior.p.get();
                        WeakHashMap viewMap = DismissAction.viewMap;
                        view.postOnAnimation((SideSheetRunnable) callback);
                        posted = true;
                    }
                }
                break;
        }
    }
}
