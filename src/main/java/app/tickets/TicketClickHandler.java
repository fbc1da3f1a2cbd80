/*
 * A single OnClickListener class that serves several screens. kind picks a branch at click time,
 * and target is cast to the matching owner, a ticket list adapter, a tour or railway checkout
 * fragment, a route adapter or a cancellation policy fragment. position names the row or slot that
 * was clicked. Both checkout branches follow the same sequence. They list saved tourists not
 * already used in another slot, narrow that list with UIManager.filterTourists, preselect one that
 * matches the slot, and then show a document picker or an empty-state dialog. The route branch
 * opens a route detail fragment only if none is already showing.
 */
package app.tickets;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Date;

import app.bridge.BaseActivity;
import app.bridge.BaseFragment;
import app.booking.CommonUtils;
import app.checkout2.CheckoutFragment2;
import app.checkout2.RailwayCheckoutFragment;
import app.dialogs.InfoDialog;
import app.dialogs.TouristDocumentDialog;
import app.filter3.CancellationPolicyFragment;
import app.filter3.RouteDetailsFragment;
import app.tour.search.RequestData;
import app.tour.search.TouristFormFiller;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.Ticket;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.managers.UIManager;

import tours.ui.RouteAdapter;

public final class TicketClickHandler implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick and so fixes the runtime type target must have. 0 is a
     * ticket adapter, 1 a tour checkout, 2 a railway checkout, 3 a route adapter, and anything
     * else a cancellation policy fragment.
     */
    public final int kind;
    public final Object target;
    /**
     * This is a list index into the target's rows or tourist slots, read only when the click
     * happens.
     */
    public final int position;

    public TicketClickHandler(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                ((TicketListAdapter)target).showTicketDetails((Ticket) ((TicketListAdapter)target).tickets.get(position));
                return;

            case 1:
                CheckoutFragment2 checkoutFragment2 = (CheckoutFragment2) target;
                // If a "documents" fragment already exists, the click does nothing, so a double
                // tap cannot stack two pickers. A missing saved-tourist list skips the branch in
                // the same way.
                if (((BaseActivity) checkoutFragment2.getActivity()).getSupportFragmentManager().findFragmentByTag("documents") == null && checkoutFragment2.touristViews != null) {
                    // The slot index is stored on the fragment first, because the filter loops and
                    // the picker listener below read it from there.
                    checkoutFragment2.selectedIndex = position;
                    ArrayList filteredTouristList = new ArrayList();
                    FragmentManager m = ((BaseActivity)checkoutFragment2.getActivity()).getSupportFragmentManager();
                    FragmentTransaction t = CommonUtils.beginTransaction(m, m);
                    View targetView = (View) checkoutFragment2.presenter.touristViews.get(checkoutFragment2.selectedIndex);

                    // Keep only tourists that are not already filled into another slot
                    for (int i = 0; i < checkoutFragment2.touristViews.size(); i++) {
                        Tourist tourist = (Tourist) checkoutFragment2.touristViews.get(i);
                        int j;
                        // The loop walks every slot view, skipping the clicked one, and stops
                        // early at the first other slot whose data matches the tourist. For
                        // example, with three slots, selectedIndex 1 and a tourist matching slot
                        // 2, j stops at 2, so that tourist is dropped.
                        for (j = 0; j < checkoutFragment2.presenter.touristViews.size() && (j == checkoutFragment2.selectedIndex || !CheckoutFragment2.isTouristDataValid(tourist, (View) checkoutFragment2.presenter.touristViews.get(j))); j++) {
                        }

                        if (j >= checkoutFragment2.presenter.touristViews.size()) {
                            filteredTouristList.add(tourist);
                        }
                    }

                    // duration is added as fixed 24-hour days. For example, 7 days adds
                    // 604800000 ms, and the L suffix keeps that product in long arithmetic.
                    Date arrivalDate = new Date(checkoutFragment2.presenter.tour.getStartDate().getTime() + checkoutFragment2.presenter.tour.duration * 86400000L);
                    // The filter receives the tour end date, the passport validity months and
                    // whether the hotel country is domestic. It also gets a child flag, true when
                    // the slot header lowercased contains "ребенок", and whether this is the first
                    // slot.
                    filteredTouristList = UIManager.filterTourists(filteredTouristList,
                            arrivalDate,
                            checkoutFragment2.passportValidityMonths,
                            UIManager.isDomesticCountry(checkoutFragment2.presenter.hotel.country.countryId),
                            ((TextView) targetView.findViewById(R.id.text_header)).getText().toString().toLowerCase().contains("ребенок"),
                            checkoutFragment2.selectedIndex == 0);
                    int preselected;
                    TouristDocumentDialog documentDialog;
                    if (filteredTouristList.size() > 0) {
                        View selectedView = (View) checkoutFragment2.presenter.touristViews.get(checkoutFragment2.selectedIndex);

                        // The preselected item is the first filtered tourist whose data already
                        // matches the clicked slot. If none matches, the loop runs to the list
                        // size, for example 3 of 3, and the index falls back to 0.
                        for (preselected = 0; preselected < filteredTouristList.size() && !CheckoutFragment2.isTouristDataValid((Tourist) filteredTouristList.get(preselected), selectedView); ++preselected) {
                        }

                        if (preselected >= filteredTouristList.size()) {
                            preselected = 0;
                        }

                        documentDialog = TouristDocumentDialog.newInstance(preselected, filteredTouristList);
                        // Container id 0 adds the dialog without putting it in any view.
                        // commitAllowingStateLoss avoids an exception when state is already saved,
                        // but it can drop the transaction on restore.
                        t.add(0, documentDialog, "documents");
                        t.commitAllowingStateLoss();
                        // The commit is scheduled rather than run at once, so assigning the
                        // listener on this thread just after it still happens before the dialog
                        // executes.
                        documentDialog.listener = new TouristFormFiller(13, checkoutFragment2, targetView, false);
                    } else {
                        // The empty-state dialog uses a different tag, so the "documents" guard
                        // above does not block the next tap while it is showing.
                        t.add(0, new InfoDialog(), "documents_empty");
                        t.commitAllowingStateLoss();
                    }
                }
                return;

            case 2:
                RailwayCheckoutFragment railwayFragment = (RailwayCheckoutFragment)target;
                // This mirrors branch 1 for railway checkout, using routeIndex, the controller's
                // slot views and isTouristDocumentValid instead.
                if (((BaseActivity) railwayFragment.getActivity()).getSupportFragmentManager().findFragmentByTag("documents") == null && railwayFragment.touristList != null) {
                    railwayFragment.routeIndex = position;
                    ArrayList mTouristList = new ArrayList();
                    FragmentManager m = ((BaseActivity) railwayFragment.getActivity()).getSupportFragmentManager();
                    FragmentTransaction t = CommonUtils.beginTransaction(m, m);
                    View targetView = (View) railwayFragment.controller.touristViews.get(railwayFragment.routeIndex);

                    // Keep only tourists that are not already filled into another slot
                    for (int i = 0; i < railwayFragment.touristList.size(); ++i) {
                        Tourist tourist = (Tourist) railwayFragment.touristList.get(i);

                        int j;
                        // The same early-stop scan as in branch 1 applies. A tourist survives only
                        // if j reaches the slot count without matching another slot.
                        for (j = 0; j < railwayFragment.controller.touristViews.size() && (j == railwayFragment.routeIndex || !RailwayCheckoutFragment.isTouristDocumentValid(tourist, (View) railwayFragment.controller.touristViews.get(j))); ++j) {
                        }

                        if (j >= railwayFragment.controller.touristViews.size()) {
                            mTouristList.add(tourist);
                        }
                    }

                    // The end date adds the tour duration as whole 24-hour days in long
                    // milliseconds. For example, 10 days adds 864000000 ms.
                    Date returnDate = new Date(railwayFragment.controller.tour.getStartDate().getTime() + railwayFragment.controller.tour.duration * 86400000L);
                    ArrayList filteredTourists = UIManager.filterTourists(mTouristList,
                            returnDate,
                            railwayFragment.passportValidityMonths,
                            UIManager.isDomesticCountry(railwayFragment.controller.hotel.country.countryId),
                            ((TextView) targetView.findViewById(R.id.text_header)).getText().toString().toLowerCase().contains("ребенок"),
                            railwayFragment.routeIndex == 0);
                    if (filteredTourists.size() > 0) {
                        // This fetches the same slot view again, so preselection matches against
                        // the clicked slot.
                        targetView = (View) railwayFragment.controller.touristViews.get(railwayFragment.routeIndex);

                        int preselected;
                        // The first filtered tourist whose document matches the slot is
                        // preselected, with a fallback to index 0 when none match.
                        for (preselected = 0; preselected < filteredTourists.size() && !RailwayCheckoutFragment.isTouristDocumentValid((Tourist) filteredTourists.get(preselected), targetView); ++preselected) {
                        }

                        if (preselected >= filteredTourists.size()) {
                            preselected = 0;
                        }

                        TouristDocumentDialog documentDialog = TouristDocumentDialog.newInstance(preselected, filteredTourists);
                        t.add(0, documentDialog, "documents");
                        t.commitAllowingStateLoss();
                        // RequestData receives the railway fragment and slot view so the chosen
                        // tourist can be applied to that slot.
                        documentDialog.listener = new RequestData(railwayFragment, targetView);
                    } else {
                        t.add(0, new InfoDialog(), "documents_empty");
                        t.commitAllowingStateLoss();
                    }
                }

                return;

            case 3:
                RouteAdapter routeAdapter = (RouteAdapter)target;
                Route route = (Route) routeAdapter.routes.get(position);
                FragmentActivity host = routeAdapter.activity;
                // The host is either a BaseActivity or, in the other case, cast to BaseFragment.
                // Each case reads its fragment manager through a different cast, both here and at
                // the transaction below.
                boolean isActivity = host instanceof BaseActivity;
                Fragment detailFragment;
                if (isActivity) {
                    detailFragment = ((BaseActivity)host).getSupportFragmentManager().findFragmentByTag("FlightDetail");
                } else {
                    detailFragment = ((BaseFragment)host).getSupportFragmentManager().findFragmentByTag("FlightDetail");
                }

                // A "FlightDetail" fragment is created only if none is present, so repeated taps
                // on routes cannot open several detail screens.
                if (detailFragment == null) {
                    // The tour handed to the details screen is looked up by the route's departure
                    // code.
                    Tour tour = routeAdapter.findTour(route.departureCode);
                    detailFragment = new RouteDetailsFragment();
                    Bundle arguments = new Bundle();
                    arguments.putParcelable("TOUR", tour);
                    arguments.putParcelable("ROUTE", route);
                    // The adapter's mode is passed under the "MIN_PRICE" key, and the receiver reads it by
                    // that key.
                    arguments.putInt("MIN_PRICE", routeAdapter.mode);
                    detailFragment.setArguments(arguments);
                    FragmentTransaction t;
                    if (isActivity) {
                        FragmentManager m = ((BaseActivity)host).getSupportFragmentManager();
                        t = CommonUtils.beginTransaction(m, m);
                    } else {
                        FragmentManager m = ((BaseFragment)host).getSupportFragmentManager();
                        t = CommonUtils.beginTransaction(m, m);
                    }

                    t.add(0, detailFragment, "FlightDetail");
                    // Target fragment request code 1 lets the detail screen report back to the
                    // adapter's fragment.
                    detailFragment.setTargetFragment(routeAdapter.fragment, 1);
                    t.commitAllowingStateLoss();
                }

                return;

            default:
                // Every kind other than 0 through 3 lands here. The branch stores the clicked
                // index and redraws the fragment's tours using that selection.
                CancellationPolicyFragment fragment = (CancellationPolicyFragment) target;
                fragment.selectedIndex = position;
                fragment.renderTours();
        }
    }
}
