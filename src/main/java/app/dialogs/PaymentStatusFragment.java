/*
 * Shows a full-screen, non-cancelable dialog that waits for an order's payment result and then
 * tells the checkout screen behind it what happened. onCreateView starts a repeating Timer task
 * and a delayed Handler task, and shows the loading view. The result comes back through the
 * SearchCallback methods: onDestinationChosen switches to the success or error view and stops the
 * timer. showSuccessState also picks the thank-you text for the target fragment's type and sends
 * purchase events to AppsFlyer and AppMetrica. onClick hands the final outcome back to the target
 * fragment. onDestroy cancels both scheduled tasks.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.internal.measurement.Z1_2;

import io.appmetrica.analytics.AppMetrica;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import app.analytics.EventParams;
import app.base.ResponseObject;
import app.base.SearchCallback;
import app.booking.MapFactory;
import app.checkout2.CardPaymentFragment;
import app.checkout2.CheckoutFragment;
import app.checkout2.CheckoutFragment2;
import app.checkout2.RailwayCheckoutFragment;
import app.dialogs2.SolreZoFragment;
import app.parsing.TourJsonParser;
import app.ui.behavior.TaskRunnable;
import app.url.UrlBuilder;
import app.util.StringUtils;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.Transfer;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.managers.UIManager;

/**
 * Acts both as the callback for background parsing results and as the click listener for the
 * dialog's three buttons, so all flow out of the dialog goes through getTargetFragment().
 */
