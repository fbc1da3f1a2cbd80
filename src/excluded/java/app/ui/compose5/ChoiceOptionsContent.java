/*
 * Draws one row of an indexed list of City2 options as a selectable bottom-sheet row. It is called
 * with a scope, an index, a Composer and a changed mask. It first works out whether the scope or
 * the index changed and skips the whole group when neither did. Otherwise it remembers a selection
 * state and a click callback, then calls BottomSheetComponents.SelectableOptionRow. A row is
 * selected when the option's id equals selectedIndex.
 */
package app.ui.compose5;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import app.booking.CommonUtils;
import app.http2.ClickableHolder;
import app.travel.model.City2;
import bottomsheet.BottomSheetComponents;

public final class ChoiceOptionsContent implements kotlin.jvm.functions.Function4 {
    public final List options;
    /**
     * Compared with City2.id, not with the list position passed in as index.
     */
    public final int selectedIndex;
    public final Function1 onSelect;

    public ChoiceOptionsContent(List options, int selectedIndex, Function1 onSelect) {
        this.options = options;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        L.c_2 scope = (L.c_2) p1;
        int index = ((Number) p2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p3;
        int changed = ((Number) p4).intValue();
        // Changed flags: bits 1-3 for the scope, bits 4-6 for the index
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.ComposerImpl) composer).changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= ((androidx.compose.runtime.ComposerImpl) composer).changed(index) ? 32 : 16;
        }
        // The group skips only when dirty has 2, 16 and 128 set and 1 clear. For example, changed
        // = 0 with scope and index unchanged gives dirty 18, and 18 & 147 = 18, so the row still
        // composes.
        boolean shouldCompose = (dirty & 147) != 146;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if (composerImpl.shouldExecute(shouldCompose, dirty & 1)) {
            // An index outside options throws IndexOutOfBoundsException, and an element that is
            // not a City2 fails the cast.
            City2 option = (City2) this.options.get(index);
            composerImpl.startReplaceGroup(850163050);
            boolean changedOption = composerImpl.changed(option) | composerImpl.changed(this.selectedIndex);
            // Remembered slots are read by position, so this read and the callback read below must
            // keep the same order on every composition.
            Object remembered = composerImpl.rememberedValue();
            State selectedState = (MutableState) ((changedOption || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) ? CommonUtils.createBooleanState(option.id == this.selectedIndex, composerImpl) : remembered);
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.ui.Modifier.Companion, 0.0f, 0.0f, 0.0f, 8, 7);
            String text = option.name;
            boolean selected = ((Boolean) selectedState.getValue()).booleanValue();
            boolean changedCallback = composerImpl.changed(this.onSelect) | composerImpl.changedInstance(option);
            Object callback = composerImpl.rememberedValue();
            if (changedCallback || callback == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                callback = new ClickableHolder(1, this.onSelect, option);
                composerImpl.updateRememberedValue(callback);
            }
            BottomSheetComponents.SelectableOptionRow(modifier, text, selected, (Function0) callback, null, null, composerImpl, 0, 112);
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
