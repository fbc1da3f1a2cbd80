/*
 * Wraps a two-argument call that takes a Composer and an Integer, and routes it by kind. Kind 0
 * hands the stored composable lambda to DsTheme.provide and returns Unit. Every other kind passes
 * the stored string, both ints, the composer and the unboxed integer to MediaInputSheetContentKt.f
 * and returns its result.
 */
package text.theme;

import io.intercom.android.sdk.m5.conversation.ui.components.MediaInputSheetContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambda;

public final class ContentLambda implements Function2 {
    public final Object target;
    public final int arg0;
    public final int arg1;
    public final int kind;

    public ContentLambda(Object obj, int i, int i2, int i3) {
        this.kind = i3;
        this.target = obj;
        this.arg0 = i;
        this.arg1 = i2;
    }

    @Override
    public final Object invoke(Object argObject0, Object argObject1) {
        int i = this.kind;
        Composer composer = (Composer) argObject0;
        Integer num = (Integer) argObject1;
        switch (i) {
            case 0:
                num.intValue();
                // The changed mask is arg0 with its lowest bit set, passed through
                // updateChangedFlags before DsTheme.provide receives it along with arg1.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.arg0 | 1);
                DsTheme.provide((ComposableLambda) this.target, composer, changed, this.arg1);
                break;
            default:
                int intValue = num;
                return MediaInputSheetContentKt.f((String) this.target, this.arg0, this.arg1, composer, intValue);
        }
        return Unit.INSTANCE;
    }
}
