/*
 * onCreateView builds the form in code and keeps the four fields that send later reads. send
 * checks the input, builds a form-encoded body from the fields and the TOUR_CRITERIA extra, and
 * posts it with a progress dialog. The raw reply goes to ParseManager, which calls back
 * actionAfterParse. A true UniversalObject closes the screen; anything else shows a server error,
 * and a failed request shows the internet error.
 */
package ru.zalrorio.app.modules.genlid.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.interfaces.IRequestDone;
import ru.zalrorio.app.managers.ParseManager;
import ru.zalrorio.app.managers.RequestManager;
import ru.zalrorio.app.managers.UIManager;

/**
 * The last step of the "pick a tour for me" request: the name and a phone or e-mail to answer to,
 * and a comment. It sends them with the wishes of the earlier steps (TOUR_CRITERIA) to
 * Urls.GENLID; when the server takes the request the screen closes with RESULT_OK.
 */
public class GenlidSendFragment extends Fragment implements IRequestDone {
    /**
     * The fields exist only once onCreateView has run, and send depends on that.
     */
    private EditText nameField;
    private EditText phoneField;
    private EditText emailField;
    private EditText commentField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels: at a density of 2.0 that gives 32 px on each side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);
        nameField = field(form, "Имя", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        phoneField = field(form, "Телефон", InputType.TYPE_CLASS_PHONE);
        emailField = field(form, "E-mail", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        commentField = field(form, "Комментарий", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        Button send = new Button(activity);
        send.setText("Отправить заявку");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });
        form.addView(send);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(form);
        // Called once the form holds all four fields and the button.
        UIManager.setTypaface(form, UIManager.ROBOTO_REGULAR);
        return scroll;
    }

    /**
     * Each field is appended to the form, so the order of the calls sets the order on screen.
     */
    private EditText field(LinearLayout form, String hint, int inputType) {
        EditText field = new EditText(getActivity());
        field.setHint(hint);
        field.setInputType(inputType);
        form.addView(field);
        return field;
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    private void send() {
        String name = text(nameField);
        // The phone is run through UIManager.digitsOnly before the emptiness check, so a phone
        // that yields no digits counts as missing.
        String phone = UIManager.digitsOnly(text(phoneField));
        String email = text(emailField);
        if (name.isEmpty()) {
            UIManager.showMessage(getActivity(), "Укажите имя");
            return;
        }
        // Either contact is enough, but at least one is required.
        if (phone.isEmpty() && email.isEmpty()) {
            UIManager.showMessage(getActivity(), "Укажите телефон или e-mail");
            return;
        }
        StringBuilder params = new StringBuilder();
        params.append("name=").append(encode(name));
        if (!phone.isEmpty()) {
            params.append("&phone=").append(encode(phone));
        }
        if (!email.isEmpty()) {
            params.append("&email=").append(encode(email));
        }
        // The comment is always sent, even when empty.
        params.append("&comment=").append(encode(text(commentField)));
        // The wishes come from the hosting activity's intent. Without them, only the contact data
        // is sent.
        TourCriteria criteria = getActivity().getIntent().getParcelableExtra("TOUR_CRITERIA");
        if (criteria != null) {
            appendCriteria(params, criteria);
        }
        // The progress dialog stays up until RequestManager hands back the reply or a failure.
        RequestManager.post(getActivity(), this, Urls.GENLID + "key=YOUR_API_KEY", params.toString(), true);
    }

    /** The wishes of the earlier steps: where from and to, when, how long, who and the budget. */
    private static void appendCriteria(StringBuilder params, TourCriteria criteria) {
        // Locale.US keeps the digits ASCII, and the pattern gives a two-digit day and month and a
        // four-digit year.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        if (criteria.getCity() != null) {
            params.append("&city=").append(criteria.getCity().getId());
        }
        if (criteria.getCountry() != null) {
            params.append("&country=").append(criteria.getCountry().countryId);
        }
        ArrayList<Resort> resorts = criteria.getResorts();
        // Each resort becomes its own "resorts[]" entry, so several resorts repeat the key.
        for (Resort resort : resorts) {
            params.append("&resorts[]=").append(resort.getId());
        }
        if (criteria.getCheckinDateRangeFrom() != null) {
            params.append("&dateFrom=").append(format.format(criteria.getCheckinDateRangeFrom()));
        }
        if (criteria.getCheckinDateRangeTo() != null) {
            params.append("&dateTo=").append(format.format(criteria.getCheckinDateRangeTo()));
        }
        // The night range and the traveller counts are sent whatever their values.
        params.append("&nightsFrom=").append(criteria.getNightRangeFrom());
        params.append("&nightsTo=").append(criteria.getNightRangeTo());
        params.append("&adults=").append(criteria.getAdultCount());
        params.append("&kids=").append(criteria.getKidsCount());
        params.append("&infants=").append(criteria.getInfantsCount());
        // Each category is written through its string form as one "stars[]" entry.
        for (Object category : criteria.getHotelsCategories()) {
            params.append("&stars[]=").append(category);
        }
        // A budget of 0 or less is left out.
        if (criteria.getMaxPrice() > 0) {
            params.append("&budget=").append(criteria.getMaxPrice());
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch returns the text unencoded only in theory.
            return value;
        }
    }

    @Override
    public void actionAfterResponse(String response, String url) {
        // ParseManager answers through actionAfterParse on this fragment.
        ParseManager.parse(this, response, url);
    }

    @Override
    public void actionAfterParse(BaseObject object, String url) {
        // The reply can arrive after the fragment has left its activity, and then nothing is
        // shown.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Only a UniversalObject that is true counts as accepted. Any other object, including
        // null, is a server error.
        if (object instanceof UniversalObject && ((UniversalObject) object).isTrue()) {
            UIManager.showMessage(activity, "Заявка отправлена. Мы свяжемся с вами");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            UIManager.showServerError(activity, "GenlidOrder");
        }
    }

    @Override
    public void actionAfterParse(ArrayList<BaseObject> objects, String url) {
    }

    @Override
    public void actionOnFail(int errorCode, String url) {
        // Every fail code, offline or otherwise, gets the same internet error message.
        UIManager.showInternetError(getActivity(), false);
    }
}
