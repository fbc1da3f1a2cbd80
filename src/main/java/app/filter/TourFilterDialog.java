/*
 * Shows a filter dialog where the user picks one delivery mode (all, guaranteed or on request) for
 * a tour list. onCreate copies the incoming criteria into a working copy, onCreateView wires the
 * buttons and options to this fragment as click listener, and onClick edits that copy's sortMode
 * and redraws the highlights. The caller's listener receives the copy only when Apply is tapped;
 * closing or cancelling drops the edits.
 */
package app.filter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import analytics.AnalyticsTracker;
import analytics.EventBuilder;
import app.base.CriteriaCallback;
import app.ui.behavior.BaseFragment;
import app.messaging.DeliveryMode;
import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import tracking.HitBuilder;

public class TourFilterDialog extends BaseFragment implements View.OnClickListener
{
	public View rootView;
	
	public View resetButton;
	
	public View applyButton;
	
	public View closeButton;

	public View allOption;
	
	public View guaranteedOption;
	
	public View requestOption;
	
	/**
	 * Working copy edited by the option clicks and passed to the listener on Apply; option clicks
	 * never reach the caller's object.
	 */
	public TourCriteria criteria;
	
	/**
	 * May be null, in which case Apply just dismisses; it is called only from the Apply branch.
	 */
	public CriteriaCallback listener;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Expects the caller to have put the criteria into the arguments under the "CRITERIA" key
		// before the fragment is created.
		TourCriteria criteria = (TourCriteria) getArguments().getParcelable("CRITERIA");
		// Work on a copy so the caller's criteria stay untouched until applied
		this.criteria = new TourCriteria();
		this.criteria.copyFrom(criteria);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.tourfilter_dialog, container, false);
		
		// Back or outside-tap dismissal never calls the listener, so it behaves like Close.
		setCancelable(true);
		
		resetButton = rootView.findViewById(R.id.tour_filter_reset);
		applyButton = rootView.findViewById(R.id.tour_filter_apply);
		closeButton = rootView.findViewById(R.id.tour_filter_close);
		allOption = rootView.findViewById(R.id.tour_filter_display_all);
		guaranteedOption = rootView.findViewById(R.id.tour_filter_display_guaranteed);
		requestOption = rootView.findViewById(R.id.tour_filter_display_request);
		
		resetButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		allOption.setOnClickListener(this);
		guaranteedOption.setOnClickListener(this);
		requestOption.setOnClickListener(this);
		
		// Must come after the option views are looked up above, since it sets their backgrounds
		// from the mode loaded in onCreate.
		updateOptionBackgrounds();
		
		AnalyticsTracker tracker = ((ZalrorioApplication)getActivity().getApplication()).tagTracker;
		tracker.setScreenName("Beach");
		// Sends one event with category and action parameters each time the view is created.
		HitBuilder eventBuilder = new EventBuilder(0);
		eventBuilder.set("&ec", "Beach");
		eventBuilder.set("&ea", "show");
		tracker.send(eventBuilder.build());
		
		UIManager.applyFonts((ViewGroup) rootView);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView.findViewById(R.id.tour_filter_body_placeholder).getLayoutParams();
		// Sizes the placeholder to the status bar height so the dialog body starts below it.
		params.height = UIManager.getStatusBarHeight(getActivity());
		rootView.findViewById(R.id.tour_filter_body_placeholder).setLayoutParams(params);
		UIManager.applyFonts((ViewGroup) rootView);
		
		return rootView;
	}
	
	/**
	 * Highlights the option matching the current mode and clears the others.
	 */
	public void updateOptionBackgrounds ()
	{
		// Switching on an enum throws NullPointerException if sortMode is null; a mode not listed
		// here leaves all three backgrounds as they were.
		switch (criteria.sortMode)
		{
			case ALL :
				
				allOption.setBackgroundResource(R.drawable.tour_filter_checked_background);
				guaranteedOption.setBackgroundColor(Color.TRANSPARENT);
				requestOption.setBackgroundColor(Color.TRANSPARENT);
				
				break;
				
			case GUARANTEED :
				
				allOption.setBackgroundColor(Color.TRANSPARENT);
				guaranteedOption.setBackgroundResource(R.drawable.tour_filter_checked_background);
				requestOption.setBackgroundColor(Color.TRANSPARENT);
				
				break;
	
			case REQUEST :
				
				allOption.setBackgroundColor(Color.TRANSPARENT);
				guaranteedOption.setBackgroundColor(Color.TRANSPARENT);
				requestOption.setBackgroundResource(R.drawable.tour_filter_checked_background);
				
				break;
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tour_filter_reset :
				
				// Reset only sets the working copy back to ALL; the caller sees it only if Apply
				// is tapped afterwards.
				criteria.sortMode = DeliveryMode.ALL;
				this.updateOptionBackgrounds();
				updateOptionBackgrounds();
				
				break;
				
			case R.id.tour_filter_apply :
				
				if (listener != null)
					listener.onCriteriaChanged(criteria);

				dialog.dismiss();
				
				break;
				
			case R.id.tour_filter_close :
				// Dismisses without calling the listener, so any changes to the working copy are
				// discarded.
				dialog.dismiss();
				break;
				
			case R.id.tour_filter_display_all :
				
				// Each option sets the mode and redraws; for example, tapping the guaranteed
				// option sets GUARANTEED, gives that view the checked background and makes the
				// other two transparent.
				criteria.sortMode = DeliveryMode.ALL;
				updateOptionBackgrounds();
				
				break;
				
			case R.id.tour_filter_display_guaranteed :
			
				criteria.sortMode = DeliveryMode.GUARANTEED;
				updateOptionBackgrounds();
				break;
				
			case R.id.tour_filter_display_request :
			
				criteria.sortMode = DeliveryMode.REQUEST;
				updateOptionBackgrounds();
				break;
		}
	}
}
