package app.booking;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import app.base.BooleanCallback;
import app.base.DateCallback;
import app.base.FilterCallback;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.EditTextWithError;

/**
 * Validates the tourist forms; the last error found is kept in {@link #errorMessage}.
 */
public final class TouristFormPresenter implements DateCallback, BooleanCallback, FilterCallback {

    public Tour tour;
    public Order order;

    public String currentInput = "";
    public String errorMessage;

    /**
     * Matches the whole input: one to four letters, each either a Latin numeral letter in either
     * case or one of the six escaped non-ASCII letters listed.
     */
    public final Pattern romanNumeralPattern = Pattern.compile("^[XxVvIiLlCcDdMm\u0425\u0445\u0421\u0441\u041c\u043c]{1,4}$");

    /**
     * Checks run in form order and stop at the first failure, so errorMessage names only that
     * field. On success errorMessage is left unchanged, so it can hold an older message.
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
            // Text in the field makes an invalid value an error every time. An empty field is an
            // error only with no order or a manual one.
            if (((EditTextWithError) currentForm.findViewById(R.id.et_document_number)).getText().length() > 0) {
                errorMessage = "Неверно заполнен номер документа ";
                return false;
            }
            else if (order == null || order.isManual) {
                errorMessage = "Неверно заполнен номер документа ";
                return false;
            }
        }

        // This check runs even when the step above let an empty number through, so a number that
        // removeZeroOneSpaces reduces to nothing is still rejected.
        if (removeZeroOneSpaces(((EditTextWithError) currentForm.findViewById(R.id.et_document_number)).getText().toString()).length() == 0) {
            errorMessage = "Неверно заполнен номер документа ";
            return false;
        }

        // The expiry follows the same rule as the document number, but it has no emptiness check
        // after it, so an empty expiry passes for a non-manual order.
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
     * Fields are judged only if something was typed, except gender, which must always be chosen.
     * The document number must also not come back empty from removeZeroOneSpaces.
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

        // Expiry is never looked at here. An invalid document number is reported only if the field
        // has text, and the emptiness check follows.
        if (!((EditTextWithError) currentForm.findViewById(R.id.et_document_number)).isValid()
                && ((EditTextWithError) currentForm.findViewById(R.id.et_document_number)).getText().length() > 0) {
            errorMessage = "Неверно заполнен номер документа ";
            return false;
        }

        if (removeZeroOneSpaces(((EditTextWithError) currentForm.findViewById(R.id.et_document_number)).getText().toString()).length() == 0) {
            errorMessage = "Неверно заполнен номер документа ";
            return false;
        }
        return true;
    }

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


        // Gender is checked last here, so a bad document number is reported before a missing
        // gender.
        if (!((RadioButton) currentForm.findViewById(R.id.rb_male)).isChecked()
                && !((RadioButton) currentForm.findViewById(R.id.rb_female)).isChecked()) {
            errorMessage = "Не заполнен пол ";
            return false;
        }

        return true;
    }

    /**
     * Child fields have their own view ids, distinct from the adult ones. The age checks at the
     * end only apply when the form_age label does not contain the child word.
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
        // The patronymic is only checked while the checkbox is unchecked. A checked box skips it
        // entirely.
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

        // An invalid but empty certificate field is tolerated only when an order exists and is not
        // manual. The check below still rejects a number that comes back empty from
        // removeZeroOneSpaces.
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
                // Errors in the series and place-of-giving fields reuse the certificate number
                // message.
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

        // The give date counts as an error only when the series field has text. It does not depend
        // on the give date field itself being empty.
        if (!((EditTextWithError) currentForm.findViewById(R.id.et_child_certificate_give_date)).isValid()
                && ((EditTextWithError) currentForm.findViewById(R.id.et_child_certificate_series)).getText().length() > 0) {
            errorMessage = "Неверно заполнена дата выдачи свидетельства о рождении";
            return false;
        }

        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // The label must lack the lowercase word spelled with е for either age check to run,
            // so text written with ё does not count as a match.
            if (!((TextView) currentForm.findViewById(R.id.form_age)).getText().toString().toLowerCase().contains("ребенок")) {
                // The two age checks use dd/MM/yyyy. If parsing fails, the stack trace is printed,
                // the check is skipped, and the form can still pass.
                Date profileBirthDate = dateFormat.parse(((EditTextWithError) currentForm.findViewById(R.id.et_child_birthday)).getText().toString());
                // Needs tour and its departure date to be non-null whenever this branch runs.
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
                // documentGivingDate is parsed from the child birthday field, not from the
                // certificate give date.
                Date documentGivingDate = dateFormat.parse(((EditTextWithError) currentForm.findViewById(R.id.et_child_birthday)).getText().toString());
                long time = tour.getDepartureDate().getTime();
                // Duration is added as days in milliseconds. For example, 7 days gives 7 *
                // 86400000 = 604800000 ms past departure. The long literal keeps the product from
                // overflowing int, which would happen from 25 days on (2160000000).
                long time1 = tour.duration * 86400000L + time;
                Date returnDate = new Date(time1);
                // Fails when UIManager.finalDateIsFinished gives a value below 12 for the birth
                // date and the tour end date.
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

}
