package app.checkout;

/**
 * Identity {@link FloatTransformation} that returns the input value unchanged.
 */
public final class IdentityFloatTransformation implements FloatTransformation {
    @Override
    public final float transform(float value) {
        // No clamping or rounding; NaN and infinities pass through.
        return value;
    }
}
