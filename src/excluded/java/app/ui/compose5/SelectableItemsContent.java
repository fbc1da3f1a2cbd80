/*
 * Draws one entry of an indexed list of integer items as a selectable composable. It is called
 * with a scope, an index, a Composer and a changed mask. Both variants follow one flow: build a
 * dirty mask, skip when nothing changed, otherwise remember a selection state and a click
 * callback, then draw the item. Variant 0 draws StatusText with ConfigLambda tag 0, and any other
 * variant draws ActionButton with tag 1 under its own group key. An item is selected when
 * selectedItems contains its value.
 */
package app.ui.compose5;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class SelectableItemsContent implements kotlin.jvm.functions.Function4 {
    public final int variant;
    /**
     * Elements are read as Number and narrowed with intValue, so a Long 5 and an Integer 5 both
     * become item 5.
     */
    public final List items;
    /**
     * contains gets a boxed Integer, so only Integer elements can match an item.
     */
    public final kotlinx.collections.immutable.ImmutableList selectedItems;
    public final Function1 onItemClick;

    public SelectableItemsContent(List items, kotlinx.collections.immutable.ImmutableList selectedItems, Function1 onItemClick, int variant) {
        this.variant = variant;
        this.items = items;
        this.selectedItems = selectedItems;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.variant) {
            case 0: {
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
                // Skipping needs 2, 16 and 128 set with 1 clear. With changed = 0 and neither
                // scope nor index changed, dirty is 18, and 18 & 147 = 18, so the item still
                // composes.
                boolean shouldCompose = (dirty & 147) != 146;
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldCompose, dirty & 1)) {
                    // For example, items [3, 5] with index 1 give item 5; an index past the end
                    // throws IndexOutOfBoundsException.
                    int item = ((Number) this.items.get(index)).intValue();
                    composerImpl.startReplaceGroup(-528626300);
                    // The selection state is rebuilt when the item value or the selectedItems
                    // instance changes; otherwise the remembered state is reused.
                    boolean changedItem = composerImpl.changed(item) | composerImpl.changed(this.selectedItems);
                    // Slots are read by position, so this read must stay before the callback read
                    // below on every composition.
                    Object remembered = composerImpl.rememberedValue();
                    if (changedItem || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = androidx.compose.runtime.SnapshotStateKt.mutableStateOf$default(this.selectedItems.contains(item));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    State selectedState = (MutableState) remembered;
                    boolean changedCallback = composerImpl.changed(this.onItemClick) | composerImpl.changed(item);
                    Object callback = composerImpl.rememberedValue();
                    // Rebuilt only when onItemClick or the item value changes, so the row gets the
                    // same Function0 across recompositions otherwise.
                    if (changedCallback || callback == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        callback = new ConfigLambda(this.onItemClick, item, 0);
                        composerImpl.updateRememberedValue(callback);
                    }
                    // With items [3, 5], index 1 and selectedItems holding 5, the remembered state
                    // is true and the status text is drawn selected.
                    CalendarComposablesKt.StatusText(item, 6, (Function0) callback, composerImpl, androidx.compose.foundation.layout.c_2.n(androidx.compose.ui.Modifier.Companion, 0.0f, 0.0f, 0.0f, 8, 7), ((Boolean) selectedState.getValue()).booleanValue());
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                L.c_2 scope = (L.c_2) p1;
                int index = ((Number) p2).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p3;
                int changed = ((Number) p4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (((androidx.compose.runtime.ComposerImpl) composer).changed(scope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 48) == 0) {
                    dirty |= ((androidx.compose.runtime.ComposerImpl) composer).changed(index) ? 32 : 16;
                }
                // Same skip rule as variant 0: the group skips only when 2, 16 and 128 are set and
                // 1 is clear.
                boolean shouldCompose = (dirty & 147) != 146;
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldCompose, dirty & 1)) {
                    int item = ((Number) this.items.get(index)).intValue();
                    composerImpl.startReplaceGroup(-1539960682);
                    boolean changedItem = composerImpl.changed(item) | composerImpl.changed(this.selectedItems);
                    Object remembered = composerImpl.rememberedValue();
                    if (changedItem || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = androidx.compose.runtime.SnapshotStateKt.mutableStateOf$default(this.selectedItems.contains(item));
                        composerImpl.updateRememberedValue(remembered);
                    }
                    State selectedState = (MutableState) remembered;
                    boolean changedCallback = composerImpl.changed(this.onItemClick) | composerImpl.changed(item);
                    Object callback = composerImpl.rememberedValue();
                    if (changedCallback || callback == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Tag 1 here, against tag 0 in variant 0, is the only difference between
                        // the two branches' ConfigLambda calls.
                        callback = new ConfigLambda(this.onItemClick, item, 1);
                        composerImpl.updateRememberedValue(callback);
                    }
                    CalendarComposablesKt.ActionButton(item, 6, (Function0) callback, composerImpl, androidx.compose.foundation.layout.c_2.n(androidx.compose.ui.Modifier.Companion, 0.0f, 0.0f, 0.0f, 8, 7), ((Boolean) selectedState.getValue()).booleanValue());
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
