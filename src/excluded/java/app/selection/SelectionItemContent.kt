/*
 * Renders one row of an offer list from inside a lazy-list item scope. invoke receives the scope,
 * the row index, the composer and the change flags, and decides whether the row must recompose. If
 * it must, it draws an offer card for items[index], with a remembered flag for whether that offer
 * matches the current selection, plus enabled and onSelect.
 */
package app.selection

import app.travel.model.TransferOffer
import listing.ItemScope
import renderers.ItemRenderer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import runtime.StateHolder

class SelectionItemContent(
    val items: List<TransferOffer>,
    val selected: TransferOffer?,
    val enabled: Boolean,
    val onSelect: (TransferOffer) -> Unit
) : ItemRenderer {

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val scope = o as ItemScope
        val index = (o1 as Number).toInt()
        val composer = o2 as Composer
        val changed = (o3 as Number).toInt()
        var dirty: Int
        // When the caller left the scope bits (mask 6) unset, ask the composer: 4 marks the scope
        // changed and 2 marks it unchanged.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as ComposerImpl).changed(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Same for the index bits (mask 0x30): 32 means changed, 16 means unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as ComposerImpl).changed(index)) 32 else 16)
        }
        // Skipping is allowed only when the masked value is 146, which means bits 2 and 16 (scope
        // and index unchanged) and 128 are set and bit 1 is clear.
        val mustRun = (dirty and 0x93) != 146
        val runFlag = dirty and 1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(mustRun, runFlag)) {
            // index must be within items, or this throws.
            val item = items[index]
            composerImpl.startReplaceGroup(1633339684)
            val selected = this.selected
            val invalid = composerImpl.changed(selected) or composerImpl.changed(item)
            // remembered selection state, rebuilt when the selected or the shown offer changes
            var isSelected = composerImpl.rememberedValue()
            if (invalid || isSelected === androidx.compose.runtime.Composer.Empty) {
                isSelected = androidx.compose.runtime.mutableStateOf(selected?.id == item.id)
                composerImpl.updateRememberedValue(isSelected)
            }
            OfferCards.offerCard(
                null,
                item,
                (isSelected as StateHolder).getValue() as Boolean,
                enabled,
                onSelect,
                composerImpl,
                0
            )
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
