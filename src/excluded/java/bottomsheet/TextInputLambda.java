/*
 * Stores a Modifier and a String and, on invoke, draws that text with one of three composables
 * picked by kind. The caller's Integer is discarded and each branch uses updateChangedFlags(1) as
 * its mask.
 */
package bottomsheet;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.flight.ui2.FlightComponents;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextInputLambda implements Function2 {
    public final int kind;
    /**
     * Despite the name this holds a Modifier, passed as the first argument in every branch.
     */
    public final Modifier state;
    public final String text;

    public TextInputLambda(Modifier modifier2, String str, int i, int i2) {
        this.kind = i2;
        this.state = modifier2;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                BottomSheetComponents.sectionTitle(this.state, this.text, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FlightComponents.UppercaseLabel(this.state, this.text, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            // Kind 2 and any value outside 0 and 1 land here, so an unknown kind still renders the
            // text rather than failing.
            default:
                int updateChangedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                String title = this.text;
                com.bumptech.glide.d_2.d(this.state, title, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
