/*
 * Opens a date picker seeded from a form field when the view is clicked. Every kind value takes
 * the same branch. If the field holds at least 10 characters that dateFormat1 parses, that date is
 * the start value; otherwise defaultDate13 is used. The range minDate2 to maxDate2 and year2 are
 * fixed at construction and passed to showDatePicker with 0 as the first argument.
 */
package app.booking;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.zalrorio.app.widgets.EditTextWithError;

public final class DatePickerClickListener2 implements View.OnClickListener {

    public final int kind;
    public final TouristFormPresenter2 navigator;
    public final View view;
    public final SimpleDateFormat dateFormat1;
    public final Date defaultDate13;
    public final int year2;
    public final Date minDate2;
    public final Date maxDate2;

    @Override
    public void onClick(final View view0) {
        final int mKind;
        mKind = DatePickerClickListener2.this.kind;
        switch (mKind) {
            default:
                Date date;
                // birth date field
                if (((EditTextWithError) view.findViewById(2131362208)).getText()
                        .length() >= 10) {
                    try {
                        date = dateFormat1.parse(((EditTextWithError) view.findViewById(2131362208)).getText()
                                .toString());
                    } catch (final ParseException e) {
                        // A parse failure is treated like an incomplete entry and falls back to
                        // the default.
                        date = null;
                    }
                } else {
                    date = null;
                }
                date = date == null ? defaultDate13 : date;
                navigator.showDatePicker(0, year2, minDate2, maxDate2, date);
                break;
        }
    }

    /**
     * The Date arguments are stored as the same objects, so a change made to them later shows up
     * the next time the picker opens.
     */
    public DatePickerClickListener2(final TouristFormPresenter2 navigator, final View view1, final SimpleDateFormat dateFormat,
                                    final Date defaultDate1, final int year, final Date minDate, final Date maxDate,
                                    final int kind1) {
        kind = kind1;
        this.navigator = navigator;
        view = view1;
        dateFormat1 = dateFormat;
        defaultDate13 = defaultDate1;
        year2 = year;
        minDate2 = minDate;
        maxDate2 = maxDate;
    }
}
