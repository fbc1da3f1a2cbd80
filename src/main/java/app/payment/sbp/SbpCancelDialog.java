/*
 * Non-cancelable confirmation dialog asking whether to abandon an SBP payment. onCreateView
 * inflates its layout, requires two text views and stores them in a ValueSlots. It then wires two
 * SbpCancelClickListener instances, kind 0 on tertiary and kind 1 on secondary. host links back to
 * the payment screen's click listener.
 */
package app.payment.sbp;

import androidx.fragment.app.DialogFragment;

import app.util.AppHelpers;

import app.pipeline.ValueSlots;

import app.booking.MultiTypeWrapper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class SbpCancelDialog extends DialogFragment {
    /**
     * Set by SbpPaymentClickListener before the dialog is added; read on each button click to
     * reach the payment fragment.
     */
    public MultiTypeWrapper host;
    public ValueSlots binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_sbp_cancel, (ViewGroup) null, false);
        int i = R.id.btn_top;
        TextView cancelTitle = (TextView) AppHelpers.findViewByIdDeep(inflate, R.id.btn_top);
        if (cancelTitle != null) {
            i = R.id.infoTextView;
            TextView cancelInfo = (TextView) AppHelpers.findViewByIdDeep(inflate, R.id.infoTextView);
            if (cancelInfo != null) {
                this.binding = new ValueSlots((RelativeLayout) inflate, cancelTitle, cancelInfo, 7);
                // Back presses and outside taps cannot close it, so one of the two buttons must be
                // used.
                setCancelable(false);
                ((TextView) this.binding.tertiary).setOnClickListener(new SbpCancelClickListener(this, 0));
                ((TextView) this.binding.secondary).setOnClickListener(new SbpCancelClickListener(this, 1));
                UIManager.styleRootView((RelativeLayout) this.binding.payload);
                return (RelativeLayout) this.binding.payload;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
