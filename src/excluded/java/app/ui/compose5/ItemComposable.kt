/*
 * Renders one row of a lazy list for the item at the index it is given, in one of three layouts
 * chosen by kind: a hotel row, a date-variant filter option or a bank row. Before any branch runs,
 * the scope and index change bits are folded into a dirty mask, and the composer may skip the
 * whole row. Each branch opens its own replace group with a distinct key and closes it before
 * returning. Derived values such as the selected flag, the label, the loading flag and the click
 * action go through the composer's remembered slots and are rebuilt when the inputs they are keyed
 * on change.
 */
package app.ui.compose5

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.collect.SharedList
import app.http2.LambdaAdapter
import app.payment2.SbpPaymentState
import app.resources.AppResources
import app.state.booleanState
import app.text.TextResource
import app.travel.model.DateVariant
import app.travel.model.Hotel
import app.travel.model.SbpBank
import app.ui.render.ItemRenderer
import app.ui5.BankItem
import bottomsheet.BottomSheetComponents
import com.bumptech.glide.c_2

class ItemComposable : ItemRenderer {
    @JvmField
    val kind: Int

    /**
     * For kind 0 this holds a SharedList of selected hotels, for kind 1 the selected DateVariant,
     * and for kind 2 the SharedList of banks that the row index reads from.
     */
    @JvmField
    val source: Any?

    @JvmField
    val items: Any?

    @JvmField
    val callback: Function1<*, *>

    /**
     * This constructor always produces the bank row (kind 2).
     */
    constructor(source: SharedList<*>, items: MutableState<*>, callback: Function1<*, *>) {
        kind = 2
        this.source = source
        this.items = items
        this.callback = callback
    }

