/*
 * Tells the user that a price changed. newInstance stores the signed change in the arguments, and
 * onCreate reads it back. onCreateView picks a rising or falling icon and wording from the sign,
 * calls the item an offer during hotel checkout and a tour otherwise, and appends the amount in
 * rubles in the custom typeface. The dialog cannot be canceled; the close control dismisses it.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.helpers.UrlBuilder;
import app.text.StringUtils;
import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.checkout.activities.HotelCheckoutActivity;
import ru.zalrorio.app.utils.CustomTypefaceSpan;

public class PriceChangeDialog extends DialogFragment implements View.OnClickListener {
    public TextView closeView;
    public ImageView iconView;
    public TextView priceChangeDetailView;
    public TextView priceChangeView;
    /**
     * Signed change in rubles: a positive value is shown as a rise, and zero or a negative value
     * as a drop.
     */
    public int priceChangeValue;
    public View rootView;

    public static PriceChangeDialog newInstance(int priceChangeValue) {
        PriceChangeDialog dialog = new PriceChangeDialog();
        Bundle args = new Bundle();
        args.putInt("PRICE_CHANGE", priceChangeValue);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        onCreateDialog.getWindow().requestFeature(1);
        return onCreateDialog;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.textview_dialog_price_change_close) {
            getDialog().dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Bundle.getInt returns 0 when the key is missing, and the view then shows a drop.
        this.priceChangeValue = getArguments().getInt("PRICE_CHANGE");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        getDialog().getWindow().requestFeature(1);
        getDialog().getWindow().setBackgroundDrawableResource(17170445);
        this.rootView = layoutInflater.inflate(R.layout.dialog_price_change, viewGroup, false);
        if (isAdded()) {
            this.closeView = this.rootView.findViewById(R.id.textview_dialog_price_change_close);
            this.priceChangeView = this.rootView.findViewById(R.id.textview_title);
            this.priceChangeDetailView = this.rootView.findViewById(R.id.textview_description);
            this.iconView = this.rootView.findViewById(R.id.imageview_dialog_price_change_icon);
            this.closeView.setOnClickListener(this);
            // Uses предложения when hosted by HotelCheckoutActivity and тура for any other host
            // activity.
            String str = getActivity() instanceof HotelCheckoutActivity ? "предложения" : "тура";
            if (this.priceChangeValue > 0) {
                this.iconView.setImageResource(R.drawable.ic_price_change_higher);
                this.priceChangeView.setText("Цена " + str + "  повысилась");
                this.priceChangeDetailView.setText("Туроператор увеличил стоимость ");
                // The amount is followed by a non-breaking space and the ruble sign, so the number
                // and the sign never wrap onto separate lines.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(UrlBuilder.appendAndBuild(StringUtils.concatBuilder(str, " на "), this.priceChangeValue, "\u00a0\u20bd"));
                // Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE, which puts the whole amount phrase in the
                // custom typeface.
                spannableStringBuilder.setSpan(new CustomTypefaceSpan(UIManager.customTypeface), 0, spannableStringBuilder.length(), 34);
                this.priceChangeDetailView.append(spannableStringBuilder);
            } else {
                this.iconView.setImageResource(R.drawable.ic_price_change_lower);
                this.priceChangeView.setText("Цена " + str + " cнизилась");
                this.priceChangeDetailView.setText("Туроператор уменьшил стоимость ");
                // Math.abs turns a drop such as -1500 into "тура на 1500 ₽"; the direction is
                // carried by the verb instead of the sign.
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(StringUtils.concatBuilder(str, " на ").append(Math.abs(this.priceChangeValue)).append("\u00a0\u20bd").toString());
                spannableStringBuilder2.setSpan(new CustomTypefaceSpan(UIManager.customTypeface), 0, spannableStringBuilder2.length(), 34);
                this.priceChangeDetailView.append(spannableStringBuilder2);
            }
            UIManager.applyFonts((ViewGroup) this.rootView);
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
            // Clears FLAG_TRANSLUCENT_STATUS so the window does not draw under a translucent
            // status bar.
            getDialog().getWindow().clearFlags(67108864);
        }
    }
}
