package app.dialogs2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Date;

import app.advert.ApiUrls;
import app.base.ResponseObject;
import app.base.ScrollCallback;
import app.base.SearchCallback;
import app.checkout.OrderPaymentPresenter;
import app.checkout2.CardPaymentFragment;
import app.dialogs.PaymentStatusFragment;
import app.dispatch3.OrderDetailsReplies;
import app.parsing.RequestHelper;
import app.parsing.TourJsonParser;
import app.ui.behavior.TaskRunnable;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Document;
import ru.zalrorio.app.dataclasses.LKOrder;
import ru.zalrorio.app.dataclasses.Leg;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.checkout.activities.Secure3DSActivity;
import ru.zalrorio.app.modules.main.activities.MainActivity;
import ru.zalrorio.app.screens.orders.detail.DocumentsActivity;
import ru.zalrorio.app.widgets.EditTextWithError;
import ru.zalrorio.app.widgets.ScrollViewExt;

/**
 * The order screen of "My orders" (OrderDetailActivity; OrderDetailsReplies knows it as
 * orderdetails.OrderDetailsFragment). It takes the LKOrder under the extra "ORDER " and loads the order through
 * its presenter; OrderDetailsReplies, the presenter's sender, binds the ORDER_DETAILS, ORDER_INFO and CANCELLATION_FEE
 * replies to the views held here. The screen pays the rest of the order by card (the card form is the overlay that
 * back hides first), sends a dated note (CalendarDialogFragment, InputDialog, ConfirmDialogFragment), cancels the
 * order (CancelReasonDialogFragment), requests a cancellation and opens the order's documents.
 */
public class SolreZoFragment extends Fragment implements View.OnClickListener, SearchCallback {

    /** The field id InputDialog hands back with the note's comment. */
    public static final int FIELD_NOTE_COMMENT = 1;

    public OrderPaymentPresenter presenter;
    /** What TaskRunnable kind 6 refreshes: the presenter, which reloads the order. */
    public OrderPaymentPresenter controller;
    public OrderNavigator navigator;

    public View rootView;
    public ScrollViewExt scrollView;
    public View loadingView;
    /** The card form over the order; back hides it before the screen closes. */
    public View overlayView;

    // Toolbar
    public View voeAccount;
    public ImageView ivUserProfilePicture;

    // Hotel and tour
    public ImageView hotelImage;
    public View star1;
    public View star2;
    public View star3;
    public View star4;
    public View star5;
    public View star6;
    public TextView hotelTypeView;
    public TextView hotelNameView;
    public TextView locationView;
    public View hotelOnlyBadge;
    public View flightBadge;
    public TextView touristsView;
    public TextView roomView;
    public TextView mealView;
    public TextView includedView;
    public TextView extrasView;
    public LinearLayout flightsBlock;

    // Documents
    public ArrayList<Document> documents = new ArrayList<>();
    public LinearLayout docsBlock;
    public TextView docsTitle;

    // Extras
    public View managerView;
    public View extendedInsuranceView;
    public View cancelInsuranceView;

    // Payment
    public TextView payTitleView;
    public TextView totalView;
    public TextView payUntilView;
    public TextView payAmountView;
    public TextView payButton;
    public View paymentsBlock;
    public LinearLayout paymentsList;
    public View noPaymentsView;

    // Card form (OrderDetailsReplies names the four fields cardOption1..4, the watchers by what they check)
    public EditTextWithError cardOption1;
    public EditTextWithError cardOption2;
    public EditTextWithError cardOption3;
    public EditTextWithError cardOption4;
    public EditTextWithError cardNumberField;
    /** The expiry "MM/YY", which isFormValid checks second. */
    public EditTextWithError cardMonthField;
    /** The three-digit code, which isFormValid checks third. */
    public EditTextWithError cardYearField;
    /** The card holder, which isFormValid checks last. */
    public EditTextWithError cardCvcField;
    /** The expiry field again: DateInputWatcher mode 0 puts in its "/". */
    public EditTextWithError birthDateInput;
    public TextView cardPayButton;

