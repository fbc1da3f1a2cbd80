/*
 * Lets the user pick one of seven cancellation reasons and, on confirm, sends a cancel-order
 * request that carries that reason's number. The seven checkboxes act like a radio group:
 * onCheckedChanged unchecks every other box whenever one becomes checked. getSelectedReason turns
 * the checked box into a code from 1 to 7, and onClick will not send anything while that code is
 * 0. The request takes the order, the reply dispatcher and the host from the parent
 * SolreZoFragment's presenter.
 */
package app.dialogs2;

import app.advert.ApiUrls;
import app.bridge.BaseFragment;
import app.checkout.OrderPaymentPresenter;
import app.dispatch3.OrderDetailsReplies;
import app.parsing.RequestHelper;
import androidx.fragment.app.DialogFragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.managers.UIManager;

/**
 * NonConstantResourceId is suppressed because onClick uses resource ids as switch case labels.
 */
@SuppressLint({"NonConstantResourceId"})
public class CancelReasonDialogFragment extends DialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public View rootView;

    // The caller must assign this for confirm to send anything, since the order and the request
    // plumbing are reached through its presenter.
    public SolreZoFragment parent;
    public TextView closeButton;
    public View confirmButton;

    // Each box's number is the reason code getSelectedReason reports for it, not its position in
    // the lookups below.
    public CheckBox reasonBox1;
    public CheckBox reasonBox2;
    public CheckBox reasonBox3;
    public CheckBox reasonBox4;
    public CheckBox reasonBox5;
    public CheckBox reasonBox6;
    public CheckBox reasonBox7;

    @SuppressLint("ResourceType")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2131558554, container, false);
        setCancelable(true);

        confirmButton = rootView.findViewById(R.id.right_button_text);
        closeButton = rootView.findViewById(2131363719);

        reasonBox3 = rootView.findViewById(2131361972);
        reasonBox1 = rootView.findViewById(2131362032);
        reasonBox2 = rootView.findViewById(2131362017);
        reasonBox4 = rootView.findViewById(2131362040);
        reasonBox5 = rootView.findViewById(2131361978);
        reasonBox6 = rootView.findViewById(2131361981);
        reasonBox7 = rootView.findViewById(2131361993);

        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        reasonBox5.setOnCheckedChangeListener(this);
        reasonBox3.setOnCheckedChangeListener(this);
        reasonBox7.setOnCheckedChangeListener(this);
        reasonBox4.setOnCheckedChangeListener(this);
        reasonBox6.setOnCheckedChangeListener(this);
        reasonBox2.setOnCheckedChangeListener(this);
        reasonBox1.setOnCheckedChangeListener(this);
        UIManager.applyStyles((ViewGroup) rootView);

        // The layout must contain this status-bar spacer, because its params are read without a
        // null check; the height is then set to the status bar height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.findViewById(2131362745).getLayoutParams();
        layoutParams.height = UIManager.getStatusBarHeight(getActivity());
        rootView.findViewById(2131362745).setLayoutParams(layoutParams);

        return rootView;
    }

    // Checks the boxes in a fixed order and returns the code of the first checked one, or 0 when
    // none is checked. Because onCheckedChanged keeps at most one box checked, the order only
    // matters if boxes are checked from outside this class.
    public int getSelectedReason() {
        if (reasonBox3.isChecked()) return 3;
        if (reasonBox1.isChecked()) return 1;
        if (reasonBox2.isChecked()) return 2;
        if (reasonBox4.isChecked()) return 4;
        if (reasonBox5.isChecked()) return 5;
        if (reasonBox6.isChecked()) return 6;
        if (reasonBox7.isChecked()) return 7;
        return 0;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a check clears the other boxes. Unchecking the only checked box leaves none
        // checked, which getSelectedReason reports as 0. Each setChecked(false) calls this
        // listener again with isChecked false, so that nested call does nothing.
        if (isChecked) {
            if (buttonView.getId() != 2131362032) reasonBox1.setChecked(false);
            if (buttonView.getId() != 2131361972) reasonBox3.setChecked(false);
            if (buttonView.getId() != 2131362017) reasonBox2.setChecked(false);
            if (buttonView.getId() != 2131362040) reasonBox4.setChecked(false);
            if (buttonView.getId() != 2131361978) reasonBox5.setChecked(false);
            if (buttonView.getId() != 2131361981) reasonBox6.setChecked(false);
            if (buttonView.getId() != 2131361993) reasonBox7.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131363719:
                Dialog dialog = getDialog();
                if (dialog != null) dialog.dismiss();
                break;
            case R.id.right_button_text:
                int reason = getSelectedReason();
                // When no reason is chosen, a message is shown and return skips the dismiss below,
                // so the dialog stays open.
                if (reason <= 0) {
                    UIManager.showMessage(getActivity(), "Выберите хотя бы один вариант");
                    return;
                }
                if (parent != null) {
                    int selectedReason = getSelectedReason();
                    OrderPaymentPresenter presenter = parent.presenter;
                    String orderId = ((Order) presenter.order).id;
                    OrderDetailsReplies dispatcher = (OrderDetailsReplies) presenter.sender;
                    String url = ApiUrls.cancelOrder;
                    // For example, order id 42 with box 4 checked gives
                    // orderId=42&cancellationReason=4.
                    String params = "orderId=" + orderId + "&cancellationReason=" + selectedReason;
                    // The presenter's activity is passed as the BaseFragment host, and the
                    // dispatcher taken from presenter.sender handles the reply.
                    RequestHelper.sendRequest((BaseFragment) presenter.activity, dispatcher, url, params, true);
                }
                // The dialog closes after sending, and also when parent is null and nothing was
                // sent.
                Dialog dialog2 = getDialog();
                if (dialog2 != null) dialog2.dismiss();
                break;
        }
    }
}
