/*
 * Shows one card for each distinct set of travel dates among the given tours, with the outbound
 * trip, the nights and check-in and check-out dates at the hotel, the return trip and a price
 * button. onCreate reads the tours from the "TOURS" argument. onCreateView first keeps each tour
 * whose first route's first outbound and return legs differ in day from every tour already kept,
 * in input order. It then inflates a card for each kept tour that has a route with both legs. The
 * whole list is built in onCreateView; no other method rebuilds it.
 */
package app.filter3;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.hotel.FilterResultCallback;
import app.dialogs.DocumentClickListener;
import app.ui.behavior.BaseFragment;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.managers.UIManager;

public class TourVariantsFragment extends BaseFragment {

    public ArrayList<Tour> tours;

    /**
     * Only cards that were actually shown are added here.
     */
    public ArrayList<View> routeViews;

    public View rootView;

    public FilterResultCallback helper;

    public LinearLayout container;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tours = getArguments().getParcelableArrayList("TOURS");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tour_variants, container, false);
        setHasToolbar(true);

        this.container = (LinearLayout) rootView.findViewById(R.id.route_container);
        // Cleared along with the container, so a recreated view does not keep cards from before.
        if (routeViews == null) {
            routeViews = new ArrayList<>();
        }
        routeViews.clear();
        this.container.removeAllViews();

        ArrayList<Tour> commonTours = new ArrayList<>();

        // Keep only tours whose first route has distinct outbound and return dates
        for (int i = 0; i < tours.size(); i++) {
            Tour tc = tours.get(i);
            // Despite the name, true means "skip this tour": either it lacks legs or its four leg
            // days match a tour already kept.
            boolean hasDiscount = false;
            // While commonTours is still empty this loop does not run, so the first tour is kept
            // whether or not it has legs.
            for (int j = 0; j < commonTours.size(); j++) {
                Tour to = commonTours.get(j);

                // Once at least one tour has been kept, a tour with no route or without both leg
                // lists is dropped.
                boolean hasLegs = tc.getRoutes().size() != 0 && tc.getRoutes().get(0).getOutboundLegs().size() != 0 && tc.getRoutes().get(0).getReturnLegs().size() != 0;
                if (!hasLegs) {
                    hasDiscount = true;
                    break;
                }

                // All four day comparisons must match for a duplicate. Example: same outbound days
                // but a return leaving a day later counts as different dates and gets its own
                // card.
                hasDiscount = UIManager.isSameDay(tc.getRoutes().get(0).getOutboundLegs().get(0).getDepartureDate(), to.getRoutes().get(0).getOutboundLegs().get(0).getDepartureDate())
                        && UIManager.isSameDay(tc.getRoutes().get(0).getOutboundLegs().get(0).getArrivalDate(), to.getRoutes().get(0).getOutboundLegs().get(0).getArrivalDate())
                        && UIManager.isSameDay(tc.getRoutes().get(0).getReturnLegs().get(0).getDepartureDate(), to.getRoutes().get(0).getReturnLegs().get(0).getDepartureDate())
                        && UIManager.isSameDay(tc.getRoutes().get(0).getReturnLegs().get(0).getArrivalDate(), to.getRoutes().get(0).getReturnLegs().get(0).getArrivalDate());

                if (hasDiscount) break;
            }

            if (!hasDiscount) {
                commonTours.add(tc);
            }
        }

        String txtDate;

        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        for (int k = 0; k < commonTours.size(); k++) {
            Tour tour = commonTours.get(k);
            // Stays null for a tour without routes; such a tour gets no card because of the check
            // below.
            Route route = null;
            if (tour.getRoutes().size() > 0) {
                route = tour.getRoutes().get(0);
            }

            View v = vi.inflate(R.layout.picker_ticket_list_item_new, null);

            TextView ticketDate = (TextView) v.findViewById(R.id.picker_ticket_date);
            TextView ticketInfo = (TextView) v.findViewById(R.id.picker_ticket_info);
            TextView hotelDaysInfo = (TextView) v.findViewById(R.id.tiv_days_info);
            TextView hotelDate = (TextView) v.findViewById(R.id.tiv_hotel_date);
            TextView hotelDatesInfo = (TextView) v.findViewById(R.id.tiv_hotel_dates);
            TextView ticketBackDate = (TextView) v.findViewById(R.id.picker_ticket_back_date);
            TextView ticketBackInfo = (TextView) v.findViewById(R.id.picker_ticket_back_info);

            TextView price = (TextView) v.findViewById(R.id.ten_button_text);

            UIManager.applyFonts((ViewGroup) v);

            // Only tours whose first route has both an outbound and a return leg are shown, and
            // only those go into routeViews.
            if (route != null && route.getOutboundLegs().size() > 0 && route.getReturnLegs().size() > 0) {
                SimpleDateFormat format = new SimpleDateFormat("dd MMMM");
                SimpleDateFormat format2 = new SimpleDateFormat("dd.MM");

                // A leg that arrives on a later day shows a range such as "12 March – 13 March"; a
                // same-day leg shows one date.
                if (!UIManager.isSameDay(route.getOutboundLegs().get(0).getDepartureDate(), route.getOutboundLegs().get(0).getArrivalDate())) {
                    ticketDate.setText(format.format(route.getOutboundLegs().get(0).getDepartureDate()) + " – " + format.format(route.getOutboundLegs().get(0).getArrivalDate()));
                } else {
                    ticketDate.setText(format.format(route.getOutboundLegs().get(0).getDepartureDate()));
                }
                txtDate = "Отправление: " + format2.format(route.getOutboundLegs().get(0).getDepartureDate()) + ", Прибытие: " + format2.format(route.getOutboundLegs().get(0).getArrivalDate());
                ticketInfo.setText(txtDate);

                // Nights are UIManager.daysBetween from the outbound arrival to the return
                // departure, the same two dates shown as the hotel stay.
                hotelDaysInfo.setText(String.format("%d ночей в отеле", UIManager.daysBetween(route.getOutboundLegs().get(0).getArrivalDate(), route.getReturnLegs().get(0).getDepartureDate())));

                hotelDate.setText(format.format(route.getOutboundLegs().get(0).getArrivalDate()) + " – " + format.format(route.getReturnLegs().get(0).getDepartureDate()));

                txtDate = "Заселение: " + format2.format(route.getOutboundLegs().get(0).getArrivalDate()) + ", Выселение: " + format2.format(route.getReturnLegs().get(0).getDepartureDate());
                hotelDatesInfo.setText(txtDate);

                if (!UIManager.isSameDay(route.getReturnLegs().get(0).getDepartureDate(), route.getReturnLegs().get(0).getArrivalDate())) {
                    ticketBackDate.setText(format.format(route.getReturnLegs().get(0).getDepartureDate()) + " – " + format.format(route.getReturnLegs().get(0).getArrivalDate()));
                } else {
                    ticketBackDate.setText(format.format(route.getReturnLegs().get(0).getDepartureDate()));
                }
                txtDate = "Отправление: " + format2.format(route.getReturnLegs().get(0).getDepartureDate()) + ", Прибытие: " + format2.format(route.getReturnLegs().get(0).getArrivalDate());
                ticketBackInfo.setText(txtDate);

                // The listener receives the tour itself, so tapping the price hands on the first
                // tour kept for this set of dates.
                price.setOnClickListener(new DocumentClickListener(10, this, tour));
                price.setText(String.format("от %,d  ₽", tour.getTotalPrice()));

                routeViews.add(v);
                this.container.addView(v);
            }
        }

        UIManager.applyFonts((ViewGroup) rootView);

        return rootView;
    }
}
