/*
 * Runs a card payment for an order. On first creation it posts the order id and hash from the
 * intent to the card-payment URL. The reply arrives through the IRequestDone callbacks, first as
 * the raw response and then as the parsed object, and gives the address of the bank's page. That
 * page is opened in OrderWebActivity for a result, and the result is passed back to this
 * activity's caller.
 */
package ru.zalrorio.app.modules.order.activities;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.activities.BaseAppCompatActivity;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.interfaces.IRequestDone;
import ru.zalrorio.app.managers.ParseManager;
import ru.zalrorio.app.managers.RequestManager;
import ru.zalrorio.app.managers.UIManager;

/**
 * Payment by card of an order (ORDER_ID, ORDER_HASH; HOTEL and POSITION for the page): asks the
 * server for the bank's payment page and opens it (OrderWebActivity); a finished payment returns
 * RESULT_OK.
 */
public class CardPayementActivity extends BaseAppCompatActivity implements IRequestDone {
    private static final int PAYMENT_PAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        UIManager.loadFonts(this);
        // The request is posted only on first creation, so a recreated activity does not ask for
        // the payment page again.
        if (savedInstanceState == null) {
            String params = "orderId=" + getIntent().getStringExtra(Constants.ORDER_ID)
                    + "&hash=" + getIntent().getStringExtra(Constants.ORDER_HASH);
            RequestManager.post(this, this, Urls.PAYEMENT_VISA + "key=YOUR_API_KEY", params, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAYMENT_PAGE) {
            // The page's result code is copied unchanged, whether RESULT_OK or not, so the caller
            // sees the same outcome.
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void actionAfterResponse(String response, String url) {
        ParseManager.parse(this, response, url);
    }

    @Override
    public void actionAfterParse(BaseObject object, String url) {
        // A reply that is not a UniversalObject, or one whose string is null or empty, is treated
        // as a server error and closes the screen.
        String page = object instanceof UniversalObject ? ((UniversalObject) object).getString() : null;
        if (page == null || page.isEmpty()) {
            UIManager.showServerErrorWithFinish(this);
            return;
        }
        Intent intent = new Intent(this, OrderWebActivity.class);
        // Every incoming extra is forwarded to the page activity along with the page URL.
        intent.putExtras(getIntent());
        intent.putExtra(Constants.URL, page);
        startActivityForResult(intent, PAYMENT_PAGE);
    }

    @Override
    public void actionAfterParse(ArrayList<BaseObject> objects, String url) {
    }

    @Override
    public void actionOnFail(int errorCode, String url) {
        UIManager.showInternetError(this, true);
    }
}
