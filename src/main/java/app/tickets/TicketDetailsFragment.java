/*
 * Shows one ticket taken from the TICKET argument as a dialog: its number, creation time, subject,
 * a coloured status badge, its comment and a deadline message. The remove button appears only when
 * the ticket is cancelable. Tapping it opens a CancelTicketDialog for the same ticket, hands over
 * the two adapters this dialog holds as its confirm and dismiss listeners, and then closes this
 * dialog. TicketListAdapter.showTicketDetails sets both adapter fields to itself, and that
 * adapter's onAction is what sends the removal request.
 */
package app.tickets;

import app.booking.CommonUtils;
import androidx.fragment.app.DialogFragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.SimpleDateFormat;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Ticket;
import ru.zalrorio.app.managers.UIManager;

public class TicketDetailsFragment extends DialogFragment implements View.OnClickListener {

    public View rootView;
    public TextView numberView;
    public TextView titleView;
    public TextView statusView;
    public TextView createdDateView;
    public TextView commentView;
    public TextView resolutionView;
    public TextView removeButton;
    public Ticket ticket;
    public View resolutionContainer;
    /**
     * The creator sets these directly, not through the arguments bundle, and they are passed on
     * unchanged to the cancel dialog.
     */
    public TicketListAdapter ticketAdapter;
    public TicketListAdapter secondTicketAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The dialog must be created with arguments holding a Ticket under TICKET; without
        // arguments this line throws.
        ticket = bundle.getParcelable("TICKET");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ticket_layout, container, false);
        setCancelable(true);

        numberView = (TextView) rootView.findViewById(R.id.title);
        createdDateView = (TextView) rootView.findViewById(R.id.subtitle);
        statusView = (TextView) rootView.findViewById(R.id.price);
        commentView = (TextView) rootView.findViewById(R.id.comment);
        titleView = (TextView) rootView.findViewById(R.id.date);
        removeButton = (TextView) rootView.findViewById(R.id.bookmark);
        resolutionView = (TextView) rootView.findViewById(R.id.status);
        resolutionContainer = rootView.findViewById(R.id.status_container);

        // This dialog listens only to the remove button, so onClick does not check which view was
        // tapped.
        removeButton.setOnClickListener(this);

        numberView.setText("Запрос №" + ticket.id);
        // Creation time is shown as hours:minutes followed by day.month.year in the device's
        // default time zone. The line is hidden when the ticket has no creation date.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd.MM.yyyy");
        if (ticket.getCreatedAt() != null) {
            createdDateView.setVisibility(View.VISIBLE);
            createdDateView.setText("Дата создания " + sdf.format(ticket.getCreatedAt()));
        } else {
            createdDateView.setVisibility(View.GONE);
        }
        titleView.setText(ticket.subject);
        // Visibility is reset first because the default branch hides the badge. Status codes 1 to
        // 4 read as queued, in progress, closed and cancelled, and 3 and 4 share one tint.
        statusView.setVisibility(View.VISIBLE);
        switch (ticket.status) {
            case 1:
                statusView.setText("В очереди");
                statusView.setBackgroundTintList(ColorStateList.valueOf(0xff82cde6));
                break;
            case 2:
                statusView.setText("В работе");
                statusView.setBackgroundTintList(ColorStateList.valueOf(0xff059bce));
                break;
            case 3:
                statusView.setText("Закрыт");
                statusView.setBackgroundTintList(ColorStateList.valueOf(0xffaec1c8));
                break;
            case 4:
                statusView.setText("Отменён");
                statusView.setBackgroundTintList(ColorStateList.valueOf(0xffaec1c8));
                break;
            default:
                statusView.setVisibility(View.GONE);
        }

        commentView.setText(ticket.comment);
        if (ticket.cancelable) {
            removeButton.setVisibility(View.VISIBLE);
        } else {
            removeButton.setVisibility(View.GONE);
        }

        resolutionContainer.setVisibility(View.VISIBLE);
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd.MM.yyyy");
        // Message about the processing deadline of the ticket
        switch (ticket.deadlineType) {
            case 1:
                if (ticket.getDeadline() != null) {
                    resolutionView.setText("Мы отработаем ваш запрос до " + sdf2.format(ticket.getDeadline()));
                } else {
                    resolutionView.setText("Запрос будет обработан в ближайшее рабочее время");
                }
                break;
            case 2:
                resolutionView.setText("Запрос будет обработан в ближайшее рабочее время");
                break;
            case 3:
                if (ticket.getDeadline() != null) {
                    resolutionView.setText("Решение вашего запроса задерживается до " + sdf2.format(ticket.getDeadline()));
                } else {
                    resolutionView.setText("Решение вашего запроса задерживается");
                }
                break;
            default:
                resolutionContainer.setVisibility(View.GONE);
        }

        UIManager.applyStyles((ViewGroup)rootView);

        UIManager.applyStyles((ViewGroup)rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = CommonUtils.beginTransaction(manager, manager);

        CancelTicketDialog fragment = new CancelTicketDialog();
        Bundle b = new Bundle();
        b.putParcelable("TICKET", ticket);
        fragment.setArguments(b);
        fragment.confirmListener = ticketAdapter;
        fragment.dismissListener = secondTicketAdapter;
        // Container id 0 shows the cancel dialog without placing it in any layout view.
        transaction.add(0, fragment, "ticketRemove");
        transaction.commitAllowingStateLoss();

        // getDialog is null when this fragment is not shown as a dialog, and the check keeps
        // dismiss from being called on null.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }
}
