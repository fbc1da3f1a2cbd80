/*
 * Handles taps on a tour row of the hotel page. It reads the tapped tour from the hotel fragment's
 * adapter2 at the stored position, not from host itself. Action 0 reports an offer click and then
 * either goes straight to checkout or, when the offer's secondary tour has a cancellation policy,
 * opens a policy picker over its secondary tours. Action 1 gathers alternatives that share room,
 * duration and meal with the tapped tour and opens its details. Any other action opens a variants
 * list limited to tours of type 2. Both pickers are added to the activity's fragment manager under
 * a fixed tag, and only when no fragment with that tag is present yet.
 */
package tours.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.analytics.Utils;
import calendar.DateItem;
import app.filter3.CancellationPolicyFragment;
import app.filter3.TourVariantsFragment;
import app.hotel.FilterResultCallback;
import app.hotel.HotelFragment;
import app.hotel.ToursResultCallback;
import app.ordering.SortComparator;

import com.appsflyer.AppsFlyerLib;

import io.appmetrica.analytics.AppMetrica;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import ru.zalrorio.app.dataclasses.Tour;

public final class TourItemClickListener implements View.OnClickListener {
    public final TourListAdapter host;
    /**
     * Row index into hotelFragment.adapter2, so it must be a valid position for that adapter.
     */
    public final int position;
    public final int action;

