package app.ui.behavior;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import io.appmetrica.analytics.AppMetrica;

import java.util.HashMap;

import ru.zalrorio.app.modules.main.activities.MainActivity;

import app.dialogs.WaitingDialogFragment;
import app.dialogs.PaymentStatusFragment;
import app.dialogs.DispatchTask;
import app.dialogs.EmailConfirmDialog;
import app.dialogs2.SolreZoFragment;
import app.loading.MediaHelper;
import app.tourist.forms.TouristDocumentFragment;
import app.checkout2.PaymentWebFragment;
import app.checkout2.CheckoutFragment2;
import app.booking.BackClicked;
import app.booking.CheckoutPresenter;
import app.booking.CheckoutPaymentPresenter;
import app.booking.OrderPaymentPresenter;
import app.booking.TouristFormBase;
import app.booking.RefreshWatcher;
import app.payment.sbp.SbpStatusTimerTask;
import app.payment.sbp.SbpBankDialog;
import app.navigation.ActivityReference;
import splash.ActivityProvider;

/**
 * The live part of the merged first-commit class app.ui.behavior.TaskRunnable: the kinds that the
 * program's own classes create (3 to 7, 12 to 19, 22 to 24), moved here with their members under
 * the names the classes have. The first-commit file (src/excluded/java/app/ui/behavior/TaskRunnable.java)
 * stays out of the build; its other kinds copied internals of served libraries (the bottom sheet's
 * settle step, WorkManager, Play services' client and app set id, TextInputLayout, the tap-target
 * overlay's layout step, Firebase performance, Compose's hover replay, ViewPager, viewpager2, a
 * handler holder) that nothing in the program creates. The presenters that kinds 17 and 19 name
 * are BackClicked and CheckoutPresenter (the two presenters of the railway checkout, as its
 * fragment picks them); the tourists to fill are the order's extras, as TouristFormPresenter fills
 * them. The details step that kinds 15 and 19 take after the filling is the fragment's form lock
 * (CheckoutFragment2.disableForm, RailwayCheckoutFragment.disableFormFields), skipped for a manual
 * order (Order.isManual), whose tourist fields the presenters keep checking; its hidden rows are
 * the ones the lock hides at its end.
 *
 * One runnable type carries many deferred UI tasks. kind picks the branch and fixes what payload
 * must be, so a mismatched pair fails with ClassCastException only when run, not when built.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object payload;

    public TaskRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                PaymentStatusFragment paymentStatusFragment = (PaymentStatusFragment) this.payload;
                paymentStatusFragment.backButton.setVisibility(0);
                return;
            case 4:
                long currentTimeMillis = System.currentTimeMillis();
                DispatchTask dispatchTask = (DispatchTask) this.payload;
                // Whole seconds since the last send, truncated. For example, 12.7 s elapsed gives
                // j = 12 and the label shows 47.
                int j = (int) ((currentTimeMillis - ((EmailConfirmDialog) dispatchTask.getTarget()).sentTime) / 1000);
                // Before 59 s have passed, the countdown text is refreshed. From then on the
                // resend button shows, the label hides and the timer is cancelled.
                if (59 - j > 0) {
                    ((EmailConfirmDialog) dispatchTask.getTarget()).timerView.setText("\u041f\u0438\u0441\u044c\u043c\u043e \u043c\u043e\u0436\u043d\u043e \u0431\u0443\u0434\u0435\u0442 \u043e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c \u043f\u043e\u0432\u0442\u043e\u0440\u043d\u043e \u0447\u0435\u0440\u0435\u0437 \u0447\u0435\u0440\u0435\u0437 00:" + String.format("%02d", Integer.valueOf(59 - j)) + " \u0441\u0435\u043a.");
                    return;
                }
                ((EmailConfirmDialog) dispatchTask.getTarget()).resendButton.setVisibility(0);
                ((EmailConfirmDialog) dispatchTask.getTarget()).timerView.setVisibility(8);
                ((EmailConfirmDialog) dispatchTask.getTarget()).timer.cancel();
                return;
            case 5:
                WaitingDialogFragment waitingDialog = (WaitingDialogFragment) this.payload;
                // Unblocks the checkout screen even when there is no dialog left to dismiss.
                if (waitingDialog.getTargetFragment() != null && waitingDialog.getTargetFragment() instanceof CheckoutFragment2) {
                    ((CheckoutFragment2) waitingDialog.getTargetFragment()).completePayment(false);
                }
                Dialog dialog = waitingDialog.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 6:
                SolreZoFragment solreZoFragment = (SolreZoFragment) this.payload;
                // Skips the refresh when the view is gone or the fragment is detached, since the
                // post may run after either.
                if (solreZoFragment.getContentView() != null && solreZoFragment.isAdded()) {
                    solreZoFragment.controller.refresh();
                    return;
                }
                return;
            case 7:
                Activity activity = (Activity) this.payload;
                try {
                    if (activity instanceof AppCompatActivity) {
                        // The flag is set after the first attempt, so later runs do not show the
                        // shared dialog again. An activity matching both checks is shown to at
                        // most once, because the first branch sets the flag before the second
                        // tests it.
                        if (!MediaHelper.dismissing) {
                            MediaHelper.sharedManager.show(((AppCompatActivity) activity).getSupportFragmentManager(), activity.getClass().getSimpleName());
                        }
                        MediaHelper.dismissing = true;
                    }
                    if (activity instanceof FragmentActivity) {
                        if (!MediaHelper.dismissing) {
                            MediaHelper.sharedManager.show(((FragmentActivity) activity).getSupportFragmentManager(), activity.getClass().getSimpleName());
                        }
                        MediaHelper.dismissing = true;
                        return;
                    }
                    return;
                } catch (IllegalStateException e) {
                    // A failed show resets the flag so a later run can try again.
                    MediaHelper.dismissing = false;
                    return;
                }
            case 12:
                ((TouristDocumentFragment) this.payload).editHeader.setVisibility(8);
                return;
            case 13:
                PaymentWebFragment paymentWebFragment = (PaymentWebFragment) this.payload;
                if (paymentWebFragment.getActivity() != null) {
                    paymentWebFragment.getActivity().finish();
                }
                // Both references are dropped after the activity is asked to finish, whether or
                // not there was one.
                paymentWebFragment.timeoutHandler = null;
                paymentWebFragment.timeoutTask = null;
                return;
            case 14:
                CheckoutPaymentPresenter paymentPresenter = (CheckoutPaymentPresenter) this.payload;
                paymentPresenter.fragment.fillAllTourists(paymentPresenter.order.getExtras());
                return;
            case 15:
                OrderPaymentPresenter orderPresenter = (OrderPaymentPresenter) this.payload;
                orderPresenter.fragment.fillAllTourists(orderPresenter.order.getExtras());
                // A manual order keeps its tourist forms open: then only the four rows that
                // disableForm hides at its end are hidden, instead of locking the form.
                if (!orderPresenter.order.isManual) {
                    orderPresenter.fragment.disableForm();
                    return;
                }
                CheckoutFragment2 checkoutFragment2 = orderPresenter.fragment;
                checkoutFragment2.conciergeHiddenView.setVisibility(8);
                checkoutFragment2.detailsView.setVisibility(8);
                checkoutFragment2.emailHiddenView.setVisibility(8);
                checkoutFragment2.promoBlockView.setVisibility(8);
                return;
            case 16:
                // The check of the tourists' documents may go out again.
                ((RefreshWatcher) this.payload).navigator.dataRequested = false;
                return;
            case 17:
                BackClicked checkoutPresenter = (BackClicked) this.payload;
                checkoutPresenter.host.fillTourists(checkoutPresenter.order.getExtras());
                return;
            case 18:
                TouristFormBase touristForm = (TouristFormBase) this.payload;
                // Both fields are reset to empty strings, not null.
                touristForm.tour.note = "";
                touristForm.tour.remark = "";
                return;
            case 19:
                CheckoutPresenter orderPresenter2 = (CheckoutPresenter) this.payload;
                orderPresenter2.host.fillTourists(orderPresenter2.order.getExtras());
                // Same rule as kind 15: lock the form unless the order is manual, otherwise hide
                // the row that disableFormFields hides at its end.
                if (!orderPresenter2.order.isManual) {
                    orderPresenter2.host.disableFormFields();
                    return;
                }
                orderPresenter2.host.multiRouteDivider.setVisibility(8);
                return;
            case 22:
                SbpStatusTimerTask sbpStatusTimerTask = (SbpStatusTimerTask) this.payload;
                int totalSeconds = sbpStatusTimerTask.fragment.maxAttempts * 60;
                // Remaining time is total seconds minus elapsed whole seconds. For example, 5
                // minutes with 130 s elapsed leaves 170 s, shown as 2:50.
                int minutes = (int) ((((long) totalSeconds) - ((System.currentTimeMillis() - sbpStatusTimerTask.fragment.startTime) / 1000)) / 60);
                int seconds = (int) ((((long) totalSeconds) - ((System.currentTimeMillis() - sbpStatusTimerTask.fragment.startTime) / 1000)) % 60);
                sbpStatusTimerTask.fragment.binding.badgeView.setText("Осталось " + String.format("%d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}));
                // Integer division truncates toward zero, so once time runs out both parts are
                // zero or below and this check holds on every later tick.
                if (minutes <= 0 && seconds <= 0) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("duration_Sbp", Integer.valueOf(sbpStatusTimerTask.fragment.maxAttempts * 15));
                    AppMetrica.reportEvent("\u0421heckoutTourProductQuoteOnlinePaymentPaySbp_duration", hashMap);
                    Dialog dialog2 = sbpStatusTimerTask.fragment.getDialog();
                    if (dialog2 != null) {
                        dialog2.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 23:
                SbpBankDialog sbpBankDialog = (SbpBankDialog) this.payload;
                sbpBankDialog.getClass();
                HashMap hashMap2 = new HashMap();
                // The reported duration is in whole seconds, truncated from milliseconds.
                hashMap2.put("duration_Bank", Integer.valueOf((int) (sbpBankDialog.remainingTime / 1000)));
                AppMetrica.reportEvent("\u0421heckoutTourProductQuoteOnlinePaymentPayBank_duration", hashMap2);
                Dialog dialog3 = sbpBankDialog.getDialog();
                if (dialog3 != null) {
                    dialog3.dismiss();
                    return;
                }
                return;
            case 24:
                Activity activity2 = ((ActivityProvider) ((ActivityReference) this.payload).owner).getActivity();
                // The provider may no longer have an activity; then nothing happens.
                if (activity2 != null) {
                    activity2.startActivity(new Intent(activity2, MainActivity.class));
                    activity2.overridePendingTransition(2130771999, 2130772000);
                    activity2.finish();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
