/*
 * Wraps an EditText with a hidden error TextView below it in a vertical layout and validates the
 * text either against a regex or against a date format with a min and max. Hint, input type,
 * length, line count, colors and text size are read once from styled attributes in the
 * constructor. The constructor attaches one EditTextErrorWatcher, and validatorAttached keeps
 * initValidator from adding another; each setPattern call also adds a focus handler, a second
 * watcher and an attach listener. Error state is shown by tinting the EditText's background and by
 * setError's text, and several short methods near the end delegate to the main ones.
 */
package ru.zalrorio.app.widgets;

import app.base.BooleanCallback;

import app.ui.gesture.EditTextErrorWatcher;

import app.listeners.ViewAttachListener;

import utils.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

import app.hotel.FocusHandler;

import res.Styleable;

public class EditTextWithError extends LinearLayout {

    public EditText editText;

    public TextView errorView;

    public String errorMessage = "This field is not valid";

    /**
     * When set, isValid checks only this regex and ignores datePattern.
     */
    public Pattern pattern;


    /**
     * Becomes true in initValidator, which the constructor calls, so the setPattern methods never
     * attach a second validator watcher.
     */
    public boolean validatorAttached = false;
    public boolean needImage = true;

    public final int textSize;
    public int textColor;
    public final int hintColor;
    public final String hint;
    public int inputType;
    public final int maxLength;
    public final int maxLines;
    public String label;

    public String datePattern;

    public Date maxDate;
    public Date minDate;

    public BooleanCallback focusChangeListener;


    public EditTextWithError(final Context context, AttributeSet attrs) {
        super(context, attrs);
        float td = context.getResources().getDisplayMetrics().density;
        // Indices are 0 hint, 1 inputType, 2 maxLength, 3 maxLines, 4 textColor, 5 hintColor, 6
        // textSize; the array is recycled in finally even if a read throws.
        final TypedArray a = context.obtainStyledAttributes(attrs, Styleable.EditTextWithError, 0, 0);
        try {
            // Pixel size, 18 px when the attribute is absent; it is applied in px below for the
            // same reason.
            textSize = a.getDimensionPixelSize(6, 18);
            textColor = a.getColor(4, Color.BLACK);
            hintColor = a.getColor(5, Color.BLACK);
            hint = a.getString(0);
            inputType = a.getInt(1, InputType.TYPE_CLASS_TEXT);
            maxLength = a.getInt(2, 1000);
            maxLines = a.getInt(3, 30);
        } finally {
            a.recycle();
        }

        setOrientation(VERTICAL);
        removeAllViews();
        if(editText == null) {
            editText = new EditText(getContext());
            LayoutParams editTextParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            editText.setLayoutParams(editTextParams);
            editText.setInputType(inputType);
            editText.setHint(hint);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            editText.setTextColor(textColor);
            editText.setHintTextColor(hintColor);

            // AllCaps is added only when inputType equals that flag exactly, not when it is
            // combined with a class.
            if(inputType == InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
                editText.setFilters( new InputFilter[] {
                        new InputFilter.LengthFilter(maxLength),
                        new InputFilter.AllCaps()
                } );
            else
                editText.setFilters( new InputFilter[] {
                        new InputFilter.LengthFilter(maxLength)
                } );


            editText.setMaxLines(maxLines);
            // 30 is the default, so multi-line mode is turned on only for an explicit maxLines
            // above 1 other than 30.
            if(maxLines > 1 && maxLines != 30)
                editText.setSingleLine(false);
            // Copies the tag the layout set on this view, which the View constructor has already
            // read.
            editText.setTag(this.getTag());
        }

        if(errorView == null)
        {
            errorView = new TextView(getContext());
            errorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            errorView.setTag("medium");
            errorView.setTypeface(UIManager.mediumTypeface);
            errorView.setTextColor(0xFFEA5A17);
        }
        addView(editText);
        addView(errorView);
        // Hidden until setError is given a non-empty message.
        errorView.setVisibility(View.GONE);
        clearError();
        if(!validatorAttached)
            initValidator();
    }

    public final void addTextWatcher(TextWatcher watcher)
    {
        if(editText != null)
            editText.addTextChangedListener(watcher);
    }

    public void setOnEdittextClickListener(OnClickListener onClickListener)
    {
        if(editText != null)
            editText.setOnClickListener(onClickListener);
    }

    public final void initValidator()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ViewUtils.prepareEditText(editText);

        // The 0 passed here differs from the 1 used by setupFocusListeners, so the two watchers
        // are distinct instances.
        editText.addTextChangedListener(new EditTextErrorWatcher(this, 0));
        validatorAttached = true;
    }

