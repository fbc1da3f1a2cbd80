/*
 * Packs the arguments of seven different composable calls into one Function2 object whose invoke
 * branches on the integer kind set by the constructor that built it. Each constructor stores its
 * arguments in the shared fields text, content, secondary and extra, and invoke casts them back to
 * the types that same constructor accepted, so a field's type depends entirely on kind. Kinds 1 to
 * 5 forward straight to an existing composable with fixed changed flags. Kind 0 emits two nested
 * layout nodes by hand through ComposerImpl. Kind 6 reads remembered state before drawing a beach
 * line.
 */
package app.ui.letter

import F4.C_2
import J.g_2
import J.z_2
import Q1.h_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.platform.K_2
import app.booking.CommonUtils
import app.calendar2.DatePickerContent
import app.compose2.PurchaseComposables
import app.tours.BeachLineModel
import app.ui2.ColumnLayoutInfo
import app.travel.model.DateRange
import app.travel.model.NightRange
import app.ui.actions.AwaitDismissContinuation
import app.ui.beach.BeachComposables
import app.conversation.ui.ButtonComponents
import app.ui.compose5.CalendarComposablesKt
import app.ui.state.StateHolder
import app.ui.theme.AppColors
import app.ui.theme.ThemeLocals
import app.ui.typography.AppFonts
import app.ui.typography.AppTypography
import com.google.android.gms.internal.measurement.E1_2
import app.factories.P_2
import app.search.ui.y4_2
import k1.s_2

/**
 * Composable lambda shared by several screens. The [kind] selects which
 * composable body runs when the lambda is invoked.
 */
