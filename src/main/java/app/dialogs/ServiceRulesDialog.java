/*
 * Shows the price of an added insurance service together with a consent sentence that links to the
 * insurance rules and the policy conditions. Arguments read in onCreate supply the base and
 * insurance prices, the share paid now and whether the service is already added. onCreateView
 * fills the amounts, adjusts the buttons and the note, and assembles the consent sentence with two
 * clickable phrases handled by RulesClickHandler. The confirm, close and decline views each notify
 * the CheckoutFragment2 in listener through a different callback before closing. The arguments
 * bundle must be set before creation, and listener before any tap.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.checkout2.CheckoutFragment2;
import app.ui.UrlBuilder;
import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.utils.CustomTypefaceSpan;

public class ServiceRulesDialog extends DialogFragment implements View.OnClickListener {

    public int price;
    public int insurancePrice;
    /**
     * Fraction of the total charged now. onCreate overwrites this default, and a missing key reads
     * as 0, which onCreateView treats as 1.
     */
    public float firstPaymentPercent = 1f;

    public View rootView;
    public View closeButton, confirmButton, declineButton;

    public TextView rulesText;
    public TextView cancelText;

    public TextView totalPriceText;
    public TextView insurancePriceText;
    public TextView percentNoteText;

    /**
     * Service already added. This field is separate from Fragment.isAdded(), and onCreateView
     * reads it as a field.
     */
    public boolean isAdded;

    public TextView addedStatusText;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested on the new dialog before any content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public final void onStart() {
        super.onStart();
        // Applied on every start, after the window exists, so the match-parent size holds each
        // time the dialog reappears.
        if (getDialog() != null) {

            // alter the dialog size

            UrlBuilder.setWindowLayout(Gravity.NO_GRAVITY, UrlBuilder.computeWindowLayout(getDialog(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        }
    }


    /**
     * Receives the result of the buttons. It may be null, in which case the buttons just dismiss.
     */
    public CheckoutFragment2 listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        price = getArguments().getInt("PRICE");
        insurancePrice = getArguments().getInt("INSURANCE_PRICE");
        firstPaymentPercent = getArguments().getFloat("FIRST_PAYEMENT_PROCENT");
        isAdded = getArguments().getBoolean("IS_ADDED");
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.dialog_service_pay_rules, container, false);
        setCancelable(false);

        closeButton = rootView.findViewById(R.id.close_root_View);

        confirmButton = rootView.findViewById(R.id.dialog_button_a);
        declineButton = rootView.findViewById(R.id.dialog_button_b);

        percentNoteText = rootView.findViewById(R.id.text_next_payment);

        totalPriceText = rootView.findViewById(R.id.dis_tour_price);

        percentNoteText = rootView.findViewById(R.id.text_next_payment);

        insurancePriceText = rootView.findViewById(R.id.dis_beg_ins_pr);

        cancelText = rootView.findViewById(R.id.cliked_cancel);

        addedStatusText = rootView.findViewById(R.id.status_added_text);

        rulesText = rootView.findViewById(R.id.dis_text_clause_covid);

        closeButton.setOnClickListener(this);

        confirmButton.setOnClickListener(this);
        declineButton.setOnClickListener(this);

        UIManager.setDefaultFonts((ViewGroup) rootView);

        // Zero, including a missing argument, means full payment.
        if (firstPaymentPercent == 0) {
            firstPaymentPercent = 1f;
        }

        insurancePriceText.append(String.format("%,d руб.", insurancePrice));
        // Example: price 80000, insurancePrice 4000 and share 0.25 show (int)(84000 * 0.25) =
        // 21000, appended after the layout's label and grouped per the default locale; the cast
        // drops any fraction.
        totalPriceText.append(String.format("%,d руб.", (int) ((insurancePrice + price) * firstPaymentPercent)));

        if (isAdded) {
            confirmButton.setVisibility(View.GONE);
            addedStatusText.setVisibility(View.VISIBLE);
            cancelText.setText("Отменить");
        }

        // With share 0.25 the note reads 25%; at full payment it is hidden.
        if (firstPaymentPercent != 1) {
            percentNoteText.setText(String.format("*В данный момент вы оплачиваете %d%% стоимости услуги", (int) (firstPaymentPercent * 100)));
            percentNoteText.setVisibility(View.VISIBLE);
        } else {
            percentNoteText.setVisibility(View.GONE);
        }

        // Without a positive insurance price the whole button row is hidden, so neither confirm
        // nor decline can be tapped.
        if (insurancePrice <= 0) {
            rootView.findViewById(R.id.dialog_button_ll).setVisibility(View.GONE);
        }

        // Handler index 0 marks the rules link and index 1, below, the policy-conditions link.
        // Both clickable spans here are built with 1, and the other spans style the whole phrase.
        RulesClickHandler RisksCilcked = new RulesClickHandler(this, 0);
        SpannableString MedRules = new SpannableString("правил страхования");
        ListenerClickSpan rulesSpan = new ListenerClickSpan(1);
        rulesSpan.listener = RisksCilcked;
        MedRules.setSpan(rulesSpan, 0, "правил страхования".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        MedRules.setSpan(new UnderlinedClickSpan(1), 0, MedRules.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        MedRules.setSpan(new CustomTypefaceSpan(UIManager.defaultTypeface), 0, MedRules.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        MedRules.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.link_sub_text_black)), 0, MedRules.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // setText resets the text, then the sentence is built in reading order: prefix, rules
        // link, slash, conditions link, closing clause.
        rulesText.setText("Добавляя услугу, с полным текстом ");
        rulesText.append(MedRules);
        rulesText.append(" / ");

        RulesClickHandler Cilcked = new RulesClickHandler(this, 1);
        SpannableString trvRl = new SpannableString("полисных условий");
        ListenerClickSpan conditionsSpan = new ListenerClickSpan(1);
        conditionsSpan.listener = Cilcked;
        trvRl.setSpan(conditionsSpan, 0, "полисных условий".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        trvRl.setSpan(new UnderlinedClickSpan(1), 0, trvRl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        trvRl.setSpan(new CustomTypefaceSpan(UIManager.defaultTypeface), 0, trvRl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        trvRl.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.link_sub_text_black)), 0, trvRl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rulesText.append(trvRl);
        rulesText.append(" ознакомлен и согласен, обязуюсь им следовать.");

        UIManager.enableLinkClicks(rulesText);

        return rootView;
    }


    @Override
    public final void onClick(View v) {
        // Confirm calls onFragmentAttached, close calls onFragmentResumed and decline calls
        // onFragmentDetached, each only when listener is set. The dialog is dismissed in all three
        // cases.
        switch (v.getId()) {
            case R.id.dialog_button_a:
                if (listener != null) {
                    listener.onFragmentAttached(this);
                }
                getDialog().dismiss();
                break;

            case R.id.close_root_View:
                if (listener != null) listener.onFragmentResumed(this);
                getDialog().dismiss();
                break;

            case R.id.dialog_button_b:
                if (listener != null) listener.onFragmentDetached(this);
                getDialog().dismiss();
                break;

        }
    }


}
