/*
 * Renders Compose content in one of two modes, chosen by which constructor built the object. The
 * first constructor sets kind 0 and stores a ContentState, two page models, an options state, an
 * action callback and an effect state. The second sets kind 1 and stores an immutable list, an
 * interaction source, two composable lambdas, a style and the callback. invoke takes an argument,
 * a Composer and change flags, adds the argument's change to those flags, and then either skips
 * the group or runs the branch for the stored kind. Values are cached with rememberedValue and
 * updateRememberedValue, so the order of these calls in each branch must stay the same between
 * recompositions.
 */
package app.notice

import androidx.compose.foundation.layout.FillElement
import count.CountPage
import app.ui.compose5.EventEmitter
import items.ItemRows
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ComposerImpl
import notice.NoticePages
import pages.Pages
import prompt.PromptPage
import ancillary.SearchOption
import state.AlertState
import state.ContentState
import state.CountState
import state.NoticeState
import state.PrimaryPageModel
import state.PrimaryPageState
import state.PromptState
import state.SearchOptions
import state.SecondaryPageModel
import state.SecondaryPageState
import state.SelectionState
import support.ComposeErrors

/**
 * Composable content lambda. With [kind] 0 it renders one [ContentState];
 * with [kind] 1 it renders the list entry at the given index.
 */
class StateContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Only the two constructors set this field, to 0 and 1. invoke runs the single-state branch
     * for 0 and the list-row branch for any other value.
     */
    val kind: Int
    /**
     * The stored fields change meaning with kind. This one holds a ContentState for kind 0 and an
     * ImmutableList for kind 1, and invoke casts it according to kind.
     */
    val subject: Any?
    val dependency: Any?
    val primaryValue: Any?
    val onAction: (Any?) -> Unit
    /**
     * Holds the SecondaryPageModel for kind 0 and the row style for kind 1. A cast in the wrong
     * branch would throw ClassCastException.
     */
    val extraValue: Any?
    val secondaryValue: Any?

    constructor(
        current: ContentState,
        model: PrimaryPageModel,
        options: MutableState<*>,
        onAction: (Any?) -> Unit,
        secondaryModel: SecondaryPageModel,
        effectState: MutableState<*>,
    ) {
        kind = 0
        this.subject = current
        this.dependency = model
        this.primaryValue = options
        this.onAction = onAction
        this.extraValue = secondaryModel
        this.secondaryValue = effectState
    }

    /**
     * p1 is the call's argument, which is a ContentState or an Int index. p2 is the Composer and
     * p3 holds the caller's change flags. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val state = p1 as ContentState
                val composer = p2 as androidx.compose.runtime.Composer
                var changed = p3 as Int
                // The low bits of the change flags tell whether the state argument changed.
                if ((changed and 6) == 0) {
                    // Example: flags 0 with an unchanged state become 2, and with a changed state
                    // they become 4. Later code reads 4 in bits 0xe as the argument having
                    // changed.
                    changed = changed or if ((composer as ComposerImpl).changed(state)) 4 else 2
                }
                // The mask keeps bits 16, 2 and 1, and only the value 18 makes shouldRun false.
                // For example, flags 22 mask to 18 while flags 4 mask to 0, which runs.
                val shouldRun = (changed and 0x13) != 18
                val force = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldRun, force)) {
                    val current = subject as ContentState
                    val currentChanged = impl.changed(current)
                    var effect = impl.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // The effect is rebuilt only when the stored ContentState has changed or
                    // nothing is remembered yet. Otherwise the same StateEffect instance survives
                    // recomposition.
                    if (currentChanged || effect === empty) {
                        effect = StateEffect(current, secondaryValue as MutableState<*>, null)
                        impl.updateRememberedValue(effect)
                    }
                    val stateBits = changed and 0xe
                    // The argument state is the effect key, so passing a different state restarts
                    // the effect.
                    app.tasks2.ComposerUtils.launchedEffect(state, effect as Function2<Any?, Any?, Any?>, impl)
                    // Each page sits in its own replace group, so switching state types replaces
                    // the previous page's slots instead of reusing them.
                    if (state is PrimaryPageState) {
                        impl.startReplaceGroup(-126033858)
                        Pages.primaryPage(null, dependency as PrimaryPageModel, impl, 64)
                        impl.endReplaceGroup()
                    } else {
                        val callback = onAction
                        if (state is SelectionState) {
                            impl.startReplaceGroup(-125883725)
                            val options = primaryValue as MutableState<*>
                            val searchOptions = options.value as SearchOptions
                            // The selected option is derived again only when the SearchOptions
                            // value changes or the state argument changed (stateBits equals 4).
                            val keysChanged = impl.changed(searchOptions) or (stateBits == 4)
                            var option = impl.rememberedValue()
                            if (keysChanged || option === empty) {
                                option = androidx.compose.runtime.mutableStateOf((options.value as SearchOptions).optionFor(state.selection))
                                impl.updateRememberedValue(option)
                            }
                            ScreenUi.selectionContent(null, (option as MutableState<*>).value as SearchOption, callback, impl, 384)
                            impl.endReplaceGroup()
                        } else if (state is SecondaryPageState) {
                            impl.startReplaceGroup(-125540896)
                            Pages.secondaryPage(null, extraValue as SecondaryPageModel, impl, 64)
                            impl.endReplaceGroup()
                        } else if (state is CountState) {
                            impl.startReplaceGroup(-125370830)
                            val count = state.count
                            val callbackChanged = impl.changed(callback)
                            var onClick = impl.rememberedValue()
                            // Each callback branch remembers an ActionCallback that wraps onAction
                            // with its own number from 2 to 5. It rebuilds it only when onAction
                            // changes, so the page gets the same lambda across recompositions.
                            if (callbackChanged || onClick === empty) {
                                onClick = ActionCallback(callback, 2)
                                impl.updateRememberedValue(onClick)
                            }
                            CountPage.content(null, count, onClick as () -> Unit, impl, 0)
                            impl.endReplaceGroup()
                        } else if (state is PromptState) {
                            impl.startReplaceGroup(-125063310)
                            val callbackChanged = impl.changed(callback)
                            var onClick = impl.rememberedValue()
                            if (callbackChanged || onClick === empty) {
                                onClick = ActionCallback(callback, 3)
                                impl.updateRememberedValue(onClick)
                            }
                            PromptPage.content(null, onClick as () -> Unit, impl, 0)
                            impl.endReplaceGroup()
                        } else if (state is NoticeState) {
                            impl.startReplaceGroup(-124785488)
                            val callbackChanged = impl.changed(callback)
                            var onClick = impl.rememberedValue()
                            if (callbackChanged || onClick === empty) {
                                onClick = ActionCallback(callback, 4)
                                impl.updateRememberedValue(onClick)
                            }
                            NoticePages.noticeContent(null, onClick as () -> Unit, impl, 0)
                            impl.endReplaceGroup()
                        } else {
                            // A state outside the six handled types ends composition with the
                            // error built by ComposeErrors.noWhenBranch.
                            if (state !is AlertState) {
                                throw ComposeErrors.noWhenBranch(411576029, impl, false)
                            }
                            impl.startReplaceGroup(-124524995)
                            val callbackChanged = impl.changed(callback)
                            var onClick = impl.rememberedValue()
                            if (callbackChanged || onClick === empty) {
                                onClick = ActionCallback(callback, 5)
                                impl.updateRememberedValue(onClick)
                            }
                            NoticePages.alertContent(0, 1, onClick as () -> Unit, impl, null)
                            impl.endReplaceGroup()
                        }
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Kind 1 draws one row, and p1 is the index into the stored list.
                val index = p1 as Int
                val composer = p2 as androidx.compose.runtime.Composer
                var changed = p3 as Int
                // The low bits of the change flags tell whether the index argument changed.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changed(index)) 4 else 2
                }
                val shouldRun = (changed and 0x13) != 18
                val force = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldRun, force)) {
                    val items = subject as kotlinx.collections.immutable.ImmutableList<*>
                    val itemsChanged = impl.changed(items)
                    val indexBits = changed and 0xe
                    // Row text is read again when the list changes or the index changed (indexBits
                    // equals 4). The same list and index keep the remembered state that holds
                    // items[index].
                    val keysChanged = itemsChanged or (indexBits == 4)
                    var text = impl.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (keysChanged || text === empty) {
                        // An index outside the list throws IndexOutOfBoundsException. The later
                        // cast also requires the item to be a String.
                        text = androidx.compose.runtime.mutableStateOf(items[index])
                        impl.updateRememberedValue(text)
                    }
                    val textState = text as MutableState<*>
                    val fill: FillElement = androidx.compose.foundation.layout.d_2.c
                    val indexChanged = indexBits == 4
                    var onClick = impl.rememberedValue()
                    // This is keyed only on the index change bit, so each row index keeps one
                    // EventEmitter that carries onAction, the index and 9.
                    if (indexChanged || onClick === empty) {
                        onClick = EventEmitter(onAction, index, 9)
                        impl.updateRememberedValue(onClick)
                    }
                    // The click handler and interaction source are applied over the fill modifier.
                    // The lambdas and style come from the fields set by the second constructor.
                    ItemRows.itemRow(
                        androidx.compose.foundation.a_2.c(fill, dependency as androidx.compose.foundation.interaction.MutableInteractionSource, null, false, null, onClick as () -> Unit, 28),
                        textState.value as String, null, primaryValue as androidx.compose.runtime.internal.ComposableLambda, secondaryValue as androidx.compose.runtime.internal.ComposableLambda, null,
                        extraValue as U0.Y_2, 0.0f, 0, false, impl, 384, 3904
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    constructor(
        items: kotlinx.collections.immutable.ImmutableList<*>,
        interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource,
        leadingContent: androidx.compose.runtime.internal.ComposableLambda,
        trailingContent: androidx.compose.runtime.internal.ComposableLambda,
        style: U0.Y_2,
        onAction: (Any?) -> Unit,
    ) {
        // Kind 1 reuses the shared fields. subject holds the list, dependency the interaction
        // source, primaryValue and secondaryValue the leading and trailing lambdas, and extraValue
        // the style.
        kind = 1
        this.subject = items
        this.dependency = interactionSource
        this.primaryValue = leadingContent
        this.secondaryValue = trailingContent
        this.extraValue = style
        this.onAction = onAction
    }
}
