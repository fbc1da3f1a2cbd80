/*
 * Button style singleton for the secondary variant. Its overrides start from the superclass colors
 * of the same method and replace entries with tokens read from ColorTokens.cache through
 * ButtonColors.copy. All instances compare equal and share one constant hash, so the type alone
 * identifies the style.
 */
package designsystem;

import com.google.android.gms.internal.measurement.Z1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import text.theme.ColorTokens;
import text.theme.DsColors;

public final class SecondaryButtonStyle extends Z1_2 {
    public static final SecondaryButtonStyle INSTANCE = new SecondaryButtonStyle();

    @Override
    public final String toString() {
        return "Secondary";
    }

    @Override // com.google.android.gms.internal.measurement.Z1_2
    public final ButtonColors s(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-319597565);
        // The 0xe mask forwards only bits 1 to 3 of the caller's flags; for example, flags 0x17
        // reach super as 0x6.
        ButtonColors colors = super.s(composerImpl, i & 0xe);
        long background = ((DsColors) composerImpl.consume(ColorTokens.cache)).backgroundSecondary;
        long disabledBackground = ((DsColors) composerImpl.consume(ColorTokens.cache)).backgroundSecondary;
        long disabledBorder = ((DsColors) composerImpl.consume(ColorTokens.cache)).borderDisabled;
        // Mask 32 leaves all five tested bits clear, so every replaceable color comes from the
        // tokens. Background and disabled background become backgroundSecondary, border and
        // content become brandPrimary, and disabled border becomes borderDisabled; disabled
        // content stays from super.
        ButtonColors copy = ButtonColors.copy(colors, background, disabledBackground, ((DsColors) composerImpl.consume(ColorTokens.cache)).brandPrimary, disabledBorder, ((DsColors) composerImpl.consume(ColorTokens.cache)).brandPrimary, 32);
        composerImpl.endReplaceGroup();
        return copy;
    }

    @Override // com.google.android.gms.internal.measurement.Z1_2
    public final ButtonColors D(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(525797347);
        // Mask 47 keeps everything but the content color, which becomes textSecondary.
        ButtonColors copy = ButtonColors.copy(super.D(composerImpl, i & 0xe), 0, 0, 0, 0, ((DsColors) composerImpl.consume(ColorTokens.cache)).textSecondary, 47);
        composerImpl.endReplaceGroup();
        return copy;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecondaryButtonStyle)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1595493970;
    }
}
