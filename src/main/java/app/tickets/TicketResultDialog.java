/*
 * A dialog fragment that reports how cancelling a ticket turned out. onCreate reads the ticket and
 * an IS_SUCCESS flag from its arguments. onCreateView builds the texts and decides which buttons
 * are visible from that flag. onClick then opens the chat, closes the dialog, or opens the tickets
 * screen and closes. The flag is read before the view is built, so it must be in the arguments
 * when the fragment is created.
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

public class TicketResultDialog extends DialogFragment implements View.OnClickListener {
    public Ticket ticket;
    /**
     * This stays false when the "IS_SUCCESS" key is absent, because Bundle.getBoolean defaults to
     * false, so the failure layout is shown.
     */
    public boolean success;
    public View rootView;
    public TextView titleView;
    public TextView messageView;
    public TextView okButton;
    public TextView closeButton;
    public TextView chatButton;

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        switch(id) {
            case R.id.btn_chat:
                // Opening the chat leaves this dialog open, unlike the other two buttons, so the
                // user comes back to the same result message.
                UIManager.openChat(this.getActivity());
                break;

            case R.id.btn_close:
                // getDialog is null-checked because the fragment may not be showing a Dialog. In
                // that case the tap does nothing.
                Dialog dialog1 = getDialog();
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                break;

            case R.id.btn_ok:
                // The tickets screen is opened before dismissing, which still works when there is
                // no Dialog to close.
                UIManager.openTickets(this.getActivity());
                Dialog dialog2 = getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // getArguments is not null-checked, and "TICKET" must be present because both header texts
        // in onCreateView read ticket.number.
        this.ticket = (Ticket)arguments.getParcelable("TICKET");
        this.success = arguments.getBoolean("IS_SUCCESS");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_ticket_result, container, false);
        this.rootView = rootView;
        this.setCancelable(true);
        this.titleView = rootView.findViewById(R.id.text_header);
        this.messageView = rootView.findViewById(R.id.text_message);
        this.okButton = rootView.findViewById(R.id.btn_ok);
        this.closeButton = rootView.findViewById(R.id.btn_close);
        this.chatButton = rootView.findViewById(R.id.btn_chat);
        // All three buttons get listeners, but the success branch below leaves only the close
        // button visible. The failure branch leaves chat and ok visible.
        this.okButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.chatButton.setOnClickListener(this);
        // On success only the close button is visible. On failure the user is offered the chat and
        // the tickets screen, but no plain close button, although setCancelable still allows
        // dismissal by back or an outside tap.
        if (this.success) {
            this.titleView.setText("Запрос №" + this.ticket.number + " отменён");
            this.messageView.setText("Вы самостоятельно отменили запрос");
            this.chatButton.setVisibility(View.GONE);
            this.closeButton.setVisibility(View.VISIBLE);
            this.okButton.setVisibility(View.GONE);
        } else {
            this.titleView.setText("Что-то пошло не так...");
            this.messageView.setText("К сожалению, во время отмены запроса произошла ошибка. Советуем связаться с нами в чате");
            this.chatButton.setVisibility(View.VISIBLE);
            this.closeButton.setVisibility(View.GONE);
            this.okButton.setVisibility(View.VISIBLE);
        }

        UIManager.applyStyles((ViewGroup) this.rootView);
        UIManager.applyStyles((ViewGroup) this.rootView);
        return rootView;
    }
}
