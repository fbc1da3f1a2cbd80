/*
 * Collects a last, first and middle name, a passport number and a passport date from a form and
 * returns them as PassportData. onCreateView finds the five EditTextWithError fields, gives each a
 * pattern and an error message, builds the consent text with a link to OfertActivity, sets fonts
 * and appends a red asterisk to each label. The parent screen then drives validation through
 * refreshErrors, isValidFields and getInvalidCoord and reads the values with getUserData. The
 * passport field regroups its digits as they are typed, and the date field is handled by
 * DateTextWatcher.
 */
package ru.zalrorio.app.modules.order.fragments;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.PassportData;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.zalrorio.activities.OfertActivity;
import ru.zalrorio.app.utils.DateTextWatcher;
import ru.zalrorio.app.widgets.EditTextWithError;

public class RussianPassportFragment extends Fragment {
    private View mRootView;
    private EditTextWithError mEtFirstName;
    private EditTextWithError mEtLastName;
    private EditTextWithError mEtMiddleName;
    private EditTextWithError mEtPassport;
    private EditTextWithError mEtPassportDate;
    private TextView mTvOrder;
    private PassportData mData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_passport_russian_content, container, false);

        // initViews must run first, because setViews, setFonts and every later public method use
        // the fields it assigns.
        initViews();
        setViews();
        setFonts();
        setOnchangeListeners((ViewGroup) mRootView);
        // Created once per view and refilled by every getUserData call.
        mData = new PassportData();
        setSpannableColor();
        UIManager.setupUI(getActivity(), mRootView);
        return mRootView;

    }

    private void initViews(){
        mTvOrder = (TextView) mRootView.findViewById(R.id.tv_order);
        mEtFirstName = (EditTextWithError) mRootView.findViewById(R.id.et_name);
        mEtLastName = (EditTextWithError) mRootView.findViewById(R.id.et_lastname);
        mEtMiddleName = (EditTextWithError) mRootView.findViewById(R.id.et_patron);
        mEtPassport = (EditTextWithError) mRootView.findViewById(R.id.et_passport);
        mEtPassportDate = (EditTextWithError) mRootView.findViewById(R.id.et_passport_date);
    }

    /**
     * Calls refreshError on all five fields unconditionally, unlike isValidFields, which stops at
     * the first failing field.
     */
    public void refreshErrors(){
        mEtPassport.refreshError();
        mEtPassportDate.refreshError();
        mEtMiddleName.refreshError();
        mEtFirstName.refreshError();
        mEtLastName.refreshError();
    }

    private void setViews(){
        // Names accept 1 to 20 Cyrillic or Latin letters, spaces and hyphens; digits and other
        // punctuation fail.
        mEtFirstName.setPattern("^[\u0410-\u042f\u0430-\u044fA-Za-z\\ \\-]{1,20}$");
        mEtLastName.setPattern("^[\u0410-\u042f\u0430-\u044fA-Za-z\\ \\-]{1,20}$");
        mEtMiddleName.setPattern("^[\u0410-\u042f\u0430-\u044fA-Za-z\\ \\-]{1,20}$");
        // Allows up to 20 Latin letters, digits, spaces, commas, dots and hyphens, so the spaced
        // form built by the watcher below still matches.
        mEtPassport.setPattern("^[A-Za-z0-9\\ \\,\\.\\-]{1,20}$");
        mEtFirstName.setErrorMessage(getString(R.string.message_error_name));
        mEtLastName.setErrorMessage(getString(R.string.message_error_lastname));
        mEtMiddleName.setErrorMessage(getString(R.string.message_error_middlename));
        mEtPassport.setErrorMessage(getString(R.string.message_error_passport_number));
        // The whole contract string becomes a clickable span that opens OfertActivity. The two
        // spans added next cover only its first seven characters, so the string must be at least
        // seven characters long or setSpan throws.
        SpannableString link = makeLinkSpan ( getString(R.string.contract), new View.OnClickListener() {
            public void onClick( View view ) {
                Intent intent = new Intent(getActivity(), OfertActivity.class);
                startActivity(intent);
            }
        });
        // MyClickableSpan removes the underline from those seven characters, and the color span
        // paints them blue.
        link.setSpan(new MyClickableSpan(getString(R.string.contract)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        link.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zalrorio_blue)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvOrder.setText(getString(R.string.on_this_data));
        mTvOrder.append(link);
        mTvOrder.append(getString(R.string.please_data_passport));
        // Without a LinkMovementMethod on the TextView, taps on the clickable span would not reach
        // its listener.
        makeLinksFocusable(mTvOrder);
        // min stays at the current time and max is parsed as 1 January 1991; both are passed as
        // the range arguments to DateTextWatcher.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        Date min = new Date();
        Date max = new Date();
        try {
            max = format.parse("01.01.1991");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateTextWatcher watcher = new DateTextWatcher(getActivity(), mEtPassportDate, min, max);
        mEtPassportDate.addTextChangedListener(watcher);
        mEtPassport.addTextChangedListener(new TextWatcher() {
            // Text length before each edit, used to tell typing from deleting.
            private int mTextSize;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                mTextSize = mEtPassport.getText().toString().length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Groups the digits as "NN NN NNNNNN" while the user is typing
                if(mTextSize < mEtPassport.getText().toString().length()) {
                    // Non-digits are stripped and spaces are inserted after the 2nd and 4th
                    // digits: "1234567" becomes "12 34 567", "123" becomes "12 3", and a single
                    // digit stays as it is.
                    String mask = mEtPassport.getText().toString().replaceAll("\\D+", "");
                    if (mask.length() > 3) {
                        mask = mask.substring(0, 2) + " " + mask.substring(2, 4) + " " + mask.substring(4);
                    } else if (mask.length() > 1) {
                        mask = mask.substring(0, 2) + " " + mask.substring(2);
                    }
                    // setText re-enters this watcher. The nested pass rebuilds the same string, so
                    // the length stops growing and the recursion ends; then the cursor moves to
                    // the end.
                    mEtPassport.setText(mask);
                    mEtPassport.setSelection(mEtPassport.getText().toString().length());
                }
            }
        });
    }

    public boolean isValidFields(){
        // && stops at the first failing field, so the fields after it are not evaluated.
        return mEtFirstName.isCorrect() && mEtPassportDate.isCorrect() && mEtMiddleName.isCorrect() && mEtLastName.isCorrect() && mEtPassport.isCorrect() ;
    }

    /**
     * Returns the top of the first invalid field, checked in last, first, middle name, passport,
     * date order and measured relative to its parent, or 0 when all are valid. For example, a bad
     * passport number with valid names returns mEtPassport.getTop().
     */
    public int getInvalidCoord(){
        if (!mEtLastName.isCorrect()) {
            return mEtLastName.getTop();
        } else if (!mEtFirstName.isCorrect()) {
            return mEtFirstName.getTop();
        } else if (!mEtMiddleName.isCorrect()) {
            return mEtMiddleName.getTop();
        } else if (!mEtPassport.isCorrect()) {
            return mEtPassport.getTop();
        } else if (!mEtPassportDate.isCorrect()) {
            return mEtPassportDate.getTop();
        }
        return 0;
    }

    /**
     * Returns the same mData instance every time, overwritten with the current texts, so a
     * reference kept from an earlier call also sees the new values. The passport number keeps the
     * spaces the watcher added.
     */
    public PassportData getUserData(){
        mData.setFirstName(mEtFirstName.getText().toString());
        mData.setLastName(mEtLastName.getText().toString());
        mData.setMiddleName(mEtMiddleName.getText().toString());
        mData.setPassportNumber(mEtPassport.getText().toString());
        mData.setPassportDate(mEtPassportDate.getText().toString());

        return mData;
    }

    /**
     * Passes a span click on to a View.OnClickListener. Being static, it holds no reference to the
     * fragment.
     */
    private static class ClickableString extends ClickableSpan {
        private View.OnClickListener mListener;

        public ClickableString(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick( View v ) {
            mListener.onClick( v );
        }
    }

    private SpannableString makeLinkSpan( CharSequence text, View.OnClickListener listener ) {
        SpannableString link = new SpannableString( text );
        link.setSpan( new ClickableString( listener ),
                0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return link;
    }

    private void makeLinksFocusable( TextView tv ) {
        MovementMethod m = tv.getMovementMethod();
        // An existing LinkMovementMethod is kept, and a new one is installed only when the
        // TextView's links are clickable.
        if ( (m == null) || !(m instanceof LinkMovementMethod) ) {
            if ( tv.getLinksClickable() ) {
                tv.setMovementMethod( LinkMovementMethod.getInstance() );
            }
        }
    }

    private void setFonts(){
        // Roboto Light is applied to every view under the root first, then the five inputs are
        // switched to Regular; the reverse order would leave the inputs light.
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_LIGHT);
        mEtFirstName.setTypeface(UIManager.ROBOTO_REGULAR);
        mEtLastName.setTypeface(UIManager.ROBOTO_REGULAR);
        mEtMiddleName.setTypeface(UIManager.ROBOTO_REGULAR);
        mEtPassport.setTypeface(UIManager.ROBOTO_REGULAR);
        mEtPassportDate.setTypeface(UIManager.ROBOTO_REGULAR);

    }
    /**
     * Walks the view tree recursively, descending into each ViewGroup and adding a TextWatcher to
     * every EditTextWithError it finds.
     */
    private void setOnchangeListeners (ViewGroup view){
        for (int i = 0; i < view.getChildCount(); i++) {
            View nextChild = view.getChildAt(i);
            if (nextChild instanceof ViewGroup) {
                setOnchangeListeners((ViewGroup) nextChild);
            } else {
                if(nextChild instanceof  EditTextWithError){
                    ((EditTextWithError) nextChild).addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });
                }
            }
        }
    }
    class MyClickableSpan extends ClickableSpan {

        String clicked;

        public MyClickableSpan(String string) {
            this.clicked = string;
        }

        public void onClick(View tv) {
        }

        /**
         * Turning off the underline keeps the blue contract text plain.
         */
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    private void setSpannableColor(){
        // One red asterisk span is appended to each of the five labels. Each label id must exist
        // in this layout, or the cast-and-append line throws.
        SpannableString s = new SpannableString("*");
        s.setSpan(new ForegroundColorSpan(0xffff0000), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) mRootView.findViewById(R.id.tv_name)).append(s);
        ((TextView) mRootView.findViewById(R.id.tv_lastname)).append(s);
        ((TextView) mRootView.findViewById(R.id.tv_patron)).append(s);
        ((TextView) mRootView.findViewById(R.id.tv_passport)).append(s);
        ((TextView) mRootView.findViewById(R.id.tv_passport_date)).append(s);

    }
}
