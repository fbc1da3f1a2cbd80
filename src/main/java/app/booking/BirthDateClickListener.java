/*
 * Opens the date picker for a birth date field when it is clicked. kind 0 reads one field and
 * allows dates from 01.01.1991, and any other kind reads another field and allows dates from
 * 01.01.2005. Both cap the range at the moment of the click. The picker starts on the field's date
 * when the field holds at least 10 characters that dateFormat3 accepts, and otherwise one year
 * before now. The result goes to navigator.showDatePicker with 2 and pos2 passed through.
 */
package app.booking;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.zalrorio.app.widgets.EditTextWithError;

public final class BirthDateClickListener implements View.OnClickListener {

    public final int kind;
    public final TouristFormPresenter2 navigator;
    public final SimpleDateFormat dateFormat0;
    public final View view3;
    public final SimpleDateFormat dateFormat3;
    public final int pos2;

    @Override
    public void onClick(final View view0) {
        final int mKind;
        mKind = BirthDateClickListener.this.kind;
        switch (mKind) {
            case 0: {
                // All three dates start at the click time, so a failed parse below still leaves a
                // usable value.
                Date defaultDate2 = new Date();
                Date minDate2 = new Date();
                final Date maxDate2 = new Date();
                try {
                    // one year back from now
                    defaultDate2 = new Date(System.currentTimeMillis() - 365 * 1000 * 60 *
                            60 * 24L);
                    // If dateFormat0 cannot read this literal, minDate2 keeps the click time and
                    // equals maxDate2.
                    minDate2 = dateFormat0.parse("01.01.1991");
                } catch (final ParseException e) {
                    e.printStackTrace();
                }
                Date date2;
                // Fewer than 10 characters and a parse failure both leave date2 null, which the
                // next step replaces with the one-year-back default.
                if (((EditTextWithError) view3.findViewById(2131362227)).getText()
                        .length() >= 10) {
                    try {
                        date2 = dateFormat3.parse(((EditTextWithError) view3.findViewById(2131362227)).getText()
                                .toString());
                    } catch (final ParseException e) {
                        date2 = null;
                    }
                } else {
                    date2 = null;
                }
                date2 = date2 == null ? defaultDate2 : date2;
                navigator.showDatePicker(2, pos2, minDate2, maxDate2, date2);
                break;
            }
            default: {
                Date defaultDate2 = new Date();
                Date minDate2 = new Date();
                final Date maxDate2 = new Date();
                try {
                    // one year back from now
                    defaultDate2 = new Date(System.currentTimeMillis() - 365 * 1000 * 60 *
                            60 * 24L);
                    // This follows the same steps as the first branch, with the other field and
                    // the later lower bound.
                    minDate2 = dateFormat0.parse("01.01.2005");
                } catch (final ParseException e) {
                    e.printStackTrace();
                }
                Date date2;
                if (((EditTextWithError) view3.findViewById(2131362209)).getText()
                        .length() >= 10) {
                    try {
                        date2 = dateFormat3.parse(((EditTextWithError) view3.findViewById(2131362209)).getText()
                                .toString());
                    } catch (final ParseException e) {
                        date2 = null;
                    }
                } else {
                    date2 = null;
                }
                date2 = date2 == null ? defaultDate2 : date2;
                navigator.showDatePicker(2, pos2, minDate2, maxDate2, date2);
                break;
            }
        }
    }

    public BirthDateClickListener(final TouristFormPresenter2 navigator, final SimpleDateFormat dateFormat0, final View view2,
                                  final SimpleDateFormat simpleDateFormat, final int tourist, final int kind1) {
        kind = kind1;
        this.navigator = navigator;
        this.dateFormat0 = dateFormat0;
        view3 = view2;
        dateFormat3 = simpleDateFormat;
        // pos2 is forwarded unchanged as the second showDatePicker argument.
        pos2 = tourist;
    }
}
