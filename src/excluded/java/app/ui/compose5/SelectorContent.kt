/*
 * Supplies the content of each row in a lazy list, and one ItemRenderer instance serves one list:
 * its kind field picks among six row layouts built from group cards, choice cards, compact choice
 * cards, section cards, option chips and filter items. Every branch first merges the caller's
 * changed flags with the composer's own checks of the item scope and index, then either composes
 * the row or skips to the end of its group. The fields items, selection and state change meaning
 * with kind and are cast inside the branch that reads them. Selection flags and click callbacks
 * are cached in composition slots and rebuilt only when their keys change, and every group and
 * layout node a branch opens is closed in reverse order.
 */
package app.ui.compose5

import B.EventMapper
import Cd.ItemCallback
import Ch.FilterChips
import Ch.FilterGroup
import Ch.FilterItem
import Ch.FilterRange
import Ch.FilterSwitch
import J.z0_2
import Ki.Spacing
import Ki.SpacingLocals
import Yf.StateHelpers
import app.booking.ui.ActionCallback
import app.booking.ui.OptionCallback
import app.booking.ui.SectionCards
import app.common.builders.GroupHelpers
import app.accordion.SurfaceStyle
import app.search4.OptionViews
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import app.compose2.FilterItemViews
import app.travel.model.ChoiceItem
import app.travel.model.GroupItem
import app.travel.model.OptionType
import faq.SectionType
import faq.SectionsState
import zc.ItemRenderer
import app.summary.FilterScreenState
import app.ui.composable.ThemeColors

/**
 * The fields hold data for one kind only. For kind 0, items holds GroupItems, selection the
 * selected GroupItems and state an OptionType. For kind 1, state holds the ChoiceItem rows and
 * items is only a change key. For kind 2, items holds the rows, state the selected list and
 * selection only a change key. For kind 3, items holds SectionTypes, selection a SurfaceStyle and
 * state a MutableState of SectionsState. For kind 4, selection holds the OptionType rows and state
 * the selected one. Any other kind reads FilterItems, ThemeColors and a MutableState of
 * FilterScreenState.
 */
