/*
 * Formats the digits typed into an EditTextWithError as dd/MM/yyyy. The constructor sets the
 * field's date format, its max and min bounds and its error message. beforeTextChanged records the
 * length before each edit, and afterTextChanged reformats only when the text grew, so deleting
 * characters is never undone by reinserted slashes.
 */
package ru.zalrorio.app.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.Calendar;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.widgets.EditTextWithError;

public class DateTextWatcher implements TextWatcher {

    private String current = "";
    private String ddmmyyyy = "ДДММГГГГ";
    private Calendar cal = Calendar.getInstance();
    private EditTextWithError date;

    /**
     * Length of the field's text before the current edit, compared in afterTextChanged.
     */
    private int mTextSize;

    public DateTextWatcher(Activity activity, EditTextWithError et, Date max, Date min) {
        date = et;
        date.setDateFormat("dd/MM/yyyy", max, min);
        date.setErrorMessage(activity.getString(R.string.error_date));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mTextSize = date.getText().toString().length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if(mTextSize < date.getText().toString().length()) {
            // Non-digits, including slashes added earlier, are stripped so the text is rebuilt
            // from digits alone.
            String str = date.getText().toString().replaceAll("\\D+", "");

            // "1203" becomes "12/03/", "120" becomes "12/0" and "12" becomes "12/"; digits past
            // the fourth all stay after the second slash.
            if(str.length() > 3)
                str = str.substring(0, 2) + "/" + str.substring(2, 4) + "/" + str.substring(4);
            else if(str.length() > 1)
                str = str.substring(0, 2) + "/" + str.substring(2);

            date.setText(str);
            // Moves the caret to the end, since setText would otherwise leave it at the start.
            date.setSelection(date.getText().toString().length());
        }
    }
}
