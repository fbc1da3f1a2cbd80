/*
 * Listens to one variant checkbox and keeps the fragment's selectedVariants list and its none
 * checkbox in step with it.
 */
package app.filter2;

import android.widget.CompoundButton;

import app.common.builders.UiHelpers;
import app.common.input.LayoutUtils;

public final class VariantCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final VariantSelectionFragment fragment;
    public final int variantIndex;

    public VariantCheckListener(VariantSelectionFragment fragment, int index) {
        this.fragment = fragment;
        this.variantIndex = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int index = this.variantIndex;
        VariantSelectionFragment fragment = this.fragment;
        if (isChecked) {
            // The index is boxed so that contains searches for the value rather than a position.
            // Checking first keeps the index from being added twice.
            if (!fragment.selectedVariants.contains(Integer.valueOf(index))) {
                UiHelpers.addIntegerTo(index, fragment.selectedVariants);
            }
            fragment.noneCheckBox.setChecked(false);
        } else {
            LayoutUtils.removeInteger(index, fragment.selectedVariants);
            // When the last selected variant is unchecked, the none box is checked again.
            if (fragment.selectedVariants.size() == 0) {
                fragment.noneCheckBox.setChecked(true);
            }
        }
    }
}
