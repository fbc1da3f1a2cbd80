/*
 * Runs the checkout screen for a railway tour. It binds the tour, hotel and tourist forms held by
 * a TouristFormBase controller, sends server requests through RequestHelper and reacts to their
 * answers in the request callbacks onTourSelected, onPageLoaded, onDestinationChosen and
 * onFiltersUpdated, each of which branches on which ApiUrls endpoint the URL string contains. The
 * fragment and the callbacks share controller.tour (routes, routeIndex, fromPlace, transfers,
 * prices, updatedTime) and change it in place, so code that changes routes follows up with
 * refreshRouteViews and controller.onResume. onCreateView must run first: it creates the
 * controller, looks up every view field, adds listeners and starts the refresh timer, and the
 * callbacks rely on those fields. An order moves from the CREATE_ORDER answer (price check, form
 * lock) to submitOrder, and a PAYMENT answer either opens Secure3DSActivity or shows the payment
 * status.
 */
package app.checkout2;

import app.advert.ApiUrls;
import app.analytics.AnalyticsParams;
import app.baggage.TransferNotIncludedViewParams;
import app.base.ResponseObject;
import app.base.SearchCallback;
import app.booking.CheckoutPresenter;
import app.booking.BackClicked;
import app.booking.CommonUtils;
import app.booking.TouristFormBase;
import app.booking.tourist.CheckChangeListener;
import app.common.UrlBuilder;
import app.common.builders.UiHelpers;
import app.criteria.CriteriaOptions;
import app.delegates.CheckoutDialogListener;
import app.dialogs.ChangedDataDialog;
import app.dialogs.PaymentFailedDialog;
import app.dialogs.PriceChangeDialog;
import app.dialogs2.DateInputWatcher;
import androidx.appcompat.app.AppCompatActivity;
import app.filter3.TicketFilterDialog;
import app.loading.MediaHelper;
import app.mapping.CharAppender;
import app.parsing.RequestHelper;
import app.network.RequestErrorHandler;
import app.prefs.AbstractUntypedDecoder;
import app.pricing.CheckoutPriceCalculator;
import app.session.SessionPrefs;
import app.strings.StringUtils;
import app.textbuild.BuilderFactory;
import app.tourdata.AnimationHelper;
import app.tickets.TicketClickHandler;
import app.utils.AppUtils;
import app.version.AppVersionCheckTask;
import app.views.TextViewUtils;
import auth.ClickHandler;
import talvobex.ScreenCaptureHandler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.internal.measurement.Z1_2;

import io.appmetrica.analytics.AppMetrica;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.json.JSONException;
import org.json.JSONObject;

import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.ErrorObject;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Leg;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.Tariff;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.dataclasses.Transfer;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.dataclasses.Visa;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.checkout.activities.CheckQuoteActivity;
import ru.zalrorio.app.modules.checkout.activities.Secure3DSActivity;
import ru.zalrorio.app.utils.CustomTypefaceSpan;
import ru.zalrorio.app.widgets.EditTextWithError;

public class RailwayCheckoutFragment extends Fragment implements SearchCallback {
    /**
     * How long a price quote lasts. schedulePriceTimer fires priceTimerTask this many milliseconds
     * (600000, ten minutes) after tour.updatedTime, so setting updatedTime to now pushes the next
     * firing back a full ten minutes.
     */
    private static final long ORDER_TIMER_DURATION_MS = 600000L;

    /**
     * Delay of refreshTask. resetRefreshTimer restarts this 40-second countdown from zero, and
     * onTourSelected calls it for each answer, so the task fires only after 40 seconds without
     * such a callback.
     */
    private static final long REFRESH_INTERVAL_MS = 40000L;

    public LinearLayout tourLinesLayout;
    public LinearLayout touristsLayout;
    /**
     * Created in onCreateView together with refreshTask. Until then resetRefreshTimer does
     * nothing.
     */
    public Handler refreshHandler;
    public LinearLayout extrasLayout;
    /**
     * Built with mode 0. Mode 1 is a one-shot posted 500 ms after the view is built, and mode 2 is
     * the price timer task.
     */
    public CheckoutDelayedTask refreshTask;
    public TextView subtotalText;
    public RelativeLayout priceChangeLayout;
    public TextView tourDateText;
    public LinearLayout paymentOptionsLayout;
    public TextView nightsText;
    public RelativeLayout routeDetailsLayout;
    public TextView baggageText;
    public RelativeLayout partialPaymentLayout;
    public RelativeLayout routeSelectorLayout;
    public TextView guestNoteText;
    public ToggleButton saveDataToggle;
    public View paymentProgressOverlay;
    public TextView discountText;
    public View covidNoticeView;
    /**
     * Null until the first schedulePriceTimer call, which creates it and priceTimerTask together,
     * so afterwards both are non-null.
     */
    public Handler priceTimerHandler;
    public TextView arrivalText;
    public View multiRouteDivider;
    public CheckoutDelayedTask priceTimerTask;
    public RelativeLayout priceSummaryLayout;
    public ScrollView scrollContainer;
    public LinearLayout childrenLayout;
    public EditTextWithError lastNameInput;
    public LinearLayout outboundRoutesContainer;
    public LinearLayout adultsLayout;
    public EditTextWithError passportExpiryInput;
    public LinearLayout returnRoutesContainer;
    public TextView hotelAddressText;
    public EditTextWithError countryInput;
    /**
     * Replaced with a new list each time the SAVED_TOURISTS answer reaches onFiltersUpdated; null
     * before that.
     */
    public ArrayList touristList;
    public RelativeLayout addTouristLayout;
    public EditTextWithError passportNumberInput;
    public int routeIndex;
    public EditText promoCodeInput;
    public View passportHintPanel;
    public ImageView promoStatusIcon;
    public View passportFormPanel;
    /**
     * onCreateView copies agreementCheckbox into this before looking the checkbox up. On a first
     * creation it therefore stays null until a SUBSCRIBE success answer points it at the real
     * checkbox, and onPageLoaded checks it for null before use.
     */
    public CheckBox agreementCheckboxRef;
    public TextView promoApplyButton;
    public View extraServicesButton;
    public View transferSectionView;
    public TextView promoErrorText;
    public LinearLayout extraInfoLayout;
    public LinearLayout outboundTransferContainer;
    public TextView totalPriceText;
    public CheckBox agreementCheckbox;
    public LinearLayout returnTransferContainer;
    public RelativeLayout promoApplyLayout;
    /**
     * Kept parallel to firstPaymentViews and prepayInfoList. The CREATE_ORDER handler walks all
     * three with one index, so position i in each list must describe the same payment option.
     */
    public ArrayList<CheckBox> firstPaymentCheckboxes;
    /**
     * The outbound transfer shown on screen. refreshTransfers clears it when its id is no longer
     * in the current route, and uses it when the tour has no outbound transfer of its own.
     */
    public Transfer selectedOutboundTransfer;
    public LinearLayout insuranceLayout;
    public ArrayList firstPaymentViews;
    /**
     * Return-direction counterpart of selectedOutboundTransfer. It is checked against the route's
     * getTransfers list instead of getFlightSegments.
     */
    public Transfer selectedReturnTransfer;
    public TextView pricePerTouristText;
    public ArrayList touristViews;
    public LinearLayout travelInsuranceLayout;
    public LinearLayout discountLayout;
    public TextView serviceFeeText;
    public TextView transferTitleText;
    public TextView discountAmountText;
    public RelativeLayout flightInfoLayout;
    public EditText commentInput;
    public TextView guestCountText;
    public ExpandableLayout priceDetailsExpand;
    public View upsellButton;
    public View rootView;
    public LinearLayout promoContainer;
    public TextView promoTitle;
    public ExpandableLayout routeExpandLayout;
    /**
     * Chosen once in onCreateView: a CheckoutPresenter when the intent's order is paid, a
     * BackClicked otherwise. Both are built with this fragment, which they expose as host, and the
     * retained-instance path keeps the same controller.
     */
    public TouristFormBase controller;
    public LinearLayout passportFieldsLayout;
    public TextView ageText;
    public View routeDetailsView;
    public LayoutInflater layoutInflater;
    public TextView flightNumberText;
    public TextView moreInfoText;
    public TextView routeDateText;
    public LinearLayout contentContainer;
    public TextView passportValidityText;
    public ImageView hotelRatingIcon;
    public ScreenCaptureHandler screenCaptureCallback;
    public TextView hotelSummaryText;
    public TextView visaNoticeText;
    public ImageView infoIcon;
    public TextView titleView;
    public TextView subtitleText;
    public TextView tourPriceText;
    public View insuranceDivider;
    public EditTextWithError emailInput;
    public TextView timerText;
    public EditTextWithError phoneInput;
    public View childAgeDivider;
    public ImageView hotelImage;
    public View kidsContainer;
    public ImageView categoryIcon1;
    public View addRoomButton;
    public ImageView categoryIcon2;
    public View cancelButton;
    public ImageView categoryIcon3;
    public View changeFlightButton;
    public ImageView categoryIcon4;
    public TextView fareNoteText;
    public ImageView categoryIcon5;
    public TextView dateHint;
    public TextView hotelNameText;
    public TextView priceView;
    public TextView requiredMarkerFirst;
    public TextView priceText;
    public TextView requiredMarkerSecond;
    public View editPaymentButton;
    public TextView locationText;
    public TextView categoryText;
    public TextView datesText;
    /**
     * Payment option definitions. They start from the PREPAY_INFO_ARRAY intent extra (an empty
     * list when it is absent) and are replaced by the price list of a CHECKOUT_TOUR or
     * ACTUALIZE_TOUR answer, after which controller.onStart runs again.
     */
    public ArrayList<FirstPayementDefinition> prepayInfoList;
    public ProgressBar progressBar;
    public RelativeLayout loadingOverlay;
    public CardView submitCard;
    public RelativeLayout bottomPanel;
    public View actionButton;
    public ArrayList extraBlocks;
    public TextView passportHintText;
    /**
     * Raised when a coupon request fails and the promo field is drawn in its error state.
     */
    public boolean promoInvalid = false;
    /**
     * Stops globalLayoutListener from being added to the view tree observer a second time.
     */
    public boolean globalLayoutRegistered = false;
    /**
     * Cleared on the error and result paths of the order and payment answers, so a new attempt is
     * not blocked by a finished one.
     */
    public boolean paymentInProgress = false;
    /**
     * Month count from the COUNTRY_INFO answer. A value of 0, as before that answer arrives, turns
     * off the passport validity text and makes addDateWatcher add no months.
     */
    public int passportValidityMonths = 0;
    public boolean isReloading = false;
    /**
     * Discount count from a successful APPLY_COUPON answer; set back to 0 when REMOVE_COUPON
     * succeeds for an applied code.
     */
    public int promoDiscount = 0;
    /**
     * Starts true so the first onResume after creation does not report checkoutPageAppear2.
     * onPause clears it, so only a return to the screen reports that event.
     */
    public boolean isResumed = true;
    /**
     * Raised only around the programmatic setChecked in the SUBSCRIBE failure path of
     * onPageLoaded, so a listener that reads it can tell that change apart from a user tap.
     */
    public boolean suppressCheckboxListener = false;
    public final AnimationHelper tourStore = new AnimationHelper();
    public final CheckoutPriceCalculator priceCalculator = new CheckoutPriceCalculator(1);
    /**
     * One watcher instance shared by the four card inputs. onCreateView adds it alongside
     * per-field watchers that have their own modes.
     */
    public final CheckoutTextWatcher formTextWatcher = new CheckoutTextWatcher(this, 1);
    public final CheckoutLayoutListener globalLayoutListener = new CheckoutLayoutListener(2, this);
    /**
     * One-shot flag for reportCheckoutView; this class sets it once and never clears it.
     */
    public boolean analyticsSent = false;
    /**
     * Set by the payment status dialog once the payment has gone through.
     */
    public boolean paymentCompleted = false;
    /**
     * Rebuilt empty with the other payment option lists when the payment options are set up.
     */
    public ArrayList checkBoxes2;

    // Checks that the document type shown on the form matches the tourist's saved document
    // and that the entered values match the saved ones.
    public static boolean isTouristDocumentValid(Tourist tourist, View touristView) {
        // The first test ties the document label to tourist.seatNumber: the Russian-passport label
        // needs 2, the birth-certificate label 3 and the foreign-passport label 1, while any other
        // label passes. For example, a foreign-passport label with seatNumber 2 skips to the final
        // return false.
        if ((!TextViewUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Российский паспорт")
                || tourist.seatNumber == 2)
                && (!TextViewUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Свидетельство о рождении")
                || tourist.seatNumber == 3)
                && (!TextViewUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Заграничный паспорт")
                || tourist.seatNumber == 1)) {
            // Labels other than birth certificate and Russian passport compare the name fields and
            // the passport number. The else branch compares a different set of field ids.
            if (!TextViewUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Свидетельство о рождении")
                    && !TextViewUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Российский паспорт")) {
                // A saved value counts only when it is non-empty, so a tourist with no saved last
                // name never fails on that field. The comparison ignores case.
                boolean invalidDocumentIgnored = !TextUtils.isEmpty(tourist.lastName)
                        && !TextViewUtils.editTextEqualsIgnoreCase(
                                (EditTextWithError) touristView.findViewById(2131362224), tourist.lastName);
                if (!TextUtils.isEmpty(tourist.firstName)
                        && !TextViewUtils.editTextEqualsIgnoreCase(
                                (EditTextWithError) touristView.findViewById(2131362221), tourist.firstName)) {
                    invalidDocumentIgnored = true;
                }
                if (!TextUtils.isEmpty(tourist.getPassportNumber())
                        && !TextViewUtils.editTextEqualsIgnoreCase(
                                (EditTextWithError) touristView.findViewById(2131362208), tourist.getPassportNumber())) {
                    invalidDocumentIgnored = true;
                }
                if (invalidDocumentIgnored) {
                    return false;
                }
            } else {
                // Birth certificate and Russian passport compare expiry, issuer, number and
                // nationality, and read the number from another field id than the foreign-passport
                // branch uses.
                boolean invalidDocument = !TextUtils.isEmpty(tourist.passportExpiry)
                        && !TextViewUtils.editTextEqualsIgnoreCase(
                                (EditTextWithError) touristView.findViewById(2131362223), tourist.passportExpiry);
                if (!TextUtils.isEmpty(tourist.passportIssuer)
                        && !TextViewUtils.editTextEqualsIgnoreCase(
                                (EditTextWithError) touristView.findViewById(2131362220), tourist.passportIssuer)) {
                    invalidDocument = true;
                }
                if (!TextUtils.isEmpty(tourist.getPassportNumber())
                        && !TextViewUtils.editTextEqualsIgnoreCase(
                                (EditTextWithError) touristView.findViewById(2131362207), tourist.getPassportNumber())) {
                    invalidDocument = true;
                }
                if (!TextUtils.isEmpty(tourist.nationality)
                        && !TextViewUtils.editTextEqualsIgnoreCase(
                                (EditTextWithError) touristView.findViewById(2131362222), tourist.nationality)) {
                    invalidDocument = true;
                }
                if (invalidDocument) {
                    return false;
                }
            }
            // Reached when every non-empty saved value matches what the form shows.
            return true;
        }
        return false;
    }

    /**
     * The target offset adds the tops of loadingOverlay and of the looked-up view, then subtracts
     * 100 dp. For example, an overlay top of 200 px, a view top of 1000 px and a density of 3 give
     * 1200 − 300 = 900 px.
     */
    public static void scrollToTourist(RailwayCheckoutFragment fragment) {
        int top = fragment.loadingOverlay.getTop();
        int scrollState = (int) (fragment.rootView.findViewById(2131362963).getTop() + top
                - fragment.getResources().getDisplayMetrics().density * 100.0F);
        fragment.scrollContainer.scrollTo(0, scrollState);
    }

