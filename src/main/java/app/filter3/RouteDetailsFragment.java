/*
 * Shows the details of one tour route. onCreate reads a Route and a Tour from the fragment
 * arguments, and onCreateView then inflates the layout, binds each widget into a public field and
 * fills them all in one pass. When the chosen route has legs, their views come from
 * UIManager.createLegsView. When it has none, the code instead folds the legs of all of the tour's
 * routes into earliest and latest departure and arrival times, or falls back to dates derived from
 * the tour's departure date and duration. The same pass builds the flight-type heading, the price
 * shown twice, and the nights, transfer, insurance, guarantee and payment lines. onCreate must run
 * before onCreateView, because onCreateView dereferences route and tour without checks.
 */
package app.filter3;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import auth.ClickHandler;
import app.ui.behavior.BaseFragment;
import app.messaging.DeliveryMode;
import app.common.input.LayoutUtils;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Leg;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.managers.UIManager;
import urls.UrlBuilder;
import app.utils.AppUtils;

/**
 * The widget fields stay null until onCreateView has found them in the inflated layout, so nothing
 * may touch them before that method runs.
 */
public class RouteDetailsFragment extends BaseFragment {
    public TextView nightsText;
    public TextView paymentText;
    public TextView priceText;
    public View guaranteedView;
    /**
     * Route whose legs drive the heading, the leg lists and the per-person surcharge; it is read
     * from the ROUTE argument.
     */
    public Route route;
    /**
     * Tour supplying prices, dates, the routes used for the aggregated times and the text lines;
     * it is read from the TOUR argument.
     */
    public Tour tour;
    public TextView transferText;
    public View transferSection;

    public View datesRow;
    public View priceSection;
    public View detailsButton;

    public View datesSection;

    public TextView departureCityText;
    public TextView departureDateText;
    public TextView outboundCityText;
    public TextView outboundDatesText;
    public TextView returnCityText;
    public TextView returnDatesText;
    public TextView arrivalCityText;
    public TextView arrivalDatesText;

    public TextView outboundTimeText;
    public TextView outboundTimeEndText;
    public TextView returnTimeText;
    public TextView returnTimeEndText;

    public View buyButton;
    public TextView buyButtonText;
    public View routeFooter;

    public ImageView tourImage;
    public ImageView transferIcon;
    public TextView insuranceText;
    public ImageView insuranceIcon;

