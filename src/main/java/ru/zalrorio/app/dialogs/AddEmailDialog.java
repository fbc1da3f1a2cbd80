/*
 * Shows an e-mail field prefilled with the stored address and, when the buyer confirms a valid
 * one, stores it and posts a price-watch request for the hotel. newInstance puts the criteria and
 * hotel into the arguments; save reads them back, builds the request through the hotel search
 * presenter and posts it with the target fragment, which receives the reply. The caller has to set
 * that target before showing the dialog, or no request is sent.
 */
package ru.zalrorio.app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.RequestManager;
import ru.zalrorio.app.managers.SharedPrefManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.fragments.HotelSearchourFragmentNew;
import ru.zalrorio.app.modules.tours.presenters.HotelSearchToursPresenter;

/**
 * Asks for the e-mail the price watch of a hotel reports to, keeps it (EMAIL) and starts the
 * watch for the hotel and the search criteria; the hotel screen that opened the dialog (its
 * target) receives the reply.
 */
public class AddEmailDialog extends DialogFragment {
    /**
     * Argument keys shared by newInstance and save.
     */
    private static final String CRITERIA = "TOUR_CRITERIA";
    private static final String HOTEL = "HOTEL";

    public static AddEmailDialog newInstance(TourCriteria criteria, Hotel hotel) {
        AddEmailDialog dialog = new AddEmailDialog();
        Bundle args = new Bundle();
        // Kept in the arguments rather than in fields, so they survive the fragment being
        // recreated, for example on rotation.
        args.putParcelable(CRITERIA, criteria);
        args.putParcelable(HOTEL, hotel);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText emailField = new EditText(requireContext());
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailField.setHint("E-mail");
        emailField.setText(SharedPrefManager.getString(requireContext(), "EMAIL"));
        return new AlertDialog.Builder(requireActivity())
                .setTitle("Следить за ценой")
                .setMessage("Укажите e-mail, на который сообщить об изменении цены")
                .setView(emailField)
                .setNegativeButton("Отмена", null)
                .setPositiveButton("ОК", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed so spaces typed around the address do not fail the pattern
                        // check.
                        save(emailField.getText().toString().trim());
                    }
                })
                .create();
    }

    private void save(String email) {
        // The fragment may no longer be attached when the button fires; then nothing is stored or
        // sent.
        if (getActivity() == null) {
            return;
        }
        // An empty or malformed address only shows a message; the dialog still closes and nothing
        // is stored.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            UIManager.showMessage(getActivity(), "Неверный e-mail");
            return;
        }
        // Stored before the request, so the next dialog is prefilled even when the watch is not
        // started.
        SharedPrefManager.setString(getActivity(), "EMAIL", email);
        Fragment target = getTargetFragment();
        Hotel hotel = requireArguments().getParcelable(HOTEL);
        TourCriteria criteria = requireArguments().getParcelable(CRITERIA);
        // The request goes out only when the target is the hotel search fragment and both
        // arguments came back; otherwise the address is kept and nothing is sent.
        if (target instanceof HotelSearchourFragmentNew && hotel != null && criteria != null) {
            String params = new HotelSearchToursPresenter((HotelSearchourFragmentNew) target).getParamsString(hotel, criteria);
            // The target fragment is passed as the receiver of the server's reply.
            RequestManager.post(getActivity(), (HotelSearchourFragmentNew) target,
                    Urls.SOLMERIA_ADD + "key=YOUR_API_KEY", params, true);
        }
    }
}
