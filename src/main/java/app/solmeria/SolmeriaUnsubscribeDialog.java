package app.solmeria;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.dataclasses.SolmeriaNew;
import ru.zalrorio.app.interfaces.IRequestDone;
import ru.zalrorio.app.managers.RequestManager;

/**
 * Asks whether to stop watching a price: of a hotel (its name and the watch's id in newInstance's arguments; on
 * "yes" it asks the server to stop the watch, and the screen that opened the dialog, its target, receives the
 * reply), or of a watch of the price-watch tab (the SolmeriaNew under "SOLMERIA"; on "yes" its [listener], the
 * tab, stops the watch it remembered).
 */
public class SolmeriaUnsubscribeDialog extends DialogFragment {
    private static final String TEXT = "TEXT";
    private static final String ID = "ID";

    /** The screen that stops the chosen watch on "yes". */
    public interface Listener {
        void onUnsubscribe();
    }

    public Listener listener;

    public static SolmeriaUnsubscribeDialog newInstance(String text, int id) {
        SolmeriaUnsubscribeDialog dialog = new SolmeriaUnsubscribeDialog();
        Bundle args = new Bundle();
        args.putString(TEXT, text);
        args.putInt(ID, id);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SolmeriaNew solmeria = requireArguments().getParcelable("SOLMERIA");
        final String text = solmeria != null ? solmeria.name : requireArguments().getString(TEXT);
        final int id = requireArguments().getInt(ID);
        return new AlertDialog.Builder(requireActivity())
                .setMessage("Перестать следить за ценой" + (text != null ? " «" + text + "»" : "") + "?")
                .setNegativeButton("Нет", null)
                .setPositiveButton("Да", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onUnsubscribe();
                            return;
                        }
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
