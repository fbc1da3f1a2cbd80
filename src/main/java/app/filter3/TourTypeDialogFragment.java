/*
 * Lets the user pick a tour type (0 all types, 1 accommodation only, 2 package tours only) in a
 * local copy, and pushes it into the TourFilterFragment only when apply is tapped. The starting
 * type comes from the arguments. Each option tap changes the copy and redraws the highlight, and
 * close dismisses without touching the filter.
 */
package app.filter3;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ui.behavior.BaseFragment;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class TourTypeDialogFragment extends BaseFragment implements View.OnClickListener {

    public View root;
    public View resetButton;
    public View applyButton;
    public View closeButton;
    public View allTypesOption;
    public View packageOption;
    public View residenceOption;

    /**
     * Set by TourFilterFragment right after it commits this dialog; when null, apply only
     * dismisses.
     */
    public TourFilterFragment filter;

    // 0: all tour types, 1: accommodation only, 2: package tours only
    public int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Read under the same TYPE key that the filter fragment writes.
        type = getArguments().getInt(TourFilterFragment.TYPE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_tour_type, container, false);
        setToolbarVisible(true);
        resetButton = root.findViewById(R.id.reset);
        applyButton = root.findViewById(R.id.applyTourType);
        closeButton = root.findViewById(R.id.close);
        allTypesOption = root.findViewById(R.id.allTypesOption);
        packageOption = root.findViewById(R.id.packageOption);
        residenceOption = root.findViewById(R.id.residenceOption);

        resetButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        allTypesOption.setOnClickListener(this);
        packageOption.setOnClickListener(this);
        residenceOption.setOnClickListener(this);

        updateSelection();

        RelativeLayout.LayoutParams relParams;


        relParams = (RelativeLayout.LayoutParams) root.findViewById(R.id.toolbarpopup).getLayoutParams();



        int statusBarOffset = UIManager.T(getActivity());
        // The bar height is only the status bar offset, as in TourFilterFragment.
        relParams.height = statusBarOffset;


        root.findViewById(R.id.toolbarpopup).setLayoutParams(relParams);

        UIManager.N0((ViewGroup) root);




        return root;
    }

    /**
     * All three options are cleared first so at most one stays highlighted, and a type outside 0
     * to 2 leaves none selected.
     */
    public final void updateSelection() {
        allTypesOption.setBackgroundColor(Color.TRANSPARENT);
        packageOption.setBackgroundColor(Color.TRANSPARENT);
        residenceOption.setBackgroundColor(Color.TRANSPARENT);

        switch (type) {
            case 1:
                residenceOption.setBackgroundResource(R.drawable.my_list_item_selected);
                break;
            case 2:
                packageOption.setBackgroundResource(R.drawable.my_list_item_selected);
                break;
            case 0:
                allTypesOption.setBackgroundResource(R.drawable.my_list_item_selected);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                getDialog().dismiss();
                break;
            case R.id.applyTourType:
                if (filter != null) {
                    // For example, type 1 hides the miles row and unchecks direct flight, and
                    // updateDirectFlightVisibility then hides that row. Types 0 and 2 show the
                    // miles row again.
                    filter.type = type;
                    if(type == 1) {
                        filter.milesRow.setVisibility(View.GONE);
                        // This setChecked happens without updatingChecks, so the listener itself
                        // may reveal the apply row; showApplyRow below reveals it anyway.
                        filter.directFlightCheck.setChecked(false);
                    } else{
                        filter.milesRow.setVisibility(View.VISIBLE);
                    }
                    // Order matters: refreshFilterViews relabels the type and re-syncs the boxes
                    // before reset state and direct flight visibility are recomputed from the new
                    // type.
                    filter.refreshFilterViews();
                    filter.showApplyRow();
                    filter.updateResetState();
                    filter.updateDirectFlightVisibility();
                }
                getDialog().dismiss();
                break;
            case R.id.allTypesOption:
                type = 0;
                updateSelection();
                break;
            case R.id.packageOption:
                type = 2;
                updateSelection();
                break;
            case R.id.residenceOption:
                type = 1;
                updateSelection();
                break;
            // Reset only moves the local choice back to all types; nothing reaches the filter
            // until apply.
            case R.id.reset:
                type = 0;
                updateSelection();
                updateSelection();
                break;
        }
    }
}
