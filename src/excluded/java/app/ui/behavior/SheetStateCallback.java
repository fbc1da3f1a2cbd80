/*
 * Acts on sheet state changes: when the new state is 5, kind 0 cancels its BeachLine and any other
 * kind calls onHidden on its DraggableAnchorsState.
 */
package app.ui.behavior;

import android.view.View;

public final class SheetStateCallback extends SheetCallbackBase {

    public final int kind;
    public final Object target;

    public SheetStateCallback(int i, Object obj) {
        super();
        kind = i;
        target = obj;
    }

    private void onSlideStart(View view, float f) {
    }

    private void onSlideEnd(View view, float f) {
    }

    @Override
    public final void onSlide(View view, float f) {
        int i = this.kind;
    }

    @Override
    public final void onStateChanged(View view, int newSheetState) {
        // Other states, and every slide callback, leave the target untouched.
        switch (kind) {
            case 0:
                if (newSheetState == 5) {
                    ((BeachLine) target).cancel();
                    break;
                }
                break;
            default:
                if (newSheetState == 5) {
                    ((DraggableAnchorsState) target).onHidden();
                }
                break;
        }
    }
}
