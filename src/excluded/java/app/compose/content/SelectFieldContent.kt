/*
 * Implements two composable content lambdas in one class, chosen by kind. The private fields carry
 * different values for each kind. Kind 0 records the maximum width from its scope into an int
 * state, reads paddings from the theme, and places a SelectFieldRow inside a horizontal scroll
 * container. Kind 1 maps a theme size to a button size and draws one OptionItem per option. Each
 * option has remembered selection, size-callback and click state. When the option list is empty,
 * it draws a MessageItem instead. The remembered slots are read in a fixed order inside replace
 * groups, so their sequence must not change between passes.
 */
package app.compose.content

import actions.DispatchingLambda0
import ancillary.PaymentOption
import bridge.DelayedAction
import app.ui.compose5.HeightCallback
import functions.SuspendFunction3
import menu.DropdownOptions
import scroll.ScrollContainers
import app.ui.compose.ScrollbarHelper
import ui.draw.ButtonSize
import ui.draw.ButtonState
import sizing.ThemeDefaults
import text.theme.ColorTokens
import text.theme.DsColors
import theme.DsPaddingValues
import text.theme.DsPaddings

class SelectFieldContent private constructor(
    @JvmField val kind: Int,
    @JvmField val source: Any?,
    @JvmField val target: Any?,
    @JvmField val items: kotlinx.collections.immutable.ImmutableList,
    @JvmField val current: Any?,
    @JvmField val callback: Function1<Any?, Any?>,
    @JvmField val handler: Any?,
    @JvmField val extra: Any?
) : SuspendFunction3<Any?, Any?, Any?, Any?> {
    /**
     * Kind 0 field mapping: source is the scroll state, target the max-width state, current the
     * selected option, callback the selection callback, handler the selected-index state, and
     * extra the item-width state.
     */
    constructor(
        scrollState: D.O0_2,
        maxWidthState: androidx.compose.runtime.MutableIntState,
        items: kotlinx.collections.immutable.ImmutableList,
        selected: PaymentOption,
        onSelected: Function1<Any?, Any?>,
        selectedIndexState: androidx.compose.runtime.MutableIntState,
        itemWidthState: androidx.compose.runtime.MutableIntState
    ) : this(0, scrollState, maxWidthState, items, selected, onSelected, selectedIndexState, itemWidthState)

    /**
     * Kind 1 field mapping: source is the theme size, target the selected option, current the
     * expanded state, callback the size callback, handler the option-selected callback, and extra
     * the focus manager.
     */
    constructor(
        size: ThemeDefaults,
        items: kotlinx.collections.immutable.ImmutableList,
        selectedOption: ButtonState?,
        sizeCallback: Function1<Any?, Any?>,
        onOptionSelected: Function1<Any?, Any?>,
        focusManager: androidx.compose.ui.focus.FocusManager,
        expandedState: androidx.compose.runtime.MutableState
    ) : this(1, size, selectedOption, items, expandedState, sizeCallback, onOptionSelected, focusManager)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as J.y_2
                val composer = p2 as androidx.compose.runtime.Composer
                var changed = p3 as Int
                if (changed and 6 == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.ComposerImpl).changed(scope)) 4 else 2)
                }
                // Only the scope argument is tracked in bits 1–2. The body is skipped when the
                // masked bits equal 18 and bit 1 does not force execution.
                val shouldCompose = changed and 0x13 != 18
                val forced = changed and 1
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.shouldExecute(shouldCompose, forced)) {
                    // The width is written into the target state on every run of this body, before
                    // the row is composed.
                    val maxWidth = t1.a_2.h((scope as androidx.compose.foundation.layout.b_2).b)
                    (target as androidx.compose.runtime.MutableIntState).intValue = maxWidth
                    val local = DsPaddings.LocalPaddings
                    val verticalPadding = (composerImpl.consume(local) as DsPaddingValues).verticalPadding
                    // The horizontal padding includes the scrollbar thickness, which leaves room
                    // for the scrollbar beside the row content.
                    val horizontalPadding =
                        (composerImpl.consume(local) as DsPaddingValues).horizontalPadding + ScrollbarHelper.scrollbarThickness
                    val indexState = this.handler as androidx.compose.runtime.MutableIntState
                    val widthState = this.extra as androidx.compose.runtime.MutableIntState
                    val rowItems = items
                    val scrollState = source as D.O0_2
                    val selected = this.current as PaymentOption
                    val onSelected = callback
                    // The row content is a composable lambda built from the same scroll state,
                    // selection and the two int states. This lets the row write the index and
                    // width that the scroll logic reads.
                    ScrollContainers.HorizontalScrollContainer(
                        scrollState,
                        horizontalPadding,
                        verticalPadding,
                        false,
                        false,
                        androidx.compose.runtime.internal.composableLambda(composerImpl, -1230769732, true, SelectFieldRow(rowItems, scrollState, selected, onSelected, indexState, widthState)),
                        composerImpl,
                        221184
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                // Kind 1 ignores its first argument. It skips only when bit 16 is set and bit 1 is
                // clear.
                val shouldCompose = changed and 0x11 != 16
                val forced = changed and 1
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.shouldExecute(shouldCompose, forced)) {
                    val size = source as ThemeDefaults
                    // Keyed on the ordinal, so the button size is recomputed only when a different
                    // theme size is passed.
                    val sizeChanged = composerImpl.changed(size.ordinal)
                    var sizeState = composerImpl.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (sizeChanged || sizeState === empty) {
                        // Map the size's ordinal to a button size
                        val buttonSize = when (size.ordinal) {
                            0 -> ButtonSize.S
                            1 -> ButtonSize.M
                            // Ordinals 2 and 3 share the large size. Any other ordinal throws
                            // NoWhenBranchMatchedException, which breaks composition.
                            2, 3 -> ButtonSize.L
                            else -> throw NoWhenBranchMatchedException()
                        }
                        sizeState = androidx.compose.runtime.mutableStateOf(buttonSize)
                        composerImpl.updateRememberedValue(sizeState)
                    }
                    val sizeValue = sizeState as androidx.compose.runtime.MutableState
                    val options = this.items
                    val itemsChanged = composerImpl.changed(options)
                    var emptyState = composerImpl.rememberedValue()
                    // The empty flag is recomputed only when the options list changes. It decides
                    // between drawing the options and drawing the message row further down.
                    if (itemsChanged || emptyState === empty) {
                        emptyState = androidx.compose.runtime.mutableStateOf(options.isEmpty())
                        composerImpl.updateRememberedValue(emptyState)
                    }
                    val isEmptyState = emptyState as androidx.compose.runtime.MutableState
                    // The loop sits in its own replace group because the number of slots it reads
                    // grows with the option count. Each option uses three remembered slots.
                    composerImpl.startReplaceGroup(-1093288993)
                    for (option in options as Iterable<ButtonState>) {
                        val optionChanged = composerImpl.changed(option)
                        val selected = target as ButtonState?
                        val selectionChanged = optionChanged or composerImpl.changed(selected)
                        var selectedState = composerImpl.rememberedValue()
                        if (selectionChanged || selectedState === empty) {
                            // Options match by id. With no selected option, an option counts as
                            // selected only when its own id is null.
                            selectedState = androidx.compose.runtime.mutableStateOf(option.id == selected?.id)
                            composerImpl.updateRememberedValue(selectedState)
                        }
                        val isSelectedState = selectedState as androidx.compose.runtime.MutableState
                        val modifier = androidx.compose.ui.Modifier
                        val sizeCallback = callback
                        val callbackChanged = composerImpl.changed(sizeCallback)
                        var layoutCallback = composerImpl.rememberedValue()
                        // A new HeightCallback is made only when the size callback changes, so
                        // each option row reports its layout through the current callback.
                        if (callbackChanged || layoutCallback === empty) {
                            layoutCallback = HeightCallback(sizeCallback)
                            composerImpl.updateRememberedValue(layoutCallback)
                        }
                        val optionModifier =
                            androidx.compose.ui.layout.a_2.f(modifier, layoutCallback as Function1<Any?, Unit>)
                        val buttonSize = sizeValue.value as ButtonSize
                        val isSelected = isSelectedState.value as Boolean
                        val optionChangedForClick = composerImpl.changed(option)
                        var onClick = composerImpl.rememberedValue()
                        // Keyed only on the option itself. Changes to the expanded state, the
                        // option-selected callback or the focus manager alone do not rebuild the
                        // click action.
                        if (optionChangedForClick || onClick === empty) {
                            val expanded = this.current as androidx.compose.runtime.MutableState
                            val onOptionSelected = this.handler as Function1<Any?, Any?>
                            val focusManager = this.extra as androidx.compose.ui.focus.FocusManager
                            val action = DelayedAction(onOptionSelected, option, focusManager, expanded, 3)
                            composerImpl.updateRememberedValue(action)
                            onClick = action
                        }
                        DropdownOptions.OptionItem(
                            optionModifier,
                            option,
                            buttonSize,
                            isSelected,
                            false,
                            null,
                            onClick as Function0<Unit>,
                            composerImpl,
                            0,
                            112
                        )
                    }
                    composerImpl.endReplaceGroup()
                    // Both branches open a replace group, each with its own key, and the single
                    // endReplaceGroup after them closes whichever one was opened.
                    if (isEmptyState.value as Boolean) {
                        composerImpl.startReplaceGroup(468523277)
                        val emptySize = sizeValue.value as ButtonSize
                        val textColor = (composerImpl.consume(DsColors.LocalColors) as ColorTokens).placeholderColor
                        var onEmptyClick = composerImpl.rememberedValue()
                        if (onEmptyClick === empty) {
                            // The empty-row click action is created once and reused on every later
                            // pass.
                            onEmptyClick = DispatchingLambda0(16)
                            composerImpl.updateRememberedValue(onEmptyClick)
                        }
                        DropdownOptions.MessageItem(
                            null,
                            "",
                            null,
                            emptySize,
                            textColor,
                            0L,
                            false,
                            false,
                            null,
                            null,
                            onEmptyClick as Function0<Unit>,
                            composerImpl,
                            14155776,
                            6,
                            805
                        )
                    } else {
                        // With options present, an empty group is opened here so that the shared
                        // endReplaceGroup below stays balanced.
                        composerImpl.startReplaceGroup(460516907)
                    }
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
