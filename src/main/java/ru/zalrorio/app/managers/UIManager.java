/*
 * Static helpers for the travel screens. They load the app's typefaces into static fields and
 * style view trees by tag, filter saved hotels and flight or railway routes against search
 * criteria, count active filters, and build analytics bundles. They also inflate flight, baggage
 * and transfer cards, show alert dialogs, and compute word endings, dates, device ids, request
 * signatures and encrypted card queries. loadTypefaces or loadFonts must run before tag styling
 * has faces to apply, and getParam depends on the native library the static initializer tries to
 * load. filterHotels reads cached hotels through getSavedHotels and runs filterRoutes on each
 * tour. Many later methods are alternative names that forward unchanged to these.
 */
package ru.zalrorio.app.managers;

import app.messaging.DeliveryMode;

import app.dialogs.DocumentClickListener;
import app.dialogs.LuggageInfoDialog;

import app.availability.AppState;
import app.availability.EventRecord;

import app.calendar.CalendarTouchListener;

import app.common.input.LayoutUtils;

import app.parsing.BaggageClickListener;
import app.parsing.CancelAndFinishListener;
import app.parsing.CancelDialogListener;
import app.parsing.FinishDialogListener;
import app.parsing.HideKeyboardOnTouchListener;
import app.parsing.PromotionCache;
import app.parsing.SelectTariffClickListener;
import app.parsing.TransfersClickListener;
import app.parsing.VisibilityGuardedClickListener;

import app.snackbar.AnnotatedStringPart;
import app.snackbar.ScrollController;

import app.ordering.SortComparator;

import app.booking.CommonUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.period.CabinClassMapper;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.IntercomContent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.mapping.CharAppender;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.StringUtils;

import ru.zalrorio.app.activities.WebViewIntercomActivity;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.Airline;
import ru.zalrorio.app.dataclasses.Airport;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.ExtraBaggage;
import ru.zalrorio.app.dataclasses.FlightsCriteria;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Leg;
import ru.zalrorio.app.dataclasses.Operator;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.dataclasses.RailwaysCriteria;
import ru.zalrorio.app.dataclasses.RailwaysDirectionParams;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.Tariff;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.dataclasses.Transfer;
import ru.zalrorio.app.modules.main.activities.MainActivity;
import ru.zalrorio.app.utils.CustomTypefaceSpan;
import ru.zalrorio.app.widgets.EditTextWithError;

import app.hotel.TourPageFragment;

import app.prefs.AbstractUntypedDecoder;

import app.delegates.ActionClickListener;

import app.bridge.BaseFragment;

import app.advert.ApiUrls;

import app.util7.WireFormatUtil;

import app.common.builders.UiHelpers;

import app.utils.AppUtils;

import app.ui.UrlBuilder;

import app.browser.CustomTabsBuilder;

import app.binding.ViewFinder;

import app.format.TextJoin;

/**
 * Every member shown is static and there is no instance state; declaring the class abstract keeps
 * it from being instantiated directly.
 */
public abstract class UIManager {

    /**
     * The seven base faces share one lifecycle. loadTypefaces fills them together, using
     * regularTypeface alone as its guard, and they stay null until then. Callers of
     * applyTypefaceByTag or buildStyledLabel get null faces if styling runs before loading.
     * loadFonts later copies them into the alias fields further down.
     */
    public static Typeface heavyTypeface;
    public static Typeface boldTypeface;
    public static Typeface lightTypeface;
    public static Typeface mediumTypeface;
    public static Typeface regularTypeface;
    public static Typeface semiboldTypeface;
    public static Typeface blackTypeface;


    static {
        // Loading happens once, when the class is first initialised. A missing library is
        // swallowed here, so the failure shows up only when getParam is called. buildSignature
        // catches that UnsatisfiedLinkError and returns an empty signature instead.
        try {
            System.loadLibrary("crypto");
            System.loadLibrary("app");
        } catch (UnsatisfiedLinkError e) {}
    }

    /**
     * Picks the ending that follows a count, checking the teens first and then the last digit: 12
     * gives "ов", 21 gives the empty ending, 23 gives "а", and 25 and 30 give "ов".
     * getFilterSummary, getEnding and getResortsEnding rely on it.
     */
    public static String getGenitivePluralSuffix(int count) {
        if (count >= 11 && count <= 19) {
            return "ов";
        }
        // Only the last digit matters from here on, so 1, 21 and 101 all take the same branch.
        int lastDigit = count % 10;
        if (lastDigit != 0 && lastDigit != 5 && lastDigit != 6 && lastDigit != 7 && lastDigit != 8 && lastDigit != 9) {
            if (lastDigit == 1) {
                return "";
            }
            if (lastDigit != 2 && lastDigit != 3 && lastDigit != 3 && lastDigit != 4) {
                return "";
            }
            return "а";
        }
        return "ов";
    }

    /**
     * True when the first leg's startDate and the endDate of the leg CharAppender.getItemAt(1,
     * legs) returns are both non-empty by AbstractUntypedDecoder.isNullOrEmpty and differ,
     * ignoring case. An empty list, or a null or empty date on either side, gives false before any
     * comparison. getFlightSelectionHint applies it to outbound legs.
     */
    public static boolean hasMismatchedEndpoints(ArrayList legs) {
        return legs.size() > 0 && !AbstractUntypedDecoder.isNullOrEmpty(((Leg) legs.get(0)).startDate)
                && !AbstractUntypedDecoder.isNullOrEmpty(((Leg) CharAppender.getItemAt(1, legs)).endDate)
                && !((Leg) legs.get(0)).startDate.equalsIgnoreCase(((Leg) CharAppender.getItemAt(1, legs)).endDate);
    }

