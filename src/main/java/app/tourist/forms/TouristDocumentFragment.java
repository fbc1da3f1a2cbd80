/*
 * Shows a form for one travel document of a tourist in one of three layouts, chosen by the text of
 * documentTypeLabel: a foreign passport with Latin fields, an internal passport, or a birth
 * certificate split into three parts. onCreateView finds the views and builds the CoreHelper kept
 * in formState. When the activity intent carries a TOURIST parcel, it fills the form and locks it
 * read-only; otherwise the form starts empty for creation. onClick validates with isFormValid,
 * encodes the form with buildRequestParams and sends it through formState's dispatcher, or opens
 * choice dialogs and date pickers owned by formState.
 */
package app.tourist.forms;

import app.advert.ApiUrls;
import app.bridge.BaseActivity;
import app.booking.CommonUtils;
import app.chat.ObjectDispatcher;
import app.common.builders.UiHelpers;
import app.common.input.LayoutUtils;
import app.dialogs.InfoFragment;
import app.dialogs.VariantsDialogFragment;
import app.mapping.CharAppender;
import app.misc.CoreHelper;
import app.parsing.CancelDialogListener;
import app.parsing.RequestHelper;
import app.ui.behavior.TaskRunnable;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.regex.Pattern;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.EditTextWithError;

