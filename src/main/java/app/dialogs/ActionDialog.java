/*
 * Shows a full-width, non-cancelable message dialog with one close control; pressing it notifies
 * the optional checkout callback and then dismisses the dialog. The caller assigns the public
 * callback field before showing the dialog; onCreateView inflates and wires the layout, and
 * onStart sizes the window.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.delegates2.CheckoutDialogCallback;
import app.helpers.UrlBuilder;
import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class ActionDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Optional; when it is null, the close control only dismisses the dialog without notifying
     * anyone.
     */
    public CheckoutDialogCallback callback;
    public View rootView;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        onCreateDialog.getWindow().requestFeature(1);
        return onCreateDialog;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.textview_dialog_price_change_close) {
            CheckoutDialogCallback delegatingCallback = this.callback;
            if (delegatingCallback != null) {
                // Runs before dismiss, so the receiver handles the action while the dialog is
                // still on screen.
                delegatingCallback.onAction();
            }
            getDialog().dismiss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        getDialog().getWindow().requestFeature(1);
        // The framework transparent color resource, so only the inflated layout's own background
        // is visible.
        getDialog().getWindow().setBackgroundDrawableResource(17170445);
        this.rootView = layoutInflater.inflate(R.layout.dialog_action, viewGroup, false);
        if (isAdded()) {
            ((TextView) this.rootView.findViewById(R.id.textview_dialog_price_change_close)).setOnClickListener(this);
            UIManager.applyFonts((ViewGroup) this.rootView);
            // Back presses and outside touches are ignored, so the close control is how the user
            // leaves.
            setCancelable(false);
        }
        return this.rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            UrlBuilder.setWindowBackground(0, UrlBuilder.layoutWindow(dialog, -1, -1));
            // Clears FLAG_TRANSLUCENT_STATUS so the dialog window does not draw under a
            // translucent status bar.
            getDialog().getWindow().clearFlags(67108864);
        }
    }
}
