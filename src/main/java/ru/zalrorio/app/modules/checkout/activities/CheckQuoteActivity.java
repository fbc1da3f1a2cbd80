/*
 * Asks the server for an order's status and shows one of four states: loading, a retry form when
 * offline, an error, or a confirmation. onCreate binds the views, reads the tour, criteria, hotel
 * and order UUID from the intent, and then calls requestOrderStatus, which starts a GET request
 * with this activity as its SearchCallback. A parsed Order arrives in onDestinationChosen, which
 * merges the server's tour and hotel into the fields. It then shows the confirmation, shows the
 * error, or hands everything on to OrderActivity. onPageLoaded shows the error view for status
 * requests, and checkQuote sends the request again.
 */
package ru.zalrorio.app.modules.checkout.activities;

import app.advert.ApiUrls;

import app.base.ResponseObject;
import app.base.SearchCallback;

import app.parsing.RequestHelper;
import app.parsing.TourJsonParser;

import app.prefs.AbstractUntypedDecoder;

import ui.clicks.CheckQuoteClickListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.utils.CustomTypefaceSpan;

public class CheckQuoteActivity extends Activity implements SearchCallback {


    public TextView headerLink;
    public TextView phoneLink;
    public TextView chatLink;

    public View loadingView;
    public View confirmView;
    public View errorView;
    public View retryView;
    public TextView contractNoticeText;
    /**
     * Starts as the intent's tour and is replaced by the server's tour in onDestinationChosen when
     * the order carries one.
     */
    public Tour tour;
    public TourCriteria tourCriteria;
    /**
     * Replaced by the order's hotel when the server reports a different hotel id.
     */
    public Hotel hotel;
    public String orderUuid;

    /**
     * Null until a status response has arrived.
     */
    public Order order;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_quote);

        ViewGroup menu = (ViewGroup) findViewById(R.id.status_bar_id);
        UIManager.applyStatusBarInset(menu);

        headerLink = (TextView) findViewById(R.id.checkquote_header_link);
        phoneLink = (TextView) findViewById(R.id.checkquote_phone_link);
        chatLink = (TextView) findViewById(R.id.checkquote_chat_link);
        loadingView = (View) findViewById(R.id.checkquote_loading);
        confirmView = (View) findViewById(R.id.checkquote_confirm);
        errorView = (View) findViewById(R.id.checkquote_error);
        retryView = (View) findViewById(R.id.checkquote_retry_form);
        contractNoticeText = (TextView) findViewById(R.id.info_contact_text);


        headerLink.setOnClickListener(new CheckQuoteClickListener(this, 0));
        phoneLink.setOnClickListener(new CheckQuoteClickListener(this, 1));
        chatLink.setOnClickListener(new CheckQuoteClickListener(this, 2));

        // The launching intent must carry an extras bundle with these four keys; the UUID is later
        // put into the status query.
        tour = getIntent().getExtras().getParcelable("TOUR");
        tourCriteria = getIntent().getExtras().getParcelable("TOUR_CRITERIA");
        hotel = getIntent().getExtras().getParcelable("HOTEL");
        orderUuid = getIntent().getExtras().getString("ORDER_UUID");

        // Runs only after the views above are bound, because it toggles the loading and retry
        // views.
        requestOrderStatus();
        Window window = this.getWindow();
        // setStatusBarColor only takes effect when system bar backgrounds are drawn and
        // translucent status is cleared, so both flag changes come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.dark_blue));
        String email = AbstractUntypedDecoder.getStringPref(this, "EMAIL");
        // The saved e-mail gets the app typeface and color -1, which Android reads as opaque
        // white. It is followed by plain text saying the contract and documents will be sent
        // there.
        SpannableString spannableString = new SpannableString(email);
        spannableString.setSpan(new CustomTypefaceSpan(UIManager.typeface), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(-1), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contractNoticeText.append(spannableString);
        contractNoticeText.append(" мы пришлем договор и документы.");
    }

    /**
     * With no network, only the retry form shows and nothing is sent. Otherwise the retry form is
     * swapped for the loading view and the request starts; its outcome arrives through
     * onPageLoaded or onDestinationChosen. Because each call sets both views, it can be repeated
     * after a failure.
     */
    public final void requestOrderStatus() {

        if (UIManager.isNetworkAvailable(this)) {
            retryView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);

            // Appends uuid=<orderUuid> to the status URL, and passes this activity as both context
            // and callback.
            RequestHelper.startGetRequest(this, this, ApiUrls.orderStatusUrl + "uuid=" + orderUuid, false);
        } else {
            loadingView.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageLoaded(int id, String url) {

        // Only callbacks for the status URL change the views here.
        if (url.contains(ApiUrls.orderStatusUrl)) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestinationChosen(ResponseObject object, String url) {


        if (url.contains(ApiUrls.orderStatusUrl)) {
            // A response for the status URL is cast to Order.
            order = (Order) object;

            if (order.tour != null) {

                // The operator name is copied from the intent's tour onto the server's tour before
                // that tour replaces the local one. The new tour then gets the order UUID in both
                // remark and note through a chained assignment.
                order.tour.operatorName = tour.operatorName;
                tour = order.tour;
                tour.remark = tour.note = orderUuid;

                // tour now refers to order.tour, so this check and the next line look at the same
                // hotel.
                if (tour.getHotelOrNew() != null) {

                    // The hotel is swapped only when the ids differ, and the new one takes the
                    // tour's resort and country.
                    if (order.tour.getHotelOrNew().hotelId != hotel.hotelId) {
                        hotel = order.tour.getHotelOrNew();
                        hotel.resort = tour.getResortOrNew();
                        hotel.country = tour.getCountryOrNew();
                    }
                }
            }

            // Guaranteed orders show the confirmation whatever the split flag is. A split,
            // unguaranteed order goes to OrderActivity, and an unsplit, unguaranteed order shows
            // the error. For example, isSplitPayment=true with isGuaranteed=false launches
            // OrderActivity.
            if (order.isSplitPayment) {
                if (order.isGuaranteed) {
                    loadingView.setVisibility(View.GONE);
                    confirmView.setVisibility(View.VISIBLE);
                } else {
                    // Passes on the merged hotel and tour, the criteria, the order and its
                    // first-payment definition. It then finishes, so back does not return to this
                    // check screen.
                    Intent intent = new Intent(this, OrderActivity.class);
                    intent.putExtra("HOTEL", hotel);
                    intent.putExtra("TOUR", tour);
                    intent.putExtra("IS_B_VERSION", true);
                    intent.putExtra("TOUR_CRITERIA", tourCriteria);
                    intent.putExtra("ORDER ", order);
                    intent.putExtra("PREPAY_INFO", order.firstPaymentDefinition);
                    startActivity(intent);
                    finish();
                }
            } else {
                if (order.isGuaranteed) {
                    loadingView.setVisibility(View.GONE);
                    confirmView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public final void onFiltersUpdated(String filter, ArrayList filters) {


    }

    @Override
    public final void onTourSelected(final String id, String tourId) {
        // Hands both ids to TourJsonParser for background parsing, with this activity as context.
        TourJsonParser.parseInBackground(this, id, tourId);
    }

    /** Checks the quote again: the order's status is asked for once more (the header link's retry). */
    public final void checkQuote() {
        requestOrderStatus();
    }
}
