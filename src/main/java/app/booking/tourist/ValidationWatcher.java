/*
 * Re-checks a form's three name fields after each edit and clears stale error state.
 * afterTextChanged looks up firstname, lastname and fathername, their hint labels and parents_desc
 * in root. It hides parents_desc once every field is empty or valid. For each field that is empty
 * or valid, it clears the error and recolours the hint by isValid(). Fields that are non-empty and
 * invalid are left as they were, so their errors and colours persist. All four type branches run
 * the same code, and the other two callbacks do nothing.
 */
package app.booking.tourist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.widgets.EditTextWithError;

public final class ValidationWatcher implements TextWatcher {
    /**
     * Selects one of four branches, but every branch runs identical steps, so 0, 1, 2 and any
     * other value behave alike.
     */
    public final int type;
    /**
     * Form view holding the three name fields, the labels parents, parents1 and parents2, and
     * parents_desc; all are looked up again on every edit.
     */
    public final View root;

    public ValidationWatcher(View view, int i) {
        type = i;
        root = view;
    }

    private final void beforeTextChanged0(int start, int count, int after, CharSequence text) {}

    private final void onTextChanged0(int start, int before, int count, CharSequence text) {}

    private final void beforeTextChanged1(int start, int count, int after, CharSequence text) {}

    private final void onTextChanged1(int start, int before, int count, CharSequence text) {}

    private final void beforeTextChanged2(int start, int count, int after, CharSequence text) {}

    private final void onTextChanged2(int start, int before, int count, CharSequence text) {}

    private final void beforeTextChanged3(int start, int count, int after, CharSequence text) {}

