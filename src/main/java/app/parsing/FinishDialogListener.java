/*
 * Dialog button listener that cancels the dialog and then finishes the host FragmentActivity;
 * action 0 and the default branch do the same thing, so the action value has no effect.
 */
package app.parsing;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class FinishDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final FragmentActivity fragment;

    public FinishDialogListener(int action, FragmentActivity fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.cancel();
                this.fragment.finish();
                break;
            default:
                dialog.cancel();
                this.fragment.finish();
                break;
        }
    }
}
