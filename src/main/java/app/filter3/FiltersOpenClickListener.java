/*
 * Click handler shared by several views of the ticket filter dialog. The mode given to the
 * constructor picks the action: 0 dismisses the dialog, 1 hides its header, and any other value
 * opens the filter fragment. To open it, the handler merges the routes of every tour into one
 * list, writes tour data onto each route and sorts the list. It then passes the criteria and
 * routes to a new RailwaysFilterFragment through its arguments bundle, and gives the fragment
 * direct references back to the dialog.
 */
package app.filter3;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;

import app.ordering.SortComparator;
import ru.zalrorio.app.dataclasses.RailwaysCriteria;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.managers.UIManager;

public final class FiltersOpenClickListener implements View.OnClickListener{
    public final TicketFilterDialog filtersHost;
    public final int mode;

    public FiltersOpenClickListener(TicketFilterDialog owner, int mode) {
        this.mode = mode;
        filtersHost = owner;
    }

    @Override
    public final void onClick(View v) {
        switch(mode) {
            case 0:
                filtersHost.getDialog().dismiss();
                break;
            case 1:
                filtersHost.headerView.setVisibility(View.GONE);
                break;
            default:
                // The "filters" tag is the tag the fragment is added under below, so repeated taps
                // while it is showing add nothing.
                if (filtersHost.getActivity().getSupportFragmentManager().findFragmentByTag("filters") == null) {
                    FragmentManager fragmentManager = filtersHost.getActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
                    RailwaysCriteria criteria = filtersHost.criteria;
                    ArrayList allRoutes = new ArrayList();
                    for (int i = 0; i < filtersHost.tours.size(); i++) {
                        // A route's transferCount is overwritten only when every condition here
                        // holds: positive ticket price, non-null and non-empty outbound and return
                        // legs, passengerLimit exactly 1, and no filter selected in the current
                        // criteria. For example, 2 adults and 1 child at a ticket price of 500
                        // give transferCount 1500.
                        boolean isRoundtrip = ((Tour) filtersHost.tours.get(i)).getTicketPrice() > 0 && ((Tour) filtersHost.tours.get(i)).getReturnLegs() != null &&
                                ((Tour) filtersHost.tours.get(i)).getOutboundLegs() != null &&
                                ((Tour) filtersHost.tours.get(i)).getOutboundLegs().size() > 0 &&
                                ((Tour) filtersHost.tours.get(i)).getReturnLegs().size() > 0 &&
                                ((Tour) filtersHost.tours.get(i)).passengerLimit == 1 &&
                                UIManager.countSelectedFilters(filtersHost.criteria) == 0;

                        ArrayList<Route> routes = ((Tour) filtersHost.tours.get(i)).getRoutes();
                        for (int j = 0; j < routes.size(); j++) {
                            // Tour values are written into fields of each of its routes, because
                            // the fragment receives only routes and criteria.
                            routes.get(j).departureCode = ((Tour) filtersHost.tours.get(i)).getCode();
                            routes.get(j).adults = ((Tour) filtersHost.tours.get(i)).getOperatorOrNew().code;
                            routes.get(j).isRoundTrip = ((Tour) filtersHost.tours.get(i)).checked;
                            // The sum of the two tour fields, e.g. basePrice 1000 and serviceFee
                            // 150 store 1150.
                            routes.get(j).durationMinutes = ((Tour) filtersHost.tours.get(i)).basePrice + ((Tour) filtersHost.tours.get(i)).serviceFee;
                            // ticket price for all passengers
                            if (isRoundtrip)
                                routes.get(j).transferCount = (((Tour) filtersHost.tours.get(i)).adultCount + ((Tour) filtersHost.tours.get(i)).childCount) * ((Tour) filtersHost.tours.get(i)).getTicketPrice();
                        }
                        allRoutes.addAll(routes);
                    }
                    // The merged list is sorted once here, so the fragment gets routes from all
                    // tours in a single order; the argument selects the comparator's mode.
                    Collections.sort(allRoutes, new SortComparator(22));

                    ArrayList<Tour> selectedToursCopy = new ArrayList<>();
                    RailwaysFilterFragment filterFragment = new RailwaysFilterFragment();
                    Bundle args = new Bundle();
                    args.putParcelable("CRITERIA", criteria);
                    args.putParcelableArrayList("ROUTES", allRoutes);
                    filterFragment.setArguments(args);
                    // Container id 0 adds the fragment without placing it in any layout container
                    // of the activity; the tag is what the check above looks for.
                    ft.add(0, filterFragment, "filters");
                    // The host is set before the commit, and the commit is only scheduled, so the
                    // field is in place before the fragment's lifecycle runs.
                    filterFragment.host = filtersHost;
                    // This allows the commit even after the activity has saved its state, at the
                    // cost that this transaction may be lost on restore.
                    ft.commitAllowingStateLoss();
                    filterFragment.setTargetFragment(filtersHost, 0);
                }
                break;
        }
    }
}
