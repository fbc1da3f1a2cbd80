/*
 * Describes a chip to accessibility services as virtual views: id 0 always, and id 1 for the close
 * icon only while it is visible. getVisibleVirtualViewIds picks the ids from the chip's drawable
 * state, then onPopulateNodeForVirtualView fills each node.
 */
package app.chip;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import app.accessibility.NodeActions;
import app.accessibility.NodeInfoCompat;
import app.widget.VirtualViewHelper;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override // app.widget.VirtualViewHelper
    public final void getVisibleVirtualViewIds(ArrayList arrayList) {
        arrayList.add(0);
        Rect rect = Chip.w;
        Chip chip = this.chip;
        if (chip.c()) {
            ChipDrawable chipDrawable = chip.e;
            // Id 1 is listed only when the drawable exists, its close icon is visible and chip.h
            // is non-null; otherwise no node is made for the close icon.
            if (chipDrawable != null && chipDrawable.closeIconVisible && chip.h != null) {
                arrayList.add(1);
            }
        }
    }

    @Override // app.widget.VirtualViewHelper
    public final void onPopulateNodeForVirtualView(int i, NodeInfoCompat nodeInfoCompat) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfoCompat.info;
        // Every id other than 1, including 0, gets an empty description and the bounds in Chip.w.
        if (i != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.w);
            return;
        }
        Chip chip = this.chip;
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip.getText();
            // Without a custom close-icon description, the chip text (or an empty string when the
            // text is null or empty) is formatted into a string resource, and the result is
            // trimmed of surrounding whitespace.
            accessibilityNodeInfo.setContentDescription(chip.getContext().getString(ru.ok.android.R.string.mtrl_chip_close_icon_content_description, !TextUtils.isEmpty(text) ? text : "").trim());
        }
        accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
        nodeInfoCompat.addAction(NodeActions.DISMISS);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }
}
