package app.ui.letter

import F4.C_2
import J.g_2
import J.z_2
import Q1.h_2
import W0.j_2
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
) : Function2<l0.m_2, Int, Unit> {

    /**
     * Kind 0. The primary constructor is private, so each kind is only ever built by its own
     * constructor, and the casts in invoke match that constructor's parameter types.
     */
    constructor(
        content: t0.c_2,
        text: String,
        secondary: String,
        extra: String,
        enabled: Boolean,
        onClick: () -> Unit,
    ) : this(0, onClick, enabled, text, content, secondary, extra)

    /**
     * Kind 1. The dummy parameter here and in the later constructors is never stored and has no
     * effect on invoke.
     */
    constructor(
        content: x0.r_2,
        onClick: () -> Unit,
        enabled: Boolean,
        text: String,
        secondary: P_2,
        extra: S.a_2,
        dummy: Int,
    ) : this(1, onClick, enabled, text, content, secondary, extra)

    /**
     * Kind 5. Kinds do not follow constructor order, so check the number passed to this(...)
     * before changing a branch in invoke.
     */
    constructor(
        content: x0.r_2,
        enabled: Boolean,
        text: StateHolder,
        secondary: StateHolder,
        onClick: () -> Unit,
        extra: () -> Unit,
        dummy: Int,
    ) : this(5, onClick, enabled, text, content, secondary, extra)

    constructor(
        content: x0.r_2,
        text: StateHolder,
        secondary: DateRange,
        extra: NightRange,
        enabled: Boolean,
        onClick: () -> Unit,
        dummy: Int,
    ) : this(2, onClick, enabled, text, content, secondary, extra)

    /**
     * Kind 4. Here secondary holds the x0.r_2 and content holds the t0.c_2, the reverse of the
     * other constructors; case 4 casts them back the same way.
     */
    constructor(
        secondary: x0.r_2,
        text: String,
        enabled: Boolean,
        extra: Int?,
        onClick: () -> Unit,
        content: t0.c_2,
        dummy: Int,
    ) : this(4, onClick, enabled, text, content, secondary, extra)

    constructor(
        content: t0.c_2,
        onClick: () -> Unit,
        text: x0.o_2,
        enabled: Boolean,
        secondary: i0.r2_2,
        extra: J.u0_2,
        dummy: Int,
    ) : this(3, onClick, enabled, text, content, secondary, extra)

    /**
     * Kind 6 is the only kind that reaches the else branch of invoke. There extra is read only
     * when the focus callback is first built.
     */
    constructor(
        text: String,
        content: BeachLineModel,
        secondary: l0.b0_2,
        enabled: Boolean,
        onClick: () -> Unit,
        extra: C0.u,
    ) : this(6, onClick, enabled, text, content, secondary, extra)

    override fun invoke(composer: l0.m_2, changed: Int) {
        // Any kind outside 0 to 5 takes the else branch, which casts the fields to the kind 6
        // types.
        when (kind) {
            0 -> {
                // Scrollable column with the letter image, title, description and
                // resending block, followed by the given content.
                val impl = composer as l0.q_2
                if (impl.T(changed and 1, (changed and 3) != 2)) {
                    val modifier = x0.o_2.a
                    val scrollModifier = h_2.Z(d_2.c, h_2.X(0, impl, 1), false, true, true)
                    val columnPolicy = z_2.a(J.m_2.g, x0.c_2.m, impl, 6)
                    val keyHash = impl.T.hashCode()
                    val localMap = impl.m()
                    val columnModifier = x0.a_2.c(impl, scrollModifier)
                    val nodeFactory = j_2.b
                    impl.g0()
                    if (impl.S) {
                        impl.l(nodeFactory)
                    } else {
                        impl.q0()
                    }
                    val setMeasurePolicy = j_2.f
                    l0.b_2.u(columnPolicy, setMeasurePolicy, impl)
                    val setLocalMap = j_2.e
                    l0.b_2.u(localMap, setLocalMap, impl)
                    val setKeyHash = j_2.g
                    if (impl.S || impl.Q() != keyHash) {
                        b4.a_2.H(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = j_2.d
                    l0.b_2.u(columnModifier, setModifier, impl)
                    val centered = x0.c_2.n
                    // The inner column repeats the outer sequence (g0, policy, local map, key
                    // hash, modifier) with its own values and the same setters; keep both
                    // sequences in this order.
                    val innerPolicy = z_2.a(J.m_2.c, centered, impl, 48)
                    val innerKeyHash = impl.T.hashCode()
                    val innerLocalMap = impl.m()
                    val innerModifier = x0.a_2.c(impl, modifier)
                    impl.g0()
                    if (impl.S) {
                        impl.l(nodeFactory)
                    } else {
                        impl.q0()
                    }
                    l0.b_2.u(innerPolicy, setMeasurePolicy, impl)
                    l0.b_2.u(innerLocalMap, setLocalMap, impl)
                    if (impl.S || impl.Q() != innerKeyHash) {
                        b4.a_2.H(innerKeyHash, impl, innerKeyHash, setKeyHash)
                    }
                    l0.b_2.u(innerModifier, setModifier, impl)
                    // wideSpacing is also the horizontal padding of the resending block, and
                    // narrowSpacing is used for both the title and the description, so changing
                    // either one moves two places.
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
                    val baseStyle = (impl.k(ThemeLocals.LocalTypography) as AppTypography).headline
                    val fontWeight = s_2.g
                    val fontFamily = C_2.g(AppFonts.titleFont)
                    val titleStyle = P_2.a(
                        baseStyle, (impl.k(ThemeLocals.LocalColors) as AppColors).textPrimary, 0L,
                        fontWeight, fontFamily, 0L, 0L, null, null, 16777178
                    )
                    y4_2.b(
                        "\u041c\u044b \u043e\u0442\u043f\u0440\u0430\u0432\u0438\u043b\u0438 \u0432\u0430\u043c \u043f\u0438\u0441\u044c\u043c\u043e",
                        titleModifier, 0L, 0L, null, null, null, 0L, r1.k_2(3), 0L, 0, false, 0, 0, null,
                        titleStyle, impl, 54, 0, 130044
                    )
                    g_2.d(impl, d_2.d(modifier, 18f))
                    // text and secondary are the two strings from the kind 0 constructor, in that
                    // order.
                    E1_2.b(
                        K_2.L(androidx.compose.foundation.layout.c_2.l(modifier, narrowSpacing, 0.0f, 2), "letter_description"),
                        text as String, secondary as String, impl, 6
                    )
                    g_2.d(impl, d_2.d(modifier, 36f))
                    val resendModifier = K_2.L(
                        androidx.compose.foundation.layout.c_2.l(modifier, wideSpacing, 0.0f, 2),
                        "letter_resending_block"
                    )
                    // In this kind, enabled and onClick reach only the resending block.
                    E1_2.f(resendModifier, extra as String, enabled, onClick, impl, 6)
                    // q(true) is called once for each g0() above, and content runs between the two
                    // calls; keep them paired if content is moved.
                    impl.q(true)
                    (content as t0.c_2).invoke(impl, 0)
                    impl.q(true)
                } else {
                    impl.W()
                }
            }
            1 -> {
                // Kinds 1 to 5 never read changed. Each passes a fixed flags value and the
                // constructor values unchanged.
                val flags = l0.b_2.w(7)
                ButtonComponents.Button(
                    content as x0.r_2, onClick, enabled, text as String,
                    secondary as P_2, extra as S.a_2, composer, flags
                )
            }
            2 -> {
                val flags = l0.b_2.w(7)
                CalendarComposablesKt.monthPager(
                    content as x0.r_2, text as StateHolder, secondary as DateRange,
                    extra as NightRange, enabled, onClick, composer, flags
                )
            }
            3 -> {
                val flags = l0.b_2.w(7)
                i0.r_2.b(
                    content as t0.c_2, onClick, text as x0.o_2, enabled,
                    secondary as i0.r2_2, extra as J.u0_2, composer, flags
                )
            }
            4 -> {
                val flags = l0.b_2.w(1572865)
                PurchaseComposables.ExpandableSection(
                    secondary as x0.r_2, text as String, enabled, extra as Int?,
                    onClick, content as t0.c_2, composer, flags
                )
            }
            5 -> {
                val flags = l0.b_2.w(1)
                DatePickerContent.DateInputButton(
                    content as x0.r_2, enabled, text as StateHolder, secondary as StateHolder,
                    onClick, extra as () -> Unit, composer, flags
                )
            }
            else -> {
                val impl = composer as l0.q_2
                if (impl.T(changed and 1, (3 and changed) != 2)) {
                    // The active flag is remembered per status, the empty-text flag per text.
                    val statusState: app.tasks2.X0 = secondary as l0.b0_2
                    // Only the ordinal goes to e(), so a new state is built only when the status
                    // changes or when nothing is remembered yet.
                    val statusChanged = impl.e((statusState.value as ColumnLayoutInfo).ordinal)
                    val rememberedStatus = impl.Q()
                    val empty = l0.l_2.a
                    val activeState: app.tasks2.X0 = (
                        if (statusChanged || rememberedStatus === empty) {
                            // The boolean is taken once, when the state is built. It is true only
                            // for ColumnLayoutInfo.Active.
                            CommonUtils.createBooleanState(
                                (statusState.value as ColumnLayoutInfo) == ColumnLayoutInfo.Active, impl
                            )
                        } else rememberedStatus
                        ) as l0.b0_2

                    val query = text as String
                    val queryChanged = impl.g(query)
                    val rememberedQuery = impl.Q()
                    val emptyQueryState = (
                        if (queryChanged || rememberedQuery === empty) {
                            // An empty query gives true; "abc" gives false.
                            CommonUtils.createBooleanState(query.length == 0, impl)
                        } else rememberedQuery
                        ) as l0.b0_2

                    val active = activeState.value as Boolean
                    var onFocus = impl.Q()
                    // A callback is built only when Q() returns the empty marker, and is then
                    // stored with n0. Later passes reuse the stored callback with the extra it was
                    // first built with.
                    if (onFocus === empty) {
                        onFocus = AwaitDismissContinuation(6, extra as C0.u)
                        impl.n0(onFocus)
                    }
                    BeachComposables.BeachLine(
                        content as BeachLineModel, null, active, false, enabled, false,
                        onFocus as () -> Unit, onClick, null, impl, 1572864
                    )
                } else {
                    impl.W()
                }
            }
        }
    }
}
