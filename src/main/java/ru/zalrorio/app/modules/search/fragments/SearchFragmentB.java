/*
 * Runs the tour-search form inside MainActivityB. It keeps one TourCriteria, fills it from
 * sub-activities started for result, and copies most edits into the criteria of the host's
 * hot-deals fragment, which setHotCriteria fetches before each write. Server data comes back
 * through RequestManager and ParseManager into actionAfterResponse and actionAfterParse. Departure
 * cities are loaded first, and selecting a city then requests the country list. A COUNTRY_ID from
 * an intent is held in static fields until both lists are cached in DataManager, and then a search
 * starts on its own. setDate keeps the dates at least two days ahead and redraws the labels, and
 * serchTours works out the check-in range and opens the results screen.
 */
package ru.zalrorio.app.modules.search.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.yandex.metrica.YandexMetrica;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.comparators.CountriesComparator;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.factorys.ProgressDialogBuilder;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.interfaces.IRequestDone;
import ru.zalrorio.app.managers.DataManager;
import ru.zalrorio.app.managers.ParseManager;
import ru.zalrorio.app.managers.RequestManager;
import ru.zalrorio.app.managers.SharedPrefManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.search.activities.MainActivityB;
import ru.zalrorio.app.modules.search.activities.SelectCityActivity;
import ru.zalrorio.app.modules.search.activities.SelectCountryActivity;
import ru.zalrorio.app.modules.search.activities.SelectDateBActivity;
import ru.zalrorio.app.modules.search.activities.SelectNightsActivity;
import ru.zalrorio.app.modules.search.activities.SelectPersonsActivity;
import ru.zalrorio.app.modules.tours.activities.HotelSearchToureActivity;
import ru.zalrorio.app.modules.tours.activities.SearchToursActivity;

public class SearchFragmentB extends Fragment implements IRequestDone, View.OnClickListener {

    private final int COLOR_BLUE = R.color.zalrorio_blue;
    private final int COLOR_ORANGE = R.color.zalrorio_orange;

    private final int SELECTOR_BLUE = R.drawable.selector_blue_light_blue;
    private final int SELECTOR_ORANGE = R.drawable.selector_orange_light_orange;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. The hotel screen is
     * started with code 0, which matches none of them, so its result leaves the criteria
     * untouched.
     */
    private final int CHOISE_CITY_ACTIVITY = 1;
    private final int CHOISE_COUNTRY_ACTIVITY = 2;
    private final int PERSONS_ACTIVITY = 3;
    private final int DATE_ACTIVITY_FROM = 4;
    private final int DATE_ACTIVITY_BACK = 6;
    private final int NIGHTS_ACTIVITY = 7;
    private final int SEARCH_ACTIVITY = 5;


    private LinearLayout mLlFrom;
    private RelativeLayout mRlTo;
    private RelativeLayout mRlSubjects;
    private RelativeLayout mRlDateThither;
    private RelativeLayout mRlDateBack;
    private RelativeLayout mRlNights;

    private TextView mTvCity;
    private TextView mTvCountry;
    private TextView mTvDateThither;
    private TextView mTvDateBack;
    private TextView mTvNights;
    private TextView mTvSubject;
    private TextView mTvSerch;


    /**
     * The criteria this form edits. The nights screen, the search screen and createCriterias can
     * each replace it with a new object, so code must not hold on to an old reference.
     */
    private TourCriteria mSearchCriteria;
    /**
     * Points at the hot fragment's criteria object, not a copy. setHotCriteria refreshes it before
     * each use, so writes through it change that fragment's state directly.
     */
    private TourCriteria mHotCriteria;

    /**
     * Static, so it is shared by every instance of this fragment and outlives recreation while the
     * process lives. A non-zero value means a country chosen by an intent is still to be applied
     * or has been applied.
     */
    private static int mIntentCountryId;
    /**
     * Set when an intent country arrives before the city or country lists are cached. The
     * countries branch of actionAfterParse clears it and performs the deferred selection and
     * search.
     */
    private static boolean isNewIntent = false;
    /**
     * True from the first cities request in onCreateView until the country list is parsed. While
     * it is set, onNewIntent does not fire another request and defers to actionAfterParse instead.
     */
    private static boolean isStartRequest = false;

    /**
     * Becomes true once the user picks dates or nights. After that, setCriteria stops copying the
     * country's default night range over the user's choice.
     */
    private boolean isUserSelectSearchDate = false;
    private boolean isUserSelectHothDate = false;

    /**
     * Set when createCriterias restores saved JSON. The next setCriteria call then skips applying
     * the default filters once and clears the flag, so the restored filters survive the first
     * country selection.
     */
    private boolean isSetOldCriteria = false;

    /**
     * Root of the inflated layout, kept for setTypefaces.
     */
    private View view;

    /**
     * Builds the form. initViews must run before setListeners and setTypefaces, and
     * createCriterias must run before updatePersons, which reads mSearchCriteria. Cities are
     * requested only when none are cached and the device is online. When the list is already
     * cached, the label shows the first cached city until onStart replaces it with the criteria's
     * city.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main_b, container, false);

        initViews(view);
        ProgressDialogBuilder.create();
        setListeners();
        createCriterias();
        setTypefaces();

        // The cities response is routed by URL: actionAfterParse matches it with
        // url.contains(Urls.GET_DEPARTURE_CITIES).
        String getCitiesUrl = Urls.GET_DEPARTURE_CITIES + "key=YOUR_API_KEY";

        // With no cached cities and no connection, this condition fails and the else branch shows
        // the internet error.
        if (DataManager.getInstance(getActivity()).getCities() == null && UIManager.isInternetConnected(getActivity())) {
            ProgressDialogBuilder.show(getActivity());
            RequestManager.get(getActivity(), this, getCitiesUrl, false);

            // Marks the first request as outstanding, so onNewIntent only records a pending
            // country instead of sending a duplicate request.
            isStartRequest = true;
        } else {
            if (UIManager.isInternetConnected(getActivity())) {
                mTvCity.setText(((City) DataManager.getInstance(getActivity()).getCities().get(0)).getName());
            } else {
                UIManager.showInternetError(getActivity(), false);
            }
        }

        updatePersons();

        return view;
    }

    /**
     * setText runs on every start, so the city label follows mSearchCriteria once the cities are
     * cached.
     */
    @Override
    public void onStart() {
        super.onStart();
        setText();
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker changes nothing. Each branch
     * updates mSearchCriteria and, after setHotCriteria, the hot fragment's criteria as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOISE_CITY_ACTIVITY) {
                // The city screen returns an index into DataManager's city list, not a city id.
                // The same index is read again for both criteria and for selectCity.
                int position = data.getExtras().getInt("CHOISE_CITY_FRAGMENT_CITY");

                mSearchCriteria.setCity((City) DataManager.getInstance(getActivity()).getCities().get(position));

                // setHotCriteria must come before any write to mHotCriteria. It creates the hot
                // fragment's criteria when missing and repoints the field at the current object.
                setHotCriteria();

                // After the hot criteria gets the new city, the hot fragment is told to reload its
                // own country list.
                mHotCriteria.setCity((City) DataManager.getInstance(getActivity()).getCities().get(position));
                ((MainActivityB) getActivity()).getHothFragment().getCountryList();

                // selectCity fixes the city's days range, relabels it, and either applies the
                // country defaults or requests countries when none are cached.
                selectCity((City) DataManager.getInstance(getActivity()).getCities().get(position));
            }

