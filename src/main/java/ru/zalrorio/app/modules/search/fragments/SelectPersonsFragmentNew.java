/*
 * Lets the user pick adult, child and infant counts for a tour search and hands them back to the
 * calling activity. onCreateView finds the views, attaches the handlers, reads the starting counts
 * from the activity's intent and draws them through initCOunts. Each counter is an image: a tap on
 * its right part raises the count and a tap on its left part lowers it. onTouch keeps adults
 * between 1 and 4 and children plus infants at 3 or fewer, redrawing after each change. Tapping
 * the select row returns all three counts as the activity result and closes the activity.
 */
package ru.zalrorio.app.modules.search.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.search.activities.SelectPersonsActivity;

/**
 * Registers itself as the touch listener for all three counter images, so a single onTouch
 * dispatches on the touched view's id.
 */
public class SelectPersonsFragmentNew extends Fragment implements View.OnTouchListener {
    private View mRootView;

    private TextView mTvAdultTitle;
    private TextView mTvKidsTitle;
    private TextView mTvInfantsTitle;
    private TextView mTvSelect;

    private ImageView mBtnAdult;
    private ImageView mBtnKidst;
    private ImageView mBtnInfants;
    private ImageView mIvArrow;

    private RelativeLayout mRlSelect;

    /**
     * Upper bound on adults; onTouch refuses increments at this value and initCOunts gives the
     * adult button its at-maximum image here.
     */
    private final int ADULT_MAX = 4;
    /**
     * Cap on children plus infants together, not on each count; with 2 children only one infant
     * can still be added.
     */
    private final int KIDS_MAX = 3;

    /**
     * Starting values only; getCounts replaces all three from the intent before anything is drawn.
     */
    private int mAdultCount = 2;
    private int mKidsCount = 0;
    private int mInfantsCount = 0;


    // ============================= Overrideds ============================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mRootView = inflater.inflate(R.layout.fragment_select_persons_new, container, false);

        // Order matters: views must be found before listeners are attached and before getCounts,
        // whose initCOunts writes into the title views and button images.
        initViews();
        setListeners();
        getCounts();
        setTypeface();
        // Casts the host to SelectPersonsActivity; any mCurrentToursFragment value other than 1
        // switches the background, select label and arrow to the orange scheme.
        if(((SelectPersonsActivity)getActivity()).mCurrentToursFragment != 1) {
            mRootView.setBackgroundResource(R.color.zalrorio_orange);
            mTvSelect.setTextColor(getResources().getColor(R.color.zalrorio_orange));
            mIvArrow.setImageResource(R.drawable.line_orange);
        }

