/*
 * Button style singleton for the primary variant. Each of its two overrides takes the colors from
 * the superclass method of the same name and uses ButtonColors.copy to swap in tokens read from
 * the ColorTokens.cache composition local. Every instance equals every other and hashes to the
 * same constant.
 */
package designsystem;

import com.google.android.gms.internal.measurement.Z1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import text.theme.ColorTokens;
import text.theme.DsColors;

public final class PrimaryButtonStyle extends Z1_2 {
    public static final PrimaryButtonStyle INSTANCE = new PrimaryButtonStyle();

    @Override
    public final String toString() {
        return "Primary";
    }

    @Override // com.google.android.gms.internal.measurement.Z1_2
    public final ButtonColors s(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(50482037);
        // Mask 42 sets bits 2 and 8 among the bits copy tests. Disabled background and disabled
        // border therefore stay as super gave them, background and border become brandPrimary, and
        // content becomes textInverseBlack; the zero arguments are never used.
        ButtonColors copy = ButtonColors.copy(super.s(composerImpl, i & 0xe), ((DsColors) composerImpl.consume(ColorTokens.cache)).brandPrimary, 0, ((DsColors) composerImpl.consume(ColorTokens.cache)).brandPrimary, 0, ((DsColors) composerImpl.consume(ColorTokens.cache)).textInverseBlack, 42);
        composerImpl.endReplaceGroup();
        return copy;
    }

    @Override // com.google.android.gms.internal.measurement.Z1_2
    public final ButtonColors D(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-1736345771);
        // Mask 47 sets bits 1, 2, 4 and 8, so only the content color changes, to brandSecondary.
        ButtonColors copy = ButtonColors.copy(super.D(composerImpl, i & 0xe), 0, 0, 0, 0, ((DsColors) composerImpl.consume(ColorTokens.cache)).brandSecondary, 47);
        composerImpl.endReplaceGroup();
        return copy;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrimaryButtonStyle)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1928981316;
    }
}
