package app.ui.theme;

import app.bridge2.BezierEasing;

/**
 * Creates three BezierEasing constants when the class initializes, each from four float arguments.
 * emphasizedEasing uses 0.3, 0, 0.8 and 0.15, standardEasing uses 0.05, 0.7, 0.1 and 1, and
 * linearEasing uses 0.2, 0, 0 and 1.
 */
public abstract class MotionTokens {
    public static final BezierEasing emphasizedEasing;
    public static final BezierEasing standardEasing;
    public static final BezierEasing linearEasing;

    static {
        new BezierEasing(0.2f, 0.0f, 0.0f, 1.0f);
        emphasizedEasing = new BezierEasing(0.3f, 0.0f, 0.8f, 0.15f);
        standardEasing = new BezierEasing(0.05f, 0.7f, 0.1f, 1.0f);
        new BezierEasing(0.4f, 0.0f, 0.2f, 1.0f);
        new BezierEasing(0.4f, 0.0f, 1.0f, 1.0f);
        new BezierEasing(0.0f, 0.0f, 0.2f, 1.0f);
        new BezierEasing(0.0f, 0.0f, 1.0f, 1.0f);
        linearEasing = new BezierEasing(0.2f, 0.0f, 0.0f, 1.0f);
        new BezierEasing(0.3f, 0.0f, 1.0f, 1.0f);
        new BezierEasing(0.0f, 0.0f, 0.0f, 1.0f);
    }
}
