/*
 * Records that an order will be paid in an office. As soon as it is created, it posts the order id
 * and hash from the intent to the in-office payment URL. The parsed reply decides what follows: a
 * true UniversalObject opens OrderSendActivity flagged as a cash payment and finishes with
 * RESULT_OK, and any other reply shows a server error.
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
 * Payment in an office: tells the server that the order (ORDER_ID, ORDER_HASH) will be paid in
 * cash, then shows the order-sent screen and returns RESULT_OK.
 */
public class CashPaymentActivity extends BaseAppCompatActivity implements IRequestDone {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        UIManager.loadFonts(this);
        // The request is posted on every onCreate, because no saved state is checked here.
        String params = "orderId=" + getIntent().getStringExtra(Constants.ORDER_ID)
                + "&hash=" + getIntent().getStringExtra(Constants.ORDER_HASH);
        RequestManager.post(this, this, Urls.PAYEMENT_IN_OFFICE + "key=YOUR_API_KEY", params, true);
    }

    @Override
    public void actionAfterResponse(String response, String url) {
        ParseManager.parse(this, response, url);
    }

    @Override
    public void actionAfterParse(BaseObject object, String url) {
        if (object instanceof UniversalObject && ((UniversalObject) object).isTrue()) {
            Intent intent = new Intent(this, OrderSendActivity.class);
            // Only the order id and the cash flag go to the confirmation screen; the hash is not
            // passed on.
            intent.putExtra(Constants.ORDER_ID, getIntent().getStringExtra(Constants.ORDER_ID));
            intent.putExtra(Constants.IS_CASH_PAYEMENT, true);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        } else {
            UIManager.showServerErrorWithFinish(this);
        }
    }

    /**
     * List replies are ignored, because this screen handles only a single parsed object.
     */
    @Override
    public void actionAfterParse(ArrayList<BaseObject> objects, String url) {
    }

    @Override
    public void actionOnFail(int errorCode, String url) {
        UIManager.showInternetError(this, true);
    }
}