public class PaymentStatusFragment extends DialogFragment
    implements SearchCallback, View.OnClickListener {

    public String orderId;
    /**
     * Set to true only by showSuccessState, or read from arguments in onCreate. onClick reads it
     * to choose between the success hand-off and the not-yet-paid path.
     */
    public boolean paymentSucceeded = false;

    /**
     * Null whenever polling is stopped. Every path that cancels it also sets it to null, so the
     * null checks before cancel() guard against a second cancel.
     */
    public Timer pollTimer;
    public Handler handler;
    /**
     * Posted on handler for three minutes after the view is created, and removed in onDestroy so
     * it cannot run after the fragment is gone.
     */
    public TaskRunnable timeoutRunnable;

    public View rootView;

    public TextView actionButton;
    public TextView closeButton;
    public TextView titleText;
    public TextView messageText;

    public View loadingView;
    public View successView;
    public View errorView;
    public View backButton;

    /**
     * IS_SUCCESS is stored as false, so an instance made here always starts in the loading state
     * and polls until a result arrives.
     */
    public static PaymentStatusFragment newInstance(String id) {
        PaymentStatusFragment fragment = new PaymentStatusFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putBoolean("IS_SUCCESS", false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Removing the title feature must happen before the dialog's content is set, which is why
        // it is done on the freshly created dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Each instanceof block below runs independently, so a target of one checkout type gets both
     * its text block and its analytics block. A target of any other type keeps the layout's own
     * title and message, and no events are sent for it.
     */
    public void showSuccessState() {
        paymentSucceeded = true;
        loadingView.setVisibility(View.GONE);
        successView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        // Payment type 1 gets the full-payment text. Any other type gets the prepayment text,
        // which tells the user to pay the rest from their account before the deadline.
        if (getTargetFragment() instanceof CheckoutFragment2) {
            if (((CheckoutFragment2) getTargetFragment()).getSelectedPaymentType() == 1) {
                titleText.setText("Спасибо за оплату!");
                messageText.setText("Мы отправили запрос на подтверждение брони. После ответа вы получите уведомление на email и статус в вашем личном кабинете изменится. Полная информацию по вашему заказу находится в личном кабинете. Зарегистрируйтесь в системе и подтвердите email.");
            }
            else {
                titleText.setText("Спасибо за предоплату!");
                messageText.setText("Мы отправили запрос на подтверждение брони. После ответа вы получите уведомление на email, и статус в вашем личном кабинете изменится. Доплату вы можете внести самостоятельно в личном кабинете в указанный срок.");
            }
            ((CheckoutFragment2) getTargetFragment()).reportOnlinePaymentEvent();
        }

        // The railway flow always shows the full-payment text, since it has no prepayment choice
        // here.
        if (getTargetFragment() instanceof RailwayCheckoutFragment) {
            titleText.setText("Спасибо за оплату!");
            messageText.setText("Мы отправили запрос на подтверждение брони. После ответа вы получите уведомление на email и статус в вашем личном кабинете изменится. Полная информацию по вашему заказу находится в личном кабинете. Зарегистрируйтесь в системе и подтвердите email.");
            RailwayCheckoutFragment fragment = (RailwayCheckoutFragment) getTargetFragment();
            HashMap<String, Object> map = new HashMap<>();
            Tour tour = fragment.controller.tour;
            if (tour != null) {
                Order order = fragment.controller.order;
                // Product event is only sent when nothing has been paid for the order yet
                if (order == null || order.paidAmount <= 0) {
                    // The last argument differs per flow (2 for railway, 1 for hotel checkout).
                    EventParams.putPurchaseParams(map, tour, fragment.controller.criteria, 2);
                    map.put("af_price ", tour.basePrice);
                    if (tour.getTourOperator() != null) {
                        map.put("touroperator_name ", tour.getTourOperator().getName());
                    }
                    if (!TextUtils.isEmpty(tour.operatorName)) {
                        map.put("quote_uuid  ", tour.operatorName);
                    }
                    // A positive tour.sourceId wins. The second source is used only when both checks
                    // pass; otherwise user_id is stored as null.
                    map.put("user_id",
                            tour.sourceId > 0 ? UrlBuilder.concat(new StringBuilder(), tour.sourceId, "")
                            : Z1_2.J(fragment.getActivity()) && !StringUtils.isBlank(Z1_2.t(fragment.getActivity()))
                            ? "" + Z1_2.t(fragment.getActivity()) : null);
                    // Revenue is 7% of the base price, cut down (not rounded) to two decimals by
                    // the int cast. For example, a base price of 1000 gives 1000 × 0.07 = 70.0.
                    map.put("af_revenue", (int) (tour.basePrice * 0.07F * 100.0F) / 100.0F);
                    map.put("af_order_id", tour.remark);
                    map.put("payment_share", 100);
                    if (fragment.getActivity() != null) {
                        AppsFlyerLib.getInstance()
                                .logEvent(fragment.getActivity().getApplicationContext(),
                                "onlinePaymentRailwayProduct", map);
                    }
                }
            }
        }

        // Same text choice as for CheckoutFragment2, but keyed on getPaymentType().
        if (getTargetFragment() instanceof CheckoutFragment) {
            if (((CheckoutFragment) getTargetFragment()).getPaymentType() == 1) {
                titleText.setText("Спасибо за оплату!");
                messageText.setText("Мы отправили запрос на подтверждение брони. После ответа вы получите уведомление на email и статус в вашем личном кабинете изменится. Полная информацию по вашему заказу находится в личном кабинете. Зарегистрируйтесь в системе и подтвердите email.");
            }
            else {
                titleText.setText("Спасибо за предоплату!");
                messageText.setText("Мы отправили запрос на подтверждение брони. После ответа вы получите уведомление на email, и статус в вашем личном кабинете изменится. Доплату вы можете внести самостоятельно в личном кабинете в указанный срок.");
            }
            CheckoutFragment fragment = (CheckoutFragment) getTargetFragment();
            HashMap<String, Object> map = new HashMap<>();
            Tour tour = fragment.presenter.tour;
            if (tour != null) {
                Order order = fragment.presenter.order;
                if (order == null || order.paidAmount <= 0) {
                    EventParams.putPurchaseParams(map, tour, fragment.presenter.criteria, 1);
                    map.put("af_price ", tour.basePrice);
                    if (tour.getTourOperator() != null) {
                        map.put("touroperator_name ", tour.getTourOperator().getName());
                    }
                    if (!StringUtils.isBlank(tour.operatorName)) {
                        map.put("quote_uuid  ", tour.operatorName);
                    }
                    // A positive sourceId takes priority. Otherwise the value from Z1_2 is used
                    // only if both checks pass, and user_id is put as null when neither source
                    // applies.
                    String userId = null;
                    if (tour.sourceId > 0) {
                        userId = UrlBuilder.concat(new StringBuilder(), tour.sourceId, "");
                    }
                    else if (Z1_2.J(fragment.getActivity()) && !StringUtils.isBlank(Z1_2.t(fragment.getActivity()))) {
                        userId = "" + Z1_2.t(fragment.getActivity());
                    }
                    map.put("user_id", userId);
                    map.put("af_revenue", (int) (tour.basePrice * 0.07F * 100.0F) / 100.0F);
                    map.put("af_order_id", tour.remark);
                    map.put("promo_amount", fragment.couponDiscount);
                    // For payment type 5 the share is the selected prepayment fraction as a whole
                    // percent, e.g. an amount of 0.5 gives 50. With no selection, or for any other
                    // type, it is 100.
                    if (fragment.getPaymentType() == 5) {
                        FirstPayementDefinition definition = fragment.getSelectedPrepayment();
                        if (definition != null) {
                            map.put("payment_share", (int) (definition.amount * 100.0));
                        }
                        else {
                            map.put("payment_share", 100);
                        }
                    }
                    else {
                        map.put("payment_share", 100);
                    }
                    if (fragment.getActivity() != null) {
                        AppsFlyerLib.getInstance()
                                .logEvent(fragment.getActivity().getApplicationContext(),
                                "onlinePaymentHotelProduct", map);
                    }
                }
            }
        }

        // The generic online_payment event is built in a separate block from the product event
        // above. It is sent whenever the tour is present, even for orders that are already partly
        // paid.
        if (getTargetFragment() instanceof CheckoutFragment2) {
            CheckoutFragment2 fragment = (CheckoutFragment2) getTargetFragment();
            HashMap<String, Object> map = new HashMap<>();
            map.put("product_type", fragment.hotToursMode ? "HotTours" : "TourProduct");
            Tour tour = fragment.presenter.tour;
            if (tour != null) {
                EventParams.putTourParams(map, tour, fragment.presenter.tourCriteria);
                map.put("order_id", tour.remark);
                map.put("product_price", tour.getProductPrice());
                Transfer transferTo = tour.outboundTransfer;
                Transfer transferBack = tour.returnTransfer;
                int transferAmount = 0;
                // Transfers count only if at least one leg has a positive price; then both present
                // legs are summed. For example, 3000 out and 0 back gives 3000, while a lone -500
                // leg gives 0.
                if ((transferTo != null && transferTo.price > 0) || (transferBack != null && transferBack.price > 0)) {
                    if (transferTo != null) {
                        transferAmount = transferTo.price;
                    }
                    if (transferBack != null) {
                        transferAmount += transferBack.price;
                    }
                }
                map.put("transfer_amount", transferAmount);
                map.put("promo_amount", fragment.promoAmount);
                if (tour.shared) {
                    map.put("concierge_amount", tour.getConciergePrice());
                }
                else {
                    map.put("concierge_amount", 0);
                }
                // Medical insurance counts only for a locked tour, and the extra insurance is
                // added only for a closed one. With 1200 and 800, locked and closed gives 2000,
                // and closed alone gives 800.
                int insuranceAmount = tour.locked ? fragment.medicalInsurancePrice : 0;
                map.put("insurance_amount", tour.closed ? insuranceAmount + fragment.extraInsurancePrice : insuranceAmount);
                map.put("payment_type", fragment.getSelectedPaymentType());
                // Amount charged now: the rest of a partly paid order or the first payment share
                int paymentAmount = tour.getProductPrice();
                Order order = fragment.presenter.order;
                // Any nonzero paid amount is subtracted: price 50000, paid 20000 gives 30000. With
                // nothing paid, a first-payment fraction of 0.5 gives (int)(50000 × 0.5) = 25000;
                // a missing or non-positive fraction leaves the full price.
                if (order != null && order.paidAmount != 0) {
                    paymentAmount -= order.paidAmount;
                }
                else {
                    FirstPayementDefinition definition = fragment.getFirstPaymentDefinition();
                    if (definition != null && definition.amount > 0.0) {
                        paymentAmount = (int) (paymentAmount * definition.amount);
                    }
                }
                map.put("payment_amount", paymentAmount);
                // The acquiring method is reported only for payment type 1, as either SBP or card.
                if (fragment.getSelectedPaymentType() == 1) {
                    map.put("acquiring_type", fragment.isSbpSelected() ? "sbp" : "onlinecard");
                }
                map.put("isAuthorized", Z1_2.J(fragment.getActivity()));
                // The same map object goes to both AppMetrica and AppsFlyer, so both receive
                // identical parameters.
                AppMetrica.reportEvent("online_payment", map);
                if (fragment.getActivity() != null) {
                    AppsFlyerLib.getInstance()
                            .logEvent(fragment.getActivity().getApplicationContext(), "online_payment", map);
                }
            }
        }

        if (getTargetFragment() instanceof CheckoutFragment) {
            CheckoutFragment fragment = (CheckoutFragment) getTargetFragment();
            // Marked before any analytics, so the checkout screen sees the payment as completed
            // even if the tour is null and no event is sent.
            fragment.paymentCompleted = true;
            HashMap map = MapFactory.mapOf("product_type", "HotelProduct");
            Tour tour = fragment.presenter.tour;
            if (tour != null) {
                EventParams.putTourParams(map, tour, fragment.presenter.criteria);
                map.put("order_id", tour.remark);
                map.put("product_price", tour.getProductPrice());
                Transfer transferTo = tour.outboundTransfer;
                Transfer transferBack = tour.returnTransfer;
                int transferAmount = 0;
                if ((transferTo != null && transferTo.price > 0) || (transferBack != null && transferBack.price > 0)) {
                    if (transferTo != null) {
                        transferAmount = transferTo.price;
                    }
                    if (transferBack != null) {
                        transferAmount += transferBack.price;
                    }
                }
                map.put("transfer_amount", transferAmount);
                map.put("promo_amount", fragment.couponDiscount);
                // Reads FROM_BANNER from the hosting activity's launch extras and tags the event
                // with a banner source when it is true.
                if (fragment.getActivity().getIntent().getExtras().getBoolean("FROM_BANNER")) {
                    map.put("source", "banner");
                }
                if (tour.shared) {
                    map.put("concierge_amount", tour.getConciergePrice());
                }
                else {
                    map.put("concierge_amount", 0);
                }
                // Hotel and railway flows always report zero insurance, unlike the
                // CheckoutFragment2 flow.
                map.put("insurance_amount", 0);
                map.put("payment_type", fragment.getPaymentType());
                map.put("isAuthorized", Z1_2.J(fragment.getActivity()));
                AppMetrica.reportEvent("online_payment", map);
                if (fragment.getActivity() != null) {
                    AppsFlyerLib.getInstance()
                            .logEvent(fragment.getActivity().getApplicationContext(), "online_payment", map);
                }
            }
        }

        if (getTargetFragment() instanceof RailwayCheckoutFragment) {
            RailwayCheckoutFragment fragment = (RailwayCheckoutFragment) getTargetFragment();
            // As in the hotel flow, the completed flag is set before the tour check.
            fragment.paymentCompleted = true;
            HashMap map = MapFactory.mapOf("product_type", "Railway");
            Tour tour = fragment.controller.tour;
            if (tour != null) {
                EventParams.putTourParams(map, tour, fragment.controller.criteria);
                map.put("order_id", tour.remark);
                map.put("product_price", tour.getProductPrice());
                Transfer transferTo = tour.outboundTransfer;
                Transfer transferBack = tour.returnTransfer;
                int transferAmount = 0;
                if ((transferTo != null && transferTo.price > 0) || (transferBack != null && transferBack.price > 0)) {
                    if (transferTo != null) {
                        transferAmount = transferTo.price;
                    }
                    if (transferBack != null) {
                        transferAmount += transferBack.price;
                    }
                }
                map.put("transfer_amount", transferAmount);
                map.put("promo_amount", fragment.promoDiscount);
                if (tour.shared) {
                    map.put("concierge_amount", tour.getConciergePrice());
                }
                else {
                    map.put("concierge_amount", 0);
                }
                map.put("insurance_amount", 0);
                // Railway always reports payment type 1, matching the fixed full-payment text
                // chosen above.
                map.put("payment_type", 1);
                map.put("isAuthorized", Z1_2.J(fragment.getActivity()));
                AppMetrica.reportEvent("online_payment", map);
                if (fragment.getActivity() != null) {
                    AppsFlyerLib.getInstance()
                            .logEvent(fragment.getActivity().getApplicationContext(), "online_payment", map);
                }
            }
        }
    }

    /**
     * The result object's selected flag means success: the success state is shown and polling
     * stops. Otherwise its shown flag means failure: the error view is shown and polling stops. If
     * neither flag is set, nothing changes and the timer keeps running.
     */
    @Override
    public void onDestinationChosen(ResponseObject ro, String input) {
        UniversalObject result = (UniversalObject)ro;

        if (result.selected) {
            showSuccessState();
            if (pollTimer != null) {
                pollTimer.cancel();
            }
            pollTimer = null;
        }
        else if (result.shown) {
            loadingView.setVisibility(View.GONE);
            successView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            if (pollTimer != null) {
                pollTimer.cancel();
            }
            pollTimer = null;
        }
    }

    /**
     * Not used by this dialog; required by SearchCallback.
     */
    @Override
    public void onPageLoaded(int pointToMove, String s) {
    }

    /**
     * Not used by this dialog; required by SearchCallback.
     */
    @Override
    public void onFiltersUpdated(String preselect, ArrayList routes) {
    }

    /**
     * Parses the input in the background and passes this fragment as the SearchCallback that
     * receives the parsed result.
     */
    @Override
    public void onTourSelected(String input, String cityName) {
        TourJsonParser.parseInBackground(this, input, cityName);
    }

    /**
     * The back and action buttons share one path, and the central close button has another. Each
     * path notifies whichever target types match, passing false from the first path and true from
     * the second.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The id is read once into id and again from v.getId(); both give the same value.
        if (v.getId() == R.id.back_button || id == R.id.action_button) {
            if (paymentSucceeded) {
                if (getTargetFragment() instanceof CheckoutFragment2) {
                    ((CheckoutFragment2) getTargetFragment()).completePayment(false);
                }
                if (getTargetFragment() instanceof CardPaymentFragment) {
                    ((CardPaymentFragment) getTargetFragment()).openInvoicePage();
                }
                if (getTargetFragment() instanceof SolreZoFragment) {
                    ((SolreZoFragment) getTargetFragment()).onPaymentDialogClosed();
                }
                if (getTargetFragment() instanceof CheckoutFragment) {
                    ((CheckoutFragment) getTargetFragment()).finishWithResult(false);
                }
                if (getTargetFragment() instanceof RailwayCheckoutFragment) {
                    ((RailwayCheckoutFragment) getTargetFragment()).finishWithResult(false);
                }
            }
            else {
                // If payment has not succeeded, only a CheckoutFragment target is told, and it
                // schedules an idle timeout. The dialog is then dismissed either way.
                if (getTargetFragment() instanceof CheckoutFragment) {
                    ((CheckoutFragment) getTargetFragment()).scheduleIdleTimeout();
                }
            }
            dismiss();
        }
        else if (v.getId() == R.id.central_close) {
            if (getTargetFragment() instanceof CheckoutFragment2) {
                ((CheckoutFragment2) getTargetFragment()).completePayment(true);
            }
            if (getTargetFragment() instanceof CardPaymentFragment) {
                ((CardPaymentFragment) getTargetFragment()).openInvoicePage();
            }
            if (getTargetFragment() instanceof SolreZoFragment) {
                ((SolreZoFragment) getTargetFragment()).onPaymentDialogClosed();
            }
            if (getTargetFragment() instanceof CheckoutFragment) {
                ((CheckoutFragment) getTargetFragment()).finishWithResult(true);
            }
            if (getTargetFragment() instanceof RailwayCheckoutFragment) {
                ((RailwayCheckoutFragment) getTargetFragment()).finishWithResult(true);
            }
        }
    }

    /**
     * Arguments are required here: getArguments() is used without a null check, so the fragment
     * must be created through newInstance or given an equivalent Bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getArguments().getString("id");
        paymentSucceeded = getArguments().getBoolean("IS_SUCCESS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.rootView = inflater.inflate(R.layout.payment_status_popup, container, false);

        // All view lookups, listeners and both scheduled tasks are set up only while the fragment
        // is attached. Otherwise the inflated view is returned with no wiring.
        if (isAdded()) {

            this.backButton = this.rootView.findViewById(R.id.back_button);

            this.errorView = this.rootView.findViewById(R.id.error_view);
            this.successView = this.rootView.findViewById(R.id.success_view);
            this.loadingView = this.rootView.findViewById(R.id.loading_view);

            this.actionButton = this.rootView.findViewById(R.id.action_button);
            this.closeButton = this.rootView.findViewById(R.id.central_close);

            this.titleText = this.rootView.findViewById(R.id.card_popup_title);
            this.messageText = this.rootView.findViewById(R.id.card_popup_text);


            this.backButton.setOnClickListener(this);
            this.closeButton.setOnClickListener(this);

            this.actionButton.setOnClickListener(this);

            UIManager.M0((ViewGroup) this.rootView, UIManager.f);

            // With cancelable set to false, neither the system back key nor a touch outside closes
            // the dialog, so the buttons are the only way out.
            setCancelable(false);


            // Poll the order status every 5 seconds and give up after 3 minutes
            this.pollTimer = new Timer();
            // The first run is also delayed by PERIOD, so the first status check happens 5 seconds
            // after the dialog opens. The task then runs on the Timer's own background thread.
            int PERIOD = 5000;
            this.pollTimer.schedule(new DispatchTask(0, this), PERIOD, PERIOD);

            // The no-argument Handler binds to the looper of the thread running onCreateView, so
            // the timeout runnable runs on that same thread.
            this.handler = new Handler();
            this.timeoutRunnable = new TaskRunnable(3, this);
            this.handler.postDelayed(timeoutRunnable, 3 * 60 * 1000);

            // Loading is shown first. It is replaced right away below if the arguments already
            // report success.
            this.loadingView.setVisibility(View.VISIBLE);
            this.successView.setVisibility(View.GONE);
            this.errorView.setVisibility(View.GONE);

            UIManager.N0((ViewGroup) rootView);

            // An already-successful start shows the result immediately and stops the timer it just
            // scheduled. It also reveals the back button so the user can leave. The three-minute
            // runnable stays posted until onDestroy.
            if (paymentSucceeded) {
                showSuccessState();
                if (this.pollTimer != null) {
                    this.pollTimer.cancel();
                }
                this.pollTimer = null;

                this.backButton.setVisibility(View.VISIBLE);
            }
        }

        return this.rootView;
    }

    /**
     * Both cleanups are needed: the timer thread and the posted runnable would otherwise keep
     * calling into a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.pollTimer != null) {
            this.pollTimer.cancel();
        }
        this.pollTimer = null;

        if (this.handler != null && this.timeoutRunnable != null) {
            this.handler.removeCallbacks(this.timeoutRunnable);
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null){
            // Runs on every start, after the dialog window exists, so the layout and background
            // settings are applied again when the fragment becomes visible.
            UrlBuilder.setBackgroundColor(0, UrlBuilder.setWindowLayout(getDialog(), -1, -1));
            // Clearing the translucent status flag stops the system status bar from being drawn
            // over the dialog's content.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