    public TourItemClickListener(TourListAdapter host, int position, int action) {
        this.action = action;
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                final HotelFragment hotelFragment = host.searchResult;
                final TourListAdapter tourListAdapter = hotelFragment.adapter2;
                final int index1 = position;
                final Tour offer = (Tour) tourListAdapter.getItem(index1);
                HashMap<String, Object> params = hotelFragment.analyticsParams();
                // The reported position is 1-based: the first row, index 0, is sent as 1.
                params.put("hotel_offer_price_click", offer.getSecondaryTour().getFullPrice());
                params.put("hotel_id_click", hotelFragment.hotel.hotelId);
                params.put("hotel_offer_position_click", index1 + 1);
                AppMetrica.reportEvent("HotelPageOfferClick", params);
                // When the secondary tour has no cancellation policy, the tapped offer goes
                // straight to checkout and the tariff events below are not sent.
                if (offer.getSecondaryTour().cancellationPolicy == null) {
                    hotelFragment.openCheckout(offer);
                    break;
                } else {
                    ArrayList<Tour> tours = offer.getSecondaryTours();

                    HashMap<String, Object> params2 = new HashMap<>();
                    // Lowest full price among the secondary tours, left at 0 when there are none.
                    // For example, prices 500, 320 and 410 start the scan at 500, drop to 320 and
                    // stay there.
                    int minPrice = 0;
                    if (tours.size() > 0) {
                        minPrice = tours.get(0).getFullPrice();
                        for (int i = 1; i < tours.size(); i++) {
                            if (tours.get(i).getFullPrice() < minPrice) {
                                minPrice = tours.get(i).getFullPrice();
                            }
                        }
                    }
                    params2.put("hotel_product_price_from", minPrice);
                    // The first secondary tour supplies the tour fields for both the AppMetrica
                    // and the AppsFlyer event, and both maps get the same minimum price.
                    Utils.fillTourParams(params2, tours.get(0), hotelFragment.hotel);
                    AppMetrica.reportEvent("hotelPageHotelTariffs", params2);
                    HashMap<String, Object> params1 = new HashMap<>();
                    params1.put("hotel_product_price_from", minPrice);
                    Utils.fillTourEventValues(params1, tours.get(0), hotelFragment.hotel, 1);
                    AppsFlyerLib.getInstance().logEvent(hotelFragment.getActivity(), "tourPageAppearHotelProduct", params1);
                    // The tag check stops repeated taps from adding a second policy screen while
                    // one is already there.
                    if (hotelFragment.getActivity().getSupportFragmentManager().findFragmentByTag("cancelationPolicy") == null) {
                        FragmentManager fragmentManager = hotelFragment.getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        final CancellationPolicyFragment policyFragment = new CancellationPolicyFragment();
                        Bundle args = new Bundle();
                        args.putParcelableArrayList("TOURS", tours);
                        policyFragment.setArguments(args);
                        transaction.add(0, policyFragment, "cancelationPolicy");
                        // The callback, which wraps hotelFragment, is set before commit, so it is
                        // in place when the transaction runs.
                        policyFragment.callback = new ToursResultCallback(hotelFragment);
                        transaction.commitAllowingStateLoss();
                    }
                }
                break;
            }
            case 1: {
                HotelFragment hotelFragment = host.searchResult;
                final Tour item = (Tour) hotelFragment.adapter2.getItem(position);
                // Alternatives come from the tours of the currently selected date entry.
                final ArrayList dayTours = ((DateItem) hotelFragment.selectedTours.get(hotelFragment.selectedIndex)).getItems();
                // Each day tour and each of its child tours is added once. contains relies on Tour
                // equality, so an equal tour reached twice is not repeated.
                final ArrayList combination = new ArrayList();
                for (Object dayObject : dayTours) {
                    final Tour dayTour = (Tour) dayObject;
                    if (!combination.contains(dayTour)) {
                        combination.add(dayTour);
                    }
                    for (Object childObject : dayTour.getChildTours()) {
                        final Tour childTour = (Tour) childObject;
                        if (!combination.contains(childTour)) {
                            combination.add(childTour);
                        }
                    }
                }

                // The list is sorted before filtering, so alternatives are collected below in the
                // comparator's order.
                Collections.sort(combination, new SortComparator(16));
                // The result of copyWithoutRoutes, with its child list emptied, becomes the
                // container that matching alternatives are added to.
                final Tour selected = item.copyWithoutRoutes();
                selected.getChildTours().clear();
                // Applies the fragment's current meal, operator and extra filter selections plus
                // its search state, with the last flag set to false.
                final ArrayList filtered = hotelFragment.filterHelper.filterTours(combination, hotelFragment.selectedMeals, hotelFragment.selectedOperators, hotelFragment.extraFilterCount, hotelFragment.filter, hotelFragment.criteria.searchStarted, hotelFragment.criteria.operatorsLoaded, false);
                // Collects tours with the same room, duration and meal as alternatives of the selected tour
                for (int i = 0; i < filtered.size(); i++) {
                    final Tour candidate = (Tour) filtered.get(i);
                    // Only candidates with tourType 0 are considered as alternatives.
                    if (candidate.tourType == 0) {
                        Tour copy = candidate.copyWithoutRoutes();
                        copy.getChildTours().clear();
                        final int stars = selected.hotelStars;
                        // A candidate matches when its stars agree (both nonzero and equal, or
                        // both zero with the same getNumber ignoring case) and its duration,
                        // active duration and meal id all equal the selected tour's.
                        if ((stars != 0 && copy.hotelStars == stars
                                || stars == 0 && copy.hotelStars == 0 && copy.getNumber().equalsIgnoreCase(selected.getNumber()))
                                && selected.duration == copy.duration && selected.getActiveDuration() == copy.getActiveDuration()
                                && copy.getMeal().id == selected.getMeal().id) {
                            // A matching candidate with the same description, ignoring case, or
                            // with no description on either side, is added if its code differs.
                            // For example, two 4-star 7-night tours with the same meal and
                            // description but codes A1 and B2 add B2.
                            if (copy.description != null && selected.description != null && copy.description.equalsIgnoreCase(selected.description)
                                    || copy.description == null && selected.description == null) {
                                if (!selected.getCode().equalsIgnoreCase(copy.getCode())) {
                                    selected.getChildTours().add(copy);
                                }
                            } else if (selected.description == null && copy.description != null
                                    && selected.getFullPrice() < copy.getFullPrice()
                                    && !selected.getCode().equalsIgnoreCase(copy.getCode())) {
                                // Reached when the selected tour has no description but the
                                // candidate has one and costs more. With the selected tour at
                                // 1000, a described candidate at 1200 is added, while one at 900
                                // is not.
                                selected.getChildTours().add(copy);
                            }
                        }
                    }
                }

                // Details open with the selected tour carrying its collected alternatives, and the
                // tapped item's own secondary tours are passed as well.
                hotelFragment.openTourDetails(selected, item.getSecondaryTours());
                break;
            }
            default: {
                HotelFragment hotelFragment = host.searchResult;
                final Tour item = (Tour) hotelFragment.adapter2.getItem(position);
                // The tapped tour and each of its child tours join this list only when their
                // tourType is 2.
                ArrayList railwayTours = new ArrayList();
                if (item.tourType == 2) {
                    railwayTours.add(item);
                }
                for (int i = 0; i < item.getChildTours().size(); i++) {
                    if (((Tour) item.getChildTours().get(i)).tourType == 2) {
                        railwayTours.add((Tour) item.getChildTours().get(i));
                    }
                }
                // criteria.countries is replaced with a new empty list before the variants screen
                // is prepared.
                hotelFragment.criteria.countries = new ArrayList<>();
                HashMap<String, Object> params = new HashMap<>();
                // Lowest full price among the collected tours, or 0 if none qualify, found by the
                // same scan as in action 0.
                int minPrice = 0;
                if (railwayTours.size() > 0) {
                    minPrice = ((Tour) railwayTours.get(0)).getFullPrice();
                    for (int i = 1; i < railwayTours.size(); i++) {
                        if (((Tour) railwayTours.get(i)).getFullPrice() < minPrice) {
                            minPrice = ((Tour) railwayTours.get(i)).getFullPrice();
                        }
                    }
                }
                params.put("railway_product_price_from", minPrice);
                Utils.fillTourParams(params, (Tour) railwayTours.get(0), hotelFragment.hotel);
                AppMetrica.reportEvent("hotelPageRailwayTariffs", params);
                // As with the policy picker, an existing fragment tagged railwayTours stops
                // another one from being added.
                if (hotelFragment.getActivity().getSupportFragmentManager().findFragmentByTag("railwayTours") == null) {
                    final FragmentManager fragmentManager = hotelFragment.getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    TourVariantsFragment tourFragment = new TourVariantsFragment();
                    Bundle args = new Bundle();
                    args.putParcelableArrayList("TOURS", railwayTours);
                    tourFragment.setArguments(args);
                    transaction.add(0, tourFragment, "railwayTours");
                    // helper is assigned a FilterResultCallback wrapping hotelFragment before the
                    // transaction is committed.
                    tourFragment.helper = new FilterResultCallback(hotelFragment);
                    transaction.commitAllowingStateLoss();
                }
                break;
            }
        }
    }
}
