/*
 * Feeds a RecyclerView with one card per distinct route, matching each route to a tour by
 * comparing its departureCode with the tour codes. Binding first works out the price to show. It
 * then fills either the leg lists or the operator-flights block, and marks as selected the card
 * whose routeKey equals selectedRouteKey ignoring case. The operator-flights block also gets dates
 * from the tour and city names from a later route with the same operator. Routes and tours arrive
 * once, in the constructor, and are not changed here.
 */
package tours.ui;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import lookup.LegLookup;
import app.tickets.TicketClickHandler;
import urls.UrlBuilder;
import app.utils.AppUtils;

import ru.zalrorio.app.dataclasses.Leg;
import ru.zalrorio.app.dataclasses.Operator;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.managers.UIManager;

public final class RouteAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    /**
     * Searched by findTour on each bind. The caller's list is kept as is, so later changes the
     * caller makes show up here.
     */
    public final ArrayList tours;
    /**
     * arrayList2 with duplicates dropped, in first-seen order. The item count and the bind
     * positions both index this list.
     */
    public final ArrayList routes = new ArrayList<>();
    public final Fragment fragment;
    /**
     * Matched case-insensitively against Route.routeKey; getSelectedRoute treats null or empty as
     * no selection.
     */
    public final String selectedRouteKey;
    public final int mode;

    public RouteAdapter(FragmentActivity fragmentActivity, Fragment fragment, ArrayList arrayList, ArrayList arrayList2, String str, int i) {
        // Keeps the first of any equal routes, so [A, B, A] becomes [A, B]. contains scans the
        // list each time, which makes this quadratic in its length.
        for (int i2 = 0; i2 < arrayList2.size(); i2++) {
            if (!this.routes.contains(arrayList2.get(i2))) {
                this.routes.add((Route) arrayList2.get(i2));
            }
        }
        this.fragment = fragment;
        this.selectedRouteKey = str;
        this.activity = fragmentActivity;
        this.tours = arrayList;
        this.mode = i;
    }

    /**
     * Returns the first route whose routeKey equals the key ignoring case. When the key is empty
     * or matches none, it returns a newly constructed Route, so it never returns null.
     */
    public final Route getSelectedRoute() {
        String str = this.selectedRouteKey;
        if (!TextUtils.isEmpty(str)) {
            for (int i = 0; i < this.routes.size(); i++) {
                if (((Route) this.routes.get(i)).routeKey.equalsIgnoreCase(str)) {
                    return (Route) this.routes.get(i);
                }
            }
        }
        return new Route();
    }

    /** The selected route under the name the railway filter uses (see getSelectedRoute). */
    public final Route findSelectedRoute() {
        return getSelectedRoute();
    }

    /**
     * Linear scan that returns the first tour whose code equals str ignoring case. With no match,
     * including a null str, it returns null.
     */
    public final Tour findTour(String str) {
        for (int i = 0; i < this.tours.size(); i++) {
            if (((Tour) this.tours.get(i)).getCode().equalsIgnoreCase(str)) {
                return (Tour) this.tours.get(i);
            }
        }
        return null;
    }

    @Override
    public final int getItemCount() {
        return this.routes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The cast holds because this adapter creates holders only in onCreateViewHolder, which
        // builds RouteViewHolder.
        RouteViewHolder routeViewHolder = (RouteViewHolder) vh;
        ArrayList arrayList = this.routes;
        Route route = (Route) arrayList.get(position);
        UIManager.applyStyle(routeViewHolder.container);
        routeViewHolder.itemRoot.setOnClickListener(new TicketClickHandler(this, position, 3));
        Tour tourF = findTour(route.departureCode);
        // Fallback price, used only when no tour matches: the route's durationMinutes +
        // transferCount + seatCount, e.g. 120 + 1 + 2 = 123.
        int i = route.durationMinutes + route.transferCount + route.seatCount;
        if (tourF != null) {
            // With a tour, the price restarts at basePrice + serviceFee + seatCount, e.g. 50000 +
            // 1500 + 2 = 51502.
            i = tourF.basePrice + tourF.serviceFee + route.seatCount;
            // The rank surcharge is added only when both the inbound and outbound lists are
            // non-null and non-empty. It is rank times (childCount + adultCount): rank 3 with 1
            // child and 2 adults adds 9, giving 51511.
            if (route.getInboundLegs() != null && route.getInboundLegs().size() > 0 && route.getOutboundLegs() != null && route.getOutboundLegs().size() > 0) {
                int rank = tourF.getNonNegativeRank();
                i += (tourF.childCount + tourF.adultCount) * rank;
            }
        }
        // Set to GONE on every bind, so a recycled holder never shows it from an earlier row.
        routeViewHolder.noticeView.setVisibility(8);
        ArrayList inboundLegs = route.getInboundLegs();
        String str = this.selectedRouteKey;
        FragmentActivity fragmentActivity = this.activity;
        // && binds tighter than ||, so the legs branch runs when either direction has a non-null,
        // non-empty list; otherwise control goes to the operator-flights branch below.
        if (inboundLegs != null && route.getInboundLegs().size() != 0 || route.getOutboundLegs() != null && route.getOutboundLegs().size() != 0) {
            routeViewHolder.flightsHeader.setVisibility(0);
            AppUtils.loadPlainImage(fragmentActivity, tourF.getOperatorOrNew().getLogoUrl(fragmentActivity), routeViewHolder.flightsLogo);
            // The leg lists become VISIBLE and the operator block GONE. Both are set each time
            // because a recycled holder may carry the opposite state.
            routeViewHolder.flightsLayout.setVisibility(0);
            routeViewHolder.operatorFlightsLayout.setVisibility(8);
            if (route.getOutboundLegs().size() != 0) {
                // Each container is emptied before the new legs view is added; otherwise a
                // recycled holder would stack legs from several rows.
                LinearLayout linearLayout2 = routeViewHolder.outboundLegsLayout;
                linearLayout2.removeAllViews();
                linearLayout2.addView(UIManager.createLegsView(fragmentActivity, fragmentActivity.getLayoutInflater(), route.getOutboundLegs()));
            }
            if (route.getInboundLegs().size() != 0) {
                LinearLayout linearLayout3 = routeViewHolder.inboundLegsLayout;
                linearLayout3.removeAllViews();
                linearLayout3.addView(UIManager.createLegsView(fragmentActivity, fragmentActivity.getLayoutInflater(), route.getInboundLegs()));
            }
            // Selected only when the key is non-empty and equals this routeKey ignoring case. The
            // label is built as HTML so the price carries its own font colour.
            if (!TextUtils.isEmpty(str) && str.equalsIgnoreCase(route.routeKey)) {
                routeViewHolder.selectButton.setBackgroundColor(-3483942);
                routeViewHolder.selectText.setTextColor(-13421773);
                // %,d uses the default locale's grouping separator, so 51511 prints as 51,511 in
                // an English locale.
                routeViewHolder.selectText.setText(Html.fromHtml(String.format("<font color=#333333>Вы выбрали тур за </font><font color=#059bce> %,d ₽</font>", Integer.valueOf(i))));
                routeViewHolder.selectText.setTextColor(-13421773);
                // Returning here means the dates, cities and logo below are filled only for the
                // operator-flights layout.
                return;
            }
            routeViewHolder.selectButton.setBackgroundColor(-878022);
            routeViewHolder.selectText.setTextColor(-1);
            routeViewHolder.selectText.setText(String.format("Выбрать этот тур за %,d ₽", Integer.valueOf(i)));
            routeViewHolder.selectText.setTextColor(-1);
            return;
        }
        // No legs in either direction: the operator block is shown with the operator's name, and
        // the leg lists and their header are hidden.
        routeViewHolder.flightsLayout.setVisibility(8);
        LinearLayout linearLayout = routeViewHolder.operatorFlightsLayout;
        linearLayout.setVisibility(0);
        routeViewHolder.flightsHeader.setVisibility(8);
        String strD = "Перелёты от туроператора " + tourF.getOperatorOrNew().getName();
        routeViewHolder.operatorFlightsText.setText(strD);
        // This branch checks only for null before matching, so an empty key would select a route
        // whose routeKey is also empty.
        if (str == null || !str.equalsIgnoreCase(route.routeKey)) {
            routeViewHolder.selectButton.setBackgroundColor(-878022);
            routeViewHolder.selectText.setTextColor(-1);
            routeViewHolder.selectText.setText(String.format("Выбрать этот тур за %,d ₽", Integer.valueOf(i)));
            routeViewHolder.selectText.setTextColor(-1);
        } else {
            routeViewHolder.selectButton.setBackgroundColor(-3483942);
            routeViewHolder.selectText.setTextColor(-13421773);
            routeViewHolder.selectText.setText(Html.fromHtml(String.format("<font color=#333333>Вы выбрали этот тур за </font><font color=#059bce> %,d ₽</font>", Integer.valueOf(i))));
            routeViewHolder.selectText.setTextColor(-13421773);
        }
        // Day-of-month and short-month formatters, using the device's default locale and time
        // zone.
        DateFormat simpleDateFormat = new SimpleDateFormat("dd");
        DateFormat simpleDateFormat2 = new SimpleDateFormat("MMM");
        Date departureDate = tourF.getDepartureDate();
        if (departureDate != null) {
            // The return date is the departure plus duration days of 86,400,000 ms each; departure
            // on the 10th with duration 7 gives the 17th. The long literal keeps the product in
            // long arithmetic.
            Date date = new Date(tourF.getDepartureDate().getTime() + tourF.duration * 86400000L);
            Date date2 = new Date(tourF.getDepartureDate().getTime() + 86400000L);
            Date date3 = new Date(date.getTime() + 86400000L);
            String strFormat = simpleDateFormat.format(tourF.getDepartureDate());
            simpleDateFormat.format(date2);
            String strFormat2 = simpleDateFormat2.format(tourF.getDepartureDate());
            strFormat2.equalsIgnoreCase(simpleDateFormat2.format(date2));
            // The departure and arrival texts both show the departure day and month.
            routeViewHolder.departureDateText.setText(strFormat + " " + strFormat2);
            routeViewHolder.arrivalDateText.setText(strFormat + " " + strFormat2);
            String strFormat4 = simpleDateFormat.format(date);
            simpleDateFormat.format(date3);
            String strFormat6 = simpleDateFormat2.format(date);
            strFormat6.equalsIgnoreCase(simpleDateFormat2.format(date3));
            // The return text shows the return day and month; the same parts go to
            // UrlBuilder.setJoinedText for the return-arrival text.
            routeViewHolder.returnDateText.setText(strFormat4 + " " + strFormat6);
            UrlBuilder.setJoinedText(new StringBuilder().append(strFormat4).append(" "), strFormat6, routeViewHolder.returnArrivalDateText);
        } else {
            // Without a departure date, all four date texts get the same placeholder string.
            routeViewHolder.departureDateText.setText("Дата неизвестна");
            routeViewHolder.arrivalDateText.setText("Дата неизвестна");
            routeViewHolder.returnDateText.setText("Дата неизвестна");
            routeViewHolder.returnArrivalDateText.setText("Дата неизвестна");
        }
        AppUtils.loadPlainImage(fragmentActivity, tourF.getOperatorOrNew().getLogoUrl(fragmentActivity), routeViewHolder.operatorLogo);
        // Look for a later route whose tour has the same operator
        Route routeE = null;
        Operator operatorOrNew = tourF.getOperatorOrNew();
        if (operatorOrNew != null) {
            int i2 = tourF.getOperatorOrNew().id;
            // The search starts at the next position and stops at the first route whose tour's
            // operator id equals this tour's. If none is found, routeE stays null and every city
            // text below uses the tour's own data.
            int i3 = position + 1;
            while (true) {
                if (i3 >= arrayList.size()) {
                    break;
                }
                Route route2 = (Route) arrayList.get(i3);
                Tour tourF2 = findTour(route2.departureCode);
                if (tourF2.getOperatorOrNew() != null && tourF2.getOperatorOrNew().id == i2) {
                    routeE = route2;
                    break;
                }
                i3++;
            }
        }
        TextView textView = routeViewHolder.departureCityText;
        // Departure city: the departure airport name of routeE's first outbound leg, else the
        // tour's city name, else the unknown-city placeholder.
        if (routeE != null && routeE.getOutboundLegs().size() > 0 && ((Leg) routeE.getOutboundLegs().get(0)).departureAirport != null && !TextUtils.isEmpty(((Leg) routeE.getOutboundLegs().get(0)).departureAirport.getName())) {
            textView.setText(((Leg) routeE.getOutboundLegs().get(0)).departureAirport.getName());
        } else if (tourF.getCityOrNew() != null && !TextUtils.isEmpty(tourF.getCityOrNew().getName())) {
            textView.setText(tourF.getCityOrNew().getName());
        } else {
            textView.setText("Город неизвестен");
        }
        TextView textView2 = routeViewHolder.returnArrivalCityText;
        // Return arrival city: the arrival airport of the inbound leg that
        // LegLookup.inboundFromEnd picks with argument 1, else the tour's city, else the
        // placeholder. The lookup is repeated for each check.
        if (routeE != null && routeE.getInboundLegs().size() > 0 && ((Leg) LegLookup.inboundFromEnd(routeE, 1, routeE.getInboundLegs())).arrivalAirport != null && !TextUtils.isEmpty(((Leg) LegLookup.inboundFromEnd(routeE, 1, routeE.getInboundLegs())).arrivalAirport.getName())) {
            textView2.setText(((Leg) LegLookup.inboundFromEnd(routeE, 1, routeE.getInboundLegs())).arrivalAirport.getName());
        } else if (tourF.getCityOrNew() != null && !TextUtils.isEmpty(tourF.getCityOrNew().getName())) {
            textView2.setText(tourF.getCityOrNew().getName());
        } else {
            textView2.setText("Город неизвестен");
        }
        TextView textView3 = routeViewHolder.arrivalCityText;
        // Arrival city follows the same pattern, using outboundFromEnd on the outbound legs, but
        // falls back to the resort name rather than the city.
        if (routeE != null && routeE.getOutboundLegs().size() > 0 && ((Leg) LegLookup.outboundFromEnd(routeE, 1, routeE.getOutboundLegs())).arrivalAirport != null && !TextUtils.isEmpty(((Leg) LegLookup.outboundFromEnd(routeE, 1, routeE.getOutboundLegs())).arrivalAirport.getName())) {
            textView3.setText(((Leg) LegLookup.outboundFromEnd(routeE, 1, routeE.getOutboundLegs())).arrivalAirport.getName());
        } else if (tourF.getResortOrNew() != null && !TextUtils.isEmpty(tourF.getResortOrNew().resortName)) {
            textView3.setText(tourF.getResortOrNew().resortName);
        } else {
            textView3.setText("Город неизвестен");
        }
        TextView textView4 = routeViewHolder.returnCityText;
        // Return city: the departure airport of the first inbound leg, else the resort name, else
        // the placeholder.
        if (routeE != null && routeE.getInboundLegs().size() > 0 && ((Leg) routeE.getInboundLegs().get(0)).departureAirport != null && !TextUtils.isEmpty(((Leg) routeE.getInboundLegs().get(0)).departureAirport.getName())) {
            textView4.setText(((Leg) routeE.getInboundLegs().get(0)).departureAirport.getName());
        } else if (tourF.getResortOrNew() != null && !TextUtils.isEmpty(tourF.getResortOrNew().resortName)) {
            textView4.setText(tourF.getResortOrNew().resortName);
        } else {
            textView4.setText("Город неизвестен");
        }
        UIManager.applyStyle(linearLayout);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates the row layout without attaching it to the parent; RecyclerView adds the view
        // itself when it lays out the row.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558772, viewGroup, false);
        RouteViewHolder routeViewHolder = new RouteViewHolder(viewInflate);
        // Every view is looked up once here, so onBindViewHolder only sets contents on the stored
        // references.
        routeViewHolder.container = (RelativeLayout) viewInflate.findViewById(2131363266);
        routeViewHolder.outboundLegsLayout = (LinearLayout) viewInflate.findViewById(2131362784);
        routeViewHolder.inboundLegsLayout = (LinearLayout) viewInflate.findViewById(2131362782);
        routeViewHolder.selectText = (TextView) viewInflate.findViewById(2131364150);
        routeViewHolder.selectButton = (RelativeLayout) viewInflate.findViewById(2131363390);
        routeViewHolder.flightsLayout = (RelativeLayout) viewInflate.findViewById(2131363266);
        routeViewHolder.operatorFlightsLayout = (LinearLayout) viewInflate.findViewById(2131362787);
        ImageView imageView = (ImageView) viewInflate.findViewById(2131362448);
        ImageView imageView2 = (ImageView) viewInflate.findViewById(2131362447);
        routeViewHolder.noticeView = viewInflate.findViewById(2131362713);
        routeViewHolder.flightsLogo = (ImageView) viewInflate.findViewById(2131362561);
        routeViewHolder.flightsHeader = viewInflate.findViewById(2131363329);
        routeViewHolder.operatorLogo = (ImageView) viewInflate.findViewById(2131362563);
        routeViewHolder.operatorHeader = viewInflate.findViewById(2131363330);
        routeViewHolder.departureDateText = (TextView) viewInflate.findViewById(2131363784);
        routeViewHolder.departureCityText = (TextView) viewInflate.findViewById(2131363755);
        routeViewHolder.arrivalDateText = (TextView) viewInflate.findViewById(2131363780);
        routeViewHolder.arrivalCityText = (TextView) viewInflate.findViewById(2131363752);
        routeViewHolder.returnDateText = (TextView) viewInflate.findViewById(2131363783);
        routeViewHolder.returnCityText = (TextView) viewInflate.findViewById(2131363754);
        routeViewHolder.returnArrivalDateText = (TextView) viewInflate.findViewById(2131363779);
        routeViewHolder.returnArrivalCityText = (TextView) viewInflate.findViewById(2131363751);
        routeViewHolder.operatorFlightsText = (TextView) viewInflate.findViewById(2131363863);
        // itemRoot is the whole row view, which receives the click listener in onBindViewHolder.
        routeViewHolder.itemRoot = viewInflate;
        return routeViewHolder;
    }
}
