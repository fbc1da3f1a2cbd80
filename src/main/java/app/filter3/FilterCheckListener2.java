/*
 * Maps each checkbox of FlightFiltersFragment to one field of its FlightsCriteria, chosen by the
 * index given at construction, and calls updateViews after each change. Changes are ignored while
 * the fragment's updating flag is set.
 */
package app.filter3;

import android.widget.CompoundButton;

import app.messaging.DeliveryMode;
import ru.zalrorio.app.dataclasses.FlightsCriteria;

public final class FilterCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final FlightFiltersFragment owner;

    public FilterCheckListener2(FlightFiltersFragment flightFiltersFragment, int n) {
        this.index = n;
        this.owner = flightFiltersFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        FlightFiltersFragment object = this.owner;
        switch (this.index) {
            // Index 5 and above: turning direct-only on also clears the stops and aircrafts lists
            // filled by StopCheckListener, while turning it off leaves those lists untouched.
            // FlightsFilterDialog's apply clears directOnly again when either list is non-empty,
            // so the two settings do not coexist.
            default: {
                if (!object.updating) {
                    if (bl) {
                        FlightsCriteria flightsCriteria = object.criteria;
                        flightsCriteria.directOnly = true;
                        flightsCriteria.stops.clear();
                        object.criteria.aircrafts.clear();
                    } else {
                        object.criteria.directOnly = false;
                    }
                    object.updateViews();
                }
                return;
            }
            case 4: {
                if (!object.updating) {
                    if (bl) {
                        object.criteria.includeTransfers = true;
                    } else {
                        object.criteria.includeTransfers = false;
                    }
                    object.updateViews();
                }
                return;
            }
            case 3: {
                if (!object.updating) {
                    object.criteria.withBaggage = bl;
                    object.updateViews();
                }
                return;
            }
            case 2: {
                if (!object.updating) {
                    // Index 2 is the only one routed through a FlightsCriteria setter instead of a
                    // direct field write.
                    object.criteria.setNonstop(bl);
                    object.updateViews();
                }
                return;
            }
            case 1: {
                if (!object.updating) {
                    if (bl) {
                        // Checked narrows scope to GUARANTEED; unchecked sets it to ALL, not to
                        // whatever value it held before.
                        object.criteria.scope = DeliveryMode.GUARANTEED;
                    } else {
                        object.criteria.scope = DeliveryMode.ALL;
                    }
                    object.updateViews();
                }
                return;
            }
            case 0: {
                if (!object.updating) {
                    if (bl) {
                        object.criteria.flexibleDates = true;
                    } else {
                        object.criteria.flexibleDates = false;
                    }
                    object.updateViews();
                }
                return;
            }
        }
    }
}
