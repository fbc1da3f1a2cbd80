/*
 * Shows the payment status of one order. onCreateView reads the order and invoice UUIDs from the
 * activity intent, binds views and listeners, and calls requestPaymentInfo, which sends a GET to
 * the payment-info URL. The parsed response returns through onDestinationChosen, which stores the
 * concierge price and order id, posts to CONCIERGE_URL through RequestHelper.startSignedPost,
 * fills the price texts and switches the visible block with showState. The concierge response and
 * onPageLoaded are what hide the loading block.
 */
package app.checkout2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import app.advert.ApiUrls;
import app.base.ResponseObject;
import app.base.SearchCallback;
import app.parsing.PromotionCache;
import app.parsing.RequestHelper;
import app.parsing.TourJsonParser;
import auth.ClickHandler;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.managers.UIManager;

public class OrderPaymentFragment extends Fragment implements SearchCallback {
    public View rootView;
    public ViewGroup pendingBlock;
    public ViewGroup paidBlock;
    public ViewGroup cancelledBlock;
    public ViewGroup successBlock;
    public ViewGroup failedBlock;
    public ViewGroup loadingBlock;
    public View retryButton;
    public View homeButton;
    public TextView invoiceText;
    public TextView priceText;
    public TextView statusText;
    public TextView dateText;
    public TextView amountText;
    public TextView nameText;
    public TextView addressText;
    public TextView descriptionText;
    public AVLoadingIndicatorView loadingIndicator;
    public TextView conciergePriceText;
    /**
     * invoiceUuid and orderUuid come from the intent; orderId and conciergePrice are filled only
     * from the payment-info response.
     */
    public String invoiceUuid;
    public String orderUuid;
    public String orderId;
    public int conciergePrice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_payment_order, container, false);
        this.orderUuid = this.getActivity().getIntent().getExtras().getString("ORDER_UUID");
        this.invoiceUuid = this.getActivity().getIntent().getExtras().getString("INVOICE_UUID");
        PromotionCache.obtain(this.getActivity());
        this.cancelledBlock = (ViewGroup) this.rootView.findViewById(2131362833);
        this.paidBlock = (ViewGroup) this.rootView.findViewById(2131362670);
        this.pendingBlock = (ViewGroup) this.rootView.findViewById(2131362739);
        this.loadingBlock = (ViewGroup) this.rootView.findViewById(2131363360);
        this.successBlock = (ViewGroup) this.rootView.findViewById(2131363306);
        this.failedBlock = (ViewGroup) this.rootView.findViewById(2131363226);
        this.retryButton = this.rootView.findViewById(2131364117);
        this.homeButton = this.rootView.findViewById(2131364143);
        this.conciergePriceText = (TextView) this.rootView.findViewById(2131364220);
        this.priceText = (TextView) this.rootView.findViewById(2131364085);
        this.invoiceText = (TextView) this.rootView.findViewById(2131363637);
        this.statusText = (TextView) this.rootView.findViewById(2131363603);
        this.dateText = (TextView) this.rootView.findViewById(2131363607);
        this.amountText = (TextView) this.rootView.findViewById(2131363606);
        this.nameText = (TextView) this.rootView.findViewById(2131363602);
        this.addressText = (TextView) this.rootView.findViewById(2131363601);
        this.descriptionText = (TextView) this.rootView.findViewById(2131363604);
        this.loadingIndicator = (AVLoadingIndicatorView) this.rootView.findViewById(2131363144);
        this.retryButton.setOnClickListener(new NavigationClickListener(this, 0));
        this.successBlock.setOnClickListener(new ClickHandler(16));
        this.pendingBlock.setOnClickListener(new ClickHandler(17));
        this.homeButton.setOnClickListener(new NavigationClickListener(this, 1));
        this.failedBlock.setOnClickListener(new NavigationClickListener(this, 2));
        // The default typeface is applied to the whole tree first and the accent typeface
        // afterwards, so the later calls override it for the status blocks and value texts.
        UIManager.applyTypeface((ViewGroup) this.rootView, UIManager.defaultTypeface);
        UIManager.applyTypeface(this.successBlock, UIManager.accentTypeface);
        UIManager.applyTypeface(this.pendingBlock, UIManager.accentTypeface);
        UIManager.applyTypeface(this.failedBlock, UIManager.accentTypeface);
        this.conciergePriceText.setTypeface(UIManager.accentTypeface);
        this.invoiceText.setTypeface(UIManager.accentTypeface);
        this.priceText.setTypeface(UIManager.accentTypeface);
        this.statusText.setTypeface(UIManager.accentTypeface);
        this.dateText.setTypeface(UIManager.accentTypeface);
        this.amountText.setTypeface(UIManager.accentTypeface);
        this.nameText.setTypeface(UIManager.accentTypeface);
        this.addressText.setTypeface(UIManager.accentTypeface);
        this.descriptionText.setTypeface(UIManager.accentTypeface);
        // Loading starts as soon as the view exists; with a missing or empty UUID the pending
        // block is shown instead.
        this.requestPaymentInfo();
        return this.rootView;
    }

    @Override
    public void onTourSelected(String responseString, String url) {
        // Parsing is handed to TourJsonParser with this fragment as the callback.
        TourJsonParser.parseInBackground(this, responseString, url);
    }

    @Override
    public void onPageLoaded (int state, String extra)  {
        // Always hides the loading block; state 1 or 2 reveals the success block and any other
        // value the pending block, without hiding blocks that showState may have made visible.
        loadingBlock.setVisibility(View.GONE);
        if (state == 1 || state == 2) {
            successBlock.setVisibility(View.VISIBLE);
        } else {
            pendingBlock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFiltersUpdated       (String s, ArrayList l) { }

    @Override
    public void onDestinationChosen    (ResponseObject o, String s)  {
        // Routing is by substring of the request URL, so the two checks are independent and both
        // branches run if the URL contains both constants.
        if (s.contains(ApiUrls.PAYMENT_INFO_URL)) {
            // The payment-info response arrives as a UniversalObject whose position holds the
            // concierge price, title the order id and count the status.
            UniversalObject r = (UniversalObject)o;
            this.conciergePrice = r.position;
            orderId = r.title;
            int status = r.count;
            // The concierge request needs orderId, so it is posted only after the response fields
            // are copied. Example: order id A1 and price 1500 give the body
            // orderId=A1&conciergePrice=1500.
            RequestHelper.startSignedPost(getActivity(), this, ApiUrls.CONCIERGE_URL, "orderId="+orderId+"&conciergePrice="+this.conciergePrice, false);
            // append keeps whatever text the layout already holds and adds the price after it, so
            // each payment-info response adds another price string.
            conciergePriceText.append(this.conciergePrice+" руб.");
            priceText.append(this.conciergePrice + " руб.");
            showState(status);
        }
        if (s.contains(ApiUrls.CONCIERGE_URL)) {
            // Only this follow-up response hides the loading block; the payment-info branch leaves
            // it visible until the concierge request returns.
            loadingBlock.setVisibility(View.GONE);
        }
    }

    public void requestPaymentInfo () {
        if (this.orderUuid != null && this.orderUuid.length() > 0 && this.invoiceUuid != null && this.invoiceUuid.length() > 0) {
            loadingIndicator.b();
            loadingBlock.setVisibility(View.VISIBLE);
            // Example: UUIDs ab and cd give PAYMENT_INFO_URL followed by
            // orderUuid=ab&invoiceUuid=cd.
            RequestHelper.startGetRequest(this, this.getActivity(), ApiUrls.PAYMENT_INFO_URL+"orderUuid=" + this.orderUuid + "&invoiceUuid=" + this.invoiceUuid, false);
        } else {
            // State 2 is the pending view, so a screen opened without both UUIDs shows pending
            // rather than making a request.
            showState(2);
        }
    }

    /**
     * Each handled state sets all five status blocks: 1 shows only paid, 2 and 4 only pending, 3
     * both cancelled and failed. Any other value changes nothing, and loadingBlock is never
     * touched here.
     */
    public void showState(int state) {
        if (state == 1) {
            successBlock.setVisibility(View.GONE);
            pendingBlock.setVisibility(View.GONE);
            paidBlock.setVisibility(View.VISIBLE);
            cancelledBlock.setVisibility(View.GONE);
            failedBlock.setVisibility(View.GONE);
        }
        if (state == 2 || state == 4) {
            successBlock.setVisibility(View.GONE);
            pendingBlock.setVisibility(View.VISIBLE);
            paidBlock.setVisibility(View.GONE);
            cancelledBlock.setVisibility(View.GONE);
            failedBlock.setVisibility(View.GONE);
        }
        if (state == 3) {
            successBlock.setVisibility(View.GONE);
            pendingBlock.setVisibility(View.GONE);
            paidBlock.setVisibility(View.GONE);
            cancelledBlock.setVisibility(View.VISIBLE);
            failedBlock.setVisibility(View.VISIBLE);
        }
    }
}
