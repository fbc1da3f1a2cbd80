/*
 * Lets the user choose resorts in one country and returns the choice to the calling activity.
 * onCreateView requests the country's resorts, and the response reaches actionAfterResponse, which
 * passes it to ParseManager. The parsed list arrives in the list form of actionAfterParse, which
 * marks resorts already chosen in the intent's TOUR_CRITERIA, splits them into popular and other
 * lists and attaches an adapter to each. Item taps keep each Resort's selected flag and
 * mSelectedResorts in step, while isAll and the check icon mark the state with nothing chosen,
 * which setAll restores. The select row returns the chosen resorts and stores the full list in
 * DataManager.
 */
package ru.zalrorio.app.modules.search.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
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
import ru.zalrorio.app.modules.search.activities.SelectResortActivity;
import ru.zalrorio.app.modules.search.adapters.ResortsAdapter;

public class SelectResortFragment extends Fragment implements IRequestDone{

    private View mRootView;

    private ListView mLvPopular;
    private ListView mLvOther;
    private RelativeLayout mRlAllResorts;
    private RelativeLayout mRlSelect;
    private TextView mTvSelect;
    private ImageView mIvCheck;

    /**
     * Full parsed list; mPopularList and mOtherList hold the same Resort objects, so a flag set
     * through either shows here too and in what setResult stores.
     */
    private ArrayList<BaseObject> mResorts;
    private ArrayList<Resort> mPopularList;
    private ArrayList<Resort> mOtherList;
    /**
     * Resorts chosen so far; kept empty whenever isAll is true, since removing the last one calls
     * setAll and every add clears isAll.
     */
    private ArrayList<Resort> mSelectedResorts;

    /**
     * Starts true, so the all-resorts row ignores taps until some resort is chosen.
     */
    private boolean isAll = true;

    private ResortsAdapter mPopularAdapter;
    private ResortsAdapter mOtherAdapter;

    //************************************************************ Override metods *********************************************************************************************


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mRootView = inflater.inflate(R.layout.fragment_select_resort, container, false);
        mSelectedResorts = new ArrayList<>();

        initViews();
        getResorts();
        setListeners();

