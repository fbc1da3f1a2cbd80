/*
 * Shows a full-screen dialog listing the legs of one trip direction, with connection and fare
 * details for each. onCreate reads the leg list, the direction flag and the total route minutes
 * from the arguments. onCreateView inflates the layout, wires the click handlers and calls
 * buildLegViews, and onStart adjusts the window. buildLegViews works out the header duration, then
 * builds one panel per leg and adds the panels to the container in list order. It depends on the
 * fields set in onCreate and the views found in onCreateView.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.bridge.DialogClickListener;
import app.helpers.UrlBuilder;
import app.parsing.LegClickListener;
import app.prefs.AbstractUntypedDecoder;
import androidx.fragment.app.DialogFragment;
import app.utils.AppUtils;
import auth.ClickHandler;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Airport;
import ru.zalrorio.app.dataclasses.Leg;
import ru.zalrorio.app.managers.UIManager;

public class TransferLegsDialog extends DialogFragment {
    /**
     * A raw list of Leg objects from the arguments. When it is null, buildLegViews dismisses the
     * dialog.
     */
    public ArrayList legs;
    public boolean returnTrip;
    public TextView titleView;
    public ImageView iconView;
    public LinearLayout legContainer;
    /**
     * The total travel time in minutes. Zero or a negative value makes buildLegViews add it up
     * from the legs instead.
     */
    public int routeMinutes;
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to be called before the window gets content. Dropping the platform
        // title bar leaves only the title view in the layout.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParcelableArrayList returns null when the key is missing, and buildLegViews handles
        // that case.
        legs=getArguments().getParcelableArrayList("TRANSFERS");
        returnTrip=getArguments().getBoolean("IS_BACK");
        // getInt returns 0 when the key is missing, which triggers the fallback sum in
        // buildLegViews.
        routeMinutes=getArguments().getInt("ROUTE_TIME");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View layout=inflater.inflate(R.layout.dialog_transfers_info,container,false);
        titleView=(TextView)layout.findViewById(R.id.transfersTitle);
        iconView=(ImageView)layout.findViewById(R.id.transfersIcon);
        legContainer=(LinearLayout)layout.findViewById(R.id.transfersLayout);
        layout.setOnClickListener(new DialogClickListener(7,this));
        layout.findViewById(R.id.transfersCloseBtn).setOnClickListener(new ClickHandler(3));
        // A ParseException here is only printed, and the layout is still returned. Panels are
        // added to the container only after the loop ends, so an exception thrown mid-loop leaves
        // it empty.
        try {
            buildLegViews();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        UIManager.applyFonts((ViewGroup)layout);

        setCancelable(true);

        return layout;
    }
    @Override
    public final void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, so the window calls are
        // skipped then.
        if (getDialog() != null) {
            UrlBuilder.setWindowBackground(0, UrlBuilder.resizeDialog(getDialog(), -1, -1));

            // Clears the translucent status-bar flag so the status bar is not drawn translucent
            // over the dialog.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    public final void buildLegViews() throws ParseException {
        // With no leg list, the dialog closes instead of showing an empty panel.
        if (legs==null) {
            getDialog().dismiss();
            return;
        }
        // Clears any earlier panels so that calling this again does not duplicate them.
        legContainer.removeAllViews();
        int minutes=routeMinutes;
        // Fallback sum: each leg's luggageCount, used below as its flight minutes, plus the
        // seatCount of each leg after the first, used as the wait before it. For example, flights
        // of 120 and 90 minutes with a 45-minute wait give 255.
        if (minutes<=0) {
            minutes = 0;
            for (int k = 0; k < legs.size(); k++) {
                minutes += ((Leg) legs.get(k)).luggageCount;
                if (k > 0) {
                    minutes += ((Leg) legs.get(k)).seatCount;
                }
            }
        }
        // Splits the total into hours and minutes, so 255 becomes 4 hours and 15 minutes.
        int hours = minutes / 60;
        minutes = minutes % 60;
        // The direction flag chooses the header text and which of the two icons is shown.
        if (returnTrip) {
            titleView.setText(String.format("ОБРАТНО — %dч %dм в пути", hours, minutes));
            iconView.setImageResource(R.drawable.transfer_takeoff_num);
        }
        else {
            titleView.setText(String.format("ТУДА — %dч %dм в пути", hours, minutes));
            iconView.setImageResource(R.drawable.transfer_landing_num);
        }
        final FragmentActivity wd = getActivity();
        boolean isBack = returnTrip;
        LayoutInflater mlayoutInflater = getActivity().getLayoutInflater();

        final ArrayList legs = this.legs;

        final Typeface fontLight = UIManager.fontLight;
        // Panels are collected here and attached only after all of them are built.
        final ArrayList legViews = new ArrayList();
        // sd1 parses leg dates written as dd.MM.yyyy. sd2 rewrites them as the day, a short month
        // name and a short weekday name in the default locale.
        final SimpleDateFormat sd1 = new SimpleDateFormat("dd.MM.yyyy");
        final SimpleDateFormat sd2 = new SimpleDateFormat("dd MMM, EE");
        for (int i = 0; i < legs.size(); i++) {
            {
                // Inflated with a null parent; the panel gets its layout parameters only when
                // addView attaches it.
                View transfer = mlayoutInflater.inflate(R.layout.flight_item_transfer_panel2, null);
                final Leg leg = (Leg) legs.get(i);
                // Only legs after the first get the connection section, which shows the wait
                // before that leg.
                if (i>0) {
                    UrlBuilder.setVisibilities(transfer,R.id.it_transfer_panel,0,R.id.it_transfers_panel,0);
                    // seatCount holds the wait in minutes, so 95 is shown as 1 hour 35 minutes.
                    int wait_minutes = leg.seatCount;
                    int wait_hours=wait_minutes/60;
                    wait_minutes=wait_minutes%60;
                    ((TextView)transfer.findViewById(R.id.it_wait_time)).setText(String.format("%dч %dм",wait_hours,wait_minutes));
                    // When infantCount is 1, the alert shows a different icon and names the
                    // departure airport and its code, or shows generic text if the airport is
                    // unknown. For any other value, the alert names the connection city.
                    if (leg.infantCount==1) {
                        ((ImageView) transfer.findViewById(R.id.it_transfer_icon)).setImageResource(R.drawable.seat_infant_icon);
                        transfer.findViewById(R.id.it_transfer_alert_panel).setVisibility(View.VISIBLE);
                        if (leg.departureAirport!=null) UrlBuilder.appendAndSetText(new StringBuilder().append("Переезд в аэропорт ").append(leg.departureAirport.getAirportName()).append(", "), leg.departureAirport.code, ((TextView) transfer.findViewById(R.id.it_transfer_alert)));
                        else ((TextView) transfer.findViewById(R.id.it_transfer_alert)).setText("Переезд в другой аэропорт");
                    } else {
                        if (leg.departureAirport!=null) ((TextView) transfer.findViewById(R.id.it_transfer_alert)).setText("Пересадка в г. " + leg.departureAirport.getCityName());
                        else ((TextView) transfer.findViewById(R.id.it_transfer_alert)).setText("Пересадка");
                    }
                }
                FragmentActivity leg1=wd;
                // The airline logo URL is the IMAGE_HOST preference plus a fixed path plus
                // transportType. For example, a type of SU loads host + "/photos/airlines/SU.png".
                AppUtils.loadPlainImage(leg1,AbstractUntypedDecoder.getStringPref(leg1,"IMAGE_HOST") + "/photos/airlines/" + leg.transportType + ".png", (ImageView) transfer.findViewById(R.id.it_type_img));
                // Zero or a negative value shows placeholder dots, and values 1 to 4 each map to a
                // fare-type label. Values above 4 leave the view's existing text unchanged.
                if (leg.transferCount <= 0) {
                    ((TextView) transfer.findViewById(R.id.it_transfer_dots_tv)).setText("•••••••••");
                } else {
                    switch(leg.transferCount) {
                        case 1: { ((TextView) transfer.findViewById(R.id.it_transfer_dots_tv)).setText("Чартерный"); break; }
                        case 2: { ((TextView) transfer.findViewById(R.id.it_transfer_dots_tv)).setText("Регулярный"); break; }
                        case 3: { ((TextView) transfer.findViewById(R.id.it_transfer_dots_tv)).setText("Лоукостер"); break; }
                        case 4: { ((TextView) transfer.findViewById(R.id.it_transfer_dots_tv)).setText("Спец. тариф"); break; }
                    }
                }
                // Sets the cabin-class label from isBusiness.
                if (leg.isBusiness())
                {
                    ((TextView) transfer.findViewById(R.id.it_transfer_fc)).setText("БИЗНЕС");
                }
                else
                {
                    ((TextView) transfer.findViewById(R.id.it_transfer_fc)).setText("ЭКОНОМ");
                }
                ((TextView) transfer.findViewById(R.id.it_transfer_flight_number)).append(leg.getDisplayName());
                // Equal start and end times, compared ignoring case, count as unknown and are
                // shown as dots. The arrival time below uses the same check.
                if (!(leg.getStartTime().equalsIgnoreCase(leg.getEndTime())))
                    ((TextView) transfer.findViewById(R.id.it_transfer_start_time)).setText(leg.getStartTime());
                else
                    ((TextView) transfer.findViewById(R.id.it_transfer_start_time)).setText("•••••");
                // A date that parses is reformatted with sd2, and one that fails to parse is shown
                // as the raw string. A null date leaves the layout's own text.
                if (leg.startDate != null) {
                    try {
                        Date date = sd1.parse(leg.startDate);
                        ((TextView) transfer.findViewById(R.id.it_transfer_start_date)).setText(sd2.format(date));
                    } catch (ParseException e) {
                        ((TextView) transfer.findViewById(R.id.it_transfer_start_date)).setText(leg.startDate);
                    }
                }
                String fromAirport= "";
                // Uses dots when the airport, its city name, or that name's text is missing or
                // empty. The city also starts the route text in the form "From - ".
                fromAirport = (leg.departureAirport != null && leg.departureAirport.getCityName()!=null && leg.departureAirport.getCityName().length() > 0) ? leg.departureAirport.getCityName() :"•••••••••";
                String route = fromAirport + " - ";
                ((TextView) transfer.findViewById(R.id.it_transfer_from_air)).setText(fromAirport);
                // Joins the airport name and code, so a name of Sheremetyevo with code SVO gives
                // "Sheremetyevo, SVO". Uses dots when the name is missing or empty.
                String fromCity = (leg.departureAirport != null && leg.departureAirport.name!=null && leg.departureAirport.name.length()>0) ? leg.departureAirport.name+ ", " + leg.departureAirport.code : "•••••••••";
                ((TextView) transfer.findViewById(R.id.it_transfer_from_city)).setText(fromCity);
                // luggageCount is this leg's flight time in minutes, so 135 is shown as 2 hours 15
                // minutes. Zero or a negative value shows dots.
                if (leg.luggageCount>0) {
                    int hours2 = leg.luggageCount / 60;
                    int minutes2 = leg.luggageCount % 60;
                    ((TextView) transfer.findViewById(R.id.it_transfer_time_in_air)).setText(String.format("%dч %dм в полете", hours2, minutes2));
                } else
                    ((TextView) transfer.findViewById(R.id.it_transfer_time_in_air)).setText("•••••••••");
                if (!(leg.getStartTime().equalsIgnoreCase(leg.getEndTime())))
                    ((TextView) transfer.findViewById(R.id.it_transfer_finish_time)).setText(leg.getEndTime());
                else
                    ((TextView) transfer.findViewById(R.id.it_transfer_finish_time)).setText("•••••");
                if (leg.endDate != null) {
                    try {
                        Date date = sd1.parse(leg.endDate);
                        ((TextView) transfer.findViewById(R.id.it_transfer_finish_date)).setText(sd2.format(date));
                    } catch (ParseException e) {
                        ((TextView) transfer.findViewById(R.id.it_transfer_finish_date)).setText(leg.endDate);
                    }
                }
                String toAirport = (leg.arrivalAirport != null && leg.arrivalAirport.getCityName()!=null && leg.arrivalAirport.getCityName().length() > 0) ? leg.arrivalAirport.getCityName() :"•••••••••";
                // Completes the route text as "FromCity - ToCity", which the click listener
                // receives below.
                route = route + toAirport;
                ((TextView) transfer.findViewById(R.id.it_transfer_to_air)).setText(toAirport);
                String toCity = (leg.arrivalAirport != null && leg.arrivalAirport.name!=null && leg.arrivalAirport.name.length()>0) ? leg.arrivalAirport.name+ ", " + leg.arrivalAirport.code : "•••••••••";
                ((TextView) transfer.findViewById(R.id.it_transfer_to_city)).setText(toCity);
                final String route2 = route;
                // Only the last panel hides its bottom divider.
                if (i==legs.size()-1)
                    transfer.findViewById(R.id.it_transfers_dev2).setVisibility(View.GONE);
                // Tapping a leg passes the activity, the direction flag, the route text and the
                // leg to LegClickListener.
                transfer.findViewById(R.id.it_transfer_item).setOnClickListener(new LegClickListener(wd,isBack,route2,leg));
                // A positive tariffIndex means baggage is included, 0 means it is not, and a
                // negative value means it is unknown. When included, a rank of 1 with a positive
                // group shows the group number alone. Any other positive rank shows "x" plus the
                // rank, such as x2, and a rank of zero or below is treated as unknown.
                if (leg.tariffIndex > 0) {
                    ((TextView) transfer.findViewById(R.id.it_baggage_cost_txt)).setText("Багаж включен");
                    if (leg.getFirstTariffRank() > 0) {
                        transfer.findViewById(R.id.it_bag_type).setVisibility(View.VISIBLE);
                        (((ImageView) transfer.findViewById(R.id.it_baggage_free_icon))).setImageResource(R.drawable.suitcase_free);
                        if ((leg.getFirstTariffRank() == 1) && (leg.getFirstTariffGroup() > 0)) {
                            ((TextView) transfer.findViewById(R.id.it_bag_type)).setText(""+leg.getFirstTariffGroup());
                        } else {
                            ((TextView) transfer.findViewById(R.id.it_bag_type)).setText("x" + leg.getFirstTariffRank());
                        }
                    } else {
                        (((ImageView) UrlBuilder.setVisibilityAndFind(transfer,R.id.it_bag_type,View.GONE,R.id.it_baggage_free_icon))).setImageResource(R.drawable.suitcase_free_unknown);
                        ((TextView) transfer.findViewById(R.id.it_baggage_cost_txt)).setText("Багаж неизвестен");
                    }
                } else {
                    // The bag count is hidden whenever baggage is not included or is unknown.
                    transfer.findViewById(R.id.it_bag_type).setVisibility(View.GONE);
                    if (leg.tariffIndex == 0) {
                        (((ImageView) transfer.findViewById(R.id.it_baggage_free_icon))).setImageResource(R.drawable.suitcase_free_sale);
                        (((TextView) transfer.findViewById(R.id.it_baggage_cost_txt))).setText("Багажное место не входит в стоимость");
                    } else {
                        (((ImageView) transfer.findViewById(R.id.it_baggage_free_icon))).setImageResource(R.drawable.suitcase_free_unknown);
                        ((TextView) transfer.findViewById(R.id.it_baggage_cost_txt)).setText("Багаж неизвестен");
                    }
                }
                // A limit of 1 with a positive quota shows the quota alone. Any other positive
                // limit shows "x" plus the limit. Zero or a negative limit hides the count and
                // shows the unknown-seat icon.
                if (leg.getFirstTariffLimit() > 0) {
                    (((ImageView) transfer.findViewById(R.id.it_seat_icon))).setImageResource(R.drawable.avia_seat_ok);
                    if ((leg.getFirstTariffLimit() == 1) && (leg.getFirstTariffQuota() > 0)) {
                        (((TextView) transfer.findViewById(R.id.it_seat_count_tv))).setText(""+leg.getFirstTariffQuota());
                    } else {
                        (((TextView) transfer.findViewById(R.id.it_seat_count_tv))).setText("x"+leg.getFirstTariffLimit());
                    }
                } else {
                    (((ImageView) UrlBuilder.setVisibilityAndFind(transfer,R.id.it_seat_count_tv,View.GONE,R.id.it_seat_icon))).setImageResource(R.drawable.avia_seat_unknown);
                }
                // Fonts are applied to each panel before it is attached to the container.
                UIManager.applyFonts((ViewGroup)transfer);

                legViews.add(transfer);
            }
        }
        // Panels are added in the order of the leg list, so they match the order of the legs.
        for (Object legView: legViews) {
            LinearLayout flightItems = legContainer;
            View TransfersElement = (View) legView;
            flightItems.addView(TransfersElement);
        }
    }
}
