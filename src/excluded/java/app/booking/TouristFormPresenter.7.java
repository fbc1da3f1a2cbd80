package app.booking;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.advert.ApiUrls;
import app.base.BooleanCallback;
import app.base.DateCallback;
import app.base.FilterCallback;
import app.booking.tourist.FieldToggleListener;
import app.checkout2.CheckoutFragment;
import app.common.builders.UiHelpers;
import app.common.input.LayoutUtils;
import app.dialogs.ActionClickableSpan;
import app.dialogs.UnderlinedClickSpan;
import app.loading.LoadingHelper;
import app.mapping.CharAppender;
import app.parsing.RequestHelper;
import app.prefs.AbstractUntypedDecoder;
import app.tasks.BookingRequestTask;
import app.text.StringBuilders;
import app.ui.LoadingDialog;
import app.util.StringUtils;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.EditTextWithError;

// Traveler form logic of the checkout screen: validates the travelers' documents and the contact
// fields, builds the traveler forms and handles the coupon and contact-saving actions.
public final class TouristFormPresenter implements DateCallback, BooleanCallback, FilterCallback {
    public int selectedIndex;
    public String currentInput = "";
    /**
     * Empty means no coupon is applied. applyCoupon uses it to choose between applying, reusing or
     * cancelling a coupon.
     */
    public String appliedCoupon = "";
    /**
     * Matches 1 to 4 characters, all taken from the listed letter set.
     */
    public final Pattern romanNumeralPattern = Pattern.compile("^[XxVvIiLlCcDdMm\u0425\u0445\u0421\u0441\u041c\u043c]{1,4}$");
    /**
     * Exactly two letters from the А–Я and а–я ranges. Ё and ё lie outside these ranges and do not
     * match.
     */
    public final Pattern cyrillicCodePattern = Pattern.compile("^[А-Яа-я]{2}$");
    /**
     * Exactly 6 ASCII digits, with no separators allowed.
     */
    public final Pattern sixDigitPattern = Pattern.compile("^[0-9]{6}$");
    /**
     * Exactly 11 ASCII digits. isPhoneValid applies it after removing non-digits.
     */
    public final Pattern elevenDigitPattern = Pattern.compile("^[0-9]{11}$");
    public final FormAction actionListener = new FormAction(this, 0);
    public final CheckoutFragment fragment;
    public ArrayList pendingViews;
    public LoadingDialog progressDialog;
    public final Hotel hotel;
    public Tour tour;
    public Order order;
    public String cityName;
    public final TourCriteria criteria;
    /**
     * One inflated form per traveler, adults first. Each form's index is the fieldId used in
     * onDateSelected.
     */
    public final ArrayList touristViews;
    public final ArrayList adultViews;
    public final ArrayList documentViews;
    public final ArrayList birthCertificateViews;
    public final ArrayList documentTypes;

    public final String removeZerosOnesAndSpaces(String text) {
        int[] counts = new int[11];
        int start = 0;
        for (int index = 0; index < 11; index++) {
            counts[index] = 0;
        }
        String result = "";
        int end;
        for (; start < text.length(); start = end) {
            end = start + 1;
            // Drops every "0", "1" and space and keeps every other character in order. For
            // example, "10 2A1" becomes "2A".
            if (!text.substring(start, end).equalsIgnoreCase("0") && !text.substring(start, end).equalsIgnoreCase("1")
                    && !text.substring(start, end).equalsIgnoreCase(" ")) {
                result = StringBuilders.startWith(result).append(text.substring(start, end)).toString();
            }
        }
        return result;
    }

    public final void loadOrder() {
        CheckoutFragment fragment = this.fragment;
        // "uuid=" is appended directly, so ORDER_URL must already end with a query separator.
        RequestHelper.sendGet(fragment, fragment.getActivity(), ApiUrls.ORDER_URL + "uuid=" + tour.uuid, false);
    }

