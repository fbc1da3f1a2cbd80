package app.delegates;

import android.view.View;

import ru.zalrorio.app.managers.UIManager;

/**
 * The banner of an order whose destination was closed (kind 0 and 1 for the two countries): it
 * puts the customer in touch with support.
 */
public final class TourBannerClickListener implements View.OnClickListener {
    public final OrderListAdapter adapter;
    public final int kind;

    public TourBannerClickListener(OrderListAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        UIManager.contactSupport(adapter.context);
    }
}
