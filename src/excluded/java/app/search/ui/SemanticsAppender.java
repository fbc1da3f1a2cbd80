/*
 * Emits one R4_2.d entry for each element that R4_2.j reports. Each entry gets an
 * AppendedSemanticsElement built from a per-index remembered function, along with the shared merge
 * object and semantics flag.
 */
package app.search.ui;

import androidx.compose.ui.semantics.AppendedSemanticsElement;

import app.search.ui.R4_2;
import app.search.ui.n;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SemanticsAppender implements Function2 {
    public final n merge;
    public final boolean semantics;

    public SemanticsAppender(n merge, boolean semantics) {
        this.merge = merge;
        this.semantics = semantics;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.ComposerImpl composer = (androidx.compose.runtime.ComposerImpl) obj;
        int intValue = ((Number) obj2).intValue();
        // The loop runs only when the composer decides this group must execute. Otherwise the
        // whole group is skipped.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // The count is read from R4_2.j.b on every run, so entries follow its current size.
            int count = R4_2.j.b;
            for (int index = 0; index < count; index++) {
                int value = R4_2.j.c(index);
                // The remembered M.s_2 is keyed on the loop index. It is rebuilt when that index
                // differs from the one stored in this slot, or when the slot is empty.
                boolean changed = composer.changed(index);
                Object cached = composer.rememberedValue();
                if (changed || cached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    cached = new M.s_2(index, 6);
                    composer.updateRememberedValue(cached);
                }
                // The semantics are not merged, and each call gets the value from R4_2.j.c for the
                // same index.
                R4_2.d(new AppendedSemanticsElement((Function1) cached, false), this.merge, value, this.semantics, composer, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
