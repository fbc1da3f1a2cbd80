/*
 * A plain dialog that holds one inflated layout, stays alive across activity recreation and can be
 * closed even after state is saved.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import ru.zalrorio.app.R;

public class RetainedViewDialog extends DialogFragment {
    public View rootView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this fragment instance across activity recreation, so code that holds a reference
        // can still close it later.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Dialog dialog = getDialog();
        // Null-checked because a DialogFragment has no dialog when it is shown as an ordinary
        // fragment, yet onCreateView still runs.
        if (dialog != null) {
            dialog.getWindow().requestFeature(1);
            getDialog().getWindow().setBackgroundDrawableResource(17170445);
        }
        this.rootView = layoutInflater.inflate(R.layout.dialog_retained_view, viewGroup, false);
        return this.rootView;
    }

    /** Closes the dialog; allowed after the activity saved its state (the shared loading dialog is closed from a posted task). */
    public final void z() {
        dismissAllowingStateLoss();
    }
}
