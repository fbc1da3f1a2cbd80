/*
 * Runs the traveller-details step of a checkout owned by a RailwayCheckoutFragment. The
 * constructor reads the hotel, tour, search criteria and any existing order from the host
 * activity's intent extras and adjusts the tour's payable amount. buildForms then inflates one
 * form per traveller into the host's content container and wires patterns, watchers, date pickers
 * and click listeners onto each form. The forms live in touristViews, adults first and then
 * children. Every validator, highlight pass and the payment query walk that list split at
 * tour.adultCount, and they choose rules by whether the hotel's country is Russia and by the text
 * of each form's document-type label. Validators report through the shared errorMessage field and
 * the highlight passes share the hasErrors flag, so buildForms must run before any of them, and
 * the last check to run decides both values.
 */
package app.booking;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentTransaction;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

import app.advert.ApiUrls;
import app.base.BooleanCallback;
import app.base.DateCallback;
import app.booking.tourist.CalendarDateClickListener;
import app.booking.tourist.CheckedActionListener;
import app.booking.tourist.EmptyTextWatcher;
import app.booking.tourist.FieldToggleListener;
import app.booking.tourist.TextChangeWatcher;
import app.booking.tourist.ValidationWatcher;
import app.bridge.BaseActivity;
import app.checkout2.RailwayCheckoutFragment;
import app.common.builders.UiHelpers;
import app.common.input.LayoutUtils;
import androidx.appcompat.app.AppCompatActivity;
import app.delegates2.FormResultCallback;
import app.dialogs.DateSelectDialog;
import app.dialogs.ListenerClickSpan;
import app.dialogs.PaymentStatusFragment;
import app.dialogs.UnderlinedClickSpan;
import app.dialogs2.DateInputWatcher;
import app.helpers.CommonHelpers;
import app.joins.TextJoiner;
import app.mapping.CharAppender;
import app.parsing.RequestHelper;
import app.prefs.AbstractUntypedDecoder;
import androidx.activity.result.ActivityResultLauncher;
import app.text.StringUtils;
import app.ui.behavior.TaskRunnable;
import app.util7.WireFormatUtil;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.HotelAttribute;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.dataclasses.Visa;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.utils.CustomTypefaceSpan;
import ru.zalrorio.app.widgets.EditTextWithError;

/**
 * Implementing BooleanCallback and DateCallback lets this same object be passed as the callback in
 * attachFocusListeners and showDateRangeDialog; onToggled and onDateSelected are the methods those
 * interfaces require.
 */
public abstract class TouristFormBase implements BooleanCallback, DateCallback {
    /**
     * Holds the message of the last failing check. Each validator sets it only on failure and
     * never clears it, so validateAll resets it first, while allFormsValid, updateView and the
     * highlight passes leave whatever their last failing call wrote.
     */
    public String errorMessage;
    public ArrayList childPassportTypes;
    public ArrayList childDocuments;
    public ArrayList pendingViews;
    public ArrayList checkedViews;
    /**
     * Pattern for the birth-certificate series field: one to four characters, each a Latin or
     * Cyrillic letter that looks like a Roman numeral, in either case.
     */
    public final Pattern romanNumeralPattern;
    /**
     * Pattern for the birth-certificate letters field: exactly two Cyrillic letters from the basic
     * А–Я and а–я ranges, so Ё and ё do not match.
     */
    public final Pattern cyrillicCodePattern;
    /**
     * Pattern for the birth-certificate number field: exactly six ASCII digits.
     */
    public final Pattern sixDigitPattern;
    /**
     * Empty means no coupon has been applied. applyCoupon compares the promo field against this
     * value, ignoring case, to decide whether a request is needed.
     */
    public String appliedCoupon;
    /**
     * Passed to PaymentStatusFragment.newInstance when the payment status page is shown.
     */
    public String paymentUuid;
    /**
     * Shared by the highlight passes. updateErrorHighlights sets it true after marking a form as
     * complete and, while it is true, hides the next form's header before checking it.
     * markInvalidFields sets it false whenever it shows an error header.
     */
    public boolean hasErrors;
    /**
     * Appended to the payment query as the literal text true or false.
     */
    public boolean agreedWithPolicy;
    public boolean paymentPageShown;
    /**
     * One watcher instance is attached to fifteen fields of every tourist form in buildForms, so
     * whatever it triggers runs for edits in any form.
     */
    public final TextChangeWatcher textWatcher;
    /**
     * Owns the inputs, panels and container that this class reads and writes. It is also the
     * fragment passed to every signed POST.
     */
    public final RailwayCheckoutFragment host;
    /**
     * Registered in the constructor with a StartActivityForResult contract; the callback object
     * receives this instance.
     */
    public ActivityResultLauncher resultLauncher;
    /**
     * Taken from the HOTEL extra and dereferenced without null checks (country, visa, tour list,
     * hotel id), so that extra must be present.
     */
    public final Hotel hotel;
    /**
     * Not final because the constructor may replace a missing TOUR extra with an entry of the
     * hotel's tour list, and may fill in the tour's date and payable amount.
     */
    public Tour tour;
    public String hotelSid;
    /**
     * SID extra, or "0" when absent; sent as the sid analytics parameter.
     */
    public final String searchId;
    /**
     * TOUR_CRITERIA extra. buildForms, the constructor's date fallback and trackEvent's date
     * fallback dereference it without a null check, while trackEvent guards its city lookup.
     */
    public final TourCriteria criteria;
    /**
     * Null when no existing order was passed in. The validators relax some required-field checks
     * for a non-null order whose isManual flag is false, and validateAll skips every check in that
     * case.
     */
    public Order order;
    /**
     * One inflated form per traveller. Indexes below tour.adultCount are adults; the rest are
     * children and infants, in the order of the tour's passenger types.
     */
    public final ArrayList<View> touristViews;

    /**
     * Must be constructed while registerForActivityResult is still allowed. Once the host fragment
     * is past its created state, AndroidX throws IllegalStateException. The host must also be
     * attached to an activity whose intent carries extras, because getExtras() is dereferenced
     * directly.
     */
    public TouristFormBase(RailwayCheckoutFragment host) {
        romanNumeralPattern = Pattern.compile("^[XxVvIiLlCcDdMmХхСсМм]{1,4}$");
        cyrillicCodePattern = Pattern.compile("^[А-Яа-я]{2}$");
        sixDigitPattern = Pattern.compile("^[0-9]{6}$");
        appliedCoupon = "";
        paymentUuid = "";
        hasErrors = false;
        agreedWithPolicy = false;
        paymentPageShown = false;
        textWatcher = new TextChangeWatcher(1, this);
        this.host = host;
        // On a freshly constructed object the field is still null, so registration always happens
        // here.
        if (resultLauncher == null) {
            resultLauncher = host.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FormResultCallback(10, this));
        }

        hotel = (Hotel) host.getActivity().getIntent().getExtras().getParcelable("HOTEL");
        tour = (Tour) host.getActivity().getIntent().getExtras().getParcelable("TOUR");
        // HSID and SID both fall back to "0" below, so analytics always receives a value for them.
        hotelSid = host.getActivity().getIntent().getExtras().getString("HSID");
        String sid = host.getActivity().getIntent().getExtras().getString("SID");
        if (sid == null)
            sid = "0";
        searchId = sid;
        if (hotelSid == null)
            hotelSid = "0";
        // Subclasses that also implement BackClicked get a task posted two seconds later. new
        // Handler() binds to the calling thread's looper, so the constructor has to run on a
        // thread that has one, normally the main thread.
        if (this instanceof BackClicked) {
            (new Handler()).postDelayed(new TaskRunnable(18, this), 2000L);
        }
        criteria = (TourCriteria) host.getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
        // Without a TOUR extra, the tour is taken from the hotel's tour list at POSITION.
        // Bundle.getInt returns 0 when that key is absent, so in that case the first tour is used.
        if (tour == null)
            tour = (Tour) hotel.getTours().get(host.getActivity().getIntent().getExtras().getInt("POSITION"));