class SelectorContent(
    @JvmField val items: kotlinx.collections.immutable.ImmutableList<*>,
    @JvmField val selection: Any?,
    @JvmField val state: Any?,
    @JvmField val onAction: (Any?) -> Unit,
    @JvmField val kind: Int,
) : ItemRenderer {

    /**
     * Builds the filter layout: the colors go into selection, and kind 5 matches no numbered
     * branch, so these rows take the else branch, as does any kind outside 0 to 4.
     */
    constructor(items: kotlinx.collections.immutable.ImmutableList<*>, colors: ThemeColors, onAction: (Any?) -> Unit, state: MutableState<*>) :
        this(items, colors, state, onAction, 5)

    /**
     * Builds the choice-card layout (kind 1), where the rows come from the state list. The
     * EventMapper is stored in the function-typed onAction field, and kind 1 casts it back to
     * EventMapper before building its callback.
     */
    constructor(state: List<*>, items: kotlinx.collections.immutable.ImmutableList<*>, selection: kotlinx.collections.immutable.ImmutableList<*>, onAction: EventMapper) :
        this(items, selection, state, onAction, 1)

    /**
     * Builds the option-chip layout (kind 4): selection supplies the rows and state the currently
     * selected OptionType. Kinds 0, 2 and 3 have no secondary constructor and must be built
     * through the primary one.
     */
    constructor(selection: List<*>, state: OptionType, items: kotlinx.collections.immutable.ImmutableList<*>, onAction: (Any?) -> Unit) :
        this(items, selection, state, onAction, 4)

    // Content of one lazy list row: (item scope, index, composer, changed flags); the layout depends on kind.
    override fun invoke(scope: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        // Read once per call. Only kind 3 and the else branch use it, as the third argument of
        // foundation.a_2.b.
        val shape = E0.Q_2.a
        val baseModifier = androidx.compose.ui.Modifier
        // rememberedValue returns this sentinel for a slot that has never been written, so the
        // identity checks against empty below mean the slot is being filled for the first time.
        val empty = androidx.compose.runtime.Composer.Empty
        when (kind) {

            // Group cards: a GroupItem from items, marked selected when its id appears in the
            // selection list.
            0 -> {
                val itemScope = scope as L.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as androidx.compose.runtime.Composer
                val _dirty1 = (changedArg as Number).toInt()
                var __dirty: Int
                // Bits 0x6 of the changed flags describe the item scope. Zero means the caller did
                // not know, so the composer compares the scope itself and records 4 when it
                // differs or 2 when it is the same.
                if ((_dirty1 and 6) == 0) {
                    __dirty = _dirty1 or (if ((composer as androidx.compose.runtime.ComposerImpl).changed(itemScope)) 4 else 2)
                } else {
                    __dirty = _dirty1
                }
                // Bits 0x30 describe the index in the same way: 32 when it differs, 16 when it is
                // the same. A caller that already set these bits is trusted as is.
                if ((_dirty1 and 0x30) == 0) {
                    __dirty = __dirty or (if ((composer as androidx.compose.runtime.ComposerImpl).changed(index)) 32 else 16)
                }
                // Rendering may be skipped only when the masked bits equal exactly 146, meaning
                // scope same (2), index same (16), bit 0x80 set and bit 0 clear. None of the steps
                // above set 0x80, so it must come from the caller. Caller 0x92 gives 0x92 and 0x93
                // = 146, so changed is false. Caller 0 with an unchanged scope and a changed index
                // gives 2 or 32 = 34, and 34 and 0x93 = 2, so changed is true.
                val changed = (__dirty and 0x93) != 146
                val _composer = composer as androidx.compose.runtime.ComposerImpl
                // shouldExecute weighs the change result and bit 0. When it declines,
                // skipToGroupEnd keeps the row's previous output without running any of the body.
                if (_composer.shouldExecute(changed, __dirty and 1)) {
                    val item = items[index] as GroupItem
                    // This key pairs with the endReplaceGroup below. Everything between must open
                    // and close the same groups on each run.
                    _composer.startReplaceGroup(703140013)
                    val selectedItems = selection as kotlinx.collections.immutable.ImmutableList<*>
                    // The flag is rebuilt only when the item or the selection list changes. Rows
                    // match by id, so a different object with the same id still counts as
                    // selected, and an empty selection gives false.
                    val invalid = _composer.changed(item) or _composer.changed(selectedItems)
                    // Remembered slots are read in the order they were written, so the sequence of
                    // rememberedValue calls in this branch must stay the same from one composition
                    // to the next.
                    var selectedState = _composer.rememberedValue()
                    if (invalid || selectedState === empty) {
                        selectedState = StateHelpers.rememberBooleanState(
                            selectedItems.any { (it as GroupItem).id == item.id },
                            _composer
                        )
                    }
                    val isFavorite: State<*> = selectedState as MutableState<*>
                    val modifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.ui.Modifier, 0.0f, 0.0f, 0.0f, 8f, 7)
                    val isFavoriteValue = isFavorite.value as Boolean
                    // changedInstance compares by reference, so a new but equal item object also
                    // rebuilds the callback. The callback is built with tag 2, onAction and the
                    // item.
                    val invalidClick = _composer.changed(onAction) or _composer.changedInstance(item)
                    var onClick = _composer.rememberedValue()
                    if (invalidClick || onClick === empty) {
                        onClick = ItemCallback(2, onAction, item)
                        _composer.updateRememberedValue(onClick)
                    }
                    // The state field must hold an OptionType for this kind, or the cast fails
                    // here.
                    SelectorCards.GroupItemCard(
                        modifier,
                        state as OptionType,
                        isFavoriteValue,
                        item,
                        onClick as () -> Unit,
                        _composer,
                        6
                    )
                    _composer.endReplaceGroup()
                } else {
                    _composer.skipToGroupEnd()
                }
            }

            // Choice cards read from lists passed through the kind-1 constructor.
            1 -> {
                val itemScope = scope as L.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as androidx.compose.runtime.Composer
                val _dirty1 = (changedArg as Number).toInt()
                var __dirty: Int
                if ((_dirty1 and 6) == 0) {
                    __dirty = _dirty1 or (if ((composer as androidx.compose.runtime.ComposerImpl).changed(itemScope)) 4 else 2)
                } else {
                    __dirty = _dirty1
                }
                if ((_dirty1 and 0x30) == 0) {
                    __dirty = __dirty or (if ((composer as androidx.compose.runtime.ComposerImpl).changed(index)) 32 else 16)
                }
                val changed = (__dirty and 0x93) != 146
                val _composer = composer as androidx.compose.runtime.ComposerImpl
                if (_composer.shouldExecute(changed, __dirty and 1)) {
                    // The row is taken from the state list, not from items, so the index must fit
                    // state.
                    val item = (state as List<*>)[index] as ChoiceItem
                    _composer.startReplaceGroup(1039394804)
                    // The contents of items are never read in this branch. It only takes part in
                    // deciding whether the cached selected flag is stale.
                    val itemsChanged = _composer.changed(items)
                    val selectedItems = selection as kotlinx.collections.immutable.ImmutableList<*>
                    val invalid = itemsChanged or _composer.changed(selectedItems)
                    var selectedState = _composer.rememberedValue()
                    if (invalid || selectedState === empty) {
                        // Selected when any entry of the selection list has the same id as this
                        // ChoiceItem.
                        selectedState = StateHelpers.rememberBooleanState(
                            selectedItems.any { (it as ChoiceItem).id == item.id },
                            _composer
                        )
                    }
                    val isFavorite: State<*> = selectedState as MutableState<*>
                    val modifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.ui.Modifier, 0.0f, 0.0f, 0.0f, 8f, 7)
                    val isFavoriteValue = isFavorite.value as Boolean
                    // Only here is onAction used as an EventMapper. A plain lambda passed through
                    // the primary constructor with kind 1 fails this cast.
                    val mapper = onAction as EventMapper
                    val invalidClick = _composer.changed(mapper) or _composer.changedInstance(item)
                    var onClick = _composer.rememberedValue()
                    if (invalidClick || onClick === empty) {
                        // Tag 4 distinguishes this callback from the tags used by the other kinds.
                        // It is rebuilt when the mapper changes or a different item instance
                        // arrives.
                        onClick = ItemCallback(4, mapper, item)
                        _composer.updateRememberedValue(onClick)
                    }
                    SelectorCards.ChoiceItemCard(modifier, isFavoriteValue, item, onClick as () -> Unit, _composer, 6)
                    _composer.endReplaceGroup()
                } else {
                    _composer.skipToGroupEnd()
                }
            }

            // Compact choice cards: the rows come from items and the selected set from state,
            // while selection is only a change key.
            2 -> {
                val itemScope = scope as L.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as androidx.compose.runtime.Composer
                val _dirty1 = (changedArg as Number).toInt()
                var __dirty: Int
                if ((_dirty1 and 6) == 0) {
                    __dirty = _dirty1 or (if ((composer as androidx.compose.runtime.ComposerImpl).changed(itemScope)) 4 else 2)
                } else {
                    __dirty = _dirty1
                }
                if ((_dirty1 and 0x30) == 0) {
                    __dirty = __dirty or (if ((composer as androidx.compose.runtime.ComposerImpl).changed(index)) 32 else 16)
                }
                val changed = (__dirty and 0x93) != 146
                val _composer = composer as androidx.compose.runtime.ComposerImpl
                if (_composer.shouldExecute(changed, __dirty and 1)) {
                    // Indexing is into items, so a state list shorter than items does not affect
                    // which rows exist.
                    val item = items[index] as ChoiceItem
                    _composer.startReplaceGroup(772040631)
                    // Only the identity or equality change of selection matters here. Its elements
                    // are never compared with the row.
                    val selectionChanged = _composer.changed(selection as kotlinx.collections.immutable.ImmutableList<*>)
                    val selectedItems = state as kotlinx.collections.immutable.ImmutableList<*>
                    val invalid = selectionChanged or _composer.changed(selectedItems)
                    var selectedState = _composer.rememberedValue()
                    if (invalid || selectedState === empty) {
                        selectedState = StateHelpers.rememberBooleanState(
                            selectedItems.any { (it as ChoiceItem).id == item.id },
                            _composer
                        )
                    }
                    val isFavorite: State<*> = selectedState as MutableState<*>
                    val modifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.ui.Modifier, 0.0f, 0.0f, 0.0f, 8f, 7)
                    val isFavoriteValue = isFavorite.value as Boolean
                    val invalidClick = _composer.changed(onAction) or _composer.changedInstance(item)
                    var onClick = _composer.rememberedValue()
                    if (invalidClick || onClick === empty) {
                        // The callback is built with tag 6 and keyed on onAction and the item
                        // instance, like kind 0.
                        onClick = ItemCallback(6, onAction, item)
                        _composer.updateRememberedValue(onClick)
                    }
                    SelectorCards.CompactChoiceItemCard(modifier, isFavoriteValue, item, onClick as () -> Unit, _composer, 6)
                    _composer.endReplaceGroup()
                } else {
                    _composer.skipToGroupEnd()
                }
            }

            // Section rows: one SectionType per row, drawn in a styled container that holds a
            // column, with a card and a trailing element.
            3 -> {
                val itemScope = scope as L.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as androidx.compose.runtime.Composer
                val _dirty1 = (changedArg as Number).toInt()
                var __dirty: Int
                if ((_dirty1 and 6) == 0) {
                    __dirty = _dirty1 or (if ((composer as androidx.compose.runtime.ComposerImpl).changed(itemScope)) 4 else 2)
                } else {
                    __dirty = _dirty1
                }
                if ((_dirty1 and 0x30) == 0) {
                    __dirty = __dirty or (if ((composer as androidx.compose.runtime.ComposerImpl).changed(index)) 32 else 16)
                }
                val changed = (__dirty and 0x93) != 146
                val _composer = composer as androidx.compose.runtime.ComposerImpl
                if (_composer.shouldExecute(changed, __dirty and 1)) {
                    val item = items[index]
                    _composer.startReplaceGroup(1962982217)
                    val style = selection as SurfaceStyle
                    // The container color comes from the style's colors with true as the first
                    // argument, and its value is read again on every composition of the row.
                    val background: State<*> = style.colors(_composer).containerColor(true, _composer, 6)
                    // The color value is passed to foundation.a_2.b as a Long, on top of
                    // layout.d_2.c applied with 1.0f to the bare Modifier.
                    val boxModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f),
                        (background.value as androidx.compose.ui.graphics.Color).value.toLong(),
                        shape
                    )
                    // Reading spacing through consume ties the row to that composition local, so a
                    // new Spacing recomposes it.
                    val spacingLocal = SpacingLocals.LocalSpacing
                    val itemPadding = (_composer.consume(spacingLocal) as Spacing).itemPadding
                    // The second value is the style's startPadding plus itemPadding, the fourth is
                    // itemPadding alone and the others are zero. For example, a startPadding of 16
                    // and an itemPadding of 8 give 24 and 8.
                    val paddedModifier = androidx.compose.foundation.layout.c_2.n(
                        boxModifier,
                        style.startPadding(_composer) + itemPadding,
                        0.0f,
                        (_composer.consume(spacingLocal) as Spacing).itemPadding,
                        0.0f,
                        10
                    )
                    // Measure policy built from Alignment.TopStart.
                    val boxPolicy = J.q_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHashSource = _composer.compositeKeyHashCode
                    // Folds the 64-bit key hash into an Int by XORing its high half into its low
                    // half. For 0x0000000100000002, the shift gives 1, the XOR gives
                    // 0x0000000100000003, and toInt keeps 3.
                    val keyHash = (keyHashSource xor (keyHashSource ushr 32)).toInt()
                    val localMap = _composer.currentCompositionLocalMap
                    val materializedModifier = x0.a_2.c(_composer, paddedModifier)
                    val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // On first insertion a new node is created with ComposeUiNode.Constructor.
                    // Later compositions reuse the existing node, and the setters below update its
                    // policy, locals, key hash and modifier.
                    _composer.startReusableNode()
                    if (_composer.inserting) {
                        _composer.createNode(constructor)
                    } else {
                        _composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    app.tasks2.ComposerUtils.set(boxPolicy, setMeasurePolicy, _composer)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    app.tasks2.ComposerUtils.set(localMap, setLocalMap, _composer)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The hash is cached in a slot and pushed to the node only on insertion or
                    // when it differs, which avoids redundant updates.
                    if (_composer.inserting || _composer.rememberedValue() != keyHash) {
                        run { _composer.updateRememberedValue(keyHash); _composer.apply(keyHash, setKeyHash) }
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    app.tasks2.ComposerUtils.set(materializedModifier, setModifier, _composer)
                    // Every entry of items must be a SectionType for this kind.
                    val section = item as SectionType
                    _composer.startReplaceGroup(-661708486)
                    val sectionsState: State<*> = state as MutableState<*>
                    val selectedSection = (sectionsState.value as SectionsState).selected
                    val sectionChanged = _composer.changed(section.ordinal)
                    // Having no selected section maps to -1, so a change from no selection to
                    // ordinal 0 still invalidates the flag. A change of this row's ordinal also
                    // invalidates it.
                    val invalid = _composer.changed(selectedSection?.ordinal ?: -1) or sectionChanged
                    val cachedSelected = _composer.rememberedValue()
                    // Selected when this section equals the SectionsState's selected value. A null
                    // selection never matches.
                    val isSelected: State<*> = (
                        if (invalid || cachedSelected === empty) {
                            StateHelpers.rememberBooleanState(
                                section == (sectionsState.value as SectionsState).selected,
                                _composer
                            )
                        } else {
                            cachedSelected
                        }
                        ) as MutableState<*>
                    val sections = (sectionsState.value as SectionsState).sections
                    // If the index bits are not settled as 16 or 32, the composer is asked whether
                    // the index changed. Bits equal to 32 force a rebuild, and bits of 16 give (16
                    // xor 48) = 32, which is not above 32, so they count as unchanged. A change to
                    // the sections list also forces a rebuild.
                    val invalidGap = (
                        ((__dirty and 0x70) xor 0x30) > 32 && _composer.changed(index) || (__dirty and 0x30) == 32
                        ) or _composer.changed(sections)
                    val cachedGap = _composer.rememberedValue()
                    val hasGap: State<*> = (
                        if (invalidGap || cachedGap === empty) {
                            // The row index is compared with the sections list, not items. With 3
                            // sections, index 2 gives false and index 0 gives true. With an empty
                            // list, lastIndex is -1, so the size check is what keeps the result
                            // false.
                            StateHelpers.rememberBooleanState(
                                index != (sectionsState.value as SectionsState).sections.lastIndex &&
                                    (sectionsState.value as SectionsState).sections.size > 1,
                                _composer
                            )
                        } else {
                            cachedGap
                        }
                        ) as MutableState<*>
                    // Measure policy built from Arrangement.Top and Alignment.Start, and used for
                    // the node nested inside the container.
                    val columnPolicy = J.z_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, _composer, 0)
                    val columnKeyHashSource = _composer.compositeKeyHashCode
                    val columnKeyHash = (columnKeyHashSource xor (columnKeyHashSource ushr 32)).toInt()
                    val columnLocalMap = _composer.currentCompositionLocalMap
                    val columnModifier = x0.a_2.c(_composer, baseModifier)
                    _composer.startReusableNode()
                    if (_composer.inserting) {
                        _composer.createNode(constructor)
                    } else {
                        _composer.useNode()
                    }
                    app.tasks2.ComposerUtils.set(columnPolicy, setMeasurePolicy, _composer)
                    app.tasks2.ComposerUtils.set(columnLocalMap, setLocalMap, _composer)
                    if (_composer.inserting || _composer.rememberedValue() != columnKeyHash) {
                        run { _composer.updateRememberedValue(columnKeyHash); _composer.apply(columnKeyHash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(columnModifier, setModifier, _composer)
                    // Each ordinal has its own card. Ordinals above 2 reach the throwing branch
                    // and abort the composition of this row.
                    when (section.ordinal) {
                        0 -> {
                            _composer.startReplaceGroup(-1729052427)
                            val isSelectedValue = isSelected.value as Boolean
                            // The select callback is rebuilt when onAction or the section ordinal
                            // changes. Ordinal 0 builds OptionCallback with 0.
                            val invalidClick = _composer.changed(onAction) or _composer.changed(section.ordinal)
                            var onClick = _composer.rememberedValue()
                            if (invalidClick || onClick === empty) {
                                onClick = OptionCallback(onAction, section, 0)
                                _composer.updateRememberedValue(onClick)
                            }
                            val onSelect = onClick as () -> Unit
                            // The secondary callback depends only on onAction and is rebuilt only
                            // when that changes. Ordinal 0 uses ActionCallback tag 0.
                            val actionChanged = _composer.changed(onAction)
                            var onSecondary = _composer.rememberedValue()
                            if (actionChanged || onSecondary === empty) {
                                onSecondary = ActionCallback(onAction, 0)
                                _composer.updateRememberedValue(onSecondary)
                            }
                            SectionCards.PrimarySectionCard(
                                null,
                                isSelectedValue,
                                onSelect,
                                onSecondary as () -> Unit,
                                _composer,
                                0
                            )
                            _composer.endReplaceGroup()
                        }

                        1 -> {
                            _composer.startReplaceGroup(-1728322470)
                            val isSelectedValue = isSelected.value as Boolean
                            // isChecked is read straight from the current SectionsState on each
                            // composition and is not cached.
                            val isChecked = (sectionsState.value as SectionsState).isChecked
                            val invalidClick = _composer.changed(onAction) or _composer.changed(section.ordinal)
                            var onClick = _composer.rememberedValue()
                            if (invalidClick || onClick === empty) {
                                // Ordinal 1 builds OptionCallback with 2 and ActionCallback with
                                // 1. Ordinal 2, below, builds OptionCallback with 1, so the
                                // numbers do not follow the ordinals.
                                onClick = OptionCallback(onAction, section, 2)
                                _composer.updateRememberedValue(onClick)
                            }
                            val onSelect = onClick as () -> Unit
                            val actionChanged = _composer.changed(onAction)
                            var onSecondary = _composer.rememberedValue()
                            if (actionChanged || onSecondary === empty) {
                                onSecondary = ActionCallback(onAction, 1)
                                _composer.updateRememberedValue(onSecondary)
                            }
                            SectionCards.ToggleSectionCard(
                                null,
                                isSelectedValue,
                                isChecked,
                                onSelect,
                                onSecondary as () -> Unit,
                                _composer,
                                0
                            )
                            _composer.endReplaceGroup()
                        }

                        2 -> {
                            _composer.startReplaceGroup(-1728667159)
                            val isSelectedValue = isSelected.value as Boolean
                            // Ordinal 2 shows the state's label and has no secondary callback.
                            val label = (sectionsState.value as SectionsState).label
                            val invalidClick = _composer.changed(onAction) or _composer.changed(section.ordinal)
                            var onClick = _composer.rememberedValue()
                            if (invalidClick || onClick === empty) {
                                onClick = OptionCallback(onAction, section, 1)
                                _composer.updateRememberedValue(onClick)
                            }
                            SectionCards.TextSectionCard(null, isSelectedValue, label, onClick as () -> Unit, _composer, 0)
                            _composer.endReplaceGroup()
                        }

                        else -> throw GroupHelpers.noBranchError(1883885685, _composer, false)
                    }
                    // The element after the card gets a modifier from itemPadding when a gap is
                    // due, or from compactGap on the last row. Each choice sits in its own group
                    // key so the two layouts never share slots.
                    if (hasGap.value as Boolean) {
                        _composer.startReplaceGroup(-1727876256)
                        J.g_2.d(
                            _composer,
                            androidx.compose.foundation.layout.d_2.d(
                                baseModifier,
                                (_composer.consume(spacingLocal) as Spacing).itemPadding
                            )
                        )
                        _composer.endReplaceGroup()
                    } else {
                        _composer.startReplaceGroup(-1727787906)
                        J.g_2.d(
                            _composer,
                            androidx.compose.foundation.layout.d_2.d(
                                baseModifier,
                                (_composer.consume(spacingLocal) as Spacing).compactGap
                            )
                        )
                        _composer.endReplaceGroup()
                    }
                    // Closes the inner node, the section group, the container node and the row
                    // group, in that order. This mirrors the opening order, and the composer
                    // requires that mirror.
                    _composer.endNode()
                    _composer.endReplaceGroup()
                    _composer.endNode()
                    _composer.endReplaceGroup()
                } else {
                    _composer.skipToGroupEnd()
                }
            }

            // Option chips in a row: the rows come from the selection list and state holds the
            // selected option.
            4 -> {
                val itemScope = scope as L.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as androidx.compose.runtime.Composer
                val _dirty1 = (changedArg as Number).toInt()
                var __dirty: Int
                if ((_dirty1 and 6) == 0) {
                    __dirty = _dirty1 or (if ((composer as androidx.compose.runtime.ComposerImpl).changed(itemScope)) 4 else 2)
                } else {
                    __dirty = _dirty1
                }
                if ((_dirty1 and 0x30) == 0) {
                    __dirty = __dirty or (if ((composer as androidx.compose.runtime.ComposerImpl).changed(index)) 32 else 16)
                }
                val changed = (__dirty and 0x93) != 146
                val _composer = composer as androidx.compose.runtime.ComposerImpl
                if (_composer.shouldExecute(changed, __dirty and 1)) {
                    // Indexing is into selection, while the last-row check below uses items, so
                    // both lists are expected to line up.
                    val item = (selection as List<*>)[index] as OptionType
                    _composer.startReplaceGroup(-1248229962)
                    val selectedOption = state as OptionType
                    // The cached flag is rebuilt only when the selected option's ordinal changes.
                    // It is true when that option equals this row's item.
                    val invalid = _composer.changed(selectedOption.ordinal)
                    val cachedSelected = _composer.rememberedValue()
                    val isFavorite: State<*> = (
                        if (invalid || cachedSelected === empty) {
                            StateHelpers.rememberBooleanState(selectedOption == item, _composer)
                        } else {
                            cachedSelected
                        }
                        ) as MutableState<*>
                    // This uses the same test as the section gap: settled index bits of 16 keep
                    // the cache, and 32 or an unsettled change forces a rebuild.
                    val indexChanged =
                        ((__dirty and 0x70) xor 0x30) > 32 && _composer.changed(index) || (__dirty and 0x30) == 32
                    val cachedLast = _composer.rememberedValue()
                    val isLast: State<*> = (
                        if (indexChanged || cachedLast === empty) {
                            // With 4 items, index 3 gives true, so no trailing element is emitted
                            // for that row.
                            StateHelpers.rememberBooleanState(index == items.lastIndex, _composer)
                        } else {
                            cachedLast
                        }
                        ) as MutableState<*>
                    // Measure policy built from Arrangement.Start and Alignment.Top.
                    val rowPolicy = z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, _composer, 0)
                    val keyHashSource = _composer.compositeKeyHashCode
                    val keyHash = (keyHashSource xor (keyHashSource ushr 32)).toInt()
                    val localMap = _composer.currentCompositionLocalMap
                    val materializedModifier = x0.a_2.c(_composer, baseModifier)
                    val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    _composer.startReusableNode()
                    if (_composer.inserting) {
                        _composer.createNode(constructor)
                    } else {
                        _composer.useNode()
                    }
                    app.tasks2.ComposerUtils.set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, _composer)
                    app.tasks2.ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, _composer)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (_composer.inserting || _composer.rememberedValue() != keyHash) {
                        run { _composer.updateRememberedValue(keyHash); _composer.apply(keyHash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier, _composer)
                    val isFavoriteValue = isFavorite.value as Boolean
                    // The callback is keyed on onAction and the item's ordinal and built with tag
                    // 7.
                    val invalidClick = _composer.changed(onAction) or _composer.changed(item.ordinal)
                    var onClick = _composer.rememberedValue()
                    if (invalidClick || onClick === empty) {
                        onClick = ItemCallback(7, onAction, item)
                        _composer.updateRememberedValue(onClick)
                    }
                    OptionViews.OptionChip(null, item, isFavoriteValue, onClick as () -> Unit, _composer, 0)
                    // Both paths open a group under different keys and share the endReplaceGroup
                    // below, so the group count stays balanced. Only rows that are not last add
                    // the extra element built with 8f.
                    if (!(isLast.value as Boolean)) {
                        _composer.startReplaceGroup(-1723480904)
                        J.g_2.d(_composer, androidx.compose.foundation.layout.d_2.o(baseModifier, 8f))
                    } else {
                        _composer.startReplaceGroup(-1746932900)
                    }
                    _composer.endReplaceGroup()
                    // Closes the row node, then the row group opened with key -1248229962.
                    _composer.endNode()
                    _composer.endReplaceGroup()
                } else {
                    _composer.skipToGroupEnd()
                }
            }

            else -> {
                // Filter rows, reached for kind 5 and for any kind value not matched above.
                val itemScope = scope as L.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as androidx.compose.runtime.Composer
                val _dirty1 = (changedArg as Number).toInt()
                var __dirty: Int
                if ((_dirty1 and 6) == 0) {
                    __dirty = _dirty1 or (if ((composer as androidx.compose.runtime.ComposerImpl).changed(itemScope)) 4 else 2)
                } else {
                    __dirty = _dirty1
                }
                if ((_dirty1 and 0x30) == 0) {
                    __dirty = __dirty or (if ((composer as androidx.compose.runtime.ComposerImpl).changed(index)) 32 else 16)
                }
                val changed = (__dirty and 0x93) != 146
                val skipFlag = __dirty and 1
                val _composer = composer as androidx.compose.runtime.ComposerImpl
                if (_composer.shouldExecute(changed, skipFlag)) {
                    val item = items[index]
                    _composer.startReplaceGroup(-636678940)
                    // The background comes from ThemeColors.background and uses the same value as
                    // kind 3 as its third argument.
                    val boxModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f),
                        (selection as ThemeColors).background(_composer),
                        shape
                    )
                    val spacingLocal = SpacingLocals.LocalSpacing
                    // horizontalPadding is the only spacing value applied here. The other numeric
                    // value is zero.
                    val paddedModifier = androidx.compose.foundation.layout.c_2.l(
                        boxModifier,
                        (_composer.consume(spacingLocal) as Spacing).horizontalPadding,
                        0.0f,
                        2
                    )
                    val boxPolicy = J.q_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHashSource = _composer.compositeKeyHashCode
                    val keyHash = (keyHashSource xor (keyHashSource ushr 32)).toInt()
                    val localMap = _composer.currentCompositionLocalMap
                    val materializedModifier = x0.a_2.c(_composer, paddedModifier)
                    val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    _composer.startReusableNode()
                    if (_composer.inserting) {
                        _composer.createNode(constructor)
                    } else {
                        _composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    app.tasks2.ComposerUtils.set(boxPolicy, setMeasurePolicy, _composer)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    app.tasks2.ComposerUtils.set(localMap, setLocalMap, _composer)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (_composer.inserting || _composer.rememberedValue() != keyHash) {
                        run { _composer.updateRememberedValue(keyHash); _composer.apply(keyHash, setKeyHash) }
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    app.tasks2.ComposerUtils.set(materializedModifier, setModifier, _composer)
                    // Every entry of items must be a FilterItem, and its concrete subtype picks
                    // the view.
                    val inner = item as FilterItem
                    _composer.startReplaceGroup(-994126224)
                    // A hidden item still gets its container node, but nothing goes inside it. The
                    // empty group under its own key keeps the slot layout distinct from the
                    // visible case.
                    if (inner.isVisible()) {
                        _composer.startReplaceGroup(-994106044)
                        val columnPolicy = J.z_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, _composer, 0)
                        val columnKeyHashSource = _composer.compositeKeyHashCode
                        val columnKeyHash = (columnKeyHashSource xor (columnKeyHashSource ushr 32)).toInt()
                        val columnLocalMap = _composer.currentCompositionLocalMap
                        val columnModifier = x0.a_2.c(_composer, baseModifier)
                        _composer.startReusableNode()
                        if (_composer.inserting) {
                            _composer.createNode(constructor)
                        } else {
                            _composer.useNode()
                        }
                        app.tasks2.ComposerUtils.set(columnPolicy, setMeasurePolicy, _composer)
                        app.tasks2.ComposerUtils.set(columnLocalMap, setLocalMap, _composer)
                        if (_composer.inserting || _composer.rememberedValue() != columnKeyHash) {
                            run { _composer.updateRememberedValue(columnKeyHash); _composer.apply(columnKeyHash, setKeyHash) }
                        }
                        app.tasks2.ComposerUtils.set(columnModifier, setModifier, _composer)
                        // The first matching subtype wins. A FilterItem of any other type throws
                        // and aborts this row's composition.
                        when (inner) {
                            is FilterGroup -> {
                                _composer.startReplaceGroup(-820119906)
                                // Group and switch views take the item first with flag 6. The
                                // range and chips views below take null first and pass 0.
                                FilterItemViews.FilterGroupView(inner, onAction, _composer, 6)
                                _composer.endReplaceGroup()
                            }

                            is FilterSwitch -> {
                                _composer.startReplaceGroup(-820111256)
                                FilterItemViews.FilterSwitchView(inner, onAction, _composer, 6)
                                _composer.endReplaceGroup()
                            }

                            is FilterRange -> {
                                _composer.startReplaceGroup(-820102711)
                                FilterItemViews.FilterRangeView(null, inner, onAction, _composer, 0)
                                _composer.endReplaceGroup()
                            }

                            is FilterChips -> {
                                _composer.startReplaceGroup(-820096051)
                                FilterItemViews.FilterChipsView(null, inner, onAction, _composer, 0)
                                _composer.endReplaceGroup()
                            }

                            else -> throw GroupHelpers.noBranchError(-820121542, _composer, false)
                        }
                        // The index is compared with the FilterScreenState's list, not items. With
                        // 4 entries, rows 0 to 2 get an element sized from sectionGap and row 3
                        // gets none.
                        if (index != ((state as MutableState<*>).value as FilterScreenState).items.lastIndex) {
                            _composer.startReplaceGroup(347070291)
                            J.g_2.d(
                                _composer,
                                androidx.compose.foundation.layout.d_2.d(
                                    baseModifier,
                                    (_composer.consume(spacingLocal) as Spacing).sectionGap
                                )
                            )
                        } else {
                            _composer.startReplaceGroup(343540910)
                        }
                        _composer.endReplaceGroup()
                        // Closes the column node. Only the visible path opened one, so the hidden
                        // path must not call this.
                        _composer.endNode()
                    } else {
                        _composer.startReplaceGroup(-996562019)
                    }
                    _composer.endReplaceGroup()
                    // Runs after the visibility group closes. It is the last call in this branch
                    // before return.
                    GroupHelpers.endGroups(_composer, false, true, false)
                } else {
                    _composer.skipToGroupEnd()
                }
            }
        }
        // Each branch has already written its output through the composer, so the value returned
        // carries nothing.
        return Unit
    }
}
