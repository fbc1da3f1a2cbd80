/*
 * Click handler that opens the date picker for the fullDate_infant field (kind 0) or the
 * fullDate_child field (any other kind). The lower bound is a fixed date parsed with
 * minDateFormat, and the upper bound is the moment of the click. The picker preselects the typed
 * date when the field holds ten or more characters that inputFormat accepts, otherwise a date one
 * year before now.
 */
package app.booking;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.widgets.EditTextWithError;

public final class DefaultRangeClickListener implements View.OnClickListener {

    public final int kind;
    public final TouristFormBase form;
    /**
     * Parses the fixed lower-bound strings; inputFormat parses what the user typed, so the two
     * formats can use different patterns.
     */
    public final SimpleDateFormat minDateFormat;

    public final View view;
    public final SimpleDateFormat inputFormat;

    public final int calendarId;

    /**
     * The order is minDateFormat, view, inputFormat, calendar id, then kind last.
     */
    public DefaultRangeClickListener(TouristFormBase touristFormBase, SimpleDateFormat simpleDateFormat, View view, SimpleDateFormat simpleDateFormat2, int i, int i2) {
        this.kind = i2;
        this.form = touristFormBase;
        this.minDateFormat = simpleDateFormat;
        this.view = view;
        this.inputFormat = simpleDateFormat2;
        this.calendarId = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Date date;
        switch (this.kind) {
            case 0:
                Date date2 = new Date();
                Date date3 = new Date();
                // Becomes the upper bound, so no date after the click can be picked.
                Date date4 = new Date();
                try {
                    // default selection is one year ago
                    date3 = new Date(System.currentTimeMillis() - 31536000000L);
                    // If this parse fails, the lower bound stays at the current time, while the
                    // one-year default set just above is kept.
                    date2 = this.minDateFormat.parse("01.01.1991");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                View view2 = this.view;
                try {
                    // Text under ten characters, or a parse failure, leaves date null, so the
                    // one-year default is used instead.
                    date = ((EditTextWithError) view2.findViewById(R.id.fullDate_infant)).getText().length() >= 10 ? this.inputFormat.parse(((EditTextWithError) view2.findViewById(R.id.fullDate_infant)).getText().toString()) : null;
                } catch (ParseException unused) {
                    date = null;
                }
                if (date == null) {
                    date = date3;
                }
                // Picker mode 2 with the fixed lower bound, the click time as the upper bound, and
                // the chosen preselection.
                this.form.showDatePicker(2, this.calendarId, date2, date4, date);
                return;
            default:
                Date date5 = new Date();
                Date date6 = new Date();
                Date date7 = new Date();
                try {
                    // 31,536,000,000 ms is 365 × 86,400,000, so the default is 365 days back with
                    // no leap-day adjustment.
                    date6 = new Date(System.currentTimeMillis() - 31536000000L);
                    // The fullDate_child branch uses a later fixed lower bound than the
                    // fullDate_infant branch.
                    date5 = this.minDateFormat.parse("01.01.2005");
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
                View view3 = this.view;
                try {
                    date = ((EditTextWithError) view3.findViewById(R.id.fullDate_child)).getText().length() >= 10 ? this.inputFormat.parse(((EditTextWithError) view3.findViewById(R.id.fullDate_child)).getText().toString()) : null;
                } catch (ParseException unused2) {
                    date = null;
                }
                if (date == null) {
                    date = date6;
                }
                this.form.showDatePicker(2, this.calendarId, date5, date7, date);
                return;
        }
    }
}
