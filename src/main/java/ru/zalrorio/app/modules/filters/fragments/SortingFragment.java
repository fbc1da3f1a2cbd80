/*
 * Shows four sort options and returns the chosen one to the calling activity as an int under
 * SORTING_TYPE, then finishes it. onCreateView inflates the layout, finds the four rows, makes the
 * fragment their click listener and applies the medium font to the view tree, logging a show event
 * and a screen view. Each click logs its own "Sort by" event before setResult closes the screen.
 */
package ru.zalrorio.app.modules.filters.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.managers.UIManager;

public class SortingFragment extends Fragment implements View.OnClickListener {

    private View mRootView;
    private LinearLayout mLlRecomend;
    private LinearLayout mLlPriceUp;
    private LinearLayout mLlPriceDown;
    private LinearLayout mLlRating;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_sorting, container, false);

        initViews();
        setListeners();
        setFonts();

        Tracker tracker = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
        tracker.send(new HitBuilders.EventBuilder().setCategory("Sort by")
                .setAction("show_sort").build());

        // The tracker is fetched again before the screen view, from the same application getter as
        // the event above.
        tracker = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
        tracker.setScreenName("Sorting");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        return mRootView;
    }

    //--- Init and set listeners -----------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onClick(View view){
        // Codes: 0 popular first, 1 cheap first, 2 expensive first, 3 reviews first; a click on
        // any other view id does nothing. tracker is declared in the first case and shares the
        // switch's scope, so later cases assign it rather than redeclare it.
        switch(view.getId()){
            case R.id.ll_recomend:
                Tracker tracker = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
                tracker.send(new HitBuilders.EventBuilder().setCategory("Sort by")
                        .setAction("popular_first").build());

                setResult(0);
                break;
            case R.id.ll_price_up:
                tracker = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
                tracker.send(new HitBuilders.EventBuilder().setCategory("Sort by")
                        .setAction("cheap_first").build());

                setResult(1);
                break;
            case R.id.ll_price_down:
                tracker = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
                tracker.send(new HitBuilders.EventBuilder().setCategory("Sort by")
                        .setAction("expensive_first").build());

                setResult(2);
                break;
            case R.id.ll_rating:
                tracker = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
                tracker.send(new HitBuilders.EventBuilder().setCategory("Sort by")
                        .setAction("reviews_first").build());

                setResult(3);
                break;
        }
    }

    /**
     * Public, so other code can return a sort type directly; the value is passed through with no
     * range check, and the caller must read SORTING_TYPE from the result intent.
     */
    public void setResult(int result){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("SORTING_TYPE", result);
        getActivity().setResult(getActivity().RESULT_OK, returnIntent);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        getActivity().finish();
    }

    //--- Init and set listeners -----------------------------------------------------------------------------------------------------------------------------------

    private void setListeners(){
        // All four rows share this fragment's onClick, which tells them apart by view id.
        mLlRecomend.setOnClickListener(this);
        mLlPriceUp.setOnClickListener(this);
        mLlPriceDown.setOnClickListener(this);
        mLlRating.setOnClickListener(this);

    }

    private void initViews(){
        mLlRecomend = (LinearLayout) mRootView.findViewById(R.id.ll_recomend);
        mLlPriceUp = (LinearLayout) mRootView.findViewById(R.id.ll_price_up);
        mLlPriceDown = (LinearLayout) mRootView.findViewById(R.id.ll_price_down);
        mLlRating = (LinearLayout) mRootView.findViewById(R.id.ll_rating);
    }

    //--- Functional methods ---------------------------------------------------------------------------------------------------------------------------------------

    private void setFonts(){
        // Passes the whole root to UIManager with the medium typeface; the cast assumes the layout
        // root is a ViewGroup.
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);
    }
}
