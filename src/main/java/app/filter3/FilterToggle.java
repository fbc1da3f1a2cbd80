/*
 * Keeps one filter section of the fragment's criteria in step with a check box, choosing the list
 * to change from the position fixed at construction. Each position maps to one list in either the
 * outbound or the inbound half of the criteria. Every branch leaves the criteria alone while the
 * fragment's isUpdating flag is set. Otherwise it edits the criteria and then calls
 * refreshFilters, so the fragment redraws from the edited lists.
 */
package app.filter3;

import android.widget.CompoundButton;

import app.common.input.LayoutUtils;

/**
 * This callback is used for the check boxes of both filter sections.
 */
public final class FilterToggle implements CompoundButton.OnCheckedChangeListener {

    // The parent fragment.
    public final RailwaysFilterFragment holder;

    // The position of the filter in the GUI.
    public final int position;

    // Constructor.
    public FilterToggle(final RailwaysFilterFragment fragment, final int pos) {
        // The position is never changed after this, so one instance always serves the same check
        // box and the same list.
        this.position = pos;
        this.holder = fragment;
    }

    // The action to be taken.
    //
    @Override
    public final void onCheckedChanged(
            final CompoundButton button, boolean isChecked) {
        // Positions 0 to 6 clear a whole list when checked. Positions 7 to 14 add or remove a
        // single option code from 1 to 4. Any other position falls through to default.
        switch (this.position) {

            case 0: {
                // While isUpdating is set, the change is ignored, so check box changes made during
                // that time neither edit the criteria nor trigger another refresh.
                if (!this.holder.isUpdating) {
                    // Unchecking this box leaves the list as it is, but the refresh below still
                    // runs.
                    if (isChecked) {
                        this.holder.criteria.outbound.arrivalStations.clear();
                    }
                    // The refresh runs only after the list is edited, so the fragment sees the new
                    // criteria.
                    this.holder.refreshFilters();
                }
                break;
            }
            case 1: {
                if (!this.holder.isUpdating) {
                    if (isChecked) {
                        this.holder.criteria.outbound.trainNumbers.clear();
                    }
                    this.holder.refreshFilters();
                }
                break;
            }
            // Clearing outbound options also drops any codes 1 to 4 that positions 7 to 10 added.
            case 2: {
                if (!this.holder.isUpdating) {
                    if (isChecked) {
                        this.holder.criteria.outbound.options.clear();
                    }
                    this.holder.refreshFilters();
                }
                break;
            }

            // Positions 3 to 6 repeat the clear-on-check pattern for the inbound half, in the
            // order departure stations, arrival stations, train numbers, options.
            case 3: {
                if (!this.holder.isUpdating) {
                    if (isChecked) {
                        this.holder.criteria.inbound.departureStations.clear();
                    }
                    this.holder.refreshFilters();
                }
                break;
            }
            case 4: {
                if (!this.holder.isUpdating) {
                    if (isChecked) {
                        this.holder.criteria.inbound.arrivalStations.clear();
                    }
                    this.holder.refreshFilters();
                }
                break;
            }
            case 5: {
                if (!this.holder.isUpdating) {
                    if (isChecked) {
                        this.holder.criteria.inbound.trainNumbers.clear();
                    }
                    this.holder.refreshFilters();
                }
                break;
            }
            // Clearing inbound options also drops any codes 1 to 4 that positions 11 to 14 added.
            case 6: {
                if (!this.holder.isUpdating) {
                    if (isChecked) {
                        this.holder.criteria.inbound.options.clear();
                    }
                    this.holder.refreshFilters();
                }
                break;
            }

            // Positions 7 to 10 map to outbound option codes 1 to 4, the code being the position
            // minus 6. For example, checking position 9 adds 3 to outbound options, and unchecking
            // it passes 3 to removeInteger.
            case 7: {
                if (!this.holder.isUpdating) {
                    if (isChecked) {
                        this.holder.criteria.outbound.options.add(1);
                    } else {
                        // The code to drop is passed first, followed by the list it is removed
                        // from.
                        LayoutUtils.removeInteger(
                                1, this.holder.criteria.outbound.options);
                    }
                    this.holder.refreshFilters();
                }
                break;
            }
            case 8: {
                if (!this.holder.isUpdating) {
                    if (isChecked) {
                        this.holder.criteria.outbound.options.add(2);
                    } else {
                        LayoutUtils.removeInteger(
                                2, this.holder.criteria.outbound.options);
                    }
                    this.holder.refreshFilters();
                }
                break;
            }
            case 9: {
                if (!this.holder.isUpdating) {
                    if (isChecked) {
                        this.holder.criteria.outbound.options.add(3);
                    } else {
                        LayoutUtils.removeInteger(
                                3, this.holder.criteria.outbound.options);
                    }
                    this.holder.refreshFilters();
                }
                break;
            }
            case 10: {
                if (!this.holder.isUpdating) {
                    if (isChecked) {
                        this.holder.criteria.outbound.options.add(4);
                    } else {
                        LayoutUtils.removeInteger(
                                4, this.holder.criteria.outbound.options);
                    }
                    this.holder.refreshFilters();
                }
                break;
            }

            // Positions 11 to 14 do the same for inbound options, with the code being the position
            // minus 10. For example, position 13 adds or removes code 3.
            case 11: {
                if (!this.holder.isUpdating) {

                    if (isChecked) {
                        this.holder.criteria
                                .inbound.options.add(1);
                    } else {
                        LayoutUtils.removeInteger(
                                1,
                                this.holder.criteria.inbound.options);
                    }

                    this.holder.refreshFilters();
                }
                break;
            }
            case 12: {
                if (!this.holder.isUpdating) {

                    if (isChecked) {
                        this.holder.criteria
                                .inbound.options.add(2);
                    } else {
                        LayoutUtils.removeInteger(
                                2,
                                this.holder.criteria.inbound.options);
                    }

                    this.holder.refreshFilters();
                }
                break;
            }
            case 13: {
                if (!this.holder.isUpdating) {

                    if (isChecked) {
                        this.holder.criteria
                                .inbound.options.add(3);
                    } else {
                        LayoutUtils.removeInteger(
                                3,
                                this.holder.criteria.inbound.options);
                    }

                    this.holder.refreshFilters();
                }
                break;
            }
            case 14: {
                if (!this.holder.isUpdating) {

                    if (isChecked) {
                        this.holder.criteria
                                .inbound.options.add(4);
                    } else {
                        LayoutUtils.removeInteger(
                                4,
                                this.holder.criteria.inbound.options);
                    }

                    this.holder.refreshFilters();
                }
                break;
            }
            // Every position outside 0 to 14 lands here. This includes negative values and values
            // above 14, and all of them act on outbound departure stations. It is the last case,
            // so no break is needed.
            default: {
                if (!this.holder.isUpdating) {
                    if (isChecked) {
                        this.holder.criteria.outbound.departureStations.clear();
                    }
                    this.holder.refreshFilters();
                }
            }

        }
    }
}
