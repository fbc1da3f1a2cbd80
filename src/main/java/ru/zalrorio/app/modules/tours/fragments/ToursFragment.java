/*
 * Shows offers for the hotel from the activity intent in two tabs, each a ListView. A click on a
 * row in either list opens TourDetailsActivityNew with the hotel, that row's item and the
 * TOUR_CRITERIA criteria. After inflating, initViews must run before setListeners and
 * initAdapters, because both use the views it finds. The tab strip is hidden when the hotel has no
 * numbers, leaving only the first tab. The first switch to the second tab asks the host
 * ToursActivity to show its snack, at most once per fragment instance.
 */
package ru.zalrorio.app.modules.tours.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.activities.TourDetailsActivityNew;
import ru.zalrorio.app.modules.tours.activities.ToursActivity;
import ru.zalrorio.app.modules.tours.adapters.ToursInHotelNewAdapter;

public class ToursFragment extends Fragment {

    private View mRootView;
    private LinearLayout mLlTabs, mLlTabTours, mLlTabNumbers;
    private TextView mTvTours, mTvNumbers;
    private View mTours, mNumbers, mEmpty;
    private ListView mLvTours, mLvNumbers;
    private Hotel mHotel;
    private TourCriteria mCriteria;
    /**
     * Once-only flag for the snack shown on the first visit to the numbers tab.
     */
    private boolean isSnackShow = false;
    private ToursInHotelNewAdapter mTourAdapter, mRoomsAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mRootView = inflater.inflate(R.layout.fragment_tours, container, false);
        mHotel = getActivity().getIntent().getExtras().getParcelable(Constants.HOTEL);
        // The criteria are not used here; they are only passed on to the details screen.
        mCriteria = getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
        initViews();
        setListeners();
        initAdapters();

        setToursScreen();

        // Applies ROBOTO_MEDIUM starting from the root layout; it runs after the tab colors are
        // set, so it only changes fonts.
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);

        return mRootView;
    }

    private void initViews() {
        mLlTabs = (LinearLayout) mRootView.findViewById(R.id.ll_tabs);
        mLlTabTours = (LinearLayout) mRootView.findViewById(R.id.ll_tab_tours);
        mTvTours = (TextView) mRootView.findViewById(R.id.tv_tab_tours);
        mTours = mRootView.findViewById(R.id.tours);
        mLlTabNumbers = (LinearLayout) mRootView.findViewById(R.id.ll_tab_hotels);
        mTvNumbers = (TextView) mRootView.findViewById(R.id.tv_tab_hotels);
        mNumbers = mRootView.findViewById(R.id.hotels);
        mLvTours = (ListView) mRootView.findViewById(R.id.lv_tours);
        mLvNumbers = (ListView) mRootView.findViewById(R.id.lv_hotels);
        mEmpty = mRootView.findViewById(R.id.rl_empty);
    }

    private void setToursScreen() {
        mTvTours.setTextColor(0xFF059BCE);
        mTvNumbers.setTextColor(0x991D1D26);
        mTours.setVisibility(View.VISIBLE);
        mNumbers.setVisibility(View.GONE);
        mLvNumbers.setVisibility(View.GONE);
        mLvTours.setVisibility(View.VISIBLE);
        // The empty view here depends only on the hotel's tours list being null or empty.
        if (mHotel.getTours() == null || mHotel.getTours().size() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.GONE);
        }
    }

    private void setNumbersScreen() {
        mTvNumbers.setTextColor(0xFF059BCE);
        mTvTours.setTextColor(0x991D1D26);
        mNumbers.setVisibility(View.VISIBLE);
        mTours.setVisibility(View.GONE);
        mLvTours.setVisibility(View.GONE);
        mLvNumbers.setVisibility(View.VISIBLE);
        // The numbers tab always hides the shared empty view.
        mEmpty.setVisibility(View.GONE);

        if (!isSnackShow) {
            ((ToursActivity) getActivity()).showSnack();
            isSnackShow = true;
        }
    }

    private void setListeners() {
        mLlTabNumbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNumbersScreen();
            }
        });

        mLlTabTours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setToursScreen();
            }
        });

        mLvTours.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TourDetailsActivityNew.class);
                intent.putExtra(Constants.HOTEL, mHotel);
                // The clicked position indexes straight into the hotel's tours list, whose
                // elements must be Parcelable to go into the intent.
                intent.putExtra("TOUR", (Parcelable) mHotel.getTours().get(position));
                intent.putExtra("TOUR_CRITERIA", mCriteria);
                startActivity(intent);
            }
        });

        mLvNumbers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TourDetailsActivityNew.class);
                intent.putExtra(Constants.HOTEL, mHotel);
                // Same as the tours list, but the position indexes the hotel's numbers list.
                intent.putExtra("TOUR", (Parcelable) mHotel.getNumbers().get(position));
                intent.putExtra("TOUR_CRITERIA", mCriteria);
                startActivity(intent);
            }
        });
    }

    private void initAdapters() {
        mTourAdapter = new ToursInHotelNewAdapter(getActivity(), mHotel.getNumbers());
        mLvTours.setAdapter(mTourAdapter);
        // When there are no numbers, mRoomsAdapter stays null and the tab strip is hidden, so the
        // numbers tab can't be reached.
        if (mHotel.getNumbers() != null && mHotel.getNumbers().size() > 0) {
            mRoomsAdapter = new ToursInHotelNewAdapter(getActivity(), mHotel.getNumbers());
            mLvNumbers.setAdapter(mRoomsAdapter);
            mLlTabs.setVisibility(View.VISIBLE);
        } else {
            mLlTabs.setVisibility(View.GONE);
        }
    }
}
