/*
 * Shows a bottom-sheet dialog that lists SBP banks, filters them by name and hands the payment off
 * to the chosen bank's app. onCreateView builds the view, starts the bank-list request and arms a
 * timer from the last actualization time. The list arrives in onFiltersUpdated and is re-filtered
 * on every edit, and a tap in onItemClick opens a confirmation dialog. A payment response in
 * onDestinationChosen rewrites the returned link to the bank's scheme and starts the bank app; on
 * success it sets paymentCompleted and opens SbpPaymentFragment. onDestroy cancels the timer and,
 * if no bank app was launched, asks the checkout callback to schedule an expiry check.
 */
package app.payment.sbp;

import androidx.fragment.app.DialogFragment;

import app.util.AppHelpers;

import app.dialogs.DocumentClickListener;

import app.parsing.RequestHelper;

import app.checkout2.CheckoutFragment2;

import app.ui.behavior.TaskRunnable;

import app.ui.tourist.TouristListAdapter;

import app.tour.search.MessageContext;

import app.advert.ApiUrls;

import app.base.ResponseObject;
import app.base.SearchCallback;

import app.parsing.TourJsonParser;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.messaging.r_2;

import io.appmetrica.analytics.AppMetrica;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Bank;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.BottomSheetListView;

public class SbpBankDialog extends DialogFragment implements TextWatcher, AdapterView.OnItemClickListener, ViewTreeObserver.OnGlobalLayoutListener, View.OnTouchListener, SearchCallback {
    /**
     * Holds the inflated views: a is the root RelativeLayout, b the search EditText, c the sheet
     * LinearLayout and d the bank list; the other members cast these fields back to their view
     * types.
     */
    public r_2 binding;

    /**
     * Called from onDestroy when no bank app was launched, and handed to SbpPaymentFragment as
     * paymentRequest.
     */
    public CheckoutFragment2 checkoutCallback;

    /**
     * Passed only to SbpPaymentFragment as its targetFragment.
     */
    public CheckoutFragment2 statusCallback;

    /**
     * Taken from the payment response title and passed on as PAYMENT_UUID.
     */
    public String paymentUuid;

    /**
     * The payment response description after its http or https scheme is rewritten to the bank's
     * scheme; passed on as SBP_LINK.
     */
    public String sbpLink;

    public String invoiceUuid;

    /**
     * Replaced on every filter pass, and its items are the filtered banks, so click positions
     * index this list rather than banks.
     */
    public TouristListAdapter adapter;
    public int amount;
    /**
     * Full list from the banks response; it stays null until the response arrives, and filterBanks
     * does nothing until then.
     */
    public ArrayList banks;
    public Bank selectedBank;

    /**
     * Set only after the bank app's activity has started; it stops onDestroy from triggering the
     * checkout expiry check.
     */
    public boolean paymentCompleted = false;

    /**
     * Set from layout changes in onGlobalLayout and cleared when a touch on the list hides the
     * keyboard.
     */
    public boolean keyboardVisible = false;

    public long lastActualizationTime;

    /**
     * The delay computed in onCreateView, in milliseconds.
     */
    public long remainingTime;

    /**
     * Start of the checkout screen; used to report elapsed seconds in the analytics events.
     */
    public long checkoutStartTime;

    public boolean fromOrder;

    /**
     * Runs expiryTask once on the thread that created it; onDestroy removes the task so it cannot
     * fire after the dialog is gone.
     */
    public Handler expiryHandler;

