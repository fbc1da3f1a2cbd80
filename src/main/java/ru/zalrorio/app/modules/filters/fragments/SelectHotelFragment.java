/*
 * Lets the user type a hotel name, searches hotels within the country and resorts of the tour
 * criteria passed in by the host activity, and lists the matches. The host feeds text through
 * setTerm, then search or mRunnable sends a GET whose query comes from getCriteriaString.
 * actionAfterResponse drops responses whose URL lacks the current term, and ParseManager calls
 * back into actionAfterParse, where the hotels become a fresh adapter. Tapping a hotel opens its
 * tour search with request code 0, and a successful result there finishes the host with RESULT_OK.
 * mTerm and mCriteria are shared by request building, response filtering and the click handler.
 */
package ru.zalrorio.app.modules.filters.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.net.URLEncoder;
import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.interfaces.IRequestDone;
import ru.zalrorio.app.managers.ParseManager;
import ru.zalrorio.app.managers.RequestManager;
import ru.zalrorio.app.modules.filters.activities.SelectHotelActivity;
import ru.zalrorio.app.modules.filters.adapters.HotelsAdapter;
import ru.zalrorio.app.modules.tours.activities.HotelSearchToureActivity;

public class SelectHotelFragment extends BaseFilterFragment implements IRequestDone {

    private View mRootView;
    private ListView mLvHotels;
    private HotelsAdapter mAdapter;
    private TextView mTvSearch;

    /**
     * Current search text; it must be set through setTerm before any request, since both the query
     * and the response filter encode it.
     */
    private String mTerm;
    /**
     * Hotels from the latest parsed response; list positions index straight into it, so it must
     * stay in step with the adapter.
     */
    private ArrayList<Hotel> mSearchHotels;
    private TourCriteria mCriteria;

    /**
     * Sends the same request as search but with false as the last argument; it is only built in
     * onCreateView and left for other code to run.
     */
    public Runnable mRunnable;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_filter_select_hotel, container, false);

        initViews();
        setListeners();
        // Must run before any search, because getCriteriaString dereferences mCriteria and its
        // country.
        getCriteria();

        Tracker tracker = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
        tracker.setScreenName("HotelName");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        mRunnable = new Runnable() {
            @Override
            public void run() {
                RequestManager.get(getActivity(), SelectHotelFragment.this, Urls.SEARCH_HOTEL + getCriteriaString(), false);

            }
        };

        return mRootView;
    }

    /**
     * Hands the criteria read at creation back under TOUR_CRITERIA, unchanged by this class, and
     * closes the host activity with the custom transition.
     */
    @Override
    public void setResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("TOUR_CRITERIA", (mCriteria));
        getActivity().setResult(getActivity().RESULT_OK, returnIntent);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        getActivity().finish();
    }

    //--- Interfaces interaction -----------------------------------------------------------------------------------------------------------------------------

    // Search Hotels result
    @Override
    public void actionAfterResponse(String response, String url) {
        // Ignore responses that belong to another search term
        if (url.toLowerCase().contains(URLEncoder.encode(mTerm).toLowerCase()))
            ParseManager.parse(this, response, url);
    }

    @Override
    public void actionAfterParse(BaseObject object, String url) {

    }

    @Override
    public void actionAfterParse(ArrayList<BaseObject> objects, String url) {

        // The same list object is reused and emptied in place (removeAll of itself clears it)
        // before the new results are copied in.
        if(mSearchHotels == null)
            mSearchHotels = new ArrayList<Hotel>();
        else
            mSearchHotels.removeAll(mSearchHotels);

        // Every parsed object is cast to Hotel, so the parser must return only hotels for this
        // URL.
        for(int i = 0; i < objects.size(); i++)
            mSearchHotels.add((Hotel) objects.get(i));

        // A new adapter is built for each result rather than notifying the old one.
        initAdapter();

    }

    /**
     * Failed requests change nothing; the previous results stay on screen.
     */
    @Override
    public void actionOnFail(int errorCode, String errorMessage) {

    }

    //--- Methods from parent --------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case 0 :
                // Only request code 0 from the hotel tour screen is handled; on RESULT_OK the host
                // closes with RESULT_OK but no data intent, unlike setResult.
                if(resultCode == getActivity().RESULT_OK){
                    getActivity().setResult(getActivity().RESULT_OK);
                    getActivity().finish();
                }
                break;
        }
    }

    //--- Init and set listeners -----------------------------------------------------------------------------------------------------------------------------------

    private void initViews(){
        mLvHotels = (ListView) mRootView.findViewById(R.id.lv_hotels);
        mTvSearch = (TextView) mRootView.findViewById(R.id.tv_search);

    }

    private void setListeners(){
        mLvHotels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent hotelTours = new Intent(getActivity(), HotelSearchToureActivity.class);

                // Position i indexes mSearchHotels directly, which holds because the adapter is
                // built from that same list.
                hotelTours.putExtra(Constants.HOTEL, mSearchHotels.get(i));
                hotelTours.putExtra("TOUR_CRITERIA", mCriteria);
                hotelTours.putExtra("ACTIVITY_TITLE", getString(R.string.select_tour));

                // Request code 0 matches onActivityResult; the host is then cast to
                // SelectHotelActivity, so this fragment works only inside that activity.
                startActivityForResult(hotelTours, 0);
                ((SelectHotelActivity) getActivity()).setHotelName(mSearchHotels.get(i).getName());
            }
        });

        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
    }

    //--- Functional methods ---------------------------------------------------------------------------------------------------------------------------------------

    private void getCriteria(){
        mCriteria = getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
    }

    public void initAdapter(){
        mAdapter = new HotelsAdapter(getActivity(), mSearchHotels);
        mLvHotels.setAdapter(mAdapter);
    }

    public void setTerm(String term){
        mTerm = term;
        // Search is enabled only for three or more characters: "ab" disables it, "abc" enables it.
        // The term is stored even when it is too short.
        if(term.length()>2)
            mTvSearch.setEnabled(true);
        else
            mTvSearch.setEnabled(false);
    }

    public void search(){
        RequestManager.get(getActivity(), this, Urls.SEARCH_HOTEL + getCriteriaString(), true);
    }

    //--- Get criteria string ----------------------------------------------------------------------------------------------------------------------------------------

    private String getCriteriaString(){
        // Example: country 5, resorts 7 and 9, term "sea" give
        // "country=5&resort[]=7&resort[]=9&term=sea", appended to Urls.SEARCH_HOTEL. Resorts are
        // optional; the country is not.
        String criteria = "";

        // country
        criteria += "country=" + mCriteria.getCountry().getId();

        // resort
        if(mCriteria.getResorts() != null) {
            for(int i = 0; i < mCriteria.getResorts().size(); i++)
                criteria += "&resort[]=" + mCriteria.getResorts().get(i).getId();
        }

        // actionAfterResponse matches on this same encoding, lowercased, so a response is kept
        // only if its URL holds this exact encoded term.
        criteria += "&term=" + URLEncoder.encode(mTerm);

        return criteria;
    }


}
