/*
 * Provides a stepper screen for the number of adults, children and infants in a tour search.
 * Starting counts come from intent extras, and the plus and minus buttons change the counts.
 * Buttons are enabled or disabled so that each stepping path keeps adults between 1 and ADULT_MAX
 * and children plus infants at most KIDS_MAX. setResult returns the three counts to the calling
 * activity with RESULT_OK. The background turns orange when the host SelectPersonsActivity's
 * mCurrentToursFragment is not 1.
 */
package ru.zalrorio.app.modules.search.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.search.activities.SelectPersonsActivity;

public class SelectPersonsFragment extends Fragment implements View.OnClickListener{

    private View mRootView;
    private View mBtnAdultMin;
    private View mBtnAdultPlus;
    private View mBtnKidstMin;
    private View mBtnInfantsMin;
    private View mBtnInfantsPlus;
    private View mBtnKidsPlus;
    private TextView mTvAdultCount;
    private TextView mTvKidsCount;
    private TextView mTvInfantsCount;
    /**
     * The adult upper bound; reaching it disables adult plus. The lower bound of 1 is kept by
     * disabling adult minus.
     */
    private final int ADULT_MAX = 4;
    /**
     * Caps children and infants combined, not each one separately.
     */
    private final int KIDS_MAX = 3;

