package app.dispatch6;

import androidx.lifecycle.Observer;

import app.base.CriteriaCallback;
import app.filter3.TourFilterFragment;
import app.filter3.TourFlightsFilterDialog;
import ru.zalrorio.app.dataclasses.TourCriteria;

/**
 * Hands a result on to a filter screen; kind picks the screen target is.
 * 13: TourFlightsFilterDialog observing the shared tours; each new list refreshes its routes.
 * 14: TourFilterFragment, from the availability dialog (TourFilterDialog); the chosen mode
 * (the criteria's sortMode) becomes the fragment's request filter.
 */
public final class DelegateHolder implements Observer<Object>, CriteriaCallback {
    public final int kind;
    public final Object target;

    public DelegateHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 13) {
            ((TourFlightsFilterDialog) target).refreshTours();
        }
    }

    @Override
    public void onCriteriaChanged(TourCriteria criteria) {
        if (kind == 14) {
            TourFilterFragment fragment = (TourFilterFragment) target;
            fragment.requestFilter = criteria.sortMode;
            fragment.refreshFilterViews();
            fragment.showApplyRow();
            fragment.updateResetState();
        }
    }
}
