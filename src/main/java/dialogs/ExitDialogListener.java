package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

/** The "yes" of a screen's "do you want to leave?" dialog: it closes the dialog and the screen. */
public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Activity activity;

    public ExitDialogListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
