/*
 * Opens the owner fragment's date picker for the xBirth field with a fixed minimum and maximum
 * date. The typed text is parsed with format once it has at least 10 characters. An empty, short
 * or unparsable value preselects defaultDate instead. Both type branches run identical steps.
 */
package app.booking.tourist;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.widgets.EditTextWithError;

public final class DateFieldClickListener implements View.OnClickListener {
    /**
     * Both branches do the same work, so every value gives the same behaviour.
     */
    public final int type;
    public final TouristDataFragment owner;
    public final View root;
    public final SimpleDateFormat format;
    public final Date defaultDate;
    public final int index;
    public final Date minDate;
    public final Date maxDate;

    public DateFieldClickListener(TouristDataFragment touristDataFragment, View view, SimpleDateFormat simpleDateFormat, Date date, int position, Date min, Date max, int i) {
        type = i;
        owner = touristDataFragment;
        root = view;
        format = simpleDateFormat;
        defaultDate = date;
        index = position;
        minDate = min;
        maxDate = max;
    }

    @Override
    public final void onClick(View view) {
        Date date;
        switch (type) {
            case 0: {
                View rootView = root;
                Date parsed = null;
                // A value under 10 characters is never parsed, so a partly typed date leaves
                // defaultDate selected.
                if (((EditTextWithError) rootView.findViewById(R.id.xBirth)).getText().length() >= 10) {
                    try {
                        parsed = format.parse(((EditTextWithError) rootView.findViewById(R.id.xBirth)).getText().toString());
                    } catch (ParseException e) {
                        // an unparsable date falls back to the default one
                    }
                }
                date = parsed == null ? defaultDate : parsed;
                // Mode 0 goes first, then index, minDate, maxDate and the preselected date, in the
                // order showDatePicker takes them.
                owner.showDatePicker(0, index, minDate, maxDate, date);
                return;
            }
            default: {
                View rootView = root;
                Date parsed = null;
                if (((EditTextWithError) rootView.findViewById(R.id.xBirth)).getText().length() >= 10) {
                    try {
                        parsed = format.parse(((EditTextWithError) rootView.findViewById(R.id.xBirth)).getText().toString());
                    } catch (ParseException e) {
                        // an unparsable date falls back to the default one
                    }
                }
                date = parsed == null ? defaultDate : parsed;
                owner.showDatePicker(0, index, minDate, maxDate, date);
                return;
            }
        }
    }
}