            if (requestCode == CHOISE_COUNTRY_ACTIVITY) {
                // selectCountry rewrites the label and clears the hotel. For that reason the
                // resorts suffix and the hotel below must be applied after it, not before.
                selectCountry((Country) data.getExtras().getParcelable(Constants.COUNTRY));

                // The country goes to the hot criteria only when the hot-deals list is loaded and
                // contains a country with the same id.
                if (DataManager.getInstance(getActivity()).getHotDealsCountries() != null && isCountryHot((Country) data.getExtras().getParcelable(Constants.COUNTRY))) {
                    setHotCriteria();

                    mHotCriteria.setCountry((Country) data.getExtras().getParcelable(Constants.COUNTRY));
                }

                mSearchCriteria.setResorts(createResorts(data.getExtras().getParcelableArrayList(Constants.RESORTS)));

                // Builds the label suffix. More than one resort gives the count plus a word ending
                // from UIManager.getEnding, exactly one gives its name, and an empty list gives no
                // suffix.
                if (data.getExtras().getParcelableArrayList(Constants.RESORTS).size() > 0) {
                    if (data.getExtras().getParcelableArrayList(Constants.RESORTS).size() > 1) {

                        mTvCountry.append(", " + mSearchCriteria.getResorts().size() + " курорт" + UIManager.getEnding(mSearchCriteria.getResorts().size()));

                    } else {
                        mTvCountry.append(", " + mSearchCriteria.getResorts().get(0).getName());
                    }
                }

                // The hotel is set last, after selectCountry cleared it. A non-null hotel sends
                // serchTours to the hotel screen instead of the list search.
                mSearchCriteria.setHotel((Hotel) data.getExtras().getParcelable(Constants.HOTEL));
            }

            if (requestCode == PERSONS_ACTIVITY) {

                // getInt returns 0 for a missing extra, so an absent count becomes zero travellers
                // of that kind.
                mSearchCriteria.setAdultCount(data.getExtras().getInt("ADULT_COUNT"));
                mSearchCriteria.setKidsCount(data.getExtras().getInt("KIDS_COUNT"));
                mSearchCriteria.setInfantsCount(data.getExtras().getInt("INFANTS_COUNT"));

                setHotCriteria();

                mHotCriteria.setAdultCount(data.getExtras().getInt("ADULT_COUNT"));
                mHotCriteria.setKidsCount(data.getExtras().getInt("KIDS_COUNT"));
                mHotCriteria.setInfantsCount(data.getExtras().getInt("INFANTS_COUNT"));

                // Redraws the travellers label from the new counts.
                updatePersons();
            }


            if (requestCode == DATE_ACTIVITY_FROM) {

                // Marks the dates as user-chosen, so later country defaults leave the night range
                // alone.
                isUserSelectSearchDate = true;
                // Both ends of the check-in range are set in place to the picked day. If the extra
                // is missing, the default of 0 (the epoch) is later lifted by setDate to two days
                // from now.
                mSearchCriteria.getCheckinDateRangeFrom().setTime(data.getLongExtra("DATE", 0));
                mSearchCriteria.getCheckinDateRangeTo().setTime(data.getLongExtra("DATE", 0));
                // setDate(false) clamps the start date and moves the return date forward when it
                // falls before start plus nightRangeTo days.
                setDate(false);

                setHotCriteria();
                mHotCriteria.setCheckinDateRangeFrom(mSearchCriteria.getCheckinDateRangeFrom());
                mHotCriteria.setCheckinDateRangeTo(mSearchCriteria.getCheckinDateRangeTo());
                mHotCriteria.setIsCheckInDateFlexible(mSearchCriteria.isCheckInDateFlexible());
                ((MainActivityB) getActivity()).getHothFragment().setSelectDate(true);

                // Go straight on to picking the return date
                Intent intent = new Intent(getActivity(), SelectDateBActivity.class);
                intent.putExtra("DATE_FROM", mSearchCriteria.getCheckinDateRangeFrom().getTime());
                // Pre-sets the return picker to the start date plus nightRangeTo days. For
                // example, 15 nights adds 15 × 86,400,000 = 1,296,000,000 ms. The L suffixes keep
                // this product in long arithmetic.
                intent.putExtra("DATE_BACK", mSearchCriteria.getCheckinDateRangeFrom().getTime() + mSearchCriteria.getNightRangeTo() * 24L * 60L * 60L * 1000L);
                intent.putExtra("CURRENT_FRAGMENT", 1);
                intent.putExtra("ACTIVITY_TITLE", "Обратно");

                // Moves straight from the outbound picker to the return picker. Its result comes
                // back through the DATE_ACTIVITY_BACK branch below.
                startActivityForResult(intent, DATE_ACTIVITY_BACK);
            }

            if (requestCode == DATE_ACTIVITY_BACK) {
                isUserSelectSearchDate = true;

                // The return date is changed in place. setDate(true) then takes the night count
                // from the span between start and return, with both bounds equal.
                mSearchCriteria.getDateBack().setTime(data.getLongExtra("DATE", 0));

                setDate(true);

                setHotCriteria();
                mHotCriteria.setCheckinDateRangeFrom(mSearchCriteria.getCheckinDateRangeFrom());
                mHotCriteria.setCheckinDateRangeTo(mSearchCriteria.getCheckinDateRangeTo());
                mHotCriteria.setIsCheckInDateFlexible(mSearchCriteria.isCheckInDateFlexible());
                // Besides the dates, the hot fragment receives the return date and the night range
                // worked out by setDate(true).
                mHotCriteria.setDateBack(mSearchCriteria.getDateBack());

                ((MainActivityB) getActivity()).getHothFragment().setSelectDate(true);
                ((MainActivityB) getActivity()).getHothFragment().getCriteria().setNightRangeFrom(mSearchCriteria.getNightRangeFrom());
                ((MainActivityB) getActivity()).getHothFragment().getCriteria().setNightRangeTo(mSearchCriteria.getNightRangeTo());
            }

            if (requestCode == NIGHTS_ACTIVITY) {
                isUserSelectSearchDate = true;
                // The nights screen sends back a whole TourCriteria, which replaces the local one.
                // Every field it carries overrides earlier local state, and setDate(false) then
                // re-clamps and redraws.
                mSearchCriteria = (TourCriteria) data.getExtras().getParcelable(("TOUR_CRITERIA"));
                setDate(false);

                setHotCriteria();
                mHotCriteria.setCheckinDateRangeFrom(mSearchCriteria.getCheckinDateRangeFrom());
                mHotCriteria.setCheckinDateRangeTo(mSearchCriteria.getCheckinDateRangeTo());
                mHotCriteria.setIsCheckInDateFlexible(mSearchCriteria.isCheckInDateFlexible());
                mHotCriteria.setDateBack(mSearchCriteria.getDateBack());

                ((MainActivityB) getActivity()).getHothFragment().setSelectDate(true);
                ((MainActivityB) getActivity()).getHothFragment().getCriteria().setNightRangeFrom(mSearchCriteria.getNightRangeFrom());
                ((MainActivityB) getActivity()).getHothFragment().getCriteria().setNightRangeTo(mSearchCriteria.getNightRangeTo());
            }

