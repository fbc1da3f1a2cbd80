package app.executor2;

import android.content.res.Resources;
import android.graphics.Typeface;

import ru.zalrorio.app.R;

/**
 * The app's regular text font (res/font), for views that are built in code. Resources.getFont
 * needs API 26, so callers ask only from there on.
 */
public final class FontLoader {
    private FontLoader() {
    }

    public static Typeface getFont(Resources resources) {
        return resources.getFont(R.font.regular_font_res);
    }
}
