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
import b4.ComposerHelpers
import app.booking.ui.ActionCallback
import app.booking.ui.OptionCallback
import app.booking.ui.SectionCards
import app.common.builders.GroupHelpers
import app.accordion.SurfaceStyle
import app.search4.OptionViews
import app.tasks2.X0
import app.tasks2.b0_2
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
 * Renders one lazy list row, and the meaning of the three data fields depends on kind. Kind 0
 * shows group cards: items holds GroupItem rows, selection the chosen rows, and state an
 * OptionType. Kind 1 shows choice cards with rows in state. Kind 2 shows compact choice cards with
 * the chosen rows in state. Kind 3 shows section cards: items holds SectionType values, selection
 * a SurfaceStyle, and state holds a SectionsState. Kind 4 shows option chips: selection holds
 * OptionType rows and state the chosen option. Any other kind shows filter items: items holds
 * FilterItem, selection ThemeColors, and state holds a FilterScreenState. A field of the wrong
 * type for its kind fails with ClassCastException in invoke.
 */
class SelectorContent(
    @JvmField val items: Kc.b_2<*>,
    @JvmField val selection: Any?,
    @JvmField val state: Any?,
    @JvmField val onAction: (Any?) -> Unit,
    @JvmField val kind: Int,
) : ItemRenderer {

    /**
     * The secondary constructors fix kind to 5, 1 and 4, so kinds 0, 2 and 3 come only through the
     * primary constructor. Here colors is stored as selection.
     */
    constructor(items: Kc.b_2<*>, colors: ThemeColors, onAction: (Any?) -> Unit, state: b0_2<*>) :
        this(items, colors, state, onAction, 5)

    /**
     * The arguments are reordered: the row list goes to state, and the chosen items go to
     * selection.
     */
    constructor(state: List<*>, items: Kc.b_2<*>, selection: Kc.b_2<*>, onAction: EventMapper) :
        this(items, selection, state, onAction, 1)

    /**
     * Here selection holds the row list, and state holds the chosen option.
     */
    constructor(selection: List<*>, state: OptionType, items: Kc.b_2<*>, onAction: (Any?) -> Unit) :
        this(items, selection, state, onAction, 4)

    // Content of one lazy list row: (item scope, index, composer, changed flags); the layout depends on kind.
    override fun invoke(scope: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        // These values are shared by every branch. The empty value is compared by identity to spot
        // a slot that holds nothing yet.
        val shape = E0.Q_2.a
        val baseModifier = x0.o_2.a
        val empty = l0.l_2.a
        when (kind) {

            0 -> {
                val itemScope = scope as L.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as l0.m_2
                val _dirty1 = (changedArg as Number).toInt()
                var __dirty: Int
                // Scope flags live in bits 1-2. When the caller left them at 0, the scope is
                // checked here and 4 (changed) or 2 (same) is added. Bits the caller supplied are
                // kept as they are.
                if ((_dirty1 and 6) == 0) {
                    __dirty = _dirty1 or (if ((composer as l0.q_2).g(itemScope)) 4 else 2)
                } else {
                    __dirty = _dirty1
                }
                // The index flags in bits 4-5 work the same way: 32 for changed and 16 for same,
                // added only when the caller left them at 0.
                if ((_dirty1 and 0x30) == 0) {
                    __dirty = __dirty or (if ((composer as l0.q_2).e(index)) 32 else 16)
                }
                // The row body runs unless the masked flags equal exactly 146 (0x80 | 0x10 | 0x02)
                // with bit 0 clear. For example, an index flag of 32 instead of 16 gives 162,
                // which masks to 130, so the row runs.
                val changed = (__dirty and 0x93) != 146
                val _composer = composer as l0.q_2
                if (_composer.T(__dirty and 1, changed)) {
                    // The index must lie within items; a list with fewer rows than the lazy list
                    // reports fails on this read.
                    val item = items[index] as GroupItem
                    _composer.c0(703140013)
                    val selectedItems = selection as Kc.b_2<*>
                    val invalid = _composer.g(item) or _composer.g(selectedItems)
                    var selectedState = _composer.Q()
                    // The selected flag is recomputed only when the item or the chosen list
                    // reports a change, or when the value read back is the empty marker. Otherwise
                    // the earlier state object is reused.
                    if (invalid || selectedState === empty) {
                        selectedState = StateHelpers.rememberBooleanState(
                            selectedItems.any { (it as GroupItem).id == item.id },
                            _composer
                        )
                    }
                    val isFavorite: X0<*> = selectedState as b0_2<*>
                    val modifier = androidx.compose.foundation.layout.c_2.n(x0.o_2.a, 0.0f, 0.0f, 0.0f, 8f, 7)
                    val isFavoriteValue = isFavorite.value as Boolean
                    // The click callback is rebuilt only when onAction or the item reports a
                    // change, so the same instance is passed down on other passes.
                    val invalidClick = _composer.g(onAction) or _composer.i(item)
                    var onClick = _composer.Q()
                    if (invalidClick || onClick === empty) {
                        onClick = ItemCallback(2, onAction, item)
                        _composer.n0(onClick)
                    }
                    SelectorCards.GroupItemCard(
                        modifier,
                        state as OptionType,
                        isFavoriteValue,
                        item,
                        onClick as () -> Unit,
                        _composer,
                        6
                    )
                    _composer.q(false)
                } else {
                    _composer.W()
                }
            }

            1 -> {
                val itemScope = scope as L.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as l0.m_2
                val _dirty1 = (changedArg as Number).toInt()
                var __dirty: Int
                if ((_dirty1 and 6) == 0) {
                    __dirty = _dirty1 or (if ((composer as l0.q_2).g(itemScope)) 4 else 2)
                } else {
                    __dirty = _dirty1
                }
                if ((_dirty1 and 0x30) == 0) {
                    __dirty = __dirty or (if ((composer as l0.q_2).e(index)) 32 else 16)
                }
                val changed = (__dirty and 0x93) != 146
                val _composer = composer as l0.q_2
                if (_composer.T(__dirty and 1, changed)) {
                    // Rows for this kind come from state, which must be a List, so the index has
                    // to be within its size.
                    val item = (state as List<*>)[index] as ChoiceItem
                    _composer.c0(1039394804)
                    // Here the items field serves only as an invalidation key. Rows come from
                    // state, and the chosen items come from selection.
                    val itemsChanged = _composer.g(items)
                    val selectedItems = selection as Kc.b_2<*>
                    val invalid = itemsChanged or _composer.g(selectedItems)
                    var selectedState = _composer.Q()
                    if (invalid || selectedState === empty) {
                        selectedState = StateHelpers.rememberBooleanState(
                            selectedItems.any { (it as ChoiceItem).id == item.id },
                            _composer
                        )
                    }
                    val isFavorite: X0<*> = selectedState as b0_2<*>
                    val modifier = androidx.compose.foundation.layout.c_2.n(x0.o_2.a, 0.0f, 0.0f, 0.0f, 8f, 7)
                    val isFavoriteValue = isFavorite.value as Boolean
                    val mapper = onAction as EventMapper
                    val invalidClick = _composer.g(mapper) or _composer.i(item)
                    var onClick = _composer.Q()
                    if (invalidClick || onClick === empty) {
                        onClick = ItemCallback(4, mapper, item)
                        _composer.n0(onClick)
                    }
                    SelectorCards.ChoiceItemCard(modifier, isFavoriteValue, item, onClick as () -> Unit, _composer, 6)
                    _composer.q(false)
                } else {
                    _composer.W()
                }
            }

            2 -> {
                val itemScope = scope as L.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as l0.m_2
                val _dirty1 = (changedArg as Number).toInt()
                var __dirty: Int
                if ((_dirty1 and 6) == 0) {
                    __dirty = _dirty1 or (if ((composer as l0.q_2).g(itemScope)) 4 else 2)
                } else {
                    __dirty = _dirty1
                }
                if ((_dirty1 and 0x30) == 0) {
                    __dirty = __dirty or (if ((composer as l0.q_2).e(index)) 32 else 16)
                }
                val changed = (__dirty and 0x93) != 146
                val _composer = composer as l0.q_2
                if (_composer.T(__dirty and 1, changed)) {
                    val item = items[index] as ChoiceItem
                    _composer.c0(772040631)
                    // The roles swap in this kind: selection serves only as an invalidation key,
                    // and state holds the chosen items.
                    val selectionChanged = _composer.g(selection as Kc.b_2<*>)
                    val selectedItems = state as Kc.b_2<*>
                    val invalid = selectionChanged or _composer.g(selectedItems)
                    var selectedState = _composer.Q()
                    if (invalid || selectedState === empty) {
                        selectedState = StateHelpers.rememberBooleanState(
                            selectedItems.any { (it as ChoiceItem).id == item.id },
                            _composer
                        )
                    }
                    val isFavorite: X0<*> = selectedState as b0_2<*>
                    val modifier = androidx.compose.foundation.layout.c_2.n(x0.o_2.a, 0.0f, 0.0f, 0.0f, 8f, 7)
                    val isFavoriteValue = isFavorite.value as Boolean
                    val invalidClick = _composer.g(onAction) or _composer.i(item)
                    var onClick = _composer.Q()
                    if (invalidClick || onClick === empty) {
                        onClick = ItemCallback(6, onAction, item)
                        _composer.n0(onClick)
                    }
                    SelectorCards.CompactChoiceItemCard(modifier, isFavoriteValue, item, onClick as () -> Unit, _composer, 6)
                    _composer.q(false)
                } else {
                    _composer.W()
                }
            }

            3 -> {
                val itemScope = scope as L.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as l0.m_2
                val _dirty1 = (changedArg as Number).toInt()
                var __dirty: Int
                if ((_dirty1 and 6) == 0) {
                    __dirty = _dirty1 or (if ((composer as l0.q_2).g(itemScope)) 4 else 2)
                } else {
                    __dirty = _dirty1
                }
                if ((_dirty1 and 0x30) == 0) {
                    __dirty = __dirty or (if ((composer as l0.q_2).e(index)) 32 else 16)
                }
                val changed = (__dirty and 0x93) != 146
                val _composer = composer as l0.q_2
                if (_composer.T(__dirty and 1, changed)) {
                    val item = items[index]
                    _composer.c0(1962982217)
                    val style = selection as SurfaceStyle
                    val background: X0<*> = style.colors(_composer).containerColor(true, _composer, 6)
                    val boxModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f),
                        (background.value as E0.u).a,
                        shape
                    )
                    val spacingLocal = SpacingLocals.LocalSpacing
                    val itemPadding = (_composer.k(spacingLocal) as Spacing).itemPadding
                    // Start padding is the style's own start padding plus itemPadding, while end
                    // padding is itemPadding alone.
                    val paddedModifier = androidx.compose.foundation.layout.c_2.n(
                        boxModifier,
                        style.startPadding(_composer) + itemPadding,
                        0.0f,
                        (_composer.k(spacingLocal) as Spacing).itemPadding,
                        0.0f,
                        10
                    )
                    val boxPolicy = J.q_2.d(x0.c_2.a, false)
                    val keyHashSource = _composer.T
                    // This folds the 64-bit value into 32 bits by xoring its high half into its
                    // low half. For example, 0x1_0000_0002 becomes 3.
                    val keyHash = (keyHashSource xor (keyHashSource ushr 32)).toInt()
                    val localMap = _composer.m()
                    val materializedModifier = x0.a_2.c(_composer, paddedModifier)
                    val constructor = W0.j_2.b
                    _composer.g0()
                    if (_composer.S) {
                        _composer.l(constructor)
                    } else {
                        _composer.q0()
                    }
                    val setMeasurePolicy = W0.j_2.f
                    l0.b_2.u(boxPolicy, setMeasurePolicy, _composer)
                    val setLocalMap = W0.j_2.e
                    l0.b_2.u(localMap, setLocalMap, _composer)
                    val setKeyHash = W0.j_2.g
                    // The key hash is written only when S is set or when the value read back
                    // differs from keyHash.
                    if (_composer.S || _composer.Q() != keyHash) {
                        ComposerHelpers.applyKeyHash(keyHash, _composer, keyHash, setKeyHash)
                    }
                    val setModifier = W0.j_2.d
                    l0.b_2.u(materializedModifier, setModifier, _composer)
                    val section = item as SectionType
                    _composer.c0(-661708486)
                    val sectionsState: X0<*> = state as b0_2<*>
                    val selectedSection = (sectionsState.value as SectionsState).selected
                    val sectionChanged = _composer.e(section.ordinal)
                    // A null selection is keyed as -1, so "nothing selected" never matches a real
                    // ordinal, since ordinals start at 0.
                    val invalid = _composer.e(selectedSection?.ordinal ?: -1) or sectionChanged
                    val cachedSelected = _composer.Q()
                    val isSelected: X0<*> = (
                        if (invalid || cachedSelected === empty) {
                            StateHelpers.rememberBooleanState(
                                section == (sectionsState.value as SectionsState).selected,
                                _composer
                            )
                        } else {
                            cachedSelected
                        }
                        ) as b0_2<*>
                    val sections = (sectionsState.value as SectionsState).sections
                    val invalidGap = (
                        ((__dirty and 0x70) xor 0x30) > 32 && _composer.e(index) || (__dirty and 0x30) == 32
                        ) or _composer.g(sections)
                    val cachedGap = _composer.Q()
                    val hasGap: X0<*> = (
                        if (invalidGap || cachedGap === empty) {
                            // The gap flag needs at least two sections and an index that differs
                            // from the value derived from the section list. It is recomputed when
                            // the index or the section list changes.
                            StateHelpers.rememberBooleanState(
                                index != lc.t_2.j((sectionsState.value as SectionsState).sections) &&
                                    (sectionsState.value as SectionsState).sections.size > 1,
                                _composer
                            )
                        } else {
                            cachedGap
                        }
                        ) as b0_2<*>
                    val columnPolicy = J.z_2.a(J.m_2.c, x0.c_2.m, _composer, 0)
                    val columnKeyHashSource = _composer.T
                    val columnKeyHash = (columnKeyHashSource xor (columnKeyHashSource ushr 32)).toInt()
                    val columnLocalMap = _composer.m()
                    val columnModifier = x0.a_2.c(_composer, baseModifier)
                    _composer.g0()
                    if (_composer.S) {
                        _composer.l(constructor)
                    } else {
                        _composer.q0()
                    }
                    l0.b_2.u(columnPolicy, setMeasurePolicy, _composer)
                    l0.b_2.u(columnLocalMap, setLocalMap, _composer)
                    if (_composer.S || _composer.Q() != columnKeyHash) {
                        ComposerHelpers.applyKeyHash(columnKeyHash, _composer, columnKeyHash, setKeyHash)
                    }
                    l0.b_2.u(columnModifier, setModifier, _composer)
                    // Branches cover SectionType ordinals 0 to 2. Any other ordinal throws, so a
                    // new section value needs its own branch here.
                    when (section.ordinal) {
                        0 -> {
                            _composer.c0(-1729052427)
                            val isSelectedValue = isSelected.value as Boolean
                            val invalidClick = _composer.g(onAction) or _composer.e(section.ordinal)
                            var onClick = _composer.Q()
                            if (invalidClick || onClick === empty) {
                                onClick = OptionCallback(onAction, section, 0)
                                _composer.n0(onClick)
                            }
                            val onSelect = onClick as () -> Unit
                            val actionChanged = _composer.g(onAction)
                            var onSecondary = _composer.Q()
                            if (actionChanged || onSecondary === empty) {
                                onSecondary = ActionCallback(onAction, 0)
                                _composer.n0(onSecondary)
                            }
                            SectionCards.PrimarySectionCard(
                                null,
                                isSelectedValue,
                                onSelect,
                                onSecondary as () -> Unit,
                                _composer,
                                0
                            )
                            _composer.q(false)
                        }

                        1 -> {
                            _composer.c0(-1728322470)
                            val isSelectedValue = isSelected.value as Boolean
                            val isChecked = (sectionsState.value as SectionsState).isChecked
                            val invalidClick = _composer.g(onAction) or _composer.e(section.ordinal)
                            var onClick = _composer.Q()
                            if (invalidClick || onClick === empty) {
                                onClick = OptionCallback(onAction, section, 2)
                                _composer.n0(onClick)
                            }
                            val onSelect = onClick as () -> Unit
                            val actionChanged = _composer.g(onAction)
                            var onSecondary = _composer.Q()
                            if (actionChanged || onSecondary === empty) {
                                onSecondary = ActionCallback(onAction, 1)
                                _composer.n0(onSecondary)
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
                            _composer.q(false)
                        }

                        2 -> {
                            _composer.c0(-1728667159)
                            val isSelectedValue = isSelected.value as Boolean
                            val label = (sectionsState.value as SectionsState).label
                            val invalidClick = _composer.g(onAction) or _composer.e(section.ordinal)
                            var onClick = _composer.Q()
                            if (invalidClick || onClick === empty) {
                                onClick = OptionCallback(onAction, section, 1)
                                _composer.n0(onClick)
                            }
                            SectionCards.TextSectionCard(null, isSelectedValue, label, onClick as () -> Unit, _composer, 0)
                            _composer.q(false)
                        }

                        else -> throw GroupHelpers.noBranchError(1883885685, _composer, false)
                    }
                    // Rows whose gap flag is set are followed by itemPadding, and all others by
                    // compactGap.
                    if (hasGap.value as Boolean) {
                        _composer.c0(-1727876256)
                        J.g_2.d(
                            _composer,
                            androidx.compose.foundation.layout.d_2.d(
                                baseModifier,
                                (_composer.k(spacingLocal) as Spacing).itemPadding
                            )
                        )
                        _composer.q(false)
                    } else {
                        _composer.c0(-1727787906)
                        J.g_2.d(
                            _composer,
                            androidx.compose.foundation.layout.d_2.d(
                                baseModifier,
                                (_composer.k(spacingLocal) as Spacing).compactGap
                            )
                        )
                        _composer.q(false)
                    }
                    _composer.q(true)
                    _composer.q(false)
                    _composer.q(true)
                    _composer.q(false)
                } else {
                    _composer.W()
                }
            }

            4 -> {
                val itemScope = scope as L.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as l0.m_2
                val _dirty1 = (changedArg as Number).toInt()
                var __dirty: Int
                if ((_dirty1 and 6) == 0) {
                    __dirty = _dirty1 or (if ((composer as l0.q_2).g(itemScope)) 4 else 2)
                } else {
                    __dirty = _dirty1
                }
                if ((_dirty1 and 0x30) == 0) {
                    __dirty = __dirty or (if ((composer as l0.q_2).e(index)) 32 else 16)
                }
                val changed = (__dirty and 0x93) != 146
                val _composer = composer as l0.q_2
                if (_composer.T(__dirty and 1, changed)) {
                    // Rows for this kind come from selection, which must be a List of OptionType.
                    val item = (selection as List<*>)[index] as OptionType
                    _composer.c0(-1248229962)
                    val selectedOption = state as OptionType
                    val invalid = _composer.e(selectedOption.ordinal)
                    val cachedSelected = _composer.Q()
                    val isFavorite: X0<*> = (
                        if (invalid || cachedSelected === empty) {
                            // A chip is marked when it equals the chosen option. The flag is
                            // recomputed only when that option's ordinal reports a change, not
                            // when the row's own item changes.
                            StateHelpers.rememberBooleanState(selectedOption == item, _composer)
                        } else {
                            cachedSelected
                        }
                        ) as b0_2<*>
                    // This is the same index test as in the section rows: flag bits 0x20 mean
                    // changed, 0x10 mean unchanged, and 0 leads to a retest through e(index).
                    val indexChanged =
                        ((__dirty and 0x70) xor 0x30) > 32 && _composer.e(index) || (__dirty and 0x30) == 32
                    val cachedLast = _composer.Q()
                    val isLast: X0<*> = (
                        if (indexChanged || cachedLast === empty) {
                            StateHelpers.rememberBooleanState(index == lc.t_2.j(items), _composer)
                        } else {
                            cachedLast
                        }
                        ) as b0_2<*>
                    val rowPolicy = z0_2.a(J.m_2.a, x0.c_2.j, _composer, 0)
                    val keyHashSource = _composer.T
                    val keyHash = (keyHashSource xor (keyHashSource ushr 32)).toInt()
                    val localMap = _composer.m()
                    val materializedModifier = x0.a_2.c(_composer, baseModifier)
                    val constructor = W0.j_2.b
                    _composer.g0()
                    if (_composer.S) {
                        _composer.l(constructor)
                    } else {
                        _composer.q0()
                    }
                    l0.b_2.u(rowPolicy, W0.j_2.f, _composer)
                    l0.b_2.u(localMap, W0.j_2.e, _composer)
                    val setKeyHash = W0.j_2.g
                    if (_composer.S || _composer.Q() != keyHash) {
                        ComposerHelpers.applyKeyHash(keyHash, _composer, keyHash, setKeyHash)
                    }
                    l0.b_2.u(materializedModifier, W0.j_2.d, _composer)
                    val isFavoriteValue = isFavorite.value as Boolean
                    val invalidClick = _composer.g(onAction) or _composer.e(item.ordinal)
                    var onClick = _composer.Q()
                    if (invalidClick || onClick === empty) {
                        onClick = ItemCallback(7, onAction, item)
                        _composer.n0(onClick)
                    }
                    OptionViews.OptionChip(null, item, isFavoriteValue, onClick as () -> Unit, _composer, 0)
                    // The 8f spacer after the chip is left out when the row is the last one.
                    if (!(isLast.value as Boolean)) {
                        _composer.c0(-1723480904)
                        J.g_2.d(_composer, androidx.compose.foundation.layout.d_2.o(baseModifier, 8f))
                    } else {
                        // Both branches call c0, so the single q(false) below matches either one.
                        // Keep that pairing if a branch is added.
                        _composer.c0(-1746932900)
                    }
                    _composer.q(false)
                    _composer.q(true)
                    _composer.q(false)
                } else {
                    _composer.W()
                }
            }

            else -> {
                val itemScope = scope as L.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as l0.m_2
                val _dirty1 = (changedArg as Number).toInt()
                var __dirty: Int
                if ((_dirty1 and 6) == 0) {
                    __dirty = _dirty1 or (if ((composer as l0.q_2).g(itemScope)) 4 else 2)
                } else {
                    __dirty = _dirty1
                }
                if ((_dirty1 and 0x30) == 0) {
                    __dirty = __dirty or (if ((composer as l0.q_2).e(index)) 32 else 16)
                }
                val changed = (__dirty and 0x93) != 146
                val skipFlag = __dirty and 1
                val _composer = composer as l0.q_2
                if (_composer.T(skipFlag, changed)) {
                    val item = items[index]
                    _composer.c0(-636678940)
                    val boxModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f),
                        (selection as ThemeColors).background(_composer),
                        shape
                    )
                    val spacingLocal = SpacingLocals.LocalSpacing
                    val paddedModifier = androidx.compose.foundation.layout.c_2.l(
                        boxModifier,
                        (_composer.k(spacingLocal) as Spacing).horizontalPadding,
                        0.0f,
                        2
                    )
                    val boxPolicy = J.q_2.d(x0.c_2.a, false)
                    val keyHashSource = _composer.T
                    val keyHash = (keyHashSource xor (keyHashSource ushr 32)).toInt()
                    val localMap = _composer.m()
                    val materializedModifier = x0.a_2.c(_composer, paddedModifier)
                    val constructor = W0.j_2.b
                    _composer.g0()
                    if (_composer.S) {
                        _composer.l(constructor)
                    } else {
                        _composer.q0()
                    }
                    val setMeasurePolicy = W0.j_2.f
                    l0.b_2.u(boxPolicy, setMeasurePolicy, _composer)
                    val setLocalMap = W0.j_2.e
                    l0.b_2.u(localMap, setLocalMap, _composer)
                    val setKeyHash = W0.j_2.g
                    if (_composer.S || _composer.Q() != keyHash) {
                        ComposerHelpers.applyKeyHash(keyHash, _composer, keyHash, setKeyHash)
                    }
                    val setModifier = W0.j_2.d
                    l0.b_2.u(materializedModifier, setModifier, _composer)
                    val inner = item as FilterItem
                    _composer.c0(-994126224)
                    // A hidden filter item still produces its padded, colored box, but with no
                    // column or content inside.
                    if (inner.isVisible()) {
                        _composer.c0(-994106044)
                        val columnPolicy = J.z_2.a(J.m_2.c, x0.c_2.m, _composer, 0)
                        val columnKeyHashSource = _composer.T
                        val columnKeyHash = (columnKeyHashSource xor (columnKeyHashSource ushr 32)).toInt()
                        val columnLocalMap = _composer.m()
                        val columnModifier = x0.a_2.c(_composer, baseModifier)
                        _composer.g0()
                        if (_composer.S) {
                            _composer.l(constructor)
                        } else {
                            _composer.q0()
                        }
                        l0.b_2.u(columnPolicy, setMeasurePolicy, _composer)
                        l0.b_2.u(columnLocalMap, setLocalMap, _composer)
                        if (_composer.S || _composer.Q() != columnKeyHash) {
                            ComposerHelpers.applyKeyHash(columnKeyHash, _composer, columnKeyHash, setKeyHash)
                        }
                        l0.b_2.u(columnModifier, setModifier, _composer)
                        // Each FilterItem subtype has its own view. An unmatched subtype throws,
                        // so a new filter type must be added here.
                        when (inner) {
                            is FilterGroup -> {
                                _composer.c0(-820119906)
                                FilterItemViews.FilterGroupView(inner, onAction, _composer, 6)
                                _composer.q(false)
                            }

                            is FilterSwitch -> {
                                _composer.c0(-820111256)
                                FilterItemViews.FilterSwitchView(inner, onAction, _composer, 6)
                                _composer.q(false)
                            }

                            is FilterRange -> {
                                _composer.c0(-820102711)
                                FilterItemViews.FilterRangeView(null, inner, onAction, _composer, 0)
                                _composer.q(false)
                            }

                            is FilterChips -> {
                                _composer.c0(-820096051)
                                FilterItemViews.FilterChipsView(null, inner, onAction, _composer, 0)
                                _composer.q(false)
                            }

                            else -> throw GroupHelpers.noBranchError(-820121542, _composer, false)
                        }
                        // This test reads the item list held in state, not the items field. The
                        // trailing gap is left out only for the index that matches that list, so
                        // both lists need the same length and order.
                        if (index != lc.t_2.j(((state as b0_2<*>).value as FilterScreenState).items)) {
                            _composer.c0(347070291)
                            J.g_2.d(
                                _composer,
                                androidx.compose.foundation.layout.d_2.d(
                                    baseModifier,
                                    (_composer.k(spacingLocal) as Spacing).sectionGap
                                )
                            )
                        } else {
                            _composer.c0(343540910)
                        }
                        _composer.q(false)
                        _composer.q(true)
                    } else {
                        _composer.c0(-996562019)
                    }
                    _composer.q(false)
                    GroupHelpers.endGroups(_composer, false, true, false)
                } else {
                    _composer.W()
                }
            }
        }
        // invoke always returns Unit, whichever kind ran.
        return Unit
    }
}
