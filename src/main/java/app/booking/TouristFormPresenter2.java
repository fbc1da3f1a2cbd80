/*
 * Drives the tourist-data and payment part of a checkout screen for a CheckoutFragment2. It reads
 * the hotel, tour, criteria and order from the hosting activity's intent and inflates one form per
 * traveller. It validates those forms and turns their contents into form-encoded bodies, which it
 * posts through RequestHelper.startSignedPost with the fragment as receiver. buildTouristForms has
 * to run before any validator or builder, since all of them read the shared touristViews list,
 * which holds adults first and children from index tour.adultCount on. Validators report through
 * the shared errorMessage field. Watchers, focus callbacks and date dialogs call back into the
 * presenter.
 */
package app.booking;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentTransaction;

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

import org.json.JSONException;
import org.json.JSONObject;

import app.advert.ApiUrls;
import app.base.BooleanCallback;
import app.base.DateCallback;
import app.booking.tourist.CalendarDateClickListener;
import app.booking.tourist.CheckedActionListener;
import app.booking.tourist.FieldToggleListener;
import app.booking.tourist.ValidationWatcher;
import app.bridge.BaseActivity;
import app.checkout2.CheckoutFragment2;
import app.common.builders.UiHelpers;
import app.common.input.LayoutUtils;
import app.dialogs.DateSelectDialog;
import app.dialogs.ListenerClickSpan;
import app.dialogs.PaymentStatusFragment;
import app.dialogs.ResultDialogFragment;
import app.dialogs.UnderlinedClickSpan;
import app.dialogs.WaitingDialogFragment;
import app.dialogs2.DateInputWatcher;
import androidx.appcompat.app.AppCompatActivity;
import app.mapping.CharAppender;
import app.parsing.RequestHelper;
import app.prefs.KeyValueStorage;
import app.text.StringUtils;
import app.url.UrlBuilder;
import app.util7.WireFormatUtil;

import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.ExtraBaggage;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.HotelAttribute;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.dataclasses.Transfer;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.dataclasses.Visa;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.checkout.activities.Secure3DSActivity;
import ru.zalrorio.app.utils.CustomTypefaceSpan;
import ru.zalrorio.app.widgets.EditTextWithError;

import views.ViewTextUtils;

/**
 * Implements BooleanCallback through onToggled, which setFocusListeners registers on every form
 * field. It implements DateCallback through onDateSelected, which showDatePicker hands to
 * DateSelectDialog. Both callbacks find the affected form in touristViews.
 */
public abstract class TouristFormPresenter2 implements BooleanCallback, DateCallback {
    /**
     * Holds the message of the last failed check, and each validator overwrites it before
     * returning false. validateForm clears it first and then passes it with the failing index to
     * LayoutUtils.appendSum. Read it right after the call that failed, because any later validator
     * call replaces it.
     */
    public String errorMessage;
    /**
     * The four lists start null and are filled by loadDictionaries. The document-type labels they
     * hold are the same literals that the validators compare with the form's document-type text,
     * so renaming one means renaming the other.
     */
    public ArrayList countryNames;
    public ArrayList adultDocumentTypes;
    public ArrayList childDocumentTypes;
    public ArrayList childOwnDocumentTypes;
    // Birth certificate parts: roman series, cyrillic letters, six digit number
    public final Pattern romanNumeralPattern;
    /**
     * Compiled once and shared by all forms. buildTouristForms sets the roman pattern on field
     * 2131362211, this one on 2131362212 and the six-digit one on 2131362210. These are the three
     * parts that isBirthCertificateValid checks and that buildPaymentParams joins into one serial
     * number.
     */
    public final Pattern cyrillicCodePattern;
    public final Pattern sixDigitPattern;
    /**
     * Empty until a code counts as applied. onPromoClick sends the typed code through applyCoupon
     * only while this is empty, and when the typed code equals it, onPromoClick just switches back
     * to the card row.
     */
    public String appliedPromoCode;
    /**
     * Set by handlePaymentResult from the result's title and passed to PaymentStatusFragment when
     * the status dialog opens.
     */
    public String paymentId;
    /**
     * Becomes true just before the first tourists request in updateTouristsScreen and is checked
     * there, so later refreshes with all forms valid do not post that request again.
     */
    public boolean dataRequested;
    /**
     * updateErrorHighlights sets it true when it gives a form the confirm background, and
     * validateTourists sets it false when it marks an error. While it is true,
     * updateErrorHighlights first hides each indicator before deciding again.
     */
    public boolean hasErrors;
    public boolean touristsChanged;
    /**
     * Sent as the literal true or false in the agreedWithPolicy parameter built by
     * buildPaymentParams.
     */
    public boolean agreedWithPolicy;
    /**
     * Set by showCheckPaymentDialog as soon as the payment status dialog is requested.
     */
    public boolean paymentPending;
    /**
     * One RefreshWatcher in mode 0 is added to fifteen fields of every form, so an edit in any of
     * them runs the same refresh.
     */
    public final RefreshWatcher validationWatcher;
    public final CheckoutFragment2 fragment;
    /**
     * Registered in the constructor with a MultiTypeWrapper, which receives the result of the
     * Secure3DSActivity launched by handlePaymentResult. AndroidX refuses
     * registerForActivityResult once a fragment is past the CREATED state, so the presenter must
     * be built early in the fragment's life.
     */
    public ActivityResultLauncher activityResultLauncher;
    public final Hotel hotel;
    public Tour tour;
    /**
     * Falls back to "0" when the HSID extra is missing and is reported as hsid in every analytics
     * event.
     */
    public String hotelSessionId;
    /**
     * The SID extra, or "0" when it is absent; every analytics event carries it as sid.
     */
    public final String sessionId;
    /**
     * Read from the intent without a null check. buildTouristForms and updateTouristsScreen
     * dereference it directly, so the TOUR_CRITERIA extra is needed on those paths.
     * sendAnalyticsEventWithParams guards it only around the departure city.
     */
    public final TourCriteria tourCriteria;
    /**
     * Present when an existing order is being paid and null for a new booking. Several validators
     * relax the empty-field rules only for a non-null order that is not manual, and validateForm
     * skips all checks in that case.
     */
    public Order order;
    /**
     * One inflated form per traveller, filled by buildTouristForms. Indices below tour.adultCount
     * are adults and the rest are children and infants, an order every loop in this class relies
     * on. The same index addresses rows in fragment.flightList and entries in
     * fragment.pendingList.
     */
    public final ArrayList<View> touristViews;

