/*
 * Runs the hotel-room checkout screen, working on the inherited mTour, mFragment and mTouristViews
 * state. On start it requests a quote for the tour when the tour has no UUID. If the order and
 * invoice UUIDs are both present, it goes straight to the specific step. A payment click checks
 * the form and the card and shows a progress dialog. It then either posts the tourists' data to
 * create the room order or, when the order and invoice already exist, moves on to payment. Payment
 * runs a PaytureTask built from the card fields and the invoice UUID.
 */
package ru.zalrorio.app.modules.order;

import android.view.View;
import android.widget.TextView;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.factorys.ProgressDialogBuilder;
import ru.zalrorio.app.managers.RequestManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.order.fragments.OrderCheckoutFragment;
import ru.zalrorio.app.widgets.EditTextWithError;

public class OrderCheckoutHotelPresenter extends OrderCheckoutBasePresenter {


    public OrderCheckoutHotelPresenter(OrderCheckoutFragment fragment) {
        super(fragment);
    }

    @Override
    public void onScreenStarted() {
        //Без UUID сначала создаём квоту
        //Если заказ и счёт уже созданы, сразу вызываем onSpecific
        if(mTour.getUUID() == null || mTour.getUUID().length() == 0){
            createQuote();
        }
        else if (mTour.getOrderUUid() == null || mTour.getInvoiceUUid() == null || mTour.getOrderUUid().length() <= 0 || mTour.getInvoiceUUid().length() <= 0){

        }
        else {
            // Reached only when the tour UUID, order UUID and invoice UUID are all non-null and
            // non-empty.
            onSpecific();
        }

    }


    @Override
    public void sendTouristsData() {
        // The body is the form-encoded string from getDataParams, sent to the room-order endpoint.
        RequestManager.post(mFragment.getActivity(), mFragment, Urls.CREATE_ORDER_ROOM, getDataParams(), false);
    }

