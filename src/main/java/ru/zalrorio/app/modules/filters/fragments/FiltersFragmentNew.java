/*
 * Drives the tour filter screen: it shows the current TourCriteria, opens one editor activity per
 * filter, and hands the edited criteria back to the host activity. Criteria arrive as the
 * "TOUR_CRITERIA" extra, setFilters narrows the hotels through UIManager into mSearchHotels, and
 * setViews renders both; setFilters must run before setViews, which reads mSearchHotels. Editors
 * get a copy of mCriteria through startActivityForResult, and onActivityResult swaps in the
 * returned object. The host must be a FiltersActivity, because its mTvClear is cast to and toggled
 * here, and setResult returns the criteria plus the isNewSearch flag.
 */
package ru.zalrorio.app.modules.filters.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.filters.activities.FiltersActivity;
import ru.zalrorio.app.modules.filters.activities.FiltterNewActivity;
import ru.zalrorio.app.modules.filters.activities.SelectHotelActivity;

public class FiltersFragmentNew extends Fragment implements View.OnClickListener {

	/**
	 * POST requests (rating, price, facilities) refilter the loaded hotels right away, while
	 * REFRESH requests (class, meals, nights) only mark that a new search is needed; hotel search
	 * uses its own code, 3.
	 */
	private final int POST_FILTER_ACTIVITY = 1;
	private final int REFRESH_FILTER_ACTIVITY = 2;
	/**
	 * Values sent as FRAGMENT_TYPE to FiltterNewActivity; they are numbered differently from
	 * mCurrentFilter.
	 */
	public static final int HOTEL_CLASS_FRAGMENT = 1;
	public static final int MEAL_FRAGMENT = 2;
	public static final int ATTRIBUTES_FRAGMENT = 3;
	public static final int DURATION_FRAGMENT = 4;
	public static final int RATING_FRAGMENT = 5;
	public static final int PRICE_FRAGMENT = 6;
	public static final int SEARCH_HOTEL_FRAGMENT = 7;
	private final int SEARCH_HOTEL_ACTIVITY = 3;
	/**
	 * Becomes true when a REFRESH editor returns OK, or when clear() finds stars or meals
	 * differing from the country defaults; setResult returns it as IS_NEW_SEARCH, and setViews
	 * then shows a placeholder instead of the tours count.
	 */
	private boolean isNewSearch = false;

	private TextView mTvToursCount;
	private TextView mTvHotelClass;
	private TextView mTvMeal;
	private TextView mTvHotelFacilities;
	private TextView mTvHotelRating;
	private TextView mTvTourDuration;
	private TextView mTvMaxPrice;
	private TextView mTvSearchResult;
	private RelativeLayout mRlHotelClass;
	private RelativeLayout mRlMeal;
	private RelativeLayout mRlHotelFacilities;
	private RelativeLayout mRlHotelRating;
	private RelativeLayout mRlTourDuration;
	private RelativeLayout mRlMaxPrice;
	private RelativeLayout mRlHotelSearch;
	private CheckBox mCbNearToBeach;
	private CheckBox mCbNearToLift;
	private CheckBox mCbNearToCenter;
	private TextView mTvHotelName;
	private ImageView mIvHotelClear;
	private RelativeLayout mRlNearToBeach;
	private RelativeLayout mRlNearToLift;
	private RelativeLayout mRlNearToCenter;

	private TourCriteria mCriteria;
	private ArrayList<Hotel> mSearchHotels;
	private View mRootView;
	/**
	 * Index of the last editor opened (0 stars, 1 meals, 2 rating, 3 facilities, 4 price, 5
	 * nights, 6 hotel), set by the start methods and read by sendAnalitics to choose the event
	 * action; it is 0 until an editor is opened.
	 */
	private int mCurrentFilter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mRootView = inflater.inflate(R.layout.fragment_filters_new, container, false);
		initViews();
		// Listeners are attached before setViews below, so restoring a checked near-to box there
		// already fires its listener.
		setListeners();

