/*
 * Shows the details of one hotel passed as a Parcelable extra in the host activity's intent. The
 * screen holds a list of the hotel's attributes, a header with its name and HTML description, a
 * footer, and a map centred on the hotel. onCreateView reads the hotel, builds the header and
 * footer, wires them into the ListView with an AttributesNewAdapter, and then nests a map that
 * places a marker once it is ready.
 */
package ru.zalrorio.app.modules.tours.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.adapters.AttributesNewAdapter;

public class HotelInfoFragment extends Fragment {
	
	private Hotel mHotel;
	private GoogleMap mMap;
	
	private View mHeader, mFooter;
	
	private ListView mLvAttributes;
	private View mRootView;
	
	private MapFragment mMapFragment;
	private TextView mTvTitle, mTvDescription;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		mRootView = inflater.inflate(R.layout.fragment_hotel_info, container, false);
		// The hotel comes from the activity's intent, not from fragment arguments, so getExtras()
		// must be non-null here.
		mHotel = getActivity().getIntent().getExtras().getParcelable(Constants.HOTEL);
		
		// Without a hotel the activity is closed and the bare layout is returned, so none of the
		// setup below runs.
		if (mHotel == null) {
			getActivity().finish();
			return mRootView;
		}
		
		// Header and footer must be inflated before initViews and initListView. initViews looks up
		// the title and description inside mHeader, and initListView adds both views to the list.
		initHeader();
		initFooter();
		initViews();
		initListView();
		
		if(mHotel.getDescription()!=null) {
			mTvDescription.setText(Html.fromHtml(mHotel.getDescription()));
		}
		
		mTvTitle.setText(mHotel.getName());
		
		mTvDescription.setTypeface(UIManager.ROBOTO_REGULAR);
		mTvTitle.setTypeface(UIManager.ROBOTO_BOLD);
		
		initMap();
		
		boolean isAttributes = getActivity().getIntent().getExtras().getBoolean(Constants.IS_ATTRIBUTES);
        // Position 0 of the list is the header, so selection 1 scrolls to the first attribute row.
        // The 200 ms delay runs this after onCreateView has returned.
        if (isAttributes) {
        	new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mLvAttributes.setSelection(1);
				}
			}, 200);
        }
		
		return mRootView;
	}
	
	
	private void initViews() {
		mLvAttributes = (ListView) mRootView.findViewById(R.id.lv_atributes);
		mTvTitle = (TextView) mHeader.findViewById(R.id.tv_title);
		mTvDescription = (TextView) mHeader.findViewById(R.id.tv_description);
	}
	
	private void initMap() {
		
		MapsInitializer.initialize(getActivity().getApplicationContext());
		
		// The map fragment is created at most once per instance and placed into the R.id.map
		// container through the activity's fragment manager.
		if (mMapFragment == null) {
			mMapFragment = MapFragment.newInstance();
	        getFragmentManager().beginTransaction().replace(R.id.map, mMapFragment).commit();
	    }
		
		mMapFragment.getMapAsync(new OnMapReadyCallback() {
			
			@Override
			public void onMapReady(GoogleMap googleMap) {
				
				mMap = googleMap;
				
				// The marker and the camera both use the hotel's latitude and longitude, with the
				// camera at zoom 15.
				MarkerOptions marker = new MarkerOptions().position(new LatLng(mHotel.getLat(), mHotel.getLon()));
				marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_point_selected));
				
				mMap.addMarker(marker);
				
				mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mHotel.getLat(),  mHotel.getLon()), 15.0f));
				
			}
		});
	}
	
	private void initHeader() {
		if (getActivity() != null) {
			// Inflated with no parent, because the ListView attaches header and footer views
			// itself.
			mHeader = getActivity().getLayoutInflater().inflate(R.layout.view_hotel_info_header, null);
		}
	}
	
	private void initFooter() {
		if (getActivity() != null) {
			mFooter = getActivity().getLayoutInflater().inflate(R.layout.view_hotel_info_futer, null);
		}
	}
	
	private void initListView() {
		AttributesNewAdapter adapter = new AttributesNewAdapter(getActivity(), mHotel.getAttributesFull());
		
		mLvAttributes.addHeaderView(mHeader);
		mLvAttributes.addFooterView(mFooter);
		mLvAttributes.setAdapter(adapter);
	}
}