    /**
     * Needs getActivity(), its intent and the extras bundle to be present, since all are
     * dereferenced directly. Besides copying extras, it fills a missing departure date and raises
     * tour.guestCount to the amount still to pay.
     */
    public TouristFormPresenter2(CheckoutFragment2 fragment) {
        // Accepts one to four roman-numeral letters in either case, plus the Cyrillic Х, С and М
        // in both cases. "IV" and "ХIV" with a Cyrillic Х both match, while "XIIII" fails on
        // length. buildPaymentParams later maps the Cyrillic capitals to Latin.
        this.romanNumeralPattern = Pattern.compile("^[XxVvIiLlCcDdMm\u0425\u0445\u0421\u0441\u041c\u043c]{1,4}$");
        // Exactly two letters of the basic Cyrillic range in either case. Ё and ё lie outside А-я,
        // so "АЁ" fails while "ЖЗ" passes.
        this.cyrillicCodePattern = Pattern.compile("^[А-Яа-я]{2}$");
        // Exactly six ASCII digits, so "012345" passes and "12 3456" fails.
        this.sixDigitPattern = Pattern.compile("^[0-9]{6}$");
        this.appliedPromoCode = "";
        this.paymentId = "";
        this.dataRequested = false;
        this.hasErrors = false;
        this.touristsChanged = false;
        this.agreedWithPolicy = false;
        this.paymentPending = false;
        // Mode 0 is the watcher shared by all form fields; buildTouristForms adds separate mode 1
        // watchers to the two birth-date fields of each form.
        this.validationWatcher = new RefreshWatcher(this, 0);
        this.fragment = fragment;
        fragment.showSbpOptions();
        if (this.activityResultLauncher == null) {
            this.activityResultLauncher = fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiTypeWrapper(0, this));
        }
        // Neither getExtras() nor the HOTEL parcelable is null-checked, and the position lookup
        // below and the analytics code both dereference the hotel.
        this.hotel = (Hotel) fragment.getActivity().getIntent().getExtras().getParcelable("HOTEL");
        this.tour = (Tour) fragment.getActivity().getIntent().getExtras().getParcelable("TOUR");
        this.hotelSessionId = fragment.getActivity().getIntent().getExtras().getString("HSID");
        String sid = fragment.getActivity().getIntent().getExtras().getString("SID");
        if (sid == null) {
            sid = "0";
        }
        this.sessionId = sid;
        if (this.hotelSessionId == null) {
            this.hotelSessionId = "0";
        }
        // A Handler built without an argument binds to the looper of the calling thread, so the
        // constructor must run on a looper thread such as the main thread; the same holds for
        // every postDelayed in this class. Only instances of CheckoutPaymentPresenter schedule
        // mode 2 here, two seconds later.
        if (this instanceof CheckoutPaymentPresenter) {
            new Handler().postDelayed(new DelayedActionRunnable(this, 2), 2000L);
        }
        this.tourCriteria = (TourCriteria) fragment.getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
        // Without a TOUR extra, the tour is taken from the hotel's tour list at POSITION, which
        // getInt reads as 0 when that extra is absent.
        if (this.tour == null) {
            this.tour = (Tour) this.hotel.getTours().get(fragment.getActivity().getIntent().getExtras().getInt("POSITION"));
        }
        Tour tour = this.tour;
        // A tour without a departure date borrows the criteria's start date. onDateSelected,
        // isBirthCertificateValid and the date pickers read getDepartureDate without a null check.
        if (tour != null && tour.getDepartureDate() == null && this.tourCriteria.getDateFrom() != null) {
            this.tour.date = this.tourCriteria.getDateFrom();
        }
        Tour tour2 = this.tour;
        if (tour2 != null) {
            // Holds a money amount: full price, plus (adults + children) × getNonNegativeRank()
            // for a refundable tour, minus what the order already paid. Example: full price 90000,
            // refundable, 2 adults and 1 child, rank 2 gives 90006. A paidAmount of 30000 then
            // leaves 60006.
            int guestCount = tour2.getFullPrice();
            if (this.tour.refundable) {
                int flights = this.tour.getNonNegativeRank();
                guestCount += (this.tour.adultCount + this.tour.childCount) * flights;
            }
            // Read under the exact key "ORDER " including its trailing space, so the sender must
            // use that identical key.
            Order order = (Order) fragment.getActivity().getIntent().getExtras().getParcelable("ORDER ");
            this.order = order;
            if (order != null) {
                guestCount -= order.paidAmount;
            }
            // guestCount is only raised here. An existing value at or above the computed amount is
            // kept as it is.
            if (this.tour.guestCount < guestCount) {
                this.tour.setGuestCount(guestCount);
            }
            this.tour.getCode();
        }
        // Empty until buildTouristForms inflates the forms; areAllTouristsValid returns false
        // while it holds fewer than max(1, adultCount) views.
        this.touristViews = new ArrayList();
    }

    // True when the passport number of the given tourist equals one of the first adults' numbers
    public static boolean isDuplicatePassport(ArrayList touristViews, int touristIndex, int adultCount) {
        // Reads field 2131362229 of the form at touristIndex and compares it through
        // LayoutUtils.editTextEqualsIgnoreCase with the same field of each adult, stopping at the
        // first match. An adult index would be compared with its own field. validateForm and
        // areAllTouristsValid call this only for child indices and fail the child when it returns
        // false.
        String current = ((EditTextWithError) ((View) touristViews.get(touristIndex)).findViewById(2131362229)).getText().toString();
        for (int i = 0; i < adultCount; i++) {
            if (LayoutUtils.editTextEqualsIgnoreCase((EditTextWithError) ((View) touristViews.get(i)).findViewById(2131362229), current)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps the whole text in one ListenerClickSpan that forwards to listener; flag 17 is
     * Spanned.SPAN_INCLUSIVE_EXCLUSIVE. Callers then lay underline, typeface and color spans over
     * part or all of the same range.
     */
    public static SpannableString makeLinkText(String text, View.OnClickListener listener) {
        SpannableString spanBuilder = new SpannableString(text);
        ListenerClickSpan clickSpan = new ListenerClickSpan(3);
        clickSpan.listener = listener;
        spanBuilder.setSpan(clickSpan, 0, text.length(), 17);
        return spanBuilder;
    }

    /**
     * Unchecks every checked checkbox 2131362039 in the rows of fragment.flightList, and does
     * nothing when the list is null or no box was checked. When at least one box changed, it flags
     * touristsChanged and schedules mode 4 a second later. It then asks for the visa product again
     * and shows and logs the toast "You changed the tourist data, the visas were removed".
     */
    public final void removeCheckedTourists() {
        CheckoutFragment2 checkoutFragment = this.fragment;
        ArrayList flightList = checkoutFragment.flightList;
        boolean changed = false;
        if (flightList != null) {
            for (int i = 0; i < checkoutFragment.flightList.size(); i++) {
                CheckBox checkBox = (CheckBox) ((View) checkoutFragment.flightList.get(i)).findViewById(2131362039);
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    changed = true;
                }
            }
        }
        if (changed) {
            this.touristsChanged = true;
            new Handler().postDelayed(new DelayedActionRunnable(this, 4), 1000L);
            openVisaProduct();
            Toast.makeText(checkoutFragment.getActivity(), "Вы изменили данные туристов, визы были удалены", Toast.LENGTH_LONG).show();
            WireFormatUtil.reportAlert(checkoutFragment.getActivity(), "Checkout", "tost", "Вы изменили данные туристов, визы были удалены");
        }
    }

    /**
     * Stores the email and phone fields under EMAIL and PHONE. setupAgreementTexts reads EMAIL
     * back into its confirmation text, which is why setupScreen calls this first.
     */
    public final void saveContactInfo() {
        CheckoutFragment2 checkoutFragment = this.fragment;
        KeyValueStorage.putString(checkoutFragment.getActivity(), "EMAIL", checkoutFragment.emailField.getText().toString());
        KeyValueStorage.putString(checkoutFragment.getActivity(), "PHONE", checkoutFragment.phoneField.getText().toString());
    }

    /**
     * The empty key makes sendAnalyticsEventWithParams leave out the extra parameter, since it
     * adds key only when its length is above zero.
     */
    public final void sendAnalyticsEvent(String eventName) {
        sendAnalyticsEventWithParams(eventName, "", "");
    }

    /**
     * Builds one flat parameter map from the session, hotel, tour and criteria. It adds entries
     * for flightProgramChange, checkoutPageAppear and checkoutPageClick, then hands the map to
     * WireFormatUtil.logEvent. hotel, hotel.country and tour must be non-null, and a null key
     * throws at key.length().
     */
    public final void sendAnalyticsEventWithParams(String eventName, String key, String value) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sid", this.sessionId);
        if (key.length() > 0) {
            hashMap.put(key, value);
        }
        CheckoutFragment2 checkoutFragment = this.fragment;
        // isactive is 1 while the fragment's isFirstLoad is true and 0 otherwise.
        hashMap.put("isactive", checkoutFragment.isFirstLoad ? 1 : 0);
        hashMap.put("hsid", this.hotelSessionId);
        hashMap.put("hid", this.hotel.hotelId);
        // hasflights is 1 when getNonNegativeRank() is above zero, the same rank that the
        // constructor multiplies by the traveller count for refundable tours.
        hashMap.put("hasflights", this.tour.getNonNegativeRank() > 0 ? 1 : 0);
        TourCriteria tourCriteria = this.tourCriteria;
        if (tourCriteria != null) {
            City city = tourCriteria.city;
            if (city != null) {
                hashMap.put("cityFrom", city.id);
            }
        }
        hashMap.put("countryTo", this.hotel.country.countryId);
        hashMap.put("nights", this.tour.duration);
        // The date prefers the tour's departure date and falls back to the criteria's start. When
        // the tour has no date, tourCriteria must be non-null here even though the city lookup
        // above guards it. If neither date exists, the key is absent.
        if (this.tour.getDepartureDate() != null) {
            hashMap.put("date", new SimpleDateFormat("yyyy-MM-dd").format(this.tour.getDepartureDate()));
        } else if (this.tourCriteria.getDateFrom() != null) {
            hashMap.put("date", new SimpleDateFormat("yyyy-MM-dd").format(this.tourCriteria.getDateFrom()));
        }
        hashMap.put("operator", this.tour.getOperatorOrNew().getName());
        hashMap.put("room", this.tour.getNumber());
        hashMap.put("adults", this.tour.adultCount);
        hashMap.put("kids", this.tour.childCount);
        hashMap.put("infants", this.tour.infantCount);
        if (eventName.equalsIgnoreCase("flightProgramChange")) {
            hashMap.put("taxoil", this.tour.getTotalMargin());
            hashMap.put("flightSpec", 1);
        }
        // identity keeps at most the first 99 characters of the tour code: a 150-character code is
        // cut to 99, and a 40-character code is sent whole.
        hashMap.put("identity", this.tour.getCode().substring(0, Math.min(99, this.tour.getCode().length())));
        hashMap.put("price", this.tour.getFullPrice());
        Tour tour = this.tour;
        // A tour whose valid flag is false reports its total margin as taxoil, while a valid one
        // sends the string "999999".
        if (!tour.valid) {
            hashMap.put("taxoil", tour.getTotalMargin());
        } else {
            hashMap.put("taxoil", "999999");
        }
        // For checkoutPageAppear, it lists each offered payment button and its amount as two
        // underscore-joined strings in matching order. Example: containerLayout2 visible, full
        // price and guestCount 80000, shares 0.25 and 0.5, insurance block visible. That gives
        // buttons "part100_part25_part50_paylate" and values "80000_20000_40000_0". The (int)
        // casts truncate toward zero.
        boolean pageAppear = eventName.equalsIgnoreCase("checkoutPageAppear");
        String selectedButton = "paylate";
        if (pageAppear) {
            String values;
            String buttons;
            if (checkoutFragment.containerLayout2.getVisibility() == View.VISIBLE) {
                values = "" + this.tour.getFullPrice();
                buttons = "part100";
            } else {
                values = "";
                buttons = "";
            }
            for (int i = 0; i < checkoutFragment.paymentDefinitions.size(); i++) {
                if (buttons.length() > 0) {
                    buttons = buttons.concat("_");
                    values = StringUtils.concat(values, "_");
                }
                buttons = StringUtils.builder(buttons, "part").append((int) (((FirstPayementDefinition) checkoutFragment.paymentDefinitions.get(i)).amount * 100.0)).toString();
                values = UiHelpers.newBuilder(values).append((int) (this.tour.guestCount * ((FirstPayementDefinition) checkoutFragment.paymentDefinitions.get(i)).amount)).toString();
            }
            if (checkoutFragment.medicalInsuranceBlock.getVisibility() == View.VISIBLE) {
                if (buttons.length() > 0) {
                    buttons = buttons.concat("_");
                    values = StringUtils.concat(values, "_");
                }
                buttons = StringUtils.concat(buttons, "paylate");
                values = StringUtils.concat(values, "0");
            }
            hashMap.put("checkout_buttons", buttons);
            hashMap.put("checkout_values", values);
        }
        // For checkoutPageClick, the share of the checked payment box decides the amount. Without
        // an order, guestCount 100000 at share 0.25 gives round(25000.0) = 25000, and share 1.0
        // keeps 100000. With an order whose totalPrice is 0 and whose own definition has share
        // 0.5, the amount becomes round(100000 × 0.5) = 50000.
        if (eventName.equalsIgnoreCase("checkoutPageClick")) {
            int amount = this.tour.guestCount;
            Order order = this.order;
            if (order != null) {
                amount -= order.totalPrice;
            }
            FirstPayementDefinition firstPayementDefinition = null;
            // The loop keeps the last checked box, and paymentDefinitions must be index-aligned
            // with checkBoxes.
            for (int i = 0; i < checkoutFragment.checkBoxes.size(); i++) {
                if (((CheckBox) checkoutFragment.checkBoxes.get(i)).isChecked()) {
                    firstPayementDefinition = (FirstPayementDefinition) checkoutFragment.paymentDefinitions.get(i);
                }
            }
            if (firstPayementDefinition != null) {
                Order currentOrder = this.order;
                double share = firstPayementDefinition.amount;
                if ((currentOrder != null && currentOrder.firstPaymentDefinition != null) || share == 1.0) {
                    FirstPayementDefinition orderDefinition;
                    if (currentOrder != null && (orderDefinition = currentOrder.firstPaymentDefinition) != null && currentOrder.totalPrice == 0) {
                        amount = (int) Math.round(amount * orderDefinition.amount);
                    } else if (currentOrder != null) {
                        amount = Math.round(amount - currentOrder.totalPrice);
                    }
                } else {
                    int paid;
                    if (currentOrder != null && (paid = currentOrder.totalPrice) != 0) {
                        amount = Math.round(amount - paid);
                    } else {
                        amount = (int) Math.round(amount * share);
                    }
                }
            }
            // selected_button is "part" plus the share in percent when a share box is checked.
            // Otherwise it is "paylate" while agreeCheckBox3 is checked, "full" while only
            // agreeCheckBox2 is checked, and empty when neither is.
            if (firstPayementDefinition != null) {
                selectedButton = "part" + (int) (firstPayementDefinition.amount * 100.0);
            } else {
                String full = checkoutFragment.agreeCheckBox2.isChecked() ? "full" : "";
                if (!checkoutFragment.agreeCheckBox3.isChecked()) {
                    selectedButton = full;
                }
            }
            hashMap.put("selected_button", selectedButton);
            hashMap.put("selected_value", "" + amount);
        }
        WireFormatUtil.logEvent(checkoutFragment.getActivity(), eventName, hashMap);
    }

    /**
     * Posts the operator uuid and the code to couponUrl, and the response reaches the fragment.
     * showError is forwarded to RequestHelper; setupScreen passes false when it reapplies a stored
     * code.
     */
    public final void applyCoupon(String code, boolean showError) {
        CheckoutFragment2 checkoutFragment = this.fragment;
        RequestHelper.startSignedPost(checkoutFragment.getActivity(), checkoutFragment, ApiUrls.couponUrl, StringUtils.appendAll(new StringBuilder("uuid="), this.tour.operatorName, "&couponCode=", code), showError);
    }

    // Registers this presenter as focus callback on every form field below the given group
    public final void setFocusListeners(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View childAt = group.getChildAt(i);
            // The exclusion keeps recursion out of an EditTextWithError even if that class is a
            // ViewGroup, so the field itself receives the focus callback instead of being
            // searched.
            if (childAt instanceof ViewGroup && !(childAt instanceof EditTextWithError)) {
                setFocusListeners((ViewGroup) childAt);
            } else if (childAt instanceof EditTextWithError) {
                ((EditTextWithError) childAt).setOnFocusChange(this);
            }
        }
    }

    /**
     * Fills five TextViews with Russian text and tappable spans. Each span is wired to an
     * InsuranceLinkClickListener whose mode number picks the action, and the TextView itself gets
     * a listener with a different mode. The hard-coded span ends match the literal lengths, 8 for
     * "договора" and 27 for "пользовательское соглашение". Changing either text means changing its
     * numbers. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public final void setupAgreementTexts() {
        SpannableString departureMessage = makeLinkText("договора", new InsuranceLinkClickListener(this, 4));
        departureMessage.setSpan(new UnderlinedClickSpan(3), 0, 8, 33);
        CheckoutFragment2 checkoutFragment = this.fragment;
        departureMessage.setSpan(new ForegroundColorSpan(checkoutFragment.getResources().getColor(2131100511)), 0, 8, 33);
        checkoutFragment.titleText.setText(checkoutFragment.getString(2131952784));
        checkoutFragment.titleText.append(departureMessage);
        checkoutFragment.titleText.setOnClickListener(new InsuranceLinkClickListener(this, 5));
        // The confirmation text embeds the stored EMAIL value, so it shows the address that
        // saveContactInfo saved last.
        checkoutFragment.dateText2.setText(checkoutFragment.getString(2131952785) + KeyValueStorage.getString(checkoutFragment.getActivity(), "EMAIL") + checkoutFragment.getString(2131952786));
        UIManager.enableLinks(checkoutFragment.dateText2);
        SpannableString orderMessage = makeLinkText("пользовательское соглашение", new InsuranceLinkClickListener(this, 6));
        orderMessage.setSpan(new CustomTypefaceSpan(UIManager.primaryTypeface), 0, 27, 33);
        orderMessage.setSpan(new ForegroundColorSpan(checkoutFragment.getResources().getColor(2131100511)), 0, 27, 33);
        checkoutFragment.hotelNameView.setText("Нажимая кнопку, я принимаю\n");
        checkoutFragment.hotelNameView.append(orderMessage);
        checkoutFragment.hotelNameView.setOnClickListener(new InsuranceLinkClickListener(this, 7));
        SpannableString orderInsuranceMessage = makeLinkText("правил страхования", new InsuranceLinkClickListener(this, 8));
        // From here on, the spans run to each string's own length, so unlike the two fixed ranges
        // above they follow any change of the text.
        orderInsuranceMessage.setSpan(new UnderlinedClickSpan(3), 0, orderInsuranceMessage.length(), 33);
        orderInsuranceMessage.setSpan(new CustomTypefaceSpan(UIManager.secondaryTypeface), 0, orderInsuranceMessage.length(), 33);
        orderInsuranceMessage.setSpan(new ForegroundColorSpan(checkoutFragment.getResources().getColor(2131100511)), 0, orderInsuranceMessage.length(), 33);
        checkoutFragment.childHintText.setText("Добавляя услугу, с полным текстом ");
        checkoutFragment.childHintText.append(orderInsuranceMessage);
        checkoutFragment.childHintText.append(" / ");
        SpannableString paymentMessage = makeLinkText("полисных условий", new InsuranceLinkClickListener(this, 9));
        paymentMessage.setSpan(new UnderlinedClickSpan(3), 0, paymentMessage.length(), 33);
        paymentMessage.setSpan(new CustomTypefaceSpan(UIManager.secondaryTypeface), 0, paymentMessage.length(), 33);
        paymentMessage.setSpan(new ForegroundColorSpan(checkoutFragment.getResources().getColor(2131100511)), 0, paymentMessage.length(), 33);
        checkoutFragment.childHintText.append(paymentMessage);
        checkoutFragment.childHintText.append(" ознакомлен и согласен, обязуюсь им следовать.");
        UIManager.enableLinks(checkoutFragment.childHintText);
        SpannableString paymentMessage2 = makeLinkText("полный перечень рисков", new InsuranceLinkClickListener(this, 10));
        paymentMessage2.setSpan(new UnderlinedClickSpan(3), 0, paymentMessage2.length(), 33);
        paymentMessage2.setSpan(new CustomTypefaceSpan(UIManager.secondaryTypeface), 0, paymentMessage2.length(), 33);
        paymentMessage2.setSpan(new ForegroundColorSpan(checkoutFragment.getResources().getColor(2131100511)), 0, paymentMessage2.length(), 33);
        checkoutFragment.discountText.setText("Посмотреть ");
        checkoutFragment.discountText.append(paymentMessage2);
        checkoutFragment.discountText.append(" и ");
        SpannableString rulesMessage = makeLinkText("правила страхования", new InsuranceLinkClickListener(this, 0));
        rulesMessage.setSpan(new UnderlinedClickSpan(3), 0, rulesMessage.length(), 33);
        rulesMessage.setSpan(new CustomTypefaceSpan(UIManager.secondaryTypeface), 0, rulesMessage.length(), 33);
        rulesMessage.setSpan(new ForegroundColorSpan(checkoutFragment.getResources().getColor(2131100511)), 0, rulesMessage.length(), 33);
        checkoutFragment.discountText.append(rulesMessage);
        UIManager.enableLinks(checkoutFragment.discountText);
    }

    // Marks tourists whose filled fields contain errors
    public final void validateTourists() {
        // The first loop covers adults only, dispatching on the document-type label 2131364027;
        // indices from adultCount on are handled by the children loop below.
        int adultCount = this.tour.adultCount;
        ArrayList touristViews = this.touristViews;
        for (int i = 0; i < adultCount; i++) {
            View touristView = (View) touristViews.get(i);
            // On a domestic trip, a Russian-passport adult is tested against a fixed chain of
            // fields and only the first failing one sets the message. Name, surname, birth date
            // and issue date fail only when they hold text. Patronymic, gender and the
            // document-number rule below can fail on empty input. The indicator 2131364317 is then
            // shown with background 2131231070 and hasErrors set false.
            if (UIManager.isDomesticCountry(this.hotel.country.countryId)) {
                if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Российский паспорт")) {
                    EditTextWithError nameField = (EditTextWithError) touristView.findViewById(2131362223);
                    EditTextWithError surnameField = (EditTextWithError) touristView.findViewById(2131362220);
                    EditTextWithError birthDateField = (EditTextWithError) touristView.findViewById(2131362207);
                    EditTextWithError docNumberField = (EditTextWithError) touristView.findViewById(2131362228);
                    if (!nameField.isValid() && nameField.getText().length() > 0) {
                        this.errorMessage = "Неверно заполнено имя ";
                        touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                        touristView.findViewById(2131364317).setBackgroundResource(2131231070);
                        this.hasErrors = false;
                    } else if (!surnameField.isValid() && surnameField.getText().length() > 0) {
                        this.errorMessage = "Неверно заполнена фамилия ";
                        touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                        touristView.findViewById(2131364317).setBackgroundResource(2131231070);
                        this.hasErrors = false;
                    } else if (!((CheckBox) touristView.findViewById(2131362008)).isChecked()
                            && !((EditTextWithError) touristView.findViewById(2131362222)).isValid()) {
                        this.errorMessage = "Неверно заполнено отчество ";
                        touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                        touristView.findViewById(2131364317).setBackgroundResource(2131231070);
                        this.hasErrors = false;
                    } else if (!birthDateField.isValid() && birthDateField.getText().length() > 0) {
                        this.errorMessage = "Неверно заполнен день рождения ";
                        touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                        touristView.findViewById(2131364317).setBackgroundResource(2131231070);
                        this.hasErrors = false;
                    } else if (!((RadioButton) touristView.findViewById(2131363174)).isChecked()
                            && !((RadioButton) touristView.findViewById(2131363172)).isChecked()) {
                        this.errorMessage = "Не заполнен пол ";
                        touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                        touristView.findViewById(2131364317).setBackgroundResource(2131231070);
                        this.hasErrors = false;
                    } else if (!docNumberField.isValid() && docNumberField.getText().length() > 0) {
                        this.errorMessage = "Неверно заполнен номер документа ";
                        touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                        touristView.findViewById(2131364317).setBackgroundResource(2131231070);
                        this.hasErrors = false;
                    } else if (!docNumberField.isValid() && docNumberField.getText().length() > 0) {
                        this.errorMessage = "Неверно заполнен номер документа ";
                        touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                        touristView.findViewById(2131364317).setBackgroundResource(2131231070);
                        this.hasErrors = false;
                    } else if (!docNumberField.isValid() && (this.order == null || this.order.isManual)) {
                        this.errorMessage = "Неверно заполнен номер документа ";
                        touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                        touristView.findViewById(2131364317).setBackgroundResource(2131231070);
                        this.hasErrors = false;
                    } else {
                        EditTextWithError issueDateField = (EditTextWithError) touristView.findViewById(2131362227);
                        if (!issueDateField.isValid() && issueDateField.getText().length() > 0) {
                            this.errorMessage = "Неверно заполнена дата выдачи документа ";
                            touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                            touristView.findViewById(2131364317).setBackgroundResource(2131231070);
                            this.hasErrors = false;
                        }
                    }
                } else if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Свидетельство о рождении")
                        ? !isBirthCertificateValid(touristView) : !isForeignTouristFilled(touristView)) {
                    touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                    touristView.findViewById(2131364317).setBackgroundResource(2131231070);
                    this.hasErrors = false;
                }
            } else if (!isForeignTouristFilled(touristView)) {
                touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                touristView.findViewById(2131364317).setBackgroundResource(2131231070);
                this.hasErrors = false;
            }
        }
        // Children are marked through the lenient checks. At home, a birth certificate uses
        // isBirthCertificateFilled. Abroad, a child with its own passport ("У ребенка есть свой
        // паспорт") is checked like a foreign passport, while others use isForeignChildFilled.
        // Each call also overwrites errorMessage.
        for (int j = adultCount; j < touristViews.size(); j++) {
            View childView = (View) touristViews.get(j);
            boolean childInvalid;
            if (UIManager.isDomesticCountry(this.hotel.country.countryId)) {
                childInvalid = LayoutUtils.textEqualsIgnoreCase((TextView) childView.findViewById(2131364027), "Свидетельство о рождении")
                        ? !isBirthCertificateFilled(childView) : !isForeignTouristFilled(childView);
            } else {
                childInvalid = LayoutUtils.textEqualsIgnoreCase((TextView) childView.findViewById(2131364027), "У ребенка есть свой паспорт")
                        ? !isForeignTouristFilled(childView) : !isForeignChildFilled(childView);
            }
            if (childInvalid) {
                childView.findViewById(2131364317).setVisibility(View.VISIBLE);
                childView.findViewById(2131364317).setBackgroundResource(2131231070);
                this.hasErrors = false;
            }
        }
    }

    // Shows the confirm icon on tourists whose forms are complete
    public final void updateErrorHighlights() {
        // Adults and children are handled in two passes. A form gains the confirm background
        // 2131231003 only when its strict check passes, and hasErrors turns true as soon as one
        // form does.
        int adultCount = this.tour.adultCount;
        ArrayList touristViews = this.touristViews;
        for (int i = 0; i < adultCount; i++) {
            View touristView = (View) touristViews.get(i);
            // Once hasErrors is true, each indicator is hidden first, so a form that passed
            // earlier loses its icon unless it still passes now.
            if (this.hasErrors) {
                touristView.findViewById(2131364317).setVisibility(View.INVISIBLE);
            }
            if (UIManager.isDomesticCountry(this.hotel.country.countryId)) {
                boolean isValid;
                if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Российский паспорт")) {
                    isValid = isRussianAdultValid(touristView);
                } else if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Свидетельство о рождении")) {
                    isValid = isBirthCertificateValid(touristView);
                } else {
                    isValid = isForeignAdultValid(touristView);
                }
                if (isValid) {
                    touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                    touristView.findViewById(2131364317).setBackgroundResource(2131231003);
                    this.hasErrors = true;
                }
            } else if (!isForeignAdultValid(touristView)) {
                if (isForeignTouristFilled(touristView)) {
                    touristView.findViewById(2131364317).setVisibility(View.INVISIBLE);
                }
            } else {
                touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                touristView.findViewById(2131364317).setBackgroundResource(2131231003);
                this.hasErrors = true;
            }
        }
        for (int i2 = adultCount; i2 < touristViews.size(); i2++) {
            View touristView = (View) touristViews.get(i2);
            if (this.hasErrors) {
                touristView.findViewById(2131364317).setVisibility(View.INVISIBLE);
            }
            // For children, each failing branch ends in continue, so the shared show-icon step at
            // the end of the loop runs only for forms whose strict check passed.
            if (UIManager.isDomesticCountry(this.hotel.country.countryId)) {
                if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Свидетельство о рождении")) {
                    if (!isBirthCertificateValid(touristView)) {
                        if (isBirthCertificateFilled(touristView)) {
                            touristView.findViewById(2131364317).setVisibility(View.INVISIBLE);
                        }
                        continue;
                    }
                } else if (!isForeignAdultValid(touristView)) {
                    if (isForeignTouristFilled(touristView)) {
                        touristView.findViewById(2131364317).setVisibility(View.INVISIBLE);
                    }
                    continue;
                }
            } else if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "У ребенка есть свой паспорт")) {
                if (!isForeignAdultValid(touristView)) {
                    if (isForeignTouristFilled(touristView)) {
                        touristView.findViewById(2131364317).setVisibility(View.INVISIBLE);
                    }
                    continue;
                }
            } else if (!isForeignChildValid(touristView)) {
                if (isForeignChildFilled(touristView)) {
                    touristView.findViewById(2131364317).setVisibility(View.INVISIBLE);
                }
                continue;
            }
            touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
            touristView.findViewById(2131364317).setBackgroundResource(2131231003);
            this.hasErrors = true;
        }
    }

    /**
     * Marks the payment as pending, logs the status page, and shows the status dialog for
     * paymentId. The activity must be a AppCompatActivity or the cast throws. Request code 1 on
     * the target fragment routes the dialog's result back to the checkout fragment.
     */
    public final void showCheckPaymentDialog() {
        this.paymentPending = true;
        sendAnalyticsEvent("paystatusPageAppear");
        Fragment newInstance = PaymentStatusFragment.newInstance(this.paymentId);
        Fragment checkoutFragment = this.fragment;
        if (((AppCompatActivity) checkoutFragment.getActivity()).getSupportFragmentManager() != null) {
            FragmentManager supportFragmentManager = ((AppCompatActivity) checkoutFragment.getActivity()).getSupportFragmentManager();
            FragmentTransaction transaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
            transaction.add(0, newInstance, "CheckPayementDialog");
            newInstance.setTargetFragment(checkoutFragment, 1);
            // Container id 0 adds the fragment without placing it in a layout.
            // commitAllowingStateLoss lets the commit go through after the activity saved its
            // state, at the cost of losing the transaction if that state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Adds a ResultDialogFragment under the tag PaylateerrorDialog with request code 1 to the
     * checkout fragment, in the same way as showCheckPaymentDialog. Nothing happens when the
     * activity has no fragment manager, and a host that is not an AppCompatActivity throws on the
     * cast.
     */
    public final void showPaylateErrorDialog() {
        Fragment resultDialogFragment = new ResultDialogFragment();
        Fragment checkoutFragment = this.fragment;
        if (((AppCompatActivity) checkoutFragment.getActivity()).getSupportFragmentManager() != null) {
            FragmentManager supportFragmentManager = ((AppCompatActivity) checkoutFragment.getActivity()).getSupportFragmentManager();
            FragmentTransaction transaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
            transaction.add(0, resultDialogFragment, "PaylateerrorDialog");
            resultDialogFragment.setTargetFragment(checkoutFragment, 1);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Adds a WaitingDialogFragment, reports the online payment event and schedules mode 0 of
     * DelayedActionRunnable 600000 ms, which is ten minutes, later. The report and the timer run
     * only when the fragment manager is present.
     */
    public final void showPaylateSuccessDialog() {
        Fragment waitingDialogFragment = new WaitingDialogFragment();
        CheckoutFragment2 checkoutFragment = this.fragment;
        if (((AppCompatActivity) checkoutFragment.getActivity()).getSupportFragmentManager() != null) {
            FragmentManager supportFragmentManager = ((AppCompatActivity) checkoutFragment.getActivity()).getSupportFragmentManager();
            FragmentTransaction transaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
            transaction.add(0, waitingDialogFragment, "PaylateSuccessDialog");
            waitingDialogFragment.setTargetFragment(checkoutFragment, 1);
            transaction.commitAllowingStateLoss();
            checkoutFragment.reportOnlinePaymentEvent();
            new Handler().postDelayed(new DelayedActionRunnable(this, 0), 600000L);
        }
    }

    /**
     * The dialog carries the tourist index and field type, which come back unchanged in
     * onDateSelected, where fieldType 0 is a birth date, 1 an expiry date and 2 an issue date.
     * Callback and dates are assigned right after the commit, which only schedules the
     * transaction, so they are set before the dialog is created.
     */
    public final void showDatePicker(int touristIndex, int fieldType, Date date, Date fromDate, Date toDate) {
        DateSelectDialog dialog = DateSelectDialog.newInstance(touristIndex, fieldType);
        Fragment checkoutFragment = this.fragment;
        if (((BaseActivity) checkoutFragment.getActivity()).getSupportFragmentManager() != null) {
            FragmentManager supportFragmentManager = ((BaseActivity) checkoutFragment.getActivity()).getSupportFragmentManager();
            FragmentTransaction transaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
            transaction.add(0, dialog, "date");
            transaction.commitAllowingStateLoss();
            dialog.callback = this;
            dialog.setDates(date, fromDate, toDate);
        }
    }

    // Collects tourist names and visa prices by age for the visa block
    public final void buildTouristList() {
        // Builds a Tourist for each form in touristViews order and stores the list in
        // fragment.pendingList, where updateTouristsScreen reads entry i for visa row i. Names
        // come from the Latin fields 2131362224 and 2131362221.
        ArrayList tourists = new ArrayList<>();
        for (int i = 0; i < this.touristViews.size(); i++) {
            View touristForm = (View) this.touristViews.get(i);
            Tourist tourist = new Tourist();
            tourist.firstName = ((EditTextWithError) touristForm.findViewById(2131362224)).getText().toString();
            tourist.lastName = ((EditTextWithError) touristForm.findViewById(2131362221)).getText().toString();
            DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            int age;
            try {
                // Age in whole years between the birth date in field 2131362208 and now. Text that
                // does not parse as dd/MM/yyyy gives age 0 and is priced like a child under 6.
                age = UIManager.getYearsBetween(sdf.parse(((EditTextWithError) touristForm.findViewById(2131362208)).getText().toString()), new Date());
            } catch (ParseException e) {
                e.printStackTrace();
                age = 0;
            }
            int visaPrice;
            // Price tiers by age. Under 6 uses the inscribed-child price when the document label
            // contains "вписан" (the "Вписан в паспорт родителя" choice) and the infant price
            // otherwise. Ages 6 to 11 use the child price, and 12 and up the adult price. Each is
            // multiplied by the visa rate and rounded, so adultPrice 50 at rate 90.5 gives 4525.
            // Without a country visa the price is 0.
            if (this.hotel.country.visa != null) {
                if (age < 6) {
                    if (((TextView) touristForm.findViewById(2131364027)).getText().toString().toLowerCase().contains("вписан")) {
                        Visa visa = this.hotel.country.visa;
                        visaPrice = Math.round((float) (visa.inscribedChildPrice * visa.rate));
                    } else {
                        Visa visa = this.hotel.country.visa;
                        visaPrice = Math.round((float) (visa.infantPrice * visa.rate));
                    }
                } else {
                    visaPrice = 0;
                }
                if (age >= 6 && age < 12) {
                    Visa visa = this.hotel.country.visa;
                    visaPrice = Math.round((float) (visa.childPrice * visa.rate));
                }
                if (age >= 12) {
                    Visa visa = this.hotel.country.visa;
                    visaPrice = Math.round((float) (visa.adultPrice * visa.rate));
                }
            } else {
                visaPrice = 0;
            }
            tourist.visaPrice = visaPrice;
            tourists.add(tourist);
        }
        this.fragment.pendingList = tourists;
    }

    /**
     * Returns true without checking anything when an order exists and is not manual. Otherwise it
     * walks adults and then children and stops at the first failing form. It scrolls there and
     * returns false, with errorMessage extended through LayoutUtils.appendSum.
     */
    public final boolean validateForm() {
        this.errorMessage = "";
        Order order = this.order;
        if (order == null || order.isManual) {
            int adultCount = this.tour.adultCount;
            CheckoutFragment2 checkoutFragment = this.fragment;
            // top tracks the y position of the current form. It starts at the container's top and
            // grows by each passed form's height, and the scroll uses it before the failing form's
            // height is added. Example: container top 200 and form heights 600 and 650, so a
            // failure in the second form scrolls to 800.
            int top = checkoutFragment.contentContainer.getTop();
            ArrayList touristViews = this.touristViews;
            for (int i = 0; i < adultCount; i++) {
                View view = (View) touristViews.get(i);
                if (UIManager.isDomesticCountry(this.hotel.country.countryId)) {
                    if (LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "Российский паспорт")) {
                        if (!isRussianAdultValid(view)) {
                            this.errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, new StringBuilder(), "-го туриста");
                            checkoutFragment.scrollToPosition(top);
                            return false;
                        }
                    } else if (LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "Свидетельство о рождении")) {
                        if (!isBirthCertificateValid(view)) {
                            this.errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, new StringBuilder(), "-го туриста");
                            checkoutFragment.scrollToPosition(top);
                            return false;
                        }
                    } else if (!isForeignAdultValid(view)) {
                        this.errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, new StringBuilder(), "-го туриста");
                        checkoutFragment.scrollToPosition(top);
                        return false;
                    }
                } else if (!isForeignAdultValid(view)) {
                    this.errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, new StringBuilder(), "-го туриста");
                    checkoutFragment.scrollToPosition(top);
                    return false;
                }
                top += view.getHeight();
            }
            for (int i2 = adultCount; i2 < touristViews.size(); i2++) {
                View view = (View) touristViews.get(i2);
                if (UIManager.isDomesticCountry(this.hotel.country.countryId)) {
                    if (LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "Свидетельство о рождении")) {
                        if (!isBirthCertificateValid(view)) {
                            this.errorMessage = LayoutUtils.appendSum(this.errorMessage, i2, 1, new StringBuilder(), " туриста");
                            checkoutFragment.scrollToPosition(top);
                            return false;
                        }
                    } else if (LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "Российский паспорт")) {
                        if (!isRussianAdultValid(view)) {
                            this.errorMessage = LayoutUtils.appendSum(this.errorMessage, i2, 1, new StringBuilder(), "-го туриста");
                            checkoutFragment.scrollToPosition(top);
                            return false;
                        }
                    } else if (!isForeignAdultValid(view)) {
                        this.errorMessage = LayoutUtils.appendSum(this.errorMessage, i2, 1, new StringBuilder(), " туриста");
                        checkoutFragment.scrollToPosition(top);
                        return false;
                    }
                } else if (LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "У ребенка есть свой паспорт")) {
                    if (!isForeignAdultValid(view)) {
                        this.errorMessage = LayoutUtils.appendSum(this.errorMessage, i2, 1, new StringBuilder(), " туриста");
                        checkoutFragment.scrollToPosition(top);
                        return false;
                    }
                } else {
                    if (!isForeignChildValid(view)) {
                        this.errorMessage = LayoutUtils.appendSum(this.errorMessage, i2, 1, new StringBuilder(), " туриста");
                        checkoutFragment.scrollToPosition(top);
                        return false;
                    }
                    // A foreign child without its own passport must also share its passport number
                    // with an adult, as tested by isDuplicatePassport. Otherwise the message says
                    // the child's passport number matches no adult tourist.
                    if (!isDuplicatePassport(touristViews, i2, adultCount)) {
                        this.errorMessage = UrlBuilder.appendBoth(new StringBuilder(), this.errorMessage, "Номер паспорта ребенка не совпадает ни с одним взрослым туристом");
                        checkoutFragment.scrollToPosition(top);
                        return false;
                    }
                }
                top += view.getHeight();
            }
            return true;
        }
        return true;
    }

    /**
     * Strict check for a form filled with a Russian internal passport, in a fixed order where the
     * first failure sets errorMessage. The order is first name, last name, patronymic unless
     * checkbox 2131362008 is ticked, birth date, gender, document number and issue date. The views
     * are cast and used without null checks, so the form must contain all of them.
     */
    public final boolean isRussianAdultValid(View touristView) {
        if (!((EditTextWithError) touristView.findViewById(2131362223)).isValid()) {
            this.errorMessage = "Неверно заполнено имя ";
            return false;
        }
        if (!((EditTextWithError) touristView.findViewById(2131362220)).isValid()) {
            this.errorMessage = "Неверно заполнена фамилия ";
            return false;
        }
        if (!((CheckBox) touristView.findViewById(2131362008)).isChecked()
                && !((EditTextWithError) touristView.findViewById(2131362222)).isValid()) {
            this.errorMessage = "Неверно заполнено отчество ";
            return false;
        }
        if (!((EditTextWithError) touristView.findViewById(2131362207)).isValid()) {
            this.errorMessage = "Неверно заполнен день рождения ";
            return false;
        }
        if (!((RadioButton) touristView.findViewById(2131363174)).isChecked()
                && !((RadioButton) touristView.findViewById(2131363172)).isChecked()) {
            this.errorMessage = "Не заполнен пол ";
            return false;
        }
        EditTextWithError docNumberField = (EditTextWithError) touristView.findViewById(2131362228);
        // An invalid number fails when it has text, or when it is empty and there is no order or
        // the order is manual. An empty number under a non-manual order passes this step but is
        // caught by the next one, since filterDocumentNumber of an empty string is empty.
        if (!docNumberField.isValid()) {
            if (docNumberField.getText().length() > 0) {
                this.errorMessage = "Неверно заполнен номер документа ";
                return false;
            }
            Order order = this.order;
            if (order == null || order.isManual) {
                this.errorMessage = "Неверно заполнен номер документа ";
                return false;
            }
        }
        // A number made only of zeros, ones and spaces is rejected: "1000 000001" filters to ""
        // and fails, while "4510 123456" filters to "4523456" and passes.
        if (filterDocumentNumber(((EditTextWithError) touristView.findViewById(2131362228)).getText().toString()).length() == 0) {
            this.errorMessage = "Неверно заполнен номер документа ";
            return false;
        }
        EditTextWithError issueDateField = (EditTextWithError) touristView.findViewById(2131362227);
        // An empty, invalid issue date is accepted only under a non-manual order; any other
        // invalid issue date fails.
        if (!issueDateField.isValid()) {
            if (issueDateField.getText().length() <= 0) {
                Order order = this.order;
                if (order != null && !order.isManual) {
                    return true;
                }
            }
            this.errorMessage = "Неверно заполнена дата выдачи документа ";
            return false;
        }
        return true;
    }

    /**
     * Returns true when each form's birth-date field passes: Russian-passport forms are checked on
     * field 2131362207 and all others on 2131362208. An empty list returns true.
     */
    public final boolean hasDocumentNumbers() {
        for (int i = 0; i < this.touristViews.size(); i++) {
            View touristView = (View) this.touristViews.get(i);
            if (!LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Российский паспорт")) {
                if (!((EditTextWithError) touristView.findViewById(2131362208)).isValid()) {
                    return false;
                }
            } else if (!((EditTextWithError) touristView.findViewById(2131362207)).isValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Strict check for a form with a foreign-style passport, with the first failure writing
     * errorMessage. The order is Latin first name, last name, birth date, gender radios 2131363173
     * and 2131363171, document number 2131362229 and expiry 2131362218.
     */
    public final boolean isForeignAdultValid(View touristView) {
        if (!((EditTextWithError) touristView.findViewById(2131362224)).isValid()) {
            this.errorMessage = "Неверно заполнено имя ";
            return false;
        }
        if (!((EditTextWithError) touristView.findViewById(2131362221)).isValid()) {
            this.errorMessage = "Неверно заполнена фамилия ";
            return false;
        }
        if (!((EditTextWithError) touristView.findViewById(2131362208)).isValid()) {
            this.errorMessage = "Неверно заполнен день рождения ";
            return false;
        }
        if (!((RadioButton) touristView.findViewById(2131363173)).isChecked()
                && !((RadioButton) touristView.findViewById(2131363171)).isChecked()) {
            this.errorMessage = "Не заполнен пол ";
            return false;
        }
        EditTextWithError docNumberField = (EditTextWithError) touristView.findViewById(2131362229);
        if (!docNumberField.isValid()) {
            if (docNumberField.getText().length() > 0) {
                this.errorMessage = "Неверно заполнен номер документа ";
                return false;
            }
            Order order = this.order;
            if (order == null || order.isManual) {
                this.errorMessage = "Неверно заполнен номер документа ";
                return false;
            }
        }
        if (filterDocumentNumber(((EditTextWithError) touristView.findViewById(2131362229)).getText().toString()).length() == 0) {
            this.errorMessage = "Неверно заполнен номер документа ";
            return false;
        }
        EditTextWithError expireDateField = (EditTextWithError) touristView.findViewById(2131362218);
        // An invalid expiry passes only when empty under a non-manual order. Otherwise the message
        // is generic when passportValidityMonths is 0 and names the required months otherwise,
        // using "месяца" for exactly 1 and "месяцев" for any other count. A value of 6 gives
        // "...не менее 6 месяцев на момент окончания поездки".
        if (!expireDateField.isValid()) {
            if (expireDateField.getText().length() <= 0) {
                Order order = this.order;
                if (order != null && !order.isManual) {
                    return true;
                }
            }
            CheckoutFragment2 checkoutFragment = this.fragment;
            if (checkoutFragment.passportValidityMonths == 0) {
                this.errorMessage = "Неверно заполнено окончание срока действия документа ";
                return false;
            }
            this.errorMessage = String.format(UrlBuilder.appendBoth(new StringBuilder("Срок действия паспорта должен быть не менее %d месяц"),
                    checkoutFragment.passportValidityMonths == 1 ? "а" : "ев",
                    " на момент окончания поездки"),
                    Integer.valueOf(checkoutFragment.passportValidityMonths));
            return false;
        }
        return true;
    }

    /**
     * Lenient counterpart of isForeignAdultValid, used for marking errors: empty name, surname,
     * birth date or expiry pass. Gender is still required, and the document number must keep at
     * least one character after filterDocumentNumber, so an empty number fails too.
     */
    public final boolean isForeignTouristFilled(View touristView) {
        if (!((EditTextWithError) touristView.findViewById(2131362224)).isValid()
                && ((EditTextWithError) touristView.findViewById(2131362224)).getText().length() > 0) {
            this.errorMessage = "Неверно заполнено имя ";
            return false;
        }
        if (!((EditTextWithError) touristView.findViewById(2131362221)).isValid()
                && ((EditTextWithError) touristView.findViewById(2131362221)).getText().length() > 0) {
            this.errorMessage = "Неверно заполнена фамилия ";
            return false;
        }
        if (!((EditTextWithError) touristView.findViewById(2131362208)).isValid()
                && ((EditTextWithError) touristView.findViewById(2131362208)).getText().length() > 0) {
            this.errorMessage = "Неверно заполнен день рождения ";
            return false;
        }
        if (!((RadioButton) touristView.findViewById(2131363173)).isChecked()
                && !((RadioButton) touristView.findViewById(2131363171)).isChecked()) {
            this.errorMessage = "Не заполнен пол ";
            return false;
        }
        if (!((EditTextWithError) touristView.findViewById(2131362229)).isValid()
                && ((EditTextWithError) touristView.findViewById(2131362229)).getText().length() > 0) {
            this.errorMessage = "Неверно заполнен номер документа ";
            return false;
        }
        if (filterDocumentNumber(((EditTextWithError) touristView.findViewById(2131362229)).getText().toString()).length() == 0) {
            this.errorMessage = "Неверно заполнен номер документа ";
            return false;
        }
        if (!((EditTextWithError) touristView.findViewById(2131362218)).isValid()
                && ((EditTextWithError) touristView.findViewById(2131362218)).getText().length() > 0) {
            CheckoutFragment2 checkoutFragment = this.fragment;
            if (checkoutFragment.passportValidityMonths == 0) {
                this.errorMessage = "Неверно заполнено окончание срока действия документа ";
                return false;
            }
            this.errorMessage = String.format(UrlBuilder.appendBoth(new StringBuilder("Срок действия паспорта должен быть не менее %d месяц"),
                    checkoutFragment.passportValidityMonths == 1 ? "а" : "ев",
                    " на момент окончания поездки"),
                    Integer.valueOf(checkoutFragment.passportValidityMonths));
            return false;
        }
        return true;
    }

    /**
     * Strict check for a child on a foreign trip. It works like isForeignAdultValid without the
     * expiry step, and an empty document number is caught only by the filtered-number step.
     */
    public final boolean isForeignChildValid(View childView) {
        if (!((EditTextWithError) childView.findViewById(2131362224)).isValid()) {
            this.errorMessage = "Неверно заполнено имя ";
            return false;
        }
        if (!((EditTextWithError) childView.findViewById(2131362221)).isValid()) {
            this.errorMessage = "Неверно заполнена фамилия ";
            return false;
        }
        if (!((EditTextWithError) childView.findViewById(2131362208)).isValid()) {
            this.errorMessage = "Неверно заполнен день рождения ";
            return false;
        }
        if (!((RadioButton) childView.findViewById(2131363173)).isChecked()
                && !((RadioButton) childView.findViewById(2131363171)).isChecked()) {
            this.errorMessage = "Не заполнен пол ";
            return false;
        }
        if (!((EditTextWithError) childView.findViewById(2131362229)).isValid()
                && ((EditTextWithError) childView.findViewById(2131362229)).getText().length() > 0) {
            this.errorMessage = "Неверно заполнен номер документа ";
            return false;
        }
        if (filterDocumentNumber(((EditTextWithError) childView.findViewById(2131362229)).getText().toString()).length() == 0) {
            this.errorMessage = "Неверно заполнен номер документа ";
            return false;
        }
        return true;
    }

    /**
     * Lenient child check that tests gender last, after the number. A form with both a bad number
     * and no gender therefore reports the number.
     */
    public final boolean isForeignChildFilled(View childView) {
        if (!((EditTextWithError) childView.findViewById(2131362224)).isValid()
                && ((EditTextWithError) childView.findViewById(2131362224)).getText().length() > 0) {
            this.errorMessage = "Неверно заполнено имя ";
            return false;
        }
        if (!((EditTextWithError) childView.findViewById(2131362221)).isValid()
                && ((EditTextWithError) childView.findViewById(2131362221)).getText().length() > 0) {
            this.errorMessage = "Неверно заполнена фамилия ";
            return false;
        }
        if (!((EditTextWithError) childView.findViewById(2131362208)).isValid()
                && ((EditTextWithError) childView.findViewById(2131362208)).getText().length() > 0) {
            this.errorMessage = "Неверно заполнен день рождения ";
            return false;
        }
        if (!((EditTextWithError) childView.findViewById(2131362229)).isValid()
                && ((EditTextWithError) childView.findViewById(2131362229)).getText().length() > 0) {
            this.errorMessage = "Неверно заполнен номер документа ";
            return false;
        }
        if (filterDocumentNumber(((EditTextWithError) childView.findViewById(2131362229)).getText().toString()).length() == 0) {
            this.errorMessage = "Неверно заполнен номер документа ";
            return false;
        }
        if (!((RadioButton) childView.findViewById(2131363173)).isChecked()
                && !((RadioButton) childView.findViewById(2131363171)).isChecked()) {
            this.errorMessage = "Не заполнен пол ";
            return false;
        }
        return true;
    }

    /**
     * Strict check for a birth-certificate form made of three parts. Field 2131362210 must hold
     * six digits not made only of zeros and ones, while 2131362211 and 2131362212 follow the roman
     * and Cyrillic patterns. An empty part passes only under a non-manual order.
     */
    public final boolean isBirthCertificateValid(View certificateView) {
        if (!((EditTextWithError) certificateView.findViewById(2131362223)).isValid()) {
            this.errorMessage = "Неверно заполнено имя ";
            return false;
        }
        if (!((EditTextWithError) certificateView.findViewById(2131362220)).isValid()) {
            this.errorMessage = "Неверно заполнена фамилия ";
            return false;
        }
        if (!((CheckBox) certificateView.findViewById(2131362008)).isChecked()
                && !((EditTextWithError) certificateView.findViewById(2131362222)).isValid()) {
            this.errorMessage = "Неверно заполнено отчество ";
            return false;
        }
        if (!((EditTextWithError) certificateView.findViewById(2131362207)).isValid()) {
            this.errorMessage = "Неверно заполнен день рождения ";
            return false;
        }
        if (!((RadioButton) certificateView.findViewById(2131363174)).isChecked()
                && !((RadioButton) certificateView.findViewById(2131363172)).isChecked()) {
            this.errorMessage = "Не заполнен пол ";
            return false;
        }
        if (!((EditTextWithError) certificateView.findViewById(2131362210)).isValid()) {
            if (((EditTextWithError) certificateView.findViewById(2131362210)).getText().length() > 0) {
                this.errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                return false;
            }
            Order order = this.order;
            if (order == null || order.isManual) {
                this.errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                return false;
            }
        }
        // Filtering drops zeros, ones and spaces, so "101010" fails here although it matches the
        // six-digit pattern.
        if (filterDocumentNumber(((EditTextWithError) certificateView.findViewById(2131362210)).getText().toString()).length() == 0) {
            this.errorMessage = "Неверно заполнен номер свидетельства о рождении ";
            return false;
        }
        if (!((EditTextWithError) certificateView.findViewById(2131362211)).isValid()) {
            if (((EditTextWithError) certificateView.findViewById(2131362211)).getText().length() > 0) {
                this.errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                return false;
            }
            Order order = this.order;
            if (order == null || order.isManual) {
                this.errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                return false;
            }
        }
        if (!((EditTextWithError) certificateView.findViewById(2131362212)).isValid()) {
            if (((EditTextWithError) certificateView.findViewById(2131362212)).getText().length() > 0) {
                this.errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                return false;
            }
            Order order = this.order;
            if (order == null || order.isManual) {
                this.errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                return false;
            }
        }
        // Issue date 2131362209 is checked only while series field 2131362211 holds text, so with
        // an empty series any issue date passes this step.
        if (!((EditTextWithError) certificateView.findViewById(2131362209)).isValid()
                && ((EditTextWithError) certificateView.findViewById(2131362211)).getText().length() > 0) {
            this.errorMessage = "Неверно заполнена дата выдачи свидетельства о рождении";
            return false;
        }
        DateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // The two age rules below apply only when the form's title 2131364209, lower-cased,
            // lacks "ребенок". buildTouristForms titles child forms "Ребенок, ...", so child forms
            // skip them. Only ParseException is caught, so unparsable birth text skips a rule
            // instead of failing the form.
            if (!((TextView) certificateView.findViewById(2131364209)).getText().toString().toLowerCase().contains("ребенок")
                    && UIManager.reachesPassportAge(dateFormatter.parse(((EditTextWithError) certificateView.findViewById(2131362207)).getText().toString()), this.tour.getDepartureDate())) {
                this.errorMessage = "У ребёнка должен быть паспорт РФ к началу тура. Для того чтобы забронировать тур, свяжитесь с нами. Могут быть доплаты со стороны авиакомпании за смену типа или номера документа";
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            if (!((TextView) certificateView.findViewById(2131364209)).getText().toString().toLowerCase().contains("ребенок")) {
                Date birthDate = dateFormatter.parse(((EditTextWithError) certificateView.findViewById(2131362207)).getText().toString());
                long departureTime = this.tour.getDepartureDate().getTime();
                // Tour end is departure plus duration days of 86400000 ms each, so departure at
                // time T with 7 nights gives T + 604800000. getYearsBetween from the birth date to
                // that moment must reach 12, and departure must be non-null or getTime throws.
                long tourEndTime = this.tour.duration * 86400000L + departureTime;
                if (UIManager.getYearsBetween(birthDate, new Date(tourEndTime)) < 12) {
                    this.errorMessage = " Ребёнок не может быть младше 12 лет на момент окончания тура";
                    return false;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Posts an AdditionalBaggageProduct upsell. Each direction's block (airline code, flight
     * number, size title, weight, price, places) is appended only when that baggage is non-null
     * and selected. With neither selected, only the uuid and the two type parameters are sent, and
     * errors are not shown.
     */
    public final void openBaggageUpsell(ExtraBaggage thereBaggage, ExtraBaggage backBaggage, String thereFlightNumber, String backFlightNumber) {
        CheckoutFragment2 checkoutFragment = this.fragment;
        FragmentActivity activity = checkoutFragment.getActivity();
        // The URL carries the type as a query suffix, while the body states it twice, as type and
        // as upsell[type].
        String url = UrlBuilder.appendBoth(new StringBuilder(), ApiUrls.upsellUrl, "&type=AdditionalBaggageProduct");
        String params = StringUtils.concat(StringUtils.concat("uuid=" + this.tour.operatorName, "&type=AdditionalBaggageProduct"),
                "&upsell[type]=AdditionalBaggageProduct");
        if (thereBaggage != null && thereBaggage.selected) {
            params = StringUtils.builder(StringUtils.builder(StringUtils.builder(StringUtils.builder(UiHelpers.concatThree(StringUtils.builder(params, "&upsell[there][airline]=").append(thereBaggage.code)
                    .toString(), "&upsell[there][flightNumber]=", thereFlightNumber), "&upsell[there][size]=").append(thereBaggage.title)
                    .toString(), "&upsell[there][weight]=").append(thereBaggage.weight).toString(), "&upsell[there][price]=")
                    .append(thereBaggage.price).toString(), "&upsell[there][places]=").append(thereBaggage.count).toString();
        }
        RequestHelper.startSignedPost(activity, checkoutFragment, url,
                backBaggage != null && backBaggage.selected
                ? StringUtils.builder(StringUtils.builder(StringUtils.builder(StringUtils.builder(UiHelpers.concatThree(StringUtils.builder(params, "&upsell[back][airline]=")
                .append(backBaggage.code).toString(), "&upsell[back][flightNumber]=", backFlightNumber), "&upsell[back][size]=")
                .append(backBaggage.title).toString(), "&upsell[back][weight]=").append(backBaggage.weight).toString(),
                "&upsell[back][price]=").append(backBaggage.price).toString(), "&upsell[back][places]=").append(backBaggage.count)
                .toString() : params, false);
    }

    /**
     * Lenient certificate check used for marking. Name, surname and birth date fail only when
     * filled, but patronymic (unless ticked off), gender and a non-empty six-digit part are
     * required. It keeps the passport-age rule but not the 12-year rule of
     * isBirthCertificateValid.
     */
    public final boolean isBirthCertificateFilled(View certificateView) {
        if (!((EditTextWithError) certificateView.findViewById(2131362223)).isValid()
                && ((EditTextWithError) certificateView.findViewById(2131362223)).getText().length() > 0) {
            this.errorMessage = "Неверно заполнено имя ";
            return false;
        }
        if (!((EditTextWithError) certificateView.findViewById(2131362220)).isValid()
                && ((EditTextWithError) certificateView.findViewById(2131362220)).getText().length() > 0) {
            this.errorMessage = "Неверно заполнена фамилия ";
            return false;
        }
        if (!((CheckBox) certificateView.findViewById(2131362008)).isChecked()
                && !((EditTextWithError) certificateView.findViewById(2131362222)).isValid()) {
            this.errorMessage = "Неверно заполнено отчество ";
            return false;
        }
        if (!((EditTextWithError) certificateView.findViewById(2131362207)).isValid()
                && ((EditTextWithError) certificateView.findViewById(2131362207)).getText().length() > 0) {
            this.errorMessage = "Неверно заполнен день рождения ";
            return false;
        }
        if (!((RadioButton) certificateView.findViewById(2131363174)).isChecked()
                && !((RadioButton) certificateView.findViewById(2131363172)).isChecked()) {
            this.errorMessage = "Не заполнен пол ";
            return false;
        }
        if (!((EditTextWithError) certificateView.findViewById(2131362210)).isValid()
                && ((EditTextWithError) certificateView.findViewById(2131362210)).getText().length() > 0) {
            this.errorMessage = "Неверно заполнен номер свидетельства о рождении ";
            return false;
        }
        if (filterDocumentNumber(((EditTextWithError) certificateView.findViewById(2131362210)).getText().toString()).length() == 0) {
            this.errorMessage = "Неверно заполнен номер свидетельства о рождении ";
            return false;
        }
        if (!((EditTextWithError) certificateView.findViewById(2131362211)).isValid()
                && ((EditTextWithError) certificateView.findViewById(2131362211)).getText().length() > 0) {
            this.errorMessage = "Неверно заполнен номер свидетельства о рождении ";
            return false;
        }
        if (!((EditTextWithError) certificateView.findViewById(2131362212)).isValid()
                && ((EditTextWithError) certificateView.findViewById(2131362212)).getText().length() > 0) {
            this.errorMessage = "Неверно заполнен номер свидетельства о рождении ";
            return false;
        }
        if (!((EditTextWithError) certificateView.findViewById(2131362209)).isValid()
                && ((EditTextWithError) certificateView.findViewById(2131362211)).getText().length() > 0) {
            this.errorMessage = "Неверно заполнена дата выдачи свидетельства о рождении";
            return false;
        }
        DateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            if (!((TextView) certificateView.findViewById(2131364209)).getText().toString().toLowerCase().contains("ребенок")
                    && UIManager.reachesPassportAge(dateFormatter.parse(((EditTextWithError) certificateView.findViewById(2131362207)).getText().toString()), this.tour.getDepartureDate())) {
                this.errorMessage = "У ребёнка должен быть паспорт РФ к началу тура. Для того чтобы забронировать тур, свяжитесь с нами. Могут быть доплаты со стороны авиакомпании за смену типа или номера документа";
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns at once unless the tour is locked or closed. Otherwise it marks insurance as in
     * progress on the fragment before posting mode 1 100 ms later, so the flag is set when that
     * runnable fires.
     */
    public final void scheduleInsuranceRequest() {
        Tour tour = this.tour;
        if (!tour.locked && !tour.closed) {
            return;
        }
        this.fragment.insuranceInProgress = true;
        new Handler().postDelayed(new DelayedActionRunnable(this, 1), 100L);
    }

    /**
     * focused false means a field lost focus. Each form is re-marked by validateTourists, and each
     * certificate part that holds text but fails its pattern shows error label 2131363711, an
     * error background and a colored caption. Nothing in this method hides the label or resets the
     * caption colors.
     */
    @Override
    public final void onToggled(boolean focused) {
        if (!focused) {
            validateTourists();
            // Runs after validateTourists, so the whole-form marks are set first and then the
            // certificate part captions are colored.
            for (int i = 0; i < this.touristViews.size(); i++) {
                View view = (View) this.touristViews.get(i);
                EditTextWithError serialField = (EditTextWithError) view.findViewById(2131362211);
                EditTextWithError numberField = (EditTextWithError) view.findViewById(2131362212);
                EditTextWithError officeField = (EditTextWithError) view.findViewById(2131362210);
                View errorLabel = (TextView) view.findViewById(2131363711);
                TextView serialLabel = (TextView) view.findViewById(2131363709);
                TextView numberLabel = (TextView) view.findViewById(2131363710);
                TextView officeLabel = (TextView) view.findViewById(2131363708);
                if (serialField.getText().length() > 0 && !serialField.isValid()) {
                    errorLabel.setVisibility(View.VISIBLE);
                    serialField.showErrorBackground();
                    serialLabel.setTextColor(-44262);
                }
                if (numberField.getText().length() > 0 && !numberField.isValid()) {
                    errorLabel.setVisibility(View.VISIBLE);
                    numberField.showErrorBackground();
                    numberLabel.setTextColor(-44262);
                }
                if (officeField.getText().length() > 0 && !officeField.isValid()) {
                    errorLabel.setVisibility(View.VISIBLE);
                    officeField.showErrorBackground();
                    officeLabel.setTextColor(-44262);
                }
            }
        }
    }

    /**
     * Posts a TransferProduct upsell with one block for each non-null direction, and inside a
     * block only non-null values are appended. A positive numeric price wins over priceText, so a
     * transfer priced 0 with priceText "free" sends "free". The back block is built on top of the
     * there block, so both appear in one request.
     */
    public final void openTransferUpsell(Transfer thereTransfer, Transfer backTransfer) {
        CheckoutFragment2 checkoutFragment = this.fragment;
        FragmentActivity activity = checkoutFragment.getActivity();
        // The URL is tagged type=transfer, while the body names the product TransferProduct.
        String url = UrlBuilder.appendBoth(new StringBuilder(), ApiUrls.upsellUrl, "&type=transfer");
        String params = StringUtils.concat("uuid=" + this.tour.operatorName, "&type=TransferProduct");
        if (thereTransfer != null) {
            params = StringUtils.builder(StringUtils.builder(params, "&there[id]=").append(thereTransfer.id).toString(), "&there[type]=").append(thereTransfer.type)
                    .toString();
            if (thereTransfer.price > 0) {
                params = StringUtils.builder(params, "&there[price]=").append(thereTransfer.price).toString();
            } else if (thereTransfer.priceText != null) {
                params = LayoutUtils.appendAndBuild(StringUtils.builder(params, "&there[price]="), thereTransfer.priceText);
            }
            if (thereTransfer.waitingTime != null) {
                params = LayoutUtils.appendAndBuild(StringUtils.builder(params, "&there[waitingTime]="), thereTransfer.waitingTime);
            }
            if (thereTransfer.routeTime != null) {
                params = LayoutUtils.appendAndBuild(StringUtils.builder(params, "&there[routeTime]="), thereTransfer.routeTime);
            }
            if (thereTransfer.provider != null) {
                params = LayoutUtils.appendAndBuild(StringUtils.builder(params, "&there[provider]="), thereTransfer.provider);
            }
            if (thereTransfer.availableFrom != null) {
                params = LayoutUtils.appendAndBuild(StringUtils.builder(params, "&there[availability][from]="), thereTransfer.availableFrom);
            }
            if (thereTransfer.availableTo != null) {
                params = LayoutUtils.appendAndBuild(StringUtils.builder(params, "&there[availability][to]="), thereTransfer.availableTo);
            }
            if (thereTransfer.conditions != null) {
                params = LayoutUtils.appendAndBuild(StringUtils.builder(params, "&there[conditions]="), thereTransfer.conditions);
            }
            if (thereTransfer.description != null) {
                params = LayoutUtils.appendAndBuild(StringUtils.builder(params, "&there[description]="), thereTransfer.description);
            }
            if (thereTransfer.resort != null) {
                params = StringUtils.builder(params, "&there[resort]=").append(thereTransfer.resort.resortId).toString();
            }
            if (thereTransfer.airport != null) {
                params = StringUtils.builder(params, "&there[airport]=").append(thereTransfer.airport.id).toString();
            }
        }
        if (backTransfer != null) {
            String backParams = StringUtils.builder(StringUtils.builder(params, "&back[id]=").append(backTransfer.id).toString(), "&back[type]=")
                    .append(backTransfer.type).toString();
            if (backTransfer.price > 0) {
                backParams = StringUtils.builder(backParams, "&back[price]=").append(backTransfer.price).toString();
            } else if (backTransfer.priceText != null) {
                backParams = LayoutUtils.appendAndBuild(StringUtils.builder(backParams, "&back[price]="), backTransfer.priceText);
            }
            if (backTransfer.waitingTime != null) {
                backParams = LayoutUtils.appendAndBuild(StringUtils.builder(backParams, "&back[waitingTime]="), backTransfer.waitingTime);
            }
            if (backTransfer.routeTime != null) {
                backParams = LayoutUtils.appendAndBuild(StringUtils.builder(backParams, "&back[routeTime]="), backTransfer.routeTime);
            }
            if (backTransfer.provider != null) {
                backParams = LayoutUtils.appendAndBuild(StringUtils.builder(backParams, "&back[provider]="), backTransfer.provider);
            }
            if (backTransfer.availableFrom != null) {
                backParams = LayoutUtils.appendAndBuild(StringUtils.builder(backParams, "&back[availability][from]="), backTransfer.availableFrom);
            }
            if (backTransfer.availableTo != null) {
                backParams = LayoutUtils.appendAndBuild(StringUtils.builder(backParams, "&back[availability][to]="), backTransfer.availableTo);
            }
            if (backTransfer.conditions != null) {
                backParams = LayoutUtils.appendAndBuild(StringUtils.builder(backParams, "&back[conditions]="), backTransfer.conditions);
            }
            if (backTransfer.description != null) {
                backParams = LayoutUtils.appendAndBuild(StringUtils.builder(backParams, "&back[description]="), backTransfer.description);
            }
            params = backTransfer.resort != null ? StringUtils.builder(backParams, "&back[resort]=").append(backTransfer.resort.resortId).toString() : backParams;
            if (backTransfer.airport != null) {
                params = StringUtils.builder(params, "&back[airport]=").append(backTransfer.airport.id).toString();
            }
        }
        RequestHelper.startSignedPost(activity, checkoutFragment, url, params, true);
    }

    /**
     * Sends one entry for each tourist whose visa row in fragment.flightList is checked and whose
     * birth field 2131362208 is valid, so flightList needs at least as many rows as touristViews.
     * Entries are numbered densely: ticking tourists 0 and 2 sends them as [0] and [1].
     */
    public final void openVisaUpsell() {
        CheckoutFragment2 checkoutFragment = this.fragment;
        FragmentActivity activity = checkoutFragment.getActivity();
        String url = UrlBuilder.appendBoth(new StringBuilder(), ApiUrls.upsellUrl, "&type=visa");
        String params = StringUtils.concat("uuid=" + this.tour.operatorName, "&type=VisaProduct");
        int touristIndex = 0;
        for (int i = 0; i < this.touristViews.size(); i++) {
            View touristView = (View) this.touristViews.get(i);
            if (((CheckBox) ((View) checkoutFragment.flightList.get(i)).findViewById(2131362039)).isChecked()
                    && ((EditTextWithError) touristView.findViewById(2131362208)).isValid()) {
                String withName = ViewTextUtils.indexedBuilder(params, touristIndex, "&upsell[tourists][", "][name]=")
                        .append(URLEncoder.encode(((EditTextWithError) touristView.findViewById(2131362224)).getText()
                        .toString() + " " + ((EditTextWithError) touristView.findViewById(2131362221)).getText().toString()))
                        .toString();
                String birthDateText = ((EditTextWithError) touristView.findViewById(2131362208)).getText().toString();
                String expireDateText = ((EditTextWithError) touristView.findViewById(2131362218)).getText().toString();
                // Dates go from dd/MM/yyyy to yyyy-MM-dd. If the birth date fails to parse, both
                // dates stay at today. If only the expiry fails, it stays at today but is sent
                // only when that field is non-empty and valid.
                DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date birthDate = new Date();
                Date expireDate = new Date();
                try {
                    birthDate = inputFormat.parse(birthDateText);
                    expireDate = inputFormat.parse(expireDateText);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
                String formattedBirthDate = outputFormat.format(birthDate);
                String formattedExpireDate = outputFormat.format(expireDate);
                String withDates = withName + "&upsell[tourists][" + touristIndex + "][birthday]=" + formattedBirthDate;
                if (expireDateText.length() > 0 && ((EditTextWithError) touristView.findViewById(2131362218)).isValid()) {
                    withDates = withDates + "&upsell[tourists][" + touristIndex + "][issueExpireDate]=" + formattedExpireDate;
                }
                // childWithoutPassport is 1 when the document label contains "вписан", as in the
                // "Вписан в паспорт родителя" choice; nationality is URL-encoded from label
                // 2131363966.
                params = ViewTextUtils.indexedBuilder(withDates + "&upsell[tourists][" + touristIndex + "][childWithoutPassport]="
                        + (((TextView) touristView.findViewById(2131364027)).getText().toString().toLowerCase()
                        .contains("вписан") ? 1 : 0), touristIndex, "&upsell[tourists][",
                        "][nationality]=")
                        .append(URLEncoder.encode(((TextView) touristView.findViewById(2131363966)).getText().toString()))
                        .toString();
                touristIndex++;
            }
        }
        RequestHelper.startSignedPost(activity, checkoutFragment, url, params, true);
    }

    /**
     * The title becomes paymentId whatever follows. When selected, description must be JSON, and
     * non-null redirectRequestParams open Secure3DSActivity with the redirect URL and TermUrl.
     * When not selected, the without-secure event is reported and the status dialog opens. A JSON
     * error prints the trace and returns with neither the event nor the dialog.
     */
    public final void handlePaymentResult(UniversalObject result) {
        this.paymentId = result.title;
        if (result.selected) {
            try {
                JSONObject jsonObject = new JSONObject(result.description);
                boolean hasRedirect = jsonObject.has("redirectUrl");
                String redirectUrl = hasRedirect && !jsonObject.isNull("redirectUrl") ? jsonObject.getString("redirectUrl") : "";
                if (jsonObject.has("redirectRequestParams") && !jsonObject.isNull("redirectRequestParams")) {
                    JSONObject requestParams = jsonObject.getJSONObject("redirectRequestParams");
                    String termUrl = requestParams.has("TermUrl") && !requestParams.isNull("TermUrl")
                            ? requestParams.getString("TermUrl") : "";
                    String paymentUrl = UIManager.buildRedirectUrl(redirectUrl, requestParams);
                    Intent intent = new Intent(this.fragment.getActivity(), Secure3DSActivity.class);
                    intent.putExtra("REDIRECT_URL", paymentUrl);
                    intent.putExtra("TERM_URL", termUrl);
                    // Uses the launcher registered in the constructor, so the activity's result
                    // returns to MultiTypeWrapper mode 0. The page event is sent only after the
                    // launch call.
                    this.activityResultLauncher.launch(intent);
                    sendAnalyticsEvent("paymentPageAppear");
                }
                // The event name depends only on whether this presenter is an
                // OrderPaymentPresenter, and it is reported even when no redirect parameters were
                // present.
                AppMetrica.reportEvent(this instanceof OrderPaymentPresenter ? "ProcessingOrderOnlinePaymentPay3dsSecure"
                        : "CheckoutOnlinePaymentPay3dsSecure");
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        AppMetrica.reportEvent(this instanceof OrderPaymentPresenter ? "ProcessingOrderOnlinePaymentPay3dsWithoutSecure"
                : "CheckoutOnlinePaymentPay3dsWithoutSecure");
        showCheckPaymentDialog();
    }

    /**
     * Refreshes the screen after tourist input. It restarts the idle timer and updates indicators,
     * then sets the visibility of the document and visa blocks and may send the tourists request.
     * areAllTouristsValid runs several times and each run rewrites errorMessage.
     */
    public final void updateTouristsScreen() {
        Hotel hotel = this.hotel;
        CheckoutFragment2 checkoutFragment = this.fragment;
        checkoutFragment.restartIdleTimer();
        updateErrorHighlights();
        if (areAllTouristsValid()) {
            checkoutFragment.citizenDivider.setVisibility(View.VISIBLE);
            checkoutFragment.extrasRowView.setVisibility(View.GONE);
            // Document visibility is updated when hotel option 250 is present, or once for each
            // room attribute whose name contains "Отель не принимает одиноких мужчин" (the hotel
            // does not accept single men), so two such attributes trigger it twice.
            if (checkoutFragment.presenter.hotel.optionIds.contains(250)) {
                checkoutFragment.updateDocumentsVisibility();
            } else {
                for (int i = 0; i < checkoutFragment.presenter.hotel.getRooms().size(); i++) {
                    if (((HotelAttribute) checkoutFragment.presenter.hotel.getRooms().get(i)).getName()
                            .contains("Отель не принимает одиноких мужчин")) {
                        checkoutFragment.updateDocumentsVisibility();
                    }
                }
            }
        } else {
            checkoutFragment.citizenDivider.setVisibility(View.VISIBLE);
            checkoutFragment.extrasRowView.setVisibility(View.GONE);
        }
        Visa visa = hotel.country.visa;
        // The visa block runs only for a required visa and a departure city id other than 1, and
        // tourCriteria and its city must be non-null here.
        if (visa != null && visa.required && this.tourCriteria.city.id != 1) {
            if (areAllTouristsValid()) {
                buildTouristList();
                checkoutFragment.hasVisa = true;
                int visaSum = 0;
                // Visa row i shows pendingList entry i, which buildTouristList has just filled, so
                // pendingList needs at least as many entries as flightList has rows. "%,d" groups
                // thousands with the default locale's separator, so 12500 becomes "12,500 руб."
                // under an English locale. A zero price shows "бесплатно!" (free).
                for (int i = 0; i < checkoutFragment.flightList.size(); i++) {
                    View flightView = (View) checkoutFragment.flightList.get(i);
                    Tourist tourist = (Tourist) checkoutFragment.pendingList.get(i);
                    TextView nameView = (TextView) flightView.findViewById(2131363962);
                    CheckBox checkBox = (CheckBox) flightView.findViewById(2131362039);
                    TextView priceLabel = (TextView) flightView.findViewById(2131364278);
                    ViewTextUtils.setTextFrom(new StringBuilder().append(tourist.firstName).append(" "), tourist.lastName, nameView);
                    int price = tourist.visaPrice;
                    if (price != 0) {
                        priceLabel.setText(String.format("%,d руб.", Integer.valueOf(Math.round(price))));
                    } else {
                        priceLabel.setText("бесплатно!");
                    }
                    visaSum += tourist.visaPrice;
                    UIManager.showView(checkoutFragment.notesBlock);
                }
                if (visaSum != 0) {
                    checkoutFragment.bonusValueText.setText(String.format("%,d руб.", Integer.valueOf(Math.round(visaSum))));
                } else {
                    checkoutFragment.bonusValueText.setText("бесплатно!");
                }
            } else {
                checkoutFragment.hasVisa = false;
                removeCheckedTourists();
            }
            // With all forms valid, hotelInfoView shows and feeText hides only when the country
            // visa exists and its showFee is false. Every other case shows feeText.
            if (areAllTouristsValid()) {
                Country country = hotel.country;
                if (country != null) {
                    Visa countryVisa = country.visa;
                    if (countryVisa != null && !countryVisa.showFee) {
                        checkoutFragment.hotelInfoView.setVisibility(View.VISIBLE);
                        checkoutFragment.feeText.setVisibility(View.GONE);
                    } else {
                        checkoutFragment.hotelInfoView.setVisibility(View.GONE);
                        checkoutFragment.feeText.setVisibility(View.VISIBLE);
                    }
                } else {
                    checkoutFragment.hotelInfoView.setVisibility(View.GONE);
                    checkoutFragment.feeText.setVisibility(View.VISIBLE);
                }
            } else {
                checkoutFragment.hotelInfoView.setVisibility(View.GONE);
                checkoutFragment.feeText.setVisibility(View.VISIBLE);
            }
        } else if (areAllTouristsValid()) {
            checkoutFragment.hasVisa = true;
        } else {
            checkoutFragment.hasVisa = false;
        }
        // The tourists request goes out when all forms pass, both insurance amounts are zero or
        // below and dataRequested is false. Its body is "uuid=" plus buildTouristDocumentsParams,
        // whose leading "&" joins the two into one form body. Mode 3 is posted a second later.
        if (areAllTouristsValid() && checkoutFragment.cancellationInsuranceAmount <= 0 && checkoutFragment.baseInsurancePrice <= 0 && !this.dataRequested) {
            this.dataRequested = true;
            new Handler().postDelayed(new DelayedActionRunnable(this, 3), 1000L);
            RequestHelper.startSignedPost(checkoutFragment.getActivity(), checkoutFragment, ApiUrls.touristsUrl, "uuid=" + this.tour.operatorName + buildTouristDocumentsParams(), false);
        }
    }

    // Russian passports take 9 or 10 digits, other passports letters and digits
    public final void updateDocumentNumberPattern(View view) {
        // Field 2131362229 follows nationality text 2131363966. Text containing "RUSSIAN
        // FEDERATION" in any case gets input type 2 (InputType.TYPE_CLASS_NUMBER) and 9 to 10
        // digits or spaces, so "45 1234567" passes. Other text gets input type 524288
        // (TYPE_TEXT_FLAG_NO_SUGGESTIONS) and 8 to 20 letters, digits, spaces or hyphens, so
        // "AB-1234567" passes.
        if (((TextView) view.findViewById(2131363966)).getText().toString().toUpperCase().contains("RUSSIAN FEDERATION")) {
            ((EditTextWithError) view.findViewById(2131362229)).setInputType(2);
            ((EditTextWithError) view.findViewById(2131362229)).setPattern("^[0-9\\ ]{9,10}$");
            ((EditTextWithError) view.findViewById(2131362229))
                    .setText(((EditTextWithError) view.findViewById(2131362229)).getText().toString());
            return;
        }
        ((EditTextWithError) view.findViewById(2131362229)).setInputType(524288);
        ((EditTextWithError) view.findViewById(2131362229)).setPattern("^[0-9A-Za-z\\ \\-]{8,20}$");
        ((EditTextWithError) view.findViewById(2131362229))
                .setText(((EditTextWithError) view.findViewById(2131362229)).getText().toString());
    }

    public final void openTermsPage() {
        CheckoutFragment2 checkoutFragment = this.fragment;
        // This request sends the tour's note as uuid, where the neighbouring requests send
        // operatorName.
        RequestHelper.startSignedPost(checkoutFragment.getActivity(), checkoutFragment, ApiUrls.termsUrl, "uuid=" + this.tour.note, false);
    }

    public final void openOfferPage() {
        CheckoutFragment2 checkoutFragment = this.fragment;
        RequestHelper.startSignedPost(checkoutFragment.getActivity(), checkoutFragment, ApiUrls.offerUrl, "uuid=" + this.tour.operatorName, false);
    }

    /**
     * Builds the payment body in this order: customer block, paymentType, chosen share, policy
     * flag and customerDocument block. Then come the customer document details from the first
     * form, one touristDocuments block per form, and finally the optional note and the device ids.
     * uuid is added after the customer block only when it is non-empty.
     */
    public final String buildPaymentParams(String uuid) {
        CheckoutFragment2 checkoutFragment = this.fragment;
        int versionCode;
        try {
            // versionCode is read from the PackageManager, and a failed lookup sets it to 0, which
            // leaves both version parameters out.
            versionCode = checkoutFragment.getActivity().getPackageManager().getPackageInfo(checkoutFragment.getActivity().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = 0;
        }
        StringBuilder builder = new StringBuilder("customer[email]=");
        String customerParams = StringUtils.concat(StringUtils.builder(StringUtils.builder(CommonUtils.appendFieldText(checkoutFragment.emailField, builder), "&customer[name]=")
                .append(checkoutFragment.phoneField.getText().toString()).toString(), "&customer[phone]=").append(checkoutFragment.phoneField.getText().toString())
                .toString(), "&customer[customerApp][type]=android");
        String withToken = StringUtils.builder(!TextUtils.isEmpty(uuid) ? UiHelpers.concatThree(customerParams, "&uuid=", uuid) : customerParams, "&customer[customerApp][token]=")
                .append(KeyValueStorage.getString(checkoutFragment.getActivity(), "REGISTRATION_ID")).toString();
        String withPaymentType = StringUtils.builder(versionCode != 0 ? UrlBuilder.appendNumber(versionCode, withToken, "&customer[customerApp][version]=") : withToken,
                "&paymentType=").append(checkoutFragment.getSelectedPaymentType()).toString();
        int paymentType = checkoutFragment.getSelectedPaymentType();
        String definitionParam = "";
        // Payment type 5 adds firstPaymentDefinitionId, taken from the paymentType of the last
        // checked share box; other types add nothing here.
        if (paymentType == 5) {
            for (int i = 0; i < checkoutFragment.checkBoxes.size(); i++) {
                if (((CheckBox) checkoutFragment.checkBoxes.get(i)).isChecked()) {
                    definitionParam = "&firstPaymentDefinitionId=" + ((FirstPayementDefinition) checkoutFragment.paymentDefinitions.get(i)).paymentType;
                }
            }
        }
        StringBuilder documentBuilder = StringUtils.builder(StringUtils.builder(StringUtils.concat(withPaymentType, definitionParam), "&agreedWithPolicy=").append(this.agreedWithPolicy).toString(),
                "&customerDocument[email]=");
        String documentParams = StringUtils.builder(StringUtils.concat(StringUtils.builder(CommonUtils.appendFieldText(checkoutFragment.emailField, documentBuilder), "&customerDocument[phone]=")
                .append(checkoutFragment.phoneField.getText().toString()).toString(), "&customerDocument[customerApp][type]=android"),
                "&customerDocument[customerApp][token]=").append(KeyValueStorage.getString(checkoutFragment.getActivity(), "REGISTRATION_ID")).toString();
        if (versionCode != 0) {
            documentParams = UrlBuilder.appendNumber(versionCode, documentParams, "&customerDocument[customerApp][version]=");
        }
        String params;
        // The customer document is filled from the first form only when all forms pass; otherwise
        // only the foreign-passport type is sent. areAllTouristsValid also ensures touristViews
        // holds at least one view for get(0).
        if (areAllTouristsValid()) {
            ArrayList touristViews = this.touristViews;
            View firstTouristView = (View) touristViews.get(0);
            // A first form whose label is not "Российский паспорт" goes out as
            // CustomerForeignPassport with Latin names and nationality. The number is added when
            // non-empty, and the expiry when its field is visible and non-empty. An unparsable
            // expiry is sent as today's date.
            if (!LayoutUtils.textEqualsIgnoreCase((TextView) firstTouristView.findViewById(2131364027), "Российский паспорт")) {
                StringBuilder firstNameBuilder = StringUtils.builder(StringUtils.concat(documentParams, "&customerDocument[type]=CustomerForeignPassport"),
                        "&customerDocument[firstName]=");
                StringBuilder lastNameBuilder = StringUtils.builder(CommonUtils.appendFieldText((EditTextWithError) firstTouristView.findViewById(2131362224), firstNameBuilder),
                        "&customerDocument[lastName]=");
                params = StringUtils.builder(CommonUtils.appendFieldText((EditTextWithError) firstTouristView.findViewById(2131362221), lastNameBuilder),
                        "&customerDocument[nationality]=")
                        .append(URLEncoder.encode(((TextView) firstTouristView.findViewById(2131363966)).getText().toString()))
                        .toString();
                if (((EditTextWithError) firstTouristView.findViewById(2131362229)).getText().length() > 0) {
                    StringBuilder serialBuilder = StringUtils.builder(params, "&customerDocument[serialNumber]=");
                    params = CommonUtils.appendFieldText((EditTextWithError) firstTouristView.findViewById(2131362229), serialBuilder);
                }
                if (firstTouristView.findViewById(2131362218).getVisibility() == View.VISIBLE
                        && ((EditTextWithError) firstTouristView.findViewById(2131362218)).getText().length() > 0) {
                    String expireDateText = ((EditTextWithError) firstTouristView.findViewById(2131362218)).getText().toString();
                    DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date expireDate = new Date();
                    try {
                        expireDate = sdf.parse(expireDateText);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    params = UiHelpers.concatThree(params, "&customerDocument[issueExpireDate]=",
                            new SimpleDateFormat("yyyy-MM-dd").format(expireDate));
                }
            } else {
                // A Russian-passport first form goes out as CustomerInternalRussianPassport with
                // Cyrillic names. Number, issue date and patronymic are each added only when their
                // field has text.
                String typeParams = StringUtils.concat(documentParams, "&customerDocument[type]=CustomerInternalRussianPassport");
                String issueDateText = ((EditTextWithError) firstTouristView.findViewById(2131362227)).getText().toString();
                DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                Date issueDate = new Date();
                new Date();
                try {
                    issueDate = sdf.parse(issueDateText);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String formattedIssueDate = new SimpleDateFormat("yyyy-MM-dd").format(issueDate);
                StringBuilder firstNameBuilder = StringUtils.builder(typeParams, "&customerDocument[firstName]=");
                StringBuilder lastNameBuilder = StringUtils.builder(CommonUtils.appendFieldText((EditTextWithError) firstTouristView.findViewById(2131362223), firstNameBuilder),
                        "&customerDocument[lastName]=");
                params = CommonUtils.appendFieldText((EditTextWithError) firstTouristView.findViewById(2131362220), lastNameBuilder);
                if (((EditTextWithError) firstTouristView.findViewById(2131362228)).getText().length() > 0) {
                    StringBuilder serialBuilder = StringUtils.builder(params, "&customerDocument[serialNumber]=");
                    params = CommonUtils.appendFieldText((EditTextWithError) firstTouristView.findViewById(2131362228), serialBuilder);
                }
                if (((EditTextWithError) firstTouristView.findViewById(2131362227)).getText().toString().length() > 0) {
                    params = UiHelpers.concatThree(params, "&customerDocument[issueDate]=", formattedIssueDate);
                }
                if (((EditTextWithError) firstTouristView.findViewById(2131362222)).getText().length() > 0) {
                    StringBuilder middleNameBuilder = StringUtils.builder(params, "&customerDocument[middleName]=");
                    params = CommonUtils.appendFieldText((EditTextWithError) firstTouristView.findViewById(2131362222), middleNameBuilder);
                }
            }
            // Each form gets touristDocuments[i], with i its position in touristViews. Labels
            // other than "Российский паспорт", "Российское гражданство" and "Свидетельство о
            // рождении" are sent as foreign passports. For those, sex is 1 when radio 2131363173
            // is checked and 2 otherwise.
            for (int i = 0; i < touristViews.size(); i++) {
                View touristView = (View) touristViews.get(i);
                if (!LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Российский паспорт")
                        && !LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Российское гражданство")
                        && !LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Свидетельство о рождении")) {
                    String typeParams = StringUtils.concatIndexed(params, i, "&touristDocuments[", "][type]=TouristForeignPassport");
                    String birthDateText = ((EditTextWithError) touristView.findViewById(2131362208)).getText().toString();
                    DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date birthDate = new Date();
                    try {
                        birthDate = sdf.parse(birthDateText);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    StringBuilder firstNameBuilder = ViewTextUtils.indexedBuilder(typeParams + "&touristDocuments[" + i + "][birthday]="
                            + new SimpleDateFormat("yyyy-MM-dd").format(birthDate), i, "&touristDocuments[",
                            "][firstName]=");
                    StringBuilder lastNameBuilder = ViewTextUtils.indexedBuilder(CommonUtils.appendFieldText((EditTextWithError) touristView.findViewById(2131362224),
                            firstNameBuilder), i, "&touristDocuments[", "][lastName]=");
                    String nameParams = CommonUtils.appendFieldText((EditTextWithError) touristView.findViewById(2131362221), lastNameBuilder);
                    // Nationality is included only while view 2131363322 is visible. A hidden or
                    // invalid expiry still sends the issueExpireDate key with an empty value.
                    if (touristView.findViewById(2131363322).getVisibility() == View.VISIBLE) {
                        nameParams = ViewTextUtils.indexedBuilder(nameParams, i, "&touristDocuments[", "][nationality]=")
                                .append(URLEncoder.encode(((TextView) touristView.findViewById(2131363966)).getText()
                                .toString())).toString();
                    }
                    StringBuilder serialBuilder = ViewTextUtils.indexedBuilder(nameParams, i, "&touristDocuments[", "][serialNumber]=");
                    String serialParams = CommonUtils.appendFieldText((EditTextWithError) touristView.findViewById(2131362229), serialBuilder);
                    String expireParams;
                    if (touristView.findViewById(2131362218).getVisibility() == View.VISIBLE
                            && ((EditTextWithError) touristView.findViewById(2131362218)).isValid()) {
                        String expireDateText = ((EditTextWithError) touristView.findViewById(2131362218)).getText().toString();
                        DateFormat expireFormat = new SimpleDateFormat("dd/MM/yyyy");
                        Date expireDate = new Date();
                        try {
                            expireDate = expireFormat.parse(expireDateText);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        expireParams = serialParams + "&touristDocuments[" + i + "][issueExpireDate]="
                                + new SimpleDateFormat("yyyy-MM-dd").format(expireDate);
                    } else {
                        expireParams = StringUtils.concatIndexed(serialParams, i, "&touristDocuments[", "][issueExpireDate]=");
                    }
                    // childWithoutPassport mirrors checkbox 2131363572, the box buildTouristForms
                    // wires for children abroad.
                    params = ViewTextUtils.indexedBuilder(ViewTextUtils.indexedBuilder(expireParams, i, "&touristDocuments[", "][sex]=")
                            .append(((RadioButton) touristView.findViewById(2131363173)).isChecked() ? 1 : 2).toString(), i,
                            "&touristDocuments[", "][childWithoutPassport]=")
                            .append(((CheckBox) touristView.findViewById(2131363572)).isChecked() ? 1 : 0).toString();
                } else {
                    // Russian passports send TouristInternalRussianPassport with number 2131362228
                    // and issue date 2131362227. Birth certificates send BirthCertificate with the
                    // joined serial and issue date 2131362209. issueField tracks whichever issue
                    // field applies, and the date is added only when that field is valid.
                    String issueDateText = ((EditTextWithError) touristView.findViewById(2131362227)).getText().toString();
                    EditTextWithError issueField = (EditTextWithError) touristView.findViewById(2131362228);
                    String documentTypeParams;
                    if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Российский паспорт")) {
                        documentTypeParams = StringUtils.concatIndexed(params, i, "&touristDocuments[", "][type]=TouristInternalRussianPassport");
                        if (((EditTextWithError) touristView.findViewById(2131362228)).getText().length() > 0) {
                            StringBuilder serialBuilder = ViewTextUtils.indexedBuilder(documentTypeParams, i, "&touristDocuments[", "][serialNumber]=");
                            documentTypeParams = CommonUtils.appendFieldText((EditTextWithError) touristView.findViewById(2131362228), serialBuilder);
                        }
                    } else {
                        documentTypeParams = StringUtils.concatIndexed(params, i, "&touristDocuments[", "][type]=BirthCertificate");
                        // The serial joins the upper-cased series, "-", the letters as typed, "№"
                        // and the six digits. Series "ivх" with a Cyrillic х, letters "АБ" and
                        // digits "654321" give "IVX-АБ№654321".
                        if (((EditTextWithError) touristView.findViewById(2131362211)).getText().length() > 0) {
                            // Cyrillic look-alike letters of the series are sent as Latin ones
                            documentTypeParams = ViewTextUtils.indexedBuilder(documentTypeParams, i, "&touristDocuments[", "][serialNumber]=")
                                    .append(((EditTextWithError) touristView.findViewById(2131362211)).getText().toString()
                                    .toUpperCase().replaceAll("\u0425", "X").replaceAll("\u041c", "M")
                                    .replaceAll("\u0421", "C")).append("-")
                                    .append(((EditTextWithError) touristView.findViewById(2131362212)).getText().toString())
                                    .append("\u2116")
                                    .append(((EditTextWithError) touristView.findViewById(2131362210)).getText().toString())
                                    .toString();
                        }
                        issueDateText = ((EditTextWithError) touristView.findViewById(2131362209)).getText().toString();
                        issueField = (EditTextWithError) touristView.findViewById(2131362209);
                    }
                    String birthDateText = ((EditTextWithError) touristView.findViewById(2131362207)).getText().toString();
                    DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date birthDate = new Date();
                    Date issueDate = new Date();
                    // A birth date that fails to parse leaves both dates at today; an issue date
                    // that fails alone stays at today.
                    try {
                        birthDate = sdf.parse(birthDateText);
                        issueDate = sdf.parse(issueDateText);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String formattedBirthDate = outputFormat.format(birthDate);
                    if (issueField.isValid()) {
                        documentTypeParams = documentTypeParams + "&touristDocuments[" + i + "][issueDate]=" + outputFormat.format(issueDate);
                    }
                    StringBuilder firstNameBuilder = ViewTextUtils.indexedBuilder(ViewTextUtils.indexedBuilder(documentTypeParams + "&touristDocuments[" + i + "][birthday]=" + formattedBirthDate,
                            i, "&touristDocuments[", "][sex]=")
                            .append(((RadioButton) touristView.findViewById(2131363174)).isChecked() ? 1 : 2).toString(), i,
                            "&touristDocuments[", "][firstName]=");
                    StringBuilder lastNameBuilder = ViewTextUtils.indexedBuilder(CommonUtils.appendFieldText((EditTextWithError) touristView.findViewById(2131362223),
                            firstNameBuilder), i, "&touristDocuments[", "][lastName]=");
                    String nameParams = CommonUtils.appendFieldText((EditTextWithError) touristView.findViewById(2131362220), lastNameBuilder);
                    if (((EditTextWithError) touristView.findViewById(2131362222)).getText().length() > 0) {
                        StringBuilder middleNameBuilder = ViewTextUtils.indexedBuilder(nameParams, i, "&touristDocuments[", "][middleName]=");
                        nameParams = CommonUtils.appendFieldText((EditTextWithError) touristView.findViewById(2131362222), middleNameBuilder);
                    }
                    // Internal passports and birth certificates send childWithoutPassport=0 in
                    // every case.
                    params = StringUtils.concatIndexed(nameParams, i, "&touristDocuments[", "][childWithoutPassport]=0");
                }
            }
        } else {
            params = StringUtils.concat(documentParams, "&customerDocument[type]=CustomerForeignPassport");
        }
        return StringUtils.builder(StringUtils.builder(checkoutFragment.detailsBirthField.getText().length() > 0
                ? StringUtils.builder(params, "&customerNote=").append(URLEncoder.encode(checkoutFragment.detailsBirthField.getText().toString())).toString() : params,
                "&androidId=").append(UIManager.getAndroidId(checkoutFragment.getActivity())).toString(), "&advertId=")
                .append(UIManager.getAdvertisingId(checkoutFragment.getActivity())).toString();
    }

    // Drops zeros, ones and spaces; an empty result means the number has no meaningful digits
    public final String filterDocumentNumber(String number) {
        int[] chars = new int[11];
        int i = 0;
        for (int k = 0; k < 11; k++) {
            chars[k] = 0;
        }
        String res = "";
        int next;
        // Walks one character at a time and keeps everything except "0", "1" and a space, so "7
        // 501 234" becomes "75234". A null number throws.
        for (; i < number.length(); i = next) {
            next = i + 1;
            if (!number.substring(i, next).equalsIgnoreCase("0") && !number.substring(i, next).equalsIgnoreCase("1")
                    && !number.substring(i, next).equalsIgnoreCase(" ")) {
                res = UiHelpers.newBuilder(res).append(number.substring(i, next)).toString();
            }
        }
        return res;
    }

    /**
     * Receives the date picked for form touristIndex. Birth and issue dates are written into both
     * parallel fields, the Latin-form and the Cyrillic-form one, so whichever is visible holds the
     * value. The birth check and the expiry check with a nonzero passportValidityMonths measure
     * against the tour end, which is departure plus duration days.
     */
    @Override
    public final void onDateSelected(Date date, int touristIndex, int fieldType) {
        Tour tour = this.tour;
        View view = (View) this.touristViews.get(touristIndex);
        DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        if (fieldType == 0) {
            ((EditTextWithError) view.findViewById(2131362208)).setText(format.format(date));
            ((EditTextWithError) view.findViewById(2131362207)).setText(format.format(date));
            Calendar tourEnd = Calendar.getInstance();
            tourEnd.setTime(tour.getDepartureDate());
            tourEnd.add(Calendar.DAY_OF_YEAR, tour.duration);
            Calendar birth = Calendar.getInstance();
            birth.setTime(date);
            // Age at tour end is the year difference, minus one when the birthday falls later in
            // the calendar year than the tour end. Example: the tour ends on the 10th of a month
            // and the birthday is the 15th of that month eight years earlier. The difference is 8,
            // the month is the same and 15 > 10, so the age is 7.
            int years = tourEnd.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            int age = birth.get(Calendar.MONTH) > tourEnd.get(Calendar.MONTH)
                    || tourEnd.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && birth.get(Calendar.DAY_OF_MONTH) > tourEnd.get(Calendar.DAY_OF_MONTH) ? years - 1 : years;
            // Children are compared with the age in tour.getPassengerTypes() at their child
            // offset, and a mismatch shows a price warning unless both ages are below 2. Example:
            // listed 5 and computed 6 gives "...ребенку будет 6 лет...", while listed 1 and
            // computed 0 clears the error. Adults under 12 get an age error instead.
            if (touristIndex >= tour.adultCount) {
                if (age != ((Integer) tour.getPassengerTypes().get(touristIndex - tour.adultCount)).intValue()
                        && (age >= 2 || ((Integer) tour.getPassengerTypes().get(touristIndex - tour.adultCount)).intValue() >= 2)) {
                    String ageText = CharAppender.joinNumber(age, "");
                    String ageLabel;
                    // Russian plural forms: 0 gives "менее года", 1 "год", 2 to 4 "года", and any
                    // other value "лет".
                    if (age != 0) {
                        if (age != 1) {
                            if (age != 2 && age != 3 && age != 4) {
                                ageLabel = StringUtils.concat(ageText, " лет");
                            } else {
                                ageLabel = StringUtils.concat(ageText, " года");
                            }
                        } else {
                            ageLabel = StringUtils.concat(ageText, " год");
                        }
                    } else {
                        ageLabel = "менее года";
                    }
                    ((EditTextWithError) view.findViewById(2131362208))
                            .setError("На момент окончания тура ребенку будет "
                            + ageLabel
                            + " - цена на тур может увеличиться после оплаты. Рекомендуем найти похожий тур в этот отель, если вы неверно указали возраст ребенка при поиске тура");
                    ((EditTextWithError) view.findViewById(2131362207))
                            .setError("На момент окончания тура ребенку будет "
                            + ageLabel
                            + " - цена на тур может увеличиться после оплаты. Рекомендуем найти похожий тур в этот отель, если вы неверно указали возраст ребенка при поиске тура");
                    ((EditTextWithError) view.findViewById(2131362208)).setNeedImage(false);
                    ((EditTextWithError) view.findViewById(2131362207)).setNeedImage(false);
                } else {
                    ((EditTextWithError) view.findViewById(2131362208)).setError(null);
                    ((EditTextWithError) view.findViewById(2131362207)).setError(null);
                    ((EditTextWithError) view.findViewById(2131362208)).setNeedImage(false);
                    ((EditTextWithError) view.findViewById(2131362207)).setNeedImage(false);
                }
            } else if (age < 12) {
                ((EditTextWithError) view.findViewById(2131362208))
                        .setError("Возраст туриста должен быть не менее 12 лет");
                ((EditTextWithError) view.findViewById(2131362207))
                        .setError("Возраст туриста должен быть не менее 12 лет");
                ((EditTextWithError) view.findViewById(2131362208)).setNeedImage(false);
                ((EditTextWithError) view.findViewById(2131362207)).setNeedImage(false);
            } else {
                ((EditTextWithError) view.findViewById(2131362208)).setError(null);
                ((EditTextWithError) view.findViewById(2131362207)).setError(null);
                ((EditTextWithError) view.findViewById(2131362208)).setNeedImage(false);
                ((EditTextWithError) view.findViewById(2131362207)).setNeedImage(false);
            }
        }
        if (fieldType == 1) {
            ((EditTextWithError) view.findViewById(2131362218)).setText(format.format(date));
            CheckoutFragment2 checkoutFragment = this.fragment;
            if (checkoutFragment.passportValidityMonths != 0) {
                Calendar tourEnd = Calendar.getInstance();
                tourEnd.setTime(tour.getDepartureDate());
                tourEnd.add(Calendar.DAY_OF_YEAR, tour.duration);
                Calendar expiry = Calendar.getInstance();
                expiry.setTime(date);
                // Counts whole months from tour end to expiry, one fewer when the tour-end day of
                // month is later than the expiry day. Example: tour ends on the 20th and the
                // expiry is the 10th six calendar months later, giving 6 - 1 = 5, which fails a
                // 6-month rule.
                int monthDiff = expiry.get(Calendar.MONTH) - tourEnd.get(Calendar.MONTH);
                int months = (expiry.get(Calendar.YEAR) - tourEnd.get(Calendar.YEAR)) * 12 + monthDiff;
                if ((tourEnd.get(Calendar.DAY_OF_MONTH) > expiry.get(Calendar.DAY_OF_MONTH) ? months - 1 : months) < checkoutFragment.passportValidityMonths) {
                    ((EditTextWithError) view.findViewById(2131362218))
                            .setError(String.format(UrlBuilder.appendBoth(new StringBuilder("Срок действия паспорта должен быть не менее %d месяц"),
                            checkoutFragment.passportValidityMonths == 1 ? "а" : "ев",
                            " на момент окончания поездки"),
                            Integer.valueOf(checkoutFragment.passportValidityMonths)));
                    ((EditTextWithError) view.findViewById(2131362218)).setNeedImage(false);
                } else {
                    ((EditTextWithError) view.findViewById(2131362218)).setError(null);
                    ((EditTextWithError) view.findViewById(2131362218)).setNeedImage(true);
                }
            } else {
                ((EditTextWithError) view.findViewById(2131362218)).setError(null);
                ((EditTextWithError) view.findViewById(2131362218)).setNeedImage(true);
            }
        }
        // fieldType 0, 1 and 2 are distinct, so one call runs one branch. Issue dates clear the
        // error without any check.
        if (fieldType == 2) {
            ((EditTextWithError) view.findViewById(2131362227)).setText(format.format(date));
            ((EditTextWithError) view.findViewById(2131362227)).setError(null);
            ((EditTextWithError) view.findViewById(2131362227)).setNeedImage(true);
            ((EditTextWithError) view.findViewById(2131362209)).setText(format.format(date));
            ((EditTextWithError) view.findViewById(2131362209)).setError(null);
            ((EditTextWithError) view.findViewById(2131362209)).setNeedImage(true);
        }
    }

    /**
     * Builds the body appended after "uuid=" in updateTouristsScreen, so it starts with "&" and is
     * empty when there are no forms. documentIndex rises with each form, so it equals i.
     * Foreign-style forms send sex, type, Latin names and nationality. Russian-passport and
     * birth-certificate forms both go out as TouristInternalRussianPassport with Cyrillic first,
     * last and middle names.
     */
    public final String buildTouristDocumentsParams() {
        String params = "";
        int documentIndex = 0;
        for (int i = 0; i < this.touristViews.size(); i++) {
            View touristView = (View) this.touristViews.get(i);
            String dateStr = ((EditTextWithError) touristView.findViewById(2131362208)).getText().toString();
            String newParams;
            if (!LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Российский паспорт")
                    && !LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Свидетельство о рождении")) {
                StringBuilder firstNameBuilder = ViewTextUtils.indexedBuilder(StringUtils.concatIndexed(ViewTextUtils.indexedBuilder(params, documentIndex, "&touristDocuments[", "][sex]=")
                        .append(((RadioButton) touristView.findViewById(2131363173)).isChecked() ? 1 : 2).toString(), documentIndex,
                        "&touristDocuments[", "][type]=TouristForeignPassport"), documentIndex, "&touristDocuments[",
                        "][firstName]=");
                StringBuilder lastNameBuilder = ViewTextUtils.indexedBuilder(CommonUtils.appendFieldText((EditTextWithError) touristView.findViewById(2131362224), firstNameBuilder), documentIndex,
                        "&touristDocuments[", "][lastName]=");
                newParams = ViewTextUtils.indexedBuilder(CommonUtils.appendFieldText((EditTextWithError) touristView.findViewById(2131362221), lastNameBuilder), documentIndex,
                        "&touristDocuments[", "][nationality]=")
                        .append(URLEncoder.encode(((TextView) touristView.findViewById(2131363966)).getText().toString()))
                        .toString();
            } else {
                dateStr = ((EditTextWithError) touristView.findViewById(2131362207)).getText().toString();
                StringBuilder firstNameBuilder = ViewTextUtils.indexedBuilder(StringUtils.concatIndexed(params, documentIndex, "&touristDocuments[",
                        "][type]=TouristInternalRussianPassport"), documentIndex, "&touristDocuments[", "][firstName]=");
                StringBuilder lastNameBuilder = ViewTextUtils.indexedBuilder(CommonUtils.appendFieldText((EditTextWithError) touristView.findViewById(2131362223), firstNameBuilder), documentIndex,
                        "&touristDocuments[", "][lastName]=");
                StringBuilder middleNameBuilder = ViewTextUtils.indexedBuilder(CommonUtils.appendFieldText((EditTextWithError) touristView.findViewById(2131362220), lastNameBuilder),
                        documentIndex, "&touristDocuments[", "][middleName]=");
                newParams = CommonUtils.appendFieldText((EditTextWithError) touristView.findViewById(2131362222), middleNameBuilder);
            }
            DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date date = new Date();
            try {
                date = format.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The birth date comes from 2131362207 for Russian-passport and certificate forms and
            // from 2131362208 otherwise. It is sent as yyyy-MM-dd, falling back to today when it
            // does not parse.
            params = newParams + "&touristDocuments[" + documentIndex + "][birthday]=" + new SimpleDateFormat("yyyy-MM-dd").format(date);
            documentIndex++;
        }
        return params;
    }

    /**
     * Country names are trimmed only for the emptiness test, then upper-cased, kept once and
     * sorted in String order, so "Russia" and "RUSSIA" become a single "RUSSIA". The document-type
     * literals must match those compared elsewhere. That includes "Вписан в паспорт родителя",
     * which contains "вписан" once lower-cased.
     */
    public final void loadDictionaries() {
        String[] stringArray = this.fragment.getResources().getStringArray(2130903041);
        this.countryNames = new ArrayList<>();
        for (String str : stringArray) {
            if (str.trim().length() > 0 && !this.countryNames.contains(str.toUpperCase())) {
                this.countryNames.add(str.toUpperCase());
            }
        }
        Collections.sort(this.countryNames);
        this.adultDocumentTypes = new ArrayList<>();
        this.adultDocumentTypes.add("Российский паспорт");
        this.adultDocumentTypes.add("Заграничный паспорт");
        this.childDocumentTypes = new ArrayList<>();
        this.childDocumentTypes.add("Свидетельство о рождении");
        this.childDocumentTypes.add("Российский паспорт");
        this.childDocumentTypes.add("Нет российского гражданства");
        this.childOwnDocumentTypes = new ArrayList<>();
        this.childOwnDocumentTypes.add("У ребенка есть свой паспорт");
        this.childOwnDocumentTypes.add("Вписан в паспорт родителя");
    }

    /**
     * Rebuilds every form from scratch. It clears the container and touristViews and inflates
     * adults + children + infants forms. A second pass attaches watchers, patterns, date pickers
     * and listeners and switches field sets for domestic or foreign travel. Old views are dropped,
     * so anything typed into them is lost on a rebuild.
     */
    public final void buildTouristForms() {
        CheckoutFragment2 checkoutFragment = this.fragment;
        checkoutFragment.contentContainer.removeAllViews();
        ArrayList touristViews = this.touristViews;
        touristViews.clear();
        Tour tour = this.tour;
        int total = tour.adultCount + tour.childCount + tour.infantCount;
        for (int i2 = 0; i2 < total; i2++) {
            // Inflating with a null parent ignores the layout root's own layout parameters, and
            // addView below gives the form the container's defaults.
            View inflate = checkoutFragment.inflater.inflate(2131558820, null);
            TextView textView = (TextView) inflate.findViewById(2131364209);
            int number = i2 + 1;
            int adultCount = tour.adultCount;
            TourCriteria tourCriteria = this.tourCriteria;
            int criteriaAdults = tourCriteria.adults;
            Tour currentTour = this.tour;
            int tourAdults = currentTour.adultCount;
            // Copies the tour's three traveller counts into the criteria whenever they differ;
            // after the first iteration they match, so later iterations change nothing.
            if (criteriaAdults != tourAdults || tourCriteria.children != currentTour.childCount || tourCriteria.infants != currentTour.infantCount) {
                tourCriteria.adults = tourAdults;
                tourCriteria.children = currentTour.childCount;
                tourCriteria.infants = currentTour.infantCount;
            }
            String string;
            // Positions 1 to 9 take their titles from string resources, and later positions get an
            // empty title; child positions are replaced below.
            switch (number) {
                case 1:
                    string = checkoutFragment.getString(2131952002);
                    break;
                case 2:
                    string = checkoutFragment.getString(2131953021);
                    break;
                case 3:
                    string = checkoutFragment.getString(2131953090);
                    break;
                case 4:
                    string = checkoutFragment.getString(2131952054);
                    break;
                case 5:
                    string = checkoutFragment.getString(2131952004);
                    break;
                case 6:
                    string = checkoutFragment.getString(2131953034);
                    break;
                case 7:
                    string = checkoutFragment.getString(2131953029);
                    break;
                case 8:
                    string = checkoutFragment.getString(2131951877);
                    break;
                case 9:
                    string = checkoutFragment.getString(2131952859);
                    break;
                default:
                    string = "";
                    break;
            }
            // Child titles come from tour.getPassengerTypes() at the child's offset, so that list
            // needs one entry per child and infant. Ages 0 and 1 read "Ребенок, до 2 лет", ages 2
            // to 4 have fixed texts, and higher ages go through UiHelpers.formatText.
            if (number > adultCount) {
                int intValue = (Integer) this.tour.getPassengerTypes().get(number - adultCount - 1);
                string = intValue != 0 && intValue != 1
                        ? intValue != 2
                        ? intValue != 3
                        ? intValue != 4
                        ? UiHelpers.formatText(intValue, "Ребенок, ", " лет")
                        : "Ребенок, 4 года"
                        : "Ребенок, 3 года"
                        : "Ребенок, 2 года"
                        : "Ребенок, до 2 лет";
            }
            textView.setText(string);
            touristViews.add(inflate);
            checkoutFragment.contentContainer.addView(inflate);
            ((EditTextWithError) inflate.findViewById(2131362208)).setNeedImage(false);
            ((EditTextWithError) inflate.findViewById(2131362207)).setNeedImage(false);
            // Each label gets a red asterisk marking the field as required
            String requiredMark = "<font color=#e84f08>*</font> ";
            TextView label = (TextView) inflate.findViewById(2131363962);
            label = (TextView) LayoutUtils.appendHtmlAndFind(requiredMark, label, inflate, 2131363930);
            label = (TextView) LayoutUtils.appendHtmlAndFind(requiredMark, label, inflate, 2131363952);
            label = (TextView) LayoutUtils.appendHtmlAndFind(requiredMark, label, inflate, 2131363704);
            label = (TextView) LayoutUtils.appendHtmlAndFind(requiredMark, label, inflate, 2131363963);
            label = (TextView) LayoutUtils.appendHtmlAndFind(requiredMark, label, inflate, 2131363931);
            label = (TextView) LayoutUtils.appendHtmlAndFind(requiredMark, label, inflate, 2131363705);
            label = (TextView) LayoutUtils.appendHtmlAndFind(requiredMark, label, inflate, 2131364157);
            label = (TextView) LayoutUtils.appendHtmlAndFind(requiredMark, label, inflate, 2131364158);
            label = (TextView) LayoutUtils.appendHtmlAndFind(requiredMark, label, inflate, 2131363965);
            label = (TextView) LayoutUtils.appendHtmlAndFind(requiredMark, label, inflate, 2131364025);
            label = (TextView) LayoutUtils.appendHtmlAndFind(requiredMark, label, inflate, 2131364024);
            label = (TextView) LayoutUtils.appendHtmlAndFind(requiredMark, label, inflate, 2131364022);
            label = (TextView) LayoutUtils.appendHtmlAndFind(requiredMark, label, inflate, 2131363706);
            label = (TextView) LayoutUtils.appendHtmlAndFind(requiredMark, label, inflate, 2131363845);
            label = (TextView) LayoutUtils.appendHtmlAndFind(requiredMark, label, inflate, 2131363709);
            label = (TextView) LayoutUtils.appendHtmlAndFind(requiredMark, label, inflate, 2131363710);
            label = (TextView) LayoutUtils.appendHtmlAndFind(requiredMark, label, inflate, 2131363708);
            // The label returned by the last lookup in the chain receives its asterisk here
            // directly.
            label.append(Html.fromHtml(requiredMark));
            inflate.findViewById(2131363933).setVisibility(View.GONE);
            inflate.findViewById(2131363932).setVisibility(View.GONE);
            setFocusListeners((ViewGroup) inflate);
            EditTextWithError serialField = (EditTextWithError) inflate.findViewById(2131362211);
            EditTextWithError numberField = (EditTextWithError) inflate.findViewById(2131362212);
            EditTextWithError officeField = (EditTextWithError) inflate.findViewById(2131362210);
            serialField.setNeedImage(false);
            numberField.setNeedImage(false);
            officeField.setNeedImage(false);
            serialField.setErrorMessage("");
            numberField.setErrorMessage("");
            officeField.setErrorMessage("");
            // The first form shows the note "На эти данные будет оформлен" followed by a link
            // whose first seven characters are underlined and colored, so that resource text needs
            // at least seven characters. Other adults get "14 лет и старше" (14 and older).
            if (i2 == 0) {
                TextView textView2 = (TextView) ViewTextUtils.showAndFind(inflate, 2131363281, View.VISIBLE, 2131363883);
                SpannableString linkText = makeLinkText(checkoutFragment.getString(2131951782), new InsuranceLinkClickListener(this, 1));
                checkoutFragment.getString(2131951782);
                linkText.setSpan(new UnderlinedClickSpan(3), 0, 7, 33);
                int color = checkoutFragment.getResources().getColor(2131100511);
                linkText.setSpan(new ForegroundColorSpan(color), 0, 7, 33);
                textView2.setText("На эти данные будет оформлен ");
                textView2.append(linkText);
                textView2.setOnClickListener(new InsuranceLinkClickListener(this, 2));
            } else if (i2 < tour.adultCount) {
                ((TextView) ViewTextUtils.showAndFind(inflate, 2131363281, View.VISIBLE, 2131363883))
                        .setText("14 лет и старше");
            }
            inflate.findViewById(2131362464).setOnClickListener(new InsuranceLinkClickListener(this, 3));
            ((CheckBox) inflate.findViewById(2131362008)).setOnCheckedChangeListener(new FieldToggleListener(inflate, 2));
        }
        int adultCount = tour.adultCount;
        for (int i2 = 0; i2 < touristViews.size(); i2++) {
            View view = (View) touristViews.get(i2);
            // The same validationWatcher instance goes onto fifteen fields of every form, so an
            // edit anywhere runs one refresh path.
            RefreshWatcher watcher = this.validationWatcher;
            ((EditTextWithError) view.findViewById(2131362224)).addTextWatcher(watcher);
            ((EditTextWithError) view.findViewById(2131362221)).addTextWatcher(watcher);
            ((EditTextWithError) view.findViewById(2131362208)).addTextWatcher(watcher);
            ((EditTextWithError) view.findViewById(2131362229)).addTextWatcher(watcher);
            ((EditTextWithError) view.findViewById(2131362218)).addTextWatcher(watcher);
            ((EditTextWithError) view.findViewById(2131362223)).addTextWatcher(watcher);
            ((EditTextWithError) view.findViewById(2131362220)).addTextWatcher(watcher);
            ((EditTextWithError) view.findViewById(2131362222)).addTextWatcher(watcher);
            ((EditTextWithError) view.findViewById(2131362207)).addTextWatcher(watcher);
            ((EditTextWithError) view.findViewById(2131362228)).addTextWatcher(watcher);
            ((EditTextWithError) view.findViewById(2131362227)).addTextWatcher(watcher);
            ((EditTextWithError) view.findViewById(2131362209)).addTextWatcher(watcher);
            ((EditTextWithError) view.findViewById(2131362211)).addTextWatcher(watcher);
            ((EditTextWithError) view.findViewById(2131362212)).addTextWatcher(watcher);
            ((EditTextWithError) view.findViewById(2131362210)).addTextWatcher(watcher);
            ((EditTextWithError) view.findViewById(2131362224)).setPattern("^[A-Za-z\\ \\-]{2,40}$");
            ((EditTextWithError) view.findViewById(2131362224)).setErrorMessage(checkoutFragment.getString(2131951889));
            ((EditTextWithError) view.findViewById(2131362221)).setPattern("^[A-Za-z\\ \\-]{2,40}$");
            ((EditTextWithError) view.findViewById(2131362221)).setErrorMessage(checkoutFragment.getString(2131951889));
            ((EditTextWithError) view.findViewById(2131362229)).setPattern("^[0-9A-Za-z\\ \\-]{8,20}$");
            ((EditTextWithError) view.findViewById(2131362229)).setErrorMessage(checkoutFragment.getString(2131951890));
            ((EditTextWithError) view.findViewById(2131362211)).setPattern(this.romanNumeralPattern);
            ((EditTextWithError) view.findViewById(2131362212)).setPattern(this.cyrillicCodePattern);
            ((EditTextWithError) view.findViewById(2131362210)).setPattern(this.sixDigitPattern);
            // A separate ValidationWatcher for each form watches its three certificate parts.
            ValidationWatcher certificateWatcher = new ValidationWatcher(view, 2);
            ((EditTextWithError) view.findViewById(2131362211)).addTextWatcher(certificateWatcher);
            ((EditTextWithError) view.findViewById(2131362212)).addTextWatcher(certificateWatcher);
            ((EditTextWithError) view.findViewById(2131362210)).addTextWatcher(certificateWatcher);
            ((EditTextWithError) view.findViewById(2131362207)).addTextWatcher(new AgeLabelWatcher(this, view, i2, 0));
            ((EditTextWithError) view.findViewById(2131362208)).addTextWatcher(new AgeLabelWatcher(this, view, i2, 1));
            // Lower bounds for the typed-date watchers below, minBirthDate for birth fields and
            // minIssueDate for issue fields; each stays at today if its parse fails.
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            Date minBirthDate = new Date();
            new Date();
            Date minIssueDate = new Date();
            try {
                minBirthDate = format.parse("01.01.1915");
                format.parse("31.12.2140");
                minIssueDate = format.parse("01.01.1991");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Any failure here leaves the date fields of this tourist without picker listeners
            try {
                Date birthMinDate = format.parse("01.01.1915");
                Date birthMaxDate;
                // The first form's latest birth date is today minus 18 years. Other adults may be
                // born up to 14 years before the tour's last day, departure plus duration - 1
                // days. Children are capped at today.
                if (i2 == 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.YEAR, -18);
                    birthMaxDate = new Date(calendar.getTimeInMillis());
                } else {
                    birthMaxDate = new Date();
                }
                Date expiryMaxDate = format.parse("31.12.2060");
                SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date initialBirthDate;
                if (i2 < adultCount) {
                    initialBirthDate = format.parse("01.01.1995");
                } else {
                    // A child's initial picker date is departure minus the age from
                    // tourCriteria.getPassengerTypes() and a further 6 months, so age 5 starts
                    // five and a half years before departure.
                    int childAge = (Integer) this.tourCriteria.getPassengerTypes().get(i2 - adultCount);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(this.tour.getDepartureDate());
                    calendar.add(Calendar.YEAR, -childAge);
                    calendar.add(Calendar.MONTH, -6);
                    initialBirthDate = new Date(calendar.getTimeInMillis());
                }
                if (i2 >= adultCount) {
                    // A child's earliest birth date lies 6572 minus duration days before
                    // departure, so a 7-night tour gives 6565 days. birthMinDate is a fresh Date
                    // in each iteration, so setTime here touches only this form.
                    birthMinDate.setTime(this.tour.getDepartureDate().getTime() - (6572L - this.tour.duration) * 86400000L);
                }
                if (i2 < adultCount && i2 != 0) {
                    Calendar calendar = Calendar.getInstance();
                    long departureTime = this.tour.getDepartureDate().getTime();
                    long lastDayTime = (this.tour.duration - 1) * 86400000L + departureTime;
                    calendar.setTime(new Date(lastDayTime));
                    calendar.add(Calendar.YEAR, -14);
                    birthMaxDate.setTime(calendar.getTimeInMillis());
                }
                Date initialExpiryDate = format.parse("01.01.2028");
                EditTextWithError birthDateField = (EditTextWithError) view.findViewById(2131362208);
                // The two birth fields open DatePickerClickListener2 in modes 0 and 1, and the
                // expiry field opens CalendarDateClickListener. All three use the bounds computed
                // above.
                birthDateField.setOnClickListener(new DatePickerClickListener2(this, view, displayFormat, initialBirthDate, i2, birthMinDate, birthMaxDate, 0));
                ((EditTextWithError) view.findViewById(2131362207))
                        .setOnClickListener(new DatePickerClickListener2(this, view, displayFormat, initialBirthDate, i2, birthMinDate, birthMaxDate, 1));
                ((EditTextWithError) view.findViewById(2131362218))
                        .setOnClickListener(new CalendarDateClickListener(this, view, displayFormat, initialExpiryDate, i2, expiryMaxDate, 1));
            } catch (Exception e) {
            }
            ((EditTextWithError) view.findViewById(2131362208)).addTextWatcher(new DateInputWatcher(checkoutFragment.getActivity(),
                    (EditTextWithError) view.findViewById(2131362208), new Date(), minBirthDate));
            ((EditTextWithError) view.findViewById(2131362223))
                    .setPattern("^[А-Яа-яёЁ\\ \\-]{2,40}$");
            ((EditTextWithError) view.findViewById(2131362223)).setErrorMessage(checkoutFragment.getString(2131951888));
            ((EditTextWithError) view.findViewById(2131362220))
                    .setPattern("^[А-Яа-яёЁ\\ \\-]{2,40}$");
            ((EditTextWithError) view.findViewById(2131362220)).setErrorMessage(checkoutFragment.getString(2131952781));
            ((EditTextWithError) view.findViewById(2131362222))
                    .setPattern("^[А-Яа-яёЁ\\ \\-]{1,40}$");
            ((EditTextWithError) view.findViewById(2131362222)).setErrorMessage(checkoutFragment.getString(2131952783));
            ((EditTextWithError) view.findViewById(2131362228)).setPattern("^[0-9]{10}$");
            ((EditTextWithError) view.findViewById(2131362228)).setErrorMessage(checkoutFragment.getString(2131951891));
            ((EditTextWithError) view.findViewById(2131362207)).addTextWatcher(new DateInputWatcher(checkoutFragment.getActivity(),
                    (EditTextWithError) view.findViewById(2131362207), new Date(), minBirthDate));
            ((EditTextWithError) view.findViewById(2131362227)).addTextWatcher(new DateInputWatcher(checkoutFragment.getActivity(),
                    (EditTextWithError) view.findViewById(2131362227), new Date(), minIssueDate));
            ((EditTextWithError) view.findViewById(2131362209)).addTextWatcher(new DateInputWatcher(checkoutFragment.getActivity(),
                    (EditTextWithError) view.findViewById(2131362209), new Date(), minIssueDate));
            // The rest of the loop adds issue-date pickers, mode 1 RefreshWatchers on both birth
            // fields and CheckChangeListener modes 0 to 3 on the four gender radios. It ends by
            // replacing the 8-to-20 pattern of 2131362229 with exactly nine digits and numeric
            // input; updateDocumentNumberPattern changes that pattern again later.
            EditTextWithError docNumberField = (EditTextWithError) view.findViewById(2131362228);
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy");
            ((EditTextWithError) view.findViewById(2131362227))
                    .setOnClickListener(new BirthDateClickListener(this, format, view, displayFormat, i2, 0));
            ((EditTextWithError) view.findViewById(2131362209))
                    .setOnClickListener(new BirthDateClickListener(this, format, view, displayFormat, i2, 1));
            ((EditTextWithError) view.findViewById(2131362208)).addTextWatcher(new RefreshWatcher(this, 1));
            ((EditTextWithError) view.findViewById(2131362207)).addTextWatcher(new RefreshWatcher(this, 1));
            ((RadioButton) view.findViewById(2131363173)).setOnCheckedChangeListener(new CheckChangeListener(this, 0));
            ((RadioButton) view.findViewById(2131363171)).setOnCheckedChangeListener(new CheckChangeListener(this, 1));
            ((RadioButton) view.findViewById(2131363174)).setOnCheckedChangeListener(new CheckChangeListener(this, 2));
            ((RadioButton) view.findViewById(2131363172)).setOnCheckedChangeListener(new CheckChangeListener(this, 3));
            ((EditTextWithError) view.findViewById(2131362229)).setInputType(2);
            ((EditTextWithError) view.findViewById(2131362229)).setPattern("^[0-9]{9}$");
        }
        int i5 = tour.adultCount;
        // At home, adults get Russian passport fields and children certificate hints. Abroad,
        // adults show the hint to enter data exactly as in the international passport and hide
        // views 2131363344 and 2131362161, and children get child passport fields.
        if (UIManager.isDomesticCountry(this.hotel.country.countryId)) {
            for (int i6 = 0; i6 < i5; i6++) {
                checkoutFragment.setRussianPassportFields((View) touristViews.get(i6));
            }
            for (; i5 < touristViews.size(); i5++) {
                checkoutFragment.setBirthCertificateHints((View) touristViews.get(i5));
            }
        } else {
            for (int i7 = 0; i7 < i5; i7++) {
                View view2 = (View) touristViews.get(i7);
                ViewTextUtils.setVisibilities(view2, 2131363384, View.GONE, 2131363271, View.VISIBLE);
                ((TextView) view2.findViewById(2131363794))
                        .setText("Введите данные в точности как в заграничном паспорте");
                view2.findViewById(2131363344).setVisibility(View.GONE);
                view2.findViewById(2131362161).setVisibility(View.GONE);
            }
            for (; i5 < touristViews.size(); i5++) {
                checkoutFragment.setChildPassportFields((View) touristViews.get(i5));
            }
        }
        int i8 = tour.adultCount;
        // Document-choice listeners use modes 0 and 1 for adults and mode 2 for children. A
        // child's second choice is mode 3 at home, while abroad its checkbox 2131363572 gets
        // CheckedActionListener mode 4.
        for (int i = 0; i < i8; i++) {
            View view3 = (View) touristViews.get(i);
            view3.findViewById(2131363322).setOnClickListener(new DocumentChoiceListener(this, i, 0));
            view3.findViewById(2131363344).setOnClickListener(new DocumentChoiceListener(this, i, 1));
        }
        for (; i8 < touristViews.size(); i8++) {
            View view4 = (View) touristViews.get(i8);
            view4.findViewById(2131363322).setOnClickListener(new DocumentChoiceListener(this, i8, 2));
            if (UIManager.isDomesticCountry(this.hotel.country.countryId)) {
                view4.findViewById(2131363344).setOnClickListener(new DocumentChoiceListener(this, i8, 3));
            } else {
                ((CheckBox) view4.findViewById(2131363572)).setOnCheckedChangeListener(new CheckedActionListener(4, this, view4));
            }
        }
        // Field navigation, passport validity warnings and tourist buttons are set last, once all
        // forms sit in the container.
        FragmentActivity activity = checkoutFragment.getActivity();
        LinearLayout linearLayout = checkoutFragment.contentContainer;
        UIManager.setupFieldNavigation(activity, linearLayout, linearLayout);
        checkoutFragment.updatePassportValidityWarnings();
        checkoutFragment.setupTouristButtons();
    }

    /**
     * Strict pass over all forms with the same type dispatch as validateForm, but without
     * scrolling and without the non-manual-order shortcut. It returns false when touristViews
     * holds fewer than max(1, adultCount) views, as before buildTouristForms runs. Each validator
     * call rewrites errorMessage.
     */
    public final boolean areAllTouristsValid() {
        int adultCount = this.tour.adultCount;
        ArrayList touristViews = this.touristViews;
        if (touristViews != null && touristViews.size() >= Math.max(1, adultCount)) {
            for (int i = 0; i < adultCount; i++) {
                View touristView = (View) touristViews.get(i);
                if (UIManager.isDomesticCountry(this.hotel.country.countryId)
                        ? LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Российский паспорт")
                        ? !isRussianAdultValid(touristView)
                        : LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), "Свидетельство о рождении")
                        ? !isBirthCertificateValid(touristView) : !isForeignAdultValid(touristView) : !isForeignAdultValid(touristView)) {
                    return false;
                }
            }
            for (int i = adultCount; i < touristViews.size(); i++) {
                View childView = (View) touristViews.get(i);
                // Children abroad without their own passport must pass isForeignChildValid and
                // also match an adult passport number through isDuplicatePassport.
                if (UIManager.isDomesticCountry(this.hotel.country.countryId)
                        ? LayoutUtils.textEqualsIgnoreCase((TextView) childView.findViewById(2131364027), "Свидетельство о рождении")
                        ? !isBirthCertificateValid(childView)
                        : LayoutUtils.textEqualsIgnoreCase((TextView) childView.findViewById(2131364027), "Российский паспорт")
                        ? !isRussianAdultValid(childView) : !isForeignAdultValid(childView)
                        : LayoutUtils.textEqualsIgnoreCase((TextView) childView.findViewById(2131364027), "У ребенка есть свой паспорт")
                        ? !isForeignAdultValid(childView) : !isForeignChildValid(childView) || !isDuplicatePassport(touristViews, i, adultCount)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the digits of cardNumber and needs at least 16 of them. It doubles digits at even
     * positions from the left, subtracting 9 when the doubled value exceeds 9. For an even count
     * of digits this equals doubling every second digit from the right. Example: "4111 1111 1111
     * 1111" gives 8 + 7×2 + 8×1 = 30, divisible by 10, so true.
     */
    public final boolean isLuhnValid(String cardNumber) {
        String digits = "";
        for (int i = 0; i < cardNumber.length(); i++) {
            if (Character.isDigit(cardNumber.charAt(i))) {
                digits = CharAppender.appendChar(UiHelpers.newBuilder(digits), i, cardNumber);
            }
        }
        if (digits.length() < 16) {
            return false;
        }
        int digitSum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int cardDigit;
            if (i % 2 == 0) {
                cardDigit = Character.getNumericValue(digits.charAt(i)) * 2;
                if (cardDigit <= 9) {
                    digitSum = cardDigit + digitSum;
                    continue;
                }
                cardDigit -= 9;
            } else {
                cardDigit = Character.getNumericValue(digits.charAt(i));
            }
            digitSum = cardDigit + digitSum;
        }
        return digitSum % 10 == 0;
    }

    /**
     * A promo field of up to one character shows the coupon error. Otherwise a first code is
     * applied, the code already applied returns to the card row, and a different code posts only
     * the operator uuid to promoUrl.
     */
    public final void onPromoClick() {
        CheckoutFragment2 checkoutFragment = this.fragment;
        if (LayoutUtils.getTextLength(checkoutFragment.promoCodeField) > 1) {
            if (this.appliedPromoCode.length() == 0) {
                applyCoupon(checkoutFragment.promoCodeField.getText().toString(), true);
                return;
            }
            if (checkoutFragment.promoCodeField.getText().toString().equalsIgnoreCase(this.appliedPromoCode)) {
                checkoutFragment.containerLayout.setVisibility(View.GONE);
                checkoutFragment.cardRow.setVisibility(View.VISIBLE);
                return;
            }
            CheckoutFragment2 requestFragment = this.fragment;
            RequestHelper.startSignedPost(requestFragment.getActivity(), requestFragment, ApiUrls.promoUrl, "uuid=" + this.tour.operatorName, true);
            return;
        }
        checkoutFragment.couponErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters: contact info is saved before setupAgreementTexts reads EMAIL, and a stored
     * PROMO is reapplied last without error display. Any exception from that call is swallowed.
     */
    public final void setupScreen() {
        CheckoutFragment2 checkoutFragment = this.fragment;
        checkoutFragment.updatePassportState(true);
        saveContactInfo();
        setupAgreementTexts();
        String promo = KeyValueStorage.getString(checkoutFragment.getActivity(), "PROMO");
        if (promo != null && promo.length() > 0) {
            try {
                applyCoupon(promo, false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs only with a non-empty operator name, and marks insurance as in progress on the fragment
     * before posting.
     */
    public final void openInsuranceProduct() {
        if (!TextUtils.isEmpty(this.tour.operatorName)) {
            CheckoutFragment2 checkoutFragment = this.fragment;
            checkoutFragment.insuranceInProgress = true;
            RequestHelper.startSignedPost(checkoutFragment.getActivity(), checkoutFragment, UrlBuilder.appendBoth(new StringBuilder(), ApiUrls.productUrl, "&type=insurance"),
                    StringUtils.concat("uuid=" + this.tour.operatorName, "&type=InsuranceProduct"), true);
        }
    }

    /**
     * showErrors is passed on to RequestHelper, so the caller decides whether a failed request is
     * shown.
     */
    public final void openTransferProduct(boolean showErrors) {
        CheckoutFragment2 checkoutFragment = this.fragment;
        RequestHelper.startSignedPost(checkoutFragment.getActivity(), checkoutFragment, UrlBuilder.appendBoth(new StringBuilder(), ApiUrls.productUrl, "&type=transfer"),
                StringUtils.concat("uuid=" + this.tour.operatorName, "&type=TransferProduct"), showErrors);
    }

    /**
     * Posts only while the fragment's isVisaRequired is false; removeCheckedTourists calls it
     * after unchecking visa rows.
     */
    public final void openVisaProduct() {
        CheckoutFragment2 checkoutFragment = this.fragment;
        if (!checkoutFragment.isVisaRequired) {
            RequestHelper.startSignedPost(checkoutFragment.getActivity(), checkoutFragment, UrlBuilder.appendBoth(new StringBuilder(), ApiUrls.productUrl, "&type=visa"),
                    StringUtils.concat("uuid=" + this.tour.operatorName, "&type=VisaProduct"), true);
        }
    }

    public abstract void showPaymentStep();

    public abstract void hidePaymentStep();

    public abstract void resetPaymentState();

    public abstract void onFragmentReady();

    public abstract void onCheckoutFailed();
}
