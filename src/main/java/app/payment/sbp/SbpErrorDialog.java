/*
 * Non-cancelable error dialog shown after repeated failed SBP status replies. It requires the
 * txtTitle view, wraps the root and that view in an SbpErrorBinding, and routes clicks on its
 * secondary view to a DialogClickListener built with this dialog.
 */
package app.payment.sbp;

import androidx.fragment.app.DialogFragment;

import app.util.AppHelpers;

import app.bridge.DialogClickListener;

import app.payment.sbp.SbpErrorBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class SbpErrorDialog extends DialogFragment {
    /**
     * Assigned by SbpPaymentFragment before the dialog is added; not read anywhere in this class
     * itself.
     */
    public SbpDialogListener listener;
    public SbpErrorBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_error, (ViewGroup) null, false);
        TextView textView = (TextView) AppHelpers.findViewByIdDeep(inflate, R.id.txtTitle);
        if (textView != null) {
            this.binding = new SbpErrorBinding((RelativeLayout) inflate, textView);
            setCancelable(false);
            ((TextView) this.binding.secondary).setOnClickListener(new DialogClickListener(28, this));
            UIManager.styleRootView((RelativeLayout) this.binding.primary);
            return (RelativeLayout) this.binding.primary;
        }
        // Only txtTitle is checked, so its id is named directly in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.txtTitle)));
    }
}
