/*
 * EditText whose text can be checked against a regular expression. Setting a pattern also installs
 * a focus listener, a text watcher and an attach listener. On losing focus the field shows the
 * error background if the text fails isCorrect and the normal selector otherwise. While typing,
 * the normal background returns as soon as the text becomes valid, but the error background is set
 * only on focus loss or through setErrorBackground.
 */
package ru.zalrorio.app.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import java.util.regex.Pattern;

import ru.zalrorio.app.R;

/**
 * Переопределяем поведение {@link android.widget.EditText} для того,
 * чтобы соответствовать общему UI приложения
 * Дополнительно поддержано поведение при заполнении текстовых полей, правила для которых
 * описываются регулярными выражениями
 */
public class EditTextOrder extends EditText {

    /**
     * Null means no validation, so isCorrect returns true.
     */
    protected Pattern mPattern;
    protected String mErrorMessage = "This field is not valid";

    /**
     * Both flags stay false until setPattern installs the listeners that update them.
     */
    protected boolean isFocused = false;
    protected boolean isAttach = false;


    public EditTextOrder(Context context) {
        super(context);
    }

    public EditTextOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextOrder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setErrorMessage(String message) {
        mErrorMessage = message;
    }

    /**
     * The raw text is tried first, then its digits only, e.g. pattern \d{10} rejects "(912)
     * 345-67-89" but accepts its digits "9123456789".
     */
    public boolean isCorrect() {
        if(mPattern == null)
            return true;

        if(mPattern.matcher(getText().toString()).matches())
            return true;

        if(mPattern.matcher(getnumber(this.getText().toString())).matches())
            return true;

        return false;
    }

    /**
     * setOnFocusChangeListener replaces any earlier focus listener, but the text watcher and
     * attach listener are added, so each further call stacks another pair.
     */
    public void setPattern(Pattern pattern) {
        this.mPattern = pattern;

        setOnFocusChangeListener();
        setAttach();

    }

    public void setPattern(String pattern) {
        // Pattern.compile throws PatternSyntaxException on an invalid expression, before any
        // listener is installed.
        this.mPattern = Pattern.compile(pattern);

        setOnFocusChangeListener();
        setAttach();
    }

    // метод, извлекающий из строки только цифры
    public String getnumber(String phone){
        String number = "";
        for (int i = 0; i < phone.length(); i++) {
            if ( Character.isDigit(phone.charAt(i))){
                number += phone.charAt(i);
            }
        }
        return number;

    }

    public void setErrorBackground() {
        // Uses the same drawable the focus listener sets for invalid text.
        setBackgroundResource(R.drawable.corners_gray_red_edittext_error);
    }

    protected void setOnFocusChangeListener() {

        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus only records the state; the background is not changed.
                if (hasFocus) {
                    isFocused = true;
                }

                if(!hasFocus) {
                    isFocused = false;

                    if(!isCorrect()) {
                        setBackgroundResource(R.drawable.corners_gray_red_edittext_error);

                    }
                    else {
                        setBackgroundResource(R.drawable.edittext_selector);
                    }
                }
            }
        });

        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only clears the error look while typing; invalid text keeps whatever background
                // it already had.
                if(isCorrect()) {
                    setBackgroundResource(R.drawable.edittext_selector);
                }
            }
        });
    }

    private void setAttach() {

        this.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {

            @Override
            public void onViewDetachedFromWindow(View v) {
                isAttach = false;
            }

            @Override
            public void onViewAttachedToWindow(View v) {
                isAttach = true;
            }
        });
    }
}
