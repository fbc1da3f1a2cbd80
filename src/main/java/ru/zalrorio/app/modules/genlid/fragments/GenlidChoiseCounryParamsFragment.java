/*
 * Lets the user pick trip types instead of a specific country and returns them to the calling
 * activity. The TourCriteria found under TOUR_CRITERIA in the activity intent is read at creation.
 * Each tap on one of four option tiles toggles an integer code in mSelected, then updateVIews
 * refreshes the icons, text colours and next button. On next, it sends an analytics event, writes
 * a placeholder country and a single resort naming the chosen types into the criteria, and
 * finishes the activity with RESULT_OK and that criteria under the same key.
 */
package ru.zalrorio.app.modules.genlid.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.TourCriteria;

public class GenlidChoiseCounryParamsFragment extends Fragment implements View.OnClickListener {

    private View mRootView;

    private View mSea;
    private View mCity;
    private View mExcursions;
    private View mSkis;

    private ImageView mIvSea;
    private ImageView mIvCity;
    private ImageView mIvExcursions;
    private ImageView mIvSkis;

    private TextView mTvSea;
    private TextView mTvCity;
    private TextView mTvExcursions;
    private TextView mTvSkis;

    private View mNext;

    /**
     * Holds the codes of the chosen options: 1 sea, 2 city, 3 excursions, 4 skis. Code 4 never
     * appears together with 1, 2 or 3. No code appears twice, because each handler adds a code
     * only when it is absent.
     */
    private ArrayList<Integer> mSelected;

    private TourCriteria mCriteria;

    public GenlidChoiseCounryParamsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mRootView = inflater.inflate(R.layout.fragment_genlid_choise_country_params, container, false);

        // Expects the hosting activity to have been started with extras holding a TourCriteria
        // under TOUR_CRITERIA. This same object is later updated and sent back.
        mCriteria = (TourCriteria) getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");

        // The list starts empty each time the view is created, so earlier picks are not restored.
        mSelected = new ArrayList<Integer>();

        initViews();
        setListeners();

