/*
 * Confirms that a passport change request was received. onCreate reads an order and a ticket
 * number from the fragment arguments, and onCreateView shows that number in the title. Destroying
 * this dialog also finishes its host activity.
 */
package app.booking.tourist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bridge.DialogClickListener;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.managers.UIManager;
import androidx.fragment.app.DialogFragment;

public class PassportChangeFragment extends DialogFragment {

    public View rootView;
    public String ticketNumber;
    public TextView messageText;
    public Order order;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be set before the fragment is created, or this line throws a
        // NullPointerException.
        order = getArguments().getParcelable("ORDER");
        ticketNumber = getArguments().getString("TICKET");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Tearing down the dialog closes the whole host activity, not only the dialog.
        getActivity().finish();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_passport, container, false);

        setCancelable(true);
        messageText = (TextView) rootView.findViewById(R.id.action_title);

        ((TextView) rootView.findViewById(R.id.action_button)).setOnClickListener(new DialogClickListener(19, PassportChangeFragment.this));

        // A missing TICKET argument leaves ticketNumber null, and the title then reads "null" in
        // place of the number.
        messageText.setText("Запрос №" + ticketNumber + " на изменение паспортных данных получен");

        UIManager.applyStyle((ViewGroup) rootView);

        UIManager.applyStyle((ViewGroup) rootView);

        return rootView;
    }
}
