/*
 * Runs the tour checkout form: it builds one data-entry view per tourist, checks what was typed,
 * prepares card data for payment and reports progress to several analytics services. The
 * constructor loads the hotel and tour from the activity's intent. initStringLists and
 * initTouristsViews then set up the choice lists and the tourist views, and onSpecific unlocks the
 * rest of the form and saves the contact details that setLink shows. On payment, getCardData
 * encrypts each card field, afterPayementRequestSuccess either opens the 3-D Secure screen or a
 * status dialog, and onPayementSuccess sends the final purchase hits. Subclasses supply the
 * request bodies and the payment calls.
 */
package ru.zalrorio.app.modules.order;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Invoice;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.dialogs.CheckPayementDialog;
import ru.zalrorio.app.dialogs.ChoiseVariantDialog;
import ru.zalrorio.app.managers.SharedPrefManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.order.activities.OrderActivity;
import ru.zalrorio.app.modules.order.activities.Secure3DSActivity;
import ru.zalrorio.app.modules.order.fragments.OrderCheckoutFragment;
import ru.zalrorio.app.modules.zalrorio.activities.OfertActivity;
import ru.zalrorio.app.utils.DateTextWatcher;
import ru.zalrorio.app.widgets.EditTextWithError;

/**
 * Shared base for checkout presenters: it holds the tour state and the tourist views for one
 * OrderCheckoutFragment and handles validation, encryption and analytics, while the abstract
 * methods leave screen start, data upload and payment to subclasses.
 */
public abstract class OrderCheckoutBasePresenter {

    public String mPromo = "";
    /**
     * Reset to "" at the start of each validate call; a failing per-tourist check sets a field
     * prefix, and validate then appends the tourist's ordinal.
     */
    protected String mErrorMessage;
    public OrderCheckoutFragment mFragment;
    public Hotel mHotel;
    public NewTour mTour;
    /**
     * Holds adult views first, then child and infant views; validate, setRegulars,
     * initViewsByCountry and setTouristsListeners all split the list at the adult count, so this
     * order must be kept.
     */
    public ArrayList<View> mTouristViews;

    /**
     * Filled by initStringLists and handed to choice dialogs; validate compares the chosen
     * passport text against the exact strings in these lists, so changing a label here means
     * changing those comparisons too.
     */
    protected ArrayList<String> mNationalityList;
    protected ArrayList<String> mPassportAdultsList;
    protected ArrayList<String> mPassportKidsRussiaList;

    /**
     * Set from the payment response in afterPayementRequestSuccess and read by
     * startCheckPayementStatusDialog, so the status dialog shows the id of the latest request.
     */
    protected String mpayementId = "";
    protected ArrayList<String> mPassportKidsNotRussiaList;

    public Invoice mInvoice;
    public String mTourId;

    /**
     * getHotel runs at once and reads the activity's intent extras, so the fragment must already
     * be attached to an activity that carries them.
     */
    public OrderCheckoutBasePresenter(OrderCheckoutFragment fragment) {
        mFragment = fragment;
        getHotel();
        mTouristViews = new ArrayList<View>();
    }

