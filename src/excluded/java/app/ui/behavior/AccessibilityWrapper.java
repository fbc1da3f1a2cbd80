/*
 * Describes several widgets to accessibility services through one delegate class. kind is fixed
 * together with target at construction and decides which type target is cast to and how it is
 * described. Each callback first lets the base class fill the event or node, then adjusts it:
 * dismiss actions and flags, checkable and checked states, a collection position for toggle-group
 * buttons, or a calendar hint. performAccessibilityAction handles the dismiss action for kinds 0
 * and 4 and passes every other action, and every other kind, to the base class.
 */
package app.ui.behavior;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import app.accessibility.NodeInfoWrapper;
import app.view.AccessibilityDelegateBase;
import app.ui.scroll.ScrollController;
import app.ui.scroll.ScrollableTarget;

public final class AccessibilityWrapper extends AccessibilityDelegateBase {

    /**
     * Chooses the type target is cast to: 0 BeachLine, 1 MaterialButtonToggleGroup, 2
     * CheckableImageButton, 3 NavigationMenuItemView, 4 ScrollController, and any other value
     * MaterialCalendar.
     */
    public final int kind;
    public final Object target;

    public AccessibilityWrapper(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        // Only kind 2 adds to the event: the base event is built first, then its checked flag is
        // set from the button's d, matching the node info of the same kind.
        switch (kind) {
            case 2:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setChecked(((CheckableImageButton) target).d);
                break;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                break;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper info) {
        switch (kind) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, info);
                // 1048576 is the platform's dismiss action id. It is offered only while the
                // BeachLine is cancelable, and performAccessibilityAction consumes it for kind 0
                // under the same condition; the else branch sets dismissable to false explicitly.
                if (((BeachLine) target).cancelable) {
                    info.addAction(1048576);
                    info.nodeInfo.setDismissable(true);
                } else {
                    info.nodeInfo.setDismissable(false);
                }
                break;
            case 1: {
                super.onInitializeAccessibilityNodeInfo(view, info);
                int defStyle = MaterialButtonToggleGroup.k;
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) target;
                int index;
                // The loop counts the MaterialButton children before view for which c returns
                // true. Example: with children A, B, view and only A passing c, the column is 1,
                // and the early return skips the fallback below.
                if (view instanceof MaterialButton) {
                    index = 0;
                    // Position among the checked buttons preceding this one
                    for (int i = 0; i < materialButtonToggleGroup.getChildCount(); i++) {
                        if (materialButtonToggleGroup.getChildAt(i) == view) {
                            // Arguments are row 0, row span 1, the counted column, column span 1,
                            // not a heading, and the selected flag from the button's o, so each
                            // button sits in a one-row collection.
                            AccessibilityNodeInfo.CollectionItemInfo obtain = AccessibilityNodeInfo.CollectionItemInfo.obtain(0,
                                    1, index, 1, false, ((MaterialButton) view).o);
                            info.nodeInfo.setCollectionItemInfo(obtain);
                            return;
                        }
                        if (materialButtonToggleGroup.getChildAt(i) instanceof MaterialButton && materialButtonToggleGroup.c(i)) {
                            index++;
                        }
                    }
                }
                // Reached when view is not a MaterialButton or is not found among the group's
                // children; column -1 is used then.
                index = -1;
                AccessibilityNodeInfo.CollectionItemInfo obtain = AccessibilityNodeInfo.CollectionItemInfo.obtain(0,
                        1, index, 1, false, ((MaterialButton) view).o);
                info.nodeInfo.setCollectionItemInfo(obtain);
                break;
            }
            case 2:
                super.onInitializeAccessibilityNodeInfo(view, info);
                CheckableImageButton checkableImageButton = (CheckableImageButton) target;
                // Checkable comes from e and checked from d, the same d that kind 2 writes into
                // accessibility events.
                info.nodeInfo.setCheckable(checkableImageButton.e);
                info.nodeInfo.setChecked(checkableImageButton.d);
                break;
            case 3:
                super.onInitializeAccessibilityNodeInfo(view, info);
                info.nodeInfo.setCheckable(((NavigationMenuItemView) target).x);
                break;
            case 4:
                super.onInitializeAccessibilityNodeInfo(view, info);
                // Kind 4 offers the dismiss action unconditionally; performAccessibilityAction
                // answers it by moving the controller to state 3.
                info.addAction(1048576);
                info.nodeInfo.setDismissable(true);
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(view, info);
                com.google.android.material.datepicker.MaterialCalendar picker = (com.google.android.material.datepicker.MaterialCalendar) target;
                // The hint is chosen only by whether l reports visibility 0 (View.VISIBLE); both
                // strings come from the calendar's resources.
                info.setHintText(picker.l.getVisibility() == 0 ? picker.getString(2131952840) : picker.getString(2131952838));
                break;
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        switch (kind) {
            case 0:
                // A dismiss on a BeachLine that is not cancelable is not consumed here and goes to
                // the base class like any other action.
                if (action == 1048576) {
                    BeachLine beachLine = (BeachLine) target;
                    if (beachLine.cancelable) {
                        beachLine.cancel();
                        return true;
                    }
                }
                return super.performAccessibilityAction(view, action, bundle);
            case 4:
                boolean handled;
                if (action == 1048576) {
                    ((ScrollController) (ScrollableTarget) target).setState(3);
                    handled = true;
                } else {
                    handled = super.performAccessibilityAction(view, action, bundle);
                }
                return handled;
            default:
                return super.performAccessibilityAction(view, action, bundle);
        }
    }
}
