/*
 * Replays a text composable from CalendarComposablesKt with a stored string, long value and
 * changed mask: variant 0 calls TitleText and any other variant calls SubtitleText.
 */
package app.ui.compose5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringContent implements Function2 {
    public final int variant;
    public final String text;
    /**
     * Passed straight through as the second argument of TitleText or SubtitleText.
     */
    public final long timestamp;
    public final int changedBits;

    // cons 0
    public StringContent(String text, int changedBits, int variant, long timestamp) {
        this.variant = variant;
        this.text = text;
        this.timestamp = timestamp;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = ((Integer) p2).intValue();
                // The stored changedBits, with 1 ORed in, feed updateChangedFlags. The Integer
                // read from p2 is not passed on, though a null p2 still throws when it is unboxed.
                CalendarComposablesKt.TitleText(this.text, this.timestamp, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = ((Integer) p2).intValue();
                CalendarComposablesKt.SubtitleText(this.text, this.timestamp, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
