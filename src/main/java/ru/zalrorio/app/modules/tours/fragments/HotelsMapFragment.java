/*
 * Shows the hotels that match the tour criteria from the activity intent as markers on a map,
 * paired with a ViewPager that holds one info page per hotel. Once the map is ready, marker taps
 * and page swipes both set mSelectedOfficePosition and call selectHotel. selectHotel keeps the
 * pager page, the highlighted marker and the camera in step. The fragment also sends one analytics
 * screen view whose name encodes the search criteria.
 */
package ru.zalrorio.app.modules.tours.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

public class HotelsMapFragment extends Fragment {

    private SupportMapFragment mMapFragment;
    private GoogleMap mMap;
    private View mRootView;

    private ViewPager mVpHotelInfo;

    /**
     * Filled once, on the first selectHotel call; later calls look markers up here by hotel
     * position.
     */
    private ArrayList<Marker> mMarkers;
    private Marker mCurrentMarker;

    private Hotel mSelectHotel;
    /**
     * Index into mHotels of the selected hotel. It starts at 0, so the first hotel is selected
     * when the map opens.
     */
    private int mSelectedOfficePosition = 0;

    private ArrayList<Hotel> mHotels;

    private TourCriteria mCriteria;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mRootView = inflater.inflate(R.layout.fragment_hotels_map, container, false);

        mMarkers = new ArrayList<Marker>();