    /**
     * Logs the same "order tour click" event to four analytics SDKs, then sends a Google Analytics
     * screen hit with the tour as a product at checkout step 2. The "&cu" currency value is set on
     * the shared tracker, so it also applies to later hits sent through that tracker.
     */
    public void sendFirstAnalytics() {
        FlurryAgent.logEvent("order tour click");
        AppsFlyerLib.getInstance().trackEvent(mFragment.getActivity().getApplicationContext(), "order tour click", new HashMap<String, Object>());
        FirebaseAnalytics.getInstance(getActivity()).logEvent("order_tour_click", new Bundle());
        YandexMetrica.reportEvent("order tour click");
        Product product = new Product()
                .setId(mTour.getTourId())
                .setName(mTour.getHotel().getName())
                .setQuantity(1)
                .setBrand(mTour.getOperator().getName())
                .setCategory(mTour.getCountry().getName());
        ProductAction productAction = new ProductAction(ProductAction.ACTION_CHECKOUT)
                .setCheckoutStep(2);
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction);
        Tracker t = ((ZalrorioApplication) mFragment.getActivity().getApplication()).getTracker();
        t.set("&cu", "RUB");
        t.setScreenName("Order");
        t.send(builder.build());
    }

    public abstract void onScreenStarted();

    public abstract void onSpecificLiedClick();

    /**
     * Order matters here: saveParamsAfterSpecufuc stores the email before setLink reads it back
     * from preferences for the agreement text. The scroll is posted after a one-second delay, and
     * Handler binds to the calling thread's looper, so this must run on a looper thread such as
     * the main thread.
     */
    public void onSpecific() {
        mFragment.setVisiblityAfterSpecific();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFragment.scrolltoFirstTourist();
            }
        }, 1000);

        saveParamsAfterSpecufuc();
        setLink();
        if (!mTour.isHotelOnly()) {
            ((OrderActivity) getActivity()).showFirsrSnack();
        }
    }

    /**
     * Blank entries are skipped and names are upper-cased before the duplicate check, so "abc" and
     * "ABC" become a single "ABC" entry. The list is then sorted so the dialog can preselect an
     * entry by indexOf. Must run before any nationality or passport dialog opens.
     */
    public void initStringLists() {
        String[] locales = mFragment.getResources().getStringArray(R.array.countries);
        mNationalityList = new ArrayList<String>();
        for (String locale : locales) {
            if (locale.trim().length() > 0 && !mNationalityList.contains(locale.toUpperCase()))
                mNationalityList.add(locale.toUpperCase());
        }
        Collections.sort(mNationalityList);

        mPassportAdultsList = new ArrayList<String>();
        mPassportAdultsList.add("Российский паспорт");
        mPassportAdultsList.add("Заграничный паспорт");

        mPassportKidsRussiaList = new ArrayList<String>();
        mPassportKidsRussiaList.add("Российское гражданство");
        mPassportKidsRussiaList.add("Нет российского гражданства");

        mPassportKidsNotRussiaList = new ArrayList<String>();
        mPassportKidsNotRussiaList.add("У ребенка есть свой паспорт");
        mPassportKidsNotRussiaList.add("Вписан в паспорт родителя");
    }

    /**
     * Creates adultCount + kidsCount + infantsCount views, so children and infants share the slots
     * after the adults. Only the container is emptied; mTouristViews is appended to.
     */
    public void initTouristsViews() {
        mFragment.mLlTouristsContainer.removeAllViews();
        NewTour tour = mTour;
        int touristsSize = tour.getAdultCount() + tour.getKidsCount() + tour.getInfantsCount();
        for (int i = 0; i < touristsSize; i++) {
            View view = mFragment.mInflater.inflate(R.layout.view_tourist_data_new, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText(getTextFromNumber(i + 1, tour.getAdultCount()));
            mTouristViews.add(view);
            mFragment.mLlTouristsContainer.addView(view);
            addStar(view);
        }
        // Reads index 0 unguarded, so a tour with no tourists throws here; only the first tourist
        // shows the agreement notice.
        View view = mTouristViews.get(0);
        view.findViewById(R.id.rl_head_ofert_message).setVisibility(View.VISIBLE);
        TextView headOferMessage = (TextView) view.findViewById(R.id.tv_head_ofert_message);
        setHeadLink(headOferMessage);

        setRegulars(tour.getAdultCount());
        initViewsByCountry(tour.getAdultCount());
        setTouristsListeners(tour.getAdultCount());
        UIManager.setupUI(mFragment.getActivity(), mFragment.mLlTouristsContainer);
    }

    /**
     * Builds "message_i_read" + link + "message_i_read_2", where the link text carries a click
     * span over its whole length plus a no-underline span and a blue color over its first 9
     * characters. Tapping the whole TextView also opens OfertActivity.
     */
    public void setLink() {
        SpannableString link = makeLinkSpan(getString(R.string.contract_rod),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), OfertActivity.class);
                        mFragment.startActivity(intent);
                    }
                });
        // Span ranges are fixed at 0..9, so the contract_rod string must be at least 9 characters
        // long, or setSpan throws.
        link.setSpan(new MyClickableSpan(getString(R.string.contract_rod)), 0, 9, 33);
        link.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zalrorio_blue)), 0, 9, 33);
        mFragment.mTvOfertText.setText(getString(R.string.message_i_read));
        mFragment.mTvOfertText.append(link);
        mFragment.mTvOfertText.append(getString(R.string.message_i_read_2));
        mFragment.mTvOfertText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OfertActivity.class);
                mFragment.startActivity(intent);
            }
        });
        // The email comes from preferences, not from the field, so it shows the value saved by
        // saveParamsAfterSpecufuc.
        mFragment.mTvOfert.setText(getString(R.string.message_i_read_3) + SharedPrefManager.getString(getActivity(), "EMAIL") + getString(R.string.message_i_read_4));
        makeLinksFocusable(mFragment.mTvOfert);
    }

    /**
     * Skipped silently when the fragment has no FragmentManager (detached). Results go to
     * mFragment with request code 1, which differs from the 0 used by the choice dialogs.
     * commitAllowingStateLoss lets it show even after state was saved.
     */
    public void startCheckPayementStatusDialog() {
        CheckPayementDialog dialog = CheckPayementDialog.getInctance(mpayementId);
        if (mFragment.getFragmentManager() != null) {
            FragmentTransaction transaction = mFragment.getFragmentManager().beginTransaction();
            transaction.add(dialog, "CheckPayementDialog");
            dialog.setTargetFragment(mFragment, 1);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Sends two Google Analytics hits and then calls mFragment.setResult. The first hit is
     * checkout step 6 without a price; the second is a purchase with the tour price, sent only
     * after the first hit was already built.
     */
    public void onPayementSuccess() {
        NewTour tour = mTour;
        Product product = new Product()
                .setId(tour.getTourId())
                .setName(tour.getHotel().getName())
                .setQuantity(1)
                .setBrand(tour.getOperator().getName())
                .setCategory(tour.getCountry().getName());
        // Falls back to the tour UUID when the order id is null or empty; if both are missing, the
        // transaction id stays as the order id.
        String transactionId = mTour.getOrderId();
        if (transactionId == null || transactionId.length() == 0) {
            if (mTour.getUUID() != null)
                transactionId = mTour.getUUID();
        }
        ProductAction productAction = new ProductAction(ProductAction.ACTION_CHECKOUT)
                .setTransactionId(transactionId)
                .setCheckoutStep(6);
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction);

        Tracker t = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
        t.set("&cu", "RUB");
        t.setScreenName("Payement");
        t.send(builder.build());

        // The price is set on the same Product object after the first hit was built, so only the
        // purchase hit carries it. The purchase uses getOrderId directly, without the UUID
        // fallback.
        product.setPrice(mTour.getPrice());
        productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                .setTransactionId(mTour.getOrderId());
        builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction);

        t = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
        t.set("&cu", "RUB");
        t.setScreenName("Payement");
        t.send(builder.build());
        mFragment.setResult();
    }

    /**
     * Checks the tourists in view order and stops at the first bad one. It scrolls to that tourist
     * by adding the heights of the views above it to the first tourist's margin. For example, if
     * the name of the second adult fails, the margin becomes base + height(view 0) and the message
     * becomes "Неверно заполнено имя 2-го туриста".
     */
    public boolean validate() {
        mErrorMessage = "";
        int adultCount = mTour.getAdultCount();
        int margin = mFragment.getFirstToursitMargin();
        for (int i = 0; i < adultCount; i++) {
            View view = mTouristViews.get(i);
            // Country ids 1 and 76 decide the checks: the Russian-passport check is used only when
            // the selected text equals the first entry of mPassportAdultsList; any other choice is
            // checked as a foreign passport.
            if ((mHotel.getCountry().getId() == 1)
                    || (mHotel.getCountry().getId() == 76)) {
                if (((TextView) view.findViewById(R.id.tv_passport_value)).getText().toString().equalsIgnoreCase("Российский паспорт")) {
                    if (!validateAdultRussianPassport(view)) {
                        mErrorMessage += (i + 1) + "-го туриста";
                        mFragment.scrollToPosition(margin);
                        return false;
                    }
                } else {
                    if (!validateForeignPassport(view)) {
                        mErrorMessage += (i + 1) + "-го туриста";
                        mFragment.scrollToPosition(margin);
                        return false;
                    }
                }
            } else {
                if (!validateForeignPassport(view)) {
                    mErrorMessage += (i + 1) + "-го туриста";
                    mFragment.scrollToPosition(margin);
                    return false;
                }
            }
            // getHeight is 0 before layout, so the scroll offset is only correct once the views
            // have been measured.
            margin += view.getHeight();
        }

        // Indices from adultCount onward are children and infants; their message uses " туриста"
        // without the "-го" suffix, for example "... 3 туриста".
        for (int i = adultCount; i < mTouristViews.size(); i++) {
            View view = mTouristViews.get(i);
            if ((mHotel.getCountry().getId() == 1)
                    || (mHotel.getCountry().getId() == 76)) {
                // For country ids 1 and 76, only the "Российское гражданство" choice uses the
                // birth-certificate checks; any other choice is checked as a foreign passport.
                if (((TextView) view.findViewById(R.id.tv_passport_value)).getText().toString().equalsIgnoreCase("Российское гражданство")) {
                    if (!validateKidPassportHaveNationality(view)) {
                        mErrorMessage += (i + 1) + " туриста";
                        mFragment.scrollToPosition(margin);
                        return false;
                    }
                } else {
                    if (!validateForeignPassport(view)) {
                        mErrorMessage += (i + 1) + " туриста";
                        mFragment.scrollToPosition(margin);
                        return false;
                    }
                }
            } else {
                // For other countries, a child marked as having their own passport gets the full
                // foreign-passport checks; otherwise the shorter check without an expiry date is
                // used.
                if (((TextView) view.findViewById(R.id.tv_passport_value)).getText().toString().equalsIgnoreCase("У ребенка есть свой паспорт")) {
                    if (!validateForeignPassport(view)) {
                        mErrorMessage += (i + 1) + " туриста";
                        mFragment.scrollToPosition(margin);
                        return false;
                    }
                } else {
                    if (!validateKidDontHavePassport(view)) {
                        mErrorMessage += (i + 1) + " туриста";
                        mFragment.scrollToPosition(margin);
                        return false;
                    }
                }
            }
            margin += view.getHeight();
        }
        return true;
    }

    /**
     * Stores the payment id first, so it is kept on both branches. When the flag is true, the 3-D
     * Secure screen opens only if "redirectRequestParams" is present; a response with only
     * "redirectUrl", or JSON that fails to parse, leads to no further action. When the flag is
     * false, the status dialog is shown instead.
     */
    public void afterPayementRequestSuccess(UniversalObject object) {
        mpayementId = object.getString();
        if (object.isTrue()) {
            try {
                JSONObject obj = new JSONObject(object.getSecondString());
                String redirectUrl = "";
                String termUrl = "";
                if (obj.has("redirectUrl") && !obj.isNull("redirectUrl"))
                    redirectUrl = obj.getString("redirectUrl");
                if (obj.has("redirectRequestParams") && !obj.isNull("redirectRequestParams")) {
                    JSONObject params = obj.getJSONObject("redirectRequestParams");
                    if (params.has("TermUrl") && !params.isNull("TermUrl"))
                        termUrl = params.getString("TermUrl");
                    // TermUrl is passed as its own extra and also stays among the params that
                    // getRedirectUrl packs into the URL.
                    redirectUrl = getRedirectUrl(redirectUrl, params);
                    Intent intent = new Intent(getActivity(), Secure3DSActivity.class);
                    intent.putExtra("REDIRECT_URL", redirectUrl);
                    intent.putExtra("TERM_URL", termUrl);
                    mFragment.startActivityForResult(intent, 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            startCheckPayementStatusDialog();
        }
    }

    public void saveParamsAfterSpecufuc() {
        SharedPrefManager.setString(mFragment.getActivity(), "EMAIL", mFragment.getEmail());
        SharedPrefManager.setString(mFragment.getActivity(), "PHONE", mFragment.getPhone());
    }

    public abstract String getDataParams();

    public abstract void sendTouristsData();

    public abstract void payement(String paemailt, String phone, String phone1, String phone2);

    public abstract void onPayementClick();

    public abstract void onSpecificError();

    /**
     * Keeps only the digits, in order, so "4111 1111-1111 1111" gives "4111111111111111"; a string
     * with no digits gives "".
     */
    public String getnumber(String editTextNumber) {
        String cardNumber = "";
        for (int i = 0; i < editTextNumber.length(); i++) {
            if (Character.isDigit(editTextNumber.charAt(i)))
                cardNumber += editTextNumber.charAt(i);
        }
        return cardNumber;
    }

    /**
     * Returns false for anything under 16 digits. From the first digit on, every even-index digit
     * is doubled, and 9 is subtracted when the result is above 9 (7 becomes 14 - 9 = 5). Example:
     * for 4111111111111111, the doubled positions give 8 + 7×2 = 22, the others give 8, so the sum
     * is 30 and 30 % 10 == 0 returns true.
     */
    public boolean luhn(String ccNumber) {
        boolean luhned = false;
        int sum = 0;
        String myNumber = getnumber(ccNumber);
        if (myNumber.length() >= 16) {
            // parsing myNumber
            for (int i = 0; i < myNumber.length(); i++) {
                if ((i % 2) == 0) {
                    if (Character.getNumericValue(myNumber.charAt(i)) * 2 > 9)
                        sum = sum
                                + (Character.getNumericValue(myNumber.charAt(i)) * 2 - 9);
                    else
                        sum = sum
                                + (Character.getNumericValue(myNumber.charAt(i)) * 2);
                } else
                    sum = sum + Character.getNumericValue(myNumber.charAt(i));
            }

            if ((sum % 10) == 0)
                luhned = true;
        }
        return luhned;
    }

    // Builds the request body with each card field RSA-encrypted by the bundled certificate's key
    protected String getCardData(String pan,
                                 String date, String cvv, String cardholder, String invoiceUUID) {
        // Each field is encrypted on its own with the certificate's public key, Base64-encoded
        // with line breaks removed, then URL-encoded. If any step throws, the catch returns only
        // the fields appended before the failure, and at least "invoiceUuid=...".
        String rez = "";
        rez = "invoiceUuid=" + invoiceUUID;
        String number = getnumber(pan);
        // The raw resource holds the certificate as Base64 text, so it is decoded before
        // CertificateFactory parses it as X.509.
        final byte[] authBytes = toByteArray(getResources().openRawResource(R.raw.public_der_prod));
        byte[] output = toDecodedBase64ByteArray(authBytes);

        try {
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            Certificate certificate = cf.generateCertificate(
                    new ByteArrayInputStream(output));
            PublicKey publicKey = certificate.getPublicKey();
            // The pan is sent as its digits only, but date, cvv and cardholder are encrypted
            // exactly as passed, using the platform's default charset for getBytes.
            byte[] encVal = encrypt(publicKey, number.getBytes());
            String encryptedValue = Base64.encodeToString(encVal, 0);
            rez += ("&pan=" + URLEncoder
                    .encode(encryptedValue.replaceAll("\n", "")));
            encVal = encrypt(publicKey, date.getBytes());
            encryptedValue = Base64.encodeToString(encVal, 0);
            rez += ("&validDate=" + URLEncoder
                    .encode(encryptedValue.replaceAll("\n", "")));
            encVal = encrypt(publicKey, cvv.getBytes());
            encryptedValue = Base64.encodeToString(encVal, 0);
            rez += ("&cvv=" + URLEncoder
                    .encode(encryptedValue.replaceAll("\n", "")));
            encVal = encrypt(publicKey, cardholder.getBytes());
            encryptedValue = Base64.encodeToString(encVal, 0);
            rez += ("&cardholder=" + URLEncoder
                    .encode(encryptedValue.replaceAll("\n", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rez;
    }

    private byte[] encrypt(PublicKey key, byte[] plaintext)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException {
        // PKCS#1 padding is randomized, so encrypting the same value twice gives different output.
        // A plaintext too long for one RSA block makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);

        return cipher.doFinal(plaintext);
    }

    /**
     * Decodes with flag 0 (Base64.DEFAULT), which accepts the line-wrapped text commonly found in
     * such files.
     */
    private static byte[] toDecodedBase64ByteArray(
            byte[] base64EncodedByteArray) {

        return Base64.decode(base64EncodedByteArray, 0);

    }

    /**
     * Reads the stream in 1024-byte chunks until read returns -1. On an IOException it returns
     * whatever was read so far instead of throwing; the stream is not closed here.
     */
    private byte[] toByteArray(InputStream is) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int l;
        byte[] data = new byte[1024];
        try {
            while ((l = is.read(data, 0, data.length)) != -1) {
                buffer.write(data, 0, l);
            }
            buffer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toByteArray();
    }

    /**
     * Name, last name and birthday must always pass their pattern. Middle name, passport number
     * and issue date fail only when they are non-empty and wrong, so leaving them empty is
     * allowed. The message is assigned, not appended, and validate adds the tourist number.
     */
    private boolean validateAdultRussianPassport(View view) {
        if (!((EditTextWithError) view.findViewById(R.id.et_name)).isCorrect()) {
            mErrorMessage = "Неверно заполнено имя ";
            return false;
        } else if (!((EditTextWithError) view.findViewById(R.id.et_lastname)).isCorrect()) {
            mErrorMessage = "Неверно заполнена фамилия ";
            return false;
        } else if (!((EditTextWithError) view.findViewById(R.id.et_middlename)).isCorrect()
                && ((EditTextWithError) view.findViewById(R.id.et_middlename)).getText().length() > 0) {
            mErrorMessage = "Неверно заполнено отчество ";
            return false;
        } else if (!((EditTextWithError) view.findViewById(R.id.et_birsday)).isCorrect()) {
            mErrorMessage = "Неверно заполнен день рождения ";
            return false;
        } else if (!((EditTextWithError) view.findViewById(R.id.et_passport_number)).isCorrect()
                && ((EditTextWithError) view.findViewById(R.id.et_passport_number)).getText().length() > 0) {
            mErrorMessage = "Неверно заполнен номер паспорта ";
            return false;
        } else if (!((EditTextWithError) view.findViewById(R.id.et_passport_date)).isCorrect()
                && ((EditTextWithError) view.findViewById(R.id.et_passport_date)).getText().length() > 0) {
            mErrorMessage = "Неверно заполнена дата выдачи паспорта ";
            return false;
        }
        return true;
    }

    /**
     * Uses the Latin "_foreign" fields. The passport number and expiry date are optional when
     * empty, but are checked when filled.
     */
    private boolean validateForeignPassport(View view) {
        if (!((EditTextWithError) view.findViewById(R.id.et_name_foreign)).isCorrect()) {
            mErrorMessage = "Неверно заполнено имя ";
            return false;
        } else if (!((EditTextWithError) view.findViewById(R.id.et_lastname_foreign)).isCorrect()) {
            mErrorMessage = "Неверно заполнена фамилия ";
            return false;
        } else if (!((EditTextWithError) view.findViewById(R.id.et_birsday_foreign)).isCorrect()) {
            mErrorMessage = "Неверно заполнен день рождения ";
            return false;
        } else if (!((EditTextWithError) view.findViewById(R.id.et_passport_number_foreign)).isCorrect()
                && ((EditTextWithError) view.findViewById(R.id.et_passport_number_foreign)).getText().length() > 0) {
            mErrorMessage = "Неверно заполнен номер паспорта ";
            return false;
        } else if (!((EditTextWithError) view.findViewById(R.id.et_expire_date)).isCorrect()
                && ((EditTextWithError) view.findViewById(R.id.et_expire_date)).getText().length() > 0) {
            mErrorMessage = "Неверно заполнено окончание срока действия паспорта ";
            return false;
        }
        return true;
    }

    /**
     * Same field set as the adult Russian check minus the issue date, with the number error worded
     * as a birth certificate.
     */
    private boolean validateKidPassportHaveNationality(View view) {
        if (!((EditTextWithError) view.findViewById(R.id.et_name)).isCorrect()) {
            mErrorMessage = "Неверно заполнено имя ";
            return false;
        } else if (!((EditTextWithError) view.findViewById(R.id.et_lastname)).isCorrect()) {
            mErrorMessage = "Неверно заполнена фамилия ";
            return false;
        } else if (!((EditTextWithError) view.findViewById(R.id.et_middlename)).isCorrect()
                && ((EditTextWithError) view.findViewById(R.id.et_middlename)).getText().length() > 0) {
            mErrorMessage = "Неверно заполнено отчество ";
            return false;
        } else if (!((EditTextWithError) view.findViewById(R.id.et_birsday)).isCorrect()) {
            mErrorMessage = "Неверно заполнен день рождения ";
            return false;
        } else if (!((EditTextWithError) view.findViewById(R.id.et_passport_number)).isCorrect()
                && ((EditTextWithError) view.findViewById(R.id.et_passport_number)).getText().length() > 0) {
            mErrorMessage = "Неверно заполнен номер свидетельства о рождении ";
            return false;
        }
        return true;
    }

    /**
     * Same as the foreign-passport check without the expiry date.
     */
    private boolean validateKidDontHavePassport(View view) {
        if (!((EditTextWithError) view.findViewById(R.id.et_name_foreign)).isCorrect()) {
            mErrorMessage = "Неверно заполнено имя ";
            return false;
        } else if (!((EditTextWithError) view.findViewById(R.id.et_lastname_foreign)).isCorrect()) {
            mErrorMessage = "Неверно заполнена фамилия ";
            return false;
        } else if (!((EditTextWithError) view.findViewById(R.id.et_birsday_foreign)).isCorrect()) {
            mErrorMessage = "Неверно заполнен день рождения ";
            return false;
        } else if (!((EditTextWithError) view.findViewById(R.id.et_passport_number_foreign)).isCorrect()
                && ((EditTextWithError) view.findViewById(R.id.et_passport_number_foreign)).getText().length() > 0) {
            mErrorMessage = "Неверно заполнен номер паспорта ";
            return false;
        }
        return true;
    }

    /**
     * Maps positions 1 to 7 to fixed titles; any other position gets "", although the child suffix
     * is still added. Example: i = 3, adultCount = 2 gives third_tourist + " (ребенок)".
     */
    private String getTextFromNumber(int i, int adultCount) {
        String result = "";
        switch (i) {
            case 1:
                result = mFragment.getString(R.string.first_tourist);
                break;
            case 2:
                result = mFragment.getString(R.string.second_tourist);
                break;
            case 3:
                result = mFragment.getString(R.string.third_tourist);
                break;
            case 4:
                result = mFragment.getString(R.string.four_tourist);
                break;
            case 5:
                result = mFragment.getString(R.string.five_tourist);
                break;
            case 6:
                result = mFragment.getString(R.string.six_touris);
                break;
            case 7:
                result = mFragment.getString(R.string.seven_tourist);
                break;
        }
        if (i > adultCount)
            result += " (ребенок)";
        return result;
    }

    /**
     * Same link-building scheme as setLink, with the style spans fixed at 0..7, so the contract
     * string must be at least 7 characters long.
     */
    private void setHeadLink(TextView tv) {
        SpannableString link = makeLinkSpan(getString(R.string.contract),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), OfertActivity.class);
                        mFragment.startActivity(intent);
                    }
                });
        link.setSpan(new MyClickableSpan(getString(R.string.contract)), 0, 7, 33);
        link.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zalrorio_blue)), 0, 7, 33);
        tv.setText("На эти данные будет оформлен ");
        tv.append(link);
        tv.append(". Пожалуйста внимательно заполняйте поля, как в паспорте.");
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OfertActivity.class);
                mFragment.startActivity(intent);
            }
        });
    }

    /**
     * The click span covers the whole text; SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the
     * start join the span.
     */
    private SpannableString makeLinkSpan(CharSequence text, View.OnClickListener listener) {
        SpannableString link = new SpannableString(text);
        link.setSpan(new ClickableString(listener), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return link;
    }

    /**
     * ClickableSpans react to taps only under LinkMovementMethod, so it is installed unless one is
     * already set or the TextView has link clicks disabled.
     */
    private void makeLinksFocusable(TextView tv) {
        MovementMethod m = tv.getMovementMethod();
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            if (tv.getLinksClickable()) {
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Static, so it holds no reference to the presenter; it simply forwards span clicks to the
     * given listener.
     */
    private static class ClickableString extends ClickableSpan {

        private View.OnClickListener mListener;

        public ClickableString(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }
    }

    /**
     * Marks the fields that the validators always require (name, last name and birthday) in both
     * the Cyrillic and the Latin layouts.
     */
    private void addStar(View tourist) {
        ((TextView) tourist.findViewById(R.id.tv_name)).append(Html.fromHtml("<font color=#e84f08>*</font> "));
        ((TextView) tourist.findViewById(R.id.tv_lastname)).append(Html.fromHtml("<font color=#e84f08>*</font> "));
        ((TextView) tourist.findViewById(R.id.tv_birsday)).append(Html.fromHtml("<font color=#e84f08>*</font> "));
        ((TextView) tourist.findViewById(R.id.tv_name_foreign)).append(Html.fromHtml("<font color=#e84f08>*</font> "));
        ((TextView) tourist.findViewById(R.id.tv_lastname_foreign)).append(Html.fromHtml("<font color=#e84f08>*</font> "));
        ((TextView) tourist.findViewById(R.id.tv_birsday_foreign)).append(Html.fromHtml("<font color=#e84f08>*</font> "));
    }

    /**
     * Picks the initial layout of each view by country id. With ids 1 and 76, adults and children
     * start in the Russian-document form; otherwise adults get the foreign form and children the
     * "own passport" form.
     */
    private void initViewsByCountry(int adultCount) {
        if ((mHotel.getCountry().getId() == 1)
                || (mHotel.getCountry().getId() == 76)) {
            for (int i = 0; i < adultCount; i++) {
                View view = mTouristViews.get(i);
                mFragment.showAdultRussiaRussianPassport(view);
            }
            for (int i = adultCount; i < mTouristViews.size(); i++) {
                View view = mTouristViews.get(i);
                mFragment.showKidRussiaRussianPassport(view);
            }
        } else {
            for (int i = 0; i < adultCount; i++) {
                View view = mTouristViews.get(i);
                mFragment.showAdultNotRussiaPassport(view);
            }
            for (int i = adultCount; i < mTouristViews.size(); i++) {
                View view = mTouristViews.get(i);
                mFragment.showKidNotRussiaHavePassport(view);
            }
        }
    }

    /**
     * Sets the regex and error text on each field, and date watchers for every tourist. Cyrillic
     * fields allow letters, spaces and hyphens, 1 to 20 characters; Latin name fields allow A–Z
     * only; a foreign passport number needs 4 to 20 letters, digits, spaces or hyphens.
     */
    private void setRegulars(final int adultsCount) {
        for (int i = 0; i < mTouristViews.size(); i++) {
            final View view = mTouristViews.get(i);
            ((EditTextWithError) view.findViewById(R.id.et_name_foreign)).setPattern("^[A-Za-z\\ \\-]{1,20}$");
            ((EditTextWithError) view.findViewById(R.id.et_name_foreign)).setErrorMessage(mFragment.getString(R.string.error_latin));

            ((EditTextWithError) view.findViewById(R.id.et_lastname_foreign)).setPattern("^[A-Za-z\\ \\-]{1,20}$");
            ((EditTextWithError) view.findViewById(R.id.et_lastname_foreign)).setErrorMessage(mFragment.getString(R.string.error_latin));

            ((EditTextWithError) view.findViewById(R.id.et_passport_number_foreign)).setPattern("^[0-9A-Za-z\\ \\-]{4,20}$");
            ((EditTextWithError) view.findViewById(R.id.et_passport_number_foreign)).setErrorMessage(mFragment.getString(R.string.error_passport_number_tourist));

            // If parsing a literal fails, the matching bound keeps its "now" default from the
            // lines above.
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            Date min = new Date();
            Date max = new Date();
            Date dat1 = new Date();
            try {
                min = format.parse("01.01.1915");
                max = format.parse("31.12.2040");
                dat1 = format.parse("01.01.1991");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            ((EditTextWithError) view.findViewById(R.id.et_birsday_foreign)).addTextChangedListener(
                    new DateTextWatcher(mFragment.getActivity(), (EditTextWithError) view.findViewById(R.id.et_birsday_foreign),
                            new Date(), min));

            ((EditTextWithError) view.findViewById(R.id.et_expire_date)).addTextChangedListener(
                    new DateTextWatcher(mFragment.getActivity(), (EditTextWithError) view.findViewById(R.id.et_expire_date),
                            max, new Date()));

            ((EditTextWithError) view.findViewById(R.id.et_name)).setPattern("^[А-Яа-я\\ \\-]{1,20}$");
            ((EditTextWithError) view.findViewById(R.id.et_name)).setErrorMessage(mFragment.getString(R.string.error_invalid_name));

            ((EditTextWithError) view.findViewById(R.id.et_lastname)).setPattern("^[А-Яа-я\\ \\-]{1,20}$");
            ((EditTextWithError) view.findViewById(R.id.et_lastname)).setErrorMessage(mFragment.getString(R.string.message_error_lastname));

            ((EditTextWithError) view.findViewById(R.id.et_middlename)).setPattern("^[А-Яа-я\\ \\-]{1,20}$");
            ((EditTextWithError) view.findViewById(R.id.et_middlename)).setErrorMessage(mFragment.getString(R.string.message_error_middlename));

            ((EditTextWithError) view.findViewById(R.id.et_passport_number)).setPattern("^[А-Яа-яA-Za-z0-9\\ \\,\\.\\-]{1,20}$");
            ((EditTextWithError) view.findViewById(R.id.et_passport_number)).setErrorMessage(mFragment.getString(R.string.error_passport_number_tourist));

            ((EditTextWithError) view.findViewById(R.id.et_birsday)).addTextChangedListener(
                    new DateTextWatcher(mFragment.getActivity(), (EditTextWithError) view.findViewById(R.id.et_birsday),
                            new Date(), min));

            ((EditTextWithError) view.findViewById(R.id.et_passport_date)).addTextChangedListener(
                    new DateTextWatcher(mFragment.getActivity(), (EditTextWithError) view.findViewById(R.id.et_passport_date),
                            new Date(), dat1));

            // Only adult passport numbers switch to a numeric keyboard and auto-grouping; children
            // keep free text limited by the pattern.
            final EditText et = ((EditTextWithError) view.findViewById(R.id.et_passport_number)).editText;
            if (i < adultsCount) {
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
                et.addTextChangedListener(new TextWatcher() {
                    // Text length before the change; regrouping runs only when the length grows,
                    // so deleting a space does not put it straight back.
                    private int mTextSize;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        mTextSize = et.getText().toString().length();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    // On typing, regroups the digits as "12 34 567890"
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (mTextSize < et.getText().toString().length()) {
                            // Strips everything but digits before regrouping, so the spaces added
                            // earlier never pile up.
                            String result = et.getText().toString().replaceAll("\\D+", "");
                            // Two or three digits get one space: "123" becomes "12 3"; a single
                            // digit is left as is.
                            if (result.length() > 3) {
                                result = result.substring(0, 2) + " " + result.substring(2, 4) + " " + result.substring(4);
                            } else if (result.length() > 1) {
                                result = result.substring(0, 2) + " " + result.substring(2);
                            }
                            // setText fires this watcher again, but the regrouped text comes out
                            // at the same length, so the nested call stops there.
                            et.setText(result);
                            et.setSelection(et.getText().toString().length());
                        }
                    }
                });
            }

        }

    }

    /**
     * value is the adult count. Every tourist gets a nationality picker, while the passport-type
     * picker offers the adult list for adults and a country-dependent list for children. Each
     * dialog carries the tourist index and returns to mFragment with request code 0.
     */
    private void setTouristsListeners(int value) {
        for (int i = 0; i < value; i++) {
            final View view = mTouristViews.get(i);
            final int number = i;
            view.findViewById(R.id.rl_nationality).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Preselects the current value; indexOf returns -1 when the shown text is not
                    // in the list, for example before a choice is made.
                    String value = ((TextView) v.findViewById(R.id.tv_nationality_value)).getText().toString();
                    // 4: nationality choice
                    ChoiseVariantDialog dialog = ChoiseVariantDialog.newInstance(mNationalityList, number, 4, mNationalityList.indexOf(value));
                    // Skipped when the fragment is detached; commitAllowingStateLoss avoids a
                    // crash if the state was already saved.
                    if (mFragment.getFragmentManager() != null) {
                        FragmentTransaction transaction = mFragment.getFragmentManager().beginTransaction();
                        transaction.add(dialog, "ChoiseVariant");
                        dialog.setTargetFragment(mFragment, 0);
                        transaction.commitAllowingStateLoss();
                    }
                }
            });

            view.findViewById(R.id.rl_passport_type).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 1: adult passport type choice
                    ChoiseVariantDialog dialog = ChoiseVariantDialog.newInstance(mPassportAdultsList, number, 1);
                    if (mFragment.getFragmentManager() != null) {
                        FragmentTransaction transaction = mFragment.getFragmentManager().beginTransaction();
                        transaction.add(dialog, "ChoiseVariant");
                        dialog.setTargetFragment(mFragment, 0);
                        transaction.commitAllowingStateLoss();
                    }
                }
            });
        }

        for (int i = value; i < mTouristViews.size(); i++) {
            final View view = mTouristViews.get(i);
            final int number = i;

            view.findViewById(R.id.rl_nationality).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = ((TextView) v.findViewById(R.id.tv_nationality_value)).getText().toString();
                    // 4: nationality choice
                    ChoiseVariantDialog dialog = ChoiseVariantDialog.newInstance(mNationalityList, number, 4, mNationalityList.indexOf(value));
                    if (mFragment.getFragmentManager() != null) {
                        FragmentTransaction transaction = mFragment.getFragmentManager().beginTransaction();
                        transaction.add(dialog, "ChoiseVariant");
                        dialog.setTargetFragment(mFragment, 0);
                        transaction.commitAllowingStateLoss();
                    }
                }
            });

            view.findViewById(R.id.rl_passport_type).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The country is read at tap time, not when the listener is set, so the list
                    // always follows the current mHotel.
                    ChoiseVariantDialog dialog = new ChoiseVariantDialog();
                    if ((mHotel.getCountry().getId() == 1)
                            || (mHotel.getCountry().getId() == 76)) {
                        // 2: kid document choice for Russia
                        dialog = ChoiseVariantDialog.newInstance(mPassportKidsRussiaList, number, 2);
                    } else {
                        // 3: kid document choice for other countries
                        dialog = ChoiseVariantDialog.newInstance(mPassportKidsNotRussiaList, number, 3);
                    }
                    if (mFragment.getFragmentManager() != null) {
                        FragmentTransaction transaction = mFragment.getFragmentManager().beginTransaction();
                        transaction.add(dialog, "ChoiseVariant");
                        dialog.setTargetFragment(mFragment, 0);
                        transaction.commitAllowingStateLoss();
                    }
                }
            });
        }
    }

    /**
     * Builds a GET link to the payment gateway's 3-D Secure page with the bank form's action and
     * every param as "redirectFormParams[key]". For example, {"PaReq":"a b"} adds
     * "&redirectFormParams[PaReq]=a+b". The order follows the JSONObject key iterator, and a value
     * that cannot be read is skipped.
     */
    private String getRedirectUrl(String redirectUrl, JSONObject params) {
        String rez = "https://payment.travel-company.example/payment/open3ds?";
        rez += "redirectFormAction=" + URLEncoder.encode(redirectUrl);
        Iterator<?> keys = params.keys();

        while( keys.hasNext() ){
            String key = (String)keys.next();
            try {
                rez += ("&redirectFormParams[" + key + "]=" + URLEncoder.encode(params.getString(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return rez;
    }

    /**
     * Layered over the first characters of a link; its onClick does nothing. It is used only for
     * its draw state, so the blue ForegroundColorSpan sets the color.
     */
    class MyClickableSpan extends ClickableSpan {
        String clicked;

        public MyClickableSpan(String string) {
            clicked = string;
        }

        public void onClick(View tv) {
        }

        public void updateDrawState(TextPaint ds) {// override updateDrawState
            ds.setUnderlineText(false); // set to false to remove underline
        }
    }

    /**
     * Returns null when the fragment is detached, and callers here use the result without
     * checking.
     */
    protected Activity getActivity() {
        return mFragment.getActivity();
    }

    protected String getString(int resId) {
        return mFragment.getString(resId);
    }

    protected Resources getResources() {
        return mFragment.getResources();
    }

    protected void getHotel() {
        // Reads the hotel, tour and invoice from the intent extras; a missing extras Bundle
        // throws.
        mHotel = (Hotel) mFragment.getActivity().getIntent().getExtras().getParcelable(Constants.HOTEL);
        mTour = (NewTour) mFragment.getActivity().getIntent().getExtras().getParcelable("TOUR");
        mInvoice = getActivity().getIntent().getExtras().getParcelable("INVOICE");
        // Without a "TOUR" extra, the tour is taken from the hotel's numbers list at the POSITION
        // extra, so both the hotel and a valid position must be present in that case.
        if (mTour == null) {
            mTour = (NewTour) mHotel.getNumbers().get(mFragment.getActivity().getIntent().getExtras().getInt(Constants.POSITION));
        }
        mTourId = mTour.getTourId();
    }
}
