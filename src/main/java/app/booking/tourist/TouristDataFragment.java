/*
 * Edits the traveller records of an existing order. onCreateView reads the order and its tourists
 * from the hosting activity's intent and inflates one form block per tourist into touristsLayout.
 * It then attaches patterns, watchers and date pickers to each block and fills the fields from the
 * stored tourists. tourists and touristViews are kept index-aligned, and each tourist's seatNumber
 * (1, 2 or 3) picks which validator and which fields apply. Save validates every block, rebuilds
 * the records from the form into modifiedTourists, compares them with the originals through
 * isTouristChanged and, if anything differs, opens TouristChangesFragment with both lists. Results
 * for the ticket URL come back through onPageLoaded and onDestinationChosen.
 */
package app.booking.tourist;

import app.base.BooleanCallback;
import app.base.DateCallback;
import app.base.ResponseObject;
import app.base.SearchCallback;
import app.advert.ApiUrls;
import app.bridge.DialogClickListener;
import app.booking.CommonUtils;
import app.common.builders.UiHelpers;
import app.common.builders.UrlBuilder;
import app.common.input.LayoutUtils;
import app.common.views.ViewUtils;
import app.dialogs.DateSelectDialog;
import app.dialogs2.DateInputWatcher;
import app.dispatch2.TouristChangesRequest;
import app.mapping.CharAppender;
import app.parsing.TourJsonParser;
import app.text.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.regex.Pattern;

import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.EditTextWithError;

/**
 * Acts as its own listener for clicks, picked dates, tour search results and boolean toggles, so
 * the dialogs and helper listeners it creates all report back into this instance and its shared
 * fields.
 */
public class TouristDataFragment extends Fragment implements SearchCallback, BooleanCallback, DateCallback, View.OnClickListener {

    /**
     * Inflated in onCreateView and returned as the fragment's view; UIManager.prepareViews runs
     * over it after every block is filled.
     */
    public View rootView;
    /**
     * Holds one inflated item per tourist, in tourist order; it is emptied before items are added.
     */
    public LinearLayout touristsLayout;
    /**
     * Both buttons route to onClick, which tells them apart by view id.
     */
    public View backButton;
    public View saveButton;
    /**
     * Scrolled by scrollToTourist to bring a failing tourist's block into view.
     */
    public ScrollView scrollView;
    /**
     * Read from the activity's intent; its tour's departure date and duration feed every age limit
     * and date-picker bound set in this fragment.
     */
    public Order order;
    /**
     * Original records from the intent; index i here matches touristViews index i, and
     * isTouristChanged compares against these.
     */
    public ArrayList<Tourist> tourists;
    /** The tourists as the form has them now (the changes screen's MODIFIED), compared with tourists. */
    public ArrayList<Tourist> savedTourists;
    /**
     * Form blocks in the same order as tourists; onClick and validateAllTourists only validate
     * when there are at least as many views as tourists.
     */
    public ArrayList<View> touristViews;
    /**
     * Upper-cased, de-duplicated and sorted country names taken from a string-array resource in
     * onCreateView.
     */
    public ArrayList<String> countries;
    /**
     * Choice labels built in onCreateView: two adult document kinds, three child document kinds
     * and two passport options for a child.
     */
    public ArrayList<String> adultDocumentTypes;
    public ArrayList<String> childDocumentTypes;
    public ArrayList<String> childPassportOptions;
    /**
     * Set by the first failing check of a validator; onClick resets it before each save attempt
     * and appends the tourist's position before showing it.
     */
    public String errorMessage;
    /**
     * Rebuilt from the form on each save that passes validation, one entry per view.
     */
    public ArrayList<Tourist> modifiedTourists;
    /**
     * Series field pattern: one to four letters from X, V, I, L, C, D and M, with Cyrillic Х, С
     * and М also allowed, in either case; 'XIV' matches, 'XIVXX' does not.
     */
    public final Pattern util = Pattern.compile("^[XxVvIiLlCcDdMmХхСсМм]{1,4}$");
    /**
     * Exactly two Cyrillic letters in А–Я or а–я; Ё and ё lie outside those ranges and do not
     * match.
     */
    public final Pattern certificateLettersPattern = Pattern.compile("^[А-Яа-я]{2}$");
    /**
     * Exactly six ASCII digits: '123456' matches, '12345' and '1234567' do not.
     */
    public final Pattern certificateNumberPattern = Pattern.compile("^[0-9]{6}$");
    /**
     * One watcher instance, created with this fragment, that onCreateView attaches to every text
     * field of every tourist.
     */
    public final TextChangeWatcher textWatcher = new TextChangeWatcher(0, this);

    /** toDottedDate under the name the changes request calls it. */
    public static String formatDate(String date) {
        return toDottedDate(date);
    }

