package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

/**
 * Simple info fragment showing a static info layout.
 */
public class HotelInfoFragment extends DialogFragment {

    /** Root view of the info layout. */
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before creation; getArguments() returns null otherwise and this
        // read throws.
        Bundle args = getArguments();
        boolean isHotel = args.getBoolean("IS_HOTEL");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and return the info layout
        rootView = inflater.inflate(R.layout.new_hotel_info_, container, false);
        setCancelable(true);
        // Styling runs on the freshly inflated tree before it is returned.
        UIManager.styleViews((ViewGroup) rootView);
        return rootView;
    }
}