    /**
     * Checks in order: no pattern and no datePattern means valid; then the date rule when only
     * datePattern is set; otherwise the regex. Any ParseException or NumberFormatException leads
     * to false.
     */
    public final boolean isValid() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ViewUtils.prepareEditText(editText);

        if(pattern == null && datePattern==null)
            return true;

        if(pattern == null) {
            // A datePattern shorter than two characters skips the check and counts as valid.
            if(datePattern.length()<2)
                return true;
            DateFormat sdf = new SimpleDateFormat(datePattern);
            try {
                // если не удастся распарсить, то будет исключения
                // если даже нет исключений,
                // то надо удостоверится, что все нормально
                String text = getText().toString();
                Date date = sdf.parse(text);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(date.getTime());
                // Text shorter than 10 characters falls through to false. The fields are read by
                // position, day at 0-1, month at 3-4, year from 6, so the text must have that
                // layout.
                if (text.length() >= 10) {
                    int d = Integer.parseInt(text.substring(0, 2));
                    int m = Integer.parseInt(text.substring(3, 5));
                    int y = Integer.parseInt(text.substring(6));
                    boolean err = false;
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH) + 1;
                    int day = c.get(Calendar.DATE);
                    // Bounds are inclusive: a date equal to minDate or maxDate passes.
                    if (date.getTime() < minDate.getTime()) err = true;
                    if (date.getTime() > maxDate.getTime()) err = true;
                    // Parsing is lenient, so day 31 of month 02 rolls into the next month;
                    // comparing the typed numbers with the parsed fields rejects such input.
                    if (d != day || m != month || y != year) err = true;
                    if (!err) { // если все хорошо, то ошибок нет
                        return true;
                    }
                }
            } catch (ParseException | NumberFormatException e) {
            }
        } else if(pattern.matcher(getText().toString()).matches())
        {
            // Empty text that the regex accepts is valid.
            if(getText().length() == 0)
                return true;
            //убираем 0 и 1
            String digits = "";
            String s = getText().toString();
            // Keeps only characters other than 0 and 1, so "1001" fails while "1201" passes.
            for(int i=0; i<s.length(); i++) {
                if (!s.substring(i, i + 1).equalsIgnoreCase("0") && !s.substring(i, i + 1).equalsIgnoreCase("1"))
                    digits += s.substring(i, i + 1);
            }
            if(digits.length()>0)
                return true;
        }
        return false;
    }

    public final int getTextLength()
    {
        if(editText != null)
            return editText.getText().length();
        else
            return 0;
    }

    /**
     * Does nothing while editText is null, since getBackground reads it.
     */
    public final void clearError()
    {
        if(editText != null) {

            // Both calls clear the filter on the EditText's background, through the getBackground
            // override.
            getBackground().setColorFilter(null);
            getBackground().clearColorFilter();

            setError(null);
        }
    }

    /**
     * The focus handler lands on the EditText through the setOnFocusChangeListener override; the
     * watcher is added next to the one from initValidator.
     */
    public final void setupFocusListeners()
    {
        setOnFocusChangeListener(new FocusHandler(2, this));
        addTextWatcher(new EditTextErrorWatcher(this, 1));
    }

    public final void showErrorBackground()
    {
        // SRC_IN keeps the background's alpha and replaces its color with opaque red.
        getBackground().setColorFilter(0xFFFF0000, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public Drawable getBackground() {
        // Returns the EditText's background, so tinting marks the field and not the layout.
        return editText.getBackground();
    }

    public String getHint()
    {
        if(editText != null && editText.getHint() != null)
            return editText.getHint().toString();
        else
            return "";
    }

    public String getPattrn() {
        // Needs a pattern set by a setPattern method.
        return pattern.toString();
    }

    public Editable getText()
    {
        // Gives an empty Editable instead of null when there is no EditText.
        if(editText != null)
            return editText.getText();
        else
            return new SpannableStringBuilder("");
    }

    @Override
    public final boolean isFocused()
    {
        return editText.isFocused();
    }

    public void setEditable(boolean v)
    {
        if(editText != null) {
            if(!v) {
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.setClickable(false);
            }else
            {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.setClickable(true);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the EditText's state changes; the layout's own enabled state is left unchanged.
        if(editText != null)
            editText.setEnabled(enabled);
    }

    public void setError(String errorMessage)
    {
        // Null or empty hides the error view; any other text shows it.
        if(errorMessage == null || errorMessage.length() <= 0)
        {
            errorView.setVisibility(View.GONE);
        } else {
            errorView.setText(errorMessage);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /** Checks the text as a date of pattern between min and max (see datePattern). */
    public void setDateFormat(String pattern, Date max, Date min)
    {
        datePattern = pattern;
        maxDate = max;
        minDate = min;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public void setHint(String hint)
    {
        if(editText != null)
            editText.setHint(hint);
    }

    public void setInputType(int type)
    {
        this.inputType = type;
        if(editText != null)
            editText.setInputType(type);
    }

    public void setNeedImage(boolean v)
    {
        needImage = v;
        // The icon is shown only when the text is valid and needImage is true; otherwise the end
        // drawable is cleared.
        if(isValid()) {
            if (needImage)
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.neyt, 0);
            else
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

    }

    @Override
    public void setOnClickListener(OnClickListener v) {
        super.setOnClickListener(v);
        // With a listener the field stops taking focus and hides the cursor, so a tap goes to the
        // listener; null restores focus and the cursor.
        if(v == null) {
            editText.setFocusable(true);
            editText.setClickable(false);
            editText.setCursorVisible(true);
        } else {
            editText.setFocusable(false);
            editText.setClickable(true);
            editText.setCursorVisible(false);
        }
        editText.setOnClickListener(v);
    }

    public void setOnFocusChange(BooleanCallback callback)
    {
        // Only stores the callback; the EditText's OnFocusChangeListener is left unchanged.
        this.focusChangeListener = callback;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener v) {
        // Sends focus listeners to the EditText, where focus actually changes.
        if(editText != null)
            editText.setOnFocusChangeListener(v);
    }

    /**
     * Each call adds another focus handler, text watcher and attach listener; initValidator still
     * runs at most once.
     */
    public void setPattern(Pattern p)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ViewUtils.prepareEditText(editText);
        this.pattern = p;
        setupFocusListeners();

        addOnAttachStateChangeListener(new ViewAttachListener(2, this));

        if(!validatorAttached)
            initValidator();
    }

    public void setPattern(String p)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ViewUtils.prepareEditText(editText);
        // Pattern.compile throws PatternSyntaxException for an invalid regex, before any listener
        // is added.
        this.pattern = Pattern.compile(p);
        setupFocusListeners();

        addOnAttachStateChangeListener(new ViewAttachListener(2, this));

        if(!validatorAttached)
            initValidator();
    }

    public void setSelection(int index)
    {
        if(editText != null)
            editText.setSelection(index);
    }

    public void setText(String text)
    {
        if(editText != null)
            editText.setText(text);
    }

    public void setTextColor(int param)
    {
        this.textColor = param;
        if(editText != null)
            editText.setTextColor(param);
    }

    public void setTypeface(Typeface text)
    {
        if(editText != null)
            editText.setTypeface(text);
    }

    // The names the older order screens use for the calls above.

    /** Whether the text passes the field's pattern or date rule, see isValid. */
    public final boolean isCorrect() {
        return isValid();
    }

    public final void addTextChangedListener(TextWatcher watcher) {
        addTextWatcher(watcher);
    }

    public final int length() {
        return getTextLength();
    }

    /** Tints the field red, as for an invalid value. */
    public final void setRedBackground() {
        // Guarded because showErrorBackground reads the EditText's background.
        if (editText != null) {
            showErrorBackground();
        }
    }

    /** Removes the red tint and the error text. */
    public final void setNormalBackground() {
        clearError();
    }

    /** Shows or clears the error for the current text. */
    public final void refreshError() {
        // An invalid value gets the red tint only, with no error text; a valid one clears both.
        if (isValid()) {
            clearError();
        } else {
            setRedBackground();
        }
    }
}
