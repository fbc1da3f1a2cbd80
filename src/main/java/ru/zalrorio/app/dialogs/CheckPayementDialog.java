/*
 * Each check is one GET through RequestManager. Its reply comes back to actionAfterResponse or
 * actionOnFail, which either close the dialog through finish or schedule the next check on the
 * main-thread handler. The counter checks is the only state the steps share, and onDestroy drops a
 * scheduled check so none runs after the fragment is gone.
 */
package ru.zalrorio.app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;

import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.interfaces.IRequestDone;
import ru.zalrorio.app.managers.RequestManager;
import ru.zalrorio.app.modules.order.fragments.OrderCheckoutFragment;

/**
 * Waits for the bank's answer on a card payment: asks Urls.CHECK_PAYEMENT_STATUS every 5 s until
 * the payment is paid (the checkout screen that opened the dialog then finishes the order) or
 * failed (the user is told), at most 24 times.
 */
public class CheckPayementDialog extends DialogFragment implements IRequestDone {
    private static final String PAYMENT_ID = "PAYMENT_ID";
    private static final long INTERVAL_MS = 5000;
    private static final int MAX_CHECKS = 24;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Requests sent so far: check raises it before sending and checkLater compares it with
     * MAX_CHECKS. With 24 checks there are 23 pauses of 5 s, just under two minutes plus the
     * request times.
     */
    private int checks;

    public static CheckPayementDialog getInctance(String paymentId) {
        CheckPayementDialog dialog = new CheckPayementDialog();
        Bundle args = new Bundle();
        args.putString(PAYMENT_ID, paymentId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back and touches outside do not close it, so only finish dismisses it.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setMessage("Проверяем оплату…")
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the chain; every later check comes from checkLater.
        check();
    }

    @Override
    public void onDestroy() {
        // A check still waiting in the handler would otherwise run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void check() {
        // Without an activity no request goes out and nothing schedules another, so the chain ends
        // here.
        if (getActivity() == null) {
            return;
        }
        checks++;
        // No progress dialog is asked for, because this dialog already shows the waiting message.
        RequestManager.get(getActivity(), this, Urls.CHECK_PAYEMENT_STATUS + "key=YOUR_API_KEY&paymentId="
                + getArguments().getString(PAYMENT_ID), false);
    }

    private void checkLater() {
        // Once 24 requests have gone out without a final answer, the payment counts as failed.
        if (checks >= MAX_CHECKS) {
            finish(false);
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                check();
            }
        }, INTERVAL_MS);
    }

    private void finish(boolean paid) {
        Fragment target = getTargetFragment();
        // A paid result reaches the checkout only when that is the target fragment; otherwise the
        // dialog just closes.
        if (paid && target instanceof OrderCheckoutFragment) {
            ((OrderCheckoutFragment) target).onPayementSuccess();
        } else if (!paid && getActivity() != null) {
            new AlertDialog.Builder(getActivity()).setMessage("Оплата не прошла").setPositiveButton("ОК", null).show();
        }
        // Allows state loss, so the dialog also closes when a reply arrives after the activity has
        // saved its state.
        dismissAllowingStateLoss();
    }

    /** The status reply: {"success": true, "result": {"status": "paid" | "failed" | ...}}. */
    @Override
    public void actionAfterResponse(String response, String url) {
        String status = "";
        try {
            JSONObject json = new JSONObject(response);
            JSONObject result = json.optJSONObject("result");
            // Reads result.status, or the top-level status when there is no result object. An
            // unparsable reply leaves status empty, which counts as still pending.
            status = result != null ? result.optString("status") : json.optString("status");
        } catch (Exception e) {
            // an unreadable reply is checked again
        }
        // The comparison ignores case: "PAID" finishes as paid, while "pending" or "" schedules
        // another check.
        if ("paid".equalsIgnoreCase(status) || "success".equalsIgnoreCase(status)) {
            finish(true);
        } else if ("failed".equalsIgnoreCase(status) || "error".equalsIgnoreCase(status)) {
            finish(false);
        } else {
            checkLater();
        }
    }

    @Override
    public void actionAfterParse(BaseObject object, String url) {
    }

    @Override
    public void actionAfterParse(ArrayList<BaseObject> objects, String url) {
    }

    @Override
    public void actionOnFail(int errorCode, String url) {
        // A failed request is treated like a pending reply and uses up one of the MAX_CHECKS.
        checkLater();
    }
}
