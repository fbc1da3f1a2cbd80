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
import androidx.fragment.app.Z_2;
import app.advert.ApiUrls;
import app.base.BooleanCallback;
import app.base.DateCallback;
import app.base.FilterCallback;
import app.checkout2.CheckoutFragment;
import app.common.input.LayoutUtils;
import app.delegates2.DelegatingCallback;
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

public final class TouristFormPresenter implements DateCallback, BooleanCallback, FilterCallback {
    public String errorMessage;
    public final CheckoutFragment fragment;
    public final ItemTextWatcherFactory itemTextWatcherFactory = new ItemTextWatcherFactory(this, 0);
    public final ArrayList touristViews;
    public final Hotel hotel;
    public Tour tour;
    public boolean dirty = false;
    public String currentInput = "";
    public final TourCriteria criteria;
    public int selectedIndex;
    public final ArrayList adultViews;
    public String appliedCoupon = "";
    public Order order;
    public String cityName;
    public ArrayList pendingViews;
    public final ArrayList documentViews;
    public final ArrayList documentTypes;
    public final ArrayList birthCertificateViews;
    /**
     * Accepts one to four characters, all from the set in the brackets. Anything longer or empty
     * fails.
     */
    public final Pattern romanNumeralPattern = Pattern.compile("^[XxVvIiLlCcDdMm\u0425\u0445\u0421\u0441\u041c\u043c]{1,4}$");
    public final Pattern cyrillicCodePattern = Pattern.compile("^[А-Яа-я]{2}$");
    public final Pattern sixDigitPattern = Pattern.compile("^[0-9]{6}$");
    public ActivityResultLauncher progressDialog;
    public boolean isFormValid = false;
    /**
     * Exactly eleven ASCII digits. Spaces, dashes or a leading plus fail.
     */
    public final Pattern elevenDigitPattern = Pattern.compile("^[0-9]{11}$");