        return mRootView;
    }

    //************************************************************ Implemets response metods *********************************************************************************************

    @Override
    public void actionAfterResponse(String response, String tag) {
        // The progress dialog from getResorts is closed first, then parsing is handed to
        // ParseManager with this fragment as the receiver and the same tag.
        ProgressDialogBuilder.dismiss();
        ParseManager.parse(this, response, tag);
    }

    @Override
    public void actionAfterParse(BaseObject object, String tag) {

    }

    @Override
    public void actionAfterParse(ArrayList<BaseObject> listObject, String tag) {
        // Guarded dismiss, since actionAfterResponse has normally closed the dialog already.
        if(ProgressDialogBuilder.isShow()) {
            ProgressDialogBuilder.dismiss();
        }

        // setSelected must run after the list is stored and before initData, so the popular and
        // other lists are built from already flagged resorts and the adapters draw them selected.
        // With parsed ids 5, 7 and 9 and criteria holding 7, one resort is selected, the title
        // reads 1 and the check shows check_off.
        mResorts = listObject;
        setSelected();

        // Default title first; the selection count replaces it below when the criteria preselected
        // anything.
        if(getActivity() != null) {
            ((SelectResortActivity) getActivity()).setActionBarTitle("Выбор курорта");
        }

        if(mSelectedResorts.size() > 0){
            ((SelectResortActivity) getActivity()).setActionBarTitle(mSelectedResorts.size() + "");
            mIvCheck.setBackgroundResource(R.drawable.check_off);
            isAll = false;
        }

        initData();
    }

    @Override
    public void actionOnFail(int errorCode, String errorMessage) {
        ProgressDialogBuilder.dismiss();
        UIManager.showServerErrorWithFinish(getActivity());
    }

    //************************************************************ Privates metods *********************************************************************************************

    private void initViews(){
        mLvPopular = (ListView) mRootView.findViewById(R.id.lv_popular);
        mLvOther = (ListView) mRootView.findViewById(R.id.lv_other);
        mRlAllResorts = (RelativeLayout) mRootView.findViewById(R.id.rl_all_resorts);
        mIvCheck = (ImageView) mRootView.findViewById(R.id.iv_check);

        // Light font goes on the whole tree; the two labels set below become medium only because
        // they are set after this call.
        UIManager.setTypaface((ViewGroup)mRootView, UIManager.ROBOTO_LIGHT);

        mRlSelect = (RelativeLayout) mRootView.findViewById(R.id.rl_select);
        mTvSelect = (TextView) mRootView.findViewById(R.id.tv_select);
        TextView tvAllResorts = (TextView) mRootView.findViewById(R.id.tv_all_resorts);
        tvAllResorts.setTypeface(UIManager.ROBOTO_MEDIUM);

        mTvSelect.setTypeface(UIManager.ROBOTO_MEDIUM);
    }

    /**
     * Splits mResorts by isPopular, keeping the parsed order within each list; each element is
     * cast to Resort.
     */
    private void initData(){
        mPopularList = new ArrayList<Resort>();
        mOtherList = new ArrayList<Resort>();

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

    private void getResorts(){
        if (UIManager.isInternetConnected(getActivity())) {
            // The URL is Urls.GET_RESORTS followed by the key parameter and the id of the Country
            // the caller put in the intent under Constants.COUNTRY.
            String url = Urls.GET_RESORTS + "key=YOUR_API_KEY&country=" + ((Country)getActivity().getIntent().getExtras().getParcelable(Constants.COUNTRY)).getId();

            RequestManager.get(getActivity(), this, url, false);

            // Dialog shown after the request is issued; actionAfterResponse or actionOnFail
            // dismisses it.
            ProgressDialogBuilder.create();
            ProgressDialogBuilder.show(getActivity());

        } else {
            UIManager.showInternetError(getActivity(), true);
        }
    }

    private void initAdapters() {
        mPopularAdapter = new ResortsAdapter(getActivity(), mPopularList);
        mOtherAdapter = new ResortsAdapter(getActivity(), mOtherList);

        mLvPopular.setAdapter(mPopularAdapter);
        mLvOther.setAdapter(mOtherAdapter);

        // Heights are set from each list's rows after the adapters are attached, since the rows
        // come from the adapters.
        UIManager.setListViewHeightBasedOnChildren(getActivity(), mLvPopular, 50);
        UIManager.setListViewHeightBasedOnChildren(getActivity(), mLvOther, 50);
    }


    private void setListeners(){
        mLvPopular.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping toggles the resort: a deselect removes it and, if that empties the
                // selection, setAll returns to the all state; a select adds it, shows the count in
                // the title and clears the all check. notifyDataSetChanged redraws the row with
                // its new flag.
                if (mPopularList.get(position).isSelected()) {
                    mPopularList.get(position).setIsSelected(false);
                    mSelectedResorts.remove(mPopularList.get(position));

                    ((SelectResortActivity) getActivity()).setActionBarTitle(mSelectedResorts.size() + "");
                    if(mSelectedResorts.size() == 0){
                      setAll();
                    }

                } else {
                    mPopularList.get(position).setIsSelected(true);
                    mSelectedResorts.add(mPopularList.get(position));

                    ((SelectResortActivity) getActivity()).setActionBarTitle(mSelectedResorts.size() + "");
                    mIvCheck.setBackgroundResource(R.drawable.check_off);
                    isAll = false;
                }

                mPopularAdapter.notifyDataSetChanged();
            }
        });


        mLvOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same toggle as the popular list, applied to mOtherList and its adapter.
                if (mOtherList.get(position).isSelected()) {
                    mOtherList.get(position).setIsSelected(false);
                    mSelectedResorts.remove(mOtherList.get(position));

                    ((SelectResortActivity) getActivity()).setActionBarTitle(mSelectedResorts.size() + "");
                    if(mSelectedResorts.size() == 0){
                        setAll();
                    }

                } else {
                    mOtherList.get(position).setIsSelected(true);
                    mSelectedResorts.add(mOtherList.get(position));

                    ((SelectResortActivity) getActivity()).setActionBarTitle(mSelectedResorts.size() + "");
                    mIvCheck.setBackgroundResource(R.drawable.check_off);
                    isAll = false;
                }

                mOtherAdapter.notifyDataSetChanged();
            }
        });


        mRlAllResorts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already in the all state there is nothing to clear.
                if(!isAll) {
                    setAll();
                }
            }
        });

        mRlSelect.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                setResult();
            }
        });
    }

    /**
     * Clears the flags in both lists, redraws both, restores the default title and check_on, and
     * empties mSelectedResorts so the result carries no resort.
     */
    private void setAll(){
        mIvCheck.setBackgroundResource(R.drawable.check_on);

        ((SelectResortActivity) getActivity()).setActionBarTitle("Выбор курорта");

        for (int i = 0; i < mPopularList.size(); i++) {
            mPopularList.get(i).setIsSelected(false);
        }

        for (int i = 0; i < mOtherList.size(); i++) {
            mOtherList.get(i).setIsSelected(false);
        }

        mPopularAdapter.notifyDataSetChanged();
        mOtherAdapter.notifyDataSetChanged();
        isAll = true;
        mSelectedResorts.removeAll(mSelectedResorts);
    }

    /**
     * An empty list under Constants.RESORTS means the all state; the full list with its selected
     * flags is saved in DataManager before the activity finishes.
     */
    public void setResult(){
        Intent intent = new Intent();

        DataManager.getInstance(getActivity()).setResorts(mResorts);
        intent.putExtra(Constants.RESORTS, mSelectedResorts);

        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void setSelected(){
        // Each step of the chain is null-checked, so preselection is skipped when the activity,
        // intent, extras, TOUR_CRITERIA or its resort list is absent.
        if(getActivity() != null && (getActivity().getIntent() != null) && getActivity().getIntent().getExtras() != null && (getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA")) != null && ((TourCriteria)getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA")).getResorts() != null) {
            ArrayList<Resort> selected = (((TourCriteria) getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA"))).getResorts();

            for (int i = 0; i < mResorts.size(); i++) {
                for (int j = 0; j < selected.size(); j++) {
                    // Matches by id and flags the parsed object itself, since that is the one the
                    // lists and adapters show.
                    if (((Resort) mResorts.get(i)).getId() == selected.get(j).getId()) {
                        ((Resort) mResorts.get(i)).setIsSelected(true);
                        mSelectedResorts.add(((Resort) mResorts.get(i)));
                        // Setting j past the end leaves the inner loop after the first match, so a
                        // resort is added once even if its id repeats in the criteria.
                        j = selected.size();
                    }
                }
            }
        }
    }
}
