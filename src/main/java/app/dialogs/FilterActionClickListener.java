/*
 * Handles a click on a button in an OrderStatusFragment, choosing what to do from the action code
 * fixed at construction. Codes 0 and 1 only dismiss the dialog, while code 2 contacts support and
 * leaves the dialog open. Code 3 opens order details and any other code opens hotel search; both
 * act on the adapter's lastOrder and then dismiss.
 */
package app.dialogs;

import android.view.View;

import app.delegates.OrderListAdapter;
import ru.zalrorio.app.managers.UIManager;

public final class FilterActionClickListener
        implements View.OnClickListener
{
    public final int action;

    public FilterActionClickListener(OrderStatusFragment statusFragment, int action)
    {
        this.action = action;
        fragment = statusFragment;
    }

    @Override
    public final void onClick(View view)
    {
        switch (action)
        {
            // fragment.order is cast to OrderListAdapter; when it is null nothing opens, but the
            // dialog still closes.
            default:
                OrderListAdapter filterActionCallback;
                if((filterActionCallback = (OrderListAdapter)fragment.order) != null)
                    filterActionCallback.openHotelSearch(filterActionCallback.lastOrder);
                fragment.getDialog().dismiss();
                return;

            case 3: // '\003'
                OrderListAdapter filterActionCallback2;
                if((filterActionCallback2 = (OrderListAdapter)fragment.order) != null)
                    filterActionCallback2.openOrderDetails(filterActionCallback2.lastOrder);
                fragment.getDialog().dismiss();
                return;

            case 0: // '\0'
                fragment.getDialog().dismiss();
                return;

            case 2: // '\002'
                UIManager.contactSupport(fragment.getActivity());
                return;

            case 1: // '\001'
                fragment.getDialog().dismiss();
                return;
        }
    }

    /**
     * Set once in the constructor, and its dialog must exist whenever a dismissing action fires.
     */
    public final OrderStatusFragment fragment;

}
