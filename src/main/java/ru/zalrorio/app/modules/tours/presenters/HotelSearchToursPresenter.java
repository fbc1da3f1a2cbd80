/*
 * Backs a hotel screen's fragment: it sends analytics on entry, merges downloaded hotel details
 * and tour lists into the fragment's hotel, records solmeria add and stop results, builds the
 * attribute tiles, and composes request strings and a web link from a TourCriteria. Callbacks read
 * and write the fragment's public fields (mHotel, mNewTours, mAttributes, isAsyncResponseFinfshed)
 * directly, so the fragment and this presenter share one hotel object. After tour and solmeria
 * changes, the matching hotel returned by UIManager.getHotelFromId is updated too. Downloaded
 * tours always pass through getTours, UIManager.getToursWithPrice and a price sort before they are
 * stored. Context comes from the fragment's activity, so calls expect the fragment to be attached.
 */
package ru.zalrorio.app.modules.tours.presenters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.comparators.PriceToursComparator;
import ru.zalrorio.app.dataclasses.AttributeHotel;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.HotelAttribute;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.dialogs.NewToursInHotelDialog;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.managers.SharedPrefManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.activities.AttributesPagerActivity;
import ru.zalrorio.app.modules.tours.fragments.HotelSearchourFragmentNew;

/**
 * Holds no state of its own beyond the fragment reference; every result is written back into that
 * fragment.
 */
public class HotelSearchToursPresenter {

    /**
     * Source of the activity, the hotel being shown and the view hooks (setViews, updateToursInfo,
     * updateHotelInfo) that the callbacks drive.
     */
    private HotelSearchourFragmentNew mFragment;


    public HotelSearchToursPresenter(HotelSearchourFragmentNew mFragment) {
        this.mFragment = mFragment;
    }

    /**
     * Fragment.getActivity returns null when the fragment is detached; setAttributes is the only
     * caller here that checks for this.
     */
    private Activity getActivity(){
        return  mFragment.getActivity();
    }

    /**
     * Reports a "hotel visit" to AppsFlyer, Firebase, Flurry and Yandex Metrica, then sends a
     * Google Analytics screen view whose name joins the criteria country and the hotel name.
     * tourCriteria must have a country, or building the screen name fails.
     */
    public void sendStartAnalytics(Hotel mHotel,TourCriteria tourCriteria){

        AppsFlyerLib.getInstance().trackEvent(getActivity().getApplicationContext(), "hotel visit",new HashMap<String, Object>());
        Bundle params = new Bundle();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent("hotel_visit", params);
        FlurryAgent.logEvent("hotel visit");
        YandexMetrica.reportEvent("hotel visit ");
        Tracker mTracker = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
        mTracker.setScreenName("all_hotel_" + tourCriteria.getCountry().getName() + "_" + mHotel.getName());
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // The ecommerce click hit is sent only for a hotel with tours and a country. The first
        // entry of getNumbers supplies the product id, operator brand and price, and the tracker's
        // screen name is changed to "searchToursSerp" before the hit is sent.
        if (mHotel.getTours() != null && mHotel.getTours().size() > 0 && mHotel.getCountry() != null) {
            Product product = new Product()
                    .setId(mHotel.getNumbers().get(0).getTourId())
                    .setName(mHotel.getName())
                    .setCategory(mHotel.getCountry().getName())
                    .setBrand(mHotel.getNumbers().get(0).getOperator().getName())
                    .setPrice(mHotel.getNumbers().get(0).getPrice());

            ProductAction productAction = new ProductAction("click").setProductActionList("serp hotel click");

            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                    .addProduct(product)
                    .setProductAction(productAction);
            Tracker t = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
            t.setScreenName("searchToursSerp");
            t.send(builder.build());
        }



    }

