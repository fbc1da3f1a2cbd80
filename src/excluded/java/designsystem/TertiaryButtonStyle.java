/*
 * Button style singleton for the tertiary variant. Its two overrides take the superclass colors of
 * the same method and use ButtonColors.copy to replace selected entries with tokens from
 * ColorTokens.cache. Any two instances are equal and hash alike.
 */
package designsystem;

import com.google.android.gms.internal.measurement.Z1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import text.theme.ColorTokens;
import text.theme.DsColors;

public final class TertiaryButtonStyle extends Z1_2 {
    public static final TertiaryButtonStyle INSTANCE = new TertiaryButtonStyle();

    @Override
    public final String toString() {
        return "Tertiary";
    }

    @Override // com.google.android.gms.internal.measurement.Z1_2
    public final ButtonColors s(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The start and end replace-group calls must stay paired around the token reads; the
        // integer is the key of this group.
        composerImpl.startReplaceGroup(2023229339);
        // With mask 42, disabled background and disabled border stay from super. Background
        // becomes backgroundSecondary, and both border and content become textSecondary.
        ButtonColors copy = ButtonColors.copy(super.s(composerImpl, i & 0xe), ((DsColors) composerImpl.consume(ColorTokens.cache)).backgroundSecondary, 0, ((DsColors) composerImpl.consume(ColorTokens.cache)).textSecondary, 0, ((DsColors) composerImpl.consume(ColorTokens.cache)).textSecondary, 42);
        composerImpl.endReplaceGroup();
        return copy;
    }

    @Override // com.google.android.gms.internal.measurement.Z1_2
    public final ButtonColors D(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-1828825157);
        // Mask 47 changes only the content, to textTertiary.
        ButtonColors copy = ButtonColors.copy(super.D(composerImpl, i & 0xe), 0, 0, 0, 0, ((DsColors) composerImpl.consume(ColorTokens.cache)).textTertiary, 47);
        composerImpl.endReplaceGroup();
        return copy;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TertiaryButtonStyle)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 324131032;
    }
}