        if (mMapFragment == null) {
            mMapFragment = SupportMapFragment.newInstance();
            getFragmentManager().beginTransaction().replace(R.id.map, mMapFragment).commit();
        }

        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity().getApplicationContext());
        if (status == ConnectionResult.SUCCESS) {
            // The callback uses mHotels and mVpHotelInfo, which are set below, so it relies on
            // running after this method has returned.
            mMapFragment.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    setListeners();
                    setAdapter();
                    selectHotel(true);
                }
            });

            mCriteria = getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
            mHotels = UIManager.getHotelsWithFilter(mCriteria, getActivity());

            initViews();
        } else {
            GooglePlayServicesUtil.getErrorDialog(status, getActivity(), status).show();
        }

        //analytics
        Date date = new Date();
        // thre stays empty and date stays the current time unless the criteria carry both ends of
        // the check-in range.
        String thre = "";

        if(mCriteria != null) {
            if(mCriteria.getCheckinDateRangeFrom() != null && mCriteria.getCheckinDateRangeTo() != null) {
                // A real range is reported as the date three days after its start, tagged
                // "_3days=TRUE_". A single check-in date is reported as is, tagged
                // "_3days=FALSE_".
                if(mCriteria.getCheckinDateRangeFrom().getTime() != mCriteria.getCheckinDateRangeTo().getTime()){
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(mCriteria.getCheckinDateRangeFrom().getTime());
                    c.add(Calendar.DAY_OF_MONTH, 3);
                    date.setTime(c.getTimeInMillis());
                    thre = "_3days=TRUE_";
                } else {
                    date = mCriteria.getCheckinDateRangeFrom();
                    thre = "_3days=FALSE_";
                }
            }
        }

        String screen;
        int fragment = getActivity().getIntent().getExtras().getInt("CURRENT_FRAGMENT");
        // A CURRENT_FRAGMENT value of 1 labels the screen "all". Any other value, including a
        // missing extra read as 0, labels it "hot".
        if(fragment!=1) {
            screen = "hot";
        }
        else {
            screen = "all";
        }

        ZalrorioApplication application = (ZalrorioApplication) getActivity().getApplication();
        Tracker t = application.getTracker();
        String counryName="Default";
        if(mCriteria != null && mCriteria.getCountry() != null) {
            counryName = mCriteria.getCountry().getName();
        }
        // Nothing is sent without criteria. Example name for criteria with no country, a date
        // range, 7 to 10 nights and two adults:
        // "hot_mapView_Default_dateFrom=<dd.MM>_3days=TRUE_nights=7-10_adult=2_children=0_infants=0".
        if(t!=null&&mCriteria!=null) {
            t.setScreenName(screen+"_mapView_"+counryName+"_dateFrom="+(new SimpleDateFormat("dd.MM").format(date))+thre+"nights="+mCriteria.getNightRangeFrom()+"-"+mCriteria.getNightRangeTo()+"_adult="+mCriteria.getAdultCount()+"_children="+mCriteria.getKidsCount()+"_infants="+mCriteria.getInfantsCount());
            t.send(new HitBuilders.ScreenViewBuilder().build());
        }

        return mRootView;
    }

    private void initViews() {
        mVpHotelInfo = (ViewPager) mRootView.findViewById(R.id.vp_hotel_info);
    }

    private void setListeners() {
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker m) {
                mSelectedOfficePosition = getHotelByMarker(m);
                selectHotel(false);
                // Returning true consumes the tap, so the map's default marker behaviour is
                // skipped and selectHotel moves the camera instead.
                return true;
            }
        });
    }

    private void setAdapter() {

        getActivity().getIntent().getExtras().getInt("FRAGMENT_TYPE");
        getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");

        // Each page is a PagerHotelInfoFragment for the hotel at that index, created with the
        // criteria and FRAGMENT_TYPE from the activity intent.
        FragmentPagerAdapter apdater = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return mHotels.size();
            }

            @Override
            public Fragment getItem(int i) {
                return PagerHotelInfoFragment.newInstance(mHotels.get(i), (TourCriteria) getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA"), getActivity().getIntent().getExtras().getInt("FRAGMENT_TYPE"));
            }
        };

        mVpHotelInfo.setAdapter(apdater);
        mVpHotelInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager drives the same selection path as tapping a marker. After a
                // marker tap, setCurrentItem in selectHotel fires this listener again with the
                // same position. The repeat resets and re-highlights the same marker and recentres
                // on the same point, so the result does not change.
                mSelectedOfficePosition = position;
                selectHotel(false);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    private void selectHotel(boolean first) {

        // Does nothing when the list is empty or the position is past its end.
        if (mHotels.size() > mSelectedOfficePosition) {
            mVpHotelInfo.setCurrentItem(mSelectedOfficePosition);
            mSelectHotel = mHotels.get(mSelectedOfficePosition);

            if (first) {
                // First call only: adds a marker for each hotel that has both coordinates, and
                // gives the selected hotel, matched by id, the highlighted icon.
                for (int i = 0; i < mHotels.size(); i++) {
                    Hotel hotel = mHotels.get(i);
                    MarkerOptions markerOption = new MarkerOptions();
                    if (markerOption != null && hotel.getLat() != null && hotel.getLon() != null) {
                        markerOption.position(new LatLng(hotel.getLat(), hotel.getLon()));

                        if (mSelectHotel.getId() == hotel.getId()) {
                            markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_point_selected));
                        } else {
                            markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_point));
                        }

                        // The marker for the hotel at index 0 becomes mCurrentMarker, matching the
                        // initial selection at position 0.
                        if (i == 0) {
                            mMarkers.add(mMap.addMarker(markerOption));
                            mCurrentMarker = mMarkers.get(mMarkers.size() - 1);
                        } else {
                            mMarkers.add(mMap.addMarker(markerOption));
                        }
                    }
                }
            } else {
                // Later calls only swap icons: the old selected marker is reset, and the marker at
                // the new position is highlighted and remembered.
                mCurrentMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_point));
                mMarkers.get(mSelectedOfficePosition).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_point_selected));
                mCurrentMarker = mMarkers.get(mSelectedOfficePosition);
            }

            // The first call zooms to level 12; later calls keep the user's zoom and only
            // recentre.
            if (first) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mSelectHotel.getLat(), mSelectHotel.getLon()), 12.0f));
            } else {
                mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(mSelectHotel.getLat(), mSelectHotel.getLon())));
            }
        }
    }

    /**
     * Finds the first hotel whose coordinates lie within 0.00001 degrees of the marker on both
     * axes. For example, a marker at latitude 55.750004 matches a hotel at 55.75, a difference of
     * 0.000004. Hotels without coordinates are skipped, and 0 is returned when none matches.
     */
    private int getHotelByMarker(Marker marker) {
        for (int i = 0; i < mHotels.size(); i++) {
            Hotel h = mHotels.get(i);
            if (h.getLat() != null && h.getLon() != null && Math.abs(marker.getPosition().latitude - h.getLat()) < 0.00001 && Math.abs(marker.getPosition().longitude - h.getLon()) < 0.00001)
                return i;
        }
        return 0;
    }
}