    public final String getTouristTitle(int position, int adultCount) {
        TourCriteria criteria = this.criteria;
        int criteriaAdults = criteria.adultCount;
        Tour currentTour = tour;
        int tourAdults = currentTour.adultCount;
        // Side effect: the search criteria are overwritten with the tour's traveler counts
        // whenever they differ.
        if (criteriaAdults != tourAdults || criteria.childrenCount != currentTour.childrenCount
                || criteria.infantsCount != currentTour.infantsCount) {
            criteria.adultCount = tourAdults;
            criteria.childrenCount = currentTour.childrenCount;
            criteria.infantsCount = currentTour.infantsCount;
        }
        Fragment host = this.fragment;
        String title = "";
        // Returns an empty title when the fragment is not attached. Adult positions above 9 also
        // get an empty title.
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
            if (position > adultCount) {
                // Child ages are stored from index 0 for the first child. With adultCount 2,
                // position 3 reads index 0.
                int childAge = (Integer) tour.getPassengerTypes().get(position - adultCount - 1);
                // Ages 0 and 1 share one title. Ages 2 to 4 use one word form, and 5 and over use
                // another.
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

    public final String extractDigits(String text) {
        String digits = "";
        // Character.isDigit also accepts non-ASCII digits, so those are kept as well.
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digits = CharAppender.appendCharAt(StringBuilders.startWith(digits), i, text);
            }
        }
        return digits;
    }