    /**
     * Returns at most one advisory text for the tour's selected route (tour.routeIndex). It tests
     * three conditions in a fixed order: differing start and end dates on the outbound legs, an
     * early outbound arrival (isEarlyArrival), and an evening inbound departure
     * (isEveningDeparture). A condition yields its text only when the selected route has it and at
     * least one route of the given tours lacks it, so a hint appears only when a better
     * alternative exists. Otherwise, and on any exception, the result is the empty string.
     */
    public static String getFlightSelectionHint(Tour tour, ArrayList tours) {
        try {
            tour.getRoutes();
            if (tour.getRoutes().size() < tour.routeIndex) {
                return "";
            }

            Route route = (Route) tour.getRoutes().get(tour.routeIndex);
            if (hasMismatchedEndpoints(route.getOutboundLegs())) {
                // allMatch stays true only while every inspected route also has differing dates.
                // The first route without them clears it, which ends both loops and returns the
                // first hint text.
                boolean allMatch = true;
                for (int i = 0; i < tours.size() && allMatch; i++) {
                    ArrayList routes = ((Tour) tours.get(i)).getRoutes();
                    for (int j = 0; j < routes.size(); j++) {
                        if (!hasMismatchedEndpoints(((Route) routes.get(j)).getOutboundLegs())) {
                            allMatch = false;
                            break;
                        }
                    }
                }

                if (!allMatch) {
                    return "\u0441\u043e\u0432\u0435\u0442\u0443\u0435\u043c \u0432\u044b\u0431\u0438\u0440\u0430\u0442\u044c \u0440\u0435\u0439\u0441\u044b \u0441 \u0432\u044b\u043b\u0435\u0442\u043e\u043c \u0438 \u043f\u0440\u0438\u043b\u0451\u0442\u043e\u043c \u0432 \u043e\u0434\u0438\u043d \u0434\u0435\u043d\u044c. \u0412\u044b\u0431\u0438\u0440\u0430\u044f \u044d\u0442\u043e\u0442 \u0432\u0430\u0440\u0438\u0430\u043d\u0442 \u043f\u0435\u0440\u0435\u043b\u0451\u0442\u0430, \u0432\u044b \u043f\u0440\u0438\u0431\u044b\u0432\u0430\u0435\u0442\u0435 \u043d\u0430 \u0441\u043b\u0435\u0434\u0443\u044e\u0449\u0438\u0439 \u0434\u0435\u043d\u044c. \u041a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e \u043d\u043e\u0447\u0435\u0439 \u043f\u0440\u043e\u0436\u0438\u0432\u0430\u043d\u0438\u044f \u0432 \u043e\u0442\u0435\u043b\u0435 \u0441\u043e\u043a\u0440\u0430\u0449\u0430\u0435\u0442\u0441\u044f.";
                }
            }

            // Second check, reached when the first returned nothing. It runs the same scan over
            // all tours with isEarlyArrival on the outbound legs, so an early-arriving choice is
            // flagged only if some route is not an early arrival.
            if (isEarlyArrival(route.getOutboundLegs())) {
                boolean allMatch = true;
                for (int i = 0; i < tours.size() && allMatch; i++) {
                    ArrayList routes = ((Tour) tours.get(i)).getRoutes();
                    for (int j = 0; j < routes.size(); j++) {
                        if (!isEarlyArrival(((Route) routes.get(j)).getOutboundLegs())) {
                            allMatch = false;
                            break;
                        }
                    }
                }

                if (!allMatch) {
                    return "\u0441\u043e\u0432\u0435\u0442\u0443\u0435\u043c \u0432\u044b\u0431\u0438\u0440\u0430\u0442\u044c \u0440\u0435\u0439\u0441\u044b \u0431\u043b\u0438\u0436\u0435 \u043a\u043e \u0432\u0440\u0435\u043c\u0435\u043d\u0438 \u0437\u0430\u0441\u0435\u043b\u0435\u043d\u0438\u044f. \u0412\u044b\u0431\u0438\u0440\u0430\u044f \u044d\u0442\u043e\u0442 \u0432\u0430\u0440\u0438\u0430\u043d\u0442 \u043f\u0435\u0440\u0435\u043b\u0451\u0442\u043e\u0432, \u0432\u044b \u043f\u0440\u0438\u0431\u0443\u0434\u0435\u0442\u0435 \u0440\u0430\u043d\u044c\u0448\u0435 \u0432\u0440\u0435\u043c\u0435\u043d\u0438 \u0437\u0430\u0441\u0435\u043b\u0435\u043d\u0438\u044f. \u041e\u0431\u044b\u0447\u043d\u043e \u043e\u0442\u0435\u043b\u0438 \u0437\u0430\u0441\u0435\u043b\u044f\u044e\u0442 \u0442\u0443\u0440\u0438\u0441\u0442\u043e\u0432 \u0432 \u043f\u0440\u043e\u043c\u0435\u0436\u0443\u0442\u043a\u0435 \u0441 12:00 \u0434\u043e 14:00.";
                }
            }

            // Third check, on the inbound legs with isEveningDeparture. If the selected route
            // departs in the evening and no route lacks that property, the result is the empty
            // string.
            if (isEveningDeparture(route.getInboundLegs())) {
                boolean allMatch = true;
                for (int i = 0; i < tours.size() && allMatch; i++) {
                    ArrayList routes = ((Tour) tours.get(i)).getRoutes();
                    for (int j = 0; j < routes.size(); j++) {
                        if (!isEveningDeparture(((Route) routes.get(j)).getInboundLegs())) {
                            allMatch = false;
                            break;
                        }
                    }
                }

                if (!allMatch) {
                    return "\u0441\u043e\u0432\u0435\u0442\u0443\u0435\u043c \u0432\u044b\u0431\u0438\u0440\u0430\u0442\u044c \u0440\u0435\u0439\u0441\u044b \u0431\u043b\u0438\u0436\u0435 \u043a\u043e \u0432\u0440\u0435\u043c\u0435\u043d\u0438 \u0432\u044b\u0441\u0435\u043b\u0435\u043d\u0438\u044f. \u0412\u044b\u0431\u0438\u0440\u0430\u044f \u044d\u0442\u043e\u0442 \u0432\u0430\u0440\u0438\u0430\u043d\u0442 \u043f\u0435\u0440\u0435\u043b\u0451\u0442\u043e\u0432, \u0432\u044b \u0432\u044b\u043b\u0435\u0442\u0438\u0442\u0435 \u043e\u0431\u0440\u0430\u0442\u043d\u043e \u043f\u043e\u0437\u0436\u0435 \u0432\u0440\u0435\u043c\u0435\u043d\u0438 \u0432\u044b\u0441\u0435\u043b\u0435\u043d\u0438\u044f. \u041e\u0431\u044b\u0447\u043d\u043e \u043e\u0442\u0435\u043b\u0438 \u0432\u044b\u0441\u0435\u043b\u044f\u044e\u0442 \u0442\u0443\u0440\u0438\u0441\u0442\u043e\u0432 \u0432 \u043f\u0440\u043e\u043c\u0435\u0436\u0443\u0442\u043a\u0435 \u0441 11:00 \u0434\u043e 13:00";
                }
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Answers whether any tour filter differs from its neutral state and returns at the first one
     * found; a null criteria counts as having no filters. The price range counts only when both
     * bounds are positive and min is not above max, so 10000 to 50000 counts while 0 to 50000 does
     * not. Flight filters are delegated to countActiveFlightFilters on the nested criteria.
     */
    public static boolean hasActiveFilters(TourCriteria criteria) {
        if (criteria == null) {
            return false;
        }

        if (criteria.includeFlights) {
            return true;
        }

        if (criteria.nightsMax > 0) {
            return true;
        }

        if (criteria.getRegions().size() > 0) {
            return true;
        }

        if (criteria.getStops().size() > 0) {
            return true;
        }

        if (criteria.isAllInclusive) {
            return true;
        }

        if (criteria.includeTransfers) {
            return true;
        }

        if (criteria.talvoBexOnly) {
            return true;
        }

        if (criteria.getOperators().size() > 0) {
            return true;
        }

        if (criteria.isOneWay || criteria.isRefundable || criteria.isBreakfast) {
            return true;
        }

        FlightsCriteria flightsCriteria = criteria.flightsCriteria;
        if (flightsCriteria != null && countActiveFlightFilters(flightsCriteria) > 0) {
            return true;
        }

        return criteria.minPrice > 0 && criteria.getMaxPrice() > 0 && criteria.minPrice <= criteria.getMaxPrice();
    }

    /**
     * Builds the caption for the filter button. Each filter group adds one to count however many
     * values it holds, so three chosen classes in getHotels still add one. The final count selects
     * one of three string resources. For two or more, the suffix from getGenitivePluralSuffix is
     * appended to the format text before the count is formatted in: count 3 gets "а" and count 5
     * gets "ов".
     */
    public static String getFilterSummary(FragmentActivity activity, TourCriteria criteria) {
        int count = 0;
        if (activity == null) {
            return "";
        }

        if (countCategoryFilters(criteria) > 0) {
            ++count;
        }

        if (criteria.searchStarted) ++count;

        if (criteria.talvoBexOnly) {
            ++count;
        }

        if (criteria.showPrices) ++count;

        if (criteria.includeTransfers) ++count;

        if (criteria.operatorsLoaded) ++count;

        if (criteria.sortMode != DeliveryMode.ALL) ++count;

        if (countServiceFilters(criteria) > 0) {
            ++count;
        }
        if (countFacilityFilters(criteria) > 0) {
            ++count;
        }
        if (countPackageFilters(criteria) > 0 || criteria.includeFlights) {
            ++count;
        }
        if (criteria.nightsMax > 0) {
            ++count;
        }
        if (criteria.getDepartureCities() != null && criteria.getDepartureCities().size() > 0) {
            ++count;
        }
        if (criteria.isOneWay || criteria.isBreakfast || criteria.isRefundable) ++count;

        // Side effect: a criteria without a country gets the first entry of countries assigned
        // here. criteria.countries must then hold at least one element, or get(0) throws
        // IndexOutOfBoundsException.
        if (criteria.country == null) {
            criteria.country = (Country) criteria.countries.get(0);
        }

        if (criteria.getHotels() != null && criteria.getHotels().size() > 0) ++count;

        if (criteria.getCities() != null && criteria.getCities().size() > 0) ++count;

        if (criteria.getOperators().size() > 0) ++count;

        if (criteria.budget > 0.0d) ++count;

        // The price group counts when a minimum is set and the pair is anything other than exactly
        // 6000 and 1500000. Min 6000 with max 1500000 adds nothing, min 6000 with max 900000 adds
        // one, and a minimum of 0 never adds one whatever the maximum.
        int minPrice = criteria.minPrice;
        if ((minPrice != 0 && minPrice != 6000)
                || (minPrice != 0 && criteria.getMaxPrice() != 1500000)) ++count;

        FlightsCriteria flightsCriteria = criteria.flightsCriteria;
        if (flightsCriteria != null && UIManager.countActiveFlightFilters(flightsCriteria) > 0)
            ++count;


        // Zero and one active groups use fixed strings of their own; only counts of two or more go
        // through the format string and the plural suffix.
        if (count == 0) {
            return activity.getString(2131953030);
        }

        if (count == 1) {
            return activity.getString(2131951992);
        }

        String format = activity.getString(2131951991) + UIManager.getGenitivePluralSuffix(count);
        return String.format(format, new Object[]{count});
    }

    /**
     * Tests one leg against one direction of the railway filter; an empty list in params leaves
     * that part unrestricted. The time options split the start hour into four buckets: 6 to 11
     * needs option 1, 12 to 17 option 2, 18 to 20 option 3, and 21 to 5 option 4. A leg leaving at
     * "19:40" therefore passes only if options contains 3. Stations are compared with the leg's
     * train, and train numbers with the title of the leg's first tariff.
     */
    public static final boolean matchesRailwaysDirection(Leg leg, RailwaysDirectionParams params) {
        if (params.options.size() > 0) {
            // When time options are set, a leg with no start time, or none containing a colon,
            // cannot be bucketed and is rejected. An hour part that is not a number throws
            // NumberFormatException to the caller.
            if (AbstractUntypedDecoder.isNullOrEmpty(leg.getStartTime()) || !leg.getStartTime().contains(":")) {
                return false;
            }

            // Only the part before the first colon is used, so "07:05" and "7:05" both yield hour
            // 7.
            int hour = Integer.parseInt(leg.getStartTime().split(":")[0]);
            ArrayList options = params.options;
            if (hour >= 6 && hour < 12 && !options.contains(1)) {
                return false;
            }

            if (hour >= 12 && hour < 18 && !options.contains(2)) {
                return false;
            }

            if (hour >= 18 && hour < 21 && !options.contains(3)) {
                return false;
            }

            if ((hour >= 21 || hour < 6) && !options.contains(4)) {
                return false;
            }
        }

        ArrayList departureStations = params.departureStations;
        if (departureStations.size() > 0 && !departureStations.contains(leg.train.departureStation)) {
            return false;
        }
        ArrayList arrivalStations = params.arrivalStations;
        if (arrivalStations.size() > 0 && !arrivalStations.contains(leg.train.arrivalStation)) {
            return false;
        }
        ArrayList trainNumbers = params.trainNumbers;
        // An empty trainNumbers list accepts every leg. Otherwise the leg's first tariff must
        // exist, since get(0) on an empty tariff list throws IndexOutOfBoundsException.
        return trainNumbers.size() <= 0 || trainNumbers.contains(((Tariff) leg.getTariffs().get(0)).title);
    }

    /**
     * Turns search criteria into string parameters for an analytics event; a null criteria yields
     * an empty bundle. Dates use the yyyyMMdd pattern in the default time zone. The class and meal
     * choices become fixed-length strings of 0 and 1 flags, whose positions match the one-hot
     * strings buildBookingBundle emits for a concrete hotel and tour. criteria.city must be
     * non-null, since its id is read unconditionally.
     */
    public static Bundle buildSearchBundle(TourCriteria criteria) {
        Bundle bundle = new Bundle();

        if (criteria == null) {
            return bundle;
        } else {
            DateFormat format = new SimpleDateFormat("yyyyMMdd");
            String value;
            // Several countries become their ids, each further id appended after an underscore
            // through StringUtils.concatBuilder. The single country field is the fallback, and
            // with neither set the value is empty.
            if (criteria.countries != null && criteria.countries.size() > 0) {
                StringBuilder builder = new StringBuilder();
                value = CommonUtils.appendLongAndString(((Country) criteria.countries.get(0)).countryId, "", builder);
                for (int i = 1; i < criteria.countries.size(); i++) {
                    value = StringUtils.concatBuilder(value, "_").append(((Country) criteria.countries.get(i)).countryId).toString();
                }
            } else if (criteria.country != null) {
                StringBuilder builder = new StringBuilder();
                value = CommonUtils.appendLongAndString(criteria.country.countryId, "", builder);
            } else {
                value = "";
            }

            bundle.putString("countryTo", value);
            bundle.putString("cityFrom", "" + criteria.city.id);
            // This is string concatenation, not addition: the leading "" makes each count append
            // its digits, so 2 adults, 1 child and 0 infants give "210".
            bundle.putString("touristGroup", "" + criteria.adults + criteria.children + criteria.infants);
            bundle.putString("nights", criteria.minNights + "-" + criteria.maxNights);
            // The dates entry is written only when both ends of the range are set, while nights is
            // always written as "min-max", for example "7-10".
            if (criteria.getDateFrom() != null && criteria.getDateTo() != null) {
                bundle.putString("dates", format.format(criteria.getDateFrom()) + "-" + format.format(criteria.getDateTo()));
            }

            ArrayList items;
            // Five flags, left to right: class 7 or 8, class 4 or 9, class 3, class 2, and any of
            // 5 or 10 to 22. Classes 3 and 4 yield "01100", and class 1 alone yields "00000". An
            // empty selection skips the body and falls through to "11111"; the breaks jump past
            // that default.
            hotelClass: {
                items = criteria.getHotels();
                if (items.size() > 0) {
                    // contains is given boxed Integer values, so only lists holding Integer
                    // elements can match; a list of Long ids would produce all zeros.
                    if (items.contains(7) || items.contains(8)) {
                        value = "1";
                    } else {
                        value = "0";
                    }

                    if (!items.contains(4) && !items.contains(9)) {
                        value = StringUtils.concat(value, "0");
                    } else {
                        value = StringUtils.concat(value, "1");
                    }

                    if (items.contains(3)) {
                        value = StringUtils.concat(value, "1");
                    } else {
                        value = StringUtils.concat(value, "0");
                    }

                    if (items.contains(2)) {
                        value = StringUtils.concat(value, "1");
                    } else {
                        value = StringUtils.concat(value, "0");
                    }

                    if (!items.contains(5) && !items.contains(10) && !items.contains(11) && !items.contains(12) && !items.contains(13) && !items.contains(15) && !items.contains(16) && !items.contains(14) && !items.contains(17) && !items.contains(18) && !items.contains(19) && !items.contains(20) && !items.contains(21) && !items.contains(22)) {
                        value = StringUtils.concat(value, "0");
                        break hotelClass;
                    }

                    value = StringUtils.concat(value, "1");
                    break hotelClass;
                }

                value = "11111";
            }

            bundle.putString("hotelclass", value);
            // The meal flags are read from the list getCities returns. Six flags, left to right:
            // id 8, id 1, id 2, id 3, id 5, and id 6 or 7. Ids 2 and 7 give "001001", and an empty
            // list gives "111111".
            items = criteria.getCities();
            if (items.size() > 0) {
                if (items.contains(8)) {
                    value = "1";
                } else {
                    value = "0";
                }

                if (items.contains(1)) {
                    value = StringUtils.concat(value, "1");
                } else {
                    value = StringUtils.concat(value, "0");
                }

                if (items.contains(2)) {
                    value = StringUtils.concat(value, "1");
                } else {
                    value = StringUtils.concat(value, "0");
                }

                if (items.contains(3)) {
                    value = StringUtils.concat(value, "1");
                } else {
                    value = StringUtils.concat(value, "0");
                }

                if (items.contains(5)) {
                    value = StringUtils.concat(value, "1");
                } else {
                    value = StringUtils.concat(value, "0");
                }

                if (!items.contains(6) && !items.contains(7)) {
                    value = StringUtils.concat(value, "0");
                } else {
                    value = StringUtils.concat(value, "1");
                }
            } else {
                value = "111111";
            }

            bundle.putString("meal", value);
            return bundle;
        }
    }

    /**
     * Loads the seven display faces from assets once, because a non-null regularTypeface
     * short-circuits later calls. regularTypeface is assigned last, so if an earlier asset fails
     * to load the guard stays open and the next call retries the whole set.
     */
    public static void loadTypefaces(Context context) {
        if (regularTypeface == null) {
            heavyTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/sf_ui_display_heavy.otf");
            semiboldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/sf_ui_display_semibold.otf");
            boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/sf_ui_display_bold.otf");
            blackTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/sf_ui_display_black.otf");
            lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/sf_ui_display_light.otf");
            mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/sf_ui_display_medium.otf");
            regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/sf_ui_display_regular.ttf");
        }
    }

    /**
     * Builds the analytics parameters for a concrete hotel and tour. Class and meal are one-hot
     * strings in the same positions buildSearchBundle uses for a selection: rating 3 gives
     * "00100", ratings 7 or 8 give "10000", and unlisted ratings fall to the last position,
     * "00001". A meal id with no case gives an empty string. criteria.city, hotel.country and
     * tour.getMeal() must be non-null.
     */
    public static Bundle buildBookingBundle(TourCriteria criteria, Hotel hotel, Tour tour) {
        Bundle bundle = new Bundle();
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        StringBuilder builder = new StringBuilder();
        bundle.putString("countryTo", CommonUtils.appendLongAndString(hotel.country.countryId, "", builder));
        bundle.putString("cityFrom", "" + criteria.city.id);
        bundle.putString("touristGroup", "" + criteria.adults + criteria.children + criteria.infants);
        // Unlike the search bundle, nights here is the tour's single duration and dates holds only
        // the departure day.
        bundle.putString("nights", "" + tour.duration);
        bundle.putString("dates", format.format(tour.getDepartureDate()));
        String value;
        switch (hotel.rating) {
            case 2:
                value = "00010";
                break;
            case 3:
                value = "00100";
                break;
            case 4:
            case 9:
                value = "01000";
                break;
            case 7:
            case 8:
                value = "10000";
                break;
            default:
                value = "00001";
                break;
        }

        bundle.putString("hotelclass", value);
        switch (tour.getMeal().id) {
            case 1:
                value = "010000";
                break;
            case 2:
                value = "001000";
                break;
            case 3:
                value = "000100";
                break;
            case 5:
                value = "000050";
                break;
            case 6:
            case 7:
                value = "000001";
                break;
            case 8:
                value = "100000";
                break;
            default:
                value = "";
                break;
        }

        bundle.putString("meal", value);
        bundle.putInt("hid", hotel.hotelId);
        // The tour code is cut to at most 99 characters: a 150-character code keeps its first 99,
        // and shorter codes pass unchanged.
        bundle.putString("identity", tour.getCode().substring(0, Math.min(99, tour.getCode().length())));
        bundle.putInt("price", tour.getFullPrice());
        // taxoil carries the tour's total margin only when valid is false; a valid tour reports
        // the fixed value 999999.
        if (!tour.valid) {
            bundle.putInt("taxoil", tour.getTotalMargin());
        } else {
            bundle.putInt("taxoil", 999999);
        }

        // operator and room are added only when present, so consumers must treat both keys as
        // optional.
        if (tour.getOperatorOrNew() != null) {
            bundle.putString("operator", tour.getOperatorOrNew().getName());
        }

        if (tour.getNumber() != null) {
            bundle.putString("room", tour.getNumber());
        }

        return bundle;
    }

    /**
     * Installs LinkMovementMethod only when the view does not already use one and its links are
     * marked clickable, so setLinksClickable(false) keeps a view out. enableLinks, by contrast,
     * installs it unconditionally.
     */
    public static void enableLinkMovement(TextView view) {
        MovementMethod movementMethod = view.getMovementMethod();
        if ((movementMethod == null || !(movementMethod instanceof LinkMovementMethod)) && view.getLinksClickable()) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    /**
     * Counts the flight filters that differ from their neutral values, one point each.
     * flexibleDates and includeTransfers share one point, adults counts whenever it is not 2, and
     * a scope other than ALL adds the last point, so the result runs from 0 to 17. The charter
     * flag is not counted here, which is why filterRoutes checks it separately before returning
     * early.
     */
    public static int countActiveFlightFilters(FlightsCriteria criteria) {
        int count = criteria.stops.size() > 0 ? 1 : 0;
        if (criteria.aircrafts.size() > 0) {
            count++;
        }
        if (criteria.withBaggage) {
            count++;
        }
        if (criteria.arrivalAirports.size() > 0) {
            count++;
        }
        if (criteria.arrivalTimes.size() > 0) {
            count++;
        }
        if (criteria.departureTimes.size() > 0) {
            count++;
        }
        if (criteria.transfers.size() > 0) {
            count++;
        }
        if (criteria.nonstop) {
            count++;
        }
        if (criteria.sortMode > 0) {
            count++;
        }
        if (criteria.airlines.size() > 0) {
            count++;
        }
        if (criteria.returnFlight) {
            count++;
        }
        if (criteria.flexibleDates || criteria.includeTransfers) {
            count++;
        }
        if (criteria.directOnly) {
            count++;
        }
        if (criteria.adults != 2) {
            count++;
        }
        if (criteria.getCabinClasses().size() > 0) {
            count++;
        }
        if (criteria.getTags().size() > 0) {
            count++;
        }
        return criteria.scope != DeliveryMode.ALL ? count + 1 : count;
    }

    /**
     * Returns title followed by value, with the title range in titleTypeface and the rest in
     * valueTypeface. Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so text appended later at the
     * end takes the value face. For "Транспорт: " (11 characters) and "Автобус", the title span is
     * 0 to 11 and the value span 11 to 18.
     */
    public static SpannableString buildStyledLabel(String title, String value, Typeface titleTypeface, Typeface valueTypeface) {
        SpannableString string = new SpannableString(StringUtils.concat(title, value));
        string.setSpan(new CustomTypefaceSpan(titleTypeface), 0, title.length(), 34);
        string.setSpan(new CustomTypefaceSpan(valueTypeface), title.length(), string.length(), 34);
        return string;
    }

    /** The railway routes that pass the railway criteria (see filterRailwayRoutes). */
    public static ArrayList filterRoutes(ArrayList routes, RailwaysCriteria criteria) {
        return filterRailwayRoutes(routes, criteria);
    }

    /**
     * Applies the flight filters to a list of routes and returns the routes that pass, in input
     * order. With no active filter and no charter flag, the input list itself is returned rather
     * than a copy; a null list becomes a new empty one. Each rule reads the paired route, but the
     * original route is what gets added. pairRoute.isCheapest is reset to false on every route
     * examined and is set again only by the airline rule.
     */
    public static ArrayList<Route> filterRoutes(ArrayList list, FlightsCriteria criteria) {
        ArrayList result = new ArrayList<>();
        ArrayList routes;
        if (list == null) {
            routes = new ArrayList<>();
        } else {
            routes = list;
        }

        // On this early return, a caller that modifies the result is modifying the list it passed
        // in.
        if (countActiveFlightFilters(criteria) == 0 && !criteria.charter) {
            return routes;
        }

        routeLoop:
        for (int i = 0; i < routes.size(); i++) {
            Route route = (Route) routes.get(i);
            Route pairRoute;
            // A one-way route is checked together with the next route of the same operator
            pairing: {
                if (route.getOutboundLegs().isEmpty() || route.getInboundLegs().isEmpty()) {
                    for (int i1 = i + 1; i1 < routes.size(); i1++) {
                        if (((Route) routes.get(i1)).adults == route.adults) {
                            pairRoute = (Route) routes.get(i1);
                            break pairing;
                        }
                    }
                }
                // Reached for routes that have both directions, and for one-way routes with no
                // later route of equal adults; the emptiness check below drops the latter.
                pairRoute = route;
            }

            // Cleared before any rule runs, so a flag left from an earlier pass does not survive;
            // only the airline rule below sets it again.
            pairRoute.isCheapest = false;
            if (pairRoute.getOutboundLegs().isEmpty() || pairRoute.getInboundLegs().isEmpty()) {
                continue;
            }

            // Applied when the aircrafts and stops lists are empty. The leg
            // LayoutUtils.getReversedRouteItem picks from the outbound legs must end before hour
            // 14, and the first inbound leg must start at hour 12 or later. An outbound arrival of
            // "15:20" has hour 15 and rejects the route.
            if (criteria.directOnly && criteria.aircrafts.size() == 0 && criteria.stops.size() == 0) {
                if (route.getOutboundLegs().isEmpty() && route.getInboundLegs().isEmpty()) {
                    continue;
                }
                Leg lastOutbound = (Leg) LayoutUtils.getReversedRouteItem(pairRoute, 1, pairRoute.getOutboundLegs());
                Leg firstInbound = (Leg) pairRoute.getInboundLegs().get(0);
                if (Integer.parseInt(lastOutbound.getEndTime().split(":")[0]) >= 14
                        || Integer.parseInt(firstInbound.getStartTime().split(":")[0]) < 12) {
                    continue;
                }
            }

            // Every leg in both directions must have first tariff class 1 or a positive first
            // tariff rank; a single failing leg rejects the route through the labelled continue.
            if (criteria.includeTransfers) {
                for (int i1 = 0; i1 < pairRoute.getOutboundLegs().size(); i1++) {
                    Leg leg = (Leg) pairRoute.getOutboundLegs().get(i1);
                    if (leg.getFirstTariffClass() != 1 && leg.getFirstTariffRank() <= 0) {
                        continue routeLoop;
                    }
                }
                for (int i1 = 0; i1 < pairRoute.getInboundLegs().size(); i1++) {
                    Leg leg = (Leg) pairRoute.getInboundLegs().get(i1);
                    if (leg.getFirstTariffClass() != 1 && leg.getFirstTariffRank() <= 0) {
                        continue routeLoop;
                    }
                }
            }

            // sortMode is compared with each leg's transferCount, so sortMode 2 keeps only routes
            // in which every leg has transferCount 2.
            if (criteria.sortMode > 0) {
                for (int i1 = 0; i1 < pairRoute.getOutboundLegs().size(); i1++) {
                    if (((Leg) pairRoute.getOutboundLegs().get(i1)).transferCount != criteria.sortMode) {
                        continue routeLoop;
                    }
                }
                for (int i1 = 0; i1 < pairRoute.getInboundLegs().size(); i1++) {
                    if (((Leg) pairRoute.getInboundLegs().get(i1)).transferCount != criteria.sortMode) {
                        continue routeLoop;
                    }
                }
            }

            // Every leg needs a positive first tariff limit for the route to stay.
            if (criteria.flexibleDates) {
                for (int i1 = 0; i1 < pairRoute.getOutboundLegs().size(); i1++) {
                    if (((Leg) pairRoute.getOutboundLegs().get(i1)).getFirstTariffLimit() <= 0) {
                        continue routeLoop;
                    }
                }
                for (int i1 = 0; i1 < pairRoute.getInboundLegs().size(); i1++) {
                    if (((Leg) pairRoute.getInboundLegs().get(i1)).getFirstTariffLimit() <= 0) {
                        continue routeLoop;
                    }
                }
            }

            // Applies only to adults values below 2. Each direction may then hold at most adults +
            // 1 legs, so 0 allows one leg per direction and 1 allows two.
            if (criteria.adults < 2 && (pairRoute.getOutboundLegs().size() > criteria.adults + 1
                    || pairRoute.getInboundLegs().size() > criteria.adults + 1)) {
                continue;
            }

            // With returnFlight set, a single non-business leg in either direction rejects the
            // route.
            for (int i1 = 0; i1 < pairRoute.getOutboundLegs().size(); i1++) {
                if (criteria.returnFlight && !((Leg) pairRoute.getOutboundLegs().get(i1)).isBusiness()) {
                    continue routeLoop;
                }
            }
            for (int i1 = 0; i1 < pairRoute.getInboundLegs().size(); i1++) {
                if (criteria.returnFlight && !((Leg) pairRoute.getInboundLegs().get(i1)).isBusiness()) {
                    continue routeLoop;
                }
            }

            // Two-stage airline rule on transportType. A route whose legs all use chosen airlines
            // passes unmarked, one with both chosen and other airlines passes marked isCheapest,
            // and one with none is dropped. With airlines {7}, legs of 7 and 9 pass marked, and
            // legs of 9 and 9 are dropped.
            if (criteria.airlines.size() > 0) {
                if (route.getOutboundLegs().isEmpty() && route.getInboundLegs().isEmpty()) {
                    continue;
                }
                boolean allMatch = true;
                for (int i1 = 0; i1 < pairRoute.getInboundLegs().size(); i1++) {
                    if (!criteria.airlines.contains(((Leg) pairRoute.getInboundLegs().get(i1)).transportType)) {
                        allMatch = false;
                    }
                }
                for (int i1 = 0; i1 < pairRoute.getOutboundLegs().size(); i1++) {
                    if (!criteria.airlines.contains(((Leg) pairRoute.getOutboundLegs().get(i1)).transportType)) {
                        allMatch = false;
                    }
                }
                if (!allMatch) {
                    pairRoute.isCheapest = true;
                    boolean anyMatch = false;
                    for (int i1 = 0; i1 < pairRoute.getInboundLegs().size(); i1++) {
                        if (criteria.airlines.contains(((Leg) pairRoute.getInboundLegs().get(i1)).transportType)) {
                            anyMatch = true;
                        }
                    }
                    for (int i1 = 0; i1 < pairRoute.getOutboundLegs().size(); i1++) {
                        if (criteria.airlines.contains(((Leg) pairRoute.getOutboundLegs().get(i1)).transportType)) {
                            anyMatch = true;
                        }
                    }
                    if (!anyMatch) {
                        continue;
                    }
                }
            }

            // Keeps the route only if some chosen cabin-class Operator has an id equal to
            // pairRoute.adults.
            if (criteria.getCabinClasses().size() > 0) {
                boolean found = false;
                for (int i1 = 0; i1 < criteria.getCabinClasses().size(); i1++) {
                    if (((Operator) criteria.getCabinClasses().get(i1)).id == pairRoute.adults) {
                        found = true;
                    }
                }
                if (!found) {
                    continue;
                }
            }

            // Each boolean filter requires its matching route flag: charter needs isDirect,
            // withBaggage needs isFlexible, and nonstop needs isRefundable.
            if (criteria.charter && !pairRoute.isDirect || criteria.withBaggage && !pairRoute.isFlexible
                    || criteria.nonstop && !pairRoute.isRefundable) {
                continue;
            }

            // Scope rules: GUARANTEED drops routes whose children equals 2, REQUEST drops them
            // only when infants is also 2, and ALL drops nothing.
            DeliveryMode scope = criteria.scope;
            if (scope == DeliveryMode.GUARANTEED && pairRoute.children == 2
                    || scope == DeliveryMode.REQUEST && pairRoute.children == 2 && pairRoute.infants == 2) {
                continue;
            }

            // One matching tag is enough. Tag 1 needs pairRoute.isRoundTrip. Tag 2 needs the
            // original route to have more than one flight segment or more than one transfer. Tag 3
            // needs a pair route that is not round-trip and has fewer than two segments and fewer
            // than two transfers. Other tag values match nothing.
            if (criteria.getTags().size() > 0) {
                boolean found = false;
                for (int i1 = 0; i1 < criteria.getTags().size(); i1++) {
                    int tag = (Integer) criteria.getTags().get(i1);
                    if (tag != 1
                            ? tag != 2
                            ? tag == 3 && !pairRoute.isRoundTrip && pairRoute.getFlightSegments().size() < 2
                            && pairRoute.getTransfers().size() < 2
                            : route.getFlightSegments().size() > 1 || route.getTransfers().size() > 1
                            : pairRoute.isRoundTrip) {
                        found = true;
                    }
                }
                if (!found) {
                    continue;
                }
            }

            // The list named arrivalTimes is matched against the departure airport of the first
            // inbound leg. The pair route is known to have inbound legs, because the check after
            // pairing drops any route without them.
            if (criteria.arrivalTimes.size() > 0) {
                if (route.getOutboundLegs().isEmpty() && route.getInboundLegs().isEmpty()) {
                    continue;
                }
                Leg leg = (Leg) pairRoute.getInboundLegs().get(0);
                if (!criteria.arrivalTimes.contains(leg.departureAirport)) {
                    continue;
                }
            }

            // The transfers list is matched against the arrival airport of the inbound leg that
            // getReversedRouteItemB picks.
            if (criteria.transfers.size() > 0) {
                if (route.getOutboundLegs().isEmpty() && route.getInboundLegs().isEmpty()) {
                    continue;
                }
                Leg leg = (Leg) LayoutUtils.getReversedRouteItemB(pairRoute, 1, pairRoute.getInboundLegs());
                if (!criteria.transfers.contains(leg.arrivalAirport)) {
                    continue;
                }
            }

            // arrivalAirports is matched against the departure airport of the first outbound leg.
            if (criteria.arrivalAirports.size() > 0) {
                if (route.getOutboundLegs().isEmpty() && route.getInboundLegs().isEmpty()) {
                    continue;
                }
                Leg leg = (Leg) pairRoute.getOutboundLegs().get(0);
                if (!criteria.arrivalAirports.contains(leg.departureAirport)) {
                    continue;
                }
            }

            // departureTimes is matched against the arrival airport of the outbound leg that
            // getReversedRouteItem picks.
            if (criteria.departureTimes.size() > 0) {
                if (route.getOutboundLegs().isEmpty() && route.getInboundLegs().isEmpty()) {
                    continue;
                }
                Leg leg = (Leg) LayoutUtils.getReversedRouteItem(pairRoute, 1, pairRoute.getOutboundLegs());
                if (!criteria.departureTimes.contains(leg.arrivalAirport)) {
                    continue;
                }
            }

            // The stops list is used as time-of-day buckets on the first outbound leg's start
            // hour, with the same four buckets as matchesRailwaysDirection; a missing or
            // colon-less time rejects the route.
            if (criteria.stops.size() > 0) {
                Leg leg = (Leg) pairRoute.getOutboundLegs().get(0);
                if (route.getOutboundLegs().isEmpty() && route.getInboundLegs().isEmpty()
                        || AbstractUntypedDecoder.isNullOrEmpty(leg.getStartTime()) || !leg.getStartTime().contains(":")) {
                    continue;
                }
                int hour = Integer.parseInt(leg.getStartTime().split(":")[0]);
                if (hour >= 6 && hour < 12 && !criteria.stops.contains(1)
                        || hour >= 12 && hour < 18 && !criteria.stops.contains(2)
                        || hour >= 18 && hour < 21 && !criteria.stops.contains(3)
                        || (hour >= 21 || hour < 6) && !criteria.stops.contains(4)) {
                    continue;
                }
            }

            // Same bucket rule, with the aircrafts list applied to the start hour of the first
            // inbound leg.
            if (criteria.aircrafts.size() > 0) {
                Leg leg = (Leg) pairRoute.getInboundLegs().get(0);
                if (route.getOutboundLegs().isEmpty() && route.getInboundLegs().isEmpty()
                        || AbstractUntypedDecoder.isNullOrEmpty(leg.getStartTime()) || !leg.getStartTime().contains(":")) {
                    continue;
                }
                int hour = Integer.parseInt(leg.getStartTime().split(":")[0]);
                if (hour >= 6 && hour < 12 && !criteria.aircrafts.contains(1)
                        || hour >= 12 && hour < 18 && !criteria.aircrafts.contains(2)
                        || hour >= 18 && hour < 21 && !criteria.aircrafts.contains(3)
                        || (hour >= 21 || hour < 6) && !criteria.aircrafts.contains(4)) {
                    continue;
                }
            }

            // The original route is added even when its paired route did the passing, so a one-way
            // route is returned on its own.
            result.add(route);
        }

        return result;
    }

    // Implemented in the native "app" library.
    public static native String getParam(String p0, String p1);

    /**
     * Fires an ACTION_VIEW intent for the URL, and a null context does nothing. On a device with
     * no matching app, ActivityNotFoundException reaches the caller; openInBrowser catches it.
     */
    public static void openUrlInBrowser(Context context, String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        if (context != null) {
            context.startActivity(intent);
        }

    }

    /**
     * Looks the hotel up by hotelId in the PromotionCache list. A miss returns the first cached
     * hotel instead of null, and an empty or missing cache returns a new Hotel, so callers get a
     * fallback object when the id is absent.
     */
    public static Hotel findHotelById(int hotelId, FragmentActivity activity) {
        ArrayList hotels = (ArrayList) PromotionCache.obtain(activity).hotels;
        if (hotels != null && hotels.size() != 0) {
            for (int i = 0; i < hotels.size(); ++i) {
                Hotel hotel = (Hotel) hotels.get(i);
                if (hotel.hotelId == hotelId) {
                    return hotel;
                }
            }

            return (Hotel) hotels.get(0);
        } else {
            return new Hotel();
        }
    }

    /**
     * Opens the URL in a custom tab with the app's toolbar color when isPlayServicesAvailable
     * returns true, and through a plain browser intent otherwise; a null activity does nothing.
     */
    public static void openLink(FragmentActivity activity, String url) {
        if (activity == null) {
            return;
        }
        if (isPlayServicesAvailable(activity)) {
            CustomTabsBuilder builder = new CustomTabsBuilder();
            builder.setToolbarColor(activity.getColor(2131100511));
            builder.setShowTitle();
            builder.build().launchUrl(activity, Uri.parse(url));
            return;
        }
        openUrlInBrowser(activity, url);
    }

    /**
     * Returns a new list holding the same Hotel objects as the cache. Removing entries from it
     * leaves the cache intact, which buildHotelCountJson relies on, but field changes on a hotel
     * reach the cached object, as in removeSolmeria.
     */
    public static ArrayList getSavedHotels(Context context) {
        ArrayList hotels = (ArrayList) PromotionCache.obtain(context).hotels;
        ArrayList result = new ArrayList<>();
        if (hotels != null) {
            for (int i = 0; i < hotels.size(); ++i) {
                result.add((Hotel) hotels.get(i));
            }
        }

        return result;
    }

    /**
     * Adds calendar days in the default time zone, so the wall-clock time is kept across a
     * daylight-saving change, whereas shiftDateByDays adds fixed 24-hour blocks. A negative days
     * value moves backwards.
     */
    public static Date addDays(int days, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, days);
        Date result = new Date();
        result.setTime(calendar.getTimeInMillis());
        return result;
    }

    /**
     * Filters the saved hotels by the tour criteria. Hotel-level rules drop a hotel outright.
     * Tour-level rules then narrow its tours, assigning each reduced list on the object
     * hotel.copy() returns rather than on the hotel from the saved list. A hotel left with no
     * tours by a rule is dropped, and each later rule sees only the tours the earlier ones kept.
     */
    public static ArrayList filterHotels(FragmentActivity activity, TourCriteria criteria) {
        ArrayList hotels = getSavedHotels(activity);
        ArrayList result = new ArrayList<>();
        // getRegions holds option ids that are matched against hotel.optionIds, and getStops holds
        // facility ids that are matched against hotel.facilities; null lists are treated as empty.
        ArrayList regions = criteria.getRegions();
        ArrayList stops = criteria.getStops();
        if (regions == null) {
            regions = new ArrayList<>();
        }
        if (stops == null) {
            stops = new ArrayList<>();
        }

        hotelLoop:
        for (int i = 0; i < hotels.size(); i++) {
            Hotel hotel = (Hotel) hotels.get(i);
            // Every chosen option id must be among the hotel's optionIds, except six ids handled
            // by their own rules below: 111, 113 and 114 accept substitutes, and 136, 137 and 211
            // need only one of them to match.
            for (int i1 = 0; i1 < regions.size(); i1++) {
                int regionId = ((Integer) regions.get(i1)).intValue();
                if (regionId != 136 && regionId != 137 && regionId != 211 && regionId != 111 && regionId != 114
                        && regionId != 113 && !hotel.optionIds.contains(regions.get(i1))) {
                    continue hotelLoop;
                }
            }

            // Substitutes: option 111 is satisfied by 111 or 259, option 114 by 114, 246 or 247,
            // and option 113 by 113 or 110.
            if (!((!regions.contains(111) || hotel.optionIds.contains(111) || hotel.optionIds.contains(259))
                    && (!regions.contains(114) || hotel.optionIds.contains(114) || hotel.optionIds.contains(246)
                    || hotel.optionIds.contains(247))
                    && (!regions.contains(113) || hotel.optionIds.contains(113) || hotel.optionIds.contains(110)))) {
                continue;
            }

            // Among the chosen ids 136, 137 and 211, the hotel needs at least one in its
            // optionIds; when none of them is chosen this step passes.
            ArrayList packageIds = new ArrayList<>();
            if (regions.contains(136)) {
                packageIds.add(Integer.valueOf(136));
            }
            if (regions.contains(137)) {
                packageIds.add(Integer.valueOf(137));
            }
            if (regions.contains(211)) {
                packageIds.add(Integer.valueOf(211));
            }
            if (packageIds.size() > 0) {
                boolean found = false;
                for (int i1 = 0; i1 < packageIds.size(); i1++) {
                    if (hotel.optionIds.contains(packageIds.get(i1))) {
                        found = true;
                    }
                }
                if (!found) {
                    continue;
                }
            }

            if ((regions.contains(136) || regions.contains(137) || regions.contains(211)) && regions.contains(136)
                    && regions.contains(137)) {
                regions.contains(211);
            }

            double budget = criteria.budget;
            if (budget > 0.0 && budget > hotel.price) {
                continue;
            }

            ArrayList optionIds = hotel.optionIds;
            if (optionIds == null) {
                optionIds = new ArrayList<>();
            }
            // Each chosen facility must be in hotel.facilities, except facility 5, which is also
            // satisfied by any of options 109, 111, 112 or 229.
            for (int i1 = 0; i1 < stops.size(); i1++) {
                boolean allInclusive = hotel.facilities.contains(Integer.valueOf(5)) || optionIds.contains(Integer.valueOf(109))
                        || optionIds.contains(Integer.valueOf(111)) || optionIds.contains(Integer.valueOf(112))
                        || optionIds.contains(Integer.valueOf(229));
                int stopId = ((Integer) stops.get(i1)).intValue();
                if (stopId != 5 && !hotel.facilities.contains(stops.get(i1)) || stopId == 5 && !allInclusive) {
                    continue hotelLoop;
                }
            }

            // Passes when either nightCount or roomCount lies between 1 and 499; a hotel with both
            // outside that range is dropped.
            if (criteria.isRefundable) {
                int nightCount = hotel.nightCount;
                if (nightCount <= 0 || nightCount >= 500) {
                    int roomCount = hotel.roomCount;
                    if (roomCount <= 0 || roomCount >= 500) {
                        continue;
                    }
                }
            }

            // Needs facility 5 and option 136, and none of options 137, 211, 138, 139 or 140; a
            // null facilities list drops the hotel.
            if (criteria.isAllInclusive) {
                ArrayList facilities = hotel.facilities;
                if (facilities == null || !facilities.contains(5) || !hotel.optionIds.contains(136)
                        || hotel.optionIds.contains(137) || hotel.optionIds.contains(211)
                        || hotel.optionIds.contains(138) || hotel.optionIds.contains(139)
                        || hotel.optionIds.contains(140)) {
                    continue;
                }
            }

            // Passes when childCount is between 1 and 499, or the hotel has option 213 or 225.
            if (criteria.isBreakfast) {
                int childCount = hotel.childCount;
                if ((childCount <= 0 || childCount >= 500) && !hotel.optionIds.contains(213) && !hotel.optionIds.contains(225)) {
                    continue;
                }
            }

            // Needs maxStay between 1 and 1000.
            if (criteria.isOneWay) {
                int maxStay = hotel.maxStay;
                if (maxStay <= 0 || maxStay >= 1001) {
                    continue;
                }
            }

            // A positive nightsMax keeps hotels whose infantCount is non-zero and at most
            // nightsMax: with nightsMax 7, infantCount 5 passes and 10 fails.
            int nightsMax = criteria.nightsMax;
            if (nightsMax > 0) {
                int infantCount = hotel.infantCount;
                if (infantCount == 0 || infantCount > nightsMax) {
                    continue;
                }
            }

            // Passes hotels that have wifi set or option 134.
            if (criteria.includeFlights && !hotel.wifi) {
                ArrayList ids = hotel.optionIds;
                if (ids == null || !ids.contains(134)) {
                    continue;
                }
            }

            // Keeps only the tours for which isPromoAvailable is true.
            if (criteria.includeTransfers) {
                ArrayList filtered = new ArrayList<>();
                ArrayList tours = hotel.getTours();
                int size = tours.size();
                for (int i1 = 0; i1 < size; i1++) {
                    Tour tour = (Tour) tours.get(i1);
                    if (tour.isPromoAvailable()) {
                        filtered.add(tour);
                    }
                }
                if (filtered.size() == 0) {
                    continue;
                }
                hotel = hotel.copy();
                hotel.tours = filtered;
            }

            // Keeps the hotel if at least one tour ends on or before createdDate, the end being
            // departure plus duration days, rounded to whole days; the tours themselves are not
            // narrowed. A tour departing 10 days before createdDate for 7 nights ends 3 days
            // before it and qualifies, while one departing 2 days before for 7 nights does not.
            if (criteria.createdDate != null) {
                int i1 = 0;
                while (true) {
                    if (i1 >= hotel.getTours().size()) {
                        continue hotelLoop;
                    }
                    Tour tour = (Tour) hotel.getTours().get(i1);
                    Date date = new Date();
                    long time = tour.getDepartureDate().getTime();
                    // 86400000 is one day in milliseconds, and the long literal keeps duration
                    // times it from overflowing int.
                    date.setTime(tour.duration * 86400000L + time);
                    if ((int) Math.round((criteria.createdDate.getTime() - date.getTime()) / 8.64E07) >= 0) {
                        break;
                    }
                    i1++;
                }
            }

            // Keeps the tours whose operator id equals the id of a chosen operator; if the chosen
            // list holds the same id twice, matching tours are added twice.
            if (criteria.getOperators().size() > 0) {
                ArrayList filtered = new ArrayList<>();
                for (int i1 = 0; i1 < hotel.getTours().size(); i1++) {
                    for (int i2 = 0; i2 < criteria.getOperators().size(); i2++) {
                        if (((Tour) hotel.getTours().get(i1)).getOperatorOrNew() != null && ((Operator) criteria.getOperators()
                                .get(i2)).id == ((Tour) hotel.getTours().get(i1)).getOperatorOrNew().id) {
                            filtered.add((Tour) hotel.getTours().get(i1));
                        }
                    }
                }
                if (filtered.size() == 0) {
                    continue;
                }
                hotel = hotel.copy();
                hotel.tours = filtered;
            }

            // Keeps tours by the ordinal of their booking mode: ordinal 2 always stays, ordinal 1
            // stays only when sortMode is REQUEST, and any other ordinal is dropped.
            if (criteria.sortMode != DeliveryMode.ALL) {
                ArrayList filtered = new ArrayList<>();
                ArrayList tours = hotel.getTours();
                int size = tours.size();
                for (int i1 = 0; i1 < size; i1++) {
                    Tour tour = (Tour) tours.get(i1);
                    int ordinal = tour.getBookingMode().ordinal();
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            continue;
                        }
                        filtered.add(tour);
                        continue;
                    }
                    if (criteria.sortMode == DeliveryMode.REQUEST) {
                        filtered.add(tour);
                    }
                }
                if (filtered.size() == 0) {
                    continue;
                }
                hotel = hotel.copy();
                hotel.tours = filtered;
            }

            // Keeps only the tours for which isSpecialOffer is true.
            if (criteria.showPrices) {
                ArrayList filtered = new ArrayList<>();
                ArrayList tours = hotel.getTours();
                int size = tours.size();
                for (int i1 = 0; i1 < size; i1++) {
                    Tour tour = (Tour) tours.get(i1);
                    if (tour.isSpecialOffer()) {
                        filtered.add(tour);
                    }
                }
                if (filtered.size() == 0) {
                    continue;
                }
                hotel = hotel.copy();
                hotel.tours = filtered;
            }

            // A tour stays when filterRoutes leaves at least one of its routes and, if roundTrip
            // was set, the tour is checked. roundTrip is cleared around the filterRoutes call and
            // restored afterwards, so the shared FlightsCriteria ends unchanged whenever
            // filterRoutes returns normally.
            FlightsCriteria flightsCriteria = criteria.flightsCriteria;
            if (flightsCriteria != null && countActiveFlightFilters(flightsCriteria) > 0) {
                ArrayList filtered = new ArrayList<>();
                for (int i1 = 0; i1 < hotel.getTours().size(); i1++) {
                    FlightsCriteria current = criteria.flightsCriteria;
                    boolean roundTrip = current.roundTrip;
                    current.roundTrip = false;
                    if (filterRoutes(((Tour) hotel.getTours().get(i1)).getRoutes(), criteria.flightsCriteria).size() > 0
                            && (!roundTrip || ((Tour) hotel.getTours().get(i1)).checked)) {
                        filtered.add((Tour) hotel.getTours().get(i1));
                    }
                    criteria.flightsCriteria.roundTrip = roundTrip;
                }
                if (filtered.size() == 0) {
                    continue;
                }
                hotel = hotel.copy();
                hotel.tours = filtered;
            }

            // Reads the operator of the first remaining tour, so the result depends on the
            // narrowing steps above.
            if (criteria.talvoBexOnly && (hotel.getTours().size() == 0
                    || !isSpecialTariffId(((Tour) hotel.getTours().get(0)).getOperatorOrNew().id))) {
                continue;
            }

            // The price range applies to the full price of the first remaining tour, inclusive at
            // both ends. With an incomplete or inverted range, the hotel is added without a price
            // check.
            if (criteria.minPrice > 0 && criteria.getMaxPrice() > 0 && criteria.minPrice <= criteria.getMaxPrice()) {
                if (hotel.getTours().size() > 0 && ((Tour) hotel.getTours().get(0)).getFullPrice() >= criteria.minPrice
                        && ((Tour) hotel.getTours().get(0)).getFullPrice() <= criteria.getMaxPrice()) {
                    result.add(hotel);
                }
                continue;
            }
            result.add(hotel);
        }

        return result;
    }

    /**
     * Binds the paid-baggage block of a flight card, starting with both blocks hidden. When
     * baggage is available, the counter UI is shown: minus is enabled when minCount exceeds 1,
     * plus when minCount is below maxCount, and the weight line shows weight times minCount (23
     * and 2 give 46). The four controls get BaggageClickListener with codes 0 to 3. When it is not
     * available but selected, only the summary line is shown, with the weight in the semibold
     * face. A null baggage leaves both hidden.
     */
    public static void bindBaggageOptions(Activity activity, View view, ExtraBaggage baggage, TourPageFragment fragment) {
        UrlBuilder.setVisibilities(view, 2131362776, 8, 2131363690, 8);
        if (baggage != null) {
            if (baggage.available) {
                ((TextView) UrlBuilder.findViewWithVisibility(view, 2131362776, 0, 2131363848))
                        .setText(String.format(activity.getString(2131951664), new Object[]{Integer.valueOf(baggage.price), baggage.title}));
                ((TextView) view.findViewById(2131363693)).setText(String.valueOf(baggage.minCount));
                view.findViewById(2131363955).setEnabled(baggage.minCount > 1);
                view.findViewById(2131364067).setEnabled(baggage.minCount < baggage.maxCount);
                ((TextView) view.findViewById(2131363694)).setText(String.format(activity.getString(2131952050), new Object[]{Integer.valueOf(baggage.weight * baggage.minCount)}));
                // Selected baggage appends its count to the title and swaps the add controls for
                // the view that carries the listener with code 1.
                if (baggage.selected) {
                    ((TextView) view.findViewById(2131363848)).append(" " + baggage.minCount);
                    view.findViewById(2131362669).setVisibility(8);
                    view.findViewById(2131363639).setVisibility(8);
                    view.findViewById(2131364114).setVisibility(0);
                } else {
                    UrlBuilder.setVisibilities(view, 2131362669, 0, 2131363639, 0);
                    view.findViewById(2131364114).setVisibility(8);
                }

                view.findViewById(2131363639).setOnClickListener(new BaggageClickListener(baggage, activity, view, fragment, 0));
                view.findViewById(2131364114).setOnClickListener(new BaggageClickListener(baggage, activity, view, fragment, 1));
                view.findViewById(2131363955).setOnClickListener(new BaggageClickListener(baggage, activity, view, fragment, 2));
                view.findViewById(2131364067).setOnClickListener(new BaggageClickListener(baggage, activity, view, fragment, 3));
                return;
            }
            if (baggage.selected) {
                ((TextView) UrlBuilder.findViewWithVisibility(view, 2131363690, 0, 2131363690))
                        .setText(String.format(activity.getString(2131951690), new Object[]{Integer.valueOf(baggage.price), baggage.title, Integer.valueOf(baggage.minCount)}));
                ((TextView) view.findViewById(2131363690)).append(" ");
                TextView priceView = (TextView) view.findViewById(2131363690);
                String price = String.format(activity.getString(2131952050), new Object[]{Integer.valueOf(baggage.weight * baggage.minCount)});
                Typeface typeface = UIManager.semiboldTypeface;
                SpannableString string = new SpannableString(price);
                // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, and the span covers the whole
                // weight text appended after the summary.
                string.setSpan(new CustomTypefaceSpan(typeface), 0, price.length(), 17);
                priceView.append(string);
            }
        }

    }

    /**
     * Maps an operator id to a fixed code string. Operators 48 and 117 share one code, and any
     * unlisted id, including 0 and negatives, gets the default code.
     */
    public static String getPartnerCode(int operatorId) {
        switch (operatorId) {
            case 5:
                return "6179039";
            case 11:
                return "6179093";
            case 40:
                return "6179090";
            case 48:
            case 117:
                return "6179257";
            case 50:
                return "6179196";
            case 55:
                return "6312859";
            case 122:
                return "6179318";
            default:
                return "4885575";
        }
    }

    /**
     * Derives extra tags from a hotel's raw ids, mutating facilities and optionIds in place, so
     * both lists must be non-null; setHotelAllAttributes checks this. The steps run in order, and
     * the last can undo the first: facility 5 added here is removed again, together with option
     * 217, when the hotel has 217.
     */
    public static void normalizeHotelTags(Hotel hotel) {
        if (!hotel.facilities.contains(5)) {
            // Facility 5 is added when it is missing and more than two of options 111, 112, 114,
            // 163 and 175 are present; options 111, 114 and 175 give a count of 3 and add it,
            // while two of them do not.
            int count = hotel.optionIds.contains(111) ? 1 : 0;
            if (hotel.optionIds.contains(112)) {
                count++;
            }
            if (hotel.optionIds.contains(114)) {
                count++;
            }
            if (hotel.optionIds.contains(163)) {
                count++;
            }
            if ((hotel.optionIds.contains(Integer.valueOf(175)) ? count + 1 : count) > 2) {
                hotel.facilities.add(Integer.valueOf(5));
            }
        }

        // Option 83 is implied by 212 or 233, and option 74 by any of 88, 226, 227, 234 or 237.
        if (!hotel.optionIds.contains(83) && (hotel.optionIds.contains(212) || hotel.optionIds.contains(233))) {
            hotel.optionIds.add(Integer.valueOf(83));
        }

        if (!hotel.optionIds.contains(74) && (hotel.optionIds.contains(88) || hotel.optionIds.contains(226)
                || hotel.optionIds.contains(227) || hotel.optionIds.contains(234) || hotel.optionIds.contains(237))) {
            hotel.optionIds.add(Integer.valueOf(74));
        }

        // -250 is added when neither 250 nor -250 is present, and it is removed through
        // LayoutUtils.removeInteger whenever 250 is present. countCategoryFilters counts -250 as a
        // chosen filter id.
        if (!hotel.optionIds.contains(250) && !hotel.optionIds.contains(-250)) {
            hotel.optionIds.add(Integer.valueOf(-250));
        }

        if (hotel.optionIds.contains(250)) {
            LayoutUtils.removeInteger(-250, hotel.optionIds);
        }

        // Facility 8 is implied by any of options 169, 190 or 220.
        if (!hotel.facilities.contains(8) && (hotel.optionIds.contains(169) || hotel.optionIds.contains(190)
                || hotel.optionIds.contains(220))) {
            hotel.facilities.add(Integer.valueOf(8));
        }

        if (hotel.facilities.contains(5) && hotel.optionIds.contains(217)) {
            LayoutUtils.removeInteger(5, hotel.facilities);
            LayoutUtils.removeInteger(217, hotel.optionIds);
        }

    }

    /**
     * Maps a period code, translated by CabinClassMapper.toIndex, to a target date; unknown
     * indexes return the current moment. Indexes 0 to 3 give now plus 3, 7, 14 or 30 days. Higher
     * indexes parse a fixed day and month as dd.MM.yyyy, taking the next year when the current
     * month, 1-based here, passes a per-case threshold; index 6 in month 9 exceeds 7 and takes the
     * next year. Indexes 6 to 17 and odd 19 to 41 share twelve day-and-month strings, one per
     * month; even 18 to 40 parse a mid-month day.
     */
    public static Date getDateForPeriod(int period) {
        Calendar.getInstance().setTimeInMillis(new Date().getTime());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        DateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        // When a date fails to parse, execution falls through to the following case
        switch (CabinClassMapper.toIndex(period)) {
            case 0: {
                Calendar.getInstance().setTimeInMillis(new Date().getTime());
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, 3);
                return new Date(calendar.getTimeInMillis());
            }
            case 1: {
                Calendar.getInstance().setTimeInMillis(new Date().getTime());
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, 7);
                return new Date(calendar.getTimeInMillis());
            }
            case 2: {
                Calendar.getInstance().setTimeInMillis(new Date().getTime());
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, 14);
                return new Date(calendar.getTimeInMillis());
            }
            case 3: {
                Calendar.getInstance().setTimeInMillis(new Date().getTime());
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, 30);
                return new Date(calendar.getTimeInMillis());
            }
            case 4:
                try {
                    // Index 4 takes the next year unless the current month is 1.
                    if (month != 1) {
                        return format.parse("05.01." + (year + 1));
                    }
                    return format.parse("05.01." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 5:
                // From here the year moves forward when the month exceeds a per-case threshold.
                // Indexes 11 to 17 and all cases from 28 up add no adjustment of their own and use
                // the current year.
                if (month > 11) {
                    year++;
                }
                try {
                    return format.parse("03.05." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 6:
                if (month > 7) {
                    year++;
                }
                try {
                    return format.parse("31.01." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 7:
                if (month > 8) {
                    year++;
                }
                try {
                    return format.parse("28.02." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 8:
                if (month > 9) {
                    year++;
                }
                try {
                    return format.parse("31.03." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 9:
                if (month > 10) {
                    year++;
                }
                try {
                    return format.parse("30.04." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 10:
                if (month > 11) {
                    year++;
                }
                try {
                    return format.parse("31.05." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 11:
                try {
                    return format.parse("30.06." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 12:
                try {
                    return format.parse("31.07." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 13:
                try {
                    return format.parse("31.08." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 14:
                try {
                    return format.parse("30.09." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 15:
                try {
                    return format.parse("31.10." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 16:
                try {
                    return format.parse(new StringBuilder("30.11.").append(year).toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 17:
                try {
                    return format.parse(new StringBuilder("31.12.").append(year).toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 18:
                year = month > 7 ? year + 1 : year;
                try {
                    return format.parse(new StringBuilder("16.01.").append(year).toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 20:
                if (month > 8) {
                    year++;
                }
                try {
                    return format.parse("15.02." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 22:
                if (month > 9) {
                    year++;
                }
                try {
                    return format.parse("16.03." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 24:
                if (month > 10) {
                    year++;
                }
                try {
                    return format.parse("16.04." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 26:
                if (month > 11) {
                    year++;
                }
                try {
                    return format.parse("16.05." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 28:
                try {
                    return format.parse("16.06." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 30:
                try {
                    return format.parse("16.07." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 32:
                try {
                    return format.parse("16.08." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 34:
                try {
                    return format.parse("16.09." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 36:
                try {
                    return format.parse("16.10." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 38:
                try {
                    return format.parse("16.11." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 40:
                try {
                    return format.parse("16.12." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 19:
                if (month > 7) {
                    year++;
                }
                try {
                    return format.parse("31.01." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 21:
                if (month > 8) {
                    year++;
                }
                try {
                    return format.parse("28.02." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 23:
                if (month > 9) {
                    year++;
                }
                try {
                    return format.parse("31.03." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 25:
                if (month > 10) {
                    year++;
                }
                try {
                    return format.parse("30.04." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 27:
                if (month > 11) {
                    year++;
                }
                try {
                    return format.parse("31.05." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 29:
                try {
                    return format.parse("30.06." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 31:
                try {
                    return format.parse("31.07." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 33:
                try {
                    return format.parse("31.08." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 35:
                try {
                    return format.parse("30.09." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 37:
                try {
                    return format.parse("31.10." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 39:
                try {
                    return format.parse("30.11." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            case 41:
                try {
                    return format.parse("31.12." + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            default:
                break;
        }

        // Reached by unknown indexes, and when a parse failure falls through past the last case;
        // the result is the current moment.
        return new Date();
    }

    /**
     * Normalizes every hotel in place and returns the same list; null passes through unchanged.
     */
    public static ArrayList normalizeHotels(ArrayList hotels) {
        if (hotels == null) {
            return hotels;
        } else {
            for (int i = 0; i < hotels.size(); ++i) {
                normalizeHotelTags((Hotel) hotels.get(i));
            }

            return hotels;
        }
    }

    /**
     * Returns a new Leg copying the fields of the first leg whose legId matches, ignoring case, or
     * null when none does. The copy is shallow: tariffs, train and the airports are shared with
     * the source, so editing them changes both.
     */
    public static Leg copyLegById(String legId, ArrayList legs) {
        for (int i = 0; i < legs.size(); ++i) {
            if (((Leg) legs.get(i)).legId.equalsIgnoreCase(legId)) {
                Leg source = (Leg) legs.get(i);
                Leg copy = new Leg();
                copy.legId = source.legId;
                copy.startDate = source.startDate;
                copy.endDate = source.endDate;
                copy.startTime = source.startTime;
                copy.endTime = source.endTime;
                copy.flightNumber = source.flightNumber;
                copy.name = source.name;
                copy.carrierCode = source.carrierCode;
                copy.transportType = source.transportType;
                copy.vehicleNumber = source.vehicleNumber;
                copy.departureAirport = source.departureAirport;
                copy.arrivalAirport = source.arrivalAirport;
                copy.businessFlag = source.businessFlag;
                copy.tariffIndex = source.tariffIndex;
                copy.transferCount = source.transferCount;
                copy.infantCount = source.infantCount;
                copy.seatCount = source.seatCount;
                copy.luggageCount = source.luggageCount;
                copy.tariffs = source.tariffs;
                copy.train = source.train;
                copy.comment = source.comment;
                return copy;
            }
        }

        return null;
    }

    /**
     * Walks the tree depth first, descending into every ViewGroup and setting the face on every
     * TextView, including subclasses such as EditText and Button; other views are skipped.
     */
    public static void applyTypefaceRecursive(ViewGroup group, Typeface typeface) {
        for (int i = 0; i < group.getChildCount(); ++i) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                applyTypefaceRecursive((ViewGroup) child, typeface);
            } else if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }

    }

    /**
     * Returns 23:59:59 of the date's day in the default time zone, at whole-second precision, by
     * printing the day and parsing it back with the time appended. If parsing fails, the current
     * time is returned instead.
     */
    public static long getEndOfDayMillis(Date date) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd.MM.yyyy");
        SimpleDateFormat timeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        Date result = new Date();

        try {
            result = timeFormat.parse(dayFormat.format(date) + " 23:59:59");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result.getTime();
    }

    /**
     * Sets each TextView's face from its tag string. "extrabold" maps to heavyTypeface, six other
     * names map to their own faces, and any other tag gets regularTypeface, including a missing
     * tag, which becomes the text "null". A null group is ignored, and the faces must already be
     * loaded.
     */
    public static void applyTypefaceByTag(ViewGroup group) {
        if (group != null) {
            for (int i = 0; i < group.getChildCount(); ++i) {
                View child = group.getChildAt(i);
                if (child instanceof ViewGroup) {
                    applyTypefaceByTag((ViewGroup) child);
                } else if (child instanceof TextView) {
                    String tag = "" + child.getTag();
                    switch (tag) {
                        case "extrabold":
                            ((TextView) child).setTypeface(heavyTypeface);
                            break;
                        case "medium":
                            ((TextView) child).setTypeface(mediumTypeface);
                            break;
                        case "regular":
                            ((TextView) child).setTypeface(regularTypeface);
                            break;
                        case "bold":
                            ((TextView) child).setTypeface(boldTypeface);
                            break;
                        case "semibold":
                            ((TextView) child).setTypeface(semiboldTypeface);
                            break;
                        case "light":
                            ((TextView) child).setTypeface(lightTypeface);
                            break;
                        case "black":
                            ((TextView) child).setTypeface(blackTypeface);
                            break;
                        default:
                            ((TextView) child).setTypeface(regularTypeface);
                    }
                }
            }
        }

    }

    /**
     * Same round trip as getEndOfDayMillis, producing 00:00:00 of the date's day in the default
     * time zone, or the current time if parsing fails.
     */
    public static long getStartOfDayMillis(Date date) {
        SimpleDateFormat sdf0 = new SimpleDateFormat("dd.MM.yyyy");
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        Date d = new Date();

        try {
            d = sdf1.parse(sdf0.format(date) + " 00:00:00");
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return d.getTime();
    }

    /**
     * Gives every view that is not a text field, containers included, a
     * HideKeyboardOnTouchListener(1, root), then recurses into children. setOnTouchListener
     * replaces any touch listener the view already had.
     */
    public static void attachKeyboardDismiss(View view, ViewGroup root) {
        if (!(view instanceof EditText) && !(view instanceof EditTextWithError)) {
            view.setOnTouchListener(new HideKeyboardOnTouchListener(1, root));
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                attachKeyboardDismiss(((ViewGroup) view).getChildAt(i), root);
            }
        }
    }

    /**
     * Classifies the active connection. It returns "-" when nothing is connected, "WIFI" for
     * Wi-Fi, and a generation label for mobile networks chosen by subtype number. A null context,
     * other transports and unlisted subtypes give "?". Unlike isNetworkConnected, a network that
     * is only connecting counts as not connected here.
     */
    public static String getNetworkType(Context ctx) {
        if (ctx == null) {
            return "?";
        }

        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if ((ni != null) && (ni.isConnected())) {
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (ni.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        return "2G";
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        return "3G";
                    case 13:
                    case 18:
                    case 19:
                        return "4G";
                    case 20:
                        return "5G";
                    default:
                        return "?";
                }
            } else {
                return "?";
            }
        } else {
            return "-";
        }
    }

    /**
     * Same walk as attachKeyboardDismiss, but each listener is created as
     * HideKeyboardOnTouchListener(0, activity) instead of being bound to a root view.
     */
    public static void attachKeyboardDismissListeners(final FragmentActivity activity, final View view) {
        // Set up touch listener for non-text box views to hide keyboard.

        if (!(view instanceof EditText) && !(view instanceof EditTextWithError)) {

            view.setOnTouchListener(new HideKeyboardOnTouchListener(
                    0, activity));
        }

        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                attachKeyboardDismissListeners(activity, innerView);
            }
        }
    }


    /**
     * Only exactly 1 gets "ь". Every other count below 5, including 0 and negatives, gets "и", and
     * 5 or more gets "ей", so 21 gives "ей" and 3 gives "и".
     */
    public static String getWordEnding(int count) {
        if (count == 1) {
            return "ь";
        }
        if (count < 5) {
            return "и";
        }
        return "ей";
    }

    /**
     * Same recursive walk, installing a CalendarTouchListener bound to the activity and root on
     * every view that is not a text field.
     */
    public static void attachTouchListenersRecursive(final FragmentActivity activity, final ViewGroup root, View view) {
        if (!(view instanceof EditText) && !(view instanceof EditTextWithError)) {
            view.setOnTouchListener(new CalendarTouchListener(activity, root));
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                attachTouchListenersRecursive(activity, root, ((ViewGroup) view).getChildAt(i));
            }
        }
    }


    /**
     * Counts the saved hotels per operator of each hotel's first tour and returns a JSON object
     * keyed by operator id as text: first-tour operators 5, 11 and 5 give {"5":2,"11":1}. Hotels
     * without tours or without an operator are removed first. All removals act on the copy
     * getSavedHotels returns, so the cache is untouched.
     */
    public static JSONObject buildHotelCountJson(FragmentActivity activity) {
        JSONObject obj = new JSONObject();

        ArrayList hotels = getSavedHotels(activity);

        for (int i = 0; i < hotels.size(); i++) {
            Hotel hotel = (Hotel) hotels.get(i);
            // Decrementing i after remove makes the loop check the element that shifted into the
            // freed slot.
            if (hotel.getTours() == null || hotel.getTours().size() == 0 || ((Tour) hotel.getTours().get(0)).getOperatorOrNew() == null) {
                hotels.remove(i);
                i--;
            }
        }

        // Each pass takes the first hotel's operator, removes every hotel with that operator and
        // records how many there were, so the loop ends when the list is empty.
        while (hotels.size() > 0) {
            int operatorId = ((Tour) ((Hotel) hotels.get(0)).getTours().get(0)).getOperatorOrNew().id;

            hotels.remove(0);

            int count = 1;

            for (int i = 0; i < hotels.size(); i++) {
                if (((Tour) ((Hotel) hotels.get(i)).getTours().get(0)).getOperatorOrNew().id == operatorId) {
                    count++;

                    hotels.remove(i);
                    i--;
                }
            }

            try {
                obj.put("" + operatorId, count);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return obj;
    }

    /**
     * A non-cancelable error dialog: back and outside taps do not close it, only the button with
     * CancelDialogListener(0). A null activity shows nothing.
     */
    public static void showErrorDialog(FragmentActivity activity, String string) {
        if (activity == null) {
            return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

        dialogBuilder.setTitle("Ошибка")
                .setMessage(string)
                .setCancelable(false)
                .setNegativeButton(activity.getString(2131952864),
                        new CancelDialogListener(0));

        AlertDialog dialog = dialogBuilder.create();

        dialog.show();
    }

    /**
     * A single operator shows its name, or "1 туроператор" when the name is empty. Larger lists
     * show the count with "а" up to 4 and "ов" above, as in "3 туроператора" and "5
     * туроператоров". Null or empty gives "Любые".
     */
    public static String getOperatorsLabel(ArrayList operators) {
        if (operators == null || operators.size() == 0) {
            return "Любые";
        } else if (operators.size() == 1) {
            if (!AbstractUntypedDecoder.isNullOrEmpty(((Operator) operators.get(0)).getName())) {
                return ((Operator) operators.get(0)).getName();
            } else {
                return "1 туроператор";
            }
        } else {
            String result = operators.size() + " туроператор";

            if (operators.size() > 4) {
                return StringUtils.concat(result, "ов");
            } else {
                return StringUtils.concat(result, "а");
            }
        }
    }

    /**
     * Same dialog as showErrorDialog but with CancelDialogListener(1). It then reports the text
     * through WireFormatUtil.reportAlert under the given screen name, after show returns.
     */
    public static void showErrorDialogWithLog(FragmentActivity activity, final String string, final String screen) {
        if (activity == null) {
            return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

        dialogBuilder.setTitle("Ошибка")
                .setMessage(string)
                .setCancelable(false)
                .setNegativeButton(activity.getString(2131952864),
                        new CancelDialogListener(1));

        AlertDialog dialog = dialogBuilder.create();

        dialog.show();

        WireFormatUtil.reportAlert(activity, screen, "alert", "Ошибка "
                + string);
    }

    /**
     * Estimates the pixel height left for content below the status bar and a header. Screen height
     * in dp and a 20 dp status bar come from density. Screens with at least 100 dp spare beyond
     * 556 dp plus the bar reserve 132 dp, and smaller ones 72 dp. At density 2 and 1600 px the
     * screen is 800 dp and 800 − 556 − 20 = 224, so 132 dp is reserved and the result is (800 − 20
     * − 132) × 2 = 1296 px.
     */
    public static int getAvailableHeightPx(FragmentActivity activity) {
        if (activity == null || activity.getWindowManager() == null) {
            return 0;
        }

        float density = activity.getResources().getDisplayMetrics().density;
        Display disp = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        int screenHeight = size.y;
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        float screenHeightDp = screenHeight / density;
        // (int)(20 × density) / density rounds the 20 dp bar down to whole pixels and back to dp.
        // At density 1.5, 30 px gives exactly 20 dp; at 1.33, 26.6 truncates to 26 px, about 19.55
        // dp.
        float statusBarHeightDp = (int) (20.0F * density) / density;
        float contentHeightDp;
        float titleBarHeightDp;
        if ((int) (screenHeightDp - 556.0F - statusBarHeightDp) >= 100) {
            contentHeightDp = screenHeightDp - statusBarHeightDp;
            titleBarHeightDp = 132.0F;
        } else {
            contentHeightDp = screenHeightDp - statusBarHeightDp;
            titleBarHeightDp = 72.0F;
        }

        return (int) ((contentHeightDp - titleBarHeightDp) * density);
    }

    /**
     * The generic error dialog with CancelDialogListener bound to the activity, followed by an
     * alert report of its title and message. Any RuntimeException while building, showing or
     * reporting is swallowed, so a failed show also skips the report.
     */
    public static void showGenericErrorDialog(Activity activity, final String screen) {
        if (activity == null) {
            return;
        }

        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

            dialogBuilder.setTitle(activity.getString(2131951882))
                    .setMessage(activity.getString(2131952780))
                    .setCancelable(false)
                    .setNegativeButton(activity.getString(2131952864),
                            new CancelDialogListener(activity));

            AlertDialog dialog = dialogBuilder.create();

            dialog.show();

            WireFormatUtil.reportAlert(activity, screen, "alert", activity.getString(2131951882)
                    + " " + activity.getString(2131952780));
        } catch (RuntimeException ex) {

        }
    }

    /**
     * One point for each non-empty list in each direction (arrival stations, departure stations,
     * train numbers and time options, outbound and inbound), for a result between 0 and 8.
     */
    public static int countActiveRailwayFilters(RailwaysCriteria criteria) {
        int count = criteria.outbound.arrivalStations.size() > 0 ? 1 : 0;
        if (criteria.outbound.departureStations.size() > 0) {
            count++;
        }
        if (criteria.outbound.trainNumbers.size() > 0) {
            count++;
        }
        if (criteria.outbound.options.size() > 0) {
            count++;
        }
        if (criteria.inbound.arrivalStations.size() > 0) {
            count++;
        }
        if (criteria.inbound.departureStations.size() > 0) {
            count++;
        }
        if (criteria.inbound.trainNumbers.size() > 0) {
            count++;
        }
        return criteria.inbound.options.size() > 0 ? count + 1 : count;
    }

    /**
     * Same title and message as showGenericErrorDialog, but the button gets
     * CancelAndFinishListener with finish, and nothing is reported; RuntimeExceptions are
     * swallowed.
     */
    public static void showNoConnectionDialog(Activity activity, boolean finish) {
        if (activity == null) {
            return;
        }

        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

            dialogBuilder.setTitle(activity.getString(2131951882))
                    .setMessage(activity.getString(2131952780))
                    .setCancelable(false)
                    .setNegativeButton(activity.getString(2131952864),
                            new CancelAndFinishListener(activity, finish));

            AlertDialog dialog = dialogBuilder.create();

            dialog.show();
        } catch (RuntimeException ex) {

        }
    }

    /**
     * Railway counterpart of filterRoutes. With no active railway filter the input list itself is
     * returned, and null becomes a new empty list. Otherwise a route needs legs in both
     * directions, and its first outbound and first inbound legs must each pass
     * matchesRailwaysDirection for their direction, so one-way routes drop out whenever any filter
     * is on.
     */
    public static ArrayList filterRailwayRoutes(ArrayList routes, RailwaysCriteria criteria) {
        ArrayList result = new ArrayList<>();
        if (routes == null) {
            routes = new ArrayList<>();
        }

        if (UIManager.countActiveRailwayFilters(criteria) == 0) {
            return routes;
        }

        new SimpleDateFormat("HH:mm");

        for (int i = 0; i < routes.size(); i++) {
            Route route = (Route) routes.get(i);
            if (route.getOutboundLegs() != null && route.getOutboundLegs().size() != 0 && route.getInboundLegs() != null
                    && route.getInboundLegs().size() != 0
                    && matchesRailwaysDirection((Leg) route.getOutboundLegs().get(0), criteria.outbound)
                    && matchesRailwaysDirection((Leg) route.getInboundLegs().get(0), criteria.inbound)) {
                result.add(route);
            }
        }

        return result;
    }

    /**
     * Service error dialog with CancelDialogListener(3). Nothing is shown for a null activity or
     * one without a package manager.
     */
    public static void showServiceErrorDialog(final FragmentActivity activity) {
        if (activity == null) {
            return;
        }

        if (activity.getPackageManager() == null) {
            return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

        dialogBuilder.setTitle(activity.getString(2131951882))
                .setMessage(activity.getString(2131953026))
                .setCancelable(false)
                .setNegativeButton(activity.getString(2131952864),
                        new CancelDialogListener(3));

        AlertDialog dialog = dialogBuilder.create();

        dialog.show();
    }

    /**
     * Builds the open3ds redirect URL from the payment-pages base and the action, then appends one
     * redirectFormParams[key]=value pair per JSON key, in the order params.keys() yields them.
     * Values are URL-encoded with the one-argument URLEncoder.encode, so {"MD":"a b"} appends
     * "&redirectFormParams[MD]=a+b". Keys are inserted unencoded, and a key whose value cannot be
     * read as a string is skipped.
     */
    public static String buildPaymentUrl(String action, JSONObject params) {
        String url = LayoutUtils.appendAndBuild(new StringBuilder(ApiUrls.PAYMENT_PAGES + "/payment/open3ds?redirectFormAction="), action);

        Iterator<String> iterator = params.keys();

        while (iterator.hasNext()) {
            String key = iterator.next();

            try {
                url = url + "&redirectFormParams[" + key + "]=" + URLEncoder.encode(params.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return url;
    }

    /**
     * Payment error dialog with CancelDialogListener(2), followed by an alert report of its title
     * and message under the screen name.
     */
    public static void showPaymentErrorDialog(FragmentActivity activity, final String screen) {
        if (activity == null || activity.getString(2131953026) == null) {
            return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

        dialogBuilder.setTitle(activity.getString(2131951882))
                .setMessage(activity.getString(2131953026))
                .setCancelable(false)
                .setNegativeButton(activity.getString(2131952864),
                        new CancelDialogListener(2));

        AlertDialog dialog = dialogBuilder.create();

        dialog.show();

        WireFormatUtil.reportAlert(activity, screen, "alert", activity.getString(2131951882)
                + " " + activity.getString(2131953026));
    }

    /**
     * Counts from 5 to 20 take "рублей" directly; other counts go by their last digit, with 1
     * giving "рубль", 2 to 4 "рубля" and anything else "рублей". So 21 gives "рубль", 34 "рубля"
     * and 100 "рублей".
     */
    public static String getRubleWord(int amount) {
        String word;
        if (amount >= 5 && amount <= 20) {
            word = "рублей";
        } else {
            amount %= 10;
            if (amount == 1) {
                word = "рубль";
            } else if (amount >= 2 && amount <= 4) {
                word = "рубля";
            } else {
                word = "рублей";
            }
        }

        return word;
    }

    /**
     * Error dialog whose only button runs FinishDialogListener(1, activity).
     */
    public static void showRetryDialog(FragmentActivity activity) {
        if (activity == null) {
            return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

        dialogBuilder.setTitle(activity.getString(2131951882))
                .setMessage(activity.getString(2131953026))
                .setCancelable(false)
                .setNegativeButton(activity.getString(2131952864),
                        new FinishDialogListener(1, activity));

        AlertDialog dialog = dialogBuilder.create();

        dialog.show();
    }

    /**
     * Counts the chosen category filters, one point each: facility ids 5, 8 and 4 in getStops, and
     * option ids 83, 74, 217 and -250 in getRegions, for 0 to 7. The option ids are among those
     * normalizeHotelTags adds to or removes from hotels. getFilterSummary counts the whole group
     * as one.
     */
    public static int countCategoryFilters(TourCriteria criteria) {
        int count;
        if (criteria.getStops() != null && criteria.getStops().size() > 0) {
            count = criteria.getStops().contains(5) ? 1 : 0;
            if (criteria.getStops().contains(8)) {
                count++;
            }
            if (criteria.getStops().contains(4)) {
                count++;
            }
        } else {
            count = 0;
        }

        if (criteria.getRegions() != null && criteria.getRegions().size() > 0) {
            if (criteria.getRegions().contains(83)) {
                count++;
            }
            if (criteria.getRegions().contains(74)) {
                count++;
            }
            if (criteria.getRegions().contains(217)) {
                count++;
            }
            if (criteria.getRegions().contains(-250)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Shows a snackbar built by ScrollController with its text centered (text alignment 4 is
     * View.TEXT_ALIGNMENT_CENTER) and a duration of 4000 ms. On MainActivity the bottom margin
     * grows by 56 dp, which is 168 px at density 3, added to the existing margin. The snackbar's
     * layout params must be FrameLayout.LayoutParams, or the cast throws.
     */
    public static void showSnackbar(View view, String text) {
        ScrollController snackbar = ScrollController.make(view, text, 0);
        AnnotatedStringPart snackbarView = snackbar.view;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
        int bottomMargin = layoutParams.bottomMargin;
        int margin = view.getContext() instanceof MainActivity
                ? (int) (view.getContext().getResources().getDisplayMetrics().density * 56.0F + bottomMargin)
                : bottomMargin;

        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, margin);
        snackbarView.setLayoutParams(layoutParams);
        ((TextView) snackbarView.findViewById(2131363517)).setTextAlignment(4);
        snackbar.duration = 4000;
        snackbar.show();
    }

    /**
     * One point for isAllInclusive plus one for each chosen option among 229, 157, 163, 114, 113
     * and 112, the same ids as WATER_IDS, for 0 to 7.
     */
    public static int countServiceFilters(TourCriteria criteria) {
        int count = criteria.isAllInclusive ? 1 : 0;
        if (criteria.getRegions() != null && criteria.getRegions().size() > 0) {
            if (criteria.getRegions().contains(229)) {
                count++;
            }
            if (criteria.getRegions().contains(157)) {
                count++;
            }
            if (criteria.getRegions().contains(163)) {
                count++;
            }
            if (criteria.getRegions().contains(114)) {
                count++;
            }
            if (criteria.getRegions().contains(113)) {
                count++;
            }
            if (criteria.getRegions().contains(112)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Uses the application context, so the toast holds no reference to the calling activity; a
     * null context shows nothing.
     */
    public static void showToast(Context context, String text) {
        if (context != null) {
            Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            if (toast != null) {
                toast.show();
            }
        }

    }

    /**
     * Adds a LuggageInfoDialog through a fragment transaction with container id 0 and an empty
     * tag. IS_BACK and DESCRIPTION go into the arguments bundle, while the five counts are set as
     * fields on the instance. commitAllowingStateLoss lets the commit proceed after the activity
     * has saved its state instead of throwing IllegalStateException.
     */
    public static void showDialogFragment(FragmentActivity activity, boolean isBack, String description, int selectedPos, int baggagePieces, int baggageWeight, int handLuggagePieces, int handLuggageWeight) {
        if (activity != null && activity.getSupportFragmentManager() != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
            LuggageInfoDialog dialog = new LuggageInfoDialog();
            Bundle arguments = new Bundle();
            arguments.putBoolean("IS_BACK", isBack);
            arguments.putString("DESCRIPTION", description);
            dialog.setArguments(arguments);
            dialog.baggageCount = selectedPos;
            dialog.baggagePieces = baggagePieces;
            dialog.baggageWeight = baggageWeight;
            dialog.handLuggagePieces = handLuggagePieces;
            dialog.handLuggageWeight = handLuggageWeight;
            transaction.add(0, dialog, "");
            transaction.commitAllowingStateLoss();
        }

    }

    /**
     * One point for each chosen id among 111, 175, 61, 60, 59, 174 and 173, one shared point for
     * 149 or 148, and one for 64, for 0 to 9. FACILITY_IDS lists the same ids but gives 149 and
     * 148 separate mask bits.
     */
    public static int countFacilityFilters(TourCriteria criteria) {
        if (criteria.getRegions() != null && criteria.getRegions().size() > 0) {
            int count = criteria.getRegions().contains(111) ? 1 : 0;
            if (criteria.getRegions().contains(175)) {
                count++;
            }
            if (criteria.getRegions().contains(61)) {
                count++;
            }
            if (criteria.getRegions().contains(60)) {
                count++;
            }
            if (criteria.getRegions().contains(59)) {
                count++;
            }
            if (criteria.getRegions().contains(174)) {
                count++;
            }
            if (criteria.getRegions().contains(173)) {
                count++;
            }
            if (criteria.getRegions().contains(149) || criteria.getRegions().contains(148)) {
                count++;
            }
            return criteria.getRegions().contains(Integer.valueOf(64)) ? count + 1 : count;
        }

        return 0;
    }

    /**
     * Opens the dialer with the support number stored in preferences, or with a built-in number
     * when the stored value is shorter than 5 characters. ACTION_DIAL needs no call permission and
     * places no call. A missing dialer shows a toast instead.
     */
    public static void callSupport(Activity activity) {
        try {
            String phone = AbstractUntypedDecoder.getStringPref(activity, "ZALRORIO_PHONE");
            String number = phone;
            if (phone.length() < 5) {
                number = "88000000001";
            }

            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:".concat(number)));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(activity, activity.getString(2131951885));
        }

    }

    /**
     * One point for each chosen option among 136, 137 and 211, the ids of KIDS_IDS, for 0 to 3.
     */
    public static int countPackageFilters(TourCriteria criteria) {
        if (criteria.getRegions() != null && criteria.getRegions().size() > 0) {
            int count = criteria.getRegions().contains(136) ? 1 : 0;
            if (criteria.getRegions().contains(137)) {
                count++;
            }
            return criteria.getRegions().contains(Integer.valueOf(211)) ? count + 1 : count;
        } else {
            return 0;
        }
    }

    /**
     * Same dialer flow, with a fixed number and no preference lookup.
     */
    public static void callSupportPhone(FragmentActivity activity) {
        try {
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:88000000002"));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(activity, activity.getString(2131951885));
        }

    }

    /**
     * Applies when fromPlace is set and the selected route is out of reach or its routeKey differs
     * from fromPlace. It then returns the index of the first route whose title equals toPlace,
     * ignoring case. Otherwise, or when nothing matches, it returns -1. getRouteChangeInfo instead
     * matches routeKey against fromPlace.
     */
    public static int getOutboundRouteIndex(Tour tour) {

        if (!AbstractUntypedDecoder.isNullOrEmpty(tour.fromPlace)
                && (tour.getRoutes().size() < tour.routeIndex || !((Route) tour.getRoutes().get(tour.routeIndex)).routeKey.equalsIgnoreCase(tour.fromPlace))) {
            ArrayList routes = tour.getRoutes();
            for (int i = 0; i < routes.size(); i++) {
                if (((Route) routes.get(i)).title.equalsIgnoreCase(tour.toPlace)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * True for exactly four codes: 1, 6, 11 and 76. Many operator predicates further down forward
     * here.
     */
    public static boolean isSpecialOfferCode(long code) {
        return code == 1L || code == 76L || code == 11L || code == 6L;
    }

    /**
     * Inflates a compact card for one direction's legs. The first leg supplies departure data, and
     * the leg CharAppender.getItemAt(1, ...) returns supplies arrival data. Empty station, comment
     * and train-name fields are hidden, and an empty list returns a blank View. Each leg's train
     * must be non-null, since its fields are read without checks.
     */
    public static View buildFlightRouteView(FragmentActivity activity, LayoutInflater inflater, ArrayList itemAt) {
        DateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        DateFormat simpleDateFormat2 = new SimpleDateFormat("dd MMM, EE");
        View view = inflater.inflate(2131558812, null);
        if (itemAt.size() == 0) {
            return new View(activity);
        }

        Leg leg = (Leg) itemAt.get(0);
        Leg leg2 = (Leg) CharAppender.getItemAt(1, itemAt);
        if (!AbstractUntypedDecoder.isNullOrEmpty(leg.train.departureStation)) {
            ((TextView) view.findViewById(2131364246)).setText(leg.train.departureStation);
        } else {
            view.findViewById(2131364246).setVisibility(8);
        }

        if (!AbstractUntypedDecoder.isNullOrEmpty(leg.comment)) {
            ((TextView) view.findViewById(2131363730)).setText(leg.comment);
        } else {
            view.findViewById(2131363730).setVisibility(8);
        }

        if (!AbstractUntypedDecoder.isNullOrEmpty(leg.train.name)) {
            ((TextView) view.findViewById(2131364247)).setText(leg.train.name);
        } else {
            view.findViewById(2131364247).setVisibility(8);
        }

        // When the first leg's start time equals the other leg's end time, ignoring case, both
        // time fields show a dot placeholder instead of the times.
        if (!leg.getStartTime().equalsIgnoreCase(leg2.getEndTime())) {
            ((TextView) view.findViewById(2131364200)).setText(leg.getStartTime());
        } else {
            ((TextView) view.findViewById(2131364200)).setText("•••••");
        }

        // Dates arrive as dd.MM.yyyy and are shown as "dd MMM, EE" in the default locale; a string
        // that does not parse is shown as received.
        String startDate = leg.startDate;
        if (startDate != null) {
            try {
                Date date = simpleDateFormat.parse(startDate);
                ((TextView) view.findViewById(2131363782)).setText(simpleDateFormat2.format(date));
            } catch (ParseException ex) {
                if (leg.startDate != null) {
                    ((TextView) view.findViewById(2131363782)).setText(leg.startDate);
                }
            }
        }

        if (leg.getTariffs().size() > 0 && !AbstractUntypedDecoder.isNullOrEmpty(((Tariff) leg.getTariffs().get(0)).title)) {
            ((TextView) view.findViewById(2131363757)).setText(((Tariff) leg.getTariffs().get(0)).title);
        } else {
            ((TextView) view.findViewById(2131363757)).setVisibility(4);
        }

        Airport departureAirport = leg.departureAirport;
        String placeholder = "•••••••••";
        String departureName = departureAirport != null && departureAirport.getName() != null && departureAirport.getName().length() > 0
                ? departureAirport.getName() : "•••••••••";
        ((TextView) view.findViewById(2131363753)).setText(departureName);
        if (!AbstractUntypedDecoder.isNullOrEmpty(leg.train.arrivalStation)) {
            ((TextView) view.findViewById(2131364245)).setText(leg.train.arrivalStation);
        } else {
            ((TextView) view.findViewById(2131364245)).setVisibility(4);
        }

        // Total minutes are every leg's luggageCount plus the seatCount of every leg after the
        // first. Legs with luggageCount 120 and 95, the second with seatCount 50, give 265
        // minutes, shown as "4ч 25м"; a total of zero shows the placeholder.
        int minutes = 0;
        for (int i = 0; i < itemAt.size(); i++) {
            minutes += ((Leg) itemAt.get(i)).luggageCount;
            if (i > 0) {
                minutes += ((Leg) itemAt.get(i)).seatCount;
            }
        }

        int hours = minutes / 60;
        int restMinutes = minutes % 60;
        if (minutes > 0) {
            ((TextView) view.findViewById(2131364204)).setText(String.format("%dч %dм", Integer.valueOf(hours), Integer.valueOf(restMinutes)));
        } else {
            ((TextView) view.findViewById(2131364204)).setText("•••••••••");
        }

        if (!leg.getStartTime().equalsIgnoreCase(leg2.getEndTime())) {
            ((TextView) view.findViewById(2131364196)).setText(leg2.getEndTime());
        } else {
            ((TextView) view.findViewById(2131364196)).setText("•••••");
        }

        String endDate = leg2.endDate;
        if (endDate != null) {
            try {
                Date date = simpleDateFormat.parse(endDate);
                ((TextView) view.findViewById(2131363778)).setText(simpleDateFormat2.format(date));
            } catch (ParseException ex2) {
                ((TextView) view.findViewById(2131363778)).setText(leg2.endDate);
            }
        }

        Airport arrivalAirport = leg2.arrivalAirport;
        String arrivalName = arrivalAirport != null && arrivalAirport.getName() != null && arrivalAirport.getName().length() > 0
                ? arrivalAirport.getName() : placeholder;
        ((TextView) view.findViewById(2131363750)).setText(arrivalName);
        UIManager.applyTypefaceByTag((ViewGroup) view);

        return view;
    }


    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }

        file.delete();
    }

    /**
     * Detailed variant of buildFlightRouteView on its own layout. It also shows the departure and
     * arrival airport codes, using the placeholder when a code is missing, and words the duration
     * as time on the way. Empty station, comment, train-name and tariff fields are hidden with
     * GONE rather than INVISIBLE.
     */
    public static View buildRouteDetailView(FragmentActivity activity, LayoutInflater inflater, ArrayList itemAt) {
        DateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        DateFormat simpleDateFormat2 = new SimpleDateFormat("dd MMM, EE");
        View view = inflater.inflate(2131558810, null);
        if (itemAt.size() == 0) {
            return new View(activity);
        }

        Leg leg = (Leg) itemAt.get(0);
        Leg leg2 = (Leg) CharAppender.getItemAt(1, itemAt);
        if (!AbstractUntypedDecoder.isNullOrEmpty(leg.train.departureStation)) {
            ((TextView) view.findViewById(2131364246)).setText(leg.train.departureStation);
        } else {
            view.findViewById(2131364246).setVisibility(8);
        }

        if (!AbstractUntypedDecoder.isNullOrEmpty(leg.comment)) {
            ((TextView) view.findViewById(2131363730)).setText(leg.comment);
        } else {
            view.findViewById(2131363730).setVisibility(8);
        }

        if (!AbstractUntypedDecoder.isNullOrEmpty(leg.train.name)) {
            ((TextView) view.findViewById(2131364247)).setText(leg.train.name);
        } else {
            view.findViewById(2131364247).setVisibility(8);
        }

        // When there is an arrival station, ", " is appended after the train name and the station
        // goes into its own view.
        if (!AbstractUntypedDecoder.isNullOrEmpty(leg.train.arrivalStation)) {
            ((TextView) view.findViewById(2131364247)).append(", ");
            ((TextView) view.findViewById(2131364245)).setText(leg.train.arrivalStation);
        } else {
            view.findViewById(2131364245).setVisibility(8);
        }

        if (leg.getTariffs() != null && leg.getTariffs().size() > 0 && !AbstractUntypedDecoder.isNullOrEmpty(((Tariff) leg.getTariffs().get(0)).title)) {
            ((TextView) view.findViewById(2131363757)).setText(((Tariff) leg.getTariffs().get(0)).title);
        } else {
            view.findViewById(2131363757).setVisibility(8);
        }

        if (!leg.getStartTime().equalsIgnoreCase(leg2.getEndTime())) {
            ((TextView) view.findViewById(2131364200)).setText(leg.getStartTime());
        } else {
            ((TextView) view.findViewById(2131364200)).setText("•••••");
        }

        String startDate = leg.startDate;
        if (startDate != null) {
            try {
                Date date = simpleDateFormat.parse(startDate);
                ((TextView) view.findViewById(2131363782)).setText(simpleDateFormat2.format(date));
            } catch (ParseException ex) {
                if (leg.startDate != null) {
                    ((TextView) view.findViewById(2131363782)).setText(leg.startDate);
                }
            }
        }

        Airport departureAirport = leg.departureAirport;
        String placeholder = "•••••••••";
        String departureName = departureAirport != null && departureAirport.getName() != null && departureAirport.getName().length() > 0
                ? departureAirport.getName() : "•••••••••";
        ((TextView) view.findViewById(2131363753)).setText(departureName);

        String departureCode;
        String code;
        if (departureAirport != null && (code = departureAirport.code) != null && code.length() > 0) {
            departureCode = departureAirport.code;
        } else {
            departureCode = "•••••••••";
        }

        ((TextView) view.findViewById(2131364176)).setText(departureCode);

        int minutes = 0;
        for (int i = 0; i < itemAt.size(); i++) {
            minutes += ((Leg) itemAt.get(i)).luggageCount;
            if (i > 0) {
                minutes += ((Leg) itemAt.get(i)).seatCount;
            }
        }

        int hours = minutes / 60;
        int restMinutes = minutes % 60;
        if (minutes > 0) {
            ((TextView) view.findViewById(2131364204)).setText(String.format("%dч %dм в пути", Integer.valueOf(hours), Integer.valueOf(restMinutes)));
        } else {
            ((TextView) view.findViewById(2131364204)).setText("•••••••••");
        }

        if (!leg.getStartTime().equalsIgnoreCase(leg2.getEndTime())) {
            ((TextView) view.findViewById(2131364196)).setText(leg2.getEndTime());
        } else {
            ((TextView) view.findViewById(2131364196)).setText("•••••");
        }

        String endDate = leg2.endDate;
        if (endDate != null) {
            try {
                Date date = simpleDateFormat.parse(endDate);
                ((TextView) view.findViewById(2131363778)).setText(simpleDateFormat2.format(date));
            } catch (ParseException ex2) {
                ((TextView) view.findViewById(2131363778)).setText(leg2.endDate);
            }
        }

        Airport arrivalAirport = leg2.arrivalAirport;
        String arrivalName = arrivalAirport != null && arrivalAirport.getName() != null && arrivalAirport.getName().length() > 0
                ? arrivalAirport.getName() : "•••••••••";
        ((TextView) view.findViewById(2131363750)).setText(arrivalName);

        // placeholder is reused here: it becomes the arrival code when one exists and otherwise
        // keeps the dot string.
        if (arrivalAirport != null) {
            String arrivalCode = arrivalAirport.code;
            if (arrivalCode != null && arrivalCode.length() > 0) {
                placeholder = arrivalAirport.code;
            }
        }

        ((TextView) view.findViewById(2131364175)).setText(placeholder);
        UIManager.applyTypefaceByTag((ViewGroup) view);

        return view;
    }

    /**
     * Starts WebViewIntercomActivity; a null activity does nothing.
     */
    public static void openSupportChat(FragmentActivity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, WebViewIntercomActivity.class));
        }

    }

    /**
     * Inflates the full flight card for one direction: airline logo, extra-airline badge, flight
     * type, cabin class, tariff button, times, dates, airports, duration, transfer count, and
     * baggage and hand-luggage summaries. It finishes with the paid-baggage block via
     * bindBaggageOptions. A positive inhelpBtn overrides the computed duration, and
     * maxBaggageCount goes to the tariff listener. An empty list returns a blank View.
     */
    public static View buildFlightLegView(FragmentActivity activity, LayoutInflater inflater, ArrayList itemAt, boolean b, int inhelpBtn, ExtraBaggage selectedBaggage, TourPageFragment tourPageFragment, Route rout, TourPageFragment fragment, int maxBaggageCount) {
        DateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        DateFormat simpleDateFormat2 = new SimpleDateFormat("dd MMM, EE");
        View view = inflater.inflate(2131558796, null);

        if (itemAt.size() == 0) {
            return new View(activity);
        }

        Leg leg = (Leg) itemAt.get(0);
        Leg leg2 = (Leg) CharAppender.getItemAt(1, itemAt);
        // The logo URL is the IMAGE_HOST preference, then "/photos/airlines/", the first leg's
        // transportType and ".png".
        AppUtils.loadPlainImage(activity,
                UrlBuilder.appendToBuilder(new StringBuilder().append(AbstractUntypedDecoder.getStringPref(activity, "IMAGE_HOST")).append("/photos/airlines/"), leg.transportType,
                        ".png"), (ImageView) view.findViewById(2131362458));

        ArrayList airlineIndexes = new ArrayList<>();
        airlineIndexes.add(Integer.valueOf(leg.transportType));

        // Counts the distinct transport types beyond the first leg's: types 7, 7, 9 and 12 collect
        // {7, 9, 12} and show "+2".
        int airlineCount = 0;
        for (int n3 = 1; n3 < itemAt.size(); n3++) {
            if (!airlineIndexes.contains(((Leg) itemAt.get(n3)).transportType)) {
                airlineIndexes.add(Integer.valueOf(((Leg) itemAt.get(n3)).transportType));
                airlineCount++;
            }
        }

        if (airlineCount > 0) {
            ((TextView) view.findViewById(2131363683)).setText("+" + airlineCount);
            view.findViewById(2131363683).setVisibility(0);
        }

        int transferCount = ((Leg) itemAt.get(0)).transferCount;
        String placeholder = "•••••••••";
        // transferCount 1 and 2 select the two flight-type labels; other values show the
        // placeholder.
        if (transferCount == 1) {
            ((TextView) view.findViewById(2131363739)).setText("Чартерный");
        } else if (((Leg) itemAt.get(0)).transferCount == 2) {
            ((TextView) view.findViewById(2131363739)).setText("Регулярный");
        } else {
            ((TextView) view.findViewById(2131363739)).setText("•••••••••");
        }

        if (((Leg) itemAt.get(0)).isBusiness()) {
            ((TextView) view.findViewById(2131363757)).setText("БИЗНЕС");
        } else {
            ((TextView) view.findViewById(2131363757)).setText("ЭКОНОМ");
        }

        // The tariff controls apply only when route.adults passes isSpecialTariffId. The label
        // button appears when the first tariff has a non-empty label. The select listener is
        // attached only when the boolean argument after itemAt is true, the activity is a
        // BaseFragment and fragment is set.
        if (rout != null && UIManager.isSpecialTariffId(rout.adults)) {
            if (itemAt.size() > 0 && ((Leg) itemAt.get(0)).getTariffs().size() > 0
                    && ((Tariff) ((Leg) itemAt.get(0)).getTariffs().get(0)).getLabel().length() > 0) {
                UrlBuilder.setVisibilities(view, 2131362462, 8, 2131364189, 0);
                view.findViewById(2131364189).setOnClickListener(new ActionClickListener(itemAt, maxBaggageCount, activity));
                ((TextView) view.findViewById(2131364189)).setText("Тариф " + ((Tariff) ((Leg) itemAt.get(0)).getTariffs().get(0)).getLabel());
            }

            if (b && activity instanceof BaseFragment && fragment != null) {
                UrlBuilder.findViewWithVisibility(view, 2131364188, 0, 2131364188).setOnClickListener(new SelectTariffClickListener(rout, activity, fragment));
            }
        }

        if (leg.getDisplayName() != null && leg.getDisplayName().length() > 0) {
            ((TextView) view.findViewById(2131363859)).append(leg.getDisplayName());
        }

        if (!leg.getStartTime().equalsIgnoreCase(leg2.getEndTime())) {
            ((TextView) view.findViewById(2131364200)).setText(leg.getStartTime());
        } else {
            ((TextView) view.findViewById(2131364200)).setText("•••••");
        }

        String startDate = leg.startDate;
        if (startDate != null) {
            try {
                Date date = simpleDateFormat.parse(startDate);
                ((TextView) view.findViewById(2131363782)).setText(simpleDateFormat2.format(date));
            } catch (ParseException ex) {
                if (leg.startDate != null) {
                    ((TextView) view.findViewById(2131363782)).setText(leg.startDate);
                }
            }
        }

        Airport departureAirport = leg.departureAirport;
        String departureName;
        if (departureAirport != null && departureAirport.getName() != null && departureAirport.getName().length() > 0) {
            departureName = departureAirport.getName();
        } else {
            departureName = "•••••••••";
        }

        String airports = TextJoin.join("", departureName, " - ");
        ((TextView) view.findViewById(2131363753)).setText(departureName);
        String departureCode;
        String departureCity;
        if (departureAirport != null && (departureCode = departureAirport.code) != null && departureCode.length() > 0) {
            departureCity = departureAirport.getCityName() + ", " + departureAirport.cityName;
        } else {
            departureCity = "•••••••••";
        }

        ((TextView) view.findViewById(2131363664)).setText(departureCity);

        int minutes;
        // A positive inhelpBtn is taken as the duration in minutes; otherwise the duration is
        // summed as in buildFlightRouteView.
        if (inhelpBtn <= 0) {
            minutes = 0;
            for (int i = 0; i < itemAt.size(); i++) {
                minutes += ((Leg) itemAt.get(i)).luggageCount;
                if (i > 0) {
                    minutes += ((Leg) itemAt.get(i)).seatCount;
                }
            }
        } else {
            minutes = inhelpBtn;
        }

        int n5 = minutes / 60;
        int n6 = minutes % 60;
        if (minutes > 0) {
            ((TextView) view.findViewById(2131364203)).setText(String.format("%dч %dм в полете", Integer.valueOf(n5), Integer.valueOf(n6)));
        } else {
            ((TextView) view.findViewById(2131364203)).setText("•••••••••");
        }

        // With transfers, the text is the transfer count followed by "а" for one and "и"
        // otherwise, as in "2 пересадки". The text gets a TransfersClickListener, and the duration
        // label switches to the "в пути" wording.
        if (itemAt.size() > 1) {
            ((TextView) view.findViewById(2131364257)).setVisibility(0);
            ((TextView) view.findViewById(2131364257)).setText(new StringBuilder().append(itemAt.size() - 1)
                    .append(" пересадк")
                    .append(itemAt.size() - 1 == 1 ? "а" : "и").toString());
            view.findViewById(2131364257).setOnClickListener(new TransfersClickListener(activity, itemAt, b, inhelpBtn));

            if (minutes > 0) {
                ((TextView) view.findViewById(2131364203)).setText(String.format("%dч %dм в пути", Integer.valueOf(n5), Integer.valueOf(n6)));
            } else {
                ((TextView) view.findViewById(2131364203)).setText("•••••••••");
            }
        }

        if (!leg.getStartTime().equalsIgnoreCase(leg2.getEndTime())) {
            ((TextView) view.findViewById(2131364196)).setText(leg2.getEndTime());
        } else {
            ((TextView) view.findViewById(2131364196)).setText("•••••");
        }

        String endDate = leg2.endDate;
        if (endDate != null) {
            try {
                Date date = simpleDateFormat.parse(endDate);
                ((TextView) view.findViewById(2131363778)).setText(simpleDateFormat2.format(date));
            } catch (ParseException ex2) {
                ((TextView) view.findViewById(2131363778)).setText(leg2.endDate);
            }
        }

        Airport arrivalAirport = leg2.arrivalAirport;
        String arrivalName;
        if (arrivalAirport != null && arrivalAirport.getName() != null && arrivalAirport.getName().length() > 0) {
            arrivalName = arrivalAirport.getName();
        } else {
            arrivalName = "•••••••••";
        }

        String airportsReverse = StringUtils.concat(airports, arrivalName);
        ((TextView) view.findViewById(2131363750)).setText(arrivalName);
        if (arrivalAirport != null) {
            String arrivalCode = arrivalAirport.code;
            if (arrivalCode != null && arrivalCode.length() > 0) {
                placeholder = arrivalAirport.getCityName() + ", " + arrivalAirport.cityName;
            }
        }

        ((TextView) view.findViewById(2131363663)).setText(placeholder);
        view.findViewById(2131364310).setVisibility(8);

        // Aggregates the legs' first-tariff baggage data, with 1000 as the starting value for the
        // four minima. Once a piece minimum reaches 0 it stays 0, because of the != 0 guards.
        // baggageStatus starts at 1, drops to 0 when a leg has tariff class 2 with no positive
        // rank, and otherwise takes a leg's tariffIndex when that is 0 or lower than the current
        // value. It therefore ends at 1, 0 or a negative value.
        int baggagePieces = 1000;
        int baggageWeight = 1000;
        int handPieces = 1000;
        int handWeight = 1000;
        int baggageStatus = 1;

        for (int pp = 0; pp < itemAt.size(); pp++) {
            Leg item = (Leg) itemAt.get(pp);
            if (item.getFirstTariffClass() == 2 && item.getFirstTariffRank() <= 0) {
                baggageStatus = 0;
            }

            if (baggageStatus != 0 && (baggageStatus > item.tariffIndex || item.tariffIndex == 0)) {
                baggageStatus = item.tariffIndex;
            }

            if (baggagePieces != 0 && baggagePieces > item.getFirstTariffRank()) {
                baggagePieces = item.getFirstTariffRank();
            }

            if (baggageWeight > item.getFirstTariffGroup()) {
                baggageWeight = item.getFirstTariffGroup();
            }

            if (handPieces != 0 && handPieces > item.getFirstTariffLimit()) {
                handPieces = item.getFirstTariffLimit();
            }

            if (handWeight > item.getFirstTariffQuota()) {
                handWeight = item.getFirstTariffQuota();
            }
        }

        // The aggregates reach VisibilityGuardedClickListener in the order status, baggage pieces,
        // baggage weight, hand pieces, hand weight, together with airportsReverse, which is built
        // from the departure and arrival names.
        int[] baggageInfo = {baggageStatus, baggagePieces, baggageWeight, handPieces, handWeight};
        view.findViewById(2131362705).setOnClickListener(new VisibilityGuardedClickListener(view, activity, b, airportsReverse, baggageInfo));

        // Status 1 with pieces shows the included text and either the weight, for one piece with a
        // known weight, or "x" and the count: pieces 1 and weight 20 show "20", and pieces 2 show
        // "x2". Status 0 shows the not-included text. A negative status, or zero pieces, shows the
        // unknown text.
        if (baggageStatus > 0) {
            if (baggagePieces > 0) {
                ((TextView) view.findViewById(2131363692)).setText("Багаж включен");
                view.findViewById(2131363689).setVisibility(0);
                ((ImageView) view.findViewById(2131362461)).setImageResource(2131231637);
                if (baggagePieces == 1 && baggageWeight > 0) {
                    ((TextView) view.findViewById(2131363689)).setText("" + baggageWeight);
                } else {
                    ((TextView) view.findViewById(2131363689)).setText("x" + baggagePieces);
                }
            } else {
                ((TextView) view.findViewById(2131363692)).setText("Багаж неизвестен");
                ((ImageView) view.findViewById(2131362461)).setImageResource(2131231636);
                ((TextView) view.findViewById(2131363689)).setVisibility(8);
            }
        } else {
            view.findViewById(2131363689).setVisibility(8);
            if (baggageStatus == 0) {
                ((ImageView) view.findViewById(2131362461)).setImageResource(2131231638);
                ((TextView) view.findViewById(2131363692)).setText("Багажное место не входит в стоимость");
            } else {
                ((ImageView) view.findViewById(2131362461)).setImageResource(2131231636);
                ((TextView) view.findViewById(2131363692)).setText("Багаж неизвестен");
            }
        }

        // Hand luggage uses the same display rule as checked baggage, without a status.
        if (handPieces > 0) {
            ((ImageView) view.findViewById(2131362522)).setImageResource(2131231640);
            if (handPieces == 1 && handWeight > 0) {
                ((TextView) view.findViewById(2131363880)).setText("" + handWeight);
            } else {
                ((TextView) view.findViewById(2131363880)).setText("x" + handPieces);
            }
        } else {
            ((ImageView) UrlBuilder.findViewWithVisibility(view, 2131363880, 8, 2131362522)).setImageResource(2131231639);
        }

        bindBaggageOptions(activity, view, selectedBaggage, tourPageFragment);
        UIManager.applyTypefaceByTag((ViewGroup) view);

        return view;
    }

    /**
     * Logs the Intercom user in through ZalrorioApplication before presenting the article; the
     * application object must be a ZalrorioApplication or the cast throws. With a null activity
     * the login is skipped, but the article is still presented.
     */
    public static void openIntercomArticle(Activity activity, String articleId) {

        Intercom intercom = Intercom.client();

        if (activity != null && activity.getApplication() != null) {
            ((ZalrorioApplication) activity.getApplication()).loginIntercomUser();
        }
        intercom.presentContent(new IntercomContent.Article(articleId));
    }



    /**
     * A lighter flight card showing times, dates, class in lower case, display name, departure and
     * arrival names, and duration. A non-positive duration is replaced by the luggageCount and
     * seatCount sum used in buildFlightRouteView. A single leg shows "Прямой" instead of a
     * transfer count. An empty list returns a blank View.
     */
    public static View buildSimpleFlightView(Activity activity, LayoutInflater inflater, ArrayList legs, int duration) {
        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        DateFormat displayFormat = new SimpleDateFormat("dd MMM, EE");
        View view = inflater.inflate(2131558797, null);

        if (legs.size() == 0) {
            return new View(activity);
        }

        Leg leg = (Leg) legs.get(0);
        Leg lastLeg = (Leg) CharAppender.getItemAt(1, legs);
        if (!leg.getStartTime().equalsIgnoreCase(lastLeg.getEndTime())) {
            ((TextView) view.findViewById(2131364200)).setText(leg.getStartTime());
        } else {
            ((TextView) view.findViewById(2131364200)).setText("•••••");
        }

        String startDate = leg.startDate;
        if (startDate != null) {
            try {
                Date date = dateFormat.parse(startDate);
                ((TextView) view.findViewById(2131363782)).setText(displayFormat.format(date));
            } catch (ParseException e) {
                if (leg.startDate != null) {
                    ((TextView) view.findViewById(2131363782)).setText(leg.startDate);
                }
            }
        }

        if (leg.isBusiness()) {
            ((TextView) view.findViewById(2131363757)).setText("бизнес");
        } else {
            ((TextView) view.findViewById(2131363757)).setText("эконом");
        }

        ((TextView) view.findViewById(2131363859)).setText(leg.getDisplayName());
        Airport departureAirport = leg.departureAirport;
        String placeholder = "•••••••••";
        String departureName = departureAirport != null && departureAirport.getName() != null && departureAirport.getName().length() > 0
                ? departureAirport.getName() : "•••••••••";
        ((TextView) view.findViewById(2131363753)).setText(departureName);
        if (departureAirport != null) {
            String code = departureAirport.code;
            if (code != null && code.length() > 0) {
                departureAirport.getCityName();
            }
        }

        if (duration <= 0) {
            duration = 0;
            for (int i = 0; i < legs.size(); i++) {
                duration += ((Leg) legs.get(i)).luggageCount;
                if (i > 0) {
                    duration += ((Leg) legs.get(i)).seatCount;
                }
            }
        }

        int hours = duration / 60;
        int minutes = duration % 60;
        if (duration > 0) {
            ((TextView) view.findViewById(2131364203)).setText(String.format("%dч %dм", Integer.valueOf(hours), Integer.valueOf(minutes)));
        } else {
            ((TextView) view.findViewById(2131364203)).setText("•••••••••");
        }

        if (legs.size() > 1) {
            TextView transfersView = (TextView) view.findViewById(2131364257);
            UrlBuilder.appendAndSetText(new StringBuilder().append(legs.size() - 1).append(" пересадк"),
                    legs.size() - 1 == 1 ? "а" : "и", transfersView);
        } else {
            ((TextView) view.findViewById(2131364257)).setText("Прямой");
        }

        if (duration > 0) {
            ((TextView) view.findViewById(2131364203)).setText(String.format("%dч %dм", Integer.valueOf(hours), Integer.valueOf(minutes)));
        } else {
            ((TextView) view.findViewById(2131364203)).setText("•••••••••");
        }

        if (!leg.getStartTime().equalsIgnoreCase(lastLeg.getEndTime())) {
            ((TextView) view.findViewById(2131364196)).setText(lastLeg.getEndTime());
        } else {
            ((TextView) view.findViewById(2131364196)).setText("•••••");
        }

        String endDate = lastLeg.endDate;
        if (endDate != null) {
            try {
                Date date = dateFormat.parse(endDate);
                ((TextView) view.findViewById(2131363778)).setText(displayFormat.format(date));
            } catch (ParseException e) {
                ((TextView) view.findViewById(2131363778)).setText(lastLeg.endDate);
            }
        }

        Airport arrivalAirport = lastLeg.arrivalAirport;
        String arrivalName = arrivalAirport != null && arrivalAirport.getName() != null && arrivalAirport.getName().length() > 0
                ? arrivalAirport.getName() : placeholder;
        ((TextView) view.findViewById(2131363750)).setText(arrivalName);

        applyTypefaceByTag((ViewGroup) view);
        return view;
    }

    /**
     * RSA encryption with PKCS#1 v1.5 padding; mode 1 is Cipher.ENCRYPT_MODE. Each call encrypts
     * one block, so data is limited to the key size in bytes minus 11, which is 245 bytes for a
     * 2048-bit key. Longer data throws IllegalBlockSizeException.
     */
    public static byte[] encryptWithPublicKey(PublicKey key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(1, key);
        return cipher.doFinal(data);
    }

    // Builds the request signature from the sorted query and body parameters using the native library.
    public static String buildSignature(Context context, String url, String body) {
        int i = 0;
        // A trailing "&" is removed before the query is split, so ".../x?b=2&a=1&" is treated as
        // ".../x?b=2&a=1".
        if (url != null && url.length() > 0 && url.charAt(url.length() - 1) == '&') {
            url = url.substring(0, url.length() - 1);
        }
        // The string passed to the native code has the form get=<sorted decoded
        // query>&post=<sorted decoded body>. For ".../x?q=a%20b" and an empty body it is "get=q=a
        // b&post=", because a single parameter needs no sorting and "".split("&") yields one empty
        // element.
        String signature = "get=";
        try {
            // A URL without "?" has no element 1, so the ArrayIndexOutOfBoundsException is caught
            // and the get part stays empty.
            String[] params = url.split("\\?")[1].split("&");
            Arrays.sort(params, new SortComparator(23));

            for (int i1 = 0; i1 < params.length; ++i1) {
                // "&" is written before every parameter except the first and except empty ones, so
                // an empty parameter adds nothing.
                if (i1 > 0 && params[i1].length() > 0) {
                    signature = signature + "&";
                }

                // The one-argument URLDecoder.decode is used. A malformed escape in the query
                // throws IllegalArgumentException out of the method, while in the body below it
                // falls back to the raw text.
                signature = signature + URLDecoder.decode(params[i1]);
            }
        } catch (ArrayIndexOutOfBoundsException e) {}
        try {
            signature = signature + "&post=";
            String[] params = body.split("&");
            // Body parameters are ordered with SortComparator(24) when the URL contains either
            // special path from ApiUrls, and with SortComparator(23) otherwise; query parameters
            // always use 23.
            if (!url.contains(ApiUrls.specialSortPath) && !url.contains(ApiUrls.secondSpecialSortPath)) {
                Arrays.sort(params, new SortComparator(23));
            } else {
                Arrays.sort(params, new SortComparator(24));
            }

            for (; i < params.length; ++i) {
                if (i > 0 && params[i].length() > 0) {
                    signature = signature + "&";
                }

                try {
                    signature = signature + URLDecoder.decode(params[i]);
                } catch (IllegalArgumentException e) {
                    signature = signature + params[i];
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {}

        try {
            // The signing key is the ESPRESSO preference. If the native library could not be
            // loaded, the signature is the empty string.
            return getParam(signature, AbstractUntypedDecoder.getStringPref(context, "ESPRESSO"));
        } catch (UnsatisfiedLinkError e) {
            return "";
        }
    }

    /**
     * Two criteria count as the same search when all of these match: departure city, hotel (both
     * absent or the same hotelId), country, night range, tourist counts, the calendar days of both
     * dates, onlyAvailable, hasVisa, and the departure cities compared position by position by
     * resortId after sorting. A null city or country makes them different.
     */
    public static boolean isSameCriteria(TourCriteria criteria, TourCriteria other) {
        City city = criteria.city;
        if (city != null) {
            City city2 = other.city;
            if (city2 != null && city.id == city2.id) {
                Hotel hotel = criteria.hotel;
                if (hotel != null || other.hotel != null) {
                    if (hotel == null) {
                        return false;
                    }

                    Hotel hotel2 = other.hotel;
                    if (hotel2 == null) {
                        return false;
                    }

                    if (hotel.hotelId != hotel2.hotelId) {
                        return false;
                    }
                }

                Country country = criteria.country;
                if (country != null) {
                    Country country2 = other.country;
                    if (country2 != null && country.countryId == country2.countryId && criteria.minNights == other.minNights
                            && criteria.maxNights == other.maxNights && criteria.adults == other.adults
                            && criteria.children == other.children && criteria.infants == other.infants
                            && isSameDay(criteria.getDateFrom(), other.getDateFrom()) && isSameDay(criteria.getDateTo(), other.getDateTo())) {
                        // Side effect: both criteria's departure-city lists are sorted in place,
                        // so every other holder of those lists sees the new order. The sorting is
                        // what lets the loop below compare them position by position.
                        Collections.sort(criteria.getDepartureCities(), new SortComparator(20));
                        Collections.sort(other.getDepartureCities(), new SortComparator(20));
                        if (criteria.getDepartureCities().size() != other.getDepartureCities().size()) {
                            return false;
                        }

                        if (criteria.onlyAvailable != other.onlyAvailable) {
                            return false;
                        }

                        if (criteria.hasVisa != other.hasVisa) {
                            return false;
                        }

                        for (int i = 0; i < criteria.getDepartureCities().size(); ++i) {
                            if (((Resort) criteria.getDepartureCities().get(i)).resortId != ((Resort) other.getDepartureCities().get(i)).resortId) {
                                return false;
                            }
                        }

                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Maps sort modes 0 to 3 to their labels and any other value to a default label; without an
     * activity a fixed literal is returned.
     */
    public static String getSortLabel(int sortMode, FragmentActivity activity) {
        if (activity != null) {
            switch (sortMode) {
                case 0:
                    return activity.getString(2131953042);
                case 1:
                    return activity.getString(2131953040);
                case 2:
                    return activity.getString(2131953039);
                case 3:
                    return activity.getString(2131953041);
                default:
                    return activity.getString(2131953038);
            }
        }
        return "Сортировка";
    }

    /**
     * True when both dates fall on the same year and day of year in the default time zone; a null
     * on either side gives false.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 != null && date2 != null) {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);

            if ((cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) &&
                    (cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR))) {
                return true;
            }
        }

        return false;
    }

    /**
     * The pairs 4 and 9, 7 and 8, and 6 and 11 each count as one class. If one class remains, the
     * label of the list's first item is used, so [4, 9] gives "4*". Otherwise the count is shown
     * with "класса" below 5 and "классов" from 5, so [2, 3] gives "2 класса". An empty or null
     * list gives a resource label.
     */
    public static String getStarRatingLabel(FragmentActivity activity, ArrayList items) {
        if (items != null && items.size() != 0) {
            int size = items.size();
            if (items.contains(4) && items.contains(9)) {
                size--;
            }
            if (items.contains(7) && items.contains(8)) {
                size--;
            }
            if (items.contains(6) && items.contains(11)) {
                size--;
            }
            if (size == 1) {
                switch ((Integer) items.get(0)) {
                    case 1:
                        return "1*";
                    case 2:
                        return "2*";
                    case 3:
                        return "3*";
                    case 4:
                    case 9:
                        return "4*";
                    case 5:
                        return activity.getString(2131951682);
                    case 6:
                    case 11:
                        return activity.getString(2131953292);
                    case 7:
                    case 8:
                        return "5*";
                    case 10:
                        return activity.getString(2131952070);
                    case 12:
                        return activity.getString(2131951761);
                    case 13:
                        return activity.getString(2131951686);
                    case 14:
                        return activity.getString(2131952106);
                    case 15:
                        return activity.getString(2131952980);
                    case 16:
                        return activity.getString(2131953002);
                    case 17:
                        return activity.getString(2131952958);
                    case 18:
                        return activity.getString(2131952069);
                    case 19:
                        return activity.getString(2131952976);
                    case 20:
                        return activity.getString(2131952065);
                    case 21:
                        return activity.getString(2131952066);
                    case 22:
                        return activity.getString(2131951721);
                    default:
                        return "";
                }
            }
            String label = size + " ";
            if (size < 5) {
                return StringUtils.concat(label, "класса");
            }
            return StringUtils.concat(label, "классов");
        }
        return activity.getString(2131951675);
    }

    /**
     * True when the sizes are equal and every element of the first list is contained in the
     * second. Duplicates are not counted, so [1, 1, 2] and [1, 2, 2] compare equal. Two nulls are
     * equal, and one null is not. hasSameMembers below behaves the same way.
     */
    public static boolean haveSameElements(ArrayList firstArray, ArrayList secondArray) {
        if (firstArray == null) {
            return secondArray == null;
        } else if (secondArray == null) {
            return false;
        } else if (firstArray.size() != secondArray.size()) {
            return false;
        } else {
            for (int i = 0; i < firstArray.size(); ++i) {
                if (!secondArray.contains(firstArray.get(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Returns the first tariff whose name equals name, ignoring case, or null.
     */
    public static Tariff findTariffByName(String name, ArrayList tariffs) {
        for (int i = 0; i < tariffs.size(); ++i) {
            if (((Tariff) tariffs.get(i)).getName().equalsIgnoreCase(name)) {
                return (Tariff) tariffs.get(i);
            }
        }

        return null;
    }

    public static boolean hasSameMembers(ArrayList firstArray, ArrayList secondArray) {
        if (firstArray == null) {
            return secondArray == null;
        } else if (secondArray == null) {
            return false;
        } else if (firstArray.size() != secondArray.size()) {
            return false;
        } else {
            for (int i = 0; i < firstArray.size(); ++i) {
                if (!secondArray.contains(firstArray.get(i))) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Builds the baggage and tariff-rules card for one direction. Twelve child views are looked up
     * first, and missingId tracks the current lookup, so a missing view aborts with a
     * NullPointerException naming its resource. The legs' first-tariff data is then aggregated as
     * in buildFlightLegView, counts are multiplied by passengers, and the exchange and refund rows
     * are filled from the tariff rules. An empty list returns a blank View after the lookups.
     */
    public static View buildBaggageView(FragmentActivity activity, LayoutInflater inflater, ArrayList items, boolean isBack, int passengers) {
        View view = inflater.inflate(2131558814, null, false);
        int missingId = 2131362461;
        lookup: {
            ImageView baggageIcon = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (baggageIcon == null) {
                break lookup;
            }
            missingId = 2131362467;
            ImageView refundIcon = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (refundIcon == null) {
                break lookup;
            }
            missingId = 2131362470;
            ImageView exchangeIcon = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (exchangeIcon == null) {
                break lookup;
            }
            missingId = 2131362522;
            ImageView handLuggageIcon = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (handLuggageIcon == null) {
                break lookup;
            }
            missingId = 2131362523;
            ImageView handLuggageHelp = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (handLuggageHelp == null) {
                break lookup;
            }
            missingId = 2131363689;
            TextView baggageText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (baggageText == null) {
                break lookup;
            }
            missingId = 2131363725;
            TextView refundText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (refundText == null) {
                break lookup;
            }
            missingId = 2131363736;
            TextView exchangeText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (exchangeText == null) {
                break lookup;
            }
            missingId = 2131363757;
            TextView classText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (classText == null) {
                break lookup;
            }
            missingId = 2131363822;
            TextView directionText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (directionText == null) {
                break lookup;
            }
            missingId = 2131363880;
            TextView handLuggageText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (handLuggageText == null) {
                break lookup;
            }
            TextView tariffText = (TextView) ViewFinder.findChildViewById(view, 2131363962);
            if (tariffText == null) {
                missingId = 2131363962;
                break lookup;
            }

            // The root is used as a LinearLayout; a layout whose root is another type throws
            // ClassCastException here.
            LinearLayout layout = (LinearLayout) view;
            if (items.size() == 0) {
                return new View(activity);
            }

            if (isBack) {
                directionText.setText("Обратно");
            } else {
                directionText.setText("Туда");
            }

            if (((Leg) items.get(0)).isBusiness()) {
                classText.setText("бизнес");
            } else {
                classText.setText("эконом");
            }

            // The tariff label comes from the first leg's first tariff and is cleared when
            // missing.
            ArrayList tariffs = ((Leg) items.get(0)).getTariffs();
            String size = "";
            if (tariffs != null && !((Leg) items.get(0)).getTariffs().isEmpty()
                    && !AbstractUntypedDecoder.isNullOrEmpty(((Tariff) ((Leg) items.get(0)).getTariffs().get(0)).getLabel())) {
                tariffText.setText(((Tariff) ((Leg) items.get(0)).getTariffs().get(0)).getLabel());
            } else {
                tariffText.setText("");
            }

            int handPieces = 1000;
            int baggagePieces = 1000;
            int baggageWeight = 1000;
            int handWeight = 1000;
            int baggageStatus = 1;
            for (int i = 0; i < items.size(); i++) {
                Leg leg = (Leg) items.get(i);
                if (leg.getFirstTariffClass() == 2 && leg.getFirstTariffRank() <= 0) {
                    baggageStatus = 0;
                }
                if (baggageStatus != 0 && (baggageStatus > leg.tariffIndex || leg.tariffIndex == 0)) {
                    baggageStatus = leg.tariffIndex;
                }
                if (baggagePieces != 0 && baggagePieces > leg.getFirstTariffRank()) {
                    baggagePieces = leg.getFirstTariffRank();
                }
                if (baggageWeight > leg.getFirstTariffGroup()) {
                    baggageWeight = leg.getFirstTariffGroup();
                }
                if (handPieces != 0 && handPieces > leg.getFirstTariffLimit()) {
                    handPieces = leg.getFirstTariffLimit();
                }
                if (handWeight > leg.getFirstTariffQuota()) {
                    handWeight = leg.getFirstTariffQuota();
                }
                // size ends up holding the last non-empty tariff note among the legs, which feeds
                // the hand-luggage dimension hint.
                if (!leg.getFirstTariffNote().isEmpty()) {
                    size = leg.getFirstTariffNote();
                }
            }

            // The baggage text multiplies pieces by passengers and adds the weight only when it is
            // between 1 and 999, meaning some leg lowered the starting 1000; pieces 1, passengers
            // 3 and weight 23 give "Багаж 3 x 23 кг". Status 1 with zero pieces shows the unknown
            // text. A status of 0 or less shows "Без багажа".
            if (baggageStatus > 0) {
                if (baggagePieces > 0) {
                    baggageIcon.setImageResource(2131231580);
                    baggageText.setText("Багаж " + baggagePieces * passengers);
                    if (baggageWeight > 0 && baggageWeight < 1000) {
                        baggageText.append(" x " + baggageWeight + " кг");
                    }
                } else {
                    baggageIcon.setImageResource(2131231582);
                    baggageText.setText("Багаж неизвестен");
                }
            } else {
                baggageIcon.setImageResource(2131231582);
                baggageText.setText("Без багажа");
            }

            // When a note was found, the help icon gets a DocumentClickListener with "Размер ДхШхВ
            // — <size> см."; otherwise the icon is hidden.
            if (handPieces > 0) {
                if (!size.isEmpty()) {
                    String description = TextJoin.join("Размер ДхШхВ — ", size, " см.");
                    handLuggageHelp.setOnClickListener(new DocumentClickListener(2, activity, description, false));
                } else {
                    handLuggageHelp.setVisibility(8);
                }
                handLuggageIcon.setImageResource(2131231580);
                handLuggageText.setText("Ручная кладь " + handPieces * passengers);
                if (handWeight > 0 && handWeight < 1000) {
                    handLuggageText.append(" x " + handWeight + " кг");
                }
            } else {
                handLuggageIcon.setImageResource(2131231582);
                handLuggageText.setText("Ручная кладь не включена");
                handLuggageHelp.setVisibility(8);
            }

            // Each rule flag starts true and is cleared by any leg without a first tariff or whose
            // rules deny it. The card therefore shows exchange or refund as available only when
            // every leg allows it, and as free only when every leg's rule is also free.
            int count = items.size();
            boolean exchangeFree = true;
            boolean refundable = true;
            boolean exchangeable = true;
            boolean refundFree = true;
            for (int i = 0; i < count; i++) {
                Leg leg = (Leg) items.get(i);
                boolean hasTariff = leg.getTariffs() != null && leg.getTariffs().size() != 0;
                if (!hasTariff || !((Tariff) leg.getTariffs().get(0)).rules.getChangeable()) {
                    exchangeable = false;
                }
                if (!hasTariff || !((Tariff) leg.getTariffs().get(0)).rules.getRefundable()) {
                    refundable = false;
                }
                if (!hasTariff || !((Tariff) leg.getTariffs().get(0)).rules.getChangeableIsFree()) {
                    exchangeFree = false;
                }
                if (!hasTariff || !((Tariff) leg.getTariffs().get(0)).rules.getRefundableIsFree()) {
                    refundFree = false;
                }
            }

            if (exchangeable) {
                exchangeIcon.setImageResource(2131231580);
                if (exchangeFree) {
                    exchangeText.setText("Обмен бесплатный");
                } else {
                    exchangeText.setText("Обмен платный");
                }
            } else {
                exchangeIcon.setImageResource(2131231582);
                exchangeText.setText("Обмен недоступен");
            }

            if (refundable) {
                refundIcon.setImageResource(2131231580);
                if (refundFree) {
                    refundText.setText("Возврат бесплатный");
                } else {
                    refundText.setText("Возврат платный");
                }
            } else {
                refundIcon.setImageResource(2131231582);
                refundText.setText("Возврат недоступен");
            }

            applyTypefaceByTag(layout);
            return layout;
        }
        // Reached only through a break, with missingId holding the id of the view that was not
        // found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the stored ADVERT_ID, or else the device id from getDeviceId. The value is cut to 36
     * characters and stored back as ADVERT_ID, so later calls return the same value.
     */
    public static String getAdvertId(FragmentActivity activity) {
        String advertId = AbstractUntypedDecoder.getStringPref(activity, "ADVERT_ID");
        if (AbstractUntypedDecoder.isNullOrEmpty(advertId)) {
            advertId = getDeviceId(activity);
        }
        if (AbstractUntypedDecoder.isNullOrEmpty(advertId)) {
            advertId = AbstractUntypedDecoder.getStringPref(activity, "USER_ID");
        }

        if (advertId.length() > 36) {
            advertId = advertId.substring(0, 36);
        }

        AbstractUntypedDecoder.putStringPref(activity, "ADVERT_ID", advertId);
        return advertId;
    }

    /**
     * Keeps tours that end on or before createdDate, the end being check-in plus nights in whole
     * rounded days, and keeps every tour when createdDate is null. A check-in 9 days before
     * createdDate with 7 nights ends 2 days before and stays; with 12 nights it ends 3 days after
     * and is dropped. A null list gives an empty result.
     */
    public static ArrayList filterToursByDate(ArrayList tours, TourCriteria criteria) {
        ArrayList result = new ArrayList<>();
        if (tours != null) {
            for (int i = 0; i < tours.size(); ++i) {
                NewTour tour = (NewTour) tours.get(i);
                if (criteria.createdDate != null) {
                    Date endDate = new Date();
                    endDate.setTime(tour.getCheckinDateRange().getTime() + (long) tour.getNights() * 1000L * 60L * 60L * 24L);
                    if ((int) Math.round((double) (criteria.createdDate.getTime() - endDate.getTime()) / 8.64E7D) < 0) {
                        continue;
                    }
                }

                result.add(tour);
            }
        }

        return result;
    }

    /**
     * Full years between two dates: the calendar-year difference, minus one when the second date's
     * day of year is earlier than the first's. Fields 1 and 6 are Calendar.YEAR and DAY_OF_YEAR.
     * From day 140 to day 139 fourteen years later gives 13, and to day 140 gives 14.
     */
    public static int getFullYearsBetween(Date fromDate, Date toDate) {
        Calendar first = Calendar.getInstance();
        Calendar second = Calendar.getInstance();
        first.setTimeInMillis(fromDate.getTime());
        second.setTimeInMillis(toDate.getTime());
        int years = second.get(1) - first.get(1);
        if (second.get(6) < first.get(6)) {
            --years;
        }

        return Integer.valueOf(years);
    }

    /**
     * Inflates a transfer card, styles it by tag, and sets the direction line from
     * transfer.airport. It then fills the fields for one of four type strings compared ignoring
     * case: "individual", "group-included", "public" and "group". An unknown type leaves the
     * layout's own content. The add-button text is set last for every type, and a null activity
     * returns null.
     */
    public static View buildTransferView(FragmentActivity activity, Transfer transfer, boolean toAirport) {

        if (activity == null) return null;

        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        View inf = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(2131558823, null);
        applyTypefaceByTag((ViewGroup) inf);
        if (toAirport) {
            ((ImageView) inf.findViewById(2131362506)).setImageResource(2131231276);
            ((TextView) inf.findViewById(2131363822)).setText("Из отеля в аэропорт " + transfer.airport.cityName + " г. " + transfer.airport.getName());
        } else {
            ((TextView) inf.findViewById(2131363822)).setText("Из аэропорта " + transfer.airport.cityName + " г. " + transfer.airport.getName() + " в отель");
        }

        if (transfer.type.equalsIgnoreCase("individual")) {
            ((TextView) inf.findViewById(2131364254)).setText("Индивидуальный за " + transfer.price + " руб.");
            if (!AbstractUntypedDecoder.isNullOrEmpty(transfer.transport)) {
                ((TextView) inf.findViewById(2131363795)).setText(UIManager.buildStyledLabel("Транспорт: ", transfer.transport, UIManager.boldTypeface, UIManager.regularTypeface));
            } else {
                inf.findViewById(2131363795).setVisibility(8);
            }

            if (!AbstractUntypedDecoder.isNullOrEmpty(transfer.meetingConditions)) {
                ((TextView) inf.findViewById(2131363796)).setText(UIManager.buildStyledLabel("Условия встречи: ", transfer.meetingConditions, UIManager.boldTypeface, UIManager.regularTypeface));
            } else {
                inf.findViewById(2131363796).setVisibility(8);
            }

            if (!AbstractUntypedDecoder.isNullOrEmpty(transfer.timeToCenter)) {
                ((TextView) inf.findViewById(2131363797)).setText(UIManager.buildStyledLabel("Время в пути до центра: ", transfer.timeToCenter, UIManager.boldTypeface, UIManager.regularTypeface));
            } else {
                inf.findViewById(2131363797).setVisibility(8);
            }

            inf.findViewById(2131363798).setVisibility(8);
            // The price is shown in the accent color as "<price> ₽"; flag 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Without showPrice, the price views are hidden.
            if (transfer.showPrice) {
                TextView priceView = (TextView) UrlBuilder.findViewWithVisibility(inf, 2131363644, 8, 2131364249);
                String price = UrlBuilder.appendToBuilder(new StringBuilder(), transfer.price, " ₽");
                int color = activity.getResources().getColor(2131100511);
                SpannableString string = new SpannableString(price);
                string.setSpan(new ForegroundColorSpan(color), 0, string.length(), 33);
                priceView.append(string);
            } else {
                UrlBuilder.setVisibilities(inf, 2131364249, 8, 2131363723, 8);
            }
        }

        if (transfer.type.equalsIgnoreCase("group-included")) {
            ((TextView) inf.findViewById(2131364254)).setText("Групповой (включен)");
            if (!AbstractUntypedDecoder.isNullOrEmpty(transfer.transport)) {
                ((TextView) inf.findViewById(2131363795)).setText(UIManager.buildStyledLabel("Транспорт: ", transfer.transport, UIManager.boldTypeface, UIManager.regularTypeface));
            } else {
                inf.findViewById(2131363795).setVisibility(8);
            }

            if (!AbstractUntypedDecoder.isNullOrEmpty(transfer.meetingConditions)) {
                ((TextView) inf.findViewById(2131363796)).setText(UIManager.buildStyledLabel("Условия встречи: ", transfer.meetingConditions, UIManager.boldTypeface, UIManager.regularTypeface));
            } else {
                inf.findViewById(2131363796).setVisibility(8);
            }

            if (!AbstractUntypedDecoder.isNullOrEmpty(transfer.timeToCenter)) {
                ((TextView) inf.findViewById(2131363797)).setText(UIManager.buildStyledLabel("Время в пути: ", transfer.timeToCenter, UIManager.boldTypeface, UIManager.regularTypeface));
            } else {
                inf.findViewById(2131363797).setVisibility(8);
            }

            UrlBuilder.setVisibilities(inf, 2131363798, 8, 2131363799, 8);
            inf.findViewById(2131362719).setVisibility(8);
        }

        // The first field states that no transfer is included. The remaining fields describe
        // getting there independently, and each is hidden when its text is empty.
        if (transfer.type.equalsIgnoreCase("public")) {
            ((TextView) inf.findViewById(2131364254)).setText("Нет трансфера");
            ((TextView) inf.findViewById(2131363795)).setText("В тур не включен трансфер. За дополнительную плату вы можете выбрать групповой или индивидуальный трансфер.");
            if (!AbstractUntypedDecoder.isNullOrEmpty(transfer.transport)) {
                TextView transportView = (TextView) inf.findViewById(2131363796);
                UrlBuilder.appendAndSetText(new StringBuilder("Самостоятельно можно добраться на транспорте: "),
                        transfer.transport, transportView);
            } else {
                inf.findViewById(2131363796).setVisibility(8);
            }

            if (!AbstractUntypedDecoder.isNullOrEmpty(transfer.timeToCenter)) {
                ((TextView) inf.findViewById(2131363797)).setText(UIManager.buildStyledLabel("Время в пути до центра курорта: ", transfer.timeToCenter, UIManager.boldTypeface, UIManager.regularTypeface));
            } else {
                inf.findViewById(2131363797).setVisibility(8);
            }

            if (!AbstractUntypedDecoder.isNullOrEmpty(transfer.waitingTime)) {
                ((TextView) inf.findViewById(2131363798)).setText(UIManager.buildStyledLabel("Время ожидания в зависимости от времени суток: ", transfer.waitingTime, UIManager.boldTypeface, UIManager.regularTypeface));
            } else {
                inf.findViewById(2131363798).setVisibility(8);
            }

            if (!AbstractUntypedDecoder.isNullOrEmpty(transfer.cost)) {
                ((TextView) inf.findViewById(2131363799)).setText(UIManager.buildStyledLabel("Стоимость: ", transfer.cost, UIManager.boldTypeface, UIManager.regularTypeface));
            } else {
                inf.findViewById(2131363799).setVisibility(8);
            }

            inf.findViewById(2131362719).setVisibility(8);
        }

        if (transfer.type.equalsIgnoreCase("group")) {
            ((TextView) inf.findViewById(2131364254)).setText("Групповой за " + transfer.price + " руб.");
            if (!AbstractUntypedDecoder.isNullOrEmpty(transfer.transport)) {
                ((TextView) inf.findViewById(2131363795)).setText(UIManager.buildStyledLabel("Транспорт: ", transfer.transport, UIManager.boldTypeface, UIManager.regularTypeface));
            } else {
                inf.findViewById(2131363795).setVisibility(8);
            }

            if (!AbstractUntypedDecoder.isNullOrEmpty(transfer.meetingConditions)) {
                ((TextView) inf.findViewById(2131363796)).setText(UIManager.buildStyledLabel("Условия встречи: ", transfer.meetingConditions, UIManager.boldTypeface, UIManager.regularTypeface));
            } else {
                inf.findViewById(2131363796).setVisibility(8);
            }

            if (!AbstractUntypedDecoder.isNullOrEmpty(transfer.timeToCenter)) {
                ((TextView) inf.findViewById(2131363797)).setText(UIManager.buildStyledLabel("Время в пути до центра: ", transfer.timeToCenter, UIManager.boldTypeface, UIManager.regularTypeface));
            } else {
                inf.findViewById(2131363797).setVisibility(8);
            }

            if (!AbstractUntypedDecoder.isNullOrEmpty(transfer.waitingTime)) {
                ((TextView) inf.findViewById(2131363798)).setText(UIManager.buildStyledLabel("Время ожидания отправления: ", transfer.waitingTime, UIManager.boldTypeface, UIManager.regularTypeface));
            } else {
                inf.findViewById(2131363798).setVisibility(8);
            }

            if (transfer.showPrice) {
                TextView priceView = (TextView) UrlBuilder.findViewWithVisibility(inf, 2131363644, 8, 2131364249);
                String price = UrlBuilder.appendToBuilder(new StringBuilder(), transfer.price, " ₽");
                int color = activity.getResources().getColor(2131100511);
                SpannableString string = new SpannableString(price);
                string.setSpan(new ForegroundColorSpan(color), 0, string.length(), 33);
                priceView.append(string);
            } else {
                UrlBuilder.setVisibilities(inf, 2131364249, 8, 2131363723, 8);
            }
        }

        ((TextView) inf.findViewById(2131363644))
                .setText("Добавить трансфер за " + transfer.price + " руб.");

        return inf;
    }

    public static Airline findAirlineById(int airlineId, ArrayList airlines) {
        for (int i = 0; i < airlines.size(); ++i) {
            if (((Airline) airlines.get(i)).airlineId == airlineId) {
                return (Airline) airlines.get(i);
            }
        }
        return null;
    }

    public static String extractDigits(String str) {
        String result = "";
        for (int i = 0; i < str.length(); ++i) {
            if (Character.isDigit(str.charAt(i))) {
                result = CharAppender.appendCharAt(UiHelpers.newBuilder(result), i, str);
            }
        }
        return result;
    }

    public static Airport findAirportById(int airportId, ArrayList airports) {
        for (int i = 0; i < airports.size(); ++i) {
            if (((Airport) airports.get(i)).id == airportId) {
                return (Airport) airports.get(i);
            }
        }

        return null;
    }

    public static String extractDigitsString(String str) {
        String result = "";
        for (int i = 0; i < str.length(); ++i) {
            if (Character.isDigit(str.charAt(i))) {
                result = CharAppender.appendCharAt(UiHelpers.newBuilder(result), i, str);
            }
        }
        return result;
    }


    public static String getDeviceId(FragmentActivity activity) {
        String deviceId = AbstractUntypedDecoder.getStringPref(activity, "ANDROID_ID");
        if (!AbstractUntypedDecoder.isNullOrEmpty(deviceId)) {
            return deviceId;
        }

        deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId != null && deviceId.length() > 4) {
            if (deviceId.length() > 16) {
                deviceId = deviceId.toLowerCase().replaceAll("-", "");
                deviceId = deviceId.substring(0, Math.min(deviceId.length(), 16));
            }

            AbstractUntypedDecoder.putStringPref(activity, "ANDROID_ID", deviceId);
            return deviceId;
        }

        deviceId = AbstractUntypedDecoder.getStringPref(activity, "USER_ID");
        if (deviceId == null || deviceId.length() < 16) {
            deviceId = UUID.randomUUID().toString().toUpperCase();

            AbstractUntypedDecoder.putStringPref(activity, "USER_ID", deviceId);
        }

        deviceId = deviceId.toLowerCase().replaceAll("-", "");
        deviceId = deviceId.substring(0, Math.min(deviceId.length(), 16));

        AbstractUntypedDecoder.putStringPref(activity, "ANDROID_ID", deviceId);

        return deviceId;
    }


    /** Closes the keyboard of the window the view is in (the password screens' root view). */
    public static void hideKeyboard(android.app.Activity activity, View view) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(FragmentActivity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null &&
                activity.getCurrentFocus().getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }


    public static int getAppVersionCode(FragmentActivity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            throw new RuntimeException("Could not get package name: " + ex);
        }
    }

    public static boolean isLongDuration(Date startDate, Date endDate) {
        if (UIManager.getFullYearsBetween(startDate, endDate) > 14) {
            return true;
        }

        if (UIManager.getFullYearsBetween(startDate, endDate) == 14) {
            Calendar minDate = Calendar.getInstance();
            Calendar maxDate = Calendar.getInstance();

            minDate.setTimeInMillis(startDate.getTime());
            maxDate.setTimeInMillis(endDate.getTime());

            int daysCount;
            if (maxDate.get(Calendar.DAY_OF_YEAR) < minDate.get(Calendar.DAY_OF_YEAR)) {
                daysCount = 365 - minDate.get(Calendar.DAY_OF_YEAR) + maxDate.get(Calendar.DAY_OF_YEAR);
            } else {
                daysCount = maxDate.get(Calendar.DAY_OF_YEAR) - minDate.get(Calendar.DAY_OF_YEAR);
            }

            if (daysCount >= 46) {
                return true;
            }
        }

        return false;
    }

    public static String getSelectedFiltersText(int selectedFiltersCount) {
        String selectedFiltersText;
        if (selectedFiltersCount == 1) {
            selectedFiltersText = "Выбрано 1 удобство";
        } else if (selectedFiltersCount > 1 && selectedFiltersCount < 5) {
            selectedFiltersText = UiHelpers.formatText(selectedFiltersCount, "Выбрано ", " удобства");
        } else if (selectedFiltersCount > 4) {
            selectedFiltersText = UiHelpers.formatText(selectedFiltersCount, "Выбрано ", " удобств");
        } else {
            selectedFiltersText = "Не важно";
        }

        return selectedFiltersText;
    }


    public static boolean isNotEmpty(ArrayList itemsAt) {
        if (itemsAt != null && itemsAt.size() > 0) {
            return true;
        } else {
            return false;
        }
    }


    public static String buildEncryptedCardQuery(FragmentActivity activity, String pan, String validDate, String cvv, String cardholder, String invoiceUuid) {
        String query = UrlBuilder.concatStrings("invoiceUuid=", invoiceUuid);
        String digits = UIManager.extractDigits(pan);

        InputStream inputStream = activity.getResources().openRawResource(2131886088);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int index;
        byte[] temp = new byte[1024];
        try {
            while ((index = inputStream.read(temp, 0, temp.length)) != -1) {
                byteArrayOutputStream.write(temp, 0, index);
            }
            byteArrayOutputStream.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        byte[] pk = Base64.decode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);

        try {
            PublicKey pub = CertificateFactory.getInstance("X509")
                    .generateCertificate(new ByteArrayInputStream(pk)).getPublicKey();

            query = query + "&pan="
                    + URLEncoder.encode(Base64.encodeToString(encryptWithPublicKey(pub, digits.getBytes()), Base64.DEFAULT).replaceAll("\n", ""));
            query = query + "&validDate="
                    + URLEncoder.encode(Base64.encodeToString(encryptWithPublicKey(pub, validDate.getBytes()), Base64.DEFAULT).replaceAll("\n", ""));
            query = query + "&cvv="
                    + URLEncoder.encode(Base64.encodeToString(encryptWithPublicKey(pub, cvv.getBytes()), Base64.DEFAULT).replaceAll("\n", ""));
            return query + "&cardholder="
                    + URLEncoder.encode(Base64.encodeToString(encryptWithPublicKey(pub, cardholder.getBytes()), Base64.DEFAULT).replaceAll("\n", ""));
        } catch (Exception ex) {
            ex.printStackTrace();
            return query;
        }
    }



    public static boolean isDateInRange(Date date, Date rangeStart, Date rangeEnd) {
        SimpleDateFormat sdf0 = new SimpleDateFormat("dd.MM.yyyy");
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd.MM.yyyy kk:mm");

        if (date == null || rangeEnd == null) {
            return true;
        }

        try {
            date = sdf1.parse(sdf0.format(date) + " 00:00");
            rangeStart = sdf1.parse(sdf0.format(rangeStart) + " 00:00");
            rangeEnd = sdf1.parse(sdf0.format(rangeEnd) + " 00:00");

        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        if (date.getTime() < rangeStart.getTime() || date.getTime() > rangeEnd.getTime()) {
            return false;
        }

        return true;
    }

    public static String getHotelCategoryName(int categoryId) {
        switch (categoryId) {
            case 1:
                return "1*";
            case 2:
                return "2*";
            case 3:
                return "3*";
            case 4:
            case 9:
                return "4*";
            case 5:
                return "Апартаменты";
            case 6:
            case 11:
                return "Виллы";
            case 7:
            case 8:
                return "5*";
            case 10:
                return "Хостел";
            case 12:
                return "Клубный отель";
            case 13:
                return "Апарт-отель";
            case 14:
                return "Гостиничный комплекс";
            case 15:
                return "Курортный город";
            case 16:
                return "Санаторий";
            case 17:
                return "Пансионат";
            case 18:
                return "Дом отдыха";
            case 19:
                return "База отдыха";
            case 20:
                return "Гостевой дом";
            case 21:
                return "Гостиница";
            case 22:
                return "Бутик-отель";
            default:
                return "" + categoryId;
        }
    }

    public static boolean isEarlyArrival(ArrayList legs) {
        if (legs.size() > 0) {
            String time = ((Leg) CharAppender.getItemAt(1, legs)).getEndTime();
            if (time.length() >= 5 && Integer.parseInt(time.substring(0, 2)) < 8) {
                return true;
            }
        }

        return false;
    }

    public static Country findCountryById(int countryId) {
        ArrayList countries = (ArrayList) PromotionCache.getInstance().countries;
        if (countries != null) {
            for (int i = 0; i < countries.size(); ++i) {
                Country country = (Country) countries.get(i);
                if (country.countryId == countryId) {
                    return country;
                }
            }
        }

        return null;
    }

    public static boolean isPlayServicesAvailable(Context context) {
        int status = AppState.availability.isAvailable(context, EventRecord.requiredVersion);
        return status == 0 || status == 18 || status == 2;
    }

    public static String toDativeCase(String word) {
        if (word.length() > 0) {
            String last = word.substring(word.length() - 1);
            if (!last.equals("а")) {
                if (!last.equals("я")) {
                    return word;
                }
                return word.substring(0, word.length() - 1) + "ю";
            }
            return word.substring(0, word.length() - 1) + "у";
        }
        return "";
    }

    public static boolean hasTourWithFlag(Context context) {
        ArrayList hotels = getSavedHotels(context);

        for (int i = 0; i < hotels.size(); ++i) {
            Iterator iterator = ((Hotel) hotels.get(i)).getTours().iterator();

            while (iterator.hasNext()) {
                if (((Tour) iterator.next()).isPromoAvailable()) {
                    return true;
                }
            }
        }

        return false;
    }

    public static int getDaysBetween(Date from, Date to) {
        if (from != null && to != null) {
            SimpleDateFormat sdf0 = new SimpleDateFormat("dd.MM.yyyy");
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd.MM.yyyy kk:mm");

            try {
                from = sdf1.parse(sdf0.format(from) + " 00:00");
                to = sdf1.parse(sdf0.format(to) + " 00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return (int) Math.round(Math.abs((double) (to.getTime() - from.getTime())) / 8.64E7D);
        } else {
            return 0;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
            if (manager == null) {
                return false;
            }

            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                return true;
            }
        }

        return false;
    }




    public static Date shiftDateByDays(int days, Date date) {
        long newTime = (long) date.getTime() + (long) days * 1000L * 60L * 60L * 24L;
        Date newDate = new Date(newTime);
        return newDate;
    }


    public static boolean isEveningDeparture(ArrayList legs) {
        if (legs.size() > 0) {
            String startTime = ((Leg) legs.get(0)).getStartTime();
            if (startTime.length() >= 5 && Integer.parseInt(startTime.substring(0, 2)) >= 18) {
                return true;
            }
        }

        return false;
    }

    public static ArrayList filterTouristsByAge(ArrayList tourists, Date date, int months, boolean allowInternal, boolean children, boolean adultsOnly) {
        ArrayList result = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

        try {
            for (int i = 0; i < tourists.size(); ++i) {
                Tourist tourist = (Tourist) tourists.get(i);
                if (allowInternal || tourist.middleNameLatin.equalsIgnoreCase("TouristForeignPassport")) {
                    if (children || !tourist.middleNameLatin.equalsIgnoreCase("BirthCertificate")) {
                        if (adultsOnly && tourist.middleNameLatin.equalsIgnoreCase("BirthCertificate")) {
                            continue;
                        }

                        if (!AbstractUntypedDecoder.isNullOrEmpty(tourist.getPassportNumber())) {
                            Date birthDate = format.parse(tourist.getPassportNumber());
                            int age = 0;
                            if (birthDate != null) {
                                Locale locale = Locale.US;
                                Calendar birth = Calendar.getInstance(locale);
                                birth.setTime(birthDate);
                                Calendar current = Calendar.getInstance(locale);
                                current.setTime(date);
                                age = current.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                                if (birth.get(Calendar.MONTH) > current.get(Calendar.MONTH) || birth.get(Calendar.MONTH) == current.get(Calendar.MONTH) && birth.get(Calendar.DAY_OF_MONTH) > current.get(Calendar.DAY_OF_MONTH)) {
                                    --age;
                                }
                            }

                            if (children && age > 17 || !children && age <= 11 || adultsOnly && age < 18) {
                                continue;
                            }
                        }

                        Date limit = addDays((months + 1) * 30, date);
                        if (AbstractUntypedDecoder.isNullOrEmpty(tourist.citizenship) || format.parse(tourist.citizenship).getTime() >= limit.getTime()) {
                            result.add(tourist);
                        }
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isSpecialTariffId(int tariffId) {
        return tariffId == 299 || tariffId == 226;
    }

    // ------------------------------------------------------------------------------------------
    // The names the screens use for the typefaces and helpers above. The typefaces are the ones
    // loadTypefaces reads from the assets; loadFonts fills these fields from them.
    // ------------------------------------------------------------------------------------------

    public static Typeface ROBOTO_REGULAR;
    public static Typeface ROBOTO_MEDIUM;
    public static Typeface ROBOTO_LIGHT;
    public static Typeface ROBOTO_BOLD;
    public static Typeface OPEN_SANS_SEMIBOLD;
    public static Typeface BEBAS_NEUE_REGULAR;
    public static Typeface ROUBLE;
    public static Typeface typeface;
    public static Typeface defaultTypeface;
    public static Typeface mainTypeface;
    public static Typeface textTypeface;
    public static Typeface bodyTypeface;
    public static Typeface inputTypeface;
    public static Typeface mainStyle;
    public static Typeface dialogStyle;
    public static Typeface e;
    public static Typeface f;
    public static Typeface customTypeface;
    public static Typeface primaryTypeface;
    public static Typeface labelTypeface;
    public static Typeface dayTypeface;
    public static Typeface linkTypeface;
    public static Typeface numberTypeface;
    public static Typeface fontLight;
    public static Typeface secondaryTypeface;
    public static Typeface headerTypeface;
    public static Typeface titleTypeface;
    public static Typeface accentTypeface;
    public static Typeface emphasisTypeface;

    /**
     * Loads the typefaces (once) and gives every name above its face: regular text, medium for
     * labels and prices, light for secondary text, bold for titles and buttons.
     */
    public static void loadFonts(Context context) {
        if (context == null) {
            return;
        }
        loadTypefaces(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        ROBOTO_REGULAR = regularTypeface;
        ROBOTO_MEDIUM = mediumTypeface;
        ROBOTO_LIGHT = lightTypeface;
        ROBOTO_BOLD = boldTypeface;
        OPEN_SANS_SEMIBOLD = semiboldTypeface;
        BEBAS_NEUE_REGULAR = heavyTypeface;
        ROUBLE = regularTypeface;
        typeface = regularTypeface;
        defaultTypeface = regularTypeface;
        mainTypeface = regularTypeface;
        textTypeface = regularTypeface;
        bodyTypeface = regularTypeface;
        inputTypeface = regularTypeface;
        mainStyle = regularTypeface;
        dialogStyle = regularTypeface;
        e = regularTypeface;
        f = regularTypeface;
        customTypeface = mediumTypeface;
        primaryTypeface = mediumTypeface;
        labelTypeface = mediumTypeface;
        dayTypeface = mediumTypeface;
        linkTypeface = mediumTypeface;
        numberTypeface = mediumTypeface;
        fontLight = lightTypeface;
        secondaryTypeface = lightTypeface;
        headerTypeface = boldTypeface;
        titleTypeface = boldTypeface;
        accentTypeface = boldTypeface;
        emphasisTypeface = semiboldTypeface;
    }

    /** Loads the fonts and styles the activity's content by the text views' tags. */
    private static void styleActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        loadFonts(activity);
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            applyTypefaceByTag((ViewGroup) content);
        }
    }

    public static void setupActivity(Activity activity) {
        styleActivity(activity);
    }

    public static void applyActivityTheme(Activity activity) {
        styleActivity(activity);
    }

    public static void prepareActivity(Activity activity) {
        styleActivity(activity);
    }

    public static void initActivity(Activity activity) {
        styleActivity(activity);
    }

    public static void init(Activity activity) {
        styleActivity(activity);
    }

    /** Gives every text view under group the typeface. */
    public static void setTypaface(ViewGroup group, Typeface face) {
        if (group != null) {
            applyTypefaceRecursive(group, face);
        }
    }

    public static void applyTypeface(ViewGroup group, Typeface face) {
        setTypaface(group, face);
    }

    public static void applyFont(ViewGroup group, Typeface face) {
        setTypaface(group, face);
    }

    public static void applyTypefaceToViews(ViewGroup group, Typeface face) {
        setTypaface(group, face);
    }

    public static void setFont(ViewGroup group, Typeface face) {
        setTypaface(group, face);
    }

    public static void applyStyle(ViewGroup group, Typeface face) {
        setTypaface(group, face);
    }

    public static void styleDialogRoot(ViewGroup group, Typeface face) {
        setTypaface(group, face);
    }

    public static void M0(ViewGroup group, Typeface face) {
        setTypaface(group, face);
    }

    /** Styles every text view under group by its tag (see applyTypefaceByTag). */
    public static void applyFonts(ViewGroup group) {
        if (group != null) {
            if (regularTypeface == null) {
                loadFonts(group.getContext());
            }
            applyTypefaceByTag(group);
        }
    }

    public static void applyStyles(ViewGroup group) {
        applyFonts(group);
    }

    public static void styleViews(ViewGroup group) {
        applyFonts(group);
    }

    public static void applyStyle(ViewGroup group) {
        applyFonts(group);
    }

    public static void applyDefaultStyle(ViewGroup group) {
        applyFonts(group);
    }

    public static void N0(ViewGroup group) {
        applyFonts(group);
    }

    public static void styleViewGroup(ViewGroup group) {
        applyFonts(group);
    }

    public static void applyTypefaces(ViewGroup group) {
        applyFonts(group);
    }

    public static void prepareViews(ViewGroup group) {
        applyFonts(group);
    }

    public static void applyFontToView(ViewGroup group) {
        applyFonts(group);
    }

    public static void applyWindowInsets(ViewGroup group) {
        applyFonts(group);
    }

    public static void setDefaultFonts(ViewGroup group) {
        applyFonts(group);
    }

    public static void applyDefaultTypeface(ViewGroup group) {
        applyFonts(group);
    }

    public static void setupFonts(ViewGroup group) {
        applyFonts(group);
    }

    public static void setupViewGroup(ViewGroup group) {
        applyFonts(group);
    }

    public static void prepareCard(ViewGroup group) {
        applyFonts(group);
    }

    public static void styleRootView(ViewGroup group) {
        applyFonts(group);
    }

    public static void setupExpandable(ViewGroup group) {
        applyFonts(group);
    }

    public static void setupViews(ViewGroup group) {
        applyFonts(group);
    }

    /** Touches on anything under view that is not a text field hide the keyboard (see attachKeyboardDismiss). */
    public static void setupViews(View view, ViewGroup root) {
        attachKeyboardDismiss(view, root);
    }

    public static void setDashes(ViewGroup group) {
        applyFonts(group);
    }

    public static void remeasure(ViewGroup group) {
        if (group != null) {
            group.requestLayout();
        }
    }

    /** Styles the views of a list row or form block. */
    public static void applyStatusBarInset(ViewGroup group) {
        if (group != null) {
            group.setPadding(group.getPaddingLeft(), getStatusBarHeight(group.getContext()), group.getPaddingRight(), group.getPaddingBottom());
        }
    }

    /**
     * Hides the keyboard when the user touches anything under root that is not a text field (see
     * attachTouchListenersRecursive).
     */
    public static void setupRootView(Activity activity, ViewGroup root, View view) {
        if (activity instanceof FragmentActivity && root != null && view != null) {
            attachTouchListenersRecursive((FragmentActivity) activity, root, view);
        }
    }

    public static void setupViews(Activity activity, ViewGroup root, View view) {
        setupRootView(activity, root, view);
    }

    public static void setupKeyboardHiding(Activity activity, ViewGroup root, View view) {
        setupRootView(activity, root, view);
    }

    public static void prepareTransition(Activity activity, ViewGroup root, View view) {
        setupRootView(activity, root, view);
    }

    public static void attachRootView(Activity activity, ViewGroup root, View view) {
        setupRootView(activity, root, view);
    }

    public static void setupTouchHandling(Activity activity, ViewGroup root, View view) {
        setupRootView(activity, root, view);
    }

    public static void setupFieldNavigation(Activity activity, ViewGroup root, View view) {
        setupRootView(activity, root, view);
    }

    public static void setupPricePanel(Activity activity, ViewGroup root, View view) {
        setupRootView(activity, root, view);
    }

    /** Hides the keyboard when the user touches anything under view that is not a text field. */
    public static void setupUI(Activity activity, View view) {
        if (activity instanceof FragmentActivity && view != null) {
            attachKeyboardDismissListeners((FragmentActivity) activity, view);
        }
    }

    public static void setupHideKeyboard(Activity activity, View view) {
        setupUI(activity, view);
    }

    public static void prepareContainer(Activity activity, View view) {
        setupUI(activity, view);
    }

    /** Makes links in the text view clickable. */
    public static void enableLinks(TextView view) {
        if (view != null) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static void enableLinkClicks(TextView view) {
        enableLinks(view);
    }

    public static void makeLinksClickable(TextView view) {
        enableLinks(view);
    }

    public static void applyLinkStyle(TextView view) {
        enableLinks(view);
    }

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Connection, request signature and device.
    // ------------------------------------------------------------------------------------------

    public static boolean isOnline(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isInternetConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /** Whether the order list should be loaded from the server (only when online). */
    public static boolean buildReloadArgs(Context context) {
        return isNetworkConnected(context);
    }

    public static String getConnectionType(Context context) {
        return getNetworkType(context);
    }

    public static String connectionInfo(Context context) {
        return getNetworkType(context);
    }

    /** The sign parameter of a request: see buildSignature. */
    public static String generateSign(Context context, String url, String body) {
        return buildSignature(context, url, body);
    }

    public static String createSignature(Context context, String url, String body) {
        return buildSignature(context, url, body);
    }

    public static String getSignature(Context context, String url, String body) {
        return buildSignature(context, url, body);
    }

    public static String getAndroidId(Activity activity) {
        return activity instanceof FragmentActivity ? getDeviceId((FragmentActivity) activity) : "";
    }

    public static String getAdvertisingId(Activity activity) {
        return activity instanceof FragmentActivity ? getAdvertId((FragmentActivity) activity) : "";
    }

    public static int getVersionCode(Activity activity) {
        return activity instanceof FragmentActivity ? getAppVersionCode((FragmentActivity) activity) : 0;
    }

    public static int getAppVersion(Activity activity) {
        return getVersionCode(activity);
    }

    public static boolean isGoogleMapsAvailable(Context context) {
        return isPlayServicesAvailable(context);
    }

    public static boolean canShowInAppMap(Context context) {
        return isPlayServicesAvailable(context);
    }

    public static boolean isCustomTabsAvailable(Context context) {
        return isPlayServicesAvailable(context);
    }

    /** Height of the status bar in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int T(Context context) {
        return getStatusBarHeight(context);
    }

    public static int getInsetHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /** Height of the screen in pixels. */
    public static int getScreenHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Height of the screen less the status bar, the room a full-screen dialog gets. */
    public static int getWindowHeight(Context context) {
        return getScreenHeight(context) - getStatusBarHeight(context);
    }

    public static int getContentHeight(Context context) {
        return getWindowHeight(context);
    }

    public static int getDialogHeight(Context context) {
        return getWindowHeight(context);
    }

    public static int getBottomSheetHeight(Context context) {
        return getWindowHeight(context);
    }

    public static int getBottomBlockHeight(Context context) {
        return context instanceof FragmentActivity ? getAvailableHeightPx((FragmentActivity) context) : getWindowHeight(context);
    }

    /** Makes a list view as tall as its rows, each at least rowHeightDp high, plus the dividers. */
    public static void setListViewHeightBasedOnChildren(Context context, android.widget.ListView listView, int rowHeightDp) {
        android.widget.ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int minRow = (int) (rowHeightDp * density);
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.UNSPECIFIED);
            total += Math.max(minRow, item.getMeasuredHeight());
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /** Hides the keyboard of the activity. */
    public static void hideProgress(Activity activity) {
        if (activity instanceof FragmentActivity) {
            hideKeyboard((FragmentActivity) activity);
        }
    }

    public static void onHintDismissed(Activity activity) {
        hideProgress(activity);
    }

    // ------------------------------------------------------------------------------------------
    // Links, support and authorization.
    // ------------------------------------------------------------------------------------------

    public static void openUrl(Context context, String url) {
        if (context instanceof FragmentActivity) {
            openLink((FragmentActivity) context, url);
        } else {
            openUrlInBrowser(context, url);
        }
    }

    public static void openInBrowser(Context context, String url) {
        try {
            openUrlInBrowser(context, url);
        } catch (ActivityNotFoundException e) {
            showToast(context, url);
        }
    }

    public static void openBrowser(Context context, String url) {
        openInBrowser(context, url);
    }

    public static void call(Activity activity) {
        callSupport(activity);
    }

    public static void contactSupport(Activity activity) {
        callSupport(activity);
    }

    public static void openSupport(Activity activity) {
        callSupport(activity);
    }

    public static void openChat(Activity activity) {
        if (activity instanceof FragmentActivity) {
            openSupportChat((FragmentActivity) activity);
        }
    }

    public static void openHelp(Activity activity) {
        openChat(activity);
    }

    public static void openFeedback(Activity activity) {
        openChat(activity);
    }

    /** Opens the user's orders: the profile tab of the main screen with the orders list. */
    public static void openTickets(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("OPEN_ORDERS_EXTRA", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /** Whether the user is logged in: a token is stored. */
    public static boolean isAuthorized(Context context) {
        return !AbstractUntypedDecoder.isNullOrEmpty(AbstractUntypedDecoder.getStringPref(context, "JWT"));
    }

    /** Opens the login screen. */
    public static void openAuthorization(Activity activity, String screen) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ru.zalrorio.app.screens.autorize.AutorizeActivity.class);
        intent.putExtra("SCREEN", screen);
        activity.startActivity(intent);
    }

    /** The operator's page on the site. */
    public static String buildOperatorLink(String operatorName) {
        try {
            return ApiUrls.HOST + "/operators/" + URLEncoder.encode(operatorName == null ? "" : operatorName, "UTF-8") + "/";
        } catch (java.io.UnsupportedEncodingException ex) {
            return ApiUrls.HOST;
        }
    }

    public static String getOperatorLink(int operatorId) {
        return ApiUrls.HOST + "/operators/" + operatorId + "/";
    }

    // ------------------------------------------------------------------------------------------
    // Messages and error dialogs.
    // ------------------------------------------------------------------------------------------

    public static void showMessage(Context context, String text) {
        if (context != null) {
            showToast(context, text);
        }
    }

    /** The message over the screen that holds the view. */
    public static void showMessage(View view, String text) {
        if (view != null) {
            showMessage(view.getContext(), text);
        }
    }

    public static void showInfoMessage(Context context, String text) {
        showMessage(context, text);
    }

    public static void showErrorToast(Context context, String text) {
        showMessage(context, text);
    }

    /** A snackbar under view, see showSnackbar. */
    public static void Y0(View view, String text) {
        if (view != null) {
            showSnackbar(view, text);
        }
    }

    /** A dialog with a title, a message and one button that closes it. */
    public static void showInfoAlert(Activity activity, String title, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(activity.getString(2131952864), new CancelDialogListener(0))
                .create()
                .show();
    }

    /** Like showInfoAlert; the button also closes the screen. */
    public static void showInfoAlertWithFinish(Activity activity, String title, String message, String button) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(button, new CancelAndFinishListener(activity, true))
                .create()
                .show();
    }

    public static void showAlert(Activity activity, String message) {
        if (activity instanceof FragmentActivity) {
            showErrorDialog((FragmentActivity) activity, message);
        }
    }

    public static void showError(Activity activity, String message, String screen) {
        if (activity instanceof FragmentActivity) {
            showErrorDialogWithLog((FragmentActivity) activity, message, screen);
        }
    }

    public static void showDialog(Activity activity, String message, String screen) {
        showError(activity, message, screen);
    }

    /** The "something went wrong" dialog, reported with the screen name. */
    public static void showServerError(Activity activity, String screen) {
        showGenericErrorDialog(activity, screen);
    }

    public static void showErrorMessage(Activity activity, String screen) {
        showGenericErrorDialog(activity, screen);
    }

    public static void showErrorScreen(Activity activity, String screen) {
        showGenericErrorDialog(activity, screen);
    }

    public static void showDownloadError(Activity activity, String screen) {
        showGenericErrorDialog(activity, screen);
    }

    public static void showServerError(Activity activity) {
        if (activity instanceof FragmentActivity) {
            showServiceErrorDialog((FragmentActivity) activity);
        }
    }

    public static void showLoadError(Activity activity) {
        showNoConnectionDialog(activity, false);
    }

    /** The "something went wrong" dialog whose button also closes the screen. */
    public static void showServerErrorWithFinish(Activity activity) {
        showNoConnectionDialog(activity, true);
    }

    /** The connection error dialog; with finish the button also closes the screen. */
    public static void showInternetError(Activity activity, boolean finish) {
        showNoConnectionDialog(activity, finish);
    }

    public static void showConnectionError(Activity activity, boolean finish) {
        showNoConnectionDialog(activity, finish);
    }

    /** The connection error dialog (a request that could not reach the server); with finish the button also closes the screen. */
    public static void showErrorDialog(Activity activity, boolean finish) {
        showNoConnectionDialog(activity, finish);
    }

    /** showErrorDialog, reported with the screen name (see showErrorDialogWithLog). */
    public static void showErrorDialog(FragmentActivity activity, String string, String screen) {
        showErrorDialogWithLog(activity, string, screen);
    }

    public static void showOfflineDialog(Activity activity, boolean finish) {
        showNoConnectionDialog(activity, finish);
    }

    /** The connection error dialog, reported with the screen name. */
    public static void showNoInternetError(Activity activity, String screen) {
        if (activity == null) {
            return;
        }
        showNoConnectionDialog(activity, false);
        WireFormatUtil.reportAlert(activity, screen, "alert", activity.getString(2131951882) + " " + activity.getString(2131952780));
    }

    public static void showNoConnection(Activity activity, String screen) {
        showNoInternetError(activity, screen);
    }

    public static void showNoInternetDialog(Activity activity, String screen) {
        showNoInternetError(activity, screen);
    }

    public static void showNoConnectionMessage(Activity activity, String screen) {
        showNoInternetError(activity, screen);
    }

    /** The baggage dialog of a flight leg, see showDialogFragment. */
    public static void showSelectionDialog(FragmentActivity activity, boolean isBack, String description, int selectedPos, int baggagePieces, int baggageWeight, int handLuggagePieces, int handLuggageWeight) {
        showDialogFragment(activity, isBack, description, selectedPos, baggagePieces, baggageWeight, handLuggagePieces, handLuggageWeight);
    }

    /** A dialog with the tour operator's notes. */
    public static void showOperatorInfo(Activity activity, CharSequence info) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(info)
                .setNegativeButton(activity.getString(2131952864), new CancelDialogListener(0))
                .create()
                .show();
    }

    /** The operator's notes as text, HTML markup rendered. */
    public static CharSequence prepareOperatorInfo(String info) {
        return info == null ? "" : android.text.Html.fromHtml(info, android.text.Html.FROM_HTML_MODE_LEGACY);
    }

    // ------------------------------------------------------------------------------------------
    // Words, dates and numbers.
    // ------------------------------------------------------------------------------------------

    /** Ending of "курорт" after a count, see getGenitivePluralSuffix. */
    public static String getEnding(int count) {
        return getGenitivePluralSuffix(count);
    }

    public static String getResortsEnding(int count) {
        return getGenitivePluralSuffix(count);
    }

    /** Ending of "отел" after a count: 1 → "ь", 2–4 → "я", otherwise "ей"; 11–19 take "ей". */
    public static String getHotelEnding(int count) {
        int lastTwo = Math.abs(count) % 100;
        int last = lastTwo % 10;
        if (lastTwo >= 11 && lastTwo <= 19) {
            return "ей";
        }
        if (last == 1) {
            return "ь";
        }
        if (last >= 2 && last <= 4) {
            return "я";
        }
        return "ей";
    }

    /** Ending of "ноч" after a count, see getWordEnding. */
    public static String getNightsEnding(int count) {
        return getWordEnding(count);
    }

    public static String nightsSuffix(int count) {
        return getWordEnding(count);
    }

    public static int getDateRangeInDays(Date from, Date to) {
        return getDaysBetween(from, to);
    }

    public static int daysBetween(Date from, Date to) {
        return getDaysBetween(from, to);
    }

    public static int getYearsBetween(Date from, Date to) {
        return getFullYearsBetween(from, to);
    }

    public static int yearsBetween(Date from, Date to) {
        return getFullYearsBetween(from, to);
    }

    public static int getFullYears(Date from, Date to) {
        return getFullYearsBetween(from, to);
    }

    public static int getAge(Date birthDate, Date date) {
        return getFullYearsBetween(birthDate, date);
    }

    public static int finalDateIsFinished(Date birthDate, Date date) {
        return getFullYearsBetween(birthDate, date);
    }

    /** Whether someone born on birthDate is younger than 12 on date. */
    public static boolean withInTheLast12Years(Date birthDate, Date date) {
        return getFullYearsBetween(birthDate, date) < 12;
    }

    /** Whether someone born on birthDate is old enough for a Russian passport on date, see isLongDuration. */
    public static boolean reachesPassportAge(Date birthDate, Date date) {
        return isLongDuration(birthDate, date);
    }

    public static boolean isPassportAge(Date birthDate, Date date) {
        return isLongDuration(birthDate, date);
    }

    public static boolean needsRussianPassport(Date birthDate, Date date) {
        return isLongDuration(birthDate, date);
    }

    public static boolean isSameDate(Date first, Date second) {
        return isSameDay(first, second);
    }

    public static String digitsOnly(String text) {
        return extractDigits(text == null ? "" : text);
    }

    public static String cleanInput(String text) {
        return digitsOnly(text);
    }

    public static String toPrepositionalCase(String word) {
        return toDativeCase(word == null ? "" : word);
    }

    public static boolean equalLists(ArrayList first, ArrayList second) {
        return haveSameElements(first, second);
    }

    public static boolean containsAll(ArrayList first, ArrayList second) {
        return haveSameElements(first, second);
    }

    public static boolean s0(ArrayList list) {
        return isNotEmpty(list);
    }

    public static boolean isEmpty(long id) {
        return id == 0;
    }

    public static boolean isNullOrZero(Integer value) {
        return value == null || value == 0;
    }

    public static String getSelectedText(int count) {
        return getSelectedFiltersText(count);
    }

    /** The summary of a hotel as text, HTML markup rendered. */
    public static CharSequence formatSummary(String summary, Context context) {
        return summary == null ? "" : android.text.Html.fromHtml(summary, android.text.Html.FROM_HTML_MODE_LEGACY);
    }

    /** Whether the form's locale is Russian, where internal passports are accepted. */
    public static boolean localeOf(Object locale) {
        return locale != null && String.valueOf(locale).toLowerCase(Locale.ROOT).startsWith("ru");
    }

    // ------------------------------------------------------------------------------------------
    // Countries and operators.
    // ------------------------------------------------------------------------------------------

    /** Russia: country id 1 on the server. */
    public static boolean isDomesticCountry(long countryId) {
        return countryId == 1L;
    }

    public static boolean isDomestic(long countryId) {
        return isDomesticCountry(countryId);
    }

    public static boolean allowsRussianPassport(long countryId) {
        return isDomesticCountry(countryId);
    }

    public static boolean isCyrillicCountry(long countryId) {
        return isDomesticCountry(countryId);
    }

    public static boolean isRussia(String countryName) {
        return countryName != null && countryName.trim().equalsIgnoreCase("Россия");
    }

    public static String getCountryName(Country country) {
        return country == null || country.name == null ? "" : country.name;
    }

    /** Whether internal passports are accepted for the country: only for trips within Russia. */
    public static boolean toRegionCode(long countryId) {
        return isDomesticCountry(countryId);
    }

    /** The tour operators the app marks as its partners (see isSpecialOfferCode). */
    public static boolean isSpecialOperator(long code) {
        return isSpecialOfferCode(code);
    }

    public static boolean isOwnOperator(long code) {
        return isSpecialOfferCode(code);
    }

    /** isOwnOperator for an operator code held as an int. */
    public static boolean isOwnOperator(int code) {
        return isOwnOperator((long) code);
    }

    /** The checkout's COVID notice applies to the domestic countries (as on the railway checkout). */
    public static boolean isCovidCountry(long countryId) {
        return isDomesticCountry(countryId);
    }

    /** A text that is null or empty. */
    public static boolean isEmpty(String text) {
        return android.text.TextUtils.isEmpty(text);
    }

    /** The message dialog of a screen: the error dialog reported with the screen name. */
    public static void showMessage(Context context, String text, String screen) {
        if (context instanceof Activity) {
            showDialog((Activity) context, text, screen);
        } else {
            showMessage(context, text);
        }
    }

    /** The retry dialog; the screen name is not reported. */
    public static void showRetryDialog(FragmentActivity activity, String screen) {
        showRetryDialog(activity);
    }

    /**
     * The index of the tour's route that now starts from the chosen place (the route key equal to
     * fromPlace, case ignored), or -1 when no route does.
     */
    public static int getRouteChangeInfo(Tour tour) {
        java.util.ArrayList<Route> routes = tour.getRoutes();
        if (routes != null && tour.fromPlace != null) {
            for (int i = 0; i < routes.size(); i++) {
                if (tour.fromPlace.equalsIgnoreCase(routes.get(i).routeKey)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static boolean isOperatorEnabled(long code) {
        return isSpecialOfferCode(code);
    }

    public static boolean isMilesOperator(long code) {
        return isSpecialOfferCode(code);
    }

    public static boolean isOperatorHighlighted(long code) {
        return isSpecialOfferCode(code);
    }

    /** For callers that hold the code as an int (Kotlin does not widen it on its own). */
    public static boolean isOperatorHighlighted(int code) {
        return isSpecialOfferCode(code);
    }

    public static boolean isOperatorAllowed(long code) {
        return isSpecialOfferCode(code);
    }

    public static String getOperatorsText(ArrayList operators) {
        return getOperatorsLabel(operators);
    }

    /** Number of saved hotels per tour operator, see buildHotelCountJson. */
    public static JSONObject getOperatorsFilter(Activity activity) {
        return activity instanceof FragmentActivity ? buildHotelCountJson((FragmentActivity) activity) : new JSONObject();
    }

    public static Country getCountryById(int countryId) {
        Country country = findCountryById(countryId);
        if (country != null) {
            return country;
        }
        return (Country) findInList(ru.zalrorio.app.managers.DataManager.getInstance().getSearchCountries(), countryId);
    }

    public static City getCityFromId(int cityId) {
        return (City) findInList(ru.zalrorio.app.managers.DataManager.getInstance().getCities(), cityId);
    }

    public static Resort getResortFromId(int resortId) {
        return (Resort) findInList(ru.zalrorio.app.managers.DataManager.getInstance().getResorts(), resortId);
    }

    /** The city, country or resort with the id in a list the app has loaded, or null. */
    private static Object findInList(ArrayList list, long id) {
        if (list == null) {
            return null;
        }
        for (Object item : list) {
            if (item instanceof City && ((City) item).id == id
                    || item instanceof Country && ((Country) item).countryId == id
                    || item instanceof Resort && ((Resort) item).resortId == id) {
                return item;
            }
        }
        return null;
    }

    /** The countries of the search form (type 1) or of hot tours (any other type). */
    public static ArrayList getCountries(int type, Context context) {
        ru.zalrorio.app.managers.DataManager data = ru.zalrorio.app.managers.DataManager.getInstance(context);
        return type == 1 ? data.getSearchCountries() : data.getHotDealsCountries();
    }

    // ------------------------------------------------------------------------------------------
    // Saved hotels, tours and filters.
    // ------------------------------------------------------------------------------------------

    public static ArrayList getHotels(Context context) {
        return getSavedHotels(context);
    }

    public static Hotel getHotelFromId(int hotelId, Activity activity) {
        return findHotelById(hotelId, (FragmentActivity) activity);
    }

    public static ArrayList getHotelsWithFilter(TourCriteria criteria, Activity activity) {
        return filterHotels((FragmentActivity) activity, criteria);
    }

    public static ArrayList getHotelsWithFilter(Activity activity, TourCriteria criteria) {
        return filterHotels((FragmentActivity) activity, criteria);
    }

    public static ArrayList findHotels(Activity activity, TourCriteria criteria) {
        return filterHotels((FragmentActivity) activity, criteria);
    }

    public static ArrayList getFilteredHotels(Activity activity, TourCriteria criteria) {
        return filterHotels((FragmentActivity) activity, criteria);
    }

    public static ArrayList buildHotelList(Activity activity, TourCriteria criteria) {
        return filterHotels((FragmentActivity) activity, criteria);
    }

    public static ArrayList getToursWithPrice(TourCriteria criteria, Activity activity) {
        return filterHotels((FragmentActivity) activity, criteria);
    }

    /** The tours of a hotel that pass the criteria's date rule, see filterToursByDate. */
    public static ArrayList getToursWithPrice(ArrayList tours, TourCriteria criteria, Activity activity) {
        return filterToursByDate(tours, criteria);
    }

    public static ArrayList setHotelsAllAttributes(ArrayList hotels) {
        return normalizeHotels(hotels);
    }

    public static Hotel setHotelAllAttributes(Hotel hotel) {
        if (hotel != null && hotel.facilities != null && hotel.optionIds != null) {
            normalizeHotelTags(hotel);
        }
        return hotel;
    }

    /** Hotels within 500 m of the beach. */
    public static int getHotelsNearToBeach(ArrayList hotels) {
        int count = 0;
        for (Object item : hotels) {
            Hotel hotel = (Hotel) item;
            if ((hotel.getDistanceBeach() > 0 && hotel.getDistanceBeach() < 500)
                    || (hotel.getDistanceMaxBeach() > 0 && hotel.getDistanceMaxBeach() < 500)) {
                count++;
            }
        }
        return count;
    }

    /** Hotels within 500 m of a ski lift. */
    public static int getHotelsNearToLift(ArrayList hotels) {
        int count = 0;
        for (Object item : hotels) {
            Hotel hotel = (Hotel) item;
            if (hotel.getLift() > 0 && hotel.getLift() < 500) {
                count++;
            }
        }
        return count;
    }

    /** Hotels within 4 km of the centre. */
    public static int getHotelsNearToCenter(ArrayList hotels) {
        int count = 0;
        for (Object item : hotels) {
            Hotel hotel = (Hotel) item;
            if (hotel.getDistanceCenter() > 0 && hotel.getDistanceCenter() < 4000) {
                count++;
            }
        }
        return count;
    }

    /** Hotels of the given type. */
    public static int getHotelsWithTypeCount(ArrayList hotels, int type) {
        int count = 0;
        for (Object item : hotels) {
            ArrayList types = ((Hotel) item).getTypes();
            if (types != null && types.contains(type)) {
                count++;
            }
        }
        return count;
    }

    /** Hotels with the given facility. */
    public static int getHotelsWithAttributeCount(ArrayList hotels, int attribute) {
        int count = 0;
        for (Object item : hotels) {
            ArrayList attributes = ((Hotel) item).getAttributes();
            if (attributes != null && attributes.contains(attribute)) {
                count++;
            }
        }
        return count;
    }

    /** The saved hotels that have every facility and type given and are near what is asked. */
    public static ArrayList getHotelsWithAttributes(Activity activity, ArrayList facilities, ArrayList types, boolean nearToBeach, boolean nearToLift, boolean nearToCenter) {
        ArrayList result = new ArrayList();
        for (Object item : getSavedHotels(activity)) {
            Hotel hotel = (Hotel) item;
            if (facilities != null && !facilities.isEmpty()
                    && (hotel.getAttributes() == null || !hotel.getAttributes().containsAll(facilities))) {
                continue;
            }
            if (types != null && !types.isEmpty()
                    && (hotel.getTypes() == null || !hotel.getTypes().containsAll(types))) {
                continue;
            }
            ArrayList single = new ArrayList();
            single.add(hotel);
            if (nearToBeach && getHotelsNearToBeach(single) == 0
                    || nearToLift && getHotelsNearToLift(single) == 0
                    || nearToCenter && getHotelsNearToCenter(single) == 0) {
                continue;
            }
            result.add(hotel);
        }
        return result;
    }

    /** Number of facility filters chosen on the filter screen. */
    public static int getSelectedAttributesCount(TourCriteria criteria) {
        int count = criteria.getFacilities().size() + criteria.getHotelsTypes().size();
        if (criteria.isNearToBeach()) {
            count++;
        }
        if (criteria.isNearToLift()) {
            count++;
        }
        if (criteria.isNearToCenter()) {
            count++;
        }
        return count;
    }

    public static String getAttributesString(Context context, int count) {
        return getSelectedFiltersText(count);
    }

    public static String getFiltersCountString(Activity activity, TourCriteria criteria) {
        return activity instanceof FragmentActivity ? getFilterSummary((FragmentActivity) activity, criteria) : "";
    }

    public static String getStarsString(Activity activity, ArrayList categories) {
        return getStarRatingLabel((FragmentActivity) activity, categories);
    }

    public static String getStarsText(Activity activity, ArrayList categories) {
        return getStarRatingLabel((FragmentActivity) activity, categories);
    }

    /** "Любое" for no meal chosen, otherwise how many meal types are chosen. */
    public static String getMealsString(Context context, ArrayList meals) {
        if (meals == null || meals.isEmpty()) {
            return "Любое";
        }
        return "Выбрано: " + meals.size();
    }

    /** The review rating threshold as the filter shows it. */
    public static String getRatingString(Context context, double rating) {
        if (rating <= 0) {
            return "Любой";
        }
        String value = rating == Math.floor(rating) ? String.valueOf((int) rating) : String.valueOf(rating).replace('.', ',');
        return value + " и выше";
    }

    public static String getSortingString(Activity activity, int sortMode) {
        return getSortLabel(sortMode, (FragmentActivity) activity);
    }

    public static String getSortName(int sortMode, Activity activity) {
        return getSortLabel(sortMode, (FragmentActivity) activity);
    }

    public static boolean hasFilters(TourCriteria criteria) {
        return hasActiveFilters(criteria);
    }

    public static boolean checkCriteria(TourCriteria criteria) {
        return hasActiveFilters(criteria);
    }

    public static int getFlightsCount(FlightsCriteria criteria) {
        return criteria == null ? 0 : countActiveFlightFilters(criteria);
    }

    public static int getSelectedFlightsCount(FlightsCriteria criteria) {
        return getFlightsCount(criteria);
    }

    public static int getFlightFilterCount(FlightsCriteria criteria) {
        return getFlightsCount(criteria);
    }

    public static int countFilters(FlightsCriteria criteria) {
        return getFlightsCount(criteria);
    }

    public static int countActiveFilters(FlightsCriteria criteria) {
        return getFlightsCount(criteria);
    }

    public static int countFlightFilters(TourCriteria criteria) {
        return getFlightsCount(criteria.flightsCriteria);
    }

    public static int countSelectedFilters(RailwaysCriteria criteria) {
        return countActiveRailwayFilters(criteria);
    }

    public static int getMainAttributesCount(TourCriteria criteria) {
        return countCategoryFilters(criteria);
    }

    public static int countHotelFilters(TourCriteria criteria) {
        return countCategoryFilters(criteria);
    }

    public static int getWaterAttributesCount(TourCriteria criteria) {
        return countServiceFilters(criteria);
    }

    public static int getKidsAttributesCount(TourCriteria criteria) {
        return countFacilityFilters(criteria);
    }

    public static int getBeachTypesCount(TourCriteria criteria) {
        return countPackageFilters(criteria);
    }

    public static int countTourFilters(TourCriteria criteria) {
        return countPackageFilters(criteria);
    }

    public static int countOtherFilters(TourCriteria criteria) {
        return countServiceFilters(criteria) + countFacilityFilters(criteria);
    }

    private static final int[] FACILITY_IDS = {111, 175, 61, 60, 59, 174, 173, 149, 148, 64};
    private static final int[] WATER_IDS = {229, 157, 163, 114, 113, 112};
    private static final int[] KIDS_IDS = {136, 137, 211};

    /** One bit per id of ids that the criteria's facility list holds. */
    private static int maskOf(TourCriteria criteria, int[] ids) {
        int mask = 0;
        ArrayList regions = criteria.getRegions();
        for (int i = 0; i < ids.length; i++) {
            if (regions.contains(ids[i])) {
                mask |= 1 << i;
            }
        }
        return mask;
    }

    public static int getFacilitiesMask(TourCriteria criteria) {
        return maskOf(criteria, FACILITY_IDS);
    }

    public static int getWaterActivitiesMask(TourCriteria criteria) {
        return maskOf(criteria, WATER_IDS);
    }

    public static int getKidsServicesMask(TourCriteria criteria) {
        return maskOf(criteria, KIDS_IDS);
    }

    /** How many items a mask selects, as text. */
    public static String describeMask(int mask) {
        return "Выбрано: " + Integer.bitCount(mask);
    }

    /** Number of saved hotels whose price the user watches. */
    public static int getSolmeriaHotelsCount(Activity activity) {
        int count = 0;
        for (Object item : getSavedHotels(activity)) {
            if (((Hotel) item).isSolmeriaActive()) {
                count++;
            }
        }
        return count;
    }

    /** Marks the saved hotels of a stopped price watch as no longer watched. */
    public static void removeSolmeria(Activity activity, int solmeriaId) {
        for (Object item : getSavedHotels(activity)) {
            Hotel hotel = (Hotel) item;
            if (hotel.getSolmeriaId() == solmeriaId) {
                hotel.setIsSolmeriaActive(false);
            }
        }
    }

    /** Sets the image loader up once, with its default configuration for this app. */
    public static void initImageLoader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (context != null && !loader.isInited()) {
            loader.init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    // ------------------------------------------------------------------------------------------
    // Flight, route and transfer views and the booking helpers, under the names the screens use.
    // ------------------------------------------------------------------------------------------

    public static void updateBaggageView(Activity activity, View view, ExtraBaggage baggage, TourPageFragment fragment) {
        bindBaggageOptions(activity, view, baggage, fragment);
    }

    public static View createLegsView(FragmentActivity activity, LayoutInflater inflater, ArrayList legs) {
        return buildRouteDetailView(activity, inflater, legs);
    }

    /** The legs of one direction with their total travel time (see buildSimpleFlightView). */
    public static View createLegsView(FragmentActivity activity, LayoutInflater inflater, ArrayList legs, int duration) {
        return buildSimpleFlightView(activity, inflater, legs, duration);
    }

    /** The baggage and tariff-rules card of the legs of one direction (see buildBaggageView). */
    public static View createLegsView(FragmentActivity activity, LayoutInflater inflater, ArrayList legs, boolean back, int passengers) {
        return buildBaggageView(activity, inflater, legs, back, passengers);
    }

    public static View buildLegsView(FragmentActivity activity, LayoutInflater inflater, ArrayList legs) {
        return buildFlightRouteView(activity, inflater, legs);
    }

    public static View createLegsView(FragmentActivity activity, LayoutInflater inflater, ArrayList legs, boolean back, int duration, ExtraBaggage baggage, TourPageFragment tourPageFragment, Route route, TourPageFragment fragment, int passengers) {
        return buildFlightLegView(activity, inflater, legs, back, duration, baggage, tourPageFragment, route, fragment, passengers);
    }

    public static View createRouteView(FragmentActivity activity, LayoutInflater inflater, ArrayList legs, boolean back, int duration, ExtraBaggage baggage, TourPageFragment tourPageFragment, Route route, TourPageFragment fragment, int passengers) {
        return buildFlightLegView(activity, inflater, legs, back, duration, baggage, tourPageFragment, route, fragment, passengers);
    }

    public static View createTransferView(FragmentActivity activity, Transfer transfer, boolean toAirport) {
        return buildTransferView(activity, transfer, toAirport);
    }

    public static String getCancellationInfo(Tour tour, ArrayList tours) {
        return getFlightSelectionHint(tour, tours);
    }

    public static String getRouteWarning(Tour tour, ArrayList tours) {
        return getFlightSelectionHint(tour, tours);
    }

    public static int findRouteIndex(Tour tour) {
        return getOutboundRouteIndex(tour);
    }

    public static String buildRedirectUrl(String action, JSONObject params) {
        return buildPaymentUrl(action, params);
    }

    /** The card fields, each encrypted, as a query (see buildEncryptedCardQuery). */
    public static String buildCardParams(Context context, String pan, String validDate, String cvv, String cardholder, String invoiceUuid) {
        return buildEncryptedCardQuery((FragmentActivity) context, pan, validDate, cvv, cardholder, invoiceUuid);
    }

    public static String buildBookingParams(Context context, String pan, String validDate, String cvv, String cardholder, String invoiceUuid) {
        return buildCardParams(context, pan, validDate, cvv, cardholder, invoiceUuid);
    }

    public static String buildPaymentParams(Context context, String pan, String validDate, String cvv, String cardholder, String invoiceUuid) {
        return buildCardParams(context, pan, validDate, cvv, cardholder, invoiceUuid);
    }

    public static ArrayList filterTourists(ArrayList tourists, Date date, int months, boolean allowInternal, boolean children, boolean adultsOnly) {
        return filterTouristsByAge(tourists, date, months, allowInternal, children, adultsOnly);
    }

    /** The search criteria as analytics parameters, see buildSearchBundle. */
    public static Bundle buildCriteriaBundle(TourCriteria criteria) {
        return buildSearchBundle(criteria);
    }

    public static Bundle criteriaToBundle(TourCriteria criteria) {
        return buildSearchBundle(criteria);
    }

    /** Whether a saved hotel has a tour with the promotion, see hasTourWithFlag. */
    public static boolean hasDiscounts(Context context) {
        return hasTourWithFlag(context);
    }

    public static boolean isPromotionActive(Context context) {
        return hasTourWithFlag(context);
    }

    /** The lowest hotel category chosen, 0 for any. */
    public static int getMinStars(TourCriteria criteria) {
        return minOf(criteria.getHotels());
    }

    /** The lowest meal id chosen, 0 for any. */
    public static int getMinMeal(TourCriteria criteria) {
        return minOf(criteria.getCities());
    }

    public static double getMinRating(TourCriteria criteria) {
        return criteria.getRating();
    }

    public static int getPriceLimit(TourCriteria criteria) {
        return criteria.getMaxPrice();
    }

    private static int minOf(ArrayList values) {
        int min = 0;
        for (Object value : values) {
            if (value instanceof Integer && (min == 0 || (Integer) value < min)) {
                min = (Integer) value;
            }
        }
        return min;
    }

    /** The main facilities of a hotel with their names, as the hotel screen lists them. */
    public static ArrayList getAttributesList(Hotel hotel) {
        ArrayList result = new ArrayList();
        ArrayList full = hotel == null ? null : hotel.getAttributesFull();
        if (full != null) {
            for (Object item : full) {
                if (item instanceof ru.zalrorio.app.dataclasses.HotelAttribute) {
                    result.add(new ru.zalrorio.app.dataclasses.AttributeHotel(((ru.zalrorio.app.dataclasses.HotelAttribute) item).name, 0));
                }
            }
        }
        return result;
    }

    /** Shows the details of a transfer leg in the baggage dialog, see showDialogFragment. */
    public static void showLegDetails(FragmentActivity activity, boolean isBack, String label, String flightTime, Date departureTime, Date arrivalTime, Date departureDate, Date arrivalDate) {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String description = label + "\n"
                + (departureDate != null ? format.format(departureDate) + " " : "") + (departureTime != null ? timeFormat.format(departureTime) : "") + " — "
                + (arrivalDate != null ? format.format(arrivalDate) + " " : "") + (arrivalTime != null ? timeFormat.format(arrivalTime) : "")
                + (AbstractUntypedDecoder.isNullOrEmpty(flightTime) ? "" : "\n" + flightTime);
        showDialogFragment(activity, isBack, description, 0, 0, 0, 0, 0);
    }

    /** The cached list to work on: the list itself, or a new empty one while nothing is cached. */
    public static ArrayList prepareList(ArrayList list) {
        return list != null ? list : new ArrayList();
    }

    /** What the availability filter of the criteria shows: only tours with places, or all tours. */
    public static String getAvailabilityText(FragmentActivity activity, TourCriteria criteria) {
        return activity.getString(criteria.onlyAvailable ? ru.zalrorio.app.R.string.criteria_isReserve_full : ru.zalrorio.app.R.string.criteria_isReserve_all);
    }

    /** Cancel of the confirm dialog of the hotel page: the keyboard goes away, the page stays. */
    public static void f(FragmentActivity activity) {
        if (activity != null) {
            hideKeyboard(activity);
        }
    }
}
