/*
 * Opens a date picker of kind 2 whose range runs from a fixed start date up to the moment of the
 * click. The mode picks the field and the start date: mode 0 reads one field with the range
 * starting 01.01.1991, and any other mode reads another field with the range starting 01.01.2005.
 * Typed text that is at least ten characters long and accepted by inputFormat seeds the picker.
 * Otherwise the picker opens one year back from now.
 */
package app.booking;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.zalrorio.app.widgets.EditTextWithError;

public final class DateRangeClickListener2 implements View.OnClickListener {
    /**
     * Parses what the user typed; dateFormat parses only the fixed start-date literals.
     */
    public final SimpleDateFormat inputFormat;
    public final View view;
    public final int mode;
    public final TouristFormPresenter listener;
    public final SimpleDateFormat dateFormat;
    public final int index;

    public DateRangeClickListener2(TouristFormPresenter listener, SimpleDateFormat dateFormat, View view, SimpleDateFormat inputFormat, int index, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.dateFormat = dateFormat;
        this.view = view;
        this.inputFormat = inputFormat;
        this.index = index;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (this.mode) {
            case 0: {
                Date defaultDate = new Date();
                Date minDate = new Date();
                // maxDate is never reassigned, so the upper bound is the click time; minDate keeps
                // that value only if the literal fails to parse.
                Date maxDate = new Date();

                try {
                    // One year before now
                    defaultDate = new Date(System.currentTimeMillis() - 31536000000L);
                    // The default is set before this parse, so a ParseException here leaves it one
                    // year back while minDate stays now; the offset is 365 × 86,400,000 ms, so
                    // leap days are ignored.
                    minDate = this.dateFormat.parse("01.01.1991");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Date enteredDate;
                // Fewer than ten characters, or text inputFormat rejects, falls back to the
                // one-year-back default.
                if (((EditTextWithError) this.view.findViewById(2131362227)).getText().length() >= 10) {
                    try {
                        enteredDate = this.inputFormat.parse(((EditTextWithError) this.view.findViewById(2131362227)).getText().toString());
                    } catch (ParseException e) {
                        enteredDate = null;
                    }
                } else {
                    enteredDate = null;
                }

                Date currentDate;
                if (enteredDate != null) {
                    currentDate = enteredDate;
                } else {
                    currentDate = defaultDate;
                }

                // Kind 2 is passed for both modes; the index is forwarded unchanged.
                this.listener.showDatePickerDialog(2, this.index, minDate, maxDate, currentDate);
                return;
            }
            // Any mode other than 0 uses the later 2005 start and the second input field.
            default: {
                Date defaultDate = new Date();
                Date minDate = new Date();
                Date maxDate = new Date();

                try {
                    // One year before now
                    defaultDate = new Date(System.currentTimeMillis() - 31536000000L);
                    minDate = this.dateFormat.parse("01.01.2005");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Date enteredDate;
                if (((EditTextWithError) this.view.findViewById(2131362209)).getText().length() >= 10) {
                    try {
                        enteredDate = this.inputFormat.parse(((EditTextWithError) this.view.findViewById(2131362209)).getText().toString());
                    } catch (ParseException e) {
                        enteredDate = null;
                    }
                } else {
                    enteredDate = null;
                }

                Date currentDate;
                if (enteredDate != null) {
                    currentDate = enteredDate;
                } else {
                    currentDate = defaultDate;
                }

                this.listener.showDatePickerDialog(2, this.index, minDate, maxDate, currentDate);
            }
        }
    }
}
