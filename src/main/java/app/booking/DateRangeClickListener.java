/*
 * Click handler that opens the form's date picker preset to the date already typed in the
 * fullDate_older field. Text of ten or more characters is parsed with the given format; shorter
 * text or a parse failure falls back to defaultDate. The picker then gets the stored calendar id
 * and bounds. Both kind branches run the same steps.
 */
package app.booking;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.widgets.EditTextWithError;

public final class DateRangeClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick; the branches do not behave differently.
     */
    public final int kind;
    public final TouristFormBase form;
    public final View view;

    public final SimpleDateFormat dateFormat;
    public final Date defaultDate;

    public final int calendarId;
    public final Date minDate;
    public final Date maxDate;

    /**
     * The argument order differs from the field order: the first int is the calendar id and the
     * last is kind.
     */
    public DateRangeClickListener(TouristFormBase touristFormBase, View view, SimpleDateFormat simpleDateFormat, Date date, int i, Date date2, Date date3, int i2) {
        this.kind = i2;
        this.form = touristFormBase;
        this.view = view;
        this.dateFormat = simpleDateFormat;
        this.defaultDate = date;
        this.calendarId = i;
        this.minDate = date2;
        this.maxDate = date3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Date date;
        switch (this.kind) {
            case 0:
                View view2 = this.view;
                try {
                    // Ten characters is the shortest text that is parsed. Anything shorter, such
                    // as "01/02/19" (eight characters), skips parsing and goes straight to the
                    // default.
                    date = ((EditTextWithError) view2.findViewById(R.id.fullDate_older)).getText().length() >= 10 ? this.dateFormat.parse(((EditTextWithError) view2.findViewById(R.id.fullDate_older)).getText().toString()) : null;
                } catch (ParseException unused) {
                    date = null;
                }
                if (date == null) {
                    date = this.defaultDate;
                }
                // The first argument is always 0 here; minDate and maxDate bound the picker, and
                // date is the preselected value.
                this.form.showDatePicker(0, this.calendarId, this.minDate, this.maxDate, date);
                return;
            // Same as case 0, including the field it reads.
            default:
                View view3 = this.view;
                try {
                    date = ((EditTextWithError) view3.findViewById(R.id.fullDate_older)).getText().length() >= 10 ? this.dateFormat.parse(((EditTextWithError) view3.findViewById(R.id.fullDate_older)).getText().toString()) : null;
                } catch (ParseException unused2) {
                    date = null;
                }
                if (date == null) {
                    date = this.defaultDate;
                }
                this.form.showDatePicker(0, this.calendarId, this.minDate, this.maxDate, date);
                return;
        }
    }
}
