package app.booking;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import app.advert.ApiUrls;
import app.base.BooleanCallback;
import app.base.DateCallback;
import app.base.FilterCallback;
import app.checkout2.CheckoutFragment;
import app.common.input.LayoutUtils;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.regex.Pattern;
import app.parsing.RequestHelper;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.HotelAttribute;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.EditTextWithError;

/**
 * Presenter for the tourist forms on the checkout screen. It receives toggle, date and filter
 * callbacks, and touristViews holds one form view per tourist, indexed by tourist position.
 */
public final class TouristFormPresenter implements DateCallback, BooleanCallback, FilterCallback {

    public final CheckoutFragment fragment;
    public final Hotel hotel;
    public final TourCriteria criteria;
    public final ArrayList touristViews;
    public final ArrayList adultViews;
    public final ArrayList documentViews;
    public String errorMessage;
    public Tour tour;
    public Order order;

    public boolean dirty = false;
    public String currentInput = "";

    public final Pattern sixDigitPattern = Pattern.compile("^[0-9]{6}$");
    public final DocumentTextWatcher eventHandler = new DocumentTextWatcher(this, 0);

    @Override
    public final void onToggled(boolean flag) {
        // Styles are re-applied only when the flag turns false. Marks are refreshed first, then
        // each tourist's document fields are styled.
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

                // Empty fields are skipped, so an untouched field is never flagged here. This loop
                // only shows the error list and never hides it.
                if (documentCodeInput.getText().length() > 0 && !documentCodeInput.isValid()) {
                    errorListView.setVisibility(View.VISIBLE);
                    documentCodeInput.showError();
                    documentCodeError.setTextColor(-44262);
                }

                if (documentNumberInput.getText().length() > 0 && !documentNumberInput.isValid()) {
                    errorListView.setVisibility(View.VISIBLE);
                    documentNumberInput.showError();
                    documentNumberError.setTextColor(-44262);
                }

                if (createDateInput.getText().length() > 0 && !createDateInput.isValid()) {
                    errorListView.setVisibility(View.VISIBLE);
                    createDateInput.showError();
                    createDateError.setTextColor(-44262);
                }
            }
        }
    }

    /**
     * Both branches set the same hint visibility. The passport hint is refreshed only when all
     * tourists are valid, a presenter exists and extraDayCount is 3.
     */
    public final void updateVisibility() {
        fragment.resetRefreshTimer();
        updateCheckmarks();

        boolean areAllValid = areAllValid();

        if (areAllValid) {
            //Если все туристы заполнены корректно
            fragment.passportHint.setVisibility(View.VISIBLE);
            fragment.foreignPassportHint.setVisibility(View.GONE);

            if (fragment.presenter != null) {
                if (fragment.presenter.tour.extraDayCount == 3) {
                    if (fragment.presenter.hotel.optionIds.contains(250)) {
                        fragment.updatePassportHint();
                    } else {
                        // updatePassportHint runs once for every attribute whose name contains the
                        // phrase, so it may run several times.
                        for (int i = 0; i < fragment.presenter.hotel.getAttributes().size(); i++) {
                            HotelAttribute attribute = (HotelAttribute) fragment.presenter.hotel.getAttributes().get(i);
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
        areAllValid();
    }


    @Override
    public final void onDestinationsFiltersApplied(int itemIndex, int touristIndex, int selectionType, ArrayList items) {
        // touristIndex must be a valid position in touristViews, and itemIndex must be a valid
        // position in items. The selected item is cast to CharSequence.
        View touristView = (View) touristViews.get(touristIndex);
        // Citizenship only changes the label and the document number format. Checkmarks are
        // refreshed through updateVisibility below.
        if (selectionType == 4) {
            //гражданство
            ((TextView) touristView.findViewById(2131363966)).setText((CharSequence) items.get(itemIndex));
            configureDocumentField(touristView);
        }
        // The same itemIndex maps to different forms per selectionType. For example, index 0 is
        // the Russian passport form for type 1 but the birth certificate form for type 2.
        if (selectionType == 1) {
            //документ
            ((TextView) touristView.findViewById(2131364027)).setText((CharSequence) items.get(itemIndex));

            if (itemIndex == 0)
                showRussianPassportForm(touristView);

            if (itemIndex == 1)
                showForeignPassportForm(touristView);

            if (itemIndex == 2)
                showBirthCertificateForm(touristView);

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

            // Any index other than 0 selects the child-in-parent form.
            if (itemIndex == 0)
                showChildPassportForm(touristView);
            else
                showChildInParentPassportForm(touristView);

            updateCheckmarks();
            updateTouristMarks();
        }
        // This runs for every selectionType, including values matched by no branch above.
        updateVisibility();
    }

    // проверка формы туриста со свидетельством о рождении
    public final boolean validateChildForm2(View view) {
        // Most checks fail only for non-empty invalid input. Emptiness of the certificate number
        // is checked separately below.
        if (!((EditTextWithError) view.findViewById(2131362223)).isValid() && ((EditTextWithError) view.findViewById(2131362223)).getText().length() > 0) {
            errorMessage = "Неверно заполнено имя ";
            return false;
        }

        if (!((EditTextWithError) view.findViewById(2131362220)).isValid() && ((EditTextWithError) view.findViewById(2131362220)).getText().length() > 0) {
            errorMessage = "Неверно заполнена фамилия ";
            return false;
        }

        // The patronymic is checked unless the checkbox is ticked, and it fails even when empty.
        if (!((CheckBox) view.findViewById(2131362008)).isChecked() && !((EditTextWithError) view.findViewById(2131362222)).isValid()) {
            errorMessage = "Неверно заполнено отчество ";
            return false;
        }

        //дата рождения
        if (!((EditTextWithError) view.findViewById(R.id.mainTouristDateOfBirth)).isValid() && ((EditTextWithError) view.findViewById(R.id.mainTouristDateOfBirth)).getText().length() > 0) {
            errorMessage = "Неверно заполнен день рождения ";
            return false;
        }

        // One of the two gender buttons must be checked.
        if (!((RadioButton) view.findViewById(R.id.mainTouristMale)).isChecked() && !(((RadioButton) view.findViewById(R.id.mainTouristFemale)).isChecked())) {
            errorMessage = "Не заполнен пол ";
            return false;
        }

        //номер свидетельства о рождении и дата выдачи
        if (!((EditTextWithError) view.findViewById(2131362210)).isValid() && ((EditTextWithError) view.findViewById(2131362210)).getText().length() > 0) {
            errorMessage = "Неверно заполнен номер свидетельства о рождении ";
            return false;
        }

        // The number must still have characters left after removeZeroOneSpaces strips it.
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

        if (!((EditTextWithError) view.findViewById(R.id.mainTouristBirthCertificateDate)).isValid() && ((EditTextWithError) view.findViewById(2131362211)).getText().length() > 0) {
            errorMessage = "Неверно заполнена дата выдачи свидетельства о рождении";
            return false;
        }


        // The birth date is parsed as dd/MM/yyyy. If parsing fails, the exception is only printed,
        // the age check is skipped and the form passes.
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

        try {
            // The age check is skipped when the lower-cased title contains "ребенок". For example,
            // "Ребенок 1" is skipped.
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
        if (order != null && !order.editable) {
            return true;
        }


        if (!isOrderBlockMailValid()) {
            errorMessage = "Неверно заполнен email";
            // Contact errors scroll to the top of the form. The agreement failure below does not
            // scroll.
            fragment.scrollTo(0);
            return false;
        }

        if (!isOrderBlockPhoneValid()) {
            errorMessage = "Неверно заполнен номер телефона";
            fragment.scrollTo(0);
            return false;
        }


        if (!fragment.isAgreementAccepted()) {
            errorMessage = "Вы не приняли условия соглашений";
            return false;
        }

        // The message is cleared so that the per-tourist texts start empty.
        errorMessage = "";
        // The price list position is read once, and every tourist failure scrolls there.
        int top = fragment.priceList.getTop();

        for (int i = 0; i < touristViews.size(); i++) {
            View touristView = (View) touristViews.get(i);

            // For a domestic country only the name and surname are checked.
            if (UIManager.isDomesticCountry(hotel.country.id)) {
                if (!validateTouristName(touristView)) {
                    // The tourist's position and the suffix "-го туриста" are added to the
                    // message.
                    errorMessage = LayoutUtils.appendSum(errorMessage, i, 1, new StringBuilder(), "-го туриста");
                    fragment.scrollTo(top);
                    return false;
                }
            } else {
                if (!validateTouristForm(touristView)) {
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
        // Nothing is sent while the fragment is detached from an activity.
        if (bookingFragment.getActivity() == null)
            return;

        String queryParams = "uuid=" + tour.uuid;

        RequestHelper.startSignedPost(bookingFragment.getActivity(), bookingFragment, ApiUrls.ORDER_INFO, queryParams, false);
    }

    public final boolean validateTouristName(View touristView) {
        // Unlike the child form, empty fields fail here too.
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
        // Matching is case-insensitive on the citizenship label.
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

}
