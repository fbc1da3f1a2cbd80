package app.compose.content

import actions.DispatchingLambda0
import ancillary.PaymentOption
import bridge.DelayedAction
import app.ui.compose5.DispatchingLambda1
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

/**
 * One class backs two composable lambdas chosen by kind. The two constructors put their arguments
 * into the shared fields in different orders, so each branch casts the fields by its own
 * constructor's mapping.
 */
class SelectFieldContent private constructor(
    @JvmField val kind: Int,
    @JvmField val source: Any?,
    @JvmField val target: Any?,
    @JvmField val items: Kc.b_2,
    @JvmField val current: Any?,
    @JvmField val callback: Function1<Any?, Any?>,
    @JvmField val handler: Any?,
    @JvmField val extra: Any?
) : SuspendFunction3<Any?, Any?, Any?, Any?> {
    /**
     * Kind 0: source holds scrollState, target maxWidthState, current the selected option, handler
     * the index state and extra the item width state.
     */
    constructor(
        scrollState: D.O0_2,
        maxWidthState: app.tasks2.Z_2,
        items: Kc.b_2,
        selected: PaymentOption,
        onSelected: Function1<Any?, Any?>,
        selectedIndexState: app.tasks2.Z_2,
        itemWidthState: app.tasks2.Z_2
    ) : this(0, scrollState, maxWidthState, items, selected, onSelected, selectedIndexState, itemWidthState)

    /**
     * Kind 1: source holds size, target the selected option, current expandedState, callback
     * sizeCallback, handler onOptionSelected and extra focusManager.
     */
    constructor(
        size: ThemeDefaults,
        items: Kc.b_2,
        selectedOption: ButtonState?,
        sizeCallback: Function1<Any?, Any?>,
        onOptionSelected: Function1<Any?, Any?>,
        focusManager: C0.j_2,
        expandedState: l0.b0_2
    ) : this(1, size, selectedOption, items, expandedState, sizeCallback, onOptionSelected, focusManager)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as J.y_2
                val composer = p2 as l0.m_2
                var changed = p3 as Int
                // Bits 0x6 describe the scope argument. When both are clear, they are set here to
                // 4 or 2 according to composerImpl.g(scope).
                if (changed and 6 == 0) {
                    changed = changed or (if ((composer as l0.q_2).g(scope)) 4 else 2)
                }
                // The body is skipped only when bits 0x13 equal exactly 18. Any other combination
                // runs it, including any value with bit 0x1 set.
                val shouldCompose = changed and 0x13 != 18
                val forced = changed and 1
                val composerImpl = composer as l0.q_2
                if (composerImpl.T(forced, shouldCompose)) {
                    val maxWidth = t1.a_2.h((scope as androidx.compose.foundation.layout.b_2).b)
                    (target as app.tasks2.I0_2).i(maxWidth)
                    val local = DsPaddings.LocalPaddings
                    val verticalPadding = (composerImpl.k(local) as DsPaddingValues).verticalPadding
                    // Horizontal padding is the theme padding plus the scrollbar thickness.
                    val horizontalPadding =
                        (composerImpl.k(local) as DsPaddingValues).horizontalPadding + ScrollbarHelper.scrollbarThickness
                    val indexState = this.handler as app.tasks2.Z_2
                    val widthState = this.extra as app.tasks2.Z_2
                    val rowItems = items
                    val scrollState = source as D.O0_2
                    val selected = this.current as PaymentOption
                    val onSelected = callback
                    ScrollContainers.HorizontalScrollContainer(
                        scrollState,
                        horizontalPadding,
                        verticalPadding,
                        false,
                        false,
                        t0.d_2.d(
                            -1230769732,
                            SelectFieldRow(rowItems, scrollState, selected, onSelected, indexState, widthState),
                            composerImpl
                        ),
                        composerImpl,
                        221184
                    )
                } else {
                    composerImpl.W()
                }
                return Unit
            }

            else -> {
                val composer = p2 as l0.m_2
                val changed = p3 as Int
                // Kind 1 uses the change bits as passed in and skips only when bits 0x11 equal
                // exactly 16.
                val shouldCompose = changed and 0x11 != 16
                val forced = changed and 1
                val composerImpl = composer as l0.q_2
                if (composerImpl.T(forced, shouldCompose)) {
                    val size = source as ThemeDefaults
                    val sizeChanged = composerImpl.e(size.ordinal)
                    var sizeState = composerImpl.Q()
                    val empty = l0.l_2.a
                    // The button size is recomputed only when the ordinal changes or the slot
                    // still holds the empty marker.
                    if (sizeChanged || sizeState === empty) {
                        // Map the size's ordinal to a button size
                        val buttonSize = when (size.ordinal) {
                            0 -> ButtonSize.S
                            1 -> ButtonSize.M
                            2, 3 -> ButtonSize.L
                            else -> throw NoWhenBranchMatchedException()
                        }
                        sizeState = androidx.compose.runtime.d_2.j(buttonSize)
                        composerImpl.n0(sizeState)
                    }
                    val sizeValue = sizeState as l0.b0_2
                    val options = this.items
                    val itemsChanged = composerImpl.g(options)
                    var emptyState = composerImpl.Q()
                    if (itemsChanged || emptyState === empty) {
                        // Emptiness is recomputed only when items changes, and it decides whether
                        // the message row below is shown.
                        emptyState = androidx.compose.runtime.d_2.j(options.isEmpty())
                        composerImpl.n0(emptyState)
                    }
                    val isEmptyState = emptyState as l0.b0_2
                    composerImpl.c0(-1093288993)
                    for (option in options as Iterable<ButtonState>) {
                        val optionChanged = composerImpl.g(option)
                        val selected = target as ButtonState?
                        val selectionChanged = optionChanged or composerImpl.g(selected)
                        var selectedState = composerImpl.Q()
                        if (selectionChanged || selectedState === empty) {
                            // Selection compares ids, so a different instance with the same id
                            // counts as selected. With no selection, the right side is null.
                            selectedState = androidx.compose.runtime.d_2.j(option.id == selected?.id)
                            composerImpl.n0(selectedState)
                        }
                        val isSelectedState = selectedState as l0.b0_2
                        val modifier = x0.o_2.a
                        val sizeCallback = callback
                        val callbackChanged = composerImpl.g(sizeCallback)
                        var layoutCallback = composerImpl.Q()
                        if (callbackChanged || layoutCallback === empty) {
                            // The layout callback is rebuilt only when callback changes.
                            layoutCallback = DispatchingLambda1(sizeCallback, 20)
                            composerImpl.n0(layoutCallback)
                        }
                        val optionModifier =
                            androidx.compose.ui.layout.a_2.f(modifier, layoutCallback as Function1<Any?, Unit>)
                        val buttonSize = sizeValue.value as ButtonSize
                        val isSelected = isSelectedState.value as Boolean
                        val optionChangedForClick = composerImpl.g(option)
                        var onClick = composerImpl.Q()
                        // The click action is keyed on the option alone. Replacing handler, extra
                        // or current by itself keeps the stored action.
                        if (optionChangedForClick || onClick === empty) {
                            val expanded = this.current as l0.b0_2
                            val onOptionSelected = this.handler as Function1<Any?, Any?>
                            val focusManager = this.extra as C0.j_2
                            val action = DelayedAction(onOptionSelected, option, focusManager, expanded, 3)
                            composerImpl.n0(action)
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
                    composerImpl.q(false)
                    if (isEmptyState.value as Boolean) {
                        composerImpl.c0(468523277)
                        val emptySize = sizeValue.value as ButtonSize
                        val textColor = (composerImpl.k(DsColors.LocalColors) as ColorTokens).placeholderColor
                        var onEmptyClick = composerImpl.Q()
                        // This lambda has no key, so it is created once and then reused.
                        if (onEmptyClick === empty) {
                            onEmptyClick = DispatchingLambda0(16)
                            composerImpl.n0(onEmptyClick)
                        }
                        // This row is shown after the option rows only when items was empty at the
                        // last recompute. It uses an empty text and the placeholder color.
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
                        composerImpl.c0(460516907)
                    }
                    composerImpl.q(false)
                } else {
                    composerImpl.W()
                }
                return Unit
            }
        }
    }
}
