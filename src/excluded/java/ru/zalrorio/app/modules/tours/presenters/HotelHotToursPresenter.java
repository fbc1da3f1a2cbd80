/*
 * Holds the non-view logic of a hotel tours fragment. It reports a hotel visit to several
 * analytics services, merges freshly downloaded hotel details into the fragment's current hotel,
 * and keeps solmeria subscribe and unsubscribe state in step with UIManager. It also fills the
 * attribute strip and turns a TourCriteria into query strings, JSON and a hotel link. The
 * presenter keeps no state besides the fragment reference, and it reads and replaces the
 * fragment's fields mHotel, mAttributes and mVpAdapter directly. Because of this, most methods
 * need the fragment to be attached so that getActivity returns an Activity.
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.app.ZalrorioApplication;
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
import ru.zalrorio.app.modules.tours.fragments.HotelHotToursFragmentNew;
import ru.zalrorio.app.sociomantic.SociomanticProduct;

public class HotelHotToursPresenter {

    /**
     * Source of the Activity and the fragment managers, and owner of the hotel and attribute
     * fields this presenter overwrites.
     */
    private HotelHotToursFragmentNew mFragment;

    public HotelHotToursPresenter(HotelHotToursFragmentNew fragment) {
        this.mFragment = fragment;
    }

    /**
     * Returns null while the fragment is detached; only setAttributes checks this before use.
     */
    private Activity getActivity() {
        return mFragment.getActivity();
    }

    /**
     * Reports anything only when criteria and its country are set. The visit always goes out as
     * events and a screen view. If the hotel also has at least one tour and a country, the first
     * tour is reported as a clicked product and as a SociomanticProduct view.
     */
    public void sendStartAnalytics(Hotel hotel, TourCriteria criteria) {
        if (criteria != null) {
            if (criteria.getCountry() != null) {

                // Each service gets a slightly different event name. Firebase gets the underscore
                // form and Yandex one with a trailing space, so renaming one leaves the others
                // unchanged.
                String start_hotel = "hotel visit";
                AppsFlyerLib.getInstance().trackEvent(getActivity().getApplicationContext(), start_hotel, new HashMap());
                FirebaseAnalytics.getInstance(getActivity()).logEvent("hotel_visit", new Bundle());
                FlurryAgent.logEvent(start_hotel);
                YandexMetrica.reportEvent("hotel visit ");
                // Get tracker.
                Tracker t = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
                // Screen name joins country and hotel names; e.g. country Greece and hotel Sea
                // Breeze give all_hotel_Greece_Sea Breeze.
                t.setScreenName("all_hotel_" + criteria.getCountry().getName() + "_" + hotel.getName());
                t.send(new HitBuilders.ScreenViewBuilder().build());

                if (hotel.getTours() != null) {
                    if (hotel.getTours().size() > 0) {
                        if (hotel.getCountry() != null) {
                            // The first tour stands for the whole hotel. Its id, operator and
                            // price become the ecommerce product, so getOperator() must be
                            // non-null here.
                            Product product = new Product()
                                    .setId(hotel.getTours().get(0).getTourId())
                                    .setName(hotel.getName())
                                    .setCategory(
                                            hotel.getCountry().getName())
                                    .setBrand(hotel.getTours().get(0).getOperator().getName())
                                    .setPrice(hotel.getTours().get(0).getPrice());

                            ProductAction productAction = new ProductAction(ProductAction.ACTION_CLICK)
                                    .setProductActionList("serp hotel click");

                            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                                    .addProduct(product)
                                    .setProductAction(productAction);

                            // Get tracker.
                            t = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
                            // Tracker.setScreenName applies to later hits too, so after this call
                            // the shared tracker keeps sending searchToursSerp rather than the
                            // all_hotel name.
                            t.setScreenName("searchToursSerp");
                            t.send(builder.build());

                            Hotel targetHotel = hotel;
                            if (targetHotel != null && targetHotel.getTours() != null && targetHotel.getTours().size() > 0) {
                                SociomanticProduct SocProduct = new SociomanticProduct(targetHotel.getTours().get(0)
                                        .getTourId());
                                SocProduct.setCurrency("RUB");
                                int cost = targetHotel.getTours().get(0)
                                        .getPrice();
                                int people = targetHotel.getTours().get(0)
                                        .getAdultCount()
                                        + targetHotel.getTours().get(0)
                                        .getKidsCount();
                                // Price per person splits the first tour's total over adults, kids
                                // and infants. E.g. 90000 for 2 adults, 1 kid and 0 infants gives
                                // 30000; integer division drops any remainder.
                                int pricePerPerson = cost
                                        / (people + targetHotel.getTours().get(0)
                                        .getInfantsCount());
                                // Both amount and price take the per-person figure, not the tour
                                // total.
                                SocProduct.setAmount(pricePerPerson);
                                SocProduct.setPrice(pricePerPerson);
                                // Categories default to the country name alone and are replaced
                                // below when departure city, resort and check-in date are all
                                // known.
                                SocProduct.setCategories(Arrays.asList(new String[]{targetHotel.getCountry()
                                        .getName()}));
                                SocProduct
                                        .setProductName(targetHotel.getName());
                                SocProduct.setBrand(targetHotel.getTours().get(0).getOperator().getName());
                                SocProduct.setImageUrl(targetHotel.getCover());

                                NewTour tour = targetHotel.getTours().get(0);
                                if (targetHotel.getResort() != null
                                        && tour != null
                                        && tour.getDepartureCity() != null
                                        && tour.getCheckinDateRange() != null
                                        && tour.getDepartureCity().getName() != null) {
                                    Calendar mCalendar = Calendar.getInstance();
                                    mCalendar.setTimeInMillis(tour.getCheckinDateRange().getTime());
                                    // The week number comes from Calendar.getInstance, so it
                                    // follows the device's default time zone and locale rules for
                                    // week numbering.
                                    SocProduct.setCategories(Arrays.asList(new String[]{tour.getDepartureCity().getName(), targetHotel.getResort().getName(), String.valueOf(mCalendar.get(Calendar.WEEK_OF_YEAR))}));
                                    // Seconds since the epoch, cast to int. The product date and
                                    // validity both use the check-in time.
                                    SocProduct.setDateTimestamp((int) (tour.getCheckinDateRange().getTime() / 1000));
                                    SocProduct.setValidUntil((int) (tour.getCheckinDateRange().getTime() / 1000));
                                }

                                // Any exception from building the link is swallowed, so the
                                // product view is still reported, just without a URL.
                                try {
                                    SocProduct.setProductUrl(
                                            getLinkByCriteria(targetHotel, criteria));
                                } catch (Exception e) {
                                }


                                ((ZalrorioApplication) getActivity().getApplication()).getSociomantic().reportProductView(SocProduct);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the solmeria flag on the passed hotel and on the copy from UIManager, removes the
     * subscription and decrements the stored count. getHotelFromId must return non-null here.
     */
    public void afterSolmeriaStopped(Hotel hotel) {
        hotel.setIsSolmeriaActive(false);
        UIManager.getHotelFromId(hotel.getId(), getActivity()).setIsSolmeriaActive(false);
        UIManager.removeSolmeria(getActivity(), hotel.getSolmeriaId());
        // The stored count is lowered only after the subscription is removed through UIManager.
        SharedPrefManager.decrInt(getActivity(), "SOLMERIA_COUNT");
        Tracker t = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
        t.send(new HitBuilders.EventBuilder()
                .setCategory("Solmeria unsubscribe")
                .setAction("done")
                .build());
    }

    /**
     * Replaces the fragment's hotel with the downloaded one but keeps what came from the search.
     * The download first receives the current flags and review count. After the swap, the saved
     * tours, attributes and placement, plus types if non-empty, are put back, so these always win
     * over downloaded values. mResult must be a Hotel.
     */
    public void afterHotelInfoDownloaded(BaseObject mResult) {
        // Save current tours, attributes, types and placement
        ArrayList<NewTour> tours = mFragment.mHotel.getTours();
        ArrayList<Integer> attributes = mFragment.mHotel.getAttributes();
        ArrayList<Integer> types = mFragment.mHotel.getTypes();

        int placement = mFragment.mHotel.getPlacement();

        // Writing current hotel state to result value
        ((Hotel) mResult).setIsSolmeriaActive(mFragment.mHotel.isSolmeriaActive());
        ((Hotel) mResult).setIsNearToBeach(mFragment.mHotel.isNearToBeach());
        ((Hotel) mResult).setIsHasChildrenAttributes(mFragment.mHotel.isHasChildrenAttributes());
        ((Hotel) mResult).setIsPopular(mFragment.mHotel.isPopular());
        ((Hotel) mResult).setReviewsQty(mFragment.mHotel.getReviewsQty());
        // A downloaded lift of 0 is treated as missing and the old value is kept; any non-zero
        // downloaded value wins.
        if (((Hotel) mResult).getLift() == 0) {
            ((Hotel) mResult).setLift(mFragment.mHotel.getLift());
        }
        mFragment.mHotel = (Hotel) mResult;

        // The adapter may not exist yet if the pager has not been set up, hence the null check.
        if (mFragment.mVpAdapter != null) {
            mFragment.mVpAdapter.notifyDataSetChanged();
        }

        mFragment.mHotel.setTours(tours);
        mFragment.mHotel.setAttributes(attributes);

        // A null or empty saved list leaves the downloaded types in place.
        if (types != null) {
            if (types.size() > 0) {
                mFragment.mHotel.setTypes(types);
            }
        }

        mFragment.mHotel.setPlacement(placement);
        // Redraws only after every restored field is back on the new hotel object.
        mFragment.updateHotelInfo();
    }

    /**
     * The server-returned solmeria id is stored on both the passed hotel and the UIManager copy,
     * so both stay in step.
     */
    public void afterSolmeriaAdded(Hotel hotel, BaseObject mResult) {
        hotel.setIsSolmeriaActive(true);
        // mResult must be a UniversalObject whose int is the id the server assigned to the new
        // subscription.
        hotel.setSolmeriaId(((UniversalObject) mResult).getInt());
        UIManager.getHotelFromId(hotel.getId(), getActivity()).setIsSolmeriaActive(true);
        UIManager.getHotelFromId(hotel.getId(), getActivity()).setSolmeriaId(((UniversalObject) mResult).getInt());
    }

    /**
     * Заполнить список атрибутов
     */
    public void setAttributes(LinearLayout llAttributesContainer, Hotel hotel, LayoutInflater inflater) {
        // Does nothing unless the fragment has an Activity and is added, since inflating views and
        // reading the display both need them.
        if (getActivity() != null) {
            if (mFragment.isAdded()) {

                // Clearing first makes repeated calls rebuild the strip instead of appending a
                // second set.
                llAttributesContainer.removeAllViews();
                // The full list is kept on the fragment because a tap passes all of it to the
                // pager, not only the shown items.
                mFragment.mAttributes = UIManager.getAttributesList(hotel);

                // At most four attributes are shown, however many the hotel has.
                for (int i = 0; i < Math.min(4, mFragment.mAttributes.size()); i++) {
                    // Copied into a final local so each listener opens the pager at the item that
                    // was tapped.
                    final int position = i;

                    AttributeHotel attribute = mFragment.mAttributes.get(i);
                    View item = inflater.inflate(R.layout.view_hotel_attribute, null);

                    TextView tvTitle = (TextView) item.findViewById(R.id.tv_title);
                    tvTitle.setText(attribute.getTitle());
                    tvTitle.setTypeface(UIManager.ROBOTO_REGULAR);

                    ImageView iv = (ImageView) item.findViewById(R.id.iv_icon);
                    iv.setImageResource(attribute.getImageId());

                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), AttributesPagerActivity.class);
                            intent.putExtra("ATTRIBUTES", mFragment.mAttributes);
                            intent.putExtra(Constants.POSITION, position);
                            startActivity(intent);
                        }
                    });

                    // Расчет ширины view
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int width = size.x;

                    double density = getActivity().getResources().getDisplayMetrics().density;
                    double itemWidth = Math.min(4, mFragment.mAttributes.size());
                    // Each item gets an equal share of the screen width minus 77 dp. E.g. a 1080
                    // px screen at density 3 with four items gives (1080 - 231) / 4 = 212 px.
                    int finalWidth = (int) ((width - 77.0 * density) / itemWidth);

                    // Width is fixed per item while height wraps its content.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(finalWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    item.setLayoutParams(params);
                    llAttributesContainer.addView(item);

                    item.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Builds a form-style query from the criteria. Each kid adds an age entry of 7 and each infant
     * an entry of 1; e.g. 2 kids and 1 infant give kidsAges 7, 7, 1. Country and city must be
     * non-null, while meals may be null.
     */
    public String getTourCriteriaString(TourCriteria criteria) {
        String request = "";

        request += "touristGroup[kids]=" + criteria.getKidsCount();
        request += "&touristGroup[adults]=" + criteria.getAdultCount();
        request += "&touristGroup[infants]=" + criteria.getInfantsCount();

        for (int i = 0; i < criteria.getKidsCount(); i++) {
            request += "&touristGroup[kidsAges][]=7";
        }

        for (int i = 0; i < criteria.getInfantsCount(); i++) {
            request += "&touristGroup[kidsAges][]=1";
        }

        // Flexible dates are sent as day offsets from now, clamped so a negative offset becomes 0,
        // plus a type marker. Fixed dates are sent as yyyy-MM-dd strings with no type.
        if (criteria.isCheckInDateFlexible()) {
            Date now = new Date();
            request += "&checkInDateRange[from]=" + Math.max(0, UIManager.getDateRangeInDays(criteria.getCheckinDateRangeFrom(), now));
            request += "&checkInDateRange[to]=" + Math.max(0, UIManager.getDateRangeInDays(criteria.getCheckinDateRangeTo(), now));
            request += "&checkInDateRange[type]=CheckInDateRangeFlexible";
        } else {
            // SimpleDateFormat uses the device's default time zone, so the printed day follows the
            // local calendar.
            request += "&checkInDateRange[from]=" + new SimpleDateFormat("yyyy-MM-dd").format(criteria.getCheckinDateRangeFrom());
            request += "&checkInDateRange[to]=" + new SimpleDateFormat("yyyy-MM-dd").format(criteria.getCheckinDateRangeTo());
        }

        request += "&nightRange[from]=" + criteria.getNightRangeFrom();
        request += "&nightRange[to]=" + criteria.getNightRangeTo();
        // A single country id is sent as one countries[] entry.
        request += "&countries[]=" + criteria.getCountry().getId();
        request += "&departureCity=" + criteria.getCity().getId();

        if (criteria.getMeals() != null) {
            // Each meal adds another meals[] key; no key is added when the list is empty.
            for (int i = 0; i < criteria.getMeals().size(); i++) {
                request += "&meals[]=" + String.valueOf(criteria.getMeals().get(i));
            }
        }

        return request;
    }

    /**
     * Builds solmeria subscription parameters with the criteria JSON inserted as-is.
     * lastMinimalPrice is the first tour's price, or 0 when there are no tours. hotel.getTours()
     * must be non-null.
     */
    public String getParamsString(Hotel hotel, TourCriteria criteria) {
        String request = "";

        request += "tourCriteria=" + getCriteriaString(hotel, criteria);
        request += "&email=" + SharedPrefManager.getString(getActivity(), "EMAIL");
        request += "&intervalForChecking=14400";
        request += "&deviceToken=" + SharedPrefManager.getString(getActivity(), "REGISTRATION_ID");
        // The preference is read as an int and sent unchanged.
        request += "&subscribeNewsletter=" + SharedPrefManager.getInt(getActivity(), "IS_NEWS");
        // An empty tour list sends 0 instead of indexing into it.
        if (hotel.getTours().size() > 0) {
            request += "&lastMinimalPrice=" + hotel.getTours().get(0).getPrice();
        } else {
            request += "&lastMinimalPrice=0";
        }
        request += "&type=android";

        return request;
    }

    /**
     * Builds the JSON criteria used for subscriptions. With a hotel, the object names that one
     * hotel and leaves out categories and meals; without one, non-empty categories and meals are
     * included. Hotel categories and meals must be non-null. On a JSONException the trace is
     * printed and whatever was built so far is returned.
     */
    public String getCriteriaString(Hotel mHotel, TourCriteria criteria) {
        JSONObject obj = new JSONObject();

        try {
            JSONArray countries = new JSONArray();
            countries.put(criteria.getCountry().getId());

            JSONObject touristGroup = new JSONObject();
            touristGroup.put("kids", criteria.getKidsCount());
            touristGroup.put("adults", criteria.getAdultCount());
            touristGroup.put("infants", criteria.getInfantsCount());

            JSONObject checkInDateRange = new JSONObject();

            // Same flexible-versus-fixed split as getTourCriteriaString: clamped day offsets with
            // a type marker, or yyyy-MM-dd strings.
            if (criteria.isCheckInDateFlexible()) {
                Date now = new Date();
                checkInDateRange.put("from", Math.max(0, UIManager.getDateRangeInDays(criteria.getCheckinDateRangeFrom(), now)));
                checkInDateRange.put("type", "CheckInDateRangeFlexible");
                checkInDateRange.put("to", Math.max(0, UIManager.getDateRangeInDays(criteria.getCheckinDateRangeTo(), now)));
            } else {
                checkInDateRange.put("from", new SimpleDateFormat("yyyy-MM-dd").format(criteria.getCheckinDateRangeFrom()));
                checkInDateRange.put("to", new SimpleDateFormat("yyyy-MM-dd").format(criteria.getCheckinDateRangeTo()));
            }
            // A return date is added whenever one is set, for flexible and fixed ranges alike,
            // always as yyyy-MM-dd.
            if (criteria.getDateBack() != null) {
                checkInDateRange.put("back", new SimpleDateFormat("yyyy-MM-dd").format(criteria.getDateBack()));
            }
            JSONArray hotelCategories = new JSONArray();
            for (int i = 0; i < criteria.getHotelsCategories().size(); i++) {
                hotelCategories.put(criteria.getHotelsCategories().get(i));
            }

            if (mHotel != null) {
                JSONArray hotel = new JSONArray();
                hotel.put(mHotel.getId());
                obj.put("hotels", hotel);
            }

            JSONArray meals = new JSONArray();
            for (int i = 0; i < criteria.getMeals().size(); i++) {
                meals.put(criteria.getMeals().get(i));
            }

            // Categories and meals are collected in every case but dropped when a specific hotel
            // is named.
            if (hotelCategories.length() > 0) {
                if (mHotel == null) {
                    obj.put("hotelCategories", hotelCategories);
                }
            }


            if (meals.length() > 0) {
                if (mHotel == null) {
                    obj.put("meals", meals);
                }
            }

            obj.put("checkInDateRange", checkInDateRange);

            JSONObject nightRange = new JSONObject();

            nightRange.put("from", criteria.getNightRangeFrom());
            nightRange.put("to", criteria.getNightRangeTo());

            obj.put("nightRange", nightRange);

            obj.put("countries", countries);
            obj.put("touristGroup", touristGroup);
            // Concatenating with an empty string makes departureCity a JSON string, whatever type
            // the id has.
            obj.put("departureCity", "" + criteria.getCity().getId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }

    /**
     * Builds a hotel page link whose parameters follow #?, with dates as dd.MM.yyyy and children's
     * ages and meals as dot-separated lists. E.g. 1 kid and 1 infant give children=2&ages=7.1, and
     * meals 3 and 5 give meal=3.5.
     */
    public String getLinkByCriteria(Hotel hotel, TourCriteria criteria) {

        String link = "http://tours.example/goto/hotel/" + hotel.getId() + "#?";

        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");

        link += "fromCity=" + criteria.getCity().getId();
        link += "&dateFrom=" + formatter.format(criteria.getCheckinDateRangeFrom());
        link += "&dateTo=" + formatter.format(criteria.getCheckinDateRangeTo());
        link += "&nightFrom=" + criteria.getNightRangeFrom();
        link += "&nightTo=" + criteria.getNightRangeTo();

        link += "&priceFrom=" + criteria.getMinPrice();
        link += "&priceTo=" + criteria.getMaxPrice();

        link += "&adults=" + criteria.getAdultCount();

        // Children counts both kids and infants, matching the ages list built below.
        int kidsKount = criteria.getKidsCount() + criteria.getInfantsCount();
        if (kidsKount > 0) {
            link += "&children=" + kidsKount;
            link += "&ages=";
            for (int i = 0; i < criteria.getKidsCount(); i++) {
                link += String.valueOf(7) + ".";
            }
            for (int i = 0; i < criteria.getInfantsCount(); i++) {
                link += String.valueOf(1) + ".";
            }
            // Removes the dot left after the last age by the loops above.
            link = link.substring(0, link.length() - 1);
        }

        if (criteria.getMeals() != null) {
            if (criteria.getMeals().size() > 0) {
                link += "&meal=";
                for (int i = 0; i < criteria.getMeals().size(); i++) {
                    link += String.valueOf(criteria.getMeals().get(i)) + ".";
                }
                // Removes the dot after the last meal; runs only when at least one meal was
                // appended.
                link = link.substring(0, link.length() - 1);
            }
        }

        return link;
    }

    /**
     * Casts each element to NewTour, keeping order; an element of another type throws
     * ClassCastException.
     */
    public ArrayList<NewTour> getTours(ArrayList<BaseObject> mTours) {
        ArrayList<NewTour> tours = new ArrayList<>();

        for (int i = 0; i < mTours.size(); i++) {
            tours.add((NewTour) mTours.get(i));
        }

        return tours;
    }

    //STARTACTIVITY
    private void startActivity(Intent i) {
        //start intent
        mFragment.startActivity(i);
    }

    /**
     * Rebuilds the full attribute list in a fixed id order: 18, 8, 19, 12, 15, 14, 20, 17, 16, 11,
     * 13, 21, 22, 23, 24, 25, 26. Attributes with any other id are dropped, and for a repeated id
     * only the first is kept. A null list is replaced by an empty one.
     */
    public void sortAttributes(Hotel mHotel) {
        ArrayList<HotelAttribute> list = new ArrayList<>();

        if (mHotel.getAttributesFull() != null) {
            if (getAttributeById(18, mHotel) != null) {
                list.add(getAttributeById(18, mHotel));
            }

            if (getAttributeById(8, mHotel) != null) {
                list.add(getAttributeById(8, mHotel));
            }

            if (getAttributeById(19, mHotel) != null) {
                list.add(getAttributeById(19, mHotel));
            }

            if (getAttributeById(12, mHotel) != null) {
                list.add(getAttributeById(12, mHotel));
            }

            if (getAttributeById(15, mHotel) != null) {
                list.add(getAttributeById(15, mHotel));
            }

            if (getAttributeById(14, mHotel) != null) {
                list.add(getAttributeById(14, mHotel));
            }

            if (getAttributeById(20, mHotel) != null) {
                list.add(getAttributeById(20, mHotel));
            }

            if (getAttributeById(17, mHotel) != null) {
                list.add(getAttributeById(17, mHotel));
            }

            if (getAttributeById(16, mHotel) != null) {
                list.add(getAttributeById(16, mHotel));
            }

            if (getAttributeById(11, mHotel) != null) {
                list.add(getAttributeById(11, mHotel));
            }

            if (getAttributeById(13, mHotel) != null) {
                list.add(getAttributeById(13, mHotel));
            }

            if (getAttributeById(21, mHotel) != null) {
                list.add(getAttributeById(21, mHotel));
            }

            if (getAttributeById(22, mHotel) != null) {
                list.add(getAttributeById(22, mHotel));
            }

            if (getAttributeById(23, mHotel) != null) {
                list.add(getAttributeById(23, mHotel));
            }

            if (getAttributeById(24, mHotel) != null) {
                list.add(getAttributeById(24, mHotel));
            }

            if (getAttributeById(25, mHotel) != null) {
                list.add(getAttributeById(25, mHotel));
            }

            if (getAttributeById(26, mHotel) != null) {
                list.add(getAttributeById(26, mHotel));
            }
        }

        mHotel.setAttributesFull(list);
    }

    /**
     * Linear search returning the first attribute with that id, or null. sortAttributes calls it
     * twice for each id that is found, so each call rescans the list.
     */
    private HotelAttribute getAttributeById(int id, Hotel mHotel) {
        HotelAttribute item = null;
        for (int i = 0; i < mHotel.getAttributesFull().size(); i++) {
            if (mHotel.getAttributesFull().get(i).getId() == id) {
                item = mHotel.getAttributesFull().get(i);
                break;
            }
        }
        return item;
    }

    /**
     * Builds hotel-only search parameters for a single room, index 0. Meals must be non-null here,
     * unlike in getTourCriteriaString.
     */
    public String getHoleOnlyParams(TourCriteria criteria, Hotel hotel) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        String params = "hotelSearchParameters[checkInDate]=" + formatter.format(criteria.getCheckinDateRangeFrom());

        Date dCheckOut = new Date();
        // Check-out is check-in plus the minimum night count in whole 24-hour days; e.g. 7 nights
        // add 604800000 ms. The long literals keep the product from overflowing int.
        dCheckOut.setTime(criteria.getCheckinDateRangeFrom().getTime() + (criteria.getNightRangeFrom() * 24L * 60L * 60L * 1000L));
        params += "&hotelSearchParameters[checkOutDate]=" + formatter.format(dCheckOut);
        params += "&hotelSearchParameters[rooms][0][adults]=" + criteria.getAdultCount();
        params += "&hotelSearchParameters[rooms][0][kids]=" + criteria.getKidsCount();
        params += "&hotelSearchParameters[rooms][0][infants]=" + criteria.getInfantsCount();
        params += "&hotelSearchParameters[hotel]=" + hotel.getId();
        for (int i = 0; i < criteria.getMeals().size(); i++) {
            params += "&hotelSearchParameters[meals][]=" + criteria.getMeals().get(i);
        }

        return params;
    }

    /**
     * Shows NewToursInHotelDialog only for a positive count, as a child of the fragment tagged
     * loading, with the fragment as its target and request code 1.
     */
    private void showDialog(int mCount) {
        if (mCount > 0) {
            NewToursInHotelDialog fragment = NewToursInHotelDialog.newInstance(mCount);
            // getFragmentManager is non-null only while the fragment is attached, so it guards the
            // use of the child manager below.
            if (mFragment.getFragmentManager() != null) {
                //add fragment
                FragmentTransaction ft = mFragment.getChildFragmentManager().beginTransaction();
                fragment.setTargetFragment(mFragment, 1);
                ft.add(fragment, "loading");
                // Commits even if state was already saved, accepting that the dialog may not be
                // restored after recreation.
                ft.commitAllowingStateLoss();
            }
        }
    }
}