public class TouristDocumentFragment extends Fragment
        implements
        View.OnClickListener,
        View.OnFocusChangeListener,
        TextWatcher {

    /**
     * Rules for the three birth certificate parts. The first allows one to four roman numeral
     * letters, Latin in either case or the Cyrillic lookalikes Х, С and М. The second allows
     * exactly two Cyrillic letters from А to Я, so Ё fails it. The third allows exactly six
     * digits. setupListeners hands them to the three fields, whose isValid results drive
     * validation and the label colours.
     */
    public final Pattern romanSeriesPattern = Pattern.compile("^[XxVvIiLlCcDdMmХхСсМм]{1,4}$");
    public final Pattern letterSeriesPattern = Pattern.compile("^[А-Яа-я]{2}$");
    public final Pattern certificateNumberPattern = Pattern.compile("^[0-9]{6}$");

    /**
     * Document being shown, read from the intent extra "TOURIST". It stays null when a new
     * document is created, and buildRequestParams adds a document id pair only when it is set.
     */
    public Tourist tourist;

    /**
     * Helper built in onCreateView that keeps the context, this fragment, the request dispatcher
     * and the nationality and document type lists. It is the listener of the choice dialogs and
     * the owner of the date pickers. It stays null if the fragment had no activity at inflation.
     */
    public CoreHelper formState;

    // UI элементы

    public TextView titleText, editHeader, saveButton;
    public TextView cancelEditButton, submitButton, deleteButton;
    public View backButton;
    public View documentTypeButton;
    public View nationalityButton;
    public View certificateFragmentButton;

    /**
     * romanSeriesField (R.id.roman_number) and romanSeries (R.id.russian_number) hold the two
     * series pieces of a birth certificate, certificateNumber holds its number and
     * birthCertIssueDate its issue date.
     */
    public EditTextWithError romanSeriesField, romanSeries, certificateNumber, birthCertIssueDate;

    public EditTextWithError lastNameLatin, firstNameLatin, birthDateLatin, passportNumber,
            passportExpiryDate;
    public EditTextWithError lastName, firstName, middleName, birthDate, documentNumber, issueDate;
    /**
     * Labels above the three certificate parts. onFocusChange recolours them on error, and
     * afterTextChanged recolours them once the text is empty or valid.
     */
    public TextView romanSeriesLabel, letterSeriesLabel, certificateNumberLabel;

    /**
     * sharedFieldsPanel holds the Cyrillic fields used by the internal passport and the birth
     * certificate, and foreignFieldsPanel holds the Latin ones. internalPassportGroup and
     * birthCertificateGroup swap inside the shared panel. errorView is the row shown while a
     * certificate part is invalid.
     */
    public View sharedFieldsPanel, foreignFieldsPanel, errorView, internalPassportGroup,
            birthCertificateGroup;

    /**
     * True while the form is editable. It is cleared when an existing tourist is loaded read-only
     * and set again by the cancel edit button.
     */
    public boolean isCreating = true;
    /**
     * Message of the first failed check in isFormValid or validateForm, shown by onClick in an
     * error dialog.
     */
    public String errorMessage;

    public TextView documentTypeLabel;
    public TextView nationalityText;

    public RadioButton maleRadio, femaleRadio, maleRadioForeign, femaleRadioForeign;

    public View rootView;
    public RelativeLayout detailsLayout;
    public LinearLayout editLayout;


    /**
     * Checks a certificate part once it loses focus, so an error appears only after the user
     * leaves the field rather than on every keystroke. An empty field is not flagged here.
     * afterTextChanged clears the marks once the field becomes empty or valid.
     */
    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        switch (v.getId()) {
            case R.id.roman_number:
                if (!hasFocus && romanSeriesField.getText().length() > 0 && !romanSeriesField
                        .isValid()) {
                    errorView.setVisibility(View.VISIBLE);
                    romanSeriesField.showErrorBackground();
                    romanSeriesLabel.setTextColor(-44262);
                }
                break;

            case R.id.russian_number:
                if (!hasFocus && romanSeries.getText().length() > 0 && !romanSeries
                        .isValid()) {
                    errorView.setVisibility(View.VISIBLE);
                    romanSeries.showErrorBackground();
                    letterSeriesLabel.setTextColor(-44262);
                }
                break;

            case R.id.certificate_number:
                if (!hasFocus && certificateNumber.getText().length() > 0
                        && !certificateNumber.isValid()) {
                    errorView.setVisibility(View.VISIBLE);
                    certificateNumber
                            .showErrorBackground();
                    certificateNumberLabel.setTextColor(-44262);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Makes a view tree read-only by walking it depth first. Each nested ViewGroup is disabled and
     * then descended. Among leaf views only EditText, RadioButton, CheckBox and ToggleButton are
     * disabled, so plain TextView buttons such as save or delete stay clickable. EditTexts also
     * get the light colour so they look inactive.
     */
    public final void disableChildren(ViewGroup layout) {
        // getResources on a detached fragment throws IllegalStateException, so the walk is skipped
        // unless the fragment is added.
        if (getActivity() == null || !isAdded()) {
            // Fragment is not attached to an Activity
            return;
        }
        for (int i = 0; i < layout.getChildCount(); i++)
        {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup)
            {
                child.setEnabled(false);
                // Recursively disable all the children
                disableChildren((ViewGroup) child);
            }
            else
            {
                if (child instanceof EditText)
                {
                    child.setEnabled(false);
                    ((EditText)child).setTextColor(getResources().getColor(R.color.colorPrimaryLight));
                }

                if (child instanceof RadioButton)
                    child.setEnabled(false);

                if (child instanceof CheckBox)
                    child.setEnabled(false);

                if (child instanceof ToggleButton)
                    child.setEnabled(false);
            }
        }
    }

    /**
     * Mirror of disableChildren. It enables the same kinds of views and restores the black text
     * colour on EditTexts, so calling it on the same tree undoes that pass.
     */
    public final void enableChildren(ViewGroup layout) {
        if (getActivity() == null || !isAdded()) {
            // Fragment is not attached to an Activity
            return;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                child.setEnabled(true);
                // Recursively enable all the children
                enableChildren((ViewGroup) child);
            } else {
                if (child instanceof EditText) {
                    child.setEnabled(true);
                    ((EditText) child).setTextColor(getResources().getColor(R.color.colorBlack));
                }

                if (child instanceof RadioButton)
                    child.setEnabled(true);

                if (child instanceof CheckBox)
                    child.setEnabled(true);

                if (child instanceof ToggleButton)
                    child.setEnabled(true);
            }
        }
    }

    /**
     * Registers this fragment as click, focus and text listener, and sets the validation pattern
     * and error message of each text field. It reads the view fields assigned in onCreateView, so
     * it must run after them, and it loads the error strings from the activity.
     */
    public final void setupListeners() {
        backButton.setOnClickListener(this);
        certificateFragmentButton.setOnClickListener(this);

        submitButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelEditButton.setOnClickListener(this);
        nationalityButton.setOnClickListener(this);
        documentTypeButton.setOnClickListener(this);

        romanSeriesField.setOnFocusChangeListener(this);
        romanSeries.setOnFocusChangeListener(this);
        certificateNumber.setOnFocusChangeListener(this);

        // One watcher instance serves all three parts, and afterTextChanged re-checks all of them
        // whichever field changed.
        romanSeriesField.addTextWatcher(this);
        romanSeries.addTextWatcher(this);
        certificateNumber.addTextWatcher(this);

        Context context = getActivity();
        if (getActivity() == null) {
            context = null;
        }

        // Latin names accept 2 to 40 letters, spaces or hyphens. For example "Anna-Maria" passes,
        // while "A" or a Cyrillic name fails.
        firstNameLatin.setPattern("^[A-Za-z\\ \\-]{2,40}$");
        firstNameLatin.setErrorMessage(context.getString(R.string.docuent_incorrect_latin_name));
        lastNameLatin.setPattern("^[A-Za-z\\ \\-]{2,40}$");
        lastNameLatin.setErrorMessage(context.getString(R.string.docuent_incorrect_latin_name));

        // Foreign passport number: 8 to 20 Latin letters, digits, spaces or hyphens.
        passportNumber.setPattern("^[0-9A-Za-z\\ \\-]{8,20}$");
        passportNumber.setErrorMessage(context.getString(R.string.document_incorrect_number));

        birthDateLatin.setOnClickListener(this);
        birthDate.setOnClickListener(this);

        passportExpiryDate.setOnClickListener(this);

        // Паттерны для серии и номера свидетельства
        romanSeriesField.setPattern(this.romanSeriesPattern);
        romanSeries.setPattern(this.letterSeriesPattern);
        certificateNumber.setPattern(this.certificateNumberPattern);

        // The first name range stops at А-Я and а-я, so ё and Ё fail it, while the last and middle
        // name patterns list them explicitly.
        firstName.setPattern("^[А-Яа-я\\ \\-]{2,40}$");
        firstName.setErrorMessage(context.getString(R.string.document_incorrect_name));
        lastName.setPattern("^[А-Яа-яёЁ\\ \\-]{2,40}$");
        lastName.setErrorMessage(context.getString(R.string.docuent_incorrect_surname));
        middleName.setPattern("^[А-Яа-яёЁ\\ \\-]{2,40}$");
        middleName.setErrorMessage(context.getString(R.string.docuent_incorrect_middle_name));

        documentNumber.setPattern("^[А-Яа-яёЁA-Za-z0-9\\\\ \\\\,\\\\.\\\\-\\\\№]{8,20}$");
        documentNumber.setErrorMessage(context.getString(R.string.document_incorrect_number));

        issueDate.setOnClickListener(this);
        birthCertIssueDate.setOnClickListener(this);

        // Any document label other than the birth certificate one switches documentNumber to a
        // numeric keyboard. For a loaded tourist, onCreateView has already set the label before
        // this call.
        if (!LayoutUtils.textEqualsIgnoreCase(documentTypeLabel, "Свидетельство о рождении")) {
            documentNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        romanSeriesField.setNeedImage(false);
        romanSeries.setNeedImage(false);
        certificateNumber.setNeedImage(false);
    }

    /**
     * Switches to the internal passport layout: the shared Cyrillic panel with its passport group
     * is shown and the Latin panel is hidden. isFormValid, buildRequestParams and the type dialog
     * later compare against the label text set here.
     */
    public final void showInternalPassportFields() {
        sharedFieldsPanel.setVisibility(View.VISIBLE);
        foreignFieldsPanel.setVisibility(View.GONE);

        documentTypeButton.setVisibility(View.VISIBLE);

        documentTypeLabel.setText("Российский паспорт");

        birthCertificateGroup.setVisibility(View.GONE);
        internalPassportGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Same as showInternalPassportFields, but it shows the certificate group and sets the birth
     * certificate label, which routes isFormValid to validateForm(false).
     */
    public final void showBirthCertificateFields() {
        sharedFieldsPanel.setVisibility(View.VISIBLE);
        foreignFieldsPanel.setVisibility(View.GONE);

        documentTypeButton.setVisibility(View.VISIBLE);

        documentTypeLabel.setText("Свидетельство о рождении");

        birthCertificateGroup.setVisibility(View.VISIBLE);
        internalPassportGroup.setVisibility(View.GONE);
    }

    /**
     * Builds the form in a fixed order. It inflates and looks up views, creates formState and
     * reads the intent's tourist. When a tourist exists, it fills and locks the form. Then it
     * attaches listeners, applies fonts, starts the form data request and sets up keyboard hiding.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        rootView = inflater.inflate(R.layout.fragment_tourist_form, container, false);

        documentTypeButton = rootView.findViewById(R.id.document_type_set_view);
        documentTypeLabel = (TextView) rootView.findViewById(R.id.document_type_label);

        firstNameLatin = (EditTextWithError) rootView.findViewById(R.id.latin_first_name);
        lastNameLatin = (EditTextWithError) rootView.findViewById(R.id.latin_last_name);
        birthDateLatin = (EditTextWithError) rootView.findViewById(R.id.birth_date_trirous_input);

        maleRadioForeign = (RadioButton) rootView.findViewById(R.id.male_select_foreign);
        femaleRadioForeign = (RadioButton) rootView.findViewById(R.id.female_select_foreign);
        maleRadio = (RadioButton) rootView.findViewById(R.id.male_select);
        femaleRadio = (RadioButton) rootView.findViewById(R.id.female_select);

        nationalityButton = rootView.findViewById(R.id.nationality_set_view);
        nationalityText = (TextView) rootView.findViewById(R.id.nationality_name_input);

        passportNumber = (EditTextWithError) rootView.findViewById(R.id.passport_number_input);
        passportExpiryDate = (EditTextWithError) rootView.findViewById(R.id.passport_expire_input);

        firstName = (EditTextWithError) rootView.findViewById(R.id.first_name);
        lastName = (EditTextWithError) rootView.findViewById(R.id.last_name);
        middleName = (EditTextWithError) rootView.findViewById(R.id.middle_name);
        birthDate = (EditTextWithError) rootView.findViewById(R.id.birth_date_input);

        documentNumber = (EditTextWithError) rootView.findViewById(R.id.document_number);
        issueDate = (EditTextWithError) rootView.findViewById(R.id.document_issue_input);

        editHeader = (TextView) rootView.findViewById(R.id.edit_header);

        backButton = rootView.findViewById(R.id.back_button);
        titleText = (TextView) rootView.findViewById(R.id.title);

        saveButton = (TextView) rootView.findViewById(R.id.save_btn);
        foreignFieldsPanel = rootView.findViewById(R.id.passport_abroad_fields);
        sharedFieldsPanel = rootView.findViewById(R.id.shared_passport_fields);

        submitButton = (TextView) rootView.findViewById(R.id.submit_btn);
        deleteButton = (TextView) rootView.findViewById(R.id.delete_btn);
        cancelEditButton = (TextView) rootView.findViewById(R.id.cancel_edit_btn);
        detailsLayout = (RelativeLayout) rootView.findViewById(R.id.details_info_layout);
        editLayout = (LinearLayout) rootView.findViewById(R.id.shared_fields);

        // Свидетельство о рождении
        romanSeriesField = (EditTextWithError) rootView.findViewById(R.id.roman_number);
        romanSeries = (EditTextWithError) rootView.findViewById(R.id.russian_number);
        certificateNumber = (EditTextWithError) rootView.findViewById(R.id.certificate_number);

        romanSeriesLabel = (TextView) rootView.findViewById(R.id.roman_label);
        letterSeriesLabel = (TextView) rootView.findViewById(R.id.russian_letters_label);
        certificateNumberLabel = (TextView) rootView.findViewById(R.id.certificate_number_label);

        internalPassportGroup = rootView.findViewById(R.id.passport_fields);
        birthCertificateGroup = rootView.findViewById(R.id.certificate_fields);

        errorView = rootView.findViewById(R.id.error_row);

        certificateFragmentButton = rootView.findViewById(R.id.back_footer_certificate);
        birthCertIssueDate = (EditTextWithError) rootView.findViewById(R.id.birth_cert_date);


        // formState is assembled only when an activity is present, since the helper needs its
        // context and resources. Later steps in this method and in onClick read it.
        if (getActivity() != null) {
            Context activity = getActivity();
            CoreHelper helper = new CoreHelper();
            helper.context = activity;
            helper.fragment = this;
            ObjectDispatcher dispatcher = new ObjectDispatcher(21, false);
            dispatcher.owner = helper;
            helper.dispatcher = dispatcher;

            // Список национальностей без пустых строк и повторов, в верхнем регистре
            String[] nationalityNames = activity.getResources().getStringArray(2130903041);
            // Cleans the nationality names. Blank entries are dropped, each name is stored
            // upper-case, repeats are skipped by comparing the upper-case form, and the list is
            // sorted. For example "Russian", "russian" and " " yield the single entry "RUSSIAN".
            // The loaded tourist's nationality is upper-cased too, so onClick can find it with
            // indexOf.
            helper.nationalities = new ArrayList<>();
            for (String name : nationalityNames) {
                if (name.trim().length() > 0
                        && !((ArrayList) helper.nationalities).contains(name.toUpperCase())) {
                    ((ArrayList) helper.nationalities).add(name.toUpperCase());
                }
            }
            Collections.sort((ArrayList) helper.nationalities);

            // This order fixes the indexes 0, 1 and 2 that onClick passes to the type dialog as
            // the current choice.
            ArrayList documentTypes = new ArrayList<>();
            helper.documentTypes = documentTypes;
            documentTypes.add("Российский паспорт");
            ((ArrayList) helper.documentTypes).add("Заграничный паспорт");
            ((ArrayList) helper.documentTypes).add("Свидетельство о рождении");

            this.formState = helper;
        }

        // Each link of the chain is checked, so a missing activity, intent or extras bundle leaves
        // tourist null and the form in creation mode.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity()
                .getIntent().getExtras() != null) {
            tourist = getActivity().getIntent().getExtras().getParcelable("TOURIST");
        }


        // No tourist means a blank form for a new document. Otherwise the document is shown
        // read-only with edit and delete controls.
        if (this.tourist == null) {
            titleText.setText("Новый документ");
        } else {
            // middleNameLatin carries the document type string here and picks the title. The same
            // three values pick the layout further down.
            if (this.tourist.middleNameLatin.equalsIgnoreCase("TouristForeignPassport")) {
                titleText.setText("Заграничный паспорт");
            }

            if (this.tourist.middleNameLatin.equalsIgnoreCase("TouristInternalRussianPassport")) {
                titleText.setText("Гражданский паспорт");
            }

            if (this.tourist.middleNameLatin.equalsIgnoreCase("BirthCertificate")) {
                titleText.setText("Свидетельство о рождении");
            }

            // Read-only view mode. Submit is hidden, the details block and footer are shown, and
            // every input inside R.id.fragment_form is disabled until cancel edit re-enables it.
            isCreating = false;

            submitButton.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.footer).setVisibility(View.VISIBLE);
            disableChildren((ViewGroup) rootView.findViewById(R.id.fragment_form));
            editHeader.setVisibility(View.VISIBLE);

            // Each non-null tourist field is copied into its form field, and a null value leaves
            // the field as inflated. Where a value has both a foreign and a shared field, both
            // receive it.
            if (tourist.lastName != null) {
                firstNameLatin.setText(tourist.lastName);
            }

            if (tourist.firstName != null) {
                lastNameLatin.setText(tourist.firstName);
            }

            if (tourist.patronymic != null) {
                nationalityText.setText(tourist.patronymic.toUpperCase());
            }

            if (tourist.getPassportNumber() != null) {
                birthDateLatin.setText(tourist.getPassportNumber());
                birthDate.setText(tourist.getPassportNumber());
            }

            if (tourist.birthDate != null) {
                passportNumber.setText(tourist.birthDate);
            }

            if (tourist.citizenship != null) {
                passportExpiryDate.setText(tourist.citizenship);
            }

            // Gender 2 checks the female buttons and 1 the male ones on both panels, matching the
            // sex codes buildRequestParams sends. Any other value leaves both unchecked, which
            // validation then reports.
            if (tourist.gender == 2) {
                femaleRadioForeign.setChecked(true);
                femaleRadio.setChecked(true);
            }

            if (tourist.gender == 1) {
                maleRadioForeign.setChecked(true);
                maleRadio.setChecked(true);
            }

            if (tourist.passportExpiry != null) {
                firstName.setText(tourist.passportExpiry);
            }

            if (tourist.passportIssuer != null) {
                lastName.setText(tourist.passportIssuer);
            }

            if (tourist.nationality != null) {
                middleName.setText(tourist.nationality);
            }

            if (tourist.phone != null) {
                documentNumber.setText(tourist.phone);
            }

            if (tourist.email != null) {
                issueDate.setText(tourist.email);
                birthCertIssueDate.setText(tourist.email);
            }

            // Picks the layout for the stored type, with the foreign passport set inline and the
            // others through the show methods. This keeps the label text in line with what
            // isFormValid compares against.
            if (tourist.middleNameLatin != null) {

                if (tourist.middleNameLatin.equalsIgnoreCase("TouristForeignPassport")) {
                    sharedFieldsPanel.setVisibility(View.GONE);
                    foreignFieldsPanel.setVisibility(View.VISIBLE);

                    documentTypeButton.setVisibility(View.VISIBLE);

                    documentTypeLabel.setText("Заграничный паспорт");
                }

                if (tourist.middleNameLatin.equalsIgnoreCase("TouristInternalRussianPassport")) {
                    showInternalPassportFields();
                }

                // A birth certificate is stored as one serial string in phone, so documentNumber
                // is cleared and the string is split back into the three certificate parts.
                if (tourist.middleNameLatin.equalsIgnoreCase("BirthCertificate")) {
                    documentNumber.setText("");
                    if (tourist.phone != null) {

                        String s = tourist.phone;

                        // The split walks one index through three loops. For "XII-АБ№123456", the
                        // first loop collects Latin roman letters until the first Cyrillic
                        // capital, giving "XII". The second collects Cyrillic letters until the
                        // first digit, giving "АБ" and skipping "-" and "№". The third keeps only
                        // digits, giving "123456".
                        int i = 0;

                        String roman = "";
                        String russian = "";
                        String arab = "";

                        // Upper-casing lets the loops test only capital letters, so "xii" is still
                        // read as "XII".
                        s = s.toUpperCase();

                        // Поиск римского номера в серии свидетельства
                        while (i < s.length() && (s.charAt(i) < 'А' || s.charAt(i) > 'Я')) {
                            // Characters outside the roman set, like the hyphen, are skipped but
                            // still advance i. A Cyrillic lookalike such as Х ends this loop, so
                            // it goes into the letter series instead.
                            if (s.charAt(i) == 'X' || s.charAt(i) == 'V' || s.charAt(i) == 'I'
                                    || s.charAt(i) == 'L' || s.charAt(i) == 'C' || s.charAt(i)
                                    == 'D'
                                    || s.charAt(i) == 'M') {

                                roman = CharAppender.appendCharAt(UiHelpers.newBuilder(roman), i, s);

                            }
                            i++;
                        }

                        // Поиск русских букв в серии свидетельства
                        while (i < s.length() && (s.charAt(i) < '0' || s.charAt(i) > '9')) {
                            if (s.charAt(i) >= 'А' && s.charAt(i) <= 'Я') {
                                russian = CharAppender.appendCharAt(UiHelpers.newBuilder(russian), i, s);
                            }
                            i++;
                        }

                        // The remaining digits are kept, and anything else after the first digit
                        // is skipped.
                        while (i < s.length()) {
                            if (s.charAt(i) >= '0' && s.charAt(i) <= '9') {
                                arab = CharAppender.appendCharAt(UiHelpers.newBuilder(arab), i, s);
                            }
                            i++;
                        }

                        romanSeriesField.setText(roman);
                        romanSeries.setText(russian);
                        certificateNumber.setText(arab);
                    }

                    // Called after the parts are filled, so the certificate group becomes visible
                    // with its label set.
                    showBirthCertificateFields();
                }
            }

            // Posts a TaskRunnable built with this fragment to run 4000 ms later on the current
            // thread's looper. onCreateView runs on the main thread, so the task runs there too.
            new Handler().postDelayed(new TaskRunnable(12, this), 4000L);
        }

        // Runs after the tourist values are written, once every view field used inside it has been
        // assigned.
        setupListeners();
        UIManager.applyFonts((ViewGroup) rootView);

        // Requests form data through the dispatcher built above, so it relies on formState from
        // the activity check earlier.
        RequestHelper.loadData((ObjectDispatcher) this.formState.dispatcher,
                (FragmentActivity) this.formState.context, ApiUrls.DOCUMENT_FORM_DATA, false);

        UIManager.setupHideKeyboard(getActivity(), rootView);

        return rootView;
    }

    /**
     * Validates the Cyrillic panel in a fixed order. The first failure stores its message and
     * returns false, so only one problem is reported at a time. With isForeign true, which
     * isFormValid passes for the internal passport, documentNumber is checked. With false, the
     * three certificate parts and the certificate issue date are checked.
     */
    public final boolean validateForm(boolean isForeign) {
        if (!firstName.isValid()) {
            errorMessage = "Неверно заполнено имя ";
            return false;
        }
        if (!lastName.isValid()) {
            errorMessage = "Неверно заполнена фамилия ";
            return false;
        }
        // The middle name is optional: empty text passes even though it would fail the 2 to 40
        // character pattern.
        if (!middleName.isValid() && middleName.getText().length() > 0) {
            errorMessage = "Неверно заполнено отчество ";
            return false;
        }

        // Dates only need to be non-empty here; buildRequestParams later parses them as
        // dd/MM/yyyy.
        if (birthDate.getText().length() == 0) {
            errorMessage = "Неверно заполнен день рождения ";
            return false;
        }
        if (!femaleRadio.isChecked() && !maleRadio.isChecked()) {
            errorMessage = "Не заполнен пол ";
            return false;
        }

        if (isForeign) {
            if (!documentNumber.isValid()) {
                errorMessage = "Неверно заполнен номер документа ";
                return false;
            }
        } else {
            if (!romanSeriesField.isValid() || !romanSeries.isValid() || !certificateNumber
                    .isValid()) {
                errorMessage = "Неверно заполнен номер свидетельства о рождении";
                return false;
            }

            if (birthCertIssueDate.getText().length() == 0) {
                errorMessage = "Неверно заполнена дата выдачи свидетельства о рождении ";
                return false;
            }
        }

        return true;
    }

    /**
     * Chooses the checks by the document type label. The foreign passport gets the Latin fields,
     * the internal passport gets validateForm(true), and any other label, including the birth
     * certificate one, gets validateForm(false).
     */
    public final boolean isFormValid() {

        if (LayoutUtils.textEqualsIgnoreCase(documentTypeLabel, "Заграничный паспорт")) {
            if (!firstNameLatin.isValid()) {
                errorMessage = "Неверно заполнено имя ";
                return false;
            }
            if (!lastNameLatin.isValid()) {
                errorMessage = "Неверно заполнена фамилия ";
                return false;
            }
            // Foreign dates are only required to be non-empty; their format is checked when
            // buildRequestParams parses them.
            if (birthDateLatin.getText().length() == 0) {
                errorMessage = "Неверно заполнен день рождения ";
                return false;
            }
            if (!passportNumber.isValid()) {
                errorMessage = "Неверно заполнен номер паспорта ";
                return false;
            }
            if (passportExpiryDate.getText().length() == 0) {
                errorMessage = "Неверно заполнено окончание срока действия паспорта ";
                return false;
            }
            if (!femaleRadioForeign.isChecked() && !maleRadioForeign.isChecked()) {
                errorMessage = "Не заполнен пол ";
                return false;
            }
        } else if (LayoutUtils.textEqualsIgnoreCase(documentTypeLabel, "Российский паспорт")) {
            return validateForm(true);
        } else {
            return validateForm(false);
        }

        return true;
    }

    /*
    * Следим за корректностью ввода в поле
    * */
    @Override
    public final void afterTextChanged(Editable s) {

        // The error row is hidden only when all three parts are empty or valid, so one bad part
        // keeps it visible while another is fixed.
        if ((romanSeriesField.getText().length() == 0 || romanSeriesField.isValid()) && (
                romanSeries.getText().length() == 0 || romanSeries.isValid()) &&
                (certificateNumber
                        .getText().length() == 0 || certificateNumber.isValid())) {
            errorView.setVisibility(View.GONE);
        }

        // Управление View римского номера
        if (romanSeriesField.getText().length() == 0 || romanSeriesField.isValid()) {
            // An empty or valid part loses its error background. Its label gets one colour when
            // valid and another when empty. An invalid non-empty part is left as onFocusChange
            // marked it.
            romanSeriesField.clearError();

            /* Меняем цвет надписи */
            if (romanSeriesField.isValid()) {
                romanSeriesLabel.setTextColor(-16409650);
            } else {
                romanSeriesLabel.setTextColor(-6579301);
            }
        }

        // Управление View русского номера
        if (romanSeries.getText().length() == 0 || romanSeries.isValid()) {
            romanSeries.clearError();

            /* Меняем цвет надписи */
            if (romanSeries.isValid()) {
                letterSeriesLabel.setTextColor(-16409650);
            } else {
                letterSeriesLabel.setTextColor(-6579301);
            }
        }

        // Управление View арабского номера
        if (certificateNumber.getText().length() == 0 || certificateNumber.isValid()) {
            certificateNumber.clearError();

            /* Меняем цвет надписи */
            if (certificateNumber.isValid()) {
                certificateNumberLabel.setTextColor(-16409650);
            } else {
                certificateNumberLabel.setTextColor(-6579301);
            }
        }

    }

    /**
     * Only afterTextChanged does work; these two callbacks are required by TextWatcher.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Encodes the form as document[...]=value pairs joined with "&". With isUpdate true, only the
     * id pair is returned, or an empty string for a new document. Otherwise the type pair and the
     * fields of the selected layout follow, with dates turned from dd/MM/yyyy into yyyy-MM-dd.
     */
    public final String buildRequestParams(boolean isUpdate) {
        String str = "";

        // Without an Editable in firstNameLatin, an empty string is returned.
        if (firstNameLatin.getText() == null) {
            return str;
        }

        try {
            // The loaded tourist's order value is sent as the document id. The "&" below is added
            // only when that pair exists, so no leading separator appears.
            if (tourist != null) {
                str = "document[id]=" + tourist.order;
            }

            if (isUpdate) {
                return str;
            }

            if (str.length() > 0) {
                str += "&";
            }


            // Worked example: "05/03/1990" parsed with eur and formatted with iso becomes
            // "1990-03-05".
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat eur = new SimpleDateFormat("dd/MM/yyyy");


            if (documentTypeLabel.getText().toString().equalsIgnoreCase("Заграничный паспорт")) {
                str += "document[type]=TouristForeignPassport";
                str += "&document[firstName]=" + firstNameLatin.getText().toString();
                str += "&document[lastName]=" + lastNameLatin.getText().toString();
                str += "&document[nationality]=" + nationalityText.getText().toString();
                // sex is 2 when the female button is checked and 1 otherwise. isFormValid has
                // already required one of the pair to be checked.
                str += "&document[sex]=" + (femaleRadioForeign.isChecked() ? 2 : 1);
                str += "&document[birthday]=" + iso.format(eur.parse(birthDateLatin.getText().toString()));
                str += "&document[serialNumber]=" + passportNumber.getText().toString();
                str += "&document[issueExpireDate]=" + iso
                        .format(eur.parse(passportExpiryDate.getText().toString()));
            } else {
                if (documentTypeLabel.getText().toString().equalsIgnoreCase("Российский паспорт")) {
                    str += "document[type]=TouristInternalRussianPassport";
                    str += "&document[issueDate]=" + iso.format(eur.parse(issueDate.getText().toString()));
                    str += "&document[serialNumber]=" + documentNumber.getText().toString();
                } else {
                    str += "document[type]=BirthCertificate";
                    // Rebuilds the serial in the shape the loader splits. The roman part is
                    // upper-cased with Cyrillic Х, М and С replaced by Latin X, M and C, then come
                    // "-", the letter series, "№" and the number. For example "Хii", "аб" and
                    // "123456" give "XII-аб№123456".
                    str += "&document[serialNumber]=" + romanSeriesField.getText()
                            .toString().toUpperCase()
                            .replaceAll("Х", "X")
                            .replaceAll("М", "M")
                            .replaceAll("С", "C")
                            + "-" + romanSeries.getText().toString()
                            + "№" + certificateNumber.getText().toString();
                    str += "&document[issueDate]=" + iso.format(eur.parse(birthCertIssueDate.getText().toString()));
                }

                // The shared Cyrillic fields are sent for both the internal passport and the birth
                // certificate.
                str += "&document[firstName]=" + firstName.getText().toString();
                str += "&document[lastName]=" + lastName.getText().toString();
                str += "&document[middleName]=" + middleName.getText().toString();
                str += "&document[birthday]=" + iso.format(eur.parse(birthDate.getText().toString()));
                str += "&document[sex]=" + (femaleRadio.isChecked() ? 2 : 1);
            }
        } catch (ParseException e) {
            // Only date parse errors are caught. The pairs appended so far are returned, without
            // the failing date and any keys after it.
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Routes the clicks registered in setupListeners by view id.
     */
    @Override
    public final void onClick(View view) {

        String requestParams;

        switch (view.getId()) {


            case R.id.back_button:

                getActivity().onBackPressed();

                break;

            // Opens the document type choice dialog with the current label preselected. formState
            // becomes its listener and receives the choice.
            case R.id.document_type_set_view: {
                CoreHelper helper = formState;
                String selected = ((TextView) view.findViewById(R.id.document_type_label)).getText()
                        .toString();
                // Maps the current label to its index in formState.documentTypes: foreign passport
                // 1, birth certificate 2, anything else 0.
                int selectedIndex = selected.equalsIgnoreCase("Заграничный паспорт") ? 1 : 0;
                if (selected.equalsIgnoreCase("Свидетельство о рождении")) {
                    selectedIndex = 2;
                }
                VariantsDialogFragment dialog = VariantsDialogFragment.newInstance(
                        (ArrayList) helper.documentTypes, 0, 1, selectedIndex, "Тип паспорта");
                FragmentActivity activity = (BaseActivity) helper.context;
                if (activity.getSupportFragmentManager() != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction dialogTransaction = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
                    dialogTransaction.add(0, dialog, "ChoiseVariant");
                    dialogTransaction.commitAllowingStateLoss();
                    // commitAllowingStateLoss schedules the transaction rather than running it at
                    // once, so the listener is assigned before the dialog is attached. State loss
                    // is tolerated if the activity has already saved its state.
                    dialog.listener = helper;
                }

                break;
            }


            // Same dialog for the nationality list. indexOf yields -1 when the shown text is not
            // in the list, for example before any choice.
            case R.id.nationality_set_view: {
                CoreHelper helper = formState;
                String selected = ((TextView) view.findViewById(R.id.nationality_name_input)).getText()
                        .toString();
                ArrayList nationalities = (ArrayList) helper.nationalities;
                VariantsDialogFragment dialog = VariantsDialogFragment.newInstance(
                        nationalities, 0, 4, nationalities.indexOf(selected), "Национальность");
                FragmentActivity activity = (BaseActivity) helper.context;
                if (activity.getSupportFragmentManager() != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction dialogTransaction = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
                    dialogTransaction.add(0, dialog, "ChoiseVariant");
                    dialogTransaction.commitAllowingStateLoss();
                    dialog.listener = helper;
                }

                break;
            }


            case R.id.submit_btn:

                // Submit sends to ADD_DOCUMENT, and save sends the same full parameter string to
                // EDIT_DOCUMENT. buildRequestParams(false) includes the id pair when a tourist was
                // loaded. A failed check shows errorMessage instead.
                if (isFormValid()) {
                    requestParams = buildRequestParams(false);

                    RequestHelper.sendRequest((FragmentActivity) this.formState.context,
                            (ObjectDispatcher) this.formState.dispatcher, ApiUrls.ADD_DOCUMENT,
                            requestParams, true);

                } else {
                    UIManager.showErrorDialog(this.getActivity(), errorMessage);
                }

                break;

            case R.id.save_btn:

                if (isFormValid()) {
                    requestParams = buildRequestParams(false);

                    RequestHelper.sendRequest((FragmentActivity) this.formState.context,
                            (ObjectDispatcher) this.formState.dispatcher, ApiUrls.EDIT_DOCUMENT,
                            requestParams, true);

                } else {
                    UIManager.showErrorDialog(this.getActivity(), errorMessage);
                }

                break;


            case R.id.cancel_edit_btn:

                // Leaves read-only view for editing. Details and footer are hidden, and the whole
                // root tree is enabled again.
                isCreating = true;

                editHeader.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.GONE);
                rootView.findViewById(R.id.footer).setVisibility(View.GONE);

                enableChildren((ViewGroup) rootView);
                break;

            case R.id.delete_btn:
                // Confirmation before deleting. The delete action sits on the negative button with
                // a SearchState bound to this fragment, and the positive button is wired to
                // CancelDialogListener. The dialog is shown only while the fragment is added.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                if (isAdded()) {
                    builder
                            .setTitle("Удаление документа")
                            .setMessage("Вы действительно хотите удалить документ?")
                            .setCancelable(false)
                            .setNegativeButton("Удалить",
                                    new SearchState(1, this))
                            .setPositiveButton("Отменить", new CancelDialogListener(6));

                    AlertDialog alert = builder.create();
                    alert.show();
                }

                break;

            // A date picker opens at the field's current date when the field holds 10 or more
            // characters that parse as dd/MM/yyyy, and otherwise at a default, here 01.01.1995. A
            // failed parse keeps the default. showDatePicker gets 0 for birth dates, 1 for
            // passport expiry and 2 for issue dates.
            case R.id.birth_date_trirous_input:
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
                SimpleDateFormat correctFormat = new SimpleDateFormat("dd/MM/yyyy");

                Date date = null;
                try {
                    date = dateFormat.parse("01.01.1995");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (birthDateLatin.getText().length() >= 10) {
                    try {
                        date = correctFormat.parse(birthDateLatin.getText().toString());
                    } catch (ParseException e) {
                        ;
                    }
                }
                formState.showDatePicker(0, date);
                break;

            // The expiry picker defaults to 01.01.2028 and uses the same length and parse rule.
            case R.id.passport_expire_input:
                dateFormat = new SimpleDateFormat("dd.MM.yyyy");
                correctFormat = new SimpleDateFormat("dd/MM/yyyy");

                date = null;
                try {
                    date = dateFormat.parse("01.01.2028");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (passportExpiryDate.getText().length() >= 10) {
                    try {
                        date = correctFormat.parse(passportExpiryDate.getText().toString());
                    } catch (ParseException e) {
                        ;
                    }
                }
                formState.showDatePicker(1, date);
                break;

            case R.id.birth_date_input:
                dateFormat = new SimpleDateFormat("dd.MM.yyyy");
                correctFormat = new SimpleDateFormat("dd/MM/yyyy");

                date = null;
                try {
                    date = dateFormat.parse("01.01.1995");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (birthDate.getText().length() >= 10) {
                    try {
                        date = correctFormat.parse(birthDate.getText().toString());
                    } catch (ParseException e) {
                        ;
                    }
                }
                formState.showDatePicker(0, date);
                break;

            case R.id.document_issue_input:
                correctFormat = new SimpleDateFormat("dd/MM/yyyy");

                // Defaults to one year before now: 24 * 60 * 60 * 1000 * 365 = 31,536,000,000 ms.
                // The L keeps the product long, since in int arithmetic it would pass
                // 2,147,483,647 and wrap.
                date = new Date(System.currentTimeMillis() - (24L * 60 * 60 * 1000 * 365));

                if (issueDate.getText().length() >= 10) {
                    try {
                        date = correctFormat.parse(issueDate.getText().toString());
                    } catch (ParseException e) {
                        ;
                    }
                }

                formState.showDatePicker(2, date);

                break;

            case R.id.birth_cert_date:
                correctFormat = new SimpleDateFormat("dd/MM/yyyy");

                date = new Date(System.currentTimeMillis() - (24L * 60 * 60 * 1000 * 365));

                if (birthCertIssueDate.getText().length() >= 10) {
                    try {
                        date = correctFormat.parse(birthCertIssueDate.getText().toString());
                    } catch (ParseException e) {
                        ;
                    }
                }

                // Uses picker code 2, the same as the passport issue date.
                formState.showDatePicker(2, date);

                break;

            case R.id.back_footer_certificate:
                // Adds an InfoFragment under the tag "birth_certificate" in the child fragment
                // manager with container id 0, so it is not placed in a view container. The tag
                // check keeps repeated taps from adding more copies.
                if (getChildFragmentManager().findFragmentByTag("birth_certificate") == null) {
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = CommonUtils
                            .beginTransaction(childFragmentManager, childFragmentManager);

                    InfoFragment fragmentToView = new InfoFragment();
                    transaction.add(0, fragmentToView, "birth_certificate");
                    transaction.commitAllowingStateLoss();
                }
                break;

            default:
                break;
        }
    }
}