    /**
     * These defaults are overwritten by getCounts during onCreateView.
     */
    private int mAdultCount = 2;
    private int mKidsCount = 0;
    private int mInfantsCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_select_persons, container, false);
        initViews();
        setListeners();
        // Must come after initViews, since it writes to the count views and buttons.
        getCounts();
        setTypeface();
        // The cast requires the host to be a SelectPersonsActivity.
        if (((SelectPersonsActivity)getActivity()).mCurrentToursFragment != 1)
            mRootView.setBackgroundResource(R.color.zalrorio_orange);
        return mRootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_adult_min:
                // onClick does no bounds checks itself; ranges are held only by disabling buttons.
                // For example, 2 adults minus one gives 1, which disables adult minus.
                mAdultCount--;
                mTvAdultCount.setText("" + mAdultCount);
                mBtnAdultPlus.setEnabled(true);
                if (mAdultCount == 1) mBtnAdultMin.setEnabled(false);
                break;
            case R.id.btn_adult_plus:
                mAdultCount++;
                mTvAdultCount.setText("" + mAdultCount);
                mBtnAdultMin.setEnabled(true);
                if (mAdultCount == ADULT_MAX) mBtnAdultPlus.setEnabled(false);
                break;
            case R.id.btn_child_min:
                mKidsCount--;
                mTvKidsCount.setText("" + mKidsCount);
                // Removing a child always leaves the combined total below KIDS_MAX, so both plus
                // buttons are re-enabled.
                mBtnKidsPlus.setEnabled(true);
                mBtnInfantsPlus.setEnabled(true);
                if (mKidsCount == 0) mBtnKidstMin.setEnabled(false);
                break;
            case R.id.btn_child_plus:
                mKidsCount++;
                mTvKidsCount.setText("" + mKidsCount);
                mBtnKidstMin.setEnabled(true);
                // For example, 2 children and 0 infants plus one child gives a total of 3, which
                // disables both plus buttons. The exact equality holds because the disabled
                // buttons stop the total from going past 3.
                if ((mKidsCount + mInfantsCount) == KIDS_MAX) {
                    mBtnKidsPlus.setEnabled(false);
                    mBtnInfantsPlus.setEnabled(false);
                }
                break;
            case R.id.btn_infants_min:
                mInfantsCount--;
                mTvInfantsCount.setText("" + mInfantsCount);
                mBtnInfantsPlus.setEnabled(true);
                // Removing an infant likewise re-enables both plus buttons.
                mBtnKidsPlus.setEnabled(true);
                if (mInfantsCount == 0) mBtnInfantsMin.setEnabled(false);
                break;
            case R.id.btn_infants_plus:
                mInfantsCount++;
                mTvInfantsCount.setText("" + mInfantsCount);
                mBtnInfantsMin.setEnabled(true);
                if ((mKidsCount + mInfantsCount) == KIDS_MAX) {
                    mBtnKidsPlus.setEnabled(false);
                    mBtnInfantsPlus.setEnabled(false);
                }
                break;
        }
    }

    private void setListeners() {
        mBtnAdultMin.setOnClickListener(this);
        mBtnAdultPlus.setOnClickListener(this);
        mBtnKidstMin.setOnClickListener(this);
        mBtnKidsPlus.setOnClickListener(this);
        mBtnInfantsMin.setOnClickListener(this);
        mBtnInfantsPlus.setOnClickListener(this);
    }

    private void initViews() {

        mTvAdultCount = (TextView) mRootView.findViewById(R.id.tv_adult_count);
        mTvKidsCount = (TextView) mRootView.findViewById(R.id.tv_child_count);
        mTvInfantsCount = (TextView) mRootView.findViewById(R.id.tv_infants_count);


        mBtnAdultMin = mRootView.findViewById(R.id.btn_adult_min);
        mBtnAdultPlus = mRootView.findViewById(R.id.btn_adult_plus);
        mBtnKidstMin = mRootView.findViewById(R.id.btn_child_min);
        mBtnKidsPlus = mRootView.findViewById(R.id.btn_child_plus);
        mBtnInfantsMin = mRootView.findViewById(R.id.btn_infants_min);
        mBtnInfantsPlus = mRootView.findViewById(R.id.btn_infants_plus);

    }

    private void getCounts() {
        // getInt returns 0 for a missing key, so absent extras give a count of 0.
        mAdultCount = getActivity().getIntent().getExtras().getInt("ADULT_COUNT");
        mKidsCount = getActivity().getIntent().getExtras().getInt("KIDS_COUNT");
        mInfantsCount = getActivity().getIntent().getExtras().getInt("INFANTS_COUNT");

        mTvAdultCount.setText("" + mAdultCount);
        mTvKidsCount.setText("" + mKidsCount);
        mTvInfantsCount.setText("" + mInfantsCount);


        // Only a count of exactly 1 or exactly ADULT_MAX disables an adult button; any other
        // starting value leaves both enabled.
        if (mAdultCount == 1) {
            mBtnAdultMin.setEnabled(false);
        } else if (mAdultCount == ADULT_MAX) {
            mBtnAdultPlus.setEnabled(false);
        }

        if (mKidsCount == 0) {
            mBtnKidstMin.setEnabled(false);
        }
        if (mInfantsCount == 0) {
            mBtnInfantsMin.setEnabled(false);
        }
        // Uses >= rather than == so a starting total above 3 also locks both plus buttons.
        if ((mKidsCount + mInfantsCount) >= KIDS_MAX) {
            mBtnKidsPlus.setEnabled(false);
            mBtnInfantsPlus.setEnabled(false);
        }
    }

    public void setResult() {
        Intent intent = new Intent();
        // The caller reads back the same three keys it passed in.
        intent.putExtra("ADULT_COUNT", mAdultCount);
        intent.putExtra("KIDS_COUNT", mKidsCount);
        intent.putExtra("INFANTS_COUNT", mInfantsCount);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        getActivity().finish();
    }

    private void setTypeface() {
        // The light face is applied to the whole tree first; the title and count overrides that
        // follow would be replaced if this call came after them.
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_LIGHT);
        ((TextView)mRootView.findViewById(R.id.tv_adult_title)).setTypeface(UIManager.ROBOTO_REGULAR);
        ((TextView)mRootView.findViewById(R.id.tv_child_title)).setTypeface(UIManager.ROBOTO_REGULAR);
        ((TextView)mRootView.findViewById(R.id.tv_infants_title)).setTypeface(UIManager.ROBOTO_REGULAR);
        mTvAdultCount.setTypeface(UIManager.OPEN_SANS_SEMIBOLD);
        mTvKidsCount.setTypeface(UIManager.OPEN_SANS_SEMIBOLD);
        mTvInfantsCount.setTypeface(UIManager.OPEN_SANS_SEMIBOLD);


    }
}