@Suppress("UNCHECKED_CAST")
class ComposeContentLambda private constructor(
    val kind: Int,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val text: Any?,
    val content: Any?,
    val secondary: Any?,
    val extra: Any?,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {

    /**
     * Kind 0: content is composed after the letter column, text and secondary go to the
     * description block, and extra goes to the resending block.
     */
    constructor(
        content: androidx.compose.runtime.internal.ComposableLambda,
        text: String,
        secondary: String,
        extra: String,
        enabled: Boolean,
        onClick: () -> Unit,
    ) : this(0, onClick, enabled, text, content, secondary, extra)

    /**
     * Kind 1. The dummy Int is accepted but never stored, so it has no effect on invoke; the same
     * holds for every constructor that takes one.
     */
    constructor(
        content: androidx.compose.ui.Modifier,
        onClick: () -> Unit,
        enabled: Boolean,
        text: String,
        secondary: P_2,
        extra: S.a_2,
        dummy: Int,
    ) : this(1, onClick, enabled, text, content, secondary, extra)

    /**
     * Kind 5: onClick and extra are both callbacks and reach DateInputButton in that order,
     * onClick first.
     */
    constructor(
        content: androidx.compose.ui.Modifier,
        enabled: Boolean,
        text: StateHolder,
        secondary: StateHolder,
        onClick: () -> Unit,
        extra: () -> Unit,
        dummy: Int,
    ) : this(5, onClick, enabled, text, content, secondary, extra)

    /**
     * Kind 2: text is a StateHolder and the DateRange and NightRange ride in secondary and extra.
     */
    constructor(
        content: androidx.compose.ui.Modifier,
        text: StateHolder,
        secondary: DateRange,
        extra: NightRange,
        enabled: Boolean,
        onClick: () -> Unit,
        dummy: Int,
    ) : this(2, onClick, enabled, text, content, secondary, extra)

    /**
     * Kind 4. Here secondary holds the androidx.compose.ui.Modifier and content holds the androidx.compose.runtime.internal.ComposableLambda, the reverse of the
     * other constructors; case 4 casts them back the same way.
     */
    constructor(
        secondary: androidx.compose.ui.Modifier,
        text: String,
        enabled: Boolean,
        extra: Int?,
        onClick: () -> Unit,
        content: androidx.compose.runtime.internal.ComposableLambda,
        dummy: Int,
    ) : this(4, onClick, enabled, text, content, secondary, extra)

    /**
     * Kind 3: here text holds the Modifier, and case 3 casts it back from text rather than from
     * content.
     */
    constructor(
        content: androidx.compose.runtime.internal.ComposableLambda,
        onClick: () -> Unit,
        text: androidx.compose.ui.Modifier,
        enabled: Boolean,
        secondary: i0.r2_2,
        extra: androidx.compose.foundation.layout.PaddingValues,
        dummy: Int,
    ) : this(3, onClick, enabled, text, content, secondary, extra)

    /**
     * Kind 6, handled by the else branch of invoke: secondary must hold a ColumnLayoutInfo value,
     * and extra is wrapped into the remembered focus callback.
     */
    constructor(
        text: String,
        content: BeachLineModel,
        secondary: androidx.compose.runtime.MutableState,
        enabled: Boolean,
        onClick: () -> Unit,
        extra: C0.u,
    ) : this(6, onClick, enabled, text, content, secondary, extra)

    /**
     * Only kinds 0 and 6 look at changed to decide whether to skip; kinds 1 to 5 ignore it and
     * pass constant flags to the callee.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Scrollable column with the letter image, title, description and
                // resending block, followed by the given content.
                val impl = composer as androidx.compose.runtime.ComposerImpl
                // When the low two bits of changed equal 2, the caller reports unchanged arguments
                // and the body runs only if the composer cannot skip; otherwise skipToGroupEnd
                // keeps the previous output.
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = androidx.compose.ui.Modifier
                    val scrollModifier = h_2.Z(d_2.c, h_2.X(0, impl, 1), false, true, true)
                    // The outer node gets SpaceBetween, so its two children, the inner column and
                    // content, are pushed apart vertically.
                    val columnPolicy = z_2.a(androidx.compose.foundation.layout.Arrangement.SpaceBetween, androidx.compose.ui.Alignment.Start, impl, 6)
                    val keyHash = impl.compositeKeyHashCode.hashCode()
                    val localMap = impl.currentCompositionLocalMap
                    val columnModifier = x0.a_2.c(impl, scrollModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // A node is started before any setter runs: on first composition inserting is
                    // true and a new node is created, while on recomposition the existing node is
                    // reused.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    app.tasks2.ComposerUtils.set(columnPolicy, setMeasurePolicy, impl)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    app.tasks2.ComposerUtils.set(localMap, setLocalMap, impl)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when inserting or when it differs from the
                    // remembered one, so an unchanged hash costs no node update on recomposition.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        run { impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash) }
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    app.tasks2.ComposerUtils.set(columnModifier, setModifier, impl)
                    val centered = androidx.compose.ui.Alignment.CenterHorizontally
                    // The inner node stacks its children from the top and centers them
                    // horizontally; every block below belongs to it.
                    val innerPolicy = z_2.a(androidx.compose.foundation.layout.Arrangement.Top, centered, impl, 48)
                    val innerKeyHash = impl.compositeKeyHashCode.hashCode()
                    val innerLocalMap = impl.currentCompositionLocalMap
                    val innerModifier = x0.a_2.c(impl, modifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    app.tasks2.ComposerUtils.set(innerPolicy, setMeasurePolicy, impl)
                    app.tasks2.ComposerUtils.set(innerLocalMap, setLocalMap, impl)
                    if (impl.inserting || impl.rememberedValue() != innerKeyHash) {
                        run { impl.updateRememberedValue(innerKeyHash); impl.apply(innerKeyHash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(innerModifier, setModifier, impl)
                    // The 60 value sets the first gap and also the padding of the resending block,
                    // and 30 is shared by the title and description, so changing one of these
                    // values moves several blocks together.
                    val wideSpacing = 60f
                    g_2.d(impl, d_2.d(modifier, wideSpacing))
                    C_2.j(K_2.L(d_2.k(modifier, 120f), "letter_image"), null, null, 0.0f, impl, 6)
                    val narrowSpacing = 30f
                    val titleModifier = K_2.L(
                        androidx.compose.foundation.layout.c_2.l(
                            fa.a_2.r(modifier, narrowSpacing, impl, modifier, 1.0f), 40f, 0.0f, 2
                        ),
                        "letter_title"
                    )
                    // Style and color are read through consume from the composition locals, so a
                    // theme change recomposes the title.
                    val baseStyle = (impl.consume(ThemeLocals.LocalTypography) as AppTypography).headline
                    val fontWeight = s_2.g
                    val fontFamily = C_2.g(AppFonts.titleFont)
                    val titleStyle = P_2.a(
                        baseStyle, (impl.consume(ThemeLocals.LocalColors) as AppColors).textPrimary, 0L,
                        fontWeight, fontFamily, 0L, 0L, null, null, 16777178
                    )
                    y4_2.b(
                        "\u041c\u044b \u043e\u0442\u043f\u0440\u0430\u0432\u0438\u043b\u0438 \u0432\u0430\u043c \u043f\u0438\u0441\u044c\u043c\u043e",
                        titleModifier, 0L, 0L, null, null, null, 0L, androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0, null,
                        titleStyle, impl, 54, 0, 130044
                    )
                    g_2.d(impl, d_2.d(modifier, 18f))
                    // These casts hold because only the kind 0 constructor reaches this branch,
                    // and it takes text and secondary as Strings.
                    E1_2.b(
                        K_2.L(androidx.compose.foundation.layout.c_2.l(modifier, narrowSpacing, 0.0f, 2), "letter_description"),
                        text as String, secondary as String, impl, 6
                    )
                    g_2.d(impl, d_2.d(modifier, 36f))
                    val resendModifier = K_2.L(
                        androidx.compose.foundation.layout.c_2.l(modifier, wideSpacing, 0.0f, 2),
                        "letter_resending_block"
                    )
                    E1_2.f(resendModifier, extra as String, enabled, onClick, impl, 6)
                    // The first endNode closes the inner column, which makes content the second
                    // child of the outer node; calling content before it would put content inside
                    // the inner column.
                    impl.endNode()
                    (content as androidx.compose.runtime.internal.ComposableLambda).invoke(impl, 0)
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
            }
            1 -> {
                // The flags come from a constant rather than from changed, so the callee receives
                // the same flags on every call.
                val flags = androidx.compose.runtime.updateChangedFlags(7)
                ButtonComponents.Button(
                    content as androidx.compose.ui.Modifier, onClick, enabled, text as String,
                    secondary as P_2, extra as S.a_2, composer, flags
                )
            }
            2 -> {
                val flags = androidx.compose.runtime.updateChangedFlags(7)
                CalendarComposablesKt.monthPager(
                    content as androidx.compose.ui.Modifier, text as StateHolder, secondary as DateRange,
                    extra as NightRange, enabled, onClick, composer, flags
                )
            }
            3 -> {
                val flags = androidx.compose.runtime.updateChangedFlags(7)
                i0.r_2.b(
                    content as androidx.compose.runtime.internal.ComposableLambda, onClick, text as androidx.compose.ui.Modifier, enabled,
                    secondary as i0.r2_2, extra as androidx.compose.foundation.layout.PaddingValues, composer, flags
                )
            }
            4 -> {
                val flags = androidx.compose.runtime.updateChangedFlags(1572865)
                PurchaseComposables.ExpandableSection(
                    secondary as androidx.compose.ui.Modifier, text as String, enabled, extra as Int?,
                    onClick, content as androidx.compose.runtime.internal.ComposableLambda, composer, flags
                )
            }
            5 -> {
                val flags = androidx.compose.runtime.updateChangedFlags(1)
                DatePickerContent.DateInputButton(
                    content as androidx.compose.ui.Modifier, enabled, text as StateHolder, secondary as StateHolder,
                    onClick, extra as () -> Unit, composer, flags
                )
            }
            else -> {
                val impl = composer as androidx.compose.runtime.ComposerImpl
                if (impl.shouldExecute((3 and changed) != 2, changed and 1)) {
                    // The active flag is remembered per status, the empty-text flag per text.
                    val statusState: androidx.compose.runtime.State = secondary as androidx.compose.runtime.MutableState
                    // The remembered slots are read in a fixed order: status, then text, then the
                    // focus callback. Example: when the status becomes Active, its ordinal
                    // changes, statusChanged is true, and a new boolean state is created holding
                    // true.
                    val statusChanged = impl.changed((statusState.value as ColumnLayoutInfo).ordinal)
                    val rememberedStatus = impl.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    val activeState: androidx.compose.runtime.State = (
                        if (statusChanged || rememberedStatus === empty) {
                            CommonUtils.createBooleanState(
                                (statusState.value as ColumnLayoutInfo) == ColumnLayoutInfo.Active, impl
                            )
                        } else rememberedStatus
                        ) as androidx.compose.runtime.MutableState

                    val query = text as String
                    val queryChanged = impl.changed(query)
                    val rememberedQuery = impl.rememberedValue()
                    val emptyQueryState = (
                        if (queryChanged || rememberedQuery === empty) {
                            // An empty query gives true, and any non-empty string gives false.
                            CommonUtils.createBooleanState(query.length == 0, impl)
                        } else rememberedQuery
                        ) as androidx.compose.runtime.MutableState

                    val active = activeState.value as Boolean
                    // The callback is built only when its slot is empty, so it keeps the extra
                    // from the first composition.
                    var onFocus = impl.rememberedValue()
                    if (onFocus === empty) {
                        onFocus = AwaitDismissContinuation(6, extra as C0.u)
                        impl.updateRememberedValue(onFocus)
                    }
                    // The active value comes from the remembered status state, not directly from
                    // secondary.
                    BeachComposables.BeachLine(
                        content as BeachLineModel, null, active, false, enabled, false,
                        onFocus as () -> Unit, onClick, null, impl, 1572864
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
