/*
 * Lets the user pick a minimum and maximum tour price on a range seek bar that counts in steps of
 * 500. onCreate builds the TourCriteria the dialog edits from the TOUR_CRITERIA argument and reads
 * the available price bounds, and refreshPriceRange turns those bounds into bar limits and
 * restores any saved selection. Dragging writes step × 500 back into criteria. Apply clears a
 * selection that spans the whole range to 0/0 before passing criteria to listener, and reset
 * zeroes both prices and redraws.
 */
package app.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.SeekBarCallback;
import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;
import app.ui.behavior.BaseFragment;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.PriceRangeSeekBarNew;

public class PriceFilterDialog extends BaseFragment implements View.OnClickListener, SeekBarCallback, RangeSeekBar.OnRangeSeekBarChangeListener<Number> {
    public View rootView;

    public PriceRangeSeekBarNew priceSeekBar;

    public View closeButton;
    public View applyButton;
    public View resetButton;

    public TextView priceLabel;

    public TourCriteria criteria;

    /**
     * Available price bounds from the arguments; if either is 0 or less, the bar falls back to its
     * default limits.
     */
    public int minPrice;
    public int maxPrice;

    public TourFiltersFragment listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        criteria = new TourCriteria();
        criteria.copyFrom((TourCriteria)getArguments().getParcelable("TOUR_CRITERIA"));

        minPrice = getArguments().getInt("MIN_PRICE");
        maxPrice = getArguments().getInt("MAX_PRICE");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.price_filters_layout, container, false);

        setCancelable(true);

        priceSeekBar = (PriceRangeSeekBarNew)rootView.findViewById(R.id.price_range_bar);
        priceLabel = (TextView)rootView.findViewById(R.id.price_label_txt);

        resetButton = rootView.findViewById(R.id.reset_button);
        applyButton = rootView.findViewById(R.id.apply_btn);
        closeButton = rootView.findViewById(R.id.header_close_btn);

        resetButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        priceSeekBar.setOnRangeSeekBarChangeListener(this);
        priceSeekBar.setOnSeekBarChangeListener(this);

        UIManager.styleViews((ViewGroup) rootView);

        refreshPriceRange();

        RelativeLayout.LayoutParams linlp = (RelativeLayout.LayoutParams)rootView.findViewById(R.id.rlyt).getLayoutParams();
        linlp.height = UIManager.getScreenHeight(getActivity());
        rootView.findViewById(R.id.rlyt).setLayoutParams(linlp);

        return  rootView;
    }

    public final void refreshPriceRange() {

        // The seek bar works in steps of 500
        if(minPrice > 0 && maxPrice > 0)
        {
            // Example: minPrice 12,300 and maxPrice 98,000 give 24 and 197; integer division
            // truncates, and the +1 keeps the top price inside the bar.
            priceSeekBar.absoluteMinValue = minPrice / 500;
            priceSeekBar.absoluteMaxValue = maxPrice / 500 + 1;
            priceSeekBar.updateRange();
        }
        else
        {
            // These default limits equal 500 to 1,500,000 in price, the same pair that apply
            // treats as no filter.
            priceSeekBar.absoluteMinValue = 1;
            priceSeekBar.absoluteMaxValue = 3000;
            priceSeekBar.updateRange();
        }

        // A saved selection is restored only when both prices are positive; otherwise the whole
        // bar is selected, as after reset.
        if(criteria.getMaxPrice() > 0 && criteria.minPrice > 0) {
            priceSeekBar.setSelectedMaxValue(criteria.getMaxPrice() / 500);
            priceSeekBar.setSelectedMinValue(criteria.minPrice / 500);
        }
        else {
            priceSeekBar.setSelectedMaxValue(priceSeekBar.getAbsoluteMaxValue());
            priceSeekBar.setSelectedMinValue(0);
        }

        priceSeekBar.setLineColor(-3483942);
        // %,d inserts the default locale's grouping separator; the text comes from criteria, and
        // in this class only this method sets it.
        priceLabel.setText(String.format("%,d", criteria.minPrice) + " - " + String.format("%,d", criteria.getMaxPrice()) + " руб.");
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_close_btn:
                if(dialog != null)
                    dialog.dismiss();
                break;
            case R.id.apply_btn:
                // A selection that reaches both known bounds means no price limit, so both prices
                // become 0. For example, bounds 12,300 to 98,000 with a selection of 12,000 to
                // 98,500 are cleared.
                if(minPrice > 0 && maxPrice > 0) {
                    if (criteria.minPrice <= minPrice && criteria.getMaxPrice() >= maxPrice)
                    {
                        criteria.minPrice = 0;
                        criteria.maxPrice = 0;
                    }
                }
                else
                {
                    // Without known bounds, only the exact default range of 500 to 1,500,000 is
                    // cleared.
                    if (criteria.minPrice == 500 && criteria.getMaxPrice() == 1500000) {
                        criteria.minPrice = 0;
                        criteria.maxPrice = 0;
                    }
                }
                if(listener != null)
                    listener.setCriteria(criteria);
                if(dialog != null)
                    dialog.dismiss();
                break;
            case R.id.reset_button:
                // Zero means no price filter, so refreshPriceRange selects the whole bar again.
                criteria.minPrice = 0;
                criteria.maxPrice = 0;
                refreshPriceRange();
                break;
        }
    }

    @Override
    public final void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Number minValue, Number maxValue) {
        // Converts bar steps back to prices: steps 24 and 197 become 12,000 and 98,500.
        criteria.minPrice = (int)minValue * 500;
        criteria.maxPrice = (int)maxValue * 500;
    }
}
