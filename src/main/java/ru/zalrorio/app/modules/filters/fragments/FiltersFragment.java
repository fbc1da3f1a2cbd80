/*
 * Shows a summary of tour search filters for a TourCriteria taken from the host activity's intent,
 * lets the user open a separate editor screen for each filter, and returns the edited criteria to
 * the caller. onCreateView reads the criteria, computes the matching hotel list through UIManager
 * and fills the summary labels. Each row click starts an editor activity with the current criteria
 * and a request code. onActivityResult reads the edited criteria back, redraws the labels and
 * sends an analytics event named after the filter last opened, which is kept in mCurrentFilter.
 * The isNewSearch flag records whether a change needs a fresh search and goes back with the
 * criteria in setResult.
 */
package ru.zalrorio.app.modules.filters.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import ru.zalrorio.app.modules.filters.activities.FilterActivity;
import ru.zalrorio.app.modules.filters.activities.FiltersActivity;
import ru.zalrorio.app.modules.filters.activities.FiltterNewActivity;
import ru.zalrorio.app.modules.filters.activities.SelectHotelActivity;

public class FiltersFragment extends Fragment implements View.OnClickListener {

	/**
	 * Sent as the "FRAGMENT_TYPE" extra so the editor activity knows which filter page to show.
	 */
	public static final int HOTEL_CLASS_FRAGMENT = 1;
	public static final int MEAL_FRAGMENT = 2;
	public static final int ATTRIBUTES_FRAGMENT = 3;
	public static final int DURATION_FRAGMENT = 4;
	public static final int RATING_FRAGMENT = 5;
	public static final int PRICE_FRAGMENT = 6;

	public static final int SEARCH_HOTEL_FRAGMENT = 7;

	/**
	 * Index of the filter whose editor was opened last (0 stars, 1 meals, 2 rating, 3 facilities,
	 * 4 price, 5 nights, 6 hotel). Each start method sets it and sendAnalitics reads it to name
	 * the event; it does not follow the FRAGMENT_TYPE numbering.
	 */
	private int mCurrentFilter;
	private TextView mTvToursCount;
	private TextView mTvHotelClass;
	private TextView mTvMeal;
	private TextView mTvHotelFacilities;
	private TextView mTvTourDuration;
	private TextView mTvHotelRating;
	private TextView mTvMaxPrice;
	private TextView mTvSearchResult;

	private TextView mTvHotelName;
	private ImageView mIvHotelClear;

	private RelativeLayout mRlHotelClass;
	private RelativeLayout mRlMeal;
	private RelativeLayout mRlHotelFacilities;
	private RelativeLayout mRlTourDuration;
	private RelativeLayout mRlHotelRating;
	private RelativeLayout mRlMaxPrice;
	private RelativeLayout mRlHotelSearch;

	/**
	 * Criteria being edited. Each getCriteria call replaces it whole, and it is sent to every
	 * editor and back to the caller.
	 */
	private TourCriteria mCriteria;
	/**
	 * Hotels matching mCriteria, filled by setFilters. setViews reads its size and minimum price,
	 * so it must be set before setViews runs.
	 */
	private ArrayList<Hotel> mSearchTours;

	private View mRootView;

	/**
	 * Request codes. POST_FILTER editors (rating, price, facilities) cause the hotel list to be
	 * recomputed here. REFRESH_FILTER editors (stars, meals, nights) set isNewSearch instead. A
	 * SEARCH_HOTEL result closes this screen.
	 */
	private final int POST_FILTER_ACTIVITY = 1;
	private final int REFRESH_FILTER_ACTIVITY = 2;
	private final int SEARCH_HOTEL_ACTIVITY = 3;

	/**
	 * Set to true by any REFRESH_FILTER result and recomputed by clear(). While true, the tour
	 * count line stays hidden.
	 */
	private boolean isNewSearch;

