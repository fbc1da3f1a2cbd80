/*
 * Keeps the four stop checkboxes of FlightsFilterDialog in step with its criteria. Index 0 to 3
 * stands for stop value 1 to 4, and a change adds or removes that value in aircrafts on the return
 * sheet or in stops on the outbound one. Each branch then calls updateViews, which recounts the
 * matching routes and re-checks boxes from those lists. Events are ignored while updatingUi is
 * set, because updateViews itself calls setChecked on these boxes.
 */
package app.filter3;

import android.widget.CompoundButton;

import app.common.input.LayoutUtils;

public final class StopCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final FlightsFilterDialog owner;

    public StopCheckListener(FlightsFilterDialog flightsFilterDialog, int n) {
        this.index = n;
        this.owner = flightsFilterDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        FlightsFilterDialog dialog = this.owner;
        switch (this.index) {
            case 0: {
                int n = 1;
                if (!dialog.updatingUi) {
                    if (bl) {
                        if (dialog.isBack) {
                            // Values are added without a duplicate check; the updatingUi guard
                            // keeps the redraw's own setChecked(true) calls from adding them
                            // again.
                            dialog.criteria.aircrafts.add(Integer.valueOf(n));
                        } else {
                            dialog.criteria.stops.add(Integer.valueOf(n));
                        }
                    } else if (dialog.isBack) {
                        // Unchecking hands the value to LayoutUtils.removeInteger; a plain
                        // List.remove(int) on this list would treat the value as a position
                        // instead.
                        LayoutUtils.removeInteger(n, dialog.criteria.aircrafts);
                    } else {
                        LayoutUtils.removeInteger(n, dialog.criteria.stops);
                    }
                    // The stops and aircrafts lists written here are the same ones
                    // FilterCheckListener2 clears when direct-only is switched on.
                    dialog.updateViews();
                }
                return;
            }
            case 1: {
                int n = 2;
                if (!dialog.updatingUi) {
                    if (bl) {
                        if (dialog.isBack) {
                            dialog.criteria.aircrafts.add(Integer.valueOf(n));
                        } else {
                            dialog.criteria.stops.add(Integer.valueOf(n));
                        }
                    } else if (dialog.isBack) {
                        LayoutUtils.removeInteger(n, dialog.criteria.aircrafts);
                    } else {
                        LayoutUtils.removeInteger(n, dialog.criteria.stops);
                    }
                    dialog.updateViews();
                }
                return;
            }
            case 2: {
                // For example, index 2 checked on the return sheet adds 3 to aircrafts, and
                // updateViews then checks stopsThreeCheck for it.
                int n = 3;
                if (!dialog.updatingUi) {
                    if (bl) {
                        if (dialog.isBack) {
                            dialog.criteria.aircrafts.add(Integer.valueOf(n));
                        } else {
                            dialog.criteria.stops.add(Integer.valueOf(n));
                        }
                    } else if (dialog.isBack) {
                        LayoutUtils.removeInteger(n, dialog.criteria.aircrafts);
                    } else {
                        LayoutUtils.removeInteger(n, dialog.criteria.stops);
                    }
                    dialog.updateViews();
                }
                return;
            }
            // FlightsFilterDialog builds index 3 for stopsFourCheck; any other index also lands
            // here and means value 4.
            default: {
                int n = 4;
                if (!dialog.updatingUi) {
                    if (bl) {
                        if (dialog.isBack) {
                            dialog.criteria.aircrafts.add(Integer.valueOf(n));
                        } else {
                            dialog.criteria.stops.add(Integer.valueOf(n));
                        }
                    } else if (dialog.isBack) {
                        LayoutUtils.removeInteger(n, dialog.criteria.aircrafts);
                    } else {
                        LayoutUtils.removeInteger(n, dialog.criteria.stops);
                    }
                    dialog.updateViews();
                }
                return;
            }
        }
    }
}
