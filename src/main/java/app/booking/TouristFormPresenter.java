/*
 * Drives the traveler part of a CheckoutFragment's checkout screen. The constructor pulls hotel,
 * tour, order and criteria from the intent extras and raises tour.guestCount to a computed price.
 * It then either posts an offer request or, for an existing order, fills the contact fields and
 * builds or loads the forms. buildTouristForms inflates one form per traveler into touristViews,
 * adults first, and wires fields and listeners that report back through onDateSelected and
 * onFiltersApplied. Validators choose a check for each row from its document label and country and
 * leave the failure text in errorMessage; buildRequestQuery and updateSummary turn those views and
 * the tour into the booking query and the price block.
 */
package app.booking;

import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import app.advert.ApiUrls;
import app.base.BooleanCallback;
import app.base.DateCallback;
import app.base.FilterCallback;
import app.checkout2.CheckoutFragment;
import app.common.input.LayoutUtils;
import app.delegates2.FormResultCallback;
import app.destinations.PushHostProvider;
import app.parsing.DataBaseHelper;
import app.parsing.RequestHelper;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.EditTextWithError;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import app.booking.tourist.InnWatcher;
import app.common.builders.UiHelpers;
import app.dialogs2.DateInputWatcher;
import app.mapping.CharAppender;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Visa;
import ru.zalrorio.app.utils.CustomTypefaceSpan;
import android.text.Spanned;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.gms.internal.measurement.Z1_2;
import app.booking.tourist.CheckedActionListener;
import app.bridge.BaseActivity;
import app.dialogs.DateSelectDialog;
import app.dialogs.PaymentStatusFragment;
import app.helpers.UrlBuilder;
import androidx.appcompat.app.AppCompatActivity;
import app.text.StringBuilders;
import ru.zalrorio.app.dataclasses.HotelAttribute;
import android.content.pm.PackageManager;
import join.Joiner;
import numbers.NumberAppender;
import prefs.AwaitDismissContinuation;
import strings.StringUtils;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import android.text.SpannableString;
import android.util.Patterns;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import app.booking.tourist.FieldToggleListener;
import app.dialogs.ActionClickableSpan;
import app.dialogs.UnderlinedClickSpan;
import app.loading.LoadingHelper;
import app.prefs.AbstractUntypedDecoder;
import app.tasks.BookingRequestTask;
import net.cachapa.expandablelayout.ExpandableLayout;
import app.booking.tourist.CheckBoxToggleListener;

// Presenter for the tourist entry forms. It wires text watchers and date pickers to each
// tourist form, marks which forms are completed, and fills the forms from saved tourist data.
/**
 * Presenter for the tourist forms on the checkout screen. It is the DateCallback given to the date
 * picker it opens. touristViews holds the adult rows first, then the child rows; the index-based
 * loops rely on that order.
 *
 * Validates the tourist forms; the last error found is kept in {@link #errorMessage}.
 *
 * Presenter for the tourist forms on the checkout screen. It receives toggle, date and filter
 * callbacks, and touristViews holds one form view per tourist, indexed by tourist position.
 *
 * Presenter for the booking tourist forms; builds the booking request query
 * from the customer and guest data entered in the forms.
 */
// Traveler form logic of the checkout screen: validates the travelers' documents and the contact
// fields, builds the traveler forms and handles the coupon and contact-saving actions.
public final class TouristFormPresenter implements DateCallback, BooleanCallback, FilterCallback {
    /**
     * Each validator writes its reason here just before returning false and never clears it on
     * success, so after a true result it may still hold older text. validateAll and
     * validateBooking set it to empty before their per-row checks, then add the failing row's
     * number to it.
     */
    public String errorMessage;
    /**
     * The owning screen. Input fields, containers, the host activity and the receiver of every
     * request started here are all reached through it, so most calls need it attached to an
     * activity.
     */
    public final CheckoutFragment fragment;
    public final ItemTextWatcherFactory itemTextWatcherFactory = new ItemTextWatcherFactory(this, 0);
    /**
     * Holds one form View per tourist in display order. Index i in the other methods is the
     * position in this list, and the first tour.adultCount entries are handled as adults.
     * One inflated form per traveler, adults first. Each form's index is the fieldId used in
     * onDateSelected.
     */
    public final ArrayList touristViews;
    /**
     * Taken from the HOTEL extra. Its country decides the domestic or foreign branches throughout,
     * and its tour list supplies the tour when no TOUR extra was passed.
     */
    public final Hotel hotel;
    /**
     * Set in the constructor from the TOUR extra or from the hotel's tour list. Nearly every
     * method dereferences it without a null check. Its documentsMode, adultCount, duration and
     * departure date drive layout, validation and the request format.
     */
    public Tour tour;
    /**
     * Set to true when showPaymentCheckDialog opens the payment status dialog.
     */
    public boolean dirty = false;
    /**
     * Handed to PaymentStatusFragment.newInstance when the payment status dialog opens; starts
     * empty.
     */
    public String currentInput = "";
    /**
     * From the TOUR_CRITERIA extra. It supplies the fallback departure date, the child ages used
     * for initial birth dates and the city id for the visa line. getTouristTitle overwrites its
     * adult, child and infant counts with the tour's.
     */
    public final TourCriteria criteria;
    public int selectedIndex;
    /**
     * Holds strings, not views: the distinct non-blank entries of string array 2130903041,
     * upper-cased and sorted by the constructor.
     */
    public final ArrayList adultViews;
    /**
     * The coupon already applied. applyCoupon sends a new code only while this is empty, and
     * treats an equal code, ignoring case, as already applied.
     */
    public String promoCode = "";
    /**
     * The existing order from the intent extras, or null for a new booking. Validators treat null
     * like a manual order, so only a non-null order with isManual false relaxes the rules for
     * empty document fields.
     */
    public Order order;
    /**
     * The HSID extra, or "0" when that extra is missing.
     */
    public String cityName;
    public ArrayList pendingViews;
    /**
     * Adult document labels in the order Russian passport, then foreign passport, matching
     * itemIndex 0 and 1 of selectionType 1 in onFiltersApplied.
     */
    public final ArrayList documentViews;
    /**
     * Domestic child document labels; their order (birth certificate, Russian passport, no Russian
     * citizenship) matches itemIndex 0, 1 and 2 of selectionType 2 in onFiltersApplied.
     */
    public final ArrayList documentTypes;
    /**
     * Foreign child passport choices. Index 0, the own-passport entry, matches the first case of
     * selectionType 3 in onFiltersApplied, and any other index selects the in-parent layout.
     */
    public final ArrayList birthCertificateViews;
    /**
     * Accepts one to four characters, all from the set in the brackets. Anything longer or empty
     * fails.
     * Accepts 1 to 4 characters drawn from the Latin roman-numeral letters in either case plus a
     * few Cyrillic letters listed by escape. Anything longer or any other character fails.
     * Matches the whole input: one to four letters, each either a Latin numeral letter in either
     * case or one of the six escaped non-ASCII letters listed.
     * Matches 1 to 4 characters, all taken from the listed letter set.
     * Matches 1 to 4 characters drawn only from the Latin Roman numeral letters in either case,
     * plus a few Cyrillic code points in both cases. An empty string never matches.
     */
    public final Pattern romanNumeralPattern = Pattern.compile("^[XxVvIiLlCcDdMm\u0425\u0445\u0421\u0441\u041c\u043c]{1,4}$");
    /**
     * Exactly two letters from the А–Я and а–я code point ranges, so Ё and ё, which lie outside
     * those ranges, fail. setupFields puts this pattern on the certificate code field.
     */
    public final Pattern cyrillicCodePattern = Pattern.compile("^[А-Яа-я]{2}$");
    /**
     * Exactly six ASCII digits. Leading zeros are kept because the value is matched as text.
     * Exactly 6 ASCII digits, with no separators allowed.
     */
    public final Pattern sixDigitPattern = Pattern.compile("^[0-9]{6}$");
    /**
     * An ActivityResultLauncher registered once by the constructor; its results go to a
     * FormResultCallback built with 9 and this presenter.
     */
    public ActivityResultLauncher progressDialog;
    /**
     * Once true, every later checkmark pass hides each form's icon before deciding whether to show
     * it again.
     */
    public boolean isFormValid = false;
    /**
     * Exactly eleven ASCII digits. Spaces, dashes or a leading plus fail.
     * Exactly 11 ASCII digits. isPhoneValid applies it after removing non-digits.
     * Matches exactly 11 ASCII digits, with no separators or leading plus sign.
     */
    public final Pattern elevenDigitPattern = Pattern.compile("^[0-9]{11}$");
    public boolean isInitialized = false;
    /**
     * One DocumentTextWatcher shared by many fields of every form that setupFields wires, so a
     * single instance hears edits from all rows.
     */
    public final DocumentTextWatcher eventHandler = new DocumentTextWatcher(this, 0);
	/**
	 * Same expression as cyrillicCodePattern, held as a separate compiled instance.
	 */
	public final Pattern          twoLettersPattern = Pattern.compile("^[А-Яа-я]{2}$");
    public final FormAction actionListener = new FormAction(this, 0);

    /**
     * Needs a fragment already attached to an activity whose intent has extras: every read goes
     * through getActivity().getIntent().getExtras() without a null check. criteria is read before
     * the departure-date fallback that uses it.
     */
    public TouristFormPresenter(CheckoutFragment checkoutFragment)
    {
        this.fragment = checkoutFragment;

        this.pendingViews = new ArrayList();

        // The field starts null, so the launcher is registered exactly once per presenter, at
        // construction rather than on demand.
        if (progressDialog == null) {
            progressDialog =
                    checkoutFragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                            new FormResultCallback(9, this));
        }

        this.hotel = fragment.getActivity().getIntent().getExtras().getParcelable("HOTEL");
        this.tour = (Tour)fragment.getActivity().getIntent().getExtras().getParcelable("TOUR");
        this.order = (Order)fragment.getActivity().getIntent().getExtras().getParcelable("ORDER ");
        this.cityName = fragment.getActivity().getIntent().getExtras().getString("HSID");
		fragment.getActivity().getIntent().getExtras().getString("SID");

        // A missing HSID extra becomes "0", so later readers of cityName never see null.
        if (cityName ==null)
        {
            cityName = "0";
        }

        // Clears the tour's note and remark. sendBookingRequest later passes tour.note into the
        // booking parameters, so each checkout starts with an empty note.
        if (this.tour != null)
        {
            this.tour.note = "";
            this.tour.remark = "";
        }

        this.criteria = (TourCriteria)fragment.getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
        // Without a tour in the extras, the tour is taken from the hotel by its position
        if (this.tour == null)
        {
            // With no TOUR extra, the hotel must be present and POSITION must index its tour list,
            // or this throws.
            this.tour = (Tour)this.hotel.getTours().get(fragment.getActivity().getIntent().getExtras().getInt("POSITION"));
        }

        // A tour without a departure date takes the criteria's dateFrom, so criteria must be
        // non-null whenever that date is missing. setupFields, onDateSelected and the validators
        // all read the departure date later.
        if (this.tour != null && this.tour.getDepartureDate() == null && this.criteria.getDateFrom() != null)
        {
            this.tour.date = this.criteria.getDateFrom();
        }

        if (this.tour != null)
        {
            // Price is the full price, plus rank per traveler for refundable tours, minus what the
            // order already paid. Example: full price 50000, refundable with rank 1000, 2 adults
            // and 1 child gives 53000; with 20000 paid it becomes 33000.
            int price = this.tour.getFullPrice();
            if (this.tour.refundable)
            {
                int rank = this.tour.getNonNegativeRank();
                price += rank * (this.tour.adultCount + this.tour.childCount);
            }

            this.order = (Order)fragment.getActivity().getIntent().getExtras().getParcelable("ORDER ");
            if (this.order != null)
            {
                price -= this.order.paidAmount;
            }

            // guestCount is only ever raised, never lowered: with guestCount 30000 and a computed
            // 33000 it becomes 33000, while 40000 stays 40000.
            if (this.tour.guestCount < price)
            {
                this.tour.setGuestCount(price);
            }

            this.tour.getCode();
        }

        // Created before the order branch below, because buildTouristForms clears and refills this
        // list.
        this.touristViews = new ArrayList();
        // No order means a new booking: the offer for the tour's code is requested, and the
        // fragment receives the reply.
        if (this.order == null)
        {
            FragmentActivity activity = fragment.getActivity();
            String url = ApiUrls.OFFER_URL;
            String params = null;

            // An exception while encoding or opening the database is only printed. params then
            // stays null, and the post below is still started.
            try
            {
                DataBaseHelper dataBaseHelper = new DataBaseHelper(fragment.getActivity());
                SQLiteDatabase database = dataBaseHelper.getWritableDatabase();
                // The query is identity= followed by the URL-encoded tour code, then
                // &type=HotelOfferProduct, then whatever PushHostProvider appends for the
                // database. URLEncoder turns a code such as A B into A+B.
                params = new StringBuilder()
                        .append("identity=")
                        .append(URLEncoder.encode(this.tour.getCode(), "UTF-8"))
                        .append("&type=HotelOfferProduct").append(PushHostProvider.buildQueryString(fragment.getActivity(),database,""))
                        .toString();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }

            RequestHelper.startSignedPost(activity, fragment, url, params, true);
        }
        else
        {
            // order.hotelName goes into the phone field. A + is prefixed only when the value
            // contains none anywhere, so 123 becomes +123 while 7+1 stays as it is.
            if (this.order.hotelName.contains("+"))
            {
                fragment.phoneInput.setText(this.order.hotelName);
            }
            else
            {
                fragment.phoneInput.setText(new StringBuilder().append("+").append(this.order.hotelName).toString());
            }

            // Only a paid order gets its tourist forms built and filled from the order extras
            // before checkout opens. An unpaid one opens the order page instead.
            if (this.order.isPaid)
            {
                // Forms are built before they are filled, because fillTourists pairs the order's
                // tourists with touristViews by index.
                this.buildTouristForms();
                if (this.order != null && this.order.getExtras() != null)
                {
                    this.fillTourists(this.order.getExtras());
                }

                // Called after the fill, so lockPaymentForm receives the filled views together
                // with the order.
                fragment.lockPaymentForm(this.order, this.touristViews);
                if (this.tour!=null) {
                    fragment.reportPageView();
                }
            }
            else
            {
                // For an unpaid order no forms are built here; the order page request goes out
                // instead.
                this.openOrderPage();
            }

            // The buyer fields take order.currency, order.orderNumber and order.contactPhone as
            // paired here. Phone and email are then disabled, so an existing order's contacts
            // cannot be edited.
            fragment.emailInput.setText(this.order.currency);
            fragment.firstNameInput.setText(this.order.orderNumber);
            fragment.lastNameInput.setText(this.order.contactPhone);
            fragment.phoneInput.setEnabled(false);
            fragment.emailInput.setEnabled(false);
        }

        // Keeps each non-blank value once after upper-casing. trim is used only for the blank
        // test, so ab and AB merge, but AB with a trailing space stays a separate entry and a lone
        // space is dropped.
        String[] values = this.fragment.getResources().getStringArray(2130903041);
        this.adultViews = new ArrayList();

        for (int i = 0; i < values.length; i++) {
            String value = values[i];
            if (value.trim().length() > 0 && !this.adultViews.contains(value.toUpperCase())) {
                this.adultViews.add(value.toUpperCase());
            }
        }

