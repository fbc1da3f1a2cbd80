/*
 * Lets the user pick a tourist from a list. newInstance packs the list and the preselected index
 * into arguments, onCreate reads them back, and onCreateView binds them to a MultiTypeAdapter.
 * Item taps go to an ItemClickHandler with code 1, and the confirm button goes to a
 * DialogClickListener with code 12. Both hold this dialog, and what they do with listener or
 * adapter is decided there.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import app.base.TouristCallback;
import app.bridge.DialogClickListener;
import androidx.fragment.app.DialogFragment;
import app.ui4.MultiTypeAdapter;
import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class TouristDocumentDialog extends DialogFragment {

    public View rootView;
    public ListView touristList;
    public View confirmButton;
    public TouristCallback listener;
    public ArrayList tourists;
    public MultiTypeAdapter adapter;
    public int selectedDocument;

    /**
     * Use this factory so the arguments survive recreation; tourists must be a list of Parcelable
     * items.
     */
    public static TouristDocumentDialog newInstance(int selectedDocument, ArrayList tourists) {
        TouristDocumentDialog dialog = new TouristDocumentDialog();

        Bundle args = new Bundle();
        args.putParcelableArrayList("TOURISTS", tourists);
        args.putInt("SELECTED_DOCUMENT", selectedDocument);

        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        tourists = getArguments().getParcelableArrayList("TOURISTS");
        selectedDocument = getArguments().getInt("SELECTED_DOCUMENT");
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.checkout_choose_human_layout, container, false);

        setCancelable(true);

        touristList = (ListView) rootView.findViewById(R.id.tourist_tourist_list);
        confirmButton = rootView.findViewById(R.id.tour_absent_confirm);

        touristList.setOnItemClickListener(new ItemClickHandler(1, this));
        confirmButton.setOnClickListener(new DialogClickListener(12, this));

        UIManager.applyDefaultStyle((ViewGroup) rootView);

        // The adapter starts at index 0 and is stored in the field so that its selection can be
        // changed later.
        MultiTypeAdapter adapter = new MultiTypeAdapter(1);
        adapter.selectedIndex = 0;
        adapter.items = tourists;
        adapter.context = getActivity();

        this.adapter = adapter;
        touristList.setAdapter(adapter);

        // With more than two tourists the block gets a fixed height of 500 dp, converted to pixels
        // and truncated: density 2.625 gives 1312.5, stored as 1312.
        if(tourists.size() > 2) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView.findViewById(R.id.fragment_human_layout2).getLayoutParams();
            params.height = (int) (500 * getResources().getDisplayMetrics().density);
            rootView.findViewById(R.id.fragment_human_layout2).setLayoutParams(params);
        }

        // The preselected index from the arguments replaces the initial 0, and
        // notifyDataSetChanged redraws the rows with that selection.
        this.adapter.selectedIndex = selectedDocument;
        this.adapter.notifyDataSetChanged();

        return rootView;
    }

}
