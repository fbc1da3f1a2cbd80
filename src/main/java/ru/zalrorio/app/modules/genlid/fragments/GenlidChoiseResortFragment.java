/*
 * Lets the user pick resorts of one country for a tour request and hands the choice back to the
 * calling activity. onCreateView builds the views, starts a GET for the country's resorts (the
 * country comes from the hosting activity's intent) and wires the click handlers. ParseManager
 * turns the response into a list and calls actionAfterParse, which marks the resorts already
 * present in the intent's tour criteria, splits the list into popular and other resorts and binds
 * one adapter to each. The click handlers share mSelectedResorts; once it empties, or the "all"
 * row is tapped, setResult stores the full list in DataManager, returns the selection with
 * RESULT_OK and finishes the activity.
 */
package ru.zalrorio.app.modules.genlid.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.factorys.ProgressDialogBuilder;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.interfaces.IRequestDone;
import ru.zalrorio.app.managers.DataManager;
import ru.zalrorio.app.managers.ParseManager;
import ru.zalrorio.app.managers.RequestManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.genlid.adapters.GenlidResortsAdapter;

public class GenlidChoiseResortFragment extends Fragment implements IRequestDone {

    private View mRootView;
    private ListView mLvPopular;
    private ListView mLvOther;
    private GenlidResortsAdapter mPopularAdapter;
    private GenlidResortsAdapter mOtherAdapter;
    /**
     * Parsed server list; initData and setSelected cast every element to Resort.
     */
    private ArrayList<BaseObject> mResorts;
    /**
     * Popular part of mResorts; a click position in mLvPopular indexes this list directly, and the
     * same holds for mOtherList with mLvOther.
     */
    private ArrayList<Resort> mPopularList;
    private ArrayList<Resort> mOtherList;
    private RelativeLayout mRlAllResorts;
    private ImageView mIvCheck;
    private TextView mTvAll;
    /**
     * Set to false as soon as any resort is selected; the shown code never reads it.
     */
    private boolean isAll = true;
    /**
     * Resorts that are picked, either preselected from the intent or tapped by the user; an empty
     * list goes with the "all" checkbox shown checked.
     */
    private ArrayList<Resort> mSelectedResorts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_select_resort_genlid, container, false);
        mRootView.setBackgroundColor(Color.WHITE);

        // Created before getResorts so the parse callback and the click handlers always find a
        // list to add to.
        mSelectedResorts = new ArrayList<>();

        initViews();
        getResorts();
        setListeners();

        Tracker t = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
        t.send(new HitBuilders.EventBuilder()
                .setCategory("GenLead")
                .setAction("resort click")
                .setLabel("long form step 3.2")
                .build());

        // The "all" box starts checked; actionAfterParse unchecks it if the incoming criteria
        // preselected any resort.
        mIvCheck.setBackgroundResource(R.drawable.checkbox_checked);

        return mRootView;
    }

    @Override
    public void actionAfterResponse(String response, String requestId) {
        // Closes the loading dialog shown by getResorts, then ParseManager reports back through
        // one of the actionAfterParse overloads.
        ProgressDialogBuilder.dismiss();
        ParseManager.parse(this, response, requestId);
    }

    /**
     * Single-object callback left empty, because the resort request is handled through the list
     * overload.
     */
    @Override
    public void actionAfterParse(BaseObject obj, String requestId) {

    }

    @Override
    public void actionAfterParse(ArrayList<BaseObject> list, String requestId) {
        if (ProgressDialogBuilder.isShow()) {
            ProgressDialogBuilder.dismiss();
        }
        mResorts = list;
        // Must run before initData so the adapters are built from Resort objects that already
        // carry their selected flag.
        setSelected();
        if (getActivity() != null) {

        }

        // Example: if the criteria hold two ids that both appear in the server list, two entries
        // are added and the "all" box is unchecked.
        if (mSelectedResorts.size() > 0) {
            mIvCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
            isAll = false;
        }

        initData();
    }

    @Override
    public void actionOnFail(int code, String requestId) {
        // Any failure of the resort request closes the dialog and shows a server error that also
        // finishes the activity.
        ProgressDialogBuilder.dismiss();
        UIManager.showServerErrorWithFinish(getActivity());
    }

    private void initViews() {
        mLvPopular = (ListView) mRootView.findViewById(R.id.lv_popular);
        mLvOther = (ListView) mRootView.findViewById(R.id.lv_other);
        mRlAllResorts = (RelativeLayout) mRootView.findViewById(R.id.rl_all_resorts);
        mIvCheck = (ImageView) mRootView.findViewById(R.id.iv_check);
        mTvAll = (TextView) mRootView.findViewById(R.id.tv_all_resorts);

        mTvAll.setTextColor(0xff1f2426);


        // Applies the light typeface to all text first; the "all resorts" label is then overridden
        // to medium, so this order matters.
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_LIGHT);
        ((TextView) mRootView.findViewById(R.id.tv_all_resorts)).setTypeface(UIManager.ROBOTO_MEDIUM);

        ((TextView) mRootView.findViewById(R.id.tv_popular_title)).setTextColor(0xff262b2d);
        ((TextView) mRootView.findViewById(R.id.tv_other_title)).setTextColor(0xff262b2d);

        ((TextView) mRootView.findViewById(R.id.tv_popular_title)).setTypeface(UIManager.ROBOTO_LIGHT);
        ((TextView) mRootView.findViewById(R.id.tv_other_title)).setTypeface(UIManager.ROBOTO_LIGHT);

    }

    private void initData() {
        mPopularList = new ArrayList<>();
        mOtherList = new ArrayList<>();
        // Each resort goes to exactly one list according to isPopular, and server order is kept
        // within each list.
        for (int i = 0; i < mResorts.size(); i++) {
            Resort resort = (Resort) mResorts.get(i);
            if (resort.isPopular()) {
                mPopularList.add(resort);
            } else {
                mOtherList.add(resort);
            }

        }
        initAdapters();
    }

    private void getResorts() {
        if (UIManager.isInternetConnected(getActivity())) {

            // Without a Country parcelable there is no id to query, so the activity closes with
            // RESULT_CANCELED and no request is sent.
            if (getActivity().getIntent() == null
                    || getActivity().getIntent().getExtras() == null
                    || getActivity().getIntent().getExtras().getParcelable(Constants.COUNTRY) == null) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                return;
            }

            String url = Urls.GET_RESORTS + "key=YOUR_API_KEY&country="
                    + ((Country) getActivity().getIntent().getExtras().getParcelable(Constants.COUNTRY)).getId();
            // RequestManager reports back to this fragment through IRequestDone; the progress
            // dialog is created and shown right after the request starts.
            RequestManager.get(getActivity(), this, url, false);
            ProgressDialogBuilder.create();
            ProgressDialogBuilder.show(getActivity());
        } else {
            // When offline no request is made, so no parse callback runs and the lists stay empty.
            UIManager.showInternetError(getActivity(), true);
        }
    }


    private void initAdapters() {
        mPopularAdapter = new GenlidResortsAdapter(getActivity(), mPopularList);
        mOtherAdapter = new GenlidResortsAdapter(getActivity(), mOtherList);
        mLvPopular.setAdapter(mPopularAdapter);
        mLvOther.setAdapter(mOtherAdapter);
        // Both list heights are recomputed from their rows, so these calls must follow setAdapter.
        UIManager.setListViewHeightBasedOnChildren(getActivity(), mLvPopular, 50);
        UIManager.setListViewHeightBasedOnChildren(getActivity(), mLvOther, 50);
    }

    private void setListeners() {
        mLvPopular.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping toggles the resort. Deselecting removes it by object, and if that
                // empties the selection, setAll finishes at once; for example, tapping the only
                // selected resort again returns RESULT_OK with an empty list. Selecting adds it
                // and unchecks the "all" box.
                if (mPopularList.get(i).isSelected()) {
                    mPopularList.get(i).setIsSelected(false);
                    mSelectedResorts.remove(mPopularList.get(i));
                    if (mSelectedResorts.size() == 0) {
                        setAll();
                    }
                } else {
                    mPopularList.get(i).setIsSelected(true);
                    mSelectedResorts.add(mPopularList.get(i));
                    mIvCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
                    isAll = false;
                }
                mPopularAdapter.notifyDataSetChanged();
            }
        });

        mLvOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same toggle rules as the popular list, applied to mOtherList and its adapter.
                if (mOtherList.get(i).isSelected()) {
                    mOtherList.get(i).setIsSelected(false);
                    mSelectedResorts.remove(mOtherList.get(i));
                    if (mSelectedResorts.size() == 0) {
                        setAll();
                    }
                } else {
                    mOtherList.get(i).setIsSelected(true);
                    mSelectedResorts.add(mOtherList.get(i));
                    mIvCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
                    isAll = false;
                }
                mOtherAdapter.notifyDataSetChanged();
            }
        });

        // Tapping the "all" row clears the selection and closes the screen through setAll.
        mRlAllResorts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAll();
            }
        });
    }

    private void setAll() {
        mIvCheck.setBackgroundResource(R.drawable.checkbox_checked);
        // Removing the list from itself empties it, so the result carries an empty selection.
        mSelectedResorts.removeAll(mSelectedResorts);

        setResult();
    }

    /**
     * Finishes the activity, so it must be the last step of any handler that calls it.
     */
    public void setResult() {
        Tracker t = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
        t.send(new HitBuilders.EventBuilder()
                .setCategory("GenLead")
                .setAction("resort next")
                .setLabel("long form step 3.3")
                .build());


        Intent result = new Intent();
        // The full parsed list goes to DataManager, while only the selected resorts travel in the
        // result intent.
        DataManager.getInstance(getActivity()).setResorts(mResorts);
        result.putExtra(Constants.RESORTS, mSelectedResorts);
        getActivity().setResult(Activity.RESULT_OK, result);
        // Called before finish so the custom transition is used when the activity closes.
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        getActivity().finish();
    }

    private void setSelected() {
        // Preselection is optional: a missing activity, intent, extras, "TOUR_CRITERIA" parcelable
        // or resort list leaves nothing selected.
        if (getActivity() == null
                || getActivity().getIntent() == null
                || getActivity().getIntent().getExtras() == null
                || getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA") == null
                || ((TourCriteria) getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA")).getResorts() == null) {
            return;
        }

        ArrayList<Resort> resorts = ((TourCriteria) getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA"))
                .getResorts();
        // Matches by equal getId, and break stops at the first hit, so each server resort is added
        // at most once. Example: with server ids 1, 2, 3 and criteria ids 3, 1, resorts 1 and 3
        // are selected and added in server order.
        for (int i = 0; i < mResorts.size(); i++) {
            for (int j = 0; j < resorts.size(); j++) {
                if (((Resort) mResorts.get(i)).getId() == resorts.get(j).getId()) {
                    ((Resort) mResorts.get(i)).setIsSelected(true);
                    mSelectedResorts.add(((Resort) mResorts.get(i)));
                    break;
                }
            }
        }
    }
}