        // A tour without its own departure date borrows the search's start date. Later date
        // arithmetic (age at tour end, picker ranges, analytics date) depends on it.
        if (tour != null && tour.getDepartureDate() == null && criteria.getDateFrom() != null)
            tour.date = criteria.getDateFrom();
        // Computes the amount still to pay and raises tour.guestCount to it; guestCount is used as
        // an amount here and in trackEvent, which multiplies it by prepayment fractions. Example:
        // a full price of 100000, refundable with a fee of 500, with two adults and one child
        // gives 101500. An order that already paid 20000 brings it to 81500, and a guestCount of
        // 80000 is raised to 81500. A larger guestCount is never lowered.
        if (tour != null) {
            int tourPrice = tour.getFullPrice();
            if (tour.refundable) {
                int refundFee = tour.getNonNegativeRank();
                // Infants are not counted when the refund fee is multiplied.
                int touristCount = tour.adultCount + tour.childCount;
                tourPrice += refundFee * touristCount;
            }
            // The extra key is matched exactly, trailing space included.
            order = (Order) host.getActivity().getIntent().getExtras().getParcelable("ORDER ");
            if (order != null)
                tourPrice -= order.paidAmount;
            if (tour.guestCount < tourPrice)
                tour.setGuestCount(tourPrice);
            tour.getCode();
        }
        touristViews = new ArrayList<>();
    }

    /**
     * Returns true when the target form's foreign passport number equals, ignoring case, the
     * number in any of the first totalTourists forms. validateAll and allFormsValid pass the adult
     * count and a child index, so a child whose number matches an adult's is accepted and false is
     * treated as a failure. Example: adult 0 holds AB1234567 and child 2 holds ab1234567, which
     * gives true. A targetIndex inside the searched range always matches itself.
     */
    public static boolean isDuplicatePassport(ArrayList views, int targetIndex, int totalTourists) {
        String targetSerial = ((EditTextWithError) ((View) views.get(targetIndex)).findViewById(R.id.num_passport_foreign)).getText().toString();
        for (int i = 0; i < totalTourists; i++) {
            View tourist = (View) views.get(i);
            EditTextWithError serialField = (EditTextWithError) tourist.findViewById(R.id.num_passport_foreign);
            if (LayoutUtils.editTextEqualsIgnoreCase(serialField, targetSerial)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Covers the whole text with one ListenerClickSpan that carries the listener. Flag 17 is
     * SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at the start joins the span and text appended at
     * the end does not. Callers add further styling spans over parts of the result.
     */
    public static SpannableString makeClickableLink(String linkText, View.OnClickListener listener) {
        SpannableString spannableString = new SpannableString(linkText);
        ListenerClickSpan clickSpan = new ListenerClickSpan(4);
        clickSpan.listener = listener;
        spannableString.setSpan(clickSpan, 0, linkText.length(), 17);
        return spannableString;
    }

    /**
     * Sets the shown flag and logs paystatusPageAppear before the fragment is added, so the event
     * is sent even if the transaction never runs.
     */
    public final void showPaymentStatus() {
        paymentPageShown = true;
        trackEvent("paystatusPageAppear");
        Fragment statusFragment = PaymentStatusFragment.newInstance(paymentUuid);
        Fragment target = host;
        // The host's activity must be an AppCompatActivity or this cast throws.
        if (((AppCompatActivity) target.getActivity()).getSupportFragmentManager() != null) {
            FragmentManager manager = ((AppCompatActivity) target.getActivity()).getSupportFragmentManager();
            FragmentTransaction transaction = CommonUtils.beginTransaction(manager, manager);
            // Container id 0 adds the fragment without placing it in any view. The tag lets it be
            // found again, and request code 1 goes with the host set as target fragment.
            // commitAllowingStateLoss means the addition can be lost if the activity's state was
            // already saved.
            transaction.add(0, statusFragment, "CheckPayementDialog");
            statusFragment.setTargetFragment(target, 1);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Opens DateSelectDialog for one tourist. pickerMode and touristIndex are passed through for
     * routing the choice back, and the range bounds and preselected date are handed to the dialog.
     */
    public final void showDateRangeDialog(int pickerMode, int touristIndex, Date rangeStart, Date rangeEnd, Date selectedDate) {
        DateSelectDialog picker = DateSelectDialog.newInstance(pickerMode, touristIndex);
        Fragment target = host;
        // Unlike showPaymentStatus, this casts the host's activity to BaseActivity.
        if (((BaseActivity) target.getActivity()).getSupportFragmentManager() != null) {
            FragmentManager manager = ((BaseActivity) target.getActivity()).getSupportFragmentManager();
            FragmentTransaction transaction = CommonUtils.beginTransaction(manager, manager);
            transaction.add(0, picker, "date");
            transaction.commitAllowingStateLoss();
            // The callback and dates are assigned after the commit call. At that point the commit
            // has only been scheduled, not executed.
            picker.callback = this;
            picker.setDates(rangeStart, rangeEnd, selectedDate);
        }
    }

    /**
     * Builds a Tourist for each form from the Latin name fields, plus a visa cost chosen by the
     * tourist's age today and the hotel country's visa prices.
     */
    public final void buildTouristList() {
        ArrayList tourists = new ArrayList<>();

        for (int i = 0; i < touristViews.size(); ++i) {
            View touristView = (View) touristViews.get(i);
            Tourist tourist = new Tourist();
            tourist.firstName = ((EditTextWithError) touristView.findViewById(R.id.first_name)).getText().toString();
            tourist.lastName = ((EditTextWithError) touristView.findViewById(R.id.last_name)).getText().toString();
            // A new dd/MM/yyyy parser is made for each form. SimpleDateFormat is lenient by
            // default, so an out-of-range day such as 32/01/2000 rolls over instead of failing.
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            int age;

            try {
                // Age is counted up to today, not to the tour dates. An unparsable birth date
                // gives age 0 and so falls into the youngest price band.
                age = UIManager.yearsBetween(dateFormat.parse(((EditTextWithError) touristView.findViewById(R.id.birth_date)).getText().toString()), new Date());
            } catch (ParseException e) {
                e.printStackTrace();
                age = 0;
            }

            int visaCost;
            // No visa for the hotel's country means a cost of 0 for everyone. Otherwise the bands
            // are: under 6 uses the inscribed-infant price when the document-type text contains
            // вписан and the infant price otherwise; 6 to 11 uses the child price; 12 and over
            // uses the adult price. Each price is multiplied by the visa rate and rounded as a
            // float. Example: age 8, child price 35 and rate 90.5 give 3167.5, which rounds to
            // 3168.
            if (hotel.country.visa != null) {
                if (age < 6) {
                    if (((TextView) touristView.findViewById(R.id.doc_type)).getText().toString().toLowerCase().contains("вписан")) {
                        Visa visa = hotel.country.visa;
                        visaCost = Math.round((float) (visa.inscribedInfantPrice * visa.rate));
                    } else {
                        Visa visa = hotel.country.visa;
                        visaCost = Math.round((float) (visa.infantPrice * visa.rate));
                    }
                } else {
                    visaCost = 0;
                }

                if (age >= 6 && age < 12) {
                    Visa visa = hotel.country.visa;
                    visaCost = Math.round((float) (visa.childPrice * visa.rate));
                }

                if (age >= 12) {
                    Visa visa = hotel.country.visa;
                    visaCost = Math.round((float) (visa.adultPrice * visa.rate));
                }
            } else {
                visaCost = 0;
            }

            // The computed visa cost is what this method stores in the Tourist's age field.
            tourist.age = visaCost;
            tourists.add(tourist);
        }

        host.getClass();
    }

    /**
     * Full submit-time check of every form that stops at the first failure. On failure it sets
     * errorMessage to the validator's text plus the tourist's position, scrolls the host to that
     * form and returns false. It resets errorMessage first, and returns true without checking
     * anything when an order exists that is not manual.
     */
    public final boolean validateAll() {
        errorMessage = "";
        if (order == null || order.isManual) {
            int adultCount = tour.adultCount;
            RailwayCheckoutFragment target = host;
            // scrollY starts at the container's top and grows by each passed form's height, so on
            // failure it is the offset of the failing form. Example: a top of 300 and forms 800
            // high; a failure in the third form scrolls to 300 + 800 + 800 = 1900.
            int scrollY = target.contentContainer.getTop();
            int i;
            View processingTourist;
            // Adults: for a Russian destination, the document-type label picks the validator
            // (Russian passport, birth certificate, otherwise foreign passport). Elsewhere every
            // adult is checked as a foreign-passport holder.
            for (i = 0; i < adultCount; ++i) {
                processingTourist = (View) touristViews.get(i);
                if (UIManager.isRussia(hotel.country.name)) {
                    if (LayoutUtils.textEqualsIgnoreCase((TextView) processingTourist.findViewById(R.id.doc_type), "Российский паспорт")) {
                        if (!validateRussianAdult(processingTourist)) {
                            StringBuilder errStr = new StringBuilder();
                            // The helper receives the validator's message, the index i with 1, a
                            // fresh builder and the suffix, and its result replaces errorMessage.
                            // Adult failures use the suffix -го туриста.
                            errorMessage = LayoutUtils.appendSum(errorMessage, i, 1, errStr, "-го туриста");
                            target.scrollToPosition(scrollY);
                            return false;
                        }
                    } else if (LayoutUtils.textEqualsIgnoreCase((TextView) processingTourist.findViewById(R.id.doc_type), "Свидетельство о рождении")) {
                        if (!validateChild(processingTourist)) {
                            StringBuilder errStr = new StringBuilder();
                            errorMessage = LayoutUtils.appendSum(errorMessage, i, 1, errStr, "-го туриста");
                            target.scrollToPosition(scrollY);
                            return false;
                        }
                    } else if (!validateForeignAdult(processingTourist)) {
                        StringBuilder errStr = new StringBuilder();
                        errorMessage = LayoutUtils.appendSum(errorMessage, i, 1, errStr, "-го туриста");
                        target.scrollToPosition(scrollY);
                        return false;
                    }
                } else if (!validateForeignAdult(processingTourist)) {
                    StringBuilder errStr = new StringBuilder();
                    errorMessage = LayoutUtils.appendSum(errorMessage, i, 1, errStr, "-го туриста");
                    target.scrollToPosition(scrollY);
                    return false;
                }

                scrollY += processingTourist.getHeight();
            }

            // Children and infants: for a Russian destination, a birth certificate is tried first,
            // then a Russian passport, otherwise foreign. Elsewhere a child with its own passport
            // must pass the full foreign check, and any other child needs the basic fields plus a
            // passport number equal to an adult's. Failures here use the suffix " туриста", except
            // the Russian-passport branch, which uses -го туриста.
            for (i = adultCount; i < touristViews.size(); ++i) {
                processingTourist = (View) touristViews.get(i);
                if (UIManager.isRussia(hotel.country.name)) {
                    if (LayoutUtils.textEqualsIgnoreCase((TextView) processingTourist.findViewById(R.id.doc_type), "Свидетельство о рождении")) {
                        if (!validateChild(processingTourist)) {
                            StringBuilder errStr = new StringBuilder();
                            errorMessage = LayoutUtils.appendSum(errorMessage, i, 1, errStr, " туриста");
                            target.scrollToPosition(scrollY);
                            return false;
                        }
                    } else if (LayoutUtils.textEqualsIgnoreCase((TextView) processingTourist.findViewById(R.id.doc_type), "Российский паспорт")) {
                        if (!validateRussianAdult(processingTourist)) {
                            StringBuilder errStr = new StringBuilder();
                            errorMessage = LayoutUtils.appendSum(errorMessage, i, 1, errStr, "-го туриста");
                            target.scrollToPosition(scrollY);
                            return false;
                        }
                    } else if (!validateForeignAdult(processingTourist)) {
                        StringBuilder errStr = new StringBuilder();
                        errorMessage = LayoutUtils.appendSum(errorMessage, i, 1, errStr, " туриста");
                        target.scrollToPosition(scrollY);
                        return false;
                    }
                } else if (LayoutUtils.textEqualsIgnoreCase((TextView) processingTourist.findViewById(R.id.doc_type), "У ребенка есть свой паспорт")) {
                    if (!validateForeignAdult(processingTourist)) {
                        StringBuilder errStr = new StringBuilder();
                        errorMessage = LayoutUtils.appendSum(errorMessage, i, 1, errStr, " туриста");
                        target.scrollToPosition(scrollY);
                        return false;
                    }
                } else {
                    if (!validateBasicAdult(processingTourist)) {
                        StringBuilder errStr = new StringBuilder();
                        errorMessage = LayoutUtils.appendSum(errorMessage, i, 1, errStr, " туриста");
                        target.scrollToPosition(scrollY);
                        return false;
                    }

                    // A child listed without its own passport has to share an adult's passport
                    // number. With no match, a fixed message is joined to errorMessage, which is
                    // still empty here because every earlier validator call passed, and the check
                    // fails.
                    if (!isDuplicatePassport(touristViews, i, adultCount)) {
                        errorMessage = TextJoiner.join(new StringBuilder(), errorMessage, "Номер паспорта ребенка не совпадает ни с одним взрослым туристом");
                        target.scrollToPosition(scrollY);
                        return false;
                    }
                }

                scrollY += processingTourist.getHeight();
            }
        }

        return true;
    }

    /**
     * Strict check of a Russian internal passport form, in field order: Cyrillic first and last
     * name, patronymic unless the no-patronymic box is ticked, birth date, a sex button, passport
     * number, issue date. The first failure sets errorMessage and returns false. For an existing
     * non-manual order, an invalid but empty number gets past the pattern check and is then caught
     * by the cleaning step below.
     */
    public final boolean validateRussianAdult(View touristView) {
        if (!((EditTextWithError) touristView.findViewById(R.id.first_name_russian)).isValid()) {
            errorMessage = "Неверно заполнено имя ";
            return false;
        } else if (!((EditTextWithError) touristView.findViewById(R.id.last_name_russian)).isValid()) {
            errorMessage = "Неверно заполнена фамилия ";
            return false;
        } else if (!((CheckBox) touristView.findViewById(R.id.middle_name_is_absent)).isChecked() && !((EditTextWithError) touristView.findViewById(R.id.middle_name)).isValid()) {
            errorMessage = "Неверно заполнено отчество ";
            return false;
        } else if (!((EditTextWithError) touristView.findViewById(R.id.birth_date_russian)).isValid()) {
            errorMessage = "Неверно заполнен день рождения ";
            return false;
        } else if (!((RadioButton) touristView.findViewById(R.id.male)).isChecked() && !((RadioButton) touristView.findViewById(R.id.woman)).isChecked()) {
            errorMessage = "Не заполнен пол ";
            return false;
        } else if (!((EditTextWithError) touristView.findViewById(R.id.num_passport)).isValid()) {
            if (((EditTextWithError) touristView.findViewById(R.id.num_passport)).getText().length() > 0) {
                errorMessage = "Неверно заполнен номер документа ";
                return false;
            } else {
                if (order == null || order.isManual) {
                    errorMessage = "Неверно заполнен номер документа ";
                    return false;
                }
            }
        }

        // Runs even when the number passed the checks above. A number that is empty, or made only
        // of 0, 1 and spaces such as 1010 101010, fails here whatever the order state.
        if (cleanDocumentNumber(((EditTextWithError) touristView.findViewById(R.id.num_passport)).getText().toString()).length() == 0) {
            errorMessage = "Неверно заполнен номер документа ";
            return false;
        } else if (!((EditTextWithError) touristView.findViewById(R.id.pass_date)).isValid()) {
            // An invalid issue date fails when something was typed, or when there is no order or
            // the order is manual. An empty issue date is accepted for an existing non-manual
            // order.
            if (((EditTextWithError) touristView.findViewById(R.id.pass_date)).getText().length() > 0 || order == null || order.isManual) {
                errorMessage = "Неверно заполнена дата выдачи документа ";
                return false;
            }
        }

        return true;
    }

    /**
     * Strict check of a foreign-passport form in the same style: Latin first and last name, birth
     * date, a foreign sex button, passport number, then expiry date. Empty number and expiry
     * fields get the same order-based leniency as in the Russian check.
     */
    public final boolean validateForeignAdult(View touristView) {
        if (!((EditTextWithError) touristView.findViewById(R.id.first_name)).isValid()) {
            errorMessage = "Неверно заполнено имя ";
            return false;
        } else if (!((EditTextWithError) touristView.findViewById(R.id.last_name)).isValid()) {
            errorMessage = "Неверно заполнена фамилия ";
            return false;
        } else if (!((EditTextWithError) touristView.findViewById(R.id.birth_date)).isValid()) {
            errorMessage = "Неверно заполнен день рождения ";
            return false;
        } else if (!((RadioButton) touristView.findViewById(R.id.foreign_male)).isChecked() && !((RadioButton) touristView.findViewById(R.id.foreign_woman)).isChecked()) {
            errorMessage = "Не заполнен пол ";
            return false;
        } else if (!((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).isValid()) {
            if (((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).getText().length() > 0) {
                errorMessage = "Неверно заполнен номер документа ";
                return false;
            } else {
                if (order == null || order.isManual) {
                    errorMessage = "Неверно заполнен номер документа ";
                    return false;
                }
            }
        }

        if (cleanDocumentNumber(((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).getText().toString()).length() == 0) {
            errorMessage = "Неверно заполнен номер документа ";
            return false;
        } else if (!((EditTextWithError) touristView.findViewById(R.id.pass_date_foreign)).isValid()) {
            if (((EditTextWithError) touristView.findViewById(R.id.pass_date_foreign)).getText().length() > 0 || order == null || order.isManual) {
                // With no required validity period on the host, the message is generic. Otherwise
                // it states the period: 6 gives "не менее 6 месяцев на момент окончания поездки"
                // and 1 gives "не менее 1 месяц". The same text is used whatever made the field
                // invalid.
                if (host.passportValidityMonths == 0) {
                    errorMessage = "Неверно заполнено окончание срока действия документа ";
                    return false;
                }

                errorMessage = String.format(TextJoiner.join(new StringBuilder("Срок действия паспорта должен быть не менее %d месяц"),
                        host.passportValidityMonths == 1 ? "" : "ев",
                        " на момент окончания поездки"), Integer.valueOf(host.passportValidityMonths));
                return false;
            }
        }

        return true;
    }

    /**
     * Lenient check used while the user is still typing. Empty names and an empty birth date pass,
     * but a sex button must be chosen and the passport number must be non-empty after cleaning.
     * Typed-but-invalid values and a typed-but-invalid expiry date fail. The order state plays no
     * part here.
     */
    public final boolean validatePartialForeign(View touristView) {
        if (!((EditTextWithError) touristView.findViewById(R.id.first_name)).isValid()) {
            if (((EditTextWithError) touristView.findViewById(R.id.first_name)).getText().length() > 0) {
                errorMessage = "Неверно заполнено имя ";
                return false;
            }
        }

        if (!((EditTextWithError) touristView.findViewById(R.id.last_name)).isValid()) {
            if (((EditTextWithError) touristView.findViewById(R.id.last_name)).getText().length() > 0) {
                errorMessage = "Неверно заполнена фамилия ";
                return false;
            }
        }

        if (!((EditTextWithError) touristView.findViewById(R.id.birth_date)).isValid()) {
            if (((EditTextWithError) touristView.findViewById(R.id.birth_date)).getText().length() > 0) {
                errorMessage = "Неверно заполнен день рождения ";
                return false;
            }
        }

        if (!((RadioButton) touristView.findViewById(R.id.foreign_male)).isChecked() && !((RadioButton) touristView.findViewById(R.id.foreign_woman)).isChecked()) {
            errorMessage = "Не заполнен пол ";
            return false;
        } else if (!((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).isValid()) {
            if (((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).getText().length() > 0) {
                errorMessage = "Неверно заполнен номер документа ";
                return false;
            }
        }

        // An empty number fails even in this lenient check, because its cleaned form is empty.
        if (cleanDocumentNumber(((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).getText().toString()).length() == 0) {
            errorMessage = "Неверно заполнен номер документа ";
            return false;
        } else if (!((EditTextWithError) touristView.findViewById(R.id.pass_date_foreign)).isValid()) {
            if (((EditTextWithError) touristView.findViewById(R.id.pass_date_foreign)).getText().length() > 0) {
                if (host.passportValidityMonths == 0) {
                    errorMessage = "Неверно заполнено окончание срока действия документа ";
                    return false;
                }

                errorMessage = String.format(TextJoiner.join(new StringBuilder("Срок действия паспорта должен быть не менее %d месяц"),
                        host.passportValidityMonths == 1 ? "" : "ев",
                        " на момент окончания поездки"), Integer.valueOf(host.passportValidityMonths));
                return false;
            }
        }

        return true;
    }

    /**
     * Foreign-passport check without the expiry date and without order-based leniency. validateAll
     * and allFormsValid use it for children without their own passport, together with the
     * adult-number match.
     */
    public final boolean validateBasicAdult(View touristView) {
        if (!((EditTextWithError) touristView.findViewById(R.id.first_name)).isValid()) {
            errorMessage = "Неверно заполнено имя ";
            return false;
        } else if (!((EditTextWithError) touristView.findViewById(R.id.last_name)).isValid()) {
            errorMessage = "Неверно заполнена фамилия ";
            return false;
        } else if (!((EditTextWithError) touristView.findViewById(R.id.birth_date)).isValid()) {
            errorMessage = "Неверно заполнен день рождения ";
            return false;
        } else if (!((RadioButton) touristView.findViewById(R.id.foreign_male)).isChecked() && !((RadioButton) touristView.findViewById(R.id.foreign_woman)).isChecked()) {
            errorMessage = "Не заполнен пол ";
            return false;
        } else if (!((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).isValid()) {
            if (((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).getText().length() > 0) {
                errorMessage = "Неверно заполнен номер документа ";
                return false;
            }
        }

        // An invalid but empty number gets past the check above and is rejected here instead.
        if (cleanDocumentNumber(((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).getText().toString()).length() == 0) {
            errorMessage = "Неверно заполнен номер документа ";
            return false;
        } else {
            return true;
        }
    }

    /**
     * Lenient variant of validateBasicAdult. Empty names and an empty birth date pass. The sex
     * buttons are only checked once the number has at least one character other than 0, 1 or
     * space; before that, the number message is reported.
     */
    public final boolean validatePartialAdult(View touristView) {
        if (!((EditTextWithError) touristView.findViewById(R.id.first_name)).isValid()) {
            if (((EditTextWithError) touristView.findViewById(R.id.first_name)).getText().length() > 0) {
                errorMessage = "Неверно заполнено имя ";
                return false;
            }
        }

        if (!((EditTextWithError) touristView.findViewById(R.id.last_name)).isValid()) {
            if (((EditTextWithError) touristView.findViewById(R.id.last_name)).getText().length() > 0) {
                errorMessage = "Неверно заполнена фамилия ";
                return false;
            }
        }

        if (!((EditTextWithError) touristView.findViewById(R.id.birth_date)).isValid()) {
            if (((EditTextWithError) touristView.findViewById(R.id.birth_date)).getText().length() > 0) {
                errorMessage = "Неверно заполнен день рождения ";
                return false;
            }
        }

        if (!((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).isValid()) {
            if (((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).getText().length() > 0) {
                errorMessage = "Неверно заполнен номер документа ";
                return false;
            }
        }

        if (cleanDocumentNumber(((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).getText().toString()).length() != 0) {
            if (!((RadioButton) touristView.findViewById(R.id.foreign_male)).isChecked() && !((RadioButton) touristView.findViewById(R.id.foreign_woman)).isChecked()) {
                errorMessage = "Не заполнен пол ";
                return false;
            }

            return true;
        }
        errorMessage = "Неверно заполнен номер документа ";
        return false;
    }

    /**
     * Strict check of a birth-certificate form: Cyrillic names, patronymic unless declared absent,
     * birth date, sex, then certificate number, series, letters and issue date. Forms whose header
     * does not contain ребенок then face two age rules.
     */
    public final boolean validateChild(View childView) {
        if (!((EditTextWithError) childView.findViewById(R.id.first_name_russian)).isValid()) {
            errorMessage = "Неверно заполнено имя ";
            return false;
        } else if (!((EditTextWithError) childView.findViewById(R.id.last_name_russian)).isValid()) {
            errorMessage = "Неверно заполнена фамилия ";
            return false;
        } else if (!((CheckBox) childView.findViewById(R.id.middle_name_is_absent)).isChecked()) {
            if (!((EditTextWithError) childView.findViewById(R.id.middle_name)).isValid()) {
                errorMessage = "Неверно заполнено отчество ";
                return false;
            }
        }

        if (!((EditTextWithError) childView.findViewById(R.id.birth_date_russian)).isValid()) {
            errorMessage = "Неверно заполнен день рождения ";
            return false;
        } else if (!((RadioButton) childView.findViewById(R.id.male)).isChecked() && !((RadioButton) childView.findViewById(R.id.woman)).isChecked()) {
            errorMessage = "Не заполнен пол ";
            return false;
        } else if (!((EditTextWithError) childView.findViewById(R.id.birth_number)).isValid()) {
            if (((EditTextWithError) childView.findViewById(R.id.birth_number)).getText().length() > 0) {
                errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                return false;
            } else {
                if (order == null || order.isManual) {
                    errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                    return false;
                }
            }
        }

        // As with the passport checks, an empty certificate number, or one made only of 0, 1 and
        // spaces, fails here regardless of the order.
        if (cleanDocumentNumber(((EditTextWithError) childView.findViewById(R.id.birth_number)).getText().toString()).length() == 0) {
            errorMessage = "Неверно заполнен номер свидетельства о рождении ";
            return false;
        } else if (!((EditTextWithError) childView.findViewById(R.id.birth_series)).isValid()) {
            if (((EditTextWithError) childView.findViewById(R.id.birth_series)).getText().length() > 0) {
                errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                return false;
            } else {
                if (order == null || order.isManual) {
                    errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                    return false;
                }
            }
        }

        if (!((EditTextWithError) childView.findViewById(R.id.birth_series_letters)).isValid()) {
            if (((EditTextWithError) childView.findViewById(R.id.birth_series_letters)).getText().length() > 0) {
                errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                return false;
            } else {
                if (order == null || order.isManual) {
                    errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                    return false;
                }
            }
        }

        // Whether an invalid issue date fails depends on the series field having text, so with an
        // empty series this step reports nothing.
        if (!((EditTextWithError) childView.findViewById(R.id.birth_date_date)).isValid()) {
            if (((EditTextWithError) childView.findViewById(R.id.birth_series)).getText().length() > 0) {
                errorMessage = "Неверно заполнена дата выдачи свидетельства о рождении";
                return false;
            }
        }

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        try {
            // Only forms whose lower-cased header lacks ребенок are checked. buildForms gives
            // every child slot a header starting with Ребенок, so child slots skip both rules.
            // needsRussianPassport compares the birth date with the departure date.
            if (!((TextView) childView.findViewById(R.id.header)).getText().toString().toLowerCase().contains("ребенок")) {
                Date birthDate = dateFormat.parse(((EditTextWithError) childView.findViewById(R.id.birth_date_russian)).getText().toString());
                if (UIManager.needsRussianPassport(birthDate, tour.getDepartureDate())) {
                    errorMessage = "У ребёнка должен быть паспорт РФ к началу тура. Для того чтобы забронировать тур, свяжитесь с нами. Могут быть доплаты со стороны авиакомпании за смену типа или номера документа";
                    return false;
                }
            }
        } catch (ParseException e) {
            // An unparsable birth date skips the rule. A null departure date is not caught here,
            // since only ParseException is.
            e.printStackTrace();
        }

        try {
            if (!((TextView) childView.findViewById(R.id.header)).getText().toString().toLowerCase().contains("ребенок")) {
                Date birthDate = dateFormat.parse(((EditTextWithError) childView.findViewById(R.id.birth_date_russian)).getText().toString());
                long departureMillis = tour.getDepartureDate().getTime();
                // Tour end is departure plus duration whole days. Example: departure 01/08/2024
                // and 10 nights give 11/08/2024, and the form fails when UIManager.yearsBetween
                // from the birth date to that day is below 12.
                long endDateMillis = tour.duration * 86400000L + departureMillis;
                if (UIManager.yearsBetween(birthDate, new Date(endDateMillis)) < 12) {
                    errorMessage = " Ребёнок не может быть младше 12 лет на момент окончания тура";
                    return false;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Lenient variant of validateChild for in-progress highlighting. Typed-but-invalid values
     * fail, but the patronymic rule, a sex button and a non-empty cleaned certificate number are
     * still required. Only the passport rule runs, not the 12-year rule.
     */
    public final boolean validatePartialChild(View childView) {
        if (!((EditTextWithError) childView.findViewById(R.id.first_name_russian)).isValid()) {
            if (((EditTextWithError) childView.findViewById(R.id.first_name_russian)).getText().length() > 0) {
                errorMessage = "Неверно заполнено имя ";
                return false;
            }
        }

        if (!((EditTextWithError) childView.findViewById(R.id.last_name_russian)).isValid()) {
            if (((EditTextWithError) childView.findViewById(R.id.last_name_russian)).getText().length() > 0) {
                errorMessage = "Неверно заполнена фамилия ";
                return false;
            }
        }

        if (!((CheckBox) childView.findViewById(R.id.middle_name_is_absent)).isChecked() && !((EditTextWithError) childView.findViewById(R.id.middle_name)).isValid()) {
            errorMessage = "Неверно заполнено отчество ";
            return false;
        }

        if (!((EditTextWithError) childView.findViewById(R.id.birth_date_russian)).isValid()) {
            if (((EditTextWithError) childView.findViewById(R.id.birth_date_russian)).getText().length() > 0) {
                errorMessage = "Неверно заполнен день рождения ";
                return false;
            }
        }

        if (!((RadioButton) childView.findViewById(R.id.male)).isChecked() && !((RadioButton) childView.findViewById(R.id.woman)).isChecked()) {
            errorMessage = "Не заполнен пол ";
            return false;
        } else if (!((EditTextWithError) childView.findViewById(R.id.birth_number)).isValid()) {
            if (((EditTextWithError) childView.findViewById(R.id.birth_number)).getText().length() > 0) {
                errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                return false;
            }
        }

        if (cleanDocumentNumber(((EditTextWithError) childView.findViewById(R.id.birth_number)).getText().toString()).length() == 0) {
            errorMessage = "Неверно заполнен номер свидетельства о рождении ";
            return false;
        } else if (!((EditTextWithError) childView.findViewById(R.id.birth_series)).isValid()) {
            if (((EditTextWithError) childView.findViewById(R.id.birth_series)).getText().length() > 0) {
                errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                return false;
            }
        }

        if (!((EditTextWithError) childView.findViewById(R.id.birth_series_letters)).isValid()) {
            if (((EditTextWithError) childView.findViewById(R.id.birth_series_letters)).getText().length() > 0) {
                errorMessage = "Неверно заполнен номер свидетельства о рождении ";
                return false;
            }
        }

        if (!((EditTextWithError) childView.findViewById(R.id.birth_date_date)).isValid()) {
            if (((EditTextWithError) childView.findViewById(R.id.birth_series)).getText().length() > 0) {
                errorMessage = "Неверно заполнена дата выдачи свидетельства о рождении";
                return false;
            }
        }

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        try {
            if (!((TextView) childView.findViewById(R.id.header)).getText().toString().toLowerCase().contains("ребенок")) {
                Date birthDate = dateFormat.parse(((EditTextWithError) childView.findViewById(R.id.birth_date_russian)).getText().toString());
                if (UIManager.needsRussianPassport(birthDate, tour.getDepartureDate())) {
                    errorMessage = "У ребёнка должен быть паспорт РФ к началу тура. Для того чтобы забронировать тур, свяжитесь с нами. Могут быть доплаты со стороны авиакомпании за смену типа или номера документа";
                    return false;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Refreshes the checkout after an edit. It restarts the host's refresh timer, repaints the
     * per-form markers, shows the passport form panel, hides the hint panel, and sets
     * host.isReloading to whether every form passes. allFormsValid runs up to three times here,
     * and each run can overwrite errorMessage.
     */
    public final void updateView() {
        RailwayCheckoutFragment frag = host;
        frag.resetRefreshTimer();
        updateErrorHighlights();
        if (allFormsValid()) {
            frag.passportFormPanel.setVisibility(View.VISIBLE);
            frag.passportHintPanel.setVisibility(View.GONE);
            // When all forms pass, the passport hint is refreshed if the host controller's hotel
            // lists option 250. Otherwise it is refreshed once for every room attribute whose name
            // contains the text saying the hotel does not accept single men, so two such
            // attributes refresh it twice.
            if (frag.controller.hotel.optionIds.contains(250)) {
                frag.updatePassportHint();
            } else {
                for (int i = 0; i < frag.controller.hotel.getRooms().size(); ++i) {
                    if (((HotelAttribute) frag.controller.hotel.getRooms().get(i)).getName().contains("Отель не принимает одиноких мужчин")) {
                        frag.updatePassportHint();
                    }
                }
            }
        } else {
            frag.passportFormPanel.setVisibility(View.VISIBLE);
            frag.passportHintPanel.setVisibility(View.GONE);
        }

        Visa visa = hotel.country.visa;
        // When the destination's visa is required and the search city id is not 1, a passing set
        // of forms also rebuilds the tourist list before isReloading is set to true. Every other
        // combination just sets the flag from the form check.
        if (visa != null && visa.required && criteria.city.id != 1) {
            if (allFormsValid()) {
                buildTouristList();
                frag.isReloading = true;
            } else {
                frag.isReloading = false;
            }
        } else {
            if (allFormsValid()) {
                frag.isReloading = true;
            } else {
                frag.isReloading = false;
            }
        }
    }

    @Override
    public final void onToggled(boolean isChecked) {
        if (!isChecked) {
            markInvalidFields();

            for (int i = 0; i < touristViews.size(); ++i) {
                View touristView = (View) touristViews.get(i);
                EditTextWithError certSeriesField = (EditTextWithError) touristView.findViewById(R.id.birth_series);
                EditTextWithError certLettersField = (EditTextWithError) touristView.findViewById(R.id.birth_series_letters);
                EditTextWithError certNumberField = (EditTextWithError) touristView.findViewById(R.id.birth_number);
                TextView errorView = (TextView) touristView.findViewById(R.id.cert_error_text);
                TextView certSeriesLabel = (TextView) touristView.findViewById(R.id.ps_num_passport);
                TextView certLettersLabel = (TextView) touristView.findViewById(R.id.passport_num_label);
                TextView certNumberLabel = (TextView) touristView.findViewById(R.id.cert_num_label);
                if (certSeriesField.getText().length() > 0 && !certSeriesField.isValid()) {
                    errorView.setVisibility(View.VISIBLE);
                    certSeriesField.showErrorBackground();
                    certSeriesLabel.setTextColor(-44262);
                }

                if (certLettersField.getText().length() > 0 && !certLettersField.isValid()) {
                    errorView.setVisibility(View.VISIBLE);
                    certLettersField.showErrorBackground();
                    certLettersLabel.setTextColor(-44262);
                }

                if (certNumberField.getText().length() > 0 && !certNumberField.isValid()) {
                    errorView.setVisibility(View.VISIBLE);
                    certNumberField.showErrorBackground();
                    certNumberLabel.setTextColor(-44262);
                }
            }

        }
    }

    /**
     * Switches the foreign passport number rules by the nationality label. A label containing
     * RUSSIAN FEDERATION, compared after upper-casing, gets numeric input and 9 or 10 digits or
     * spaces. Anything else allows 8 to 20 letters, digits, spaces or hyphens. In both cases the
     * field's current text is set again after the pattern changes.
     */
    public final void configureDocumentField(View touristView) {
        if (((TextView) touristView.findViewById(R.id.edtPatronymic)).getText().toString().toUpperCase().contains("RUSSIAN FEDERATION")) {
            ((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).setInputType(InputType.TYPE_CLASS_NUMBER);
            ((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).setPattern("^[0-9\\ ]{9,10}$");
            ((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).setText(((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).getText().toString());
        } else {
            ((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            ((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).setPattern("^[0-9A-Za-z\\ \\-]{8,20}$");
            ((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).setText(((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).getText().toString());
        }

    }

    /**
     * Opens the terms page by a signed POST whose uuid value is the tour's note field.
     */
    public final void openTermsPage() {
        RequestHelper.startSignedPost(host.getActivity(), host, ApiUrls.TERMS_PAGE, "uuid=" + tour.note, false);
    }

    /**
     * Opens the rules page by a signed POST with the tour's operatorName as uuid, the same value
     * the coupon and transfer requests send.
     */
    public final void openRulesPage() {
        RequestHelper.startSignedPost(host.getActivity(), host, ApiUrls.RULES_PAGE, "uuid=" + tour.operatorName, false);
    }

    /**
     * Builds the key=value&... body for the payment request in a fixed order: customer contact and
     * app data, policy agreement, customer-document contact data, then the document data. When
     * every form passes, the document data is the buyer's document from the first form plus one
     * touristDocuments[i] group per form; otherwise only a foreign-passport document type is
     * added. A customer note, the Android id and the advertising id end the string.
     * paymentUrlParam adds a uuid parameter only when it is non-empty.
     */
    public final String buildPaymentQuery(String paymentUrlParam) {
        RailwayCheckoutFragment target = host;
        int versionCode;

        try {
            // versionCode stays 0 when the package lookup fails, and both version parameters are
            // then left out.
            versionCode = target.getActivity().getPackageManager().getPackageInfo(target.getActivity().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = 0;
        }

        StringBuilder queryBuilder = new StringBuilder("customer[email]=");
        String query = StringUtils.startBuilder(CommonUtils.appendText(target.emailInput, queryBuilder), "&customer[name]=")
                .append(target.phoneInput.getText().toString())
                .toString();
        query = StringUtils.startBuilder(query, "&customer[phone]=").append(target.phoneInput.getText().toString()).toString();
        query = StringUtils.concat(query, "&customer[customerApp][type]=android");
        if (!TextUtils.isEmpty(paymentUrlParam)) {
            query = UiHelpers.concatThree(query, "&uuid=", paymentUrlParam);
        }

        // The token value is the REGISTRATION_ID string preference; the same preference is sent
        // again for customerDocument below.
        query = StringUtils.startBuilder(query, "&customer[customerApp][token]=")
                .append(AbstractUntypedDecoder.getStringPref(target.getActivity(), "REGISTRATION_ID"))
                .toString();
        if (versionCode != 0) {
            query = TextJoiner.appendNumber(versionCode, query, "&customer[customerApp][version]=");
        }

        query = StringUtils.concat(query, "&paymentType=1");
        query = StringUtils.concat(query, "");
        // StringBuilder.append(boolean) writes true or false.
        query = StringUtils.startBuilder(query, "&agreedWithPolicy=").append(agreedWithPolicy).toString();
        StringBuilder docBuilder = StringUtils.startBuilder(query, "&customerDocument[email]=");
        query = StringUtils.startBuilder(CommonUtils.appendText(target.emailInput, docBuilder), "&customerDocument[phone]=")
                .append(target.phoneInput.getText().toString())
                .toString();
        query = StringUtils.concat(query, "&customerDocument[customerApp][type]=android");
        query = StringUtils.startBuilder(query, "&customerDocument[customerApp][token]=")
                .append(AbstractUntypedDecoder.getStringPref(target.getActivity(), "REGISTRATION_ID"))
                .toString();
        if (versionCode != 0) {
            query = TextJoiner.appendNumber(versionCode, query, "&customerDocument[customerApp][version]=");
        }

        // allFormsValid runs again here, so errorMessage may change as a side effect of building
        // the query.
        if (allFormsValid()) {
            View buyerView = (View) touristViews.get(0);
            // The first form is the buyer. A Russian internal passport sends the Cyrillic names,
            // and sends the serial number, issue date and patronymic only when their fields have
            // text.
            if (LayoutUtils.textEqualsIgnoreCase((TextView) buyerView.findViewById(R.id.doc_type), "Российский паспорт")) {
                query = StringUtils.concat(query, "&customerDocument[type]=CustomerInternalRussianPassport");
                String dateString = ((EditTextWithError) buyerView.findViewById(R.id.pass_date)).getText().toString();
                DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date parsedDate = new Date();
                new Date();

                // If the issue date fails to parse, parsedDate keeps today's date; it is only sent
                // when the field has text.
                try {
                    parsedDate = dateFormat.parse(dateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Dates are converted from dd/MM/yyyy to yyyy-MM-dd, so 05/03/2015 becomes
                // 2015-03-05.
                String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(parsedDate);
                StringBuilder firstNameBuilder = StringUtils.startBuilder(query, "&customerDocument[firstName]=");
                StringBuilder lastNameBuilder = StringUtils.startBuilder(CommonUtils.appendText((EditTextWithError) buyerView.findViewById(R.id.first_name_russian), firstNameBuilder), "&customerDocument[lastName]=");
                query = CommonUtils.appendText((EditTextWithError) buyerView.findViewById(R.id.last_name_russian), lastNameBuilder);
                if (((EditTextWithError) buyerView.findViewById(R.id.num_passport)).getText().length() > 0) {
                    StringBuilder serialBuilder = StringUtils.startBuilder(query, "&customerDocument[serialNumber]=");
                    query = CommonUtils.appendText((EditTextWithError) buyerView.findViewById(R.id.num_passport), serialBuilder);
                }

                if (((EditTextWithError) buyerView.findViewById(R.id.pass_date)).getText().toString().length() > 0) {
                    query = UiHelpers.concatThree(query, "&customerDocument[issueDate]=", formattedDate);
                }

                if (((EditTextWithError) buyerView.findViewById(R.id.middle_name)).getText().length() > 0) {
                    StringBuilder middleNameBuilder = StringUtils.startBuilder(query, "&customerDocument[middleName]=");
                    query = CommonUtils.appendText((EditTextWithError) buyerView.findViewById(R.id.middle_name), middleNameBuilder);
                }
            } else {
                // Any other buyer document is sent as a foreign passport with the Latin names and
                // the URL-encoded nationality label. Its expiry date is sent only when that field
                // is visible and has text, and falls back to today's date if it cannot be parsed.
                StringBuilder firstNameBuilder = StringUtils.startBuilder(StringUtils.concat(query, "&customerDocument[type]=CustomerForeignPassport"), "&customerDocument[firstName]=");
                StringBuilder lastNameBuilder = StringUtils.startBuilder(CommonUtils.appendText((EditTextWithError) buyerView.findViewById(R.id.first_name), firstNameBuilder), "&customerDocument[lastName]=");
                query = StringUtils.startBuilder(CommonUtils.appendText((EditTextWithError) buyerView.findViewById(R.id.last_name), lastNameBuilder), "&customerDocument[nationality]=")
                        .append(URLEncoder.encode(((TextView) buyerView.findViewById(R.id.edtPatronymic)).getText().toString()))
                        .toString();
                if (((EditTextWithError) buyerView.findViewById(R.id.num_passport_foreign)).getText().length() > 0) {
                    StringBuilder serialBuilder = StringUtils.startBuilder(query, "&customerDocument[serialNumber]=");
                    query = CommonUtils.appendText((EditTextWithError) buyerView.findViewById(R.id.num_passport_foreign), serialBuilder);
                }

                if (buyerView.findViewById(R.id.pass_date_foreign).getVisibility() == View.VISIBLE
                        && ((EditTextWithError) buyerView.findViewById(R.id.pass_date_foreign)).getText().length() > 0) {
                    String expDateString = ((EditTextWithError) buyerView.findViewById(R.id.pass_date_foreign)).getText().toString();
                    DateFormat expDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    Date expDate = new Date();

                    try {
                        expDate = expDateFormat.parse(expDateString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    query = UiHelpers.concatThree(query, "&customerDocument[issueExpireDate]=", new SimpleDateFormat("yyyy-MM-dd").format(expDate));
                }
            }

            // One group per form, keyed by its index, for example
            // &touristDocuments[1][birthday]=2015-03-05. A form whose document type is not Russian
            // passport, Russian citizenship or birth certificate is sent as a foreign passport;
            // those three types go to the second branch.
            for (int index = 0; index < touristViews.size(); ++index) {
                View touristView = (View) touristViews.get(index);
                if (!LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(R.id.doc_type), "Российский паспорт")
                        && !LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(R.id.doc_type), "Российское гражданство")
                        && !LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(R.id.doc_type), "Свидетельство о рождении")) {
                    String typedQuery = StringUtils.concatIndexed(query, index, "&touristDocuments[", "][type]=RailwayTouristForeignPassport");
                    String birthDateString = ((EditTextWithError) touristView.findViewById(R.id.birth_date)).getText().toString();
                    DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                    Date birthDate = new Date();

                    try {
                        birthDate = inputFormat.parse(birthDateString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // An unparsable birth date is sent as today's date.
                    StringBuilder firstNameBuilder = CommonHelpers.appendIndexed(typedQuery + "&touristDocuments[" + index + "][birthday]="
                            + new SimpleDateFormat("yyyy-MM-dd").format(birthDate), index, "&touristDocuments[", "][firstName]=");
                    StringBuilder lastNameBuilder = CommonHelpers.appendIndexed(CommonUtils.appendText((EditTextWithError) touristView.findViewById(R.id.first_name),
                            firstNameBuilder), index, "&touristDocuments[", "][lastName]=");
                    String namedQuery = CommonUtils.appendText((EditTextWithError) touristView.findViewById(R.id.last_name), lastNameBuilder);
                    // Nationality is sent only when the foreign_copy view is visible.
                    if (touristView.findViewById(R.id.foreign_copy).getVisibility() == View.VISIBLE) {
                        namedQuery = CommonHelpers.appendIndexed(namedQuery, index, "&touristDocuments[", "][nationality]=")
                                .append(URLEncoder.encode(((TextView) touristView.findViewById(R.id.edtPatronymic)).getText().toString()))
                                .toString();
                    }

                    StringBuilder serialBuilder = CommonHelpers.appendIndexed(namedQuery, index, "&touristDocuments[", "][serialNumber]=");
                    String serialQuery = CommonUtils.appendText((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign), serialBuilder);
                    String expiryQuery;
                    // A visible, valid expiry date is sent formatted; in every other case
                    // issueExpireDate is sent with an empty value.
                    if (touristView.findViewById(R.id.pass_date_foreign).getVisibility() == View.VISIBLE
                            && ((EditTextWithError) touristView.findViewById(R.id.pass_date_foreign)).isValid()) {
                        String expDateString = ((EditTextWithError) touristView.findViewById(R.id.pass_date_foreign)).getText().toString();
                        DateFormat expDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        Date expDate = new Date();

                        try {
                            expDate = expDateFormat.parse(expDateString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        expiryQuery = serialQuery + "&touristDocuments[" + index + "][issueExpireDate]="
                                + new SimpleDateFormat("yyyy-MM-dd").format(expDate);
                    } else {
                        expiryQuery = StringUtils.concatIndexed(serialQuery, index, "&touristDocuments[", "][issueExpireDate]=");
                    }

                    // Sex is 1 for the foreign male button and 2 otherwise, including when neither
                    // button is checked. childWithoutPassport is 1 when the parents checkbox is
                    // ticked and 0 otherwise.
                    query = CommonHelpers.appendIndexed(CommonHelpers.appendIndexed(expiryQuery, index, "&touristDocuments[", "][sex]=")
                            .append(((RadioButton) touristView.findViewById(R.id.foreign_male)).isChecked() ? 1 : 2).toString(), index,
                            "&touristDocuments[", "][childWithoutPassport]=")
                            .append(((CheckBox) touristView.findViewById(R.id.parents_checkbox)).isChecked() ? 1 : 0).toString();
                } else {
                    String issueDateString = ((EditTextWithError) touristView.findViewById(R.id.pass_date)).getText().toString();
                    EditTextWithError issueCheckField = (EditTextWithError) touristView.findViewById(R.id.num_passport);
                    String typedQuery;
                    // Only the exact Russian passport label gets the internal passport type. Any
                    // other document in this branch, Russian citizenship included, is sent as a
                    // birth certificate whose issue date comes from the certificate date field.
                    if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(R.id.doc_type), "Российский паспорт")) {
                        typedQuery = StringUtils.concatIndexed(query, index, "&touristDocuments[", "][type]=RailwayTouristInternalRussianPassport");
                        if (((EditTextWithError) touristView.findViewById(R.id.num_passport)).getText().length() > 0) {
                            StringBuilder serialBuilder = CommonHelpers.appendIndexed(typedQuery, index, "&touristDocuments[", "][serialNumber]=");
                            typedQuery = CommonUtils.appendText((EditTextWithError) touristView.findViewById(R.id.num_passport), serialBuilder);
                        }
                    } else {
                        typedQuery = StringUtils.concatIndexed(query, index, "&touristDocuments[", "][type]=RailwayTouristBirthCertificate");
                        if (((EditTextWithError) touristView.findViewById(R.id.birth_series)).getText().length() > 0) {
                            // The certificate serial is the upper-cased series with Cyrillic Х, М
                            // and С replaced by their Latin look-alikes, then a hyphen, the
                            // letters, № and the number. Example: series хм, letters АБ and number
                            // 123456 give XM-АБ№123456. It is sent only when the series has text.
                            typedQuery = CommonHelpers.appendIndexed(typedQuery, index, "&touristDocuments[", "][serialNumber]=")
                                    .append(((EditTextWithError) touristView.findViewById(R.id.birth_series)).getText().toString()
                                    .toUpperCase().replaceAll("Х", "X").replaceAll("М", "M")
                                    .replaceAll("С", "C")).append("-")
                                    .append(((EditTextWithError) touristView.findViewById(R.id.birth_series_letters)).getText().toString())
                                    .append("№")
                                    .append(((EditTextWithError) touristView.findViewById(R.id.birth_number)).getText().toString())
                                    .toString();
                        }

                        issueDateString = ((EditTextWithError) touristView.findViewById(R.id.birth_date_date)).getText().toString();
                        issueCheckField = (EditTextWithError) touristView.findViewById(R.id.birth_date_date);
                    }

                    String birthDateString = ((EditTextWithError) touristView.findViewById(R.id.birth_date_russian)).getText().toString();
                    DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                    Date parsedBirthDate = new Date();
                    Date issueDate = new Date();

                    // Both dates are parsed in one try block, so a bad birth date also leaves the
                    // issue date at today. The issue date is sent only when its own field passes
                    // its check.
                    try {
                        parsedBirthDate = format.parse(birthDateString);
                        issueDate = format.parse(issueDateString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String birthDate = outputFormat.format(parsedBirthDate);
                    if (issueCheckField.isValid()) {
                        typedQuery = typedQuery + "&touristDocuments[" + index + "][issueDate]=" + outputFormat.format(issueDate);
                    }

                    // Sex here comes from the Russian-form male button: 1 for male and 2
                    // otherwise.
                    StringBuilder firstNameBuilder = CommonHelpers.appendIndexed(CommonHelpers.appendIndexed(typedQuery + "&touristDocuments[" + index + "][birthday]=" + birthDate, index,
                            "&touristDocuments[", "][sex]=")
                            .append(((RadioButton) touristView.findViewById(R.id.male)).isChecked() ? 1 : 2).toString(), index,
                            "&touristDocuments[", "][firstName]=");
                    StringBuilder lastNameBuilder = CommonHelpers.appendIndexed(CommonUtils.appendText((EditTextWithError) touristView.findViewById(R.id.first_name_russian),
                            firstNameBuilder), index, "&touristDocuments[", "][lastName]=");
                    String namedQuery = CommonUtils.appendText((EditTextWithError) touristView.findViewById(R.id.last_name_russian), lastNameBuilder);
                    if (((EditTextWithError) touristView.findViewById(R.id.middle_name)).getText().length() > 0) {
                        StringBuilder middleNameBuilder = CommonHelpers.appendIndexed(namedQuery, index, "&touristDocuments[", "][middleName]=");
                        namedQuery = CommonUtils.appendText((EditTextWithError) touristView.findViewById(R.id.middle_name), middleNameBuilder);
                    }

                    // Russian passports and birth certificates always send childWithoutPassport=0.
                    query = StringUtils.concatIndexed(namedQuery, index, "&touristDocuments[", "][childWithoutPassport]=0");
                }
            }
        } else {
            query = StringUtils.concat(query, "&customerDocument[type]=CustomerForeignPassport");
        }

        if (target.commentInput.getText().length() > 0) {
            // The note is URL-encoded. URLEncoder.encode without a charset uses the platform
            // default, which is UTF-8 on Android.
            query = StringUtils.startBuilder(query, "&customerNote=").append(URLEncoder.encode(target.commentInput.getText().toString())).toString();
        }

        query = StringUtils.startBuilder(query, "&androidId=").append(UIManager.getAndroidId(target.getActivity())).toString();
        return StringUtils.startBuilder(query, "&advertId=").append(UIManager.getAdvertisingId(target.getActivity())).toString();
    }

    // drops every "0", "1" and space from the document number
    public final String cleanDocumentNumber(String docNumber) {
        int[] filterCounters = new int[11];

        for (int i = 0; i < 11; ++i) {
            filterCounters[i] = 0;
        }

        String cleaned = "";
        int index = 0;

        // Callers only test whether the result is empty, so this loop decides whether a number
        // counts as present. For example, 1234 becomes 234 and 1010 101 becomes an empty string.
        // Letters and all other characters are kept in their order.
        while (index < docNumber.length()) {
            ++index;
            if (!docNumber.substring(index - 1, index).equalsIgnoreCase("0")) {
                if (!docNumber.substring(index - 1, index).equalsIgnoreCase("1")) {
                    if (!docNumber.substring(index - 1, index).equalsIgnoreCase(" ")) {
                        StringBuilder docBuilder = new StringBuilder(cleaned);
                        docBuilder.append(docNumber.substring(index - 1, index));
                        cleaned = docBuilder.toString();
                    }
                }
            }
        }

        return cleaned;
    }

    /**
     * Rebuilds every traveller form from scratch, so calling it again discards any typed data. It
     * clears the container and touristViews and inflates adults + children + infants forms with
     * headers and required markers. Later passes attach watchers, patterns and date pickers,
     * choose Russian or foreign document layouts by destination, and wire the copy buttons. It
     * ends with the host's price panel and hints.
     */
    public final void buildForms() {
        RailwayCheckoutFragment frag = host;
        frag.contentContainer.removeAllViews();
        touristViews.clear();
        int totalTourists = tour.adultCount + tour.childCount + tour.infantCount;
        int nextIndex;

        for (int index = 0; index < totalTourists; index = nextIndex) {
            // Inflating with a null parent means the layout root's layout_ attributes are not
            // applied; the view is added to the container a few steps later.
            View touristView = frag.layoutInflater.inflate(R.layout.tourist_view2, (ViewGroup) null);
            TextView headerView = (TextView) touristView.findViewById(R.id.header);
            nextIndex = index + 1;
            int adultCount = tour.adultCount;
            // Keeps the search criteria's passenger counts equal to the tour's. Only the first
            // pass through the loop can change anything.
            if (criteria.adults != tour.adultCount || criteria.children != tour.childCount || criteria.infants != tour.infantCount) {
                criteria.adults = tour.adultCount;
                criteria.children = tour.childCount;
                criteria.infants = tour.infantCount;
            }

            String headerLabel;
            // The header uses nextIndex, the one-based position. Positions 1 to 9 get a string
            // resource, and higher adult positions get an empty header.
            switch (nextIndex) {
                case 1:
                    headerLabel = frag.getString(R.string.first_adult);
                    break;
                case 2:
                    headerLabel = frag.getString(R.string.second_traveler);
                    break;
                case 3:
                    headerLabel = frag.getString(R.string.third_traveler);
                    break;
                case 4:
                    headerLabel = frag.getString(R.string.fourth_traveler);
                    break;
                case 5:
                    headerLabel = frag.getString(R.string.fifth_traveler);
                    break;
                case 6:
                    headerLabel = frag.getString(R.string.sixth_traveler);
                    break;
                case 7:
                    headerLabel = frag.getString(R.string.seventh_traveler);
                    break;
                case 8:
                    headerLabel = frag.getString(R.string.eighth_traveler);
                    break;
                case 9:
                    headerLabel = frag.getString(R.string.ninth_traveler);
                    break;
                default:
                    headerLabel = "";
                    break;
            }

            // Child slots take the passenger type at the child's zero-based offset. Types 0 or 1
            // give "Ребенок, до 2 лет", and types 2, 3 and 4 give the matching года text. Any
            // other type's text is built by the helper from the type and the two text parts.
            // Example: two adults and types [1, 3] label positions 3 and 4 "Ребенок, до 2 лет" and
            // "Ребенок, 3 года". The list needs an entry for every child and infant.
            if (nextIndex > adultCount) {
                int type = (Integer) tour.getPassengerTypes().get(nextIndex - adultCount - 1);
                if (type != 0 && type != 1) {
                    if (type == 2) {
                        headerLabel = "Ребенок, 2 года";
                    } else if (type == 3) {
                        headerLabel = "Ребенок, 3 года";
                    } else if (type != 4) {
                        headerLabel = UiHelpers.formatText(type, "Ребенок, ", " лет");
                    } else {
                        headerLabel = "Ребенок, 4 года";
                    }
                } else {
                    headerLabel = "Ребенок, до 2 лет";
                }
            }

            headerView.setText(headerLabel);
            touristViews.add(touristView);
            // Forms are appended to touristViews and to the container in the same order.
            frag.contentContainer.addView(touristView);
            ((EditTextWithError) touristView.findViewById(R.id.birth_date)).setNeedImage(false);
            ((EditTextWithError) touristView.findViewById(R.id.birth_date_russian)).setNeedImage(false);

            // each call marks the given label as required and returns the next label
            TextView requiredLabel = (TextView) touristView.findViewById(2131363962);
            requiredLabel = (TextView) LayoutUtils.appendHtmlAndFind("<font color=#e84f08>*</font> ", requiredLabel, touristView, 2131363930);
            requiredLabel = (TextView) LayoutUtils.appendHtmlAndFind("<font color=#e84f08>*</font> ", requiredLabel, touristView, 2131363952);
            requiredLabel = (TextView) LayoutUtils.appendHtmlAndFind("<font color=#e84f08>*</font> ", requiredLabel, touristView, 2131363704);
            requiredLabel = (TextView) LayoutUtils.appendHtmlAndFind("<font color=#e84f08>*</font> ", requiredLabel, touristView, 2131363963);
            requiredLabel = (TextView) LayoutUtils.appendHtmlAndFind("<font color=#e84f08>*</font> ", requiredLabel, touristView, 2131363931);
            requiredLabel = (TextView) LayoutUtils.appendHtmlAndFind("<font color=#e84f08>*</font> ", requiredLabel, touristView, 2131363705);
            requiredLabel = (TextView) LayoutUtils.appendHtmlAndFind("<font color=#e84f08>*</font> ", requiredLabel, touristView, 2131364157);
            requiredLabel = (TextView) LayoutUtils.appendHtmlAndFind("<font color=#e84f08>*</font> ", requiredLabel, touristView, 2131364158);
            requiredLabel = (TextView) LayoutUtils.appendHtmlAndFind("<font color=#e84f08>*</font> ", requiredLabel, touristView, 2131363965);
            requiredLabel = (TextView) LayoutUtils.appendHtmlAndFind("<font color=#e84f08>*</font> ", requiredLabel, touristView, 2131364025);
            requiredLabel = (TextView) LayoutUtils.appendHtmlAndFind("<font color=#e84f08>*</font> ", requiredLabel, touristView, 2131364024);
            requiredLabel = (TextView) LayoutUtils.appendHtmlAndFind("<font color=#e84f08>*</font> ", requiredLabel, touristView, 2131364022);
            requiredLabel = (TextView) LayoutUtils.appendHtmlAndFind("<font color=#e84f08>*</font> ", requiredLabel, touristView, 2131363706);
            requiredLabel = (TextView) LayoutUtils.appendHtmlAndFind("<font color=#e84f08>*</font> ", requiredLabel, touristView, 2131363845);
            requiredLabel = (TextView) LayoutUtils.appendHtmlAndFind("<font color=#e84f08>*</font> ", requiredLabel, touristView, R.id.ps_num_passport);
            requiredLabel = (TextView) LayoutUtils.appendHtmlAndFind("<font color=#e84f08>*</font> ", requiredLabel, touristView, R.id.passport_num_label);
            requiredLabel = (TextView) LayoutUtils.appendHtmlAndFind("<font color=#e84f08>*</font> ", requiredLabel, touristView, R.id.cert_num_label);
            // The chain ends here: the last label found gets its marker directly.
            requiredLabel.append(Html.fromHtml("<font color=#e84f08>*</font> "));

            touristView.findViewById(R.id.more_info_docs).setVisibility(View.GONE);
            touristView.findViewById(R.id.more_info_docs_close).setVisibility(View.GONE);
            // Every EditTextWithError in the form gets this object as its focus callback.
            attachFocusListeners((ViewGroup) touristView);
            EditTextWithError certSeriesField = (EditTextWithError) touristView.findViewById(R.id.birth_series);
            EditTextWithError certLettersField = (EditTextWithError) touristView.findViewById(R.id.birth_series_letters);
            EditTextWithError certNumberField = (EditTextWithError) touristView.findViewById(R.id.birth_number);
            certSeriesField.setNeedImage(false);
            certLettersField.setNeedImage(false);
            certNumberField.setNeedImage(false);
            // The certificate fields show no message of their own; onToggled shows the shared
            // certificate error text instead.
            certSeriesField.setErrorMessage("");
            certLettersField.setErrorMessage("");
            certNumberField.setErrorMessage("");

            // Only the first form, the buyer's, gets the consent line with a link. The first seven
            // characters of the link text are underlined and coloured with flag 33,
            // SPAN_EXCLUSIVE_EXCLUSIVE. The link and the whole line use NavigationClickListener
            // variants 5 and 6. Other adult forms get the "14 лет и старше" line, and child forms
            // leave that layout as inflated.
            if (index == 0) {
                TextView consentView = (TextView) CommonHelpers.showAndFind(touristView, R.id.num_passport_pre_layout, 0, R.id.num_passport_pre);
                SpannableString pdsPreSpan = makeClickableLink(frag.getString(R.string.pd_agreement_signing), new NavigationClickListener(this, 5));
                frag.getString(R.string.pd_agreement_signing);
                pdsPreSpan.setSpan(new UnderlinedClickSpan(4), 0, 7, 33);
                int linkColor = frag.getResources().getColor(R.color.tabs_default);
                pdsPreSpan.setSpan(new ForegroundColorSpan(linkColor), 0, 7, 33);
                consentView.setText("На эти данные будет оформлен ");
                consentView.append(pdsPreSpan);
                consentView.setOnClickListener(new NavigationClickListener(this, 6));
            } else if (index < tour.adultCount) {
                ((TextView) CommonHelpers.showAndFind(touristView, R.id.num_passport_pre_layout, 0, R.id.num_passport_pre))
                        .setText("14 лет и старше");
            }

            // Every form gets a remove-button listener and a listener on its no-patronymic box.
            touristView.findViewById(R.id.remove_tourist).setOnClickListener(new NavigationClickListener(this, 0));
            ((CheckBox) touristView.findViewById(R.id.middle_name_is_absent)).setOnCheckedChangeListener(new FieldToggleListener(touristView, 3));
        }

        int adultCount = tour.adultCount;

        // Second pass over all forms: shared watcher, input patterns, certificate validation
        // watcher, date watchers and pickers, and sex-button listeners. The last two calls of each
        // iteration override the 8-to-20-character foreign passport rule set earlier with numeric
        // input and exactly nine digits. That rule stays until configureDocumentField changes it.
        for (int index = 0; index < touristViews.size(); ++index) {
            View touristView = (View) touristViews.get(index);
            ((EditTextWithError) touristView.findViewById(R.id.first_name)).addTextWatcher(textWatcher);
            ((EditTextWithError) touristView.findViewById(R.id.last_name)).addTextWatcher(textWatcher);
            ((EditTextWithError) touristView.findViewById(R.id.birth_date)).addTextWatcher(textWatcher);
            ((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).addTextWatcher(textWatcher);
            ((EditTextWithError) touristView.findViewById(R.id.pass_date_foreign)).addTextWatcher(textWatcher);
            ((EditTextWithError) touristView.findViewById(R.id.first_name_russian)).addTextWatcher(textWatcher);
            ((EditTextWithError) touristView.findViewById(R.id.last_name_russian)).addTextWatcher(textWatcher);
            ((EditTextWithError) touristView.findViewById(R.id.middle_name)).addTextWatcher(textWatcher);
            ((EditTextWithError) touristView.findViewById(R.id.birth_date_russian)).addTextWatcher(textWatcher);
            ((EditTextWithError) touristView.findViewById(R.id.num_passport)).addTextWatcher(textWatcher);
            ((EditTextWithError) touristView.findViewById(R.id.pass_date)).addTextWatcher(textWatcher);
            ((EditTextWithError) touristView.findViewById(R.id.birth_date_date)).addTextWatcher(textWatcher);
            ((EditTextWithError) touristView.findViewById(R.id.birth_series)).addTextWatcher(textWatcher);
            ((EditTextWithError) touristView.findViewById(R.id.birth_series_letters)).addTextWatcher(textWatcher);
            ((EditTextWithError) touristView.findViewById(R.id.birth_number)).addTextWatcher(textWatcher);
            ((EditTextWithError) touristView.findViewById(R.id.first_name)).setPattern("^[A-Za-z\\ \\-]{2,40}$");
            ((EditTextWithError) touristView.findViewById(R.id.first_name)).setErrorMessage(frag.getString(R.string.wrong_first_name_foreign));
            ((EditTextWithError) touristView.findViewById(R.id.last_name)).setPattern("^[A-Za-z\\ \\-]{2,40}$");
            ((EditTextWithError) touristView.findViewById(R.id.last_name)).setErrorMessage(frag.getString(R.string.wrong_first_name_foreign));
            ((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).setPattern("^[0-9A-Za-z\\ \\-]{8,20}$");
            ((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).setErrorMessage(frag.getString(R.string.wrong_passport_number));
            ((EditTextWithError) touristView.findViewById(R.id.birth_series)).setPattern(romanNumeralPattern);
            ((EditTextWithError) touristView.findViewById(R.id.birth_series_letters)).setPattern(cyrillicCodePattern);
            ((EditTextWithError) touristView.findViewById(R.id.birth_number)).setPattern(sixDigitPattern);
            // One ValidationWatcher per form is shared by its three certificate fields.
            ValidationWatcher validationWatcher = new ValidationWatcher(touristView, 3);
            ((EditTextWithError) touristView.findViewById(R.id.birth_series)).addTextWatcher(validationWatcher);
            ((EditTextWithError) touristView.findViewById(R.id.birth_series_letters)).addTextWatcher(validationWatcher);
            ((EditTextWithError) touristView.findViewById(R.id.birth_number)).addTextWatcher(validationWatcher);
            ((EditTextWithError) touristView.findViewById(R.id.birth_date_russian)).addTextWatcher(new DateTextWatcher(this, touristView, index, 0));
            ((EditTextWithError) touristView.findViewById(R.id.birth_date)).addTextWatcher(new DateTextWatcher(this, touristView, index, 1));
            // Dates in this pass are parsed from dd.MM.yyyy. minBirthDate (01.01.1915) and
            // minIssueDate (01.01.1991) are the lower bounds for the typed-date watchers further
            // down, and they stay at today's date if parsing fails.
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd.MM.yyyy");
            Date minBirthDate = new Date();
            new Date();
            Date minIssueDate = new Date();

            try {
                minBirthDate = inputFormat.parse("01.01.1915");
                inputFormat.parse("31.12.2140");
                minIssueDate = inputFormat.parse("01.01.1991");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // any failure here leaves the date pickers without click listeners
            try {
                Date birthMinDate = inputFormat.parse("01.01.1915");
                Date birthMaxDate;
                // The buyer must be at least 18 today (Calendar field 1 is YEAR). Other forms
                // start with today as the latest birth date and may be narrowed below.
                if (index == 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(1, -18);
                    birthMaxDate = new Date(calendar.getTimeInMillis());
                } else {
                    birthMaxDate = new Date();
                }

                Date expiryMaxDate = inputFormat.parse("31.12.2060");
                SimpleDateFormat pickerFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date initialDate;
                // Adult pickers open at 01.01.1995. Child pickers open at departure minus the
                // child's age in years and six more months (field 2 is MONTH); for example,
                // departure 10.07.2025 and age 5 give 10.01.2020. The age comes from the
                // criteria's passenger types at the child's zero-based offset.
                if (index < adultCount) {
                    initialDate = inputFormat.parse("01.01.1995");
                } else {
                    int childAge = (Integer) criteria.getPassengerTypes().get(index - adultCount);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(tour.getDepartureDate());
                    calendar.add(1, -childAge);
                    calendar.add(2, -6);
                    initialDate = new Date(calendar.getTimeInMillis());
                }

                if (index >= adultCount) {
                    // A child's earliest birth date becomes departure minus (6572 − duration)
                    // days; with 7 nights that is 6565 days before departure. This changes
                    // birthMinDate, which is a fresh Date for each form.
                    birthMinDate.setTime(tour.getDepartureDate().getTime() - (6572L - tour.duration) * 86400000L);
                }

                // Adults other than the buyer must be at least 14 on the last tour day, which is
                // departure plus duration − 1 days. Example: departure 01.08.2025 with 8 nights
                // gives 08.08.2025, so the latest birth date is 08.08.2011.
                if (index < adultCount && index != 0) {
                    Calendar calendar = Calendar.getInstance();
                    long departureMillis = tour.getDepartureDate().getTime();
                    long tourEndMillis = (tour.duration - 1) * 86400000L + departureMillis;
                    calendar.setTime(new Date(tourEndMillis));
                    calendar.add(1, -14);
                    birthMaxDate.setTime(calendar.getTimeInMillis());
                }

                // Expiry pickers open at 01.01.2028 and allow dates up to 31.12.2060. Both birth
                // pickers share initialDate and the bounds, with variant 0 for the Latin field and
                // variant 1 for the Cyrillic one.
                Date expiryInitialDate = inputFormat.parse("01.01.2028");
                EditTextWithError birthField = (EditTextWithError) touristView.findViewById(R.id.birth_date);
                birthField.setOnClickListener(new DateRangeClickListener(this, touristView, pickerFormat, initialDate, index, birthMinDate, birthMaxDate, 0));
                ((EditTextWithError) touristView.findViewById(R.id.birth_date_russian))
                        .setOnClickListener(new DateRangeClickListener(this, touristView, pickerFormat, initialDate, index, birthMinDate, birthMaxDate, 1));
                ((EditTextWithError) touristView.findViewById(R.id.pass_date_foreign))
                        .setOnClickListener(new CalendarDateClickListener(this, touristView, pickerFormat, expiryInitialDate, index, expiryMaxDate, 2));
            } catch (Exception e) {
            }

            EditTextWithError birthDateField = (EditTextWithError) touristView.findViewById(R.id.birth_date);
            FragmentActivity activity = frag.getActivity();
            EditTextWithError birthDateTarget = (EditTextWithError) touristView.findViewById(R.id.birth_date);
            Date birthDateNow = new Date();
            // Typed birth dates are checked against today and 01.01.1915. The issue-date and
            // certificate-date watchers below use today and 01.01.1991.
            birthDateField.addTextWatcher(new DateInputWatcher(activity, birthDateTarget, birthDateNow, minBirthDate));
            ((EditTextWithError) touristView.findViewById(R.id.first_name_russian)).setPattern("^[А-Яа-яёЁ\\ \\-]{2,40}$");
            ((EditTextWithError) touristView.findViewById(R.id.first_name_russian)).setErrorMessage(frag.getString(R.string.wrong_first_name));
            ((EditTextWithError) touristView.findViewById(R.id.last_name_russian)).setPattern("^[А-Яа-яёЁ\\ \\-]{2,40}$");
            ((EditTextWithError) touristView.findViewById(R.id.last_name_russian)).setErrorMessage(frag.getString(R.string.wrong_last_name));
            ((EditTextWithError) touristView.findViewById(R.id.middle_name)).setPattern("^[А-Яа-яёЁ\\ \\-]{1,40}$");
            ((EditTextWithError) touristView.findViewById(R.id.middle_name)).setErrorMessage(frag.getString(R.string.wrong_patronymic_name));
            ((EditTextWithError) touristView.findViewById(R.id.num_passport)).setPattern("^[0-9]{10}$");
            ((EditTextWithError) touristView.findViewById(R.id.num_passport)).setErrorMessage(frag.getString(R.string.wrong_number_document));
            EditTextWithError russianBirthField = (EditTextWithError) touristView.findViewById(R.id.birth_date_russian);
            FragmentActivity russianBirthActivity = frag.getActivity();
            EditTextWithError russianBirthTarget = (EditTextWithError) touristView.findViewById(R.id.birth_date_russian);
            Date russianBirthNow = new Date();
            russianBirthField.addTextWatcher(new DateInputWatcher(russianBirthActivity, russianBirthTarget, russianBirthNow, minBirthDate));
            EditTextWithError issueDateField = (EditTextWithError) touristView.findViewById(R.id.pass_date);
            FragmentActivity issueDateActivity = frag.getActivity();
            EditTextWithError issueDateTarget = (EditTextWithError) touristView.findViewById(R.id.pass_date);
            Date issueDateNow = new Date();
            issueDateField.addTextWatcher(new DateInputWatcher(issueDateActivity, issueDateTarget, issueDateNow, minIssueDate));
            EditTextWithError certDateField = (EditTextWithError) touristView.findViewById(R.id.birth_date_date);
            FragmentActivity certDateActivity = frag.getActivity();
            EditTextWithError certDateTarget = (EditTextWithError) touristView.findViewById(R.id.birth_date_date);
            Date certDateNow = new Date();
            certDateField.addTextWatcher(new DateInputWatcher(certDateActivity, certDateTarget, certDateNow, minIssueDate));
            EditTextWithError passportField = (EditTextWithError) touristView.findViewById(R.id.num_passport);
            // The issue-date and certificate-date pickers get both formats, dd.MM.yyyy for bounds
            // and dd/MM/yyyy for the field text, as variants 0 and 1.
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy");
            ((EditTextWithError) touristView.findViewById(R.id.pass_date))
                    .setOnClickListener(new DefaultRangeClickListener(this, inputFormat, touristView, displayFormat, index, 0));
            ((EditTextWithError) touristView.findViewById(R.id.birth_date_date))
                    .setOnClickListener(new DefaultRangeClickListener(this, inputFormat, touristView, displayFormat, index, 1));
            ((EditTextWithError) touristView.findViewById(R.id.birth_date)).addTextWatcher(new EmptyTextWatcher(1));
            ((EditTextWithError) touristView.findViewById(R.id.birth_date_russian)).addTextWatcher(new EmptyTextWatcher(1));
            ((RadioButton) touristView.findViewById(R.id.foreign_male)).setOnCheckedChangeListener(new ToggleListener(this, 0));
            ((RadioButton) touristView.findViewById(R.id.foreign_woman)).setOnCheckedChangeListener(new ToggleListener(this, 1));
            ((RadioButton) touristView.findViewById(R.id.male)).setOnCheckedChangeListener(new ToggleListener(this, 2));
            ((RadioButton) touristView.findViewById(R.id.woman)).setOnCheckedChangeListener(new ToggleListener(this, 3));
            ((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).setInputType(InputType.TYPE_CLASS_NUMBER);
            ((EditTextWithError) touristView.findViewById(R.id.num_passport_foreign)).setPattern("^[0-9]{9}$");
        }

        // Third pass picks the document layouts. For Russia, the host sets up Russian passport
        // fields for adults and birth-certificate fields for children. Elsewhere, adults are
        // switched to foreign-passport fields with a tooltip asking for data exactly as in the
        // foreign passport, and children get the host's child-passport setup.
        int firstChildIndex = tour.adultCount;
        if (UIManager.isRussia(hotel.country.name)) {
            for (int i = 0; i < firstChildIndex; ++i) {
                frag.setupRussianPassportFields((View) touristViews.get(i));
            }

            for (; firstChildIndex < touristViews.size(); ++firstChildIndex) {
                frag.setupBirthCertificateFields((View) touristViews.get(firstChildIndex));
            }
        } else {
            for (int i = 0; i < firstChildIndex; ++i) {
                View touristView = (View) touristViews.get(i);
                CommonHelpers.setVisibilities(touristView, 2131363384, View.GONE, 2131363271, View.VISIBLE);
                ((TextView) touristView.findViewById(R.id.doc_tooltip)).setText("Введите данные в точности как в заграничном паспорте");
                touristView.findViewById(R.id.russia_copy).setVisibility(View.GONE);
                touristView.findViewById(2131362161).setVisibility(View.GONE);
            }

            for (; firstChildIndex < touristViews.size(); ++firstChildIndex) {
                frag.setupChildPassportFields((View) touristViews.get(firstChildIndex));
            }
        }

        // Copy buttons: adults get VariantClickListener variants 0 and 1, and children get variant
        // 2 plus variant 3 for Russia. Outside Russia, children instead get a listener on the
        // parents checkbox.
        int childIndex = tour.adultCount;
        for (int i = 0; i < childIndex; ++i) {
            View adultTourist = (View) touristViews.get(i);
            adultTourist.findViewById(R.id.foreign_copy).setOnClickListener(new VariantClickListener(this, i, 0));
            adultTourist.findViewById(R.id.russia_copy).setOnClickListener(new VariantClickListener(this, i, 1));
        }

        for (; childIndex < touristViews.size(); ++childIndex) {
            View childTourist = (View) touristViews.get(childIndex);
            childTourist.findViewById(R.id.foreign_copy).setOnClickListener(new VariantClickListener(this, childIndex, 2));
            if (UIManager.isRussia(hotel.country.name)) {
                childTourist.findViewById(R.id.russia_copy).setOnClickListener(new VariantClickListener(this, childIndex, 3));
            } else {
                ((CheckBox) childTourist.findViewById(R.id.parents_checkbox)).setOnCheckedChangeListener(new CheckedActionListener(5, this, childTourist));
            }
        }

        FragmentActivity activity = frag.getActivity();
        LinearLayout container = frag.contentContainer;
        // Runs only after every form exists: the host's price panel, passport validity hints and
        // tourist click listeners.
        UIManager.setupPricePanel(activity, container, container);
        frag.updatePassportValidityHints();
        frag.setupTouristClickListeners();
    }

    /**
     * Same dispatch as validateAll, but without scrolling, without the message suffix and without
     * the non-manual-order shortcut; updateView and buildPaymentQuery use it. Each call may
     * overwrite errorMessage.
     */
    public final boolean allFormsValid() {
        int adultCount = tour.adultCount;
        // Returns false when touristViews holds fewer forms than max(1, adultCount), so the result
        // is false before buildForms has run and when the tour has no forms.
        if (touristViews != null && touristViews.size() >= Math.max(1, adultCount)) {
            int i;
            View touristView;
            for (i = 0; i < adultCount; ++i) {
                touristView = (View) touristViews.get(i);
                if (UIManager.isRussia(hotel.country.name)) {
                    if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(R.id.doc_type), "Российский паспорт")) {
                        if (!validateRussianAdult(touristView)) {
                            return false;
                        }
                    } else if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(R.id.doc_type), "Свидетельство о рождении")) {
                        if (!validateChild(touristView)) {
                            return false;
                        }
                    } else if (!validateForeignAdult(touristView)) {
                        return false;
                    }
                } else if (!validateForeignAdult(touristView)) {
                    return false;
                }
            }

            for (i = adultCount; i < touristViews.size(); ++i) {
                touristView = (View) touristViews.get(i);
                if (UIManager.isRussia(hotel.country.name)) {
                    if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(R.id.doc_type), "Свидетельство о рождении")) {
                        if (!validateChild(touristView)) {
                            return false;
                        }
                    } else if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(R.id.doc_type), "Российский паспорт")) {
                        if (!validateRussianAdult(touristView)) {
                            return false;
                        }
                    } else if (!validateForeignAdult(touristView)) {
                        return false;
                    }
                } else if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(R.id.doc_type), "У ребенка есть свой паспорт")) {
                    if (!validateForeignAdult(touristView)) {
                        return false;
                    }
                } else if (!validateBasicAdult(touristView)) {
                    return false;
                } else if (!isDuplicatePassport(touristViews, i, adultCount)) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    // Luhn checksum over the digits of the card number
    public final boolean isValidCardNumber(String cardNumber) {
        String digitsOnly = "";

        // Non-digits such as spaces and dashes are skipped.
        for (int i = 0; i < cardNumber.length(); ++i) {
            if (Character.isDigit(cardNumber.charAt(i))) {
                digitsOnly = CharAppender.appendCharAt(UiHelpers.newBuilder(digitsOnly), i, cardNumber);
            }
        }

        // Fewer than 16 remaining digits fail at once.
        if (digitsOnly.length() < 16) {
            return false;
        } else {
            int sum = 0;

            for (int i = 0; i < digitsOnly.length(); ++i) {
                int digitValue;
                // Digits at even positions counted from the left are doubled, and a doubled value
                // above 9 has 9 subtracted, so 7 becomes 14 and then 5. Example: in
                // 4111111111111111, 4 doubles to 8 and seven 1s double to 2 each, giving 22; the
                // eight undoubled 1s add 8, for a total of 30.
                if (i % 2 == 0) {
                    digitValue = Character.getNumericValue(digitsOnly.charAt(i)) * 2;
                    if (digitValue <= 9) {
                        sum += digitValue;
                        continue;
                    }

                    digitValue -= 9;
                } else {
                    digitValue = Character.getNumericValue(digitsOnly.charAt(i));
                }

                sum += digitValue;
            }

            // Passes when the total is a multiple of 10, as 30 is in the example above.
            return sum % 10 == 0;
        }
    }

    @Override
    public final void onDateSelected(Date selectedDate, int touristIndex, int fieldIndex) {
        Tour currentTour = tour;
        View touristView = (View) touristViews.get(touristIndex);
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String emptySuffix = "";
        if (fieldIndex == 0) {
            ((EditTextWithError) touristView.findViewById(R.id.birth_date)).setText(dateFormat.format(selectedDate));
            ((EditTextWithError) touristView.findViewById(R.id.birth_date_russian)).setText(dateFormat.format(selectedDate));
            // Age is measured at tour end, which is departure plus duration days (field 6 is
            // DAY_OF_YEAR; adding to it rolls into the next year as needed). It counts whole
            // years: the year difference, minus one when the birthday has not yet come in the end
            // year. Example: born 20.08.2017 with the tour ending 15.08.2025 gives 8 − 1 = 7.
            Calendar tourEndCalendar = Calendar.getInstance();
            tourEndCalendar.setTime(currentTour.getDepartureDate());
            tourEndCalendar.add(6, currentTour.duration);
            Calendar birthCalendar = Calendar.getInstance();
            birthCalendar.setTime(selectedDate);
            int yearsDiff = tourEndCalendar.get(1) - birthCalendar.get(1);
            int age = birthCalendar.get(2) > tourEndCalendar.get(2)
                    || tourEndCalendar.get(2) == birthCalendar.get(2) && birthCalendar.get(5) > tourEndCalendar.get(5) ? yearsDiff - 1 : yearsDiff;

            // Children get a warning when this age differs from the searched passenger type, but
            // ages and types below 2 are treated as the same. Age 1 against type 0 gives no
            // warning, while age 5 against type 4 does. The warning names the age as менее года, 1
            // год, N года for 2 to 4, or N лет.
            if (touristIndex >= currentTour.adultCount) {
                if (age != ((Integer) currentTour.getPassengerTypes().get(touristIndex - currentTour.adultCount)).intValue()
                        && (age >= 2 || ((Integer) currentTour.getPassengerTypes().get(touristIndex - currentTour.adultCount)).intValue() >= 2)) {
                    String ageNumber = CharAppender.numberWithSuffix(age, "");
                    String ageWord;
                    if (age == 0) {
                        ageWord = "менее года";
                    } else if (age == 1) {
                        ageWord = StringUtils.concat(ageNumber, " год");
                    } else if (age != 2 && age != 3 && age != 4) {
                        ageWord = StringUtils.concat(ageNumber, " лет");
                    } else {
                        ageWord = StringUtils.concat(ageNumber, " года");
                    }

                    ((EditTextWithError) touristView.findViewById(R.id.birth_date)).setError("На момент окончания тура ребенку будет " + ageWord + " - цена на тур может увеличиться после оплаты. Рекомендуем найти похожий тур в этот отель, если вы неверно указали возраст ребенка при поиске тура");
                    ((EditTextWithError) touristView.findViewById(R.id.birth_date_russian)).setError("На момент окончания тура ребенку будет " + ageWord + " - цена на тур может увеличиться после оплаты. Рекомендуем найти похожий тур в этот отель, если вы неверно указали возраст ребенка при поиске тура");
                    ((EditTextWithError) touristView.findViewById(R.id.birth_date)).setNeedImage(false);
                    ((EditTextWithError) touristView.findViewById(R.id.birth_date_russian)).setNeedImage(false);
                } else {
                    ((EditTextWithError) touristView.findViewById(R.id.birth_date)).setError(null);
                    ((EditTextWithError) touristView.findViewById(R.id.birth_date_russian)).setError(null);
                    ((EditTextWithError) touristView.findViewById(R.id.birth_date)).setNeedImage(false);
                    ((EditTextWithError) touristView.findViewById(R.id.birth_date_russian)).setNeedImage(false);
                }
            } else {
                // Adults younger than 12 at tour end get an error on both birth fields; otherwise
                // both errors are cleared.
                if (age < 12) {
                    ((EditTextWithError) touristView.findViewById(R.id.birth_date)).setError("Возраст туриста должен быть не менее 12 лет");
                    ((EditTextWithError) touristView.findViewById(R.id.birth_date_russian)).setError("Возраст туриста должен быть не менее 12 лет");
                    ((EditTextWithError) touristView.findViewById(R.id.birth_date)).setNeedImage(false);
                    ((EditTextWithError) touristView.findViewById(R.id.birth_date_russian)).setNeedImage(false);
                } else {
                    ((EditTextWithError) touristView.findViewById(R.id.birth_date)).setError(null);
                    ((EditTextWithError) touristView.findViewById(R.id.birth_date_russian)).setError(null);
                    ((EditTextWithError) touristView.findViewById(R.id.birth_date)).setNeedImage(false);
                    ((EditTextWithError) touristView.findViewById(R.id.birth_date_russian)).setNeedImage(false);
                }
            }
        }

        // Expiry: when the host requires N months of validity, it counts whole months from tour
        // end to expiry, minus one if the expiry day of the month is earlier. Example: tour end
        // 15.08.2025 and expiry 10.02.2026 give 12 + (1 − 7) = 6, minus 1 = 5, so a 6-month rule
        // shows the error. With no requirement, the field's error is cleared.
        if (fieldIndex == 1) {
            ((EditTextWithError) touristView.findViewById(R.id.pass_date_foreign)).setText(dateFormat.format(selectedDate));
            RailwayCheckoutFragment target = host;
            if (target.passportValidityMonths != 0) {
                Calendar departureCal = Calendar.getInstance();
                departureCal.setTime(currentTour.getDepartureDate());
                departureCal.add(6, currentTour.duration);
                Calendar expiryCal = Calendar.getInstance();
                expiryCal.setTime(selectedDate);
                int monthsDiff = expiryCal.get(2) - departureCal.get(2);
                int totalMonthsDiff = (expiryCal.get(1) - departureCal.get(1)) * 12 + monthsDiff;
                if ((departureCal.get(5) > expiryCal.get(5) ? totalMonthsDiff - 1 : totalMonthsDiff) < target.passportValidityMonths) {
                    ((EditTextWithError) touristView.findViewById(R.id.pass_date_foreign))
                            .setError(String.format(TextJoiner.join(new StringBuilder("Срок действия паспорта должен быть не менее %d месяц"),
                            target.passportValidityMonths != 1 ? "ев" : emptySuffix,
                            " на момент окончания поездки"),
                            Integer.valueOf(target.passportValidityMonths)));
                    ((EditTextWithError) touristView.findViewById(R.id.pass_date_foreign)).setNeedImage(false);
                } else {
                    ((EditTextWithError) touristView.findViewById(R.id.pass_date_foreign)).setError(null);
                    ((EditTextWithError) touristView.findViewById(R.id.pass_date_foreign)).setNeedImage(true);
                }
            } else {
                ((EditTextWithError) touristView.findViewById(R.id.pass_date_foreign)).setError(null);
                ((EditTextWithError) touristView.findViewById(R.id.pass_date_foreign)).setNeedImage(true);
            }
        }

        // An issue date is written into both the passport issue field and the certificate date
        // field, and the errors on both are cleared.
        if (fieldIndex == 2) {
            ((EditTextWithError) touristView.findViewById(R.id.pass_date)).setText(dateFormat.format(selectedDate));
            ((EditTextWithError) touristView.findViewById(R.id.pass_date)).setError(null);
            ((EditTextWithError) touristView.findViewById(R.id.pass_date)).setNeedImage(true);
            ((EditTextWithError) touristView.findViewById(R.id.birth_date_date)).setText(dateFormat.format(selectedDate));
            ((EditTextWithError) touristView.findViewById(R.id.birth_date_date)).setError(null);
            ((EditTextWithError) touristView.findViewById(R.id.birth_date_date)).setNeedImage(true);
        }

    }

    /**
     * A code of four characters or fewer only shows the promo error. A longer code is sent for
     * applying when none has been applied yet. Re-entering the applied code, ignoring case, hides
     * the children layout and shows the add-tourist layout. A different code sends a coupon check
     * request instead.
     */
    public final void applyCoupon() {
        RailwayCheckoutFragment target = host;
        int promoLength = LayoutUtils.getTextLength(target.promoCodeInput);
        if (promoLength > 4) {
            if (appliedCoupon.length() == 0) {
                requestCoupon(target.promoCodeInput.getText().toString(), true);
            } else if (target.promoCodeInput.getText().toString().equalsIgnoreCase(appliedCoupon)) {
                target.childrenLayout.setVisibility(View.GONE);
                target.addTouristLayout.setVisibility(View.VISIBLE);
            } else {
                RequestHelper.startSignedPost(host.getActivity(), host, ApiUrls.COUPON_CHECK, "uuid=" + tour.operatorName, true);
            }
        } else {
            target.promoErrorText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the host's loading state first. saveContactInfo must come before setupAgreementText,
     * which reads the EMAIL preference it writes.
     */
    public final void onContinue() {
        host.showLoadingState(true);
        saveContactInfo();
        setupAgreementText();
    }

    /**
     * Requests transfer products with a signed POST to the products URL plus &type=transfer,
     * identifying the tour by operatorName.
     */
    public final void openTransferDialog(boolean flag) {
        RailwayCheckoutFragment target = host;
        target.getClass();
        RequestHelper.startSignedPost(target.getActivity(), target, TextJoiner.join(new StringBuilder(), ApiUrls.PRODUCTS, "&type=transfer"), StringUtils.concat("uuid=" + tour.operatorName, "&type=TransferProduct"), true);
    }

    /**
     * Stores the contact fields as the EMAIL and PHONE string preferences; setupAgreementText and
     * buildPaymentQuery read from the same sources.
     */
    public final void saveContactInfo() {
        AbstractUntypedDecoder.putStringPref(host.getActivity(), "EMAIL", host.emailInput.getText().toString());
        AbstractUntypedDecoder.putStringPref(host.getActivity(), "PHONE", host.phoneInput.getText().toString());
    }

    /**
     * Logs one analytics event with search, hotel and tour parameters. checkoutPageAppear adds
     * button and amount lists, and checkoutPageClick adds the selected option and amount.
     */
    public final void trackEvent(String eventName) {
        HashMap params = new HashMap<>();
        params.put("sid", searchId);
        RailwayCheckoutFragment target = host;
        // isactive is 1 while the host fragment is resumed and 0 otherwise.
        params.put("isactive", target.isResumed ? 1 : 0);
        params.put("hsid", hotelSid);
        params.put("hid", hotel.hotelId);
        // hasflights is 1 when getNonNegativeRank is above 0, the same getter the constructor uses
        // for the refund fee.
        int flightCount = tour.getNonNegativeRank();
        int i = 0;
        params.put("hasflights", flightCount > 0 ? 1 : 0);
        if (criteria != null) {
            City city = criteria.city;
            if (city != null) {
                params.put("cityFrom", city.id);
            }
        }

        params.put("countryTo", hotel.country.name);
        params.put("nights", tour.duration);
        // The date falls back to the search start date. That branch dereferences criteria without
        // the null check used for the city.
        if (tour.getDepartureDate() != null) {
            params.put("date", (new SimpleDateFormat("yyyy-MM-dd")).format(tour.getDepartureDate()));
        } else if (criteria.getDateFrom() != null) {
            params.put("date", (new SimpleDateFormat("yyyy-MM-dd")).format(criteria.getDateFrom()));
        }

        params.put("operator", tour.getOperatorOrNew().getName());
        params.put("room", tour.getNumber());
        params.put("adults", tour.adultCount);
        params.put("kids", tour.childCount);
        params.put("infants", tour.infantCount);
        // For flightProgramChange, taxoil is set here but written again below from tour.valid: the
        // margin when the tour is not valid and 999999 when it is.
        if (eventName.equalsIgnoreCase("flightProgramChange")) {
            params.put("taxoil", tour.getTotalMargin());
            params.put("flightSpec", 1);
        }

        // identity is the tour code cut to at most 99 characters; a 150-character code keeps its
        // first 99.
        params.put("identity", tour.getCode().substring(0, Math.min(99, tour.getCode().length())));
        params.put("price", tour.getFullPrice());
        if (!tour.valid) {
            params.put("taxoil", tour.getTotalMargin());
        } else {
            params.put("taxoil", "999999");
        }

        // checkout_buttons and checkout_values hold one underscore-separated entry per prepayment
        // option, led by a full-price entry when the flight info layout is visible. Example:
        // visible layout, full price 90000, options 0.3 and 0.5, guestCount 100000 give
        // part100_part30_part50 and 90000_30000_50000. Without the layout they are part30_part50
        // and 30000_50000.
        if (eventName.equalsIgnoreCase("checkoutPageAppear")) {
            String valueCount;
            String percentage;
            if (target.flightInfoLayout.getVisibility() == View.VISIBLE) {
                valueCount = "" + tour.getFullPrice();
                percentage = "part100";
            } else {
                valueCount = "";
                percentage = "";
            }

            for (int index = 0; index < target.prepayInfoList.size(); ++index) {
                if (percentage.length() > 0) {
                    percentage = percentage.concat("_");
                    valueCount = StringUtils.concat(valueCount, "_");
                }

                // Both casts truncate rather than round.
                percentage = StringUtils.startBuilder(percentage, "part").append((int) (((FirstPayementDefinition) target.prepayInfoList.get(index)).amount * 100.0)).toString();
                valueCount = UiHelpers.newBuilder(valueCount).append((int) (tour.guestCount * ((FirstPayementDefinition) target.prepayInfoList.get(index)).amount)).toString();
            }

            params.put("checkout_buttons", percentage);
            params.put("checkout_values", valueCount);
        }

        // selected_value starts from guestCount minus any order total. chosen is the option of the
        // last checked checkbox, so the checkboxes and prepayInfoList must be in the same order.
        // With no order, option 0.3 and guestCount 100000 give 30000, and a full option of 1.0
        // leaves the value unchanged. An order with a first-payment definition and a total of 0
        // applies that definition's fraction; an order with a non-zero total has it subtracted a
        // second time.
        if (eventName.equalsIgnoreCase("checkoutPageClick")) {
            int matchPart = tour.guestCount;
            if (order != null) {
                matchPart -= order.totalPrice;
            }

            FirstPayementDefinition chosen = null;
            for (; i < target.firstPaymentCheckboxes.size(); ++i) {
                if (((CheckBox) target.firstPaymentCheckboxes.get(i)).isChecked()) {
                    chosen = (FirstPayementDefinition) target.prepayInfoList.get(i);
                }
            }

            if (chosen != null) {
                Order currentOrder = order;
                if (currentOrder != null && currentOrder.firstPaymentDefinition != null || chosen.amount == 1.0) {
                    if (currentOrder != null && currentOrder.firstPaymentDefinition != null && currentOrder.totalPrice == 0) {
                        matchPart = (int) Math.round(matchPart * currentOrder.firstPaymentDefinition.amount);
                    } else if (currentOrder != null) {
                        matchPart = Math.round(matchPart - currentOrder.totalPrice);
                    }
                } else if (currentOrder != null && currentOrder.totalPrice != 0) {
                    matchPart = Math.round(matchPart - currentOrder.totalPrice);
                } else {
                    matchPart = (int) Math.round(matchPart * chosen.amount);
                }
            }

            // selected_button reflects the agreement checkbox: full when ticked, empty otherwise.
            params.put("selected_button", target.agreementCheckbox.isChecked() ? "full" : "");
            params.put("selected_value", "" + matchPart);
        }

        WireFormatUtil.logAnalyticsEvent(target.getActivity(), eventName, params);
    }

    /**
     * Sends the coupon code with the tour's operatorName as uuid, in a signed POST.
     */
    public final void requestCoupon(String couponCode, boolean showPrompt) {
        RailwayCheckoutFragment target = host;
        RequestHelper.startSignedPost(target.getActivity(), target, ApiUrls.COUPON_APPLY, StringUtils.appendAll(new StringBuilder("uuid="), tour.operatorName, "&couponCode=", couponCode), true);
    }

    /**
     * Walks the view tree depth-first. EditTextWithError is tested before descending, so such a
     * field gets this object as its focus callback even if it is also a ViewGroup, and its own
     * children are not visited.
     */
    public final void attachFocusListeners(ViewGroup specifiedViews) {
        for (int i = 0; i < specifiedViews.getChildCount(); ++i) {
            View child = specifiedViews.getChildAt(i);
            if (child instanceof ViewGroup && !(child instanceof EditTextWithError)) {
                attachFocusListeners((ViewGroup) child);
            } else if (child instanceof EditTextWithError) {
                ((EditTextWithError) child).setOnFocusChange(this);
            }
        }

    }

    /**
     * Fills three host texts. The first is the prepayment title followed by a link on договора,
     * whose 8 characters the underline and colour spans cover exactly. The second is a prompt
     * wrapped around the saved EMAIL preference. The third is "Нажимая кнопку, я принимаю"
     * followed by a 27-character link on пользовательское соглашение in the custom typeface. The
     * span ends are fixed to those lengths, so changing a link text needs matching ends.
     */
    public final void setupAgreementText() {
        SpannableString agreementSpan = makeClickableLink("договора", new NavigationClickListener(this, 1));
        agreementSpan.setSpan(new UnderlinedClickSpan(4), 0, 8, 33);
        RailwayCheckoutFragment target = host;
        int linkColor = target.getResources().getColor(R.color.tabs_default);
        agreementSpan.setSpan(new ForegroundColorSpan(linkColor), 0, 8, 33);
        target.titleView.setText(target.getString(R.string.full_prepayment_necessary));
        target.titleView.append(agreementSpan);
        target.titleView.setOnClickListener(new NavigationClickListener(this, 2));
        target.tourPriceText.setText(target.getString(R.string.hotel_prompt) + AbstractUntypedDecoder.getStringPref(target.getActivity(), "EMAIL") + target.getString(R.string.hotel_location));
        UIManager.applyLinkStyle(target.tourPriceText);
        SpannableString policySpan = makeClickableLink("пользовательское соглашение", new NavigationClickListener(this, 3));
        policySpan.setSpan(new CustomTypefaceSpan(UIManager.customTypeface), 0, 27, 33);
        int policyColor = target.getResources().getColor(R.color.tabs_default);
        policySpan.setSpan(new ForegroundColorSpan(policyColor), 0, 27, 33);
        target.priceView.setText("Нажимая кнопку, я принимаю\n");
        target.priceView.append(policySpan);
        target.priceView.setOnClickListener(new NavigationClickListener(this, 4));
    }

    /**
     * Puts an error marker on the header of each form that fails its check, and never marks a form
     * as complete. In a Russian destination, Russian-passport adults use an inline lenient check
     * that records the first problem in errorMessage, and adults with a birth certificate use the
     * strict validateChild. All other cases use the lenient validators chosen by document type.
     */
    public final void markInvalidFields() {
        int adultCount = tour.adultCount;

        for (int i = 0; i < adultCount; ++i) {
            View touristView = (View) touristViews.get(i);
            if (UIManager.isRussia(hotel.country.name)) {
                if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(R.id.doc_type), "Российский паспорт")) {
                    // Inline rules: a name, birth date, number or issue date counts only when
                    // typed but invalid, except that an invalid number is also flagged when there
                    // is no order or the order is manual. The patronymic and a sex button are
                    // always required.
                    if (!((EditTextWithError) touristView.findViewById(R.id.first_name_russian)).isValid() && ((EditTextWithError) touristView.findViewById(R.id.first_name_russian)).getText().length() > 0) {
                        errorMessage = "Неверно заполнено имя ";
                        touristView.findViewById(R.id.russian_tag_header).setVisibility(View.VISIBLE);
                        touristView.findViewById(R.id.russian_tag_header).setBackgroundResource(R.drawable.input_field_error_background);
                        hasErrors = false;
                    } else if (!((EditTextWithError) touristView.findViewById(R.id.last_name_russian)).isValid() && ((EditTextWithError) touristView.findViewById(R.id.last_name_russian)).getText().length() > 0) {
                        errorMessage = "Неверно заполнена фамилия ";
                        touristView.findViewById(R.id.russian_tag_header).setVisibility(View.VISIBLE);
                        touristView.findViewById(R.id.russian_tag_header).setBackgroundResource(R.drawable.input_field_error_background);
                        hasErrors = false;
                    } else if (!((CheckBox) touristView.findViewById(R.id.middle_name_is_absent)).isChecked() && !((EditTextWithError) touristView.findViewById(R.id.middle_name)).isValid()) {
                        errorMessage = "Неверно заполнено отчество ";
                        touristView.findViewById(R.id.russian_tag_header).setVisibility(View.VISIBLE);
                        touristView.findViewById(R.id.russian_tag_header).setBackgroundResource(R.drawable.input_field_error_background);
                        hasErrors = false;
                    } else if (!((EditTextWithError) touristView.findViewById(R.id.birth_date_russian)).isValid() && ((EditTextWithError) touristView.findViewById(R.id.birth_date_russian)).getText().length() > 0) {
                        errorMessage = "Неверно заполнен день рождения ";
                        touristView.findViewById(R.id.russian_tag_header).setVisibility(View.VISIBLE);
                        touristView.findViewById(R.id.russian_tag_header).setBackgroundResource(R.drawable.input_field_error_background);
                        hasErrors = false;
                    } else if (!((RadioButton) touristView.findViewById(R.id.male)).isChecked() && !((RadioButton) touristView.findViewById(R.id.woman)).isChecked()) {
                        errorMessage = "Не заполнен пол ";
                        touristView.findViewById(R.id.russian_tag_header).setVisibility(View.VISIBLE);
                        touristView.findViewById(R.id.russian_tag_header).setBackgroundResource(R.drawable.input_field_error_background);
                        hasErrors = false;
                    } else if (!((EditTextWithError) touristView.findViewById(R.id.num_passport)).isValid() && ((EditTextWithError) touristView.findViewById(R.id.num_passport)).getText().length() > 0) {
                        errorMessage = "Неверно заполнен номер документа ";
                        touristView.findViewById(R.id.russian_tag_header).setVisibility(View.VISIBLE);
                        touristView.findViewById(R.id.russian_tag_header).setBackgroundResource(R.drawable.input_field_error_background);
                        hasErrors = false;
                    } else if (!((EditTextWithError) touristView.findViewById(R.id.num_passport)).isValid() && (order == null || order.isManual)) {
                        errorMessage = "Неверно заполнен номер документа ";
                        touristView.findViewById(R.id.russian_tag_header).setVisibility(View.VISIBLE);
                        touristView.findViewById(R.id.russian_tag_header).setBackgroundResource(R.drawable.input_field_error_background);
                        hasErrors = false;
                    } else if (!((EditTextWithError) touristView.findViewById(R.id.pass_date)).isValid() && ((EditTextWithError) touristView.findViewById(R.id.pass_date)).getText().length() > 0) {
                        errorMessage = "Неверно заполнена дата выдачи документа ";
                        touristView.findViewById(R.id.russian_tag_header).setVisibility(View.VISIBLE);
                        touristView.findViewById(R.id.russian_tag_header).setBackgroundResource(R.drawable.input_field_error_background);
                        hasErrors = false;
                    }
                } else if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(R.id.doc_type), "Свидетельство о рождении")
                        ? !validateChild(touristView) : !validatePartialForeign(touristView)) {
                    touristView.findViewById(R.id.russian_tag_header).setVisibility(View.VISIBLE);
                    touristView.findViewById(R.id.russian_tag_header).setBackgroundResource(R.drawable.input_field_error_background);
                    hasErrors = false;
                }
            } else if (!validatePartialForeign(touristView)) {
                touristView.findViewById(R.id.russian_tag_header).setVisibility(View.VISIBLE);
                touristView.findViewById(R.id.russian_tag_header).setBackgroundResource(R.drawable.input_field_error_background);
                hasErrors = false;
            }
        }

        // Children: in Russia, a birth certificate uses validatePartialChild and anything else
        // validatePartialForeign. Elsewhere, a child with its own passport uses
        // validatePartialForeign and any other child validatePartialAdult.
        for (int i = adultCount; i < touristViews.size(); ++i) {
            View touristView = (View) touristViews.get(i);
            boolean invalid;
            if (UIManager.isRussia(hotel.country.name)) {
                invalid = LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(R.id.doc_type), "Свидетельство о рождении")
                        ? !validatePartialChild(touristView) : !validatePartialForeign(touristView);
            } else {
                invalid = LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(R.id.doc_type), "У ребенка есть свой паспорт")
                        ? !validatePartialForeign(touristView) : !validatePartialAdult(touristView);
            }

            if (invalid) {
                touristView.findViewById(R.id.russian_tag_header).setVisibility(View.VISIBLE);
                touristView.findViewById(R.id.russian_tag_header).setBackgroundResource(R.drawable.input_field_error_background);
                hasErrors = false;
            }
        }
    }

    /**
     * Gives the OK background to each form whose strict check passes and sets hasErrors. A form
     * that fails strictly but passes leniently has its header hidden, and a form failing both
     * keeps its marker. While hasErrors is true, each following form's header is hidden before its
     * check, so it stays hidden unless that form also passes.
     */
    public final void updateErrorHighlights() {
        int adultCount = tour.adultCount;

        for (int i = 0; i < adultCount; ++i) {
            View touristView = (View) touristViews.get(i);
            if (hasErrors) {
                touristView.findViewById(R.id.russian_tag_header).setVisibility(View.INVISIBLE);
            }

            if (UIManager.isRussia(hotel.country.name)) {
                boolean valid;
                if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(R.id.doc_type), "Российский паспорт")) {
                    valid = validateRussianAdult(touristView);
                } else if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(R.id.doc_type), "Свидетельство о рождении")) {
                    valid = validateChild(touristView);
                } else {
                    valid = validateForeignAdult(touristView);
                }

                // In a Russian destination, an adult that fails strictly is left with its header
                // as it was.
                if (valid) {
                    touristView.findViewById(R.id.russian_tag_header).setVisibility(View.VISIBLE);
                    touristView.findViewById(R.id.russian_tag_header).setBackgroundResource(R.drawable.input_field_ok_background);
                    hasErrors = true;
                }
            } else if (!validateForeignAdult(touristView)) {
                if (validatePartialForeign(touristView)) {
                    touristView.findViewById(R.id.russian_tag_header).setVisibility(View.INVISIBLE);
                }
            } else {
                touristView.findViewById(R.id.russian_tag_header).setVisibility(View.VISIBLE);
                touristView.findViewById(R.id.russian_tag_header).setBackgroundResource(R.drawable.input_field_ok_background);
                hasErrors = true;
            }
        }

        // Children use the same dispatch as allFormsValid, with two differences: the adult-number
        // match is not needed for the OK marker, and in Russia any non-certificate document is
        // checked as a foreign passport.
        for (int i = adultCount; i < touristViews.size(); ++i) {
            View touristView = (View) touristViews.get(i);
            if (hasErrors) {
                touristView.findViewById(R.id.russian_tag_header).setVisibility(View.INVISIBLE);
            }

            if (UIManager.isRussia(hotel.country.name)) {
                if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(R.id.doc_type), "Свидетельство о рождении")) {
                    if (!validateChild(touristView)) {
                        if (validatePartialChild(touristView)) {
                            touristView.findViewById(R.id.russian_tag_header).setVisibility(View.INVISIBLE);
                        }
                        // The header of a form that fails strictly stays as it was, unless it was
                        // hidden above.
                        continue;
                    }
                } else if (!validateForeignAdult(touristView)) {
                    if (validatePartialForeign(touristView)) {
                        touristView.findViewById(R.id.russian_tag_header).setVisibility(View.INVISIBLE);
                    }
                    continue;
                }
            } else if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(R.id.doc_type), "У ребенка есть свой паспорт")) {
                if (!validateForeignAdult(touristView)) {
                    if (validatePartialForeign(touristView)) {
                        touristView.findViewById(R.id.russian_tag_header).setVisibility(View.INVISIBLE);
                    }
                    continue;
                }
            } else if (!validateBasicAdult(touristView)) {
                if (validatePartialAdult(touristView)) {
                    touristView.findViewById(R.id.russian_tag_header).setVisibility(View.INVISIBLE);
                }
                continue;
            }

            // Reached only by forms whose strict check passed.
            touristView.findViewById(R.id.russian_tag_header).setVisibility(View.VISIBLE);
            touristView.findViewById(R.id.russian_tag_header).setBackgroundResource(R.drawable.input_field_ok_background);
            hasErrors = true;
        }
    }

    public abstract void onFormReady();

    public abstract void onFormInvalid();

    public abstract void onTouristsChanged();

    public abstract void onStart();

    public abstract void onResume();

    // ---- the names the railway checkout and its listeners call --------------------------------------

    public final void applyPromoCode() {
        applyCoupon();
    }

    public final void setupForm() {
        buildForms();
    }

    public final void showDatePicker(int pickerMode, int touristIndex, Date rangeStart, Date rangeEnd, Date selectedDate) {
        showDateRangeDialog(pickerMode, touristIndex, rangeStart, rangeEnd, selectedDate);
    }

    public final void highlightErrors() {
        // Sets OK markers for passing forms as well as hiding headers.
        updateErrorHighlights();
    }

    public final void checkTourists() {
        // Marks errors only; it never sets an OK marker.
        markInvalidFields();
    }

    /** The card number check (the first card field is the one the focus listener reads). */
    public final boolean isNameValid(String text) {
        // Accepts only inputs with at least 16 digits once non-digits are removed.
        return isValidCardNumber(text);
    }

    /** A transfer was picked or dropped: the transfer product is sent again. */
    public final void notifyChanged(boolean flag) {
        openTransferDialog(flag);
    }
}
