/*
 * Explains a partial-payment option. onCreate takes one payment definition from the arguments.
 * onCreateView fills the title with the upfront percentage and the description with when the rest
 * is due, choosing the wording from the definition fields that are set. days supplies the agreeing
 * Russian word for "day", and onStart resizes the window once it is shown.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bridge.DialogClickListener;
import app.helpers.UrlBuilder;
import app.text.StringUtils;
import androidx.fragment.app.DialogFragment;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.managers.UIManager;

public class PartialPaymentDialog extends DialogFragment {
    public FirstPayementDefinition definition;
    public View rootView;
    public TextView wantTextView;
    public TextView wholeTextView;

    // Russian plural form of "day" for the given count.
    public static String days(int value) {
        // Agreement rule: a last digit of 1 gives день, 2 to 4 give дня, and 0, 5 to 9 and the
        // teens 10 to 19 give дней.
        if (value < 10 || value > 19) {
            int lastDigit = value % 10;
            if (lastDigit != 0) {
                if (lastDigit == 1) {
                    return "день";
                }
                switch (lastDigit) {
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        break;
                    default:
                        return "дня";
                }
            }
        }
        return "дней";
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        onCreateDialog.getWindow().requestFeature(1);
        return onCreateDialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.definition = (FirstPayementDefinition) getArguments().getParcelable("DEFINITION");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        getDialog().getWindow().requestFeature(1);
        getDialog().getWindow().setBackgroundDrawableResource(17170445);
        this.rootView = layoutInflater.inflate(R.layout.dialog_partial_payment, viewGroup, false);
        this.wantTextView = this.rootView.findViewById(R.id.textview_description);
        this.wholeTextView = this.rootView.findViewById(R.id.textview_title);
        if (isAdded()) {
            UIManager.applyFonts((ViewGroup) this.rootView);
            setCancelable(true);
        }
        // Closing goes through a shared DialogClickListener built with code 10 and this dialog,
        // rather than a click handler in this class.
        this.rootView.findViewById(R.id.textview_close).setOnClickListener(new DialogClickListener(10, this));
        // A zero dueDays selects the free-cancellation wording, and its day count comes from
        // sortOrder.
        if (this.definition.dueDays == 0) {
            int i = this.definition.sortOrder;
            this.wantTextView.setText("Остальную часть оплаты необходимо внести не позднее, чем за " + this.definition.sortOrder + " " + days(i) + " до окончания периода бесплатной отмены бронирования. Услуга предоставляется бесплатно.");
        } else {
            int i2 = this.definition.installments;
            // installments and deadlineDays are checked in turn. When both are positive, the
            // deadline text set second replaces the installment text; when neither is, the
            // layout's own text stays.
            if (i2 > 0) {
                this.wantTextView.setText(StringUtils.numberBuilder(i2, "Остальную часть оплаты необходимо внести в течении ", " ").append(days(i2)).append(" после подтверждения тура туроператором. Услуга предоставляется бесплатно.").toString());
            }
            int i3 = this.definition.deadlineDays;
            if (i3 > 0) {
                this.wantTextView.setText(StringUtils.numberBuilder(i3, "Остальную часть оплаты необходимо внести не позднее, чем за ", " ").append(days(i3)).append(" до вылета. Услуга предоставляется бесплатно.").toString());
            }
        }
        // Rounded rather than truncated, so 0.3 gives 30; a result of zero or less leaves the
        // layout's title unchanged.
        int round = (int) Math.round(this.definition.amount * 100.0d);
        if (round > 0) {
            this.wholeTextView.setText("Оплачивайте " + round + "% сейчас, остальное потом!");
        }
        return this.rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            UrlBuilder.setWindowBackground(0, UrlBuilder.layoutWindow(dialog, -1, -1));
        }
    }
}
