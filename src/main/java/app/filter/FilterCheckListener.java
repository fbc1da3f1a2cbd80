/*
 * Reacts to the tour filter fragment's toggles by updating its criteria or search flags,
 * highlighting the matching row, and showing the apply panel unless the fragment's
 * ignoreCheckChanges flag is set. The index fixed at construction picks the toggle: 0 is promo, 1
 * is instant confirmation, 2 is miniOffersLayout, 3 is calledOperatorLayout, 4 is loyaltyLayout,
 * and any other index is directFlightLayout. Only cases 0 and 1 store the checked state in the
 * criteria. Cases 0, 1 and 3 can also empty the operator filter when their toggle is switched on,
 * then redraw through updateFilterViews.
 */
package app.filter;

import android.widget.CompoundButton;

import java.util.ArrayList;

import app.common.builders.UiHelpers;
import app.parsing.PromotionCache;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Operator;
import ru.zalrorio.app.dataclasses.Promotion;
import ru.zalrorio.app.managers.UIManager;

public final class FilterCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int index;
    public final TourFiltersFragment fragment;

    public FilterCheckListener(TourFiltersFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        switch (index) {
            case 0:
                TourFiltersFragment fragment0 = fragment;
                // The flag is stored even while ignoreCheckChanges is set; that flag only
                // suppresses showApplyPanel.
                fragment0.criteria.promo = isChecked;
                if (!fragment0.ignoreCheckChanges) {
                    fragment0.showApplyPanel();
                }
                if (isChecked) {
                    fragment0.promoLayout.setBackgroundResource(R.drawable.rounded_corner_white_blue);
                } else {
                    // -1 is the ARGB int 0xFFFFFFFF, so an unchecked row gets an opaque white
                    // background instead of the highlight drawable.
                    fragment0.promoLayout.setBackgroundColor(-1);
                }
                if (!isChecked) {
                    fragment0.promoLayout.setBackgroundColor(-1);
                    return;
                }
                fragment0.promoLayout.setBackgroundResource(R.drawable.rounded_corner_white_blue);
                Promotion promotion = PromotionCache.getInstance().getPromotion();
                // The operator filter is dropped only when operators are selected, the cached
                // promotion is active and hasBlockedOperator returns false. In that case the list
                // is replaced with a new empty one, the views are redrawn and a toast is shown.
                if (!fragment0.criteria.getOperators().isEmpty() && promotion.active && !fragment0.hasBlockedOperator()) {
                    fragment0.criteria.setOperators(new ArrayList<>());
                    fragment0.updateFilterViews();
                    UIManager.showToast(fragment0.getActivity(), "Фильтр по операторам сброшен");
                    return;
                }
                return;
            case 1:
                TourFiltersFragment fragment1 = fragment;
                // isNewSearch is set on every change here, even while check changes are ignored;
                // case 4 sets it only when they are not.
                fragment1.isNewSearch = true;
                fragment1.criteria.instantConfirmation = isChecked;
                if (!fragment1.ignoreCheckChanges) {
                    fragment1.showApplyPanel();
                }
                if (isChecked) {
                    fragment1.confirmationLayout.setBackgroundResource(R.drawable.rounded_corner_white_blue);
                    // For example, two selected operators are always cleared. A single operator is
                    // cleared only when UIManager.isOperatorAllowed rejects its id, and an empty
                    // selection is left alone. This branch empties the existing list in place
                    // rather than replacing it.
                    if (fragment1.criteria.getOperators().size() > 1 || (fragment1.criteria.getOperators().size() == 1 && !UIManager.isOperatorAllowed(((Operator) fragment1.criteria.getOperators().get(0)).id))) {
                        fragment1.criteria.getOperators().clear();
                        fragment1.updateFilterViews();
                        return;
                    }
                    return;
                }
                // Unchecking only restores the white background and leaves the operator selection
                // as it is.
                fragment1.confirmationLayout.setBackgroundColor(-1);
                return;
            case 2:
                TourFiltersFragment fragment2 = fragment;
                if (!fragment2.ignoreCheckChanges) {
                    fragment2.showApplyPanel();
                }
                if (isChecked) {
                    fragment2.miniOffersLayout.setBackgroundResource(R.drawable.rounded_corner_white_blue);
                } else {
                    fragment2.miniOffersLayout.setBackgroundColor(-1);
                }
                // From case 2 onward the apply button is recoloured and enabled on every change,
                // even when ignoreCheckChanges keeps the apply panel from being shown.
                UiHelpers.applyTextColor(fragment2, R.color.blue_dark, fragment2.applyButton);
                fragment2.applyButton.setEnabled(true);
                return;
            case 3:
                TourFiltersFragment fragment3 = fragment;
                if (!fragment3.ignoreCheckChanges) {
                    fragment3.showApplyPanel();
                }
                if (isChecked) {
                    fragment3.calledOperatorLayout.setBackgroundResource(R.drawable.rounded_corner_white_blue);
                    // Unlike case 0 there is no promotion check: any selected operators are
                    // dropped as long as hasBlockedOperator returns false.
                    if (fragment3.criteria.getOperators().size() > 0 && !fragment3.hasBlockedOperator()) {
                        fragment3.criteria.setOperators(new ArrayList<>());
                        fragment3.updateFilterViews();
                        UIManager.showToast(fragment3.getActivity(), "Фильтр по операторам сброшен");
                    }
                } else {
                    fragment3.calledOperatorLayout.setBackgroundColor(-1);
                }
                UiHelpers.applyTextColor(fragment3, R.color.blue_dark, fragment3.applyButton);
                fragment3.applyButton.setEnabled(true);
                return;
            case 4:
                TourFiltersFragment fragment4 = fragment;
                if (!fragment4.ignoreCheckChanges) {
                    fragment4.showApplyPanel();
                    fragment4.isNewSearch = true;
                }
                if (isChecked) {
                    fragment4.loyaltyLayout.setBackgroundResource(R.drawable.rounded_corner_white_blue);
                } else {
                    fragment4.loyaltyLayout.setBackgroundColor(-1);
                }
                UiHelpers.applyTextColor(fragment4, R.color.blue_dark, fragment4.applyButton);
                fragment4.applyButton.setEnabled(true);
                return;
            default:
                TourFiltersFragment fragment5 = fragment;
                if (!fragment5.ignoreCheckChanges) {
                    fragment5.showApplyPanel();
                }
                if (isChecked) {
                    fragment5.directFlightLayout.setBackgroundResource(R.drawable.rounded_corner_white_blue);
                } else {
                    fragment5.directFlightLayout.setBackgroundColor(-1);
                }
                UiHelpers.applyTextColor(fragment5, R.color.blue_dark, fragment5.applyButton);
                fragment5.applyButton.setEnabled(true);
        }
    }
}
