/*
 * Presents the insurance offer at checkout: the amount due now for tour plus insurance, the
 * insurance price, and two links to the risk list and the insurance rules. onCreate copies price,
 * insurance price, base-insurance flag, first-payment share and added state from the arguments.
 * onCreateView uses them to fill the amounts, choose which buttons and panels show, and build the
 * linked sentence. Button taps report back to the CheckoutFragment2 in listener through three
 * different callbacks and then close the dialog, while the info icons open an InfoDialog2 child
 * with fixed text. The arguments bundle must be set before creation, and listener before any tap,
 * for the result to reach checkout.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.booking.CommonUtils;
import app.checkout2.CheckoutFragment2;
import app.ui.UrlBuilder;
import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.utils.CustomTypefaceSpan;

public class InsuranceOptionsDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Base price and insurance price in whole roubles; their sum is scaled by firstPaymentPercent
     * for the amount shown.
     */
    public int price;
    public int insurancePrice;
    /**
     * Fraction of the total charged now, e.g. 0.5 for half. onCreate overwrites the 1f default
     * with the argument, so a missing key gives 0, which onCreateView turns back into 1.
     */
    public float firstPaymentPercent = 1f;

    public View cls;
    public View medicalInsuranceView, addMedicalView;
    public TextView addMedicalText;

    public TextView cancelText;
    public View agree;
    public View cancel;
    public TextView addedStatusText;

    public TextView textPrice;
    public TextView textInsPrice;
    public TextView textPriceNote;

    public boolean hasBaseInsurance;

    public View rootView;

    /**
     * Insurance already added to the order. This field is distinct from Fragment.isAdded(); the
     * unparenthesised isAdded in onCreateView reads this field.
     */
    public boolean isAdded;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested on the fresh dialog before any content is set, as the
        // window requires.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public final void onStart() {
        super.onStart();
        // Runs on each start, once the dialog and its window exist, so the match-parent width and
        // height are applied again whenever the dialog returns to view.
        if (getDialog() != null) {

            // alter the dialog size

            UrlBuilder.setWindowLayout(Gravity.NO_GRAVITY, UrlBuilder.computeWindowLayout(getDialog(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        }
    }

    /**
     * Checkout screen notified of the user's choice. It is set by the caller and may stay null, in
     * which case taps only close the dialog.
     */
    public CheckoutFragment2 listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        price = getArguments().getInt("PRICE");
        insurancePrice = getArguments().getInt("INSURANCE_PRICE");
        hasBaseInsurance = getArguments().getBoolean("IS_HAS_BASE_INSURANCE");
        firstPaymentPercent = getArguments().getFloat("FIRST_PAYEMENT_PROCENT");
        isAdded =  getArguments().getBoolean("IS_ADDED");
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.dialog_insurance_options, container, false);
        // Back and outside taps do not close the dialog; the close view and the buttons are the
        // exits.
        setCancelable(false);

        cls = rootView.findViewById(R.id.close_root_View);

        agree = rootView.findViewById(R.id.dialog_button_a);
        cancel = rootView.findViewById(R.id.dialog_button_b);

        textPriceNote = rootView.findViewById(R.id.text_next_payment);

        textPrice = rootView.findViewById(R.id.dis_tour_price);

        textPriceNote = rootView.findViewById(R.id.text_next_payment);

        textInsPrice = rootView.findViewById(R.id.dis_beg_ins_pr);

        cancelText = rootView.findViewById(R.id.cliked_cancel);

        addedStatusText = rootView.findViewById(R.id.status_added_text);

        medicalInsuranceView = rootView.findViewById(R.id.medical_insurance_view);
        addMedicalView = rootView.findViewById(R.id.add_medical_insurance_view);

        addMedicalText = rootView.findViewById(R.id.insurance_description);

        cls.setOnClickListener(this);
        agree.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // Both COVID info icons and the base-insurance info icon share onClick with the buttons.
        rootView.findViewById(R.id.dis_inf_ico_base_1).setOnClickListener(this);
        rootView.findViewById(R.id.dis_inf_ico_base_2).setOnClickListener(this);

        rootView.findViewById(R.id.ico_info_base_inss).setOnClickListener(this);

        UIManager.setDefaultFonts((ViewGroup) rootView);

        viewRulesText = rootView.findViewById(R.id.dis_text_clause_covid);

        // A zero share, including a missing argument, means full payment, so the total is not
        // shown as 0.
        if (firstPaymentPercent == 0) {
            firstPaymentPercent = 1f;
        }

        // Amount due now, truncated to whole roubles, grouped per the default locale and appended
        // after the layout's label text. Example: price 50000, insurancePrice 3000 and share 0.5
        // give (int)(53000 * 0.5) = 26500.
        textPrice.append(String.format("%,d руб.", (int) ((price + insurancePrice) * firstPaymentPercent)));
        textInsPrice.append(String.format("%,d руб.", insurancePrice));

        // When insurance is already in the order, the add button is hidden, the added status is
        // shown and the second button is relabelled to cancel.
        if (isAdded) {
            agree.setVisibility(View.GONE);
            addedStatusText.setVisibility(View.VISIBLE);
            cancelText.setText("Отменить");
        }

        // The note appears only for a partial payment; with share 0.5 it states 50%, computed as
        // (int)(0.5 * 100).
        if (firstPaymentPercent != 1) {
            textPriceNote.setText(String.format("*В данный момент вы оплачиваете %d%% стоимости услуги", (int) (firstPaymentPercent * 100)));
            textPriceNote.setVisibility(View.VISIBLE);
        } else {
            textPriceNote.setVisibility(View.GONE);
        }

        // Without base insurance, the medical block gives way to a prompt to add extended medical
        // cover.
        if (!hasBaseInsurance) {

             medicalInsuranceView.setVisibility(View.GONE);
             addMedicalView.setVisibility(View.VISIBLE);
             addMedicalText.setText("Добавьте расширенную медицинскую страховку!");

        }

        if (insurancePrice <= 0) {
            // nothing to buy: hide the button row

            rootView.findViewById(R.id.dialog_button_ll).setVisibility(View.GONE);

        }

        // Each link is a SpannableString whose clickable span gets a RisksClickHandler tied to
        // this dialog: index 0 for the risks link and index 1, built below, for the rules link.
        // The other spans underline the whole phrase, set the default typeface and set the link
        // colour.
        RisksClickHandler IfClicked = new RisksClickHandler(this, 0);
        String ifHasQuery = "полный перечень рисков";
        SpannableString MedClause = new SpannableString(ifHasQuery);
        ListenerClickSpan risksSpan = new ListenerClickSpan(0);
        risksSpan.listener = IfClicked;
        MedClause.setSpan(risksSpan, 0, ifHasQuery.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        MedClause.setSpan(new UnderlinedClickSpan(0), 0, MedClause.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        MedClause.setSpan(new CustomTypefaceSpan(UIManager.defaultTypeface), 0, MedClause.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        MedClause.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.link_sub_text_black)), 0, MedClause.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText clears the TextView first, so the sentence is rebuilt in order: prefix, risks
        // link, conjunction, rules link.
        viewRulesText.setText("Посмотреть  ");
        viewRulesText.append(MedClause);

        RisksClickHandler RulesClicked = new RisksClickHandler(this, 1);
        SpannableString Rules = new SpannableString("правила страхования");
        ListenerClickSpan rulesSpan = new ListenerClickSpan(0);
        rulesSpan.listener = RulesClicked;
        Rules.setSpan(rulesSpan, 0, "правила страхования".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        Rules.setSpan(new UnderlinedClickSpan(0), 0, Rules.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Rules.setSpan(new CustomTypefaceSpan(UIManager.defaultTypeface), 0, Rules.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Rules.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.link_sub_text_black)), 0, Rules.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewRulesText.append(" и ");
        viewRulesText.append(Rules);

        // Called once every part is appended, so the finished text with both clickable spans is in
        // place.
        UIManager.enableLinkClicks(viewRulesText);

        return rootView;
    }

    public TextView viewRulesText;

    /**
     * Opens an InfoDialog2 as a child of this dialog, passing the given title and description as
     * the "TITLE" and "DESCRIPTION" arguments.
     */
    public final void showInfoDialog(String title, String description) {
        InfoDialog2 fragment = new InfoDialog2();
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("DESCRIPTION", description);
        fragment.setArguments(args);
        if (getChildFragmentManager() != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = CommonUtils.beginTransaction(childFragmentManager, childFragmentManager);
            // op 1 adds the fragment without a container view
            transaction.add(0, fragment, "infoDialogBottomSheet");
            fragment.setCancelable(true);
            // commitAllowingStateLoss does not throw if state has already been saved, but the add
            // can then be lost when that state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void onClick(View v) {
        // dialog_button_a calls onFragmentAttached, the close view onFragmentResumed and
        // dialog_button_b onFragmentDetached, each only when listener is set, and all three then
        // dismiss. The info icons open a child info dialog and leave this one open.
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

            case R.id.ico_info_base_inss: {

                String title = "Базовая страховка";
                String description = "Базовая страховка предоставляется туроператором. Как правило, в неё включены полисные условия, прописанные в правом столбце таблицы.\n" +
                        "\n" +
                        "Полный список полисных условий станет известен в течение 1—3 дней с момента оплаты тура.";

                showInfoDialog(title, description);

                break;

            }
            // Both COVID icons show the same title and text.
            case R.id.dis_inf_ico_base_2: {

                String title = "Страховка от COVID-19";
                String description = "Условия страховки зависят от страны пребывания — в ряде случаев средства компенсируются только за авиабилеты. Полные условия покрытия станут известны после получения полиса";

                showInfoDialog(title, description);
                break;
            }
            case R.id.dis_inf_ico_base_1: {

                String title = "Страховка от COVID-19";
                String description = "Условия страховки зависят от страны пребывания — в ряде случаев средства компенсируются только за авиабилеты. Полные условия покрытия станут известны после получения полиса";

                showInfoDialog(title, description);
                break;


            }

        }
    }




}
