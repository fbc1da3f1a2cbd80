/*
 * Lists each tour operator's prepayment rules for one country. onCreate reads the operator list
 * and country name from the arguments. onCreateView adds one inflated row per operator with its
 * logo and one sentence per payment definition. Each sentence joins a plain prefix with a tail
 * styled by styleText, and days supplies the Russian word for "day" that agrees with each count.
 * onStart stretches the window and colors the status bar.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import app.helpers.UrlBuilder;
import app.prefs.AbstractUntypedDecoder;
import app.utils.AppUtils;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Operator;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.utils.CustomTypefaceSpan;

public class OperatorsDialog extends DialogFragment implements View.OnClickListener {
    public View closeView;
    public String country;
    /**
     * Raw list of Operator parcelables; it must be in the arguments, because onCreateView iterates
     * over it without a null check.
     */
    public ArrayList operators;
    public LinearLayout operatorsLayout;
    public TextView titleView;
    public TextView warningView;

    // Russian plural form of "day" for the given count.
    public static String days(int i) {
        // Counts 10 to 19 take дней; otherwise the last digit decides: 1 gives день (21), 2 to 4
        // give дня (3, 22), and 0 or 5 to 9 give дней (5, 30).
        if (i < 10 || i > 19) {
            int lastDigit = i % 10;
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

    public static SpannableString styleText(String str) {
        SpannableString spannableString = new SpannableString(str);
        // Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE, so the accent typeface also covers text later
        // appended at the end of the span.
        spannableString.setSpan(new CustomTypefaceSpan(UIManager.accentTypeface), 0, spannableString.length(), 34);
        // The warning sentence keeps the default text color but still gets the accent typeface;
        // every other tail is recolored.
        if (!str.toString().contains("В некоторых случаях")) {
            spannableString.setSpan(new ForegroundColorSpan(-8618884), 0, spannableString.length(), 33);
        }
        return spannableString;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        onCreateDialog.getWindow().requestFeature(1);
        return onCreateDialog;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.textview_dialog_payment_details_close) {
            getDialog().dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments() is dereferenced directly, so the dialog must be created with OPERATORS
        // and COUNTRY arguments.
        this.operators = getArguments().getParcelableArrayList("OPERATORS");
        this.country = getArguments().getString("COUNTRY");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_payment_details, viewGroup, false);
        setCancelable(false);
        this.closeView = inflate.findViewById(R.id.textview_dialog_payment_details_close);
        this.titleView = inflate.findViewById(R.id.textview_dialog_payment_details_title);
        this.operatorsLayout = inflate.findViewById(R.id.linearlayout_dialog_payment_details_operators);
        this.warningView = inflate.findViewById(R.id.textview_dialog_payment_details_warning);
        UIManager.applyFonts((ViewGroup) inflate);
        this.closeView.setOnClickListener(this);
        this.titleView.setText(this.country);
        for (int i = 0; i < this.operators.size(); i++) {
            // Inflated with a null parent; the finished row is attached to operatorsLayout at the
            // end of the loop.
            View inflate2 = layoutInflater.inflate(R.layout.item_checkout_payment_details_operator, null);
            Operator operator = (Operator) this.operators.get(i);
            // The logo URL joins the IMAGE_HOST preference with the operator id; for example, id
            // 42 gives host/photos/operator/42.png.
            AppUtils.loadImage(getActivity(), String.format(AbstractUntypedDecoder.getStringPref(getActivity(), "IMAGE_HOST") + "/photos/operator/%d.png", new Object[]{Integer.valueOf(operator.id)}), (ImageView) inflate2.findViewById(R.id.imageview_item_checkout_payment_details_operator_image));
            for (int i2 = 0; i2 < operator.getDefinitions().size(); i2++) {
                FirstPayementDefinition firstPayementDefinition = (FirstPayementDefinition) operator.getDefinitions().get(i2);
                TextView textView = new TextView(getActivity());
                textView.setTextColor(-12237238);
                textView.setTypeface(UIManager.bodyTypeface);
                // Nonzero installments means the balance is due within that many days after
                // confirmation; zero means it is due deadlineDays before departure.
                if (firstPayementDefinition.installments != 0) {
                    // amount is a fraction turned into a whole percent by truncating with a cast;
                    // for example, 0.5 gives 50.
                    String str = String.format("При оплате %d%% более чем за %d " + days(firstPayementDefinition.dueDays) + " до вылета, ", new Object[]{Integer.valueOf((int) (firstPayementDefinition.amount * 100.0d)), Integer.valueOf(firstPayementDefinition.dueDays)});
                    int installments = firstPayementDefinition.installments;
                    // After "в течение", дня is used for 1 and for counts above 20 that end in 1
                    // (21, 31); all other counts, such as 11 or 5, take дней.
                    SpannableString spannableString = styleText(String.format(UrlBuilder.appendPhrase(new StringBuilder("нужно внести остаток в течение %d "), (installments == 1 || (installments % 10 == 1 && installments > 20)) ? "дня" : "дней", " после подтверждения тура"), new Object[]{Integer.valueOf(firstPayementDefinition.installments)}));
                    textView.setText(str);
                    textView.append(spannableString);
                } else {
                    String str = String.format("При оплате %d%% более чем за %d " + days(firstPayementDefinition.dueDays) + " до вылета, ", new Object[]{Integer.valueOf((int) (firstPayementDefinition.amount * 100.0d)), Integer.valueOf(firstPayementDefinition.dueDays)});
                    SpannableString spannableString = styleText(String.format("нужно внести остаток не позднее чем за %d " + days(firstPayementDefinition.deadlineDays) + " до вылета", new Object[]{Integer.valueOf(firstPayementDefinition.deadlineDays)}));
                    textView.setText(str);
                    textView.append(spannableString);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                // Converts 16 dp to pixels for the top margin; for example, density 2.0 gives 32
                // px.
                layoutParams.setMargins(0, (int) (getResources().getDisplayMetrics().density * 16.0f), 0, 0);
                textView.setLayoutParams(layoutParams);
                ((LinearLayout) inflate2.findViewById(R.id.linearlayout_item_checkout_payment_details_operator_payments)).addView(textView);
            }
            this.operatorsLayout.addView(inflate2);
        }
        this.warningView.setText("Внимание! ");
        this.warningView.append(styleText("В некоторых случаях туроператор оставляет за собой право изменить условия по срокам оплаты. В случае повышения курса валют, доплата будет пересчитана по новому курсу туроператора"));
        return inflate;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            UrlBuilder.setWindowBackground(0, UrlBuilder.layoutWindow(dialog, -1, -1));
        }
        Window window = getDialog().getWindow();
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the window needs for
        // setStatusBarColor to take effect. The translucent-status flag is cleared for the same
        // reason.
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        window.setStatusBarColor(getResources().getColor(R.color.ColorF7));
    }
}
