/*
 * Handles a click in one of two modes, chosen by the constructor. Built with flight legs, it shows
 * LegDetailsFragment with the legs and a tourist count. Built with an adapter and an order, it
 * first stores the row's order as the adapter's lastOrder. It then shows OrderStatusFragment with
 * the status code and the order's locked and paid flags.
 */
package app.delegates;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.dialogs.OrderStatusFragment;
import app.filter3.LegDetailsFragment;
import ru.zalrorio.app.dataclasses.LKOrder;

/**
 * The status button of an order row: shows the order status dialog for the row's status code.
 * The dialog reaches the adapter back for its "details" and "search again" buttons, which act on
 * the adapter's lastOrder.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final OrderListAdapter adapter;
    public final LKOrder order;
    public final int statusCode;
    public final ArrayList legs;
    public final FragmentActivity activity;

    public ActionClickListener(OrderListAdapter adapter, LKOrder order, int statusCode) {
        this.adapter = adapter;
        this.order = order;
        this.statusCode = statusCode;
        this.legs = null;
        this.activity = null;
    }

    /**
     * In this mode statusCode holds the tourist count, and adapter and order are null.
     */
    public ActionClickListener(ArrayList legs, int touristsCount, FragmentActivity activity) {
        this.adapter = null;
        this.order = null;
        this.statusCode = touristsCount;
        this.legs = legs;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A non-null legs list selects the leg dialog; adapter is null in that mode, so the return
        // is needed.
        if (legs != null) {
            Bundle args = new Bundle();
            args.putParcelableArrayList("LEGS", legs);
            args.putInt("TOURISTS_CNT", statusCode);
            LegDetailsFragment fragment = new LegDetailsFragment();
            fragment.setArguments(args);
            fragment.setCancelable(true);
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "TariffInfoDialog").commitAllowingStateLoss();
            return;
        }
        // lastOrder is set before the dialog shows, because the dialog's buttons act on it.
        adapter.lastOrder = order;
        Bundle args = new Bundle();
        args.putInt("STATUS", statusCode);
        args.putBoolean("IS_CUSTOMER_EDITABLE", !order.locked);
        args.putBoolean("IS_DETAIL", false);
        args.putBoolean("IS_DEPOSIT", order.paid);
        OrderStatusFragment dialog = new OrderStatusFragment();
        dialog.setArguments(args);
        dialog.order = adapter;
        dialog.show(adapter.context.getSupportFragmentManager(), "order_status");
    }
}
