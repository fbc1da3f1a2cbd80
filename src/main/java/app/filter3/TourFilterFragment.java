/*
 * Edits the tour search filters (availability mode, best price, direct flight, miles and tour
 * type) and hands them back to the target fragment. Starting values come from the arguments, and
 * refreshFilterViews copies them into the views. After that, FilterCheckListener and the row
 * clicks change the checkboxes directly, while TourTypeDialogFragment and TourFilterDialog open as
 * child fragments and write back into this one. Apply sends the current checkbox states, type and
 * availability mode as result code 12, and reset returns the fields to their defaults and re-syncs
 * the views.
 */
package app.filter3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.booking.CommonUtils;
import app.dispatch6.DelegateHolder;
import app.filter.TourFilterDialog;
import app.messaging.DeliveryMode;
import app.ui.behavior.BaseFragment;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

public class TourFilterFragment extends BaseFragment implements View.OnClickListener {

    public View root;

    public CheckBox bestPriceCheck;
    public RelativeLayout applyRow;
    public RelativeLayout bestPriceRow;
    public RelativeLayout operatorsRow;
    public RelativeLayout directFlightRow;
    public RelativeLayout milesRow;
    public TextView requestLabel;
    public ImageView requestIcon;
    public TextView resetButton;

    /**
     * The starting best-price value from the arguments; only reset changes it afterwards, while
     * the checkbox holds the live choice.
     */
    public boolean bestPriceOnly;
    /**
     * The availability mode; null hides the operators row, and it is turned into ALL only when
     * applying.
     */
    public DeliveryMode requestFilter;

    /**
     * Argument and result extra keys, so apply writes back under the same keys the arguments are
     * read from.
     */
    public static final String DIRECT_FLIGHT_FILTER = "DIRECT_FLIGHT_FILTER";
    public static final String CAN_USE_DIRECT_FLIGHT = "CAN_USE_DIRECT_FLIGHT";
    public static final String IS_MILES = "IS_MILES";


    public boolean directFlight;
    /**
     * When false, the direct flight row stays hidden unless direct flight is already on.
     */
    public boolean canUseDirectFlight;
    public CheckBox milesCheck;
    public boolean miles;

    public View typeRow;
    public TextView typeLabel;
    public ImageView typeIcon;
    // Set while checkboxes are changed from code, so the check listeners don't show the apply row
    public boolean updatingChecks = false;

