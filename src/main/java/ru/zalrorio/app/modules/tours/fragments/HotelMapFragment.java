/*
 * Shows a single hotel on a full map after checking that Google Play services are available. When
 * they are, it inflates the layout, nests a MapFragment and marks the hotel from the activity
 * intent once the map is ready. When they are not, it shows the services error dialog instead.
 */
package ru.zalrorio.app.modules.tours.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.dataclasses.Hotel;

public class HotelMapFragment extends Fragment {
	
	private GoogleMap mMap;
	private Hotel mHotel;
	private View mRootView;
	
	private MapFragment mMapFragment;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
        
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity().getApplicationContext());
		
		if (status == ConnectionResult.SUCCESS) {
			mRootView = inflater.inflate(R.layout.fragment_hotel_map, container, false);
			
			MapsInitializer.initialize(getActivity().getApplicationContext());
			if (mMapFragment == null) {
				mMapFragment = MapFragment.newInstance();
		        getFragmentManager().beginTransaction().replace(R.id.map, mMapFragment).commit();
		    }
			
			// The callback reads mHotel, which is assigned a few lines below, so this relies on
			// the callback running after onCreateView has returned.
			mMapFragment.getMapAsync(new OnMapReadyCallback() {
				
				@Override
				public void onMapReady(GoogleMap googleMap) {
					mMap = googleMap;
					
					MarkerOptions marker = new MarkerOptions().position(new LatLng(mHotel.getLat(), mHotel.getLon()));
					marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_point_selected));
					
					mMap.addMarker(marker);
					mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mHotel.getLat(),  mHotel.getLon()), 15.0f));

				}
			});
			
			mHotel = getActivity().getIntent().getExtras().getParcelable(Constants.HOTEL);
		} else {
			// status also serves as the request code for the dialog's result.
			GooglePlayServicesUtil.getErrorDialog(status, getActivity(), status).show();
		}
		
        // In the error branch mRootView stays null, so the fragment has no view of its own.
        return mRootView;
    }
}
