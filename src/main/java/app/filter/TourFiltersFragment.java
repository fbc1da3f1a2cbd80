/*
 * Shows the tour search filter screen. It copies the incoming criteria from the fragment
 * arguments, draws one summary row per filter, and opens a child dialog or fragment when a row is
 * tapped. Sub-screens send their edits back through onCriteriaChanged, as the CriteriaCallback
 * listener, or through onActivityResult with request codes 1 or 2. Each of those paths replaces
 * criteria and then repaints the rows through updateFilterViews. The mini offers, called operator,
 * loyalty and direct flight checkboxes are copied into criteria only when the apply button is
 * pressed, which hands the result to the search presenter or, without one, to the target fragment.
 * All view fields are bound in onCreateView, so every repaint method depends on it having run
 * first.
 */
package app.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import analytics.AnalyticsTracker;
import analytics.EventBuilder;
import app.ui.behavior.BaseFragment;
import app.ui.click.ClickDispatcher;
import app.base.CriteriaCallback;
import app.delegates2.FilterScreenHolder;
import app.booking.CommonUtils;
import app.logging2.AppHelpers;
import hits.HitBuilder;
import app.utils.AppUtils;
import app.messaging.DeliveryMode;
import app.search3.SearchPresenter;
import app.parsing.PromotionCache;
import app.search6.ResortSearchFragment;
import strings.StringHelpers;
import app.common.builders.UiHelpers;
import util.StringUtils;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.FlightsCriteria;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Operator;
import ru.zalrorio.app.dataclasses.Promotion;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

/**
 * Acts as the click listener for every row and as the CriteriaCallback that child filter screens
 * report to, so one object both opens the pickers and receives their results.
 */
public class TourFiltersFragment extends BaseFragment implements View.OnClickListener, CriteriaCallback
{
	/**
	 * Created fresh in onCreate and filled through copyFrom from the CRITERIA argument.
	 * setCriteria, onCriteriaChanged and onActivityResult later replace it wholesale, and the
	 * reset branch of onClick edits it in place.
	 */
	public TourCriteria criteria;
	
	public RelativeLayout resortFilterButton;
	public RelativeLayout promoLayout;
	public RelativeLayout confirmationLayout;
	public RelativeLayout starFilterButton;
	public RelativeLayout mealFilterButton;
	public RelativeLayout mainVacationButton;
	public RelativeLayout priceFilterButton;
	public RelativeLayout flightFilterButton;
	public RelativeLayout kidsFilterButton;
	public RelativeLayout waterVacationButton;
	public RelativeLayout ratingFilterButton;
	public RelativeLayout companyFilterButton;
	public RelativeLayout gateFilterButton;
	public RelativeLayout applyButton;
	public TextView gateValue;
	public TextView resortsValue;
	public TextView mealValue;
	public TextView starValue;
	public TextView mainValue;
	public TextView priceValue;
	public TextView flightValue;
	public TextView kidsValue;
	public TextView waterValue;
	public TextView ratingValue;
	public TextView companyValue;
	public ImageView gateImage;
	public ImageView resortImage;
	public ImageView starImage;
	public ImageView mealImage;
	public ImageView mainImage;
	public ImageView kidsImage;
	public ImageView waterImage;
	public ImageView priceImage;
	public ImageView flightImage;
	public ImageView ratingImage;
	public ImageView companyImage;
	public CheckBox promoCheckbox;
	public CheckBox confirmationCheckbox;
	public TextView resetFiltersButton;
	public CheckBox miniOffersCheckbox;
	public RelativeLayout miniOffersLayout;
	public CheckBox calledOperatorCheckbox;
	public RelativeLayout calledOperatorLayout;
	public CheckBox loyaltyCheckbox;
	public RelativeLayout loyaltyLayout;
	public CheckBox directFlightCheckbox;
	public RelativeLayout directFlightLayout;
	public RelativeLayout requestFilterButton;
	public TextView requestFilterValue;
	public ImageView requestFilterCheckbox;
	public ImageView promoImage;
	public TextView promoText;
	public View promoDivider;
	/**
	 * Read by updateFilterViews to decide whether the flight row appears, and by the flight picker
	 * to collect routes. It comes from the TOURS argument or, when that is absent, from
	 * PromotionCache, so after onCreate it is never null.
	 */
	public ArrayList<Tour> tours;
	/**
	 * Taken from IS_HOTEL_SCREEN. When true, updateFilterViews hides the operator, request, mini
	 * offers, loyalty, confirmation and called operator rows. It also hides the promo row unless
	 * criteria.promo is already on.
	 */
	public boolean isHotelScreen;
	/**
	 * When set, the apply button passes criteria to it directly. When null, apply reports through
	 * the target fragment's onActivityResult instead.
	 */
	public SearchPresenter searchPresenter;
	// true while checkboxes are changed from code, so their listeners can ignore the change
	public boolean ignoreCheckChanges = false;
	
	/**
	 * Sent along with the applied criteria. It is raised by setCriteria, by a request code 2
	 * result and by a reset that clears hotels, meals, resorts or loyalty, and nothing in this
	 * class lowers it again.
	 */
	public boolean isNewSearch = false;
	public View rootView;
	
	/**
	 * Returns true as soon as any selected operator passes UIManager.isMilesOperator. Null entries
	 * are skipped, and an empty operator list returns false. onCriteriaChanged uses it to decide
	 * whether the miles and promo filters must be dropped.
	 */
	public final boolean hasBlockedOperator()
	{
		// The operator list is iterated as plain objects and each one is cast, so an entry that is
		// not an Operator would throw ClassCastException.
		for(Object item: this.criteria.getOperators())
		{
			Operator operator = (Operator) item;
			if(operator != null && UIManager.isMilesOperator(operator.id)) return true;
		}
		
		return false;
	}
	
	/**
	 * Replaces criteria from outside and refreshes in a fixed order: show the apply panel, redraw
	 * the rows, log the star event, mark the search as new, then recompute the reset button.
	 */
	public final void setCriteria(TourCriteria criteria)
	{
		this.criteria = criteria;
		this.showApplyPanel();
		this.updateFilterViews();
		this.trackFilterAnalytics();
		this.isNewSearch = true;
		this.updateApplyButton();
	}
	