            if (requestCode == SEARCH_ACTIVITY) {
                // The results screen may send back edited criteria. They are adopted only when
                // present, otherwise the current criteria stay.
                if (data != null && data.getExtras() != null && data.getExtras().getParcelable("TOUR_CRITERIA") != null) {
                    mSearchCriteria = (TourCriteria) data.getExtras().getParcelable(("TOUR_CRITERIA"));
                }

            }
        }
    }

    @Override
    public void actionAfterResponse(String response, String url) {
        ParseManager.parse(this, response, url);
    }

    /**
     * Single-object parse results are not needed by this form.
     */
    @Override
    public void actionAfterParse(BaseObject object, String url) {

    }

    /**
     * Tells responses apart by URL: a cities list is passed on to the hot fragment and selects a
     * city, and a countries list sets the destination.
     */
    @Override
    public void actionAfterParse(final ArrayList<BaseObject> objects, final String url) {
        if (url.contains(Urls.GET_DEPARTURE_CITIES)) {

            // The hot fragment may not exist yet. In that case the hand-off is retried once after
            // 1.5 s and dropped if the fragment is still missing.
            if (getActivity() != null && ((MainActivityB) getActivity()).getHothFragment() != null) {

                ((MainActivityB) getActivity()).getHothFragment().actionAfterParse(objects, url);

            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && ((MainActivityB) getActivity()).getHothFragment() != null) {
                            ((MainActivityB) getActivity()).getHothFragment().actionAfterParse(objects, url);
                        }
                    }
                }, 1500);
            }

            // Id 2 is the id of the default city built by createCriterias, and in that case the
            // first parsed city is chosen. Any other city already in the criteria is selected
            // again, and selectCity requests countries when none are cached.
            if (getCityId() == 2) {
                selectCity((City) objects.get(0));
            } else {
                selectCity(getCriteria().getCity());
            }
        } else if (url.contains(Urls.GET_SEARCH_COUNTRIES)) {
            // The country list has arrived, so the initial request chain is over and onNewIntent
            // may send its own requests again.
            isStartRequest = false;

            // Takes the intent path in two cases. Either nothing is stored yet and the activity's
            // own intent has a non-zero COUNTRY_ID, or onNewIntent stored an id and set
            // isNewIntent because the lists were not ready.
            if ((mIntentCountryId == 0 && getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null && getActivity().getIntent().getExtras().getInt("COUNTRY_ID") != 0) ||
                    (mIntentCountryId != 0 && isNewIntent)) {

                // In the first case the activity's id is adopted. In the second, the pending flag
                // is consumed so a later countries response does not search again.
                if (mIntentCountryId == 0) {
                    mIntentCountryId = getActivity().getIntent().getExtras().getInt("COUNTRY_ID");
                } else {
                    isNewIntent = false;
                }

                Collections.sort(objects, new CountriesComparator());

                // The list is sorted, so index 0 is the fallback. getCountryById also falls back
                // to the first entry, so the result is either the matching country or the first
                // one in sort order.
                Country selectedCountry = (Country) objects.get(0);
                if (getCountryById(objects, mIntentCountryId) != null) {
                    selectedCountry = getCountryById(objects, mIntentCountryId);
                }

                // Reads the departure city id that serchTours saves; 0 means none was saved.
                // getCityById falls back to the first cached city when the id is unknown.
                int cityId = SharedPrefManager.getInt(getActivity(), "CITY_ID");

                if (cityId != 0) {
                    City city = getCityById(cityId);

                    if (city != null) {
                        mSearchCriteria.setCity(city);
                        setHotCriteria();
                        mHotCriteria.setCity(city);
                    }
                }

                // The cached country list is sorted, each country is bound to the current
                // departure city, and the list is stored back before the selection is made.
                ArrayList<BaseObject> countries = DataManager.getInstance(getActivity()).getSearchCountries();
                Collections.sort(countries, new CountriesComparator());

                for (int i = 0; i < countries.size(); i++) {
                    ((Country) countries.get(i)).setCurrentTourCriteria(mSearchCriteria.getCity());
                }

                DataManager.getInstance(getActivity()).setSearchCountries(countries);

                selectedCountry.setCurrentTourCriteria(mSearchCriteria.getCity());
                selectCountry(selectedCountry);
                // The intent path selects the country and starts a search straight away, then
                // closes the progress dialog.
                serchTours();
                ProgressDialogBuilder.dismiss();
            } else {
                Collections.sort(objects, new CountriesComparator());

                Country selectedCountry = (Country) objects.get(0);

                // Without an intent country, the previously chosen country is kept when its id is
                // in the new list. Otherwise the first sorted country is used. No search starts
                // here.
                if (mSearchCriteria != null && mSearchCriteria.getCountry() != null && getCountryById(objects, (int) mSearchCriteria.getCountry().getId()) != null) {
                    selectedCountry = getCountryById(objects, (int) mSearchCriteria.getCountry().getId());
                }

                ArrayList<BaseObject> countries = DataManager.getInstance(getActivity()).getSearchCountries();
                Collections.sort(countries, new CountriesComparator());

                for (int i = 0; i < countries.size(); i++) {
                    ((Country) countries.get(i)).setCurrentTourCriteria(mSearchCriteria.getCity());
                }

                DataManager.getInstance(getActivity()).setSearchCountries(countries);

                selectCountry(selectedCountry);

                ProgressDialogBuilder.dismiss();
            }
        }
    }

    /**
     * Does nothing once the fragment is detached. Code 2 shows an info alert built from string
     * resources, and any other code shows the server error.
     */
    @Override
    public void actionOnFail(int code, String url) {
        if (isAdded()) {
            if (code != 2) {
                UIManager.showServerError(getActivity());
            } else {
                UIManager.showInfoAlert(getActivity(), getString(R.string.error), getString(R.string.message_error_intenet));
            }

            // The progress dialog is closed now if it is showing, and closed again 1 s later
            // whether or not it was showing.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ProgressDialogBuilder.dismiss();
                }
            }, 1000);

            if (ProgressDialogBuilder.isShow()) {
                ProgressDialogBuilder.dismiss();
            }
        }
    }

    /**
     * Sends each tap to its picker or to the search. The ids are the views registered in
     * setListeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_citie_from:
                startChoiseCityActivity();
                break;
            case R.id.tv_search_tours:
                serchTours();
                break;
            case R.id.rl_to:
                startChoiseCountryActivity();
                break;
            case R.id.rl_subjects:
                startPersonsActivity();
                break;
            case R.id.rl_thither:

                // The outbound picker is seeded with the current start date. Its result runs the
                // DATE_ACTIVITY_FROM branch, which then opens the return picker.
                Intent intent = new Intent(getActivity(), SelectDateBActivity.class);
                intent.putExtra("DATE_FROM", mSearchCriteria.getCheckinDateRangeFrom().getTime());
                intent.putExtra("ACTIVITY_TITLE", "Туда");
                intent.putExtra("CURRENT_FRAGMENT", 1);

                startActivityForResult(intent, this.DATE_ACTIVITY_FROM);
                break;
            case R.id.rl_back:

                Intent intentBack = new Intent(getActivity(), SelectDateBActivity.class);
                intentBack.putExtra("DATE_FROM", mSearchCriteria.getCheckinDateRangeFrom().getTime());

                // Before any return date exists, the return picker starts at the start date plus
                // nightRangeTo days. Otherwise it starts at the stored return date.
                if (mSearchCriteria.getDateBack() == null) {
                    intentBack.putExtra("DATE_BACK", mSearchCriteria.getCheckinDateRangeFrom().getTime() + mSearchCriteria.getNightRangeTo() * 24L * 60L * 60L * 1000L);
                } else {
                    intentBack.putExtra("DATE_BACK", mSearchCriteria.getDateBack().getTime());
                }

                intentBack.putExtra("CURRENT_FRAGMENT", 1);
                intentBack.putExtra("ACTIVITY_TITLE", "Обратно");

                startActivityForResult(intentBack, this.DATE_ACTIVITY_BACK);
                break;

            case R.id.rl_nights:

                // The nights screen gets the whole criteria parcel and sends back a full
                // replacement.
                Intent intentNights = new Intent(getActivity(), SelectNightsActivity.class);
                intentNights.putExtra("TOUR_CRITERIA", mSearchCriteria);
                intentNights.putExtra("CURRENT_FRAGMENT", 1);
                intentNights.putExtra("ACTIVITY_TITLE", "");

                startActivityForResult(intentNights, NIGHTS_ACTIVITY);
                break;
        }
    }

    /**
     * Sets the analytics screen name, then refreshes the hot-criteria reference when the hot
     * fragment has criteria. The travellers and dates are redrawn each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((ZalrorioApplication) (getActivity().getApplicationContext())).getTracker().setScreenName("Main_all");

        if (((MainActivityB) getActivity()).getHothFragment().getCriteria() != null) {
            setHotCriteria();
        }

        updatePersons();
        setDate(false);

        // With cities cached but no countries, the country list is requested. With neither cached,
        // nothing is requested here. With countries cached, the current country is shown again
        // without applying its defaults.
        if (DataManager.getInstance(getActivity()).getSearchCountries() == null) {
            if (DataManager.getInstance(getActivity()).getCities() != null) {
                getCountryList();
            }
        } else {
            selectCountryWithoutNewCriteria(getCriteria().getCountry());
        }
    }

    /**
     * Fragment has no onNewIntent callback of its own, so this runs only when other code calls it.
     * It acts only on a non-zero COUNTRY_ID and resets resorts and travellers to 2 adults and no
     * children before selecting the country.
     */
    public void onNewIntent(Intent intent) {

        if (intent != null && intent.getExtras() != null && intent.getExtras().getInt("COUNTRY_ID") != 0) {

            mIntentCountryId = intent.getExtras().getInt("COUNTRY_ID");

            if (mSearchCriteria != null) {

                mSearchCriteria.setResorts(new ArrayList<Resort>());
                mSearchCriteria.setAdultCount(2);
                mSearchCriteria.setKidsCount(0);
                mSearchCriteria.setInfantsCount(0);
            }

            if (getActivity() != null) {
                // If either list is missing, the choice is deferred. Cities are requested unless
                // the first request is still pending, and isNewIntent makes actionAfterParse
                // select the country and search.
                if (DataManager.getInstance(getActivity()).getCities() == null || DataManager.getInstance(getActivity()).getSearchCountries() == null) {
                    String getCitiesUrl = Urls.GET_DEPARTURE_CITIES + "key=YOUR_API_KEY";

                    if (!isStartRequest) {
                        RequestManager.get(getActivity(), this, getCitiesUrl, false);
                    }

                    isNewIntent = true;

                } else {
                    // When the lists are cached, the first country is the fallback and
                    // getCountryById picks the matching one, after which the country is selected
                    // and searched immediately.
                    Country selectedCountry = (Country) DataManager.getInstance(getActivity()).getSearchCountries().get(0);

                    if (getCountryById(DataManager.getInstance(getActivity()).getSearchCountries(), mIntentCountryId) != null) {
                        selectedCountry = getCountryById(DataManager.getInstance(getActivity()).getSearchCountries(), mIntentCountryId);
                    } else {
                        if (!isStartRequest) {
                            mTvCity.setText(((City) DataManager.getInstance(getActivity()).getCities().get(0)).getName());
                            ProgressDialogBuilder.show(getActivity());
                            getCountryList();
                        } else {
                            isNewIntent = true;
                        }
                    }

                    if (mSearchCriteria == null) {
                        createCriterias();
                    }

                    if (selectedCountry != null) {
                        // Clearing the user-date flag lets the new country's default night range
                        // apply.
                        isUserSelectSearchDate = false;
                        selectCountry(selectedCountry);
                        serchTours();
                    }
                }
            } else {
                if (DataManager.getInstance().getCities() == null || DataManager.getInstance().getSearchCountries() == null) {
                    isNewIntent = true;
                } else {
                    Country selectedCountry = (Country) DataManager.getInstance().getSearchCountries().get(0);

                    if (getCountryById(DataManager.getInstance().getSearchCountries(), mIntentCountryId) != null) {
                        selectedCountry = getCountryById(DataManager.getInstance().getSearchCountries(), mIntentCountryId);
                    } else {

                        if (!isStartRequest) {
                            mTvCity.setText(((City) DataManager.getInstance().getCities().get(0)).getName());
                            getCountryList();
                        } else {
                            isNewIntent = true;
                        }
                    }

                    if (mSearchCriteria == null) {
                        createCriterias();
                    }

                    if (selectedCountry != null) {
                        isUserSelectSearchDate = false;
                        selectCountry(selectedCountry);
                        serchTours();
                    }
                }
            }
        }
    }

    /**
     * The casts must match the view types in fragment_main_b, or a ClassCastException is thrown
     * here.
     */
    private void initViews(View view) {
        mTvCity = (TextView) view.findViewById(R.id.tv_citie_from);
        mTvCountry = (TextView) view.findViewById(R.id.tv_to);
        mTvDateThither = (TextView) view.findViewById(R.id.tv_date_thither);
        mTvDateBack = (TextView) view.findViewById(R.id.tv_back_date);
        mTvNights = (TextView) view.findViewById(R.id.tv_nights);
        mTvSubject = (TextView) view.findViewById(R.id.tv_subject);
        mTvSerch = (TextView) view.findViewById(R.id.tv_search_tours);

        mRlTo = (RelativeLayout) view.findViewById(R.id.rl_to);
        mRlSubjects = (RelativeLayout) view.findViewById(R.id.rl_subjects);
        mRlDateThither = (RelativeLayout) view.findViewById(R.id.rl_thither);
        mRlDateBack = (RelativeLayout) view.findViewById(R.id.rl_back);
        mRlNights = (RelativeLayout) view.findViewById(R.id.rl_nights);
        mLlFrom = (LinearLayout) view.findViewById(R.id.ll_citie_from);
    }

    /**
     * Lets other code mark the dates as chosen by the user, or clear that mark so the country
     * defaults set the night range again.
     */
    public void setSelectDate(boolean isSelect) {
        isUserSelectSearchDate = isSelect;
    }

    private void setListeners() {
        mLlFrom.setOnClickListener(this);
        mTvSerch.setOnClickListener(this);
        mRlDateThither.setOnClickListener(this);
        mRlDateBack.setOnClickListener(this);
        mRlNights.setOnClickListener(this);
        mRlTo.setOnClickListener(this);
        mRlSubjects.setOnClickListener(this);
    }

    /**
     * Restores criteria from the JSON saved under SAVE_CRITERIA when there is any, otherwise
     * builds defaults. In both cases the maximum price is capped at 500000 and the hotel is
     * cleared. The application context is used when attached, and null is passed otherwise.
     */
    public void createCriterias() {
        Context context = getActivity();
        if (context != null) {
            context = context.getApplicationContext();
        }

        String criteria = SharedPrefManager.getString(context, "SAVE_CRITERIA");

        // Strings of five characters or fewer, including the empty string written after a parse
        // failure, count as no saved criteria.
        if (criteria.length() > 5) {
            try {
                // Set before parsing, so the first setCriteria after a restore keeps the restored
                // filters.
                isSetOldCriteria = true;
                Gson gson = new Gson();
                mSearchCriteria = gson.fromJson(criteria, TourCriteria.class);

                // Resets stale saved dates. If the range end minus (daysRange − 1) days is already
                // past, both ends move to two days from now and become flexible. With daysRange 3,
                // that subtracts 2 × 86,400,000 ms.
                if ((mSearchCriteria.getCheckinDateRangeTo().getTime() - (mSearchCriteria.getCity().getDaysRange() - 1) * 24 * 60 * 60 * 1000) < new Date().getTime()) {
                    mSearchCriteria.setCheckinDateRangeTo(plusDay(new Date(), 2));
                    mSearchCriteria.setCheckinDateRangeFrom(plusDay(new Date(), 2));
                    mSearchCriteria.setCheckinDateRangeFrom(plusDay(new Date(), 2));
                    mSearchCriteria.setIsCheckInDateFlexible(true);
                }

                // Keeps the start at least 48 h ahead. The end becomes now plus (daysRange + 1)
                // days, which for daysRange 3 is four days from now, two days after the new start.
                if (mSearchCriteria.getCheckinDateRangeFrom().getTime() < new Date().getTime() + 48 * 60 * 60 * 1000L) {
                    mSearchCriteria.getCheckinDateRangeFrom().setTime(new Date().getTime() + 48 * 60 * 60 * 1000L);
                    mSearchCriteria.getCheckinDateRangeTo().setTime(new Date().getTime() + (mSearchCriteria.getCity().getDaysRange() + 1) * 24 * 60 * 60 * 1000);
                }

                // Facility, hotel-type and proximity filters are cleared on every restore.
                mSearchCriteria.setFacilities(new ArrayList<Integer>());
                mSearchCriteria.setHotelsTypes(new ArrayList<Integer>());
                mSearchCriteria.setIsNearToCenter(false);
                mSearchCriteria.setIsNearToBeach(false);
                mSearchCriteria.setIsNearToLift(false);
                mSearchCriteria.setHasChildrenAttributes(false);

                setDate(false);

            } catch (JsonSyntaxException e) {
                SharedPrefManager.setString(context, "SAVE_CRITERIA", "");
                createCriterias();
            }
        } else {
            // Defaults: city id 2 with days range 3, flexible dates, 2 adults, no children, 5 to
            // 15 nights.
            City city = new City();
            city.setId(2);
            city.setDaysRange(3);
            city.setName("Москва");
            mSearchCriteria = new TourCriteria();
            mSearchCriteria.setCity(city);
            mSearchCriteria.setIsCheckInDateFlexible(true);
            mSearchCriteria.setAdultCount(2);
            mSearchCriteria.setKidsCount(0);
            mSearchCriteria.setInfantsCount(0);
            mSearchCriteria.setNightRangeFrom(5);
            mSearchCriteria.setNightRangeTo(15);

            // A country is set only when countries are cached. The intent country is used when
            // found (getCountryById falls back to the first entry), otherwise the first country.
            if (getActivity() != null && DataManager.getInstance(getActivity()).getSearchCountries() != null && DataManager.getInstance(getActivity()).getSearchCountries().size() > 0) {
                if (mIntentCountryId != 0) {
                    if (getCountryById(DataManager.getInstance(getActivity()).getSearchCountries(), mIntentCountryId) != null) {
                        mSearchCriteria.setCountry(getCountryById(DataManager.getInstance(getActivity()).getSearchCountries(), mIntentCountryId));
                    } else {
                        mSearchCriteria.setCountry((Country) DataManager.getInstance(getActivity()).getSearchCountries().get(0));
                    }
                } else {
                    mSearchCriteria.setCountry((Country) DataManager.getInstance(getActivity()).getSearchCountries().get(0));
                }
            }

            // initDate sets the range from now to now + 6 days and flexible. Its setDate call then
            // clamps the start to two days ahead.
            initDate();
        }

        if (mSearchCriteria.getMaxPrice() > 500000) {
            mSearchCriteria.setMaxPrice(500000);
        }

        // Clearing the hotel means a restored hotel never sends the first search to the hotel
        // screen.
        mSearchCriteria.setHotel(null);
    }

    /**
     * Sets the label only once cities are cached and the criteria's city has a non-empty name.
     */
    private void setText() {
        if (DataManager.getInstance(getActivity()).getCities() != null && mSearchCriteria.getCity().getName().length() > 0) {
            mTvCity.setText(mSearchCriteria.getCity().getName());
        }
    }


    private boolean isUserSelectDate() {
        return isUserSelectSearchDate;
    }

    /**
     * The picked city comes back as a list index through the CHOISE_CITY_ACTIVITY branch.
     */
    private void startChoiseCityActivity() {
        Intent intent = new Intent(getActivity(), SelectCityActivity.class);
        intent.putExtra("ACTIVITY_TITLE", getString(R.string.from_title));
        intent.putExtra("CURRENT_FRAGMENT", 1);
        intent.putExtra("CITY_POSITION", mSearchCriteria.getCity().getId());
        startActivityForResult(intent, CHOISE_CITY_ACTIVITY);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    /**
     * Opens the country picker only when UIManager has countries for argument 1. Otherwise it
     * requests the cities again, which leads to a country request through selectCity, and the user
     * must tap again.
     */
    private void startChoiseCountryActivity() {
        if (UIManager.getCountries(1, getActivity()) != null && UIManager.getCountries(1, getActivity()).size() > 0) {
            Intent intent = new Intent(getActivity(), SelectCountryActivity.class);
            intent.putExtra("ACTIVITY_TITLE", getString(R.string.to_title));
            intent.putExtra("CURRENT_FRAGMENT", 1);
            intent.putExtra("SELECTED_COUNTRY", mSearchCriteria.getCountry());
            intent.putExtra("TOUR_CRITERIA", mSearchCriteria);
            startActivityForResult(intent, CHOISE_COUNTRY_ACTIVITY);
            getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        } else {
            String getCitiesUrl = Urls.GET_DEPARTURE_CITIES + "key=YOUR_API_KEY";
            RequestManager.get(getActivity(), this, getCitiesUrl, false);
        }
    }

    /**
     * Passes the current counts so the picker starts from them. The result returns through the
     * PERSONS_ACTIVITY branch.
     */
    private void startPersonsActivity() {
        Intent intent = new Intent(getActivity(), SelectPersonsActivity.class);
        intent.putExtra("ACTIVITY_TITLE", getString(R.string.persons));
        intent.putExtra("CURRENT_FRAGMENT", 1);
        intent.putExtra("ADULT_COUNT", mSearchCriteria.getAdultCount());
        intent.putExtra("KIDS_COUNT", mSearchCriteria.getKidsCount());
        intent.putExtra("INFANTS_COUNT", mSearchCriteria.getInfantsCount());
        startActivityForResult(intent, PERSONS_ACTIVITY);
    }

    /**
     * Returns the live object, not a copy. The hot fragment and the search screens read and change
     * it through this.
     */
    public TourCriteria getCriteria() {
        return mSearchCriteria;
    }

    /**
     * This public no-argument overload rebuilds the criteria from storage or defaults. The private
     * setCriteria(TourCriteria) overload instead merges in a country's defaults.
     */
    public void setCriteria() {

        createCriterias();
    }

    private int getCityId() {
        return mSearchCriteria.getCity().getId();
    }

    /**
     * Changes the passed City in place: ids 1 and 2 get days range 3 and every other id gets 5.
     * That value sets how wide setCriteria makes the check-in range.
     */
    private void selectCity(City city) {
        if (city.getId() != 1 && city.getId() != 2) {
            city.setDaysRange(5);
        } else {
            city.setDaysRange(3);
        }


        mTvCity.setText(city.getName());
        mSearchCriteria.setCity(city);

        // With countries cached, each country is rebound to the new city and the criteria's
        // country gets its defaults applied. With no countries cached, the country list is
        // requested and the response is handled in actionAfterParse.
        if(DataManager.getInstance(getActivity()).getSearchCountries() != null && DataManager.getInstance(getActivity()).getSearchCountries().size() != 0) {

            ArrayList<BaseObject> countries = DataManager.getInstance(getActivity()).getSearchCountries();
            Collections.sort(countries, new CountriesComparator());

            for (int i = 0; i < countries.size(); i++) {

                ((Country) countries.get(i)).setCurrentTourCriteria(mSearchCriteria.getCity());
            }

            DataManager.getInstance(getActivity()).setSearchCountries(countries);

            if (mSearchCriteria == null) {
                createCriterias();
            }

            if (mSearchCriteria.getCountry() == null) {

                if (DataManager.getInstance(getActivity()).getSearchCountries() != null && DataManager.getInstance(getActivity()).getSearchCountries().size() > 0) {
                    mSearchCriteria.setCountry((Country) DataManager.getInstance(getActivity()).getSearchCountries().get(0));
                } else {
                    mSearchCriteria.setCountry(new Country());
                }
            }

            mSearchCriteria.getCountry().setCurrentTourCriteria(city);
            // Applies the chosen country's defaults, which may depend on the city just bound to
            // it.
            setCriteria(mSearchCriteria.getCountry().getDefaultCriteria());
        }else{
            getCountryList();

        }
    }



    /**
     * The response goes to the GET_SEARCH_COUNTRIES branch of actionAfterParse.
     */
    public void getCountryList(){
        String url = Urls.GET_SEARCH_COUNTRIES + "key=YOUR_API_KEY";
        RequestManager.get(getActivity(), this, url, false);
    }

    /**
     * Does nothing until the criteria and the label exist, for example before onCreateView.
     * Otherwise it relabels, clears the hotel, applies the country defaults, then appends the
     * resorts suffix.
     */
    private void selectCountry(Country country) {

        if(country!= null && mSearchCriteria!= null && mTvCountry != null) {

            mSearchCriteria.setCountry(country);
            mTvCountry.setText(country.getName());

            mSearchCriteria.setHotel(null);

            if (mSearchCriteria.getHotel() != null) {
                mTvCountry.append(", " + mSearchCriteria.getHotel().getName());
            }

            setCriteria(country.getDefaultCriteria());
            if (mSearchCriteria.getResorts() != null && mSearchCriteria.getResorts().size() > 0) {
                if (mSearchCriteria.getResorts().size() > 1) {
                    mTvCountry.append(", " + mSearchCriteria.getResorts().size() + " курорт" + UIManager.getEnding(mSearchCriteria.getResorts().size()));
                } else {
                    mTvCountry.append(", " + mSearchCriteria.getResorts().get(0).getName());
                }
            }
        }
    }

    /**
     * Used by onResume to redraw the label. Unlike selectCountry, it keeps the hotel and does not
     * reapply defaults, so edits made on other screens survive.
     */
    private void selectCountryWithoutNewCriteria(Country country) {
        if(country!= null && mSearchCriteria!= null && mTvCountry != null) {
            mSearchCriteria.setCountry(country);
            mTvCountry.setText(country.getName());

            if (mSearchCriteria.getHotel() != null) {
                mTvCountry.append(", " + mSearchCriteria.getHotel().getName());
            }

            if (mSearchCriteria.getResorts() != null && mSearchCriteria.getResorts().size() > 0) {
                if (mSearchCriteria.getResorts().size() > 1) {
                    mTvCountry.append(", " + mSearchCriteria.getResorts().size() + " курорт" + UIManager.getEnding(mSearchCriteria.getResorts().size()));
                } else {
                    mTvCountry.append(", " + mSearchCriteria.getResorts().get(0).getName());
                }
            }
        }
    }

    /**
     * Merges a country's defaults into the current criteria. Unless a restore was just done, the
     * filters are reset and the categories and meals are copied. The date and price part always
     * runs, and the start is then clamped and redrawn.
     */
    private void setCriteria(TourCriteria newCriteria) {

        if (!isSetOldCriteria) {
            TourCriteria criteria = getCriteria();
            criteria.setRating(-1);
            criteria.setFacilities(new ArrayList<Integer>());
            criteria.setIsNearToBeach(false);
            criteria.setHasChildrenAttributes(false);
            criteria.setHotelsCategories(newCriteria.getHotelsCategories());
            criteria.setMeals(newCriteria.getMeals());

            // Paired hotel categories and meal types are always selected together
            if (criteria.getHotelsCategories().contains(7) && !criteria.getHotelsCategories().contains(8)) {
                criteria.getHotelsCategories().add(8);
            }

            if (criteria.getHotelsCategories().contains(8) && !criteria.getHotelsCategories().contains(7)) {
                criteria.getHotelsCategories().add(7);
            }

            if (criteria.getHotelsCategories().contains(4) && !criteria.getHotelsCategories().contains(9)) {
                criteria.getHotelsCategories().add(9);
            }

            if (criteria.getHotelsCategories().contains(9) && !criteria.getHotelsCategories().contains(4)) {
                criteria.getHotelsCategories().add(4);
            }

            if (criteria.getHotelsCategories().contains(5) && !criteria.getHotelsCategories().contains(6)) {
                criteria.getHotelsCategories().add(6);
            }

            if (criteria.getHotelsCategories().contains(6) && !criteria.getHotelsCategories().contains(5)) {
                criteria.getHotelsCategories().add(5);
            }

            // Meals follow the same both-or-neither pairing rule as the categories above.
            if (criteria.getMeals().contains(8) && !criteria.getMeals().contains(1)) {
                criteria.getMeals().add(1);
            }

            if (criteria.getMeals().contains(1) && !criteria.getMeals().contains(8)) {
                criteria.getMeals().add(8);
            }

            if (criteria.getMeals().contains(3) && !criteria.getMeals().contains(4)) {
                criteria.getMeals().add(4);
            }

            if (criteria.getMeals().contains(4) && !criteria.getMeals().contains(3)) {
                criteria.getMeals().add(3);
            }

            if (criteria.getMeals().contains(5) && !criteria.getMeals().contains(6)) {
                criteria.getMeals().add(6);
            }

            if (criteria.getMeals().contains(6) && !criteria.getMeals().contains(5)) {
                criteria.getMeals().add(5);
            }


            // Default nights apply only while the user has not picked dates. A from value of 0 or
            // less, or a to value of 1 or less, leaves the current bound as it is.
            if (!isUserSelectDate()) {

                if(newCriteria.getNightRangeFrom()>0) {
                    criteria.setNightRangeFrom(newCriteria.getNightRangeFrom());
                }
                if(newCriteria.getNightRangeTo()> 1) {
                    criteria.setNightRangeTo(newCriteria.getNightRangeTo());
                }
            }
        } else {
            isSetOldCriteria = false;
        }

        TourCriteria criteria = getCriteria();

        // Dates and prices are taken from the defaults only when the defaults carry both range
        // dates. Prices are adopted only above 6000 (max) and 5000 (min).
        if (newCriteria.getCheckinDateRangeFrom() != null && newCriteria.getCheckinDateRangeTo() != null) {

            if (newCriteria.getMaxPrice() > 6000) {
                criteria.setMaxPrice(newCriteria.getMaxPrice());
            }

            if (newCriteria.getMinPrice() > 5000) {
                criteria.setMinPrice(newCriteria.getMinPrice());
            }

            // With flexible dates, the start comes from the defaults and the end is set to start +
            // 2 × daysRange days: 6 days for range 3, 10 days for range 5.
            if (criteria.isCheckInDateFlexible()) {
                criteria.setCheckinDateRangeFrom(newCriteria.getCheckinDateRangeFrom());
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(newCriteria.getCheckinDateRangeFrom().getTime());
                calendar.add(Calendar.DAY_OF_MONTH, criteria.getCity().getDaysRange() * 2);
                Date date = new Date();
                date.setTime(calendar.getTimeInMillis());

                criteria.setCheckinDateRangeTo(date);
            } else {
                // With fixed dates and a span over 2 days, the start shifts +2 days for span > 8
                // with daysRange 3, and −2 days for span ≤ 8 with daysRange 5. The end is then
                // start + 2 × daysRange days. For example, span 6 with range 5 moves the start
                // back 2 days and sets the end 10 days after it.
                int days = UIManager.getDateRangeInDays(criteria.getCheckinDateRangeFrom(), criteria.getCheckinDateRangeTo());

                if (days > 2) {
                    int i = 0;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(criteria.getCheckinDateRangeFrom().getTime());

                    if (days > 8 && criteria.getCity().getDaysRange() == 3) {

                        i = 2;
                    }

                    if (days <= 8 && criteria.getCity().getDaysRange() == 5) {
                        i = -2;
                    }

                    calendar.add(Calendar.DAY_OF_MONTH, i);

                    Date date = new Date();
                    date.setTime(calendar.getTimeInMillis());

                    criteria.setCheckinDateRangeFrom(date);

                    calendar.add(Calendar.DAY_OF_MONTH, criteria.getCity().getDaysRange() * 2);
                    date = new Date();
                    date.setTime(calendar.getTimeInMillis());

                    criteria.setCheckinDateRangeTo(date);
                }
            }
        }

        // The start never falls before two days from now. setDate repeats this check and redraws.
        if (mSearchCriteria.getCheckinDateRangeFrom().getTime() < plusDay(new Date(), 2).getTime()) {
            mSearchCriteria.setCheckinDateRangeFrom(plusDay(new Date(), 2));
        }

        setDate(false);
    }

    /**
     * Sets the start to now and the end to now + 6 days, flexible. The start is then pushed two
     * days ahead by setDate.
     */
    private void initDate() {
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(new Date());

        Date date = new Date();
        date.setTime(cal.getTimeInMillis());

        mSearchCriteria.setCheckinDateRangeFrom(date);
        cal.add(Calendar.DAY_OF_MONTH, 6);

        date = new Date();
        date.setTime(cal.getTimeInMillis());

        mSearchCriteria.setCheckinDateRangeTo(date);
        mSearchCriteria.setIsCheckInDateFlexible(true);

        setDate(false);
    }

    /**
     * The adult word depends on whether the count is above 1. A children suffix follows only when
     * there are kids or infants.
     */
    private void updatePersons() {
        int adultsCount = mSearchCriteria.getAdultCount();
        int infantsCount = mSearchCriteria.getInfantsCount();
        int kidsCount = mSearchCriteria.getKidsCount();

        if (adultsCount > 1) {
            mTvSubject.setText(adultsCount + " взрослых");
        } else {
            mTvSubject.setText(adultsCount + " взрослый");
        }

        String subStr = "";

        // When there are both kids and infants, their sum is shown with one word. Otherwise only
        // the non-zero kind is shown, with one form for more than one and a fixed phrase for
        // exactly one. For example, 1 kid and 2 infants give "3" plus the plural word.
        if ((kidsCount + infantsCount) != 0) {

            if (kidsCount != 0 && infantsCount != 0) {
                subStr += (infantsCount + kidsCount) + " детей";
            } else {
                if (kidsCount == 0) {
                    if (infantsCount > 1) {
                        subStr += infantsCount + " младенца";
                    } else {
                        subStr += "1 младенец";
                    }
                } else {
                    if (kidsCount > 1) {
                        subStr += kidsCount + " детей";
                    } else {
                        subStr += "1 ребенок";
                    }
                }
            }
        }

        // The comma separator is added only when the suffix is not empty.
        if (subStr.length() > 1) {
            subStr = ", " + subStr;
        }

        mTvSubject.append(subStr);
    }

    /**
     * Resizes the check-in range of both criteria to match the city's days range. Non-flexible
     * ranges also shift their start, in place, by 2 days.
     */
    private void setDateInCriteria() {

        int days = UIManager.getDateRangeInDays(mSearchCriteria.getCheckinDateRangeFrom(), mSearchCriteria.getCheckinDateRangeTo());
        setHotCriteria();

        // Span 3 to 8 with daysRange 5: in the fixed case the start moves 2 days earlier and the
        // end becomes new start + 10 days, which is old start + 8. In the flexible case each end
        // is its own start + 10 days.
        if (days >= 3 && days <= 8 && mSearchCriteria.getCity().getDaysRange() == 5) {

            Date from = mSearchCriteria.getCheckinDateRangeFrom();
            Date fromHot = mHotCriteria.getCheckinDateRangeFrom();

            if (!mSearchCriteria.isCheckInDateFlexible()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(from.getTime());
                calendar.add(Calendar.DAY_OF_MONTH, -2);
                from.setTime(calendar.getTimeInMillis());
                // The hot criteria receives the same Date object whose time was just changed.
                mHotCriteria.setCheckinDateRangeFrom(from);

                calendar.add(Calendar.DAY_OF_MONTH, 10);
                mSearchCriteria.getCheckinDateRangeTo().setTime(calendar.getTimeInMillis());
                mHotCriteria.getCheckinDateRangeTo().setTime(calendar.getTimeInMillis());
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(from.getTime());
                calendar.add(Calendar.DAY_OF_MONTH, 10);
                mSearchCriteria.getCheckinDateRangeTo().setTime(calendar.getTimeInMillis());

                calendar.setTimeInMillis(fromHot.getTime());
                calendar.add(Calendar.DAY_OF_MONTH, 10);
                mHotCriteria.getCheckinDateRangeTo().setTime(calendar.getTimeInMillis());
            }
        }

        // Span over 8 with daysRange 3: in the fixed case the start moves 2 days later and the end
        // becomes new start + 6 days. In the flexible case each end is its own start + 6 days.
        if (days > 8 && mSearchCriteria.getCity().getDaysRange() == 3) {

            Date from = mSearchCriteria.getCheckinDateRangeFrom();
            Date fromHot = mHotCriteria.getCheckinDateRangeFrom();

            if (!mSearchCriteria.isCheckInDateFlexible()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(from.getTime());
                calendar.add(Calendar.DAY_OF_MONTH, 2);
                from.setTime(calendar.getTimeInMillis());
                mHotCriteria.setCheckinDateRangeFrom(from);

                calendar.add(Calendar.DAY_OF_MONTH, 6);
                mSearchCriteria.getCheckinDateRangeTo().setTime(calendar.getTimeInMillis());
                mHotCriteria.getCheckinDateRangeTo().setTime(calendar.getTimeInMillis());
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(from.getTime());
                calendar.add(Calendar.DAY_OF_MONTH, 6);
                mSearchCriteria.getCheckinDateRangeTo().setTime(calendar.getTimeInMillis());

                calendar.setTimeInMillis(fromHot.getTime());
                calendar.add(Calendar.DAY_OF_MONTH, 6);
                mHotCriteria.getCheckinDateRangeTo().setTime(calendar.getTimeInMillis());
            }
        }
    }

    /**
     * Does nothing while the fragment is detached. Otherwise it clamps the start to two days
     * ahead, then either moves the return date forward to fit the night range (false) or takes the
     * nights from the return date (true).
     */
    private void setDate(boolean isDateBack) {
        if (isAdded()) {

            if (mSearchCriteria.getCheckinDateRangeFrom().getTime() < plusDay(new Date(), 2).getTime()) {
                mSearchCriteria.setCheckinDateRangeFrom(plusDay(new Date(), 2));
            }

            if (!isDateBack) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM");

                mTvDateThither.setText(sdf.format(mSearchCriteria.getCheckinDateRangeFrom()));

                // Return-date candidate is start + nightRangeTo days. For example, a start of
                // 12.08 with 15 nights gives 27.08. A stored 20.08 is replaced by 27.08, while a
                // stored 30.08 is kept.
                Date dateTo = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mSearchCriteria.getCheckinDateRangeFrom().getTime());
                calendar.add(Calendar.DAY_OF_MONTH, mSearchCriteria.getNightRangeTo());
                dateTo.setTime(calendar.getTimeInMillis());

                if (mSearchCriteria.getDateBack() == null) {
                    mSearchCriteria.setDateBack(dateTo);
                } else if (mSearchCriteria.getDateBack().getTime() < dateTo.getTime()) {
                    mSearchCriteria.setDateBack(dateTo);
                }

                mTvDateBack.setText(sdf.format(mSearchCriteria.getDateBack()));

                // When both night bounds are equal the label shows one number, otherwise it shows
                // "from - to".
                if (mSearchCriteria.getNightRangeTo() == mSearchCriteria.getNightRangeFrom()) {
                    mTvNights.setText("" + mSearchCriteria.getNightRangeFrom());
                } else {
                    mTvNights.setText(mSearchCriteria.getNightRangeFrom() + " - " + mSearchCriteria.getNightRangeTo());
                }
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM");

                mTvDateThither.setText(sdf.format(mSearchCriteria.getCheckinDateRangeFrom()));

                SimpleDateFormat sdfTyzda = new SimpleDateFormat("dd.MM");

                mTvDateBack.setText(sdf.format(mSearchCriteria.getDateBack()));

                // The night count is the absolute value of UIManager.getDateRangeInDays from start
                // to return, written to both bounds. A count of 7 makes the label read just 7.
                int nights = Math.abs(UIManager.getDateRangeInDays(mSearchCriteria.getCheckinDateRangeFrom(), mSearchCriteria.getDateBack()));

                mSearchCriteria.setNightRangeFrom(nights);
                mSearchCriteria.setNightRangeTo(nights);

                if (mSearchCriteria.getNightRangeTo() == mSearchCriteria.getNightRangeFrom()) {
                    mTvNights.setText("" + mSearchCriteria.getNightRangeFrom());
                } else {
                    mTvNights.setText(mSearchCriteria.getNightRangeFrom() + " - " + mSearchCriteria.getNightRangeTo());
                }
            }
        }
    }

    /**
     * Searches only when online, with cities cached, criteria present and a country chosen, and
     * shows a dialog otherwise. It fixes the check-in range end to the return date minus
     * nightRangeFrom days and turns flexible dates off.
     */
    private void serchTours() {

        if (UIManager.isInternetConnected(getActivity())) {
            if (DataManager.getInstance(getActivity()).getCities() != null) {
                if (mSearchCriteria != null) {
                    if (mSearchCriteria.getCountry() != null) {
                        // For example, a return date of 27.08 with nightRangeFrom 5 gives a
                        // check-in range ending on 22.08.
                        mSearchCriteria.getCheckinDateRangeTo().setTime(mSearchCriteria.getDateBack().getTime() - (mSearchCriteria.getNightRangeFrom()) * 24l * 60l * 60l * 1000l);
                        mSearchCriteria.setIsCheckInDateFlexible(false);

                        if (mSearchCriteria.getHotel() == null) {

                            AppsFlyerLib.getInstance().trackEvent(getActivity().getApplicationContext(), "Search all", new HashMap<String, Object>());
                            FirebaseAnalytics.getInstance(getActivity()).logEvent("Search_all", new Bundle());

                            FlurryAgent.logEvent("Search all");
                            YandexMetrica.reportEvent("Search all");
                            // Saves the departure city so the intent-country branch of
                            // actionAfterParse can restore it later.
                            SharedPrefManager.setInt(getActivity(), "CITY_ID", mSearchCriteria.getCity().getId());

                            Intent intent = new Intent(getActivity(), SearchToursActivity.class);
                            // The results title is the start-date label followed by the night
                            // range.
                            String str = mTvDateThither.getText().toString() + ", ";
                            str += mSearchCriteria.getNightRangeFrom() + " - " + mSearchCriteria.getNightRangeTo() + " ночей";
                            intent.putExtra("ACTIVITY_TITLE", str);
                            intent.putExtra("TOUR_CRITERIA", mSearchCriteria);
                            startActivityForResult(intent, SEARCH_ACTIVITY);
                            getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                        } else {

                            // With a hotel chosen, the hotel screen opens under request code 0,
                            // which onActivityResult does not handle.
                            Intent intent = new Intent(getActivity(), HotelSearchToureActivity.class);
                            intent.putExtra(Constants.HOTEL, mSearchCriteria.getHotel());
                            intent.putExtra("TOUR_CRITERIA", mSearchCriteria);
                            intent.putExtra("ACTIVITY_TITLE", getString(R.string.select_tour));
                            startActivityForResult(intent, 0);
                        }
                    } else {
                        // With no country chosen, the dialog offers to request the country list.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(getString(R.string.error))
                                .setMessage("Не выбрана страна. Загрузить список стран сейчас?")
                                .setCancelable(false)
                                .setNegativeButton(getString(R.string.no),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        }).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getCountryList();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
            } else {
                // With no cities cached, a positive answer shows progress and requests cities.
                // SearchFragmentB.this is needed because plain this would be the anonymous
                // listener.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.error))
                        .setMessage("Не выбран город вылета. Загрузить список городов вылета сейчас?")
                        .setCancelable(false)
                        .setNegativeButton(getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                }).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ProgressDialogBuilder.show(getActivity());
                        String getCitiesUrl = Urls.GET_DEPARTURE_CITIES + "key=YOUR_API_KEY";
                        RequestManager.get(getActivity(), SearchFragmentB.this, getCitiesUrl, false);
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else {
            UIManager.showInfoAlert(getActivity(), "Ошибка", "Отсутствует соединение с интернетом");
        }
    }

    /**
     * Casts each element to Resort and keeps the order. An element of any other type throws
     * ClassCastException.
     */
    private ArrayList<Resort> createResorts(ArrayList<Parcelable> resortsParcelable) {
        ArrayList<Resort> resorts = new ArrayList<>();

        for (int i = 0; i < resortsParcelable.size(); i++) {
            resorts.add((Resort) resortsParcelable.get(i));
        }

        return resorts;
    }

    private void setTypefaces() {
        // The light typeface goes to the whole view tree first, and the calls after it override
        // individual labels, so this line must stay first.
        UIManager.setTypaface((ViewGroup) view, UIManager.ROBOTO_LIGHT);
        ((TextView) view.findViewById(R.id.from)).setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvCity.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvCountry.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvDateThither.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvDateBack.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvNights.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvSubject.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvSerch.setTypeface(UIManager.ROBOTO_MEDIUM);
    }

    /**
     * Returns null only for a null or empty list. Otherwise it returns the country with that id,
     * or the first element when none matches, so callers' null checks succeed whenever the list
     * has entries.
     */
    private Country getCountryById(ArrayList<BaseObject> counries, int id) {
        Country country;

        if (counries != null && counries.size() > 0) {
            country = (Country) counries.get(0);

            for (int i = 0; i < counries.size(); i++) {
                if (((Country) counries.get(i)).getId() == id) {
                    country = (Country) counries.get(i);
                    return country;
                }
            }
            return country;
        } else {
            return null;
        }
    }

    /**
     * Expects the city list to be cached. Returns the matching city or the first one. On an empty
     * list with an id other than 2, it retries once with id 2, which meets the same empty list and
     * returns null.
     */
    private City getCityById(int id) {
        ArrayList<BaseObject> cities = DataManager.getInstance(getActivity()).getCities();
        City city;

        if (cities.size() > 0) {
            city = (City) cities.get(0);

            for (int i = 0; i < cities.size(); i++) {
                if (((City) cities.get(i)).getId() == id) {
                    city = (City) cities.get(i);
                    return city;
                }
            }

            return city;
        } else if (id != 2) {
            return getCityById(2);
        }

        return null;
    }

    /**
     * Expects the host to be MainActivityB with a hot fragment present. It creates that fragment's
     * criteria when missing, then points mHotCriteria at them.
     */
    private void setHotCriteria() {
        if (((MainActivityB) getActivity()).getHothFragment().getCriteria() == null) {
            ((MainActivityB) getActivity()).getHothFragment().createCriterias();
        }

        mHotCriteria = ((MainActivityB) getActivity()).getHothFragment().getCriteria();
    }

    /**
     * Compares ids one by one. The hot-deals list must be non-null, which the only caller checks
     * first.
     */
    private boolean isCountryHot(Country country) {
        ArrayList<BaseObject> countries = DataManager.getInstance(getActivity()).getHotDealsCountries();

        for (int i = 0; i < countries.size(); i++) {
            if (((Country) countries.get(i)).getId() == country.getId()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Moves the passed Date itself by the given number of calendar days and returns the same
     * object. Callers pass new Date(), so no shared date is changed. Calendar rolls over month
     * ends, so 30.06 plus 2 gives 02.07.
     */
    private Date plusDay(Date date, int daysCount) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date.getTime());
        c.add(Calendar.DAY_OF_MONTH, daysCount);

        date.setTime(c.getTimeInMillis());

        return date;
    }
}
