/*
 * Card payment screen: it reads the invoice and amount from the host activity's extras, binds the
 * card fields, shows the total, and checks the card locally with a Luhn sum, a three-character CVC
 * and a five-character MM/YY expiry. Network results arrive through the SearchCallback methods.
 * onDestinationChosen stores the payment UUID and either launches the redirect activity with a URL
 * from buildRedirectUrl or shows the payment status dialog. onPageLoaded turns error codes for
 * payment addresses into dialogs and closes the activity for any other address. onTourSelected
 * closes it after the invoice request. onCreateView must run first, because it fills invoiceUuid,
 * conciergePrice and redirectLauncher, which later calls read.
 */
package app.checkout2;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.activity.result.contract.ActivityResultContracts;

import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Iterator;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.advert.ApiUrls;
import app.base.ResponseObject;
import app.base.SearchCallback;
import app.bridge.DialogClickListener;
import app.common.builders.UiHelpers;
import app.common.input.LayoutUtils;
import app.delegates.ActivityResultDelegate;
import app.dialogs.PaymentFailedDialog;
import app.dialogs.PaymentStatusFragment;
import app.dialogs2.DateInputWatcher;
import app.loading.MediaHelper;
import app.mapping.CharAppender;
import app.parsing.RequestHelper;
import app.parsing.TourJsonParser;
import app.text.UrlBuilder;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.checkout.activities.Secure3DSActivity;
import ru.zalrorio.app.utils.CustomTypefaceSpan;
import ru.zalrorio.app.widgets.EditTextWithError;

public class CardPaymentFragment extends Fragment implements SearchCallback {
    public EditTextWithError cardNumberInput;
    public EditTextWithError cvcInput;
    public EditTextWithError expiryInput;
    public EditTextWithError holderNameInput;
    public TextView payButton;
    public View rootView;
    public TextView totalText;
    public CardView cardContainer;
    /**
     * Read from the INVOICE_UUID extra in onCreateView and appended to the invoice URL by
     * openInvoicePage.
     */
    public String invoiceUuid;
    /**
     * Read from the CONCIERGE_PRICE extra; a missing extra reads as 0 and is still shown in the
     * total label.
     */
    public int conciergePrice;
    /**
     * Null until onDestinationChosen copies it from a payment response; showCheckPaymentDialog
     * passes it on as it stands.
     */
    public String paymentUuid;
    /**
     * Registered at most once in onCreateView; onDestinationChosen launches the redirect activity
     * through it.
     */
    public androidx.activity.result.ActivityResultLauncher redirectLauncher;