    /**
     * The caller supplies kind here: 0 for the hotel layout, 1 for the date-variant layout, and
     * any other value falls through to the bank layout.
     */
    constructor(items: List<*>, source: Any?, callback: Function1<*, *>, kind: Int) {
        this.kind = kind
        this.items = items
        this.source = source
        this.callback = callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()

        // Changed-flag bits: 4/2 mark the scope, 32/16 mark the index.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // With dirty = 20, (20 and 0x93) = 16, which is not 146, so the row is composed. The
        // condition turns false only when bits 2, 16 and 128 are set and bit 1 is clear.
        if (!composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            composer.skipToGroupEnd()
            return Unit
        }

        when (kind) {
            0 -> {
                // The index must lie within items; a larger index makes the list access throw.
                val hotel = (items as List<*>)[index] as Hotel
                composer.startReplaceGroup(-2058784964)
                val selected = source as SharedList<*>
                val selectionChanged = composer.changed(hotel) or composer.changed(selected)
                var selectedState = composer.rememberedValue()
                if (selectionChanged || selectedState === Composer.Empty) {
                    // The hotel counts as selected when any hotel in the selected list has the
                    // same id. This is recomputed when the hotel or the list reference changes.
                    selectedState = booleanState(selected.any { (it as Hotel).id == hotel.id }, composer)
                }
                val modifier = Modifier.padding(bottom = 8.dp)
                val isSelected = (selectedState as MutableState<Boolean>).value
                val onClick = callback
                // The click action is rebuilt when the callback changes or when a different hotel
                // instance takes this row.
                val clickChanged = composer.changed(onClick) or composer.changedInstance(hotel)
                var clickAction = composer.rememberedValue()
                if (clickChanged || clickAction === Composer.Empty) {
                    clickAction = LambdaAdapter(3, onClick, hotel)
                    composer.updateRememberedValue(clickAction)
                }
                ItemRow(modifier, isSelected, hotel, clickAction as Function0<Unit>, composer, 6)
                composer.endReplaceGroup()
            }

            1 -> {
                val variant = (items as List<*>)[index] as DateVariant
                composer.startReplaceGroup(-750329949)
                val selected = source as DateVariant
                // Change tracking uses the enum ordinals, so the remembered flag follows both this
                // row's variant and the selected variant.
                val selectionChanged = composer.changed(variant.ordinal) or composer.changed(selected.ordinal)
                val rememberedSelection = composer.rememberedValue()
                val selectedState = (
                    if (selectionChanged || rememberedSelection === Composer.Empty) {
                        booleanState(selected == variant, composer)
                    } else {
                        rememberedSelection
                    }
                ) as MutableState<Boolean>
                val modifier = Modifier.padding(bottom = 8.dp)
                val variantChanged = composer.changed(variant.ordinal)
                var labelState = composer.rememberedValue()
                if (variantChanged || labelState === Composer.Empty) {
                    // Ordinals 0 and 1 share the same label. Any ordinal above 42 reaches the else
                    // branch and throws NoWhenBranchMatchedException.
                    val label = when (variant.ordinal) {
                        0, 1 -> AppResources.dateVariant0
                        2 -> AppResources.dateVariant2
                        3 -> AppResources.dateVariant3
                        4 -> AppResources.dateVariant4
                        5 -> AppResources.dateVariant5
                        6 -> AppResources.dateVariant6
                        7 -> AppResources.dateVariant7
                        8 -> AppResources.dateVariant8
                        9 -> AppResources.dateVariant9
                        10 -> AppResources.dateVariant10
                        11 -> AppResources.dateVariant11
                        12 -> AppResources.dateVariant12
                        13 -> AppResources.dateVariant13
                        14 -> AppResources.dateVariant14
                        15 -> AppResources.dateVariant15
                        16 -> AppResources.dateVariant16
                        17 -> AppResources.dateVariant17
                        18 -> AppResources.dateVariant18
                        19 -> AppResources.dateVariant19
                        20 -> AppResources.dateVariant20
                        21 -> AppResources.dateVariant21
                        22 -> AppResources.dateVariant22
                        23 -> AppResources.dateVariant23
                        24 -> AppResources.dateVariant24
                        25 -> AppResources.dateVariant25
                        26 -> AppResources.dateVariant26
                        27 -> AppResources.dateVariant27
                        28 -> AppResources.dateVariant28
                        29 -> AppResources.dateVariant29
                        30 -> AppResources.dateVariant30
                        31 -> AppResources.dateVariant31
                        32 -> AppResources.dateVariant32
                        33 -> AppResources.dateVariant33
                        34 -> AppResources.dateVariant34
                        35 -> AppResources.dateVariant35
                        36 -> AppResources.dateVariant36
                        37 -> AppResources.dateVariant37
                        38 -> AppResources.dateVariant38
                        39 -> AppResources.dateVariant39
                        40 -> AppResources.dateVariant40
                        41 -> AppResources.dateVariant41
                        42 -> AppResources.dateVariant42
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The label is remembered under the variant's ordinal, so the mapping runs
                    // only when this row shows a different variant.
                    labelState = mutableStateOf(label)
                    composer.updateRememberedValue(labelState)
                }
                val text = c_2.B((labelState as MutableState<*>).value as TextResource, composer)
                val isSelected = selectedState.value
                val onClick = callback
                // The click action is keyed on the callback and on this row's ordinal, and
                // captures the variant itself.
                val clickChanged = composer.changed(onClick) or composer.changed(variant.ordinal)
                var clickAction = composer.rememberedValue()
                if (clickChanged || clickAction === Composer.Empty) {
                    clickAction = LambdaAdapter(5, onClick, variant)
                    composer.updateRememberedValue(clickAction)
                }
                BottomSheetComponents.FilterOption(modifier, text, isSelected, clickAction as Function0<Unit>, null, null, composer, 6, 112)
                composer.endReplaceGroup()
            }

            else -> {
                // The bank list comes from source, while items holds the payment state; this is
                // the reverse of kinds 0 and 1.
                val bank = (source as SharedList<*>)[index] as SbpBank
                composer.startReplaceGroup(914883892)
                val bankId = bank.id
                val paymentState = items as MutableState<*>
                val loadingBankId = (paymentState.value as SbpPaymentState).bankIdToShowLoading
                // Reading paymentState.value here makes the row recompose when the loading bank id
                // changes.
                val idsChanged = composer.changed(bankId) or composer.changed(loadingBankId)
                var loadingState = composer.rememberedValue()
                if (idsChanged || loadingState === Composer.Empty) {
                    val currentLoadingBankId = (paymentState.value as SbpPaymentState).bankIdToShowLoading
                    // Example: bankIdToShowLoading equal to this bank's id makes isLoading true,
                    // and a different or null id makes it false.
                    loadingState = mutableStateOf(bank.id == currentLoadingBankId)
                    composer.updateRememberedValue(loadingState)
                }
                // animateItem is available only inside a LazyItemScope, which is why the scope
                // argument is needed for the bank layout.
                val modifier = with(scope) { Modifier.animateItem() }
                val isLoading = (loadingState as MutableState<Boolean>).value
                val bankChanged = composer.changed(bank)
                var clickAction = composer.rememberedValue()
                if (bankChanged || clickAction === Composer.Empty) {
                    clickAction = LambdaAdapter(8, callback, bank)
                    composer.updateRememberedValue(clickAction)
                }
                BankItem(modifier, bank, isLoading, clickAction as Function0<Unit>, composer, 0)
                composer.endReplaceGroup()
            }
        }
        return Unit
    }
}
