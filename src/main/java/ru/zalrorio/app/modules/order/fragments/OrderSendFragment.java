/*
 * Builds the order confirmation screen in code, without a layout file: a centred vertical column
 * holding one message and one button. The message is built from the hosting activity's intent
 * extras, not from fragment arguments. The button brings up the main screen, clearing the screens
 * above it, and closes the host.
 */
package ru.zalrorio.app.modules.order.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.main.activities.MainActivity;

/**
 * The order is sent: its number (ORDER_ID) and, for payment in an office (IS_CASH_PAYEMENT), that
 * it waits there for the payment; a button returns to the main screen.
 */
public class OrderSendFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without extras, orderId stays null and cash stays false, so the text falls back to the
        // generic wording.
        Bundle extras = getActivity().getIntent().getExtras();
        String orderId = extras != null ? extras.getString(Constants.ORDER_ID) : null;
        boolean cash = extras != null && extras.getBoolean(Constants.IS_CASH_PAYEMENT);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // 24 dp converted to pixels: at density 2.0 this gives 48 px on each side.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(getActivity());
        message.setGravity(Gravity.CENTER);
        // With orderId "123" and cash true, the text is "Заказ № 123 оформлен." followed by the
        // office line; with no id, the number part is dropped.
        message.setText("Заказ" + (orderId != null ? " № " + orderId : "") + " оформлен."
                + (cash ? "\nОплатить его можно в нашем офисе." : "\nМы свяжемся с вами."));
        message.setTypeface(UIManager.ROBOTO_REGULAR);
        root.addView(message);
        Button home = new Button(getActivity());
        home.setText("На главную");
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and drops
                // the screens above it, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // Finishing the host also covers the case where no MainActivity sits below it, so
                // the confirmation screen does not stay behind the new one.
                getActivity().finish();
            }
        });
        root.addView(home);
        return root;
    }
}
