package res;

import ru.zalrorio.app.R;

/** Styled attributes of the app's own views. */
public final class Styleable {
    /** hint, inputType, maxLength, maxLines, textColor, hintColor, textSize. */
    public static final int[] EditTextWithError = R.styleable.EditTextWithError;

    private Styleable() {
    }
}
