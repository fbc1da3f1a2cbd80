package ru.zalrorio.app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.interfaces.IRequestDone;
import ru.zalrorio.app.managers.RequestManager;

/**
 * Asks whether to stop watching the price of a hotel (its name in the message); on "yes" it asks
 * the server to stop the watch (its id), and the screen that opened the dialog (its target)
 * receives the reply.
 */
public class SolmeriaStopDialog extends DialogFragment {
    private static final String TEXT = "TEXT";
    private static final String ID = "ID";

    public static SolmeriaStopDialog newInstance(String text, int id) {
        SolmeriaStopDialog dialog = new SolmeriaStopDialog();
        Bundle args = new Bundle();
        args.putString(TEXT, text);
        args.putInt(ID, id);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String text = requireArguments().getString(TEXT);
        final int id = requireArguments().getInt(ID);
        return new AlertDialog.Builder(requireActivity())
                .setMessage("Перестать следить за ценой" + (text != null ? " «" + text + "»" : "") + "?")
                .setNegativeButton("Нет", null)
                .setPositiveButton("Да", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Fragment target = getTargetFragment();
                        if (target instanceof IRequestDone && getActivity() != null) {
                            RequestManager.post(getActivity(), (IRequestDone) target,
                                    Urls.SOLMERIA_STOP + "key=YOUR_API_KEY", "id=" + id, true);
                        }
                    }
                })
                .create();
    }
}