        return mRootView;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.ll_sea : clickOnSea(); break;
            case R.id.ll_city : clickOnCity(); break;
            case R.id.ll_excursions : clickOnExcursions(); break;
            case R.id.ll_skis : clickOnSkis(); break;
            case R.id.btn_next : setResult(); break;
        }
    }

    private void initViews() {
        mSea = (View) mRootView.findViewById(R.id.ll_sea);
        mCity = (View) mRootView.findViewById(R.id.ll_city);
        mExcursions = (View) mRootView.findViewById(R.id.ll_excursions);
        mSkis = (View) mRootView.findViewById(R.id.ll_skis);

        mIvSea = (ImageView) mRootView.findViewById(R.id.iv_sea);
        mIvCity = (ImageView) mRootView.findViewById(R.id.iv_city);
        mIvExcursions = (ImageView) mRootView.findViewById(R.id.iv_excursions);
        mIvSkis = (ImageView) mRootView.findViewById(R.id.iv_skis);
        mNext = (View) mRootView.findViewById(R.id.btn_next);

        mTvSea = (TextView) mRootView.findViewById(R.id.tv_sea);
        mTvCity = (TextView) mRootView.findViewById(R.id.tv_city);
        mTvExcursions = (TextView) mRootView.findViewById(R.id.tv_excursions);
        mTvSkis = (TextView) mRootView.findViewById(R.id.tv_skis);
    }

    private void setListeners() {
        mSea.setOnClickListener(this);
        mCity.setOnClickListener(this);
        mExcursions.setOnClickListener(this);
        mSkis.setOnClickListener(this);
        mNext.setOnClickListener(this);
    }

    /**
     * Sea, city and excursions can be combined, but choosing any of them drops skis. Removing a
     * code that is absent changes nothing.
     */
    private void clickOnSea() {
        if (mSelected.contains(Integer.valueOf(1))) mSelected.remove(Integer.valueOf(1));
        else {
            mSelected.add(Integer.valueOf(1));
            mSelected.remove(Integer.valueOf(4));
        }

        updateVIews();
    }

    private void clickOnCity() {
        if (mSelected.contains(Integer.valueOf(2))) mSelected.remove(Integer.valueOf(2));
        else {
            mSelected.add(Integer.valueOf(2));
            mSelected.remove(Integer.valueOf(4));
        }

        updateVIews();
    }

    private void clickOnExcursions() {
        if (mSelected.contains(Integer.valueOf(3))) mSelected.remove(Integer.valueOf(3));
        else {
            mSelected.add(Integer.valueOf(3));
            mSelected.remove(Integer.valueOf(4));
        }

        updateVIews();
    }

    /**
     * Skis is exclusive, so selecting it clears 1, 2 and 3. For example, [1, 2] becomes [4], and a
     * later tap on sea turns [4] into [1].
     */
    private void clickOnSkis() {
        if (mSelected.contains(Integer.valueOf(4))) mSelected.remove(Integer.valueOf(4));
        else {
            mSelected.add(Integer.valueOf(4));
            mSelected.remove(Integer.valueOf(1));
            mSelected.remove(Integer.valueOf(2));
            mSelected.remove(Integer.valueOf(3));
        }

        updateVIews();
    }

    /**
     * Redraws all four tiles from mSelected alone, so it can be called after any change. Selected
     * tiles get the highlighted icon and dark text, and the others get the plain icon and grey
     * text.
     */
    private void updateVIews() {
        if (mSelected.contains(Integer.valueOf(1))){
            mIvSea.setImageResource(R.drawable.icon_surf_selected);
            mTvSea.setTextColor(0xFF333333);
        } else {
            mIvSea.setImageResource(R.drawable.icon_surf);
            mTvSea.setTextColor(0xFF999999);
        }

        if (mSelected.contains(Integer.valueOf(2))) {
            mIvCity.setImageResource(R.drawable.icon_excursion_selected);
            mTvCity.setTextColor(0xFF333333);
        } else {
            mIvCity.setImageResource(R.drawable.icon_excursion);
            mTvCity.setTextColor(0xFF999999);
        }

        if (mSelected.contains(Integer.valueOf(3))) {
            mIvExcursions.setImageResource(R.drawable.icon_ekskursii_on);
            mTvExcursions.setTextColor(0xFF333333);
        } else {
            mIvExcursions.setImageResource(R.drawable.icon_exkursii);
            mTvExcursions.setTextColor(0xFF999999);
        }

        if (mSelected.contains(Integer.valueOf(4))) {
            mIvSkis.setImageResource(R.drawable.icon_skis_selected);
            mTvSkis.setTextColor(0xFF333333);
        } else {
            mIvSkis.setImageResource(R.drawable.icon_skis);
            mTvSkis.setTextColor(0xFF999999);
        }

        // The next button is shown only while at least one option is chosen. Before the first tap
        // its state comes from the layout, since this method first runs on a click.
        if (mSelected.size() == 0) mNext.setVisibility(View.GONE);
        else mNext.setVisibility(View.VISIBLE);
    }

    private void setResult() {
        Tracker t = ((ZalrorioApplication)getActivity().getApplication()).getTracker();
        t.send(new HitBuilders.EventBuilder()
                .setCategory("GenLead")
                .setAction("icon button click")
                .setLabel("long form step 3.1")
                .build());


        // The country is a placeholder with a fixed id of 999 and a fixed label. The chosen types
        // travel as the name of a single Resort rather than as separate fields.
        Country country = new Country();
        country.setId(999L);
        country.setName("Мы подберем Вам страну");
        Resort resort = new Resort();
        resort.setName(getParamsString());
        ArrayList<Resort> resorts = new ArrayList<Resort>();
        resorts.add(resort);

        // The incoming criteria object is changed here and then returned as the result.
        mCriteria.setCountry(country);
        mCriteria.setResorts(resorts);

        Intent res = new Intent();
        res.putExtra("TOUR_CRITERIA", mCriteria);

        // The result is set before finish so that the caller receives RESULT_OK with the updated
        // criteria.
        getActivity().setResult(Activity.RESULT_OK, res);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        getActivity().finish();

    }

    /**
     * Joins the labels in fixed code order from 1 to 4, adding ", " only when a label already
     * precedes. The order of selection is ignored: picking excursions and then sea gives "На море,
     * Экскурсии". An empty selection yields an empty string.
     */
    private String getParamsString() {
        String result = "";

        if (mSelected.contains(Integer.valueOf(1))) result += "На море";
        if (mSelected.contains(Integer.valueOf(2))) {
            if (result.length() > 0) result += ", ";
            result += "Городские туры";
        }
        if (mSelected.contains(Integer.valueOf(3))) {
            if (result.length() > 0) result += ", ";
            result += "Экскурсии";
        }
        if (mSelected.contains(Integer.valueOf(4))) {
            if (result.length() > 0) result += ", ";
            result += "Горнолыжные туры";
        }

        return result;
    }
}
