package app.ui.compose5

import B.C0_2
import B.w0_2
import B.y0_2
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.LocalContext
import app.date.formatDate
import app.resources.Strings
import app.search5.DateChooserState
import app.travel.model.KResort
import app.travel.model.NightRange
import app.travel.model.TourDate
import app.ui.theme.AppColors
import app.ui.theme.LocalAppColors
import app.search.ui.u3_2
import app.tasks2.b0_2
import app.tasks2.j0_2
import app.tasks2.n0_2

lateinit var ArrowLambda: t0.c_2

lateinit var FooterLambda: t0.c_2

lateinit var LabelLambda: t0.c_2

lateinit var MarkerLambda: t0.c_2

lateinit var SeparatorLambda: t0.c_2

lateinit var TitleLambda: t0.c_2

lateinit var buttonShape: t0.c_2

lateinit var chipsLambda: t0.c_2

lateinit var dialogShape: t0.c_2

lateinit var hintLambda: t0.c_2

lateinit var headerLambda: t0.c_2

lateinit var extraLambda: t0.c_2

fun PickerSection(state: DateChooserState, onEvent: Function1<Any?, Unit>, composer: l0.m_2, changed: Int) {
    val modifier = x0.o_2.a
    val composerImpl = composer as l0.q_2
    composerImpl.e0(-1056958401)
    // Each parameter owns a 3-bit slot: modifier uses values 2/4, state 16/32 and onEvent 128/256.
    // The higher value is set when the probe reports a difference. Modifier is probed only when
    // the caller left its slot empty. State and onEvent are probed in every pass.
    val dirty = (if ((changed and 6) == 0) changed or (if (composerImpl.g(modifier)) 4 else 2) else changed) or
        (if (composerImpl.i(state)) 32 else 16) or
        (if (composerImpl.i(onEvent)) 256 else 128)
    // 0x93 keeps bit 0 plus the "unchanged" bit of each of the three slots. The body is skipped
    // only when bit 0 is clear and all three unchanged bits are set: 2 + 16 + 128 = 146.
    if (composerImpl.T(dirty and 1, (dirty and 0x93) != 146)) {
        val columnModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f).j(androidx.compose.foundation.layout.d_2.b)
        val measurePolicy = J.z_2.a(J.m_2.c, x0.c_2.m, composerImpl, 0)
        val keyHash = composerImpl.T
        // Folds the 64-bit key into an Int by xoring its halves. For example, 0x0000000100000002
        // gives 1 xor 2 = 3.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap: j0_2 = composerImpl.m()
        val materialized = x0.a_2.c(composerImpl, columnModifier)
        val constructor = W0.j_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.q0()
        }
        val setMeasurePolicy = W0.j_2.f
        l0.b_2.u(measurePolicy, setMeasurePolicy, composerImpl)
        val setLocalMap = W0.j_2.e
        l0.b_2.u(localMap, setLocalMap, composerImpl)
        val setCompositeKeyHash = W0.j_2.g
        // Written on first insert, or when the stored hash differs from the freshly folded one.
        if (composerImpl.S || composerImpl.Q() != compositeKeyHash) {
            b4.a_2.H(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = W0.j_2.d
        l0.b_2.u(materialized, setModifier, composerImpl)
        val horizontalPadding = 20f
        PickerHeader(androidx.compose.foundation.layout.c_2.l(modifier, horizontalPadding, 0.0f, 2), composerImpl, 6)
        J.g_2.d(composerImpl, androidx.compose.foundation.layout.d_2.d(modifier, 12f))
        val dividerColor = E0.Q_2.d(4290363604L)
        u3_2.e(androidx.compose.foundation.layout.c_2.l(modifier, horizontalPadding, 0.0f, 2), 1f, dividerColor, composerImpl, 438)
        val fillModifier: FillElement = androidx.compose.foundation.layout.d_2.c
        val boxMeasurePolicy = J.q_2.d(x0.c_2.a, false)
        val boxKeyHash = composerImpl.T
        val boxCompositeKeyHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
        val boxLocalMap: j0_2 = composerImpl.m()
        val boxMaterialized = x0.a_2.c(composerImpl, fillModifier)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.q0()
        }
        l0.b_2.u(boxMeasurePolicy, setMeasurePolicy, composerImpl)
        l0.b_2.u(boxLocalMap, setLocalMap, composerImpl)
        if (composerImpl.S || composerImpl.Q() != boxCompositeKeyHash) {
            b4.a_2.H(boxCompositeKeyHash, composerImpl, boxCompositeKeyHash, setCompositeKeyHash)
        }
        l0.b_2.u(boxMaterialized, setModifier, composerImpl)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        // Measured height of the bottom button, used as bottom padding of the content
        var remembered = composerImpl.Q()
        val empty = l0.l_2.a
        // The height starts at 0f, so the first pass gives the content no bottom padding. Padding
        // appears only once the placement callback stores a measured value.
        if (remembered === empty) {
            remembered = androidx.compose.runtime.d_2.j(t1.f_2(0f))
            composerImpl.n0(remembered)
        }
        val buttonHeight = remembered as b0_2
        val density = composerImpl.k(androidx.compose.ui.platform.y0_2.h) as t1.c_2
        val contentModifier = androidx.compose.foundation.layout.c_2.l(modifier, horizontalPadding, 0.0f, 2)
        val tourDate: TourDate = state.tourDate
        val hasSelection = state.selectedNights != null
        val bottomPadding = (buttonHeight.value as t1.f_2).a
        // eventChanged is onEvent's slot. A value of 256 means onEvent was reported different in
        // this pass. The remembered callbacks below are rebuilt only then, or when their slot
        // still holds empty.
        val eventChanged = dirty and 0x380
        val onEventChanged = eventChanged == 256
        var onNightsChange = composerImpl.Q()
        if (onEventChanged || onNightsChange === empty) {
            onNightsChange = y0_2(onEvent, 14)
            composerImpl.n0(onNightsChange)
        }
        @Suppress("UNCHECKED_CAST")
        DateNightsContent(contentModifier, tourDate, state.nightRange, hasSelection, bottomPadding, onNightsChange as Function1<Any?, Unit>, composerImpl, 6)
        val nightRange: NightRange = state.nightRange
        val nightCount = nightRange.count()
        val bottomCenter = x0.c_2.g
        val selectedDate: TourDate = state.tourDate
        // The three branches are mutually exclusive. A range with nights gets a titled button, and
        // only there is the second ActionButton argument true. A flagged date gets the
        // flagged-date subtitle. Otherwise the button has neither title nor subtitle.
        if (nightCount > 0) {
            // Each branch opens a group with its own key and closes it with q(false) before
            // leaving. A new branch needs a distinct key and the same close, or the groups fall
            // out of balance.
            composerImpl.c0(1696800719)
            val startDate = selectedDate.date()
            val nights = nightRange.count()
            // The end date comes from the tour start plus the night count, and both ends are
            // formatted into the title.
            val endDate = bd.y_2.c(startDate, nights, bd.p_2.a)
            val title = Q1.h_2.n(kb.f_2.a, Strings.nightsRangeLabel, nightRange.count(), formatDate(selectedDate.date()), formatDate(endDate), nightRange.count())
                .a(composerImpl.k(LocalContext) as Context)
            val alignedModifier = boxScope.a(modifier, bottomCenter)
            // Density is the only key for the placement callback. A density change rebuilds it, so
            // the stored height always comes from a callback built with the current density.
            val densityChanged = composerImpl.g(density)
            var onPlaced = composerImpl.Q()
            if (densityChanged || onPlaced === empty) {
                onPlaced = Q6.f_2(density, buttonHeight, 3)
                composerImpl.n0(onPlaced)
            }
            @Suppress("UNCHECKED_CAST")
            val buttonModifier = androidx.compose.ui.layout.a_2.f(alignedModifier, onPlaced as Function1<Any?, Unit>)
            val clickChanged = eventChanged == 256
            var onClick = composerImpl.Q()
            if (clickChanged || onClick === empty) {
                onClick = U6.a_2(onEvent, 18)
                composerImpl.n0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            ActionButton(buttonModifier, true, title, null, onClick as Function0<Unit>, composerImpl, 48, 8)
            composerImpl.q(false)
        } else {
            composerImpl.c0(1697781001)
            if (selectedDate.isFlagged()) {
                composerImpl.c0(1697820495)
                val alignedModifier = boxScope.a(modifier, bottomCenter)
                val densityChanged = composerImpl.g(density)
                var onPlaced = composerImpl.Q()
                if (densityChanged || onPlaced === empty) {
                    onPlaced = Q6.f_2(density, buttonHeight, 1)
                    composerImpl.n0(onPlaced)
                }
                @Suppress("UNCHECKED_CAST")
                val buttonModifier = androidx.compose.ui.layout.a_2.f(alignedModifier, onPlaced as Function1<Any?, Unit>)
                val subtitle = com.bumptech.glide.c_2.B(Strings.flaggedDateLabel, composerImpl)
                val clickChanged = eventChanged == 256
                var onClick = composerImpl.Q()
                if (clickChanged || onClick === empty) {
                    onClick = U6.a_2(onEvent, 16)
                    composerImpl.n0(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                ActionButton(buttonModifier, false, null, subtitle, onClick as Function0<Unit>, composerImpl, 48, 4)
                composerImpl.q(false)
            } else {
                composerImpl.c0(1698291819)
                val alignedModifier = boxScope.a(modifier, bottomCenter)
                val densityChanged = composerImpl.g(density)
                var onPlaced = composerImpl.Q()
                if (densityChanged || onPlaced === empty) {
                    onPlaced = Q6.f_2(density, buttonHeight, 2)
                    composerImpl.n0(onPlaced)
                }
                @Suppress("UNCHECKED_CAST")
                val buttonModifier = androidx.compose.ui.layout.a_2.f(alignedModifier, onPlaced as Function1<Any?, Unit>)
                val clickChanged = eventChanged == 256
                var onClick = composerImpl.Q()
                if (clickChanged || onClick === empty) {
                    onClick = U6.a_2(onEvent, 17)
                    composerImpl.n0(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                ActionButton(buttonModifier, false, null, null, onClick as Function0<Unit>, composerImpl, 48, 12)
                composerImpl.q(false)
            }
            composerImpl.q(false)
        }
        // These two closes balance the box and the outer column opened above. The button lives
        // inside the box, aligned bottom-center over the content.
        composerImpl.q(true)
        composerImpl.q(true)
    } else {
        composerImpl.W()
    }
    val scope: n0_2? = composerImpl.u()
    if (scope != null) {
        // Re-entry receives the caller's original changed, not dirty, so every parameter is probed
        // again.
        scope.d = C0_2(changed, 10, state, onEvent)
    }
}

fun ToggleCard(modifier: x0.r_2, selected: Boolean, resort: KResort, onClick: Function0<Unit>, composer: l0.m_2, changed: Int) {
    val composerImpl = composer as l0.q_2
    composerImpl.e0(-556948023)
    // Modifier is never probed here. Its slot comes only from changed, so the body can be skipped
    // only if the caller marks modifier unchanged (value 2).
    val dirty = (if (composerImpl.h(selected)) 32 else 16) or changed or
        (if (composerImpl.i(resort)) 256 else 128) or
        (if (composerImpl.i(onClick)) 2048 else 1024)
    // Skipping needs every slot unchanged and bit 0 clear: 2 + 16 + 128 + 1024 = 1170.
    if (composerImpl.T(dirty and 1, (dirty and 0x493) != 1170)) {
        // dirty shl 3 moves selected's slot (bits 4-6) into bits 7-9, so 32 becomes 256. onClick's
        // slot (0x1c00) passes through in place. Resort is passed as resort.name, so its slot is
        // not forwarded.
        Xh.w_2.f(
            modifier, resort.name, selected, onClick, t0.d_2.d(615797977, v_2(selected, 5), composerImpl), null, composerImpl,
            ((dirty shl 3) and 0x380) or 0x6006 or (dirty and 0x1c00), 96
        )
    } else {
        composerImpl.W()
    }
    val scope: n0_2? = composerImpl.u()
    if (scope != null) {
        scope.d = u(modifier, selected, resort, onClick, changed, 1)
    }
}

fun ChooserPanel(modifier: x0.r_2, state: DateChooserState, onEvent: Function1<Any?, Unit>, composer: l0.m_2, changed: Int) {
    val composerImpl = composer as l0.q_2
    composerImpl.e0(1686043739)
    val dirty = (if ((changed and 6) == 0) changed or (if (composerImpl.g(modifier)) 4 else 2) else changed) or
        (if (composerImpl.i(state)) 32 else 16) or
        (if (composerImpl.i(onEvent)) 256 else 128)
    if (composerImpl.T(dirty and 1, (dirty and 0x93) != 146)) {
        val companion = x0.o_2.a
        // The panel fills the width at a fixed height of 550f, whatever its content. The content
        // receives the footer's measured height as bottom padding so the footer does not cover it.
        val panelModifier = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), 550f)
        val verticalArrangement = J.m_2.c
        val horizontalAlignment = x0.c_2.m
        val measurePolicy = J.z_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
        val keyHash = composerImpl.T
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap: j0_2 = composerImpl.m()
        val materialized = x0.a_2.c(composerImpl, panelModifier)
        val constructor = W0.j_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.q0()
        }
        val setMeasurePolicy = W0.j_2.f
        l0.b_2.u(measurePolicy, setMeasurePolicy, composerImpl)
        val setLocalMap = W0.j_2.e
        l0.b_2.u(localMap, setLocalMap, composerImpl)
        val setCompositeKeyHash = W0.j_2.g
        if (composerImpl.S || composerImpl.Q() != compositeKeyHash) {
            b4.a_2.H(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = W0.j_2.d
        l0.b_2.u(materialized, setModifier, composerImpl)
        val horizontalPadding = 20f
        ProgressFooter(androidx.compose.foundation.layout.c_2.l(companion, horizontalPadding, 0.0f, 2), composerImpl, 6)
        val verticalSpacing = 16f
        J.g_2.d(composerImpl, androidx.compose.foundation.layout.d_2.d(companion, verticalSpacing))
        val fillModifier: FillElement = androidx.compose.foundation.layout.d_2.c
        val boxMeasurePolicy = J.q_2.d(x0.c_2.a, false)
        val boxKeyHash = composerImpl.T
        val boxCompositeKeyHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
        val boxLocalMap: j0_2 = composerImpl.m()
        val boxMaterialized = x0.a_2.c(composerImpl, fillModifier)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.q0()
        }
        l0.b_2.u(boxMeasurePolicy, setMeasurePolicy, composerImpl)
        l0.b_2.u(boxLocalMap, setLocalMap, composerImpl)
        if (composerImpl.S || composerImpl.Q() != boxCompositeKeyHash) {
            b4.a_2.H(boxCompositeKeyHash, composerImpl, boxCompositeKeyHash, setCompositeKeyHash)
        }
        l0.b_2.u(boxMaterialized, setModifier, composerImpl)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        // Measured height of the bottom footer, used as bottom padding of the content
        var remembered = composerImpl.Q()
        val empty = l0.l_2.a
        if (remembered === empty) {
            remembered = androidx.compose.runtime.d_2.j(t1.f_2(0f))
            composerImpl.n0(remembered)
        }
        val footerHeight = remembered as b0_2
        val density = composerImpl.k(androidx.compose.ui.platform.y0_2.h) as t1.c_2
        val contentModifier = androidx.compose.foundation.layout.c_2.l(companion, horizontalPadding, 0.0f, 2)
        val tourDate: TourDate = state.tourDate
        val bottomPadding = (footerHeight.value as t1.f_2).a
        val eventChanged = dirty and 0x380
        val onEventChanged = eventChanged == 256
        var onNightsChange = composerImpl.Q()
        if (onEventChanged || onNightsChange === empty) {
            onNightsChange = y0_2(onEvent, 15)
            composerImpl.n0(onNightsChange)
        }
        @Suppress("UNCHECKED_CAST")
        NightsChooserContent(contentModifier, tourDate, state.selectedNights, bottomPadding, onNightsChange as Function1<Any?, Unit>, composerImpl, 6)
        val white = E0.u.e
        val rectangle = E0.Q_2.a
        // The footer sits bottom-center in the box, drawn over the content. It is painted white so
        // content underneath does not show through.
        val footerModifier = boxScope.a(androidx.compose.foundation.a_2.b(companion, white, rectangle), x0.c_2.g)
        val densityChanged = composerImpl.g(density)
        var onPlaced = composerImpl.Q()
        if (densityChanged || onPlaced === empty) {
            onPlaced = Q6.f_2(density, footerHeight, 4)
            composerImpl.n0(onPlaced)
        }
        @Suppress("UNCHECKED_CAST")
        val measuredFooter = androidx.compose.ui.layout.a_2.f(footerModifier, onPlaced as Function1<Any?, Unit>)
        val footerPolicy = J.z_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
        val footerKeyHash = composerImpl.T
        val footerCompositeKeyHash = (footerKeyHash xor (footerKeyHash ushr 32)).toInt()
        val footerLocalMap: j0_2 = composerImpl.m()
        val footerMaterialized = x0.a_2.c(composerImpl, measuredFooter)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.q0()
        }
        l0.b_2.u(footerPolicy, setMeasurePolicy, composerImpl)
        l0.b_2.u(footerLocalMap, setLocalMap, composerImpl)
        if (composerImpl.S || composerImpl.Q() != footerCompositeKeyHash) {
            b4.a_2.H(footerCompositeKeyHash, composerImpl, footerCompositeKeyHash, setCompositeKeyHash)
        }
        l0.b_2.u(footerMaterialized, setModifier, composerImpl)
        val selectorModifier = androidx.compose.foundation.layout.c_2.n(
            androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c(companion, 1.0f), white, rectangle),
            0.0f, 8f, 0.0f, 0.0f, 13
        )
        val selectorPolicy = J.q_2.d(x0.c_2.e, false)
        val selectorKeyHash = composerImpl.T
        val selectorCompositeKeyHash = (selectorKeyHash xor (selectorKeyHash ushr 32)).toInt()
        val selectorLocalMap: j0_2 = composerImpl.m()
        val selectorMaterialized = x0.a_2.c(composerImpl, selectorModifier)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.q0()
        }
        l0.b_2.u(selectorPolicy, setMeasurePolicy, composerImpl)
        l0.b_2.u(selectorLocalMap, setLocalMap, composerImpl)
        if (composerImpl.S || composerImpl.Q() != selectorCompositeKeyHash) {
            b4.a_2.H(selectorCompositeKeyHash, composerImpl, selectorCompositeKeyHash, setCompositeKeyHash)
        }
        l0.b_2.u(selectorMaterialized, setModifier, composerImpl)
        val selectChanged = eventChanged == 256
        var onSelect = composerImpl.Q()
        if (selectChanged || onSelect === empty) {
            onSelect = y0_2(onEvent, 16)
            composerImpl.n0(onSelect)
        }
        val selectedNights = state.selectedNights
        @Suppress("UNCHECKED_CAST")
        NightsSelector(selectedNights, onSelect as Function1<Any?, Unit>, composerImpl, 0)
        // This closes the selector node only. The footer column, the box and the outer column stay
        // open until the last call of the block.
        composerImpl.q(true)
        val currentDate: TourDate = state.tourDate
        val buttonDate: bd.x_2
        // With no selection, or a selection equal to the tour's own nights, the button shows
        // tourDate.date(). Any other count, or a tour whose nights() is null, uses baseDate with
        // selectedNights applied. For example, with nights() 7, selecting 7 keeps date(), while
        // selecting 10 recomputes from baseDate.
        if (selectedNights != null) {
            val defaultNights = currentDate.nights()
            val nights: Int = selectedNights
            if (defaultNights == null || defaultNights != nights) {
                buttonDate = bd.y_2.b(currentDate.baseDate, selectedNights, bd.p_2.a)
            } else {
                buttonDate = currentDate.date()
            }
        } else {
            buttonDate = currentDate.date()
        }
        val buttonModifier = androidx.compose.foundation.layout.c_2.k(horizontalPadding, verticalSpacing, companion)
        val buttonText = "Выбрать " + formatDate(buttonDate)
        val clickChanged = eventChanged == 256
        var onClick = composerImpl.Q()
        if (clickChanged || onClick === empty) {
            onClick = U6.a_2(onEvent, 19)
            composerImpl.n0(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        SelectButton(buttonModifier, buttonText, onClick as Function0<Unit>, composerImpl, 6)
        fa.a_2.v(composerImpl, true, true, true)
    } else {
        composerImpl.W()
    }
    val scope: n0_2? = composerImpl.u()
    if (scope != null) {
        scope.d = E.h_2(modifier, state, onEvent, changed, 10)
    }
}

fun RangeSliderBlock(
    firstList: Kc.b_2,
    secondList: Kc.b_2,
    thirdList: Kc.b_2,
    bottomPadding: Float,
    onEvent: Function1<Any?, Unit>,
    composer: l0.m_2,
    changed: Int
) {
    val modifier = x0.o_2.a
    val composerImpl = composer as l0.q_2
    composerImpl.e0(1320755719)
    var dirty: Int
    // Each slot is probed only when the caller left it zero. Slot values: modifier 2/4, firstList
    // 16/32, secondList 128/256, thirdList 1024/2048, bottomPadding 8192/16384, onEvent
    // 65536/131072.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.i(firstList)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.i(secondList)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.i(thirdList)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.d(bottomPadding)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(onEvent)) 131072 else 65536)
    }
    // The body is skipped only when every slot says unchanged and bit 0 is clear: 2 + 16 + 128 +
    // 1024 + 8192 + 65536 = 74898 (0x12492).
    if (composerImpl.T(dirty and 1, (0x12493 and dirty) != 74898)) {
        val listModifier = androidx.compose.foundation.layout.d_2.c(
            androidx.compose.foundation.layout.c_2.j(
                androidx.compose.ui.input.nestedscroll.a_2.a(modifier, androidx.compose.ui.platform.K_2.I(composerImpl), null),
                10f
            ),
            1.0f
        )
        // The content block is rebuilt when i() reports any list as different, or when onEvent
        // (131072) or bottomPadding (16384) is marked different. The lists are re-probed here even
        // when the caller supplied their slots.
        val invalid = composerImpl.i(firstList) or composerImpl.i(thirdList) or ((0x70000 and dirty) == 131072) or
            composerImpl.i(secondList) or ((dirty and 0xe000) == 16384)
        var content = composerImpl.Q()
        if (invalid || content === l0.l_2.a) {
            // The argument order is firstList, thirdList, secondList, unlike the function's own
            // parameter order.
            val block = w0_2(firstList, thirdList, secondList, onEvent, bottomPadding, 2)
            composerImpl.n0(block)
            content = block
        }
        @Suppress("UNCHECKED_CAST")
        Ed.m_2.f(listModifier, null, null, null, null, null, false, null, content as Function1<Any?, Unit>, composerImpl, 0, 510)
    } else {
        composerImpl.W()
    }
    val scope: n0_2? = composerImpl.u()
    if (scope != null) {
        scope.d = T_2(firstList, secondList, thirdList, bottomPadding, onEvent, changed)
    }
}

fun ProgressFooter(modifier: x0.r_2, composer: l0.m_2, changed: Int) {
    val composerImpl = composer as l0.q_2
    composerImpl.e0(945003030)
    // Only the modifier slot exists. The body is skipped when (changed and 3) == 2, meaning
    // unchanged with bit 0 clear.
    if (composerImpl.T(changed and 1, (changed and 3) != 2)) {
        val columnModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
        val measurePolicy = J.z_2.a(J.m_2.c, x0.c_2.m, composerImpl, 0)
        val keyHash = composerImpl.T
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap: j0_2 = composerImpl.m()
        val materialized = x0.a_2.c(composerImpl, columnModifier)
        val constructor = W0.j_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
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
        HeaderContent(null, composerImpl, 0)
        u3_2.e(
            androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), 0.0f, 16f, 0.0f, 0.0f, 13),
            1f,
            (composerImpl.k(LocalAppColors) as AppColors).divider,
            composerImpl,
            48
        )
        composerImpl.q(true)
    } else {
        composerImpl.W()
    }
    val scope: n0_2? = composerImpl.u()
    if (scope != null) {
        scope.d = c_2(modifier, changed, 1)
    }
}
