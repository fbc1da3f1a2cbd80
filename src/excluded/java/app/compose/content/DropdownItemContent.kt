/*
 * Draws one row of a dropdown list for the item at the index Compose passes in. It works from the
 * list, the selected option, the selection callback and two shared int states. Remembered states
 * hold the item, whether it equals the selected option, and whether it shows a divider. The last
 * two are derived from the list and the index held in listState. A DropdownSizeHandler in mode 0
 * writes the upper 32 bits of the value it receives into sizeState. The row is then handed to
 * E1_2.g.
 */
package app.compose.content

import ancillary.PaymentOption
import functions.ItemRenderer
import app.booking.CommonUtils

class DropdownItemContent(
    @JvmField val items: kotlinx.collections.immutable.ImmutableList,
    @JvmField val selectedItem: PaymentOption,
    @JvmField val onItemSelected: Function1<Any?, Any?>,
    @JvmField val listState: androidx.compose.runtime.MutableIntState,
    @JvmField val sizeState: androidx.compose.runtime.MutableIntState
) : ItemRenderer {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val index = o as Int
        val itemModifier = o1 as androidx.compose.ui.Modifier
        val composer = o2 as androidx.compose.runtime.Composer
        var changed = o3 as Int
        // Bits 1–2 record the index argument: when the caller left them at zero, the composer is
        // asked and 4 (changed) or 2 (same) is filled in. Bits 16–32 do the same for the modifier.
        if (changed and 6 == 0) {
            changed = changed or if ((composer as androidx.compose.runtime.ComposerImpl).changed(index)) 4 else 2
        }
        if (changed and 0x30 == 0) {
            changed = changed or if ((composer as androidx.compose.runtime.ComposerImpl).changed(itemModifier)) 32 else 16
        }
        val visibleByDefault = true
        // The body is skipped only when the masked bits equal 146 (index same, modifier same, plus
        // bit 128) and bit 1, which forces execution, is clear.
        val shouldCompose = changed and 0x93 != 146
        val forced = changed and 1
        val composerImpl = composer as androidx.compose.runtime.ComposerImpl
        if (composerImpl.shouldExecute(shouldCompose, forced)) {
            val list = items
            val listChanged = composerImpl.changed(list)
            val indexBits = changed and 14
            val itemChanged = listChanged or (indexBits == 4)
            // Each rememberedValue call reads the next slot of the group, so these remember steps
            // must keep this exact order on every pass.
            var itemState = composerImpl.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // list.get(index) throws when index is outside the list, so callers must pass an index
            // below list.size.
            if (itemChanged || itemState === empty) {
                itemState = androidx.compose.runtime.mutableStateOf(list.get(index))
                composerImpl.updateRememberedValue(itemState)
            }
            val item = itemState as androidx.compose.runtime.MutableState
            val value = item.value as PaymentOption
            val selected = selectedItem
            val selectedChanged = composerImpl.changed(selected)
            val selectionChanged = composerImpl.changed(value) or selectedChanged
            var selectedState = composerImpl.rememberedValue()
            // Recomputed when either the item or the selected option changes; the comparison uses
            // PaymentOption equality.
            if (selectionChanged || selectedState === empty) {
                selectedState = androidx.compose.runtime.mutableStateOf(item.value as PaymentOption == selected)
                composerImpl.updateRememberedValue(selectedState)
            }
            val isSelected = selectedState as androidx.compose.runtime.MutableState
            val indexState = listState as androidx.compose.runtime.MutableIntState
            val currentIndex = indexState.intValue
            val dividerChanged = (indexBits == 4) or composerImpl.changed(list) or composerImpl.changed(currentIndex)
            val dividerCached = composerImpl.rememberedValue()
            // False for single-item lists, the last item, and the items at and right after the stored index
            val showDivider = (if (dividerChanged || dividerCached === empty) {
                // Example: size 5 with stored index 2 gives false for items 2 and 3 and the last
                // item 4, and true for items 0 and 1.
                CommonUtils.createBooleanState(
                    if (list.size <= 1 || index == list.size - 1 || indexState.intValue == index || indexState.intValue == index + 1)
                        false
                    else
                        visibleByDefault,
                    composerImpl
                )
            } else {
                dividerCached
            }) as androidx.compose.runtime.MutableState
            // Created once and never replaced, so it stays bound to the sizeState given at first
            // composition.
            var sizeHandler = composerImpl.rememberedValue()
            if (sizeHandler === empty) {
                sizeHandler = DropdownSizeHandler(sizeState, 0)
                composerImpl.updateRememberedValue(sizeHandler)
            }
            com.google.android.gms.internal.measurement.E1_2.g(
                androidx.compose.ui.layout.a_2.f(itemModifier, sizeHandler as Function1<Any?, Unit>),
                item.value as PaymentOption,
                isSelected.value as Boolean,
                showDivider.value as Boolean,
                onItemSelected,
                composerImpl,
                0
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
