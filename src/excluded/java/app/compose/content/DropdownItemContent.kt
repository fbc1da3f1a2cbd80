package app.compose.content

import ancillary.PaymentOption
import functions.ItemRenderer
import app.booking.CommonUtils

/**
 * Renders the option at index in items. The change bits for the index and the modifier arrive in
 * o3.
 */
class DropdownItemContent(
    @JvmField val items: Kc.b_2,
    @JvmField val selectedItem: PaymentOption,
    @JvmField val onItemSelected: Function1<Any?, Any?>,
    @JvmField val listState: app.tasks2.Z_2,
    @JvmField val sizeState: app.tasks2.Z_2
) : ItemRenderer {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val index = o as Int
        val itemModifier = o1 as x0.r_2
        val composer = o2 as l0.m_2
        var changed = o3 as Int
        if (changed and 6 == 0) {
            changed = changed or if ((composer as l0.q_2).e(index)) 4 else 2
        }
        // Bits 0x30 describe the modifier and are filled in the same way as the index bits above,
        // with 32 or 16.
        if (changed and 0x30 == 0) {
            changed = changed or if ((composer as l0.q_2).g(itemModifier)) 32 else 16
        }
        val visibleByDefault = true
        // The body is skipped only when bits 0x93 equal exactly 146.
        val shouldCompose = changed and 0x93 != 146
        val forced = changed and 1
        val composerImpl = composer as l0.q_2
        if (composerImpl.T(forced, shouldCompose)) {
            val list = items
            val listChanged = composerImpl.g(list)
            val indexBits = changed and 14
            // Index bits equal to 4 mark the index as changed, which forces the item to be re-read
            // from the list.
            val itemChanged = listChanged or (indexBits == 4)
            var itemState = composerImpl.Q()
            val empty = l0.l_2.a
            if (itemChanged || itemState === empty) {
                itemState = androidx.compose.runtime.d_2.j(list.get(index))
                composerImpl.n0(itemState)
            }
            val item = itemState as l0.b0_2
            val value = item.value as PaymentOption
            val selected = selectedItem
            val selectedChanged = composerImpl.g(selected)
            val selectionChanged = composerImpl.g(value) or selectedChanged
            var selectedState = composerImpl.Q()
            if (selectionChanged || selectedState === empty) {
                // This compares the whole option for equality, unlike the id comparison in
                // SelectFieldContent.
                selectedState = androidx.compose.runtime.d_2.j(item.value as PaymentOption == selected)
                composerImpl.n0(selectedState)
            }
            val isSelected = selectedState as l0.b0_2
            val indexState = listState as app.tasks2.I0_2
            val currentIndex = indexState.f()
            val dividerChanged = (indexBits == 4) or composerImpl.g(list) or composerImpl.e(currentIndex)
            val dividerCached = composerImpl.Q()
            // False for single-item lists, the last item, and the items at and right after the stored index
            val showDivider = (if (dividerChanged || dividerCached === empty) {
                // For five items and a stored index of 2, items 1, 2 and 4 hide the divider,
                // leaving it on items 0 and 3.
                CommonUtils.createBooleanState(
                    if (list.size <= 1 || index == list.size - 1 || indexState.f() == index || indexState.f() == index + 1)
                        false
                    else
                        visibleByDefault,
                    composerImpl
                )
            } else {
                dividerCached
            }) as l0.b0_2
            var sizeHandler = composerImpl.Q()
            // The handler is created once with the first sizeState and is not rebuilt if sizeState
            // later changes.
            if (sizeHandler === empty) {
                sizeHandler = DropdownSizeHandler(sizeState, 0)
                composerImpl.n0(sizeHandler)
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
            composerImpl.W()
        }
        return Unit
    }
}
