/*
 * Lets the user pick a hotel price range with a two-thumb seek bar and returns the edited tour
 * criteria to the calling activity. onCreateView reads the TourCriteria from the activity's
 * intent, positions the bar from it, and fills in the party description and the matching hotel
 * count. The bar works in thousands of rubles while the criteria store rubles, so each exchange
 * between them multiplies or divides by 1000. Both bar callbacks write into the same criteria
 * object. The select button hands that object back, and the close button finishes without setting
 * a result.
 */
package ru.zalrorio.app.modules.filters.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.interfaces.OnSeekBarChangeListener;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.PriceRangeSeekBar;

public class FilterPriceFragment extends BaseFilterFragment implements View.OnClickListener, OnSeekBarChangeListener {

    private RelativeLayout mRlSelect;
    private ImageView mIvClose;
    private PriceRangeSeekBar mSbPrice;
    private TextView mTvTitle, mTvCount, mTvPrice, mTvTours;

    private View mRootView;

    private TourCriteria mCriteria;

    /**
     * Bar bounds are in thousands of rubles: 6 to 500 covers 6,000 to 500,000 rubles once the
     * change callbacks multiply by 1000.
     */
    private final int MIN_PRICE = 6;
    private final int MAX_PRICE = 500;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mRootView = inflater.inflate(R.layout.fragment_filter_price, container, false);

        initViews();
        setListeners();
        // The criteria must be loaded before setViews and before the price text below, because
        // both read mCriteria; the listeners registered just above touch it only once the user
        // moves the bar.
        getCriteria();
        setViews();
        Tracker tracker = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
        tracker.setScreenName("Price");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // This is a second listener on the bar, separate from the range listener in setListeners:
        // this one keeps the price label and criteria in step, and that one also refreshes the
        // hotel count.
        mSbPrice.setOnSeekBarChangeListener(this);

        // The initial label shows the prices stored in the criteria, not the bar bounds; "%,d"
        // groups digits by the default locale, so 125000 becomes "125,000" in an English locale.
        mTvPrice.setText(String.format("%,d", mCriteria.getMinPrice()) + " - " + String.format("%,d", mCriteria.getMaxPrice()) + " руб.");

        return mRootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Finishing without setResult leaves the caller with RESULT_CANCELED, so the range
                // edited here is not returned.
                getActivity().finish();
                break;
            case R.id.rl_select:
                setResult();
                break;
        }
    }

    /**
     * Returns the current criteria under the same "TOUR_CRITERIA" key they were read from, then
     * closes with the custom transition.
     */
    @Override
    public void setResult() {
        Intent intent = new Intent();
        intent.putExtra("TOUR_CRITERIA", mCriteria);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        getActivity().finish();
    }

    private void initViews() {
        mIvClose = (ImageView) mRootView.findViewById(R.id.iv_close);
        mRlSelect = (RelativeLayout) mRootView.findViewById(R.id.rl_select);
        mSbPrice = (PriceRangeSeekBar) mRootView.findViewById(R.id.sb_price);
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mTvCount = (TextView) mRootView.findViewById(R.id.tv_tours_count);
        mTvPrice = (TextView) mRootView.findViewById(R.id.tv_price);
        mTvTours = (TextView) mRootView.findViewById(R.id.tv_tours);
    }

    private void setListeners() {
        mRlSelect.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

        mSbPrice.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                // Bar values are in thousands, so a selected 120 is stored as 120000 rubles; the
                // count is recomputed only after both bounds are written, so the filter sees the
                // new range as a whole.
                mCriteria.setMinPrice(((Integer) minValue) * 1000);
                mCriteria.setMaxPrice(((Integer) maxValue) * 1000);
                updateCount();
            }
        });
    }

    private void getCriteria() {
        // Precondition: the starting intent must carry a TourCriteria under "TOUR_CRITERIA"; with
        // no extras at all, getExtras returns null and this line throws.
        mCriteria = (TourCriteria) getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
    }

    private void setViews() {
        mSbPrice.setRangeValues(MIN_PRICE, MAX_PRICE);
        // A stored range is restored only when both prices are positive, so criteria with either
        // bound at 0 leave the selection untouched; integer division truncates, so 125500 rubles
        // shows as 125.
        if (mCriteria.getMaxPrice() > 0 && mCriteria.getMinPrice() > 0) {
            mSbPrice.setSelectedMaxValue(mCriteria.getMaxPrice() / 1000);
            mSbPrice.setSelectedMinValue(mCriteria.getMinPrice() / 1000);
        }
        setPeoplesCount();
        updateCount();

        // устанавливаем цвет подсвечиваемого участка (оранжевый)
        mSbPrice.DEFAULT_COLOR = getResources().getColor(R.color.zalrorio_orange);
        // устанавливаем изображение "арретира"
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.handle);
        mSbPrice.setThumbImage(thumb);

        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);
        mTvTitle.setTypeface(UIManager.ROBOTO_REGULAR);
    }

    /**
     * Builds the title from a prompt string plus the party: singular forms carry no number, plural
     * forms are prefixed with the count, and kids or infants are added only when present. For
     * example, 2 adults, 1 kid and 0 infants give prompt + "2" + adults_rod + and + kid_rod.
     */
    private void setPeoplesCount() {
        String message = getString(R.string.message_enter_price);
        String adults = "";
        String kids = "";
        String infants = "";

        if (mCriteria.getAdultCount() == 1) {
            adults += getString(R.string.adult_rod);
        } else {
            adults += mCriteria.getAdultCount() + getString(R.string.adults_rod);
        }

        if (mCriteria.getKidsCount() > 0) {
            if (mCriteria.getKidsCount() == 1) {
                kids += getString(R.string.kid_rod);
            } else {
                kids += mCriteria.getKidsCount() + getString(R.string.kids_rod);
            }
        }

        if (mCriteria.getInfantsCount() > 0) {
            if (mCriteria.getInfantsCount() == 1) {
                infants += getString(R.string.infant_rod);
            } else {
                infants += mCriteria.getInfantsCount() + getString(R.string.infants_rod);
            }
        }

        message += adults;

        // With both kids and infants, the kids follow the adults after a comma and the infants
        // follow after "and"; with only one of the two groups, a single "and" joins it to the
        // adults.
        if (kids.length() > 0 && infants.length() > 0) {
            message += ", " + kids + getString(R.string.and) + infants;
        } else {
            if (kids.length() > 0) {
                message += getString(R.string.and) + kids;
            }

            if (infants.length() > 0) {
                message += getString(R.string.and) + infants;
            }
        }

        mTvTitle.setText(message);
    }

    private void updateCount() {
        // The count is recomputed through UIManager's filter on every call, and the label is
        // "ОТЕЛ" plus an ending chosen by the count, in upper case.
        int count = UIManager.getHotelsWithFilter(mCriteria, getActivity()).size();
        mTvCount.setText(count + "");
        mTvTours.setText("ОТЕЛ" + UIManager.getHotelEnding(count).toUpperCase());
    }

    @Override
    public void onSeekBarChane(float min, float max) {
        // Float values from the bar are truncated to whole thousands before scaling, so 12.9
        // becomes 12000 rubles; the criteria and the label use the same truncated numbers.
        mCriteria.setMinPrice(((int) min) * 1000);
        mCriteria.setMaxPrice(((int) max) * 1000);
        mTvPrice.setText(String.format("%,d", ((int) min) * 1000) + " - " + String.format("%,d", ((int) max) * 1000) + " руб.");
    }
}
