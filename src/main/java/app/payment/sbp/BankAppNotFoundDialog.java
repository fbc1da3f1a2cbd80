/*
 * Builds a dialog shown when a bank app cannot be opened, filled from public fields that the
 * caller sets before showing it. onCreateView inflates the layout, looks up four required text
 * views and wraps them in a ViewBinding. It then shows or hides each view depending on whether its
 * string is set, and attaches the cancel and retry listeners. All fields must be assigned before
 * the view is created, because they are read only once, there.
 */
package app.payment.sbp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.util.AppHelpers;

import app.prefs.AbstractUntypedDecoder;

import app.binding.ViewBinding;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public final class BankAppNotFoundDialog extends DialogFragment {
    public String positiveText;
    /**
     * Attached to the view that displays positiveText; when null, that view gets no click handler
     * from this class.
     */
    public View.OnClickListener retryListener;
    public ViewBinding binding;
    public String title;
    public String message;
    public String negativeText;
    /**
     * Attached to the view that displays negativeText; when null, that view gets no click handler
     * from this class.
     */
    public View.OnClickListener cancelListener;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // getDialog() can be null, so the window setup is skipped in that case.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A window feature must be requested before content is attached, which is why this
            // runs first. The transparent background removes the default window fill, so only the
            // inflated layout is drawn.
            dialog.getWindow().requestFeature(1);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Inflated with no parent and attachToRoot false; the same root is wrapped in the binding
        // and returned at the end.
        View inflate = layoutInflater.inflate(R.layout.fragment_bank_app_notfound, (ViewGroup) null, false);
        RelativeLayout relativeLayout = (RelativeLayout) inflate;
        // i always holds the id being looked up, so the exception at the end names the first
        // missing view. For example, if subtitle and ta3l exist but tvBankAppDialogCancel does
        // not, i is that id when the chain falls through.
        int i = R.id.subtitle;
        TextView bankAppTitle = (TextView) AppHelpers.findViewByIdDeep(inflate, R.id.subtitle);
        if (bankAppTitle != null) {
            i = R.id.ta3l;
            TextView closeDialog = (TextView) AppHelpers.findViewByIdDeep(inflate, R.id.ta3l);
            if (closeDialog != null) {
                i = R.id.tvBankAppDialogCancel;
                TextView tvBankAppDialogCancel = (TextView) AppHelpers.findViewByIdDeep(inflate, R.id.tvBankAppDialogCancel);
                if (tvBankAppDialogCancel != null) {
                    i = R.id.tvBankAppDialogOK;
                    TextView tvBankAppDialogOK = (TextView) AppHelpers.findViewByIdDeep(inflate, R.id.tvBankAppDialogOK);
                    if (tvBankAppDialogOK != null) {
                        this.binding = new ViewBinding(relativeLayout, bankAppTitle, closeDialog, tvBankAppDialogCancel, tvBankAppDialogOK);
                        String str = this.title;
                        // Each of the four texts follows the same rule: a null or empty string
                        // hides its view with GONE so it takes no space, and otherwise the view is
                        // made visible with the text.
                        if (!AbstractUntypedDecoder.isNullOrEmpty(str)) {
                            this.binding.badgeView.setVisibility(View.VISIBLE);
                            this.binding.badgeView.setText(str);
                        } else {
                            this.binding.badgeView.setVisibility(View.GONE);
                        }
                        String str2 = this.message;
                        if (!AbstractUntypedDecoder.isNullOrEmpty(str2)) {
                            this.binding.titleView.setVisibility(View.VISIBLE);
                            this.binding.titleView.setText(str2);
                        } else {
                            this.binding.titleView.setVisibility(View.GONE);
                        }
                        String str3 = this.negativeText;
                        if (!AbstractUntypedDecoder.isNullOrEmpty(str3)) {
                            this.binding.subtitleView.setVisibility(View.VISIBLE);
                            this.binding.subtitleView.setText(str3);
                        } else {
                            this.binding.subtitleView.setVisibility(View.GONE);
                        }
                        String str4 = this.positiveText;
                        if (!AbstractUntypedDecoder.isNullOrEmpty(str4)) {
                            this.binding.priceView.setVisibility(View.VISIBLE);
                            this.binding.priceView.setText(str4);
                        } else {
                            this.binding.priceView.setVisibility(View.GONE);
                        }
                        // Listeners are set only when present; a null listener leaves the view
                        // without a handler from this method.
                        View.OnClickListener onClickListener = this.cancelListener;
                        if (onClickListener != null) {
                            this.binding.subtitleView.setOnClickListener(onClickListener);
                        }
                        View.OnClickListener onClickListener2 = this.retryListener;
                        if (onClickListener2 != null) {
                            this.binding.priceView.setOnClickListener(onClickListener2);
                        }
                        // The root is styled with the shared dialog style held in UIManager before
                        // it is handed to the fragment.
                        UIManager.styleDialogRoot((RelativeLayout) this.binding.root, UIManager.dialogStyle);
                        return (RelativeLayout) this.binding.root;
                    }
                }
            }
        }
        // Reached only when one of the four required views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
