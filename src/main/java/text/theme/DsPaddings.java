/*
 * Holds nine spacing steps from smallest to largest, plus three named paddings copied from them in
 * the constructor. toString, equals and hashCode cover only the nine steps, and equals compares
 * each pair with f_2.a. PaddingTokens supplies the default instance and the local.
 */
package text.theme;

import app.util.DataClassHelpers;

import t1.f_2;

public final class DsPaddings {
    public final float xxxs;
    public final float xxs;
    public final float xs;
    public final float s;
    public final float m;
    public final float l;
    public final float xl;
    public final float xxl;
    public final float xxxl;

    /**
     * The local the screens read the paddings from (the one DSTheme provides), and the padding
     * names they read beside the nine steps. These repeat steps, so none takes part in toString,
     * equals or hashCode.
     */
    public static final androidx.compose.runtime.ProvidableCompositionLocal<DsPaddings> LocalPaddings = PaddingTokens.cache;
    public final float contentPadding;
    public final float verticalPadding;
    public final float horizontalPadding;

    public DsPaddings(float xxxs, float xxs, float xs, float s, float m, float l, float xl, float xxl, float xxxl) {
        this.xxxs = xxxs;
        this.xxs = xxs;
        this.xs = xs;
        this.s = s;
        this.m = m;
        this.l = l;
        this.xl = xl;
        this.xxl = xxl;
        this.xxxl = xxxl;
        // With PaddingTokens' defaults, contentPadding and horizontalPadding come from m (16) and
        // verticalPadding from xs (8).
        this.contentPadding = m;
        this.verticalPadding = xs;
        this.horizontalPadding = m;
    }

    @Override
    public String toString() {
        // appendDp takes the value, the builder and the label of the next step, so labels run one
        // step ahead; xxxl is written directly through f_2.b before the closing ')'.
        StringBuilder builder = new StringBuilder("DSPaddings(xxxs=");
        DataClassHelpers.appendDp(this.xxxs, builder, ", xxs=");
        DataClassHelpers.appendDp(this.xxs, builder, ", xs=");
        DataClassHelpers.appendDp(this.xs, builder, ", s=");
        DataClassHelpers.appendDp(this.s, builder, ", m=");
        DataClassHelpers.appendDp(this.m, builder, ", l=");
        DataClassHelpers.appendDp(this.l, builder, ", xl=");
        DataClassHelpers.appendDp(this.xl, builder, ", xxl=");
        DataClassHelpers.appendDp(this.xxl, builder, ", xxxl=");
        return builder.append(f_2.b(this.xxxl)).append(')').toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DsPaddings)) {
            return false;
        }
        DsPaddings dsPaddings = (DsPaddings) obj;
        // Checks the nine steps in order, returning false at the first pair that f_2.a rejects.
        return f_2.a(this.xxxs, dsPaddings.xxxs) && f_2.a(this.xxs, dsPaddings.xxs) && f_2.a(this.xs, dsPaddings.xs) && f_2.a(this.s, dsPaddings.s) && f_2.a(this.m, dsPaddings.m) && f_2.a(this.l, dsPaddings.l) && f_2.a(this.xl, dsPaddings.xl) && f_2.a(this.xxl, dsPaddings.xxl) && f_2.a(this.xxxl, dsPaddings.xxxl);
    }

    @Override
    public int hashCode() {
        // Seeds with xxxs's hash times 31, folds xxs through xxl in with hashFloat and 31, and
        // adds xxxl's Float.hashCode last.
        return Float.hashCode(this.xxxl) + DataClassHelpers.hashFloat(DataClassHelpers.hashFloat(DataClassHelpers.hashFloat(DataClassHelpers.hashFloat(DataClassHelpers.hashFloat(DataClassHelpers.hashFloat(DataClassHelpers.hashFloat(Float.hashCode(this.xxxs) * 31, this.xxs, 31), this.xs, 31), this.s, 31), this.m, 31), this.l, 31), this.xl, 31), this.xxl, 31);
    }
}