		// The launching intent must carry the TOUR_CRITERIA extra, because setFilters and setViews
		// both read mCriteria.
		getCriteria(getActivity().getIntent());

		setFilters();
		setViews();
		setFonts();
		Tracker t = ((ZalrorioApplication) getActivity().getApplication())
				.getTracker();
		t.setScreenName("Filters");
		t.send(new HitBuilders.EventBuilder().setCategory("Filters")
				.setAction("show").build());
		return mRootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setNearViewVisible();
		// The Clear action is enabled only while UIManager's filter summary differs from the plain
		// show_filters string; otherwise it is dimmed with a translucent white and disabled.
		if (!UIManager.getFiltersCountString(getActivity(), mCriteria).equalsIgnoreCase(getString(R.string.show_filters))) {
			((FiltersActivity) getActivity()).mTvClear
			.setTextColor(Color.WHITE);
			((FiltersActivity) getActivity()).mTvClear.setEnabled(true);
		}
		else {
			((FiltersActivity) getActivity()).mTvClear
					.setTextColor(0xB2FFFFFF);
			((FiltersActivity) getActivity()).mTvClear.setEnabled(false);
			mTvSearchResult.setText("ВЕРНУТЬСЯ К ВЫДАЧЕ");
		}
	}

	@Override
	public void onClick(View view) {
		// The near-to checkboxes are not routed here; each has its own change listener from
		// setListeners.
		switch (view.getId()) {
		case R.id.tv_serch_results:
			setResult();
			break;
		case R.id.rl_meal:
			startHotelMealsActivity();
			break;
		case R.id.rl_hotel_class:
			startHotelCategoriesActivity();
			break;
		case R.id.rl_max_price:
			startPriceActivity();
			break;
		case R.id.rl_hotel_facilities:
			startFilterAttributesFragment();
			break;
		case R.id.rl_rating:
			startRatingActivity();
			break;
		case R.id.rl_tour_duration:
			startFilterNightsFragment();
			break;
		case R.id.rl_hotel_search:
			startSearchHotelFragment();
			break;
		case R.id.iv_hotel_clear:
			// Removing the hotel only redraws; mSearchHotels is not recomputed.
			mCriteria.setHotel(null);
			setViews();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		Activity activity = getActivity();
		// A cancelled editor leaves mCriteria and the views untouched.
		if (resultCode == activity.RESULT_OK) {
			// The criteria are replaced and then refiltered locally, so the tours count and
			// minimum price are refreshed.
			if (requestCode == POST_FILTER_ACTIVITY) {
				getCriteria(data);
				setFilters();
				setViews();
				sendAnalitics();
				mTvSearchResult.setText("ПРИМЕНИТЬ");
			}
			// setFilters is skipped here, because with isNewSearch set, setViews shows the
			// placeholder instead of a count from stale hotels.
			if (requestCode == REFRESH_FILTER_ACTIVITY) {
				isNewSearch = true;
				mTvToursCount.setText("Необходимо применить критерии");
				getCriteria(data);
				setViews();
				sendAnalitics();
				mTvSearchResult.setText("ПРИМЕНИТЬ");
			}
			// An OK result from hotel selection closes this whole screen without calling setResult
			// from this fragment.
			if (requestCode == SEARCH_HOTEL_ACTIVITY) {
				getActivity().finish();
			}
		}
	}

	/**
	 * Packs the criteria and the new-search flag into the result; the transition is overridden
	 * before finish so it applies to the exit.
	 */
	public void setResult() {
		Intent i = new Intent();
		i.putExtra("TOUR_CRITERIA", mCriteria);
		i.putExtra("IS_NEW_SEARCH", isNewSearch);
		getActivity().setResult(getActivity().RESULT_OK, i);
		getActivity().overridePendingTransition(R.anim.activity_in,
				R.anim.activity_out);
		getActivity().finish();
	}

	/**
	 * Resets mCriteria to the country's default criteria in place but does not refilter or redraw,
	 * so views change only when setFilters and setViews are called afterwards; the night range is
	 * not reset.
	 */
	public void clear() {
		TourCriteria defaultCriteria = mCriteria.getCountry()
				.getDefaultCriteria();
		// The comparison runs before anything is overwritten, and it compares the display strings
		// of stars and meals, so only a difference in those two filters makes the reset count as a
		// new search.
		if (!UIManager
				.getStarsString(getActivity(),
						defaultCriteria.getHotelsCategories()).equals(
						UIManager.getStarsString(getActivity(),
								mCriteria.getHotelsCategories()))
				|| !UIManager.getMealsString(getActivity(),
						defaultCriteria.getMeals()).equals(
						UIManager.getMealsString(getActivity(),
								mCriteria.getMeals()))) {
			isNewSearch = true;
		} else {
			isNewSearch = false;
		}
		mCriteria.setHotel(null);
		mCriteria.setMaxPrice(defaultCriteria.getMaxPrice());
		mCriteria.setMinPrice(defaultCriteria.getMinPrice());
		// A null default list becomes an empty list, so clear() never leaves null categories or
		// meals in mCriteria.
		if (defaultCriteria.getHotelsCategories() == null) {
			mCriteria.setHotelsCategories(new ArrayList<>());
		} else {
			mCriteria.setHotelsCategories(defaultCriteria
					.getHotelsCategories());
		}
		if (defaultCriteria.getMeals() == null) {
			mCriteria.setMeals(new ArrayList<>());
		} else {
			mCriteria.setMeals(defaultCriteria.getMeals());
		}
		mCriteria.setIsNearToBeach(false);
		mCriteria.setIsNearToLift(false);
		mCriteria.setIsNearToCenter(false);
		mCriteria.setHasChildrenAttributes(false);
		mCriteria.setFacilities(new ArrayList<>());
		mCriteria.setHotelsTypes(new ArrayList<>());
		mCriteria.setRating(defaultCriteria.getRating());

	}

	private void setListeners() {
		mRlHotelClass.setOnClickListener(this);
		mRlMeal.setOnClickListener(this);
		mRlHotelFacilities.setOnClickListener(this);
		mRlHotelRating.setOnClickListener(this);
		mRlTourDuration.setOnClickListener(this);
		mRlMaxPrice.setOnClickListener(this);
		mRlHotelSearch.setOnClickListener(this);
		mTvSearchResult.setOnClickListener(this);
		mIvHotelClear.setOnClickListener(this);
		// Each toggle writes its flag, refilters locally, redraws and enables Clear
		// unconditionally; setViews calls setChecked with the same state, which does not fire the
		// listener again.
		mCbNearToBeach.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mCriteria.setIsNearToBeach(isChecked);
				setFilters();
				setViews();
				((FiltersActivity) getActivity()).mTvClear
				.setTextColor(Color.WHITE);
				((FiltersActivity) getActivity()).mTvClear.setEnabled(true);
				mTvSearchResult.setText("ПРИМЕНИТЬ");
				
			}
		});
		mCbNearToLift.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mCriteria.setIsNearToLift(isChecked);
				setFilters();
				setViews();
				((FiltersActivity) getActivity()).mTvClear
				.setTextColor(Color.WHITE);
				((FiltersActivity) getActivity()).mTvClear.setEnabled(true);
				mTvSearchResult.setText("ПРИМЕНИТЬ");
				
			}
		});
		mCbNearToCenter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mCriteria.setIsNearToCenter(isChecked);
				setFilters();
				setViews();
				((FiltersActivity) getActivity()).mTvClear
				.setTextColor(Color.WHITE);
				((FiltersActivity) getActivity()).mTvClear.setEnabled(true);
				mTvSearchResult.setText("ПРИМЕНИТЬ");
				
			}
		});
	}

	/**
	 * Must run before setListeners, setViews and setFonts, since they all dereference these
	 * fields.
	 */
	private void initViews() {
		mTvToursCount = (TextView) mRootView.findViewById(R.id.tv_hotel_count);
		mTvHotelClass = (TextView) mRootView.findViewById(R.id.tv_hotel_class);
		mTvMeal = (TextView) mRootView.findViewById(R.id.tv_meal);
		mTvHotelFacilities = (TextView) mRootView
				.findViewById(R.id.tv_hotel_facilities);
		mTvHotelRating = (TextView) mRootView.findViewById(R.id.tv_rating);
		mTvTourDuration = (TextView) mRootView
				.findViewById(R.id.tv_tour_duration);
		mTvMaxPrice = (TextView) mRootView.findViewById(R.id.tv_max_price);
		mTvSearchResult = (TextView) mRootView
				.findViewById(R.id.tv_serch_results);
		mRlHotelClass = (RelativeLayout) mRootView
				.findViewById(R.id.rl_hotel_class);
		mRlMeal = (RelativeLayout) mRootView.findViewById(R.id.rl_meal);
		mRlHotelFacilities = (RelativeLayout) mRootView
				.findViewById(R.id.rl_hotel_facilities);
		mRlHotelRating = (RelativeLayout) mRootView.findViewById(R.id.rl_rating);
		mRlTourDuration = (RelativeLayout) mRootView
				.findViewById(R.id.rl_tour_duration);
		mRlMaxPrice = (RelativeLayout) mRootView.findViewById(R.id.rl_max_price);
		mRlHotelSearch = (RelativeLayout) mRootView
				.findViewById(R.id.rl_hotel_search);
		mTvHotelName = (TextView) mRootView.findViewById(R.id.tv_hotel_name);
		mIvHotelClear = (ImageView) mRootView.findViewById(R.id.iv_hotel_clear);
		
		mRlNearToBeach = (RelativeLayout) mRootView.findViewById(R.id.rl_near_to_beach);
		mRlNearToLift = (RelativeLayout) mRootView.findViewById(R.id.rl_near_to_lift);
		mRlNearToCenter = (RelativeLayout) mRootView.findViewById(R.id.rl_near_to_center);
		
		mCbNearToBeach = (CheckBox) mRootView.findViewById(R.id.cb_near_to_beach);
		mCbNearToLift = (CheckBox) mRootView.findViewById(R.id.cb_near_to_lift);
		mCbNearToCenter = (CheckBox) mRootView.findViewById(R.id.cb_near_to_center);
	}

	/**
	 * Replaces mCriteria with a fresh object from the extras; no earlier reference is updated.
	 */
	private void getCriteria(Intent data) {
		mCriteria = (TourCriteria) data.getExtras().getParcelable(
				"TOUR_CRITERIA");
	}

	private void setFilters() {
		mSearchHotels = UIManager.getHotelsWithFilter(mCriteria, getActivity());
	}

	public void setViews() {
		if (!isNewSearch) {
			// The count format gets the number of filtered hotels and getMinPrice of the same
			// list.
			mTvToursCount.setText(String.format(getString(R.string.tours_count), mSearchHotels.size(), getMinPrice(mSearchHotels)));
		} else {
			mTvToursCount.setText("Необходимо применить критерии");
		}
		mTvHotelClass.setText(UIManager.getStarsString(getActivity(),
				mCriteria.getHotelsCategories()));
		mTvMeal.setText(UIManager.getMealsString(getActivity(),
				mCriteria.getMeals()));

		// The facilities label is only ever made visible here, never hidden.
		int attrCount = UIManager.getSelectedAttributesCount(mCriteria);

		if (attrCount > 0) {
			mTvHotelFacilities.setVisibility(View.VISIBLE);
			mTvHotelFacilities.setText(UIManager.getAttributesString(
					getActivity(), attrCount));
		} else {
			mTvHotelFacilities.setText("Не важно");
		}

		mTvHotelRating.setText(UIManager.getRatingString(getActivity(),
				mCriteria.getRating()));

		mTvTourDuration.setText(String.format(
				getString(R.string.tour_duration_value),
				mCriteria.getNightRangeFrom(), mCriteria.getNightRangeTo()));

		// A price range is shown only when both bounds are positive; for example, min 0 and max
		// 100000 falls back to the all_zh string.
		if (mCriteria.getMinPrice() > 0 && mCriteria.getMaxPrice() > 0) {
			mTvMaxPrice.setText(String.format(
					getString(R.string.max_price_value),
					mCriteria.getMinPrice(), mCriteria.getMaxPrice()));
		} else {
			mTvMaxPrice.setText(getString(R.string.all_zh));
		}

		if (mCriteria.getHotel() == null) {
			mTvHotelName.setVisibility(View.GONE);
			mIvHotelClear.setVisibility(View.GONE);
		} else {
			mTvHotelName.setText(mCriteria.getHotel().getName());
			mTvHotelName.setVisibility(View.VISIBLE);
			mIvHotelClear.setVisibility(View.VISIBLE);
		}
		
		mCbNearToBeach.setChecked(mCriteria.isNearToBeach());
		mCbNearToLift.setChecked(mCriteria.isNearToLift());
		mCbNearToCenter.setChecked(mCriteria.isNearToCenter());
		// Runs last because it may disable and uncheck the one visible near-to box after the loop
		// above has set it.
		setNearViewVisible();
	}

	/**
	 * Sends a "Filters" event whose action and param describe the filter picked by mCurrentFilter;
	 * in case 6 the param is read from the selected hotel's name.
	 */
	private void sendAnalitics() {
		String action = "";
		String param = "";
		switch (mCurrentFilter) {
		case 0:
			action = "stars";
			param = UIManager.getStarsString(getActivity(),
					mCriteria.getHotelsCategories());
			break;
		case 1:
			action = "food";
			param = UIManager.getMealsString(getActivity(),
					mCriteria.getMeals());
			break;
		case 2:
			action = "reviews";
			param = UIManager.getRatingString(getActivity(),
					mCriteria.getRating());
			break;
		case 3:
			action = "facilities";
			param = UIManager.getAttributesString(getActivity(), UIManager.getSelectedAttributesCount(mCriteria));
			break;
		case 4:
			action = "max price";
			param = String.format(
					getString(R.string.max_price_value),
					mCriteria.getMinPrice(),
					mCriteria.getMaxPrice());
			break;
		case 5:
			action = "nights";
			param = String.format(
					getString(R.string.tour_duration_value),
					mCriteria.getNightRangeFrom(),
					mCriteria.getNightRangeTo());
			break;
		case 6:
			action = "hotel name";
			param = mCriteria.getHotel().getName();
			break;
		}
		Tracker t = ((ZalrorioApplication) getActivity().getApplication())
				.getTracker();
		t.send(new HitBuilders.EventBuilder().setCategory("Filters")
				.setAction(action).set("param", param).build());
	}

	/**
	 * Only the first tour of each hotel is considered, starting from a ceiling of 500000 that is
	 * returned as the base when no first tour is cheaper; integer division spreads it over all
	 * travellers, e.g. a cheapest first tour of 90000 with 2 adults and 1 kid gives 30000.
	 */
	private int getMinPrice(ArrayList<Hotel> hotels) {
		int minPrice = 500000;
		for (int i = 0; i < hotels.size(); i++) {
			if (hotels.get(i).getTours() != null
					&& hotels.get(i).getTours().size() > 0
					&& ((NewTour) (Object) hotels.get(i).getTours().get(0)).getPrice() < minPrice) {
				minPrice = ((NewTour) (Object) hotels.get(i).getTours().get(0)).getPrice();
			}
		}
		return minPrice
				/ (mCriteria.getAdultCount() + mCriteria.getKidsCount() + mCriteria
						.getInfantsCount());
	}

	/**
	 * Each start method sends the current criteria with a title and FRAGMENT_TYPE;
	 * startActivityForResult returns at once, so mCurrentFilter is set before the result comes
	 * back.
	 */
	private void startRatingActivity() {
		Intent i = new Intent(getActivity(), FiltterNewActivity.class);
		i.putExtra("ACTIVITY_TITLE", getString(R.string.rating_action_bar));
		i.putExtra("FRAGMENT_TYPE", RATING_FRAGMENT);
		i.putExtra("TOUR_CRITERIA", mCriteria);
		startActivityForResult(i, POST_FILTER_ACTIVITY);
		mCurrentFilter = 2;
	}

	/**
	 * Class, meals and nights use REFRESH_FILTER_ACTIVITY, so their changes mark a new search.
	 */
	private void startHotelCategoriesActivity() {
		Intent i = new Intent(getActivity(), FiltterNewActivity.class);
		i.putExtra("ACTIVITY_TITLE", getString(R.string.hotels_class));
		i.putExtra("FRAGMENT_TYPE", HOTEL_CLASS_FRAGMENT);
		i.putExtra("TOUR_CRITERIA", mCriteria);
		startActivityForResult(i, REFRESH_FILTER_ACTIVITY);
		mCurrentFilter = 0;
	}

	private void startHotelMealsActivity() {
		Intent i = new Intent(getActivity(), FiltterNewActivity.class);
		i.putExtra("ACTIVITY_TITLE", getString(R.string.meals));
		i.putExtra("FRAGMENT_TYPE", MEAL_FRAGMENT);
		i.putExtra("TOUR_CRITERIA", mCriteria);
		startActivityForResult(i, REFRESH_FILTER_ACTIVITY);
		mCurrentFilter = 1;
	}

	private void startPriceActivity() {
		Intent i = new Intent(getActivity(), FiltterNewActivity.class);
		i.putExtra("ACTIVITY_TITLE", getString(R.string.tour_price));
		i.putExtra("FRAGMENT_TYPE", PRICE_FRAGMENT);
		i.putExtra("TOUR_CRITERIA", mCriteria);
		startActivityForResult(i, POST_FILTER_ACTIVITY);
		mCurrentFilter = 4;
	}

	private void startFilterNightsFragment() {
		Intent i = new Intent(getActivity(), FiltterNewActivity.class);
		i.putExtra("ACTIVITY_TITLE", getString(R.string.FILTER_NIGHTS));
		i.putExtra("FRAGMENT_TYPE", DURATION_FRAGMENT);
		i.putExtra("TOUR_CRITERIA", mCriteria);
		startActivityForResult(i, REFRESH_FILTER_ACTIVITY);
		mCurrentFilter = 5;
	}

	private void startFilterAttributesFragment() {
		Intent i = new Intent(getActivity(), FiltterNewActivity.class);
		i.putExtra("ACTIVITY_TITLE", getString(R.string.hotel_attributes));
		i.putExtra("FRAGMENT_TYPE", ATTRIBUTES_FRAGMENT);
		i.putExtra("TOUR_CRITERIA", mCriteria);
		startActivityForResult(i, POST_FILTER_ACTIVITY);
		mCurrentFilter = 3;

	}

	/**
	 * Opens SelectHotelActivity instead of the generic editor, under SEARCH_HOTEL_ACTIVITY.
	 */
	private void startSearchHotelFragment() {
		Intent i = new Intent(getActivity(), SelectHotelActivity.class);
		i.putExtra("TOUR_CRITERIA", mCriteria);
		startActivityForResult(i, SEARCH_HOTEL_ACTIVITY);
		mCurrentFilter = 6;
	}

	private void setFonts() {
		// The medium face is applied to the whole view tree first, so the lines below override it
		// for the value labels and the bold button.
		UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);
		mTvHotelName.setTypeface(UIManager.ROBOTO_REGULAR);
		mTvHotelFacilities.setTypeface(UIManager.ROBOTO_REGULAR);
		mTvTourDuration.setTypeface(UIManager.ROBOTO_REGULAR);
		mTvHotelClass.setTypeface(UIManager.ROBOTO_REGULAR);
		mTvHotelRating.setTypeface(UIManager.ROBOTO_REGULAR);
		mTvMaxPrice.setTypeface(UIManager.ROBOTO_REGULAR);
		mTvSearchResult.setTypeface(UIManager.ROBOTO_BOLD);
	}
				
	/**
	 * All three near-to rows are hidden first, then hotels are counted within limits: beach or max
	 * beach distance in (0, 500), lift in (0, 500), center in (0, 4000). At most one row is shown,
	 * the one whose count is strictly highest under the checks below. For example, beach 3, lift
	 * 3, center 1 shows lift; lift 2, center 2, beach 0 shows none.
	 */
	private void setNearViewVisible() {
		mRlNearToBeach.setVisibility(View.GONE);
		mRlNearToLift.setVisibility(View.GONE);
		mRlNearToCenter.setVisibility(View.GONE);
		
		ArrayList<Hotel> hotels = UIManager.getHotels(getActivity());
		int countHotelsNearToBeach = 0;
		int countHotelsNearToLift = 0;
		int countHotelsNearToCenter = 0;
		
		for (int i = 0; i < hotels.size(); i++) {
			Hotel hotel = hotels.get(i);
			if ((hotel.getDistanceBeach() > 0 && hotel.getDistanceBeach() < 500) || (hotel.getDistanceMaxBeach() > 0 && hotel.getDistanceMaxBeach() < 500)) {
				countHotelsNearToBeach++;
			}
			if (hotel.getLift() > 0 && hotel.getLift() < 500) {
				countHotelsNearToLift++;
			}
			if (hotel.getDistanceCenter() > 0 && hotel.getDistanceCenter() < 4000) {
				countHotelsNearToCenter++;
			}
		}
		if (countHotelsNearToBeach > countHotelsNearToLift && countHotelsNearToBeach > countHotelsNearToCenter) {
			mRlNearToBeach.setVisibility(View.VISIBLE);
			// The chosen row stays visible but is greyed out and its box disabled when UIManager's
			// own count for it is zero; unchecking a checked box here fires its listener and
			// clears the flag in mCriteria.
			if (UIManager.getHotelsNearToBeach(hotels) == 0) {
				mCbNearToBeach.setEnabled(false);
				mRlNearToBeach.setBackgroundColor(0xFFBBBBBB);
				mCbNearToBeach.setChecked(false);
			}
			else {
				mCbNearToBeach.setEnabled(true);
				// An enabled row gets this translucent background, replacing the grey one set when
				// it was disabled.
				mRlNearToBeach.setBackgroundColor(0x031D1D26);
			}
		}
		else 
			if (countHotelsNearToLift > countHotelsNearToCenter) {
				mRlNearToLift.setVisibility(View.VISIBLE);
				if (UIManager.getHotelsNearToLift(hotels) == 0) {
					mCbNearToLift.setEnabled(false);
					mRlNearToLift.setBackgroundColor(0xFFBBBBBB);
					mCbNearToLift.setChecked(false);
				}
				else {
					mCbNearToLift.setEnabled(true);
					mRlNearToLift.setBackgroundColor(0x031D1D26);
				}
			}
			else 
				if (countHotelsNearToCenter > countHotelsNearToLift) {
					mRlNearToCenter.setVisibility(View.VISIBLE);
					if (UIManager.getHotelsNearToCenter(hotels) == 0) {
						mCbNearToCenter.setEnabled(false);
						mRlNearToCenter.setBackgroundColor(0xFFBBBBBB);
						mCbNearToCenter.setChecked(false);
					}
					else {
						mCbNearToCenter.setEnabled(true);
						mRlNearToCenter.setBackgroundColor(0x031D1D26);
					}
				}
	}
}
