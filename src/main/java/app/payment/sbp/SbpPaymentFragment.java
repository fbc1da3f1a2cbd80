/*
 * Shows a non-cancelable waiting screen for an SBP payment and polls the server until the payment
 * settles. onCreate reads the amount, payment id, link and flags from the arguments. onCreateView
 * builds the view and starts two timers: one issues a status request every ten seconds, the other
 * posts a UI task every second. onDestinationChosen reads a status code from each response and
 * either opens the success screen, keeps waiting, or, after three failed replies, stops polling
 * and shows an error dialog. onDestroy stops the timers, closes child dialogs and, unless payment
 * succeeded, asks paymentRequest to schedule an expiry check.
 */
package app.payment.sbp;

import androidx.fragment.app.DialogFragment;

import app.util.AppHelpers;

import app.base.ResponseObject;
import app.base.SearchCallback;

import app.checkout2.CheckoutFragment2;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.PaymentStatusFragment;

import app.parsing.TourJsonParser;

import app.booking.CommonUtils;

import app.binding.ViewBinding;

import callbacks.AppSetIdClearer;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.appmetrica.analytics.AppMetrica;

import java.util.ArrayList;
import java.util.Timer;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.managers.UIManager;

public class SbpPaymentFragment extends DialogFragment implements SearchCallback {
    public ViewBinding binding;
    /**
     * Selects between the order and checkout variants of each analytics event name this flow
     * sends.
     */
    public boolean fromOrder;
    public Timer pollTimer;
    public Timer timeoutTimer;
    public int amount;
    public String paymentUuid;
    public String sbpLink;
    public long startTime;
    /**
     * Set as the target of the success PaymentStatusFragment, with request code 1.
     */
    public CheckoutFragment2 targetFragment;
    /**
     * Counts replies whose status is not 3, 7 or 8; reaching 3 triggers the error dialog.
     */
    public int errorCount;
    public SbpCancelDialog cancelDialog;
    /**
     * Asked to schedule an expiry check when this screen is destroyed without payment; skipped
     * when null.
     */
    public CheckoutFragment2 paymentRequest;
    /**
     * Most recent bank-app dialog; replaced each time opening the link fails.
     */
    public BankAppNotFoundDialog bankAppDialog;
    public final int maxAttempts = 15;
    /**
     * Set only on a successful status, so that onDestroy skips the expiry check.
     */
    public boolean paid = false;

    @Override
    public final void onTourSelected(String str, String uuid) {
        TourJsonParser.parseInBackground(this, str, uuid);
    }

    /**
     * Required by SearchCallback; this screen ignores it.
     */
    @Override
    public final void onPageLoaded(int i, String str) {
    }

