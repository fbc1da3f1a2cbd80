/*
 * Dialog button listener that always cancels the dialog and, when finishAfter was set at
 * construction, also finishes the given Activity.
 */
package app.parsing;

import android.app.Activity;
import android.content.DialogInterface;

public final class CancelAndFinishListener implements DialogInterface.OnClickListener {
    public final boolean finishAfter;
    public final Activity activity;

    public CancelAndFinishListener(Activity activity, boolean finishAfter) {
        this.finishAfter = finishAfter;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        if (this.finishAfter) {
            this.activity.finish();
        }
    }
}
