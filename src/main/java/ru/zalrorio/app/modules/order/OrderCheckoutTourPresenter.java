package ru.zalrorio.app.modules.order;

import android.view.View;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.managers.RequestManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.order.fragments.OrderCheckoutFragment;

/**
 * Checkout presenter for tours (flights and hotel): the steps of the hotel presenter (quote,
 * tourists, card payment), with the contact step sent to the order (Urls.ORDER, whose reply comes
 * to onSpecific), the passport and nationality choices of each tourist, and promo codes.
 */
public class OrderCheckoutTourPresenter extends OrderCheckoutHotelPresenter {

    public OrderCheckoutTourPresenter(OrderCheckoutFragment fragment) {
        super(fragment);
    }

    /** The contacts are sent with the tour's quote; the order's reply continues in onSpecific. */
    @Override
    public void onSpecificLiedClick() {
        if (!mFragment.isSpecificFieldsVailid()) {
            super.onSpecificLiedClick();
            return;
        }
        String params = "uuid=" + mTour.getUUID()
                + "&email=" + URLEncoder.encode(mFragment.getEmail())
                + "&phone=" + URLEncoder.encode(mFragment.getPhone())
                + "&subscribe=" + (mFragment.isSubscribe() ? 1 : 0);
        RequestManager.post(getActivity(), mFragment, Urls.ORDER + "key=YOUR_API_KEY", params, true);
    }

    /** The order's reply to the contact step: a success opens the tourists' step. */
    public void onSpecific(UniversalObject result) {
        if (result != null && result.isTrue()) {
            onSpecific();
        } else {
            onSpecificError();
        }
    }

    /**
     * A choice made in the variants dialog for the tourist at touristsNumber: code 4 is the
     * nationality, 1 the adult's document, 2 and 3 the child's document (with or without Russian
     * citizenship); the tourist's form then shows the fields of that document.
     */
    public void choiseVariant(ArrayList<String> variants, int position, int touristsNumber, int code) {
        if (touristsNumber < 0 || touristsNumber >= mTouristViews.size() || position < 0 || position >= variants.size()) {
            return;
        }
        View view = mTouristViews.get(touristsNumber);
        String value = variants.get(position);
        if (code == 4) {
            ((TextView) view.findViewById(R.id.tv_nationality_value)).setText(value);
            return;
        }
        ((TextView) view.findViewById(R.id.tv_passport_value)).setText(value);
        switch (code) {
            case 1:
                if (position == 0) {
                    mFragment.showAdultRussiaRussianPassport(view);
                } else {
                    mFragment.showAdultRussiaForeignPassport(view);
                }
                break;
            case 2:
                if (position == 0) {
                    mFragment.showKidRussiaRussianPassport(view);
                } else {
                    mFragment.showKidRussiaForeignPassport(view);
                }
                break;
            case 3:
                if (position == 0) {
                    mFragment.showKidNotRussiaHavePassport(view);
                } else {
                    mFragment.showKidNotRussiaDoesntHavePassport(view);
                }
                break;
            default:
                break;
        }
    }

    /** Applies the promo code typed in, or removes the one applied when the field was cleared. */
    public void onSendPromoClick() {
        String promo = mFragment.getPromo();
        if (promo == null || promo.trim().isEmpty()) {
            if (mPromo != null && !mPromo.isEmpty()) {
                RequestManager.post(getActivity(), mFragment, Urls.PROMOCODE_REMOVE + "key=YOUR_API_KEY",
                        "uuid=" + mTour.getUUID() + "&code=" + URLEncoder.encode(mPromo), true);
            } else {
                mFragment.setPromoErrorVisible();
            }
            return;
        }
        sendPromo(promo.trim());
    }

    /** Asks the server to apply a promo code to the tour's quote. */
    public void sendPromo(String promo) {
        if (promo == null || promo.trim().isEmpty()) {
            return;
        }
        if (!UIManager.isInternetConnected(getActivity())) {
            UIManager.showInternetError(getActivity(), false);
            return;
        }
        mPromo = promo.trim();
        RequestManager.post(getActivity(), mFragment, Urls.PROMOCODE_ADD + "key=YOUR_API_KEY",
                "uuid=" + mTour.getUUID() + "&code=" + URLEncoder.encode(mPromo), true);
    }
}
