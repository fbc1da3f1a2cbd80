package app.booking;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import app.base.BooleanCallback;
import app.base.DateCallback;
import app.base.FilterCallback;
import app.booking.tourist.InnWatcher;
import app.checkout2.CheckoutFragment;
import app.common.builders.UiHelpers;
import app.common.text.StringBuilders;
import app.dialogs2.DateInputWatcher;
import app.mapping.CharAppender;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.dataclasses.Visa;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.utils.CustomTypefaceSpan;
import ru.zalrorio.app.widgets.EditTextWithError;

// Presenter for the tourist entry forms. It wires text watchers and date pickers to each
// tourist form, marks which forms are completed, and fills the forms from saved tourist data.
public final class TouristFormPresenter implements FilterCallback, DateCallback, BooleanCallback {


    public final CheckoutFragment fragment;
    public final Hotel hotel;
    public final TourCriteria criteria;
    public Tour tour;
    public Order order;
    public String cityName;
    /**
     * Holds one form View per tourist in display order. Index i in the other methods is the
     * position in this list, and the first tour.adultCount entries are handled as adults.
     */
    public final ArrayList fields;
    public boolean isInitialized = false;
    /**
     * Only ever set to true here. Once true, every later checkmark pass hides each form's icon
     * before deciding whether to show it again.
     */
    public boolean isFormValid = false;


    /**
     * Accepts 1 to 4 characters drawn from the Latin roman-numeral letters in either case plus a
     * few Cyrillic letters listed by escape. Anything longer or any other character fails.
     */
    public final Pattern romanNumeralPattern = Pattern.compile("^[XxVvIiLlCcDdMm\u0425\u0445\u0421\u0441\u041c\u043c]{1,4}$");

    public final Pattern cyrillicCodePattern = Pattern.compile("^[\u0410-\u042f\u0430-\u044f]{2}$");

    /**
     * Exactly six ASCII digits. Leading zeros are kept because the value is matched as text.
     */
    public final Pattern sixDigitPattern = Pattern.compile("^[0-9]{6}$");

    /**
     * One shared instance is attached to many fields of every form, so it receives edits from all
     * tourists at once.
     */
    public final DocumentTextWatcher eventHandler = new DocumentTextWatcher(this, 0);