    /**
     * Converts dd/MM/yyyy to dd.MM.yyyy, so '05/03/2024' becomes '05.03.2024'. Null or empty input
     * gives '', and text that fails to parse comes back unchanged. SimpleDateFormat is lenient by
     * default, so '31/02/2024' rolls over and yields '02.03.2024'.
     */
    public static String toDottedDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
        DateFormat outputFormat = new SimpleDateFormat("dd.MM.yyyy");
        try {
            return outputFormat.format(inputFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * Builds one change line: a newline, the label str, ': ', the old value str2 and ' → ' go to
     * UrlBuilder.joinParts in that order, then the new value str3 is appended. Null or empty old
     * and new values become empty strings, so a cleared field still gives a line that ends after
     * the arrow.
     */
    public static String describeChange(String str, String str2, String str3) {
        if (TextUtils.isEmpty(str2)) {
            str2 = "";
        }
        if (TextUtils.isEmpty(str3)) {
            str3 = "";
        }
        return UrlBuilder.joinParts("\n", str, ": ", str2, " → ").append(str3).toString();
    }

    /**
     * Returns s with every '0', '1' and space removed and every other character kept in order: '12
     * 30' gives '23' and '1010 0101' gives ''. The validators treat an empty result as an invalid
     * document number, so a number made only of zeros, ones and spaces is refused even when it
     * matches the field's pattern. A null s throws on s.length().
     */
    public final String stripZerosOnesAndSpaces(String s) {
        int[] zeroCount = new int[11];
        for (int removeCount = 0; removeCount < 11; removeCount++) {
            zeroCount[removeCount] = 0;
        }
        String zerosOnesAndSpace = "";
        for (int keep = 0; keep < s.length(); keep++) {
            if (!s.substring(keep, keep + 1).equalsIgnoreCase("0") && !s.substring(keep, keep + 1).equalsIgnoreCase("1") && !s.substring(keep, keep + 1).equalsIgnoreCase(" ")) {
                zerosOnesAndSpace = UiHelpers.newBuilder(zerosOnesAndSpace).append(s.substring(keep, keep + 1)).toString();
            }
        }
        return zerosOnesAndSpace;
    }

    /**
     * Scrolls so that the tourist's block sits at the top. The target is the block's offset inside
     * touristsLayout plus the layout's own offset, so 120 + 900 gives scrollTo(0, 1020). getTop is
     * 0 until layout has run, so the call only lands correctly after the views are placed.
     */
    public final void scrollToTourist(int touristIndex) {
        ScrollView scroll = scrollView;
        int top = touristViews.get(touristIndex).getTop();
        scroll.scrollTo(0, touristsLayout.getTop() + top);
    }

    /**
     * Walks the view tree depth first and registers this fragment through setOnFocusChange on
     * every EditTextWithError. An EditTextWithError is never descended into, even if it is also a
     * ViewGroup.
     */
    public final void attachFocusListeners(ViewGroup viewGroup) {
        for (int childIndex = 0; childIndex < viewGroup.getChildCount(); childIndex++) {
            View childView = viewGroup.getChildAt(childIndex);
            if ((childView instanceof ViewGroup) && !(childView instanceof EditTextWithError)) {
                attachFocusListeners((ViewGroup) childView);
            } else if (childView instanceof EditTextWithError) {
                ((EditTextWithError) childView).setOnFocusChange(this);
            }
        }
    }

    /**
     * Switches the format of the field that seat 1 saves as birthDate, based on the text of the
     * view that is prefilled from patronymic. If the upper-cased text contains 'RUSSIAN
     * FEDERATION', the field accepts only exactly nine digits. Otherwise it takes input type
     * 524288 (InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) and accepts 8 to 20 letters, digits, spaces
     * or hyphens.
     */
    public final void updateDocumentFields(View touristItem) {
        if (((TextView) touristItem.findViewById(2131363966)).getText() == null) {
            return;
        }
        // Input type 2 is InputType.TYPE_CLASS_NUMBER. Each branch re-sets the field's current
        // text after changing the pattern, so the widget's text-change handling runs again under
        // the new rule.
        if (((TextView) touristItem.findViewById(2131363966)).getText().toString().toUpperCase().contains("RUSSIAN FEDERATION")) {
            ((EditTextWithError) touristItem.findViewById(2131362229)).setInputType(2);
            ((EditTextWithError) touristItem.findViewById(2131362229)).setPattern("^[0-9]{9}$");
            ((EditTextWithError) touristItem.findViewById(2131362229)).setText(((EditTextWithError) touristItem.findViewById(2131362229)).getText().toString());
            return;
        }
        ((EditTextWithError) touristItem.findViewById(2131362229)).setInputType(524288);
        ((EditTextWithError) touristItem.findViewById(2131362229)).setPattern("^[0-9A-Za-z\\ \\-]{8,20}$");
        ((EditTextWithError) touristItem.findViewById(2131362229)).setText(((EditTextWithError) touristItem.findViewById(2131362229)).getText().toString());
    }

    /**
     * Returns true at the first compared field that differs, ignoring case. Seat 1 compares
     * lastName, firstName, passportNumber, gender, birthDate, citizenship and patronymic. Every
     * other seat compares passportExpiry, passportIssuer, nationality, passportNumber, gender,
     * phone and email. A null original value or an original gender of 0 counts as a change even
     * when the modified value is the same. A null modified value against a non-null original also
     * counts, because equalsIgnoreCase(null) is false.
     */
    public static boolean isTouristChanged(Tourist originalTourist, Tourist modifiedTourist) {
        if (originalTourist.seatNumber == 1) {
            if (originalTourist.lastName == null || !originalTourist.lastName.equalsIgnoreCase(modifiedTourist.lastName)) {
                return true;
            }
            if (originalTourist.firstName == null || !originalTourist.firstName.equalsIgnoreCase(modifiedTourist.firstName)) {
                return true;
            }
            if (originalTourist.getPassportNumber() == null || !originalTourist.getPassportNumber().equalsIgnoreCase(modifiedTourist.getPassportNumber())) {
                return true;
            }
            if (originalTourist.gender == 0 || originalTourist.gender != modifiedTourist.gender) {
                return true;
            }
            if (originalTourist.birthDate == null || !originalTourist.birthDate.equalsIgnoreCase(modifiedTourist.birthDate)) {
                return true;
            }
            if (originalTourist.citizenship == null || !originalTourist.citizenship.equalsIgnoreCase(modifiedTourist.citizenship)) {
                return true;
            }
            if (originalTourist.patronymic == null || !originalTourist.patronymic.equalsIgnoreCase(modifiedTourist.patronymic)) {
                return true;
            }
        } else {
            if (originalTourist.passportExpiry == null || !originalTourist.passportExpiry.equalsIgnoreCase(modifiedTourist.passportExpiry)) {
                return true;
            }
            if (originalTourist.passportIssuer == null || !originalTourist.passportIssuer.equalsIgnoreCase(modifiedTourist.passportIssuer)) {
                return true;
            }
            // nationality alone is compared by emptiness. Null or '' on both sides counts as
            // equal, while empty against non-empty, or two different texts, counts as a change.
            if ((TextUtils.isEmpty(originalTourist.nationality) && !TextUtils.isEmpty(modifiedTourist.nationality)) || (!TextUtils.isEmpty(originalTourist.nationality) && (TextUtils.isEmpty(modifiedTourist.nationality) || !originalTourist.nationality.equalsIgnoreCase(modifiedTourist.nationality)))) {
                return true;
            }
            if (originalTourist.getPassportNumber() == null || !originalTourist.getPassportNumber().equalsIgnoreCase(modifiedTourist.getPassportNumber())) {
                return true;
            }
            if (originalTourist.gender == 0 || originalTourist.gender != modifiedTourist.gender) {
                return true;
            }
            if (originalTourist.phone == null || !originalTourist.phone.equalsIgnoreCase(modifiedTourist.phone)) {
                return true;
            }
            if (originalTourist.email == null || !originalTourist.email.equalsIgnoreCase(modifiedTourist.email)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a child block up for a child entered in a parent's passport: it shows the
     * foreign-passport section, hides several rows and the date field that onDateSelected fills
     * for fieldType 1, and relabels the number field as the parent's passport number. Does nothing
     * on a layout without view 2131363384. The required asterisk is added only when the tour's
     * passengerLimit is not 1.
     */
    public final void showChildWithParentPassport(View touristItem) {
        if (touristItem.findViewById(2131363384) != null) {
            ViewUtils.setVisibilityPair(touristItem, 2131363384, View.GONE, 2131363271, View.VISIBLE);
            ViewUtils.setVisibilityPair(touristItem, 2131363344, View.GONE, 2131363198, View.GONE);
            ViewUtils.setVisibilityPair(touristItem, 2131363307, View.GONE, 2131364021, View.GONE);
            ((TextView) touristItem.findViewById(2131364027)).setText("Вписан в паспорт родителей");
            touristItem.findViewById(2131362218).setVisibility(View.GONE);
            ViewUtils.setVisibilityPair(touristItem, 2131363845, View.GONE, 2131363322, View.GONE);
            ViewUtils.setVisibilityPair(touristItem, 2131363184, View.VISIBLE, 2131362165, View.GONE);
            ((TextView) touristItem.findViewById(2131363794)).setText("Введите данные в точности как в заграничном паспорте");
            ((TextView) touristItem.findViewById(2131364025)).setText("Номер паспорта родителя");
            if (order.tour.passengerLimit != 1) {
                ((TextView) touristItem.findViewById(2131364025)).append(Html.fromHtml("<font color=#e84f08> *</font> "));
            }
        }
    }

    /**
     * Like showChildWithParentPassport, but for a child with a passport of their own. The date
     * field for fieldType 1 and rows 2131363322, 2131363184 and 2131362165 are shown, and the
     * number label always gets the required asterisk.
     */
    public final void showChildOwnPassport(View touristItem) {
        if (touristItem.findViewById(2131363384) == null) {
            return;
        }
        ViewUtils.setVisibilityPair(touristItem, 2131363384, View.GONE, 2131363271, View.VISIBLE);
        ViewUtils.setVisibilityPair(touristItem, 2131363344, View.GONE, 2131363198, View.GONE);
        ViewUtils.setVisibilityPair(touristItem, 2131363307, View.GONE, 2131364021, View.GONE);
        ViewUtils.setVisibilityPair(touristItem, 2131362218, View.VISIBLE, 2131363322, View.VISIBLE);
        ViewUtils.setVisibilityPair(touristItem, 2131363184, View.VISIBLE, 2131362165, View.VISIBLE);
        ((TextView) touristItem.findViewById(2131363794)).setText("Введите данные в точности как в заграничном паспорте");
        ((TextView) touristItem.findViewById(2131364027)).setText("У ребенка есть свой паспорт");
        ((TextView) touristItem.findViewById(2131364025)).setText("Серия и номер загранпаспорта");
        ((TextView) touristItem.findViewById(2131364025)).append(Html.fromHtml("<font color=#e84f08> *</font> "));
    }

    /**
     * Shows the foreign-passport section in place of the Russian one and sets its hint; only these
     * four views change, and everything else stays as earlier calls left it. onCreateView uses
     * this for relation < 0 on foreign tours and for every seat-1 tourist during prefill.
     */
    public final void showChildPassportFields(View touristItem) {
        if (touristItem.findViewById(2131363384) == null) {
            return;
        }
        ViewUtils.setVisibilityPair(touristItem, 2131363384, View.GONE, 2131363271, View.VISIBLE);
        ((TextView) touristItem.findViewById(2131363794)).setText("Введите данные в точности как в заграничном паспорте");
        touristItem.findViewById(2131363344).setVisibility(View.GONE);
        touristItem.findViewById(2131362161).setVisibility(View.GONE);
    }

    /**
     * Reverse of showChildPassportFields: the Russian-passport section becomes visible, the
     * foreign one is hidden, and the hint and document label match. onCreateView uses this for
     * relation < 0 on domestic tours and for seat-2 tourists during prefill.
     */
    public final void showRussianPassportFields(View touristItem) {
        if (touristItem.findViewById(2131363384) == null) {
            return;
        }
        ViewUtils.setVisibilityPair(touristItem, 2131363384, View.VISIBLE, 2131363271, View.GONE);
        ((TextView) ViewUtils.setVisibilityAndFind(touristItem, 2131363344, View.GONE, 2131363794)).setText("Введите данные в точности как в российском паспорте");
        ((TextView) touristItem.findViewById(2131364027)).setText("Российский паспорт");
        touristItem.findViewById(2131362901).setVisibility(View.VISIBLE);
        ViewUtils.setVisibilityPair(touristItem, 2131362715, View.GONE, 2131363707, View.GONE);
    }


    /**
     * Makes the same section switch as showRussianPassportFields but labels the document a birth
     * certificate, and sets views 2131362901 and 2131362715 the other way round. onCreateView uses
     * this for relation >= 0 on domestic tours and for seat-3 tourists during prefill.
     */
    public final void showBirthCertificateFields(View touristItem) {
        if (touristItem.findViewById(2131363384) == null) {
            return;
        }
        ViewUtils.setVisibilityPair(touristItem, 2131363384, View.VISIBLE, 2131363271, View.GONE);
        ((TextView) ViewUtils.setVisibilityAndFind(touristItem, 2131363344, View.GONE, 2131364027)).setText("Свидетельство о рождении");
        touristItem.findViewById(2131363707).setVisibility(View.GONE);
        ViewUtils.setVisibilityPair(touristItem, 2131362901, View.GONE, 2131362715, View.VISIBLE);
    }

    /**
     * Opens DateSelectDialog for one field of one tourist; the dialog reports back through
     * onDateSelected with the same touristIndex and fieldType. It is added with container id 0, so
     * it is placed in no layout, under tag 'date'. The callback and the date bounds are set after
     * commitAllowingStateLoss, which only schedules the transaction, so they are in place before
     * the dialog's lifecycle runs. Nothing opens when the fragment manager is null.
     */
    public final void showDatePicker(int touristIndex, int fieldType, Date minDate, Date date, Date maxDate) {
        FragmentActivity fragmentActivity = getActivity();
        DateSelectDialog newInstance = DateSelectDialog.newInstance(touristIndex, fieldType);
        if (fragmentActivity.getSupportFragmentManager() != null) {
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            FragmentTransaction beginTransaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
            beginTransaction.add(0, newInstance, "date");
            beginTransaction.commitAllowingStateLoss();
            newInstance.callback = this;
            newInstance.setDates(minDate, date, maxDate);
        }
    }

    /**
     * Checks a seat-2 block one field at a time and stops at the first failure, leaving that
     * message in errorMessage. When checkbox 2131362008 is ticked, the field prefilled from
     * nationality is not checked. One of the two gender buttons must be checked. The field saved
     * as phone must be valid and must not reduce to '' under stripZerosOnesAndSpaces. The order of
     * the checks decides which message the user sees when several fields are wrong.
     */
    public final boolean validateRussianAdult(View touristItem) {
        if (!((EditTextWithError) touristItem.findViewById(2131362223)).isValid()) {
            errorMessage = "Неверно заполнено имя ";
            return false;
        } else if (!((EditTextWithError) touristItem.findViewById(2131362220)).isValid()) {
            errorMessage = "Неверно заполнена фамилия ";
            return false;
        } else if (!((CheckBox) touristItem.findViewById(2131362008)).isChecked() && !((EditTextWithError) touristItem.findViewById(2131362222)).isValid()) {
            errorMessage = "Неверно заполнено отчество ";
            return false;
        } else if (!((EditTextWithError) touristItem.findViewById(2131362207)).isValid()) {
            errorMessage = "Неверно заполнен день рождения ";
            return false;
        } else if (!((RadioButton) touristItem.findViewById(2131363174)).isChecked() && !((RadioButton) touristItem.findViewById(2131363172)).isChecked()) {
            errorMessage = "Не заполнен пол ";
            return false;
        } else if (!((EditTextWithError) touristItem.findViewById(2131362228)).isValid()) {
            errorMessage = "Неверно заполнен номер документа ";
            return false;
        } else if (stripZerosOnesAndSpaces(((EditTextWithError) touristItem.findViewById(2131362228)).getText().toString()).length() == 0) {
            errorMessage = "Неверно заполнен номер документа ";
            return false;
        } else if (!((EditTextWithError) touristItem.findViewById(2131362227)).isValid()) {
            errorMessage = "Неверно заполнена дата выдачи документа ";
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks a seat-1 block: the Latin-letter name fields, the date field, gender, the document
     * field (nine digits or 8 to 20 characters, as updateDocumentFields set it) and the field
     * saved as citizenship. Unlike the other two validators, it has no checkbox that exempts a
     * field.
     */
    public final boolean validateForeignAdult(View touristItem) {
        if (!((EditTextWithError) touristItem.findViewById(2131362224)).isValid()) {
            errorMessage = "Неверно заполнено имя ";
            return false;
        } else if (!((EditTextWithError) touristItem.findViewById(2131362221)).isValid()) {
            errorMessage = "Неверно заполнена фамилия ";
            return false;
        } else if (!((EditTextWithError) touristItem.findViewById(2131362208)).isValid()) {
            errorMessage = "Неверно заполнен день рождения ";
            return false;
        } else if (!((RadioButton) touristItem.findViewById(2131363173)).isChecked() && !((RadioButton) touristItem.findViewById(2131363171)).isChecked()) {
            errorMessage = "Не заполнен пол ";
            return false;
        } else if (!((EditTextWithError) touristItem.findViewById(2131362229)).isValid()) {
            errorMessage = "Неверно заполнен номер документа ";
            return false;
        } else if (stripZerosOnesAndSpaces(((EditTextWithError) touristItem.findViewById(2131362229)).getText().toString()).length() == 0) {
            errorMessage = "Неверно заполнен номер документа ";
            return false;
        } else if (((EditTextWithError) touristItem.findViewById(2131362218)).isValid()) {
            return true;
        } else {
            errorMessage = "Неверно заполнено окончание срока действия документа ";
            return false;
        }
    }

    /**
     * Checks a seat-3 block with the same name, date and gender checks as validateRussianAdult,
     * then the certificate number, series and letters in that order, then the issue date. The
     * issue-date check passes when that field is valid or the series field is empty, and only then
     * do the age checks run.
     */
    public final boolean validateChild(View touristItem) {
        if (!((EditTextWithError) touristItem.findViewById(2131362223)).isValid()) {
            errorMessage = "Неверно заполнено имя ";
            return false;
        } else if (!((EditTextWithError) touristItem.findViewById(2131362220)).isValid()) {
            errorMessage = "Неверно заполнена фамилия ";
            return false;
        } else if (!((CheckBox) touristItem.findViewById(2131362008)).isChecked() && !((EditTextWithError) touristItem.findViewById(2131362222)).isValid()) {
            errorMessage = "Неверно заполнено отчество ";
            return false;
        } else if (!((EditTextWithError) touristItem.findViewById(2131362207)).isValid()) {
            errorMessage = "Неверно заполнен день рождения ";
            return false;
        } else if (!((RadioButton) touristItem.findViewById(2131363174)).isChecked() && !((RadioButton) touristItem.findViewById(2131363172)).isChecked()) {
            errorMessage = "Не заполнен пол ";
            return false;
        } else if (!((EditTextWithError) touristItem.findViewById(2131362210)).isValid()) {
            errorMessage = "Неверно заполнен номер свидетельства о рождении ";
            return false;
        } else if (stripZerosOnesAndSpaces(((EditTextWithError) touristItem.findViewById(2131362210)).getText().toString()).length() == 0) {
            errorMessage = "Неверно заполнен номер свидетельства о рождении ";
            return false;
        } else if (!((EditTextWithError) touristItem.findViewById(2131362211)).isValid()) {
            errorMessage = "Неверно заполнен номер свидетельства о рождении ";
            return false;
        } else if (!((EditTextWithError) touristItem.findViewById(2131362212)).isValid()) {
            errorMessage = "Неверно заполнен номер свидетельства о рождении ";
            return false;
        } else if (((EditTextWithError) touristItem.findViewById(2131362209)).isValid() || ((EditTextWithError) touristItem.findViewById(2131362211)).getText().length() <= 0) {
            // Both age checks read the birth date as dd/MM/yyyy and run only when the header lacks
            // 'ребенок'. onCreateView appends ' (Ребенок)' to the headers of tourists with
            // relation >= 0, so those tourists skip both checks.
            DateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            try {
                // Refuses a tourist who reaches the age UIManager.reachesPassportAge tests for by
                // the departure date. A birth date that fails to parse only logs here and moves on
                // to the next check.
                if (!((TextView) touristItem.findViewById(2131364209)).getText().toString().toLowerCase().contains("ребенок") && UIManager.reachesPassportAge(simpleDateFormat.parse(((EditTextWithError) touristItem.findViewById(2131362207)).getText().toString()), order.tour.getDepartureDate())) {
                    errorMessage = "У ребёнка должен быть паспорт РФ к началу тура. Для того чтобы забронировать тур, свяжитесь с нами. Могут быть доплаты со стороны авиакомпании за смену типа или номера документа";
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                if (!((TextView) touristItem.findViewById(2131364209)).getText().toString().toLowerCase().contains("ребенок")) {
                    Date parse = simpleDateFormat.parse(((EditTextWithError) touristItem.findViewById(2131362207)).getText().toString());
                    // The end of the tour is departure plus duration days, so a 10-day tour adds
                    // 864,000,000 ms. The multiplication is done in long, so large durations do
                    // not overflow int.
                    long time = 86400000L * order.tour.duration;
                    long time2 = order.tour.getDepartureDate().getTime();
                    // Refuses a birth date that gives fewer than 12 full years at the end of the
                    // tour, as UIManager.getFullYears counts them. If the birth date does not
                    // parse, the method returns true.
                    if (UIManager.getFullYears(parse, new Date(time2 + time)) < 12) {
                        errorMessage = " Ребёнок не может быть младше 12 лет на момент окончания тура";
                        return false;
                    }
                }
                return true;
            } catch (ParseException e2) {
                e2.printStackTrace();
                return true;
            }
        } else {
            errorMessage = "Неверно заполнена дата выдачи свидетельства о рождении";
            return false;
        }
    }

    /**
     * With false, marks certificate parts that hold text but fail their pattern; true does
     * nothing. Every block is checked. Each failing part shows the same view 2131363711, gets an
     * error background and recolors its own label.
     */
    @Override
    public final void onToggled(boolean flag) {
        if (!flag) {
            for (int touristIndex = 0; touristIndex < touristViews.size(); touristIndex++) {
                View touristItem = touristViews.get(touristIndex);
                EditTextWithError editSeries = (EditTextWithError) touristItem.findViewById(2131362211);
                EditTextWithError editBarcode = (EditTextWithError) touristItem.findViewById(2131362212);
                EditTextWithError editPhone = (EditTextWithError) touristItem.findViewById(2131362210);
                TextView serial = (TextView) touristItem.findViewById(2131363711);
                TextView phone = (TextView) touristItem.findViewById(2131363709);
                TextView barcode = (TextView) touristItem.findViewById(2131363710);
                TextView email = (TextView) touristItem.findViewById(2131363708);
                // Empty parts are left unmarked, so a half-filled certificate is flagged one part
                // at a time.
                if (editSeries.getText().length() > 0 && !editSeries.isValid()) {
                    serial.setVisibility(View.VISIBLE);
                    editSeries.showErrorBackground();
                    phone.setTextColor(-44262);
                }
                if (editBarcode.getText().length() > 0 && !editBarcode.isValid()) {
                    serial.setVisibility(View.VISIBLE);
                    editBarcode.showErrorBackground();
                    barcode.setTextColor(-44262);
                }
                if (editPhone.getText().length() > 0 && !editPhone.isValid()) {
                    serial.setVisibility(View.VISIBLE);
                    editPhone.showErrorBackground();
                    email.setTextColor(-44262);
                }
            }
        }
    }

    /**
     * Passes both codes and this fragment to TourJsonParser.parseInBackground.
     */
    @Override
    public final void onTourSelected(String departureCode, String destinationCode) {
        TourJsonParser.parseInBackground(this, departureCode, destinationCode);
    }

    /**
     * Writes a picked date as dd/MM/yyyy into the fields for fieldType 0, 1 or 2; any other
     * fieldType changes nothing. onCreateView also calls this with fieldType 0 during prefill, so
     * stored dates go through the same age check as picked ones.
     */
    @Override
    public final void onDateSelected(Date date, int touristIndex, int fieldType) {
        View touristItem = touristViews.get(touristIndex);
        DateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        if (fieldType == 0) {
            ((EditTextWithError) touristItem.findViewById(2131362208)).setText(simpleDateFormat.format(date));
            ((EditTextWithError) touristItem.findViewById(2131362207)).setText(simpleDateFormat.format(date));
            // Age is measured at the end of the tour, which is departure plus duration days.
            // Calendar field 6 is DAY_OF_YEAR and rolls into the next year as needed. Fields 1, 2
            // and 5 below are YEAR, MONTH and DAY_OF_MONTH.
            Calendar departureCalendar = Calendar.getInstance();
            departureCalendar.setTime(order.tour.getDepartureDate());
            departureCalendar.add(6, order.tour.duration);
            Calendar birthCalendar = Calendar.getInstance();
            birthCalendar.setTime(date);
            // Takes the year difference, minus one if the birthday has not yet come by the end
            // date. For a tour ending 5 March 2025 and a birth date of 10 March 2007: 2025 − 2007
            // = 18, the month is the same and 10 > 5, so the age is 17.
            int age = departureCalendar.get(1) - birthCalendar.get(1);
            if (birthCalendar.get(2) > departureCalendar.get(2) || (departureCalendar.get(2) == birthCalendar.get(2) && birthCalendar.get(5) > departureCalendar.get(5))) {
                age--;
            }
            // relation >= 0 marks a child: 17 or younger passes and 18 or older gets an error.
            // Anyone else must be at least 14. Every branch turns off the image on both date
            // fields and sets or clears the same error on both.
            if (tourists.get(touristIndex).relation >= 0) {
                if (age < 18) {
                    ((EditTextWithError) touristItem.findViewById(2131362208)).setError(null);
                    ((EditTextWithError) touristItem.findViewById(2131362207)).setError(null);
                    ((EditTextWithError) touristItem.findViewById(2131362208)).setNeedImage(false);
                    ((EditTextWithError) touristItem.findViewById(2131362207)).setNeedImage(false);
                } else {
                    ((EditTextWithError) touristItem.findViewById(2131362208)).setError("Ребенку не может быть более 17 лет на момент окончания тура");
                    ((EditTextWithError) touristItem.findViewById(2131362207)).setError("Ребенку не может быть более 17 лет на момент окончания тура");
                    ((EditTextWithError) touristItem.findViewById(2131362208)).setNeedImage(false);
                    ((EditTextWithError) touristItem.findViewById(2131362207)).setNeedImage(false);
                }
            } else if (age < 14) {
                ((EditTextWithError) touristItem.findViewById(2131362208)).setError("Возраст туриста должен быть не менее 14 лет");
                ((EditTextWithError) touristItem.findViewById(2131362207)).setError("Возраст туриста должен быть не менее 14 лет");
                ((EditTextWithError) touristItem.findViewById(2131362208)).setNeedImage(false);
                ((EditTextWithError) touristItem.findViewById(2131362207)).setNeedImage(false);
            } else {
                ((EditTextWithError) touristItem.findViewById(2131362208)).setError(null);
                ((EditTextWithError) touristItem.findViewById(2131362207)).setError(null);
                ((EditTextWithError) touristItem.findViewById(2131362208)).setNeedImage(false);
                ((EditTextWithError) touristItem.findViewById(2131362207)).setNeedImage(false);
            }
        }
        // Fills the field saved as citizenship, clears its error and turns its image on.
        if (fieldType == 1) {
            ((EditTextWithError) touristItem.findViewById(2131362218)).setText(simpleDateFormat.format(date));
            ((EditTextWithError) touristItem.findViewById(2131362218)).setError(null);
            ((EditTextWithError) touristItem.findViewById(2131362218)).setNeedImage(true);
        }
        // Writes the same date into both fields that the prefill fills from email, and clears
        // their errors.
        if (fieldType == 2) {
            ((EditTextWithError) touristItem.findViewById(2131362227)).setText(simpleDateFormat.format(date));
            ((EditTextWithError) touristItem.findViewById(2131362227)).setError(null);
            ((EditTextWithError) touristItem.findViewById(2131362227)).setNeedImage(true);
            ((EditTextWithError) touristItem.findViewById(2131362209)).setText(simpleDateFormat.format(date));
            ((EditTextWithError) touristItem.findViewById(2131362209)).setError(null);
            ((EditTextWithError) touristItem.findViewById(2131362209)).setNeedImage(true);
        }
    }

    /**
     * Back finishes the hosting activity. Save validates and, if the data changed, opens the
     * change confirmation. Any other view id is ignored.
     */
    @Override
    public final void onClick(View view) {
        int clickId = view.getId();
        if (clickId != 2131362851) {
            if (clickId != 2131363971) {
                return;
            }
            // Reset so that a message from an earlier attempt cannot carry into this one.
            errorMessage = "";
            // With no views, or fewer views than tourists, nothing is validated, and
            // showErrorMessage runs with the empty message just set.
            if (touristViews != null && touristViews.size() >= tourists.size()) {
                // The loop ends in one of two ways. A break after the first invalid tourist falls
                // through to showErrorMessage. Once every tourist has passed, the branch at the
                // top builds and compares the records and returns.
                int touristIndex = 0;
                while (true) {
                    if (touristIndex >= tourists.size()) {
                        // Rebuilds one Tourist per view from the form. Each copies seatNumber from
                        // the original at the same index, and the seat decides which fields are
                        // read, the same fields onCreateView filled for that seat.
                        modifiedTourists = new ArrayList<>();
                        for (int modifiedTouristIndex = 0; modifiedTouristIndex < touristViews.size(); modifiedTouristIndex++) {
                            Tourist modTourist = new Tourist();
                            View touristItem2 = touristViews.get(modifiedTouristIndex);
                            modTourist.seatNumber = tourists.get(modifiedTouristIndex).seatNumber;
                            if (tourists.get(modifiedTouristIndex).seatNumber == 1) {
                                modTourist.lastName = ((EditTextWithError) touristItem2.findViewById(2131362224)).getText().toString();
                                modTourist.firstName = ((EditTextWithError) touristItem2.findViewById(2131362221)).getText().toString();
                                modTourist.passportNumber = ((EditTextWithError) touristItem2.findViewById(2131362208)).getText().toString();
                                modTourist.patronymic = ((TextView) touristItem2.findViewById(2131363966)).getText().toString();
                                // Gender is 1 when the first button is checked and 2 otherwise;
                                // validation has already required one button of the pair to be
                                // checked.
                                modTourist.gender = ((RadioButton) touristItem2.findViewById(2131363173)).isChecked() ? 1 : 2;
                                modTourist.birthDate = ((EditTextWithError) touristItem2.findViewById(2131362229)).getText().toString();
                                modTourist.citizenship = ((EditTextWithError) touristItem2.findViewById(2131362218)).getText().toString();
                            } else {
                                modTourist.passportExpiry = ((EditTextWithError) touristItem2.findViewById(2131362223)).getText().toString();
                                modTourist.passportIssuer = ((EditTextWithError) touristItem2.findViewById(2131362220)).getText().toString();
                                modTourist.nationality = ((EditTextWithError) touristItem2.findViewById(2131362222)).getText().toString();
                                modTourist.passportNumber = ((EditTextWithError) touristItem2.findViewById(2131362207)).getText().toString();
                                modTourist.gender = ((RadioButton) touristItem2.findViewById(2131363174)).isChecked() ? 1 : 2;
                                // Seat 3 stores the certificate in phone as series + '-' + letters
                                // + '№' + number. The series is upper-cased and Cyrillic Х, М and
                                // С are swapped for Latin X, M and C, so 'xiv', 'АБ' and '123456'
                                // give 'XIV-АБ№123456'. onCreateView splits this format back into
                                // the three fields.
                                if (tourists.get(modifiedTouristIndex).seatNumber != 3) {
                                    modTourist.phone = ((EditTextWithError) touristItem2.findViewById(2131362228)).getText().toString();
                                } else {
                                    modTourist.phone = ((EditTextWithError) touristItem2.findViewById(2131362211)).getText().toString().toUpperCase().replaceAll("Х", "X").replaceAll("М", "M").replaceAll("С", "C") + "-" + ((EditTextWithError) touristItem2.findViewById(2131362212)).getText().toString() + "№" + ((EditTextWithError) touristItem2.findViewById(2131362210)).getText().toString();
                                }
                                modTourist.email = ((EditTextWithError) touristItem2.findViewById(2131362227)).getText().toString();
                            }
                            modifiedTourists.add(modTourist);
                        }
                        // Stops at the first changed tourist; only indexes within tourists are
                        // compared.
                        boolean foundChange = false;
                        int originalIndex = 0;
                        while (true) {
                            if (originalIndex < tourists.size()) {
                                if (isTouristChanged(tourists.get(originalIndex), modifiedTourists.get(originalIndex))) {
                                    foundChange = true;
                                    break;
                                }
                                originalIndex++;
                            } else {
                                break;
                            }
                        }
                        // When nothing changed, informs the user and keeps the screen open.
                        if (!foundChange) {
                            UIManager.showInfoMessage(getActivity(), "Данные туристов не были изменены");
                            return;
                        }
                        FragmentActivity fragmentActivity = getActivity();
                        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                        FragmentTransaction beginTransaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
                        // Both lists go to TouristChangesFragment as ORIGINAL and MODIFIED, and
                        // the same modified list is kept in savedTourists. The fragment's store is
                        // a TouristChangesRequest bound to this fragment. The fragment is added
                        // with no container under tag 'checkChangeData'.
                        ArrayList<Tourist> originalTourists = tourists;
                        ArrayList<Tourist> modifiedTourists2 = modifiedTourists;
                        TouristChangesFragment sendTicketFragment = new TouristChangesFragment();
                        Bundle sendTicketBundle = new Bundle();
                        sendTicketBundle.putParcelableArrayList("ORIGINAL", originalTourists);
                        sendTicketBundle.putParcelableArrayList("MODIFIED", modifiedTourists2);
                        sendTicketFragment.setArguments(sendTicketBundle);
                        savedTourists = modifiedTourists2;
                        sendTicketFragment.store = new TouristChangesRequest(this);
                        beginTransaction.add(0, sendTicketFragment, "checkChangeData");
                        beginTransaction.commitAllowingStateLoss();
                        return;
                    }
                    // Each seat has its own validator, and a seat other than 1, 2 or 3 is not
                    // checked at all. On failure, LayoutUtils.appendSum receives the message, the
                    // index, 1 and the suffix '-го туриста', and the view then scrolls to that
                    // block.
                    View touristItem = touristViews.get(touristIndex);
                    if (tourists.get(touristIndex).seatNumber == 2 && !validateRussianAdult(touristItem)) {
                        StringBuilder append = new StringBuilder();
                        errorMessage = LayoutUtils.appendSum(errorMessage, touristIndex, 1, append, "-го туриста");
                        scrollToTourist(touristIndex);
                        break;
                    }
                    if (tourists.get(touristIndex).seatNumber == 3 && !validateChild(touristItem)) {
                        StringBuilder append2 = new StringBuilder();
                        errorMessage = LayoutUtils.appendSum(errorMessage, touristIndex, 1, append2, "-го туриста");
                        scrollToTourist(touristIndex);
                        break;
                    }
                    if (tourists.get(touristIndex).seatNumber == 1 && !validateForeignAdult(touristItem)) {
                        StringBuilder append3 = new StringBuilder();
                        errorMessage = LayoutUtils.appendSum(errorMessage, touristIndex, 1, append3, "-го туриста");
                        scrollToTourist(touristIndex);
                        break;
                    }
                    touristIndex++;
                }
            }
            UIManager.showErrorMessage(getActivity(), errorMessage);
            return;
        }
        // Back button: ends the activity without saving.
        FragmentActivity activity = getActivity();
        activity.finish();
    }

    /**
     * Builds the whole form, and the order of the steps matters. Blocks are inflated first, then
     * patterns, watchers and listeners are attached, then each section is chosen by relation and
     * tour country, and only then are the fields prefilled. So the prefill's setText calls pass
     * through the watchers, and its seat-based show* calls override the earlier section choice.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflated with attachToRoot false; the caller's container attaches the returned view.
        rootView = layoutInflater.inflate(2131558604, viewGroup, false);
        Activity fragmentActivity = getActivity();
        // The order and the tourists come from the hosting activity's intent extras, not from the
        // fragment's arguments.
        order = (Order) fragmentActivity.getIntent().getExtras().getParcelable("ORDER ");
        tourists = fragmentActivity.getIntent().getExtras().getParcelableArrayList("TOURISTS");
        TextView head = (TextView) rootView.findViewById(2131363882);
        touristsLayout = (LinearLayout) rootView.findViewById(2131362940);
        backButton = rootView.findViewById(2131362851);
        saveButton = rootView.findViewById(2131363971);
        scrollView = (ScrollView) rootView.findViewById(2131363551);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // Blank entries are dropped and names are upper-cased before the duplicate check, so
        // 'Russia', 'russia' and ' ' give a single 'RUSSIA'; the list is then sorted.
        String[] countryNames = getActivity().getResources().getStringArray(2130903041);
        countries = new ArrayList<>();
        for (int i = 0; i < countryNames.length; i++) {
            if (countryNames[i].trim().length() > 0 && !countries.contains(countryNames[i].toUpperCase())) {
                countries.add(countryNames[i].toUpperCase());
            }
        }
        Collections.sort(countries);
        adultDocumentTypes = new ArrayList<>();
        adultDocumentTypes.add("Российский паспорт");
        adultDocumentTypes.add("Заграничный паспорт");
        childDocumentTypes = new ArrayList<>();
        childDocumentTypes.add("Свидетельство о рождении");
        childDocumentTypes.add("Российский паспорт");
        childDocumentTypes.add("Нет российского гражданства");
        childPassportOptions = new ArrayList<>();
        childPassportOptions.add("У ребенка есть свой паспорт");
        childPassportOptions.add("Вписан в паспорт родителя");
        // Clears earlier items and starts a fresh view list that stays index-aligned with
        // tourists.
        touristsLayout.removeAllViews();
        touristViews = new ArrayList<>();
        int count = tourists.size();
        FragmentActivity fragmentActivity2 = getActivity();
        if (fragmentActivity2 != null && fragmentActivity2.getLayoutInflater() != null) {
            int twoCount = 0;
            while (twoCount < count) {
                View touristItem = fragmentActivity2.getLayoutInflater().inflate(2131558819, null);
                Tourist tourist = tourists.get(twoCount);
                // The first block hides view 2131362156; every later block shows it.
                if (twoCount == 0) {
                    touristItem.findViewById(2131362156).setVisibility(View.GONE);
                } else {
                    touristItem.findViewById(2131362156).setVisibility(View.VISIBLE);
                }
                TextView header = (TextView) touristItem.findViewById(2131364209);
                // Incremented before the switch, so the first tourist takes case 1; positions
                // above 9 get an empty title.
                twoCount++;
                int relation = tourist.relation;
                Context context = getActivity();
                String title;
                switch (twoCount) {
                    case 1:
                        title = context.getString(2131952002);
                        break;
                    case 2:
                        title = context.getString(2131953021);
                        break;
                    case 3:
                        title = context.getString(2131953090);
                        break;
                    case 4:
                        title = context.getString(2131952054);
                        break;
                    case 5:
                        title = context.getString(2131952004);
                        break;
                    case 6:
                        title = context.getString(2131953034);
                        break;
                    case 7:
                        title = context.getString(2131953029);
                        break;
                    case 8:
                        title = context.getString(2131951877);
                        break;
                    case 9:
                        title = context.getString(2131952859);
                        break;
                    default:
                        title = "";
                        break;
                }
                // Children (relation >= 0) get ' (Ребенок)' appended. validateChild and the
                // prefill test the lower-cased header for 'ребенок', so this suffix controls later
                // behavior.
                if (relation >= 0) {
                    title = StringUtils.concat(title, " (Ребенок)");
                }
                header.setText(title);
                touristViews.add(touristItem);
                touristsLayout.addView(touristItem);
                ((EditTextWithError) touristItem.findViewById(2131362208)).setNeedImage(false);
                ((EditTextWithError) touristItem.findViewById(2131362207)).setNeedImage(false);
                // Marks the required field labels with an asterisk
                ((TextView) LayoutUtils.appendHtmlAndFindView("<font color=#e84f08>*</font> ",
                        (TextView) LayoutUtils.appendHtmlAndFindView("<font color=#e84f08>*</font> ",
                        (TextView) LayoutUtils.appendHtmlAndFindView("<font color=#e84f08>*</font> ",
                        (TextView) LayoutUtils.appendHtmlAndFindView("<font color=#e84f08>*</font> ",
                        (TextView) LayoutUtils.appendHtmlAndFindView("<font color=#e84f08>*</font> ",
                        (TextView) LayoutUtils.appendHtmlAndFindView("<font color=#e84f08>*</font> ",
                        (TextView) LayoutUtils.appendHtmlAndFindView("<font color=#e84f08>*</font> ",
                        (TextView) LayoutUtils.appendHtmlAndFindView("<font color=#e84f08>*</font> ",
                        (TextView) LayoutUtils.appendHtmlAndFindView("<font color=#e84f08>*</font> ",
                        (TextView) LayoutUtils.appendHtmlAndFindView("<font color=#e84f08>*</font> ",
                        (TextView) LayoutUtils.appendHtmlAndFindView("<font color=#e84f08>*</font> ",
                        (TextView) LayoutUtils.appendHtmlAndFindView("<font color=#e84f08>*</font> ",
                        (TextView) LayoutUtils.appendHtmlAndFindView("<font color=#e84f08>*</font> ",
                        (TextView) LayoutUtils.appendHtmlAndFindView("<font color=#e84f08>*</font> ",
                        (TextView) LayoutUtils.appendHtmlAndFindView("<font color=#e84f08>*</font> ",
                        (TextView) LayoutUtils.appendHtmlAndFindView("<font color=#e84f08>*</font> ",
                        (TextView) LayoutUtils.appendHtmlAndFindView("<font color=#e84f08>*</font> ", (TextView) touristItem.findViewById(2131363962),
                        touristItem, 2131363930), touristItem, 2131363952), touristItem, 2131363704), touristItem, 2131363963), touristItem,
                        2131363931), touristItem, 2131363705), touristItem, 2131364157), touristItem, 2131364158), touristItem, 2131363965),
                        touristItem, 2131364025), touristItem, 2131364024), touristItem, 2131364022), touristItem, 2131363706), touristItem,
                        2131363845), touristItem, 2131363709), touristItem, 2131363710), touristItem, 2131363708))
                        .append(Html.fromHtml("<font color=#e84f08>*</font> "));
                touristItem.findViewById(2131363933).setVisibility(View.GONE);
                touristItem.findViewById(2131363932).setVisibility(View.GONE);
                // Registers focus handling on every EditTextWithError in this block before any
                // text is set.
                attachFocusListeners((ViewGroup) touristItem);
                // The three certificate parts start with no image and no error text; onToggled is
                // what marks them.
                EditTextWithError seriesInput = (EditTextWithError) touristItem.findViewById(2131362211);
                EditTextWithError lettersInput = (EditTextWithError) touristItem.findViewById(2131362212);
                EditTextWithError numberInput = (EditTextWithError) touristItem.findViewById(2131362210);
                seriesInput.setNeedImage(false);
                lettersInput.setNeedImage(false);
                numberInput.setNeedImage(false);
                seriesInput.setErrorMessage("");
                lettersInput.setErrorMessage("");
                numberInput.setErrorMessage("");

                // Only tourists with relation < 0 get the '14 лет и старше' label shown.
                if (tourist.relation < 0) {
                    ((TextView) ViewUtils.setVisibilityAndFind(touristItem, 2131363281, View.VISIBLE, 2131363883)).setText("14 лет и старше");
                }
                touristItem.findViewById(2131362464).setOnClickListener(new DialogClickListener(17, this));

                ((CheckBox) touristItem.findViewById(2131362008)).setOnCheckedChangeListener(new FieldToggleListener(touristItem, 0));
            }
            // Second pass over the blocks to attach validation; it runs only while the fragment
            // still has an activity.
            if (getActivity() != null) {
                for (int i = 0; i < touristViews.size(); i++) {
                    View touristItem = touristViews.get(i);
                    // Every text field is hooked to the shared textWatcher, so one instance
                    // observes all blocks. The document field's 8-to-20 pattern set here is later
                    // replaced by the nine-digit one at the end of this pass.
                    TextChangeWatcher watcher = textWatcher;
                    ((EditTextWithError) touristItem.findViewById(2131362224)).addTextWatcher(watcher);
                    ((EditTextWithError) touristItem.findViewById(2131362221)).addTextWatcher(watcher);
                    ((EditTextWithError) touristItem.findViewById(2131362208)).addTextWatcher(watcher);
                    ((EditTextWithError) touristItem.findViewById(2131362229)).addTextWatcher(watcher);
                    ((EditTextWithError) touristItem.findViewById(2131362218)).addTextWatcher(watcher);
                    ((EditTextWithError) touristItem.findViewById(2131362223)).addTextWatcher(watcher);
                    ((EditTextWithError) touristItem.findViewById(2131362220)).addTextWatcher(watcher);
                    ((EditTextWithError) touristItem.findViewById(2131362222)).addTextWatcher(watcher);
                    ((EditTextWithError) touristItem.findViewById(2131362207)).addTextWatcher(watcher);
                    ((EditTextWithError) touristItem.findViewById(2131362228)).addTextWatcher(watcher);
                    ((EditTextWithError) touristItem.findViewById(2131362227)).addTextWatcher(watcher);
                    ((EditTextWithError) touristItem.findViewById(2131362209)).addTextWatcher(watcher);
                    ((EditTextWithError) touristItem.findViewById(2131362211)).addTextWatcher(watcher);
                    ((EditTextWithError) touristItem.findViewById(2131362212)).addTextWatcher(watcher);
                    ((EditTextWithError) touristItem.findViewById(2131362210)).addTextWatcher(watcher);
                    ((EditTextWithError) touristItem.findViewById(2131362224)).setPattern("^[A-Za-z\\ \\-]{2,40}$");
                    ((EditTextWithError) touristItem.findViewById(2131362224)).setErrorMessage(getString(2131951889));
                    ((EditTextWithError) touristItem.findViewById(2131362221)).setPattern("^[A-Za-z\\ \\-]{2,40}$");
                    ((EditTextWithError) touristItem.findViewById(2131362221)).setErrorMessage(getString(2131951889));
                    ((EditTextWithError) touristItem.findViewById(2131362229)).setPattern("^[0-9A-Za-z\\ \\-]{8,20}$");
                    ((EditTextWithError) touristItem.findViewById(2131362229)).setErrorMessage(getString(2131951890));
                    ((EditTextWithError) touristItem.findViewById(2131362211)).setPattern(this.util);
                    ((EditTextWithError) touristItem.findViewById(2131362212)).setPattern(this.certificateLettersPattern);
                    ((EditTextWithError) touristItem.findViewById(2131362210)).setPattern(this.certificateNumberPattern);
                    // One InnWatcher per block observes all three certificate parts together.
                    InnWatcher certificateWatcher = new InnWatcher(touristItem, 0);
                    ((EditTextWithError) touristItem.findViewById(2131362211)).addTextWatcher(certificateWatcher);
                    ((EditTextWithError) touristItem.findViewById(2131362212)).addTextWatcher(certificateWatcher);
                    ((EditTextWithError) touristItem.findViewById(2131362210)).addTextWatcher(certificateWatcher);
                    ((EditTextWithError) touristItem.findViewById(2131362207)).addTextWatcher(new AgeHintWatcher(this, touristItem, 0));
                    ((EditTextWithError) touristItem.findViewById(2131362208)).addTextWatcher(new AgeHintWatcher(this, touristItem, 1));
                    // Sets fixed bounds in dd.MM.yyyy: maxBirthday becomes 01.01.1915 and
                    // minBirthday 01.01.1991, and the DateInputWatchers below pair each with
                    // today's date. The parse of 31.12.2140 is discarded. If a parse fails, the
                    // values not yet parsed keep the current date.
                    SimpleDateFormat fGame = new SimpleDateFormat("dd.MM.yyyy");
                    Date maxBirthday = new Date();
                    new Date();
                    Date minBirthday = new Date();
                    try {
                        maxBirthday = fGame.parse("01.01.1915");
                        fGame.parse("31.12.2140");
                        minBirthday = fGame.parse("01.01.1991");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Sets the per-tourist limits for the birth-date pickers. Any exception inside
                    // this block is swallowed, so the click listeners after the failing statement
                    // are not attached for that tourist.
                    try {
                        Date onWork = fGame.parse("01.01.1915");
                        Date minorBirthDate = new Date();
                        Date maxMinorBirthDate = fGame.parse("31.12.2060");
                        SimpleDateFormat fBirthday = new SimpleDateFormat("dd/MM/yyyy");
                        Date onAvailable;
                        // onAvailable is 01.01.1995 for a non-child. For a child it is the
                        // departure date moved back by relation years and six more months, so a
                        // departure of 15 June 2025 with relation 5 gives 15 December 2019.
                        if (tourists.get(i).relation < 0) {
                            onAvailable = fGame.parse("01.01.1995");
                        } else {
                            int tourType = tourists.get(i).relation;
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(order.tour.getDepartureDate());
                            calendar.add(1, -tourType);
                            calendar.add(2, -6);
                            onAvailable = new Date(calendar.getTimeInMillis());
                        }
                        // For a child, onWork becomes departure minus (6572 − duration) days, so
                        // 6562 days before departure for a 10-day tour; otherwise it stays
                        // 01.01.1915.
                        if (tourists.get(i).relation >= 0) {
                            onWork.setTime(order.tour.getDepartureDate().getTime() - (6572L - order.tour.duration) * 86400000L);
                        }
                        // For a non-child, minorBirthDate is the tour's last day (departure +
                        // duration − 1 days) moved back 14 years, so a departure of 1 July 2025
                        // with 8 days gives 8 July 2011. A child keeps the current date.
                        if (tourists.get(i).relation < 0) {
                            Calendar calendar2 = Calendar.getInstance();
                            long departureTime = order.tour.getDepartureDate().getTime();
                            calendar2.setTime(new Date((order.tour.duration - 1) * 86400000L + departureTime));
                            calendar2.add(1, -14);
                            minorBirthDate.setTime(calendar2.getTimeInMillis());
                        }
                        // The picker on the field saved as citizenship is bounded by 01.01.2028
                        // and 31.12.2060.
                        Date maxExpiryDate = fGame.parse("01.01.2028");
                        ((EditTextWithError) touristItem.findViewById(2131362208)).setOnClickListener(new DateFieldClickListener(this, touristItem, fBirthday, onAvailable, i, onWork, minorBirthDate, 0));
                        ((EditTextWithError) touristItem.findViewById(2131362207)).setOnClickListener(new DateFieldClickListener(this, touristItem, fBirthday, onAvailable, i, onWork, minorBirthDate, 1));
                        ((EditTextWithError) touristItem.findViewById(2131362218)).setOnClickListener(new CalendarDateClickListener(this, touristItem, fBirthday, maxExpiryDate, i, maxMinorBirthDate, 0));
                    } catch (Exception e2) {
                    }
                    ((EditTextWithError) touristItem.findViewById(2131362208)).addTextWatcher(new DateInputWatcher(getActivity(), (EditTextWithError) touristItem.findViewById(2131362208), new Date(), maxBirthday));
                    ((EditTextWithError) touristItem.findViewById(2131362223)).setPattern("^[А-Яа-яёЁ\\ \\-]{2,40}$");
                    ((EditTextWithError) touristItem.findViewById(2131362223)).setErrorMessage(getString(2131951888));
                    ((EditTextWithError) touristItem.findViewById(2131362220)).setPattern("^[А-Яа-яёЁ\\ \\-]{2,40}$");
                    ((EditTextWithError) touristItem.findViewById(2131362220)).setErrorMessage(getString(2131952781));
                    ((EditTextWithError) touristItem.findViewById(2131362222)).setPattern("^[А-Яа-яёЁ\\ \\-]{1,40}$");
                    ((EditTextWithError) touristItem.findViewById(2131362222)).setErrorMessage(getString(2131952783));
                    ((EditTextWithError) touristItem.findViewById(2131362228)).setPattern("^[0-9]{10}$");
                    ((EditTextWithError) touristItem.findViewById(2131362228)).setErrorMessage(getString(2131951891));
                    ((EditTextWithError) touristItem.findViewById(2131362207)).addTextWatcher(new DateInputWatcher(getActivity(), (EditTextWithError) touristItem.findViewById(2131362207), new Date(), maxBirthday));
                    ((EditTextWithError) touristItem.findViewById(2131362227)).addTextWatcher(new DateInputWatcher(getActivity(), (EditTextWithError) touristItem.findViewById(2131362227), new Date(), minBirthday));
                    ((EditTextWithError) touristItem.findViewById(2131362209)).addTextWatcher(new DateInputWatcher(getActivity(), (EditTextWithError) touristItem.findViewById(2131362209), new Date(), minBirthday));
                    EditTextWithError documentNumberInput = (EditTextWithError) touristItem.findViewById(2131362228);
                    // Both fields that the prefill fills from email open pickers through
                    // DatePickerListener with modes 1 and 0, using dd/MM/yyyy.
                    SimpleDateFormat fIssue = new SimpleDateFormat("dd/MM/yyyy");
                    ((EditTextWithError) touristItem.findViewById(2131362227)).setOnClickListener(new DatePickerListener(this, fGame, touristItem, fIssue, i, 1));
                    ((EditTextWithError) touristItem.findViewById(2131362209)).setOnClickListener(new DatePickerListener(this, fGame, touristItem, fIssue, i, 0));
                    ((EditTextWithError) touristItem.findViewById(2131362208)).addTextWatcher(new EmptyTextWatcher(0));
                    ((EditTextWithError) touristItem.findViewById(2131362207)).addTextWatcher(new EmptyTextWatcher(0));
                    ((RadioButton) touristItem.findViewById(2131363173)).setOnCheckedChangeListener(new ToggleCheckListener(this, 0));
                    ((RadioButton) touristItem.findViewById(2131363171)).setOnCheckedChangeListener(new ToggleCheckListener(this, 1));
                    ((RadioButton) touristItem.findViewById(2131363174)).setOnCheckedChangeListener(new ToggleCheckListener(this, 2));
                    ((RadioButton) touristItem.findViewById(2131363172)).setOnCheckedChangeListener(new ToggleCheckListener(this, 3));
                    ((EditTextWithError) touristItem.findViewById(2131362229)).setInputType(2);
                    ((EditTextWithError) touristItem.findViewById(2131362229)).setPattern("^[0-9]{9}$");
                }
            }
            // Sets the first section for each tourist. On a domestic tour (UIManager.isDomestic
            // for the tour's country), non-children get the Russian-passport section and children
            // the birth-certificate one. On a foreign tour, non-children get the foreign-passport
            // section and children the own-passport layout. This is skipped when the order or its
            // tour is null.
            Order currentOrder = order;
            if (currentOrder != null) {
                Tour tour = currentOrder.tour;
                if (tour != null) {
                    if (UIManager.isDomestic(tour.getCountryOrNew().countryId)) {
                        for (int i = 0; i < tourists.size(); i++) {
                            if (tourists.get(i).relation < 0) {
                                showRussianPassportFields(touristViews.get(i));
                            } else {
                                showBirthCertificateFields(touristViews.get(i));
                            }
                        }
                    } else {
                        for (int i = 0; i < tourists.size(); i++) {
                            if (tourists.get(i).relation < 0) {
                                showChildPassportFields(touristViews.get(i));
                            } else {
                                showChildOwnPassport(touristViews.get(i));
                            }
                        }
                    }
                }
            }
            // Adds document-choice listeners. For non-children, view 2131363322 uses mode 0 and
            // 2131363344 uses mode 1. For children, 2131363322 uses mode 2; on domestic tours
            // 2131363344 uses mode 3, and on foreign tours checkbox 2131363572 gets a
            // CheckedActionListener instead.
            if (getActivity() != null) {
                for (int i = 0; i < tourists.size(); i++) {
                    if (tourists.get(i).relation < 0) {
                        View touristItem = touristViews.get(i);
                        touristItem.findViewById(2131363322).setOnClickListener(new DocumentChoiceListener(this, i, 0));
                        touristItem.findViewById(2131363344).setOnClickListener(new DocumentChoiceListener(this, i, 1));
                    }
                }
                for (int i = 0; i < tourists.size(); i++) {
                    if (tourists.get(i).relation >= 0) {
                        View touristItem = touristViews.get(i);
                        touristItem.findViewById(2131363322).setOnClickListener(new DocumentChoiceListener(this, i, 2));
                        if (UIManager.isDomestic(order.tour.getCountryOrNew().countryId)) {
                            touristItem.findViewById(2131363344).setOnClickListener(new DocumentChoiceListener(this, i, 3));
                        } else {
                            ((CheckBox) touristItem.findViewById(2131363572)).setOnCheckedChangeListener(new CheckedActionListener(0, this, touristItem));
                        }
                    }
                }
            }
            // Runs once, after all blocks are built and wired.
            UIManager.prepareContainer(fragmentActivity2, touristsLayout);
        }
        // Prefill, bounded by both list sizes. It runs even when no inflater was available, and
        // then the loop does nothing because touristViews is empty.
        ArrayList<Tourist> originals = tourists;
        new ArrayList<>();
        for (int i = 0; i < touristViews.size() && originals.size() > i; i++) {
            Tourist og = originals.get(i);
            View touristItem = touristViews.get(i);
            // Null text values become '' rather than leaving the layout's defaults.
            if (og.lastName != null) {
                ((EditTextWithError) touristItem.findViewById(2131362224)).setText(og.lastName);
            } else {
                ((EditTextWithError) touristItem.findViewById(2131362224)).setText("");
            }
            if (og.firstName != null) {
                ((EditTextWithError) touristItem.findViewById(2131362221)).setText(og.firstName);
            } else {
                ((EditTextWithError) touristItem.findViewById(2131362221)).setText("");
            }
            // A non-empty patronymic goes, upper-cased, into the text view that
            // updateDocumentFields inspects, and the document field's format is switched at once.
            // An empty one leaves the nine-digit default.
            if (!TextUtils.isEmpty(og.patronymic)) {
                ((TextView) touristItem.findViewById(2131363966)).setText(og.patronymic.toUpperCase());
                updateDocumentFields(touristItem);
            }
            // The value held in passportNumber is parsed as a dd/MM/yyyy date and passed to
            // onDateSelected with fieldType 0. That call fills both date fields and runs the age
            // check. A value in another format is only logged, and the fields keep their current
            // text.
            if (og.getPassportNumber() != null) {
                DateFormat inputLeft = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    onDateSelected(inputLeft.parse(og.getPassportNumber()), i, 0);
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }
            } else {
                ((EditTextWithError) touristItem.findViewById(2131362208)).setText("");
            }
            if (og.birthDate != null) {
                ((EditTextWithError) touristItem.findViewById(2131362229)).setText(og.birthDate);
            } else {
                ((EditTextWithError) touristItem.findViewById(2131362229)).setText("");
            }
            if (og.citizenship != null) {
                ((EditTextWithError) touristItem.findViewById(2131362218)).setText(og.citizenship);
            } else {
                ((EditTextWithError) touristItem.findViewById(2131362218)).setText("");
            }

            // Gender 1 and gender 2 each check one button in both gender pairs, so both layouts
            // agree; 0 or any other value checks none.
            if (og.gender == 1) {
                ((RadioButton) touristItem.findViewById(2131363173)).setChecked(true);
                ((RadioButton) touristItem.findViewById(2131363174)).setChecked(true);
            }
            if (og.gender == 2) {
                ((RadioButton) touristItem.findViewById(2131363171)).setChecked(true);
                ((RadioButton) touristItem.findViewById(2131363172)).setChecked(true);
            }
            if (og.passportExpiry != null) {
                ((EditTextWithError) touristItem.findViewById(2131362223)).setText(og.passportExpiry);
            } else {
                ((EditTextWithError) touristItem.findViewById(2131362223)).setText("");
            }
            if (og.passportIssuer != null) {
                ((EditTextWithError) touristItem.findViewById(2131362220)).setText(og.passportIssuer);
            } else {
                ((EditTextWithError) touristItem.findViewById(2131362220)).setText("");
            }
            // With no nationality but both passportExpiry and passportIssuer set, checkbox
            // 2131362008 is ticked. The validators then skip the field that holds nationality.
            if (!TextUtils.isEmpty(og.nationality)) {
                ((EditTextWithError) touristItem.findViewById(2131362222)).setText(og.nationality);
            } else {
                ((EditTextWithError) touristItem.findViewById(2131362222)).setText("");
                if (!TextUtils.isEmpty(og.passportExpiry) && !TextUtils.isEmpty(og.passportIssuer)) {
                    ((CheckBox) touristItem.findViewById(2131362008)).setChecked(true);
                }
            }
            // Seat 3 keeps its certificate in phone, so its phone never goes into this field.
            if (og.phone != null && og.seatNumber != 3) {
                ((EditTextWithError) touristItem.findViewById(2131362228)).setText(og.phone);
            } else {
                ((EditTextWithError) touristItem.findViewById(2131362228)).setText("");
            }
            // The email value fills both fields that onDateSelected writes for fieldType 2.
            if (og.email != null) {
                ((EditTextWithError) touristItem.findViewById(2131362227)).setText(og.email);
                ((EditTextWithError) touristItem.findViewById(2131362209)).setText(og.email);
            } else {
                ((EditTextWithError) touristItem.findViewById(2131362227)).setText("");
                ((EditTextWithError) touristItem.findViewById(2131362209)).setText("");
            }
            // Seat 3 switches to the birth-certificate section and, below, splits phone back into
            // its three parts.
            if (og.seatNumber == 3) {
                showBirthCertificateFields(touristItem);
                // Splits the stored birth certificate number into series, letters and number
                if (!TextUtils.isEmpty(og.phone)) {
                    // Three passes over the upper-cased text share pos. The first collects X, V,
                    // I, L, C, D and M up to the first letter in А–Я. The second collects letters
                    // in А–Я until the first digit. The third collects every digit that is left.
                    // So 'XIV-АБ№123456' yields 'XIV', 'АБ' and '123456', and the hyphen and '№'
                    // are skipped. A Cyrillic Х, С or М in the series ends the first pass, because
                    // those letters fall in А–Я.
                    String userInput = og.phone.toUpperCase();
                    String serial = "";
                    String code = "";
                    String number = "";
                    int pos = 0;
                    while (pos < userInput.length()) {
                        if (userInput.charAt(pos) >= 'А' && userInput.charAt(pos) <= 'Я') {
                            break;
                        }
                        if (userInput.charAt(pos) == 'X' || userInput.charAt(pos) == 'V' || userInput.charAt(pos) == 'I' || userInput.charAt(pos) == 'L' || userInput.charAt(pos) == 'C' || userInput.charAt(pos) == 'D' || userInput.charAt(pos) == 'M') {
                            serial = CharAppender.appendCharAt(UiHelpers.newBuilder(serial), pos, userInput);
                        }
                        pos++;
                    }

                    while (pos < userInput.length() && (userInput.charAt(pos) < '0' || userInput.charAt(pos) > '9')) {
                        if (userInput.charAt(pos) >= 'А' && userInput.charAt(pos) <= 'Я') {
                            code = CharAppender.appendCharAt(UiHelpers.newBuilder(code), pos, userInput);
                        }
                        pos++;
                    }

                    while (pos < userInput.length()) {
                        if (userInput.charAt(pos) >= '0' && userInput.charAt(pos) <= '9') {
                            number = CharAppender.appendCharAt(UiHelpers.newBuilder(number), pos, userInput);
                        }
                        pos++;
                    }

                    ((EditTextWithError) touristItem.findViewById(2131362211)).setText(serial);
                    ((EditTextWithError) touristItem.findViewById(2131362212)).setText(code);
                    ((EditTextWithError) touristItem.findViewById(2131362210)).setText(number);
                }
            }
            // These seat-based sections are applied after the relation-based choice above, so for
            // seats 1, 2 and 3 they decide what is shown.
            if (og.seatNumber == 2) {
                showRussianPassportFields(touristItem);
            }
            if (og.seatNumber == 1) {
                showChildPassportFields(touristItem);
            }
            // A child's block with a non-empty passportNumber hides view 2131363451.
            if (((TextView) touristItem.findViewById(2131364209)).getText().toString().toLowerCase().contains("ребенок")
                    && og.getPassportNumber() != null && og.getPassportNumber().length() > 0) {
                touristItem.findViewById(2131363451).setVisibility(View.GONE);
            }
        }
        // Runs over the whole root once every block is filled.
        UIManager.prepareViews((ViewGroup) rootView);
        return rootView;
    }

    /**
     * Handles only responses whose URL contains ApiUrls.TICKET_ERROR_TEXT, opening
     * ErrorDialogFragment under tag 'sendTicketError'; other URLs are ignored.
     */
    @Override
    public final void onPageLoaded(int requestCode, String url) {
        if (url.contains(ApiUrls.TICKET_ERROR_TEXT)) {
            FragmentActivity fragmentActivity = getActivity();
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            FragmentTransaction searchState = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
            searchState.add(0, new ErrorDialogFragment(), "sendTicketError");
            searchState.commitAllowingStateLoss();
        }
    }

    /**
     * For a result on the same URL, sets the activity's result to RESULT_OK (-1). It then opens
     * PassportChangeFragment with the response's title as TICKET and the order as ORDER. The
     * response must be a UniversalObject, or the cast throws.
     */
    @Override
    public final void onDestinationChosen(ResponseObject response, String url) {
        if (url.contains(ApiUrls.TICKET_ERROR_TEXT)) {
            FragmentActivity fragmentActivity = getActivity();
            UniversalObject universalObject = (UniversalObject) response;
            fragmentActivity.setResult(-1);
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            FragmentTransaction searchState2 = fragmentManager.beginTransaction();
            Order currentOrder = order;
            String title = universalObject.title;
            Fragment passportFragment = new PassportChangeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TICKET", title);
            bundle.putParcelable("ORDER", currentOrder);
            passportFragment.setArguments(bundle);
            searchState2.add(0, passportFragment, "sendTicketSuccess");
            searchState2.commitAllowingStateLoss();
        }
    }

    // Runs the validators so that errorMessage describes the first invalid tourist
    public final void validateAllTourists() {
        // Unlike the save path, this does not reset errorMessage first, appends no position and
        // does not scroll. If every tourist passes, errorMessage keeps whatever it held before.
        // The && pairs bind tighter than ||, so each validator runs only for its own seat.
        if (touristViews != null && tourists != null && touristViews.size() >= tourists.size()) {
            for (int i = 0; i < tourists.size(); i++) {
                View view = touristViews.get(i);
                if (tourists.get(i).seatNumber == 2 && !validateRussianAdult(view) || tourists.get(i).seatNumber == 3 && !validateChild(view)
                        || tourists.get(i).seatNumber == 1 && !validateForeignAdult(view)) {
                    return;
                }
            }
        }
    }

    /**
     * Required by one of the implemented callbacks; filter updates are ignored here.
     */
    @Override
    public final void onFiltersUpdated(String url, ArrayList list) {
    }
}
