package text.theme;

import app.bridge2.DefaultProvider;

import S.f_2;

import app.tasks2.Y0;

public abstract class ShapeTokens {
    public static final Y0 cache = new Y0(new DefaultProvider(28));
    /**
     * Four sizes, 2, 4, 8 and 12, passed positionally to DSShape.
     */
    public static final DSShape defaultShapes = new DSShape(f_2.b(2), f_2.b(4), f_2.b(8), f_2.b(12));
}
