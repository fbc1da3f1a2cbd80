/*
 * Shows the age worked out from a typed birth date, counted at the end of the booked tour.
 * afterTextChanged first hides the age and check hints. When the birth field holds at least 8
 * characters, it parses them as dd/MM/yyyy, counts whole years up to the tour start plus its
 * duration in days, and shows both hints with the age in Russian word form. type picks the parent
 * field set or the x field set. owner supplies the tour, and root is where each view is looked up
 * again on every change.
 */
package app.booking.tourist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.EditTextWithError;

public final class AgeHintWatcher implements TextWatcher {
    /**
     * Selects the field set: 0 works on parentBirth, parentDateAgeHint and parentDateCheckHint,
     * and any other value works on xBirth, xDateAgeHint and xDateCheckHint.
     */
    public final int type;
    /**
     * Supplies order.tour, whose start date and duration in days set the reference date for the
     * age.
     */
    public final TouristDataFragment owner;
    /**
     * View searched with findViewById on each change; it must contain the views of the chosen set,
     * or the casts and calls on a null result throw.
     */
    public final View root;

    public AgeHintWatcher(TouristDataFragment touristDataFragment, View view, int i) {
        type = i;
        owner = touristDataFragment;
        root = view;
    }

    private final void beforeTextChanged0(int start, int count, int after, CharSequence text) {}

    private final void onTextChanged0(int start, int before, int count, CharSequence text) {}

    private final void beforeTextChanged1(int start, int count, int after, CharSequence text) {}

    private final void onTextChanged1(int start, int before, int count, CharSequence text) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        // Both branches run the same steps on different views. Each edit first hides both hints (8
        // is View.GONE), so a stale age disappears while the text is too short or fails to parse.
        switch (type) {
            case 0: {
                View view = root;
                ((TextView) view.findViewById(R.id.parentDateAgeHint)).setVisibility(8);
                ((TextView) view.findViewById(R.id.parentDateCheckHint)).setVisibility(8);
                // The reference date adds duration days of 86400000 ms each to the tour start; the
                // long literal keeps the product in long arithmetic, so a 7-day tour adds
                // 604800000 ms.
                TouristDataFragment touristDataFragment = owner;
                // age is counted at the end of the tour
                Date date = new Date(touristDataFragment.order.tour.getStartDate().getTime() + touristDataFragment.order.tour.duration * 86400000L);
                // Shorter text skips parsing and leaves both hints hidden; passing this check does
                // not guarantee a successful parse.
                if (((EditTextWithError) view.findViewById(R.id.parentBirth)).getText().length() >= 8) {
                    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    try {
                        // Whole years from the parsed birth date to the end of the tour, as
                        // counted by UIManager.getYearsBetween.
                        int years = UIManager.getYearsBetween(dateFormat.parse(((EditTextWithError) view.findViewById(R.id.parentBirth)).getText().toString()), date);
                        String number = "" + years;
                        String ageText;
                        // Picks the word form: 0 gets a fixed less-than-a-year phrase, 1 the
                        // singular, and 2 to 4 the second form. Every other count, for example 5
                        // or 21, takes the last branch, so 5 gives "5 лет".
                        if (years == 0) {
                            ageText = "менее года";
                        } else if (years == 1) {
                            ageText = number + " год";
                        } else if (years == 2 || years == 3 || years == 4) {
                            ageText = number + " года";
                        } else {
                            ageText = number + " лет";
                        }
                        ((TextView) view.findViewById(R.id.parentDateAgeHint)).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.parentDateAgeHint)).setText(ageText);
                        ((TextView) view.findViewById(R.id.parentDateCheckHint)).setVisibility(View.VISIBLE);
                    } catch (ParseException e) {
                        // A parse failure is only logged, so both hints stay hidden from the
                        // earlier step.
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                View view = root;
                ((TextView) view.findViewById(R.id.xDateAgeHint)).setVisibility(8);
                ((TextView) view.findViewById(R.id.xDateCheckHint)).setVisibility(8);
                TouristDataFragment touristDataFragment = owner;
                // age is counted at the end of the tour
                Date date = new Date(touristDataFragment.order.tour.getStartDate().getTime() + touristDataFragment.order.tour.duration * 86400000L);
                if (((EditTextWithError) view.findViewById(R.id.xBirth)).getText().length() >= 8) {
                    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    try {
                        int years = UIManager.getYearsBetween(dateFormat.parse(((EditTextWithError) view.findViewById(R.id.xBirth)).getText().toString()), date);
                        String number = "" + years;
                        String ageText;
                        if (years == 0) {
                            ageText = "менее года";
                        } else if (years == 1) {
                            ageText = number + " год";
                        } else if (years == 2 || years == 3 || years == 4) {
                            ageText = number + " года";
                        } else {
                            ageText = number + " лет";
                        }
                        ((TextView) view.findViewById(R.id.xDateAgeHint)).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.xDateCheckHint)).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.xDateAgeHint)).setText(ageText);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }

    /**
     * Only afterTextChanged acts; this callback and onTextChanged read type and return.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int type = this.type;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int type = this.type;
    }
}