    public TouristFormPresenter(CheckoutFragment checkoutFragment)
    {
        this.fragment = checkoutFragment;

        this.pendingViews = new ArrayList();

        // Registration happens here rather than on demand because AndroidX only accepts result
        // launchers registered before the fragment is created.
        if (progressDialog == null) {
            progressDialog =
                    checkoutFragment.registerForActivityResult(new Z_2(3),
                            new DelegatingCallback(9, this));
        }


        this.hotel = fragment.getActivity().getIntent().getExtras().getParcelable("HOTEL");
        this.tour = (Tour)fragment.getActivity().getIntent().getExtras().getParcelable("TOUR");
        this.order = (Order)fragment.getActivity().getIntent().getExtras().getParcelable("ORDER ");
        this.cityName = fragment.getActivity().getIntent().getExtras().getString("HSID");
		fragment.getActivity().getIntent().getExtras().getString("SID");

        if (cityName ==null)
        {
            cityName = "0";
        }


        if (this.tour != null)
        {
            this.tour.note = "";
            this.tour.remark = "";
        }

        this.criteria = (TourCriteria)fragment.getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
        // Without a tour in the extras, the tour is taken from the hotel by its position
        if (this.tour == null)
        {
            // The hotel extra must be present and POSITION must index one of its tours. A missing
            // POSITION reads as 0, the first tour.
            this.tour = (Tour)this.hotel.getTours().get(fragment.getActivity().getIntent().getExtras().getInt("POSITION"));
        }

        // When the tour has no departure date, the criteria extra must be present, since its start
        // date is read before the fallback is applied.
        if (this.tour != null && this.tour.getDepartureDate() == null && this.criteria.getDateFrom() != null)
        {
            this.tour.date = this.criteria.getDateFrom();
        }

        if (this.tour != null)
        {
            // Worked example: full price 100000, refundable, rank 2000, 2 adults and 1 child gives
            // 106000. With 30000 already paid it becomes 76000.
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

            // The guest count is only ever raised to the computed amount, never lowered. A stored
            // 80000 stays when the amount is 76000.
            if (this.tour.guestCount < price)
            {
                this.tour.setGuestCount(price);
            }

            this.tour.getCode();
        }

        this.touristViews = new ArrayList();
        if (this.order == null)
        {
            FragmentActivity activity = fragment.getActivity();
            String url = ApiUrls.OFFER_URL;
            String params = null;

            // A failure while building the query is only logged. The post below then runs with
            // params still null.
            try
            {
                DataBaseHelper dataBaseHelper = new DataBaseHelper(fragment.getActivity());
                SQLiteDatabase database = dataBaseHelper.getWritableDatabase();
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
            // The stored value already carrying a plus is shown as is. Otherwise one is prepended,
            // so "123" shows as "+123".
            if (this.order.hotelName.contains("+"))
            {
                fragment.phoneInput.setText(this.order.hotelName);
            }
            else
            {
                fragment.phoneInput.setText(new StringBuilder().append("+").append(this.order.hotelName).toString());
            }

            // Only a paid order gets its tourist forms built and filled from the order extras
            // before checkout opens. An unpaid one opens the tour page instead.
            if (this.order.isPaid)
            {
                this.buildTravelerForms();
                if (this.order != null && this.order.getExtras() != null)
                {
                    this.fillTourists(this.order.getExtras());
                }

                fragment.navigateToCheckout(this.order, this.touristViews);
                if (this.tour!=null) {
                    fragment.reportPageView();
                }
            }
            else
            {
                this.openTourUrl();
            }

            fragment.emailInput.setText(this.order.currency);
            fragment.firstNameInput.setText(this.order.orderNumber);
            fragment.lastNameInput.setText(this.order.contactPhone);
            // An existing order fixes the contact phone and email, so both fields are locked after
            // being filled.
            fragment.phoneInput.setEnabled(false);
            fragment.emailInput.setEnabled(false);
        }

        String[] values = this.fragment.getResources().getStringArray(2130903041);
        this.adultViews = new ArrayList();

        // Blank entries are skipped and the rest are upper-cased and deduplicated, then sorted.
        // For example "ru", " ", "RU", "de" becomes "DE", "RU".
        for (int i = 0; i < values.length; i++) {
            String value = values[i];
            if (value.trim().length() > 0 && !this.adultViews.contains(value.toUpperCase())) {
                this.adultViews.add(value.toUpperCase());
            }
        }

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
        // 8 is View.GONE, so both views stop taking layout space, not just drawing.
        view.findViewById(2131363933).setVisibility(8);
        view.findViewById(2131363932).setVisibility(8);
    }

    // Whether the filled form still agrees with the saved tourist's document type and data
    public static boolean matchesTourist(Tourist tourist, View view) {
        // Each listed document type must pair with its seat number: Russian passport with 2, birth
        // certificate with 3, foreign passport with 1. Any other selected type passes this test.
        if ((!LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "Российский паспорт") || tourist.seatNumber == 2) && (!LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "Свидетельство о рождении") || tourist.seatNumber == 3) && (!LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "Заграничный паспорт") || tourist.seatNumber == 1)) {
            // Types other than Russian passport and birth certificate compare one set of three
            // fields. Those two types compare a different set of four.
            if (!LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "Свидетельство о рождении") && !LayoutUtils.textEqualsIgnoreCase((TextView) view.findViewById(2131364027), "Российский паспорт")) {
                boolean mismatch = false;
                if (!TextUtils.isEmpty(tourist.lastName) && !LayoutUtils.editTextEqualsIgnoreCase((EditTextWithError) view.findViewById(2131362224), tourist.lastName)) {
                    mismatch = true;
                }

                if (!TextUtils.isEmpty(tourist.firstName) && !LayoutUtils.editTextEqualsIgnoreCase((EditTextWithError) view.findViewById(2131362221), tourist.firstName)) {
                    mismatch = true;
                }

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

        // In this mode every form is judged the same way and isFormValid is left untouched.
        if (currentTour.extraDayCount == 2) {
            for (int index = 0; index < this.touristViews.size(); ++index) {
                View touristView = (View) this.touristViews.get(index);
                touristView.findViewById(2131364317).setVisibility(View.INVISIBLE);
                // A valid form gets the first mark. A form that fails but has both fields filled
                // gets the error mark. Any other form keeps the mark hidden.
                if (UIManager.isDomesticCountry(this.hotel.country.id) ? this.validateTouristName(touristView) : this.validateNameAndSurname(touristView)) {
                    touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                    touristView.findViewById(2131364317).setBackgroundResource(2131231003);
                } else if (this.hasBothFieldsFilled(touristView)) {
                    touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                    touristView.findViewById(2131364317).setBackgroundResource(2131231070);
                }
            }
        } else {
            // The first adultCount views are adult forms and the rest are child forms. The list
            // must hold at least adultCount views.
            int adultCount = currentTour.adultCount;

            for (int index = 0; index < adultCount; ++index) {
                View touristView = (View) this.touristViews.get(index);
                boolean valid;
                if (UIManager.isDomesticCountry(this.hotel.country.id)) {
                    String documentType = "Российский паспорт";
                    if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), documentType)) {
                        // Checks stop at the first failing field, and errorMessage keeps the
                        // message of that field. Most fields that are empty but invalid are let
                        // through here.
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
                                // A checked box skips the check tied to the patronymic message.
                                // Unchecked, this field must be valid even when empty.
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
                                        // One of the two radio buttons has to be checked; either
                                        // one passes.
                                        if (!((RadioButton) touristView.findViewById(2131363174)).isChecked() && !((RadioButton) touristView.findViewById(2131363172)).isChecked()) {
                                            this.errorMessage = message;
                                            valid = false;
                                        } else {
                                            message = "Неверно заполнен номер документа ";
                                            if (!((EditTextWithError) touristView.findViewById(2131362228)).isValid() && ((EditTextWithError) touristView.findViewById(2131362228)).getText().length() > 0) {
                                                this.errorMessage = message;
                                                valid = false;
                                            } else {
                                                valid = true;
                                                // An empty document number is accepted only when
                                                // there is an order and it is not manual.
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
                                                // The issue date is checked only after every earlier
                                                // field has passed.
                                                if (valid) {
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

                        if (LayoutUtils.textEqualsIgnoreCase((TextView) touristView.findViewById(2131364027), birthCertificate)) {
                            valid = this.validateChildForm(touristView);
                        } else {
                            valid = this.validatePartialAdultForm(touristView);
                        }
                    }
                } else {
                    valid = this.validatePartialAdultForm(touristView);
                }

                if (!valid) {
                    touristView.findViewById(2131364317).setVisibility(View.VISIBLE);
                    touristView.findViewById(2131364317).setBackgroundResource(2131231070);
                    this.isFormValid = false;
                }
            }

            // Child forms start right after the adult forms, at index adultCount.
            for (int index = adultCount; index < this.touristViews.size(); ++index) {
                View childView = (View) this.touristViews.get(index);
                boolean valid;
                if (UIManager.isDomesticCountry(this.hotel.country.id)) {
                    String birthCertificate = "Свидетельство о рождении";
                    if (LayoutUtils.textEqualsIgnoreCase((TextView) childView.findViewById(2131364027), birthCertificate)) {
                        valid = this.validateChildForm2(childView);
                    } else {
                        valid = this.validatePartialAdultForm(childView);
                    }
                } else {
                    String ownPassport = "У ребенка есть свой паспорт";
                    // Outside the domestic country, a child with an own passport meets the full
                    // adult rules. Any other child is checked without the expiry field.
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

}
