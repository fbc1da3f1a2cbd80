/*
 * Lists the support tickets of one order, switching to an empty placeholder when there are none.
 * onCreateView reads the order from the activity intent and calls loadTickets, which sends a
 * TICKET_LIST request with this fragment as the SearchCallback. The list arrives in
 * onFiltersUpdated, and onPageLoaded hides the progress; each callback tells requests apart by
 * URL. A TICKET_REMOVE request, sent from TicketListAdapter.onAction, is answered through
 * onDestinationChosen or onPageLoaded. Both reload the list and open a TicketResultDialog for
 * selectedTicket.
 */
package app.tickets;

import app.advert.ApiUrls;
import app.base.ResponseObject;
import app.base.SearchCallback;
import app.booking.CommonUtils;
import app.bridge.BaseActivity;
import androidx.appcompat.app.AppCompatActivity;
import app.parsing.RequestHelper;
import app.parsing.TourJsonParser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Ticket;
import ru.zalrorio.app.managers.UIManager;

public class OrderTicketsFragment extends androidx.fragment.app.Fragment implements SearchCallback {

    public View rootView;
    public View emptyView;
    public ListView ticketsList;
    /**
     * Once the adapter exists, it shares this list by reference, so later loads must refill the
     * list in place rather than replace it.
     */
    public ArrayList<Ticket> tickets;
    public TicketListAdapter adapter;
    public Order order;
    public Ticket selectedTicket;

    @Override
    public void onDestinationChosen(ResponseObject response, String url) {
        if (url.contains(ApiUrls.TICKET_REMOVE)) {
            loadTickets();
            FragmentManager manager = ((AppCompatActivity)getActivity()).getSupportFragmentManager();
            FragmentTransaction transaction = CommonUtils.beginTransaction(manager, manager);
            TicketResultDialog fragment = new TicketResultDialog();
            Bundle b = new Bundle();
            b.putParcelable("TICKET", selectedTicket);
            // This path reports IS_SUCCESS true, while the same URL arriving in onPageLoaded
            // reports false.
            b.putBoolean("IS_SUCCESS", true);
            fragment.setArguments(b);
            transaction.add(0, fragment, "ticketRemoveResult");
            // Container id 0 attaches the dialog to no layout view. commitAllowingStateLoss still
            // commits after the activity has saved its state, though the transaction can then be
            // lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onTourSelected(String name, String url) {
        TourJsonParser.parseInBackground(this, name, url);
    }

    @Override
    public void onFiltersUpdated(String url, ArrayList tickets) {
        if (url.contains(ApiUrls.TICKET_LIST)) {
            // A null or empty result only swaps in the placeholder and returns, leaving the old
            // list and adapter untouched.
            if (tickets == null || tickets.size() == 0) {
                ticketsList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                return;
            }
            ticketsList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // The first result is adopted as is. Later ones are copied into that same list, with
            // each element cast to Ticket, so the adapter keeps reading the object it holds. For
            // example, a reload of 3 tickets after 5 leaves 3 in the list, and
            // notifyDataSetChanged redraws 3 rows.
            if (this.tickets == null) {
                this.tickets = tickets;
            } else {
                this.tickets.clear();
                for (int i = 0; i < tickets.size(); ++i) {
                    this.tickets.add((Ticket) tickets.get(i));
                }
            }
            if (adapter == null) {
                adapter = new TicketListAdapter();
                adapter.tickets = this.tickets;
                adapter.activity = (BaseActivity) getActivity();
                adapter.fragment = this;
                ticketsList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            return;
        }
    }

    @Override
    public void onPageLoaded(int page, String url) {
        if (url.contains(ApiUrls.TICKET_LIST)) {
            UIManager.hideProgress(getActivity());
        }
        if (url.contains(ApiUrls.TICKET_REMOVE)) {
            loadTickets();
            FragmentManager manager = ((app.bridge.BaseActivity)getActivity()).getSupportFragmentManager();
            FragmentTransaction transaction = CommonUtils.beginTransaction(manager, manager);
            TicketResultDialog fragment = new TicketResultDialog();
            Bundle b = new Bundle();
            b.putParcelable("TICKET", selectedTicket);
            b.putBoolean("IS_SUCCESS", false);
            fragment.setArguments(b);
            transaction.add(0, fragment, "ticketRemoveResult");
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.tickets_fragment, container, false);

        // The key ends with a space, so the sender must store the order under exactly this string.
        order = getActivity().getIntent().getExtras().getParcelable("ORDER ");

        emptyView = rootView.findViewById(R.id.empty_container);
        ticketsList = (ListView) rootView.findViewById(R.id.listview);

        // This runs only after emptyView and ticketsList are found, because the list callbacks
        // change their visibility.
        loadTickets();

        UIManager.applyStyles((ViewGroup)rootView);

        return rootView;
    }

    public void loadTickets() {
        RequestHelper.startTokenRequest((BaseActivity)getActivity(), this, ApiUrls.TICKET_LIST,
                "orderId=" + order.tourCode, true);
    }
}