    /**
     * Launches an ACTION_VIEW intent for sbpLink so a bank app can handle it. If no activity can,
     * it builds a BankAppNotFoundDialog whose cancel button only closes it and whose retry button
     * closes it and calls this method again.
     */
    public static void openSbpLink(SbpPaymentFragment sbpPaymentFragment) {
        // getClass() throws NullPointerException here if the fragment is null, before any intent
        // is built.
        sbpPaymentFragment.getClass();
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(sbpPaymentFragment.sbpLink));
            sbpPaymentFragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            BankAppNotFoundDialog bankAppNotFoundDialog = new BankAppNotFoundDialog();
            bankAppNotFoundDialog.title = "Приложение банка не открылось";
            bankAppNotFoundDialog.message = "Выберите другой банк или установите приложение";
            bankAppNotFoundDialog.negativeText = "Отменить";
            bankAppNotFoundDialog.positiveText = "Попробовать снова";
            sbpPaymentFragment.bankAppDialog = bankAppNotFoundDialog;
            bankAppNotFoundDialog.cancelListener = new SbpPaymentClickListener(sbpPaymentFragment, 2);
            bankAppNotFoundDialog.retryListener = new SbpPaymentClickListener(sbpPaymentFragment, 3);
            FragmentManager supportFragmentManager = sbpPaymentFragment.getActivity().getSupportFragmentManager();
            supportFragmentManager.getClass();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(0, sbpPaymentFragment.bankAppDialog, "bankAppNofFoundDialog");
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments() must be non-null. Absent keys yield 0, null or false, so a missing AMOUNT
        // shows a zero sum.
        this.amount = getArguments().getInt("AMOUNT");
        this.paymentUuid = getArguments().getString("PAYMENT_UUID");
        this.sbpLink = getArguments().getString("SBP_LINK");
        this.startTime = getArguments().getLong("START_DATETIME");
        this.fromOrder = getArguments().getBoolean("FROM_ORDER");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_sbp_payment_loading, (ViewGroup) null, false);
        int i = R.id.backArrow;
        // backArrow is only checked for presence; it is not kept in the binding.
        if (((LinearLayout) AppHelpers.findViewByIdDeep(inflate, R.id.backArrow)) != null) {
            i = R.id.title;
            TextView titleView = (TextView) AppHelpers.findViewByIdDeep(inflate, R.id.title);
            if (titleView != null) {
                i = R.id.tvLoadingMessage;
                TextView loadingMessage = (TextView) AppHelpers.findViewByIdDeep(inflate, R.id.tvLoadingMessage);
                if (loadingMessage != null) {
                    i = R.id.tvPrice;
                    TextView price = (TextView) AppHelpers.findViewByIdDeep(inflate, R.id.tvPrice);
                    if (price != null) {
                        i = R.id.tvTitle;
                        TextView textView = (TextView) AppHelpers.findViewByIdDeep(inflate, R.id.tvTitle);
                        if (textView != null) {
                            this.binding = new ViewBinding((RelativeLayout) inflate, titleView, loadingMessage, price, textView);
                            // The screen can be left only through its buttons or by code, not by a
                            // back press or outside tap.
                            setCancelable(false);
                            Timer timer = this.pollTimer;
                            if (timer == null) {
                                this.pollTimer = new Timer();
                            } else {
                                timer.cancel();
                            }
                            // The first status request fires after 10 s and then every 10 s. For
                            // example, a payment confirmed at 25 s is seen by the 30 s request at
                            // the earliest.
                            this.pollTimer.schedule(new SbpStatusTimerTask(this, 0), 10000L, 10000L);
                            Timer timer2 = this.timeoutTimer;
                            if (timer2 == null) {
                                this.timeoutTimer = new Timer();
                            } else {
                                timer2.cancel();
                            }
                            // Starts immediately and repeats every second, independently of the
                            // polling timer.
                            this.timeoutTimer.schedule(new SbpStatusTimerTask(this, 1), 0L, 1000L);
                            // %,d groups digits by the default locale, so 12500 becomes 12,500
                            // under an English locale.
                            this.binding.priceView.setText(String.format("Сумма к оплате %,d ₽", this.amount));
                            // titleView opens the cancel confirmation, and subtitleView reopens
                            // the bank link.
                            this.binding.titleView.setOnClickListener(new SbpPaymentClickListener(this, 0));
                            this.binding.subtitleView.setOnClickListener(new SbpPaymentClickListener(this, 1));
                            UIManager.styleRootView((RelativeLayout) this.binding.root);
                            return (RelativeLayout) this.binding.root;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling both timers stops further status requests and UI posts after the fragment is
        // gone.
        this.pollTimer.cancel();
        this.timeoutTimer.cancel();
        Fragment shownBankDialog = this.bankAppDialog;
        // isAdded keeps dismiss from being called on a dialog that was never shown or has already
        // been removed.
        if (shownBankDialog != null && shownBankDialog.isAdded()) {
            this.bankAppDialog.dismiss();
        }
        Fragment shownCancelDialog = this.cancelDialog;
        if (shownCancelDialog != null && shownCancelDialog.isAdded()) {
            this.cancelDialog.dismiss();
        }
        // An unpaid exit lets the checkout screen schedule its expiry check; the success path sets
        // paid before dismissing, so it skips this.
        if (!this.paid) {
            CheckoutFragment2 checkoutFragment = this.paymentRequest;
            if (checkoutFragment != null) {
                checkoutFragment.scheduleExpiryCheck();
            }
        }
    }

    @Override
    public final void onDestinationChosen(ResponseObject responseObject, String str) {
        // count carries the payment status code. 3 leads to the success screen, while 7 or 8 leave
        // polling running without counting a failure.
        int i = ((UniversalObject) responseObject).count;
        if (i != 3) {
            if (i != 7 && i != 8) {
                // Any other code counts as a failure, even when the fragment is detached. Example:
                // codes 5, 7, 5, 5 give errorCount 1, 1, 2, 3, and the fourth reply shows the
                // dialog.
                int failures = this.errorCount + 1;
                this.errorCount = failures;
                if (isAdded() && failures >= 3) {
                    AppMetrica.reportEvent(this.fromOrder ? "ProcessingOrderOnlinePaymentPaySbpError" : "СheckoutTourProductQuoteOnlinePaymentPaySbpError");
                    SbpErrorDialog sbpErrorDialog = new SbpErrorDialog();
                    // Polling stops so no further status requests are sent once the error dialog
                    // is up; the every-second timer keeps running.
                    this.pollTimer.cancel();
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // The listener is given this fragment and the new error dialog.
                    sbpErrorDialog.listener = new AppSetIdClearer(7, this, sbpErrorDialog, false);
                    transaction.add(0, sbpErrorDialog, "errorSBPDialog");
                    transaction.commitAllowingStateLoss();
                }
            }
        } else if (isAdded()) {
            // Marked before dismissal so onDestroy does not schedule the expiry check.
            this.paid = true;
            PaymentStatusFragment paymentStatusFragment = new PaymentStatusFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_SUCCESS", true);
            paymentStatusFragment.setArguments(bundle);
            if (((AppCompatActivity) getActivity()).getSupportFragmentManager() != null) {
                FragmentManager supportFragmentManager2 = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
                FragmentTransaction transaction2 = CommonUtils.beginTransaction(supportFragmentManager2, supportFragmentManager2);
                transaction2.add(0, paymentStatusFragment, "CheckPayementDialog");
                // Links the status screen to targetFragment with request code 1 before the commit.
                paymentStatusFragment.setTargetFragment(this.targetFragment, 1);
                transaction2.commitAllowingStateLoss();
            }
            // Closes the waiting screen once the status screen has been committed.
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Another SearchCallback method that this screen does not use.
     */
    @Override
    public final void onFiltersUpdated(String str, ArrayList arrayList) {
    }
}
