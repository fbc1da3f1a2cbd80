/*
 * Shows a non-cancelable waiting dialog for checkout. Its close button calls
 * completePayment(false) on a CheckoutFragment2 target and then dismisses the dialog. Meanwhile a
 * TaskRunnable built with code 5 is posted on a Handler, and it runs after the delay unless
 * onDestroy removes it first.
 */
package app.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.checkout2.CheckoutFragment2;
import app.ui.behavior.TaskRunnable;
import ru.zalrorio.app.managers.UIManager;

public class WaitingDialogFragment extends DialogFragment implements View.OnClickListener {
    public Handler handler;
    public View rootView;
    public TaskRunnable timeoutTask;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Clicks from any view other than the close button are ignored.
        if (view.getId() != 2131363994) {
            return;
        }
        if (getTargetFragment() instanceof CheckoutFragment2) {
            ((CheckoutFragment2) getTargetFragment()).completePayment(false);
        }
        getDialog().dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(1);
        getDialog().getWindow().setBackgroundDrawableResource(17170445);
        this.rootView = inflater.inflate(2131558533, container, false);
        // When the fragment is not added, no timeout is scheduled, so handler and timeoutTask stay
        // null. The null check in onDestroy covers that case.
        if (!isAdded()) {
            return this.rootView;
        }
        ((TextView) this.rootView.findViewById(2131363994)).setOnClickListener(this);
        UIManager.applyStyles((ViewGroup) this.rootView);
        setCancelable(false);
        // Запускаем задачу по таймауту через 20 минут
        this.timeoutTask = new TaskRunnable(5, this);
        // The no-argument Handler binds to the Looper of the calling thread, so the task runs on
        // the thread that builds the view.
        Handler handler = new Handler();
        this.handler = handler;
        // The delay is 1,200,000 ms, which is 20 × 60 × 1000.
        handler.postDelayed(this.timeoutTask, 1200000L);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback keeps the timeout task from running on a fragment that has already
        // been destroyed.
        if (this.handler != null && this.timeoutTask != null) {
            this.handler.removeCallbacks(this.timeoutTask);
        }
    }
}