    @Override
    public String getDataParams() {
        // Fields are appended as key=value pairs joined by "&", for example
        // "uuid=...&customerDocument[email]=...".
        String result = "";
        result += "uuid=" + mTour.getUUID();
        result += "&customerDocument[email]=" + URLEncoder.encode(mFragment.getEmail());
        result += "&customerDocument[phone]=" + URLEncoder.encode(mFragment.getPhone());

        //Первый турист - заказчик
        View view = mTouristViews.get(0);
        // The label match ignores case. Only the Russian passport label gives the internal
        // customer type, so the citizenship label gives CustomerForeignPassport here, unlike in
        // the tourist loop.
        if (!((TextView) view.findViewById(R.id.tv_passport_value)).getText().toString().equalsIgnoreCase("Российский паспорт")) {
            result += "&customerDocument[type]=CustomerForeignPassport";
            result += "&customerDocument[firstName]=" + URLEncoder.encode(((EditTextWithError) view.findViewById(R.id.et_name_foreign)).getText().toString());
            result += "&customerDocument[lastName]=" + URLEncoder.encode(((EditTextWithError) view.findViewById(R.id.et_lastname_foreign)).getText().toString());


        } else {
            result += "&customerDocument[type]=CustomerInternalRussianPassport";
            result += "&customerDocument[firstName]=" + URLEncoder.encode(((EditTextWithError) view.findViewById(R.id.et_name)).getText().toString());
            result += "&customerDocument[lastName]=" + URLEncoder.encode(((EditTextWithError) view.findViewById(R.id.et_lastname)).getText().toString());
        }

        // The loop starts at index 0, so the first tourist is sent both as the customer and as
        // touristDocuments[0]. Here i is the array index used in each key.
        for (int i = 0; i < mTouristViews.size(); i++) {
            view = mTouristViews.get(i);
            //Если не российский паспорт и не российское гражданство
            if (!((TextView) view.findViewById(R.id.tv_passport_value)).getText().toString().equalsIgnoreCase("Российский паспорт")
                    && !((TextView) view.findViewById(R.id.tv_passport_value)).getText().toString().equalsIgnoreCase("Российское гражданство")) {
                result += "&touristDocuments[" + i +"][type]=TouristForeignPassport";
                String birsday = ((EditTextWithError) view.findViewById(R.id.et_birsday_foreign)).getText().toString();
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                Date date = new Date();
                // If parsing fails, date keeps the current time from new Date(), so today's date
                // is sent as the birthday.
                try {
                    date = df.parse(birsday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Converts the day-first input to ISO order, for example "05/03/1990" becomes
                // "1990-03-05".
                df = new SimpleDateFormat("yyyy-MM-dd");
                birsday = df.format(date);
                result += "&touristDocuments[" + i +"][birthday]=" + birsday;
                result += "&touristDocuments[" + i +"][firstName]=" + URLEncoder.encode(((EditTextWithError) view.findViewById(R.id.et_name_foreign)).getText().toString());
                result += "&touristDocuments[" + i +"][lastName]=" + URLEncoder.encode(((EditTextWithError) view.findViewById(R.id.et_lastname_foreign)).getText().toString());
                result += "&touristDocuments[" + i +"][sex]=1";
            }
            else {
                result += "&touristDocuments[" + i +"][type]=TouristInternalRussianPassport";
                String birthday = ((EditTextWithError) view.findViewById(R.id.et_birsday)).getText().toString();
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                Date date = new Date();
                try {
                    // As in the foreign branch, an unparseable birthday falls back to the current
                    // date.
                    date = df.parse(birthday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                df = new SimpleDateFormat("yyyy-MM-dd");
                birthday = df.format(date);
                result += "&touristDocuments[" + i +"][birthday]=" + birthday;
                result += "&touristDocuments[" + i +"][firstName]=" + URLEncoder.encode(((EditTextWithError) view.findViewById(R.id.et_name)).getText().toString());
                result += "&touristDocuments[" + i +"][lastName]=" + URLEncoder.encode(((EditTextWithError) view.findViewById(R.id.et_lastname)).getText().toString());
            }
        }
        return result;
    }

    @Override
    public void onSpecificLiedClick() {
        if (mFragment.isSpecificFieldsVailid())
            onSpecific();
        else {
            // The email check runs last, so the email message wins when both the phone and the
            // email are invalid.
            String error = "Неверно указан номер телефона";
            if (!mFragment.isPhoneValid())
                error = "Неверно указан номер телефона";
            if (!mFragment.isEmailValid())
                error = "Неверно указан email";

            UIManager.showInfoAlert(mFragment.getActivity(), "Ошибка", error);
        }
    }


    @Override
    public void onPayementClick() {
        if(validate()){

            if (mFragment.isCardValid()) {

                // The dialog is shown before either path, both for order creation and for direct
                // payment.
                ProgressDialogBuilder.create();
                ProgressDialogBuilder.show(mFragment.getActivity());
                // A missing or empty order or invoice UUID means the order does not exist yet, so
                // the tourist data is posted first. Otherwise the fragment proceeds to payment.
                if (mTour.getOrderUUid() == null || mTour.getInvoiceUUid() == null || mTour.getInvoiceUUid().length() == 0 ||
                        mTour.getOrderUUid().length() == 0)
                    sendTouristsData();
                else
                    mFragment.payement();
            } else {
                UIManager.showInfoAlert(getActivity(), "Ошибка","Данные карты введены неверно");
            }


        }else{
            UIManager.showInfoAlert(mFragment.getActivity(), "Ошибка", mErrorMessage);
        }
    }

    @Override
    public void onSpecificError() {
        // A failed specific step restarts the flow by requesting a new quote.
        createQuote();
    }

    @Override
    public void payement(String pan, String date, String cvv, String cardholder) {
        // The invoice UUID ties the card payment to the invoice created with the order.
        new PaytureTask(getActivity(), getCardData(pan, date, cvv, cardholder, mTour.getInvoiceUUid()), mFragment).execute();
    }

    //Создание квоты по идентификатору тура
    public void createQuote() {
        // The identity parameter is appended directly after Urls.CREATE_QUOTE, and no separator is
        // added here.
        StringBuilder requestBuilder = new StringBuilder()
                .append(Urls.CREATE_QUOTE)
                .append("identity=")
                .append(mTour.getTourId());


        RequestManager.get(getActivity(), mFragment, requestBuilder.toString(), false);
    }
}
