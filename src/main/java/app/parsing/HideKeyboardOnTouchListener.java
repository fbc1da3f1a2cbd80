/*
 * Hides the soft keyboard in response to a touch, using one of three strategies chosen by the
 * integer type given at construction. The untyped object field is cast differently in each branch:
 * a FragmentActivity for type 0, a ViewGroup for type 1, and a HotelNameFragment for any other
 * value. Passing the wrong kind of object therefore fails with a ClassCastException on the first
 * touch. Every branch returns false, so the touch is never consumed and the view still handles it
 * normally.
 */
package app.parsing;

import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import app.filter.HotelNameFragment;
import ru.zalrorio.app.managers.UIManager;

public final class HideKeyboardOnTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object object;

    public HideKeyboardOnTouchListener(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (type) {
            case 0:
                UIManager.hideKeyboard((FragmentActivity) this.object);
                return false;
            case 1:
                Typeface typeface = UIManager.defaultTypeface;
                // Uses the touched view's own window token to dismiss the keyboard, then clears
                // focus from the ViewGroup so no field keeps the caret.
                if (view != null && view.getContext() != null
                        && view.getContext().getSystemService("input_method") != null) {
                    ((InputMethodManager) view.getContext().getSystemService("input_method"))
                            .hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                ((ViewGroup) this.object).clearFocus();
                return false;
            default:
                // Each link in the chain is checked, because a detached fragment has no activity
                // and a screen may have no focused view.
                if (((HotelNameFragment) object).getActivity() != null && ((HotelNameFragment) object).getActivity().getCurrentFocus() != null && ((HotelNameFragment) object).getActivity().getCurrentFocus().getWindowToken() != null) {
                    InputMethodManager input = (InputMethodManager) ((HotelNameFragment) object).getActivity().getSystemService("input_method");
                    input.hideSoftInputFromWindow(((HotelNameFragment) object).getActivity().getCurrentFocus().getWindowToken(), 0);
                }
                return false;
        }
    }
}
