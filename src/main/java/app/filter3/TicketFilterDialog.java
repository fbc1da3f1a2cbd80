/*
 * Full-screen dialog that lists every route of the given tours that passes a RailwaysCriteria
 * filter, sorted, through a RouteAdapter that also receives the cheapest tour-plus-ticket price.
 * onCreate takes "TOURS" and "ROUTE" from the arguments and then replaces the arguments with an
 * empty bundle. When no tour list arrived, onCreate, onCreateView and onResume each dismiss the
 * dialog if it exists. buildRouteList copies tour-level data onto each route before filtering, so
 * the adapter and the comparator can work on routes alone. Taps on the root, the apply button and
 * the reset button all go to FiltersOpenClickListener with this dialog and a different code.
 */
package app.filter3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import app.ordering.SortComparator;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.RailwaysCriteria;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.managers.UIManager;
import auth.ClickHandler;
import tours.ui.RouteAdapter;
import windows.DialogWindows;

public class TicketFilterDialog extends DialogFragment {

    /**
     * Starting value for the minimum search; if no tour has any route it stays at this value and
     * is passed to the adapter as is.
     */
    public int minPrice = 10000000;

    public ArrayList<Tour> tours;

    public RecyclerView recyclerView;

    public RouteAdapter adapter;

    public View applyButton, resetButton, headerView;

    public View rootView;

    public String route;

    public TextView titleView;

    /**
     * A new default instance is created in each onCreateView and then used by buildRouteList.
     */
    public RailwaysCriteria criteria;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Dialog without a title bar
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Must be called after criteria is set, since every tour's routes are filtered against it.
     */
    public final ArrayList<Route> buildRouteList() {
        ArrayList<Route> list = new ArrayList<>();
        for (int j = 0; j < tours.size(); j++) {
            ArrayList<Route> routes = tours.get(j).getRoutes();
            for (int i = 0; i < routes.size(); i++) {
                // Writes into the Route objects the tours hold, so these fields stay set on those
                // shared objects after the dialog closes.
                routes.get(i).departureCode = tours.get(j).getTourId();
                routes.get(i).hotelCategory = tours.get(j).getHotel().getCategory();
                routes.get(i).tourType = tours.get(j).tourType;
                // Tour price plus surcharge, without the route's own ticketPrice. Example: price
                // 50,000 and surcharge 3,000 give 53,000; onCreateView adds a 7,000 ticket to get
                // a candidate minimum of 60,000.
                routes.get(i).tourPrice = tours.get(j).getPrice() + tours.get(j).surcharge;
            }
            list.addAll(UIManager.filterRoutes(routes, criteria));
        }
        // Sorted once after routes from all tours are merged, so the order runs across tours
        // rather than within each one.
        Collections.sort(list, new SortComparator(22));
        return list;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDialog is normally still null during onCreate, since the dialog is built afterwards
        // in onCreateDialog; the later checks in onCreateView and onResume then close it.
        if (getArguments() == null || getArguments().getParcelableArrayList("TOURS") == null) {
            Dialog dialog = getDialog();
            if (dialog != null) dialog.dismiss();
            return;
        }
        tours = getArguments().getParcelableArrayList("TOURS");
        route = getArguments().getString("ROUTE");
        // Emptying the arguments means a recreated instance finds no "TOURS" list, leaves tours
        // null and dismisses itself.
        setArguments(new Bundle());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ticket_filter, container, false);

        // Returns the bare layout so no view is bound or filled when there is no data.
        if (tours == null) {
            Dialog dialog = getDialog();
            if (dialog != null) dialog.dismiss();
            return rootView;
        }

        titleView = (TextView) rootView.findViewById(R.id.tf_moreinfo_title);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rf_hotels_list);
        headerView = rootView.findViewById(R.id.rf_top);

        applyButton = rootView.findViewById(R.id.button_completed);
        TextView applyView = (TextView) rootView.findViewById(R.id.ten_text_view);

        criteria = new RailwaysCriteria();

        // Checks every tour-route pair for the smallest tour price plus surcharge plus ticket
        // price.
        for (int j = 0; j < tours.size(); j++) {
            ArrayList<Route> routes = tours.get(j).getRoutes();
            if (routes.size() > 0) {
                for (int i = 0; i < routes.size(); i++) {
                    int totalPrice = tours.get(j).getPrice() + tours.get(j).surcharge + routes.get(i).ticketPrice;
                    if (totalPrice < minPrice) {
                        minPrice = totalPrice;
                    }
                }

            }
        }

        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);

        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // specify an adapter
        adapter = new RouteAdapter(getActivity(), getTargetFragment(), tours, buildRouteList(), route, minPrice);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(animator);

        resetButton = rootView.findViewById(R.id.reset_button);

        resetButton.setOnClickListener(new FiltersOpenClickListener(this, 2));

        titleView.setText("Фильтры по билетам");


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView.findViewById(R.id.rf_new_top).getLayoutParams();
        // Gives the top strip the height of the status bar; onStart also clears the
        // translucent-status flag on the dialog window.
        params.height = UIManager.getStatusBarHeight(getActivity());
        rootView.findViewById(R.id.rf_new_top).setLayoutParams(params);
        rootView.findViewById(R.id.rf_new_top).setOnClickListener(new ClickHandler(5));

        rootView.setOnClickListener(new FiltersOpenClickListener(this, 0));

        applyButton.setOnClickListener(new FiltersOpenClickListener(this, 1));

        UIManager.applyFonts((ViewGroup) rootView);

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Catches the case where onCreate found no data but could not dismiss yet because the
        // dialog did not exist.
        if (tours == null) {
            Dialog dialog = getDialog();
            if (dialog != null) dialog.dismiss();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {

            int w = -1;
            int h = -1;

            DialogWindows.applyColor(0, DialogWindows.resize(dialog, w, h));
            // Same dialog as the non-null one checked above.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
