/*
 * Lets the user choose one of four hotel rating levels and returns the edited tour criteria to the
 * calling activity. The criteria arrive in the activity's intent. Each tap changes their rating
 * and then calls setViews, which redraws all four options from that rating and refreshes the
 * matching hotel count. The rating field is the only record of the selection: the highlighted
 * views are derived from it, and tapping the active option sets it back to 0. The select button
 * returns the criteria, and the close button finishes without a result.
 */
package ru.zalrorio.app.modules.filters.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

public class FilterRatingFragment extends BaseFilterFragment implements View.OnClickListener {

    private View mRootView;
    private TextView mTvMessage, mTvClear, mTvCount, mTvTours;
    private TextView mTvVeryGood, mTvGood, mTvNormal, mTvBad;
    private ImageView mIvVeryGood, mIvGood, mIvNormal, mIvBad, mIvClose;
    private LinearLayout mLlVeryGood, mLlGood, mLlNormal, mLlBad;
    private RelativeLayout mRlSelect;

    private TourCriteria mCriteria;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_filter_rating_new, container, false);

        // getCriteria must run before setViews, which reads mCriteria; the listeners are attached
        // earlier but fire only after the view is shown.
        initViews();
        setListeners();
        getCriteria();
        setViews();
        setFonts();
        Tracker tracker = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
        tracker.setScreenName("Rating");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        return mRootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                // Clearing stores 0, which none of the four levels matches, so setViews leaves
                // every option off.
                mCriteria.setRating(0);
                setViews();
                break;
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.rl_select:
                setResult();
                break;
            case R.id.ll_very_good:
                // The activated state of the text tells whether this level is current: tapping it
                // again turns the filter off with 0, and tapping an inactive level replaces any
                // other choice, since only one rating is stored.
                if (!mTvVeryGood.isActivated()) {
                    mCriteria.setRating(4.5);
                } else {
                    mCriteria.setRating(0);
                }
                setViews();
                break;
            case R.id.ll_good:
                if (!mTvGood.isActivated()) {
                    mCriteria.setRating(4.0);
                } else {
                    mCriteria.setRating(0);
                }
                setViews();
                break;
            case R.id.ll_normal:
                if (!mTvNormal.isActivated()) {
                    mCriteria.setRating(3.5);
                } else {
                    mCriteria.setRating(0);
                }
                setViews();
                break;
            case R.id.ll_bad:
                if (!mTvBad.isActivated()) {
                    mCriteria.setRating(3.0);
                } else {
                    mCriteria.setRating(0);
                }
                setViews();
                break;
        }
    }

    /**
     * Sends the criteria back with RESULT_OK under the key they were read from, then closes with
     * the custom transition.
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
        mTvClear = (TextView) mRootView.findViewById(R.id.tv_clear);
        mIvClose = (ImageView) mRootView.findViewById(R.id.iv_close);
        mRlSelect = (RelativeLayout) mRootView.findViewById(R.id.rl_select);
        mTvCount = (TextView) mRootView.findViewById(R.id.tv_tours_count);
        mTvTours = (TextView) mRootView.findViewById(R.id.tv_tours);

        mLlVeryGood = (LinearLayout) mRootView.findViewById(R.id.ll_very_good);
        mIvVeryGood = (ImageView) mRootView.findViewById(R.id.iv_very_good);
        mTvVeryGood = (TextView) mRootView.findViewById(R.id.tv_very_good);

        mLlGood = (LinearLayout) mRootView.findViewById(R.id.ll_good);
        mIvGood = (ImageView) mRootView.findViewById(R.id.iv_good);
        mTvGood = (TextView) mRootView.findViewById(R.id.tv_good);

        mLlNormal = (LinearLayout) mRootView.findViewById(R.id.ll_normal);
        mIvNormal = (ImageView) mRootView.findViewById(R.id.iv_normal);
        mTvNormal = (TextView) mRootView.findViewById(R.id.tv_normal);

        mLlBad = (LinearLayout) mRootView.findViewById(R.id.ll_bad);
        mIvBad = (ImageView) mRootView.findViewById(R.id.iv_bad);
        mTvBad = (TextView) mRootView.findViewById(R.id.tv_bad);

        mTvMessage = (TextView) mRootView.findViewById(R.id.tv_message);
    }

    private void setListeners() {
        mRlSelect.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mTvClear.setOnClickListener(this);

        mLlVeryGood.setOnClickListener(this);
        mLlGood.setOnClickListener(this);
        mLlNormal.setOnClickListener(this);
        mLlBad.setOnClickListener(this);
    }

    private void getCriteria() {
        // Precondition: the starting intent must hold a TourCriteria under "TOUR_CRITERIA"; if it
        // has no extras, getExtras returns null and this line throws.
        mCriteria = (TourCriteria) getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
    }

    private void setViews() {
        // Every option is reset first so that at most one stays highlighted. Each check compares
        // the double exactly, which matches here because this class sets ratings only from these
        // same literals; a rating from the caller outside 4.5, 4.0, 3.5 and 3.0 highlights
        // nothing.
        disable_all();
        if (mCriteria.getRating() == 4.5) {
            mTvVeryGood.setActivated(true);
            mIvVeryGood.setImageResource(R.drawable.embarrassed_white);
        }

        if (mCriteria.getRating() == 4.0) {
            mTvGood.setActivated(true);
            mIvGood.setImageResource(R.drawable.happiness_white);
        }

        if (mCriteria.getRating() == 3.5) {
            mTvNormal.setActivated(true);
            mIvNormal.setImageResource(R.drawable.happy_white);
        }

        if (mCriteria.getRating() == 3.0) {
            mTvBad.setActivated(true);
            mIvBad.setImageResource(R.drawable.friendly_white);
        }

        // Recounting after each redraw keeps the hotel count in step with every tap; for example,
        // turning 4.0 off refilters with a rating of 0.
        updateCount();
    }

    private void updateCount() {
        // The count comes from UIManager's filter over the current criteria, and the label's
        // ending changes with that count.
        int count = UIManager.getHotelsWithFilter(mCriteria, getActivity()).size();
        mTvCount.setText(count + "");
        mTvTours.setText("ОТЕЛ" + UIManager.getHotelEnding(count).toUpperCase());
    }

    /**
     * Restores the plain icons and the deactivated text for all four levels; setViews relies on
     * this before turning one level back on.
     */
    private void disable_all() {
        mIvVeryGood.setImageResource(R.drawable.embarrassed);
        mIvGood.setImageResource(R.drawable.happiness);
        mIvNormal.setImageResource(R.drawable.happy);
        mIvBad.setImageResource(R.drawable.friendly);
        mTvVeryGood.setActivated(false);
        mTvGood.setActivated(false);
        mTvNormal.setActivated(false);
        mTvBad.setActivated(false);
    }

    private void setFonts() {
        // Medium is applied to the whole view tree first and then overridden for the level labels
        // and the message; reversing the order would lose the overrides.
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);
        mTvVeryGood.setTypeface(UIManager.ROBOTO_BOLD);
        mTvGood.setTypeface(UIManager.ROBOTO_BOLD);
        mTvNormal.setTypeface(UIManager.ROBOTO_BOLD);
        mTvBad.setTypeface(UIManager.ROBOTO_BOLD);
        mTvMessage.setTypeface(UIManager.ROBOTO_REGULAR);
    }
}
