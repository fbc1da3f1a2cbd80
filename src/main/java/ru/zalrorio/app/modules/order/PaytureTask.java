package ru.zalrorio.app.modules.order;

import android.app.Activity;

import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.interfaces.IRequestDone;
import ru.zalrorio.app.managers.RequestManager;

/**
 * Pays the order's invoice with the card: sends the encrypted card data (getCardData) to
 * Urls.MAKE_PAYEMENT; the checkout screen receives the reply (a 3-D Secure page or the result).
 */
public class PaytureTask {
    private final Activity activity;
    private final String cardData;
    private final IRequestDone screen;

    public PaytureTask(Activity activity, String cardData, IRequestDone screen) {
        this.activity = activity;
        this.cardData = cardData;
        this.screen = screen;
    }

    public void execute() {
        RequestManager.post(activity, screen, Urls.MAKE_PAYEMENT + "key=YOUR_API_KEY", cardData, true);
    }
}
