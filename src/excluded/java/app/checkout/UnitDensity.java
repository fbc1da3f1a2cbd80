/*
 * Implements Density with density and font scale both fixed at 1, so N, L and U return their input
 * unchanged. The packed size and unit conversions go to helpers in r9.j_2, which receive this
 * object.
 */
package app.checkout;

/**
 * Density whose density and font scale are both {@code 1f}.
 */
public final class UnitDensity implements androidx.compose.ui.unit.Density {

    @Override
    public long e0(long value) {
        return r9.j_2.f(value, this);
    }

    public final long dpToSize(float dpValue) {
        return r9.j_2.g(this, dpValue);
    }

    @Override
    public long F(int intValue) {
        // The int first goes through L, which divides by density 1, so 4 becomes 4f before
        // dpToSize packs it.
        return dpToSize(L(intValue));
    }

    @Override
    public long H(float floatValue) {
        return dpToSize(N(floatValue));
    }

    @Override
    public int Z(float floatValue) {
        return r9.j_2.a(this, floatValue);
    }

    @Override
    public long o(long size) {
        return r9.j_2.d(size, this);
    }

    @Override
    public float w(long size) {
        return r9.j_2.c(size, this);
    }

    @Override
    public float g0(long size) {
        return r9.j_2.e(size, this);
    }

    @Override
    public float getDensity() {
        return 1.0f;
    }

    @Override
    public float R() {
        return 1.0f;
    }

    @Override
    public float N(float dpValue) {
        return dpValue / 1.0f;
    }

    @Override
    public float L(int intValue) {
        return intValue / 1.0f;
    }

    @Override
    public float U(float spValue) {
        // Scales by the font scale 1, so 12f stays 12f.
        return 1.0f * spValue;
    }
}
