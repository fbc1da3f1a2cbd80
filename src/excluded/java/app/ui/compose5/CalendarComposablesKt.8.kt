package app.ui.compose5

import A.p0_2
import J.D0_2
import J.z0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import callbacks.ControllerCallback
import com.google.android.gms.internal.measurement.w1_2
import app.search5.DepartureCitiesViewModel
import app.search5.DepartureCityChooserState
import app.search.ui.f2_2
import app.search.ui.y4_2
import java.util.ArrayList
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.ranges.IntRange
import app.tasks2.b0_2
import app.resources.AppResources
import theme.AppShapes
import theme.Palette
import ui.theme.ThemeColors
import ui.theme.ThemeProviders
import typography.AppTypography

fun GroupIconsBar(modifier: x0.o_2, composer: l0.m_2, changed: Int) {
    var rowModifier = modifier
    val composerImpl = composer as l0.q_2
    composerImpl.e0(-441876878)
    // Or-ing 6 fills the first slot, so the skip test depends only on bit 0. With changed 0, dirty
    // is 6, and 6 and 3 is 2, so the body may skip. The restart lambda passes changed or 1 to
    // force it to run.
    val dirty = changed or 6
    if (composerImpl.T(dirty and 1, (dirty and 3) != 2)) {
        rowModifier = x0.o_2.a
        val fillModifier = androidx.compose.foundation.layout.d_2.c(rowModifier, 1.0f)
        val verticalAlignment = x0.c_2.k
        val measurePolicy = z0_2.a(J.m_2.e, verticalAlignment, composerImpl, 54)
        val keyHash = composerImpl.T
        // This folds the 64-bit value into an Int by xoring its two halves. For example,
        // 0x0000000100000002 gives 1 xor 2 = 3.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composerImpl.m()
        val materialized = x0.a_2.c(composerImpl, fillModifier)
        val nodeFactory = W0.j_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.q0()
        }
        l0.b_2.u(measurePolicy, W0.j_2.f, composerImpl)
        l0.b_2.u(localMap, W0.j_2.e, composerImpl)
        val setCompositeKeyHash = W0.j_2.g
        if (composerImpl.S || composerImpl.Q() != compositeKeyHash) {
            b4.a_2.H(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        l0.b_2.u(materialized, W0.j_2.d, composerImpl)
        val rowScope = D0_2.a
        secondaryText(rowScope.b(rowModifier, 1.0f, true), AppResources.monday, 0L, composerImpl, 0, 4)
        secondaryText(rowScope.b(rowModifier, 1.0f, true), AppResources.tuesday, 0L, composerImpl, 0, 4)
        secondaryText(rowScope.b(rowModifier, 1.0f, true), AppResources.wednesday, 0L, composerImpl, 0, 4)
        secondaryText(rowScope.b(rowModifier, 1.0f, true), AppResources.thursday, 0L, composerImpl, 0, 4)
        secondaryText(rowScope.b(rowModifier, 1.0f, true), AppResources.friday, 0L, composerImpl, 0, 4)
        val saturdayModifier = rowScope.b(rowModifier, 1.0f, true)
        val saturday = AppResources.saturday
        // Only Saturday and Sunday pass an explicit colour; the weekdays pass 0L with 4 in the
        // last argument.
        val weekendColor = Palette.weekendSecondary
        secondaryText(saturdayModifier, saturday, weekendColor, composerImpl, 0, 0)
        secondaryText(rowScope.b(rowModifier, 1.0f, true), AppResources.sunday, weekendColor, composerImpl, 0, 0)
        composerImpl.q(true)
    } else {
        composerImpl.W()
    }
    val scope = composerImpl.u()
    if (scope != null) {
        // Restarts this composable with the same arguments on recomposition
        scope.d = { restartComposer: l0.m_2, _: Int ->
            GroupIconsBar(rowModifier, restartComposer, changed or 1)
        }
    }
}

fun ChooserCheckItem(
    index: Int,
    changed: Int,
    onClick: () -> Unit,
    composer: l0.m_2,
    modifier: x0.r_2,
    value: Boolean
) {
    val composerImpl = composer as l0.q_2
    composerImpl.e0(-106288515)
    val dirty = changed or (if (composerImpl.e(index)) 32 else 16) or (if (composerImpl.h(value)) 256 else 128) or
        (if (composerImpl.i(onClick)) 2048 else 1024)
    // The slot at 2/4 is not computed here, so it comes only from changed. Skipping needs dirty
    // and 0x493 to equal exactly 1170: index, value and onClick unchanged and bit 0 clear.
    if (composerImpl.T(dirty and 1, (dirty and 0x493) != 1170)) {
        val companion = x0.o_2.a
        val indexChanged = (dirty and 0x70) == 32
        val remembered = composerImpl.Q()
        val empty = l0.l_2.a
        val text: String
        // (dirty and 0x70) == 32 means index reported a change, so the zero check is redone then,
        // or when nothing is remembered yet.
        val isZeroState = if (indexChanged || remembered == empty) Yf.f_2.A(index == 0, composerImpl) else remembered
        // Index 0 shows the zeroOption text, and any other index is formatted through
        // quantityOption.
        if ((isZeroState as b0_2).value as Boolean) {
            composerImpl.c0(-1050012341)
            text = com.bumptech.glide.c_2.B(AppResources.zeroOption, composerImpl)
            composerImpl.q(false)
        } else {
            composerImpl.c0(-1049917109)
            text = com.bumptech.glide.c_2.A(AppResources.quantityOption, index, arrayOf<Any>(index), composerImpl)
            composerImpl.q(false)
        }
        val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
        val interactionSource = composerImpl.Q()
        val clickableModifier = androidx.compose.foundation.a_2.c(
            fillModifier,
            (if (interactionSource == empty) b4.a_2.s(composerImpl) else interactionSource) as H.m_2,
            null,
            false,
            null,
            onClick,
            28
        )
        val measurePolicy = J.q_2.d(x0.c_2.a, false)
        val keyHash = composerImpl.T
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composerImpl.m()
        val materialized = x0.a_2.c(composerImpl, clickableModifier)
        val nodeFactory = W0.j_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.q0()
        }
        l0.b_2.u(measurePolicy, W0.j_2.f, composerImpl)
        l0.b_2.u(localMap, W0.j_2.e, composerImpl)
        val setCompositeKeyHash = W0.j_2.g
        if (composerImpl.S || composerImpl.Q() != compositeKeyHash) {
            b4.a_2.H(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        l0.b_2.u(materialized, W0.j_2.d, composerImpl)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        val textModifier = boxScope.a(
            androidx.compose.foundation.layout.c_2.l(
                androidx.compose.foundation.layout.d_2.c(companion, 1.0f),
                0.0f,
                5,
                1
            ),
            x0.c_2.e
        )
        val bodyStyle = (composerImpl.k(ThemeProviders.typography) as AppTypography).body
        val colorsLocal = ThemeProviders.colors
        y4_2.b(
            text, textModifier, (composerImpl.k(colorsLocal) as ThemeColors).content, 0L, null, null, null, 0L,
            r1.k_2(3), 0L, 0, false, 0, 0, null, bodyStyle, composerImpl, 0, 0, 130040
        )
        // Only a checked item draws the check icon, tinted with the accent colour.
        if (value) {
            composerImpl.c0(906022713)
            // The check vector is built on first use and stored in the shared field, so later
            // checked items reuse it instead of rebuilding the path.
            var checkIcon = O4.d_2.a_5
            if (checkIcon == null) {
                val builder = K0.e_2("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val defaultFill = K0.H_2.a
                val fill = E0.X_2(E0.u.b)
                val list = ArrayList<Any>(32)
                list.add(K0.n(9.0f, 16.17f))
                list.add(K0.m_2(4.83f, 12.0f))
                list.add(K0.u(-1.42f, 1.41f))
                list.add(K0.m_2(9.0f, 19.0f))
                list.add(K0.m_2(21.0f, 7.0f))
                list.add(K0.u(-1.41f, -1.41f))
                list.add(K0.j_2.c)
                K0.e_2.a(builder, list, fill)
                checkIcon = builder.b()
                O4.d_2.a_5 = checkIcon
            }
            f2_2.b(
                checkIcon, "", boxScope.a(companion, x0.c_2.f), (composerImpl.k(colorsLocal) as ThemeColors).accent,
                composerImpl, 48, 0
            )
        } else {
            composerImpl.c0(889963039)
        }
        composerImpl.q(false)
        composerImpl.q(true)
    } else {
        composerImpl.W()
    }
    val scope = composerImpl.u()
    if (scope != null) {
        // Restarts this composable with the same arguments on recomposition
        scope.d = { restartComposer: l0.m_2, _: Int ->
            ChooserCheckItem(index, changed or 1, onClick, restartComposer, modifier, value)
        }
    }
}

fun GroupIconsRow(modifier: x0.r_2, composer: l0.m_2, changed: Int) {
    val composerImpl = composer as l0.q_2
    composerImpl.e0(1733708936)
    // Unlike GroupIconsBar, changed is not or-ed with 6 here, so whether the body can skip depends
    // on the bits the caller passes in.
    if (composerImpl.T(changed and 1, (changed and 3) != 2)) {
        val companion = x0.o_2.a
        val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
        val verticalAlignment = x0.c_2.k
        val measurePolicy = z0_2.a(J.m_2.e, verticalAlignment, composerImpl, 54)
        val keyHash = composerImpl.T
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composerImpl.m()
        val materialized = x0.a_2.c(composerImpl, fillModifier)
        val nodeFactory = W0.j_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.q0()
        }
        l0.b_2.u(measurePolicy, W0.j_2.f, composerImpl)
        l0.b_2.u(localMap, W0.j_2.e, composerImpl)
        val setCompositeKeyHash = W0.j_2.g
        if (composerImpl.S || composerImpl.Q() != compositeKeyHash) {
            b4.a_2.H(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        l0.b_2.u(materialized, W0.j_2.d, composerImpl)
        val rowScope = D0_2.a
        primaryText(rowScope.b(companion, 1.0f, true), AppResources.monday, 0L, composerImpl, 0, 4)
        primaryText(rowScope.b(companion, 1.0f, true), AppResources.tuesday, 0L, composerImpl, 0, 4)
        primaryText(rowScope.b(companion, 1.0f, true), AppResources.wednesday, 0L, composerImpl, 0, 4)
        primaryText(rowScope.b(companion, 1.0f, true), AppResources.thursday, 0L, composerImpl, 0, 4)
        primaryText(rowScope.b(companion, 1.0f, true), AppResources.friday, 0L, composerImpl, 0, 4)
        val saturdayModifier = rowScope.b(companion, 1.0f, true)
        val saturday = AppResources.saturday
        // Saturday and Sunday share the weekend colour, while the other days pass 0L with 4 in the
        // last argument.
        val weekendColor = Palette.weekendPrimary
        primaryText(saturdayModifier, saturday, weekendColor, composerImpl, 0, 0)
        primaryText(rowScope.b(companion, 1.0f, true), AppResources.sunday, weekendColor, composerImpl, 0, 0)
        composerImpl.q(true)
    } else {
        composerImpl.W()
    }
    val scope = composerImpl.u()
    if (scope != null) {
        // Restarts this composable with the same arguments on recomposition
        scope.d = { restartComposer: l0.m_2, _: Int ->
            GroupIconsRow(modifier, restartComposer, changed or 1)
        }
    }
}

fun GroupRowElements(
    modifier: x0.r_2,
    range: IntRange,
    selected: Int,
    onTouch: (Int) -> Unit,
    composer: l0.m_2,
    changed: Int
) {
    val composerImpl = composer as l0.q_2
    composerImpl.e0(54214509)
    var dirty: Int
    // A slot is filled from the composer only when the caller left it zero in changed; otherwise
    // the caller's bits are used as given.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.i(range)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.e(selected)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.i(onTouch)) 2048 else 1024)
    }
    // Each parameter owns a 3-bit slot in dirty: modifier at 2/4, range at 16/32, selected at
    // 128/256 and onTouch at 1024/2048, with the lower value meaning unchanged. 0x493 keeps bit 0
    // plus the low bit of every slot, so the body may skip only when this masks to exactly 1170:
    // all four unchanged and no forced run.
    if (composerImpl.T(dirty and 1, (dirty and 0x493) != 1170)) {
        val companion = x0.o_2.a
        val colorsLocal = ThemeProviders.colors
        val mutedColor = (composerImpl.k(colorsLocal) as ThemeColors).muted
        val accentColor = (composerImpl.k(colorsLocal) as ThemeColors).accent
        var rememberedOffset = composerImpl.Q()
        val empty = l0.l_2.a
        if (rememberedOffset == empty) {
            // The offset is created only on first composition, so it survives recomposition and is
            // shared with the draw block.
            rememberedOffset = B.f_2.a(0.0f)
            composerImpl.n0(rememberedOffset)
        }
        val offset = rememberedOffset as B.e_2
        var rememberedScope = composerImpl.Q()
        if (rememberedScope == empty) {
            // The coroutine scope is remembered once in the same way and handed to the draw block.
            rememberedScope = l0.b_2.l(EmptyCoroutineContext, composerImpl)
            composerImpl.n0(rememberedScope)
        }
        val coroutineScope = rememberedScope as Nc.E_2
        val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
        // The same 40f height sizes both the clipped row and every item, so each item fills the
        // row's full height.
        val itemHeight = 40f
        val clippedModifier = a.a_2.q(
            androidx.compose.foundation.layout.d_2.d(fillModifier, itemHeight),
            (composerImpl.k(ThemeProviders.shapes) as AppShapes).medium
        )
        val rangeChanged = composerImpl.i(range)
        // selectedBits equal to 256 means selected reported a change, which forces every item
        // below to recompute its selected flag.
        val selectedBits = dirty and 0x380
        // The draw block captures range, selected, the coroutine scope, the offset and both
        // colours, so it is rebuilt when any of them changes and reused otherwise.
        val invalid = (selectedBits == 256) or rangeChanged or composerImpl.i(coroutineScope) or
            composerImpl.i(offset) or composerImpl.f(mutedColor) or composerImpl.f(accentColor)
        var drawBlock = composerImpl.Q()
        if (invalid || drawBlock == empty) {
            val indicator = BoxEffectScope(range, selected, coroutineScope, offset, mutedColor, accentColor)
            composerImpl.n0(indicator)
            drawBlock = indicator
        }
        @Suppress("UNCHECKED_CAST")
        val rowModifier = androidx.compose.ui.draw.a_2.b(clippedModifier, drawBlock as (Any?) -> Unit)
        val verticalAlignment = x0.c_2.k
        val measurePolicy = z0_2.a(J.m_2.f, verticalAlignment, composerImpl, 54)
        val keyHash = composerImpl.T
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composerImpl.m()
        val materialized = x0.a_2.c(composerImpl, rowModifier)
        val nodeFactory = W0.j_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.q0()
        }
        l0.b_2.u(measurePolicy, W0.j_2.f, composerImpl)
        l0.b_2.u(localMap, W0.j_2.e, composerImpl)
        val setCompositeKeyHash = W0.j_2.g
        if (composerImpl.S || composerImpl.Q() != compositeKeyHash) {
            b4.a_2.H(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        l0.b_2.u(materialized, W0.j_2.d, composerImpl)
        composerImpl.c0(1411465832)
        var value = range.first
        val last = range.last
        // An empty range, where first is greater than last, draws no items, but the clipped row
        // and its draw block are still emitted.
        if (value <= last) {
            while (true) {
                // Each item recomputes its selected flag when its own value or selected changes,
                // and reuses the remembered one otherwise.
                val stateInvalid = composerImpl.e(value) or (selectedBits == 256)
                var isSelectedState = composerImpl.Q()
                if (stateInvalid || isSelectedState == empty) {
                    isSelectedState = Yf.f_2.A(value == selected, composerImpl)
                }
                val textColor: Long
                // The selected item's text uses onAccent, and every other item uses muted.
                if ((isSelectedState as b0_2).value as Boolean) {
                    composerImpl.c0(1411472788)
                    textColor = (composerImpl.k(ThemeProviders.colors) as ThemeColors).onAccent
                } else {
                    composerImpl.c0(1411474045)
                    textColor = (composerImpl.k(ThemeProviders.colors) as ThemeColors).muted
                }
                composerImpl.q(false)
                val animatedColor = p0_2.a(
                    textColor, B.f_2.s(150, 0, B.D_2.d, 2), "tourist_group_row_elements_chooser_text",
                    composerImpl, 384, 8
                )
                val sizedModifier = androidx.compose.foundation.layout.d_2.d(companion, itemHeight)
                if (!(1.0f > 0.0)) {
                    K.a_2.a("invalid weight; must be greater than zero")
                }
                val itemModifier = a.a_2.q(
                    sizedModifier.j(LayoutWeightElement(true, 1.0f)),
                    (composerImpl.k(ThemeProviders.shapes) as AppShapes).medium
                )
                var rememberedSource = composerImpl.Q()
                if (rememberedSource == empty) {
                    rememberedSource = b4.a_2.s(composerImpl)
                }
                val interactionSource = rememberedSource as H.m_2
                // 0x1c00 isolates the onTouch slot, and 2048 means onTouch changed. The remembered
                // click lambda is therefore replaced when onTouch or this item's value changes.
                val clickInvalid = ((dirty and 0x1c00) == 2048) or composerImpl.e(value)
                var onClickBlock = composerImpl.Q()
                if (clickInvalid || onClickBlock == empty) {
                    // The loop variable is a var that keeps changing, so copying it here makes
                    // each click lambda report its own item's number rather than whatever the
                    // variable holds later.
                    val itemValue = value
                    onClickBlock = { onTouch(itemValue) }
                    composerImpl.n0(onClickBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val clickableModifier = androidx.compose.foundation.a_2.c(
                    itemModifier, interactionSource, null, false, null, onClickBlock as () -> Unit, 28
                )
                val boxPolicy = J.q_2.d(x0.c_2.e, false)
                val itemKeyHash = composerImpl.T
                val itemCompositeKeyHash = (itemKeyHash xor (itemKeyHash ushr 32)).toInt()
                val itemLocalMap = composerImpl.m()
                val itemMaterialized = x0.a_2.c(composerImpl, clickableModifier)
                val itemNodeFactory = W0.j_2.b
                composerImpl.g0()
                if (composerImpl.S) {
                    composerImpl.l(itemNodeFactory)
                } else {
                    composerImpl.q0()
                }
                l0.b_2.u(boxPolicy, W0.j_2.f, composerImpl)
                l0.b_2.u(itemLocalMap, W0.j_2.e, composerImpl)
                val itemSetCompositeKeyHash = W0.j_2.g
                if (composerImpl.S || composerImpl.Q() != itemCompositeKeyHash) {
                    b4.a_2.H(itemCompositeKeyHash, composerImpl, itemCompositeKeyHash, itemSetCompositeKeyHash)
                }
                l0.b_2.u(itemMaterialized, W0.j_2.d, composerImpl)
                val label = value.toString()
                val textStyle = app.factories.P_2.a(
                    (composerImpl.k(ThemeProviders.typography) as AppTypography).label, 0L, 0L, null, null, 0L,
                    w1_2.R(16), null, null, 16646143
                )
                y4_2.b(
                    label, null, (animatedColor.value as E0.u).a, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, textStyle, composerImpl, 0, 0, 131066
                )
                composerImpl.q(true)
                // Breaking before the increment keeps this inclusive loop from overflowing when
                // the range ends at Int.MAX_VALUE. For a range of 1..4 it draws four items
                // labelled 1 to 4.
                if (value == last) {
                    break
                }
                value++
            }
        }
        composerImpl.q(false)
        composerImpl.q(true)
    } else {
        composerImpl.W()
    }
    val scope = composerImpl.u()
    if (scope != null) {
        // Restarts this composable with the same arguments on recomposition
        scope.d = { restartComposer: l0.m_2, _: Int ->
            GroupRowElements(modifier, range, selected, onTouch, restartComposer, changed or 1)
        }
    }
}

fun TouristChooser(
    modifier: x0.o_2,
    controller: DepartureCitiesViewModel,
    composer: l0.m_2,
    changed: Int
) {
    var chooserModifier = modifier
    val composerImpl = composer as l0.q_2
    composerImpl.e0(-1399265034)
    val dirty = changed or 6 or (if (composerImpl.i(controller)) 32 else 16)
    // With 6 forced in, skipping needs controller reported unchanged (16) and bit 0 clear, that is
    // 2 + 16 = 18.
    if (composerImpl.T(dirty and 1, (dirty and 0x13) != 18)) {
        chooserModifier = x0.o_2.a
        val value = controller.observeState(composerImpl).value as DepartureCityChooserState
        val controllerChanged = composerImpl.g(controller)
        var onEvent = composerImpl.Q()
        // The callback is rebuilt only when the controller changes, so tourSectionHeader receives
        // the same instance across recompositions.
        if (controllerChanged || onEvent == l0.l_2.a) {
            onEvent = ControllerCallback(13, controller)
            composerImpl.n0(onEvent)
        }
        @Suppress("UNCHECKED_CAST")
        tourSectionHeader(value, onEvent as (Any?) -> Unit, composerImpl, 6)
    } else {
        composerImpl.W()
    }
    val scope = composerImpl.u()
    if (scope != null) {
        // Restarts this composable with the same arguments on recomposition
        scope.d = { restartComposer: l0.m_2, _: Int ->
            TouristChooser(chooserModifier, controller, restartComposer, changed or 1)
        }
    }
}