    public TaskRunnable expiryTask;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments() must not be null; a missing int, long or boolean key reads as 0 or false.
        this.amount = getArguments().getInt("AMOUNT");
        this.invoiceUuid = getArguments().getString("INVOICE_UUID");
        this.lastActualizationTime = getArguments().getLong("LAST_ACTUALIZATION_TIME");
        this.checkoutStartTime = getArguments().getLong("CHECKOUT_SCREEN_START_TIME");
        this.fromOrder = getArguments().getBoolean("FROM_ORDER");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent, and the root must be a RelativeLayout because it is cast to one
        // below.
        View inflate = layoutInflater.inflate(R.layout.dialog_select_bank_list, null, false);
        // missingId moves to the next view before each lookup, so if a view is absent the
        // exception at the end names that view.
        int missingId = R.id.bankListSearch;
        TextView textView = (EditText) AppHelpers.findViewByIdDeep(inflate, R.id.bankListSearch);
        if (textView != null) {
            missingId = R.id.bottomSheetDialogList;
            LinearLayout linearLayout = (LinearLayout) AppHelpers.findViewByIdDeep(inflate, R.id.bottomSheetDialogList);
            if (linearLayout != null) {
                missingId = R.id.list;
                BottomSheetListView bottomSheetListView = (BottomSheetListView) AppHelpers.findViewByIdDeep(inflate, R.id.list);
                if (bottomSheetListView != null) {
                    missingId = R.id.title;
                    if (((TextView) AppHelpers.findViewByIdDeep(inflate, R.id.title)) != null) {
                        RelativeLayout relativeLayout = (RelativeLayout) inflate;
                        r_2 viewBinding = new r_2();
                        viewBinding.a = relativeLayout;
                        viewBinding.b = textView;
                        viewBinding.c = linearLayout;
                        viewBinding.d = bottomSheetListView;
                        this.binding = viewBinding;
                        // Listeners are registered only after binding is assigned, because their
                        // callbacks read the views through it.
                        textView.addTextChangedListener(this);
                        ((BottomSheetListView) this.binding.d).setOnItemClickListener(this);
                        ((EditText) this.binding.b).setOnTouchListener(this);
                        ((BottomSheetListView) this.binding.d).setOnTouchListener(this);
                        // The bank list comes back later through onFiltersUpdated; an onPageLoaded
                        // call with this URL shows the error dialog instead.
                        RequestHelper.startGetRequest(this, getActivity(), ApiUrls.SBP_BANKS, true);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((LinearLayout) this.binding.c).getLayoutParams();
                        layoutParams.height = UIManager.getBottomSheetHeight(getActivity());
                        ((LinearLayout) this.binding.c).setLayoutParams(layoutParams);
                        ((RelativeLayout) this.binding.a).getViewTreeObserver().addOnGlobalLayoutListener(this);
                        this.expiryTask = new TaskRunnable(23, this);
                        this.expiryHandler = new Handler();
                        // The task fires 15 minutes after the last actualization
                        long delay = (this.lastActualizationTime + 900000) - System.currentTimeMillis();
                        this.remainingTime = delay;
                        // Example: an actualization 10 minutes ago gives 900000 − 600000 = 300000
                        // ms, five minutes; once the deadline is past the delay is negative, and
                        // the Handler treats the task as already due.
                        this.expiryHandler.postDelayed(this.expiryTask, delay);
                        Map<String, Object> map = new HashMap<>();
                        // Seconds since the checkout started, truncated: 95400 ms is reported as
                        // 95.
                        map.put("duration_acquiring_selected", Integer.valueOf((int) ((System.currentTimeMillis() - this.checkoutStartTime) / 1000)));
                        AppMetrica.reportEvent(this.fromOrder ? "ProcessingOrderOnlinePaymentPayBank" : "\u0421heckoutTourProductQuoteOnlinePaymentPayBank", map);
                        return (RelativeLayout) this.binding.a;
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Handler handler = this.expiryHandler;
        if (handler != null) {
            handler.removeCallbacks(this.expiryTask);
        }
        // Closing without launching a bank app hands control back to checkout so it can check
        // expiry.
        if (!this.paymentCompleted) {
            CheckoutFragment2 callback = this.checkoutCallback;
            if (callback != null) {
                callback.scheduleExpiryCheck();
            }
        }
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        ((RelativeLayout) this.binding.a).getWindowVisibleDisplayFrame(rect);
        int height = ((RelativeLayout) this.binding.a).getRootView().getHeight();
        // The keyboard is considered shown when it covers more than 15% of the screen
        int keyboardHeight = height - rect.bottom;
        // Example: a root height of 2000 px with a visible bottom of 1400 gives 600 > 300, so
        // keyboardVisible becomes true; the early returns skip writes when the state has not
        // changed.
        if (keyboardHeight > height * 0.15d) {
            if (this.keyboardVisible) {
                return;
            }
            this.keyboardVisible = true;
        } else if (!this.keyboardVisible) {
            return;
        } else {
            this.keyboardVisible = false;
        }
    }

    @Override
    public final void onFiltersUpdated(String str, ArrayList arrayList) {
        // Only the bank-list URL is handled; its items are copied into a fresh list and the
        // current search text is applied, so a query typed before the list loaded still takes
        // effect.
        if (str.contains(ApiUrls.SBP_BANKS)) {
            this.banks = new ArrayList();
            for (int i = 0; i < arrayList.size(); i++) {
                ((ArrayList) this.banks).add((Bank) arrayList.get(i));
            }
            filterBanks();
        }
    }

    @Override
    public final void onPageLoaded(int code, String str) {
        // A call for either URL opens the error dialog, so one call can open it twice if the
        // string contains both.
        if (str.contains(ApiUrls.SBP_PAYMENT)) {
            showErrorDialog();
        }
        if (str.contains(ApiUrls.SBP_BANKS)) {
            showErrorDialog();
        }
    }

    public final void filterBanks() {
        ArrayList allBanks = this.banks;
        if (allBanks == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        ArrayList filtered = new ArrayList();
        // The query is lowercased with the default locale and matched as a substring, so an empty
        // query keeps every bank.
        String query = ((EditText) this.binding.b).getText().toString().toLowerCase();
        for (int i = 0; i < ((ArrayList) this.banks).size(); i++) {
            if (((Bank) ((ArrayList) this.banks).get(i)).bankName.toLowerCase().contains(query)) {
                filtered.add((Bank) ((ArrayList) this.banks).get(i));
            }
        }
        // A new adapter is built on each pass instead of updating the old one.
        TouristListAdapter touristListAdapter = new TouristListAdapter(1);
        touristListAdapter.items = filtered;
        touristListAdapter.context = activity;
        this.adapter = touristListAdapter;
        ((BottomSheetListView) this.binding.d).setAdapter(touristListAdapter);
    }

    public final void showErrorDialog() {
        AppMetrica.reportEvent(this.fromOrder ? "ProcessingOrderOnlinePaymentPaySbpError" : "\u0421heckoutTourProductQuoteOnlinePaymentPaySbpError");
        SbpErrorDialog errorDialog = new SbpErrorDialog();
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        errorDialog.listener = new MessageContext(this, errorDialog, false);
        // Container id 0 adds the dialog without a parent view; commitAllowingStateLoss lets the
        // add go through even after the activity state was saved, though the dialog is then not
        // restored with it.
        transaction.add(0, errorDialog, "errorSBPDialog");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position refers to the filtered adapter items, not to the full banks list.
        String str = "Открыть приложение банка «" + ((Bank) this.adapter.items.get(position)).bankName + "»?";
        BankAppNotFoundDialog confirmDialog = new BankAppNotFoundDialog();
        confirmDialog.title = str;
        confirmDialog.message = null;
        confirmDialog.negativeText = "Отменить";
        confirmDialog.positiveText = "Открыть";
        // Kept for onDestinationChosen, which uses its id to build the bank's URL scheme.
        this.selectedBank = (Bank) this.adapter.items.get(position);
        confirmDialog.cancelListener = new DismissClickListener(confirmDialog, 0);
        confirmDialog.retryListener = new DocumentClickListener(7, this, confirmDialog);
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(0, confirmDialog, "confirmBank");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onDestinationChosen(ResponseObject responseObject, String str) {
        // The response must carry the payment id in title and the link in description; if either
        // is empty, the error dialog is shown.
        if (str.contains(ApiUrls.SBP_PAYMENT)) {
            UniversalObject universalObject = (UniversalObject) responseObject;
            if (TextUtils.isEmpty(universalObject.title) || TextUtils.isEmpty(universalObject.description)) {
                showErrorDialog();
                return;
            }
            this.paymentUuid = universalObject.title;
            String link = universalObject.description;
            this.sbpLink = link;
            // The link is opened through the selected bank's own URL scheme
            if (link.contains("https")) {
                this.sbpLink = this.sbpLink.replaceAll("https", "bank" + this.selectedBank.bankCode);
            }
            if (this.sbpLink.contains("http")) {
                this.sbpLink = this.sbpLink.replaceAll("http", "bank" + this.selectedBank.bankCode);
            }
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(this.sbpLink));
                startActivity(intent);
                // Reached only when startActivity did not throw, so paymentCompleted means the
                // bank app was started.
                this.paymentCompleted = true;
                showPaymentStatusDialog();
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
            } catch (ActivityNotFoundException e) {
                BankAppNotFoundDialog notFoundDialog = new BankAppNotFoundDialog();
                notFoundDialog.title = "Приложение банка не открылось";
                notFoundDialog.message = "Выберите другой банк или установите приложение";
                notFoundDialog.negativeText = "Отменить";
                notFoundDialog.positiveText = null;
                notFoundDialog.cancelListener = new DismissClickListener(notFoundDialog, 1);
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.add(0, notFoundDialog, "bankAppNofFoundDialog");
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int viewId = view.getId();
        // The search field and the list share this listener, and the view id picks the branch.
        if (viewId == R.id.bankListSearch) {
            // A tap on the clear icon at the right edge empties the search field
            if (motionEvent.getAction() == 0 && motionEvent.getX() >= ((EditText) this.binding.b).getRight() - (60.0f * getResources().getDisplayMetrics().density)) {
                ((EditText) this.binding.b).setText("");
                // The threshold is 60 dp: at density 2.0 the touch x must be at least getRight()
                // minus 120 px. Consuming the press stops the field from handling it.
                return true;
            }
        } else if (viewId == R.id.list && this.keyboardVisible) {
            EditText editText = (EditText) this.binding.b;
            InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService("input_method");
            // The keyboard is toggled only when the input method is active, and the flag is
            // cleared either way.
            if (inputMethodManager.isActive()) {
                inputMethodManager.toggleSoftInput(0, 2);
            }
            this.keyboardVisible = false;
        }
        // Returning false lets the view handle the touch as usual, so the list still scrolls and
        // takes clicks.
        return false;
    }

    @Override
    public final void onTourSelected(String str, String str2) {
        // Hands the arguments unchanged to TourJsonParser.parseInBackground with this dialog as
        // the callback.
        TourJsonParser.parseInBackground(this, str, str2);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The cancel icon on the right shows only while there is text, which is the area onTouch
        // checks for clearing.
        if (editable.length() > 0) {
            ((EditText) this.binding.b).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, R.drawable.ic_cancel_blue2x, 0);
        } else {
            ((EditText) this.binding.b).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0);
        }
        // The list is re-filtered after every edit, including the clear from onTouch.
        filterBanks();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void showPaymentStatusDialog() {
        // The tag lookup prevents a second status fragment if this method runs again.
        if (getActivity().getSupportFragmentManager().findFragmentByTag("checkSbpPaymentStatusDialog") == null) {
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            String uuid = this.paymentUuid;
            String link = this.sbpLink;
            int paymentAmount = this.amount;
            // START_DATETIME is the time the bank app was launched, not the time checkout began.
            long currentTimeMillis = System.currentTimeMillis();
            boolean isFromOrder = this.fromOrder;
            SbpPaymentFragment sbpPaymentFragment = new SbpPaymentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("PAYMENT_UUID", uuid);
            bundle.putString("SBP_LINK", link);
            bundle.putInt("AMOUNT", paymentAmount);
            bundle.putLong("START_DATETIME", currentTimeMillis);
            bundle.putBoolean("FROM_ORDER", isFromOrder);
            sbpPaymentFragment.setArguments(bundle);
            transaction.add(0, sbpPaymentFragment, "checkSbpPaymentStatusDialog");
            transaction.commitAllowingStateLoss();
            // commitAllowingStateLoss only schedules the transaction on the main thread, so these
            // two assignments are in place before the fragment's lifecycle runs.
            sbpPaymentFragment.paymentRequest = this.checkoutCallback;
            sbpPaymentFragment.targetFragment = this.statusCallback;
            Map<String, Object> map = new HashMap<>();
            // Counted from checkoutStartTime, the same base as duration_acquiring_selected, in
            // truncated seconds.
            map.put("duration_bank_selected", Integer.valueOf((int) ((System.currentTimeMillis() - checkoutStartTime) / 1000)));
            AppMetrica.reportEvent(this.fromOrder ? "ProcessingOrderOnlinePaymentPaySbp" : "\u0421heckoutTourProductQuoteOnlinePaymentPaySbp", map);
        }
    }
}
