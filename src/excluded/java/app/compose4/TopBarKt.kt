package app.compose4

import E0.Q_2
import J.z0_2
import W0.j_2
import app.shadow.ShadowSpacing
import com.google.android.gms.internal.measurement.E1_2
import app.factories.P_2
import app.factories.y_2
import app.search.ui.D3_2
import app.search.ui.Y3_2
import app.search.ui.y4_2
import app.tasks2.l_2
import app.tasks2.m_2
import app.tasks2.q_2
import locals.AppState
import measure.MeasureLambdas
import app.resources.AppResources
import app.di.factories.DispatchFunction
import slots.SlotLambda
import text.theme.ColorTokens
import text.theme.DSTypography
import text.theme.DsPaddings
import text.theme.PaddingTokens
import theme.TextSecondary
import theme.TypographyTokens
import ui.MeasurePolicyWrapper
import app.ui.image.ComponentSize
import app.ui.image.ImageWidgets
import app.conversation.ui.ComposeSlotLambda
import x0.o_2
import x0.r_2

// Only the second of the three lambdas is kept; the other two are built and discarded.
val defaultContent: t0.c_2 = run {
    t0.c_2(DispatchFunction(23), false, -2053262862)
    val content = t0.c_2(DispatchFunction(24), false, -1403100835)
    t0.c_2(DispatchFunction(25), false, -817934656)
    content
}

fun TopBarWithContent(
    modifier: r_2?,
    title: String,
    colors: Y3_2?,
    backgroundColor: Long,
    titleColor: Long,
    navIconColor: Long,
    showNavIcon: Boolean,
    automationId: Boolean,
    onBackClick: () -> Unit,
    rightCluster: t0.c_2?,
    extraContent: t0.c_2?,
    content: t0.c_2,
    composer: m_2?,
    changed: Int,
) {
    val composer2 = composer as q_2
    composer2.e0(784882753)
    // Checked parameters set the higher bit of their slot when the check returns true and the
    // lower bit otherwise. Unchecked parameters get the fixed bits 0x80 and 0xd90000.
    val dirty: Int = changed or (if (composer2.g(modifier)) 4 else 2) or
            (if (composer2.g(title)) 32 else 16) or 0x80 or
            (if (composer2.f(backgroundColor)) 2048 else 1024) or
            (if (composer2.f(titleColor)) 16384 else 8192) or 0xd90000 or
            (if (composer2.i(onBackClick)) 67108864 else 33554432)
    var realShowNavIcon = true
    var realNavIconColor = navIconColor
    var realAutomationId = automationId
    val realColors: Y3_2?
    val realExtraContent: t0.c_2?
    if (composer2.T(dirty and 1, (0x12492493 and dirty) != 306783378)) {
        composer2.Y()
        val effectiveDirty: Int
        // Caller values are kept only when bit 0 of changed is set and C() is false.
        if ((changed and 1) != 0 && !composer2.C()) {
            composer2.W()
            // Both branches clear the same bits, 0x380 and 0x70000.
            effectiveDirty = dirty and 0x70380.inv()
            realColors = colors
            realShowNavIcon = showNavIcon
            realExtraContent = extraContent
        } else {
            // Defaults come from the composition locals
            realColors = composer2.k(AppState.hostState) as Y3_2?
            realNavIconColor = (composer2.k(ColorTokens.cache) as TextSecondary).color
            effectiveDirty = dirty and 0x70380.inv()
            realExtraContent = defaultContent
            // On this path showNavIcon also stays at its initial true.
            realAutomationId = true
        }
        composer2.r()
        TopBarFrame(
            modifier,
            realColors,
            backgroundColor,
            t0.d_2.d(
                -1902963434,
                TopBarLambda(
                    title, titleColor, realNavIconColor, realShowNavIcon, realAutomationId,
                    rightCluster, onBackClick
                ),
                composer2
            ),
            realExtraContent,
            content,
            composer2,
            (effectiveDirty and 0xe) or 0xc00 or ((effectiveDirty shr 3) and 0x380) or 0x36000
        )
    } else {
        composer2.W()
        realColors = colors
        realShowNavIcon = showNavIcon
        realExtraContent = extraContent
    }
    val end = composer2.u()
    if (end != null) {
        // The restart lambda gets the resolved values together with the original changed.
        end.d = ContentLambda(
            modifier, title, realColors, backgroundColor, titleColor, realNavIconColor,
            realShowNavIcon, realAutomationId, onBackClick, rightCluster, realExtraContent, content, changed
        )
    }
}

