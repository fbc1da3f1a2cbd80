package app.ui.behavior;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * The name the screens give androidx's DialogFragment. It hands the renamed members they call on to the real
 * ones: {@link #dialog} is the dialog the fragment shows (getDialog()), and the boolean setters called right
 * after the layout is inflated are setCancelable.
 */
public class BaseFragment extends DialogFragment {

    /** The dialog of this fragment while it has one, as getDialog() returns it. */
    public Dialog dialog;

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        dialog = getDialog();
        return inflater;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dialog = getDialog();
    }

    public final void E(boolean cancelable) {
        setCancelable(cancelable);
    }

    /** Closes the dialog this fragment shows (after the state is saved too). */
    public final void closeDialog() {
        dismissAllowingStateLoss();
    }

    public final void setFullScreen(boolean cancelable) {
        setCancelable(cancelable);
    }

    public final void setHasToolbar(boolean cancelable) {
        setCancelable(cancelable);
    }

    public final void setToolbarVisible(boolean cancelable) {
        setCancelable(cancelable);
    }

    public final void enableStateSaving(boolean cancelable) {
        setCancelable(cancelable);
    }

    public final void setHomeButtonEnabled(boolean cancelable) {
        setCancelable(cancelable);
    }

    public final void setupScreen(boolean cancelable) {
        setCancelable(cancelable);
    }

    public final void updateStatusBar(boolean cancelable) {
        setCancelable(cancelable);
    }
}
