package app.misc;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import app.base.DateCallback;
import app.base.FilterCallback;
import app.booking.CommonUtils;
import app.dialogs.DateSelectDialog;
import app.tourist.forms.TouristDocumentFragment;

/**
 * The state of a document form: its context and fragment, the dispatcher its replies go through,
 * and the nationality and document-type lists it offers. It also takes the form's choices: the
 * date pickers that TouristDocumentFragment opens through showDatePicker, and the document type
 * (code 1) and nationality (code 4) that its VariantsDialogFragment reports.
 */
public final class CoreHelper implements FilterCallback, DateCallback {
    public Context context;
    public Fragment fragment;
    public Object dispatcher;
    public Object nationalities;
    public Object documentTypes;

    /**
     * Opens the date picker at date. type 0 is a birth date, 1 a passport expiry and 2 an issue
     * date; the form gives no range, so the picker keeps DatePicker's own bounds.
     */
    public final void showDatePicker(int type, Date date) {
        FragmentActivity activity = (FragmentActivity) this.context;
        DateSelectDialog dialog = DateSelectDialog.newInstance(type, 0);
        if (activity.getSupportFragmentManager() != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = CommonUtils.beginTransaction(fragmentManager, fragmentManager);
            transaction.add(0, dialog, "date");
            transaction.commitAllowingStateLoss();
            dialog.callback = this;
            dialog.setDates(new GregorianCalendar(1900, 0, 1).getTime(), new GregorianCalendar(2100, 11, 31).getTime(), date);
        }
    }

    /** Writes the picked date into the fields of its type, in the form's "dd/MM/yyyy". */
    @Override
    public final void onDateSelected(Date date, int touristNumber, int type) {
        TouristDocumentFragment form = (TouristDocumentFragment) this.fragment;
        String text = new SimpleDateFormat("dd/MM/yyyy").format(date);
        if (type == 0) {
            form.birthDate.setText(text);
            form.birthDateLatin.setText(text);
        } else if (type == 1) {
            form.passportExpiryDate.setText(text);
        } else if (type == 2) {
            form.issueDate.setText(text);
            form.birthCertIssueDate.setText(text);
        }
    }

    /**
     * A choice from the form's VariantsDialogFragment: code 1 picks the document type by its index
     * in documentTypes, code 4 the nationality.
     */
    @Override
    public final void onFiltersApplied(int position, int touristNumber, int code, ArrayList variants) {
        TouristDocumentFragment form = (TouristDocumentFragment) this.fragment;
        if (code == 1) {
            if (position == 1) {
                form.sharedFieldsPanel.setVisibility(View.GONE);
                form.foreignFieldsPanel.setVisibility(View.VISIBLE);
                form.documentTypeButton.setVisibility(View.VISIBLE);
                form.documentTypeLabel.setText("Заграничный паспорт");
            } else if (position == 2) {
                form.showBirthCertificateFields();
            } else {
                form.showInternalPassportFields();
            }
        } else if (code == 4) {
            form.nationalityText.setText((String) variants.get(position));
        }
    }
}