fun TopBarFrame(
    modifier: r_2?,
    colors: Y3_2?,
    backgroundColor: Long,
    leadingContent: t0.c_2?,
    trailingContent: t0.c_2?,
    content: t0.c_2,
    composer: m_2?,
    changed: Int,
) {
    val dirty2 = composer as q_2
    dirty2.e0(-460264378)
    // A slot is checked only when the caller left it all zero; otherwise the caller's bits are
    // reused as they are.
    var dirty: Int = if ((changed and 6) == 0) {
        (if (dirty2.g(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (dirty2.g(colors)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (dirty2.f(backgroundColor)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (dirty2.i(leadingContent)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (dirty2.i(trailingContent)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (dirty2.i(content)) 131072 else 65536)
    }
    if (dirty2.T(dirty and 1, (0x12493 and dirty) != 74898)) {
        dirty2.Y()
        if ((changed and 1) != 0 && !dirty2.C()) {
            dirty2.W()
        }
        dirty2.r()
        val modifier2 = androidx.compose.foundation.a_2.b(modifier, backgroundColor, Q_2.a)
        val title = t0.d_2.d(1806374080, SlotLambda(colors, 1), dirty2)
        val con = t0.d_2.d(-1726569513, ComposeSlotLambda(content, 6), dirty2)
        val shifted = dirty shr 6
        D3_2.a(
            modifier2, leadingContent, trailingContent, title, null, 0, backgroundColor, 0L, null, con,
            dirty2,
            (shifted and 0x380) or ((shifted and 0x70) or 0x30000c00) or ((dirty shl 12) and 0x380000),
            432
        )
    } else {
        dirty2.W()
    }
    val end = dirty2.u()
    if (end != null) {
        end.d = SurfaceLambda(
            modifier, colors, backgroundColor, leadingContent,
            trailingContent, content, changed
        )
    }
}

fun TopAppBar(
    modifier: o_2?,
    title: String,
    iconArrow: Long,
    backgroundColor: Long,
    showBackButton: Boolean,
    automationId: Boolean,
    actions: ((m_2?, Int) -> Unit)?,
    onBackClick: () -> Unit,
    composer: m_2?,
    changed: Int,
) {
    val dirty2 = composer as q_2
    dirty2.e0(-1472810993)
    val dirty: Int = changed or 6 or (if (dirty2.g(title)) 32 else 16) or
            (if (dirty2.f(iconArrow)) 256 else 128) or
            (if (dirty2.f(backgroundColor)) 2048 else 1024) or
            (if (dirty2.h(showBackButton)) 16384 else 8192) or
            (if (dirty2.h(automationId)) 131072 else 65536) or
            (if (dirty2.i(actions)) 1048576 else 524288) or
            (if (dirty2.i(onBackClick)) 8388608 else 4194304)
    val realModifier: o_2?
    if (dirty2.T(dirty and 1, (0x492493 and dirty) != 4793490)) {
        dirty2.Y()
        val companion = o_2.a
        if ((changed and 1) != 0 && !dirty2.C()) {
            dirty2.W()
            realModifier = modifier
        } else {
            realModifier = companion
        }
        dirty2.r()
        // The shadow modifier is remembered and rebuilt only when the flag changes
        val automationIdChanged = (dirty and 0x70000) == 131072
        var startGroupKey: Any? = dirty2.Q()
        // An l_2.a value is handled like a change, so the modifier is also computed when nothing
        // usable is stored.
        if (automationIdChanged || startGroupKey === l_2.a) {
            startGroupKey = if (automationId) {
                E1_2.n(companion, ShadowSpacing.XS, S.f_2.b(0))
            } else {
                companion
            }
            dirty2.n0(startGroupKey)
        }
        val shadowModifier = startGroupKey as r_2?
        val barModifier = J.g_2.o(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.d_2.c(realModifier, 1.0f).j(shadowModifier),
                iconArrow,
                Q_2.a
            )
        )
        val paddings = PaddingTokens.cache
        val paddedModifier = androidx.compose.foundation.layout.c_2.k(
            (dirty2.k(paddings) as DsPaddings).m,
            (dirty2.k(paddings) as DsPaddings).s,
            barModifier
        )

        // Outer row node
        val verticalAlignment = x0.c_2.k
        val rowPolicy = z0_2.a(J.m_2.a, verticalAlignment, dirty2, 54)
        val rowKeyHash = dirty2.T
        // This folds the 64-bit key into an Int. For example, 0x100000002 xor 0x1 = 0x100000003,
        // which truncates to 3.
        val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
        val rowLocals = dirty2.m()
        val rowModifier = x0.a_2.c(dirty2, paddedModifier)
        val constructor = j_2.b
        dirty2.g0()
        // S picks l(constructor) over q0(). The setters that follow run on both paths.
        if (dirty2.S) {
            dirty2.l(constructor)
        } else {
            dirty2.q0()
        }
        val setMeasurePolicy = j_2.f
        l0.b_2.u(rowPolicy, setMeasurePolicy, dirty2)
        val setLocals = j_2.e
        l0.b_2.u(rowLocals, setLocals, dirty2)
        val setKeyHash = j_2.g
        // The key hash is written only when S is set or when the stored value differs from
        // rowHash.
        if (dirty2.S || dirty2.Q() != rowHash) {
            b4.a_2.H(rowHash, dirty2, rowHash, setKeyHash)
        }
        val setModifier = j_2.d
        l0.b_2.u(rowModifier, setModifier, dirty2)

        // Custom layout placing the back button, the title and the actions
        val measurePolicy = MeasurePolicyWrapper(MeasureLambdas(23))
        val layoutKeyHash = dirty2.T
        val layoutHash = (layoutKeyHash xor (layoutKeyHash ushr 32)).toInt()
        val layoutLocals = dirty2.m()
        val layoutModifier = x0.a_2.c(dirty2, companion)
        dirty2.g0()
        if (dirty2.S) {
            dirty2.l(constructor)
        } else {
            dirty2.q0()
        }
        l0.b_2.u(measurePolicy, setMeasurePolicy, dirty2)
        l0.b_2.u(layoutLocals, setLocals, dirty2)
        if (dirty2.S || dirty2.Q() != layoutHash) {
            b4.a_2.H(layoutHash, dirty2, layoutHash, setKeyHash)
        }
        l0.b_2.u(layoutModifier, setModifier, dirty2)

        val backButtonModifier = androidx.compose.foundation.layout.c_2.n(
            androidx.compose.ui.layout.a_2.c(companion, TopBarSlot.BackButton),
            0.0f, 0.0f, (dirty2.k(paddings) as DsPaddings).m, 0.0f, 11
        )
        val backIcon = AppResources.arrowBack
        val iconSize = ComponentSize.M
        val shifted = dirty shr 3
        ImageWidgets.IconButton(
            backButtonModifier,
            backIcon,
            iconSize,
            backgroundColor,
            showBackButton,
            null,
            onBackClick,
            dirty2,
            (dirty and 0x1c00) or 0x180 or (0xe000 and dirty) or (0x380000 and shifted),
            32
        )

        val titleModifier = androidx.compose.ui.layout.a_2.c(companion, TopBarSlot.Title)
        val personalizationStyle = P_2.a(
            (dirty2.k(TypographyTokens.textProvider) as DSTypography).heading.textStyle,
            0L, 0L, null, null, 0L, 0L, y_2(true), null, 16252927
        )
        y4_2.b(
            title, titleModifier, backgroundColor, 0L,
            null, null, null, 0L, r1.k_2(3), 0L,
            2, false, 1, 0, null,
            personalizationStyle, dirty2, (shifted and 0xe) or 0x30 or (shifted and 0x380), 24960, 109560
        )

        // Box holding the actions
        val actionsModifier = androidx.compose.foundation.layout.c_2.n(
            androidx.compose.ui.layout.a_2.c(companion, TopBarSlot.Actions),
            (dirty2.k(paddings) as DsPaddings).m,
            0.0f, 0.0f, 0.0f, 14
        )
        val boxPolicy = J.q_2.d(x0.c_2.a, false)
        val boxKeyHash = dirty2.T
        val boxHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
        val boxLocals = dirty2.m()
        val boxModifier = x0.a_2.c(dirty2, actionsModifier)
        dirty2.g0()
        if (dirty2.S) {
            dirty2.l(constructor)
        } else {
            dirty2.q0()
        }
        l0.b_2.u(boxPolicy, setMeasurePolicy, dirty2)
        l0.b_2.u(boxLocals, setLocals, dirty2)
        if (dirty2.S || dirty2.Q() != boxHash) {
            b4.a_2.H(boxHash, dirty2, boxHash, setKeyHash)
        }
        l0.b_2.u(boxModifier, setModifier, dirty2)
        // actions must be non-null here, since null throws NullPointerException. Its slot maps
        // down, so 1048576 shr 18 = 4.
        actions!!.invoke(dirty2, (dirty shr 18) and 0xe)
        // These three q(true) calls pair with the three g0() calls above and must stay in the same
        // count.
        dirty2.q(true)
        dirty2.q(true)
        dirty2.q(true)
    } else {
        dirty2.W()
        realModifier = modifier
    }
    val endRestartGroup = dirty2.u()
    if (endRestartGroup != null) {
        endRestartGroup.d = TopBarScope(
            realModifier, title, iconArrow, backgroundColor,
            showBackButton, automationId, actions, onBackClick, changed
        )
    }
}