        // Natural String order; every entry is upper-case, so letter case does not affect the
        // result.
        Collections.sort(this.adultViews);
        this.documentViews = new ArrayList();
        this.documentViews.add("Российский паспорт");
        this.documentViews.add("Заграничный паспорт");
        this.documentTypes = new ArrayList();
        this.documentTypes.add("Свидетельство о рождении");
        this.documentTypes.add("Российский паспорт");
        this.documentTypes.add("Нет российского гражданства");
        this.birthCertificateViews = new ArrayList();
        this.birthCertificateViews.add("У ребенка есть свой паспорт");
        this.birthCertificateViews.add("Вписан в паспорт родителя");
    }

    // Whether the field of the view at the given position repeats that field in one of the first count views
    public static boolean hasDuplicate(ArrayList views, int position, int count) {
        String value = ((EditTextWithError) ((View) views.get(position)).findViewById(2131362229)).getText().toString();

        for(int index = 0; index < count; ++index) {
            if (LayoutUtils.editTextEqualsIgnoreCase((EditTextWithError) ((View) views.get(index)).findViewById(2131362229), value)) {
                return true;
            }
        }

        return false;
    }

    // Marks the labels of the required fields with a red asterisk
    public static void markRequiredFields(View view) {
        // HTML markup that Html.fromHtml turns into a coloured asterisk followed by a space.
        String asterisk = "<font color=#e84f08>*</font> ";
        ((TextView) LayoutUtils.appendHtmlAndFindView(asterisk,
                (TextView) LayoutUtils.appendHtmlAndFindView(asterisk,
                (TextView) LayoutUtils.appendHtmlAndFindView(asterisk,
                (TextView) LayoutUtils.appendHtmlAndFindView(asterisk,
                (TextView) LayoutUtils.appendHtmlAndFindView(asterisk,
                (TextView) LayoutUtils.appendHtmlAndFindView(asterisk,
                (TextView) LayoutUtils.appendHtmlAndFindView(asterisk,
                (TextView) LayoutUtils.appendHtmlAndFindView(asterisk,
                (TextView) LayoutUtils.appendHtmlAndFindView(asterisk,
                (TextView) LayoutUtils.appendHtmlAndFindView(asterisk,
                (TextView) LayoutUtils.appendHtmlAndFindView(asterisk,
                (TextView) LayoutUtils.appendHtmlAndFindView(asterisk,
                (TextView) LayoutUtils.appendHtmlAndFindView(asterisk,
                (TextView) LayoutUtils.appendHtmlAndFindView(asterisk,
                (TextView) LayoutUtils.appendHtmlAndFindView(asterisk,
                (TextView) LayoutUtils.appendHtmlAndFindView(asterisk,
                (TextView) LayoutUtils.appendHtmlAndFindView(asterisk, (TextView) view.findViewById(2131363962), view, 2131363930),
                view, 2131363952), view, 2131363704), view, 2131363963), view, 2131363931), view, 2131363705),
                view, 2131364157), view, 2131364158), view, 2131363965), view, 2131364025), view, 2131364024),
                view, 2131364022), view, 2131363706), view, 2131363845), view, 2131363709), view, 2131363710),
                view, 2131363708)).append(Html.fromHtml(asterisk));
        // Both views get visibility 8, View.GONE, which removes them from the layout rather than
        // only hiding them.
        view.findViewById(2131363933).setVisibility(8);
        view.findViewById(2131363932).setVisibility(8);
    }

    // Whether the filled form still agrees with the saved tourist's document type and data
    public static boolean matchesTourist(Tourist tourist, View view) {
        // The first test pairs labels with seatNumber: Russian passport needs 2, birth certificate
        // 3 and foreign passport 1, while any other label passes. A Russian passport label with
        // seatNumber 1 returns false at once.
        if ((!LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "Российский паспорт") || tourist.seatNumber == 2) && (!LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "Свидетельство о рождении") || tourist.seatNumber == 3) && (!LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "Заграничный паспорт") || tourist.seatNumber == 1)) {
            // Labels other than birth certificate and Russian passport compare lastName, firstName
            // and the passport number with fields 2131362224, 2131362221 and 2131362208. The other
            // branch compares four values with 2131362223, 2131362220, 2131362207 and 2131362222.
            if (!LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "Свидетельство о рождении") && !LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "Российский паспорт")) {
                boolean mismatch = false;
                if (!TextUtils.isEmpty(tourist.lastName) && !LayoutUtils.editTextEqualsIgnoreCase((EditTextWithError) view.findViewById(2131362224), tourist.lastName)) {
                    mismatch = true;
                }

                if (!TextUtils.isEmpty(tourist.firstName) && !LayoutUtils.editTextEqualsIgnoreCase((EditTextWithError) view.findViewById(2131362221), tourist.firstName)) {
                    mismatch = true;
                }

                // getPassportNumber is the value fillTouristForm parses as dd/MM/yyyy and
                // onDateSelected writes into both 2131362208 and 2131362207, so each branch
                // compares against that formatted text.
                if (!TextUtils.isEmpty(tourist.getPassportNumber()) && !LayoutUtils.editTextEqualsIgnoreCase((EditTextWithError) view.findViewById(2131362208), tourist.getPassportNumber())) {
                    mismatch = true;
                }

                if (mismatch) {
                    return false;
                }
            } else {
                boolean mismatch = false;
                if (!TextUtils.isEmpty(tourist.passportExpiry) && !LayoutUtils.editTextEqualsIgnoreCase((EditTextWithError) view.findViewById(2131362223), tourist.passportExpiry)) {
                    mismatch = true;
                }

                if (!TextUtils.isEmpty(tourist.passportIssuer) && !LayoutUtils.editTextEqualsIgnoreCase((EditTextWithError) view.findViewById(2131362220), tourist.passportIssuer)) {
                    mismatch = true;
                }

                if (!TextUtils.isEmpty(tourist.getPassportNumber()) && !LayoutUtils.editTextEqualsIgnoreCase((EditTextWithError) view.findViewById(2131362207), tourist.getPassportNumber())) {
                    mismatch = true;
                }

                if (!TextUtils.isEmpty(tourist.nationality) && !LayoutUtils.editTextEqualsIgnoreCase((EditTextWithError) view.findViewById(2131362222), tourist.nationality)) {
                    mismatch = true;
                }

                if (mismatch) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    // Shows the check mark or the error mark on every tourist form
    public final void updateTouristMarks()
    {
        Tour currentTour = this.tour;

        if (currentTour.extraDayCount == 2) {
            for (int index = 0; index < this.touristViews.size(); ++index) {
                View touristView = (View) this.touristViews.get(index);
                touristView.findViewById(2131364317).setVisibility(View.INVISIBLE);
                // Domestic countries check mainTouristName and mainTouristSurname through
                // validateTouristName; others check et_first_name and et_last_name.
                if (UIManager.isDomesticCountry(this.hotel.country.countryId) ? this.validateTouristName(touristView) : this.validateNameAndSurname(touristView)) {
                    touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                    touristView.findViewById(2131364317).setBackgroundResource(2131231003);
                } else if (this.hasBothFieldsFilled(touristView)) {
                    touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                    touristView.findViewById(2131364317).setBackgroundResource(2131231070);
                }
            }
        } else {
            int adultCount = currentTour.adultCount;

            for (int index = 0; index < adultCount; ++index) {
                View touristView = (View) this.touristViews.get(index);
                boolean valid;
                if (UIManager.isDomesticCountry(this.hotel.country.countryId)) {
                    // A domestic adult with the Russian passport label gets an inline partial
                    // check. Most fields fail only when they have text that does not validate, but
                    // an unchecked box 2131362008 requires a valid patronymic, and one gender
                    // radio must be checked.
                    String documentType = "Российский паспорт";
                    if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), documentType)) {
                        String message = "Неверно заполнено имя ";
                        if (!((EditTextWithError) touristView.findViewById(2131362223)).isValid() && ((EditTextWithError) touristView.findViewById(2131362223)).getText().length() > 0) {
                            this.errorMessage = message;
                            valid = false;
                        } else {
                            message = "Неверно заполнена фамилия ";
                            if (!((EditTextWithError) touristView.findViewById(2131362220)).isValid() && ((EditTextWithError) touristView.findViewById(2131362220)).getText().length() > 0) {
                                this.errorMessage = message;
                                valid = false;
                            } else {
                                message = "Неверно заполнено отчество ";
                                if (!((CheckBox) touristView.findViewById(2131362008)).isChecked() && !((EditTextWithError) touristView.findViewById(2131362222)).isValid()) {
                                    this.errorMessage = message;
                                    valid = false;
                                } else {
                                    message = "Неверно заполнен день рождения ";
                                    if (!((EditTextWithError) touristView.findViewById(2131362207)).isValid() && ((EditTextWithError) touristView.findViewById(2131362207)).getText().length() > 0) {
                                        this.errorMessage = message;
                                        valid = false;
                                    } else {
                                        message = "Не заполнен пол ";
                                        if (!((RadioButton) touristView.findViewById(2131363174)).isChecked() && !((RadioButton) touristView.findViewById(2131363172)).isChecked()) {
                                            this.errorMessage = message;
                                            valid = false;
                                        } else {
                                            message = "Неверно заполнен номер документа ";
                                            if (!((EditTextWithError) touristView.findViewById(2131362228)).isValid() && ((EditTextWithError) touristView.findViewById(2131362228)).getText().length() > 0) {
                                                this.errorMessage = message;
                                                valid = false;
                                            } else {
                                                // At this point an invalid document number is
                                                // necessarily empty, because a non-empty invalid one
                                                // already failed above. It fails only when there is
                                                // no order or the order is manual.
                                                valid = true;
                                                if (!((EditTextWithError) touristView.findViewById(2131362228)).isValid()) {
                                                    message = "Неверно заполнен номер документа ";
                                                    if (((EditTextWithError) touristView.findViewById(2131362228)).getText().length() > 0) {
                                                        this.errorMessage = message;
                                                        valid = false;
                                                    } else if (this.order == null || this.order.isManual) {
                                                        this.errorMessage = message;
                                                        valid = false;
                                                    }
                                                }
                                                if (valid) {
                                                    // The issue date, like the name fields, fails only
                                                    // when it has text that does not validate.
                                                    message = "Неверно заполнена дата выдачи документа ";
                                                    if (!((EditTextWithError) touristView.findViewById(2131362227)).isValid() && ((EditTextWithError) touristView.findViewById(2131362227)).getText().length() > 0) {
                                                        this.errorMessage = message;
                                                        valid = false;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        String birthCertificate = "Свидетельство о рождении";

                        // For other labels on domestic adults, a birth certificate gets the full
                        // validateChildForm and anything else gets the lenient
                        // validatePartialAdultForm.
                        if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), birthCertificate)) {
                            valid = this.validateChildForm(touristView);
                        } else {
                            valid = this.validatePartialAdultForm(touristView);
                        }
                    }
                } else {
                    valid = this.validatePartialAdultForm(touristView);
                }

                // Only failures change the icon here; a row that passes keeps the icon state left
                // by earlier passes.
                if (!valid) {
                    touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                    touristView.findViewById(2131364317).setBackgroundResource(2131231070);
                    this.isFormValid = false;
                }
            }

            // Child rows start at adultCount, so touristViews must list all adults first.
            for (int index = adultCount; index < this.touristViews.size(); ++index) {
                View childView = (View) this.touristViews.get(index);
                boolean valid;
                if (UIManager.isDomesticCountry(this.hotel.country.countryId)) {
                    String birthCertificate = "Свидетельство о рождении";
                    if (LayoutUtils.textEqualsIgnoreCase((TextView) childView.findViewById(2131364027), birthCertificate)) {
                        valid = this.validateChildForm2(childView);
                    } else {
                        valid = this.validatePartialAdultForm(childView);
                    }
                } else {
                    // Foreign child rows with the own-passport label get validatePartialAdultForm;
                    // any other label gets the variant without the expiry check.
                    String ownPassport = "У ребенка есть свой паспорт";
                    valid = LayoutUtils.textEqualsIgnoreCase((TextView) childView.findViewById(2131364027), ownPassport) ? this.validatePartialAdultForm(childView) : this.validatePartialAdultFormWithoutExpiry(childView);
                }

                if (!valid) {
                    childView.findViewById(2131364317).setVisibility(View.VISIBLE);
                    childView.findViewById(2131364317).setBackgroundResource(2131231070);
                    this.isFormValid = false;
                }
            }
        }
    }

    /**
     * Wires every form in touristViews. adultCount is how many leading forms get adult birth-date
     * defaults. tour must be set first: its departure date is read outside the try below, so a
     * null tour throws.
     */
    public final void setupFields(int adultCount) {
        // Walks touristViews by index. i is both the form's position and the fieldId that the
        // picker listeners pass back to onDateSelected.
        int i = 0;
        while (true) {
            ArrayList arrayList = this.touristViews;
            if (i >= arrayList.size()) {
                return;
            }
            View view = (View) arrayList.get(i);
            // The same eventHandler instance is attached to fifteen fields of every form.
            EditTextWithError editTextWithError = (EditTextWithError) view.findViewById(R.id.edtLastName);
            DocumentTextWatcher eventHandler = this.eventHandler;
            editTextWithError.addTextWatcher(eventHandler);
            ((EditTextWithError) view.findViewById(R.id.edtFirstName)).addTextWatcher(eventHandler);
            ((EditTextWithError) view.findViewById(R.id.edtBirthDate)).addTextWatcher(eventHandler);
            ((EditTextWithError) view.findViewById(R.id.edtCitizenship)).addTextWatcher(eventHandler);
            ((EditTextWithError) view.findViewById(R.id.edtPassportNumber)).addTextWatcher(eventHandler);
            ((EditTextWithError) view.findViewById(R.id.edtPassportExpiry)).addTextWatcher(eventHandler);
            ((EditTextWithError) view.findViewById(R.id.edtPassportIssuer)).addTextWatcher(eventHandler);
            ((EditTextWithError) view.findViewById(R.id.edtNationality)).addTextWatcher(eventHandler);
            ((EditTextWithError) view.findViewById(R.id.edtBirthDateChild)).addTextWatcher(eventHandler);
            ((EditTextWithError) view.findViewById(R.id.edtPhone)).addTextWatcher(eventHandler);
            ((EditTextWithError) view.findViewById(R.id.edtEmail)).addTextWatcher(eventHandler);
            ((EditTextWithError) view.findViewById(R.id.edtEmailForRoubles)).addTextWatcher(eventHandler);
            ((EditTextWithError) view.findViewById(R.id.edtPassportSeries)).addTextWatcher(eventHandler);
            ((EditTextWithError) view.findViewById(R.id.edtPassportCode)).addTextWatcher(eventHandler);
            ((EditTextWithError) view.findViewById(R.id.edtPassportNumberRf)).addTextWatcher(eventHandler);
            ((EditTextWithError) view.findViewById(R.id.edtLastName)).setPattern("^[A-Za-z\\ \\-]{2,40}$");
            ((EditTextWithError) view.findViewById(R.id.edtLastName)).setErrorMessage(fragment.getString(R.string.msg_error_lastname));
            ((EditTextWithError) view.findViewById(R.id.edtFirstName)).setPattern("^[A-Za-z\\ \\-]{2,40}$");
            ((EditTextWithError) view.findViewById(R.id.edtFirstName)).setErrorMessage(fragment.getString(R.string.msg_error_lastname));
            ((EditTextWithError) view.findViewById(R.id.edtCitizenship)).setPattern("^[0-9A-Za-z\\ \\-]{8,20}$");
            ((EditTextWithError) view.findViewById(R.id.edtCitizenship)).setErrorMessage(fragment.getString(R.string.msg_error_citizenship));
            ((EditTextWithError) view.findViewById(R.id.edtPassportSeries)).setPattern(romanNumeralPattern);
            ((EditTextWithError) view.findViewById(R.id.edtPassportCode)).setPattern(cyrillicCodePattern);
            ((EditTextWithError) view.findViewById(R.id.edtPassportNumberRf)).setPattern(sixDigitPattern);
            InnWatcher innWatcher = new InnWatcher(view, 1);
            ((EditTextWithError) view.findViewById(R.id.edtPassportSeries)).addTextWatcher(innWatcher);
            ((EditTextWithError) view.findViewById(R.id.edtPassportCode)).addTextWatcher(innWatcher);
            ((EditTextWithError) view.findViewById(R.id.edtPassportNumberRf)).addTextWatcher(innWatcher);
            ((EditTextWithError) view.findViewById(R.id.edtBirthDateChild)).addTextWatcher(new AgeTextWatcher(this, view, i, 0));
            ((EditTextWithError) view.findViewById(R.id.edtBirthDate)).addTextWatcher(new AgeTextWatcher(this, view, i, 1));
            // These parsed floors bound the DateInputWatchers below. The literals are fixed, so
            // the catch only prints.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
            Date minBirthDate = new Date();
            new Date();
            Date minIssueDate = new Date();
            try {
                minBirthDate = simpleDateFormat.parse("01.01.1915");
                simpleDateFormat.parse("31.12.2140");
                minIssueDate = simpleDateFormat.parse("01.01.1991");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Any failure while computing the picker ranges leaves the date pickers without click listeners
            try {
                // Birth-date picker bounds. The lower bound starts at the fixed earliest date. The
                // upper bound is today minus 18 years for the first form and today for the others,
                // and both are adjusted per row below.
                Date pickerMinDate = simpleDateFormat.parse("01.01.1915");
                Date pickerMaxDate;
                if (i == 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(1, -18);
                    pickerMaxDate = new Date(calendar.getTimeInMillis());
                } else {
                    pickerMaxDate = new Date();
                }
                // Tour end is departure plus duration days at 86400000 ms per day, so duration 7
                // gives seven days after departure. It is passed as the lower bound of the mode-2
                // picker.
                long departureTime = tour.getDepartureDate().getTime();
                Date tourEndDate = new Date(tour.duration * 86400000L + departureTime);
                Date maxExpiryDate = simpleDateFormat.parse("31.12.2050");
                SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date initialBirthDate;
                // Adults open the picker on a fixed date. A child opens it at departure minus the
                // child's age in years and then six more months, so age 5 starts five and a half
                // years before departure. getChildAges needs an entry for every child form.
                if (i < adultCount) {
                    initialBirthDate = simpleDateFormat.parse("01.01.1995");
                } else {
                    int childAge = (Integer) criteria.getChildAges().get(i - adultCount);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(tour.getDepartureDate());
                    calendar.add(1, -childAge);
                    calendar.add(2, -6);
                    initialBirthDate = new Date(calendar.getTimeInMillis());
                }
                // Children cannot be born earlier than departure plus duration minus 6572 days;
                // with duration 7 the bound lies 6565 days before departure.
                if (i >= adultCount) {
                    pickerMinDate.setTime(tour.getDepartureDate().getTime() - (6572L - tour.duration) * 86400000L);
                }
                // Adults after the first must be at least 14 on the last tour day: the bound is
                // departure plus duration minus 1 days, minus 14 years.
                if (i < adultCount && i != 0) {
                    Calendar calendar = Calendar.getInstance();
                    long departure = tour.getDepartureDate().getTime();
                    calendar.setTime(new Date((tour.duration - 1) * 86400000L + departure));
                    calendar.add(1, -14);
                    pickerMaxDate.setTime(calendar.getTimeInMillis());
                }
                Date initialExpiryDate = simpleDateFormat.parse("01.01.2028");
                ((EditTextWithError) view.findViewById(R.id.edtBirthDate))
                        .setOnClickListener(new DatePickerClickListener(this, view, displayFormat, initialBirthDate, i, pickerMinDate, pickerMaxDate, 0));
                ((EditTextWithError) view.findViewById(R.id.edtBirthDateChild))
                        .setOnClickListener(new DatePickerClickListener(this, view, displayFormat, initialBirthDate, i, pickerMinDate, pickerMaxDate, 1));
                ((EditTextWithError) view.findViewById(R.id.edtPassportNumber))
                        .setOnClickListener(new DatePickerClickListener(this, view, displayFormat, initialExpiryDate, i, tourEndDate, maxExpiryDate, 2));
            } catch (Exception e) {
            }
            // Typed birth dates are checked by a DateInputWatcher bounded by the earliest birth
            // date and now.
            EditTextWithError birthdate = (EditTextWithError) view.findViewById(R.id.edtBirthDate);
            FragmentActivity activity = fragment.getActivity();
            EditTextWithError birthdate2 = (EditTextWithError) view.findViewById(R.id.edtBirthDate);
            birthdate.addTextWatcher(new DateInputWatcher(activity, birthdate2, new Date(), minBirthDate));
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(tour.getDepartureDate().getTime());
            instance.add(6, tour.duration + 1);
            instance.add(2, 0);
            ((EditTextWithError) view.findViewById(R.id.edtPassportExpiry))
                    .setPattern("^[\u0410-\u042f\u0430-\u044f\u0451\u0401\\ \\-]{2,40}$");
            ((EditTextWithError) view.findViewById(R.id.edtPassportExpiry)).setErrorMessage(fragment.getString(R.string.msg_error_name_latin));
            ((EditTextWithError) view.findViewById(R.id.edtPassportIssuer))
                    .setPattern("^[\u0410-\u042f\u0430-\u044f\u0451\u0401\\ \\-]{2,40}$");
            ((EditTextWithError) view.findViewById(R.id.edtPassportIssuer)).setErrorMessage(fragment.getString(R.string.msg_error_passport_issuer));
            ((EditTextWithError) view.findViewById(R.id.edtNationality))
                    .setPattern("^[\u0410-\u042f\u0430-\u044f\u0451\u0401\\ \\-]{1,40}$");
            ((EditTextWithError) view.findViewById(R.id.edtNationality)).setErrorMessage(fragment.getString(R.string.msg_error_nationality));
            ((EditTextWithError) view.findViewById(R.id.edtPhone)).setPattern("^[0-9]{10}$");
            ((EditTextWithError) view.findViewById(R.id.edtPhone)).setErrorMessage(fragment.getString(R.string.msg_error_phone));
            EditTextWithError birthDateChild = (EditTextWithError) view.findViewById(R.id.edtBirthDateChild);
            FragmentActivity activity4 = fragment.getActivity();
            EditTextWithError birthDateChild2 = (EditTextWithError) view.findViewById(R.id.edtBirthDateChild);
            birthDateChild.addTextWatcher(new DateInputWatcher(activity4, birthDateChild2, new Date(), minBirthDate));
            // edtEmail and edtEmailForRoubles are wired as date fields here: watchers bounded by
            // the issue-date floor and now, and DateRangeClickListener2 pickers with modes 0 and
            // 1.
            EditTextWithError email = (EditTextWithError) view.findViewById(R.id.edtEmail);
            FragmentActivity activity5 = fragment.getActivity();
            EditTextWithError email2 = (EditTextWithError) view.findViewById(R.id.edtEmail);
            email.addTextWatcher(new DateInputWatcher(activity5, email2, new Date(), minIssueDate));
            EditTextWithError emailForRoubles = (EditTextWithError) view.findViewById(R.id.edtEmailForRoubles);
            FragmentActivity activity6 = fragment.getActivity();
            EditTextWithError emailForRoubles2 = (EditTextWithError) view.findViewById(R.id.edtEmailForRoubles);
            emailForRoubles.addTextWatcher(new DateInputWatcher(activity6, emailForRoubles2, new Date(), minIssueDate));
            EditTextWithError phone = (EditTextWithError) view.findViewById(R.id.edtPhone);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy");
            ((EditTextWithError) view.findViewById(R.id.edtEmail)).setOnClickListener(new DateRangeClickListener2(this, simpleDateFormat, view, simpleDateFormat2, i, 0));
            ((EditTextWithError) view.findViewById(R.id.edtEmailForRoubles)).setOnClickListener(new DateRangeClickListener2(this, simpleDateFormat, view, simpleDateFormat2, i, 1));
            ((EditTextWithError) view.findViewById(R.id.edtBirthDate)).addTextWatcher(new DocumentTextWatcher(this, 1));
            ((EditTextWithError) view.findViewById(R.id.edtBirthDateChild)).addTextWatcher(new DocumentTextWatcher(this, 1));
            ((RadioButton) view.findViewById(R.id.radio_male)).setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
            ((RadioButton) view.findViewById(R.id.radio_female)).setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
            ((RadioButton) view.findViewById(R.id.radio_male_child)).setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
            ((RadioButton) view.findViewById(R.id.radio_female_child)).setOnCheckedChangeListener(new CheckedChangeListener(this, 3));
            ((EditTextWithError) view.findViewById(R.id.edtCitizenship)).setInputType(2);
            ((EditTextWithError) view.findViewById(R.id.edtCitizenship)).setPattern("^[0-9]{9}$");
            i++;
        }
    }

    /**
     * With extraDayCount 2 it repeats the first pass of updateTouristMarks, using the ico_checked
     * and ico_not_all_filled drawables. Otherwise a row that passes its full validator shows
     * ico_checked and sets isFormValid. A failing row that passes the lenient variant has its icon
     * hidden, except domestic adults, which are simply skipped. The validators' messages overwrite
     * errorMessage as they run.
     */
    public final void updateCheckmarks() {
        Tour tour3 = tour;
        int i = tour3.extraDayCount;
        ArrayList fieldList = touristViews;
        if (i == 2) {
            for (int i5 = 0; i5 < fieldList.size(); i5++) {
                View field = (View) fieldList.get(i5);
                field.findViewById(R.id.img_validation_success).setVisibility(4);
                // Failing the name check leads to the not-all-filled icon, but only when both name
                // fields have text; passing it shows ico_checked.
                if (UIManager.isDomestic(hotel.country.countryId) ? !validateTouristName(field) : !validateNameAndSurname(field)) {
                    if (hasBothFieldsFilled(field)) {
                        field.findViewById(R.id.img_validation_success).setVisibility(0);
                        field.findViewById(R.id.img_validation_success).setBackgroundResource(R.drawable.ico_not_all_filled);
                    }
                } else {
                    field.findViewById(R.id.img_validation_success).setVisibility(0);
                    field.findViewById(R.id.img_validation_success).setBackgroundResource(R.drawable.ico_checked);
                }
            }
        } else {
            // Assumes touristViews has at least tour.adultCount entries. Otherwise get() throws.
            int cellCounter = tour3.adultCount;
            for (int i7 = 0; i7 < cellCounter; i7++) {
                View field2 = (View) fieldList.get(i7);
                // Once any row has been marked valid, each later row is hidden first and shown
                // again only if it passes.
                if (isFormValid) {
                    field2.findViewById(R.id.img_validation_success).setVisibility(4);
                }
                // Domestic adults pick the full validator by label: the first escaped label uses
                // validateAdultForm, the second validateChildForm, and any other label
                // validateAdultForm2. A failure just moves on to the next row.
                if (UIManager.isDomestic(hotel.country.countryId)) {
                    if (UiHelpers.isEqualNormal((TextView) field2.findViewById(R.id.txt_document_type),
                            "\u0420\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u0438\u0439 \u043f\u0430\u0441\u043f\u043e\u0440\u0442")
                            ? !validateAdultForm(field2)
                            : UiHelpers.isEqualNormal((TextView) field2.findViewById(R.id.txt_document_type),
                            "\u0421\u0432\u0438\u0434\u0435\u0442\u0435\u043b\u044c\u0441\u0442\u0432\u043e \u043e \u0440\u043e\u0436\u0434\u0435\u043d\u0438\u0438")
                            ? !validateChildForm(field2) : !validateAdultForm2(field2)) {
                        continue;
                    }
                } else if (!validateAdultForm2(field2)) {
                    if (validatePartialAdultForm(field2)) {
                        field2.findViewById(R.id.img_validation_success).setVisibility(4);
                    }
                    continue;
                }
                field2.findViewById(R.id.img_validation_success).setVisibility(0);
                field2.findViewById(R.id.img_validation_success).setBackgroundResource(R.drawable.ico_checked);
                isFormValid = true;
            }
            for (; cellCounter < fieldList.size(); cellCounter++) {
                View field3 = (View) fieldList.get(cellCounter);
                if (isFormValid) {
                    field3.findViewById(R.id.img_validation_success).setVisibility(4);
                }
                // Child rows mirror the adult logic with child pairs: validateChildForm with
                // validateChildForm2 for the escaped certificate label, and the pair without
                // expiry for foreign children lacking the escaped own-passport label.
                if (UIManager.isDomestic(hotel.country.countryId)) {
                    if (UiHelpers.isEqualNormal((TextView) field3.findViewById(R.id.txt_document_type),
                            "\u0421\u0432\u0438\u0434\u0435\u0442\u0435\u043b\u044c\u0441\u0442\u0432\u043e \u043e \u0440\u043e\u0436\u0434\u0435\u043d\u0438\u0438")) {
                        if (!validateChildForm(field3)) {
                            if (validateChildForm2(field3)) {
                                field3.findViewById(R.id.img_validation_success).setVisibility(4);
                            }
                            continue;
                        }
                    } else if (!validateAdultForm2(field3)) {
                        if (validatePartialAdultForm(field3)) {
                            field3.findViewById(R.id.img_validation_success).setVisibility(4);
                        }
                        continue;
                    }
                } else if (UiHelpers.isEqualNormal((TextView) field3.findViewById(R.id.txt_document_type),
                        "\u0423 \u0440\u0435\u0431\u0435\u043d\u043a\u0430 \u0435\u0441\u0442\u044c \u0441\u0432\u043e\u0439 \u043f\u0430\u0441\u043f\u043e\u0440\u0442")) {
                    if (!validateAdultForm2(field3)) {
                        if (validatePartialAdultForm(field3)) {
                            field3.findViewById(R.id.img_validation_success).setVisibility(4);
                        }
                        continue;
                    }
                } else if (!validateAdultFormWithoutExpiry(field3)) {
                    if (validatePartialAdultFormWithoutExpiry(field3)) {
                        field3.findViewById(R.id.img_validation_success).setVisibility(4);
                    }
                    continue;
                }
                field3.findViewById(R.id.img_validation_success).setVisibility(0);
                field3.findViewById(R.id.img_validation_success).setBackgroundResource(R.drawable.ico_checked);
                isFormValid = true;
            }
        }
    }

    /**
     * Copies a saved tourist into one form. A null string clears its field, while nationality and
     * patronymic are only written when non-empty. i goes to onDateSelected, so it must be this
     * view's index in touristViews.
     */
    public final void fillTouristForm(View view, Tourist tourist, int i) {
        ((CheckBox) view.findViewById(R.id.chk_man_selected)).setChecked(tourist.isActive);
        String lastName = tourist.lastName;
        String number = "";
        if (lastName != null) {
            ((EditTextWithError) view.findViewById(R.id.edtLastName)).setText(tourist.lastName);
        } else {
            ((EditTextWithError) view.findViewById(R.id.edtLastName)).setText("");
        }
        if (tourist.firstName != null) {
            ((EditTextWithError) view.findViewById(R.id.edtFirstName)).setText(tourist.firstName);
        } else {
            ((EditTextWithError) view.findViewById(R.id.edtFirstName)).setText("");
        }
        // A patronymic is written upper-cased, and then configureDocumentField re-applies the
        // document-number format. An empty patronymic leaves that field as it was.
        if (!TextUtils.isEmpty(tourist.patronymic)) {
            ((TextView) view.findViewById(R.id.edtPatronymic)).setText(tourist.patronymic.toUpperCase());
            configureDocumentField(view);
        }
        // The stored value is parsed as dd/MM/yyyy and sent through onDateSelected in mode 0,
        // which fills both birth-date fields and runs the age check against the tour. A parse
        // failure is printed and leaves those fields untouched.
        if (tourist.getPassportNumber() != null) {
            DateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            try {
                onDateSelected(simpleDateFormat.parse(tourist.getPassportNumber()), i, 0);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            ((EditTextWithError) view.findViewById(R.id.edtBirthDate)).setText("");
        }
        // A null value clears each of these fields instead of leaving earlier text in place.
        if (tourist.birthDate != null) {
            ((EditTextWithError) view.findViewById(R.id.edtCitizenship)).setText(tourist.birthDate);
        } else {
            ((EditTextWithError) view.findViewById(R.id.edtCitizenship)).setText("");
        }
        if (tourist.citizenship != null) {
            ((EditTextWithError) view.findViewById(R.id.edtPassportNumber)).setText(tourist.citizenship);
        } else {
            ((EditTextWithError) view.findViewById(R.id.edtPassportNumber)).setText("");
        }
        // gender 1 checks both male radios and 2 both female ones, so the adult and child layouts
        // agree; any other value leaves the radios untouched.
        if (tourist.gender == 1) {
            ((RadioButton) view.findViewById(R.id.radio_male)).setChecked(true);
            ((RadioButton) view.findViewById(R.id.radio_male_child)).setChecked(true);
        }
        if (tourist.gender == 2) {
            ((RadioButton) view.findViewById(R.id.radio_female)).setChecked(true);
            ((RadioButton) view.findViewById(R.id.radio_female_child)).setChecked(true);
        }
        if (tourist.passportExpiry != null) {
            ((EditTextWithError) view.findViewById(R.id.edtPassportExpiry)).setText(tourist.passportExpiry);
        } else {
            ((EditTextWithError) view.findViewById(R.id.edtPassportExpiry)).setText("");
        }
        if (tourist.passportIssuer != null) {
            ((EditTextWithError) view.findViewById(R.id.edtPassportIssuer)).setText(tourist.passportIssuer);
        } else {
            ((EditTextWithError) view.findViewById(R.id.edtPassportIssuer)).setText("");
        }
        if (!TextUtils.isEmpty(tourist.nationality)) {
            ((EditTextWithError) view.findViewById(R.id.edtNationality)).setText(tourist.nationality);
        }
        // seatNumber 3 never shows the phone here. For domestic certificate rows that value is
        // split into certificate parts further below instead.
        if (tourist.phone != null && tourist.seatNumber != 3) {
            ((EditTextWithError) view.findViewById(R.id.edtPhone)).setText(tourist.phone);
        } else {
            ((EditTextWithError) view.findViewById(R.id.edtPhone)).setText("");
        }
        if (tourist.email != null) {
            ((EditTextWithError) view.findViewById(R.id.edtEmail)).setText(tourist.email);
            ((EditTextWithError) view.findViewById(R.id.edtEmailForRoubles)).setText(tourist.email);
        } else {
            ((EditTextWithError) view.findViewById(R.id.edtEmail)).setText("");
            ((EditTextWithError) view.findViewById(R.id.edtEmailForRoubles)).setText("");
        }
        // Rows whose title text lacks the escaped word and whose seatNumber is not 3 are passport
        // rows. Domestic hotels give them the Russian layout for seatNumber 2 and the foreign one
        // otherwise; other countries keep their current layout.
        if (!((TextView) view.findViewById(R.id.txt_doc_family_form)).getText().toString().toLowerCase()
                .contains("\u0440\u0435\u0431\u0435\u043d\u043e\u043a") && tourist.seatNumber != 3) {
            if (UIManager.isDomestic(hotel.country.countryId)) {
                if (tourist.seatNumber == 2) {
                    showRussianPassportForm(view);
                } else {
                    showForeignPassportForm(view);
                }
            }
        } else {
            // For the remaining rows, foreign hotels choose the own-passport layout when isActive
            // is false and the in-parent layout when it is true. Domestic rows use seatNumber 1
            // for no citizenship and any other value for the birth certificate.
            if (!UIManager.isDomestic(hotel.country.countryId)) {
                if (!tourist.isActive) {
                    showChildPassportForm(view);
                } else {
                    showChildInParentPassportForm(view);
                }
            } else if (tourist.seatNumber == 1) {
                showNoRussianCitizenshipForm(view);
            } else {
                showBirthCertificateForm(view);
                ((TextView) view.findViewById(R.id.txt_doc_family_form)).getText().toString().toLowerCase()
                        .contains("\u0440\u0435\u0431\u0435\u043d\u043e\u043a");
                if (!TextUtils.isEmpty(tourist.phone)) {
                    // Split the stored birth certificate number into roman series, cyrillic code and digits
                    String upperCase = tourist.phone.toUpperCase();
                    String series = "";
                    int charIndex;
                    for (charIndex = 0; charIndex < upperCase.length() && (upperCase.charAt(charIndex) < '\u0410' || upperCase.charAt(charIndex) > '\u042f'); charIndex++) {
                        if (upperCase.charAt(charIndex) == 'X' || upperCase.charAt(charIndex) == 'V' || upperCase.charAt(charIndex) == 'I' || upperCase.charAt(charIndex) == 'L'
                                || upperCase.charAt(charIndex) == 'C' || upperCase.charAt(charIndex) == 'D' || upperCase.charAt(charIndex) == 'M') {
                            series = CharAppender.appendCharAt(StringBuilders.newBuilder(series), charIndex, upperCase);
                        }
                    }
                    String code = "";
                    for (; charIndex < upperCase.length() && (upperCase.charAt(charIndex) < '0' || upperCase.charAt(charIndex) > '9'); charIndex++) {
                        if (upperCase.charAt(charIndex) >= '\u0410' && upperCase.charAt(charIndex) <= '\u042f') {
                            code = CharAppender.appendCharAt(StringBuilders.newBuilder(code), charIndex, upperCase);
                        }
                    }
                    for (; charIndex < upperCase.length(); charIndex++) {
                        if (upperCase.charAt(charIndex) >= '0' && upperCase.charAt(charIndex) <= '9') {
                            number = CharAppender.appendCharAt(StringBuilders.newBuilder(number), charIndex, upperCase);
                        }
                    }
                    ((EditTextWithError) view.findViewById(R.id.edtPassportSeries)).setText(series);
                    ((EditTextWithError) view.findViewById(R.id.edtPassportCode)).setText(code);
                    ((EditTextWithError) view.findViewById(R.id.edtPassportNumberRf)).setText(number);
                }
            }
            if (tourist.isActive) {
                ((CheckBox) view.findViewById(R.id.chk_man_selected)).setChecked(true);
            } else {
                ((CheckBox) view.findViewById(R.id.chk_man_selected)).setChecked(false);
            }
        }
        // The visa line applies only to rows whose title has the escaped word and that have a
        // stored date value. The visa must be required and criteria.city.id must be 2, otherwise
        // bottom_line_hor is hidden.
        if (((TextView) view.findViewById(R.id.txt_doc_family_form)).getText().toString().toLowerCase()
                .contains("\u0440\u0435\u0431\u0435\u043d\u043e\u043a") && !TextUtils.isEmpty(tourist.getPassportNumber())) {
            try {
                Visa visa = hotel.country.visa;
                if (visa != null && visa.required && criteria.city.id == 2) {
                    // UIManager.getYearsBetween from the stored date to now picks the fee: under 6
                    // infantPrice, 6 to 11 childPrice, 12 and over adultPrice, each multiplied by
                    // rate and rounded. childPrice 50 with rate 90.5 gives 4525.
                    int n = UIManager.getYearsBetween(new SimpleDateFormat("dd/MM/yyyy").parse(tourist.getPassportNumber()), new Date());
                    int round;
                    if (n < 6) {
                        Visa prices = hotel.country.visa;
                        round = Math.round((float) (prices.infantPrice * prices.rate));
                    } else {
                        round = 0;
                    }
                    if (n >= 6 && n < 12) {
                        Visa prices = hotel.country.visa;
                        round = Math.round((float) (prices.childPrice * prices.rate));
                    }
                    if (n >= 12) {
                        Visa prices = hotel.country.visa;
                        round = Math.round((float) (prices.adultPrice * prices.rate));
                    }
                    TextView textView = (TextView) view.findViewById(R.id.bottom_line);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("\u041d\u0443\u0436\u043d\u0430 \u0432\u0438\u0437\u0430 - "
                            + round + " \u0440\u0443\u0431.");
                    // 13 is the number of characters in the fixed prefix before the amount. The
                    // prefix gets the regular typeface and colour -13421773; the amount and suffix
                    // get the bold typeface and colorTranslate.
                    spannableStringBuilder.setSpan(new CustomTypefaceSpan(UIManager.regularTypeface), 0, 13, 34);
                    spannableStringBuilder.setSpan(new CustomTypefaceSpan(UIManager.boldTypeface), 13, spannableStringBuilder.length(), 34);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(-13421773), 0, 13, 33);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(this.fragment.getResources().getColor(R.color.colorTranslate)), 13,
                            spannableStringBuilder.length(), 33);
                    textView.setText(spannableStringBuilder);
                } else {
                    view.findViewById(R.id.bottom_line_hor).setVisibility(8);
                }
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Pairs tourists with forms by index and stops at the shorter list: three tourists and two
     * forms fill two, and extra forms keep their content.
     */
    public final void fillTourists(ArrayList arrayList) {
        new ArrayList<>();
        for (int i = 0; i < touristViews.size() && arrayList.size() > i; i++) {
            Tourist tourist = (Tourist) arrayList.get(i);
            fillTouristForm((View) touristViews.get(i), tourist, i);
        }
    }

	/**
	 * Adult rows get choice listeners on 2131363322 and 2131363344 with modes 0 and 1. Child rows
	 * get mode 2 on 2131363322, then mode 3 on 2131363344 for Russia, or elsewhere a
	 * CheckedActionListener on checkbox 2131363572. The country is tested by name with isRussia
	 * here, not by id.
	 */
	public final void bindRowListeners(int adultCount)
	{
		for (int i = 0; i < adultCount; i++)
		{
			View view = (View) touristViews.get(i);
			view.findViewById(2131363322).setOnClickListener(new ChoiceClickListener(this, i, 0));
			view.findViewById(2131363344).setOnClickListener(new ChoiceClickListener(this, i, 1));
		}

		for (int i = adultCount; i < touristViews.size(); i++)
		{
			View view = (View) touristViews.get(i);
			view.findViewById(2131363322).setOnClickListener(new ChoiceClickListener(this, i, 2));

			if (UIManager.isRussia(hotel.country.name))
			{
				view.findViewById(2131363344).setOnClickListener(new ChoiceClickListener(this, i, 3));
			}
			else
			{
				// This is the checkbox that buildRequestQuery sends as childWithoutPassport for
				// foreign-passport rows.
				CheckBox childCheck = (CheckBox) view.findViewById(2131363572);
				childCheck.setOnCheckedChangeListener(new CheckedActionListener(3, this, view));
			}
		}
	}

	/**
	 * Decides per row from Z1_2.J on the activity. A true result shows 2131363246 and wires it to
	 * choice mode 4 with the row index; false removes it with visibility 8.
	 */
	public final void bindRemoveButtons()
	{
		for (int i = 0; i < touristViews.size(); i++)
		{
			View view = (View) touristViews.get(i);
			boolean canRemove = Z1_2.J(fragment.getActivity());
			if (canRemove)
			{
				View removeButton = UrlBuilder.setVisibilityAndFind(view, 2131363246, 0, 2131363246);
				removeButton.setOnClickListener(new ChoiceClickListener(this, i, 4));
			}
			else
				view.findViewById(2131363246).setVisibility(8);
		}
	}

	/**
	 * Does nothing unless documentsMode is 3. It hides 2131363384, shows 2131363271 and
	 * 2131363344, sets the hint text and writes the foreign passport label. The validators compare
	 * that label text to pick a check, so these literals must match theirs.
	 */
	public final void showForeignPassportForm(View view)
	{

        int flag = tour.documentsMode;
        if (flag == 3)
        {
            UrlBuilder.setVisibilities(view, 2131363384, 8, 2131363271, 0);
            ((TextView) UrlBuilder.setVisibilityAndFind(view, 2131363344, 0, 2131363794)).setText(
                "Введите данные в точности как в заграничном паспорте");

            TextView materialAppBarLayout = (TextView) view.findViewById(2131364027);
            materialAppBarLayout.setText("Заграничный паспорт");
        }
    }

	/**
	 * The mirror of the foreign layout: 2131363384 is shown and 2131363271 hidden, 2131362901 is
	 * shown, and 2131362715 and 2131363707 are removed. showBirthCertificateForm reverses
	 * 2131362901 and 2131362715.
	 */
	public final void showRussianPassportForm(View view)
	{

        int flag = tour.documentsMode;
        if (flag == 3)
        {
            UrlBuilder.setVisibilities(view, 2131363384, 0, 2131363271, 8);
            ((TextView) UrlBuilder.setVisibilityAndFind(view, 2131363344, 0, 2131363794)).setText(
                "Введите данные в точности как в российском паспорте");

            TextView materialAppBarLayout = (TextView) view.findViewById(2131364027);
            materialAppBarLayout.setText("Российский паспорт");

            View buttonGender = view.findViewById(2131362901);
            buttonGender.setVisibility(View.VISIBLE);

            UrlBuilder.setVisibilities(view, 2131362715, 8, 2131363707, 8);
        }
    }

	/**
	 * Only in documentsMode 3. The label is set to the in-parent text, which none of the
	 * validators test for, so foreign child validation routes it to validateAdultFormWithoutExpiry
	 * plus the hasDuplicate check against the adults.
	 */
	public final void showChildInParentPassportForm(View view)
	{

        if (tour.documentsMode == 3)
        {
            UrlBuilder.setVisibilities(view, 2131363384, 8, 2131363271, 0);
            UrlBuilder.setVisibilities(view, 2131363344, 0, 2131363198, 8);
            UrlBuilder.setVisibilities(view, 2131363307, 0, 2131364021, 8);

            TextView passportSeriesLabel = (TextView) view.findViewById(2131364027);
            passportSeriesLabel.setText("Вписан в паспорт родителей");

            View buttonGenderRadioButton = view.findViewById(2131362218);
            buttonGenderRadioButton.setVisibility(View.GONE);

            UrlBuilder.setVisibilities(view, 2131363845, 8, 2131363322, 8);
            UrlBuilder.setVisibilities(view, 2131362857, 8, 2131363184, 0);

            TextView passportSeriesInfoText = (TextView) UrlBuilder.setVisibilityAndFind(view, 2131362165, 8, 2131363794);
            passportSeriesInfoText.setText("Введите данные в точности как в заграничном паспорте");

            // setText replaces the label before the asterisk is appended, so repeated calls leave
            // a single asterisk; passengerLimit 1 skips the asterisk.
            TextView passportSeriesLabel2 = (TextView) view.findViewById(2131364025);
            passportSeriesLabel2.setText("Номер паспорта родителя");

            if (tour.passengerLimit != 1)
            {
                passportSeriesLabel2 = (TextView) view.findViewById(2131364025);
                Spanned text = Html.fromHtml("<font color=#e84f08> *</font> ");
                passportSeriesLabel2.append(text);
            }
        }
    }

	/**
	 * Only in documentsMode 3. Shows the document sections that the in-parent layout hides and
	 * labels the row with the own-passport text, which routes foreign child validation to
	 * validateAdultForm2, including the expiry check.
	 */
	public final void showChildPassportForm(View view)
	{

        int flag = tour.documentsMode;
        if (flag == 3)
        {
            UrlBuilder.setVisibilities(view, 2131363384, 8, 2131363271, 0);
            UrlBuilder.setVisibilities(view, 2131363344, 0, 2131363198, 8);
            UrlBuilder.setVisibilities(view, 2131363307, 0, 2131364021, 8);
            UrlBuilder.setVisibilities(view, 2131362218, 0, 2131363845, 0);
            UrlBuilder.setVisibilities(view, 2131363322, 0, 2131363184, 0);
            UrlBuilder.setVisibilities(view, 2131362165, 0, 2131362857, 0);
            TextView infoText = (TextView) view.findViewById(2131363794);
            infoText.setText("Введите данные в точности как в заграничном паспорте");

            TextView passportSeriesLabel = (TextView) view.findViewById(2131364027);
            passportSeriesLabel.setText("У ребенка есть свой паспорт");

            TextView passportSeriesLabel2 = (TextView) view.findViewById(2131364025);
            passportSeriesLabel2.setText("Серия и номер загранпаспорта");

            // Always marks the number label as required; because the text was reset just above,
            // only one asterisk remains.
            passportSeriesLabel2 = (TextView) view.findViewById(2131364025);
            Spanned text = Html.fromHtml("<font color=#e84f08> *</font> ");
            passportSeriesLabel2.append(text);
        }
    }

	/**
	 * Only in documentsMode 3. Switches to the foreign-document section with the no-citizenship
	 * label, which domestic validation sends to validateAdultForm2.
	 */
	public final void showNoRussianCitizenshipForm(View view)
	{

        int flag = tour.documentsMode;
        if (flag == 3)
        {
            UrlBuilder.setVisibilities(view, 2131363384, 8, 2131363271, 0);
            UrlBuilder.setVisibilities(view, 2131363344, 0, 2131364021, 8);

            TextView passportSeriesLabel = (TextView) view.findViewById(2131363794);
            passportSeriesLabel.setText("Введите данные в точности как в заграничном паспорте");

            TextView passportSeriesLabel2 = (TextView) view.findViewById(2131364027);
            passportSeriesLabel2.setText("Нет российского гражданства");
        }
    }

	/**
	 * Only in documentsMode 3. Shows section 2131363384, sets the certificate label on the view
	 * found by setVisibilityAndFind, removes 2131363707, hides 2131362901 and shows 2131362715,
	 * the reverse of the Russian passport layout for those two views.
	 */
	public final void showBirthCertificateForm(View view)
	{

        int flag = tour.documentsMode;
        if (flag == 3)
        {
            UrlBuilder.setVisibilities(view, 2131363384, 0, 2131363271, 8);
            View buttonLayout = UrlBuilder.setVisibilityAndFind(view, 2131363344, 0, 2131364027);

            TextView passportSeriesLabel = (TextView) buttonLayout;
            passportSeriesLabel.setText("Свидетельство о рождении");

            view.findViewById(2131363707).setVisibility(View.GONE);

            UrlBuilder.setVisibilities(view, 2131362901, 8, 2131362715, 0);
        }
    }

	/**
	 * Adds PaymentStatusFragment with container id 0, so it sits in no view container, under the
	 * tag CheckPayementDialog. The target fragment with request code 1 routes its result back to
	 * the checkout fragment, and commitAllowingStateLoss avoids an exception when the activity
	 * state is already saved.
	 */
	public final void showPaymentCheckDialog()
	{

        dirty = true;
        Fragment dialog = PaymentStatusFragment.newInstance(currentInput);

        if (((AppCompatActivity) fragment.getActivity()).getSupportFragmentManager() != null)
        {
            FragmentManager fragmentManager = ((AppCompatActivity) fragment.getActivity()).getSupportFragmentManager();

            FragmentTransaction ft = CommonUtils.beginTransaction(fragmentManager, fragmentManager);

            ft.add(0, dialog, "CheckPayementDialog");

            dialog.setTargetFragment(fragment, 1);
            ft.commitAllowingStateLoss();
        }
    }

	/**
	 * commitAllowingStateLoss only schedules the transaction, so the callback and dates set right
	 * after it reach the dialog before the transaction runs. The callback is this presenter, whose
	 * onDateSelected receives the picked date.
	 */
	public final void showDatePickerDialog(int adults, int children, Date minDate, Date maxDate, Date currentDate)
	{
		DateSelectDialog dialog = DateSelectDialog.newInstance(adults, children);
		if (((BaseActivity) fragment.getActivity()).getSupportFragmentManager() != null)
		{
			FragmentManager fm = ((BaseActivity) fragment.getActivity()).getSupportFragmentManager();
			FragmentTransaction ft = CommonUtils.beginTransaction(fm, fm);
			ft.add(0, dialog, "date");
			ft.commitAllowingStateLoss();
			dialog.callback = this;
			dialog.setDates(minDate, maxDate, currentDate);
		}
	}

	/**
	 * Checks anything only for new or manual orders; an existing order that is not manual always
	 * passes. documentsMode 2 delegates to validateBooking, mode 3 checks contacts and then every
	 * row, and any other mode checks contacts and the buyer name fields. Each failure sets
	 * errorMessage and mostly scrolls the screen to the problem.
	 */
	public final boolean validateAll()
	{
		if (order == null || order.isManual)
		{
			if (tour.documentsMode == 2)
				return this.validateBooking();

			if (tour.documentsMode != 3)
			{
				if (order == null || order.isManual)
				{
					errorMessage = "";
					if (!isEmailValid())
					{
						errorMessage = "Неверно заполнен email";
						fragment.scrollTo(0);
						return false;
					}
					else if (!isPhoneValid())
					{
						errorMessage = "Неверно заполнен номер телефона";
						fragment.scrollTo(0);
						return false;
					}
					else if (!fragment.areTermsAccepted())
					{
						errorMessage = "Вы не приняли условия соглашений";
						return false;
					}
					// Buyer names are checked after the terms. A name error scrolls to the top of
					// 2131363430, the block that buildTouristForms hides in modes 2 and 3.
					if (!fragment.lastNameInput.isValid())
					{
						errorMessage = "Неверно заполнена фамилия";
						fragment.scrollTo(fragment.rootView.findViewById(2131363430).getTop());
						return false;
					}

					else if (!fragment.firstNameInput.isValid())
					{
						errorMessage = "Неверно заполнено имя";
						fragment.scrollTo(fragment.rootView.findViewById(2131363430).getTop());
						return false;
					}
				}
			}
			else if (order == null || order.isManual)
			{
				if (!this.isEmailValid())
				{
					errorMessage = "Неверно заполнен email";
					fragment.scrollTo(0);
					return false;
				}
				else if (!this.isPhoneValid())
				{
					errorMessage = "Неверно заполнен номер телефона";
					fragment.scrollTo(0);
					return false;
				}
				else if(!fragment.areTermsAccepted())
				{
					errorMessage = "Вы не приняли условия соглашений";
					return false;
				}
				else
				{
					errorMessage = "";
					int adults = tour.adultCount;

					// offset starts at the container's top and grows by each passing row's height,
					// so a failure scrolls to that row. With top 400 and rows 600 high, a failing
					// third row scrolls to 1600.
					int offset = fragment.touristsContainer.getTop();
					for (int i = 0; i < adults; i++)
					{
						View view = (View) touristViews.get(i);
						// Adult rows choose by label: Russian passport uses validateAdultForm,
						// birth certificate validateChildForm, and any other label
						// validateAdultForm2. Hotels outside Russia always use validateAdultForm2.
						// The country is tested by name here, while areTravelersValid uses
						// isDomestic.
						if (UIManager.isRussia(hotel.country.name))
						{
							TextView passportTypeView = view.findViewById(2131364027);
							if (LayoutUtils.textEquals((TextView) passportTypeView, "Российский паспорт"))
							{
								if (!this.validateAdultForm(view))
								{
									StringBuilder sb = new StringBuilder();
									// appendSum builds the final text from the validator's
									// message, the index with 1 and the ordinal suffix, so the
									// message names the failing row.
									errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, sb, "-го туриста");
									fragment.scrollTo(offset);
									return false;
								}
							}
							else if (LayoutUtils.textEquals((TextView) passportTypeView, "Свидетельство о рождении"))
							{
								if (!this.validateChildForm(view))
								{
									StringBuilder sb = new StringBuilder();
									errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, sb, "-го туриста");
									fragment.scrollTo(offset);
									return false;
								}
							}
							else
							{
								if (!this.validateAdultForm2(view))
								{
									StringBuilder sb = new StringBuilder();
									errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, sb, "-го туриста");
									fragment.scrollTo(offset);
									return false;
								}
							}
						}
						else
						{
							if (!this.validateAdultForm2(view))
							{
								StringBuilder sb = new StringBuilder();
								errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, sb, "-го туриста");
								fragment.scrollTo(offset);
								return false;
							}
						}
						offset += view.getHeight();
					}
					// Child rows start right after the adults. Their labels pick among the same
					// validators in a different order, and foreign children split on the
					// own-passport label.
					for (int i = adults; i < touristViews.size(); i++)
					{
						View view = (View) touristViews.get(i);
						if (UIManager.isRussia(hotel.country.name))
						{
							if (LayoutUtils.textEquals((TextView) view.findViewById(2131364027), "Свидетельство о рождении"))
							{
								if (!this.validateChildForm(view))
								{
									StringBuilder sb = new StringBuilder();
									errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, sb, " туриста");
									fragment.scrollTo(offset);
									return false;
								}
							}
							else if (LayoutUtils.textEquals((TextView) view.findViewById(2131364027), "Российский паспорт"))
							{
								if (!this.validateAdultForm(view))
								{
									StringBuilder sb = new StringBuilder();
									errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, sb, "-го туриста");
									fragment.scrollTo(offset);
									return false;
								}
							}
							else
							{
								if (!this.validateAdultForm2(view))
								{
									StringBuilder sb = new StringBuilder();
									errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, sb, " туриста");
									fragment.scrollTo(offset);
									return false;
								}
							}
						}
						else
						{
							if (LayoutUtils.textEquals((TextView) view.findViewById(2131364027), "У ребенка есть свой паспорт"))
							{
								if (!this.validateAdultForm2(view))
								{
									StringBuilder sb = new StringBuilder();
									errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, sb, " туриста");
									fragment.scrollTo(offset);
									return false;
								}
							}
							else
							{
								if (!this.validateAdultFormWithoutExpiry(view))
								{
									StringBuilder sb = new StringBuilder();
									errorMessage = LayoutUtils.appendSum(this.errorMessage, i, 1, sb, " туриста");
									fragment.scrollTo(offset);
									return false;
								}
								// a child entered in a parent's passport must share an adult's passport number
								if (!hasDuplicate(touristViews, i, adults))
								{
									// errorMessage is still empty here, because every earlier
									// check passed and validators write only on failure, so the
									// result is just the mismatch text.
									errorMessage = StringBuilders.concat(new StringBuilder(), errorMessage, "Номер паспорта ребенка не совпадает ни с одним взрослым туристом");
									fragment.scrollTo(offset);
									return false;
								}
							}
						}
						offset += view.getHeight();
					}
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * Full check for a Russian-passport row in field order: name, surname, patronymic unless box
	 * 2131362008 is checked, birth date, gender, document number, then issue date. It stops at the
	 * first failure.
	 */
	public final boolean validateAdultForm(View view)
	{

        EditTextWithError inputName = (EditTextWithError) view.findViewById(2131362223);
        EditTextWithError inputLastName = (EditTextWithError) view.findViewById(2131362220);
        CheckBox checkboxNoPatronymic = (CheckBox) view.findViewById(2131362008);
        EditTextWithError inputPatronymic = (EditTextWithError) view.findViewById(2131362222);
        EditTextWithError inputDateOfBirth = (EditTextWithError) view.findViewById(2131362207);

        if (!inputName.isValid())
        {
            this.errorMessage = "Неверно заполнено имя ";
            return false;
        }
        else if (!inputLastName.isValid())
        {
            this.errorMessage = "Неверно заполнена фамилия ";
            return false;
        }
        else if (!checkboxNoPatronymic.isChecked() && !inputPatronymic.isValid())
        {
            this.errorMessage = "Неверно заполнено отчество ";
            return false;
        }
        else if (!inputDateOfBirth.isValid())
        {
            this.errorMessage = "Неверно заполнен день рождения ";
            return false;
        }
        else if (!((RadioButton) view.findViewById(2131363174)).isChecked()
                && !((RadioButton) view.findViewById(2131363172)).isChecked())
        {
            this.errorMessage = "Не заполнен пол ";
            return false;
        }
        else
        {
            EditTextWithError documentNumber = (EditTextWithError) view.findViewById(2131362228);
            if (!documentNumber.isValid())
            {
                if (((EditTextWithError) view.findViewById(2131362228)).getText().length() > 0)
                {
                    this.errorMessage = "Неверно заполнен номер документа ";
                    return false;
                }
                // an empty number is accepted only for an order that is not manual
                if (order == null || order.isManual)
                {
                    this.errorMessage = "Неверно заполнен номер документа ";
                    return false;
                }
            }
            // removeZeroOneSpaces drops every 0, 1 and space, so a number made only of those
            // characters, such as 10 01, is rejected.
            String newValue = this.removeZeroOneSpaces(((EditTextWithError) view.findViewById(2131362228)).getText().toString());

            if (newValue.length() == 0)
            {
                this.errorMessage = "Неверно заполнен номер документа ";
                return false;
            }
            else
            {
                EditTextWithError issueDate = (EditTextWithError) view.findViewById(2131362227);
                // An empty invalid issue date is allowed only for an existing order that is not
                // manual; any other invalid value fails.
                if (!issueDate.isValid())
                {
                    if (((EditTextWithError) view.findViewById(2131362227)).getText().length() <= 0)
                    {
                        Order currentOrder = this.order;
                        if (currentOrder != null && !currentOrder.isManual)
                        {
                            return true;
                        }
                    }

                    this.errorMessage = "Неверно заполнена дата выдачи документа ";
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Checks only et_first_name and et_last_name; validateBooking and the extraDayCount 2 mark
     * passes use it for foreign hotels.
     */
    public final boolean validateNameAndSurname(View form) {
        if (!((EditTextWithError) form.findViewById(R.id.et_first_name)).isValid()) {
            errorMessage = "Неверно заполнено имя ";
            return false;
        }

        if (!((EditTextWithError) form.findViewById(R.id.et_last_name)).isValid()) {
            errorMessage = "Неверно заполнена фамилия ";
            return false;
        }

        return true;
    }

    /**
     * Full check for foreign-document rows: names, birthday, gender, document number and expiry,
     * stopping at the first failure. The document number follows the same empty and non-empty rule
     * as validateAdultForm.
     */
    public final boolean validateAdultForm2(View currentForm) {
        // проверяем, правильно ли введены данные о взрослом

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_first_name)).isValid()) {
            errorMessage = "Неверно заполнено имя ";
            return false;
        }

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_last_name)).isValid()) {
            errorMessage = "Неверно заполнена фамилия ";
            return false;
        }

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_birthday)).isValid()) {
            errorMessage = "Неверно заполнен день рождения ";
            return false;
        }

        if (!((RadioButton) currentForm.findViewById(R.id.rb_male)).isChecked()
                && !((RadioButton) currentForm.findViewById(R.id.rb_female)).isChecked()) {
            errorMessage = "Не заполнен пол ";
            return false;
        }

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_document_number)).isValid()) {
            if (((EditTextWithError) currentForm.findViewById(R.id.et_document_number)).getText().length() > 0) {
                errorMessage = "Неверно заполнен номер документа ";
                return false;
            }
            else if (order == null || order.isManual) {
                errorMessage = "Неверно заполнен номер документа ";
                return false;
            }
        }

        if (removeZeroOneSpaces(((EditTextWithError) currentForm.findViewById(R.id.et_document_number)).getText().toString()).length() == 0) {
            errorMessage = "Неверно заполнен номер документа ";
            return false;
        }

        // An invalid expiry fails when it has text, or when there is no order or the order is
        // manual. Only an empty expiry on an existing non-manual order passes.
        if (!((EditTextWithError) currentForm.findViewById(R.id.et_document_expiration)).isValid()) {
            if (((EditTextWithError) currentForm.findViewById(R.id.et_document_expiration)).getText().length() > 0
                    || order == null || order.isManual) {
                errorMessage = "Неверно заполнено окончание срока действия документа ";
                return false;
            }
        }
        return true;
    }

    /**
     * Lenient version used for the marks. Text fields fail only when they hold invalid text, but a
     * gender must be chosen and the document number must keep something after 0, 1 and spaces are
     * removed. An untouched form therefore fails on gender first.
     */
    public final boolean validatePartialAdultForm(View currentForm) {
        // проверяем, правильно ли введены данные о взрослом

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_first_name)).isValid()
                && ((EditTextWithError) currentForm.findViewById(R.id.et_first_name)).getText().length() > 0) {
            errorMessage = "Неверно заполнено имя ";
            return false;
        }

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_last_name)).isValid()
                && ((EditTextWithError) currentForm.findViewById(R.id.et_last_name)).getText().length() > 0) {
            errorMessage = "Неверно заполнена фамилия ";
            return false;
        }

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_birthday)).isValid()
                && ((EditTextWithError) currentForm.findViewById(R.id.et_birthday)).getText().length() > 0) {
            errorMessage = "Неверно заполнен день рождения ";
            return false;
        }

        if (!((RadioButton) currentForm.findViewById(R.id.rb_male)).isChecked()
                && !((RadioButton) currentForm.findViewById(R.id.rb_female)).isChecked()) {
            errorMessage = "Не заполнен пол ";
            return false;
        }

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_document_number)).isValid()
                && ((EditTextWithError) currentForm.findViewById(R.id.et_document_number)).getText().length() > 0) {
            errorMessage = "Неверно заполнен номер документа ";
            return false;
        }

        if (removeZeroOneSpaces(((EditTextWithError) currentForm.findViewById(R.id.et_document_number)).getText().toString()).length() == 0) {
            errorMessage = "Неверно заполнен номер документа ";
            return false;
        }

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_document_expiration)).isValid()
                && ((EditTextWithError) currentForm.findViewById(R.id.et_document_expiration)).getText().length() > 0) {
            errorMessage = "Неверно заполнено окончание срока действия документа ";
            return false;
        }

        return true;
    }

    /**
     * validate adult form without document expiration
     *
     * @param currentForm UI
     */
    public final boolean validateAdultFormWithoutExpiry(View currentForm) {
        // проверяем, правильно ли введены данные о взрослом

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_first_name)).isValid()) {
            errorMessage = "Неверно заполнено имя ";
            return false;
        }

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_last_name)).isValid()) {
            errorMessage = "Неверно заполнена фамилия ";
            return false;
        }

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_birthday)).isValid()) {
            errorMessage = "Неверно заполнен день рождения ";
            return false;
        }

        if (!((RadioButton) currentForm.findViewById(R.id.rb_male)).isChecked()
                && !((RadioButton) currentForm.findViewById(R.id.rb_female)).isChecked()) {
            errorMessage = "Не заполнен пол ";
            return false;
        }

        // Only a non-empty invalid number fails this test; the removal test below still needs at
        // least one character other than 0, 1 or space.
        if (!((EditTextWithError) currentForm.findViewById(R.id.et_document_number)).isValid()
                && ((EditTextWithError) currentForm.findViewById(R.id.et_document_number)).getText().length() > 0) {
            errorMessage = "Неверно заполнен номер документа ";
            return false;
        }

        if (removeZeroOneSpaces(((EditTextWithError) currentForm.findViewById(R.id.et_document_number)).getText().toString()).length() == 0) {
            errorMessage = "Неверно заполнен номер документа ";
            return false;
        }
        // No expiry check follows; areTravelersValid pairs this method with hasDuplicate for child
        // rows not labelled as having their own passport.
        return true;
    }

    /**
     * Lenient check without expiry. Gender comes last here, so an untouched form reports the
     * document number before the gender.
     */
    public final boolean validatePartialAdultFormWithoutExpiry(View currentForm) {
        if (!((EditTextWithError) currentForm.findViewById(R.id.et_first_name)).isValid()
                && ((EditTextWithError) currentForm.findViewById(R.id.et_first_name)).getText().length() > 0) {
            errorMessage = "Неверно заполнено имя ";
            return false;
        }

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_last_name)).isValid()
                && ((EditTextWithError) currentForm.findViewById(R.id.et_last_name)).getText().length() > 0) {
            errorMessage = "Неверно заполнена фамилия ";
            return false;
        }

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_birthday)).isValid()
                && ((EditTextWithError) currentForm.findViewById(R.id.et_birthday)).getText().length() > 0) {
            errorMessage = "Неверно заполнен день рождения ";
            return false;
        }

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_document_number)).isValid()
                && ((EditTextWithError) currentForm.findViewById(R.id.et_document_number)).getText().length() > 0) {
            errorMessage = "Неверно заполнен номер документа ";
            return false;
        }

        if (removeZeroOneSpaces(((EditTextWithError) currentForm.findViewById(R.id.et_document_number)).getText().toString()).length() == 0) {
            errorMessage = "Неверно заполнен номер документа ";
            return false;
        }

        if (!((RadioButton) currentForm.findViewById(R.id.rb_male)).isChecked()
                && !((RadioButton) currentForm.findViewById(R.id.rb_female)).isChecked()) {
            errorMessage = "Не заполнен пол ";
            return false;
        }

        return true;
    }

    /**
     * Full check for a birth-certificate row using the et_child_* fields: names, patronymic unless
     * patronymic_check_box is checked, birthday, gender, certificate number, series, place of
     * issue, issue date, then two age rules.
     */
    public final boolean validateChildForm(View currentForm) {

        // валидация формы ввода данных ребёнка

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_child_first_name)).isValid()) {
            errorMessage = "Неверно заполнено имя ";
            return false;
        }

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_child_last_name)).isValid()) {
            errorMessage = "Неверно заполнена фамилия ";
            return false;
        }
        if (!((CheckBox) currentForm.findViewById(R.id.patronymic_check_box)).isChecked()) {
            if (!((EditTextWithError) currentForm.findViewById(R.id.et_patronymic)).isValid()) {
                errorMessage = "Неверно заполнено отчество ";
                return false;
            }
        }

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_child_birthday)).isValid()) {
            errorMessage = "Неверно заполнен день рождения ";
            return false;
        }

        if (!((RadioButton) currentForm.findViewById(R.id.rb_male_child)).isChecked()
                && !((RadioButton) currentForm.findViewById(R.id.rb_female_child)).isChecked()) {
            errorMessage = "Не заполнен пол ";
            return false;
        }

        // Number, series and place of issue each fail when they hold invalid text. When empty,
        // they fail unless the order exists and is not manual.
        if (!((EditTextWithError) currentForm.findViewById(R.id.et_child_certificate_number)).isValid()) {
            if (((EditTextWithError) currentForm.findViewById(R.id.et_child_certificate_number)).getText().length() > 0) {
                errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                return false;
            }
            if (order == null || order.isManual) {
                errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                return false;
            }
        }

        if (removeZeroOneSpaces(((EditTextWithError) currentForm.findViewById(R.id.et_child_certificate_number)).getText().toString()).length() == 0) {
            errorMessage = "Неверно заполнен номер свидетельства о рождении ";
            return false;
        }

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_child_certificate_series)).isValid()) {
            if (((EditTextWithError) currentForm.findViewById(R.id.et_child_certificate_series)).getText().length() > 0) {
                errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                return false;
            }
            if (order == null || order.isManual) {
                errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                return false;
            }
        }

        if (!((EditTextWithError) currentForm.findViewById(R.id.et_child_certificate_place_of_giving)).isValid()) {
            if (((EditTextWithError) currentForm.findViewById(R.id.et_child_certificate_place_of_giving)).getText().length() > 0) {
                errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                return false;
            }
            if (order == null || order.isManual) {
                errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                return false;
            }
        }

        // The issue date must be valid only when the series field has text; an empty series skips
        // this test.
        if (!((EditTextWithError) currentForm.findViewById(R.id.et_child_certificate_give_date)).isValid()
                && ((EditTextWithError) currentForm.findViewById(R.id.et_child_certificate_series)).getText().length() > 0) {
            errorMessage = "Неверно заполнена дата выдачи свидетельства о рождении";
            return false;
        }

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // Both age rules apply only when the form_age text lacks ребенок; an unparsable
            // birthday skips the rule with a printed trace.
            if (!((TextView) currentForm.findViewById(R.id.form_age)).getText().toString().toLowerCase().contains("ребенок")) {
                Date profileBirthDate = dateFormat.parse(((EditTextWithError) currentForm.findViewById(R.id.et_child_birthday)).getText().toString());
                // Fails when UIManager.withInTheLast12Years returns true for the birth date and
                // the departure date.
                if (UIManager.withInTheLast12Years(profileBirthDate, tour.getDepartureDate())) {
                    errorMessage = "У ребёнка должен быть паспорт РФ к началу тура. Для того чтобы забронировать тур, свяжитесь с нами. Могут быть доплаты со стороны авиакомпании за смену типа или номера документа";
                    return false;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            if (!((TextView) currentForm.findViewById(R.id.form_age)).getText().toString().toLowerCase().contains("ребенок")) {
                Date documentGivingDate = dateFormat.parse(((EditTextWithError) currentForm.findViewById(R.id.et_child_birthday)).getText().toString());
                // The return date is departure plus duration days; when finalDateIsFinished
                // returns less than 12 for the birth and return dates, the row fails.
                long time = tour.getDepartureDate().getTime();
                long time1 = tour.duration * 86400000L + time;
                Date returnDate = new Date(time1);
                if (UIManager.finalDateIsFinished(documentGivingDate, returnDate) < 12) {
                    errorMessage = " Ребёнок не может быть младше 12 лет на момент окончания тура";
                    return false;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public final void onToggled(boolean flag) {
        if (!flag) {
            updateTouristMarks();

            //проходимся по всем туристам заполняем стили
            for (int i = 0; i < touristViews.size(); i++) {
                View touristView = (View) touristViews.get(i);
                EditTextWithError documentCodeInput = touristView.findViewById(2131362211);
                EditTextWithError documentNumberInput = touristView.findViewById(2131362212);
                EditTextWithError createDateInput = touristView.findViewById(2131362210);

                View errorListView = touristView.findViewById(R.id.mainTouristHint);

                TextView documentCodeError = touristView.findViewById(R.id.mainTouristDocumentCodeError);
                TextView documentNumberError = touristView.findViewById(R.id.mainTouristDocumentNumberError);
                TextView createDateError = touristView.findViewById(R.id.mainTouristDocumentCreateDateError);

                // These are the fields that buildRequestQuery joins into a certificate serial. In
                // documentsMode 3 buildTouristForms turns off their own error image and message,
                // so this hint block and the coloured texts show their errors.
                if (documentCodeInput.getText().length() > 0 && !documentCodeInput.isValid()) {
                    errorListView.setVisibility(View.VISIBLE);
                    documentCodeInput.showErrorBackground();
                    documentCodeError.setTextColor(-44262);
                }

                if (documentNumberInput.getText().length() > 0 && !documentNumberInput.isValid()) {
                    errorListView.setVisibility(View.VISIBLE);
                    documentNumberInput.showErrorBackground();
                    documentNumberError.setTextColor(-44262);
                }

                if (createDateInput.getText().length() > 0 && !createDateInput.isValid()) {
                    errorListView.setVisibility(View.VISIBLE);
                    createDateInput.showErrorBackground();
                    createDateError.setTextColor(-44262);
                }
            }
        }
    }

    /**
     * Restarts the fragment's refresh timer, refreshes the checkmarks and runs areTravelersValid.
     * Both outcomes show passportHint and hide foreignPassportHint; only the valid case can also
     * call updatePassportHint.
     */
    public final void updateVisibility() {
        fragment.resetRefreshTimer();
        updateCheckmarks();

        boolean areAllValid = areTravelersValid();

        if (areAllValid) {
            //Если все туристы заполнены корректно
            fragment.passportHint.setVisibility(View.VISIBLE);
            fragment.foreignPassportHint.setVisibility(View.GONE);

            // Reads through fragment.presenter rather than this. With extraDayCount 3, option 250
            // or any room attribute whose name contains the phrase about not accepting single men
            // calls updatePassportHint, once for each matching attribute.
            if (fragment.presenter != null) {
                if (fragment.presenter.tour.extraDayCount == 3) {
                    if (fragment.presenter.hotel.optionIds.contains(250)) {
                        fragment.updatePassportHint();
                    } else {
                        for (int i = 0; i < fragment.presenter.hotel.getRooms().size(); i++) {
                            HotelAttribute attribute = (HotelAttribute) fragment.presenter.hotel.getRooms().get(i);
                            if (attribute.getName().contains("Отель не принимает одиноких мужчин")) {
                                fragment.updatePassportHint();
                            }
                        }
                    }
                }
            }

        } else {
            fragment.passportHint.setVisibility(View.VISIBLE);
            fragment.foreignPassportHint.setVisibility(View.GONE);
        }
        areTravelersValid();
    }

    @Override
    public final void onFiltersApplied(int itemIndex, int touristIndex, int selectionType, ArrayList items) {
        View touristView = (View) touristViews.get(touristIndex);
        if (selectionType == 4) {
            //гражданство
            ((TextView) touristView.findViewById(2131363966)).setText((CharSequence) items.get(itemIndex));
            // The citizenship text is written first because configureDocumentField reads it to
            // choose the number format.
            configureDocumentField(touristView);
        }
        if (selectionType == 1) {
            //документ
            ((TextView) touristView.findViewById(2131364027)).setText((CharSequence) items.get(itemIndex));

            // Index 0, 1 and 2 give Russian passport, foreign passport and birth certificate; any
            // other index keeps the old layout.
            if (itemIndex == 0)
                showRussianPassportForm(touristView);

            if (itemIndex == 1)
                showForeignPassportForm(touristView);

            if (itemIndex == 2)
                showBirthCertificateForm(touristView);

            // For these types the marks are refreshed twice: here and again inside
            // updateVisibility.
            updateCheckmarks();
            updateTouristMarks();
        }
        if (selectionType == 2) {
            ((TextView) touristView.findViewById(2131364027)).setText((CharSequence) items.get(itemIndex));

            if (itemIndex == 0)
                showBirthCertificateForm(touristView);

            if (itemIndex == 1)
                showRussianPassportForm(touristView);

            if (itemIndex == 2)
                showNoRussianCitizenshipForm(touristView);

            updateCheckmarks();
            updateTouristMarks();
        }
        if (selectionType == 3) {
            ((TextView) touristView.findViewById(2131364027)).setText((CharSequence) items.get(itemIndex));

            if (itemIndex == 0)
                showChildPassportForm(touristView);
            else
                showChildInParentPassportForm(touristView);

            updateCheckmarks();
            updateTouristMarks();
        }
        updateVisibility();
    }

    // проверка формы туриста со свидетельством о рождении
    public final boolean validateChildForm2(View view) {
        // Lenient certificate check for the marks. Text fields fail only with invalid text, while
        // patronymic (unless the box is checked) and gender are required, and the certificate
        // number must keep something after 0, 1 and spaces are removed.
        if (!((EditTextWithError) view.findViewById(2131362223)).isValid() && ((EditTextWithError) view.findViewById(2131362223)).getText().length() > 0) {
            errorMessage = "Неверно заполнено имя ";
            return false;
        }

        if (!((EditTextWithError) view.findViewById(2131362220)).isValid() && ((EditTextWithError) view.findViewById(2131362220)).getText().length() > 0) {
            errorMessage = "Неверно заполнена фамилия ";
            return false;
        }

        if (!((CheckBox) view.findViewById(2131362008)).isChecked() && !((EditTextWithError) view.findViewById(2131362222)).isValid()) {
            errorMessage = "Неверно заполнено отчество ";
            return false;
        }

        //дата рождения
        if (!((EditTextWithError) view.findViewById(R.id.mainTouristDateOfBirth)).isValid() && ((EditTextWithError) view.findViewById(R.id.mainTouristDateOfBirth)).getText().length() > 0) {
            errorMessage = "Неверно заполнен день рождения ";
            return false;
        }

        if (!((RadioButton) view.findViewById(R.id.mainTouristMale)).isChecked() && !(((RadioButton) view.findViewById(R.id.mainTouristFemale)).isChecked())) {
            errorMessage = "Не заполнен пол ";
            return false;
        }

        //номер свидетельства о рождении и дата выдачи
        if (!((EditTextWithError) view.findViewById(2131362210)).isValid() && ((EditTextWithError) view.findViewById(2131362210)).getText().length() > 0) {
            errorMessage = "Неверно заполнен номер свидетельства о рождении ";
            return false;
        }

        if (removeZeroOneSpaces(((EditTextWithError) view.findViewById(2131362210)).getText().toString()).length() == 0) {
            errorMessage = "Неверно заполнен номер свидетельства о рождении ";
            return false;
        }

        if (!((EditTextWithError) view.findViewById(2131362211)).isValid() && ((EditTextWithError) view.findViewById(2131362211)).getText().length() > 0) {
            errorMessage = "Неверно заполнен номер свидетельства о рождении ";
            return false;
        }

        if (!((EditTextWithError) view.findViewById(2131362212)).isValid() && ((EditTextWithError) view.findViewById(2131362212)).getText().length() > 0) {
            errorMessage = "Неверно заполнен номер свидетельства о рождении ";
            return false;
        }

        // As in validateChildForm, the issue date matters only when the series field 2131362211
        // has text.
        if (!((EditTextWithError) view.findViewById(R.id.mainTouristBirthCertificateDate)).isValid() && ((EditTextWithError) view.findViewById(2131362211)).getText().length() > 0) {
            errorMessage = "Неверно заполнена дата выдачи свидетельства о рождении";
            return false;
        }

        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

        try {
            // Only one age rule here, isPassportAge with tour.getStartDate(); there is no
            // 12-years-at-return check.
            if (!((TextView) view.findViewById(R.id.mainTouristFormTitle)).getText().toString().toLowerCase().contains("ребенок")) {
                if (UIManager.isPassportAge(formatter.parse(((EditTextWithError) view.findViewById(R.id.mainTouristDateOfBirth)).getText().toString()), tour.getStartDate())) {
                    errorMessage = "У ребёнка должен быть паспорт РФ к началу тура. Для того чтобы забронировать тур, свяжитесь с нами. Могут быть доплаты со стороны авиакомпании за смену типа или номера документа";
                    return false;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return true;
    }

    //валидация всех полей
    public final boolean validateBooking() {
        // заказ, который не редактируется, не проверяем
        if (order != null && !order.isManual) {
            return true;
        }

        // Contacts are checked in a fixed order, email, then phone, then terms, and only the first
        // problem is reported.
        if (!isEmailValid()) {
            errorMessage = "Неверно заполнен email";
            fragment.scrollTo(0);
            return false;
        }

        if (!isPhoneValid()) {
            errorMessage = "Неверно заполнен номер телефона";
            fragment.scrollTo(0);
            return false;
        }

        if (!fragment.areTermsAccepted()) {
            errorMessage = "Вы не приняли условия соглашений";
            return false;
        }

        errorMessage = "";
        // Every failure scrolls to the container's top, not to the failing row. Only names are
        // checked, and buildRequestQuery sends only names for documentsMode 2 forms.
        int top = fragment.touristsContainer.getTop();

        for (int i = 0; i < touristViews.size(); i++) {
            View touristView = (View) touristViews.get(i);

            if (UIManager.isDomesticCountry(hotel.country.countryId)) {
                if (!validateTouristName(touristView)) {
                    errorMessage = LayoutUtils.appendSum(errorMessage, i, 1, new StringBuilder(), "-го туриста");
                    fragment.scrollTo(top);
                    return false;
                }
            } else {
                if (!validateNameAndSurname(touristView)) {
                    errorMessage = LayoutUtils.appendSum(errorMessage, i, 1, new StringBuilder(), "-го туриста");
                    fragment.scrollTo(top);
                    return false;
                }
            }
        }

        return true;
    }

    // открываем страницу с заказом
    public final void openOrderPage() {
        CheckoutFragment bookingFragment = this.fragment;
        // A detached fragment has no activity, so nothing is sent.
        if (bookingFragment.getActivity() == null)
            return;

        // tour.operatorName is sent as the uuid; loadOrder, applyCoupon, sendCoupon and
        // requestPriceCheck use it the same way.
        String queryParams = "uuid=" + tour.operatorName;

        RequestHelper.startSignedPost(bookingFragment.getActivity(), bookingFragment, ApiUrls.ORDER_INFO, queryParams, false);
    }

    public final boolean validateTouristName(View touristView) {
        if (!((EditTextWithError) touristView.findViewById(R.id.mainTouristName)).isValid()) {
            errorMessage = "Неверно заполнено имя ";
            return false;
        }

        if (!((EditTextWithError) touristView.findViewById(R.id.mainTouristSurname)).isValid()) {
            errorMessage = "Неверно заполнена фамилия ";
            return false;
        }

        return true;
    }

    // формат номера документа зависит от гражданства
    public final void configureDocumentField(View view) {
        // A citizenship containing RUSSIAN FEDERATION in any case switches field 2131362229 to
        // numeric input and 9 or 10 digits or spaces, so 1234 56789 passes. Anything else allows 8
        // to 20 letters, digits, spaces or hyphens, so AB1234567 passes. The current text is
        // written back after the pattern change.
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

    /**
     * Builds the form-encoded booking request; the set of parameters depends on the tour's form type.
     */
    public final String buildRequestQuery(String uuid) {
        // Three layouts by documentsMode: 3 sends full documents from the forms, 2 sends names
        // from the forms, and any other mode sends the buyer fields plus one placeholder entry per
        // guest.
        int formType = tour.documentsMode;
        if (formType != 2) {
            CheckoutFragment checkoutFragment = this.fragment;
            String firstPaymentParam = "";
            if (formType != 3) {
                int versionCode;
                // versionCode is 0 when the package lookup fails, and then both version parameters
                // are left out.
                try {
                    versionCode = checkoutFragment.getActivity().getPackageManager()
                            .getPackageInfo(checkoutFragment.getActivity().getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    versionCode = 0;
                }
                // Customer block: email URL-encoded, name and phone as typed, the app type, an
                // optional uuid, the stored REGISTRATION_ID token, the version and the payment
                // type.
                StringBuilder emailBuilder = new StringBuilder("customer[email]=");
                String customerQuery = StringUtils.concat(StringUtils.appendValue(StringUtils.appendValue(
                        CommonUtils.appendUrlEncodedText(checkoutFragment.emailInput, emailBuilder), "&customer[name]=")
                        .append(checkoutFragment.firstNameInput.getText().toString()).toString(), "&customer[phone]=")
                        .append(checkoutFragment.phoneInput.getText().toString()).toString(),
                        "&customer[customerApp][type]=android");
                // uuid is added only when it is non-empty.
                String tokenQuery = StringUtils.appendValue(!TextUtils.isEmpty(uuid)
                        ? Joiner.join(customerQuery, "&uuid=", uuid) : customerQuery,
                        "&customer[customerApp][token]=")
                        .append(AwaitDismissContinuation.readString(checkoutFragment.getActivity(), "REGISTRATION_ID"))
                        .toString();
                String paymentQuery = StringUtils.appendValue(versionCode != 0
                        ? NumberAppender.appendNumber(versionCode, tokenQuery, "&customer[customerApp][version]=")
                        : tokenQuery, "&paymentType=").append(checkoutFragment.getPaymentType()).toString();
                // Payment type 5 adds the definition of the checked prepayment box. checkBoxes and
                // prepayDefinitions are filled side by side in bindPaymentOptions, and when
                // several boxes are checked the last one wins.
                if (checkoutFragment.getPaymentType() == 5) {
                    for (int index = 0; index < checkoutFragment.checkBoxes.size(); index++) {
                        if (((CheckBox) checkoutFragment.checkBoxes.get(index)).isChecked()) {
                            firstPaymentParam = "&firstPaymentDefinitionId="
                                    + ((FirstPayementDefinition) checkoutFragment.prepayDefinitions.get(index)).paymentType;
                        }
                    }
                }
                // agreedWithPolicy is the text true or false, true when either the ads box is
                // checked or consent was given earlier.
                StringBuilder policyBuilder = StringUtils.appendValue(StringUtils.appendValue(
                        StringUtils.concat(paymentQuery, firstPaymentParam), "&agreedWithPolicy=")
                        .append(checkoutFragment.adsCheckBox.isChecked() || checkoutFragment.adsConsentGiven)
                        .toString(), "&customerDocument[email]=");
                StringBuilder phoneBuilder = StringUtils.appendValue(
                        CommonUtils.appendUrlEncodedText(checkoutFragment.emailInput, policyBuilder),
                        "&customerDocument[phone]=");
                String documentQuery = StringUtils.appendValue(StringUtils.concat(
                        CommonUtils.appendUrlEncodedText(checkoutFragment.phoneInput, phoneBuilder),
                        "&customerDocument[customerApp][type]=android"), "&customerDocument[customerApp][token]=")
                        .append(AwaitDismissContinuation.readString(checkoutFragment.getActivity(), "REGISTRATION_ID"))
                        .toString();
                StringBuilder firstNameBuilder = StringUtils.appendValue(versionCode != 0
                        ? NumberAppender.appendNumber(versionCode, documentQuery, "&customerDocument[customerApp][version]=")
                        : documentQuery, "&customerDocument[firstName]=");
                StringBuilder lastNameBuilder = StringUtils.appendValue(
                        CommonUtils.appendUrlEncodedText(checkoutFragment.firstNameInput, firstNameBuilder),
                        "&customerDocument[lastName]=");
                // The customer document type follows the hotel country by name:
                // CustomerInternalRussianPassport for Russia, CustomerForeignPassport otherwise.
                String query = StringUtils.concat(CommonUtils.appendUrlEncodedText(checkoutFragment.lastNameInput, lastNameBuilder),
                        !UIManager.isRussia(hotel.country.name) ? "&customerDocument[type]=CustomerForeignPassport"
                        : "&customerDocument[type]=CustomerInternalRussianPassport");
                Tour currentTour = tour;
                // One entry per adult, child and infant, so 2 adults and 1 child give indexes 0, 1
                // and 2. Later guests get their type and the firstName and lastName keys with no
                // value appended.
                int guestCount = currentTour.adultCount + currentTour.childCount + currentTour.infantCount;
                for (int index = 0; index < guestCount; index++) {
                    if (index == 0) {
                        // The first guest is the customer, so the customer's names are sent for it
                        StringBuilder guestFirstNameBuilder = UrlBuilder.indexedParam(UIManager.isRussia(hotel.country.name)
                                ? StringUtils.appendIndexed(query, index, "&guestDocuments[", "][type]=GuestInternalRussianPassport")
                                : StringUtils.appendIndexed(query, index, "&guestDocuments[", "][type]=GuestForeignPassport"), index,
                                "&guestDocuments[", "][firstName]=");
                        StringBuilder guestLastNameBuilder = UrlBuilder.indexedParam(
                                CommonUtils.appendUrlEncodedText(checkoutFragment.firstNameInput, guestFirstNameBuilder), index,
                                "&guestDocuments[", "][lastName]=");
                        query = CommonUtils.appendUrlEncodedText(checkoutFragment.lastNameInput, guestLastNameBuilder);
                    } else {
                        query = StringUtils.appendIndexed(StringUtils.appendIndexed(UIManager.isRussia(hotel.country.name)
                                ? StringUtils.appendIndexed(query, index, "&guestDocuments[", "][type]=GuestInternalRussianPassport")
                                : StringUtils.appendIndexed(query, index, "&guestDocuments[", "][type]=GuestForeignPassport"), index,
                                "&guestDocuments[", "][firstName]="), index, "&guestDocuments[", "][lastName]=");
                    }
                }
                // Shared tail of all three layouts: customerNote, URL-encoded, only when the
                // comment has text, then androidId and advertId.
                return StringUtils.appendValue(StringUtils.appendValue(checkoutFragment.commentInput.getText().length() > 0
                        ? StringUtils.appendValue(query, "&customerNote=")
                        .append(URLEncoder.encode(checkoutFragment.commentInput.getText().toString())).toString()
                        : query, "&androidId=").append(UIManager.getAndroidId(checkoutFragment.getActivity())).toString(),
                        "&advertId=").append(UIManager.getAdvertisingId(checkoutFragment.getActivity())).toString();
            }
            int versionCode;
            try {
                versionCode = checkoutFragment.getActivity().getPackageManager()
                        .getPackageInfo(checkoutFragment.getActivity().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionCode = 0;
            }
            StringBuilder emailBuilder = new StringBuilder("customer[email]=");
            String customerQuery = StringUtils.concat(StringUtils.appendValue(StringUtils.appendValue(
                    CommonUtils.appendUrlEncodedText(checkoutFragment.emailInput, emailBuilder), "&customer[name]=")
                    .append(checkoutFragment.phoneInput.getText().toString()).toString(), "&customer[phone]=")
                    .append(checkoutFragment.phoneInput.getText().toString()).toString(),
                    "&customer[customerApp][type]=android");
            String tokenQuery = StringUtils.appendValue(!TextUtils.isEmpty(uuid)
                    ? Joiner.join(customerQuery, "&uuid=", uuid) : customerQuery,
                    "&customer[customerApp][token]=")
                    .append(AwaitDismissContinuation.readString(checkoutFragment.getActivity(), "REGISTRATION_ID"))
                    .toString();
            String paymentQuery = StringUtils.appendValue(versionCode != 0
                    ? NumberAppender.appendNumber(versionCode, tokenQuery, "&customer[customerApp][version]=")
                    : tokenQuery, "&paymentType=").append(checkoutFragment.getPaymentType()).toString();
            if (checkoutFragment.getPaymentType() == 5) {
                for (int index = 0; index < checkoutFragment.checkBoxes.size(); index++) {
                    if (((CheckBox) checkoutFragment.checkBoxes.get(index)).isChecked()) {
                        firstPaymentParam = "&firstPaymentDefinitionId="
                                + ((FirstPayementDefinition) checkoutFragment.prepayDefinitions.get(index)).paymentType;
                    }
                }
            }
            StringBuilder policyBuilder = StringUtils.appendValue(StringUtils.appendValue(
                    StringUtils.concat(paymentQuery, firstPaymentParam), "&agreedWithPolicy=")
                    .append(checkoutFragment.adsCheckBox.isChecked() || checkoutFragment.adsConsentGiven)
                    .toString(), "&customerDocument[email]=");
            String documentQuery = StringUtils.appendValue(StringUtils.concat(StringUtils.appendValue(
                    CommonUtils.appendUrlEncodedText(checkoutFragment.emailInput, policyBuilder), "&customerDocument[phone]=")
                    .append(checkoutFragment.phoneInput.getText().toString()).toString(),
                    "&customerDocument[customerApp][type]=android"), "&customerDocument[customerApp][token]=")
                    .append(AwaitDismissContinuation.readString(checkoutFragment.getActivity(), "REGISTRATION_ID"))
                    .toString();
            if (versionCode != 0) {
                documentQuery = NumberAppender.appendNumber(versionCode, documentQuery, "&customerDocument[customerApp][version]=");
            }
            String query;
            // A true result also means at least one form exists, so views.get(0) is safe. An
            // invalid set of forms sends only a foreign-passport customer type and no guests.
            if (areTravelersValid()) {
                ArrayList views = touristViews;
                View view = (View) views.get(0);
                // The first form doubles as the customer document. Unless its label equals the
                // escaped label tested here, the foreign fields 2131362224 and 2131362221 and the
                // citizenship text are sent.
                if (!LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027),
                        "\u0420\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u0438\u0439 \u043f\u0430\u0441\u043f\u043e\u0440\u0442")) {
                    StringBuilder firstNameBuilder = StringUtils.appendValue(
                            StringUtils.concat(documentQuery, "&customerDocument[type]=CustomerForeignPassport"),
                            "&customerDocument[firstName]=");
                    StringBuilder lastNameBuilder = StringUtils.appendValue(CommonUtils.appendUrlEncodedText(
                            (EditTextWithError) view.findViewById(2131362224), firstNameBuilder), "&customerDocument[lastName]=");
                    query = StringUtils.appendValue(CommonUtils.appendUrlEncodedText(
                            (EditTextWithError) view.findViewById(2131362221), lastNameBuilder), "&customerDocument[nationality]=")
                            .append(URLEncoder.encode(((TextView) view.findViewById(2131363966)).getText().toString()))
                            .toString();
                    if (((EditTextWithError) view.findViewById(2131362229)).getText().length() > 0) {
                        StringBuilder serialBuilder = StringUtils.appendValue(query, "&customerDocument[serialNumber]=");
                        query = CommonUtils.appendUrlEncodedText((EditTextWithError) view.findViewById(2131362229), serialBuilder);
                    }
                    // Expiry is sent only when 2131362218 is visible and non-empty. Its dd/MM/yyyy
                    // text becomes yyyy-MM-dd, and text that fails to parse falls back to today's
                    // date.
                    if (view.findViewById(2131362218).getVisibility() == 0
                            && ((EditTextWithError) view.findViewById(2131362218)).getText().length() > 0) {
                        String expireText = ((EditTextWithError) view.findViewById(2131362218)).getText().toString();
                        DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                        Date expireDate = new Date();
                        try {
                            expireDate = inputFormat.parse(expireText);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        query = Joiner.join(query, "&customerDocument[issueExpireDate]=",
                                new SimpleDateFormat("yyyy-MM-dd").format(expireDate));
                    }
                } else {
                    // Internal passport: names come from 2131362223 and 2131362220, serial and
                    // middle name are sent when present, and issueDate only when its field has
                    // text, so an empty field adds no issueDate.
                    String typedQuery = StringUtils.concat(documentQuery, "&customerDocument[type]=CustomerInternalRussianPassport");
                    String issueText = ((EditTextWithError) view.findViewById(2131362227)).getText().toString();
                    DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                    Date issueDate = new Date();
                    new Date();
                    try {
                        issueDate = inputFormat.parse(issueText);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String issueDateValue = new SimpleDateFormat("yyyy-MM-dd").format(issueDate);
                    StringBuilder firstNameBuilder = StringUtils.appendValue(typedQuery, "&customerDocument[firstName]=");
                    StringBuilder lastNameBuilder = StringUtils.appendValue(CommonUtils.appendUrlEncodedText(
                            (EditTextWithError) view.findViewById(2131362223), firstNameBuilder), "&customerDocument[lastName]=");
                    query = CommonUtils.appendUrlEncodedText((EditTextWithError) view.findViewById(2131362220), lastNameBuilder);
                    if (((EditTextWithError) view.findViewById(2131362228)).getText().length() > 0) {
                        StringBuilder serialBuilder = StringUtils.appendValue(query, "&customerDocument[serialNumber]=");
                        query = CommonUtils.appendUrlEncodedText((EditTextWithError) view.findViewById(2131362228), serialBuilder);
                    }
                    if (((EditTextWithError) view.findViewById(2131362227)).getText().toString().length() > 0) {
                        query = Joiner.join(query, "&customerDocument[issueDate]=", issueDateValue);
                    }
                    if (((EditTextWithError) view.findViewById(2131362222)).getText().length() > 0) {
                        StringBuilder middleNameBuilder = StringUtils.appendValue(query, "&customerDocument[middleName]=");
                        query = CommonUtils.appendUrlEncodedText((EditTextWithError) view.findViewById(2131362222), middleNameBuilder);
                    }
                }
                // Guests start at index 0, so the first form is sent both as the customer and as
                // guest 0.
                for (int index = 0; index < views.size(); index++) {
                    View guestView = (View) views.get(index);
                    // Rows whose label matches none of the three escaped labels are sent as
                    // foreign passports.
                    if (!LayoutUtils.textEqualsIgnoreCase((TextView) guestView.findViewById(2131364027),
                            "\u0420\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u0438\u0439 \u043f\u0430\u0441\u043f\u043e\u0440\u0442")
                            && !LayoutUtils.textEqualsIgnoreCase((TextView) guestView.findViewById(2131364027),
                            "\u0420\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u043e\u0435 \u0433\u0440\u0430\u0436\u0434\u0430\u043d\u0441\u0442\u0432\u043e")
                            && !LayoutUtils.textEqualsIgnoreCase((TextView) guestView.findViewById(2131364027),
                            "\u0421\u0432\u0438\u0434\u0435\u0442\u0435\u043b\u044c\u0441\u0442\u0432\u043e \u043e \u0440\u043e\u0436\u0434\u0435\u043d\u0438\u0438")) {
                        String typedQuery = StringUtils.appendIndexed(query, index, "&guestDocuments[", "][type]=GuestForeignPassport");
                        String birthdayText = ((EditTextWithError) guestView.findViewById(2131362208)).getText().toString();
                        DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                        Date birthday = new Date();
                        try {
                            birthday = inputFormat.parse(birthdayText);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        StringBuilder firstNameBuilder = UrlBuilder.indexedParam(typedQuery + "&guestDocuments[" + index
                                + "][birthday]=" + new SimpleDateFormat("yyyy-MM-dd").format(birthday), index,
                                "&guestDocuments[", "][firstName]=");
                        StringBuilder lastNameBuilder = UrlBuilder.indexedParam(CommonUtils.appendUrlEncodedText(
                                (EditTextWithError) guestView.findViewById(2131362224), firstNameBuilder), index,
                                "&guestDocuments[", "][lastName]=");
                        String guestQuery = CommonUtils.appendUrlEncodedText(
                                (EditTextWithError) guestView.findViewById(2131362221), lastNameBuilder);
                        // Nationality is added only when 2131363322 is visible. serialNumber is
                        // always sent, even when empty, and an expiry that is hidden or invalid
                        // still sends its key with no value.
                        if (guestView.findViewById(2131363322).getVisibility() == 0) {
                            guestQuery = UrlBuilder.indexedParam(guestQuery, index, "&guestDocuments[", "][nationality]=")
                                    .append(URLEncoder.encode(((TextView) guestView.findViewById(2131363966)).getText()
                                    .toString())).toString();
                        }
                        StringBuilder serialBuilder = UrlBuilder.indexedParam(guestQuery, index, "&guestDocuments[", "][serialNumber]=");
                        String serialQuery = CommonUtils.appendUrlEncodedText(
                                (EditTextWithError) guestView.findViewById(2131362229), serialBuilder);
                        String expireQuery;
                        if (guestView.findViewById(2131362218).getVisibility() == 0
                                && ((EditTextWithError) guestView.findViewById(2131362218)).isValid()) {
                            String expireText = ((EditTextWithError) guestView.findViewById(2131362218)).getText().toString();
                            DateFormat expireFormat = new SimpleDateFormat("dd/MM/yyyy");
                            Date expireDate = new Date();
                            try {
                                expireDate = expireFormat.parse(expireText);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            expireQuery = serialQuery + "&guestDocuments[" + index + "][issueExpireDate]="
                                    + new SimpleDateFormat("yyyy-MM-dd").format(expireDate);
                        } else {
                            expireQuery = StringUtils.appendIndexed(serialQuery, index, "&guestDocuments[", "][issueExpireDate]=");
                        }
                        // sex is 1 when 2131363173 is checked and 2 otherwise;
                        // childWithoutPassport mirrors checkbox 2131363572 as 1 or 0.
                        query = UrlBuilder.indexedParam(UrlBuilder.indexedParam(expireQuery, index, "&guestDocuments[", "][sex]=")
                                .append(((RadioButton) guestView.findViewById(2131363173)).isChecked() ? 1 : 2).toString(),
                                index, "&guestDocuments[", "][childWithoutPassport]=")
                                .append(((CheckBox) guestView.findViewById(2131363572)).isChecked() ? 1 : 0).toString();
                    } else {
                        String issueText = ((EditTextWithError) guestView.findViewById(2131362227)).getText().toString();
                        EditTextWithError checkedInput = (EditTextWithError) guestView.findViewById(2131362228);
                        String typedQuery;
                        // Russian passport rows use 2131362227 as the issue date and 2131362228,
                        // the number field, as the validity gate for sending that date.
                        if (LayoutUtils.textEqualsIgnoreCase((TextView) guestView.findViewById(2131364027),
                                "\u0420\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u0438\u0439 \u043f\u0430\u0441\u043f\u043e\u0440\u0442")) {
                            typedQuery = StringUtils.appendIndexed(query, index, "&guestDocuments[", "][type]=GuestInternalRussianPassport");
                            if (((EditTextWithError) guestView.findViewById(2131362228)).getText().length() > 0) {
                                StringBuilder serialBuilder = UrlBuilder.indexedParam(typedQuery, index, "&guestDocuments[", "][serialNumber]=");
                                typedQuery = CommonUtils.appendUrlEncodedText(
                                        (EditTextWithError) guestView.findViewById(2131362228), serialBuilder);
                            }
                        } else {
                            // Certificate rows build serialNumber from the upper-cased series, a
                            // hyphen, field 2131362212, the escaped separator character and field
                            // 2131362210. Both the issue-date text and its validity gate switch to
                            // field 2131362209.
                            typedQuery = StringUtils.appendIndexed(query, index, "&guestDocuments[", "][type]=GuestBirthCertificate");
                            if (((EditTextWithError) guestView.findViewById(2131362211)).getText().length() > 0) {
                                // Cyrillic letters of the certificate series are sent as their Latin look-alikes
                                typedQuery = UrlBuilder.indexedParam(typedQuery, index, "&guestDocuments[", "][serialNumber]=")
                                        .append(((EditTextWithError) guestView.findViewById(2131362211)).getText()
                                        .toString().toUpperCase().replaceAll("\u0425", "X").replaceAll("\u041c", "M")
                                        .replaceAll("\u0421", "C")).append("-")
                                        .append(((EditTextWithError) guestView.findViewById(2131362212)).getText()
                                        .toString()).append("\u2116")
                                        .append(((EditTextWithError) guestView.findViewById(2131362210)).getText()
                                        .toString()).toString();
                            }
                            issueText = ((EditTextWithError) guestView.findViewById(2131362209)).getText().toString();
                            checkedInput = (EditTextWithError) guestView.findViewById(2131362209);
                        }
                        String birthdayText = ((EditTextWithError) guestView.findViewById(2131362207)).getText().toString();
                        DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                        Date birthday = new Date();
                        Date issueDate = new Date();
                        // Both dates share one try. If the birthday fails to parse, the issue date
                        // is never parsed and stays today; if only the issue date fails, the
                        // parsed birthday is kept.
                        try {
                            birthday = inputFormat.parse(birthdayText);
                            issueDate = inputFormat.parse(issueText);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String birthdayValue = outputFormat.format(birthday);
                        // issueDate is sent only when checkedInput validates.
                        if (checkedInput.isValid()) {
                            typedQuery = typedQuery + "&guestDocuments[" + index + "][issueDate]=" + outputFormat.format(issueDate);
                        }
                        // Here sex comes from 2131363174, 1 when checked and 2 otherwise, followed
                        // by the names, an optional middleName and childWithoutPassport fixed at
                        // 0.
                        StringBuilder firstNameBuilder = UrlBuilder.indexedParam(UrlBuilder.indexedParam(typedQuery
                                + "&guestDocuments[" + index + "][birthday]=" + birthdayValue,
                                index, "&guestDocuments[", "][sex]=")
                                .append(((RadioButton) guestView.findViewById(2131363174)).isChecked() ? 1 : 2).toString(),
                                index, "&guestDocuments[", "][firstName]=");
                        StringBuilder lastNameBuilder = UrlBuilder.indexedParam(CommonUtils.appendUrlEncodedText(
                                (EditTextWithError) guestView.findViewById(2131362223), firstNameBuilder), index,
                                "&guestDocuments[", "][lastName]=");
                        String guestQuery = CommonUtils.appendUrlEncodedText(
                                (EditTextWithError) guestView.findViewById(2131362220), lastNameBuilder);
                        if (((EditTextWithError) guestView.findViewById(2131362222)).getText().length() > 0) {
                            StringBuilder middleNameBuilder = UrlBuilder.indexedParam(guestQuery, index, "&guestDocuments[", "][middleName]=");
                            guestQuery = CommonUtils.appendUrlEncodedText(
                                    (EditTextWithError) guestView.findViewById(2131362222), middleNameBuilder);
                        }
                        query = StringUtils.appendIndexed(guestQuery, index, "&guestDocuments[", "][childWithoutPassport]=0");
                    }
                }
            } else {
                query = StringUtils.concat(documentQuery, "&customerDocument[type]=CustomerForeignPassport");
            }
            return StringUtils.appendValue(StringUtils.appendValue(checkoutFragment.commentInput.getText().length() > 0
                    ? StringUtils.appendValue(query, "&customerNote=")
                    .append(URLEncoder.encode(checkoutFragment.commentInput.getText().toString())).toString()
                    : query, "&androidId=").append(UIManager.getAndroidId(checkoutFragment.getActivity())).toString(),
                    "&advertId=").append(UIManager.getAdvertisingId(checkoutFragment.getActivity())).toString();
        }
        // documentsMode 2: the same customer block, then names only, with no validation before
        // sending.
        CheckoutFragment checkoutFragment = this.fragment;
        int guestIndex = 0;
        int versionCode;
        try {
            versionCode = checkoutFragment.getActivity().getPackageManager()
                    .getPackageInfo(checkoutFragment.getActivity().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = 0;
        }
        StringBuilder emailBuilder = new StringBuilder("customer[email]=");
        String customerQuery = StringUtils.concat(StringUtils.appendValue(StringUtils.appendValue(
                CommonUtils.appendUrlEncodedText(checkoutFragment.emailInput, emailBuilder), "&customer[name]=")
                .append(checkoutFragment.phoneInput.getText().toString()).toString(), "&customer[phone]=")
                .append(checkoutFragment.phoneInput.getText().toString()).toString(),
                "&customer[customerApp][type]=android");
        String tokenQuery = StringUtils.appendValue(!TextUtils.isEmpty(uuid)
                ? Joiner.join(customerQuery, "&uuid=", uuid) : customerQuery, "&customer[customerApp][token]=")
                .append(AwaitDismissContinuation.readString(checkoutFragment.getActivity(), "REGISTRATION_ID"))
                .toString();
        String paymentQuery = StringUtils.appendValue(versionCode != 0
                ? NumberAppender.appendNumber(versionCode, tokenQuery, "&customer[customerApp][version]=")
                : tokenQuery, "&paymentType=").append(checkoutFragment.getPaymentType()).toString();
        int paymentType = checkoutFragment.getPaymentType();
        String firstPaymentParam = "";
        if (paymentType == 5) {
            for (int index = 0; index < checkoutFragment.checkBoxes.size(); index++) {
                if (((CheckBox) checkoutFragment.checkBoxes.get(index)).isChecked()) {
                    firstPaymentParam = "&firstPaymentDefinitionId="
                            + ((FirstPayementDefinition) checkoutFragment.prepayDefinitions.get(index)).paymentType;
                }
            }
        }
        StringBuilder policyBuilder = StringUtils.appendValue(StringUtils.appendValue(
                StringUtils.concat(paymentQuery, firstPaymentParam), "&agreedWithPolicy=")
                .append(checkoutFragment.adsCheckBox.isChecked() || checkoutFragment.adsConsentGiven)
                .toString(), "&customerDocument[email]=");
        String documentQuery = StringUtils.appendValue(StringUtils.concat(StringUtils.appendValue(
                CommonUtils.appendUrlEncodedText(checkoutFragment.emailInput, policyBuilder), "&customerDocument[phone]=")
                .append(checkoutFragment.phoneInput.getText().toString()).toString(),
                "&customerDocument[customerApp][type]=android"), "&customerDocument[customerApp][token]=")
                .append(AwaitDismissContinuation.readString(checkoutFragment.getActivity(), "REGISTRATION_ID"))
                .toString();
        if (versionCode != 0) {
            documentQuery = NumberAppender.appendNumber(versionCode, documentQuery, "&customerDocument[customerApp][version]=");
        }
        String query;
        // hasTouristForms guards views.get(0); without forms, only a foreign-passport customer
        // type is sent.
        if (hasTouristForms()) {
            ArrayList views = touristViews;
            View view = (View) views.get(0);
            // Russia uses fields 2131362223 and 2131362220 for names and other countries use
            // 2131362224 and 2131362221, both for the customer and for every guest.
            if (!UIManager.isRussia(hotel.country.name)) {
                StringBuilder firstNameBuilder = StringUtils.appendValue(
                        StringUtils.concat(documentQuery, "&customerDocument[type]=CustomerForeignPassport"),
                        "&customerDocument[firstName]=");
                StringBuilder lastNameBuilder = StringUtils.appendValue(CommonUtils.appendUrlEncodedText(
                        (EditTextWithError) view.findViewById(2131362224), firstNameBuilder), "&customerDocument[lastName]=");
                query = CommonUtils.appendUrlEncodedText((EditTextWithError) view.findViewById(2131362221), lastNameBuilder);
            } else {
                StringBuilder firstNameBuilder = StringUtils.appendValue(
                        StringUtils.concat(documentQuery, "&customerDocument[type]=CustomerInternalRussianPassport"),
                        "&customerDocument[firstName]=");
                StringBuilder lastNameBuilder = StringUtils.appendValue(CommonUtils.appendUrlEncodedText(
                        (EditTextWithError) view.findViewById(2131362223), firstNameBuilder), "&customerDocument[lastName]=");
                query = CommonUtils.appendUrlEncodedText((EditTextWithError) view.findViewById(2131362220), lastNameBuilder);
            }
            for (; guestIndex < views.size(); guestIndex++) {
                View guestView = (View) views.get(guestIndex);
                if (UIManager.isRussia(hotel.country.name)) {
                    StringBuilder firstNameBuilder = UrlBuilder.indexedParam(StringUtils.appendIndexed(query, guestIndex,
                            "&guestDocuments[", "][type]=GuestInternalRussianPassport"), guestIndex, "&guestDocuments[",
                            "][firstName]=");
                    StringBuilder lastNameBuilder = UrlBuilder.indexedParam(CommonUtils.appendUrlEncodedText(
                            (EditTextWithError) guestView.findViewById(2131362223), firstNameBuilder), guestIndex,
                            "&guestDocuments[", "][lastName]=");
                    query = CommonUtils.appendUrlEncodedText((EditTextWithError) guestView.findViewById(2131362220), lastNameBuilder);
                } else {
                    StringBuilder firstNameBuilder = UrlBuilder.indexedParam(StringUtils.appendIndexed(query, guestIndex,
                            "&guestDocuments[", "][type]=GuestForeignPassport"), guestIndex, "&guestDocuments[",
                            "][firstName]=");
                    StringBuilder lastNameBuilder = UrlBuilder.indexedParam(CommonUtils.appendUrlEncodedText(
                            (EditTextWithError) guestView.findViewById(2131362224), firstNameBuilder), guestIndex,
                            "&guestDocuments[", "][lastName]=");
                    query = CommonUtils.appendUrlEncodedText((EditTextWithError) guestView.findViewById(2131362221), lastNameBuilder);
                }
            }
        } else {
            query = StringUtils.concat(documentQuery, "&customerDocument[type]=CustomerForeignPassport");
        }
        return StringUtils.appendValue(StringUtils.appendValue(checkoutFragment.commentInput.getText().length() > 0
                ? StringUtils.appendValue(query, "&customerNote=")
                .append(URLEncoder.encode(checkoutFragment.commentInput.getText().toString())).toString() : query,
                "&androidId=").append(UIManager.getAndroidId(checkoutFragment.getActivity())).toString(), "&advertId=")
                .append(UIManager.getAdvertisingId(checkoutFragment.getActivity())).toString();
    }

    /**
     * Returns the text with every 0, 1 and space removed: 1001 234 becomes 234, and 10 01 becomes
     * empty. The validators use an empty result to reject numbers made only of those characters.
     */
    public final String removeZeroOneSpaces(String text) {
        int[] counts = new int[11];
        int start = 0;
        for (int index = 0; index < 11; index++) {
            counts[index] = 0;
        }
        String result = "";
        int end;
        for (; start < text.length(); start = end) {
            end = start + 1;
            if (!text.substring(start, end).equalsIgnoreCase("0") && !text.substring(start, end).equalsIgnoreCase("1")
                    && !text.substring(start, end).equalsIgnoreCase(" ")) {
                result = StringBuilders.startWith(result).append(text.substring(start, end)).toString();
            }
        }
        return result;
    }

    /**
     * GET request for the order, with "uuid=" plus tour.operatorName appended directly after
     * ORDER_URL; the fragment receives the reply.
     */
    public final void loadOrder() {
        CheckoutFragment fragment = this.fragment;
        RequestHelper.startGetRequest(fragment, fragment.getActivity(), ApiUrls.ORDER_URL + "uuid=" + tour.operatorName, false);
    }

    /**
     * First overwrites criteria's adult, child and infant counts with the tour's when any of them
     * differs. Positions are 1-based: 1 to 9 each take a string resource and anything else is
     * empty. This happens only while the fragment is added, so a detached fragment always gets an
     * empty title.
     */
    public final String getTouristTitle(int position, int adultCount) {
        TourCriteria criteria = this.criteria;
        int criteriaAdults = criteria.adults;
        Tour currentTour = tour;
        int tourAdults = currentTour.adultCount;
        if (criteriaAdults != tourAdults || criteria.children != currentTour.childCount
                || criteria.infants != currentTour.infantCount) {
            criteria.adults = tourAdults;
            criteria.children = currentTour.childCount;
            criteria.infants = currentTour.infantCount;
        }
        Fragment host = this.fragment;
        String title = "";
        if (host != null && host.isAdded()) {
            switch (position) {
                case 1:
                    title = host.getString(2131952001);
                    break;
                case 2:
                    title = host.getString(2131953020);
                    break;
                case 3:
                    title = host.getString(2131953089);
                    break;
                case 4:
                    title = host.getString(2131952053);
                    break;
                case 5:
                    title = host.getString(2131952003);
                    break;
                case 6:
                    title = host.getString(2131953033);
                    break;
                case 7:
                    title = host.getString(2131953028);
                    break;
                case 8:
                    title = host.getString(2131951876);
                    break;
                case 9:
                    title = host.getString(2131952858);
                    break;
                default:
                    break;
            }
            // Child positions override that title. Position 3 with 2 adults reads passenger type
            // index 0. Ages 0 and 1 share one fixed title, 2, 3 and 4 each have their own, and
            // other ages are wrapped between a fixed prefix and suffix.
            if (position > adultCount) {
                int childAge = (Integer) tour.getPassengerTypes().get(position - adultCount - 1);
                if (childAge != 0 && childAge != 1) {
                    if (childAge != 2) {
                        if (childAge != 3) {
                            if (childAge != 4) {
                                return StringBuilders.wrap(childAge, "\u0420\u0435\u0431\u0435\u043d\u043e\u043a, ",
                                        " \u043b\u0435\u0442");
                            }
                            return "\u0420\u0435\u0431\u0435\u043d\u043e\u043a, 4 \u0433\u043e\u0434\u0430";
                        }
                        return "\u0420\u0435\u0431\u0435\u043d\u043e\u043a, 3 \u0433\u043e\u0434\u0430";
                    }
                    return "\u0420\u0435\u0431\u0435\u043d\u043e\u043a, 2 \u0433\u043e\u0434\u0430";
                }
                return "\u0420\u0435\u0431\u0435\u043d\u043e\u043a, \u0434\u043e 2 \u043b\u0435\u0442";
            }
        }
        return title;
    }

    /**
     * Character.isDigit accepts any Unicode decimal digit, so non-ASCII digits are kept here and
     * fail only later against the [0-9] patterns. +7 (900) 12 becomes 790012.
     */
    public final String extractDigits(String text) {
        String digits = "";
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digits = CharAppender.appendCharAt(StringBuilders.startWith(digits), i, text);
            }
        }
        return digits;
    }

    /**
     * Checks only for text, not validity. Domestic rows look at 2131362223 and 2131362220, others
     * at 2131362224 and 2131362221, the same pairs that buildRequestQuery sends as names.
     */
    public final boolean hasBothFieldsFilled(View view) {
        if (UIManager.isDomestic(hotel.country.countryId)
                ? ((EditTextWithError) view.findViewById(2131362223)).getText().length() > 0
                && ((EditTextWithError) view.findViewById(2131362220)).getText().length() > 0
                : ((EditTextWithError) view.findViewById(2131362224)).getText().length() > 0
                && ((EditTextWithError) view.findViewById(2131362221)).getText().length() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public final void onDateSelected(Date date, int fieldId, int viewId) {
        View view = (View) touristViews.get(fieldId);
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        if (viewId == 0) {
            ((EditTextWithError) view.findViewById(2131362208)).setText(dateFormat.format(date));
            ((EditTextWithError) view.findViewById(2131362207)).setText(dateFormat.format(date));

            // Age is counted at the end of the tour, departure plus duration days: the year
            // difference, minus one if the birthday has not yet come by that day. A tour ending on
            // the 10th of a month, for someone born on the 15th of that month eight years earlier,
            // gives 7.
            Calendar departureCal = Calendar.getInstance();
            departureCal.setTime(tour.getDepartureDate());
            departureCal.add(Calendar.DAY_OF_YEAR, tour.duration);

            Calendar alsoDate = Calendar.getInstance();
            alsoDate.setTime(date);

            int age = departureCal.get(Calendar.YEAR) - alsoDate.get(Calendar.YEAR);
            if (alsoDate.get(Calendar.MONTH) > departureCal.get(Calendar.MONTH)
                    || (departureCal.get(Calendar.MONTH) == alsoDate.get(Calendar.MONTH) && alsoDate.get(Calendar.DATE) > departureCal.get(Calendar.DATE))) {
                age--;
            }

            // Child rows compare with getPassengerTypes at fieldId minus adultCount, which needs
            // an entry for every child row. A match, or both values under 2, clears both errors.
            if (fieldId >= tour.adultCount) { // ребёнок
                if (age == ((Integer) tour.getPassengerTypes().get(fieldId - tour.adultCount)).intValue()
                        || (age < 2 && ((Integer) tour.getPassengerTypes().get(fieldId - tour.adultCount)).intValue() < 2)) {
                    ((EditTextWithError) view.findViewById(2131362208)).setError(null);
                    ((EditTextWithError) view.findViewById(2131362207)).setError(null);
                    ((EditTextWithError) view.findViewById(2131362208)).setNeedImage(false);
                    ((EditTextWithError) view.findViewById(2131362207)).setNeedImage(false);
                } else {
                    // The suffix depends on the age: 0 uses a fixed phrase, 1 one suffix, 2 to 4
                    // another, and every other age a third. The same message is set on both
                    // fields.
                    String strAge = CharAppender.joinNumber(age, "");
                    if (age != 0) {
                        if (age != 1) {
                            if (age == 2 || age == 3 || age == 4) {
                                strAge = StringUtils.concat(strAge, " \u0433\u043e\u0434\u0430");
                            } else {
                                strAge = StringUtils.concat(strAge, " \u043b\u0435\u0442");
                            }
                        } else {
                            strAge = StringUtils.concat(strAge, " \u0433\u043e\u0434");
                        }
                    } else {
                        strAge = "\u043c\u0435\u043d\u0435\u0435 \u0433\u043e\u0434\u0430";
                    }
                    ((EditTextWithError) view.findViewById(2131362208)).setError(
                            "\u041d\u0430 \u043c\u043e\u043c\u0435\u043d\u0442 \u043e\u043a\u043e\u043d\u0447\u0430\u043d\u0438\u044f \u0442\u0443\u0440\u0430 \u0440\u0435\u0431\u0435\u043d\u043a\u0443 \u0431\u0443\u0434\u0435\u0442 " + strAge
                                    + " - \u0446\u0435\u043d\u0430 \u043d\u0430 \u0442\u0443\u0440 \u043c\u043e\u0436\u0435\u0442 \u0443\u0432\u0435\u043b\u0438\u0447\u0438\u0442\u044c\u0441\u044f \u043f\u043e\u0441\u043b\u0435 \u043e\u043f\u043b\u0430\u0442\u044b. \u0420\u0435\u043a\u043e\u043c\u0435\u043d\u0434\u0443\u0435\u043c \u043d\u0430\u0439\u0442\u0438 \u043f\u043e\u0445\u043e\u0436\u0438\u0439 \u0442\u0443\u0440 \u0432 \u044d\u0442\u043e\u0442 \u043e\u0442\u0435\u043b\u044c, \u0435\u0441\u043b\u0438 \u0432\u044b \u043d\u0435\u0432\u0435\u0440\u043d\u043e \u0443\u043a\u0430\u0437\u0430\u043b\u0438 \u0432\u043e\u0437\u0440\u0430\u0441\u0442 \u0440\u0435\u0431\u0435\u043d\u043a\u0430 \u043f\u0440\u0438 \u043f\u043e\u0438\u0441\u043a\u0435 \u0442\u0443\u0440\u0430");

                    ((EditTextWithError) view.findViewById(2131362207)).setError(
                            "\u041d\u0430 \u043c\u043e\u043c\u0435\u043d\u0442 \u043e\u043a\u043e\u043d\u0447\u0430\u043d\u0438\u044f \u0442\u0443\u0440\u0430 \u0440\u0435\u0431\u0435\u043d\u043a\u0443 \u0431\u0443\u0434\u0435\u0442 " + strAge
                                    + " - \u0446\u0435\u043d\u0430 \u043d\u0430 \u0442\u0443\u0440 \u043c\u043e\u0436\u0435\u0442 \u0443\u0432\u0435\u043b\u0438\u0447\u0438\u0442\u044c\u0441\u044f \u043f\u043e\u0441\u043b\u0435 \u043e\u043f\u043b\u0430\u0442\u044b. \u0420\u0435\u043a\u043e\u043c\u0435\u043d\u0434\u0443\u0435\u043c \u043d\u0430\u0439\u0442\u0438 \u043f\u043e\u0445\u043e\u0436\u0438\u0439 \u0442\u0443\u0440 \u0432 \u044d\u0442\u043e\u0442 \u043e\u0442\u0435\u043b\u044c, \u0435\u0441\u043b\u0438 \u0432\u044b \u043d\u0435\u0432\u0435\u0440\u043d\u043e \u0443\u043a\u0430\u0437\u0430\u043b\u0438 \u0432\u043e\u0437\u0440\u0430\u0441\u0442 \u0440\u0435\u0431\u0435\u043d\u043a\u0430 \u043f\u0440\u0438 \u043f\u043e\u0438\u0441\u043a\u0435 \u0442\u0443\u0440\u0430");

                    ((EditTextWithError) view.findViewById(2131362208)).setNeedImage(false);
                    ((EditTextWithError) view.findViewById(2131362207)).setNeedImage(false);
                }
            } else { // взрослый
                // Adults younger than 12 at tour end get the same fixed error on both fields; 12
                // and over clears it.
                if (age < 12) {
                    ((EditTextWithError) view.findViewById(2131362208)).setError(
                            "\u0412\u043e\u0437\u0440\u0430\u0441\u0442 \u0442\u0443\u0440\u0438\u0441\u0442\u0430 \u0434\u043e\u043b\u0436\u0435\u043d \u0431\u044b\u0442\u044c \u043d\u0435 \u043c\u0435\u043d\u0435\u0435 12 \u043b\u0435\u0442");
                    ((EditTextWithError) view.findViewById(2131362207)).setError(
                            "\u0412\u043e\u0437\u0440\u0430\u0441\u0442 \u0442\u0443\u0440\u0438\u0441\u0442\u0430 \u0434\u043e\u043b\u0436\u0435\u043d \u0431\u044b\u0442\u044c \u043d\u0435 \u043c\u0435\u043d\u0435\u0435 12 \u043b\u0435\u0442");
                    ((EditTextWithError) view.findViewById(2131362208)).setNeedImage(false);
                    ((EditTextWithError) view.findViewById(2131362207)).setNeedImage(false);

                } else {
                    ((EditTextWithError) view.findViewById(2131362208)).setError(null);
                    ((EditTextWithError) view.findViewById(2131362207)).setError(null);
                    ((EditTextWithError) view.findViewById(2131362208)).setNeedImage(false);
                    ((EditTextWithError) view.findViewById(2131362207)).setNeedImage(false);
                }
            }
        }

        // Picked dates for modes 1 and 2 clear the error and turn the field's image on, unlike
        // mode 0, which turns it off.
        if (viewId == 1) {
            ((EditTextWithError) view.findViewById(2131362218)).setText(dateFormat.format(date));
            ((EditTextWithError) view.findViewById(2131362218)).setError(null);
            ((EditTextWithError) view.findViewById(2131362218)).setNeedImage(true);
        }

        if (viewId == 2) {
            ((EditTextWithError) view.findViewById(2131362227)).setText(dateFormat.format(date));
            ((EditTextWithError) view.findViewById(2131362227)).setError(null);
            ((EditTextWithError) view.findViewById(2131362227)).setNeedImage(true);

            ((EditTextWithError) view.findViewById(2131362209)).setText(dateFormat.format(date));
            ((EditTextWithError) view.findViewById(2131362209)).setError(null);
            ((EditTextWithError) view.findViewById(2131362209)).setNeedImage(true);

        }
    }

    /**
     * Full match against the platform email pattern, so surrounding spaces or an empty field fail.
     */
    public final boolean isEmailValid() {
        boolean isMatchedEmail = Patterns.EMAIL_ADDRESS.matcher(
                fragment.emailInput.getText().toString()).matches();

        return isMatchedEmail;
    }

    /**
     * Keeps only digits and then needs exactly 11: +7 (999) 000-00-00 passes, while a ten-digit
     * number fails.
     */
    public final boolean isPhoneValid() {
        String cleanedPhone = extractDigits(fragment.phoneInput.getText().toString());
        return elevenDigitPattern.matcher(cleanedPhone).matches();
    }

    /**
     * Silent validation, without scrolling or contact checks, stopping at the first failing row
     * with its reason in errorMessage. Fewer forms than max(1, adultCount) is a failure, so zero
     * forms fail even when adultCount is 0. Rows are dispatched as in validateAll's full mode, but
     * with isDomestic on the country id and without its early pass for non-manual orders.
     */
    public final boolean areTravelersValid() {
        int adultCount = tour.adultCount;

        if (touristViews == null || touristViews.size() < Math.max(1, adultCount)) {
            return false;
        }

        for (int i = 0; i < adultCount; ++i) {
            View travelerView = (View) touristViews.get(i);

            if (UIManager.isDomestic(hotel.country.countryId)) {
                if (LayoutUtils.textEqualsIgnoreCase(((TextView) travelerView.findViewById(2131364027)), "\u0420\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u0438\u0439 \u043f\u0430\u0441\u043f\u043e\u0440\u0442")) {
                    if (!validateAdultForm(travelerView)) {
                        return false;
                    }
                } else if (LayoutUtils.textEqualsIgnoreCase(((TextView) travelerView.findViewById(2131364027)),
                        "\u0421\u0432\u0438\u0434\u0435\u0442\u0435\u043b\u044c\u0441\u0442\u0432\u043e \u043e \u0440\u043e\u0436\u0434\u0435\u043d\u0438\u0438")) {
                    if (!validateChildForm(travelerView)) {
                        return false;
                    }
                } else if (!validateAdultForm2(travelerView)) {
                    return false;
                }
            } else if (!validateAdultForm2(travelerView)) {
                return false;
            }
        }

        for (int i = adultCount; i < touristViews.size(); ++i) {
            View travelerView = (View) touristViews.get(i);

            if (UIManager.isDomestic(hotel.country.countryId)) {
                if (LayoutUtils.textEqualsIgnoreCase(((TextView) travelerView.findViewById(2131364027)), "\u0421\u0432\u0438\u0434\u0435\u0442\u0435\u043b\u044c\u0441\u0442\u0432\u043e \u043e \u0440\u043e\u0436\u0434\u0435\u043d\u0438\u0438")) {
                    if (!validateChildForm(travelerView)) {
                        return false;
                    }
                } else if (LayoutUtils.textEqualsIgnoreCase(((TextView) travelerView.findViewById(2131364027)), "\u0420\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u0438\u0439 \u043f\u0430\u0441\u043f\u043e\u0440\u0442")) {
                    if (!validateAdultForm(travelerView)) {
                        return false;
                    }
                } else if (!validateAdultForm2(travelerView)) {
                    return false;
                }
            } else if (LayoutUtils.textEqualsIgnoreCase(((TextView) travelerView.findViewById(2131364027)), "\u0423 \u0440\u0435\u0431\u0435\u043d\u043a\u0430 \u0435\u0441\u0442\u044c \u0441\u0432\u043e\u0439 \u043f\u0430\u0441\u043f\u043e\u0440\u0442")) {
                if (!validateAdultForm2(travelerView)) {
                    return false;
                }
            } else if (!validateAdultFormWithoutExpiry(travelerView) || !hasDuplicate(touristViews, i, adultCount)) {
                return false;
            }
        }

        return true;
    }

    // Luhn checksum over the digits of the given text.
    public final boolean isCardNumberValid(String text) {
        String digits = extractDigits(text);
        // Fewer than 16 digits always fails. Digits at even positions from the left are doubled,
        // so 4111111111111111 sums 8 plus 7 times 2 plus 8 times 1, which is 30, and passes.
        if (digits.length() >= 16) {
            int sum = 0;
            for (int i = 0; i < digits.length(); i++) {
                int value;
                if (i % 2 == 0) {
                    value = Character.getNumericValue(digits.charAt(i)) * 2;
                    if (value <= 9) {
                        sum = value + sum;
                        continue;
                    }
                    // A doubled value above 9 loses 9: 7 doubled is 14, which counts as 5.
                    value -= 9;
                } else {
                    value = Character.getNumericValue(digits.charAt(i));
                }
                sum = value + sum;
            }
            if (sum % 10 == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Codes of four characters or fewer only show promoError. With no applied code the input is
     * sent; the same code, ignoring case, just shows the applied state; a different code posts a
     * cancel of the current coupon and does not send the new one here.
     */
    public final void applyCoupon() {
        CheckoutFragment fragment = this.fragment;
        if (LayoutUtils.getTextLength(fragment.promoCodeInput) > 4) {
            if (promoCode.length() == 0) {
                sendCoupon(fragment.promoCodeInput.getText().toString(), true);
                return;
            }
            if (fragment.promoCodeInput.getText().toString().equalsIgnoreCase(promoCode)) {
                fragment.promoApplyButton.setVisibility(View.GONE);
                fragment.promoStatusIcon.setVisibility(View.VISIBLE);
                return;
            }
            RequestHelper.startSignedPost(fragment.getActivity(), fragment, ApiUrls.COUPON_CANCEL_URL, "uuid=" + tour.operatorName, true);
            return;
        }
        fragment.promoError.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the loading indicator and starts BookingRequestTask with parameters built from the
     * four strings and tour.note, which the constructor cleared.
     */
    public final void sendBookingRequest(String first, String second, String third, String fourth) {
        CheckoutFragment fragment = this.fragment;
        LoadingHelper.show(fragment.getActivity());
        new BookingRequestTask(fragment, fragment.getActivity(),
                UIManager.buildBookingParams(fragment.getActivity(), first, second, third, fourth, tour.note))
                .execute(new Void[0]);
    }

    /**
     * Stores the typed email and phone under the EMAIL and PHONE keys.
     */
    public final void reportOrder() {
        CheckoutFragment fragment = this.fragment;
        AbstractUntypedDecoder.saveString(fragment.getActivity(), "EMAIL", fragment.emailInput.getText().toString());
        AbstractUntypedDecoder.saveString(fragment.getActivity(), "PHONE", fragment.phoneInput.getText().toString());
    }

    /**
     * Only documentsMode 2 and 3 build forms; other modes return and leave the buyer block in
     * place. Both modes hide that block 2131363430, clear the container and touristViews, and
     * inflate one form per adult, child and infant, adults first, with 1-based titles.
     */
    public final void buildTouristForms() {
        int formType = tour.documentsMode;
        if (formType != 2 && formType != 3) {
            return;
        }
        CheckoutFragment fragment = this.fragment;
        fragment.rootView.findViewById(2131363430).setVisibility(View.GONE);
        View container = fragment.touristsContainer;
        int index = 0;
        container.setVisibility(View.VISIBLE);
        int currentType = tour.documentsMode;
        ArrayList views = touristViews;
        if (currentType == 3) {
            fragment.touristsContainer.removeAllViews();
            views.clear();
            Tour currentTour = tour;
            // Example: 2 adults and 1 infant give three forms titled for positions 1, 2 and 3.
            int total = currentTour.adultCount + currentTour.childCount + currentTour.infantCount;
            int next;
            for (int position = 0; position < total; position = next) {
                View view = fragment.layoutInflater.inflate(2131558820, null);
                TextView titleView = (TextView) view.findViewById(2131364209);
                next = position + 1;
                titleView.setText(getTouristTitle(next, currentTour.adultCount));
                views.add(view);
                fragment.touristsContainer.addView(view);
                ((EditTextWithError) view.findViewById(2131362208)).setNeedImage(false);
                ((EditTextWithError) view.findViewById(2131362207)).setNeedImage(false);
                markRequiredFields(view);
                attachFocusListeners((ViewGroup) view);
                // These are the three fields buildRequestQuery joins into a certificate serial.
                // They lose their own error image and message, and onToggled shows their errors
                // through the hint block instead.
                EditTextWithError registrationAddress = (EditTextWithError) view.findViewById(2131362211);
                EditTextWithError stayAddress = (EditTextWithError) view.findViewById(2131362212);
                EditTextWithError birthPlace = (EditTextWithError) view.findViewById(2131362210);
                registrationAddress.setNeedImage(false);
                stayAddress.setNeedImage(false);
                birthPlace.setNeedImage(false);
                registrationAddress.setErrorMessage("");
                stayAddress.setErrorMessage("");
                birthPlace.setErrorMessage("");
                // The first form gets a note with a link: the clickable span covers the whole link
                // text, its first 7 characters are also underlined and coloured, and tapping the
                // note goes to OfferClickListener mode 2. Other adults get a fixed text in the
                // same view, and children get none.
                if (position == 0) {
                    TextView noteView = (TextView) UiHelpers.showAndFind(view, 2131363281, 0, 2131363883);
                    String linkText = fragment.getString(2131951782);
                    OfferClickListener linkListener = new OfferClickListener(this, 1);
                    SpannableString spannable = new SpannableString(linkText);
                    ActionClickableSpan clickSpan = new ActionClickableSpan(1);
                    clickSpan.target = linkListener;
                    spannable.setSpan(clickSpan, 0, linkText.length(), 17);
                    fragment.getString(2131951782);
                    spannable.setSpan(new UnderlinedClickSpan(2), 0, 7, 33);
                    int color = fragment.getResources().getColor(2131100511);
                    spannable.setSpan(new ForegroundColorSpan(color), 0, 7, 33);
                    noteView.setText("\u041d\u0430 \u044d\u0442\u0438 \u0434\u0430\u043d\u043d\u044b\u0435 \u0431\u0443\u0434\u0435\u0442 \u043e\u0444\u043e\u0440\u043c\u043b\u0435\u043d ");
                    noteView.append(spannable);
                    noteView.setOnClickListener(new OfferClickListener(this, 2));
                } else if (position < currentTour.adultCount) {
                    ((TextView) UiHelpers.showAndFind(view, 2131363281, 0, 2131363883))
                            .setText("14 \u043b\u0435\u0442 \u0438 \u0441\u0442\u0430\u0440\u0448\u0435");
                }
                // 2131362464 opens OfferClickListener mode 0. Box 2131362008, which the validators
                // read to skip the patronymic, toggles fields through FieldToggleListener.
                view.findViewById(2131362464).setOnClickListener(new OfferClickListener(this, 0));
                ((CheckBox) view.findViewById(2131362008)).setOnCheckedChangeListener(new FieldToggleListener(view, 1));
            }
            // setupFields runs only after every form is in touristViews, because it walks that
            // list, and before the layouts below are chosen.
            setupFields(currentTour.adultCount);
            int adults = currentTour.adultCount;
            // Domestic hotels give adults the Russian passport layout and children the birth
            // certificate. Elsewhere adults get the foreign layout inline and children the
            // own-passport layout.
            if (UIManager.isDomestic(hotel.country.countryId)) {
                for (; index < adults; index++) {
                    showRussianPassportForm((View) views.get(index));
                }
                for (; adults < views.size(); adults++) {
                    showBirthCertificateForm((View) views.get(adults));
                }
            } else {
                for (int position = 0; position < adults; position++) {
                    View view = (View) views.get(position);
                    if (tour.documentsMode == 3) {
                        UiHelpers.setVisibilities(view, 2131363384, View.GONE, 2131363271, View.VISIBLE);
                        ((TextView) view.findViewById(2131363794))
                                .setText("\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u0434\u0430\u043d\u043d\u044b\u0435 \u0432 \u0442\u043e\u0447\u043d\u043e\u0441\u0442\u0438 \u043a\u0430\u043a \u0432 \u0437\u0430\u0433\u0440\u0430\u043d\u0438\u0447\u043d\u043e\u043c \u043f\u0430\u0441\u043f\u043e\u0440\u0442\u0435");
                        view.findViewById(2131363344).setVisibility(View.GONE);
                        view.findViewById(2131362161).setVisibility(View.GONE);
                    }
                }
                for (; adults < views.size(); adults++) {
                    showChildPassportForm((View) views.get(adults));
                }
            }
            // Row listeners, touch handling and remove buttons come last; mode 2 below skips the
            // remove buttons.
            bindRowListeners(currentTour.adultCount);
            FragmentActivity activity = fragment.getActivity();
            LinearLayout touristsLayout = fragment.touristsContainer;
            UIManager.setupTouchHandling(activity, touristsLayout, touristsLayout);
            bindRemoveButtons();
            return;
        }
        // documentsMode 2 builds names-only forms. Three sections and 2131363281 are removed, and
        // the domestic flag chooses between sections 2131363384 and 2131363271.
        fragment.touristsContainer.removeAllViews();
        views.clear();
        Tour currentTour = tour;
        int total = currentTour.adultCount + currentTour.childCount + currentTour.infantCount;
        int position = 0;
        while (position < total) {
            View view = fragment.layoutInflater.inflate(2131558820, null);
            TextView titleView = (TextView) view.findViewById(2131364209);
            position++;
            titleView.setText(getTouristTitle(position, currentTour.adultCount));
            views.add(view);
            fragment.touristsContainer.addView(view);
            view.findViewById(2131363344).setVisibility(View.GONE);
            view.findViewById(2131363343).setVisibility(View.GONE);
            view.findViewById(2131363342).setVisibility(View.GONE);
            markRequiredFields(view);
            attachFocusListeners((ViewGroup) view);
            view.findViewById(2131363281).setVisibility(View.GONE);
            if (UIManager.isDomestic(hotel.country.countryId)) {
                UiHelpers.setVisibilities(view, 2131363384, View.VISIBLE, 2131363271, View.GONE);
                continue;
            }
            UiHelpers.setVisibilities(view, 2131363384, View.GONE, 2131363271, View.VISIBLE);
        }
        setupFields(currentTour.adultCount);
        bindRowListeners(currentTour.adultCount);
        FragmentActivity activity = fragment.getActivity();
        LinearLayout touristsLayout = fragment.touristsContainer;
        UIManager.setupTouchHandling(activity, touristsLayout, touristsLayout);
    }

    /**
     * Posts the uuid (tour.operatorName) and the couponCode to COUPON_APPLY_URL; the fragment
     * receives the reply.
     */
    public final void sendCoupon(String couponCode, boolean fromUser) {
        CheckoutFragment fragment = this.fragment;
        RequestHelper.startSignedPost(fragment.getActivity(), fragment, ApiUrls.COUPON_APPLY_URL,
                StringUtils.appendAll(new StringBuilder("uuid="), tour.operatorName, "&couponCode=", couponCode), true);
    }

    /**
     * Walks the tree depth first. An EditTextWithError gets this presenter as its focus callback
     * and is not descended into, even if it is itself a ViewGroup.
     */
    public final void attachFocusListeners(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup && (!(view instanceof EditTextWithError))) {
                attachFocusListeners((ViewGroup) view);
            } else if (view instanceof EditTextWithError) {
                ((EditTextWithError) view).setOnFocusChange(this);
            }
        }
    }

    /**
     * Rebuilds the prepayment rows from prepayDefinitions. The four lists are replaced on each
     * call, and checkBoxes, detailRows and prepayRows grow in the same order as prepayDefinitions,
     * which buildRequestQuery and updateSummary rely on when they index one list with another.
     */
    public final void bindPaymentOptions() {
        fragment.checkBoxes = new ArrayList<>();
        fragment.expandableLayouts = new ArrayList<>();
        fragment.detailRows = new ArrayList<>();
        fragment.prepayRows = new ArrayList<>();
        fragment.paymentDetailsBlock.removeAllViews();
        if (fragment.prepayDefinitions != null && fragment.prepayDefinitions.size() > 0) {
            fragment.paymentDetailsBlock.setVisibility(0);
            for (int i = 0; i < fragment.prepayDefinitions.size(); i++) {
                // A detached fragment stops the loop at once and skips updateSummary.
                if (fragment.getActivity() == null) {
                    return;
                }
                FirstPayementDefinition firstPayementDefinition = (FirstPayementDefinition) fragment.prepayDefinitions.get(i);
                View row = fragment.getActivity().getLayoutInflater().inflate(R.layout.checkout_template_checkbox_view, null);
                CheckBox checkBox = (CheckBox) row.findViewById(R.id.checkBox);
                TextView percentView = (TextView) row.findViewById(R.id.percent);
                TextView amountView = (TextView) row.findViewById(R.id.amount);
                TextView conditionsView = (TextView) row.findViewById(R.id.text);
                ExpandableLayout expandableLayout = (ExpandableLayout) row.findViewById(R.id.expanded);
                row.findViewById(R.id.headerBlock).setOnClickListener(new CheckBoxToggleListener(checkBox, 3));
                // CheckedChangeListener2 gets the row index and its expandable layout, and tapping
                // the header toggles the checkbox.
                checkBox.setOnCheckedChangeListener(new CheckedChangeListener2(i, 0, this, expandableLayout));
                fragment.detailRows.add(amountView);
                fragment.checkBoxes.add(checkBox);
                fragment.expandableLayouts.add(expandableLayout);
                // amount is a fraction: 0.3 shows 30 after multiplying by 100 and casting to int.
                percentView.setText(String.format("%d%% \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438", Integer.valueOf((int) (firstPayementDefinition.amount * 100.0))));
                // Russian word for "day" agreeing with the number that precedes it
                String dayWord = "\u0434\u0435\u043d\u044c";
                String format;
                // Deadline text variant: installments if positive, else deadlineDays if positive,
                // else dueDays; each variant chooses its day word from the number.
                if (firstPayementDefinition.installments > 0) {
                    int days = firstPayementDefinition.installments;
                    // 10 to 19 take the word set for 0 and 5 to 9. Otherwise a last digit of 1
                    // keeps the initial word, 2 to 4 take the default case, and 0 or 5 to 9 the
                    // other. So 21 keeps the initial word, 12 and 25 share one, and 3 takes the
                    // default.
                    if (days >= 10 && days <= 19) {
                        dayWord = "\u0434\u043d\u0435\u0439";
                    } else {
                        switch (days % 10) {
                            case 1:
                                break;
                            case 0:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                dayWord = "\u0434\u043d\u0435\u0439";
                                break;
                            default:
                                dayWord = "\u0434\u043d\u044f";
                                break;
                        }
                    }
                    format = String.format(UrlBuilder.appendPhrase(new StringBuilder("\u2022 \u041e\u0441\u0442\u0430\u0442\u043e\u043a \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0432\u043d\u0435\u0441\u0442\u0438 \u043d\u0435 \u043f\u043e\u0437\u0434\u043d\u0435\u0435 \u0447\u0435\u043c \u0437\u0430 %d "), dayWord, " \u0434\u043e \u043e\u043a\u043e\u043d\u0447\u0430\u043d\u0438\u044f \u0441\u0440\u043e\u043a\u0430 \u0431\u0435\u0441\u043f\u043b\u0430\u0442\u043d\u043e\u0439 \u043e\u0442\u043c\u0435\u043d\u044b"), Integer.valueOf(firstPayementDefinition.installments));
                } else if (firstPayementDefinition.deadlineDays > 0) {
                    int days = firstPayementDefinition.deadlineDays;
                    if (days >= 10 && days <= 19) {
                        dayWord = "\u0434\u043d\u0435\u0439";
                    } else {
                        switch (days % 10) {
                            case 1:
                                break;
                            case 0:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                dayWord = "\u0434\u043d\u0435\u0439";
                                break;
                            default:
                                dayWord = "\u0434\u043d\u044f";
                                break;
                        }
                    }
                    format = String.format(UrlBuilder.appendPhrase(new StringBuilder("\u2022 \u041e\u0441\u0442\u0430\u0442\u043e\u043a \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0432\u043d\u0435\u0441\u0442\u0438 \u043d\u0435 \u043f\u043e\u0437\u0434\u043d\u0435\u0435 \u0447\u0435\u043c \u0437\u0430 %d "), dayWord, " \u0434\u043e \u0437\u0430\u0441\u0435\u043b\u0435\u043d\u0438\u044f"), Integer.valueOf(firstPayementDefinition.deadlineDays));
                } else {
                    int days = firstPayementDefinition.dueDays;
                    // Only two words here: 10 to 19, or a last digit other than 1, take the first,
                    // so 5 takes the first and 21 the second.
                    String dayWordGenitive = (days >= 10 && days <= 19) || days % 10 != 1 ? "\u0434\u043d\u0435\u0439" : "\u0434\u043d\u044f";
                    format = String.format(UrlBuilder.appendPhrase(new StringBuilder("\u2022 \u041e\u0441\u0442\u0430\u0442\u043e\u043a \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0432\u043d\u0435\u0441\u0442\u0438 \u0432 \u0442\u0435\u0447\u0435\u043d\u0438\u0435 %d "), dayWordGenitive, " \u043f\u043e\u0441\u043b\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u044f \u0431\u0440\u043e\u043d\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u044f"), Integer.valueOf(firstPayementDefinition.dueDays));
                }
                // Two fixed bullet paragraphs follow the deadline line in every row.
                conditionsView.setText(format.concat("\n\n\u2022 \u041f\u043e \u0431\u0440\u043e\u043d\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u044f\u043c \u0442\u0443\u0440\u043e\u043f\u0435\u0440\u0430\u0442\u043e\u0440\u0430 Zalrorio \u0434\u043e\u043f\u043b\u0430\u0442\u0430 \u043d\u0435 \u0437\u0430\u0432\u0438\u0441\u0438\u0442 \u043e\u0442 \u043a\u0443\u0440\u0441\u0430\n\n\u2022 \u041f\u043e\u0441\u043b\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u044f \u0431\u0440\u043e\u043d\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u044f \u043e\u0442\u0435\u043b\u044f \u0446\u0435\u043d\u0430 \u043d\u0435 \u0438\u0437\u043c\u0435\u043d\u0438\u0442\u0441\u044f"));
                fragment.paymentDetailsBlock.addView(row);
                fragment.prepayRows.add(row);
            }
        }
        // Prices are refreshed after the rows exist, so their amount views get filled.
        updateSummary();
    }

    /**
     * Fills the price and trip summary, but only while the fragment is attached and added. It
     * rewrites tour.bookedCount, so each call starts from the value the previous call left.
     */
    public final void updateSummary() {
        Order order = this.order;
        Tour tour = this.tour;
        CheckoutFragment checkoutFragment = this.fragment;
        if (checkoutFragment.getActivity() != null && checkoutFragment.isAdded()) {
            // Discount of the current price against the old price, in percent
            int discountPercent = (int) Math.round(100.0 - ((double) tour.getFullPrice() / tour.bookedCount * 100.0));
            // Capped at 99 because the recomputation below divides by 100 minus discountPercent.
            if (discountPercent == 100) {
                discountPercent = 99;
            }
            int oldPrice = tour.bookedCount;
            int price = tour.basePrice;
            // The discount row is shown only when the old price exceeds basePrice and the discount
            // is at least 10. bookedCount then becomes basePrice times 100 divided by (100 minus
            // discount) in integer arithmetic: basePrice 45000 at 10 gives 50000 and a shown
            // saving of 5000.
            if (oldPrice <= price || discountPercent < 10) {
                checkoutFragment.contentLayout.setVisibility(8);
                checkoutFragment.summaryLabel.setText(String.format("%,d", Integer.valueOf(tour.basePrice)) + checkoutFragment.getString(R.string.rub));
            } else {
                tour.bookedCount = (price * 100) / (100 - discountPercent);
                checkoutFragment.summaryLabel.setText(String.format("%,d", Integer.valueOf(tour.bookedCount)) + checkoutFragment.getString(R.string.rub));
                checkoutFragment.priceTotal.setText("- " + String.format("%,d", Integer.valueOf(tour.bookedCount - tour.basePrice)) + checkoutFragment.getString(R.string.rub));
                checkoutFragment.priceText.setText("\u0421\u043a\u0438\u0434\u043a\u0430 (" + discountPercent + "%)");
            }
            // The last checked prepayment box wins, as in buildRequestQuery.
            FirstPayementDefinition firstPayementDefinition = null;
            if (checkoutFragment.checkBoxes != null) {
                for (int index = 0; index < checkoutFragment.checkBoxes.size(); index++) {
                    if (((CheckBox) checkoutFragment.checkBoxes.get(index)).isChecked()) {
                        firstPayementDefinition = (FirstPayementDefinition) checkoutFragment.prepayDefinitions.get(index);
                    }
                }
            }
            if (firstPayementDefinition != null) {
                checkoutFragment.tourLayout.setVisibility(0);
                checkoutFragment.expiryHeader.setText("\u0427\u0430\u0441\u0442\u0438\u0447\u043d\u0430\u044f \u043e\u043f\u043b\u0430\u0442\u0430 (" + ((int) (firstPayementDefinition.amount * 100.0)) + "%)");
                // The remainder after the prepaid share is totalPrice times (1 minus amount), cast
                // to int: 100000 at 0.5 shows 50000.
                checkoutFragment.cardHeader.setText("- " + String.format("%,d", Integer.valueOf((int) (tour.totalPrice * (1.0d - firstPayementDefinition.amount)))) + checkoutFragment.getString(R.string.rub));
            } else {
                checkoutFragment.tourLayout.setVisibility(8);
            }
            // A paid order shows totalPrice minus paidAmount everywhere. Otherwise the total is
            // shown, or round(totalPrice times amount) when a prepayment is chosen.
            if (order != null && order.paidAmount != 0) {
                checkoutFragment.fullPaymentText.setText(String.format("%,d", Integer.valueOf(tour.totalPrice - order.paidAmount)).concat(" \u20bd"));
                checkoutFragment.nightsText.setText(String.format("%,d", Integer.valueOf(tour.totalPrice - order.paidAmount)).concat(" \u20bd"));
                checkoutFragment.paymentInfoText.setText(String.format("\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c %,d \u20bd", Integer.valueOf(tour.totalPrice - order.paidAmount)));
                checkoutFragment.conditionsText.setText(String.format("\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c %,d", Integer.valueOf(tour.totalPrice - order.paidAmount)) + checkoutFragment.getString(R.string.rub));
            } else {
                checkoutFragment.fullPaymentText.setText(String.format("%,d", Integer.valueOf(tour.totalPrice)).concat(" \u20bd"));
                if (firstPayementDefinition == null) {
                    checkoutFragment.nightsText.setText(String.format("%,d", Integer.valueOf(tour.totalPrice)).concat(" \u20bd"));
                    checkoutFragment.paymentInfoText.setText(String.format("\u041e\u0444\u043e\u0440\u043c\u0438\u0442\u044c \u0437\u0430\u043a\u0430\u0437 \u0437\u0430 %,d \u20bd", Integer.valueOf(tour.totalPrice)));
                } else {
                    checkoutFragment.nightsText.setText(String.format("%,d", Long.valueOf(Math.round(tour.totalPrice * firstPayementDefinition.amount))).concat(" \u20bd"));
                    checkoutFragment.paymentInfoText.setText(String.format("\u041e\u0444\u043e\u0440\u043c\u0438\u0442\u044c \u0437\u0430\u043a\u0430\u0437 \u0437\u0430 %,d \u20bd", Long.valueOf(Math.round(tour.totalPrice * firstPayementDefinition.amount))));
                }
                if (firstPayementDefinition == null) {
                    checkoutFragment.conditionsText.setText(String.format("\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c %,d", Integer.valueOf(tour.totalPrice)) + checkoutFragment.getString(R.string.rub));
                } else {
                    checkoutFragment.conditionsText.setText(String.format("\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c %,d", Long.valueOf(Math.round(tour.totalPrice * firstPayementDefinition.amount))) + checkoutFragment.getString(R.string.rub));
                }
            }
            // More than one night shows the number with the plural resource; one night shows only
            // the singular resource, without a number.
            String travellers = tour.duration > 1 ? tour.duration + " " + checkoutFragment.getString(R.string.night_s) : "" + checkoutFragment.getString(R.string.night);
            // Runs after the prepayment block, so a paid order's header replaces the
            // partial-payment header.
            if (order != null && order.paidAmount != 0) {
                checkoutFragment.tourLayout.setVisibility(0);
                checkoutFragment.expiryHeader.setText("\u041e\u043f\u043b\u0430\u0447\u0435\u043d\u043e");
                checkoutFragment.cardHeader.setText("- " + String.format("%,d", Integer.valueOf(order.paidAmount)) + " \u0440\u0443\u0431.");
            }
            // The promo row shows the typed code, or a fixed text when the input is empty,
            // together with the coupon discount.
            if (checkoutFragment.couponDiscount > 0) {
                checkoutFragment.promoRowLayout.setVisibility(0);
                if (LayoutUtils.getTextLength(checkoutFragment.promoCodeInput) > 0) {
                    checkoutFragment.cancellationText.setText(checkoutFragment.promoCodeInput.getText().toString());
                } else {
                    checkoutFragment.cancellationText.setText("\u041f\u0440\u043e\u043c\u043e\u043a\u043e\u0434 \u043f\u0440\u0438\u043c\u0435\u043d\u0435\u043d");
                }
                checkoutFragment.nextStepText.setText("- " + String.format("%,d", Integer.valueOf(checkoutFragment.couponDiscount)) + " \u0440\u0443\u0431.");
            } else {
                checkoutFragment.promoRowLayout.setVisibility(8);
            }
            // Traveller text after the nights: a separator, then the adults (count with the plural
            // resource, or the singular resource alone for one), then each child age above 1 with
            // a suffix chosen by whether it is below 5, then a fixed joiner and the children
            // handled the same way.
            int adults = tour.adultCount;
            int kids = tour.childCount;
            if (adults != 0) {
                if (kids != 0) {
                    travellers = StringUtils.concat(travellers, ", ");
                } else {
                    travellers = StringUtils.concat(travellers, " \u0438 ");
                }
                travellers = StringUtils.concat(adults > 1 ? UiHelpers.newBuilder(travellers).append(adults).append(checkoutFragment.getString(R.string.adult_s)).toString() : UiHelpers.newBuilder(travellers).append(checkoutFragment.getString(R.string.adult)).toString(), " ");
                for (int ageIndex = 0; ageIndex < tour.getKidsAges().size(); ageIndex++) {
                    if (((Integer) tour.getKidsAges().get(ageIndex)).intValue() > 1) {
                        travellers = StringUtils.concat(UiHelpers.newBuilder(travellers).append(tour.getKidsAges().get(ageIndex)).toString(), ((Integer) tour.getKidsAges().get(ageIndex)).intValue() < 5 ? " \u0433\u043e\u0434\u0430" : " \u043b\u0435\u0442");
                        // A comma follows a listed age while ageIndex plus 1 is below adults plus
                        // kids.
                        if (ageIndex + 1 < adults + kids) {
                            travellers = StringUtils.concat(travellers, ", ");
                        }
                    }
                }
            }
            if (kids != 0) {
                String withAnd = StringUtils.concat(travellers, " \u0438 ");
                travellers = kids > 1 ? withAnd + kids + checkoutFragment.getString(R.string.children_s) : UiHelpers.newBuilder(withAnd).append(checkoutFragment.getString(R.string.children)).toString();
            }
            checkoutFragment.infoText.setText(travellers);
            SpannableString hotelSpan = new SpannableString(hotel.name);
            hotelSpan.setSpan(new CustomTypefaceSpan(UIManager.customTypeface), 0, hotelSpan.length(), 33);
            ((TextView) checkoutFragment.rootView.findViewById(R.id.hotel)).setText("\u041e\u0442\u0435\u043b\u044c: ");
            ((TextView) checkoutFragment.rootView.findViewById(R.id.hotel)).append(hotelSpan);
            String roomFallback = tour.getRoomName();
            // tour.number wins over getRoomName whenever it has text.
            String roomName = !TextUtils.isEmpty(tour.number) ? tour.number : roomFallback;
            SpannableString roomSpan = new SpannableString(roomName);
            roomSpan.setSpan(new CustomTypefaceSpan(UIManager.customTypeface), 0, roomSpan.length(), 33);
            ((TextView) checkoutFragment.rootView.findViewById(R.id.room)).setText("\u041d\u043e\u043c\u0435\u0440: ");
            ((TextView) checkoutFragment.rootView.findViewById(R.id.room)).append(roomSpan);
            // An empty bedTypes removes the placing line.
            if (TextUtils.isEmpty(tour.bedTypes)) {
                checkoutFragment.rootView.findViewById(R.id.placing).setVisibility(8);
            } else {
                SpannableString bedSpan = new SpannableString(tour.bedTypes);
                bedSpan.setSpan(new CustomTypefaceSpan(UIManager.customTypeface), 0, bedSpan.length(), 33);
                ((TextView) checkoutFragment.rootView.findViewById(R.id.placing)).setText("\u0422\u0438\u043f \u043a\u0440\u043e\u0432\u0430\u0442\u0435\u0439: ");
                ((TextView) checkoutFragment.rootView.findViewById(R.id.placing)).append(bedSpan);
            }
            // Each prepayment row shows round(amount times totalPrice); detailRows and
            // prepayDefinitions share indexes.
            if (checkoutFragment.detailRows != null) {
                for (int rowIndex = 0; rowIndex < checkoutFragment.detailRows.size(); rowIndex++) {
                    ((TextView) checkoutFragment.detailRows.get(rowIndex)).setText(String.format("%,d \u20bd", Integer.valueOf((int) Math.round(((FirstPayementDefinition) checkoutFragment.prepayDefinitions.get(rowIndex)).amount * tour.totalPrice))));
                }
            }
            SpannableString travellersSpan = new SpannableString(travellers);
            travellersSpan.setSpan(new CustomTypefaceSpan(UIManager.customTypeface), 0, travellersSpan.length(), 33);
            ((TextView) checkoutFragment.rootView.findViewById(R.id.floors)).setText("\u041a\u0442\u043e \u0435\u0434\u0435\u0442: ");
            ((TextView) checkoutFragment.rootView.findViewById(R.id.floors)).append(travellersSpan);
            // Month names come from the default locale, and check-out is check-in plus duration
            // times 86400000 ms.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy");
            SpannableString checkInSpan = new SpannableString(simpleDateFormat.format(tour.getCheckInDate()));
            checkInSpan.setSpan(new CustomTypefaceSpan(UIManager.customTypeface), 0, checkInSpan.length(), 33);
            ((TextView) checkoutFragment.rootView.findViewById(R.id.flightTo)).setText("\u0417\u0430\u0435\u0437\u0434: ");
            ((TextView) checkoutFragment.rootView.findViewById(R.id.flightTo)).append(checkInSpan);
            SpannableString checkOutSpan = new SpannableString(simpleDateFormat.format(new Date(tour.getCheckInDate().getTime() + tour.duration * 86400000L)));
            checkOutSpan.setSpan(new CustomTypefaceSpan(UIManager.customTypeface), 0, checkOutSpan.length(), 33);
            ((TextView) checkoutFragment.rootView.findViewById(R.id.flightFrom)).setText("\u0412\u044b\u0435\u0437\u0434: ");
            ((TextView) checkoutFragment.rootView.findViewById(R.id.flightFrom)).append(checkOutSpan);
            SpannableString mealSpan = new SpannableString(tour.getMeal().getName());
            mealSpan.setSpan(new CustomTypefaceSpan(UIManager.customTypeface), 0, mealSpan.length(), 33);
            ((TextView) checkoutFragment.rootView.findViewById(R.id.meal)).setText("\u041f\u0438\u0442\u0430\u043d\u0438\u0435: ");
            ((TextView) checkoutFragment.rootView.findViewById(R.id.meal)).append(mealSpan);
        }
    }

    // ---- the names the checkout screen and its listeners call --------------------------------------

    public final void applyPromoCode() {
        applyCoupon();
    }

    public final void bindPrepayments() {
        // Rebuilds the prepayment rows, which also refreshes the summary at the end.
        bindPaymentOptions();
    }

    public final void bindTourists() {
        buildTouristForms();
    }

    public final void updatePrices() {
        updateSummary();
    }

    public final void pay(String first, String second, String third, String fourth) {
        // Starts the booking task; the four strings go unchanged to UIManager.buildBookingParams.
        sendBookingRequest(first, second, third, fourth);
    }

    public final String buildPaymentParams(String text) {
        // Returns only the digit characters: 1234 5678 becomes 12345678.
        return extractDigits(text);
    }

    public final boolean isValidCardNumber(String text) {
        return isCardNumberValid(text);
    }

    public static boolean validateTouristFields(Tourist tourist, View view) {
        return matchesTourist(tourist, view);
    }

    /**
     * buildRequestQuery reads the customer's names from the first tourist form, so it needs at
     * least one built form.
     */
    public final boolean hasTouristForms() {
        return !touristViews.isEmpty();
    }

    /** Asks for the quote's current price; CheckoutFragment takes the CHECK_PRICE reply. */
    public final void requestPriceCheck() {
        CheckoutFragment fragment = this.fragment;
        RequestHelper.startSignedPost(fragment.getActivity(), fragment, ApiUrls.CHECK_PRICE, "uuid=" + tour.operatorName, false);
    }

    /** Puts the order's buyer into the buyer fields; a missing name or phone leaves its field as it is. */
    public final void fillBuyer(ru.zalrorio.app.dataclasses.Customer buyer) {
        CheckoutFragment fragment = this.fragment;
        if (!TextUtils.isEmpty(buyer.lastName)) {
            fragment.lastNameInput.setText(buyer.lastName);
        }
        if (!TextUtils.isEmpty(buyer.firstName)) {
            fragment.firstNameInput.setText(buyer.firstName);
        }
        if (!TextUtils.isEmpty(buyer.phone)) {
            fragment.phoneInput.setText(buyer.phone);
        }
    }
}
