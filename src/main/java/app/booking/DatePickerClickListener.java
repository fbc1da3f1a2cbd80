/*
 * Opens the presenter's date picker, seeded with the date the user already typed when it parses
 * and with a fixed fallback otherwise. The mode picks both the input field read and the picker
 * kind passed on: modes 0 and 1 read the same field and ask for kind 0, and any other mode reads a
 * second field and asks for kind 1. The index and both bounds go to showDatePickerDialog
 * unchanged.
 */
package app.booking;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.zalrorio.app.widgets.EditTextWithError;

public final class DatePickerClickListener implements View.OnClickListener {
    public final SimpleDateFormat format;
    public final View view;
    public final TouristFormPresenter listener;
    /**
     * Seed for the picker whenever the field holds fewer than ten characters or text the format
     * rejects.
     */
    public final Date defaultDate;
    public final int mode;
    public final int index;
    /**
     * Lower and upper bounds handed to the picker as given; this class never checks them against
     * each other or against the seed.
     */
    public final Date fromDate;
    public final Date toDate;

    public DatePickerClickListener(TouristFormPresenter listener, View view, SimpleDateFormat format, Date date, int index, Date fromDate, Date toDate, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.view = view;
        this.format = format;
        this.defaultDate = date;
        this.index = index;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }


    @Override
    public final void onClick(View clickedView) {
        switch (this.mode) {
            case 0: {
                Date enteredDate;
                // Text shorter than ten characters skips parsing and falls back to the default
                // date, so a half-typed value of eight characters never seeds the picker.
                if (((EditTextWithError) this.view.findViewById(2131362208)).getText().length() >= 10) {
                    try {
                        enteredDate = this.format.parse(((EditTextWithError) this.view.findViewById(2131362208)).getText().toString());
                    } catch (ParseException e) {
                        // The ParseException is swallowed; the click still opens the picker,
                        // seeded with the default date instead.
                        enteredDate = null;
                    }
                } else {
                    enteredDate = null;
                }

                Date currentDate;
                if (enteredDate != null) {
                    currentDate = enteredDate;
                } else {
                    currentDate = this.defaultDate;
                }

                this.listener.showDatePickerDialog(0, this.index, this.fromDate, this.toDate, currentDate);
                return;
            }
            // Mode 1 repeats mode 0 exactly: same field and picker kind 0.
            case 1: {
                Date enteredDate;
                if (((EditTextWithError) this.view.findViewById(2131362208)).getText().length() >= 10) {
                    try {
                        enteredDate = this.format.parse(((EditTextWithError) this.view.findViewById(2131362208)).getText().toString());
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
                    currentDate = this.defaultDate;
                }

                this.listener.showDatePickerDialog(0, this.index, this.fromDate, this.toDate, currentDate);
                return;
            }
            // Reads the second field and requests picker kind 1; unknown mode values land here
            // too.
            default: {
                Date enteredDate;
                if (((EditTextWithError) this.view.findViewById(2131362218)).getText().length() >= 10) {
                    try {
                        enteredDate = this.format.parse(((EditTextWithError) this.view.findViewById(2131362218)).getText().toString());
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
                    currentDate = this.defaultDate;
                }

                this.listener.showDatePickerDialog(1, this.index, this.fromDate, this.toDate, currentDate);
            }
        }
    }
}
