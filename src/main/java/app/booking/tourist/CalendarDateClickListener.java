/*
 * Opens a date picker for the xDateExpire field, preselecting the typed date when it parses and
 * defaultDate otherwise. type decides how owner is cast and which lower bound the picker gets. 0
 * treats owner as a TouristDataFragment and uses the current moment. 1 treats it as a
 * TouristFormPresenter2, and any other value as a TouristFormBase; both compute the bound from the
 * tour start, its duration and the passport validity months. index and maxDate pass through
 * unchanged, and the default branch calls showDateRangeDialog instead of showDatePicker.
 */
package app.booking.tourist;

import app.booking.TouristFormBase;
import app.booking.TouristFormPresenter2;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.widgets.EditTextWithError;

public final class CalendarDateClickListener implements View.OnClickListener {
    /**
     * Must match the runtime class of owner, since each branch casts owner to a different type and
     * a mismatch throws ClassCastException.
     */
    public final int type;
    /**
     * Preselected when the field is empty, shorter than 10 characters or unparsable.
     */
    public final Date defaultDate;
    public final SimpleDateFormat format;
    public final int index;
    public final Date maxDate;
    /**
     * Kept as Object so one listener class can serve three different screens; only the cast in the
     * chosen branch gives it a type.
     */
    public final Object owner;
    public final View root;

    public CalendarDateClickListener(Object obj, View view, SimpleDateFormat simpleDateFormat, Date date, int position, Date max, int i) {
        type = i;
        owner = obj;
        root = view;
        format = simpleDateFormat;
        defaultDate = date;
        index = position;
        maxDate = max;
    }

    @Override
    public final void onClick(View view) {
        Date date;
        Date selected;
        switch (type) {
            case 0: {
                View rootView = root;
                selected = null;
                // Text under 10 characters is not parsed, so a partly typed date preselects
                // defaultDate.
                if (((EditTextWithError) rootView.findViewById(R.id.xDateExpire)).getText().length() >= 10) {
                    try {
                        selected = format.parse(((EditTextWithError) rootView.findViewById(R.id.xDateExpire)).getText().toString());
                    } catch (ParseException e) {
                        // an unparsable date falls back to the default one
                    }
                }
                selected = selected == null ? defaultDate : selected;
                // Branch 0 takes the current moment as the lower bound instead of a tour-based
                // date.
                date = new Date();
                ((TouristDataFragment) owner).showDatePicker(1, index, date, maxDate, selected);
                return;
            }
            case 1: {
                View rootView = root;
                selected = null;
                if (((EditTextWithError) rootView.findViewById(R.id.xDateExpire)).getText().length() >= 10) {
                    try {
                        selected = format.parse(((EditTextWithError) rootView.findViewById(R.id.xDateExpire)).getText().toString());
                    } catch (ParseException e) {
                        // an unparsable date falls back to the default one
                    }
                }
                selected = selected == null ? defaultDate : selected;
                // earliest date: the day after the tour ends plus the required months
                Calendar calendar = Calendar.getInstance();
                TouristFormPresenter2 touristFormPresenter2 = (TouristFormPresenter2) owner;
                // Starts from the tour start in the default time zone. passportValidityMonths comes
                // from the presenter's fragment here, but from host in the default branch.
                calendar.setTimeInMillis(touristFormPresenter2.tour.getStartDate().getTime());
                // 6 is Calendar.DAY_OF_YEAR; with duration 7 the start moves on 8 days.
                calendar.add(6, touristFormPresenter2.tour.duration + 1);
                // 2 is Calendar.MONTH. Months are added after the days, and Calendar clamps the
                // day to the target month's length, so a 31st plus one month lands on the 30th of
                // a 30-day month.
                calendar.add(2, touristFormPresenter2.fragment.passportValidityMonths);
                date = new Date(calendar.getTimeInMillis());
                ((TouristFormPresenter2) owner).showDatePicker(1, index, date, maxDate, selected);
                return;
            }
            default: {
                View rootView = root;
                selected = null;
                if (((EditTextWithError) rootView.findViewById(R.id.xDateExpire)).getText().length() >= 10) {
                    try {
                        selected = format.parse(((EditTextWithError) rootView.findViewById(R.id.xDateExpire)).getText().toString());
                    } catch (ParseException e) {
                        // an unparsable date falls back to the default one
                    }
                }
                selected = selected == null ? defaultDate : selected;
                // earliest date: the day after the tour ends plus the required months
                Calendar calendar = Calendar.getInstance();
                // Any type other than 0 and 1 reaches this cast, so such listeners must be built
                // with a TouristFormBase owner.
                TouristFormBase touristFormBase = (TouristFormBase) owner;
                calendar.setTimeInMillis(touristFormBase.tour.getStartDate().getTime());
                calendar.add(6, touristFormBase.tour.duration + 1);
                calendar.add(2, touristFormBase.host.passportValidityMonths);
                date = new Date(calendar.getTimeInMillis());
                ((TouristFormBase) owner).showDateRangeDialog(1, index, date, maxDate, selected);
                return;
            }
        }
    }
}
