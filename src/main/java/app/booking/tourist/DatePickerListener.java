/*
 * Opens the owner's date picker for a tourist row and picks a starting date per kind. Kind 0 works
 * on the birth-date field with the literal date 01.01.2005, and every other kind works on the
 * document end-date field with 01.01.1991. In both cases the starting date is the field's own
 * value when its text is at least 10 characters long and inputFormat parses it; otherwise it is
 * the moment one year before now. showDatePicker always receives 2, the row index, the parsed
 * literal, the current time and that starting date.
 */
package app.booking.tourist;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.widgets.EditTextWithError;

public final class DatePickerListener implements View.OnClickListener {
    /**
     * Parses only the fixed literal dates. User input goes through inputFormat.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Row position, forwarded unchanged to showDatePicker.
     */
    public final int index;
    public final int kind;
    public final TouristDataFragment owner;
    public final View view;

    public DatePickerListener(TouristDataFragment touristDataFragment, SimpleDateFormat simpleDateFormat, View view, SimpleDateFormat simpleDateFormat2, int i, int i2) {
        this.kind = i2;
        this.owner = touristDataFragment;
        this.dateFormat = simpleDateFormat;
        this.view = view;
        this.inputFormat = simpleDateFormat2;
        this.index = i;
    }

    /**
     * Parses the text typed into the date fields.
     */
    public final SimpleDateFormat inputFormat;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        SimpleDateFormat simpleDateFormat = this.dateFormat;
        View view2 = this.view;
        TouristDataFragment touristDataFragment = this.owner;
        switch (i) {
            case 0:
                Date date = new Date();
                Date date2 = new Date();
                Date date3 = new Date();
                // If the literal fails to parse, the stack trace is printed and date2 keeps the
                // current time from its initializer, so both date arguments become now.
                try {
                    // 365 days before now
                    date = new Date(System.currentTimeMillis() - 31536000000L);
                    date2 = simpleDateFormat.parse("01.01.2005");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Date date4;
                // Texts shorter than 10 characters are not parsed. For example, a partly typed
                // "01.01.20" (8 characters) falls back to the one-year-ago date. A 10-character
                // text that inputFormat rejects falls back the same way.
                if (((EditTextWithError) view2.findViewById(R.id.tourist_birth_date)).getText().length() >= 10) {
                    try {
                        date4 = this.inputFormat.parse(((EditTextWithError) view2.findViewById(R.id.tourist_birth_date)).getText().toString());
                    } catch (ParseException e) {
                        date4 = null;
                    }
                } else {
                    date4 = null;
                }
                Date date5 = date4 == null ? date : date4;
                touristDataFragment.showDatePicker(2, this.index, date2, date3, date5);
                return;
            // Any kind other than 0 reads doc_end_date instead of tourist_birth_date.
            default:
                Date date7 = new Date();
                Date date8 = new Date();
                Date date9 = new Date();
                try {
                    // 365 days before now
                    date7 = new Date(System.currentTimeMillis() - 31536000000L);
                    date8 = simpleDateFormat.parse("01.01.1991");
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
                Date date10;
                // Same length check and fallback as the birth-date branch.
                if (((EditTextWithError) view2.findViewById(R.id.doc_end_date)).getText().length() >= 10) {
                    try {
                        date10 = this.inputFormat.parse(((EditTextWithError) view2.findViewById(R.id.doc_end_date)).getText().toString());
                    } catch (ParseException e3) {
                        date10 = null;
                    }
                } else {
                    date10 = null;
                }
                Date date11 = date10 == null ? date7 : date10;
                touristDataFragment.showDatePicker(2, this.index, date8, date9, date11);
                return;
        }
    }
}