    /**
     * Marks the solmeria as stopped on both the passed hotel and the UIManager copy found by id,
     * removes the stored solmeria by its id, and logs a Google Analytics unsubscribe event.
     * getHotelFromId must find the hotel, or the call fails.
     */
    public void afterSolmeriaStopped(Hotel tour){

        tour.setIsSolmeriaActive(false);
        UIManager.getHotelFromId(tour.getId(), getActivity()).setIsSolmeriaActive(false);
        UIManager.removeSolmeria(getActivity(), tour.getSolmeriaId());
        // The stored solmeria counter goes down by one for each stop.
        SharedPrefManager.decrInt(getActivity(), "SOLMERIA_COUNT");
        Tracker mTracker = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
        mTracker.send(
                new HitBuilders.EventBuilder()
                        .setCategory("Solmeria unsubscribe")
                        .setAction("done")
                        .build());
    }

    /**
     * Replaces the fragment's hotel with the freshly parsed one, while keeping values that the
     * detail response does not supply: the flags, review count, tour list, attribute ids, types
     * and placement are taken from the old object. parsedObject must be a Hotel.
     */
    public void afterHotelInfoDownloaded(BaseObject parsedObject){

        // These are read before the replacement at the assignment below, because after it
        // mFragment.mHotel points at the parsed object and the old values are gone.
        ArrayList<NewTour> allTours = mFragment.mHotel.getNumbers();
        ArrayList<Integer> typesId = mFragment.mHotel.getAttributes();
        ArrayList<Integer> types = mFragment.mHotel.getTypes();
        int hotelPlacement = mFragment.mHotel.getPlacement();

        ((Hotel) parsedObject).setIsSolmeriaActive(mFragment.mHotel.isSolmeriaActive());
        ((Hotel) parsedObject).setIsNearToBeach(mFragment.mHotel.isNearToBeach());
        ((Hotel) parsedObject).setIsHasChildrenAttributes(mFragment.mHotel.isHasChildrenAttributes());
        ((Hotel) parsedObject).setIsPopular(mFragment.mHotel.isPopular());
        ((Hotel) parsedObject).setReviewsQty(mFragment.mHotel.getReviewsQty());
        // The lift value is carried over only when the parsed hotel has 0; any nonzero downloaded
        // value wins.
        if (((Hotel) parsedObject).getLift() == 0) {
            ((Hotel) parsedObject).setLift(mFragment.mHotel.getLift());
        }

        mFragment.mHotel = (Hotel) parsedObject;

        if (mFragment.mVpAdapter != null) {
            mFragment.mVpAdapter.notifyDataSetChanged();
        }
        mFragment.mHotel.setTours(allTours);
        mFragment.mHotel.setAttributes(typesId);
        // An empty or null old types list leaves the parsed hotel's types in place instead of
        // wiping them.
        if (types != null && types.size() > 0) {
            mFragment.mHotel.setTypes(types);
        }
        mFragment.mHotel.setPlacement(hotelPlacement);

        // Called last, so the views are refreshed from the fully merged hotel.
        mFragment.updateHotelInfo();
    }

    /**
     * Marks the hotel as having an active solmeria, both on the passed object and on the copy
     * UIManager holds for the same id. If response is not a UniversalObject, the cast throws.
     */
    public void afterSolmeriaAdded(Hotel tour,BaseObject response){

        tour.setIsSolmeriaActive(true);
        // The response must be a UniversalObject whose int is the new solmeria id. It is stored
        // on both the passed hotel and the UIManager copy.
        tour.setSolmeriaId(((UniversalObject) response).getInt());
        UIManager.getHotelFromId(tour.getId(), getActivity()).setIsSolmeriaActive(true);
        UIManager.getHotelFromId(tour.getId(), getActivity()).setSolmeriaId(((UniversalObject) response).getInt());
    }