    /**
     * Domestic and foreign hotels use different pairs of inputs. True only when both inputs of the
     * relevant pair are non-empty.
     */
    public final boolean hasBothFieldsFilled(View view) {
        if (UIManager.isDomestic(hotel.country.id)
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
        // fieldId indexes touristViews. viewId picks the date field: 0 sets the birth date in both
        // of its inputs and checks the age, while 1 and 2 only fill their fields and clear errors.
        View view = (View) touristViews.get(fieldId);
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        if (viewId == 0) {
            ((EditTextWithError) view.findViewById(2131362208)).setText(dateFormat.format(date));
            ((EditTextWithError) view.findViewById(2131362207)).setText(dateFormat.format(date));

            // Age is measured at the end of the tour, which is departure plus duration in days.
            Calendar departureCal = Calendar.getInstance();
            departureCal.setTime(tour.getDepartureDate());
            departureCal.add(Calendar.DAY_OF_YEAR, tour.duration);

            Calendar alsoDate = Calendar.getInstance();
            alsoDate.setTime(date);

            // The year difference drops by one if the birthday has not yet been reached in the end
            // year. Example: end on day 17 and birthday on day 20 of the same month, with 6 years
            // between them, gives age 5.
            int age = departureCal.get(Calendar.YEAR) - alsoDate.get(Calendar.YEAR);
            if (alsoDate.get(Calendar.MONTH) > departureCal.get(Calendar.MONTH)
                    || (departureCal.get(Calendar.MONTH) == alsoDate.get(Calendar.MONTH) && alsoDate.get(Calendar.DATE) > departureCal.get(Calendar.DATE))) {
                age--;
            }

            // Forms at index adultCount and above are children. Their passenger type at fieldId -
            // adultCount holds the age the tour was searched for.
            if (fieldId >= tour.adultCount) { // ребёнок
                // The age matches if it equals the searched age exactly, or if both the real and
                // the searched age are under 2.
                if (age == ((Integer) tour.getPassengerTypes().get(fieldId - tour.adultCount)).intValue()
                        || (age < 2 && ((Integer) tour.getPassengerTypes().get(fieldId - tour.adultCount)).intValue() < 2)) {
                    ((EditTextWithError) view.findViewById(2131362208)).setError(null);
                    ((EditTextWithError) view.findViewById(2131362207)).setError(null);
                    ((EditTextWithError) view.findViewById(2131362208)).setNeedImage(false);
                    ((EditTextWithError) view.findViewById(2131362207)).setNeedImage(false);
                } else {
                    // Builds the age phrase with the word form for 0, 1, 2–4 or 5 and more years.
                    // It is shown as a warning on both birth-date inputs, and the date is still
                    // kept.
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
                // Adults must be at least 12 by the end of the tour. Otherwise both birth-date
                // inputs show the same error.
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

    public final boolean isEmailValid() {
        // Uses the platform email pattern on the raw input text, without trimming it.
        boolean isMatchedEmail = Patterns.EMAIL_ADDRESS.matcher(
                fragment.emailInput.getText().toString()).matches();

        return isMatchedEmail;
    }

    public final boolean isPhoneValid() {
        // Strips all non-digits first, so formatting characters are ignored. For example, "8 (900)
        // 000-00-00" leaves exactly 11 digits and passes.
        String cleanedPhone = extractDigits(fragment.phoneInput.getText().toString());
        return elevenDigitPattern.matcher(cleanedPhone).matches();
    }


    /**
     * Returns false on the first invalid form. It also returns false when there are fewer forms
     * than max(1, adultCount).
     */
    public final boolean areTravelersValid() {
        int adultCount = tour.adultCount;

        if (touristViews == null || touristViews.size() < Math.max(1, adultCount)) {
            return false;
        }

        for (int i = 0; i < adultCount; ++i) {
            View travelerView = (View) touristViews.get(i);

            // For domestic hotels the document-type label picks the validator for each form. All
            // other hotels use validateAdultForm2 for adults.
            if (UIManager.isDomestic(hotel.country.id)) {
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

            if (UIManager.isDomestic(hotel.country.id)) {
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
            } else if (!validateAdultFormWithoutExpiry(travelerView) || !validateTouristPosition(touristViews, i, adultCount)) {
                return false;
            }
        }

        return true;
    }

    // Luhn checksum over the digits of the given text.
    public final boolean isCardNumberValid(String text) {
        String digits = extractDigits(text);
        // Numbers with fewer than 16 digits are rejected before the checksum is run.
        if (digits.length() >= 16) {
            int sum = 0;
            for (int i = 0; i < digits.length(); i++) {
                int value;
                // Doubles digits at even indices counted from the left and subtracts 9 from
                // results above 9. Example: 4111 1111 1111 1111 gives 8 + 7×2 + 8×1 = 30, which is
                // divisible by 10, so it is accepted.
                if (i % 2 == 0) {
                    value = Character.getNumericValue(digits.charAt(i)) * 2;
                    if (value <= 9) {
                        sum = value + sum;
                        continue;
                    }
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
     * Codes of 4 characters or fewer only show the coupon error.
     */
    public final void applyCoupon() {
        CheckoutFragment fragment = this.fragment;
        if (LayoutUtils.getTextLength(fragment.couponInput) > 4) {
            // With no coupon applied yet, the entered code is sent for applying.
            if (appliedCoupon.length() == 0) {
                sendCoupon(fragment.couponInput.getText().toString(), true);
                return;
            }
            // Re-entering the code already applied sends no request and only shows the applied
            // state.
            if (fragment.couponInput.getText().toString().equalsIgnoreCase(appliedCoupon)) {
                fragment.couponForm.setVisibility(View.GONE);
                fragment.couponAppliedView.setVisibility(View.VISIBLE);
                return;
            }
            // A different code while one is applied sends a cancel request for this order rather
            // than an apply request.
            RequestHelper.sendPost(fragment.getActivity(), fragment, ApiUrls.COUPON_CANCEL_URL, "uuid=" + tour.uuid, true);
            return;
        }
        fragment.couponError.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the loading indicator before the booking task starts, so the user cannot act on the
     * form while the request is in flight.
     */
    public final void sendBookingRequest(String first, String second, String third, String fourth) {
        CheckoutFragment fragment = this.fragment;
        LoadingHelper.show(fragment.getActivity());
        new BookingRequestTask(fragment, fragment.getActivity(),
                UIManager.buildBookingParams(fragment.getActivity(), first, second, third, fourth, tour.requestKey))
                .execute(new Void[0]);
    }

    public final void saveContacts() {
        CheckoutFragment fragment = this.fragment;
        // Stores the raw input under the keys EMAIL and PHONE without validating it first.
        AbstractUntypedDecoder.saveString(fragment.getActivity(), "EMAIL", fragment.emailInput.getText().toString());
        AbstractUntypedDecoder.saveString(fragment.getActivity(), "PHONE", fragment.phoneInput.getText().toString());
    }

    /**
     * Rebuilds one form per traveler (adults, then children, then infants) only for form types 2
     * and 3. Any other type returns before the container is touched.
     */
    public final void buildTouristForms() {
        int formType = tour.formType;
        if (formType != 2 && formType != 3) {
            return;
        }
        CheckoutFragment fragment = this.fragment;
        fragment.rootView.findViewById(2131363430).setVisibility(View.GONE);
        View container = fragment.touristsContainer;
        int index = 0;
        container.setVisibility(View.VISIBLE);
        int currentType = tour.formType;
        ArrayList views = touristViews;
        if (currentType == 3) {
            // Clears the container and touristViews first, so calling this again replaces the
            // forms instead of appending a second set.
            fragment.touristsContainer.removeAllViews();
            views.clear();
            Tour currentTour = tour;
            int total = currentTour.adultCount + currentTour.childrenCount + currentTour.infantsCount;
            int next;
            for (int position = 0; position < total; position = next) {
                View view = fragment.inflater.inflate(2131558820, null);
                TextView titleView = (TextView) view.findViewById(2131364209);
                next = position + 1;
                // Titles use 1-based positions: the first traveler is position 1, which is what
                // getTouristTitle expects.
                titleView.setText(getTouristTitle(next, currentTour.adultCount));
                views.add(view);
                fragment.touristsContainer.addView(view);
                ((EditTextWithError) view.findViewById(2131362208)).setNeedImage(false);
                ((EditTextWithError) view.findViewById(2131362207)).setNeedImage(false);
                markRequiredFields(view);
                attachFocusListeners((ViewGroup) view);
                EditTextWithError registrationAddress = (EditTextWithError) view.findViewById(2131362211);
                EditTextWithError stayAddress = (EditTextWithError) view.findViewById(2131362212);
                EditTextWithError birthPlace = (EditTextWithError) view.findViewById(2131362210);
                registrationAddress.setNeedImage(false);
                stayAddress.setNeedImage(false);
                birthPlace.setNeedImage(false);
                registrationAddress.setErrorMessage("");
                stayAddress.setErrorMessage("");
                birthPlace.setErrorMessage("");
                // Only the first traveler gets the note with the clickable link. The other adults
                // get the fixed note text instead.
                if (position == 0) {
                    TextView noteView = (TextView) UiHelpers.showAndFind(view, 2131363281, 0, 2131363883);
                    String linkText = fragment.getString(2131951782);
                    FormClickListener linkListener = new FormClickListener(this, 1);
                    SpannableString spannable = new SpannableString(linkText);
                    ActionClickableSpan clickSpan = new ActionClickableSpan(1);
                    clickSpan.listener = linkListener;
                    // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE and 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The
                    // underline and color spans below cover characters 0 to 7, so the link string
                    // must be at least 7 characters long or setSpan throws.
                    spannable.setSpan(clickSpan, 0, linkText.length(), 17);
                    fragment.getString(2131951782);
                    spannable.setSpan(new UnderlinedClickSpan(2), 0, 7, 33);
                    int color = fragment.getResources().getColor(2131100511);
                    spannable.setSpan(new ForegroundColorSpan(color), 0, 7, 33);
                    noteView.setText("\u041d\u0430 \u044d\u0442\u0438 \u0434\u0430\u043d\u043d\u044b\u0435 \u0431\u0443\u0434\u0435\u0442 \u043e\u0444\u043e\u0440\u043c\u043b\u0435\u043d ");
                    noteView.append(spannable);
                    noteView.setOnClickListener(new FormClickListener(this, 2));
                } else if (position < currentTour.adultCount) {
                    ((TextView) UiHelpers.showAndFind(view, 2131363281, 0, 2131363883))
                            .setText("14 \u043b\u0435\u0442 \u0438 \u0441\u0442\u0430\u0440\u0448\u0435");
                }
                view.findViewById(2131362464).setOnClickListener(new FormClickListener(this, 0));
                ((CheckBox) view.findViewById(2131362008)).setOnCheckedChangeListener(new FieldToggleListener(view, 1));
            }
            // Runs only after every form has been inflated and added to touristViews.
            setupFields(currentTour.adultCount);
            int adults = currentTour.adultCount;
            if (UIManager.isDomestic(hotel.country.id)) {
                // For domestic hotels the first adultCount forms get the passport layout and all
                // remaining forms get the birth-certificate layout.
                for (; index < adults; index++) {
                    showRussianPassportForm((View) views.get(index));
                }
                // adults is reused as the loop index here, so it starts at the first child form.
                for (; adults < views.size(); adults++) {
                    showBirthCertificateForm((View) views.get(adults));
                }
            } else {
                for (int position = 0; position < adults; position++) {
                    View view = (View) views.get(position);
                    if (tour.formType == 3) {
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
            bindRowListeners(currentTour.adultCount);
            FragmentActivity activity = fragment.getActivity();
            LinearLayout touristsLayout = fragment.touristsContainer;
            UIManager.setupTouchHandling(activity, touristsLayout, touristsLayout);
            bindRemoveButtons();
            return;
        }
        fragment.touristsContainer.removeAllViews();
        views.clear();
        Tour currentTour = tour;
        int total = currentTour.adultCount + currentTour.childrenCount + currentTour.infantsCount;
        int position = 0;
        while (position < total) {
            View view = fragment.inflater.inflate(2131558820, null);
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
            if (UIManager.isDomestic(hotel.country.id)) {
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
     * The code is appended to the POST body as given, after the order uuid.
     */
    public final void sendCoupon(String couponCode, boolean fromUser) {
        CheckoutFragment fragment = this.fragment;
        // Every call sends an apply request, whatever the value of fromUser.
        RequestHelper.sendPost(fragment.getActivity(), fragment, ApiUrls.COUPON_APPLY_URL,
                StringUtils.appendAll(new StringBuilder("uuid="), tour.uuid, "&couponCode=", couponCode), true);
    }
}
