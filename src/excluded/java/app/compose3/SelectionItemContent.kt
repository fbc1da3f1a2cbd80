/*
 * Renders one selectable card of a lazy list in one of three modes chosen by kind: nationality,
 * string label or tourist document type. Every mode reads the ButtonState at the index from items
 * and remembers whether it matches value. It also remembers a SelectionAction for the matching
 * field type and passes both to ItemViews.ItemCard inside a replaceable group with its own key.
 * When the flags show that neither the list item nor the index changed, the mode skips to the
 * group end instead.
 */
package app.compose3

import app.collect.SharedList
import app.payment2.ItemViews
import app.travel.model.KNationality
import app.travel.model.KTouristDocumentType
import app.ui.focus.InteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import render.ItemRenderer
import state.createBooleanState
import ui.draw.ButtonSize
import ui.draw.ButtonState

class SelectionItemContent(
    val items: SharedList,
    val value: Any?,
    val scope: InteractionSource,
    val onSelected: (Any) -> Unit,
    val position: Int,
    val kind: Int,
) : ItemRenderer {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        lazyItem: Any,
        index: Any,
        composer: Any,
        changed: Any,
    ): Any {
        return when (kind) {
            0 -> {
                val index0 = index as Int
                val composer0 = composer as Composer
                val changed0 = changed as Int
                // If bits 2 and 4 were not supplied, the list item is checked: 4 marks it changed
                // and 2 marks it unchanged. Bits 16 and 32 do the same for the index just below.
                var flags = if ((changed0 and 6) == 0) {
                    (if (composer0.changed(lazyItem)) 4 else 2) or changed0
                } else {
                    changed0
                }
                if ((changed0 and 48) == 0) {
                    flags = flags or (if (composer0.changed(index0)) 32 else 16)
                }
                // Bits 1, 2, 16 and 128 are read together. A result of 146 means bits 2, 16 and
                // 128 are set and bit 1 is clear, and that is the only case reported to
                // shouldExecute as unchanged.
                if (composer0.shouldExecute((flags and 147) != 146, flags and 1)) {
                    val entry = items.get(index0) as ButtonState
                    // The group key is fixed per mode, so each mode's remembered slots are kept
                    // apart. Every start must be matched by the end call after ItemCard.
                    composer0.startReplaceableGroup(1400366269)
                    val selectedValue = value as KNationality?
                    val keysChanged = composer0.changed(entry) or composer0.changed(selectedValue)
                    // Remembered slots are handed back in call order, so the selection state must
                    // stay first and the callback second.
                    var stateRef = composer0.rememberedValue()
                    if (keysChanged || stateRef === Composer.Empty) {
                        // entry.value must be a non-null KNationality. When value is null, no
                        // entry is selected.
                        stateRef = mutableStateOf((entry.value as KNationality) == selectedValue)
                        composer0.updateRememberedValue(stateRef)
                    }
                    val selected = (stateRef as MutableState<Boolean>).value
                    val scopeChanged = composer0.changed(scope)
                    var callback = composer0.rememberedValue()
                    if (scopeChanged || callback === Composer.Empty) {
                        // Kind 1 makes SelectionAction wrap the entry in NationalityValueField.
                        // The callback is rebuilt only when scope changes.
                        callback = SelectionAction(scope, onSelected, position, entry, 1)
                        composer0.updateRememberedValue(callback)
                    }
                    ItemViews.ItemCard(
                        null,
                        entry,
                        ButtonSize.M,
                        selected,
                        false,
                        null,
                        callback as () -> Unit,
                        composer0,
                        384,
                        113,
                    )
                    composer0.endReplaceableGroup()
                    Unit
                } else {
                    // Skipping leaves the earlier card in place without reading items or opening
                    // the group.
                    composer0.skipToGroupEnd()
                    Unit
                }
            }

            1 -> {
                val index0 = index as Int
                val composer0 = composer as Composer
                val changed0 = changed as Int
                var flags = if ((changed0 and 6) == 0) {
                    (if (composer0.changed(lazyItem)) 4 else 2) or changed0
                } else {
                    changed0
                }
                if ((changed0 and 48) == 0) {
                    flags = flags or (if (composer0.changed(index0)) 32 else 16)
                }
                if (composer0.shouldExecute((flags and 147) != 146, flags and 1)) {
                    val entry = items.get(index0) as ButtonState
                    composer0.startReplaceableGroup(-2076023065)
                    val selectedValue = value as String?
                    val keysChanged = composer0.changed(entry) or composer0.changed(selectedValue)
                    var stateRef = composer0.rememberedValue()
                    if (keysChanged || stateRef === Composer.Empty) {
                        // This mode compares the entry's label, not its value, so a null value
                        // matches no entry that has a non-null label.
                        stateRef = mutableStateOf(entry.label == selectedValue)
                        composer0.updateRememberedValue(stateRef)
                    }
                    val selected = (stateRef as MutableState<Boolean>).value
                    val scopeChanged = composer0.changed(scope)
                    var callback = composer0.rememberedValue()
                    if (scopeChanged || callback === Composer.Empty) {
                        // Kind 2 makes the action emit a StringValueField.
                        callback = SelectionAction(scope, onSelected, position, entry, 2)
                        composer0.updateRememberedValue(callback)
                    }
                    ItemViews.ItemCard(
                        null,
                        entry,
                        ButtonSize.M,
                        selected,
                        false,
                        null,
                        callback as () -> Unit,
                        composer0,
                        384,
                        113,
                    )
                    composer0.endReplaceableGroup()
                    Unit
                } else {
                    composer0.skipToGroupEnd()
                    Unit
                }
            }

            else -> {
                val index0 = index as Int
                val composer0 = composer as Composer
                val changed0 = changed as Int
                var flags = if ((changed0 and 6) == 0) {
                    (if (composer0.changed(lazyItem)) 4 else 2) or changed0
                } else {
                    changed0
                }
                if ((changed0 and 48) == 0) {
                    flags = flags or (if (composer0.changed(index0)) 32 else 16)
                }
                if (composer0.shouldExecute((flags and 147) != 146, flags and 1)) {
                    val entry = items.get(index0) as ButtonState
                    composer0.startReplaceableGroup(-354490838)
                    // value must be a non-null KTouristDocumentType here; the cast throws on null.
                    val selectedType = value as KTouristDocumentType
                    // The key uses the ordinal of the chosen type, so it changes only when a
                    // different constant is chosen.
                    val keysChanged = composer0.changed(entry) or composer0.changed(selectedType.ordinal)
                    var stateRef = composer0.rememberedValue()
                    if (keysChanged || stateRef === Composer.Empty) {
                        // The helper stores the created state in the composer itself.
                        stateRef = createBooleanState((entry.value as KTouristDocumentType) == selectedType, composer0)
                    }
                    val selected = (stateRef as MutableState<Boolean>).value
                    val scopeChanged = composer0.changed(scope)
                    var callback = composer0.rememberedValue()
                    if (scopeChanged || callback === Composer.Empty) {
                        // Uses the constructor that takes scope fourth. Kind 3 reaches the last
                        // branch of SelectionAction, which emits a PassengerTypeValueField.
                        callback = SelectionAction(onSelected, position, entry, scope, 3)
                        composer0.updateRememberedValue(callback)
                    }
                    ItemViews.ItemCard(
                        null,
                        entry,
                        ButtonSize.M,
                        selected,
                        false,
                        null,
                        callback as () -> Unit,
                        composer0,
                        384,
                        113,
                    )
                    composer0.endReplaceableGroup()
                    Unit
                } else {
                    composer0.skipToGroupEnd()
                    Unit
                }
            }
        }
    }
}