    public View detailsContainer;
    public LinearLayout returnContainer;
    public LinearLayout outboundContainer;
    public View outboundHeader;
    public View returnHeader;
    public TextView routeTitle;
    public TextView routeDescription;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are expected, since getArguments() and the two Parcelables are used later
        // without null checks; a missing ROUTE or TOUR fails once onCreateView dereferences them.
        route = getArguments().getParcelable("ROUTE");
        tour = getArguments().getParcelable("TOUR");
        getArguments().getInt("MIN_PRICE");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false so that the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_route_details2,
                container, false);

        detailsContainer = view.findViewById(R.id.details_container);
        routeTitle = view.findViewById(R.id.route_title);
        routeDescription = view.findViewById(R.id.route_description);
        outboundContainer = view.findViewById(R.id.outbound_legs_container);
        returnContainer = view.findViewById(R.id.return_legs_container);
        outboundHeader = view.findViewById(R.id.outboundHeader);
        returnHeader = view.findViewById(R.id.returnHeader);
        routeFooter = view.findViewById(R.id.route_footer);
        priceSection = view.findViewById(R.id.price_section);
        guaranteedView = view.findViewById(R.id.guaranteed_text);

        tourImage = view.findViewById(R.id.tour_image);

        nightsText = view.findViewById(R.id.nights_text);
        transferText = view.findViewById(R.id.transfer_text);
        transferIcon = view.findViewById(R.id.transfer_icon);
        insuranceText = view.findViewById(R.id.insurance_text);
        insuranceIcon = view.findViewById(R.id.insurance_icon);
        paymentText = view.findViewById(R.id.payment_text);
        TextView routeSubtitle = view.findViewById(R.id.route_subtitle);
        priceText = view.findViewById(R.id.price_text);
        datesRow = view.findViewById(R.id.datesRow);
        detailsButton = view.findViewById(R.id.details_button);
        buyButton = view.findViewById(R.id.buy_button);
        buyButtonText = view.findViewById(R.id.buy_button_text);
        transferSection = view.findViewById(R.id.transferSection);

        datesSection = view.findViewById(R.id.datesSection);

        departureCityText = view.findViewById(R.id.departureCityText);
        departureDateText = view.findViewById(R.id.departureDateText);
        outboundCityText = view.findViewById(R.id.outboundCityText);
        outboundDatesText = view.findViewById(R.id.outboundDatesText);
        returnCityText = view.findViewById(R.id.returnCityText);
        returnDatesText = view.findViewById(R.id.returnDatesText);
        arrivalCityText = view.findViewById(R.id.arrivalCityText);
        arrivalDatesText = view.findViewById(R.id.arrivalDatesText);

        outboundTimeText = view.findViewById(R.id.outboundTimeText);
        outboundTimeEndText = view.findViewById(R.id.outboundTimeEndText);
        returnTimeText = view.findViewById(R.id.returnTimeText);
        returnTimeEndText = view.findViewById(R.id.returnTimeEndText);


        // The root view, the buy button and the details button each get a
        // RailwaysDialogClickListener bound to this fragment, told apart by the integer 0, 1 or 2;
        // the bottom block gets a separate ClickHandler instead.
        view.setOnClickListener(new RailwaysDialogClickListener(this, 0));
        view.findViewById(R.id.bottomBlock).setOnClickListener(new ClickHandler(4));


        buyButton.setOnClickListener(new RailwaysDialogClickListener(this, 1));


        detailsButton.setOnClickListener(new RailwaysDialogClickListener(this, 2));

        // common flight type of the legs: -1 none known, 0 mixed
        int outboundType = -1;
        // Folds the leg transport types into one value. Types of 0 or less are ignored and the
        // first positive type is kept. A second, different positive type turns the result into 0
        // and stops the loop. For types [1, 0, 1] the result stays 1, for [1, 2] it becomes 0, and
        // with no positive type it stays -1.
        for (Leg leg : route.getOutboundLegs()) {
            if (leg.transportType > 0) {
                if (outboundType != -1) {
                    if (outboundType != leg.transportType) {
                        outboundType = 0; break;
                    }
                } else {
                    outboundType = leg.transportType;
                }
            }
        }
        // Same folding for the return legs, kept separate so the heading can compare both
        // directions.
        int returnType = -1;
        for (Leg leg : route.getReturnLegs()) {
            if (leg.transportType > 0) {
                if (returnType != -1) {
                    if (returnType != leg.transportType) {
                        returnType = 0; break;
                    }
                } else {
                    returnType = leg.transportType;
                }
            }
        }
        // A shared heading is chosen only when both directions fold to the same type and that type
        // is 1 or 2. Type 1 gets the charter title and its warning, type 2 the scheduled title
        // with its 5% change note. Each title joins the dash and the last word with char 160, a
        // non-breaking space, so the two do not wrap apart.
        if (outboundType == returnType && outboundType > 0 && (outboundType == 1 || outboundType == 2)) {
            if (outboundType == 1) {
                this.routeTitle.setText("Рейсы туда и обратно  —" + Character.toString((char) 160) + "чартерные");
                this.routeDescription.setText("По правилу чартерных рейсов туроператор может поменять время вылета, аэропорт и рейс без согласования с туристами. Рекомендуем проверять информацию о рейсах на официальном сайте авиакомпании перед вылетом. Мы дополнительно сообщим об изменениях.");
            }
            else if (outboundType == 2) {
                this.routeTitle.setText("Рейсы туда и обратно —" + Character.toString((char) 160) + "регулярные");
                this.routeDescription.setText("Время вылета, аэропорт, рейс могут измениться в 5% случаев. Рекомендуем проверять информацию о рейсах на официальном сайте авиакомпании перед вылетом. Мы дополнительно сообщим об изменениях.");
            }
        }
        else if (outboundType > 0) {
            // Reached when the outbound legs have one positive type but the return side differs,
            // is mixed or has none, or when both sides share a type other than 1 and 2; the text
            // then covers both the charter and the scheduled rules. Example: outbound 1 and return
            // 2 land here.
            this.routeTitle.setText("Рейсы туда и обратно —" + Character.toString((char) 160) + "смешанные");
            this.routeDescription.setText("Для регулярных — время вылета, аэропорт, рейс могут измениться в 5% случаев.\n" +
                    "Для чартерных — По правилу чартерных рейсов туроператор может поменять время вылета, аэропорт и рейс без согласования с туристами.\n" +
                    "Рекомендуем проверять информацию о рейсах на официальном сайте авиакомпании перед вылетом. Мы дополнительно сообщим об изменениях.");
        }
        else {
            // An outbound type of -1 or 0 (no known type, or mixed outbound legs) hides the whole
            // heading block, whatever the return legs fold to.
            this.detailsContainer.setVisibility(View.GONE);
        }

        //adding legs
        if (this.route.getOutboundLegs().size() > 0 || this.route.getReturnLegs().size() > 0) {
            // Containers are cleared before adding so that a recreated view never shows the leg
            // lists twice. Each direction gets one view built by UIManager.createLegsView from its
            // leg list, even when that one list is empty.
            outboundContainer.removeAllViews();
            ArrayList<Leg> outboundLegs = this.route.getOutboundLegs();
            View outbound = UIManager.createLegsView(getActivity(), getActivity().getLayoutInflater(), outboundLegs);
            outboundContainer.addView(outbound);

            returnContainer.removeAllViews();
            ArrayList<Leg> returnLegs = this.route.getReturnLegs();
            View returnLeg = UIManager.createLegsView(getActivity(), getActivity().getLayoutInflater(), returnLegs);
            returnContainer.addView(returnLeg);

        }
        else {
            // Without legs on this route, the leg lists give way to a summary: the transfer
            // section hides and the dates section shows times and dates collected from every route
            // of the tour.
            transferSection.setVisibility(View.GONE);
            datesSection.setVisibility(View.VISIBLE);
            DateFormat dayFormat = new SimpleDateFormat("dd");
            DateFormat monthFormat = new SimpleDateFormat("MMM");
            Date outboundFirstTimeStart = null; //минимальная дата вылета
            Date outboundFirstTimeEnd = null;
            Date outboundLastTimeStart = null;
            Date outboundLastTimeEnd = null;

            Date returnFirstTimeStart = null;
            Date returnFirstTimeEnd = null;
            Date returnLastTimeStart = null;
            Date returnLastTimeEnd = null;

            // For each tour route with outbound legs, the start time of its first leg updates the
            // running minimum and maximum departure. The end time of the leg returned by
            // LayoutUtils.getReversedRouteItem updates the minimum and maximum arrival. Return
            // legs do the same through getReversedRouteItemB. Null times are skipped, so such a
            // route leaves the bounds unchanged.
            for (int i = 0; i < this.tour.getRoutes().size(); i++) {
                Route route = this.tour.getRoutes().get(i);
                if (route.getOutboundLegs().size() > 0) {
                    Leg firstOutboundLeg = route.getOutboundLegs().get(0);
                    Leg lastOutboundLeg = (Leg) LayoutUtils.getReversedRouteItem(route, 1, route.getOutboundLegs());
                    // Comparisons use getTime() milliseconds; strict > and < keep the first Date
                    // seen among equal ones.
                    if (firstOutboundLeg.getStartDateTime() != null && (outboundFirstTimeStart == null || outboundFirstTimeStart.getTime() > firstOutboundLeg.getStartDateTime().getTime())) {
                        outboundFirstTimeStart = firstOutboundLeg.getStartDateTime();
                    }
                    if (firstOutboundLeg.getStartDateTime() != null && (outboundLastTimeStart == null || outboundLastTimeStart.getTime() < firstOutboundLeg.getStartDateTime().getTime())) {
                        outboundLastTimeStart = firstOutboundLeg.getStartDateTime();
                    }
                    if (lastOutboundLeg.getEndDateTime() != null && (outboundFirstTimeEnd == null || outboundFirstTimeEnd.getTime() > lastOutboundLeg.getEndDateTime().getTime())) {
                        outboundFirstTimeEnd = lastOutboundLeg.getEndDateTime();
                    }
                    if (lastOutboundLeg.getEndDateTime() != null && (outboundLastTimeEnd == null || outboundLastTimeEnd.getTime() < lastOutboundLeg.getEndDateTime().getTime())) {
                        outboundLastTimeEnd = lastOutboundLeg.getEndDateTime();
                    }
                }
                if (route.getReturnLegs().size() > 0) {
                    Leg firstReturnLeg = route.getReturnLegs().get(0);
                    Leg lastReturnLeg = (Leg) LayoutUtils.getReversedRouteItemB(route, 1, route.getReturnLegs());
                    if (firstReturnLeg.getStartDateTime() != null && (returnFirstTimeStart == null || returnFirstTimeStart.getTime() > firstReturnLeg.getStartDateTime().getTime())) {
                        returnFirstTimeStart = firstReturnLeg.getStartDateTime();
                    }
                    if (firstReturnLeg.getStartDateTime() != null && (returnLastTimeStart == null || returnLastTimeStart.getTime() < firstReturnLeg.getStartDateTime().getTime())) {
                        returnLastTimeStart = firstReturnLeg.getStartDateTime();
                    }
                    if (lastReturnLeg.getEndDateTime() != null && (returnFirstTimeEnd == null || returnFirstTimeEnd.getTime() > lastReturnLeg.getEndDateTime().getTime())) {
                        returnFirstTimeEnd = lastReturnLeg.getEndDateTime();
                    }
                    if (lastReturnLeg.getEndDateTime() != null && (returnLastTimeEnd == null || returnLastTimeEnd.getTime() < lastReturnLeg.getEndDateTime().getTime())) {
                        returnLastTimeEnd = lastReturnLeg.getEndDateTime();
                    }
                }
            }
            // All eight bounds must be found. If any direction lacks a start or an end time on
            // every route, the whole summary falls back to the tour's departure date below.
            if (outboundFirstTimeStart != null && outboundFirstTimeEnd != null && returnFirstTimeStart != null && returnFirstTimeEnd != null && outboundLastTimeStart != null && outboundLastTimeEnd != null && returnLastTimeStart != null && returnLastTimeEnd != null) {
                DateFormat timeFormat = new SimpleDateFormat("HH:mm");
                DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
                // Equal bounds print one time; different bounds print a range joined by char 8212,
                // an em dash, so 08:30 and 10:15 become 08:30—10:15.
                if (outboundFirstTimeStart.getTime() != outboundLastTimeStart.getTime()) {
                    this.outboundTimeText.setText(timeFormat.format(outboundFirstTimeStart) + Character.toString((char) 8212) + timeFormat.format(outboundLastTimeStart));
                }
                else {
                    this.outboundTimeText.setText(timeFormat.format(outboundFirstTimeStart));
                }
                if (outboundFirstTimeEnd.getTime() != outboundLastTimeEnd.getTime()) {
                    this.outboundTimeEndText.setText(timeFormat.format(outboundFirstTimeEnd) + Character.toString((char) 8212) + timeFormat.format(outboundLastTimeEnd));
                }
                else {
                    this.outboundTimeEndText.setText(timeFormat.format(outboundFirstTimeEnd));
                }
                if (returnFirstTimeStart.getTime() != returnLastTimeStart.getTime()) {
                    this.returnTimeText.setText(timeFormat.format(returnFirstTimeStart) + Character.toString((char) 8212) + timeFormat.format(returnLastTimeStart));
                }
                else {
                    this.returnTimeText.setText(timeFormat.format(returnFirstTimeStart));
                }
                if (returnFirstTimeEnd.getTime() != returnLastTimeEnd.getTime()) {
                    this.returnTimeEndText.setText(timeFormat.format(returnFirstTimeEnd) + Character.toString((char) 8212) + timeFormat.format(returnLastTimeEnd));
                }
                else {
                    this.returnTimeEndText.setText(timeFormat.format(returnFirstTimeEnd));
                }

                // Departure and return dates show only the earliest start, while the spread of
                // arrival days is shown on the following lines.
                this.departureDateText.setText(dateFormat.format(outboundFirstTimeStart));
                this.returnDatesText.setText(dateFormat.format(returnFirstTimeStart));
                // Arrivals on a single day print as dd.MM.yyyy. Arrivals across days print as a
                // day range with the default-locale short month, such as 12 - 14 followed by the
                // month.
                if (UIManager.isSameDay(outboundFirstTimeEnd, outboundLastTimeEnd)) {
                    this.outboundDatesText.setText(dateFormat.format(outboundFirstTimeEnd));
                }
                else {
                    String minDay = dayFormat.format(outboundFirstTimeEnd);
                    String maxDay = dayFormat.format(outboundLastTimeEnd);
                    String minMonth = monthFormat.format(outboundFirstTimeEnd);
                    String maxMonth = monthFormat.format(outboundLastTimeEnd);
                    // This form names only the first month, so it is replaced when the last date
                    // falls in another month, for example the 30th of one month and the 02nd of
                    // the next. In that case each day carries its own month through
                    // UrlBuilder.concat.
                    String dateText = minDay + " - " + maxDay + " " + minMonth;
                    if (!minMonth.equalsIgnoreCase(maxMonth)) {
                        dateText = UrlBuilder.concat(new StringBuilder().append(minDay).append(" ").append(minMonth).append(" - ").append(maxDay), " ", maxMonth);
                    }
                    this.outboundDatesText.setText(dateText);
                }
                // Same day-or-range layout for the arrival after the return trip.
                if (UIManager.isSameDay(returnFirstTimeEnd, returnLastTimeEnd)) {
                    this.arrivalDatesText.setText(dateFormat.format(returnFirstTimeEnd));
                }
                else {
                    String minDay = dayFormat.format(returnFirstTimeEnd);
                    String maxDay = dayFormat.format(returnLastTimeEnd);
                    String minMonth = monthFormat.format(returnFirstTimeEnd);
                    String maxMonth = monthFormat.format(returnLastTimeEnd);
                    String dateText = minDay + " - " + maxDay + " " + minMonth;
                    if (!minMonth.equalsIgnoreCase(maxMonth)) {
                        dateText = UrlBuilder.concat(new StringBuilder().append(minDay).append(" ").append(minMonth).append(" - ").append(maxDay), " ", maxMonth);
                    }
                    this.arrivalDatesText.setText(dateText);
                }
            }
            else {
                // The fallback steps in fixed 24-hour blocks of milliseconds from the tour's
                // departure date. The outbound window runs from departure to departure plus one
                // day. The return window runs from departure plus duration days to one day after
                // that. For a departure on the 10th and a duration of 7, this shows 10 - 11 and 17
                // - 18 of that month.
                if (this.tour.getDepartureDate() != null) {
                    // 24L makes the product long. An int product would overflow from 25 days on,
                    // since 25 × 86,400,000 = 2,160,000,000.
                    Date outboundEndDate = new Date(this.tour.getDepartureDate().getTime() + (this.tour.duration *  24L * 3600 * 1000));
                    Date sameDayEnd = new Date(this.tour.getDepartureDate().getTime() + (24L * 3600 * 1000));
                    Date sameReturnDayEnd = new Date(outboundEndDate.getTime() + (24L * 3600 * 1000));
                    String minDay = dayFormat.format(this.tour.getDepartureDate());
                    String maxDay = dayFormat.format(sameDayEnd);
                    String minMonth = monthFormat.format(this.tour.getDepartureDate());
                    String maxMonth = monthFormat.format(sameDayEnd);
                    String dateText = minDay + " - " + maxDay + " " + minMonth;
                    if (!minMonth.equalsIgnoreCase(maxMonth)) {
                        dateText = UrlBuilder.concat(new StringBuilder().append(minDay).append(" ").append(minMonth).append(" - ").append(maxDay), " ", maxMonth);
                    }
                    // The same text goes to both the departure and outbound date fields, and
                    // dateText2 later fills both return fields, because this path has no separate
                    // arrival times.
                    this.departureDateText.setText(dateText);
                    this.outboundDatesText.setText(dateText);
                    String minDay2 = dayFormat.format(outboundEndDate);
                    String maxDay2 = dayFormat.format(sameReturnDayEnd);
                    String minMonth2 = monthFormat.format(outboundEndDate);
                    String maxMonth2 = monthFormat.format(sameReturnDayEnd);
                    String dateText2 = minDay2 + " - " + maxDay2 + " " + minMonth2;
                    if (!minMonth2.equalsIgnoreCase(maxMonth2)) {
                        dateText2 = UrlBuilder.concat(new StringBuilder().append(minDay2).append(" ").append(minMonth2).append(" - ").append(maxDay2), " ", maxMonth2);
                    }

                    this.returnDatesText.setText(dateText2);
                    this.arrivalDatesText.setText(dateText2);
                }
                else {
                    // Without any departure date, all four date fields show a fixed unknown-date
                    // text.
                    this.departureDateText.setText("Дата неизвестна");
                    this.outboundDatesText.setText("Дата неизвестна");
                    this.returnDatesText.setText("Дата неизвестна");
                    this.arrivalDatesText.setText("Дата неизвестна");
                }
            }
            // City names come from the tour's first route only, even though the times above were
            // gathered over all routes.
            Route selRoute = null;
            if (this.tour.getRoutes().size() > 0) {
                selRoute = this.tour.getRoutes().get(0);
            }
            // Each city field tries an airport name first, then a tour-level name, then a fixed
            // unknown-city text. An airport counts only if it is non-null and its name is not
            // empty per TextUtils.isEmpty.
            if (selRoute != null && selRoute.getOutboundLegs().size() > 0 && selRoute.getOutboundLegs().get(0).departureAirport != null && !TextUtils.isEmpty(selRoute.getOutboundLegs().get(0).departureAirport.getName())) {
                this.departureCityText.setText(selRoute.getOutboundLegs().get(0).departureAirport.getName());
            } else if (tour.getCityOrNew() != null && !TextUtils.isEmpty(tour.getCityOrNew().getName())) {
                this.departureCityText.setText(tour.getCityOrNew().getName());
            }
            else {
                this.departureCityText.setText("Город неизвестен");
            }


            // The home arrival city uses the arrival airport of the return leg from
            // getReversedRouteItemB, fetched three times for the checks and the text. It falls
            // back to the tour city, like the departure city.
            if (selRoute != null && selRoute.getReturnLegs().size() > 0 && ((Leg) LayoutUtils.getReversedRouteItemB(selRoute, 1, selRoute.getReturnLegs())).arrivalAirport != null && !TextUtils.isEmpty(((Leg) LayoutUtils.getReversedRouteItemB(selRoute, 1, selRoute.getReturnLegs())).arrivalAirport.getName())) {
                this.arrivalCityText.setText(((Leg) LayoutUtils.getReversedRouteItemB(selRoute, 1, selRoute.getReturnLegs())).arrivalAirport.getName());
            } else if (tour.getCityOrNew() != null && !TextUtils.isEmpty(tour.getCityOrNew().getName())) {
                this.arrivalCityText.setText(tour.getCityOrNew().getName());
            }
            else {
                this.arrivalCityText.setText("Город неизвестен");
            }

            // The outbound destination and the return origin fall back to the hotel name rather
            // than the city.
            if (selRoute != null && selRoute.getOutboundLegs().size() > 0 && ((Leg) LayoutUtils.getReversedRouteItem(selRoute, 1, selRoute.getOutboundLegs())).arrivalAirport != null && !TextUtils.isEmpty(((Leg) LayoutUtils.getReversedRouteItem(selRoute, 1, selRoute.getOutboundLegs())).arrivalAirport.getName())) {
                this.outboundCityText.setText(((Leg) LayoutUtils.getReversedRouteItem(selRoute, 1, selRoute.getOutboundLegs())).arrivalAirport.getName());
            } else if (tour.getHotelOrNew() != null && !TextUtils.isEmpty(tour.getHotelOrNew().name)) {
                this.outboundCityText.setText(tour.getHotelOrNew().name);
            }
            else {
                this.outboundCityText.setText("Город неизвестен");
            }

            if (selRoute != null && selRoute.getReturnLegs().size() > 0 && selRoute.getReturnLegs().get(0).departureAirport != null && !TextUtils.isEmpty(selRoute.getReturnLegs().get(0).departureAirport.getName())) {
                this.returnCityText.setText(selRoute.getReturnLegs().get(0).departureAirport.getName());
            } else if (tour.getHotelOrNew() != null && !TextUtils.isEmpty(tour.getHotelOrNew().name)) {
                this.returnCityText.setText(tour.getHotelOrNew().name);
            }
            else {
                this.returnCityText.setText("Город неизвестен");
            }




        }

        // Price is basePrice plus serviceFee plus route.seatCount. When getNonNegativeRank is
        // positive and the route has any legs, that rank is added once per adult and per child.
        // Example: 50,000 + 1,000 + 0 with a rank of 2,000 for two adults and one child gives
        // 57,000.
        int price = this.tour.basePrice + this.tour.serviceFee + this.route.seatCount;

        if (this.tour.getNonNegativeRank() > 0 && (this.route.getReturnLegs().size() > 0 || this.route.getOutboundLegs().size() > 0)) {
            price += (this.tour.adultCount + this.tour.childCount) * this.tour.getNonNegativeRank();
        }




        // %,d uses the default locale's grouping separator, so 57000 prints with a thousands
        // separator before the rouble sign.
        this.priceText.setText(String.format("%,d ₽", price));

        AppUtils.loadImage(getActivity(), this.tour.getOperatorOrNew().getLogoUrl(getActivity()), this.tourImage);
        // The suffix from UIManager.getNightsEnding is joined to a fixed stem before formatting,
        // so the word form follows the night count.
        this.nightsText.setText(String.format("На %d ноч".concat(UIManager.getNightsEnding(this.tour.duration)), this.tour.duration));
        // When the hotel nights are fewer than the whole stay, they are appended inside an Html
        // font tag so they render in that tag's color; for a duration of 7 and an active duration
        // of 5, the label ends with the five-in-hotel note. Equal or larger active values append
        // the same words unstyled, and zero or less appends nothing.
        if (this.tour.getActiveDuration() > 0) {
            if (this.tour.getActiveDuration() < this.tour.duration) {
                this.nightsText.append(Html.fromHtml(", <font color=#FF531A>из них " + this.tour.getActiveDuration() + " в отеле</font>"));
            }
            else {
                this.nightsText.append(", из них " + this.tour.getActiveDuration() + " в отеле");
            }
        }
        // A checked tour counts as having a transfer included: individual when cabinClass is 2,
        // group otherwise. Otherwise, at most one outbound and at most one return transfer mean
        // none is included, and more on either side means a paid one exists. Included and paid
        // share one tint; not included gets the other.
        if (this.tour.checked) {
            if (this.tour.cabinClass == 2) {
                this.transferText.setText("индивидуальный трансфер");
            }
            else {
                this.transferText.setText("групповой трансфер");
            }
            this.transferIcon.setColorFilter(0xFF25A95E, PorterDuff.Mode.SRC_ATOP);
        }
        else if (this.route.getOutboundTransfers().size() <= 1 && this.route.getReturnTransfers().size() <= 1) {
            this.transferText.setText("трансфер не включен");
            this.transferIcon.setColorFilter(0xFFEA5A17, PorterDuff.Mode.SRC_ATOP);
        }
        else {
            this.transferIcon.setColorFilter(0xFF25A95E, PorterDuff.Mode.SRC_ATOP);
            this.transferText.setText("есть платный трансфер");
        }

        // Insurance follows the tour's special flag alone, with the same two tints as the transfer
        // line.
        if (this.tour.special) {
            this.insuranceText.setText("обычная медицинская страховка");
            this.insuranceIcon.setColorFilter(0xFF25A95E, PorterDuff.Mode.SRC_ATOP);
        }
        else {
            this.insuranceText.setText("страховка не включена");
            this.insuranceIcon.setColorFilter(0xFFEA5A17, PorterDuff.Mode.SRC_ATOP);
        }
        // The guarantee badge shows only for DeliveryMode.GUARANTEED and is hidden otherwise, so
        // the layout's default visibility never decides.
        if (this.tour.getBookingMode() == DeliveryMode.GUARANTEED) {
            this.guaranteedView.setVisibility(View.VISIBLE);
        } else {
            this.guaranteedView.setVisibility(View.GONE);
        }
        // Full payment is always listed first. Each price list entry then adds a prepayment
        // percent, its amount times 100 cast to int, so 0.3 gives 30 and 0.295 truncates to 29.
        this.paymentText.setText("100% оплата");
        if (this.tour.getPriceList() != null) {
            for (int i = 0; i < this.tour.getPriceList().size(); i++) {
                this.paymentText.append(String.format(", %d%% предоплата", (int)(this.tour.getPriceList().get(i).amount * 100.0)));
            }
        }

        // The same formula runs again to fill the buy button label.
        price = this.tour.basePrice + this.tour.serviceFee + this.route.seatCount;

        if (this.tour.getNonNegativeRank() > 0 && (this.route.getReturnLegs().size() > 0 || this.route.getOutboundLegs().size() > 0)) {
            price += (this.tour.adultCount + this.tour.childCount) * this.tour.getNonNegativeRank();
        }

        this.buyButtonText.setText(String.format("Выбрать тур за %,d ₽", price));

        // Fonts are applied after the texts are set.
        UIManager.applyFonts((ViewGroup) view);
        updateStatusBar(true);

        // The bottom block takes its height from UIManager.getBottomBlockHeight; the cast requires
        // its parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.findViewById(R.id.bottomBlock).getLayoutParams();
        params.height = UIManager.getBottomBlockHeight(getActivity());
        view.findViewById(R.id.bottomBlock).setLayoutParams(params);


        UIManager.applyFonts((ViewGroup) view);
        return view;
    }
}
