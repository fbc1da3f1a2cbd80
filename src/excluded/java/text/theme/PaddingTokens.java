package text.theme;

import app.bridge2.DefaultProvider;

import app.tasks2.Y0;

public abstract class PaddingTokens {
    public static final Y0 cache = new Y0(new DefaultProvider(27));
    /**
     * Positional, from xxxs up to xxxl; the scale rises 2, 4, 8, 12, 16, 20, 24, 32, 40.
     */
    public static final DsPaddings defaultPaddings = new DsPaddings(2, 4, 8, 12, 16, 20, 24, 32, 40);
}
