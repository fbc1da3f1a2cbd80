/*
 * Dialog button listener in which every action code, unknown values included, just cancels the
 * dialog, so the chosen action never changes the result.
 */
package app.parsing;

import android.app.Activity;
import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final int action;

    public CancelDialogListener(int action) {
        this.action = action;
    }

    /**
     * The Activity argument is not stored; this constructor only fixes the action at 4.
     */
    public CancelDialogListener(Activity activity) {
        this.action = 4;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The nine cases and the default all run the same call, so any int action behaves the same
        // way.
        switch (action) {
            case 0:
                dialog.cancel();
                break;
            case 1:
                dialog.cancel();
                break;
            case 2:
                dialog.cancel();
                break;
            case 3:
                dialog.cancel();
                break;
            case 4:
                dialog.cancel();
                break;
            case 5:
                dialog.cancel();
                break;
            case 6:
                dialog.cancel();
                break;
            case 7:
                dialog.cancel();
                break;
            case 8:
                dialog.cancel();
                break;
            default:
                dialog.cancel();
                break;
        }
    }
}