    /**
     * Wires every form in fields. adultCount is how many leading forms get adult birth-date
     * defaults. tour must be set first: its departure date is read outside the try below, so a
     * null tour throws.
     */
    public final void setupFields(int adultCount) {
        int i = 0;
        while (true) {
            ArrayList arrayList = this.fields;
            if (i >= arrayList.size()) {
                return;
            }
            View view = (View) arrayList.get(i);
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
            // A single watcher is shared by the three split document fields of this form.
            InnWatcher innWatcher = new InnWatcher(view, 1);
            ((EditTextWithError) view.findViewById(R.id.edtPassportSeries)).addTextWatcher(innWatcher);
            ((EditTextWithError) view.findViewById(R.id.edtPassportCode)).addTextWatcher(innWatcher);
            ((EditTextWithError) view.findViewById(R.id.edtPassportNumberRf)).addTextWatcher(innWatcher);
            ((EditTextWithError) view.findViewById(R.id.edtBirthDateChild)).addTextWatcher(new AgeTextWatcher(this, view, i, 0));
            ((EditTextWithError) view.findViewById(R.id.edtBirthDate)).addTextWatcher(new AgeTextWatcher(this, view, i, 1));
            // Fixed bounds are written as dd.MM.yyyy. The pickers display dd/MM/yyyy instead.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
            Date minBirthDate = new Date();
            new Date();
            Date minIssueDate = new Date();
            // If a bound fails to parse, minBirthDate and minIssueDate keep the current time as
            // their value.
            try {
                minBirthDate = simpleDateFormat.parse("01.01.1915");
                simpleDateFormat.parse("31.12.2140");
                minIssueDate = simpleDateFormat.parse("01.01.1991");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Any failure while computing the picker ranges leaves the date pickers without click listeners
            try {
                Date pickerMinDate = simpleDateFormat.parse("01.01.1915");
                Date pickerMaxDate;
                // Calendar field 1 is YEAR. For the first form, the latest selectable birth date
                // is 18 years before today. Every other form starts with today as the limit.
                if (i == 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(1, -18);
                    pickerMaxDate = new Date(calendar.getTimeInMillis());
                } else {
                    pickerMaxDate = new Date();
                }
                // The tour end is departure plus duration whole days of 86,400,000 ms each. For
                // example, a duration of 7 adds 604,800,000 ms.
                long departureTime = tour.getDepartureDate().getTime();
                Date tourEndDate = new Date(tour.duration * 86400000L + departureTime);
                Date maxExpiryDate = simpleDateFormat.parse("31.12.2050");
                SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date initialBirthDate;
                // Adults open the picker at 01.01.1995. Children open at departure minus their age
                // minus 6 months, where field 2 is MONTH. An age of 5 gives a date 5.5 years
                // before departure.
                if (i < adultCount) {
                    initialBirthDate = simpleDateFormat.parse("01.01.1995");
                } else {
                    // Child ages are indexed from the first child form. A missing entry throws
                    // into the empty catch, and that form's pickers stay without listeners.
                    int childAge = (Integer) criteria.getChildAges().get(i - adultCount);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(tour.getDepartureDate());
                    calendar.add(1, -childAge);
                    calendar.add(2, -6);
                    initialBirthDate = new Date(calendar.getTimeInMillis());
                }
                if (i >= adultCount) {
                    // The earliest child birth date is departure minus (6572 - duration) days. A
                    // duration of 10 gives 6562 days before departure.
                    pickerMinDate.setTime(tour.getDepartureDate().getTime() - (6572L - tour.duration) * 86400000L);
                }
                // Adults after the first may be born no later than 14 years before the last tour
                // day, which is departure plus duration - 1 days. This replaces the "today" limit
                // in place.
                if (i < adultCount && i != 0) {
                    Calendar calendar = Calendar.getInstance();
                    long departure = tour.getDepartureDate().getTime();
                    calendar.setTime(new Date((tour.duration - 1) * 86400000L + departure));
                    calendar.add(1, -14);
                    pickerMaxDate.setTime(calendar.getTimeInMillis());
                }
                // The picker opened from edtPassportNumber allows dates from the tour end up to
                // 31.12.2050 and starts at this date.
                Date initialExpiryDate = simpleDateFormat.parse("01.01.2028");
                ((EditTextWithError) view.findViewById(R.id.edtBirthDate))
                        .setOnClickListener(new DatePickerClickListener(this, view, displayFormat, initialBirthDate, i, pickerMinDate, pickerMaxDate, 0));
                ((EditTextWithError) view.findViewById(R.id.edtBirthDateChild))
                        .setOnClickListener(new DatePickerClickListener(this, view, displayFormat, initialBirthDate, i, pickerMinDate, pickerMaxDate, 1));
                ((EditTextWithError) view.findViewById(R.id.edtPassportNumber))
                        .setOnClickListener(new DatePickerClickListener(this, view, displayFormat, initialExpiryDate, i, tourEndDate, maxExpiryDate, 2));
            } catch (Exception e) {
            }
            // Typed birth dates are bounded between minBirthDate and now.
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
            // edtEmail and edtEmailForRoubles get date watchers bounded between minIssueDate and
            // now.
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
     * Shows or hides each form's validation icon. Visibility 4 is INVISIBLE and 0 is VISIBLE. When
     * extraDayCount is 2, only names are checked on every form. Otherwise, adult and child forms
     * each use their own validators, chosen by the document-type label.
     */
    public final void updateCheckmarks() {
        Tour tour3 = tour;
        int i = tour3.extraDayCount;
        ArrayList fieldList = fields;
        if (i == 2) {
            for (int i5 = 0; i5 < fieldList.size(); i5++) {
                View field = (View) fieldList.get(i5);
                field.findViewById(R.id.img_validation_success).setVisibility(4);
                // Domestic hotels validate with validateTouristName, others with
                // validateNameAndSurname. An invalid form with both fields filled gets the "not
                // all filled" icon instead of the check.
                if (UIManager.isDomestic(hotel.country.id) ? !validateTouristName(field) : !validateNameAndSurname(field)) {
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
            // Assumes fields has at least tour.adultCount entries. Otherwise get() throws.
            int cellCounter = tour3.adultCount;
            for (int i7 = 0; i7 < cellCounter; i7++) {
                View field2 = (View) fieldList.get(i7);
                if (isFormValid) {
                    field2.findViewById(R.id.img_validation_success).setVisibility(4);
                }
                if (UIManager.isDomestic(hotel.country.id)) {
                    // The document-type label is compared with two fixed texts to pick the
                    // validator. Any other label falls through to validateAdultForm2.
                    if (UiHelpers.isEqualNormal((TextView) field2.findViewById(R.id.txt_document_type),
                            "\u0420\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u0438\u0439 \u043f\u0430\u0441\u043f\u043e\u0440\u0442")
                            ? !validateAdultForm(field2)
                            : UiHelpers.isEqualNormal((TextView) field2.findViewById(R.id.txt_document_type),
                            "\u0421\u0432\u0438\u0434\u0435\u0442\u0435\u043b\u044c\u0441\u0442\u0432\u043e \u043e \u0440\u043e\u0436\u0434\u0435\u043d\u0438\u0438")
                            ? !validateChildForm(field2) : !validateAdultForm2(field2)) {
                        // An invalid domestic adult keeps whatever icon state it had, unless
                        // isFormValid already hid it.
                        continue;
                    }
                } else if (!validateAdultForm2(field2)) {
                    // The icon is hidden only when the partial check passes. Otherwise the current
                    // state is left as is.
                    if (validatePartialAdultForm(field2)) {
                        field2.findViewById(R.id.img_validation_success).setVisibility(4);
                    }
                    continue;
                }
                field2.findViewById(R.id.img_validation_success).setVisibility(0);
                field2.findViewById(R.id.img_validation_success).setBackgroundResource(R.drawable.ico_checked);
                isFormValid = true;
            }
            // Continues from adultCount, so every remaining form is handled as a child.
            for (; cellCounter < fieldList.size(); cellCounter++) {
                View field3 = (View) fieldList.get(cellCounter);
                if (isFormValid) {
                    field3.findViewById(R.id.img_validation_success).setVisibility(4);
                }
                if (UIManager.isDomestic(hotel.country.id)) {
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
     * view's index in fields.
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
        if (!TextUtils.isEmpty(tourist.patronymic)) {
            ((TextView) view.findViewById(R.id.edtPatronymic)).setText(tourist.patronymic.toUpperCase());
            configureDocumentField(view);
        }
        // The stored value is parsed as dd/MM/yyyy. On a parse failure, edtBirthDate is left
        // untouched.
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
        // Genders 1 and 2 check both the adult and the child radio. Any other value leaves both
        // radios unchanged.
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
        // Seat number 3 always clears the phone field, even when a value is stored.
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
        // The family-form label is lowercased and searched for a fixed word. Seat number 3 also
        // takes the child branch.
        if (!((TextView) view.findViewById(R.id.txt_doc_family_form)).getText().toString().toLowerCase()
                .contains("\u0440\u0435\u0431\u0435\u043d\u043e\u043a") && tourist.seatNumber != 3) {
            if (UIManager.isDomestic(hotel.country.id)) {
                if (tourist.seatNumber == 2) {
                    showRussianPassportForm(view);
                } else {
                    showForeignPassportForm(view);
                }
            }
        } else {
            if (!UIManager.isDomestic(hotel.country.id)) {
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
                    // This loop stops at the first Cyrillic capital. A series typed with Cyrillic
                    // look-alike letters therefore ends up in code.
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
            // Repeats the checkbox state from isActive for this branch.
            if (tourist.isActive) {
                ((CheckBox) view.findViewById(R.id.chk_man_selected)).setChecked(true);
            } else {
                ((CheckBox) view.findViewById(R.id.chk_man_selected)).setChecked(false);
            }
        }
        // Shows a visa price only for forms whose family label has the fixed word and whose stored
        // date is non-empty.
        if (((TextView) view.findViewById(R.id.txt_doc_family_form)).getText().toString().toLowerCase()
                .contains("\u0440\u0435\u0431\u0435\u043d\u043e\u043a") && !TextUtils.isEmpty(tourist.getPassportNumber())) {
            try {
                Visa visa = hotel.country.visa;
                if (visa != null && visa.required && criteria.searchParams.type == 2) {
                    // The age in whole years picks the price. Under 6 uses the infant price, 6 to
                    // 11 the child price, and 12 or more the adult price. Each price is multiplied
                    // by exchangeRate and rounded; for example, 50 at rate 90.5 gives 4525.
                    int n = UIManager.getYearsBetween(new SimpleDateFormat("dd/MM/yyyy").parse(tourist.getPassportNumber()), new Date());
                    int round;
                    if (n < 6) {
                        Visa prices = hotel.country.visa;
                        round = Math.round((float) (prices.infantPrice * prices.exchangeRate));
                    } else {
                        round = 0;
                    }
                    if (n >= 6 && n < 12) {
                        Visa prices = hotel.country.visa;
                        round = Math.round((float) (prices.childPrice * prices.exchangeRate));
                    }
                    if (n >= 12) {
                        Visa prices = hotel.country.visa;
                        round = Math.round((float) (prices.adultPrice * prices.exchangeRate));
                    }
                    TextView textView = (TextView) view.findViewById(R.id.bottom_line);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("\u041d\u0443\u0436\u043d\u0430 \u0432\u0438\u0437\u0430 - "
                            + round + " \u0440\u0443\u0431.");
                    // 13 is the length of the fixed prefix before the price, so every 13 must
                    // change if the prefix does. Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE and 33 is
                    // SPAN_EXCLUSIVE_EXCLUSIVE.
                    spannableStringBuilder.setSpan(new CustomTypefaceSpan(UIManager.regularTypeface), 0, 13, 34);
                    spannableStringBuilder.setSpan(new CustomTypefaceSpan(UIManager.boldTypeface), 13, spannableStringBuilder.length(), 34);
                    // -13421773 is ARGB 0xFF333333, an opaque dark grey.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(-13421773), 0, 13, 33);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(this.fragment.getResources().getColor(R.color.colorTranslate)), 13,
                            spannableStringBuilder.length(), 33);
                    textView.setText(spannableStringBuilder);
                } else {
                    // Visibility 8 is GONE. The divider is hidden when no visa is required or the
                    // search type is not 2.
                    view.findViewById(R.id.bottom_line_hor).setVisibility(8);
                }
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Fills forms in order up to the shorter of the two lists. Extra tourists are ignored, and
     * extra forms keep their current content.
     */
    public final void fillTourists(ArrayList arrayList) {
        new ArrayList<>();
        for (int i = 0; i < fields.size() && arrayList.size() > i; i++) {
            Tourist tourist = (Tourist) arrayList.get(i);
            fillTouristForm((View) fields.get(i), tourist, i);
        }
    }
}
