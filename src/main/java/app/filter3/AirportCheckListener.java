/*
 * Reacts to an airport checkbox in FlightsFilterDialog by adding its Airport to, or removing it
 * from, one of four lists on the dialog's criteria. It then calls updateViews to redraw the rows
 * and recount matching routes. Index 0 serves origin rows and any other value serves destination
 * rows; isBack picks the return-leg list or the outbound one.
 */
package app.filter3;

import android.widget.CompoundButton;

import ru.zalrorio.app.dataclasses.Airport;

public final class AirportCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final FlightsFilterDialog owner;
    public final Airport airport;

    public AirportCheckListener(FlightsFilterDialog flightsFilterDialog, Airport airport, int n) {
        this.index = n;
        this.owner = flightsFilterDialog;
        this.airport = airport;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        FlightsFilterDialog dialog = this.owner;
        switch (this.index) {
            case 0: {
                // updateViews sets updatingUi while it calls setChecked on rebuilt rows; skipping
                // here keeps those programmatic changes from editing criteria or recursing into
                // updateViews.
                if (!dialog.updatingUi) {
                    Airport airport = this.airport;
                    if (bl) {
                        if (dialog.isBack) {
                            dialog.criteria.arrivalTimes.add(airport);
                        } else {
                            dialog.criteria.arrivalAirports.add(airport);
                        }
                    } else if (dialog.isBack) {
                        dialog.criteria.arrivalTimes.remove(airport);
                    } else {
                        dialog.criteria.arrivalAirports.remove(airport);
                    }
                    dialog.updateViews();
                }
                return;
            }
            // Destination rows are created with index 1. They edit transfers on the return leg and
            // departureTimes outbound, the same lists updateViews reads to set their checked
            // state.
            default: {
                if (!dialog.updatingUi) {
                    Airport airport = this.airport;
                    if (bl) {
                        if (dialog.isBack) {
                            dialog.criteria.transfers.add(airport);
                        } else {
                            dialog.criteria.departureTimes.add(airport);
                        }
                    } else if (dialog.isBack) {
                        dialog.criteria.transfers.remove(airport);
                    } else {
                        dialog.criteria.departureTimes.remove(airport);
                    }
                    dialog.updateViews();
                }
                return;
            }
        }
    }
}