	/**
	 * The visibility check makes the fast_appear animation play only the first time the panel
	 * appears, not on every later change.
	 */
	public final void showApplyPanel()
	{
		if (applyButton.getVisibility() != View.VISIBLE)
		{
			applyButton.setVisibility(View.VISIBLE);
			applyButton.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fast_appear));
		}
	}
	
	/**
	 * Despite its name, this only styles the reset button. The button is greyed and disabled when
	 * the availability text equals the full-reserve string, sortMode is GUARANTEED and all four
	 * extra checkboxes are clear. Any other state colours it blue and enables it. Meals, stars and
	 * other filters are not consulted here.
	 */
	public final void updateApplyButton()
	{
		if(UIManager.getAvailabilityText(getActivity(), criteria).equalsIgnoreCase(getString(R.string.criteria_isReserve_full)) && criteria.sortMode == DeliveryMode.GUARANTEED && !miniOffersCheckbox.isChecked() && !directFlightCheckbox.isChecked() && !loyaltyCheckbox.isChecked() && !calledOperatorCheckbox.isChecked())
		{
			UiHelpers.setTextColorFromRes(this, R.color.list_lightGray, resetFiltersButton);
			this.resetFiltersButton.setEnabled(false);
		}else
		{
			UiHelpers.setTextColorFromRes(this, R.color.letter_blue, resetFiltersButton);
			this.resetFiltersButton.setEnabled(true);
		}
	}
	
	/**
	 * Repaints every row from criteria, visibility first and then each row's text, icon tint and
	 * text colour. An active filter tints its icon with 0xFF82CDE6 and an inactive one clears the
	 * tint, while the text colour is textgray either way. It reads the hotel list from UIManager
	 * twice and touches every bound view.
	 */
	public final void updateFilterViews()
	{
		// No later step in this method sets these rows visible again. confirmationLayout is
		// recomputed further down, but that also requires isHotelScreen to be false, so on the
		// hotel screen all of these rows stay hidden.
		if (isHotelScreen)
		{
			companyFilterButton.setVisibility(View.GONE);
			requestFilterButton.setVisibility(View.GONE);
			miniOffersLayout.setVisibility(View.GONE);
			loyaltyLayout.setVisibility(View.GONE);
			confirmationLayout.setVisibility(View.GONE);
			calledOperatorLayout.setVisibility(View.GONE);
		}
		
		// With direct flight off, the row shows only if some hotel has distanceAirport above 0 and
		// below 1001. For example, hotels at 0 and 1500 keep the row hidden, while one at 800
		// shows it. With direct flight on, the box is ticked and the row is always shown.
		if (!criteria.directFlight)
		{
			ArrayList<Hotel> hotels = UIManager.getHotels(getActivity());
			boolean show = false;
			for (int i = 0; i < hotels.size(); i++)
			{
				if (hotels.get(i).distanceAirport > 0 && hotels.get(i).distanceAirport < 1001)
				{
					show = true;
					break;
				}
			}

			if (show) directFlightLayout.setVisibility(View.VISIBLE);
			else directFlightLayout.setVisibility(View.GONE);
		}
		else
		{
			directFlightCheckbox.setChecked(true);
			directFlightLayout.setVisibility(View.VISIBLE);
		}
		
		// The flight row counts as relevant when the criteria already carry a positive flight
		// count, or when any tour has at least one route. Either source alone is enough.
		boolean showFlights = criteria.flightsCriteria == null || UIManager.getFlightsCount(criteria.flightsCriteria) <= 0 ? false : true;
		if (tours != null)
		{
			for (int i = 0; i < tours.size(); i++)
			{
				if (tours.get(i).getRoutes().size() > 0)
				{
					showFlights = true;
					break;
				}
			}
		}
		
		// The flight row is only ever made visible here, never hidden, so when showFlights is
		// false the row keeps whatever visibility it already had.
		if (showFlights) flightFilterButton.setVisibility(View.VISIBLE);
		
		// Each programmatic write to a checkbox is wrapped in the flag so its listener skips the
		// change. The flag is cleared straight afterwards so that user taps are handled again.
		ignoreCheckChanges = true;
		if (criteria.promo) promoCheckbox.setChecked(true);
		else  promoCheckbox.setChecked(false);
		ignoreCheckChanges = false;
		
		ignoreCheckChanges = true;
		if (criteria.instantConfirmation) confirmationCheckbox.setChecked(true);
		else confirmationCheckbox.setChecked(false);
		ignoreCheckChanges = false;

		// The promo row is hidden first and reshown only when criteria.promo is on, or when a
		// promotion is active and this is not the hotel screen. An already-applied promo therefore
		// stays visible even on the hotel screen.
		promoLayout.setVisibility(View.GONE);
		if (criteria.promo
				|| (UIManager.isPromotionActive(getActivity()) && !isHotelScreen))
		{
			promoLayout.setVisibility(View.VISIBLE);

			// Without a cached Promotion, the row is shown but its text, image and divider keep
			// whatever they held before.
			Promotion p = PromotionCache.getInstance().getPromotion();
			if (p != null)
			{
				if (p.serpFilterText != null)
				{
					promoText.setText(p.serpFilterText);
				}
				else
				{
					promoText.setText("Акция");
				}
				String logo = p.logoFiltersUrl;
				if (logo != null)
				{
					promoImage.setVisibility(View.VISIBLE);
					AppUtils.loadPlainImage(getActivity(), logo, promoImage);
				}
				else
				{
					promoImage.setVisibility(View.GONE);
				}

				// A ClickDispatcher with code 4 is attached only when the promotion has a details
				// URL. Otherwise the divider is hidden.
				if (p.detailsUrl != null)
				{
					promoDivider.setVisibility(View.VISIBLE);
					promoDivider.setOnClickListener(new ClickDispatcher(4, this));
				}
				else
				{
					promoDivider.setVisibility(View.GONE);
				}
			}
		}

		// Hidden by default and reshown only off the hotel screen, and only when instant
		// confirmation is already on or the criteria report it as available.
		confirmationLayout.setVisibility(View.GONE);
		if (!isHotelScreen
				&& (criteria.instantConfirmation || criteria.isConfirmationAvailable()))
		{
			confirmationLayout.setVisibility(View.VISIBLE);
		}
		
		// With more than one country, the resort, mini offers, called operator and loyalty rows
		// are hidden. This method never makes them visible again when the count later drops.
		if (criteria.countries != null && criteria.countries.size() > 1)
		{
			resortFilterButton.setVisibility(View.GONE);
			miniOffersLayout.setVisibility(View.GONE);
			calledOperatorLayout.setVisibility(View.GONE);
			loyaltyLayout.setVisibility(View.GONE);
		}
		
		if (!criteria.a()) loyaltyLayout.setVisibility(View.GONE);
		
		// The beach row appears only when at least one hotel has a beachLine above 0. This list is
		// fetched separately from the one used for the direct flight check above.
		ArrayList<Hotel> hotels = UIManager.getHotels(getActivity());
		boolean show = false;
		for (int i = 0; i < hotels.size(); i++)
		{
			if (hotels.get(i).beachLine > 0)
			{
				show = true;
				break;
			}
		}
		
		if (show) gateFilterButton.setVisibility(View.VISIBLE);
		else gateFilterButton.setVisibility(View.GONE);
		
		// BEACH
		String t = "";
		switch (criteria.beachLine)
		{
			case 1: t = "1-я линия"; break;
			case 2: t = "2-я линия"; break;
			case 3: t = "3-я линия"; break;
		}
		
		if (criteria.beachOwner)
		{
			if (t.length() > 0) t += ", ";
			t = StringHelpers.concat(t, "Собственный");
		}
		// With more than one beach type, the count and " типа" are appended, so 3 types add "3
		// типа". With exactly one type, the label is chosen by whichever of regions 136, 137 or
		// 211 the criteria contain.
		if (UIManager.getBeachTypesCount(criteria) > 0)
		{
			if (t.length() > 0) t += ", ";
			if (UIManager.getBeachTypesCount(criteria) > 1) t = UiHelpers.newBuilder(t).append(UIManager.getBeachTypesCount(criteria)).append(" типа").toString();
			else
			{
				if (criteria.getRegions().contains(136)) t = StringHelpers.concat(t, "Песчаный");
				if (criteria.getRegions().contains(137)) t = StringHelpers.concat(t, "Галечный");
				if (criteria.getRegions().contains(211)) t = StringHelpers.concat(t, "Песчано-галечный");
			}
		}
		
		// Only the icon tint differs between the two branches. When nothing was built, "Любой" is
		// shown.
		if (t.length() > 0)
		{
			gateImage.setColorFilter(0xFF82CDE6);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, this.gateValue);
			gateValue.setText(t);
		}
		else
		{
			gateImage.setColorFilter(null);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, this.gateValue);
			gateValue.setText("Любой");
		}
		
		// FLIGHTS
		if (criteria.flightsCriteria == null || UIManager.getFlightsCount(criteria.flightsCriteria) <= 0)
		{
			flightImage.setColorFilter(null);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, this.flightValue);
			flightValue.setText("Любые");
		}
		else
		{
			flightImage.setColorFilter(0xFF82CDE6);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, this.flightValue);
			flightValue.setText("Выбрано: " + UIManager.getFlightsCount(criteria.flightsCriteria));
		}
		
		// RESORTS
		if (criteria.getResorts() == null || criteria.getResorts().size() <= 0)
		{
			resortImage.setColorFilter(null);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, this.resortsValue);
			this.resortsValue.setText("Все курорты");
		}
		else
		{
			resortImage.setColorFilter(0xFF82CDE6);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, this.resortsValue);
			// A single resort with a non-empty name shows that name. Any other case, including a
			// single unnamed resort, shows the count plus the ending from getResortsEnding. For
			// example, 3 resorts show "3 курорт" followed by that ending.
			if (criteria.getResorts().size() <= 1 && !StringUtils.isNullOrEmpty(((Resort) criteria.getResorts().get(0)).resortName))
			{
				resortsValue.setText(((Resort) criteria.getResorts().get(0)).resortName);
			}
			else
			{
				resortsValue.setText(criteria.getResorts().size() + " курорт" + UIManager.getResortsEnding(criteria.getResorts().size()));
			}
		}
			
		// STARS
		starValue.setText(UIManager.getStarsText(getActivity(), criteria.getHotels()));
		if (criteria.getHotels() == null || criteria.getHotels().size() <= 0)
		{
			starImage.setColorFilter(null);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, starValue);
		}
		else
		{
			starImage.setColorFilter(0xFF82CDE6);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, starValue);
		}
		
		// MEAL
		Context activity = getActivity();
		ArrayList meals = criteria.getMeals();
		String meal = "";
		// When exactly one code is selected, or only the pair 3 and 4, or only the pair 5 and 6, a
		// string resource is used instead of the short label. For example, meals [1, 2] yield the
		// short labels AI and BB joined as "AI, BB", while [3, 4] alone take the resource string.
		// If the activity is null, the short labels are used even for a single code.
		if (meals != null && meals.size() != 0)
		{
			if (meals.contains(8))
			{
				if (meals.size() == 1 && activity != null) meal = "" + activity.getString(2131953100);
				else meal = "UAI";
			}
			if (meals.contains(1))
			{
				if (meal.length() > 0) meal += ", ";
				if (meals.size() == 1 && activity != null) meal = UiHelpers.newBuilder(meal).append(activity.getString(2131953093)).toString();
				else meal = StringHelpers.concat(meal, "AI");
			}
			if (meals.contains(11))
			{
				if (meal.length() > 0) meal += ", ";
				if (meals.size() == 1 && activity != null) meal = UiHelpers.newBuilder(meal).append(activity.getString(2131953094)).toString();
				else meal = StringHelpers.concat(meal, "AI(noAlc)");
			}
			if (meals.contains(10))
			{
				if (meal.length() > 0) meal += ", ";
				if (meals.size() == 1 && activity != null) meal = UiHelpers.newBuilder(meal).append(activity.getString(2131953098)).toString();
				else meal = StringHelpers.concat(meal, "LHB");
			}
			if (meals.contains(2))
			{
				if (meal.length() > 0) meal += ", ";
				if (meals.size() == 1 && activity != null) meal = UiHelpers.newBuilder(meal).append(activity.getString(2131953095)).toString();
				else meal = StringHelpers.concat(meal, "BB");
			}
			if (meals.contains(3) || meals.contains(4))
			{
				if (meal.length() > 0) meal += ", ";
				if ((meals.size() == 1 || (meals.contains(3) && meals.contains(4) && meals.size() == 2)) && activity != null) meal = UiHelpers.newBuilder(meal).append(activity.getString(2131953096)).toString();
				else meal = StringHelpers.concat(meal, "FB");
			}
			if (meals.contains(5) || meals.contains(6))
			{
				if (meal.length() > 0) meal += ", ";
				if ((meals.size() == 1 || (meals.contains(5) && meals.contains(6) && meals.size() == 2)) && activity != null) meal = UiHelpers.newBuilder(meal).append(activity.getString(2131953097)).toString();
				else meal = StringHelpers.concat(meal, "HB");
			}
			if (meals.contains(7))
			{
				if (meal.length() > 0) meal += ", ";
				if (meals.size() == 1 && activity != null) meal = UiHelpers.newBuilder(meal).append(activity.getString(2131953099)).toString();
				else meal = StringHelpers.concat(meal, "RO");
			}
		}
		else
		{
			// An empty or null meal list shows a string resource. Unlike the branches above, this
			// line does not check whether the activity is null.
			meal = activity.getString(2131951676);
		}
		mealValue.setText(meal);
		if (criteria.getMeals() == null || criteria.getMeals().size() <= 0)
		{
			mealImage.setColorFilter(null);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, mealValue);
		}
		else
		{
			mealImage.setColorFilter(0xFF82CDE6);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, mealValue);
		}
				
		// PRICE RANGE
		if (criteria.minPrice > 0 && criteria.getPriceTo() > 0 && !(criteria.minPrice == 6000 && criteria.getPriceTo() == 1500000))
		{
			priceImage.setColorFilter(0xFF82CDE6);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, priceValue);
			priceValue.setText(String.format(getString(R.string.hotel_priceRangeFormat), criteria.minPrice, criteria.getPriceTo()));
		}
		else
		{
			priceImage.setColorFilter(null);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, priceValue);
			priceValue.setText(getString(R.string.criteria_price_all));
		}

		// Any sortMode other than ALL turns the radio image on. Only GUARANTEED and REQUEST set a
		// label, so any other mode that is not ALL keeps the previous text.
		if (criteria.sortMode != DeliveryMode.ALL)
		{
			requestFilterCheckbox.setImageResource(R.drawable.radio_button_on2);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, requestFilterValue);
			if (criteria.sortMode == DeliveryMode.GUARANTEED) this.requestFilterValue.setText("В наличии");
			if (criteria.sortMode == DeliveryMode.REQUEST) this.requestFilterValue.setText("Под запрос");
		}else{
			requestFilterCheckbox.setImageResource(R.drawable.radio_button_off2);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, requestFilterValue);
			requestFilterValue.setText(getString(R.string.criteria_isReserve_all));
		}

		// The variable s is reused for the main, water and kids attribute counts, and
		// getSelectedText turns each positive count into the row text.
		int s = UIManager.getMainAttributesCount(criteria);
		if (s > 0)
		{
			mainImage.setColorFilter(0xFF82CDE6);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, this.mainValue);
			this.mainValue.setVisibility(View.VISIBLE);
			this.mainValue.setText(UIManager.getSelectedText(s));
		}
		else
		{
			mainValue.setText("Не важно");
			mainImage.setColorFilter(null);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, this.mainValue);
		}
		
		s = UIManager.getWaterAttributesCount(criteria);
		if (s > 0)
		{
			waterImage.setColorFilter(0xFF82CDE6);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, this.waterValue);
			this.waterValue.setVisibility(View.VISIBLE);
			this.waterValue.setText(UIManager.getSelectedText(s));
		}
		else
		{
			waterValue.setText("Не важно");
			waterImage.setColorFilter(null);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, this.waterValue);
		}
		
		// Only the exact ratings 4.5, 4, 3.5 and 3 get their own strings. Any other value, 0
		// included, shows the "all" string. The icon is tinted whenever rating is above 0, so a
		// rating of 2.5 is tinted but still labelled as "all".
		ratingValue.setText(criteria.rating == 4.5 ? getActivity().getString(R.string.criteria_rating_recomended) :
			(criteria.rating == 4 ? getActivity().getString(R.string.criteria_rating_priorPreffered) :
				(criteria.rating == 3.5 ? getActivity().getString(R.string.criteria_rating_superior) :
					(criteria.rating == 3 ? getActivity().getString(R.string.criteria_rating_standard) : getActivity().getString(R.string.criteria_price_all)))));
		if (criteria.rating > 0)
		{
			ratingImage.setColorFilter(0xFF82CDE6);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, this.ratingValue);
		}
		else
		{
			ratingImage.setColorFilter(null);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, this.ratingValue);
		}
		
		// The operator text and tint both come from getOperators(), which is read here without a
		// null check.
		companyValue.setText(UIManager.getOperatorsText(criteria.getOperators()));
		if (criteria.getOperators().size() > 0)
		{
			companyImage.setColorFilter(0xFF82CDE6);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, this.companyValue);
		}
		else
		{
			companyImage.setColorFilter(null);
			UiHelpers.setTextColorFromRes(this, R.color.textgray, this.companyValue);
		}
		
		// KIDS
		if (criteria.children > 0 || criteria.infants > 0)
		{
			kidsFilterButton.setVisibility(View.VISIBLE);
			s = UIManager.getKidsAttributesCount(criteria);
			if (s > 0)
			{
				kidsImage.setColorFilter(0xFF82CDE6);
				UiHelpers.setTextColorFromRes(this, R.color.textgray, this.kidsValue);
				this.kidsValue.setText(UIManager.getSelectedText(s));
			}
			else
			{
				kidsValue.setText("Не важно");
				kidsImage.setColorFilter(null);
				UiHelpers.setTextColorFromRes(this, R.color.textgray, this.kidsValue);
			}
		}
		else
		{
			kidsFilterButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Sends one event in the "Filters" category with the action "stars", carrying the current star
	 * text. It runs after every setCriteria, onCriteriaChanged and onActivityResult refresh,
	 * whichever filter actually changed, but not after a reset or at view creation.
	 */
	public final void trackFilterAnalytics()
	{
		String v = UIManager.getStarsText(getActivity(), criteria.getHotels());
		AnalyticsTracker tracker = ZalrorioApplication.tracker;
		HitBuilder builder = new EventBuilder(0);
		builder.set("&ec", "Filters");
		builder.set("&ea", "stars");
		builder.set("param", v);
		tracker.send(builder.build());
	}
	
	/**
	 * Instant confirmation is cleared whenever operators are selected, unless the only one is a
	 * miles operator. Two operators always clear it, a single non-miles operator clears it, and a
	 * single miles operator keeps it. An empty list leaves it unchanged.
	 */
	@Override
    public final void onCriteriaChanged(TourCriteria criteria)
    {
		this.criteria = criteria;
		if (this.criteria.getOperators().size() > 1
				|| (this.criteria.getOperators().size() == 1
						&& !UIManager.isMilesOperator(((Operator) this.criteria.getOperators().get(0)).id))) this.criteria.instantConfirmation = false;
		
		// When operators are chosen and none of them is a miles operator, miles accrual is
		// switched off if either the criteria or the checkbox had it on, and a toast tells the
		// user.
		if (this.criteria.getOperators().size() > 0 && !this.hasBlockedOperator())
		{
			if (criteria.milesAccrual || calledOperatorCheckbox.isChecked())
			{
				criteria.milesAccrual = false;
				calledOperatorCheckbox.setChecked(false);
				UIManager.showToast(getActivity(), "Фильтр по начислению миль сброшен");
			}

			// A promotion flagged requiresMilesOperator is switched off in the same situation, in
			// both the criteria and the checkbox, and its filter text is named in the toast.
			Promotion p = PromotionCache.getInstance().getPromotion();
			if (p != null && p.requiresMilesOperator && (criteria.promo || promoCheckbox.isChecked()))
			{
				criteria.promo = false;
				promoCheckbox.setChecked(false);
				UIManager.showToast(getActivity(), "Фильтр " + p.serpFilterText + " сброшен");
			}
		}
		
		// The refresh order matches setCriteria, except that isNewSearch is left as it is.
		this.showApplyPanel();
		this.updateFilterViews();
		this.trackFilterAnalytics();
		this.updateApplyButton();
    }
	
	/**
	 * Only RESULT_OK results are handled. Any successful result shows the apply panel. Code 1
	 * replaces criteria and repaints. Code 2 does the same and also marks the search as new. Both
	 * expect data to carry extras holding TOUR_CRITERIA.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    super.onActivityResult(requestCode, resultCode, data);
	    if (resultCode == Activity.RESULT_OK)
	    {
	    	this.showApplyPanel();
	        if (requestCode == 1)
	        {
	        	this.criteria = data.getExtras().getParcelable("TOUR_CRITERIA");
	        	this.updateFilterViews();
	        	this.trackFilterAnalytics();
	        }
	        
	        if (requestCode == 2)
	        {
	        	this.isNewSearch = true;
	        	this.criteria = data.getExtras().getParcelable("TOUR_CRITERIA");
	        	this.updateFilterViews();
	        	this.trackFilterAnalytics();
	        }
	    }
	}
	
	/**
	 * Dispatches on the view id. Each picker case checks for its tag first, so a second tap while
	 * the picker is open adds no second copy.
	 */
	@Override
	public final void onClick(View v)
	{
		switch (v.getId())
		{
			// The four extra checkboxes are copied into criteria only here, so changes made to
			// them are lost unless apply is pressed.
			case R.id.filter_applyButton:
				criteria.miniOffers = miniOffersCheckbox.isChecked();
				criteria.milesAccrual = calledOperatorCheckbox.isChecked();
				criteria.loyalty = loyaltyCheckbox.isChecked();
				criteria.directFlight = directFlightCheckbox.isChecked();
				
				// Without a presenter, the result goes to the target fragment as request code 1
				// with RESULT_OK and the IS_NEW_SEARCH extra. If there is no target fragment,
				// nothing is delivered.
				if(this.searchPresenter == null)
				{
					Intent intent = new Intent();
					intent.putExtra("TOUR_CRITERIA", criteria);
					intent.putExtra("IS_NEW_SEARCH", isNewSearch);
					if (getTargetFragment() != null)
					{
						getTargetFragment().onActivityResult(1, Activity.RESULT_OK, intent);
					}
				}
				else
				{
					this.searchPresenter.applyCriteria(criteria, isNewSearch);
				}
				// Dismisses the inherited dialog, when there is one, after the criteria have been
				// handed on.
				if (dialog != null) dialog.dismiss();
				break;
			case R.id.filter_resortFilterButton:
				if (this.getChildFragmentManager().findFragmentByTag("resorts") == null)
				{
					FragmentManager manager = this.getChildFragmentManager();
					FragmentTransaction transaction = CommonUtils.beginTransaction(manager, manager);
					ResortSearchFragment f = new ResortSearchFragment();
					Bundle b = new Bundle();
					b.putParcelable("COUNTRY", criteria.country);
					b.putParcelableArrayList("SELECTED_RESORTS", criteria.getResorts());
					b.putBoolean("IS_HOTEL_SCREEN", isHotelScreen);
					b.putBoolean("IS_RAILWAYS", false);
					f.setArguments(b);
					// operation 1 adds the fragment without a container
					transaction.add(0, f, "resorts");
					transaction.commitAllowingStateLoss();
					// The back-reference is set after commit. This works because
					// commitAllowingStateLoss only schedules the transaction, so the picker is not
					// yet running when the field is assigned. The same order is used for the
					// listener and callback fields below.
					f.parentSearchFragment = this;
				}
				break;
			case R.id.filter_starFilterButton:
				if (this.getChildFragmentManager().findFragmentByTag("hotelClass") == null)
				{
					FragmentManager manager = this.getChildFragmentManager();
					FragmentTransaction transaction = CommonUtils.beginTransaction(manager, manager);
					TourFilterDialog2 f = new TourFilterDialog2();
					Bundle b = new Bundle();
					b.putParcelable("TOUR_CRITERIA", criteria);
					f.setArguments(b);
					transaction.add(0, f, "hotelClass");
					transaction.commitAllowingStateLoss();
					f.listener = this;
				}
				break;
			case R.id.filter_mealFilterButton:
				if (this.getChildFragmentManager().findFragmentByTag("meal") == null)
				{
					FragmentManager manager = this.getChildFragmentManager();
					FragmentTransaction transaction = CommonUtils.beginTransaction(manager, manager);
					OptionFilterDialog f = new OptionFilterDialog();
					Bundle b = new Bundle();
					b.putParcelable("TOUR_CRITERIA", criteria);
					f.setArguments(b);
					transaction.add(0, f, "meal");
					transaction.commitAllowingStateLoss();
					f.listener = this;
				}
				break;
			// Unlike the other pickers, this one goes into the activity's support fragment manager
			// through a plain beginTransaction, and is linked back both through a
			// FilterScreenHolder host and as target fragment.
			case R.id.filter_flightFilterButton:
				if(getActivity().getSupportFragmentManager().findFragmentByTag("flightFilters") == null)
				{
					FragmentManager manager = this.getActivity().getSupportFragmentManager();
					FragmentTransaction transaction = manager.beginTransaction();
					// Routes from every tour are gathered into one list. This relies on tours
					// being non-null, which onCreate ensures, and on criteria.city being non-null,
					// since its name is sent as CITY_FROM.
					ArrayList routes = new ArrayList<>();
					for (int i = 0; i < tours.size(); i++)
					{
						routes.addAll(tours.get(i).getRoutes());
					}
					FlightsCriteria f = criteria.flightsCriteria;
					String cityISO = criteria.city.getName();
					
					FlightsFilterDialog flightFragment = new FlightsFilterDialog();
					Bundle b = new Bundle();
					b.putParcelable("CRITERIA", f);
					b.putParcelableArrayList("ROUTES", routes);
					b.putString("CITY_FROM", cityISO);
					flightFragment.setArguments(b);
					transaction.add(0, flightFragment, "flightFilters");
					flightFragment.host = new FilterScreenHolder(this);
					transaction.commitAllowingStateLoss();
					flightFragment.setTargetFragment(this, 0);
				}
				break;
			case R.id.filter_gateFilterButton:
				if (this.getChildFragmentManager().findFragmentByTag("beach") == null)
				{
					FragmentManager manager = this.getChildFragmentManager();
					FragmentTransaction transaction = CommonUtils.beginTransaction(manager, manager);
					BeachFragment f = new BeachFragment();
					Bundle b = new Bundle();
					b.putParcelable("CRITERIA", criteria);
					f.setArguments(b);
					transaction.add(0, f, "beach");
					transaction.commitAllowingStateLoss();
					f.callback = this;
				}
				break;
			case R.id.filter_ratingFilterButton:
				if (this.getChildFragmentManager().findFragmentByTag("rating") == null)
				{
					FragmentManager manager = this.getChildFragmentManager();
					FragmentTransaction transaction = CommonUtils.beginTransaction(manager, manager);
					RatingFilterFragment f = new RatingFilterFragment();
					Bundle b = new Bundle();
					b.putParcelable("CRITERIA", criteria);
					f.setArguments(b);
					transaction.add(0, f, "rating");
					transaction.commitAllowingStateLoss();
					f.listener = this;
				}
				break;
			case R.id.filter_companyFilterButton:
				if (this.getChildFragmentManager().findFragmentByTag("operators") == null)
				{
					FragmentManager manager = this.getChildFragmentManager();
					FragmentTransaction transaction = CommonUtils.beginTransaction(manager, manager);
					OperatorFilterFragment f = new OperatorFilterFragment();
					Bundle b = new Bundle();
					b.putParcelable("CRITERIA", criteria);
					f.setArguments(b);
					transaction.add(0, f, "operators");
					transaction.commitAllowingStateLoss();
					f.listener = this;
				}
				break;
			// The price bounds come from hotels filtered by a fresh TourCriteria rather than
			// this.criteria.
			case R.id.filter_priceFilterButton:
				if (this.getChildFragmentManager().findFragmentByTag("priceRange") == null)
				{
					FragmentManager manager = this.getChildFragmentManager();
					FragmentTransaction transaction = CommonUtils.beginTransaction(manager, manager);
					TourCriteria c = new TourCriteria();
					ArrayList<Hotel> filtered = UIManager.getFilteredHotels(getActivity(), c);
					// min starts at 100000000 and max at 0, and each tour's full price narrows
					// them. For example, prices 50000 and 120000 give min 50000 and max 120000.
					// With no tours, the starting values are passed on unchanged.
					int min = 100000000;
					int max = 0;
					
					for (int i = 0; i < filtered.size(); i++)
					{
						ArrayList<Tour> hotelTours = filtered.get(i).getTours();
						if (hotelTours != null && hotelTours.size() > 0)
						{
							for (int j = 0; j < hotelTours.size(); j++)
							{
								if (hotelTours.get(j).getFullPrice() > max) max = hotelTours.get(j).getFullPrice();
								if (hotelTours.get(j).getFullPrice() < min) min = hotelTours.get(j).getFullPrice();
							}
						}
					}
					
					PriceFilterDialog f = new PriceFilterDialog();
					Bundle b = new Bundle();
					b.putParcelable("TOUR_CRITERIA", criteria);
					b.putInt("MIN_PRICE", min);
					b.putInt("MAX_PRICE", max);
					f.setArguments(b);
					transaction.add(0, f, "priceRange");
					transaction.commitAllowingStateLoss();
					f.listener = this;
				}
				break;
			case R.id.filter_kidsFilterButton:
				if (this.getChildFragmentManager().findFragmentByTag("hotelAttributesKids") == null)
				{
					FragmentManager manager = this.getChildFragmentManager();
					FragmentTransaction transaction = CommonUtils.beginTransaction(manager, manager);
					FacilitiesMoreFragment f = new FacilitiesMoreFragment();
					Bundle b = new Bundle();
					b.putParcelable("CRITERIA", criteria);
					f.setArguments(b);
					transaction.add(0, f, "hotelAttributesKids");
					transaction.commitAllowingStateLoss();
					f.callback = this;
				}
				break;
			case R.id.filter_mainVacationButton:
				if (this.getChildFragmentManager().findFragmentByTag("hotelAttributes") == null)
				{
					FragmentManager manager = this.getChildFragmentManager();
					FragmentTransaction transaction = CommonUtils.beginTransaction(manager, manager);
					FacilitiesFragment f = new FacilitiesFragment();
					Bundle b = new Bundle();
					b.putParcelable("CRITERIA", criteria);
					f.setArguments(b);
					transaction.add(0, f, "hotelAttributes");
					transaction.commitAllowingStateLoss();
					f.callback = this;
				}
				break;
			case R.id.filter_waterVacationButton:
				if (this.getChildFragmentManager().findFragmentByTag("waterAttributes") == null)
				{
					FragmentManager manager = this.getChildFragmentManager();
					FragmentTransaction transaction = CommonUtils.beginTransaction(manager, manager);
					FacilitiesFilterDialog f = new FacilitiesFilterDialog();
					Bundle b = new Bundle();
					b.putParcelable("CRITERIA", criteria);
					f.setArguments(b);
					transaction.add(0, f, "waterAttributes");
					transaction.commitAllowingStateLoss();
					f.listener = this;
				}
				break;
			// Tapping a row flips its checkbox without setting ignoreCheckChanges, so the checkbox
			// listener treats it as a user change. The same holds for the five rows below.
			case R.id.filter_promoLayout:
				promoCheckbox.setChecked(!promoCheckbox.isChecked());
				break;
			case R.id.filter_confirmationLayout:
				confirmationCheckbox.setChecked(!confirmationCheckbox.isChecked());
				break;
			case R.id.filter_miniOffersLayout:
				miniOffersCheckbox.setChecked(! miniOffersCheckbox.isChecked());
				break;
			case R.id.filter_calledOperatorLayout:
				calledOperatorCheckbox.setChecked(!calledOperatorCheckbox.isChecked());
				break;
			case R.id.filter_loyaltyLayout:
				loyaltyCheckbox.setChecked(!loyaltyCheckbox.isChecked());
				break;
			case R.id.filter_directFlightLayout:
				directFlightCheckbox.setChecked(!directFlightCheckbox.isChecked());
				break;
			case R.id.filter_requestFilterButton:
				if (this.getChildFragmentManager().findFragmentByTag("confirmation") == null)
				{
					FragmentManager manager = this.getChildFragmentManager();
					FragmentTransaction transaction = CommonUtils.beginTransaction(manager, manager);
					TourFilterDialog f = new TourFilterDialog();
					Bundle b = new Bundle();
					b.putParcelable("CRITERIA", criteria);
					f.setArguments(b);
					transaction.add(0, f, "confirmation");
					transaction.commitAllowingStateLoss();
					f.listener = this;
				}
				break;
			// isNewSearch stays true if it already was, and is raised if hotels, meals, resorts or
			// loyalty were set before clearing. This check must run before the fields are cleared.
			case R.id.filter_resetFiltersButton:
				isNewSearch = isNewSearch || (criteria.getHotels() != null && criteria.getHotels().size() > 0) || (criteria.getMeals() != null && criteria.getMeals().size() > 0) || (criteria.getResorts() != null && criteria.getResorts().size() > 0) || criteria.loyalty;
				// Filters are cleared in place on the current criteria object. Resorts, countries,
				// miniOffers and milesAccrual are not cleared here, but their checkboxes are, and
				// the apply step later copies those cleared checkboxes into criteria.
				this.criteria.hotel = null;
				this.criteria.maxPrice = 0;
				this.criteria.minPrice = 0;
				this.criteria.beachOwner = false;
				this.criteria.promo = false;
				this.criteria.sortMode = DeliveryMode.ALL;

				// The flag stops the checkbox listeners from reacting to the reset.
				ignoreCheckChanges = true;
				miniOffersCheckbox.setChecked(false);
				calledOperatorCheckbox.setChecked(false);
				loyaltyCheckbox.setChecked(false);
				directFlightCheckbox.setChecked(false);
				ignoreCheckChanges = false;
				
				this.criteria.beachLine = 0;
				this.criteria.setFacilities(new ArrayList<>());
				this.criteria.setFacilities(new ArrayList<>());
				this.criteria.setFacilities(new ArrayList<>());
				this.criteria.hotelFilterEnabled = false;
				this.criteria.beachFilterEnabled = false;
				this.criteria.directFlight = false;
				this.criteria.kidsFilterEnabled = false;
				this.criteria.waterFilterEnabled = false;
				this.criteria.flightsCriteria = null;
				this.criteria.setFacilities(new ArrayList<>());
				this.criteria.mealTypes = new ArrayList<>();
				this.criteria.setOperators(new ArrayList<>());
				this.criteria.setFacilities(new ArrayList<>());
				this.criteria.rating = 0;
				this.criteria.instantConfirmation = false;
				
				// After the repaint, the reset button is disabled directly rather than through
				// updateApplyButton.
				this.showApplyPanel();
				this.updateFilterViews();
				
				UiHelpers.setTextColorFromRes(this, R.color.list_lightGray, this.resetFiltersButton);
				this.resetFiltersButton.setEnabled(false);
				break;
		}
	}
	
	/**
	 * Requires arguments that carry CRITERIA. The parcel is copied into a new TourCriteria through
	 * copyFrom instead of being used directly.
	 */
	@Override
    public final void onCreate(Bundle savedInstanceState)
    {
	    super.onCreate(savedInstanceState);
	    this.criteria = new TourCriteria();
	    this.criteria.copyFrom((TourCriteria)this.getArguments().getParcelable("CRITERIA"));
	    
	    this.tours = this.getArguments().getParcelableArrayList("TOURS");
	    // Without a TOURS argument, the tours are taken from PromotionCache.obtain. The cache's
	    // list is first initialised to empty if null, so the fragment always ends up with a
	    // non-null list, and each cached element is cast to Tour.
	    if (tours == null)
	    {
	    	FragmentActivity activity = getActivity();
	    	PromotionCache cache = PromotionCache.obtain(activity);
	    	if ((ArrayList) cache.tours == null)
	    	{
	    		cache.tours = new ArrayList<>();
	    	}
	    	ArrayList cachedTours = (ArrayList) cache.tours;
	    	ArrayList<Tour> list = new ArrayList<>();
	    	if (cachedTours != null)
	    	{
	    		for (int i = 0; i < cachedTours.size(); i++)
	    		{
	    			list.add((Tour) cachedTours.get(i));
	    		}
	    	}
	    	tours = list;
	    }
	    this.isHotelScreen = this.getArguments().getBoolean("IS_HOTEL_SCREEN");
    }
	
	/**
	 * Binds every view, attaches listeners, repaints, syncs the extra checkboxes, logs the screen,
	 * hides the keyboard and sizes the status bar spacer. Every other method that touches a view
	 * depends on this binding.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.frag_tour_filter, container, false);
		this.setFullScreen(true);
		
		resortFilterButton = (RelativeLayout) rootView.findViewById(R.id.filter_resortFilterButton);
		starFilterButton = (RelativeLayout) rootView.findViewById(R.id.filter_starFilterButton);
		mealFilterButton = (RelativeLayout) rootView.findViewById(R.id.filter_mealFilterButton);
		mainVacationButton = (RelativeLayout) rootView.findViewById(R.id.filter_mainVacationButton);
		priceFilterButton = (RelativeLayout) rootView.findViewById(R.id.filter_priceFilterButton);
		flightFilterButton = (RelativeLayout) rootView.findViewById(R.id.filter_flightFilterButton);
		kidsFilterButton = (RelativeLayout) rootView.findViewById(R.id.filter_kidsFilterButton);
		waterVacationButton = (RelativeLayout) rootView.findViewById(R.id.filter_waterVacationButton);
		ratingFilterButton = (RelativeLayout) rootView.findViewById(R.id.filter_ratingFilterButton);
		companyFilterButton = (RelativeLayout) rootView.findViewById(R.id.filter_companyFilterButton);
		gateFilterButton = (RelativeLayout) rootView.findViewById(R.id.filter_gateFilterButton);
		applyButton = (RelativeLayout) rootView.findViewById(R.id.filter_applyButton);
		resortsValue = (TextView) rootView.findViewById(R.id.filter_resortsValue);
		mealValue = (TextView) rootView.findViewById(R.id.filter_mealValue);
		starValue = (TextView) rootView.findViewById(R.id.filter_starValue);
		mainValue = (TextView) rootView.findViewById(R.id.filter_mainValue);
		priceValue = (TextView) rootView.findViewById(R.id.filter_priceValue);
		flightValue = (TextView) rootView.findViewById(R.id.filter_flightValue);
		kidsValue = (TextView) rootView.findViewById(R.id.filter_kidsValue);
		waterValue = (TextView) rootView.findViewById(R.id.filter_waterValue);
		ratingValue = (TextView) rootView.findViewById(R.id.filter_ratingValue);
		companyValue = (TextView) rootView.findViewById(R.id.filter_companyValue);
		gateImage = (ImageView) rootView.findViewById(R.id.filter_gateImage);
		resortImage = (ImageView) rootView.findViewById(R.id.filter_resortImage);
		starImage = (ImageView) rootView.findViewById(R.id.filter_starImage);
		mealImage = (ImageView) rootView.findViewById(R.id.filter_mealImage);
		mainImage = (ImageView) rootView.findViewById(R.id.filter_mainImage);
		kidsImage = (ImageView) rootView.findViewById(R.id.filter_kidsImage);
		waterImage = (ImageView) rootView.findViewById(R.id.filter_waterImage);
		priceImage = (ImageView) rootView.findViewById(R.id.filter_priceImage);
		flightImage = (ImageView) rootView.findViewById(R.id.filter_flightImage);
		ratingImage = (ImageView) rootView.findViewById(R.id.filter_ratingImage);
		companyImage = (ImageView) rootView.findViewById(R.id.filter_companyImage);
		gateValue = (TextView) rootView.findViewById(R.id.filter_gateString);
		promoLayout = (RelativeLayout) rootView.findViewById(R.id.filter_promoLayout);
		promoCheckbox = (CheckBox) rootView.findViewById(R.id.filter_promoCheckbox);
		confirmationLayout = (RelativeLayout) rootView.findViewById(R.id.filter_confirmationLayout);
		confirmationCheckbox = (CheckBox) rootView.findViewById(R.id.filter_confirmationCheckbox);
		miniOffersCheckbox = (CheckBox) rootView.findViewById(R.id.filter_miniOffersCheckbox);
		miniOffersLayout = (RelativeLayout) rootView.findViewById(R.id.filter_miniOffersLayout);
		calledOperatorCheckbox = (CheckBox) rootView.findViewById(R.id.filter_calledOperatorCheckbox);
		calledOperatorLayout = (RelativeLayout) rootView.findViewById(R.id.filter_calledOperatorLayout);
		loyaltyCheckbox = (CheckBox) rootView.findViewById(R.id.filter_loyaltyCheckbox);
		loyaltyLayout = (RelativeLayout) rootView.findViewById(R.id.filter_loyaltyLayout);
		resetFiltersButton = (TextView) rootView.findViewById(R.id.filter_resetFiltersButton);
		directFlightCheckbox = (CheckBox) rootView.findViewById(R.id.filter_directFlightCheckbox);
		directFlightLayout = (RelativeLayout) rootView.findViewById(R.id.filter_directFlightLayout);
		requestFilterButton = (RelativeLayout) rootView.findViewById(R.id.filter_requestFilterButton);
		requestFilterValue = (TextView) rootView.findViewById(R.id.filter_requestFilterValue);
		requestFilterCheckbox = (ImageView) rootView.findViewById(R.id.filter_requestFilterCheckbox);
		promoImage = (ImageView) rootView.findViewById(R.id.filter_promoImg);
		promoText = (TextView) rootView.findViewById(R.id.filter_promoText);
		promoDivider = rootView.findViewById(R.id.filter_promoDivider);
		
		resetFiltersButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		resortFilterButton.setOnClickListener(this);
		starFilterButton.setOnClickListener(this);
		mealFilterButton.setOnClickListener(this);
		priceFilterButton.setOnClickListener(this);
		flightFilterButton.setOnClickListener(this);
		kidsFilterButton.setOnClickListener(this);
		mainVacationButton.setOnClickListener(this);
		gateFilterButton.setOnClickListener(this);
		ratingFilterButton.setOnClickListener(this);
		companyFilterButton.setOnClickListener(this);
		requestFilterButton.setOnClickListener(this);
		
		waterVacationButton.setOnClickListener(this);
		promoLayout.setOnClickListener(this);
		confirmationLayout.setOnClickListener(this);
		miniOffersLayout.setOnClickListener(this);
		calledOperatorLayout.setOnClickListener(this);
		loyaltyLayout.setOnClickListener(this);
		directFlightLayout.setOnClickListener(this);
		
		// Each listener gets this fragment and its own index, 0 to 5, in the order promo,
		// confirmation, mini offers, called operator, loyalty, direct flight.
		promoCheckbox.setOnCheckedChangeListener(new FilterCheckListener(this, 0));
		confirmationCheckbox.setOnCheckedChangeListener(new FilterCheckListener(this, 1));
		miniOffersCheckbox.setOnCheckedChangeListener(new FilterCheckListener(this, 2));
		calledOperatorCheckbox.setOnCheckedChangeListener(new FilterCheckListener(this, 3));
		loyaltyCheckbox.setOnCheckedChangeListener(new FilterCheckListener(this, 4));
		directFlightCheckbox.setOnCheckedChangeListener(new FilterCheckListener(this, 5));
		
		// The repaint runs before the four checkboxes below are synced from criteria. Promo and
		// confirmation are synced inside updateFilterViews itself.
		this.updateFilterViews();
		
		ignoreCheckChanges = true;
		if (criteria.miniOffers) miniOffersCheckbox.setChecked(true);
		else  miniOffersCheckbox.setChecked(false);
		ignoreCheckChanges = false;
		
		ignoreCheckChanges = true;
		if (criteria.milesAccrual) calledOperatorCheckbox.setChecked(true);
		else  calledOperatorCheckbox.setChecked(false);
		ignoreCheckChanges = false;
		
		ignoreCheckChanges = true;
		if (criteria.loyalty) loyaltyCheckbox.setChecked(true);
		else  loyaltyCheckbox.setChecked(false);
		ignoreCheckChanges = false;
		
		ignoreCheckChanges = true;
		if (criteria.directFlight) directFlightCheckbox.setChecked(true);
		else  directFlightCheckbox.setChecked(false);
		ignoreCheckChanges = false;
		
		// Sets the screen name to "Filters" and sends a "show" event each time the view is
		// created.
		Activity a = getActivity();
		AnalyticsTracker tracker = ZalrorioApplication.tracker;
		tracker.setScreenName("Filters");
		HitBuilder builder = new EventBuilder(0);
		builder.set("&ec", "Filters");
		builder.set("&ea", "show");
		tracker.send(builder.build());
		// The soft keyboard is hidden only when the activity has a focused view, since its window
		// token is needed.
		if (a.getCurrentFocus() != null)
		{
			InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(a.getCurrentFocus().getWindowToken(), 0);
		}
		
		UIManager.applyFonts((ViewGroup)rootView);
		// The filter_search view is given the status bar height. Its layout params are cast to
		// RelativeLayout.LayoutParams, so its parent must be a RelativeLayout.
		RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams)rootView.findViewById(R.id.filter_search).getLayoutParams();
		lParams.height = UIManager.getStatusBarHeight(this.getActivity());
		rootView.findViewById(R.id.filter_search).setLayoutParams(lParams);
		return rootView;
	}
	
	/**
	 * Recomputes the reset button state each time the fragment returns to the foreground.
	 */
	@Override
	public final void onResume()
	{
		super.onResume();
		this.updateApplyButton();
	}
}