	public FiltersFragment() {
		this.isNewSearch = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mRootView = inflater.inflate(R.layout.fragment_filters, container,
				false);
		// Order matters: views must be found before listeners are attached, and mCriteria must be
		// read before setFilters builds the hotel list that setViews reads.
		initViews();
		setListeners();
		getCriteria(getActivity().getIntent());
		setFilters();
		setViews();
		setFonts();
		Tracker t = ((ZalrorioApplication) getActivity().getApplication())
				.getTracker();
		t.setScreenName("Filters");
		t.send(new HitBuilders.EventBuilder().setCategory("Filters")
				.setAction("show").build());
		// The count line starts hidden and is shown only after a POST_FILTER result while no new
		// search is pending.
		mTvToursCount.setVisibility(View.GONE);
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The host's clear button is dimmed to partly transparent white and disabled when
		// UIManager's summary for mCriteria equals the plain show_filters text; otherwise it is
		// opaque and enabled. This runs on every resume, so it follows changes made in editor
		// screens, and it requires the host to be a FiltersActivity.
		if (UIManager.getFiltersCountString(getActivity(), mCriteria)
				.equalsIgnoreCase(getString(R.string.show_filters))) {
			((FiltersActivity) getActivity()).mTvClear.setTextColor(0xB2FFFFFF);
			((FiltersActivity) getActivity()).mTvClear.setEnabled(false);
		} else {
			((FiltersActivity) getActivity()).mTvClear
					.setTextColor(0xFFFFFFFF);
			((FiltersActivity) getActivity()).mTvClear.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
			// Removing the chosen hotel only redraws the labels; the hotel list is not recomputed.
			mCriteria.setHotel(null);
			setViews();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK carries data. A cancelled editor leaves mCriteria and the labels
		// unchanged.
		switch (resultCode) {
		case Activity.RESULT_OK:
			// Обрабатываем результат
			if (requestCode == POST_FILTER_ACTIVITY) {
				if (!isNewSearch) {
					mTvToursCount.setVisibility(View.VISIBLE);
				}
				getCriteria(data);
				setFilters();
				setViews();
				sendAnalitics();
			}
			// Stars, meals and nights results set isNewSearch and hide the count. setFilters is
			// not called here, so mSearchTours still holds the list built from the previous
			// criteria.
			if (requestCode == REFRESH_FILTER_ACTIVITY) {
				isNewSearch = true;
				mTvToursCount.setVisibility(View.GONE);
				getCriteria(data);
				setViews();
				sendAnalitics();
			}
			// A hotel picked in SelectHotelActivity closes the whole host activity without going
			// through setResult.
			if (requestCode == SEARCH_HOTEL_ACTIVITY) {
				getActivity().finish();

			}

			break;
		case Activity.RESULT_CANCELED:
			break;
		}
	}

	/**
	 * Returns the criteria and isNewSearch under the same "TOUR_CRITERIA" key the editors use,
	 * then closes the host with the custom transition.
	 */
	public void setResult() {

		Intent resultIntent = new Intent();
		resultIntent.putExtra("TOUR_CRITERIA", mCriteria);
		resultIntent.putExtra("IS_NEW_SEARCH", isNewSearch);
		getActivity().setResult(Activity.RESULT_OK, resultIntent);
		getActivity().overridePendingTransition(R.anim.activity_in,
				R.anim.activity_out);
		getActivity().finish();
	}

	/**
	 * Resets price, stars, meals and rating to the country's default criteria, and clears the
	 * hotel, the beach, lift, center and children flags, the facilities and the hotel types. It
	 * redraws nothing, so setViews must follow to show the result.
	 */
	public void clear() {
		TourCriteria tempcriteria = mCriteria.getCountry()
				.getDefaultCriteria();

		// A new search is needed only when the stars or meals text differs between the defaults
		// and the current criteria. For example, if only price and rating differ from the
		// defaults, the result is false.
		isNewSearch = !UIManager
				.getStarsString(getActivity(),
						tempcriteria.getHotelsCategories())
				.equals(UIManager.getStarsString(getActivity(),
						mCriteria.getHotelsCategories()))
				|| !UIManager.getMealsString(getActivity(),
						tempcriteria.getMeals()).equals(
						UIManager.getMealsString(getActivity(),
								mCriteria.getMeals()));
		mCriteria.setHotel(null);
		mCriteria.setMaxPrice(tempcriteria.getMaxPrice());
		mCriteria.setMinPrice(tempcriteria.getMinPrice());
		// A null default list is replaced by an empty one, so later code can read categories and
		// meals without a null check.
		if (tempcriteria.getHotelsCategories() == null)
			mCriteria.setHotelsCategories(new ArrayList<>());
		else
			mCriteria.setHotelsCategories(tempcriteria.getHotelsCategories());
		if (tempcriteria.getMeals() == null)
			mCriteria.setMeals(new ArrayList<>());
		else
			mCriteria.setMeals(tempcriteria.getMeals());

		mCriteria.setIsNearToBeach(false);
		mCriteria.setIsNearToLift(false);
		mCriteria.setIsNearToCenter(false);
		mCriteria.setHasChildrenAttributes(false);
		mCriteria.setFacilities(new ArrayList<>());
		mCriteria.setHotelsTypes(new ArrayList<>());
		mCriteria.setRating(tempcriteria.getRating());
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
	}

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
	}

