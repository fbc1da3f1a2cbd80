/*
 * Backs the order's ticket list, reading the list that OrderTicketsFragment shares with it. Each
 * row shows the ticket number, creation time, subject, a status badge and a deadline message. The
 * tickets, activity and fragment fields must be set before the list uses the adapter, which
 * OrderTicketsFragment.onFiltersUpdated does. showTicketDetails remembers the chosen ticket and
 * opens a TicketDetailsFragment wired back to this adapter. onAction later copies that ticket into
 * the fragment and sends a TICKET_REMOVE request whose reply goes to the fragment's callbacks.
 */
package app.tickets;

import app.advert.ApiUrls;
import app.base.ActionListener;
import app.booking.CommonUtils;
import app.bridge.BaseActivity;
import app.parsing.RequestHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Ticket;
import ru.zalrorio.app.managers.UIManager;

public final class TicketListAdapter extends BaseAdapter implements ActionListener {

    public ArrayList<Ticket> tickets;
    public OrderTicketsFragment fragment;
    public BaseActivity activity;
    /**
     * This is the ticket last opened with showTicketDetails; onAction removes it, so it must be
     * set before onAction runs.
     */
    public Ticket selectedTicket;

    @Override
    public int getCount() {
        // Reads the shared list directly, so counts follow in-place refills once
        // notifyDataSetChanged is called.
        return tickets.size();
    }

    @Override
    public Object getItem(int i) {
        return tickets.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final TicketViewHolder holder;

        // A row view is inflated only when no recycled one is given. Its sub-views are looked up
        // once and kept in a TicketViewHolder stored as the view's tag, so reused rows skip
        // findViewById.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.ticket_list_item, null);
            holder = new TicketViewHolder();
            holder.titleView = (TextView)view.findViewById(R.id.title);
            holder.subtitleView = (TextView)view.findViewById(R.id.subtitle);
            holder.priceView = (TextView)view.findViewById(R.id.price);
            holder.routeView = (TextView)view.findViewById(R.id.route);
            holder.dateView = (TextView)view.findViewById(R.id.date);
            holder.statusView = (TextView)view.findViewById(R.id.status);
            view.setTag(holder);
        } else {
            holder = (TicketViewHolder)view.getTag();
        }

        // A fresh handler is set on every bind, so a recycled row carries its current position i
        // rather than the position it was first built for.
        holder.routeView.setOnClickListener(new TicketClickHandler(this, i, 0));

        Ticket ticket = tickets.get(i);
        holder.titleView.setText("№" + ticket.id);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd.MM.yyyy");
        if (ticket.getCreatedAt() != null) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText("Дата создания " + sdf.format(ticket.getCreatedAt()));
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
        holder.dateView.setText(ticket.subject);
        // Visibility is reset because a recycled row may have been hidden by the default branch
        // for an earlier ticket. For example, a row that showed status 7 and now shows status 2
        // would otherwise stay hidden.
        holder.priceView.setVisibility(View.VISIBLE);
        switch (ticket.status) {
            case 1:
                holder.priceView.setText("В очереди");
                holder.priceView.setBackgroundTintList(ColorStateList.valueOf(0xff82cde6));
                break;
            case 2:
                holder.priceView.setText("В работе");
                holder.priceView.setBackgroundTintList(ColorStateList.valueOf(0xff059bce));
                break;
            case 3:
                holder.priceView.setText("Закрыт");
                holder.priceView.setBackgroundTintList(ColorStateList.valueOf(0xffaec1c8));
                break;
            case 4:
                holder.priceView.setText("Отменён");
                holder.priceView.setBackgroundTintList(ColorStateList.valueOf(0xffaec1c8));
                break;
            default:
                holder.priceView.setVisibility(View.GONE);
        }

        // The deadline rules match TicketDetailsFragment. Type 1 with a date names the date, while
        // type 1 without a date and type 2 give the nearest-working-time text. Type 3 reports a
        // delay, and other types hide the line, so the reset above matters for recycled rows.
        holder.statusView.setVisibility(View.VISIBLE);
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd.MM.yyyy");
        // Message about the processing deadline of the ticket
        switch (ticket.deadlineType) {
            case 1:
                if (ticket.getDeadline() != null) {
                    holder.statusView.setText("Мы отработаем ваш запрос до " + sdf2.format(ticket.getDeadline()));
                } else {
                    holder.statusView.setText("Запрос будет обработан в ближайшее рабочее время");
                }
                break;
            case 2:
                holder.statusView.setText("Запрос будет обработан в ближайшее рабочее время");
                break;
            case 3:
                if (ticket.getDeadline() != null) {
                    holder.statusView.setText("Решение вашего запроса задерживается до " + sdf2.format(ticket.getDeadline()));
                } else {
                    holder.statusView.setText("Решение вашего запроса задерживается");
                }
                break;
            default:
                holder.statusView.setVisibility(View.GONE);
        }

        UIManager.applyStyles((ViewGroup)view);

        return view;
    }

    public void showTicketDetails(final Ticket ticket) {
        selectedTicket = ticket;

        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = CommonUtils.beginTransaction(manager, manager);
        TicketDetailsFragment dialog = new TicketDetailsFragment();
        Bundle b = new Bundle();
        b.putParcelable("TICKET", ticket);
        dialog.setArguments(b);
        // Both fields point at this adapter, so the cancel dialog opened from the details gets
        // this adapter as its confirm and dismiss listener.
        dialog.ticketAdapter = this;
        dialog.secondTicketAdapter = this;
        transaction.add(0, dialog, "ticketDetails");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onAction() {
        // Nothing is sent without a host fragment. The ticket is copied to the fragment first so
        // its result dialog can name it. For example, ticket id 17 in an order with tourCode A5
        // sends ticketId=17&orderId=A5.
        OrderTicketsFragment f = fragment;
        if (f != null) {
            f.selectedTicket = selectedTicket;
            RequestHelper.startTokenRequest((app.bridge.BaseActivity)f.getActivity(), f, ApiUrls.TICKET_REMOVE,
                    "ticketId=" + selectedTicket.id + "&orderId=" + f.order.tourCode, true);
        }
    }
}