        return mRootView;
    }

    // ============================= Private ============================================================

    private void setListeners(){
        mBtnAdult.setOnTouchListener(this);
        mBtnKidst.setOnTouchListener(this);
        mBtnInfants.setOnTouchListener(this);

        mRlSelect.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                setResult();
            }
        });
    }


    private void initViews(){
        mTvAdultTitle = (TextView) mRootView.findViewById(R.id.tv_adult_title);
        mTvKidsTitle = (TextView) mRootView.findViewById(R.id.tv_child_title);
        mTvInfantsTitle = (TextView) mRootView.findViewById(R.id.tv_infants_title);

        mBtnAdult = (ImageView) mRootView.findViewById(R.id.btn_adult);
        mBtnKidst = (ImageView) mRootView.findViewById(R.id.btn_child);
        mBtnInfants = (ImageView) mRootView.findViewById(R.id.btn_infants);

        mRlSelect = (RelativeLayout) mRootView.findViewById(R.id.rl_select);
        mTvSelect = (TextView) mRootView.findViewById(R.id.tv_select);
        mIvArrow = (ImageView)mRootView.findViewById(R.id.iv_arrow);
    }

    /**
     * Reads the counts under the same keys setResult writes; Bundle.getInt yields 0 for an absent
     * key, so a missing ADULT_COUNT starts adults at 0 rather than 2.
     */
    private void getCounts(){
        mAdultCount = getActivity().getIntent().getExtras().getInt("ADULT_COUNT");
        mKidsCount = getActivity().getIntent().getExtras().getInt("KIDS_COUNT");
        mInfantsCount = getActivity().getIntent().getExtras().getInt("INFANTS_COUNT");

        initCOunts();
    }


    /**
     * Redraws the titles and picks a drawable per button: selector_type_2 where the count is at
     * its floor, selector_type_3 where it has hit its cap, selector_type_1 in between.
     */
    private void initCOunts(){
        mTvAdultTitle.setText(mAdultCount + " " + getAdultString(mAdultCount));
        mTvKidsTitle.setText(mKidsCount + " " + getKidsString(mKidsCount));
        mTvInfantsTitle.setText(mInfantsCount + " " + getInfantsString(mInfantsCount));

        if(mAdultCount == 1){
            mBtnAdult.setImageResource(R.drawable.selector_type_2);
        }else if (mAdultCount == ADULT_MAX){
            mBtnAdult.setImageResource(R.drawable.selector_type_3);
        }else{
            mBtnAdult.setImageResource(R.drawable.selector_type_1);
        }

        // Children and infants share KIDS_MAX, so each image depends on both counts. Kids 0 and
        // infants 3 give kids selector_type_5 and infants selector_type_3; kids 2 and infants 1
        // sum to 3, so both get selector_type_3; kids 1 and infants 0 give kids selector_type_1
        // and infants selector_type_2.
        if (mKidsCount == 0){
            if (mInfantsCount == 0){
                mBtnKidst.setImageResource(R.drawable.selector_type_2);
                mBtnInfants.setImageResource(R.drawable.selector_type_2);
            }else if (mInfantsCount == KIDS_MAX){
                mBtnKidst.setImageResource(R.drawable.selector_type_5);
                mBtnInfants.setImageResource(R.drawable.selector_type_3);
            }else{
                mBtnKidst.setImageResource(R.drawable.selector_type_2);
                mBtnInfants.setImageResource(R.drawable.selector_type_1);
            }
        }else{
            if (mInfantsCount == 0){
                if (mKidsCount == KIDS_MAX){
                    mBtnKidst.setImageResource(R.drawable.selector_type_3);
                    mBtnInfants.setImageResource(R.drawable.selector_type_5);
                }else {
                    mBtnInfants.setImageResource(R.drawable.selector_type_2);
                    mBtnKidst.setImageResource(R.drawable.selector_type_1);
                }
            }else {
                if (mKidsCount + mInfantsCount == KIDS_MAX) {
                    mBtnKidst.setImageResource(R.drawable.selector_type_3);
                    mBtnInfants.setImageResource(R.drawable.selector_type_3);
                } else {
                    mBtnKidst.setImageResource(R.drawable.selector_type_1);
                    mBtnInfants.setImageResource(R.drawable.selector_type_1);
                }
            }
        }
    }



    /**
     * The counts go back under the keys getCounts reads; the transition is overridden right after
     * finish so the closing screen plays the activity_in and activity_down_out animations.
     */
    public void setResult(){
        Intent intent = new Intent();

        intent.putExtra("ADULT_COUNT", mAdultCount);
        intent.putExtra("KIDS_COUNT", mKidsCount);
        intent.putExtra("INFANTS_COUNT", mInfantsCount);

        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_down_out);
    }

    /**
     * Regular font is applied to the whole tree first, then the select label is switched to
     * medium; reversing the calls would leave the label regular.
     */
    private void setTypeface(){
        UIManager.setTypaface((ViewGroup)mRootView, UIManager.ROBOTO_REGULAR);
        mTvSelect.setTypeface(UIManager.ROBOTO_MEDIUM);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){
            case R.id.btn_adult:
                // Only ACTION_DOWN counts, and the touch x relative to the view's width picks the
                // action: above 0.55 increments, below 0.45 decrements. On a 200-pixel-wide
                // button, x = 150 gives 0.75 and adds one, while x = 100 gives 0.5 and does
                // nothing.
                if(event.getAction() == MotionEvent.ACTION_DOWN && (event.getX()/mBtnAdult.getWidth() > 0.55) && mAdultCount < ADULT_MAX){
                    mAdultCount++;
                    initCOunts();

                    // A handled tap consumes the event; a refused tap, such as adults already at
                    // 4, falls to break and returns false.
                    return true;
                }

                if(event.getAction() == MotionEvent.ACTION_DOWN && (event.getX()/mBtnAdult.getWidth() < 0.45) && mAdultCount > 1){
                    mAdultCount--;
                    initCOunts();

                    return true;
                }
                break;

            case R.id.btn_child:
                // The increment checks the combined total, so a child is refused once children
                // plus infants reach KIDS_MAX even if infants fill it; the decrement only needs
                // this count above zero.
                if(event.getAction() == MotionEvent.ACTION_DOWN && (event.getX()/mBtnKidst.getWidth() > 0.55) && (mKidsCount + mInfantsCount) < KIDS_MAX){
                    mKidsCount++;
                    initCOunts();

                    return true;
                }

                if(event.getAction() == MotionEvent.ACTION_DOWN && (event.getX()/mBtnKidst.getWidth() < 0.45) && mKidsCount > 0){
                    mKidsCount--;
                    initCOunts();

                    return true;
                }
                break;

            case R.id.btn_infants:
                if(event.getAction() == MotionEvent.ACTION_DOWN && (event.getX()/mBtnInfants.getWidth() > 0.55) && (mKidsCount + mInfantsCount) < KIDS_MAX){
                    mInfantsCount++;
                    initCOunts();

                    return true;
                }

                if(event.getAction() == MotionEvent.ACTION_DOWN && (event.getX()/mBtnInfants.getWidth() < 0.45) && mInfantsCount > 0){
                    mInfantsCount--;
                    initCOunts();

                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * Count 1 takes one word form and every other count, 0 included, takes the other.
     */
    private String getAdultString(int count){
        String result = null;

        switch (count){
            case 1:{
                result = "взрослый";
            }break;
            default:{
                result = "взрослых";
            }break;
        }

        return result;
    }

    private String getKidsString(int count){
        String result = null;

        switch (count){
            case 1:{
                result = "ребенок";
            }break;
            default:{
                result = "детей";
            }break;
        }

        return result;
    }

    /**
     * Infants use three forms: one for 0, one for 1 and a third for every other count.
     */
    private String getInfantsString(int count){
        String result = null;

        switch (count){
            case 0:{
                result = "младенцев";
            }break;
            case 1:{
                result = "младенец";
            }break;
            default:{
                result = "младенца";
            }break;
        }

        return result;
    }
}