    /**
     * Handles two phases chosen by isAsyncResponseFinfshed. Before that flag is set, the result
     * replaces the hotel's tours. After it, a larger result is only offered to the user through a
     * dialog, and the displayed list stays unchanged. Each path filters with
     * UIManager.getToursWithPrice and sorts with PriceToursComparator.
     */
    public void afterToursDownloaded(TourCriteria tourCriteria,ArrayList<BaseObject> parsedObjectArrayList){

        if (!mFragment.isAsyncResponseFinfshed) {
            ArrayList<NewTour> tours = getTours(parsedObjectArrayList);
            tours = UIManager.getToursWithPrice(tours, tourCriteria, getActivity());
            Collections.sort(tours, new PriceToursComparator());
            mFragment.mHotel.setTours(tours);
            if (mFragment.mHotel.getTours() != null && mFragment.mHotel.getTours().size() > 0) {
                // The UIManager copy is updated only when at least one tour survived the price
                // filter, so an empty result never overwrites it.
                UIManager.getHotelFromId(mFragment.mHotel.getId(), getActivity()).setTours(mFragment.mHotel.getTours());
            }

            mFragment.setViews();
            // With fewer than five results, the fragment's asyncResponse is invoked. For example,
            // 3 parsed tours trigger it, while 5 or more do not.
            if (parsedObjectArrayList == null || parsedObjectArrayList.size() < 5) {
                mFragment.asyncResponse();
            }
            mFragment.updateToursInfo();
        }
        else {
            if (parsedObjectArrayList != null && parsedObjectArrayList.size() > 0) {
                if (mFragment.mHotel.getTours() != null && mFragment.mHotel.getTours().size() > 0) {

                    // The raw result count is compared before filtering, and the dialog count is
                    // computed after it. With 3 tours shown and 8 received, of which 6 pass
                    // getToursWithPrice, the dialog reports 6 - 3 = 3. If only 2 pass, the count
                    // is -1 and showDialog shows nothing, but mNewTours still holds the filtered
                    // list.
                    if (parsedObjectArrayList.size() > mFragment.mHotel.getTours().size()) {
                        mFragment.mNewTours = getTours(parsedObjectArrayList);
                        mFragment.mNewTours = UIManager.getToursWithPrice(mFragment.mNewTours, tourCriteria, getActivity());
                        Collections.sort(mFragment.mNewTours, new PriceToursComparator());
                        showDialog(mFragment.mNewTours.size() - mFragment.mHotel.getTours().size());
                    }
                } else {
                    // The hotel had no tours yet, so the later result is applied directly, just
                    // like the first phase.
                    ArrayList<NewTour> tours = getTours(parsedObjectArrayList);
                    tours = UIManager.getToursWithPrice(tours, tourCriteria, getActivity());
                    Collections.sort(tours, new PriceToursComparator());
                    mFragment.mHotel.setTours(tours);
                    if (mFragment.mHotel.getTours() != null && mFragment.mHotel.getTours().size() > 0) {
                        UIManager.getHotelFromId(mFragment.mHotel.getId(), getActivity()).setTours(mFragment.mHotel.getTours());
                    }
                    mFragment.updateToursInfo();
                }
            } else {
                // An empty later result clears the hotel's tours, but no view update is called on
                // this path.
                mFragment.mHotel.setTours(new ArrayList<NewTour>());
            }
        }


    }

