/*
 * One checked-change listener class serves eight booking and filter screens: kind picks the
 * branch, target is cast to the screen object, and value is cast to the view or item that the
 * branch needs. Kinds 0, 3, 4 and 5 switch a child tourist's document form between two layouts,
 * relabel the selector and re-run validation. Kind 1 edits a tourist selection list. Kind 2 syncs
 * a checkout fallback checkbox with the per-flight checkboxes. Kind 6 and every other value toggle
 * airport or operator filter criteria. Kinds 1, 2, 6 and the default return early while their
 * screen's guard flag is set, so programmatic setChecked calls don't feed back into state.
 */
package app.booking.tourist;

import app.booking.TouristFormBase;
import app.booking.TouristFormPresenter;
import app.booking.TouristFormPresenter2;

import app.checkout2.CheckoutFragment2;

import app.filter.FlightsFilterDialog;

import app.filter3.FlightFiltersFragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Airport;
import ru.zalrorio.app.dataclasses.Operator;
import ru.zalrorio.app.dataclasses.Tourist;

public final class CheckedActionListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the switch branch. Any value outside 0 to 6 falls into the FlightFiltersFragment
     * branch.
     */
    public final int kind;
    /**
     * Screen object, cast per kind. A type that doesn't match the kind throws ClassCastException
     * on the first event.
     */
    public final Object target;
    /**
     * Per-kind payload: the row View for kinds 0, 2, 3, 4 and 5, a Tourist for kind 1, an Airport
     * for kind 6 and an Operator otherwise.
     */
    public final Object value;

    public CheckedActionListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.value = obj2;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        Object obj = this.value;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                TouristDataFragment touristDataFragment = (TouristDataFragment) obj2;
                View view = (View) obj;
                // The label text is set before the layout switch, and validateAllTourists runs
                // after either branch so that errors reflect the newly shown fields.
                if (z) {
                    ((TextView) view.findViewById(R.id.doc_type_selector_text)).setText("Вписан в паспорт родителя");
                    touristDataFragment.showChildWithParentPassport(view);
                } else {
                    ((TextView) view.findViewById(R.id.doc_type_selector_text)).setText("У ребенка свой паспорт");
                    touristDataFragment.showChildOwnPassport(view);
                }
                touristDataFragment.validateAllTourists();
                return;
            case 1:
                TouristListFragment touristListFragment = (TouristListFragment) obj2;
                // While ignoreCheckChanges is set, toggles change nothing, so check changes made
                // in that window are not recorded in selectedTourists.
                if (touristListFragment.ignoreCheckChanges) {
                    return;
                }
                Tourist tourist = (Tourist) obj;
                if (!z) {
                    // Unchecking removes only the first selected tourist that isSameTourist
                    // matches, then redraws. With no match, the list and the screen are left as
                    // they are. Removing by index inside the loop works only because the method
                    // returns straight afterwards.
                    for (int i2 = 0; i2 < touristListFragment.selectedTourists.size(); i2++) {
                        if (TouristListFragment.isSameTourist(tourist, (Tourist) touristListFragment.selectedTourists.get(i2))) {
                            touristListFragment.selectedTourists.remove(i2);
                            touristListFragment.populateTourists();
                            return;
                        }
                    }
                    return;
                }
                // Checking appends the tourist without looking for an existing match, then
                // redraws.
                touristListFragment.selectedTourists.add(tourist);
                touristListFragment.populateTourists();
                return;
            case 2:
                CheckoutFragment2 checkoutFragment2 = (CheckoutFragment2) obj2;
                // checkoutStarted also acts as a re-entry flag. It is raised around each
                // programmatic fallbackCheckBox.setChecked call so that any handler reacting to
                // those calls and testing this flag returns at once.
                if (checkoutFragment2.checkoutStarted) {
                    return;
                }
                // detailsView is updated before the visa product is requested.
                checkoutFragment2.detailsView = (View) obj;
                checkoutFragment2.presenter.openVisaProduct();
                // Unchecking any box always clears fallbackCheckBox.
                if (!z) {
                    checkoutFragment2.checkoutStarted = true;
                    checkoutFragment2.fallbackCheckBox.setChecked(false);
                    checkoutFragment2.checkoutStarted = false;
                    return;
                } else if (checkoutFragment2.flightList == null) {
                    return;
                } else {
                    int i3 = 0;
                    while (i3 < checkoutFragment2.flightList.size()) {
                        if (!((CheckBox) ((View) checkoutFragment2.flightList.get(i3)).findViewById(R.id.flight_downloaded)).isChecked()) {
                            return;
                        }
                        i3++;
                    }
                    checkoutFragment2.checkoutStarted = true;
                    checkoutFragment2.fallbackCheckBox.setChecked(true);
                    checkoutFragment2.checkoutStarted = false;
                    return;
                }
            case 3:
                View view2 = (View) obj;
                TouristFormPresenter touristFormPresenter = (TouristFormPresenter) obj2;
                // The form switch runs before updateCheckmarks and updateTouristMarks, and
                // updateVisibility runs last in both branches.
                if (z) {
                    ((TextView) view2.findViewById(R.id.doc_type_selector_text)).setText("Вписан в паспорт родителя");
                    touristFormPresenter.showChildInParentPassportForm(view2);
                    touristFormPresenter.updateCheckmarks();
                    touristFormPresenter.updateTouristMarks();
                } else {
                    ((TextView) view2.findViewById(R.id.doc_type_selector_text)).setText("У ребенка свой паспорт");
                    touristFormPresenter.showChildPassportForm(view2);
                    touristFormPresenter.updateCheckmarks();
                    touristFormPresenter.updateTouristMarks();
                }
                touristFormPresenter.updateVisibility();
                return;
            case 4:
                View view3 = (View) obj;
                TouristFormPresenter2 touristFormPresenter2 = (TouristFormPresenter2) obj2;
                // The field layout is set through the presenter's fragment, then highlights and
                // validation run. updateTouristsScreen and removeCheckedTourists follow for both
                // states.
                if (z) {
                    ((TextView) view3.findViewById(R.id.doc_type_selector_text)).setText("Вписан в паспорт родителя");
                    touristFormPresenter2.fragment.setParentPassportFields(view3);
                    touristFormPresenter2.updateErrorHighlights();
                    touristFormPresenter2.validateTourists();
                } else {
                    ((TextView) view3.findViewById(R.id.doc_type_selector_text)).setText("У ребенка свой паспорт");
                    touristFormPresenter2.fragment.setChildPassportFields(view3);
                    touristFormPresenter2.updateErrorHighlights();
                    touristFormPresenter2.validateTourists();
                }
                touristFormPresenter2.updateTouristsScreen();
                touristFormPresenter2.removeCheckedTourists();
                return;
            case 5:
                View view4 = (View) obj;
                TouristFormBase touristFormBase = (TouristFormBase) obj2;
                // Same sequence as kinds 3 and 4, with the layout change routed through the form's
                // host and updateView run last.
                if (z) {
                    ((TextView) view4.findViewById(R.id.doc_type_selector_text)).setText("Вписан в паспорт родителя");
                    touristFormBase.host.setupParentPassportFields(view4);
                    touristFormBase.highlightErrors();
                    touristFormBase.checkTourists();
                } else {
                    ((TextView) view4.findViewById(R.id.doc_type_selector_text)).setText("У ребенка свой паспорт");
                    touristFormBase.host.setupChildPassportFields(view4);
                    touristFormBase.highlightErrors();
                    touristFormBase.checkTourists();
                }
                touristFormBase.updateView();
                return;
            case 6:
                FlightsFilterDialog flightsFilterDialog = (FlightsFilterDialog) obj2;
                // Toggles are ignored while the dialog is refreshing its own views.
                if (flightsFilterDialog.updating) {
                    return;
                }
                Airport airport = (Airport) obj;
                // The criteria change comes before updateViews so that the redraw shows the new
                // airport selection.
                if (z) {
                    flightsFilterDialog.criteria.arrivalAirports.add(airport);
                } else {
                    flightsFilterDialog.criteria.arrivalAirports.remove(airport);
                }
                flightsFilterDialog.updateViews();
                return;
            default:
                // Every kind not listed above lands here.
                FlightFiltersFragment flightFiltersFragment = (FlightFiltersFragment) obj2;
                if (flightFiltersFragment.updating) {
                    return;
                }
                Operator operator = (Operator) obj;
                if (z) {
                    // Changes go into whatever collection getCabinClasses() returns, then
                    // updateViews redraws.
                    flightFiltersFragment.criteria.getCabinClasses().add(operator);
                } else {
                    flightFiltersFragment.criteria.getCabinClasses().remove(operator);
                }
                flightFiltersFragment.updateViews();
                return;
        }
    }
}