	/**
	 * Expects the intent's extras to hold a TourCriteria under "TOUR_CRITERIA". The fragment reads
	 * it both from the starting intent and from every editor result.
	 */
	private void getCriteria(Intent data) {
		Bundle b = data.getExtras();
		mCriteria = b.getParcelable("TOUR_CRITERIA");
	}

	private void setFilters() {
		mSearchTours = UIManager.getHotelsWithFilter(mCriteria, getActivity());
	}

	@SuppressWarnings("deprecation")
	public void setViews() {
		// The tours_count format receives the number of matching hotels and the per-person minimum
		// price from getMinPrice.
		mTvToursCount
				.setText(String.format(getString(R.string.tours_count),
						mSearchTours.size(), getMinPrice(mSearchTours)));
		mTvHotelClass.setText(UIManager.getStarsString(getActivity(),
				mCriteria.getHotelsCategories()));
		mTvMeal.setText(UIManager.getMealsString(getActivity(),
				mCriteria.getMeals()));
		int attributesCount = UIManager.getSelectedAttributesCount(mCriteria);
		// With no selected attributes, the facilities label shows a fixed literal instead of a
		// count string, and its visibility is left as it was.
		if (attributesCount > 0) {
			mTvHotelFacilities.setVisibility(View.VISIBLE);
			mTvHotelFacilities.setText(UIManager.getAttributesString(
					getActivity(), attributesCount));
		} else {
			mTvHotelFacilities.setText("Не важно");
		}

		mTvHotelRating.setText(UIManager.getRatingString(getActivity(),
				mCriteria.getRating()));
		mTvTourDuration.setText(String.format(
				getString(R.string.tour_duration_value),
				mCriteria.getNightRangeFrom(), mCriteria.getNightRangeTo()));
		// A price range is shown only when both bounds are positive. If either is zero, the all_zh
		// text is shown instead.
		if (mCriteria.getMinPrice() > 0 && mCriteria.getMaxPrice() > 0)
			mTvMaxPrice.setText(String.format(
					getString(R.string.max_price_value),
					mCriteria.getMinPrice(), mCriteria.getMaxPrice()));
		else
			mTvMaxPrice.setText(getString(R.string.all_zh));

		// The hotel name and its clear icon are shown together, and only while a hotel is chosen.
		if (mCriteria.getHotel() == null) {
			mTvHotelName.setVisibility(View.GONE);
			mIvHotelClear.setVisibility(View.GONE);
		} else {
			mTvHotelName.setText(mCriteria.getHotel().getName());
			mTvHotelName.setVisibility(View.VISIBLE);
			mIvHotelClear.setVisibility(View.VISIBLE);
		}
	}