    private final void onTextChanged3(int start, int before, int count, CharSequence text) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        // Each edit re-checks all three fields, not just the one typed into, so emptying or fixing
        // one field can also clear a stale error left on another that is now empty or valid.
        switch (type) {
            case 0: {
                View view = root;
                // Each cast assumes the id maps to an EditTextWithError inside root; a missing id
                // returns null, and the first getText() call then throws.
                EditTextWithError firstName = (EditTextWithError) view.findViewById(R.id.firstname);
                EditTextWithError lastName = (EditTextWithError) view.findViewById(R.id.lastname);
                EditTextWithError fatherName = (EditTextWithError) view.findViewById(R.id.fathername);
                // The labels pair by use, not by id order: parents goes with fathername, parents1
                // with lastname and parents2 with firstname.
                TextView fatherNameHint = (TextView) view.findViewById(R.id.parents);
                TextView lastNameHint = (TextView) view.findViewById(R.id.parents1);
                TextView firstNameHint = (TextView) view.findViewById(R.id.parents2);
                TextView descView = (TextView) view.findViewById(R.id.parents_desc);
                // parents_desc is hidden only when every field is empty or passes isValid(). One
                // non-empty invalid field leaves it as it was, and nothing here makes it visible
                // again.
                if ((firstName.getText().length() == 0 || firstName.isValid()) && (lastName.getText().length() == 0 || lastName.isValid()) && (fatherName.getText().length() == 0 || fatherName.isValid())) {
                    descView.setVisibility(8);
                }
                // An empty or valid field loses its error. Its hint gets the first colour only
                // when isValid() is true, so an empty field that isValid() rejects gets the second
                // colour.
                if (firstName.getText().length() == 0 || firstName.isValid()) {
                    firstName.clearError();
                    if (firstName.isValid()) {
                        // -16409650 and -6579301 are packed colour ints passed straight to
                        // setTextColor.
                        firstNameHint.setTextColor(-16409650);
                    } else {
                        firstNameHint.setTextColor(-6579301);
                    }
                }
                // A non-empty last name that fails isValid() skips this block, keeping both its
                // error and its current hint colour.
                if (lastName.getText().length() == 0 || lastName.isValid()) {
                    lastName.clearError();
                    if (lastName.isValid()) {
                        lastNameHint.setTextColor(-16409650);
                    } else {
                        lastNameHint.setTextColor(-6579301);
                    }
                }
                // The father-name check runs last and returns from the method either way; its
                // result does not change what happened to the two fields above.
                if (fatherName.getText().length() == 0 || fatherName.isValid()) {
                    fatherName.clearError();
                    if (fatherName.isValid()) {
                        fatherNameHint.setTextColor(-16409650);
                        return;
                    } else {
                        fatherNameHint.setTextColor(-6579301);
                        return;
                    }
                }
                // Reached only when the father name is non-empty and invalid.
                return;
            }
            // Same checks as branch 0; type only decides which copy runs.
            case 1: {
                View view = root;
                EditTextWithError firstName = (EditTextWithError) view.findViewById(R.id.firstname);
                EditTextWithError lastName = (EditTextWithError) view.findViewById(R.id.lastname);
                EditTextWithError fatherName = (EditTextWithError) view.findViewById(R.id.fathername);
                TextView fatherNameHint = (TextView) view.findViewById(R.id.parents);
                TextView lastNameHint = (TextView) view.findViewById(R.id.parents1);
                TextView firstNameHint = (TextView) view.findViewById(R.id.parents2);
                TextView descView = (TextView) view.findViewById(R.id.parents_desc);
                // For example, with firstname valid, lastname empty and fathername non-empty but
                // rejected by isValid(), parents_desc stays, the first two errors clear and
                // fathername keeps its error.
                if ((firstName.getText().length() == 0 || firstName.isValid()) && (lastName.getText().length() == 0 || lastName.isValid()) && (fatherName.getText().length() == 0 || fatherName.isValid())) {
                    descView.setVisibility(8);
                }
                if (firstName.getText().length() == 0 || firstName.isValid()) {
                    firstName.clearError();
                    if (firstName.isValid()) {
                        firstNameHint.setTextColor(-16409650);
                    } else {
                        firstNameHint.setTextColor(-6579301);
                    }
                }
                if (lastName.getText().length() == 0 || lastName.isValid()) {
                    lastName.clearError();
                    if (lastName.isValid()) {
                        lastNameHint.setTextColor(-16409650);
                    } else {
                        lastNameHint.setTextColor(-6579301);
                    }
                }
                // Same as the other branches: an empty father name also counts here and has its
                // error cleared.
                if (fatherName.getText().length() == 0 || fatherName.isValid()) {
                    fatherName.clearError();
                    if (fatherName.isValid()) {
                        fatherNameHint.setTextColor(-16409650);
                        return;
                    } else {
                        fatherNameHint.setTextColor(-6579301);
                        return;
                    }
                }
                return;
            }
            // Repeats the same lookups and checks, so a change to this logic must be made in all
            // four copies to keep every type consistent.
            case 2: {
                View view = root;
                EditTextWithError firstName = (EditTextWithError) view.findViewById(R.id.firstname);
                EditTextWithError lastName = (EditTextWithError) view.findViewById(R.id.lastname);
                EditTextWithError fatherName = (EditTextWithError) view.findViewById(R.id.fathername);
                TextView fatherNameHint = (TextView) view.findViewById(R.id.parents);
                TextView lastNameHint = (TextView) view.findViewById(R.id.parents1);
                TextView firstNameHint = (TextView) view.findViewById(R.id.parents2);
                TextView descView = (TextView) view.findViewById(R.id.parents_desc);
                // With all three fields empty the condition holds and parents_desc is hidden even
                // though nothing was typed.
                if ((firstName.getText().length() == 0 || firstName.isValid()) && (lastName.getText().length() == 0 || lastName.isValid()) && (fatherName.getText().length() == 0 || fatherName.isValid())) {
                    descView.setVisibility(8);
                }
                // When isValid() rejects an empty first name, the hint still gets the second
                // colour after clearError.
                if (firstName.getText().length() == 0 || firstName.isValid()) {
                    firstName.clearError();
                    if (firstName.isValid()) {
                        firstNameHint.setTextColor(-16409650);
                    } else {
                        firstNameHint.setTextColor(-6579301);
                    }
                }
                if (lastName.getText().length() == 0 || lastName.isValid()) {
                    lastName.clearError();
                    if (lastName.isValid()) {
                        lastNameHint.setTextColor(-16409650);
                    } else {
                        lastNameHint.setTextColor(-6579301);
                    }
                }
                if (fatherName.getText().length() == 0 || fatherName.isValid()) {
                    fatherName.clearError();
                    if (fatherName.isValid()) {
                        fatherNameHint.setTextColor(-16409650);
                        return;
                    } else {
                        fatherNameHint.setTextColor(-6579301);
                        return;
                    }
                }
                return;
            }
            // Any type outside 0 to 2, negatives included, lands here with the same steps.
            default: {
                View view = root;
                EditTextWithError firstName = (EditTextWithError) view.findViewById(R.id.firstname);
                EditTextWithError lastName = (EditTextWithError) view.findViewById(R.id.lastname);
                EditTextWithError fatherName = (EditTextWithError) view.findViewById(R.id.fathername);
                TextView fatherNameHint = (TextView) view.findViewById(R.id.parents);
                TextView lastNameHint = (TextView) view.findViewById(R.id.parents1);
                TextView firstNameHint = (TextView) view.findViewById(R.id.parents2);
                TextView descView = (TextView) view.findViewById(R.id.parents_desc);
                // The whole condition is evaluated before any error is cleared, so clearError
                // calls below cannot change whether parents_desc is hidden.
                if ((firstName.getText().length() == 0 || firstName.isValid()) && (lastName.getText().length() == 0 || lastName.isValid()) && (fatherName.getText().length() == 0 || fatherName.isValid())) {
                    descView.setVisibility(8);
                }
                if (firstName.getText().length() == 0 || firstName.isValid()) {
                    firstName.clearError();
                    if (firstName.isValid()) {
                        firstNameHint.setTextColor(-16409650);
                    } else {
                        firstNameHint.setTextColor(-6579301);
                    }
                }
                if (lastName.getText().length() == 0 || lastName.isValid()) {
                    lastName.clearError();
                    if (lastName.isValid()) {
                        lastNameHint.setTextColor(-16409650);
                    } else {
                        lastNameHint.setTextColor(-6579301);
                    }
                }
                // Returns from inside either colour branch; the return after this block covers a
                // non-empty invalid father name.
                if (fatherName.getText().length() == 0 || fatherName.isValid()) {
                    fatherName.clearError();
                    if (fatherName.isValid()) {
                        fatherNameHint.setTextColor(-16409650);
                        return;
                    } else {
                        fatherNameHint.setTextColor(-6579301);
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Only afterTextChanged has an effect; this callback and onTextChanged read type and return.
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
