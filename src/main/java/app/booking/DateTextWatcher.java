/*
 * Text watcher that shows the age for a typed birth date. After each edit it hides both age labels
 * and picks a reference date: the tour end, or today when mode is 0. If the field holds at least
 * eight characters, it parses them as dd/MM/yyyy, counts whole years with
 * UIManager.getYearsBetween and shows the count with a Russian plural word. Kind 0 works on
 * fullDate with age_error and age_error_in; any other kind uses fullDate_older with the older_
 * labels.
 */
package app.booking;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.EditTextWithError;

public final class DateTextWatcher implements TextWatcher {

    /**
     * Picks which field and label pair afterTextChanged updates.
     */
    public final int kind;
    public final TouristFormBase form;
    public final View view;

    /**
     * Compared only against 0, which switches the reference date to now.
     */
    public final int mode;

    /**
     * The third argument is mode and the fourth is kind.
     */
    public DateTextWatcher(TouristFormBase touristFormBase, View view, int i, int i2) {
        this.kind = i2;
        this.form = touristFormBase;
        this.view = view;
        this.mode = i;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                // Hiding first means short text or a failed parse leaves both labels hidden rather
                // than showing a stale age.
                View view = this.view;
                ((TextView) view.findViewById(R.id.age_error)).setVisibility(8);
                ((TextView) view.findViewById(R.id.age_error_in)).setVisibility(8);
                TouristFormBase touristFormBase = this.form;
                // age is counted at the end of the tour, or today when mode is 0
                Date date = new Date(touristFormBase.tour.getStartDate().getTime() + (touristFormBase.tour.duration * 86400000L));
                if (this.mode == 0) {
                    ((TextView) view.findViewById(R.id.age_error_in)).setText("возраст на текущий момент");
                    date = new Date();
                }
                // Fewer than eight characters leaves the labels hidden; otherwise the whole text
                // is parsed.
                if (((EditTextWithError) view.findViewById(R.id.fullDate)).getText().length() >= 8) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    try {
                        // The year count is turned into a string so the plural choice below can
                        // compare exact text.
                        String str = "" + UIManager.getYearsBetween(simpleDateFormat.parse(((EditTextWithError) view.findViewById(R.id.fullDate)).getText().toString()), date);
                        // Matching is on the whole string. 0 gets a fixed under-a-year phrase, 1
                        // the singular word and 2 to 4 the few form. Anything else, such as 12 or
                        // 21, gets the last word.
                        if (str.equals("0")) {
                            str = "менее года";
                        } else if (str.equals("1")) {
                            str = str + " год";
                        } else if (str.equals("2") || str.equals("3") || str.equals("4")) {
                            str = str + " года";
                        } else {
                            str = str + " лет";
                        }
                        ((TextView) view.findViewById(R.id.age_error)).setVisibility(0);
                        ((TextView) view.findViewById(R.id.age_error)).setText(str);
                        ((TextView) view.findViewById(R.id.age_error_in)).setVisibility(0);
                        return;
                    } catch (ParseException e) {
                        // A failed parse leaves both labels hidden, since they were hidden at the
                        // top.
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            // Mirror of case 0 for fullDate_older. It shows the labels before setting the text,
            // which ends in the same state.
            default:
                View view2 = this.view;
                ((TextView) view2.findViewById(R.id.older_age_error)).setVisibility(8);
                ((TextView) view2.findViewById(R.id.older_age_error_in)).setVisibility(8);
                TouristFormBase touristFormBase2 = this.form;
                Date date2 = new Date(touristFormBase2.tour.getStartDate().getTime() + (touristFormBase2.tour.duration * 86400000L));
                if (this.mode == 0) {
                    ((TextView) view2.findViewById(R.id.older_age_error_in)).setText("возраст на текущий момент");
                    date2 = new Date();
                }
                if (((EditTextWithError) view2.findViewById(R.id.fullDate_older)).getText().length() >= 8) {
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy");
                    try {
                        String str2 = "" + UIManager.getYearsBetween(simpleDateFormat2.parse(((EditTextWithError) view2.findViewById(R.id.fullDate_older)).getText().toString()), date2);
                        if (str2.equals("0")) {
                            str2 = "менее года";
                        } else if (str2.equals("1")) {
                            str2 = str2 + " год";
                        } else if (str2.equals("2") || str2.equals("3") || str2.equals("4")) {
                            str2 = str2 + " года";
                        } else {
                            str2 = str2 + " лет";
                        }
                        ((TextView) view2.findViewById(R.id.older_age_error)).setVisibility(0);
                        ((TextView) view2.findViewById(R.id.older_age_error_in)).setVisibility(0);
                        ((TextView) view2.findViewById(R.id.older_age_error)).setText(str2);
                        return;
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // No kind reacts before or during a change; all work happens in afterTextChanged.
        switch (this.kind) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
        }
    }
}
