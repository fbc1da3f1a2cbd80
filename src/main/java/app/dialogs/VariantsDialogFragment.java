/*
 * Shows a titled list of string choices as a dialog and leaves the handling of a click to
 * ItemClickHandler kind 0. newInstance stores the choices, tourist number, code, initial position
 * and title in the arguments. onCreate copies them into the public fields, and onCreateView builds
 * the list with the initial row highlighted. ItemClickHandler later reads variants, touristNumber,
 * code and listener from this object and dismisses it.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;

import app.base.FilterCallback;
import app.bridge.DialogClickListener;
import app.ui4.MultiTypeAdapter;

import java.util.ArrayList;

import ru.zalrorio.app.R;

/**
 * Simple alert dialog-fragment with list of string variants.
 * Used for different things in application as generic dialog.
 * 
 */
public class VariantsDialogFragment extends DialogFragment {
    /**
     * Receives the choice only when the target fragment is none of the forms ItemClickHandler
     * checks for. It may stay null.
     */
    public FilterCallback listener;
    public ArrayList<String> variants;
    /**
     * position is the row highlighted at first. touristNumber and code are not used here; they go
     * back with the click and select the tourist and how the choice is applied.
     */
    public int position, touristNumber, code;
    public String title;
    public TextView titleView;
    public ListView listView;
    public View rootView;

    /**
     * Public fabric method in order to create fragments of this kind.
     * @param variants Variants of user choose.
     * @param touristNumber Number of tourist (related if value is related with some tourist)
     * @param position Position of selected value
     * @return VariantsDialogFragment
     */
    public static VariantsDialogFragment newInstance(ArrayList<String> variants, int touristNumber, int code, int position, String title) {
        VariantsDialogFragment dialog = new VariantsDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("VARIANTS", variants);
        args.putInt("TOURIST_NUMBER", touristNumber);
        args.putInt("CODE", code);
        args.putInt("POSITION", position);
        args.putString("TITLE", title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every value comes from the arguments, so the fragment must be built through newInstance
        // or given the same keys.
        super.onCreate(savedInstanceState);
        variants = getArguments().getStringArrayList("VARIANTS");
        touristNumber = getArguments().getInt("TOURIST_NUMBER");
        code = getArguments().getInt("CODE");
        position = getArguments().getInt("POSITION");
        title = getArguments().getString("TITLE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is non-null only when the fragment is shown as a dialog, which these window
        // calls require.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        rootView = inflater.inflate(R.layout.variants_dialog_layout_, container, false);
        listView = rootView.findViewById(R.id.listView1);
        titleView = rootView.findViewById(R.id.directionTextView);
        listView.setOnItemClickListener(new ItemClickHandler(0, this));
        rootView.findViewById(R.id.cancelBtn).setOnClickListener(new DialogClickListener(6, this));

        FragmentActivity activity = getActivity();
        ArrayList<String> listItems = variants;
        MultiTypeAdapter adapter = new MultiTypeAdapter(0);
        adapter.items = listItems;
        adapter.context = activity;
        // The adapter is told to highlight position whatever its value; scrolling below is limited
        // to valid rows.
        adapter.selectedIndex = position;
        listView.setAdapter(adapter);

        // Row 0 is already at the top, and out-of-range values are skipped. With 5 variants,
        // position 4 scrolls the list and position 5 does not.
        if(position > 0 && position < listView.getCount()) {
            listView.setSelection(position);
        }

        // A null or empty title hides the title view rather than leaving a blank header.
        if (title == null || title.length() == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        return rootView;
    }
}
