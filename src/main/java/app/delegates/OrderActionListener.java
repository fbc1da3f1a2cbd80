package app.delegates;

import android.view.View;

import ru.zalrorio.app.dataclasses.LKOrder;

/**
 * The action button of an order row. Actions 1, 4 and 8 are the "check availability" buttons and
 * start a tour search for the order's hotel; every other action opens the order's details.
 */
public final class OrderActionListener implements View.OnClickListener {
    public final OrderListAdapter adapter;
    public final LKOrder order;
    public final int action;

    public OrderActionListener(OrderListAdapter adapter, LKOrder order, int action) {
        this.adapter = adapter;
        this.order = order;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        adapter.lastOrder = order;
        switch (action) {
            case 1:
            case 4:
            case 8:
                adapter.openHotelSearch(order);
                return;
            default:
                adapter.openOrderDetails(order);
        }
    }
}