    public static void showRailwaysDialog(RailwayCheckoutFragment fragment) {
        // The dialog gets a one-element list holding the current tour.
        ArrayList tourList = new ArrayList<>();
        tourList.add(fragment.controller.tour);
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        Tour tour;
        String selectedRoute;
        // ROUTE is the tour code when the rank is non-zero, the route index is at most 0 and the
        // tour is not refundable. Otherwise it is fromPlace, the key of the last chosen route.
        if (fragment.controller.tour.getNonNegativeRank() != 0 && (tour = fragment.controller.tour).routeIndex <= 0
                && !tour.refundable) {
            selectedRoute = tour.getCode();
        } else {
            selectedRoute = fragment.controller.tour.fromPlace;
        }
        Fragment filterDialog = new TicketFilterDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("TOURS", tourList);
        args.putString("ROUTE", selectedRoute);
        filterDialog.setArguments(args);
        // Container id 0 adds the dialog without placing it in a layout. Because state loss is
        // allowed, the commit does not throw after the activity has saved its state.
        transaction.add(0, filterDialog, "railwaysDialog");
        // Request code 1 is the one onActivityResult accepts, which is how the picked
        // SELECTED_ROUTE comes back here.
        filterDialog.setTargetFragment(fragment, 1);
        transaction.commitAllowingStateLoss();
    }

    public final void updatePassportHint() {
        // Returns at the first tourist view that shows the Russian-passport label or has its radio
        // button checked. Only when none qualifies, including when the list is empty, does the
        // hint panel replace the passport form panel.
        for (int i = 0; i < controller.touristViews.size(); i++) {
            if (TextViewUtils.textEqualsIgnoreCase(
                    (TextView) ((View) controller.touristViews.get(i)).findViewById(2131364027), "Российский паспорт")) {
                return;
            }
            if (((RadioButton) ((View) controller.touristViews.get(i)).findViewById(2131363171)).isChecked()) {
                return;
            }
        }
        passportFormPanel.setVisibility(View.GONE);
        passportHintPanel.setVisibility(View.VISIBLE);
    }

    public final void schedulePriceTimer() {
        // The first call creates the handler and the task. Later calls remove the pending task
        // first, so at most one price timer is queued.
        Handler handler = priceTimerHandler;
        if (handler == null) {
            priceTimerHandler = new Handler();
            priceTimerTask = new CheckoutDelayedTask(this, 2);
        } else {
            handler.removeCallbacks(priceTimerTask);
        }
        // The delay is the time left until updatedTime plus ten minutes, floored at one second. A
        // tour updated 7 minutes ago gives 180000 ms; one updated 12 minutes ago gives a negative
        // value and so 1000 ms.
        long updateInterval = Math.max(1000L,
                controller.tour.updatedTime + ORDER_TIMER_DURATION_MS - System.currentTimeMillis());
        priceTimerHandler.postDelayed(priceTimerTask, updateInterval);
    }

