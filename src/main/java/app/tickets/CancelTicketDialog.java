/*
 * A dialog fragment that asks the user to confirm cancelling one Ticket. onCreate reads the ticket
 * from its arguments, and onCreateView inflates the layout, puts the ticket number in the header
 * and routes both buttons to onClick. Confirm passes the ticket to confirmListener and dismiss
 * calls dismissListener's onAction. Either listener may be null, and both buttons close the dialog
 * afterwards. The caller must supply a "TICKET" argument before the fragment is created, because
 * onCreateView dereferences ticket.
 */
package app.tickets;

import androidx.fragment.app.DialogFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Ticket;
import ru.zalrorio.app.managers.UIManager;

public class CancelTicketDialog extends DialogFragment implements View.OnClickListener {
    public Ticket ticket;
    public View rootView;
    public TextView titleView;
    public TextView dismissButton;
    public TextView confirmButton;
    public TicketListAdapter confirmListener;
    public TicketListAdapter dismissListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // getArguments is not null-checked, so the fragment must be created with an arguments
        // Bundle. The "TICKET" entry must also be present, because onCreateView reads
        // ticket.number.
        this.ticket = (Ticket)arguments.getParcelable("TICKET");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_ticket_cancel, container, false);
        this.rootView = rootView;
        // Letting the dialog be cancelled by back or an outside tap skips onClick, so neither
        // listener is called in that case.
        this.setCancelable(true);
        this.titleView = rootView.findViewById(R.id.text_header);
        this.dismissButton = rootView.findViewById(R.id.btn_cancel);
        this.confirmButton = rootView.findViewById(R.id.btn_actual);
        this.titleView.setText("Вы действительно хотите отменить запрос №" + this.ticket.number + '?');
        UIManager.applyStyles((ViewGroup) this.rootView);
        UIManager.applyStyles((ViewGroup) this.rootView);
        this.dismissButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        switch(id) {
            // btn_actual is the confirm path. The listener runs before dismiss, and getDialog is
            // null-checked because the fragment may be shown without a Dialog.
            case R.id.btn_actual:
                if (confirmListener != null) {
                    confirmListener.showTicketDetails(ticket);
                }
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;

            // btn_cancel only notifies dismissListener, then closes the dialog in the same
            // null-safe way.
            case R.id.btn_cancel:
                if (dismissListener != null) {
                    dismissListener.onAction();
                }
                dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
        }
    }
}
