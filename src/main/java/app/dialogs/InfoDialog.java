/*
 * Cancelable info dialog with a single styled confirm button. That button's click is handled by a
 * DialogClickListener built with code 13 and this dialog, so what a tap does is decided there
 * rather than here.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.bridge.DialogClickListener;
import androidx.fragment.app.DialogFragment;
import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class InfoDialog extends DialogFragment {

    public View rootView;
    public View confirmButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_info, container, false);

        setCancelable(true);

        confirmButton = rootView.findViewById(R.id.tour_absent_confirm);
        confirmButton.setOnClickListener(new DialogClickListener(13, this));


        UIManager.applyDefaultStyle((ViewGroup) rootView);

        return rootView;
    }
}