    public final void resetRefreshTimer() {
        Handler handler = refreshHandler;
        // Removing before reposting restarts the countdown instead of queuing a second
        // refreshTask.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            refreshHandler.postDelayed(refreshTask, REFRESH_INTERVAL_MS);
        }
    }

    public final boolean isFormValid() {
        // Checks run in order and stop at the first failure: lastNameInput through
        // controller.isValidCardNumber, countryInput, the expiry through isPassportExpiryValid,
        // then passportNumberInput.
        if (!controller.isValidCardNumber(lastNameInput.getText().toString())) {
            return false;
        }
        // Both length checks are needed. "1a3" has length 3, but UIManager.digitsOnly leaves two
        // characters, so it fails.
        if (countryInput.getTextLength() == 3
                && UIManager.digitsOnly(countryInput.getText().toString()).length() == 3) {
            if (!isPassportExpiryValid()) {
                return false;
            }
            // Accepts one to 26 characters drawn from letters, digits and the listed punctuation.
            // An empty value is rejected before the pattern is tried.
            Pattern pattern = Pattern.compile("^[0-9a-zA-Z-\\/ _.]{1,26}$");
            if (passportNumberInput.getText().length() == 0) {
                return false;
            }
            if (!pattern.matcher(passportNumberInput.getText().toString()).matches()) {
                return false;
            }
            // The card is recoloured only on success, so a failed check leaves its colour as it
            // was.
            submitCard.setCardBackgroundColor(-16750900);
            return true;
        }
        return false;
    }

    public final boolean isPassportExpiryValid() {
        int month;
        try {
            String expiryDate = passportExpiryInput.getText().toString();
            // Expects five characters with the month in the first two and the year in the last
            // two. "07/29" passes: "2029" parses and month 7 is within range. "13/25" fails on the
            // month, and "ab/cd" throws while parsing "20cd" and returns false.
            if (expiryDate.length() != 5) {
                return false;
            }
            // The year is parsed only so that non-digit characters raise an exception; its value
            // is not kept.
            Integer.parseInt("20" + expiryDate.substring(3));
            month = Integer.parseInt(expiryDate.substring(0, 2));
        } catch (Exception e) {
            return false;
        }
        return month <= 12;
    }

    public final void finishWithResult(boolean lkBooking) {
        getActivity().getApplicationContext();
        Hotel hotel = controller.hotel;
        Intent result = new Intent();
        Tour tour = controller.tour;
        // The flag is set on the shared tour before copying, so the copy sent as TOUR carries it,
        // without the route list.
        tour.charter = true;
        result.putExtra("TOUR", tour.copyWithoutRoutes());
        // IS_LK passes the caller's flag through unchanged.
        result.putExtra("IS_LK", lkBooking);
        Activity activity = getActivity();
        activity.setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    public final void submitOrder() {
        TouristFormBase form = controller;
        // The four card inputs are read, MediaHelper.dismissFragment runs, and the values go to
        // UIManager.buildPaymentParams together with tour.orderToken, which the CREATE_ORDER
        // answer stores. AppVersionCheckTask then runs with the result.
        String lastName = lastNameInput.getText().toString();
        String passportExpiry = passportExpiryInput.getText().toString();
        String country = countryInput.getText().toString();
        String passportNumber = passportNumberInput.getText().toString();
        // Uses the controller's host, which is the fragment the controller was built with in
        // onCreateView.
        RailwayCheckoutFragment fragment = form.host;
        MediaHelper.dismissFragment(fragment.getActivity());
        new AppVersionCheckTask(fragment, fragment.getActivity(), UIManager.buildPaymentParams(fragment.getActivity(),
                lastName, passportExpiry, country, passportNumber, form.tour.orderToken)).execute(new Void[0]);
    }

    public final void scrollToPosition(int position) {
        scrollContainer.scrollTo(0, position);
        // Scrolls first and then lets the controller mark the invalid fields.
        controller.markInvalidFields();
    }

    public final void appendRouteParams(int routeIndex) {
        controller.tour.getRoutes();
        // A route index outside the list sends nothing.
        if (controller.tour.getRoutes().size() > routeIndex) {
            Route selectedRoute = (Route) controller.tour.getRoutes().get(routeIndex);
            // Builds the SET_ROUTE body. It starts with the route title as routeId. Each inbound
            // leg (back) and each outbound leg (there) then adds its legId and the id of its first
            // tariff, keyed by the leg's position. The body ends with routeKey as currentRoutePk.
            String requestParams = "&currentRoute[routeId]=" + selectedRoute.title;
            for (int i = 0; i < selectedRoute.getInboundLegs().size(); i++) {
                requestParams = UiHelpers.appendIndexedKey(UiHelpers.appendIndexedKey(requestParams, i,
                        "&currentRoute[back][", "][legId]=").append(((Leg) selectedRoute.getInboundLegs().get(i)).legId)
                        .toString(), i, "&currentRoute[back][", "][tariffId]=")
                        .append(((Tariff) ((Leg) selectedRoute.getInboundLegs().get(i)).getTariffs().get(0)).getId())
                        .toString();
            }
            for (int i = 0; i < selectedRoute.getOutboundLegs().size(); i++) {
                requestParams = UiHelpers.appendIndexedKey(UiHelpers.appendIndexedKey(requestParams, i,
                        "&currentRoute[there][", "][legId]=").append(((Leg) selectedRoute.getOutboundLegs().get(i)).legId)
                        .toString(), i, "&currentRoute[there][", "][tariffId]=")
                        .append(((Tariff) ((Leg) selectedRoute.getOutboundLegs().get(i)).getTariffs().get(0)).getId())
                        .toString();
            }
            String fullParams = StringUtils.builderOf(requestParams, "&currentRoutePk=").append(selectedRoute.routeKey)
                    .toString();
            // The body is assembled from "uuid=", tour.operatorName and the route parameters. A
            // failed answer comes back through onPageLoaded, which reverts to route 0.
            RequestHelper.startSignedPost(getActivity(), this, ApiUrls.SET_ROUTE,
                    UrlBuilder.buildString(new StringBuilder("uuid="), controller.tour.operatorName, fullParams), false);
        }
    }

    public final void reportCheckoutView() {
        if (!analyticsSent) {
            // The flag is set before the tour check, so when the tour is null no event is sent now
            // and none is tried later.
            analyticsSent = true;
            HashMap params = CommonUtils.createSingleEntryMap("product_type", "Railway");
            TouristFormBase form = controller;
            Tour tour = form.tour;
            if (tour != null) {
                AnalyticsParams.putTourHotelParams(params, tour, form.hotel);
                params.put("product_price", controller.tour.getFullPrice());
                params.put("isAuthorized", Z1_2.J(getActivity()));
                AppMetrica.reportEvent("checkoutPageAppear", params);
            }
        }
    }

    public final void disableFormFields() {
        // Called after CREATE_ORDER succeeds to lock the form. It is skipped when the fragment is
        // not added, because the colour lookups need resources.
        if (isAdded()) {
            for (int i = 0; i < controller.touristViews.size(); i++) {
                ViewGroup touristView = (ViewGroup) controller.touristViews.get(i);
                // Hides the same child view that setupTouristClickListeners shows and wires for
                // each tourist.
                touristView.findViewById(2131363246).setVisibility(View.GONE);
                disableGroupFields(touristView);
            }
            emailInput.setEnabled(false);
            phoneInput.setEnabled(false);
            emailInput.setTextColor(getResources().getColor(2131100505));
            phoneInput.setTextColor(getResources().getColor(2131100505));
            // Also hides the divider that onCreateView shows when the tour has more than one
            // route.
            multiRouteDivider.setVisibility(View.GONE);
        }
    }

    public final void disableGroupFields(ViewGroup groupContainer) {
        if (getActivity() != null && isAdded()) {
            // Walks the tree depth first. Nested groups are disabled and then descended. EditTexts
            // are disabled, recoloured and lose their hint. Radio buttons, checkboxes and toggle
            // buttons are disabled. Other leaf views, such as plain TextViews, are left as they
            // are.
            for (int i = 0; i < groupContainer.getChildCount(); i++) {
                View fieldView = groupContainer.getChildAt(i);
                if (fieldView instanceof ViewGroup) {
                    fieldView.setEnabled(false);
                    disableGroupFields((ViewGroup) fieldView);
                } else {
                    if (fieldView instanceof EditText) {
                        fieldView.setEnabled(false);
                        TextView textView = (EditText) fieldView;
                        textView.setTextColor(getResources().getColor(2131100505));
                        textView.setHint("");
                    }
                    if (fieldView instanceof RadioButton) {
                        fieldView.setEnabled(false);
                    }
                    if (fieldView instanceof CheckBox) {
                        fieldView.setEnabled(false);
                    }
                    if (fieldView instanceof ToggleButton) {
                        fieldView.setEnabled(false);
                    }
                }
            }
        }
    }

    public final void bindHotelInfo() {
        // The placeholder is set before loading, so an older photo does not stay visible while the
        // new one loads or when there is no photo URL.
        hotelImage.setImageResource(2131100512);
        String photoUrl = controller.hotel.photoUrl;
        // A URL of four characters or fewer is treated as absent; a longer one gets a fixed size
        // query appended.
        if (photoUrl != null && photoUrl.length() > 4) {
            AppUtils.loadImage(getActivity(),
                    UrlBuilder.buildString(new StringBuilder(), controller.hotel.photoUrl, "?width=640&height=480"),
                    hotelImage, progressBar);
        }
        hotelNameText.setText(controller.hotel.name);
        StringBuilder builder = new StringBuilder();
        builder.append(controller.hotel.country.name);
        builder.append(", ");
        String resortName;
        // The resort name prefers the hotel's resort and falls back to the tour's, giving text
        // such as "Country, Resort".
        if (controller.hotel.resort != null) {
            resortName = controller.hotel.resort.resortName;
        } else {
            resortName = controller.tour.getResort().resortName;
        }
        UiHelpers.appendAndSetText(builder, resortName, locationText);

        // No locale is passed, so the month name follows the device's default locale.
        DateFormat formatter = new SimpleDateFormat("dd MMMM");
        // With a departure date the text reads "c <day month> на <N> ночей"; without one it reads
        // "на <N> ночей". A positive active duration then appends how many of those nights are
        // spent in the hotel.
        if (controller.tour.getDepartureDate() != null) {
            String dates = UiHelpers.appendSuffix(new StringBuilder("c ")
                    .append(formatter.format(controller.tour.getDepartureDate())).append(" на "),
                    controller.tour.duration, " ночей");
            datesText.setText(dates);
        } else {
            String dates = UiHelpers.appendSuffix(new StringBuilder("на "), controller.tour.duration, " ночей");
            datesText.setText(dates);
        }
        if (controller.tour.getActiveDuration() > 0) {
            datesText.append(", из них " + controller.tour.getActiveDuration() + " в отеле");
        }
        categoryText.setVisibility(View.GONE);

        // Hides star icons from the top down: rating 1 keeps one icon, 2 keeps two, 3 keeps three,
        // 4 and 9 keep four, and 7 and 8 keep all five. Any other value, including 5 and 6, hides
        // all five. Icons are only hidden here and never made visible again, so a later call with
        // a higher rating does not bring them back.
        switch (controller.hotel.rating) {
            case 1:
                categoryIcon5.setVisibility(View.INVISIBLE);
                categoryIcon4.setVisibility(View.INVISIBLE);
                categoryIcon3.setVisibility(View.INVISIBLE);
                categoryIcon2.setVisibility(View.INVISIBLE);
                break;
            case 2:
                categoryIcon5.setVisibility(View.INVISIBLE);
                categoryIcon4.setVisibility(View.INVISIBLE);
                categoryIcon3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                categoryIcon5.setVisibility(View.INVISIBLE);
                categoryIcon4.setVisibility(View.INVISIBLE);
                break;
            case 4:
                categoryIcon5.setVisibility(View.INVISIBLE);
                break;
            case 7:
            case 8:
                break;
            case 9:
                categoryIcon5.setVisibility(View.INVISIBLE);
                break;
            default:
                categoryIcon5.setVisibility(View.INVISIBLE);
                categoryIcon4.setVisibility(View.INVISIBLE);
                categoryIcon3.setVisibility(View.INVISIBLE);
                categoryIcon2.setVisibility(View.INVISIBLE);
                categoryIcon1.setVisibility(View.INVISIBLE);
                break;
        }
        // Shows a property-type label for ratings 5, 6 and 10 to 22. For other ratings
        // categoryText keeps the hidden state set before the first switch.
        switch (controller.hotel.rating) {
            case 5:
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText("Апартаменты");
                break;
            case 6:
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText("Вилла");
                break;
            case 10:
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText("Хостел");
                break;
            case 11:
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText("Виллы");
                break;
            case 12:
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText("Клубный отель");
                break;
            case 13:
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText("Апарт-отель");
                break;
            case 14:
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText("Гостиничный комплекс");
                break;
            case 15:
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText("Курортный город");
                break;
            case 16:
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText("Санаторий");
                break;
            case 17:
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText("Пансионат");
                break;
            case 18:
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText("Дом отдыха");
                break;
            case 19:
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText("База отдыха");
                break;
            case 20:
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText("Гостевой дом");
                break;
            case 21:
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText("Гостиница");
                break;
            case 22:
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setText("Бутик-отель");
                break;
            default:
                break;
        }
    }

    /**
     * Each call adds another watcher to the date field. The COUNTRY_INFO success and failure paths
     * and the hint setup both call this, so one field can gain several watchers. The tour must
     * have a departure date.
     */
    public final void addDateWatcher(View view) {
        Date date = new Date();
        try {
            // If parsing this fixed date fails, the current date is used instead.
            date = new SimpleDateFormat("dd.MM.yyyy").parse("31.12.2140");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The computed date is the departure date plus duration + 1 days, plus
        // passportValidityMonths months. For example, departure on day 1 of a month, 7 nights and
        // 6 months give day 9 of the month six months later. Both dates go to the
        // DateInputWatcher.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(controller.tour.getDepartureDate().getTime());
        cal.add(Calendar.DAY_OF_YEAR, controller.tour.duration + 1);
        cal.add(Calendar.MONTH, passportValidityMonths);
        ((EditTextWithError) view.findViewById(2131362218))
                .addTextWatcher(new DateInputWatcher(getActivity(), (EditTextWithError) view.findViewById(2131362218),
                        date, cal.getTime()));
    }

    public final void updatePassportValidityHints() {
        // Foreign destinations with a non-zero month count get a text on every tourist view, for
        // example "…не менее 6 месяцев…", with 1 giving "месяц". All other cases hide
        // passportFieldsLayout. Both branches add a date watcher to each tourist view.
        boolean domestic = UIManager.isDomesticCountry(controller.hotel.country.countryId);
        int i = 0;
        if (!domestic && passportValidityMonths != 0) {
            if (controller.touristViews != null) {
                for (int index = 0; index < controller.touristViews.size(); index++) {
                    View view = (View) controller.touristViews.get(index);
                    TextView passportValidityLabel = (TextView) view.findViewById(2131364023);
                    passportValidityLabel.setText("Срок действия паспорта должен быть не менее "
                            + passportValidityMonths + " месяц" + (passportValidityMonths == 1 ? "" : "ев")
                            + " на момент окончания поездки");
                    ((TextView) view.findViewById(2131364023)).setVisibility(View.VISIBLE);
                    view.findViewById(2131362857).setVisibility(View.VISIBLE);
                    addDateWatcher(view);
                }
            }
        } else {
            passportFieldsLayout.setVisibility(View.GONE);
            if (controller.touristViews != null) {
                for (; i < controller.touristViews.size(); i++) {
                    addDateWatcher((View) controller.touristViews.get(i));
                }
            }
        }
    }

    public final void refreshRouteViews() {
        // refreshTransfers runs at the start and again at the end, so the transfer block still
        // updates when the route list is empty and the method returns early.
        refreshTransfers();
        controller.tour.getRoutes();
        if (controller.tour.getRoutes().size() == 0) {
            return;
        }
        controller.tour.getRoutes();
        // Leg views are rebuilt from the route at routeIndex. Outbound legs go into one container
        // and inbound legs into the other, replacing the previous contents.
        if (controller.tour.getRoutes().size() >= controller.tour.routeIndex && getActivity() != null) {
            Route activeRoute = (Route) controller.tour.getRoutes().get(controller.tour.routeIndex);
            outboundRoutesContainer.removeAllViews();
            ArrayList outboundLegs = activeRoute.getOutboundLegs();
            if (outboundLegs != null) {
                View outboundLegViews = UIManager.createLegsView(getActivity(), getActivity().getLayoutInflater(),
                        outboundLegs);
                outboundRoutesContainer.addView(outboundLegViews);
            }
        }
        controller.tour.getRoutes();
        int size = controller.tour.getRoutes().size();
        Tour tour = controller.tour;
        if (size >= tour.routeIndex) {
            Route activeRoute = (Route) tour.getRoutes().get(controller.tour.routeIndex);
            returnRoutesContainer.removeAllViews();
            ArrayList returnLegs = activeRoute.getInboundLegs();
            if (returnLegs != null) {
                View returnLegViews = UIManager.createLegsView(getActivity(), getActivity().getLayoutInflater(),
                        returnLegs);
                returnRoutesContainer.addView(returnLegViews);
            }
        }
        Tour currentTour;
        // Route details replace the route selector only when the rank is positive, passengerLimit
        // is 1, the tour is not refundable and both leg lists are non-empty.
        if (controller.tour.getNonNegativeRank() > 0 && (currentTour = controller.tour).passengerLimit == 1
                && !currentTour.refundable && currentTour.getReturnLegs() != null
                && controller.tour.getOutboundLegs() != null && controller.tour.getOutboundLegs().size() > 0
                && controller.tour.getReturnLegs().size() > 0) {
            routeSelectorLayout.setVisibility(View.GONE);
            routeDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            routeSelectorLayout.setVisibility(View.VISIBLE);
            routeDetailsLayout.setVisibility(View.GONE);
        }
        refreshTransfers();
    }

    /**
     * Copies a saved tourist into one tourist form. A null value clears its field, so data from a
     * previously picked tourist does not remain. index is passed to controller.onDateSelected to
     * pick the form.
     */
    public final void fillTouristFields(View view, Tourist tourist, int index) {
        ((CheckBox) view.findViewById(2131363572)).setChecked(tourist.isActive);
        String lastName = tourist.lastName;
        String number = "";
        if (lastName != null) {
            ((EditTextWithError) view.findViewById(2131362224)).setText(tourist.lastName);
        } else {
            ((EditTextWithError) view.findViewById(2131362224)).setText("");
        }
        if (tourist.firstName != null) {
            ((EditTextWithError) view.findViewById(2131362221)).setText(tourist.firstName);
        } else {
            ((EditTextWithError) view.findViewById(2131362221)).setText("");
        }
        // A non-empty patronymic is written uppercased to a label, and the controller then adjusts
        // the document field.
        if (!TextUtils.isEmpty(tourist.patronymic)) {
            ((TextView) view.findViewById(2131363966)).setText(tourist.patronymic.toUpperCase());
            controller.configureDocumentField(view);
        }
        // The passport-number value is parsed as dd/MM/yyyy and handed to
        // controller.onDateSelected instead of being written to the field. An unparsable value is
        // only logged, and the field keeps its current text.
        if (tourist.getPassportNumber() != null) {
            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            try {
                Date date = formatter.parse(tourist.getPassportNumber());
                controller.onDateSelected(date, index, 0);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            ((EditTextWithError) view.findViewById(2131362208)).setText("");
        }
        if (tourist.birthDate != null) {
            ((EditTextWithError) view.findViewById(2131362229)).setText(tourist.birthDate);
        } else {
            ((EditTextWithError) view.findViewById(2131362229)).setText("");
        }
        if (tourist.citizenship != null) {
            ((EditTextWithError) view.findViewById(2131362218)).setText(tourist.citizenship);
        } else {
            ((EditTextWithError) view.findViewById(2131362218)).setText("");
        }
        // Gender 1 and gender 2 each check a pair of radio buttons; any other value leaves the
        // radios untouched.
        if (tourist.gender == 1) {
            ((RadioButton) view.findViewById(2131363173)).setChecked(true);
            ((RadioButton) view.findViewById(2131363174)).setChecked(true);
        }
        if (tourist.gender == 2) {
            ((RadioButton) view.findViewById(2131363171)).setChecked(true);
            ((RadioButton) view.findViewById(2131363172)).setChecked(true);
        }
        if (tourist.passportExpiry != null) {
            ((EditTextWithError) view.findViewById(2131362223)).setText(tourist.passportExpiry);
        } else {
            ((EditTextWithError) view.findViewById(2131362223)).setText("");
        }
        if (tourist.passportIssuer != null) {
            ((EditTextWithError) view.findViewById(2131362220)).setText(tourist.passportIssuer);
        } else {
            ((EditTextWithError) view.findViewById(2131362220)).setText("");
        }
        // The checkbox is ticked only when nationality is empty but both expiry and issuer are
        // set.
        if (!TextUtils.isEmpty(tourist.nationality)) {
            ((EditTextWithError) view.findViewById(2131362222)).setText(tourist.nationality);
        } else {
            ((EditTextWithError) view.findViewById(2131362222)).setText("");
            if (!TextUtils.isEmpty(tourist.passportExpiry) && !TextUtils.isEmpty(tourist.passportIssuer)) {
                ((CheckBox) view.findViewById(2131362008)).setChecked(true);
            }
        }
        // seatNumber 3 keeps this field empty even when a phone value exists. For domestic child
        // forms that value is split into birth-certificate fields further down.
        if (tourist.phone != null && tourist.seatNumber != 3) {
            ((EditTextWithError) view.findViewById(2131362228)).setText(tourist.phone);
        } else {
            ((EditTextWithError) view.findViewById(2131362228)).setText("");
        }
        if (tourist.email != null) {
            ((EditTextWithError) view.findViewById(2131362227)).setText(tourist.email);
            ((EditTextWithError) view.findViewById(2131362209)).setText(tourist.email);
        } else {
            ((EditTextWithError) view.findViewById(2131362227)).setText("");
            ((EditTextWithError) view.findViewById(2131362209)).setText("");
        }
        // Adult forms are those whose label lacks "ребенок" and whose seatNumber is not 3. For
        // domestic countries they get the Russian-passport layout when seatNumber is 2 and the
        // foreign-passport layout otherwise. For other countries the layout is left unchanged.
        if (!((TextView) view.findViewById(2131364209)).getText().toString().toLowerCase().contains("ребенок")
                && tourist.seatNumber != 3) {
            if (UIManager.isDomesticCountry(controller.hotel.country.countryId)) {
                if (tourist.seatNumber == 2) {
                    setupRussianPassportFields(view);
                } else {
                    setupForeignPassportFields(view);
                }
            }
        } else {
            // Child forms abroad get the own-passport layout when isActive is false and the
            // parent-passport layout when it is true. At home, seatNumber 1 gets the
            // no-citizenship layout and other values get the birth-certificate layout.
            if (!UIManager.isDomesticCountry(controller.hotel.country.countryId)) {
                if (!tourist.isActive) {
                    setupChildPassportFields(view);
                } else {
                    setupParentPassportFields(view);
                }
            } else if (tourist.seatNumber == 1) {
                setupNoCitizenshipFields(view);
            } else {
                setupBirthCertificateFields(view);
                ((TextView) view.findViewById(2131364209)).getText().toString().toLowerCase().contains("ребенок");
                if (!TextUtils.isEmpty(tourist.phone)) {
                    // Splits a birth certificate number into its Roman series, Cyrillic series and digits.
                    String paspNum = tourist.phone.toUpperCase();
                    String firstSeries = "";
                    int k;
                    // For example, "IV-АБ 123456" gives "IV", "АБ" and "123456". The first loop
                    // stops at the first Cyrillic capital and keeps only Roman-numeral letters.
                    // The second stops at the first digit and keeps only capitals from А to Я. The
                    // third keeps digits. Ё lies outside that range and is dropped, and so are
                    // punctuation and spaces.
                    for (k = 0; k < paspNum.length() && (paspNum.charAt(k) < 'А' || paspNum.charAt(k) > 'Я'); k++) {
                        if (paspNum.charAt(k) == 'X' || paspNum.charAt(k) == 'V' || paspNum.charAt(k) == 'I'
                                || paspNum.charAt(k) == 'L' || paspNum.charAt(k) == 'C' || paspNum.charAt(k) == 'D'
                                || paspNum.charAt(k) == 'M') {
                            firstSeries = CharAppender.appendCharAt(BuilderFactory.create(firstSeries), k, paspNum);
                        }
                    }
                    String lastSeries = "";
                    for (; k < paspNum.length() && (paspNum.charAt(k) < '0' || paspNum.charAt(k) > '9'); k++) {
                        if (paspNum.charAt(k) >= 'А' && paspNum.charAt(k) <= 'Я') {
                            lastSeries = CharAppender.appendCharAt(BuilderFactory.create(lastSeries), k, paspNum);
                        }
                    }
                    for (; k < paspNum.length(); k++) {
                        if (paspNum.charAt(k) >= '0' && paspNum.charAt(k) <= '9') {
                            number = CharAppender.appendCharAt(BuilderFactory.create(number), k, paspNum);
                        }
                    }
                    ((EditTextWithError) view.findViewById(2131362211)).setText(firstSeries);
                    ((EditTextWithError) view.findViewById(2131362212)).setText(lastSeries);
                    ((EditTextWithError) view.findViewById(2131362210)).setText(number);
                }
            }
            // In the child branch the checkbox ends up matching isActive, the same state set at
            // the start of the method.
            if (tourist.isActive) {
                ((CheckBox) view.findViewById(2131363572)).setChecked(true);
            } else {
                ((CheckBox) view.findViewById(2131363572)).setChecked(false);
            }
        }
        // Runs only for child forms with a non-empty passport-number value, which is parsed here
        // as a birth date. The price shows when the country needs a visa and the criteria city id
        // is 2; otherwise the visa row is hidden. A parse failure is only logged.
        if (((TextView) view.findViewById(2131364209)).getText().toString().toLowerCase().contains("ребенок")
                && tourist.getPassportNumber() != null && tourist.getPassportNumber().length() > 0) {
            try {
                TouristFormBase form = controller;
                Visa visa = form.hotel.country.visa;
                if (visa != null && visa.required && form.criteria.city.id == 2) {
                    int age = UIManager.yearsBetween(
                            new SimpleDateFormat("dd/MM/yyyy").parse(tourist.getPassportNumber()), new Date());
                    int visaCost;
                    // Picks the price by age in whole years: under 6 uses infantPrice, 6 to 11
                    // childPrice, and 12 and over adultPrice. Each is multiplied by rate and
                    // rounded, so childPrice 50 with rate 90.4 gives 4520.
                    if (age < 6) {
                        Visa childVisa = controller.hotel.country.visa;
                        visaCost = Math.round((float) (childVisa.infantPrice * childVisa.rate));
                    } else {
                        visaCost = 0;
                    }
                    if (age >= 6 && age < 12) {
                        Visa childVisa = controller.hotel.country.visa;
                        visaCost = Math.round((float) (childVisa.childPrice * childVisa.rate));
                    }
                    if (age >= 12) {
                        Visa childVisa = controller.hotel.country.visa;
                        visaCost = Math.round((float) (childVisa.adultPrice * childVisa.rate));
                    }
                    TextView visaLabel = (TextView) view.findViewById(2131363733);
                    // The first 13 characters, "Нужна виза - ", get the bold typeface and one
                    // colour; the amount and "руб." get the other typeface and colour.
                    SpannableStringBuilder styledText = new SpannableStringBuilder("Нужна виза - " + visaCost + " руб.");
                    styledText.setSpan(new CustomTypefaceSpan(UIManager.boldTypeface), 0, 13, 34);
                    styledText.setSpan(new CustomTypefaceSpan(UIManager.customTypeface), 13, styledText.length(), 34);
                    styledText.setSpan(new ForegroundColorSpan(0xFF333333), 0, 13, 33);
                    styledText.setSpan(new ForegroundColorSpan(getResources().getColor(2131100511)), 13,
                            styledText.length(), 33);
                    visaLabel.setText(styledText);
                } else {
                    view.findViewById(2131363451).setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public final void fillTourists(ArrayList tourists) {
        new ArrayList<>();
        // Pairs views and tourists by position and stops at the end of the shorter list.
        for (int i = 0; i < controller.touristViews.size() && tourists.size() > i; i++) {
            Tourist tourist = (Tourist) tourists.get(i);
            fillTouristFields((View) controller.touristViews.get(i), tourist, i);
        }
    }

    public final void setupTouristClickListeners() {
        for (int i = 0; i < controller.touristViews.size(); i++) {
            View touristView = (View) controller.touristViews.get(i);
            // When Z1_2.J is true for the activity, the child view is shown and given a
            // TicketClickHandler carrying the tourist's index; otherwise it is hidden.
            if (Z1_2.J(getActivity())) {
                UiHelpers.setVisibilityAndFind(touristView, 2131363246, View.VISIBLE, 2131363246)
                        .setOnClickListener(new TicketClickHandler(this, i, 2));
            } else {
                touristView.findViewById(2131363246).setVisibility(View.GONE);
            }
        }
    }

    public final void refreshTransfers() {
        // The section starts hidden. It is shown only for a tour that is not checked whose current
        // route has both transfers and flight segments.
        transferSectionView.setVisibility(View.GONE);
        View detailsView = routeDetailsView;
        TextView dateText = routeDateText;
        Tour tour = controller.tour;
        // The status view and its message come from CheckoutPriceCalculator.buildTourStatus
        // whether or not transfers are shown.
        CriteriaOptions flags = new CriteriaOptions(getActivity(), 3, false);
        TransferNotIncludedViewParams params = CheckoutPriceCalculator.buildTourStatus(tour, true, flags);
        detailsView.setVisibility(params.getVisibility());
        dateText.setText(params.getMessage());
        Tour currentTour = controller.tour;
        if (!currentTour.checked) {
            currentTour.getRoutes();
            if (currentTour.getRoutes().size() > currentTour.routeIndex) {
                Route currentRoute = (Route) currentTour.getRoutes().get(currentTour.routeIndex);
                if (currentRoute.getTransfers().size() > 0 && currentRoute.getFlightSegments().size() > 0) {
                    transferSectionView.setVisibility(View.VISIBLE);
                    boolean transfersChanged = false;
                    // Outbound choices are looked up in getFlightSegments and return choices in
                    // getTransfers. A tour transfer missing from the current route is cleared, and
                    // if either one was cleared controller.openTransferDialog(true) runs once.
                    if (currentTour.outboundTransfer != null) {
                        boolean found = false;
                        for (int i = 0; i < currentRoute.getFlightSegments().size(); i++) {
                            if (((Transfer) currentRoute.getFlightSegments().get(i)).id
                                    .equalsIgnoreCase(currentTour.outboundTransfer.id)) {
                                found = true;
                            }
                        }
                        if (!found) {
                            currentTour.outboundTransfer = null;
                            transfersChanged = true;
                        }
                    }
                    if (currentTour.returnTransfer != null) {
                        boolean found = false;
                        for (int i = 0; i < currentRoute.getTransfers().size(); i++) {
                            if (((Transfer) currentRoute.getTransfers().get(i)).id
                                    .equalsIgnoreCase(currentTour.returnTransfer.id)) {
                                found = true;
                            }
                        }
                        if (!found) {
                            currentTour.returnTransfer = null;
                            transfersChanged = true;
                        }
                    }
                    if (transfersChanged) {
                        controller.openTransferDialog(true);
                    }
                    // Fragment-level selections missing from the route are cleared without opening
                    // the dialog.
                    if (selectedOutboundTransfer != null) {
                        boolean found = false;
                        for (int i = 0; i < currentRoute.getFlightSegments().size(); i++) {
                            if (((Transfer) currentRoute.getFlightSegments().get(i)).id
                                    .equalsIgnoreCase(selectedOutboundTransfer.id)) {
                                found = true;
                            }
                        }
                        if (!found) {
                            selectedOutboundTransfer = null;
                        }
                    }
                    if (selectedReturnTransfer != null) {
                        boolean found = false;
                        for (int i = 0; i < currentRoute.getTransfers().size(); i++) {
                            if (((Transfer) currentRoute.getTransfers().get(i)).id
                                    .equalsIgnoreCase(selectedReturnTransfer.id)) {
                                found = true;
                            }
                        }
                        if (!found) {
                            selectedReturnTransfer = null;
                        }
                    }
                    Transfer outboundTransfer = currentTour.outboundTransfer;
                    View transferView;
                    // A transfer chosen on the tour is shown with selected true and copied into
                    // selectedOutboundTransfer. Otherwise the earlier on-screen choice, or a
                    // default, is shown with selected false.
                    if (outboundTransfer != null) {
                        outboundTransfer.selected = true;
                        transferView = UIManager.createTransferView(getActivity(), currentTour.outboundTransfer, false);
                        selectedOutboundTransfer = currentTour.outboundTransfer;
                        outboundTransferContainer.removeAllViews();
                        outboundTransferContainer.addView(transferView);
                    } else {
                        Transfer transfer = selectedOutboundTransfer;
                        if (transfer == null) {
                            // The default is the last transfer whose type is "public", or index 0
                            // when there is none. For example, types private, public, public give
                            // index 2.
                            int selectedIndex = 0;
                            for (int i = 0; i < currentRoute.getFlightSegments().size(); i++) {
                                if (((Transfer) currentRoute.getFlightSegments().get(i)).type
                                        .equalsIgnoreCase("public")) {
                                    selectedIndex = i;
                                }
                            }
                            transfer = (Transfer) currentRoute.getFlightSegments().get(selectedIndex);
                        }
                        transfer.selected = false;
                        transferView = UIManager.createTransferView(getActivity(), transfer, false);
                        selectedOutboundTransfer = transfer;
                        outboundTransferContainer.removeAllViews();
                        outboundTransferContainer.addView(transferView);
                    }
                    Transfer returnTransfer = currentTour.returnTransfer;
                    View returnTransferView;
                    if (returnTransfer != null) {
                        returnTransfer.selected = true;
                        returnTransferView = UIManager.createTransferView(getActivity(), currentTour.returnTransfer,
                                true);
                        selectedReturnTransfer = currentTour.returnTransfer;
                        returnTransferContainer.removeAllViews();
                        returnTransferContainer.addView(returnTransferView);
                    } else {
                        Transfer transfer = selectedReturnTransfer;
                        if (transfer == null) {
                            int selectedIndex = 0;
                            for (int i = 0; i < currentRoute.getTransfers().size(); i++) {
                                if (((Transfer) currentRoute.getTransfers().get(i)).type.equalsIgnoreCase("public")) {
                                    selectedIndex = i;
                                }
                            }
                            transfer = (Transfer) currentRoute.getTransfers().get(selectedIndex);
                        }
                        transfer.selected = false;
                        returnTransferView = UIManager.createTransferView(getActivity(), transfer, true);
                        selectedReturnTransfer = transfer;
                        returnTransferContainer.removeAllViews();
                        returnTransferContainer.addView(returnTransferView);
                    }
                    // Picker listeners get the route with direction 0 or 1. Select listeners get
                    // the tour with modes 0 to 3, spread over the two buttons of each direction.
                    transferView.findViewById(2131363437)
                            .setOnClickListener(new TransferPickerClickListener(this, currentRoute, 0));
                    returnTransferView.findViewById(2131363437)
                            .setOnClickListener(new TransferPickerClickListener(this, currentRoute, 1));
                    transferView.findViewById(2131363644)
                            .setOnClickListener(new TransferSelectClickListener(this, currentTour, 0));
                    returnTransferView.findViewById(2131363644)
                            .setOnClickListener(new TransferSelectClickListener(this, currentTour, 1));
                    transferView.findViewById(2131363723)
                            .setOnClickListener(new TransferSelectClickListener(this, currentTour, 2));
                    returnTransferView.findViewById(2131363723)
                            .setOnClickListener(new TransferSelectClickListener(this, currentTour, 3));
                }
                // Runs whenever the route index is within range, even when the section stayed
                // hidden.
                controller.onResume();
            }
        }
    }

    /**
     * Used by onCreateView when a retained view is reused; a true argument rebuilds the tourist
     * forms.
     */
    public final void showLoadingState(boolean showErrors) {
        // Saved tourists are requested only when Z1_2.J is true for the activity; the answer
        // arrives in onFiltersUpdated.
        if (Z1_2.J(getActivity())) {
            RequestHelper.startTrackedRequest(this, getActivity(), ApiUrls.SAVED_TOURISTS, true);
        }
        emailInput.setEnabled(false);
        phoneInput.setEnabled(false);
        if (showErrors) {
            controller.buildForms();
        }
        loadingOverlay.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.VISIBLE);
        rootView.findViewById(2131363317).setVisibility(View.GONE);
        // passportFieldsLayout is hidden in both branches. Foreign destinations with a month count
        // also get the validity text, using the same plural rule as updatePassportValidityHints.
        if (!UIManager.isDomesticCountry(controller.hotel.country.countryId) && passportValidityMonths != 0) {
            passportFieldsLayout.setVisibility(View.GONE);
            passportValidityText.setText("Срок действия паспорта должен быть не менее " + passportValidityMonths
                    + " месяц" + (passportValidityMonths == 1 ? "" : "ев") + " на момент окончания поездки");
            return;
        }
        passportFieldsLayout.setVisibility(View.GONE);
    }

    /**
     * Sets the label that isTouristDocumentValid pairs with seatNumber 1.
     */
    public final void setupForeignPassportFields(View touristView) {
        UiHelpers.setVisibilities(touristView, 2131363384, View.GONE, 2131363271, View.VISIBLE);
        ((TextView) UiHelpers.setVisibilityAndFind(touristView, 2131363344, View.VISIBLE, 2131363794))
                .setText("Введите данные в точности как в заграничном паспорте");
        ((TextView) touristView.findViewById(2131364027)).setText("Заграничный паспорт");
    }

    /**
     * Sets the label that isTouristDocumentValid pairs with seatNumber 2. It toggles the same two
     * views as setupBirthCertificateFields, in the opposite direction.
     */
    public final void setupRussianPassportFields(View touristView) {
        UiHelpers.setVisibilities(touristView, 2131363384, View.VISIBLE, 2131363271, View.GONE);
        ((TextView) UiHelpers.setVisibilityAndFind(touristView, 2131363344, View.VISIBLE, 2131363794))
                .setText("Введите данные в точности как в российском паспорте");
        ((TextView) touristView.findViewById(2131364027)).setText("Российский паспорт");
        touristView.findViewById(2131362901).setVisibility(View.VISIBLE);
        UiHelpers.setVisibilities(touristView, 2131362715, View.GONE, 2131363707, View.GONE);
    }

    /**
     * Parent-passport layout for a child. It hides the date field that addDateWatcher watches and
     * marks the number label required unless passengerLimit is 1.
     */
    public final void setupParentPassportFields(View touristView) {
        UiHelpers.setVisibilities(touristView, 2131363384, View.GONE, 2131363271, View.VISIBLE);
        UiHelpers.setVisibilities(touristView, 2131363344, View.VISIBLE, 2131363198, View.GONE);
        UiHelpers.setVisibilities(touristView, 2131363307, View.VISIBLE, 2131364021, View.GONE);
        ((TextView) touristView.findViewById(2131364027)).setText("Вписан в паспорт родителей");
        touristView.findViewById(2131362218).setVisibility(View.GONE);
        UiHelpers.setVisibilities(touristView, 2131363845, View.GONE, 2131363322, View.GONE);
        UiHelpers.setVisibilities(touristView, 2131362857, View.GONE, 2131363184, View.VISIBLE);
        ((TextView) UiHelpers.setVisibilityAndFind(touristView, 2131362165, View.GONE, 2131363794))
                .setText("Введите данные в точности как в заграничном паспорте");
        ((TextView) touristView.findViewById(2131364025)).setText("Номер паспорта родителя");
        if (controller.tour.passengerLimit != 1) {
            ((TextView) touristView.findViewById(2131364025)).append(Html.fromHtml("<font color=#e84f08> *</font> "));
        }
    }

    /**
     * Own-passport layout for a child. It shows the watched date field and marks the number label
     * required regardless of passengerLimit.
     */
    public final void setupChildPassportFields(View touristView) {
        UiHelpers.setVisibilities(touristView, 2131363384, View.GONE, 2131363271, View.VISIBLE);
        UiHelpers.setVisibilities(touristView, 2131363344, View.VISIBLE, 2131363198, View.GONE);
        UiHelpers.setVisibilities(touristView, 2131363307, View.VISIBLE, 2131364021, View.GONE);
        UiHelpers.setVisibilities(touristView, 2131362218, View.VISIBLE, 2131363845, View.VISIBLE);
        UiHelpers.setVisibilities(touristView, 2131363322, View.VISIBLE, 2131363184, View.VISIBLE);
        UiHelpers.setVisibilities(touristView, 2131362165, View.VISIBLE, 2131362857, View.VISIBLE);
        ((TextView) touristView.findViewById(2131363794))
                .setText("Введите данные в точности как в заграничном паспорте");
        ((TextView) touristView.findViewById(2131364027)).setText("У ребенка есть свой паспорт");
        ((TextView) touristView.findViewById(2131364025)).setText("Серия и номер загранпаспорта");
        ((TextView) touristView.findViewById(2131364025)).append(Html.fromHtml("<font color=#e84f08> *</font> "));
    }

    /**
     * No-citizenship layout for a child, using the foreign-passport instruction text.
     */
    public final void setupNoCitizenshipFields(View touristView) {
        UiHelpers.setVisibilities(touristView, 2131363384, View.GONE, 2131363271, View.VISIBLE);
        UiHelpers.setVisibilities(touristView, 2131363344, View.VISIBLE, 2131364021, View.GONE);
        ((TextView) touristView.findViewById(2131363794))
                .setText("Введите данные в точности как в заграничном паспорте");
        ((TextView) touristView.findViewById(2131364027)).setText("Нет российского гражданства");
    }

    /**
     * Sets the label that isTouristDocumentValid pairs with seatNumber 3.
     */
    public final void setupBirthCertificateFields(View touristView) {
        UiHelpers.setVisibilities(touristView, 2131363384, View.VISIBLE, 2131363271, View.GONE);
        ((TextView) UiHelpers.setVisibilityAndFind(touristView, 2131363344, View.VISIBLE, 2131364027))
                .setText("Свидетельство о рождении");
        touristView.findViewById(2131363707).setVisibility(View.GONE);
        UiHelpers.setVisibilities(touristView, 2131362901, View.GONE, 2131362715, View.VISIBLE);
    }

    public final void showRouteChangedDialog(boolean tourMissing) {
        FragmentManager fragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
        ChangedDataDialog dialog = new ChangedDataDialog();
        Bundle args = new Bundle();
        // IS_ABSENT is true when the remembered route is gone and the tour has already fallen back
        // to route 0.
        args.putBoolean("IS_ABSENT", tourMissing);
        args.putBoolean("IS_RAILWAY", true);
        dialog.setArguments(args);
        // The dialog's answer comes back through CheckoutDialogListener mode 28, bound to this
        // fragment.
        dialog.listener = new CheckoutDialogListener(28, this);
        transaction.add(0, dialog, "RouteChanged");
        transaction.commitAllowingStateLoss();
    }

    public final void submitAbsentFinish() {
        // Does nothing when the fragment is no longer attached to an activity.
        Intent result = CommonUtils.buildBooleanExtraIntent("IS_TOUR_ABSENT", true);
        if (getActivity() != null) {
            Activity activity = getActivity();
            activity.setResult(Activity.RESULT_OK, result);
            getActivity().finish();
        }
    }

    public final void showPriceChangeDialog(int priceDifference) {
        DialogFragment dialog = PriceChangeDialog.newInstance(priceDifference);
        if (getActivity().getSupportFragmentManager() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(0, dialog, "PriceChange");
            // Non-cancelable, so a back press or an outside tap does not dismiss it.
            // priceChangeLayout is hidden even when no fragment manager is available.
            dialog.setCancelable(false);
            transaction.commitAllowingStateLoss();
        }
        priceChangeLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onTourSelected(String endpoint, String response) {
        // Every answer restarts the 40-second refresh countdown before the error handler runs. The
        // second argument is matched against endpoint paths.
        resetRefreshTimer();
        RequestErrorHandler.handleError(this, endpoint, response);
        if (response.contains(ApiUrls.PAYMENT)) {
            MediaHelper.postEmptyTask();
        }
        // Same overlay and timestamp update as the ACTUALIZE_TOUR branch of onPageLoaded, but the
        // price timer is not rescheduled here.
        if (response.contains(ApiUrls.ACTUALIZE_TOUR)) {
            loadingOverlay.setVisibility(View.VISIBLE);
            paymentProgressOverlay.setVisibility(View.GONE);
            controller.tour.updatedTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the route picker result, request code 1, is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            int selectedRouteIndex = data.getExtras().getInt("SELECTED_ROUTE");
            controller.trackEvent("flightProgramChange");
            Tour tour = controller.tour;
            if (tour.getNonNegativeRank() > 0 && tour.getReturnLegs() != null && tour.getOutboundLegs() != null
                    && tour.getOutboundLegs().size() > 0 && tour.getReturnLegs().size() > 0) {
                int passengerLimit = tour.passengerLimit;
            }
            if (selectedRouteIndex >= 0) {
                controller.tour.getRoutes();
                if (controller.tour.getRoutes().size() > selectedRouteIndex) {
                    Tour currentTour = controller.tour;
                    if (currentTour.routeIndex >= 0) {
                        int size = currentTour.getRoutes().size();
                        Tour routeTour = controller.tour;
                        if (size >= routeTour.routeIndex) {
                            // The guest count shifts by the seat-count difference between the
                            // picked route and the current one. For example, 10 guests with seat
                            // counts 3 (current) and 5 (picked) become 12.
                            int delta = ((Route) routeTour.getRoutes().get(selectedRouteIndex)).seatCount
                                    - ((Route) controller.tour.getRoutes().get(controller.tour.routeIndex)).seatCount;
                            Tour updatedTour = controller.tour;
                            updatedTour.setGuestCount(updatedTour.guestCount + delta);
                        }
                    }
                }
                // Selecting the route and storing its routeKey in fromPlace lets the
                // ACTUALIZE_TOUR handler find the same route again after a refresh. The choice is
                // then sent with SET_ROUTE.
                tour.selectRoute(selectedRouteIndex);
                controller.tour.getRoutes();
                int size = controller.tour.getRoutes().size();
                Tour currentTour = controller.tour;
                if (size > currentTour.routeIndex) {
                    currentTour.fromPlace = ((Route) currentTour.getRoutes().get(controller.tour.routeIndex)).routeKey;
                }
                appendRouteParams(selectedRouteIndex);
            } else {
                // A negative index falls back to route 0 locally without sending SET_ROUTE.
                tour.selectRoute(0);
                controller.tour.getRoutes();
                int size = controller.tour.getRoutes().size();
                Tour currentTour = controller.tour;
                if (size > currentTour.routeIndex) {
                    currentTour.fromPlace = ((Route) currentTour.getRoutes().get(controller.tour.routeIndex)).routeKey;
                }
            }
            refreshRouteViews();
            controller.onResume();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its fields across configuration changes, so onCreateView finds
        // rootView and controller already set and takes the short path.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null && controller != null) {
            showLoadingState(false);
        } else {
            rootView = inflater.inflate(2131558636, container, false);
            layoutInflater = inflater;
            // On a first creation agreementCheckbox is still null here, so this copy stays null
            // until the SUBSCRIBE success answer.
            agreementCheckboxRef = agreementCheckbox;
            firstPaymentCheckboxes = new ArrayList<>();
            firstPaymentViews = new ArrayList<>();
            new ArrayList<>();
            touristViews = new ArrayList<>();
            extraBlocks = new ArrayList<>();
            // The extras key includes a trailing space and must match the sender exactly. The
            // activity's intent must carry extras.
            Order transientOrder = (Order) getActivity().getIntent().getExtras().getParcelable("ORDER ");
            if (transientOrder != null && transientOrder.isPaid) {
                controller = new CheckoutPresenter(this);
            } else {
                controller = new BackClicked(this);
            }
            // Marketing consent is fetched for the saved e-mail; the answer sets
            // controller.agreedWithPolicy in onDestinationChosen.
            String currentEmail = AbstractUntypedDecoder.getStringPref(getActivity(), "EMAIL");
            RequestHelper.startGetRequest(this, getActivity(), ApiUrls.MARKETING_CONSENT + "?email=" + URLEncoder.encode(currentEmail)
                    + "&scope=marketing", false);
            // These lookups must finish before bindHotelInfo, setupForm and the other controller
            // calls further down, which read these fields.
            promoTitle = (TextView) rootView.findViewById(2131363728);
            ageText = (TextView) rootView.findViewById(2131363727);
            emailInput = (EditTextWithError) rootView.findViewById(2131362217);
            phoneInput = (EditTextWithError) rootView.findViewById(2131362233);
            hotelImage = (ImageView) rootView.findViewById(2131362527);
            categoryIcon1 = (ImageView) rootView.findViewById(2131362626);
            categoryIcon2 = (ImageView) rootView.findViewById(2131362628);
            categoryIcon3 = (ImageView) rootView.findViewById(2131362627);
            categoryIcon4 = (ImageView) rootView.findViewById(2131362625);
            categoryIcon5 = (ImageView) rootView.findViewById(2131362624);
            hotelNameText = (TextView) rootView.findViewById(2131363895);
            locationText = (TextView) rootView.findViewById(2131363768);
            datesText = (TextView) rootView.findViewById(2131363787);
            progressBar = (ProgressBar) rootView.findViewById(2131363127);
            requiredMarkerFirst = (TextView) rootView.findViewById(2131364064);
            requiredMarkerSecond = (TextView) rootView.findViewById(2131363831);
            contentContainer = (LinearLayout) rootView.findViewById(2131362940);
            passportHintText = (TextView) rootView.findViewById(2131363794);
            tourLinesLayout = (LinearLayout) rootView.findViewById(2131362754);
            touristsLayout = (LinearLayout) rootView.findViewById(2131362839);
            subtotalText = (TextView) rootView.findViewById(2131364007);
            tourDateText = (TextView) rootView.findViewById(2131363791);
            nightsText = (TextView) rootView.findViewById(2131363790);
            discountText = (TextView) rootView.findViewById(2131363988);
            arrivalText = (TextView) rootView.findViewById(2131363854);
            priceSummaryLayout = (RelativeLayout) rootView.findViewById(2131363361);
            childrenLayout = (LinearLayout) rootView.findViewById(2131362885);
            addTouristLayout = (RelativeLayout) rootView.findViewById(2131363362);
            promoCodeInput = (EditText) rootView.findViewById(2131362234);
            promoStatusIcon = (ImageView) rootView.findViewById(2131362585);
            promoApplyButton = (TextView) rootView.findViewById(2131364092);
            promoErrorText = (TextView) rootView.findViewById(2131364097);
            totalPriceText = (TextView) rootView.findViewById(2131364098);
            promoApplyLayout = (RelativeLayout) rootView.findViewById(2131363324);
            titleView = (TextView) rootView.findViewById(2131362019);
            hotelSummaryText = (TextView) rootView.findViewById(2131363982);
            adultsLayout = (LinearLayout) rootView.findViewById(2131362884);
            hotelAddressText = (TextView) rootView.findViewById(2131364095);
            scrollContainer = (ScrollView) rootView.findViewById(2131363555);
            loadingOverlay = (RelativeLayout) rootView.findViewById(2131363423);
            lastNameInput = (EditTextWithError) rootView.findViewById(2131362226);
            passportExpiryInput = (EditTextWithError) rootView.findViewById(2131362216);
            countryInput = (EditTextWithError) rootView.findViewById(2131362215);
            passportNumberInput = (EditTextWithError) rootView.findViewById(2131362213);
            pricePerTouristText = (TextView) rootView.findViewById(2131363924);
            insuranceLayout = (LinearLayout) rootView.findViewById(2131362811);
            promoContainer = (LinearLayout) rootView.findViewById(2131362961);
            passportFieldsLayout = (LinearLayout) rootView.findViewById(2131362857);
            flightNumberText = (TextView) rootView.findViewById(2131364280);
            passportValidityText = (TextView) rootView.findViewById(2131364022);
            discountLayout = (LinearLayout) rootView.findViewById(2131362964);
            discountAmountText = (TextView) rootView.findViewById(2131364270);
            guestCountText = (TextView) rootView.findViewById(2131364281);
            tourPriceText = (TextView) rootView.findViewById(2131363985);
            visaNoticeText = (TextView) rootView.findViewById(2131364271);
            submitCard = (CardView) rootView.findViewById(2131362109);
            partialPaymentLayout = (RelativeLayout) rootView.findViewById(2131363358);
            saveDataToggle = (ToggleButton) rootView.findViewById(2131363573);
            extrasLayout = (LinearLayout) rootView.findViewById(2131362862);
            baggageText = (TextView) rootView.findViewById(2131364050);
            guestNoteText = (TextView) rootView.findViewById(2131364051);
            covidNoticeView = rootView.findViewById(2131362113);
            passportHintPanel = rootView.findViewById(2131362116);
            passportFormPanel = rootView.findViewById(2131363349);
            extraServicesButton = rootView.findViewById(2131364011);
            RelativeLayout layout = (RelativeLayout) rootView.findViewById(2131363355);
            extraInfoLayout = (LinearLayout) rootView.findViewById(2131362854);
            agreementCheckbox = (CheckBox) rootView.findViewById(2131361994);
            serviceFeeText = (TextView) rootView.findViewById(2131364036);
            flightInfoLayout = (RelativeLayout) rootView.findViewById(2131363275);
            priceDetailsExpand = (ExpandableLayout) rootView.findViewById(2131362191);
            moreInfoText = (TextView) rootView.findViewById(2131364030);
            timerText = (TextView) rootView.findViewById(2131363807);
            hotelRatingIcon = (ImageView) rootView.findViewById(2131362465);
            infoIcon = (ImageView) rootView.findViewById(2131362459);
            subtitleText = (TextView) rootView.findViewById(2131364210);
            insuranceDivider = rootView.findViewById(2131363194);
            priceText = (TextView) rootView.findViewById(2131364152);
            multiRouteDivider = rootView.findViewById(2131363383);
            childAgeDivider = rootView.findViewById(2131362864);
            kidsContainer = rootView.findViewById(2131362863);
            addRoomButton = rootView.findViewById(2131363341);
            cancelButton = rootView.findViewById(2131363276);
            changeFlightButton = rootView.findViewById(2131363347);
            TextView view = (TextView) rootView.findViewById(2131364019);
            TextView view1 = (TextView) rootView.findViewById(2131364020);
            fareNoteText = (TextView) rootView.findViewById(2131363877);
            dateHint = (TextView) rootView.findViewById(2131364052);
            priceView = (TextView) rootView.findViewById(2131364049);
            TextView view2 = (TextView) rootView.findViewById(2131364279);
            bottomPanel = (RelativeLayout) rootView.findViewById(2131363288);
            actionButton = rootView.findViewById(2131362495);
            editPaymentButton = rootView.findViewById(2131363738);
            categoryText = (TextView) rootView.findViewById(2131363889);
            priceChangeLayout = (RelativeLayout) rootView.findViewById(2131363220);
            paymentOptionsLayout = (LinearLayout) rootView.findViewById(2131362722);
            outboundRoutesContainer = (LinearLayout) rootView.findViewById(2131362784);
            returnRoutesContainer = (LinearLayout) rootView.findViewById(2131362782);
            routeDetailsLayout = (RelativeLayout) rootView.findViewById(2131363242);
            routeSelectorLayout = (RelativeLayout) rootView.findViewById(2131363392);
            paymentProgressOverlay = rootView.findViewById(2131363360);
            transferTitleText = (TextView) rootView.findViewById(2131364258);
            travelInsuranceLayout = (LinearLayout) rootView.findViewById(2131362956);
            transferSectionView = rootView.findViewById(2131362128);
            outboundTransferContainer = (LinearLayout) rootView.findViewById(2131362952);
            returnTransferContainer = (LinearLayout) rootView.findViewById(2131362951);
            commentInput = (EditText) rootView.findViewById(2131362214);
            upsellButton = rootView.findViewById(2131362737);
            routeExpandLayout = (ExpandableLayout) rootView.findViewById(2131362189);
            routeDetailsView = rootView.findViewById(2131362129);
            routeDateText = (TextView) rootView.findViewById(2131364291);
            // The order is attached only once the controller exists and the views are found.
            if (transientOrder != null) {
                controller.order = transientOrder;
            }
            // Each CheckoutClickListener gets this fragment and a distinct mode number, which
            // selects its action.
            flightNumberText.setOnClickListener(new CheckoutClickListener(this, 0));
            promoApplyButton.setOnClickListener(new CheckoutClickListener(this, 1));
            promoCodeInput.setOnEditorActionListener(new CheckoutEditorListener(this, 2));
            promoCodeInput.addTextChangedListener(new CheckoutTextWatcher(this, 0));
            addTouristLayout.setOnClickListener(new CheckoutClickListener(this, 2));
            promoApplyLayout.setOnClickListener(new CheckoutClickListener(this, 3));
            extraServicesButton.setOnClickListener(new CheckoutClickListener(this, 4));
            moreInfoText.setOnClickListener(new CheckoutClickListener(this, 5));
            agreementCheckbox.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
            flightInfoLayout.setOnClickListener(new CheckoutClickListener(this, 6));
            moreInfoText.setOnLongClickListener(new TestFillLongClickListener(1, this));
            Drawable background = lastNameInput.getBackground();
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
            // The four card inputs' backgrounds get the same colour filter.
            background.setColorFilter(-1, mode);
            passportExpiryInput.getBackground().setColorFilter(-1, mode);
            countryInput.getBackground().setColorFilter(-1, mode);
            passportNumberInput.getBackground().setColorFilter(-1, mode);
            EditTextWithError cardInput = lastNameInput;
            CheckoutTextWatcher watcher = formTextWatcher;
            // The shared watcher is added to all four card inputs; each input also gets its own
            // watcher with a separate mode.
            cardInput.addTextWatcher(watcher);
            countryInput.addTextWatcher(watcher);
            passportExpiryInput.addTextWatcher(watcher);
            passportNumberInput.addTextWatcher(watcher);
            lastNameInput.addTextWatcher(new CheckoutTextWatcher(this, 5));
            lastNameInput.setOnFocusChangeListener(new FieldFocusListener(this, 0));
            lastNameInput.addTextWatcher(new CheckoutTextWatcher(this, 2));
            countryInput.setOnFocusChangeListener(new FieldFocusListener(this, 1));
            countryInput.addTextWatcher(new CheckoutTextWatcher(this, 3));
            passportExpiryInput.addTextWatcher(new DateInputWatcher(6, this));
            passportExpiryInput.addTextWatcher(new CheckoutTextWatcher(this, 4));
            passportExpiryInput.setOnFocusChangeListener(new FieldFocusListener(this, 2));
            passportNumberInput.setOnFocusChangeListener(new FieldFocusListener(this, 3));
            addRoomButton.setOnClickListener(new CheckoutClickListener(this, 7));
            cancelButton.setOnClickListener(new CheckoutClickListener(this, 8));
            changeFlightButton.setOnClickListener(new CheckoutClickListener(this, 9));
            scrollContainer.getViewTreeObserver().addOnScrollChangedListener(new ScrollToolbarListener(this, 2));
            hotelRatingIcon.setOnClickListener(new CheckoutClickListener(this, 10));
            infoIcon.setOnClickListener(new CheckoutClickListener(this, 11));
            rootView.findViewById(2131362642).setOnClickListener(new CheckoutClickListener(this, 12));
            rootView.findViewById(2131362643).setOnClickListener(new CheckoutClickListener(this, 13));
            priceText.setOnClickListener(new CheckoutClickListener(this, 14));
            editPaymentButton.setOnClickListener(new CheckoutClickListener(this, 15));
            actionButton.setOnClickListener(new CheckoutClickListener(this, 16));
            priceChangeLayout.setOnClickListener(new CheckoutClickListener(this, 17));
            paymentOptionsLayout.setOnClickListener(new ClickHandler(20));
            upsellButton.setOnClickListener(new CheckoutClickListener(this, 18));
            // The handler is created here, so resetRefreshTimer starts the 40-second countdown
            // from this point.
            refreshHandler = new Handler();
            refreshTask = new CheckoutDelayedTask(this, 0);
            resetRefreshTimer();
            getActivity().getWindowManager().getDefaultDisplay().getSize(new Point());
            phoneInput.setText("+7");
            // The saved phone replaces the default prefix.
            phoneInput.setText(AbstractUntypedDecoder.getStringPref(getActivity(), "PHONE"));
            emailInput.setText(AbstractUntypedDecoder.getStringPref(getActivity(), "EMAIL"));
            TouristFormBase form = controller;
            // Fills the controller's list from a string array resource: blank entries are skipped,
            // the rest uppercased, duplicates dropped and the list sorted, so "Russia" and
            // "RUSSIA" give one "RUSSIA". A non-empty CITIZENSHIPS answer replaces this list
            // later.
            String[] countryNames = form.host.getResources().getStringArray(2130903041);
            form.pendingViews = new ArrayList<>();
            for (String countryName : countryNames) {
                if (countryName.trim().length() > 0 && !form.pendingViews.contains(countryName.toUpperCase())) {
                    form.pendingViews.add(countryName.toUpperCase());
                }
            }
            Collections.sort(form.pendingViews);
            (form.checkedViews = new ArrayList<>()).add("Российский паспорт");
            form.checkedViews.add("Заграничный паспорт");
            (form.childDocuments = new ArrayList<>()).add("Свидетельство о рождении");
            form.childDocuments.add("Российский паспорт");
            form.childDocuments.add("Нет российского гражданства");
            (form.childPassportTypes = new ArrayList<>()).add("У ребенка есть свой паспорт");
            form.childPassportTypes.add("Вписан в паспорт родителя");
            bindHotelInfo();
            TouristFormBase form2 = controller;
            String tourRemark = form2.tour.remark;
            // controller.onContinue runs again further down, so a tour with a remark triggers it
            // twice.
            if (tourRemark != null && tourRemark.length() > 0) {
                form2.onContinue();
            }
            // The answer sets passportValidityMonths and the passport hints; a failure still adds
            // date watchers through onPageLoaded.
            RequestHelper.startGetRequest(this, getActivity(), ApiUrls.COUNTRY_INFO + "countryId=" + controller.hotel.country.countryId, false);
            controller.setupAgreementText();
            controller.tour.getRoutes();
            if (controller.tour.getRoutes().size() > 1) {
                multiRouteDivider.setVisibility(View.VISIBLE);
            } else {
                multiRouteDivider.setVisibility(View.GONE);
            }
            if ((prepayInfoList = getActivity().getIntent().getExtras()
                    .getParcelableArrayList("PREPAY_INFO_ARRAY")) == null) {
                prepayInfoList = new ArrayList<>();
            }
            // City id 2 keeps the layout's visa text; fillTouristFields uses the same id to decide
            // whether to show visa prices.
            if (controller.criteria.city.id != 2) {
                visaNoticeText.setText("Для посещения этой страны необходима виза. После подтверждения тура вы можете заказать визовую поддержку для подачи документов в визовый центр вашего региона.");
            }
            partialPaymentLayout.setVisibility(View.GONE);
            saveDataToggle.setChecked(getActivity().getIntent().getExtras().getBoolean("IS_TOGGLE_CHECKED"));
            controller.setupForm();
            if (!globalLayoutRegistered) {
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                globalLayoutRegistered = true;
            }
            controller.onContinue();
            HashMap eventParams = new HashMap<>();
            ArrayList prepayList = prepayInfoList;
            // eventvalue is 1 when payment options exist and 0 otherwise.
            eventParams.put("eventvalue", prepayList != null && prepayList.size() > 0 ? 1 : 0);
            AnalyticsParams.logEvent(getActivity(), "partialPaymentView", eventParams);
            controller.onStart();
            controller.onResume();
            timerText.setText(Html.fromHtml(
                    " <font color=#7c7c7c>Заполните только поля, отмеченные звездочкой </font><font color=#ea5a17>*</font> "
                            + "<font color=#7c7c7c>, чтобы мы могли забронировать вам тур.</font>"));
            promoCodeInput.getBackground().setColorFilter(-3483942, PorterDuff.Mode.SRC_IN);
            UIManager.applyFonts((ViewGroup) rootView);
            // The apply button takes one colour for codes under four characters and another from
            // four characters up.
            if (TextViewUtils.getTextLength(promoCodeInput) < 4) {
                promoApplyButton.setTextColor(-7361868);
            } else {
                promoApplyButton.setTextColor(getResources().getColor(2131100511));
            }
            requiredMarkerSecond.append(Html.fromHtml("<font color=#e84f08>*</font> "));
            requiredMarkerFirst.append(Html.fromHtml("<font color=#e84f08>*</font> "));
            controller.buildTouristList();
            // Runs CheckoutDelayedTask mode 1 half a second after the view is built.
            new Handler().postDelayed(new CheckoutDelayedTask(this, 1), 500L);
            countryInput.setInputType(2);
            lastNameInput.setNeedImage(false);
            countryInput.setNeedImage(false);
            passportExpiryInput.setNeedImage(false);
            passportNumberInput.setNeedImage(false);
            // Draws routes and transfers after the controller has set up the tourist forms.
            refreshRouteViews();
            Hotel hotel;
            // The notice shows only when the stored flag equals 1 and the hotel's country is
            // domestic.
            if (AbstractUntypedDecoder.getLongPref(getActivity(), "IS_SHOW_COVID_CHECKOUT") == 1L
                    && (hotel = controller.hotel) != null && UIManager.isDomesticCountry(hotel.country.countryId)) {
                covidNoticeView.setVisibility(View.VISIBLE);
            } else {
                covidNoticeView.setVisibility(View.GONE);
            }
            TextView priceLabel = priceText;
            TouristFormBase form3 = controller;
            TourCriteria criteria = form3.criteria;
            // Appends rank times adults plus children, with grouping from the default locale. For
            // example, rank 1500 with two adults and one child gives "4,500 руб." in an English
            // locale.
            int guests = criteria.adults + criteria.children;
            priceLabel.append(String.format("%,d руб.", Integer.valueOf(form3.tour.getNonNegativeRank() * guests)));
            controller.trackEvent("checkoutPageAppear");
            RequestHelper.startGetRequest(this, getActivity(), ApiUrls.CITIZENSHIPS, false);
        }
        // Built on each onCreateView call on API 34 and newer; onStart registers it and onStop
        // removes it.
        if (Build.VERSION.SDK_INT >= 34) {
            screenCaptureCallback = new ScreenCaptureHandler("railwayTourCheckoutPage", null);
        }
        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only a resume that follows a pause reports checkoutPageAppear2.
        if (!isResumed) {
            isResumed = true;
            controller.trackEvent("checkoutPageAppear2");
        }
        isResumed = true;
        ZalrorioApplication.tagTracker.trackScreen("Order");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onCreateView runs before onStart, so the callback exists when it is registered.
        if (Build.VERSION.SDK_INT >= 34) {
            requireActivity().registerScreenCaptureCallback(requireActivity().getMainExecutor(), screenCaptureCallback);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= 34) {
            requireActivity().unregisterScreenCaptureCallback(screenCaptureCallback);
        }
    }

    @Override
    public final void onPageLoaded(int statusCode, String response) {
        // Failure callback. onDestinationChosen also calls it with status 0 for ErrorObject
        // answers, so the status-0 branches below serve both paths.
        if (response.contains(ApiUrls.PRE_PAYMENT_CHECK)) {
            paymentInProgress = false;
            MediaHelper.postEmptyTask();
            UIManager.showServerError(getActivity(), "checkout");
        }
        // Even on failure the tour timestamp is refreshed and the price timer rescheduled.
        if (response.contains(ApiUrls.ACTUALIZE_TOUR)) {
            loadingOverlay.setVisibility(View.VISIBLE);
            paymentProgressOverlay.setVisibility(View.GONE);
            controller.tour.updatedTime = System.currentTimeMillis();
            schedulePriceTimer();
        }
        // When country info fails, passportValidityMonths keeps its current value (0 if it was
        // never set), so the watcher's date is departure plus duration plus one day with no months
        // added.
        if (response.contains(ApiUrls.COUNTRY_INFO)) {
            for (int i = 0; i < controller.touristViews.size(); i++) {
                addDateWatcher((View) controller.touristViews.get(i));
            }
        }
        if (response.contains(ApiUrls.PAYMENT)) {
            MediaHelper.postEmptyTask();
            paymentInProgress = false;
            // Status 2 shows the no-internet dialog, 1 a server error, 3 the certificate message
            // and 0 the payment-failed dialog.
            if (statusCode == 2) {
                UIManager.showNoInternetDialog(getActivity(), "Checkout");
            }
            if (statusCode == 1) {
                UIManager.showServerError(getActivity(), "Checkout");
            }
            if (statusCode == 3) {
                UIManager.showErrorDialog(getActivity(),
                        "Обнаружен недействительный сертификат. Возможно, у сертификата истек срок действия (в этом случае обновите приложение) или вы подключены к незащищенной сети",
                        "Checkout");
            }
            if (statusCode == 0) {
                DialogFragment dialog = new PaymentFailedDialog();
                if (getActivity().getSupportFragmentManager() != null) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(0, dialog, "ErrorPayement");
                    dialog.setCancelable(false);
                    transaction.commitAllowingStateLoss();
                }
            }
        }
        // For endpoints other than order creation, submission and registration,
        // MediaHelper.postEmptyTask runs and coupon failures are handled. Those three order
        // endpoints get a generic error dialog instead.
        if (!response.contains(ApiUrls.CREATE_ORDER) && !response.contains(ApiUrls.SUBMIT_ORDER)
                && !response.contains(ApiUrls.REGISTER_ORDER)) {
            MediaHelper.postEmptyTask();
            // A coupon request with a non-zero status is shown as a server error. Status 0, as
            // sent from onDestinationChosen, marks the promo as invalid.
            if (statusCode != 0 && response.contains(ApiUrls.APPLY_COUPON)) {
                UIManager.showServerError(getActivity(), "Checkout");
            } else {
                String applyCouponUrl = ApiUrls.APPLY_COUPON;
                if (response.contains(applyCouponUrl) || response.contains(ApiUrls.REMOVE_COUPON)) {
                    // No error state is shown when a removal fails while no coupon is applied.
                    if (response.contains(ApiUrls.REMOVE_COUPON) && controller.appliedCoupon.length() == 0) {
                        return;
                    }
                    if (response.contains(applyCouponUrl)) {
                        // An apply failure for the code already stored under PROMO, or with an
                        // empty field, only clears the stored code. The null check binds to the
                        // equality test, and the empty-field test stands on its own.
                        String savedPromo = AbstractUntypedDecoder.getStringPref(getActivity(), "PROMO");
                        if (savedPromo != null && promoCodeInput.getText().toString().equals(savedPromo)
                                || TextViewUtils.getTextLength(promoCodeInput) == 0) {
                            AbstractUntypedDecoder.putStringPref(getActivity(), "PROMO", "");
                            return;
                        }
                    }
                    promoErrorText.setVisibility(View.VISIBLE);
                    promoErrorText.setText("Промокод не действителен");
                    promoCodeInput.getBackground().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
                    promoStatusIcon.setVisibility(View.GONE);
                    promoStatusIcon.setImageResource(2131230952);
                    promoApplyButton.setVisibility(View.GONE);
                    promoInvalid = true;
                }
            }
        } else {
            paymentInProgress = false;
            MediaHelper.postEmptyTask();
            UIManager.showErrorDialog(getActivity(),
                    "При отправке данных на сервер возникла ошибка. Возможно, данный тур устарел. Повторите позже или попробуйте забронировать другой тур",
                    "Checkout");
        }
        // A failed SET_ROUTE reverts to route 0, unless route 0 is already selected, and stores
        // that route's key in fromPlace.
        if (response.contains(ApiUrls.SET_ROUTE)) {
            Tour tour = controller.tour;
            if (tour.routeIndex != 0) {
                tour.selectRoute(0);
                controller.tour.getRoutes();
                int size = controller.tour.getRoutes().size();
                Tour currentTour = controller.tour;
                if (size > currentTour.routeIndex) {
                    currentTour.fromPlace = ((Route) currentTour.getRoutes().get(controller.tour.routeIndex)).routeKey;
                }
            }
            controller.onResume();
            refreshRouteViews();
        }
        if (response.contains(ApiUrls.SUBSCRIBE)) {
            paymentInProgress = false;
            // The agreement checkbox is ticked again while suppressCheckboxListener is raised,
            // which marks the change as programmatic.
            suppressCheckboxListener = true;
            CompoundButton button = agreementCheckboxRef;
            if (button != null) {
                button.setChecked(true);
            }
            suppressCheckboxListener = false;
        }
    }

    @Override
    public final void onDestinationChosen(ResponseObject responseObject, String destination) {
        // Success callback. Several independent branches can run for one answer, and some of them
        // return early.
        boolean isUniversal = responseObject instanceof UniversalObject;
        if (isUniversal) {
            int position = ((UniversalObject) responseObject).position;
            // A positive position becomes the tour's guest count.
            if (position > 0) {
                controller.tour.setGuestCount(position);
                controller.onResume();
            }
        }
        if (destination.contains(ApiUrls.MARKETING_CONSENT) && isUniversal) {
            controller.agreedWithPolicy = ((UniversalObject) responseObject).selected;
        }
        // An ErrorObject for any of these endpoints is handled and returns inside this block, so
        // the later branches for these endpoints see only other answer types.
        if (destination.contains(ApiUrls.SUBSCRIBE) || destination.contains(ApiUrls.SET_ROUTE)
                || destination.contains(ApiUrls.ADD_PRODUCT) || destination.contains(ApiUrls.REMOVE_PRODUCT)
                || destination.contains(ApiUrls.REMOVE_COUPON) || destination.contains(ApiUrls.APPLY_COUPON)
                || destination.contains(ApiUrls.SUBMIT_ORDER) || destination.contains(ApiUrls.CHECKOUT_TOUR)
                || destination.contains(ApiUrls.ACTUALIZE_TOUR) || destination.contains(ApiUrls.PRE_PAYMENT_CHECK)) {
            if (responseObject instanceof ErrorObject) {
                paymentInProgress = false;
                // A non-recoverable error with an error code ends checkout as if the tour no
                // longer existed.
                if (responseObject != null && UrlBuilder.hasErrorCode(responseObject)
                        && !((ErrorObject) responseObject).recoverable) {
                    submitAbsentFinish();
                    return;
                }
                boolean promoCodeRequest = destination.contains(ApiUrls.APPLY_COUPON);
                String promoCodeErrorText = "Промокод действует только на первый заказ";
                String errorText = "Неверный промокод";
                String errorText2 = "Срок действия промокода истек";
                // Known coupon error codes each select a message, and an unknown non-empty code
                // keeps the generic invalid text. An empty code falls through to the later checks.
                if (promoCodeRequest) {
                    ErrorObject error = (ErrorObject) responseObject;
                    if (!TextUtils.isEmpty(error.getCode())) {
                        promoErrorText.setText("Промокод не действителен");
                        if (error.getCode().equalsIgnoreCase("coupon_expired_or_used")) {
                            promoErrorText.setText("Срок действия промокода истек");
                        }
                        if (error.getCode().equalsIgnoreCase("coupon_code_incorrect")) {
                            promoErrorText.setText("Неверный промокод");
                        }
                        if (error.getCode().equalsIgnoreCase("only_first_order")) {
                            promoErrorText.setText("Промокод действует только на первый заказ");
                        }
                        promoErrorText.setVisibility(View.VISIBLE);
                        addTouristLayout.setVisibility(View.GONE);
                        promoCodeInput.getBackground().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
                        promoStatusIcon.setVisibility(View.GONE);
                        promoStatusIcon.setImageResource(2131230952);
                        promoApplyButton.setVisibility(View.GONE);
                        promoInvalid = true;
                        return;
                    }
                }
                if (destination.contains(ApiUrls.SUBMIT_ORDER)) {
                    ErrorObject error = (ErrorObject) responseObject;
                    if (!TextUtils.isEmpty(error.getCode())
                            && (error.getCode().equalsIgnoreCase("coupon_expired_or_used")
                            || error.getCode().equalsIgnoreCase("coupon_code_incorrect")
                            || error.getCode().equalsIgnoreCase("only_first_order"))) {
                        // The three variables cascade so that each code keeps its own message.
                        // "only_first_order" keeps the first-order text. "coupon_code_incorrect"
                        // passes its text through errorText. "coupon_expired_or_used" passes the
                        // expired text through errorText2 and errorText.
                        if (!error.getCode().equalsIgnoreCase("coupon_expired_or_used")) {
                            errorText2 = "";
                        }
                        if (!error.getCode().equalsIgnoreCase("coupon_code_incorrect")) {
                            errorText = errorText2;
                        }
                        if (!error.getCode().equalsIgnoreCase("only_first_order")) {
                            promoCodeErrorText = errorText;
                        }
                        UIManager.showMessage(getActivity(), promoCodeErrorText);
                        promoErrorText.setText(promoCodeErrorText);
                        promoErrorText.setVisibility(View.VISIBLE);
                        promoCodeInput.getBackground().setColorFilter(-65536, PorterDuff.Mode.SRC_IN);
                        promoStatusIcon.setVisibility(View.GONE);
                        promoStatusIcon.setImageResource(2131230952);
                        promoApplyButton.setVisibility(View.GONE);
                        promoInvalid = true;
                        // Clears the applied coupon and the field, and asks the server to remove
                        // it, before the order can be retried.
                        controller.appliedCoupon = "";
                        promoCodeInput.setText("");
                        TouristFormBase form = controller;
                        RailwayCheckoutFragment fragment = form.host;
                        RequestHelper.startSignedPost(fragment.getActivity(), fragment, ApiUrls.REMOVE_COUPON,
                                "uuid=" + form.tour.operatorName, false);
                        paymentInProgress = false;
                        MediaHelper.postEmptyTask();
                        return;
                    }
                }
                // Other errors fall back to onPageLoaded with status 0.
                onPageLoaded(0, destination);
                return;
            }
            if (isUniversal) {
                if (getActivity() == null) {
                    return;
                }
                UniversalObject universalObject = (UniversalObject) responseObject;
                // isFlag opens the quote check screen with the answer's url as ORDER_UUID and
                // closes this one.
                if (universalObject.isFlag) {
                    Intent intent = new Intent(getActivity(), CheckQuoteActivity.class);
                    intent.putExtra("TOUR", controller.tour);
                    intent.putExtra("TOUR_CRITERIA", controller.criteria);
                    intent.putExtra("HOTEL", controller.hotel);
                    intent.putExtra("ORDER_UUID", universalObject.url);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        }
        if (destination.contains(ApiUrls.CHECKOUT_TOUR) && responseObject instanceof Tour) {
            // Merges selected fields of the checkout answer into controller.tour instead of
            // replacing the tour object.
            Tour updateObject = (Tour) responseObject;
            ArrayList legs = updateObject.legs;
            AnimationHelper.process(legs);
            if (getActivity() == null) {
                return;
            }
            // A non-empty price list updates firstPayment and the payment options.
            if (updateObject.getPriceList() != null && updateObject.getPriceList().size() > 0) {
                controller.tour.firstPayment = updateObject.firstPayment;
                prepayInfoList = updateObject.getPriceList();
                controller.onStart();
            }
            if (updateObject.isPromoAvailable()) {
                controller.tour.promoEnabled = true;
            }
            int sourceId = updateObject.sourceId;
            if (sourceId > 0) {
                controller.tour.sourceId = sourceId;
            }
            updateObject.getRoutes();
            // New routes replace the old ones and route 0 becomes current before the views are
            // redrawn.
            if (updateObject.getRoutes().size() > 0) {
                ArrayList routesList = updateObject.getRoutes();
                controller.tour.setRoutes(routesList);
                controller.tour.selectRoute(0);
                controller.tour.getRoutes();
                if (controller.tour.getRoutes().size() > 0) {
                    multiRouteDivider.setVisibility(View.VISIBLE);
                } else {
                    multiRouteDivider.setVisibility(View.GONE);
                }
                refreshRouteViews();
            }
            if (updateObject.isPromoAvailable()) {
                controller.tour.promoEnabled = updateObject.isPromoAvailable();
                bindHotelInfo();
            }
            long updatedTime = updateObject.updatedTime;
            if (updatedTime > 0L) {
                controller.tour.updatedTime = updatedTime;
            }
            // An urgent answer opens the quote check, an invisible tour ends as absent, and any
            // other tour restarts the price timer.
            if (updateObject.urgent) {
                Intent intent = new Intent(getActivity(), CheckQuoteActivity.class);
                intent.putExtra("TOUR", controller.tour);
                intent.putExtra("TOUR_CRITERIA", controller.criteria);
                intent.putExtra("HOTEL", controller.hotel);
                intent.putExtra("ORDER_UUID", updateObject.note);
                startActivity(intent);
                getActivity().finish();
            } else if (!updateObject.visible) {
                submitAbsentFinish();
            } else {
                schedulePriceTimer();
            }
            ArrayList passengerTypes = updateObject.passengerTypes;
            // A non-empty passenger type list rebuilds the tourist forms.
            if ((passengerTypes == null ? new ArrayList<>() : passengerTypes).size() > 0) {
                controller.tour.passengerTypes = updateObject.getPassengerTypes();
                controller.buildForms();
            }
            reportCheckoutView();
            HashMap eventParams = new HashMap<>();
            TouristFormBase form = controller;
            Tour currentTour = form.tour;
            if (currentTour != null) {
                AnalyticsParams.putHotelSearchParams(eventParams, currentTour, form.hotel, 0);
                // Keys are sent exactly as written, including trailing spaces.
                eventParams.put("af_price ", controller.tour.basePrice);
                if (controller.tour.getOperatorOrNew() != null) {
                    eventParams.put("touroperator_name ", controller.tour.getOperatorOrNew().getName());
                }
                if (!AbstractUntypedDecoder.isNullOrEmpty(controller.tour.operatorName)) {
                    eventParams.put("quote_uuid  ", controller.tour.operatorName);
                }
                // user_id is sourceId as text when sourceId is positive. Otherwise it is the
                // Z1_2.t value when Z1_2.J is true and that value is non-empty, and null in the
                // remaining cases.
                eventParams.put("user_id",
                        controller.tour.sourceId > 0
                                ? UiHelpers.appendSuffix(new StringBuilder(), controller.tour.sourceId, "")
                                : Z1_2.J(getActivity()) && !AbstractUntypedDecoder.isNullOrEmpty(Z1_2.t(getActivity()))
                                        ? "" + Z1_2.t(getActivity()) : null);
                AppsFlyerLib.getInstance().logEvent(getActivity(), "checkoutPageAppearRailwayProduct", eventParams);
            }
        }
        // After a transfer product removal succeeds, the transfers still set on the tour are added
        // back with ADD_PRODUCT. Nothing is sent when neither direction has one.
        if (destination.contains(ApiUrls.REMOVE_PRODUCT) && destination.contains("transfer")
                && ((UniversalObject) responseObject).selected) {
            TouristFormBase form = controller;
            Tour tour = form.tour;
            Transfer toTransfer = tour.returnTransfer;
            if (toTransfer != null || tour.outboundTransfer != null) {
                Transfer fromTransfer = tour.outboundTransfer;
                RailwayCheckoutFragment fragment = form.host;
                FragmentActivity activity = fragment.getActivity();
                String url = UrlBuilder.buildString(new StringBuilder(), ApiUrls.ADD_PRODUCT, "&type=transfer");
                String requestParams = StringUtils.concat("uuid=" + form.tour.operatorName, "&type=TransferProduct");
                // Outbound fields go under there[...]. A positive price is sent as a number;
                // otherwise priceText is URL-encoded. For example, id 7, type public and price
                // 1200 add "&there[id]=7&there[type]=public&there[price]=1200". Null text fields
                // are skipped and the others URL-encoded.
                if (fromTransfer != null) {
                    requestParams = StringUtils.builderOf(StringUtils.builderOf(requestParams, "&there[id]=")
                            .append(fromTransfer.id).toString(), "&there[type]=").append(fromTransfer.type).toString();
                    if (fromTransfer.price > 0) {
                        requestParams = StringUtils.builderOf(requestParams, "&there[price]=").append(fromTransfer.price)
                                .toString();
                    } else if (fromTransfer.priceText != null) {
                        requestParams = TextViewUtils.appendUrlEncoded(
                                StringUtils.builderOf(requestParams, "&there[price]="), fromTransfer.priceText);
                    }
                    if (fromTransfer.waitingTime != null) {
                        requestParams = TextViewUtils.appendUrlEncoded(
                                StringUtils.builderOf(requestParams, "&there[waitingTime]="), fromTransfer.waitingTime);
                    }
                    if (fromTransfer.routeTime != null) {
                        requestParams = TextViewUtils.appendUrlEncoded(
                                StringUtils.builderOf(requestParams, "&there[routeTime]="), fromTransfer.routeTime);
                    }
                    if (fromTransfer.provider != null) {
                        requestParams = TextViewUtils.appendUrlEncoded(
                                StringUtils.builderOf(requestParams, "&there[provider]="), fromTransfer.provider);
                    }
                    if (fromTransfer.availableFrom != null) {
                        requestParams = TextViewUtils.appendUrlEncoded(
                                StringUtils.builderOf(requestParams, "&there[availability][from]="),
                                fromTransfer.availableFrom);
                    }
                    if (fromTransfer.availableTo != null) {
                        requestParams = TextViewUtils.appendUrlEncoded(
                                StringUtils.builderOf(requestParams, "&there[availability][to]="),
                                fromTransfer.availableTo);
                    }
                    if (fromTransfer.conditions != null) {
                        requestParams = TextViewUtils.appendUrlEncoded(
                                StringUtils.builderOf(requestParams, "&there[conditions]="), fromTransfer.conditions);
                    }
                    if (fromTransfer.description != null) {
                        requestParams = TextViewUtils.appendUrlEncoded(
                                StringUtils.builderOf(requestParams, "&there[description]="), fromTransfer.description);
                    }
                    if (fromTransfer.resort != null) {
                        requestParams = StringUtils.builderOf(requestParams, "&there[resort]=")
                                .append(fromTransfer.resort.resortId).toString();
                    }
                    if (fromTransfer.airport != null) {
                        requestParams = StringUtils.builderOf(requestParams, "&there[airport]=")
                                .append(fromTransfer.airport.id).toString();
                    }
                }
                // Return fields follow the same rules under back[...].
                if (toTransfer != null) {
                    requestParams = StringUtils.builderOf(StringUtils.builderOf(requestParams, "&back[id]=")
                            .append(toTransfer.id).toString(), "&back[type]=").append(toTransfer.type).toString();
                    if (toTransfer.price > 0) {
                        requestParams = StringUtils.builderOf(requestParams, "&back[price]=").append(toTransfer.price)
                                .toString();
                    } else if (toTransfer.priceText != null) {
                        requestParams = TextViewUtils.appendUrlEncoded(
                                StringUtils.builderOf(requestParams, "&back[price]="), toTransfer.priceText);
                    }
                    if (toTransfer.waitingTime != null) {
                        requestParams = TextViewUtils.appendUrlEncoded(
                                StringUtils.builderOf(requestParams, "&back[waitingTime]="), toTransfer.waitingTime);
                    }
                    if (toTransfer.routeTime != null) {
                        requestParams = TextViewUtils.appendUrlEncoded(
                                StringUtils.builderOf(requestParams, "&back[routeTime]="), toTransfer.routeTime);
                    }
                    if (toTransfer.provider != null) {
                        requestParams = TextViewUtils.appendUrlEncoded(
                                StringUtils.builderOf(requestParams, "&back[provider]="), toTransfer.provider);
                    }
                    if (toTransfer.availableFrom != null) {
                        requestParams = TextViewUtils.appendUrlEncoded(
                                StringUtils.builderOf(requestParams, "&back[availability][from]="),
                                toTransfer.availableFrom);
                    }
                    if (toTransfer.availableTo != null) {
                        requestParams = TextViewUtils.appendUrlEncoded(
                                StringUtils.builderOf(requestParams, "&back[availability][to]="),
                                toTransfer.availableTo);
                    }
                    if (toTransfer.conditions != null) {
                        requestParams = TextViewUtils.appendUrlEncoded(
                                StringUtils.builderOf(requestParams, "&back[conditions]="), toTransfer.conditions);
                    }
                    if (toTransfer.description != null) {
                        requestParams = TextViewUtils.appendUrlEncoded(
                                StringUtils.builderOf(requestParams, "&back[description]="), toTransfer.description);
                    }
                    if (toTransfer.resort != null) {
                        requestParams = StringUtils.builderOf(requestParams, "&back[resort]=")
                                .append(toTransfer.resort.resortId).toString();
                    }
                    if (toTransfer.airport != null) {
                        requestParams = StringUtils.builderOf(requestParams, "&back[airport]=")
                                .append(toTransfer.airport.id).toString();
                    }
                }
                // The transfer type is appended to the URL, and the body carries both directions.
                RequestHelper.startSignedPost(activity, fragment, url, requestParams, true);
            }
        }
        if (destination.contains(ApiUrls.ACTUALIZE_TOUR)) {
            // The price timer is rescheduled before the answer is inspected, including for answers
            // that are not a Tour.
            schedulePriceTimer();
            if (responseObject instanceof Tour) {
                Tour updateObject = (Tour) responseObject;
                if (updateObject.getPriceList() != null && updateObject.getPriceList().size() > 0) {
                    prepayInfoList = updateObject.getPriceList();
                    controller.onStart();
                }
                if (updateObject.urgent) {
                    Intent intent = new Intent(getActivity(), CheckQuoteActivity.class);
                    intent.putExtra("TOUR", controller.tour);
                    intent.putExtra("TOUR_CRITERIA", controller.criteria);
                    intent.putExtra("HOTEL", controller.hotel);
                    intent.putExtra("ORDER_UUID", updateObject.note);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    // Keeps the route shown before this update so it can be compared once the
                    // routes are replaced.
                    int size = controller.tour.getRoutes().size();
                    Tour currentTour = controller.tour;
                    Route oldRoute;
                    if (size > currentTour.routeIndex) {
                        oldRoute = (Route) currentTour.getRoutes().get(controller.tour.routeIndex);
                    } else {
                        oldRoute = null;
                    }
                    Tour priceTour = controller.tour;
                    // Price, fee, validity flags and routes are copied into the current tour.
                    priceTour.basePrice = updateObject.basePrice;
                    priceTour.disableWithFee(updateObject.serviceFee);
                    Tour stateTour = controller.tour;
                    stateTour.valid = updateObject.valid;
                    stateTour.checked = updateObject.checked;
                    stateTour.setRoutes(updateObject.getRoutes());
                    Tour routeTour = controller.tour;
                    // When the remembered route key no longer matches the route at routeIndex, the
                    // route is looked up again with UIManager.findRouteIndex.
                    if (!TextUtils.isEmpty(routeTour.fromPlace)
                            && (routeTour.getRoutes().size() <= routeTour.routeIndex
                            || !((Route) routeTour.getRoutes().get(routeTour.routeIndex)).routeKey
                                    .equalsIgnoreCase(routeTour.fromPlace))) {
                        int newIndex = UIManager.findRouteIndex(routeTour);
                        if (getActivity() != null && isAdded()) {
                            if (newIndex >= 0) {
                                routeTour.selectRoute(newIndex);
                                Route newRoute = (Route) controller.tour.getRoutes().get(controller.tour.routeIndex);
                                // A route counts as changed when the leg counts differ or a dated leg got another date or time.
                                boolean routeChanged;
                                // Only an old route with legs in both directions is compared. For
                                // example, an outbound leg keeping its startDate but moving its
                                // startTime from 10:15 to 11:40 counts as changed.
                                if (oldRoute != null && oldRoute.getOutboundLegs().size() > 0
                                        && oldRoute.getInboundLegs().size() > 0) {
                                    if (newRoute.getOutboundLegs().size() == oldRoute.getOutboundLegs().size()
                                            && newRoute.getInboundLegs().size() == oldRoute.getInboundLegs().size()) {
                                        routeChanged = false;
                                        for (int i = 0; i < oldRoute.getOutboundLegs().size(); i++) {
                                            Leg oldLeg = (Leg) oldRoute.getOutboundLegs().get(i);
                                            Leg newLeg = (Leg) newRoute.getOutboundLegs().get(i);
                                            if (!oldLeg.isDateMissing() && !newLeg.isDateMissing()
                                                    && (!oldLeg.startDate.equalsIgnoreCase(newLeg.startDate)
                                                    || !oldLeg.getStartTime().equalsIgnoreCase(newLeg.getStartTime()))) {
                                                routeChanged = true;
                                                break;
                                            }
                                        }
                                        for (int i = 0; i < oldRoute.getInboundLegs().size(); i++) {
                                            Leg oldLeg = (Leg) oldRoute.getInboundLegs().get(i);
                                            Leg newLeg = (Leg) newRoute.getInboundLegs().get(i);
                                            if (!oldLeg.isDateMissing() && !newLeg.isDateMissing()
                                                    && (!oldLeg.startDate.equalsIgnoreCase(newLeg.startDate)
                                                    || !oldLeg.getStartTime().equalsIgnoreCase(newLeg.getStartTime()))) {
                                                routeChanged = true;
                                                break;
                                            }
                                        }
                                    } else {
                                        routeChanged = true;
                                    }
                                } else {
                                    routeChanged = false;
                                }
                                if (routeChanged) {
                                    showRouteChangedDialog(false);
                                }
                            } else {
                                // When the route is gone, the tour falls back to route 0, stores
                                // its key, sends SET_ROUTE, redraws and shows the dialog with
                                // tourMissing true.
                                routeTour.selectRoute(0);
                                routeTour.fromPlace = ((Route) routeTour.getRoutes().get(0)).routeKey;
                                appendRouteParams(0);
                                refreshRouteViews();
                                showRouteChangedDialog(true);
                            }
                        }
                    }
                    // The rank from the answer replaces the tour's rank before the controller
                    // refreshes.
                    controller.tour.rank = updateObject.getNonNegativeRank();
                    controller.onResume();
                }
            }
        }
        if (isUniversal) {
            int type = ((UniversalObject) responseObject).type;
            // A positive type becomes the tour's totalPrice.
            if (type > 0) {
                TouristFormBase form = controller;
                form.tour.totalPrice = type;
                form.onResume();
            }
        }
        // ErrorObject answers for this endpoint already returned in the endpoint block, so the
        // cast sees a UniversalObject. The order is submitted only when the card form is valid and
        // the answer is selected; otherwise paymentInProgress is cleared.
        if (destination.contains(ApiUrls.PRE_PAYMENT_CHECK)) {
            MediaHelper.postEmptyTask();
            if (isFormValid()) {
                if (((UniversalObject) responseObject).selected) {
                    MediaHelper.dismissFragment(getActivity());
                    submitOrder();
                } else {
                    paymentInProgress = false;
                }
            } else {
                paymentInProgress = false;
            }
        }
        if (destination.contains(ApiUrls.SUBMIT_ORDER) || destination.contains(ApiUrls.REGISTER_ORDER)) {
            UniversalObject universalObject = (UniversalObject) responseObject;
            // The tokens are handed to Z1_2 and the session values updated only when both tokens
            // are present.
            if (!TextUtils.isEmpty(universalObject.accessToken) && !TextUtils.isEmpty(universalObject.refreshToken)) {
                Z1_2.W(getActivity(), universalObject.accessToken);
                Z1_2.V(getActivity(), universalObject.refreshToken);
                SessionPrefs.setFlag(getActivity(), false);
                AbstractUntypedDecoder.putBooleanPref(getActivity(), "IS_NEED_SHOW_EMAIL_POPUP", true);
                AbstractUntypedDecoder.putStringPref(getActivity(), "USER_EMAIL", Z1_2.H(getActivity()));
            }
            if (isFormValid()) {
                // With a remark, which the CREATE_ORDER answer sets, a BackClicked controller
                // opens the rules page and any other controller the terms page. Without a remark
                // the rules page opens.
                if (universalObject.selected) {
                    String tourRemark = controller.tour.remark;
                    if (tourRemark != null && tourRemark.length() != 0) {
                        TouristFormBase form = controller;
                        if (form instanceof BackClicked) {
                            form.openRulesPage();
                        } else {
                            form.openTermsPage();
                        }
                    } else {
                        controller.openRulesPage();
                    }
                } else {
                    UIManager.showServerError(getActivity(), "Checkout");
                }
            } else {
                // An invalid card form goes back to the controller's onFormReady instead of
                // continuing.
                controller.onFormReady();
            }
        }
        if (destination.contains(ApiUrls.COUNTRY_INFO)) {
            if (responseObject instanceof ErrorObject) {
                onPageLoaded(0, destination);
                return;
            }
            // A non-error answer's count becomes the month count behind the passport hints and
            // date watchers.
            passportValidityMonths = ((UniversalObject) responseObject).count;
            updatePassportValidityHints();
        }
        if (destination.contains(ApiUrls.CREATE_ORDER)) {
            System.currentTimeMillis();
            UniversalObject universalObject = (UniversalObject) responseObject;
            // The order number becomes remark as text, description becomes the orderToken that
            // submitOrder sends, and title becomes the note.
            controller.tour.remark = UiHelpers.appendSuffix(new StringBuilder(), universalObject.count, "");
            Tour tour = controller.tour;
            tour.orderToken = universalObject.description;
            tour.note = universalObject.title;
            priceSummaryLayout.setVisibility(View.GONE);
            disableFormFields();
            flightInfoLayout.setVisibility(View.VISIBLE);
            extraInfoLayout.setVisibility(View.VISIBLE);
            // Payment option rows are shown; firstPaymentViews must be at least as long as
            // firstPaymentCheckboxes.
            for (int i = 0; i < firstPaymentCheckboxes.size(); i++) {
                ((View) firstPaymentViews.get(i)).setVisibility(View.VISIBLE);
            }
            // A positive priority is compared with guestCount, first divided by the amount of the
            // last checked option if one is checked. A difference of 50 or more stops submission:
            // the dialog shows the difference, basePrice moves by it and guestCount takes the new
            // value. For example, guestCount 10000 with priority 10080 and no option gives 80;
            // amount 2 with priority 20100 gives 10050, a difference of exactly 50, which also
            // stops.
            if (universalObject.priority > 0) {
                FirstPayementDefinition selectedOption = null;
                for (int i = 0; i < firstPaymentCheckboxes.size(); i++) {
                    if (((CheckBox) firstPaymentCheckboxes.get(i)).isChecked()) {
                        selectedOption = (FirstPayementDefinition) prepayInfoList.get(i);
                    }
                }
                if (selectedOption == null && Math.abs(universalObject.priority - controller.tour.guestCount) >= 50) {
                    paymentInProgress = false;
                    showPriceChangeDialog(universalObject.priority - controller.tour.guestCount);
                    Tour priceTour = controller.tour;
                    int basePrice = priceTour.basePrice;
                    int newPrice = universalObject.priority;
                    priceTour.basePrice = basePrice + newPrice - priceTour.guestCount;
                    priceTour.setGuestCount(newPrice);
                    controller.onResume();
                    controller.saveContactInfo();
                    return;
                }
                if (selectedOption != null
                        && Math.abs(universalObject.priority / selectedOption.amount - controller.tour.guestCount) >= 50.0) {
                    paymentInProgress = false;
                    showPriceChangeDialog((int) (universalObject.priority / selectedOption.amount)
                            - controller.tour.guestCount);
                    Tour priceTour = controller.tour;
                    int basePrice = priceTour.basePrice;
                    int newPrice = (int) (universalObject.priority / selectedOption.amount);
                    priceTour.basePrice = basePrice + newPrice - priceTour.guestCount;
                    priceTour.setGuestCount(newPrice);
                    controller.onResume();
                    controller.saveContactInfo();
                    return;
                }
            }
            // Reached when no price jump stopped the order.
            submitOrder();
            controller.saveContactInfo();
        }
        if (destination.contains(ApiUrls.APPLY_COUPON)) {
            UniversalObject couponResult = (UniversalObject) responseObject;
            // A successful answer stores the discount and records the typed code as applied.
            if (couponResult.selected) {
                promoDiscount = couponResult.count;
                controller.onResume();
                promoStatusIcon.setImageResource(2131231547);
                promoApplyButton.setVisibility(View.GONE);
                promoStatusIcon.setVisibility(View.VISIBLE);
                controller.appliedCoupon = promoCodeInput.getText().toString();
                promoErrorText.setVisibility(View.GONE);
            }
        }
        // Only a code longer than three characters resets the discount. A code still in the field
        // is then requested again.
        if (destination.contains(ApiUrls.REMOVE_COUPON) && controller.appliedCoupon.length() > 0
                && controller.appliedCoupon.length() > 3 && ((UniversalObject) responseObject).selected) {
            promoDiscount = 0;
            controller.appliedCoupon = "";
            if (TextViewUtils.getTextLength(promoCodeInput) > 0) {
                controller.requestCoupon(promoCodeInput.getText().toString(), true);
            }
            controller.onResume();
        }
        if (destination.contains(ApiUrls.PAYMENT)) {
            // An ErrorObject goes to onPageLoaded with status 0, which shows the payment-failed
            // dialog.
            if (responseObject instanceof ErrorObject) {
                onPageLoaded(0, destination);
                return;
            }
            paymentInProgress = false;
            TouristFormBase form = controller;
            UniversalObject universalObject = (UniversalObject) responseObject;
            form.paymentUuid = universalObject.title;
            if (universalObject.selected) {
                try {
                    // description holds JSON. redirectUrl (empty when missing or null) is combined
                    // with redirectRequestParams by UIManager.buildRedirectUrl, and TermUrl is
                    // passed separately. Without redirectRequestParams nothing is launched, and
                    // malformed JSON is only logged.
                    JSONObject redirectData = new JSONObject(universalObject.description);
                    boolean hasRedirectUrl = redirectData.has("redirectUrl");
                    String emptyUrl = "";
                    String urlReturn = hasRedirectUrl && !redirectData.isNull("redirectUrl")
                            ? redirectData.getString("redirectUrl") : "";
                    if (redirectData.has("redirectRequestParams") && !redirectData.isNull("redirectRequestParams")) {
                        JSONObject paramsObject = redirectData.getJSONObject("redirectRequestParams");
                        String termUrl = paramsObject.has("TermUrl") && !paramsObject.isNull("TermUrl")
                                ? paramsObject.getString("TermUrl") : emptyUrl;
                        String redirectUrlWithParams = UIManager.buildRedirectUrl(urlReturn, paramsObject);
                        Intent intent = new Intent(form.host.getActivity(), Secure3DSActivity.class);
                        intent.putExtra("REDIRECT_URL", redirectUrlWithParams);
                        intent.putExtra("TERM_URL", termUrl);
                        form.resultLauncher.launch(intent);
                        form.trackEvent("paymentPageAppear");
                    }
                } catch (JSONException err) {
                    err.printStackTrace();
                }
            } else {
                // An answer that is not selected goes straight to the payment status display.
                form.showPaymentStatus();
            }
        }
        if (destination.contains(ApiUrls.SUBSCRIBE)) {
            // Points the reference at the real checkbox so the SUBSCRIBE failure path can tick it
            // again.
            agreementCheckboxRef = agreementCheckbox;
        }
    }

    @Override
    public final void onFiltersUpdated(String targetUrl, ArrayList items) {
        boolean citizenshipsRequest = targetUrl.contains(ApiUrls.CITIZENSHIPS);
        int i = 0;
        if (citizenshipsRequest) {
            ArrayList titles = new ArrayList<>();
            for (int index = 0; index < items.size(); index++) {
                titles.add(((UniversalObject) items.get(index)).title);
            }
            // An empty answer keeps the resource-based list built in onCreateView.
            if (titles.size() > 0) {
                controller.pendingViews = titles;
            }
        }
        if (targetUrl.contains(ApiUrls.SAVED_TOURISTS)) {
            // Builds a new list from the answer, then wires the saved-tourist views for each form.
            touristList = new ArrayList<>();
            for (; i < items.size(); i++) {
                touristList.add((Tourist) items.get(i));
            }
            setupTouristClickListeners();
        }
    }
}
