/*
 * Top bars driven directly through ComposerImpl. TopBarWithContent resolves defaults for colors,
 * nav icon color, extra content and the automation flag. It then passes a title lambda and its
 * slots to TopBarFrame, which wraps colors and content in slot lambdas and calls D3_2.a. TopAppBar
 * builds its own node tree instead: a row, a custom-measured layout inside it, and a box holding
 * the caller's actions. Each function packs a changed bitmask with three bits per parameter, skips
 * its body when the composer allows, and registers a restart lambda holding the resolved
 * arguments.
 */
package app.compose4

import E0.Q_2
import J.z0_2
import app.shadow.ShadowSpacing
import com.google.android.gms.internal.measurement.E1_2
import app.factories.P_2
import app.factories.y_2
import app.search.ui.D3_2
import app.search.ui.Y3_2
import app.search.ui.y4_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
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
import androidx.compose.ui.Modifier

// Only the second of the three lambdas is kept; the other two are built and discarded.
val defaultContent: androidx.compose.runtime.internal.ComposableLambda = run {
    androidx.compose.runtime.internal.composableLambdaInstance(-2053262862, false, DispatchFunction(23))
    // DispatchFunction(24) backs the lambda that is kept, and TopBarWithContent falls back to it
    // as extraContent on its defaults path.
    val content = androidx.compose.runtime.internal.composableLambdaInstance(-1403100835, false, DispatchFunction(24))
    androidx.compose.runtime.internal.composableLambdaInstance(-817934656, false, DispatchFunction(25))
    content
}

fun TopBarWithContent(
    modifier: Modifier?,
    title: String,
    colors: Y3_2?,
    backgroundColor: Long,
    titleColor: Long,
    navIconColor: Long,
    showNavIcon: Boolean,
    automationId: Boolean,
    onBackClick: () -> Unit,
    rightCluster: androidx.compose.runtime.internal.ComposableLambda?,
    extraContent: androidx.compose.runtime.internal.ComposableLambda?,
    content: androidx.compose.runtime.internal.ComposableLambda,
    composer: Composer?,
    changed: Int,
) {
    val composer2 = composer as ComposerImpl
    composer2.startRestartGroup(784882753)
    // Only modifier, title, backgroundColor, titleColor and onBackClick are compared here. The
    // other parameter slots get the fixed bits ORed in, so a new colors value, boolean or content
    // lambda alone does not report a change through this mask.
    val dirty: Int = changed or (if (composer2.changed(modifier)) 4 else 2) or
            (if (composer2.changed(title)) 32 else 16) or 0x80 or
            (if (composer2.changed(backgroundColor)) 2048 else 1024) or
            (if (composer2.changed(titleColor)) 16384 else 8192) or 0xd90000 or
            (if (composer2.changedInstance(onBackClick)) 67108864 else 33554432)
    // Stays true unless the caller-supplied-defaults or skip path copies showNavIcon in, so the
    // defaults path always shows the nav icon.
    var realShowNavIcon = true
    var realNavIconColor = navIconColor
    var realAutomationId = automationId
    val realColors: Y3_2?
    val realExtraContent: androidx.compose.runtime.internal.ComposableLambda?
    if (composer2.shouldExecute((0x12492493 and dirty) != 306783378, dirty and 1)) {
        composer2.startDefaults()
        val effectiveDirty: Int
        // Bit 0 of changed together with valid defaults means the caller's own values stand, so no
        // composition locals are read.
        if ((changed and 1) != 0 && !composer2.defaultsInvalid) {
            composer2.skipToGroupEnd()
            // This clears the change bits for colors and navIconColor, whose values may be
            // replaced by defaults, so TopBarFrame compares colors itself instead of trusting a
            // stale bit.
            effectiveDirty = dirty and 0x70380.inv()
            realColors = colors
            realShowNavIcon = showNavIcon
            realExtraContent = extraContent
        } else {
            // Defaults come from the composition locals
            realColors = composer2.consume(AppState.hostState) as Y3_2?
            realNavIconColor = (composer2.consume(ColorTokens.cache) as TextSecondary).color
            effectiveDirty = dirty and 0x70380.inv()
            realExtraContent = defaultContent
            // On the defaults path the automation flag is forced to true whatever the caller
            // passed.
            realAutomationId = true
        }
        composer2.endDefaults()
        // The mask passed on keeps the modifier slot as is and shifts backgroundColor's slot from
        // position 3 down to position 2, matching TopBarFrame's parameter order. The leading and
        // trailing slots are fixed, and the colors slot is left at zero so TopBarFrame compares
        // it.
        TopBarFrame(
            modifier,
            realColors,
            backgroundColor,
            androidx.compose.runtime.internal.composableLambda(composer2, -1902963434, true, TopBarLambda(
                    title, titleColor, realNavIconColor, realShowNavIcon, realAutomationId,
                    rightCluster, onBackClick
                )),
            realExtraContent,
            content,
            composer2,
            (effectiveDirty and 0xe) or 0xc00 or ((effectiveDirty shr 3) and 0x380) or 0x36000
        )
    } else {
        // When skipped, the caller's values are kept as the resolved ones so that the restart
        // lambda below sees consistent arguments.
        composer2.skipToGroupEnd()
        realColors = colors
        realShowNavIcon = showNavIcon
        realExtraContent = extraContent
    }
    val end = composer2.endRestartGroup()
    if (end != null) {
        // The original changed value, not dirty, is captured, so a restart recomputes the
        // comparisons against the resolved arguments.
        end.updateScope(ContentLambda(
            modifier, title, realColors, backgroundColor, titleColor, realNavIconColor,
            realShowNavIcon, realAutomationId, onBackClick, rightCluster, realExtraContent, content, changed
        ))
    }
}

