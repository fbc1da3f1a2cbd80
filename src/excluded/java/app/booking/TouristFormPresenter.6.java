package app.booking;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.base.BooleanCallback;
import app.base.DateCallback;
import app.base.FilterCallback;
import app.checkout2.CheckoutFragment;
import app.common.input.LayoutUtils;
import join.Joiner;
import numbers.NumberAppender;
import prefs.AwaitDismissContinuation;
import strings.StringUtils;
import url.UrlBuilder;

import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.EditTextWithError;

/**
 * Presenter for the booking tourist forms; builds the booking request query
 * from the customer and guest data entered in the forms.
 */
public final class TouristFormPresenter implements DateCallback, BooleanCallback, FilterCallback {

    public final CheckoutFragment fragment;
    public final ArrayList touristViews;
    public final Hotel hotel;
    public Order order;
    public Tour tour;

    public String errorMessage;
    public final ArrayList documentTypes;

    /**
     * Builds the form-encoded booking request; the set of parameters depends on the tour's form type.
     */
    public final String buildRequestQuery(String uuid) {
        // The form type picks one of three query layouts: 2 is handled at the end of the method, 3
        // in the middle block, and every other value in the first block. Each layout starts with
        // the same customer, payment and consent parameters, then differs in how the document and
        // guest fields are filled.
        int formType = tour.formType;
        if (formType != 2) {
            CheckoutFragment checkoutFragment = this.fragment;
            String firstPaymentParam = "";
            // Any form type other than 2 or 3 reaches this block. Guest documents carry only the
            // customer's names on entry 0, and the document types follow the hotel's country
            // rather than anything picked in a form.
            if (formType != 3) {
                int versionCode;
                try {
                    // The installed version code is read on every call. A lookup failure is
                    // printed and turned into 0, and 0 means the version parameter is left out.
                    versionCode = checkoutFragment.getActivity().getPackageManager()
                            .getPackageInfo(checkoutFragment.getActivity().getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    versionCode = 0;
                }
                StringBuilder emailBuilder = new StringBuilder("customer[email]=");
                String customerQuery = StringUtils.concat(StringUtils.appendValue(StringUtils.appendValue(
                        CommonUtils.appendUrlEncodedText(checkoutFragment.emailInput, emailBuilder), "&customer[name]=")
                        .append(checkoutFragment.firstNameInput.getText().toString()).toString(), "&customer[phone]=")
                        .append(checkoutFragment.phoneInput.getText().toString()).toString(),
                        "&customer[customerApp][type]=android");
                // A null or empty uuid drops the whole uuid parameter rather than sending an empty
                // value.
                String tokenQuery = StringUtils.appendValue(!TextUtils.isEmpty(uuid)
                        ? Joiner.join(customerQuery, "&uuid=", uuid) : customerQuery,
                        "&customer[customerApp][token]=")
                        .append(AwaitDismissContinuation.readString(checkoutFragment.getActivity(), "REGISTRATION_ID"))
                        .toString();
                // The version parameter is present only when the version code is non-zero. For
                // example, version 412 adds "&customer[customerApp][version]=412" before the
                // payment type.
                String paymentQuery = StringUtils.appendValue(versionCode != 0
                        ? NumberAppender.appendNumber(versionCode, tokenQuery, "&customer[customerApp][version]=")
                        : tokenQuery, "&paymentType=").append(checkoutFragment.getPaymentType()).toString();
                // A first-payment definition is sent only for payment type 5. For any other type
                // the empty first-payment string adds nothing to the query.
                if (checkoutFragment.getPaymentType() == 5) {
                    for (int index = 0; index < checkoutFragment.checkBoxes.size(); index++) {
                        if (((CheckBox) checkoutFragment.checkBoxes.get(index)).isChecked()) {
                            // Every checked box overwrites the value, so the last checked box
                            // wins. With none checked, the parameter is omitted. The box at index
                            // i maps to the definition at the same index, so the definitions list
                            // must be at least as long as the box list.
                            firstPaymentParam = "&firstPaymentDefinitionId="
                                    + ((FirstPayementDefinition) checkoutFragment.prepayDefinitions.get(index)).paymentType;
                        }
                    }
                }
                // The policy flag is true when the consent box is checked or when consent is
                // marked as required. It is appended as the literal text "true" or "false".
                StringBuilder policyBuilder = StringUtils.appendValue(StringUtils.appendValue(
                        StringUtils.concat(paymentQuery, firstPaymentParam), "&agreedWithPolicy=")
                        .append(checkoutFragment.adConsentCheckBox.isChecked() || checkoutFragment.adConsentRequired)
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
                // The customer document type follows the hotel's country, not anything entered in
                // the form.
                String query = StringUtils.concat(CommonUtils.appendUrlEncodedText(checkoutFragment.lastNameInput, lastNameBuilder),
                        !UIManager.isRussia(hotel.country.id) ? "&customerDocument[type]=CustomerForeignPassport"
                        : "&customerDocument[type]=CustomerInternalRussianPassport");
                Tour currentTour = tour;
                // One guest entry is produced per traveller of every age. For example, 2 adults, 1
                // kid and 1 infant give entries 0 to 3.
                int guestCount = currentTour.adults + currentTour.kids + currentTour.infants;
                for (int index = 0; index < guestCount; index++) {
                    if (index == 0) {
                        // The first guest is the customer, so the customer's names are sent for it
                        StringBuilder guestFirstNameBuilder = UrlBuilder.indexedParam(UIManager.isRussia(hotel.country.id)
                                ? StringUtils.appendIndexed(query, index, "&guestDocuments[", "][type]=GuestInternalRussianPassport")
                                : StringUtils.appendIndexed(query, index, "&guestDocuments[", "][type]=GuestForeignPassport"), index,
                                "&guestDocuments[", "][firstName]=");
                        StringBuilder guestLastNameBuilder = UrlBuilder.indexedParam(
                                CommonUtils.appendUrlEncodedText(checkoutFragment.firstNameInput, guestFirstNameBuilder), index,
                                "&guestDocuments[", "][lastName]=");
                        query = CommonUtils.appendUrlEncodedText(checkoutFragment.lastNameInput, guestLastNameBuilder);
                    } else {
                        // Guests after the first get their type plus firstName and lastName keys
                        // with empty values. The key set is complete, but these entries carry no
                        // names.
                        query = StringUtils.appendIndexed(StringUtils.appendIndexed(UIManager.isRussia(hotel.country.id)
                                ? StringUtils.appendIndexed(query, index, "&guestDocuments[", "][type]=GuestInternalRussianPassport")
                                : StringUtils.appendIndexed(query, index, "&guestDocuments[", "][type]=GuestForeignPassport"), index,
                                "&guestDocuments[", "][firstName]="), index, "&guestDocuments[", "][lastName]=");
                    }
                }
                // The note is URL-encoded and added only when the comment field is non-empty. The
                // Android id and advertising id are always appended, and they are always the last
                // two parameters.
                return StringUtils.appendValue(StringUtils.appendValue(checkoutFragment.commentInput.getText().length() > 0
                        ? StringUtils.appendValue(query, "&customerNote=")
                        .append(URLEncoder.encode(checkoutFragment.commentInput.getText().toString())).toString()
                        : query, "&androidId=").append(UIManager.getAndroidId(checkoutFragment.getActivity())).toString(),
                        "&advertId=").append(UIManager.getAdvertisingId(checkoutFragment.getActivity())).toString();
            }
            // Form type 3 builds its query here. Unlike the first block, its document types come
            // from the label each tourist form shows, not from the hotel's country.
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
                    .append(checkoutFragment.adConsentCheckBox.isChecked() || checkoutFragment.adConsentRequired)
                    .toString(), "&customerDocument[email]=");
            String documentQuery = StringUtils.appendValue(StringUtils.concat(StringUtils.appendValue(
                    CommonUtils.appendUrlEncodedText(checkoutFragment.emailInput, policyBuilder), "&customerDocument[phone]=")
                    .append(checkoutFragment.phoneInput.getText().toString()).toString(),
                    "&customerDocument[customerApp][type]=android"), "&customerDocument[customerApp][token]=")
                    .append(AwaitDismissContinuation.readString(checkoutFragment.getActivity(), "REGISTRATION_ID"))
                    .toString();
            // The document version parameter follows the same rule as the customer one: it is left
            // out when the version code is 0.
            if (versionCode != 0) {
                documentQuery = NumberAppender.appendNumber(versionCode, documentQuery, "&customerDocument[customerApp][version]=");
            }
            String query;
            // The first tourist view doubles as the customer's document. This branch therefore
            // needs at least one view in the list, or the get(0) call throws.
            if (hasDetailedTouristForms()) {
                ArrayList views = touristViews;
                View view = (View) views.get(0);
                // Only an exact, case-insensitive match with this label selects the internal
                // passport layout. Any other text, including an empty label, falls through to the
                // foreign passport layout.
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
                    // The serial number is sent only when entered, so an empty field leaves no
                    // empty key behind.
                    if (((EditTextWithError) view.findViewById(2131362229)).getText().length() > 0) {
                        StringBuilder serialBuilder = StringUtils.appendValue(query, "&customerDocument[serialNumber]=");
                        query = CommonUtils.appendUrlEncodedText((EditTextWithError) view.findViewById(2131362229), serialBuilder);
                    }
                    // A visibility of 0 is View.VISIBLE. The expiry date is sent only when its
                    // field is shown and non-empty, so a hidden field's stale text is ignored.
                    if (view.findViewById(2131362218).getVisibility() == 0
                            && ((EditTextWithError) view.findViewById(2131362218)).getText().length() > 0) {
                        String expireText = ((EditTextWithError) view.findViewById(2131362218)).getText().toString();
                        DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                        // This starts as the current time. If parsing fails, that time is what
                        // gets sent as the expiry date.
                        Date expireDate = new Date();
                        try {
                            expireDate = inputFormat.parse(expireText);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The date is reformatted from day/month/year to ISO order, so
                        // "05/09/2031" becomes "2031-09-05". The parser is lenient, so
                        // "31/02/2031" rolls over and is sent as "2031-03-03".
                        query = Joiner.join(query, "&customerDocument[issueExpireDate]=",
                                new SimpleDateFormat("yyyy-MM-dd").format(expireDate));
                    }
                } else {
                    String typedQuery = StringUtils.concat(documentQuery, "&customerDocument[type]=CustomerInternalRussianPassport");
                    // The issue date is parsed before its field is checked for content. An empty
                    // field makes parse throw, leaves the current date in place, and is then
                    // dropped by the length check below.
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
                    // The issue date is appended only when its field holds text, even though the
                    // value was already formatted above.
                    if (((EditTextWithError) view.findViewById(2131362227)).getText().toString().length() > 0) {
                        query = Joiner.join(query, "&customerDocument[issueDate]=", issueDateValue);
                    }
                    if (((EditTextWithError) view.findViewById(2131362222)).getText().length() > 0) {
                        StringBuilder middleNameBuilder = StringUtils.appendValue(query, "&customerDocument[middleName]=");
                        query = CommonUtils.appendUrlEncodedText((EditTextWithError) view.findViewById(2131362222), middleNameBuilder);
                    }
                }
                // The loop starts at 0, so the customer's form is also sent as guest entry 0,
                // alongside the customer document built above.
                for (int index = 0; index < views.size(); index++) {
                    View guestView = (View) views.get(index);
                    // A label matching none of these three literals selects the foreign passport
                    // layout. Each of the three known labels is handled in the else branch.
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
                        // Nationality is sent only while its row is visible. When the row is
                        // hidden, the key is absent altogether rather than empty.
                        if (guestView.findViewById(2131363322).getVisibility() == 0) {
                            guestQuery = UrlBuilder.indexedParam(guestQuery, index, "&guestDocuments[", "][nationality]=")
                                    .append(URLEncoder.encode(((TextView) guestView.findViewById(2131363966)).getText()
                                    .toString())).toString();
                        }
                        // Unlike the customer document, the guest serial number key is always
                        // sent, even when its field is empty.
                        StringBuilder serialBuilder = UrlBuilder.indexedParam(guestQuery, index, "&guestDocuments[", "][serialNumber]=");
                        String serialQuery = CommonUtils.appendUrlEncodedText(
                                (EditTextWithError) guestView.findViewById(2131362229), serialBuilder);
                        String expireQuery;
                        // The expiry date requires the field to be both visible and valid.
                        // Otherwise the key is still sent, but with an empty value.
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
                        // Sex is 1 when this radio button is checked and 2 otherwise, so no
                        // selection also counts as 2. The no-passport flag is sent as 1 or 0.
                        query = UrlBuilder.indexedParam(UrlBuilder.indexedParam(expireQuery, index, "&guestDocuments[", "][sex]=")
                                .append(((RadioButton) guestView.findViewById(2131363173)).isChecked() ? 1 : 2).toString(),
                                index, "&guestDocuments[", "][childWithoutPassport]=")
                                .append(((CheckBox) guestView.findViewById(2131363572)).isChecked() ? 1 : 0).toString();
                    } else {
                        String issueText = ((EditTextWithError) guestView.findViewById(2131362227)).getText().toString();
                        EditTextWithError checkedInput = (EditTextWithError) guestView.findViewById(2131362228);
                        String typedQuery;
                        // The first label gets the internal passport type. The other two labels
                        // handled here get the birth certificate type.
                        if (LayoutUtils.textEqualsIgnoreCase((TextView) guestView.findViewById(2131364027),
                                "\u0420\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u0438\u0439 \u043f\u0430\u0441\u043f\u043e\u0440\u0442")) {
                            typedQuery = StringUtils.appendIndexed(query, index, "&guestDocuments[", "][type]=GuestInternalRussianPassport");
                            if (((EditTextWithError) guestView.findViewById(2131362228)).getText().length() > 0) {
                                StringBuilder serialBuilder = UrlBuilder.indexedParam(typedQuery, index, "&guestDocuments[", "][serialNumber]=");
                                typedQuery = CommonUtils.appendUrlEncodedText(
                                        (EditTextWithError) guestView.findViewById(2131362228), serialBuilder);
                            }
                        } else {
                            typedQuery = StringUtils.appendIndexed(query, index, "&guestDocuments[", "][type]=GuestBirthCertificate");
                            // The certificate serial is sent only when its first field is
                            // non-empty. It is then built from three fields: the series, a hyphen,
                            // the second field, a fixed sign, and the number field. The last two
                            // fields are appended as typed, without URL encoding.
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
                            // For birth certificates, the issue date is read from the
                            // certificate's own date field. That same field is the one later
                            // checked for validity.
                            issueText = ((EditTextWithError) guestView.findViewById(2131362209)).getText().toString();
                            checkedInput = (EditTextWithError) guestView.findViewById(2131362209);
                        }
                        String birthdayText = ((EditTextWithError) guestView.findViewById(2131362207)).getText().toString();
                        DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                        Date birthday = new Date();
                        Date issueDate = new Date();
                        // Both dates are parsed in one try block. If the birthday fails to parse,
                        // the issue date is never parsed and keeps the current time as well.
                        try {
                            birthday = inputFormat.parse(birthdayText);
                            issueDate = inputFormat.parse(issueText);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String birthdayValue = outputFormat.format(birthday);
                        // The issue date is sent only when the input that supplied it reports
                        // valid.
                        if (checkedInput.isValid()) {
                            typedQuery = typedQuery + "&guestDocuments[" + index + "][issueDate]=" + outputFormat.format(issueDate);
                        }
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
                        // These document types always send childWithoutPassport as 0.
                        query = StringUtils.appendIndexed(guestQuery, index, "&guestDocuments[", "][childWithoutPassport]=0");
                    }
                }
            } else {
                // Without detailed forms, only a foreign passport type is sent: no customer names
                // and no guest entries.
                query = StringUtils.concat(documentQuery, "&customerDocument[type]=CustomerForeignPassport");
            }
            return StringUtils.appendValue(StringUtils.appendValue(checkoutFragment.commentInput.getText().length() > 0
                    ? StringUtils.appendValue(query, "&customerNote=")
                    .append(URLEncoder.encode(checkoutFragment.commentInput.getText().toString())).toString()
                    : query, "&androidId=").append(UIManager.getAndroidId(checkoutFragment.getActivity())).toString(),
                    "&advertId=").append(UIManager.getAdvertisingId(checkoutFragment.getActivity())).toString();
        }
        // Form type 2 is handled here. Document types depend only on the hotel's country, and only
        // names are sent for each document.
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
                .append(checkoutFragment.adConsentCheckBox.isChecked() || checkoutFragment.adConsentRequired)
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
        // The first tourist view supplies the customer's names here too, so the view list must not
        // be empty when this branch runs.
        if (hasTouristForms()) {
            ArrayList views = touristViews;
            View view = (View) views.get(0);
            // The country decides which pair of name fields is read. The Russian and foreign
            // layouts keep names in different fields, and the guest loop below reads the same
            // fields.
            if (!UIManager.isRussia(hotel.country.id)) {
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
            // The loop starts at index 0, so the customer's view also produces guest entry 0.
            for (; guestIndex < views.size(); guestIndex++) {
                View guestView = (View) views.get(guestIndex);
                if (UIManager.isRussia(hotel.country.id)) {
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
            // Without tourist forms, only the document type is added. No names or guest entries
            // are sent.
            query = StringUtils.concat(documentQuery, "&customerDocument[type]=CustomerForeignPassport");
        }
        return StringUtils.appendValue(StringUtils.appendValue(checkoutFragment.commentInput.getText().length() > 0
                ? StringUtils.appendValue(query, "&customerNote=")
                .append(URLEncoder.encode(checkoutFragment.commentInput.getText().toString())).toString() : query,
                "&androidId=").append(UIManager.getAndroidId(checkoutFragment.getActivity())).toString(), "&advertId=")
                .append(UIManager.getAdvertisingId(checkoutFragment.getActivity())).toString();
    }
}