    // Status, warning, cancellation
    public View operatorStatusBlock;
    public TextView operatorStatusView;
    public View warningView;
    public View cancellationBlock;
    public TextView cancellationTextView;
    public View cancelProgressBar;
    public TextView orderLinkView;
    public TextView footerView;

    // The note: CalendarDialogFragment sets the date, InputDialog the comment
    public Date selectedDate;
    public String comment;
    public String enteredText;
    public int editedFieldId;

    public String paymentUuid;
    public ActivityResultLauncher<Intent> secureLauncher;

    public final FragmentActivity z() {
        return requireActivity();
    }

    public final FragmentActivity hostActivity() {
        return getActivity();
    }

    public final View getContentView() {
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new OrderPaymentPresenter();
        presenter.view = this;
        presenter.activity = getActivity();
        presenter.sender = new OrderDetailsReplies(presenter);
        Bundle extras = getActivity().getIntent().getExtras();
        presenter.lkOrder = extras == null ? null : extras.getParcelable("ORDER ");
        controller = presenter;
        navigator = new OrderNavigator(this);
        secureLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onSecureResult(result));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_detail, container, false);
        scrollView = rootView.findViewById(R.id.order_scroll);
        loadingView = rootView.findViewById(R.id.order_loading);
        overlayView = rootView.findViewById(R.id.order_card_overlay);
        voeAccount = rootView.findViewById(R.id.order_toolbar);
        ivUserProfilePicture = rootView.findViewById(R.id.order_back);

        hotelImage = rootView.findViewById(R.id.order_hotel_image);
        star1 = rootView.findViewById(R.id.order_star_1);
        star2 = rootView.findViewById(R.id.order_star_2);
        star3 = rootView.findViewById(R.id.order_star_3);
        star4 = rootView.findViewById(R.id.order_star_4);
        star5 = rootView.findViewById(R.id.order_star_5);
        star6 = rootView.findViewById(R.id.order_star_6);
        hotelTypeView = rootView.findViewById(R.id.order_hotel_type);
        hotelNameView = rootView.findViewById(R.id.order_hotel_name);
        locationView = rootView.findViewById(R.id.order_location);
        hotelOnlyBadge = rootView.findViewById(R.id.order_hotel_only_badge);
        flightBadge = rootView.findViewById(R.id.order_flight_badge);
        touristsView = rootView.findViewById(R.id.order_tourists);
        roomView = rootView.findViewById(R.id.order_room);
        mealView = rootView.findViewById(R.id.order_meal);
        includedView = rootView.findViewById(R.id.order_included);
        extrasView = rootView.findViewById(R.id.order_extras);
        flightsBlock = rootView.findViewById(R.id.order_flights);

        docsBlock = rootView.findViewById(R.id.order_docs_block);
        docsTitle = rootView.findViewById(R.id.order_docs_title);

        managerView = rootView.findViewById(R.id.order_manager);
        extendedInsuranceView = rootView.findViewById(R.id.order_extended_insurance);
        cancelInsuranceView = rootView.findViewById(R.id.order_cancel_insurance);

        payTitleView = rootView.findViewById(R.id.order_pay_title);
        totalView = rootView.findViewById(R.id.order_total);
        payUntilView = rootView.findViewById(R.id.order_pay_until);
        payAmountView = rootView.findViewById(R.id.order_pay_amount);
        payButton = rootView.findViewById(R.id.order_pay_button);
        paymentsBlock = rootView.findViewById(R.id.order_payments_block);
        paymentsList = rootView.findViewById(R.id.order_payments_list);
        noPaymentsView = rootView.findViewById(R.id.order_no_payments);

        cardOption1 = rootView.findViewById(R.id.order_card_number);
        cardOption2 = rootView.findViewById(R.id.order_card_expiry);
        cardOption3 = rootView.findViewById(R.id.order_card_cvc);
        cardOption4 = rootView.findViewById(R.id.order_card_holder);
        cardNumberField = cardOption1;
        cardMonthField = cardOption2;
        birthDateInput = cardOption2;
        cardYearField = cardOption3;
        cardCvcField = cardOption4;
        cardPayButton = rootView.findViewById(R.id.order_card_pay);

        operatorStatusBlock = rootView.findViewById(R.id.order_operator_status_block);
        operatorStatusView = rootView.findViewById(R.id.order_operator_status);
        warningView = rootView.findViewById(R.id.order_warning);
        cancellationBlock = rootView.findViewById(R.id.order_cancellation_block);
        cancellationTextView = rootView.findViewById(R.id.order_cancellation_text);
        cancelProgressBar = rootView.findViewById(R.id.order_cancel_progress);
        orderLinkView = rootView.findViewById(R.id.order_link);
        footerView = rootView.findViewById(R.id.order_footer);

        // The number groups by four, the expiry gets its "/", and every field checks the whole card.
        cardNumberField.addTextWatcher(new FormTextWatcher(this, 1));
        birthDateInput.addTextWatcher(new DateInputWatcher(0, this));
        cardNumberField.addTextWatcher(new FormTextWatcher(this, 0));
        cardMonthField.addTextWatcher(new FormTextWatcher(this, 0));
        cardYearField.addTextWatcher(new FormTextWatcher(this, 0));
        cardCvcField.addTextWatcher(new FormTextWatcher(this, 0));

        ivUserProfilePicture.setOnClickListener(this);
        payButton.setOnClickListener(this);
        cardPayButton.setOnClickListener(this);
        orderLinkView.setOnClickListener(this);
        docsBlock.setOnClickListener(this);
        rootView.findViewById(R.id.order_note_button).setOnClickListener(this);
        rootView.findViewById(R.id.order_cancel_button).setOnClickListener(this);
        rootView.findViewById(R.id.order_cancel_request_button).setOnClickListener(this);
        rootView.findViewById(R.id.order_card_close).setOnClickListener(this);
        // The toolbar follows the scroll: the sender's scroll part works on the screen itself
        scrollView.setScrollViewListener(new OrderDetailsReplies(this));
        UIManager.applyStyles((ViewGroup) rootView);

        controller.refresh();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.order_back) {
            getActivity().onBackPressed();
        } else if (id == R.id.order_pay_button) {
            Order order = (Order) presenter.order;
            if (order == null) {
                return;
            }
            if (order.getTotalPrice() - order.paidAmount <= 0) {
                UIManager.showMessage(getActivity(), "Заказ оплачен");
                return;
            }
            cardPayButton.setText(payAmountView.getText());
            overlayView.setVisibility(View.VISIBLE);
        } else if (id == R.id.order_card_close) {
            overlayView.setVisibility(View.GONE);
        } else if (id == R.id.order_card_pay) {
            payByCard();
        } else if (id == R.id.order_note_button) {
            openNote();
        } else if (id == R.id.order_cancel_button) {
            CancelReasonDialogFragment dialog = new CancelReasonDialogFragment();
            dialog.parent = this;
            dialog.show(getParentFragmentManager(), "cancel");
        } else if (id == R.id.order_cancel_request_button) {
            sendCancellationRequest();
        } else if (id == R.id.order_link) {
            UIManager.openBrowser(getActivity(), (String) orderLinkView.getTag());
        } else if (id == R.id.order_docs_block) {
            if (!documents.isEmpty()) {
                Intent intent = new Intent(getActivity(), DocumentsActivity.class);
                intent.putParcelableArrayListExtra("DOCUMENTS", documents);
                startActivity(intent);
            }
        }
    }

    /** The note starts with its date; CalendarDialogFragment then asks for the comment. */
    public final void openNote() {
        editedFieldId = FIELD_NOTE_COMMENT;
        CalendarDialogFragment dialog = new CalendarDialogFragment();
        Bundle args = new Bundle();
        args.putLong("DATE", (selectedDate == null ? new Date() : selectedDate).getTime());
        dialog.setArguments(args);
        dialog.parent = this;
        dialog.show(getParentFragmentManager(), "calendar");
    }

    /** The note's date and comment are in: ConfirmDialogFragment sends them. */
    public final void confirmNote() {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.parent = this;
        getParentFragmentManager().beginTransaction().add(0, dialog, "confirm").commitAllowingStateLoss();
    }

    /** The whole card passed isFormValid: the errors go. */
    public final void onCardValid() {
        cardNumberField.clearError();
        cardMonthField.clearError();
        cardYearField.clearError();
        cardCvcField.clearError();
    }

    /** The card is complete: its pay button is ready. */
    public final void onCardDataEntered() {
        cardPayButton.setAlpha(1f);
    }

    /**
     * Pays the rest of the order with the card of the form: ORDER_PAYMENT with the card fields, each encrypted with
     * the key of res/raw/cacert as the card screens do. The reply comes to onDestinationChosen.
     */
    public final void payByCard() {
        String number = cardNumberField.getText().toString();
        String expiry = cardMonthField.getText().toString();
        String cvc = cardYearField.getText().toString();
        String holder = cardCvcField.getText().toString();
        if (!presenter.isFormValid(number, expiry, cvc, holder)) {
            cardPayButton.setAlpha(0.5f);
            UIManager.showMessage(getActivity(), "Проверьте данные карты");
            return;
        }
        if (!UIManager.isOnline(getActivity())) {
            UIManager.showConnectionError(getActivity(), false);
            return;
        }
        Order order = (Order) presenter.order;
        int rest = order.getTotalPrice() - order.paidAmount;
        try {
            PublicKey key = cardKey();
            String params = "orderUuid=" + ((LKOrder) presenter.lkOrder).orderId
                    + "&amount=" + rest
                    + "&pan=" + encrypt(key, digits(number))
                    + "&validDate=" + encrypt(key, expiry)
                    + "&cvv=" + encrypt(key, cvc)
                    + "&cardholder=" + encrypt(key, holder);
            overlayView.setVisibility(View.GONE);
            // The reply takes the presenter's payment path when it is no card payment
            presenter.busy = true;
            RequestHelper.sendRequest(getActivity(), this, ApiUrls.ORDER_PAYMENT, params, true);
        } catch (Exception e) {
            e.printStackTrace();
            showPaymentError();
        }
    }

    private PublicKey cardKey() throws Exception {
        InputStream in = getResources().openRawResource(R.raw.cacert);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        byte[] certificate = Base64.decode(out.toByteArray(), Base64.DEFAULT);
        return CertificateFactory.getInstance("X509").generateCertificate(new ByteArrayInputStream(certificate)).getPublicKey();
    }

    private static String encrypt(PublicKey key, String value) throws Exception {
        byte[] sealed = CardPaymentFragment.encryptRsa(key, value.getBytes("UTF-8"));
        return URLEncoder.encode(Base64.encodeToString(sealed, Base64.NO_WRAP), "UTF-8");
    }

    private static String digits(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                b.append(s.charAt(i));
            }
        }
        return b.toString();
    }

    /** The 3-D Secure page came back: RESULT_OK means it reached the TermUrl, so the payment's state is asked. */
    public final void onSecureResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            showPaymentStatus();
        }
    }

    public final void showPaymentStatus() {
        PaymentStatusFragment dialog = PaymentStatusFragment.newInstance(paymentUuid);
        dialog.setTargetFragment(this, 1);
        getParentFragmentManager().beginTransaction().add(0, dialog, "CheckPayementDialog").commitAllowingStateLoss();
    }

    /** PaymentStatusFragment closed: the order is loaded again to show what was paid. */
    public final void onPaymentDialogClosed() {
        if (rootView != null) {
            rootView.post(new TaskRunnable(6, this));
        }
    }

    /** The order's payment goes on on the payment page of the link. */
    public final void openPaymentLink(String link) {
        UIManager.openBrowser(getActivity(), link);
    }

    public final void showPaymentError() {
        UIManager.showPaymentErrorDialog(getActivity(), "order_detail");
    }

    /** ORDER_INFO gave the address of the order's page. */
    public final void showOrderLink(String link) {
        if (link == null || link.length() == 0) {
            orderLinkView.setVisibility(View.GONE);
            return;
        }
        orderLinkView.setTag(link);
        orderLinkView.setVisibility(View.VISIBLE);
    }

    /** The cancellation can be requested from the operator: the request button shows. */
    public final void showCancellationRequest() {
        cancelProgressBar.setVisibility(View.GONE);
        rootView.findViewById(R.id.order_cancel_request_sent).setVisibility(View.GONE);
        rootView.findViewById(R.id.order_cancel_request_button).setVisibility(View.VISIBLE);
    }

    /** ORDER_REQUEST: a request to the operator about the cancellation (OrderDetailsReplies shows the result). */
    public final void sendCancellationRequest() {
        String url = ApiUrls.ORDER_REQUEST + "?orderUuid=" + ((LKOrder) presenter.lkOrder).orderId
                + "&subject=" + URLEncoder.encode("Аннуляция тура")
                + "&comment=" + URLEncoder.encode("Прошу рассчитать стоимость аннуляции тура");
        RequestHelper.startGetRequest((SearchCallback) presenter.sender, getActivity(), url, true);
    }

    /**
     * ORDER_DETAILS is bound: the order's page (ORDER_INFO) and cancellation fee (CANCELLATION_FEE) go to the
     * sender, which binds them; the documents (DOCUMENTS) come here.
     */
    public final void loadOrderExtras() {
        String id = URLEncoder.encode(((LKOrder) presenter.lkOrder).orderId);
        SearchCallback sender = (SearchCallback) presenter.sender;
        RequestHelper.startGetRequest(sender, getActivity(), ApiUrls.ORDER_INFO + "&orderUuid=" + id, false);
        RequestHelper.startGetRequest(sender, getActivity(), ApiUrls.CANCELLATION_FEE + "?orderUuid=" + id, false);
        RequestHelper.startGetRequest(this, getActivity(), ApiUrls.DOCUMENTS + "?orderUuid=" + id, false);
    }

    /** The documents block lists the names; a tap opens DocumentsActivity with them. */
    public final void bindDocuments(ArrayList<Document> list, LinearLayout block, TextView title) {
        while (block.getChildCount() > 1) {
            block.removeViewAt(1);
        }
        if (list == null || list.isEmpty()) {
            block.setVisibility(View.GONE);
            return;
        }
        block.setVisibility(View.VISIBLE);
        title.setText("Документы (" + list.size() + ")");
        for (Document document : list) {
            TextView row = new TextView(getActivity());
            row.setText(document.givenName != null ? document.givenName : document.number);
            row.setPadding(0, 8, 0, 8);
            block.addView(row);
        }
    }

    /** One line a payment of the order. */
    public final void bindPayments() {
        paymentsList.removeAllViews();
        Order order = (Order) presenter.order;
        if (order.payments == null) {
            return;
        }
        for (Object payment : order.payments) {
            TextView row = new TextView(getActivity());
            if (payment instanceof UniversalObject) {
                UniversalObject p = (UniversalObject) payment;
                row.setText(String.format("%,d руб.", p.amount) + (p.title == null ? "" : ", " + p.title));
            } else {
                row.setText(String.valueOf(payment));
            }
            paymentsList.addView(row);
        }
    }

    /** The note and cancel actions stay only for an order that is neither cancelled nor past. */
    public final void bindServices() {
        Order order = (Order) presenter.order;
        rootView.findViewById(R.id.order_cancel_button).setVisibility(order.cancellable ? View.VISIBLE : View.GONE);
    }

    /** The footer names the order by its number; the binding ends here, so the rest of the order is asked for. */
    public final void bindFooter() {
        Order order = (Order) presenter.order;
        LKOrder lkOrder = (LKOrder) presenter.lkOrder;
        footerView.setText("Заказ № " + (order.orderNumber != null ? order.orderNumber : lkOrder.orderId));
        loadOrderExtras();
    }

    /** The flights of the tour's chosen route (routeIndex), there and back, one line a leg. */
    public final void showFlights(Tour tour) {
        flightsBlock.removeAllViews();
        ArrayList there = tour.getOutboundLegs();
        ArrayList back = tour.getReturnLegs();
        flightsBlock.setVisibility(there == null && back == null ? View.GONE : View.VISIBLE);
        addLegs("Туда", there);
        addLegs("Обратно", back);
    }

    private void addLegs(String title, ArrayList legs) {
        if (legs == null || legs.isEmpty()) {
            return;
        }
        TextView header = new TextView(getActivity());
        header.setText(title);
        flightsBlock.addView(header);
        for (Object item : legs) {
            Leg leg = (Leg) item;
            TextView row = new TextView(getActivity());
            String from = leg.getDepartureAirport() != null ? leg.getDepartureAirport().getName() : "";
            String to = leg.getArrivalAirport() != null ? leg.getArrivalAirport().getName() : "";
            row.setText(leg.getStartDate() + " " + leg.getStartTime() + " " + from + " → " + to + " " + leg.getEndTime()
                    + (leg.flightNumber == null ? "" : ", рейс " + leg.flightNumber));
            flightsBlock.addView(row);
        }
    }

    /** The tour of the order can no longer be booked (the tour page said so). */
    public final void showTourAbsentDialog() {
        UIManager.showAlert(getActivity(), "К сожалению, этот тур больше недоступен для бронирования");
    }

    // ---- SearchCallback: the documents list and the card payment ------------------------------------------

    @Override
    public void onDestinationChosen(ResponseObject item, String url) {
        if (!isAdded() || !url.contains(ApiUrls.ORDER_PAYMENT)) {
            return;
        }
        if (!(item instanceof UniversalObject)) {
            presenter.onOrderResult(item);
            return;
        }
        UniversalObject payment = (UniversalObject) item;
        paymentUuid = payment.title;
        if (!payment.selected) {
            showPaymentStatus();
            return;
        }
        try {
            JSONObject secure = new JSONObject(payment.description);
            String redirectUrl = secure.optString("redirectUrl", "");
            JSONObject params = secure.optJSONObject("redirectRequestParams");
            if (params == null) {
                showPaymentError();
                return;
            }
            String termUrl = params.optString("TermUrl", params.optString("termUrl", secure.optString("termUrl", "")));
            Intent intent = new Intent(getActivity(), Secure3DSActivity.class);
            intent.putExtra("REDIRECT_URL", CardPaymentFragment.buildRedirectUrl(redirectUrl, params));
            intent.putExtra("TERM_URL", termUrl);
            secureLauncher.launch(intent);
        } catch (JSONException e) {
            e.printStackTrace();
            showPaymentError();
        }
    }

    /** The signed reply of ORDER_PAYMENT comes as text: it is parsed into onDestinationChosen. */
    @Override
    public void onTourSelected(String response, String url) {
        TourJsonParser.parseInBackground(this, response, url);
    }

    @Override
    public void onPageLoaded(int code, String url) {
        if (isAdded() && url.contains(ApiUrls.ORDER_PAYMENT)) {
            showPaymentError();
        }
    }

    @Override
    public void onFiltersUpdated(String url, ArrayList list) {
        if (!isAdded() || !url.contains(ApiUrls.DOCUMENTS)) {
            return;
        }
        documents = new ArrayList<>();
        if (list != null) {
            for (Object o : list) {
                documents.add((Document) o);
            }
        }
        bindDocuments(documents, docsBlock, docsTitle);
    }

    /** Where the screen goes once the order's tour was booked again. */
    public static final class OrderNavigator {
        public final SolreZoFragment fragment;

        public OrderNavigator(SolreZoFragment fragment) {
            this.fragment = fragment;
        }

        /** Back to the search, the start screen, with the screens above it closed. */
        public void returnToSearch() {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
