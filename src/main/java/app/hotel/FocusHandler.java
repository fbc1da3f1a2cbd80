/*
 * Focus listener with three uses chosen by mode. Modes 0 and 1 check the email or phone field of a
 * RailwayTourFragment when focus leaves and show an error style with a message. Any other mode
 * works on an EditTextWithError. On focus gain it saves the current hint into label. On each
 * change it notifies the view's focusChangeListener. On focus loss it restores the hint and either
 * marks or clears the error.
 */
package app.hotel;

import android.graphics.PorterDuff;
import android.view.View;

import app.base.BooleanCallback;

import ru.zalrorio.app.widgets.EditTextWithError;

public final class FocusHandler implements View.OnFocusChangeListener {

    public final int mode;
    public final Object target;

    public FocusHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0:
                // Validation runs only on focus loss, so the error appears after the user leaves
                // the field, not while typing.
                if (!hasFocus) {
                    RailwayTourFragment outer = (RailwayTourFragment) target;
                    if (!outer.isEmailValid()) {
                        RailwayTourFragment.setErrorInputStyle(outer.emailLayout, "Указан неверный email");
                    }
                }
                break;
            case 1:
                if (!hasFocus) {
                    RailwayTourFragment outer = (RailwayTourFragment) target;
                    if (!outer.isPhoneValid()) {
                        RailwayTourFragment.setErrorInputStyle(outer.phoneLayout, "Указан неверный телефон");
                    }
                }
                break;
            default:
                EditTextWithError outer = (EditTextWithError) target;
                if (hasFocus) {
                    // The hint saved here is put back at focus loss, so any hint change made while
                    // the field is focused does not last.
                    outer.label = outer.getHint();
                }
                BooleanCallback cb = outer.focusChangeListener;
                if (cb != null) {
                    cb.onToggled(hasFocus);
                }
                if (!hasFocus) {
                    outer.setHint(outer.label);
                    // An empty field is never flagged: with no text the else branch clears both
                    // the error and the red tint. A filled invalid field gets its message and an
                    // opaque red SRC_IN filter on its background.
                    if (!outer.isValid() && outer.getText().length() > 0) {
                        outer.setError(outer.errorMessage);
                        outer.getBackground().setColorFilter(0xFFFF0000, PorterDuff.Mode.SRC_IN);
                    } else {
                        outer.getBackground().clearColorFilter();
                        outer.setError(null);
                        float density = outer.getResources().getDisplayMetrics().density;
                    }
                }
                break;
        }
    }
}
