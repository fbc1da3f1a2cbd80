package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

/**
 * InfoFragment shows a simple informational screen with a static layout.
 */
public class InfoFragment extends DialogFragment {

    /** Root view of the info layout. */
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and cache the informational layout.
        rootView = inflater.inflate(R.layout.hotel_info_layout, container, false);

        setCancelable(true);

        // Styling applies to the whole inflated tree before it is returned.
        UIManager.styleViews((ViewGroup) rootView);

        return rootView;
    }
}