fun TopBarFrame(
    modifier: Modifier?,
    colors: Y3_2?,
    backgroundColor: Long,
    leadingContent: androidx.compose.runtime.internal.ComposableLambda?,
    trailingContent: androidx.compose.runtime.internal.ComposableLambda?,
    content: androidx.compose.runtime.internal.ComposableLambda,
    composer: Composer?,
    changed: Int,
) {
    val dirty2 = composer as ComposerImpl
    dirty2.startRestartGroup(-460264378)
    // A slot is compared only when the caller left its bits at zero. For example,
    // TopBarWithContent pre-fills the leading, trailing and content slots, so only modifier,
    // colors and backgroundColor are checked on that path.
    var dirty: Int = if ((changed and 6) == 0) {
        (if (dirty2.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (dirty2.changed(colors)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (dirty2.changed(backgroundColor)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (dirty2.changedInstance(leadingContent)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (dirty2.changedInstance(trailingContent)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (dirty2.changedInstance(content)) 131072 else 65536)
    }
    if (dirty2.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
        dirty2.startDefaults()
        if ((changed and 1) != 0 && !dirty2.defaultsInvalid) {
            dirty2.skipToGroupEnd()
        }
        dirty2.endDefaults()
        // modifier2 is built from the caller's modifier and backgroundColor, and it replaces
        // modifier as the first argument to D3_2.a.
        val modifier2 = androidx.compose.foundation.a_2.b(modifier, backgroundColor, Q_2.a)
        val title = androidx.compose.runtime.internal.composableLambda(dirty2, 1806374080, true, SlotLambda(colors, 1))
        val con = androidx.compose.runtime.internal.composableLambda(dirty2, -1726569513, true, ComposeSlotLambda(content, 6))
        // The slots are remapped for D3_2.a: dirty bits 10-12 (leadingContent) move to 4-6, bits
        // 13-15 (trailingContent) move to 7-9, and bits 7-9 (backgroundColor) move by shl 12 to
        // 19-21, the seventh argument's slot.
        val shifted = dirty shr 6
        D3_2.a(
            modifier2, leadingContent, trailingContent, title, null, 0, backgroundColor, 0L, null, con,
            dirty2,
            (shifted and 0x380) or ((shifted and 0x70) or 0x30000c00) or ((dirty shl 12) and 0x380000),
            432
        )
    } else {
        dirty2.skipToGroupEnd()
    }
    val end = dirty2.endRestartGroup()
    if (end != null) {
        end.updateScope(SurfaceLambda(
            modifier, colors, backgroundColor, leadingContent,
            trailingContent, content, changed
        ))
    }
}

fun TopAppBar(
    modifier: Modifier?,
    title: String,
    iconArrow: Long,
    backgroundColor: Long,
    showBackButton: Boolean,
    automationId: Boolean,
    actions: ((Composer?, Int) -> Unit)?,
    onBackClick: () -> Unit,
    composer: Composer?,
    changed: Int,
) {
    val dirty2 = composer as ComposerImpl
    dirty2.startRestartGroup(-1472810993)
    // The modifier slot is fixed to 6, so modifier itself is never compared. Every other parameter
    // is compared and takes 3 bits in argument order.
    val dirty: Int = changed or 6 or (if (dirty2.changed(title)) 32 else 16) or
            (if (dirty2.changed(iconArrow)) 256 else 128) or
            (if (dirty2.changed(backgroundColor)) 2048 else 1024) or
            (if (dirty2.changed(showBackButton)) 16384 else 8192) or
            (if (dirty2.changed(automationId)) 131072 else 65536) or
            (if (dirty2.changedInstance(actions)) 1048576 else 524288) or
            (if (dirty2.changedInstance(onBackClick)) 8388608 else 4194304)
    val realModifier: Modifier?
    if (dirty2.shouldExecute((0x492493 and dirty) != 4793490, dirty and 1)) {
        dirty2.startDefaults()
        val companion = androidx.compose.ui.Modifier
        // Unless the caller marks its defaults as supplied, the passed modifier is dropped and the
        // bare Modifier companion is used.
        if ((changed and 1) != 0 && !dirty2.defaultsInvalid) {
            dirty2.skipToGroupEnd()
            realModifier = modifier
        } else {
            realModifier = companion
        }
        dirty2.endDefaults()
        // The shadow modifier is remembered and rebuilt only when the flag changes
        val automationIdChanged = (dirty and 0x70000) == 131072
        var startGroupKey: Any? = dirty2.rememberedValue()
        if (automationIdChanged || startGroupKey === androidx.compose.runtime.Composer.Empty) {
            startGroupKey = if (automationId) {
                E1_2.n(companion, ShadowSpacing.XS, S.f_2.b(0))
            } else {
                companion
            }
            dirty2.updateRememberedValue(startGroupKey)
        }
        val shadowModifier = startGroupKey as Modifier?
        val barModifier = J.g_2.o(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.d_2.c(realModifier, 1.0f).j(shadowModifier),
                iconArrow,
                Q_2.a
            )
        )
        val paddings = PaddingTokens.cache
        // The m and s paddings are read from the same DsPaddings local and applied around
        // barModifier.
        val paddedModifier = androidx.compose.foundation.layout.c_2.k(
            (dirty2.consume(paddings) as DsPaddings).m,
            (dirty2.consume(paddings) as DsPaddings).s,
            barModifier
        )

        // Outer row node
        val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        // The row, the custom layout and the actions box are each emitted with the same steps:
        // open a reusable node, create it on insert or reuse it, then set its measure policy and
        // locals. The hash is written only when inserting or when it differs from the remembered
        // one, and the modifier is set last.
        val rowPolicy = z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment, dirty2, 54)
        val rowKeyHash = dirty2.compositeKeyHashCode
        // The Long key hash is folded to an Int by xoring its high half into its low half, e.g.
        // 0x0000000100000002 gives 3.
        val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
        val rowLocals = dirty2.currentCompositionLocalMap
        val rowModifier = x0.a_2.c(dirty2, paddedModifier)
        val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
        dirty2.startReusableNode()
        if (dirty2.inserting) {
            dirty2.createNode(constructor)
        } else {
            dirty2.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        app.tasks2.ComposerUtils.set(rowPolicy, setMeasurePolicy, dirty2)
        val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        app.tasks2.ComposerUtils.set(rowLocals, setLocals, dirty2)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (dirty2.inserting || dirty2.rememberedValue() != rowHash) {
            run { dirty2.updateRememberedValue(rowHash); dirty2.apply(rowHash, setKeyHash) }
        }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        app.tasks2.ComposerUtils.set(rowModifier, setModifier, dirty2)

        // Custom layout placing the back button, the title and the actions
        val measurePolicy = MeasurePolicyWrapper(MeasureLambdas(23))
        val layoutKeyHash = dirty2.compositeKeyHashCode
        val layoutHash = (layoutKeyHash xor (layoutKeyHash ushr 32)).toInt()
        val layoutLocals = dirty2.currentCompositionLocalMap
        val layoutModifier = x0.a_2.c(dirty2, companion)
        dirty2.startReusableNode()
        if (dirty2.inserting) {
            dirty2.createNode(constructor)
        } else {
            dirty2.useNode()
        }
        app.tasks2.ComposerUtils.set(measurePolicy, setMeasurePolicy, dirty2)
        app.tasks2.ComposerUtils.set(layoutLocals, setLocals, dirty2)
        if (dirty2.inserting || dirty2.rememberedValue() != layoutHash) {
            run { dirty2.updateRememberedValue(layoutHash); dirty2.apply(layoutHash, setKeyHash) }
        }
        app.tasks2.ComposerUtils.set(layoutModifier, setModifier, dirty2)

        val backButtonModifier = androidx.compose.foundation.layout.c_2.n(
            androidx.compose.ui.layout.a_2.c(companion, TopBarSlot.BackButton),
            0.0f, 0.0f, (dirty2.consume(paddings) as DsPaddings).m, 0.0f, 11
        )
        val backIcon = AppResources.arrowBack
        val iconSize = ComponentSize.M
        // IconButton's mask takes backgroundColor's bits 10-12 and showBackButton's bits 13-15 in
        // place, and it moves onBackClick's bits 22-24 down to 19-21 via shifted. The iconSize
        // slot is fixed at 0x180.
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
            (dirty2.consume(TypographyTokens.textProvider) as DSTypography).heading.textStyle,
            0L, 0L, null, null, 0L, 0L, y_2(true), null, 16252927
        )
        // The title's mask moves title's bits 4-6 to slot 0 and backgroundColor's bits 10-12 to
        // slot 2, and it fixes slot 1 for titleModifier.
        y4_2.b(
            title, titleModifier, backgroundColor, 0L,
            null, null, null, 0L, androidx.compose.ui.text.style.TextAlign(3), 0L,
            2, false, 1, 0, null,
            personalizationStyle, dirty2, (shifted and 0xe) or 0x30 or (shifted and 0x380), 24960, 109560
        )

        // Box holding the actions
        val actionsModifier = androidx.compose.foundation.layout.c_2.n(
            androidx.compose.ui.layout.a_2.c(companion, TopBarSlot.Actions),
            (dirty2.consume(paddings) as DsPaddings).m,
            0.0f, 0.0f, 0.0f, 14
        )
        val boxPolicy = J.q_2.d(androidx.compose.ui.Alignment.TopStart, false)
        val boxKeyHash = dirty2.compositeKeyHashCode
        val boxHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
        val boxLocals = dirty2.currentCompositionLocalMap
        val boxModifier = x0.a_2.c(dirty2, actionsModifier)
        dirty2.startReusableNode()
        if (dirty2.inserting) {
            dirty2.createNode(constructor)
        } else {
            dirty2.useNode()
        }
        app.tasks2.ComposerUtils.set(boxPolicy, setMeasurePolicy, dirty2)
        app.tasks2.ComposerUtils.set(boxLocals, setLocals, dirty2)
        if (dirty2.inserting || dirty2.rememberedValue() != boxHash) {
            run { dirty2.updateRememberedValue(boxHash); dirty2.apply(boxHash, setKeyHash) }
        }
        app.tasks2.ComposerUtils.set(boxModifier, setModifier, dirty2)
        // A null actions throws NullPointerException here, after all three nodes have been opened.
        // Its slot, bits 19-21, is shifted down to slot 0 for the call.
        actions!!.invoke(dirty2, (dirty shr 18) and 0xe)
        // The three endNode calls close the box, the custom layout and the row, in reverse of the
        // order they were opened.
        dirty2.endNode()
        dirty2.endNode()
        dirty2.endNode()
    } else {
        dirty2.skipToGroupEnd()
        // On the skipped path the caller's modifier is kept so that a restart passes it back
        // unchanged.
        realModifier = modifier
    }
    val endRestartGroup = dirty2.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(TopBarScope(
            realModifier, title, iconArrow, backgroundColor,
            showBackButton, automationId, actions, onBackClick, changed
        ))
    }
}
