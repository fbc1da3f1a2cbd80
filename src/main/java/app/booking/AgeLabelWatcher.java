/*
 * Shows a tourist's age next to a birth date field as the user types. After each edit it hides the
 * age label and its note, then picks a reference date: the tour's departure plus its duration in
 * days, or the current date when childAgePosition is 0. Once the field holds at least 8 characters
 * that parse as dd/MM/yyyy, UIManager.getAge gives whole years between the two dates, and the
 * label shows that number with the matching Russian word. kind chooses which of two groups of
 * views inside view is read and written.
 */
package app.booking;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.EditTextWithError;

public final class AgeLabelWatcher implements TextWatcher {

    /**
     * Selects the group of views: 0 uses the first label, note and field ids, and any other value
     * uses the second set.
     */
    public final int kind;
    public final TouristFormPresenter2 owner;
    public final View view;
    /**
     * When 0, the age is measured against the current date and the note gets its current-moment
     * text; any other value measures against the tour's end date.
     */
    public final int childAgePosition;

    /**
     * Only afterTextChanged does work; this callback and onTextChanged are empty because
     * TextWatcher requires all three.
     */
    @Override
    public void beforeTextChanged(final CharSequence arg0, final int arg1, final int arg2, final int arg3) {

    }

    @Override
    public void onTextChanged(final CharSequence arg0, final int arg1, final int arg2, final int arg3) {

    }

    @Override
    public void afterTextChanged(final Editable arg0) {
        final int mKind;
        mKind = AgeLabelWatcher.this.kind;
        switch (mKind) {
            case 0: {
                // age label, its note and the birth date field of the first tourist
                final TextView childAgeValue = (TextView) view.findViewById(2131363658);
                final TextView childAgeNote = (TextView) view.findViewById(2131363660);
                // Visibility 8 is View.GONE. Hiding both first means no stale age stays on screen,
                // since every early exit below leaves them hidden.
                childAgeValue.setVisibility(8);
                childAgeNote.setVisibility(8);
                final long departureMillis = owner.tour.getDepartureDate()
                        .getTime();
                // The reference date is departure plus duration days at 86,400,000 ms each, so a
                // 7-day tour adds 604,800,000 ms; the 24L keeps the product in long arithmetic.
                long arrivalMillis = departureMillis + (owner.tour.duration * (1000 * 60 * 60 * 24L));
                Date ageReferenceDate = new Date(arrivalMillis);
                // The note text is set only in this branch, so for other positions it keeps
                // whatever text it already had.
                if (childAgePosition == 0) {
                    childAgeNote.setText("возраст на текущий момент");
                    ageReferenceDate = new Date();
                }
                // Fewer than 8 characters counts as an incomplete date, so the method ends here
                // with the label hidden.
                if (((EditTextWithError) view.findViewById(2131362207)).getText()
                        .length() < 8) {
                    return;
                }
                // SimpleDateFormat is lenient by default and parse(String) reads from the start of
                // the text, so an out-of-range day or month rolls over instead of failing.
                final DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    final Date birthDate = sdf.parse(((EditTextWithError) view.findViewById(2131362207)).getText()
                            .toString());
                    final int age = UIManager.getAge(birthDate, ageReferenceDate);
                    String result = "" + age;
                    // Picks the Russian word for years by count: 0 gives a less-than-a-year
                    // phrase, 1 adds 'год', 2 to 4 add 'года', and anything else adds 'лет', so
                    // age 3 becomes '3 года' and age 7 becomes '7 лет'.
                    switch (age) {
                        case 0:
                            result = "менее года";
                            break;
                        case 1:
                            result += " год";
                            break;
                        case 2:
                        case 3:
                        case 4:
                            result += " года";
                            break;
                        default:
                            result += " лет";
                    }
                    childAgeValue.setVisibility(0);
                    childAgeValue.setText(result);
                    childAgeNote.setVisibility(0);
                } catch (final ParseException e) {
                    // A parse failure is only logged, and the label and note stay hidden.
                    e.printStackTrace();
                }
                break;
            }
            default: {
                // age label, its note and the birth date field of the second tourist
                final TextView childAge2Value = (TextView) view.findViewById(2131363659);
                final TextView childAge2Note = (TextView) view.findViewById(2131363661);
                childAge2Value.setVisibility(8);
                childAge2Note.setVisibility(8);
                final long departureMillis = owner.tour.getDepartureDate()
                        .getTime();
                long arrivalMillis = departureMillis + (owner.tour.duration * (1000 * 60 * 60 * 24L));
                Date ageReferenceDate = new Date(arrivalMillis);
                if (childAgePosition == 0) {
                    childAge2Note.setText("возраст на текущий момент");
                    ageReferenceDate = new Date();
                }
                if (((EditTextWithError) view.findViewById(2131362208)).getText()
                        .length() < 8) {
                    return;
                }
                final DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    final Date birthDate = sdf.parse(((EditTextWithError) view.findViewById(2131362208)).getText()
                            .toString());
                    final int age = UIManager.getAge(birthDate, ageReferenceDate);
                    String result = "" + age;
                    switch (age) {
                        case 0:
                            result = "менее года";
                            break;
                        case 1:
                            result += " год";
                            break;
                        case 2:
                        case 3:
                        case 4:
                            result += " года";
                            break;
                        default:
                            result += " лет";
                    }
                    childAge2Value.setVisibility(0);
                    childAge2Note.setVisibility(0);
                    childAge2Value.setText(result);
                } catch (final ParseException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    private void skipFourth(final int start, final int before, final int count, final CharSequence s) {
    }

    private void skipThird(final int start, final int before, final int count, final CharSequence s) {
    }

    private void skipSecond(final int start, final int before, final int count, final CharSequence s) {
    }

    private void skipFirst(final int start, final int before, final int count, final CharSequence s) {
    }

    public AgeLabelWatcher(final TouristFormPresenter2 owner, final View view, final int childAgeViewPos, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        childAgePosition = childAgeViewPos;
    }
}