	private void sendAnalitics() {
		String action = "";
		String param = "";
		// Picks the event action and parameter text from mCurrentFilter. An index outside 0 to 6
		// sends an empty action and parameter.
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
			param = UIManager.getAttributesString(getActivity(),
					UIManager.getSelectedAttributesCount(mCriteria));
			break;
		case 4:
			action = "max price";
			param = String.format(getString(R.string.max_price_value),
					mCriteria.getMinPrice(), mCriteria.getMaxPrice());
			break;
		case 5:
			action = "nights";
			param = String.format(getString(R.string.tour_duration_value),
					mCriteria.getNightRangeFrom(), mCriteria.getNightRangeTo());
			break;
		case 6:
			action = "hotel name";
			param = mCriteria.getHotel().getName();
			break;
		}
		// The event is sent with category "Filters" and the parameter under the custom key
		// "param".
		Tracker t = ((ZalrorioApplication) getActivity().getApplication())
				.getTracker();
		t.send(new HitBuilders.EventBuilder().setCategory("Filters")
				.setAction(action).set("param", param).build());
	}

	/**
	 * Finds the lowest first-entry price among hotels and divides it by the traveller count using
	 * integer division. For example, a lowest price of 120000 with 2 adults, 1 kid and 0 infants
	 * gives 40000.
	 */
	private int getMinPrice(ArrayList<Hotel> hotels) {
		// Starting value used when no hotel supplies a lower price; in that case the result is
		// this value divided by the traveller count.
		int minPrice = 500000;

		for (int i = 0; i < hotels.size(); i++) {
			// Only hotels with a non-empty tour list are considered. The price is read from the
			// first element of getNumbers, cast to NewTour.
			if (hotels.get(i).getTours() != null
					&& hotels.get(i).getTours().size() > 0
					&& ((NewTour) hotels.get(i).getNumbers().get(0)).getPrice() < minPrice)
				minPrice = ((NewTour) hotels.get(i).getNumbers().get(0)).getPrice();

		}
		return minPrice
				/ (mCriteria.getAdultCount() + mCriteria.getKidsCount() + mCriteria
						.getInfantsCount());
	}

	/**
	 * Uses FiltterNewActivity rather than FilterActivity. Setting mCurrentFilter after the start
	 * call works because the result is delivered to onActivityResult only later.
	 */
	private void startRatingActivity() {
		Intent intent = new Intent(getActivity(), FiltterNewActivity.class);
		intent.putExtra("ACTIVITY_TITLE", getString(R.string.rating_action_bar));
		intent.putExtra("FRAGMENT_TYPE", RATING_FRAGMENT);
		intent.putExtra("TOUR_CRITERIA", mCriteria);
		startActivityForResult(intent, POST_FILTER_ACTIVITY);
		mCurrentFilter = 2;
	}

	private void startHotelCategoriesActivity() {
		Intent intent = new Intent(getActivity(), FilterActivity.class);
		intent.putExtra("ACTIVITY_TITLE", getString(R.string.hotels_class));
		intent.putExtra("FRAGMENT_TYPE", HOTEL_CLASS_FRAGMENT);
		intent.putExtra("TOUR_CRITERIA", mCriteria);
		startActivityForResult(intent, REFRESH_FILTER_ACTIVITY);
		mCurrentFilter = 0;
	}

	private void startHotelMealsActivity() {
		Intent intent = new Intent(getActivity(), FilterActivity.class);
		intent.putExtra("ACTIVITY_TITLE", getString(R.string.meals));
		intent.putExtra("FRAGMENT_TYPE", MEAL_FRAGMENT);
		intent.putExtra("TOUR_CRITERIA", mCriteria);
		startActivityForResult(intent, REFRESH_FILTER_ACTIVITY);
		mCurrentFilter = 1;
	}

	private void startPriceActivity() {
		Intent intent = new Intent(getActivity(), FilterActivity.class);
		intent.putExtra("ACTIVITY_TITLE", getString(R.string.tour_price));
		intent.putExtra("FRAGMENT_TYPE", PRICE_FRAGMENT);
		intent.putExtra("TOUR_CRITERIA", mCriteria);
		startActivityForResult(intent, POST_FILTER_ACTIVITY);
		mCurrentFilter = 4;
	}

	private void startFilterNightsFragment() {
		Intent intent = new Intent(getActivity(), FilterActivity.class);
		intent.putExtra("ACTIVITY_TITLE", getString(R.string.FILTER_NIGHTS));
		intent.putExtra("FRAGMENT_TYPE", DURATION_FRAGMENT);
		intent.putExtra("TOUR_CRITERIA", mCriteria);
		startActivityForResult(intent, REFRESH_FILTER_ACTIVITY);
		mCurrentFilter = 5;
	}

	private void startFilterAttributesFragment() {
		Intent intent = new Intent(getActivity(), FilterActivity.class);
		intent.putExtra("ACTIVITY_TITLE", getString(R.string.hotel_attributes));
		intent.putExtra("FRAGMENT_TYPE", ATTRIBUTES_FRAGMENT);
		intent.putExtra("TOUR_CRITERIA", mCriteria);
		startActivityForResult(intent, POST_FILTER_ACTIVITY);
		mCurrentFilter = 3;
	}

	/**
	 * No title or FRAGMENT_TYPE extra is sent. A successful result closes the host activity in
	 * onActivityResult.
	 */
	private void startSearchHotelFragment() {
		Intent intent = new Intent(getActivity(), SelectHotelActivity.class);
		intent.putExtra("TOUR_CRITERIA", mCriteria);
		startActivityForResult(intent, SEARCH_HOTEL_ACTIVITY);
		mCurrentFilter = 6;

	}

	private void setFonts() {
		// The light face is applied to every view under the root first, then the value labels are
		// switched to the medium face. Reversing the order would turn them back to light.
		UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_LIGHT);
		mTvHotelName.setTypeface(UIManager.ROBOTO_MEDIUM);
		mTvHotelFacilities.setTypeface(UIManager.ROBOTO_MEDIUM);
		mTvTourDuration.setTypeface(UIManager.ROBOTO_MEDIUM);
		mTvHotelClass.setTypeface(UIManager.ROBOTO_MEDIUM);
		mTvHotelRating.setTypeface(UIManager.ROBOTO_MEDIUM);
		mTvMaxPrice.setTypeface(UIManager.ROBOTO_MEDIUM);
		mTvMeal.setTypeface(UIManager.ROBOTO_MEDIUM);
		mTvSearchResult.setTypeface(UIManager.ROBOTO_MEDIUM);
	}
}