    /**
     * Encrypts in a single doFinal call, so with PKCS#1 v1.5 padding the data must fit one block:
     * key bytes minus 11, e.g. 245 bytes for a 2048-bit key. Longer input throws
     * IllegalBlockSizeException.
     */
    public static byte[] encryptRsa(PublicKey key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    /**
     * Appends every params entry as redirectFormParams[key]=value, with the value URL-encoded.
     * Example: {"MD":"x","PaReq":"a b"} adds
     * &redirectFormParams[MD]=x&redirectFormParams[PaReq]=a+b, in the order keys() yields them.
     */
    public static String buildRedirectUrl(String redirectUrl, JSONObject params) {
        String redirectFormParams = LayoutUtils.appendUrlEncoded(new StringBuilder(ApiUrls.PAYMENT_PAGES + "/payment/open3ds?redirectFormAction="), redirectUrl);
        Iterator<String> keysIterator = params.keys();
        while (keysIterator.hasNext()) {
            String key = keysIterator.next();
            try {
                redirectFormParams = redirectFormParams + "&redirectFormParams[" + key + "]=" + URLEncoder.encode(params.getString(key));
            } catch (JSONException e) {
                // A key whose value throws JSONException is only logged and is left out of the
                // URL.
                e.printStackTrace();
            }
        }
        return redirectFormParams;
    }

    /**
     * Walks s once and, for each character that Character.isDigit accepts, rebuilds result through
     * UiHelpers.newBuilder and CharAppender.appendCharAt with that index. Other characters, such
     * as grouping spaces, add nothing.
     */
    public final String digitsOnly(String s) {
        String result = "";
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                result = CharAppender.appendCharAt(UiHelpers.newBuilder(result), i, s);
            }
        }
        return result;
    }

    /**
     * The checks run in order, Luhn, then CVC length exactly 3, then expiry, and the first failure
     * returns false.
     */
    public final boolean isCardValid() {
        String number = cardNumberInput.getText().toString();
        if (!isLuhnValid(number)) {
            return false;
        }
        if (cvcInput.getTextLength() != 3) {
            return false;
        }
        if (!isExpiryValid()) {
            return false;
        }
        // Only a card that passes all three checks recolors the card view; a failure leaves the
        // color as it was.
        cardContainer.setCardBackgroundColor(-16750900);
        return true;
    }

    /**
     * Accepts only five-character text such as "07/27"; any other length returns false without
     * parsing.
     */
    public final boolean isExpiryValid() {
        String text = expiryInput.getText().toString();
        if (text.length() != 5) {
            return false;
        }
        // The parsed year is discarded. This call only throws NumberFormatException when the
        // characters from index 3 on are not numeric, e.g. "07/2x".
        Integer.parseInt("20" + text.substring(3));
        // The month is the first two characters: "07/27" gives 7 and true, "13/27" gives false,
        // and a non-numeric month throws NumberFormatException.
        return Integer.parseInt(text.substring(0, 2)) <= 12;
    }

    /**
     * Fewer than 16 digits after stripping non-digits returns false before any sum is taken.
     */
    public final boolean isLuhnValid(String cardNumber) {
        String digitsOnly = digitsOnly(cardNumber);
        if (digitsOnly.length() < 16) {
            return false;
        }
        int checksum = 0;
        for (int i = 0; i < digitsOnly.length(); i++) {
            int digit;
            // Digits at even indexes counted from the left (0, 2, …) are doubled, and 9 is
            // subtracted when the product exceeds 9: 8 gives 16, then 7.
            if (i % 2 == 0) {
                int doubled = Character.getNumericValue(digitsOnly.charAt(i)) * 2;
                if (doubled > 9) {
                    doubled -= 9;
                }
                digit = doubled;
            } else {
                digit = Character.getNumericValue(digitsOnly.charAt(i));
            }
            checksum += digit;
        }
        // Example, 4111111111111111: the doubled 4 gives 8, the seven other doubled 1s give 14,
        // the eight undoubled 1s give 8; 30 % 10 is 0, so the result is true.
        return checksum % 10 == 0;
    }

    public final void openInvoicePage() {
        // The resulting address contains INVOICE_URL, which is what onTourSelected tests for
        // before closing the activity.
        String url = ApiUrls.INVOICE_URL + "invoiceUuid=" + invoiceUuid;
        RequestHelper.startGetRequest(this, getActivity(), url, true);
    }

    public final void showCheckPaymentDialog() {
        // Container id 0 adds the fragment without placing it in a layout container.
        // commitAllowingStateLoss keeps the commit from throwing when the activity has already
        // saved its state.
        Fragment dialog = PaymentStatusFragment.newInstance(paymentUuid);
        if (getActivity().getSupportFragmentManager() != null) {
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            supportFragmentManager.getClass();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(0, dialog, "CheckPayementDialog");
            // Request code 1 lets the status dialog deliver its result to this fragment as the
            // target.
            dialog.setTargetFragment(this, 1);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void onTourSelected(String url, String tourName) {
        // A result whose second argument contains INVOICE_URL closes the host activity. Anything
        // else is parsed in the background, and an empty task is posted through MediaHelper.
        if (tourName.contains(ApiUrls.INVOICE_URL)) {
            getActivity().finish();
        } else {
            TourJsonParser.parseInBackground(this, url, tourName);
            MediaHelper.postEmptyTask();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_card_payment, viewGroup, false);
        
        // getExtras() is null when the launching intent carries no extras, so the host activity
        // must supply them or this line throws NullPointerException.
        invoiceUuid = getActivity().getIntent().getExtras().getString("INVOICE_UUID");
        conciergePrice = getActivity().getIntent().getExtras().getInt("CONCIERGE_PRICE");
        MediaHelper.ensureInstance();
        
        cardNumberInput = rootView.findViewById(R.id.edit_card_number);
        expiryInput = rootView.findViewById(R.id.edit_card_expired);
        cvcInput = rootView.findViewById(R.id.edit_card_cvc);
        holderNameInput = rootView.findViewById(R.id.edit_card_name);
        payButton = rootView.findViewById(R.id.button_pay);
        totalText = rootView.findViewById(R.id.text_sum);
        cardContainer = rootView.findViewById(R.id.card_card);

        // The card number field gets two GroupingTextWatchers, built with 3 and 0, added in that
        // order; the expiry field gets a DateInputWatcher ahead of its own GroupingTextWatcher.
        payButton.setOnClickListener(new DialogClickListener(26, this));
        cardNumberInput.addTextWatcher(new GroupingTextWatcher(this, 3));
        cardNumberInput.setOnFocusChangeListener(new FieldFocusChangeListener(this, 0));
        cardNumberInput.addTextWatcher(new GroupingTextWatcher(this, 0));
        cvcInput.setOnFocusChangeListener(new FieldFocusChangeListener(this, 1));
        cvcInput.addTextWatcher(new GroupingTextWatcher(this, 1));
        expiryInput.addTextWatcher(new DateInputWatcher(5, this));
        expiryInput.addTextWatcher(new GroupingTextWatcher(this, 2));
        expiryInput.setOnFocusChangeListener(new FieldFocusChangeListener(this, 2));
        
        // The default typeface is applied to the whole view tree first, so the per-field calls
        // below override it for the inputs and the pay button.
        UIManager.applyTypeface((ViewGroup) rootView, UIManager.defaultTypeface);
        
        cardNumberInput.setTypeface(UIManager.customTypeface);
        cvcInput.setTypeface(UIManager.customTypeface);
        expiryInput.setTypeface(UIManager.customTypeface);
        holderNameInput.setTypeface(UIManager.customTypeface);
        payButton.setTypeface(UIManager.accentTypeface);

        SpannableStringBuilder spannable = new SpannableStringBuilder(UrlBuilder.appendAndBuild(new StringBuilder("Итого к оплате: "), conciergePrice, " руб."));
        // The label prefix is exactly 16 characters, so the first span covers it and the second
        // covers the amount and currency suffix, e.g. "1500 руб." for a price of 1500.
        spannable.setSpan(new CustomTypefaceSpan(UIManager.defaultTypeface), 0, 16, 34);
        spannable.setSpan(new CustomTypefaceSpan(UIManager.accentTypeface), 16, spannable.length(), 34);
        totalText.setText(spannable);

        // The null check stops a view recreated on the same fragment instance from registering a
        // second launcher.
        if (redirectLauncher == null) {
            redirectLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultDelegate(27, this));
        }

        return rootView;
    }

    @Override
    public final void onPageLoaded(int i, String str) {
        if (str.contains(ApiUrls.PAYMENT_URL)) {
            if (i == 2) {
                UIManager.showConnectionError(getActivity(), false);
            }
            if (i == 1) {
                UIManager.showServerError(getActivity());
            }
            if (i == 3) {
                UIManager.showErrorDialog(getActivity(), "Обнаружен недействительный сертификат. Возможно, у сертификата истек срок действия (в этом случае обновите приложение) или вы подключены к незащищенной сети");
            }
            // Code 0 shows a PaymentFailedDialog that cannot be cancelled; codes outside 0–3 show
            // nothing.
            if (i == 0) {
                androidx.fragment.app.DialogFragment errorDialog = new PaymentFailedDialog();
                if (getActivity().getSupportFragmentManager() != null) {
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.add(0, errorDialog, "ErrorPayement");
                    errorDialog.setCancelable(false);
                    transaction.commitAllowingStateLoss();
                    return;
                }
                return;
            }
            return;
        }
        // Any address without PAYMENT_URL closes the host activity.
        getActivity().finish();
    }

    @Override
    public final void onDestinationChosen(ResponseObject responseObject, String str) {
        UniversalObject universalObject = (UniversalObject) responseObject;
        paymentUuid = universalObject.title;
        if (!universalObject.selected) {
            showCheckPaymentDialog();
        } else {
            try {
                JSONObject response = new JSONObject(universalObject.description);
                String redirectUrl;
                // A missing or JSON-null redirectUrl falls back to an empty string instead of
                // throwing.
                if (response.has("redirectUrl") && !response.isNull("redirectUrl")) {
                    redirectUrl = response.getString("redirectUrl");
                } else {
                    redirectUrl = "";
                }
                // Without redirectRequestParams, nothing is launched and no dialog appears.
                if (response.has("redirectRequestParams") && !response.isNull("redirectRequestParams")) {
                    JSONObject requestParams = response.getJSONObject("redirectRequestParams");
                    String termUrl;
                    if (requestParams.has("TermUrl") && !requestParams.isNull("TermUrl")) {
                        termUrl = requestParams.getString("TermUrl");
                    } else {
                        termUrl = "";
                    }
                     
                    Intent intent = new Intent(getActivity(), Secure3DSActivity.class);
                    intent.putExtra("REDIRECT_URL", buildRedirectUrl(redirectUrl, requestParams));
                    intent.putExtra("TERM_URL", termUrl);
                    // Relies on redirectLauncher from onCreateView; the activity's result comes
                    // back through the ActivityResultDelegate registered there.
                    redirectLauncher.launch(intent);
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged, and the user sees no feedback.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFiltersUpdated(String str, ArrayList arrayList) {
    }
}