    /**
     * Rebuilds the attribute strip from UIManager.getAttributesList, showing at most four tiles.
     * It does nothing unless the fragment has an activity and is added. mFragment.mAttributes is
     * replaced with the full list even though only four tiles are shown.
     */
    public void setAttributes(LinearLayout llAttributesContainer,Hotel mHotel,LayoutInflater inflater) {
        if (getActivity() != null && mFragment.isAdded()) {
            llAttributesContainer.removeAllViews();
            mFragment.mAttributes = UIManager.getAttributesList(mHotel);
            for (int i = 0; i < Math.min(4, mFragment.mAttributes.size()); i++) {
                final AttributeHotel attribute = mFragment.mAttributes.get(i);
                // The loop index is copied into a final local, so each click listener opens the
                // pager at the tile that was tapped.
                final int position = i;
                View view = inflater.inflate(R.layout.view_hotel_attribute, null);
                ((TextView) view.findViewById(R.id.tv_title)).setText(attribute.getTitle());
                ((TextView) view.findViewById(R.id.tv_title)).setTypeface(UIManager.ROBOTO_REGULAR);
                ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(attribute.getImageId());

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), AttributesPagerActivity.class);
                        // The full attribute list is passed, not just the four visible ones, so
                        // the pager can page past the tiles on screen.
                        intent.putExtra("ATTRIBUTES", mFragment.mAttributes);
                        intent.putExtra(Constants.POSITION, position);
                        startActivity(intent);
                    }
                });
                // The fragment itself receives touch events for every tile.
                view.setOnTouchListener(mFragment);

                Display display = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                double density = getActivity().getResources().getDisplayMetrics().density;

                // Splits the screen width, minus 77 times the display density, evenly among the
                // tiles. For example, with 1080 px width and density 3: (1080 - 231) / 4 = 212 px
                // for four tiles, or 424 px for two. An empty list never reaches this line,
                // because the loop does not run.
                int itemWidth = (int)((width - 77 * density)/Math.min(4, mFragment.mAttributes.size()));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                llAttributesContainer.addView(view);
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * Builds a query string of tourist group, check-in range, nights, country, departure city and
     * meals. Each kid adds an age of 7 and each infant an age of 1. For example, 2 kids and 1
     * infant give kidsAges 7, 7 and 1. The criteria's city must be non-null, while meals may be
     * null.
     */
    public String getTourCriteriaString(TourCriteria tourCriteria){

        String result = "";

        result += "touristGroup[kids]=" + tourCriteria.getKidsCount();
        result += "&touristGroup[adults]=" + tourCriteria.getAdultCount();
        result += "&touristGroup[infants]=" + tourCriteria.getInfantsCount();
        for (int i = 0;i < tourCriteria.getKidsCount();i++){
            result += "&touristGroup[kidsAges][]=7";
        }

        for (int i = 0;i < tourCriteria.getInfantsCount();i++){
            result += "&touristGroup[kidsAges][]=1";
        }

        // Check-in date
        if (tourCriteria.isCheckInDateFlexible()){

            Date today = new Date();


            int rangeFrom = UIManager.getDateRangeInDays(tourCriteria.getCheckinDateRangeFrom(), today);

            result += "&checkInDateRange[from]=" + Math.max(0, rangeFrom);

            int rangeTo = UIManager.getDateRangeInDays(tourCriteria.getCheckinDateRangeTo(), today);

            result += "&checkInDateRange[to]=" + Math.max(0, rangeTo);


            result += "&checkInDateRange[type]=CheckInDateRangeFlexible";
        }
        else {


            result += "&checkInDateRange[from]=" + new SimpleDateFormat("yyyy-MM-dd").format(tourCriteria.getCheckinDateRangeFrom());
            result += "&checkInDateRange[to]=" + new SimpleDateFormat("yyyy-MM-dd").format(tourCriteria.getCheckinDateRangeTo());
        }


        result += "&nightRange[from]=" + tourCriteria.getNightRangeFrom();
        result += "&nightRange[to]=" + tourCriteria.getNightRangeTo();

        // A missing country or an id of 0 falls back to the fixed id 76.
        if (tourCriteria.getCountry() != null && tourCriteria.getCountry().getId() != 0)
            result += "&countries[]=" + tourCriteria.getCountry().getId();
        else
            result += "&countries[]=" + 76;

        result += "&departureCity=" + tourCriteria.getCity().getId();

        if (tourCriteria.getMeals() != null) {

            for (int i = 0;i < tourCriteria.getMeals().size();i++)
                result += "&meals[]=" + String.valueOf(tourCriteria.getMeals().get(i));
        }

        return result;



    }

    /**
     * Builds the subscription form: the JSON criteria from getCriteriaString, the stored email and
     * registration id, the IS_NEWS flag, a fixed interval of 14400, and the current lowest price.
     * mHotel.getTours() must be non-null.
     */
    public String getParamsString(Hotel mHotel,TourCriteria mTourCriteria){

        String result = "";

        result += "tourCriteria=" + getCriteriaString(mHotel,mTourCriteria);

        result += "&email=" + SharedPrefManager.getString(getActivity(), "EMAIL");

        result += "&intervalForChecking=14400";

        result += "&deviceToken=" + SharedPrefManager.getString(getActivity(), "REGISTRATION_ID");

        result += "&subscribeNewsletter=" + SharedPrefManager.getInt(getActivity(), "IS_NEWS");

        // The price comes from the first entry of getNumbers, and 0 is sent when the hotel has no
        // tours.
        if (mHotel.getTours().size() > 0)
            result += "&lastMinimalPrice=" + mHotel.getNumbers().get(0).getPrice();
        else
            result += "&lastMinimalPrice=0";

        result += "&type=android";

        return result;

    }

    /**
     * Serialises the criteria as JSON. When a hotel is given, a one-element "hotels" array is
     * added, and hotel categories and meals are left out even when they are set. Without a hotel,
     * those two lists are included only if they are non-empty. The country, hotel categories,
     * meals and city must be non-null. A JSONException is printed, and whatever keys were added
     * before it are still returned.
     */
    public String getCriteriaString(Hotel mHotel,TourCriteria mTourCriteria){

        JSONObject tourCriteria = new JSONObject();

        try {

            JSONArray countries = new JSONArray();
            countries.put(mTourCriteria.getCountry().getId());





            JSONObject touristGroup = new JSONObject();
            touristGroup.put("kids", mTourCriteria.getKidsCount());
            touristGroup.put("adults", mTourCriteria.getAdultCount());
            touristGroup.put("infants", mTourCriteria.getInfantsCount());



            JSONObject checkInDateRange = new JSONObject();

            // Flexible dates become day offsets clamped at 0 with a type marker; fixed dates
            // become yyyy-MM-dd strings. An optional return date is added under "back" in either
            // case.
            if (mTourCriteria.isCheckInDateFlexible()){

                Date today = new Date();


                int rangeFrom = UIManager.getDateRangeInDays(mTourCriteria.getCheckinDateRangeFrom(), today);


                checkInDateRange.put("from", Math.max(0, rangeFrom));
                checkInDateRange.put("type", "CheckInDateRangeFlexible");

                int rangeTo = UIManager.getDateRangeInDays(mTourCriteria.getCheckinDateRangeTo(), today);

                checkInDateRange.put("to", Math.max(0, rangeTo));


            }
            else {


                checkInDateRange.put("from", new SimpleDateFormat("yyyy-MM-dd").format(mTourCriteria.getCheckinDateRangeFrom()));
                checkInDateRange.put("to", new SimpleDateFormat("yyyy-MM-dd").format(mTourCriteria.getCheckinDateRangeTo()));
            }


            if (mTourCriteria.getDateBack() != null) {

                checkInDateRange.put("back", new SimpleDateFormat("yyyy-MM-dd").format(mTourCriteria.getDateBack()));
            }

            JSONArray hotelsCategories = new JSONArray();

            for (int i = 0; i < mTourCriteria.getHotelsCategories().size(); i++) {

                hotelsCategories.put(mTourCriteria.getHotelsCategories().get(i));
            }

            if (mHotel != null) {
                JSONArray hotels = new JSONArray();
                hotels.put(mHotel.getId());
                tourCriteria.put("hotels", hotels);
            }

            JSONArray meals = new JSONArray();

            for (int i = 0; i < mTourCriteria.getMeals().size(); i++) {

                meals.put(mTourCriteria.getMeals().get(i));
            }

            if (hotelsCategories.length() > 0 && mHotel == null)
                tourCriteria.put("hotelCategories", hotelsCategories);

            if (meals.length() > 0 && mHotel == null)
                tourCriteria.put("meals", meals);

            tourCriteria.put("checkInDateRange", checkInDateRange);

            JSONObject nightRange = new JSONObject();
            nightRange.put("from", mTourCriteria.getNightRangeFrom());
            nightRange.put("to", mTourCriteria.getNightRangeTo());
            tourCriteria.put("nightRange", nightRange);
            tourCriteria.put("countries", countries);
            tourCriteria.put("touristGroup", touristGroup);
            // The departure city id is sent as a string, not as a number.
            tourCriteria.put("departureCity", mTourCriteria.getCity().getId() + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tourCriteria.toString();

    }

    /**
     * Builds a web link to the hotel page with search values after "#?". Dates use dd.MM.yyyy, and
     * the ages and meals are each joined with dots.
     */
    public String getLinkByCriteria(Hotel mHotel,TourCriteria mTourCriteria){

        String result = "http://tours.example/goto/hotel/" + mHotel.getId() + "#?";

        SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy");

        result += "fromCity=" + mTourCriteria.getCity().getId();
        result += "&dateFrom=" + f.format(mTourCriteria.getCheckinDateRangeFrom());
        result += "&dateTo=" + f.format(mTourCriteria.getCheckinDateRangeTo());
        result += "&nightFrom=" + mTourCriteria.getNightRangeFrom();
        result += "&nightTo=" + mTourCriteria.getNightRangeTo();
        result += "&priceFrom=" + mTourCriteria.getMinPrice();
        result += "&priceTo=" + mTourCriteria.getMaxPrice();
        result += "&adults=" + mTourCriteria.getAdultCount();

        // Kids and infants are counted together. For example, 2 kids and 1 infant give children=3
        // and ages "7.7.1".
        int kidsCount = mTourCriteria.getKidsCount() + mTourCriteria.getInfantsCount();

        if (kidsCount > 0) {
            result += "&children=" + kidsCount;
            result += "&ages=";

            for (int i = 0; i < mTourCriteria.getKidsCount(); i++) {
                result += "7.";
            }
            for (int i = 0; i < mTourCriteria.getInfantsCount(); i++) {
                result += "1.";
            }

            // This drops the trailing dot. It is safe because kidsCount > 0 guarantees at least
            // one "7." or "1." was appended; the meal block below relies on its size check in the
            // same way.
            result = result.substring(0, result.length() - 1);

        }

        if (mTourCriteria.getMeals() != null && mTourCriteria.getMeals().size() > 0) {
            result += "&meal=";

            for (int i = 0; i < mTourCriteria.getMeals().size(); i++) {
                result += String.valueOf(mTourCriteria.getMeals().get(i)) + ".";
            }

            result = result.substring(0, result.length() - 1);

        }

        return result;
    }

    /**
     * Casts every parsed object to NewTour and keeps the original order. Any element that is not a
     * NewTour throws ClassCastException.
     */
    public ArrayList<NewTour> getTours(ArrayList<BaseObject> parsedObjectArrayList){
        ArrayList<NewTour> tours = new ArrayList<>();
        for (int i = 0; i < parsedObjectArrayList.size(); i++) {
            tours.add((NewTour) parsedObjectArrayList.get(i));
        }
        return tours;
    }

    /**
     * Starts the activity through the fragment, so the launch is tied to the fragment, not to the
     * bare activity.
     */
    private void startActivity(Intent intent){
        mFragment.startActivity(intent);
    }

    /**
     * Rewrites attributesFull in a fixed id order. If the hotel has several entries with the same
     * id, only the first one is kept. A null list becomes an empty one.
     */
    public void sortAttributes(Hotel mHotel){

        ArrayList<HotelAttribute> attr = new ArrayList<>();

        // Attribute ids in display order; attributes not listed here are dropped
        if (mHotel.getAttributesFull() != null) {
            if (getAttributeById(18, mHotel) != null)
                attr.add(getAttributeById(18, mHotel));

            if (getAttributeById(8, mHotel) != null)
                attr.add(getAttributeById(8, mHotel));

            if (getAttributeById(19, mHotel) != null)
                attr.add(getAttributeById(19, mHotel));

            if (getAttributeById(12, mHotel) != null)
                attr.add(getAttributeById(12, mHotel));


            if (getAttributeById(15, mHotel) != null)
                attr.add(getAttributeById(15, mHotel));

            if (getAttributeById(14, mHotel) != null)
                attr.add(getAttributeById(14, mHotel));


            if (getAttributeById(20, mHotel) != null)
                attr.add(getAttributeById(20, mHotel));


            if (getAttributeById(17, mHotel) != null)
                attr.add(getAttributeById(17, mHotel));

            if (getAttributeById(16, mHotel) != null)
                attr.add(getAttributeById(16, mHotel));


            if (getAttributeById(11, mHotel) != null)
                attr.add(getAttributeById(11, mHotel));

            if (getAttributeById(13, mHotel) != null)
                attr.add(getAttributeById(13, mHotel));

            if (getAttributeById(21, mHotel) != null)
                attr.add(getAttributeById(21, mHotel));

            if (getAttributeById(22, mHotel) != null)
                attr.add(getAttributeById(22, mHotel));


            if (getAttributeById(23, mHotel) != null)
                attr.add(getAttributeById(23, mHotel));

            if (getAttributeById(24, mHotel) != null)
                attr.add(getAttributeById(24, mHotel));


            if (getAttributeById(25, mHotel) != null)
                attr.add(getAttributeById(25, mHotel));

            if (getAttributeById(26, mHotel) != null)
                attr.add(getAttributeById(26, mHotel));
        }

        mHotel.setAttributesFull(attr);

    }

    /**
     * Linear scan that returns the first attribute with the given id, or null when there is none.
     */
    private HotelAttribute getAttributeById(int id,Hotel mHotel){

        HotelAttribute result = null;

        for (int i = 0;i < mHotel.getAttributesFull().size();i++){

            if (mHotel.getAttributesFull().get(i).getId() == id) {
                result = mHotel.getAttributesFull().get(i);
                break;
            }


        }

        return result;
    }

    /**
     * Builds hotel-only search parameters for one room (index 0), with check-in and check-out
     * dates and the hotel id. Meals must be non-null.
     */
    public String getHoleOnlyParams(TourCriteria mTourCriteria,Hotel mHotel){

        String result = "";

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");


        result += "hotelSearchParameters[checkInDate]=" + f.format(mTourCriteria.getCheckinDateRangeFrom());

        Date dateOut = new Date();
        // Check-out is the check-in time plus nightRangeFrom whole days in milliseconds. The 24L
        // keeps the product in long arithmetic: for example, 30 nights is 2,592,000,000 ms, which
        // is more than the int maximum of 2,147,483,647.
        dateOut.setTime(mTourCriteria.getCheckinDateRangeFrom().getTime() + mTourCriteria.getNightRangeFrom() * 24L * 60L * 60L * 1000L);
        result += "&hotelSearchParameters[checkOutDate]=" + f.format(dateOut);


        result += "&hotelSearchParameters[rooms][0][adults]=" + mTourCriteria.getAdultCount();
        result += "&hotelSearchParameters[rooms][0][kids]=" + mTourCriteria.getKidsCount();
        result += "&hotelSearchParameters[rooms][0][infants]=" + mTourCriteria.getInfantsCount();


        result += "&hotelSearchParameters[hotel]=" + mHotel.getId();

        for (int i = 0;i < mTourCriteria.getMeals().size();i++)
            result += "&hotelSearchParameters[meals][]=" + String.valueOf(mTourCriteria.getMeals().get(i));

        return result;
    }

    /**
     * Shows the "new tours" dialog only for a positive count and only when the fragment has a
     * fragment manager. The dialog is added through the child fragment manager, with the fragment
     * as its target under request code 1. commitAllowingStateLoss lets the commit go through even
     * after state has been saved, but the dialog may then not survive a restore.
     */
    private void showDialog(int count){

        if (count > 0) {
            NewToursInHotelDialog dialog = NewToursInHotelDialog.newInstance(count);
            if (mFragment.getFragmentManager() != null) {
                FragmentTransaction ft = mFragment.getChildFragmentManager().beginTransaction();
                dialog.setTargetFragment(mFragment, 1);
                ft.add(dialog, "loading");
                ft.commitAllowingStateLoss();
            }
        }
    }

}
