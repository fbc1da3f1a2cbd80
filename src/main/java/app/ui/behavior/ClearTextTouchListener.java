/*
 * A touch listener whose answer is fixed by kind: kinds 0 and 2 consume every event, kind 1 passes
 * all on, and any other kind clears the EditText when a touch ends in the rightmost tenth of its
 * width, still passing the event on.
 */
package app.ui.behavior;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public final class ClearTextTouchListener
        implements View.OnTouchListener {

    public final int kind;

    public ClearTextTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (kind) {
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                return true;
            default:
                if (motionEvent.getAction() == 1) {
                    // Example: width 500 and a lift at x 460 give 0.92, so the text is cleared; at
                    // x 450 the ratio is exactly 0.9 and the text stays.
                    if ((motionEvent.getX()) / view.getWidth() > 0.9)
                        ((EditText) view).setText("");
                }
                return false;
        }
    }
}
