/*
 * Lets the user pick a minimum and maximum number of nights for a tour search. The TourCriteria
 * from the CRITERIA argument sets the seek bar's starting range. Each range change is written
 * straight into that criteria and the label. The select button hands the criteria to the target
 * and calls its updateNights, then closes the dialog.
 */
package app.search6;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.RangeChangeListener;
import app.filter3.ToursCriteriaFragment;
import androidx.fragment.app.DialogFragment;
import app.widgets.OnRangeChangeListener;
import app.widgets.PriceRangeSeekBar;

import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.RangeSeekBarNightsHot;

public class NightsPickerDialog extends DialogFragment implements View.OnClickListener, OnRangeChangeListener, RangeChangeListener {
    /**
     * Edited in place on every range change, and passed to the target only when the select button
     * is pressed.
     */
    public TourCriteria criteria;
    public TextView nightsLabel;
    public RangeSeekBarNightsHot nightsSeekBar;
    public TextView selectButton;
    public ToursCriteriaFragment target;

    @Override
    public final void onClick(View view) {
        // Only the select button, found under this same id in onCreateView, acts; clicks from
        // other views are ignored.
        if (view.getId() == 2131364298) {
            ToursCriteriaFragment toursCriteriaFragment = this.target;
            if (toursCriteriaFragment != null) {
                // The target gets this same criteria object, not a copy.
                toursCriteriaFragment.criteria = this.criteria;
                toursCriteriaFragment.updateNights();
            }
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must be present, since onCreateView reads minNights and maxNights from it.
        this.criteria = (TourCriteria) getArguments().getParcelable("CRITERIA");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131558567, viewGroup, false);
        setFullHeight(true);
        this.nightsLabel = (TextView) inflate.findViewById(2131363972);
        this.selectButton = (TextView) inflate.findViewById(2131364298);
        this.nightsSeekBar = (RangeSeekBarNightsHot) inflate.findViewById(2131363476);
        this.selectButton.setOnClickListener(this);
        this.nightsSeekBar.setOnRangeSeekBarChangeListener(this);
        this.nightsSeekBar.setOnSeekChangeListener(this);
        this.nightsSeekBar.setLineColor(-5324344);
        // Nights can be chosen from 1 to 29.
        PriceRangeSeekBar seekBar = this.nightsSeekBar;
        Integer minValue = 1;
        Integer maxValue = 29;
        seekBar.absoluteMinValue = minValue;
        seekBar.absoluteMaxValue = maxValue;
        // The range is refreshed after the bounds are set, so the selected values below are taken
        // against the 1 to 29 limits.
        seekBar.refreshRange();
        // The bar starts from the range saved in the criteria.
        this.nightsSeekBar.setSelectedMaxValue(this.criteria.maxNights);
        this.nightsSeekBar.setSelectedMinValue(this.criteria.minNights);
        UIManager.applyStyles((ViewGroup) inflate);
        return inflate;
    }

    @Override
    public final void onRangeChanged(Number number, Number number2) {
        TourCriteria tourCriteria = this.criteria;
        tourCriteria.minNights = (Integer) number;
        tourCriteria.maxNights = (Integer) number2;
        this.nightsLabel.setText("от " + ((Object) number) + " до " + ((Object) number2) + " ночей");
    }
}