    public static final String TYPE = "TYPE";
    // 0: all tour types, 1: accommodation only, 2: package tours only
    public int type;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // getArguments() must be set before creation; absent keys read as null, false or 0.
        requestFilter = (DeliveryMode) getArguments().getSerializable("REQUEST_FILTER");
        bestPriceOnly = getArguments().getBoolean("BEST_PRICE_FILTER");
        type = getArguments().getInt(TYPE);
        directFlight = getArguments().getBoolean(DIRECT_FLIGHT_FILTER);
        canUseDirectFlight = getArguments().getBoolean(CAN_USE_DIRECT_FLIGHT);
        miles = getArguments().getBoolean(IS_MILES);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_tour_search_filter, container, false);
        setToolbarVisible(true);
        applyRow = (root.findViewById(R.id.applyFilters));
        bestPriceCheck = root.findViewById(R.id.bestPriceCheck);
        bestPriceRow = (root.findViewById(R.id.bestPriceRow));
        resetButton = (root.findViewById(R.id.reset));
        typeRow = (root.findViewById(R.id.tourTypeRow));
        typeLabel = (root.findViewById(R.id.tourTypeLabel));
        typeIcon = root.findViewById(R.id.tourTypeIcon);
        operatorsRow = (root.findViewById(R.id.operatorsRow));
        requestLabel = (root.findViewById(R.id.requestLabel));
        requestIcon = root.findViewById(R.id.requestIcon);
        directFlightCheck = root.findViewById(R.id.directFlightCheck);
        directFlightRow = (root.findViewById(R.id.directFlightRow));
        milesCheck = root.findViewById(R.id.milesCheck);
        milesRow = (root.findViewById(R.id.milesRow));


        operatorsRow.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        bestPriceRow.setOnClickListener(this);
        directFlightRow.setOnClickListener(this);
        milesRow.setOnClickListener(this);
        applyRow.setOnClickListener(this);
        typeRow.setOnClickListener(this);
        bestPriceCheck.setOnCheckedChangeListener(new FilterCheckListener(this, 0));
        directFlightCheck.setOnCheckedChangeListener(new FilterCheckListener(this, 1));
        milesCheck.setOnCheckedChangeListener(new FilterCheckListener(this, 2));

        // This runs after the check listeners are attached, which is why updatingChecks is needed
        // inside it.
        refreshFilterViews();
        UIManager.N0((ViewGroup) root);
        RelativeLayout.LayoutParams relParams;


        relParams = (RelativeLayout.LayoutParams) root.findViewById(R.id.toolbarpopup).getLayoutParams();

        int statusBarOffset = UIManager.T(getActivity());


        // Unlike the confirm and info dialogs, the bar gets only the status bar offset, with no
        // 40-unit addition.
        relParams.height = statusBarOffset;


        root.findViewById(R.id.toolbarpopup).setLayoutParams(relParams);

        updateDirectFlightVisibility();
        // The miles row is shown for every type except 1 (accommodation only).
        if(type != 1){
            milesRow.setVisibility(View.VISIBLE);
        }
        else {
            milesRow.setVisibility(View.GONE);
        }

        return root;
    }

    /**
     * For type 1 the direct flight choice is cleared. updatingChecks is raised so the check
     * listener does not reveal the apply row, though the listener still whitens the row and
     * enables reset.
     */
    public final void updateDirectFlightVisibility() {
        if(type == 1){
            updatingChecks = true;
            directFlight = false;
            directFlightCheck.setChecked(false);
            updatingChecks = false;
        }
        // This reads as (neither on nor allowed) or type 1. For example, with directFlight true,
        // canUseDirectFlight false and type 2, the row stays visible so the choice can be turned
        // off.
        if (!directFlight && !canUseDirectFlight || (type == 1))
            directFlightRow.setVisibility(View.GONE);
        else directFlightRow.setVisibility(View.VISIBLE);
    }

    public final void refreshFilterViews() {
        // A negative type hides the row, and no case below matches it, so the label keeps its
        // layout text.
        if (type < 0) {
            typeRow.setVisibility(View.GONE);
        }

        switch (type) {
            case 0:
                typeIcon.setColorFilter(null);
                typeLabel.setText("Все типы отдыха");
                break;
            case 1:
                typeIcon.setColorFilter(0xFF82CDE6);
                typeLabel.setText("Только проживание (номер)");
                break;
            case 2:
                typeIcon.setColorFilter(0xFF82CDE6);
                typeLabel.setText("Только пакетные туры");
                break;
        }
        // setChecked notifies FilterCheckListener only when the state actually changes, and the
        // flag keeps those notifications from revealing the apply row.
        updatingChecks = true;
        if (bestPriceOnly) {
            bestPriceCheck.setChecked(true);
        } else {
            bestPriceCheck.setChecked(false);
        }

        if (directFlight) {
            directFlightCheck.setChecked(true);
        } else {
            directFlightCheck.setChecked(false);
        }
        if (miles) {
            milesCheck.setChecked(true);
        } else {
            milesCheck.setChecked(false);
        }
        updatingChecks = false;

        // null hides the operators row, and ALL shows a gray icon with the any-availability text.
        // GUARANTEED or REQUEST show a green icon with their own label.
        if (requestFilter == null) {
            operatorsRow.setVisibility(View.GONE);
        } else if (requestFilter != DeliveryMode.ALL) {
            requestIcon.setImageResource(R.drawable.ic_circle_green);
            requestLabel.setTextColor(getResources().getColor(R.color.background1));
            if (requestFilter == DeliveryMode.GUARANTEED)
                requestLabel.setText("В наличии");
            if (requestFilter == DeliveryMode.REQUEST)
                requestLabel.setText("Под запрос");
        } else {
            requestIcon.setImageResource(R.drawable.ic_circle_gray);
            requestLabel.setTextColor(getResources().getColor(R.color.background1));
            requestLabel.setText(getString(R.string.any_availability));
        }
        updateResetState();
    }

    public final void updateResetState() {
        // Reset is enabled when anything differs from the defaults, and a null requestFilter also
        // counts. milesCheck is checked as well as miles because the field is set only from the
        // arguments and on reset, while the box follows the user.
        if ((bestPriceOnly) || (requestFilter != DeliveryMode.ALL) || type > 0 || directFlight || miles || milesCheck.isChecked()) {
            resetButton.setTextColor(getResources().getColor(R.color.colorPrimary));
            resetButton.setEnabled(true);
        } else {
            resetButton.setTextColor(getResources().getColor(R.color.search_hint));
            resetButton.setEnabled(false);
        }
    }

    /**
     * Animates only on the first reveal; later calls while the row is visible do nothing.
     */
    public final void showApplyRow() {
        if (applyRow.getVisibility() != View.VISIBLE) {
            applyRow.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_in);
            applyRow.startAnimation(anim);
        }
    }


    public CheckBox directFlightCheck;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tourTypeRow:
                // The tag check stops a second tap from stacking another type dialog.
                if (getChildFragmentManager().findFragmentByTag("tourType") == null) {
                    FragmentManager frag = getChildFragmentManager();
                    FragmentTransaction fragmentTransaction = CommonUtils.beginTransaction(frag, frag);
                    int currentTourType = type;
                    TourTypeDialogFragment newFragment = new TourTypeDialogFragment();
                    Bundle args = new Bundle();
                    args.putInt(TourFilterFragment.TYPE, currentTourType);
                    newFragment.setArguments(args);
                    fragmentTransaction.add(newFragment, "tourType");
                    fragmentTransaction.commitAllowingStateLoss();
                    // The link back is set after commit, because commitAllowingStateLoss only
                    // schedules the transaction. The field is read later, when apply is tapped in
                    // that dialog.
                    newFragment.filter = this;
                }
                break;
            case R.id.operatorsRow:
                if (getChildFragmentManager().findFragmentByTag("confirmation") == null) {
                    FragmentManager frag = getChildFragmentManager();
                    FragmentTransaction fragmentTransaction = CommonUtils.beginTransaction(frag, frag);

                    // The availability picker gets the current mode through a TourCriteria stored
                    // under "CRITERIA", and reports back through a DelegateHolder with code 14.
                    TourCriteria criteria = new TourCriteria();
                    criteria.sortMode = requestFilter;
                    TourFilterDialog newFragment = new TourFilterDialog();
                    Bundle args = new Bundle();
                    args.putParcelable("CRITERIA", criteria);
                    newFragment.setArguments(args);
                    fragmentTransaction.add(newFragment, "confirmation");
                    fragmentTransaction.commitAllowingStateLoss();
                    newFragment.listener = new DelegateHolder(14, this);
                }
                break;
            case R.id.bestPriceRow:
                // Tapping a row flips its box, which then runs FilterCheckListener.
                bestPriceCheck.setChecked(!bestPriceCheck.isChecked());
                break;
            case R.id.directFlightRow:
                directFlightCheck.setChecked(!directFlightCheck.isChecked());
                break;
            case R.id.milesRow:
                milesCheck.setChecked(!milesCheck.isChecked());
                break;
            case R.id.applyFilters:

                Intent intent = new Intent();
                // A missing mode is sent as ALL, and it stays ALL in this fragment afterwards.
                if (requestFilter == null) requestFilter = DeliveryMode.ALL;
                intent.putExtra("REQUEST_FILTER", requestFilter);
                intent.putExtra("BEST_PRICE_FILTER", bestPriceCheck.isChecked());
                intent.putExtra(DIRECT_FLIGHT_FILTER, directFlightCheck.isChecked());
                intent.putExtra(IS_MILES, milesCheck.isChecked());

                intent.putExtra(TYPE, type);

                // Result code 12 with RESULT_OK goes straight to the target fragment's
                // onActivityResult, so a target fragment must be set.
                getTargetFragment().onActivityResult(12, Activity.RESULT_OK, intent);
                dialog.dismiss();

                break;
            case R.id.reset:
                // The fields go to their defaults first, so refreshFilterViews below unchecks all
                // boxes and then finds nothing left to enable reset for. canUseDirectFlight is
                // kept as it was.
                requestFilter = DeliveryMode.ALL;
                bestPriceOnly = false;
                showApplyRow();
                resetButton.setTextColor(getResources().getColor(R.color.search_hint));
                resetButton.setEnabled(false);
                type = 0;
                typeIcon.setColorFilter(null);
                typeLabel.setText("Все типы отдыха");
                directFlight = false;
                miles = false;
                refreshFilterViews();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the reset button on every return, after the check listeners may have enabled
        // it.
        updateResetState();
    }


}
