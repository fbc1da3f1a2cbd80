/*
 * Shows a tourist's age next to a birthday field while the date is typed. Each instance is tied to
 * one form view and to one of two field sets, chosen by mode. Mode 0 uses edtBirthDay, tvAgeAd and
 * tvAgeLabel; mode 1 uses edtBirthDayCh, tvAgeCh and tvAgeLabelCh. After every edit,
 * afterTextChanged hides the age, picks the reference date and parses the birthday; on success it
 * shows the age with a Russian year word. The other two callbacks do nothing.
 */
package app.booking;


import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.EditTextWithError;

/*
 * The live part of the first-commit app/booking/AgeTextWatcher.java, moved here unchanged: its modes 0 and 1, which
 * TouristFormPresenter builds. Its mode 2 (with the second constructor) copied Material's TextInputLayout text
 * watcher, which nothing in the program builds; that file stays out (closure left-out.txt).
 */

public final class AgeTextWatcher implements TextWatcher {
    public final int mode;
    /**
     * Used only as a flag: 0 measures the age to now, and any other value to the end of the tour.
     */
    public int lineCount;
    public final Object target;
    public final View view;

    /**
     * i becomes the flag in lineCount and i2 the mode. A mode other than 0 or 1 makes
     * afterTextChanged do nothing, since its switch has no default.
     */
    public AgeTextWatcher(TouristFormPresenter presenter, View view, int i, int i2) {
        this.mode = i2;
        this.target = presenter;
        this.view = view;
        this.lineCount = i;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        TouristFormPresenter presenter;
        Date date;
        switch (this.mode) {
            case 0:
                TextView ageLabelAd = (TextView) this.view.findViewById(R.id.tvAgeAd);
                // Hidden first, so a birthday that is too short or cannot be parsed leaves no
                // stale age on screen.
                ageLabelAd.setVisibility(8);
                ((TextView) this.view.findViewById(R.id.tvAgeLabel)).setVisibility(8);
                presenter = (TouristFormPresenter) this.target;
                // Tour end is departure plus duration days of 86,400,000 ms each. For example, a
                // 10-day tour adds 864,000,000 ms to the departure time.
                date = new Date(presenter.tour.duration * 86400000L + presenter.tour.getDepartureDate().getTime());
                // A flag of 0 swaps the label to "age at the current moment" and measures against
                // now. Otherwise the label keeps whatever text it already has.
                if (this.lineCount == 0) {
                    ((TextView) this.view.findViewById(R.id.tvAgeLabel)).setText("возраст на текущий момент");
                    date = new Date();
                }
                // Fewer than 8 characters means the date is still being typed, so nothing is
                // parsed or shown.
                if (((EditTextWithError) this.view.findViewById(R.id.edtBirthDay)).getText().length() >= 8) {
                    try {
                        SimpleDateFormat sourceFormat = new SimpleDateFormat("dd/MM/yyyy");
                        // The parsed birthday and the reference date go to UIManager.getAge. Input
                        // that does not match dd/MM/yyyy ends in the ParseException branch with
                        // the age still hidden.
                        int dob = UIManager.getAge(sourceFormat.parse(((EditTextWithError) this.view.findViewById(R.id.edtBirthDay)).getText().toString()), date);
                        String ageStr = dob + "";
                        // Russian count forms: 0 becomes "less than a year", 1 becomes "1 год", 2
                        // to 4 become for example "2 года", and other values become for example
                        // "12 лет".
                        switch (dob) {
                            case 0:
                                ageStr = "менее года";
                                break;
                            case 1:
                                ageStr = ageStr + " год";
                                break;
                            case 2:
                            case 3:
                            case 4:
                                ageStr = ageStr + " года";
                                break;
                            default:
                                ageStr = ageStr + " лет";
                                break;
                        }
                        ((TextView) this.view.findViewById(R.id.tvAgeAd)).setVisibility(0);
                        ((TextView) this.view.findViewById(R.id.tvAgeAd)).setText(ageStr);
                        ((TextView) this.view.findViewById(R.id.tvAgeLabel)).setVisibility(0);
                        return;
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            // Same steps as mode 0, applied to the edtBirthDayCh, tvAgeCh and tvAgeLabelCh views
            // of the same form.
            case 1:
                TextView ageLabelCh = (TextView) this.view.findViewById(R.id.tvAgeCh);
                ageLabelCh.setVisibility(8);
                ((TextView) this.view.findViewById(R.id.tvAgeLabelCh)).setVisibility(8);
                presenter = (TouristFormPresenter) this.target;
                date = new Date(presenter.tour.duration * 86400000L + presenter.tour.getDepartureDate().getTime());
                if (this.lineCount == 0) {
                    ((TextView) this.view.findViewById(R.id.tvAgeLabelCh)).setText("возраст на текущий момент");
                    date = new Date();
                }
                if (((EditTextWithError) this.view.findViewById(R.id.edtBirthDayCh)).getText().length() >= 8) {
                    try {
                        SimpleDateFormat df2 = new SimpleDateFormat("dd/MM/yyyy");
                        int age = UIManager.getAge(df2.parse(((EditTextWithError) this.view.findViewById(R.id.edtBirthDayCh)).getText().toString()), date);
                        String ageChildStr = age + "";
                        switch (age) {
                            case 0:
                                ageChildStr = "менее года";
                                break;
                            case 1:
                                ageChildStr = ageChildStr + " год";
                                break;
                            case 2:
                            case 3:
                            case 4:
                                ageChildStr = ageChildStr + " года";
                                break;
                            default:
                                ageChildStr = ageChildStr + " лет";
                                break;
                        }
                        ((TextView) this.view.findViewById(R.id.tvAgeCh)).setVisibility(0);
                        ((TextView) this.view.findViewById(R.id.tvAgeLabelCh)).setVisibility(0);
                        ((TextView) this.view.findViewById(R.id.tvAgeCh)).setText(ageChildStr);
                        return;
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Neither mode needs work before or during a change; everything happens in
        // afterTextChanged.
        switch (this.mode) {
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            default:
                return;
        }
    }
}
