package app.flight.ui

import E0.Q_2
import L.u
import app.accordion.AccordionStyle
import app.compose.ui.DispatchingFunction2
import app.compose2.PurchaseComposables
import app.documents.form.DocumentFormKt
import app.flight.state.FlightState
import app.flight.ui2.FlightComponents
import app.insurance.UpsellsState
import app.keyinfo.KeyInfoState
import app.notice.CallbackAction
import app.notice.UpsellScreens
import app.payment2.PaymentState
import app.selection.SwitchingCallback
import app.selection.TransferComposables
import app.ui.compat.UiUtils
import app.ui.compose5.IndexedGetter
import app.ui.compose5.ObjectRefLambda
import app.ui.compose5.ScreenContent
import app.ui.compose5.SelectorContent
import app.ui5.ComposeScreensKt
import app.util7.WireFormatUtil
import checkout.CheckoutScreens
import com.google.android.gms.internal.measurement.w1_2
import flightinfo.FlightInfo
import itemlist.ItemListState
import app.tasks2.b0_2
import app.tasks2.l_2
import app.tasks2.m_2
import app.tasks2.q_2
import listkeys.ItemKeyFactory
import loading.LoadingState
import text.theme.ColorTokens
import text.theme.DSShape
import text.theme.DsColors
import text.theme.DsPaddings
import text.theme.PaddingTokens
import text.theme.ShapeTokens
import x0.o_2
import app.util3.AppUtils as Util3AppUtils

/**
 * Runs one of 25 screen fragments chosen by kind: 0 to 23 each have a branch, and every other
 * value falls to the inbound transfer section, including the 24 that kind 22 uses. The two invoke
 * arguments change type by kind. Kinds 0, 1, 3, 8, 11, 12, 13 and 15 cast the first to m_2 and
 * ignore the second. Kinds 2, 4, 20 and 22 expect u and AccordionStyle. All others expect q_2 and
 * an Int. A mismatch throws ClassCastException, and state must hold whatever type the chosen
 * branch casts getValue() to.
 */
class ContentLambda(val kind: Int, val callback: (Any?) -> Any?, val state: b0_2) : (Any?, Any?) -> Unit {

    // The leading argument is ignored; only kind, callback and state are kept.
    constructor(unused: Int, kind: Int, callback: (Any?) -> Any?, state: b0_2) : this(kind, callback, state)

    override fun invoke(scopePage: Any?, color: Any?) {
        when (this.kind) {
            0 -> {
                val composer = scopePage as m_2
                UiUtils.labeledInputField(
                    this.state,
                    this.callback,
                    composer,
                    l0.b_2.w(7)
                )
            }
            1 -> {
                val composer = scopePage as m_2
                Util3AppUtils.showCharacterCounter(
                    this.state,
                    this.callback,
                    composer,
                    l0.b_2.w(7)
                )
            }
            2 -> {
                val scopePage = scopePage as u
                val color = color as AccordionStyle
                val state = this.state
                // The count, the key factory and the indexed getter are all built from this one
                // list, so they agree on its size. An empty list passes a count of 0.
                val items = (state.getValue() as ItemListState).items
                val keyFactory = ItemKeyFactory(6, 0.toByte())
                val itemCount = items.size
                val dispatchingFunction2 = DispatchingFunction2(11, keyFactory, items)
                val individualDispatchingFunction2 = IndexedGetter(2, items)
                val composable =
                    SelectorContent(items, color, state, this.callback, 3)
                (scopePage as L.j_2).g(itemCount, dispatchingFunction2, individualDispatchingFunction2, t0.c_2(composable, true, 2039820996))
            }
            3 -> {
                val composer = scopePage as m_2
                FlightComponents.flightScreen(
                    this.state,
                    this.callback,
                    composer,
                    l0.b_2.w(1)
                )
            }
            4 -> {
                val lazyListScope = scopePage as u
                val color = color as AccordionStyle
                val screenContent = this.state
                val summary = (screenContent.getValue() as FlightState).summary
                val callback = this.callback
                // The summary item and its divider are added only when a summary exists. Kind 5
                // depends on this check for its non-null assertion.
                if (summary != null) {
                    w1_2.n(
                        lazyListScope,
                        null,
                        color,
                        t0.c_2(
                            ContentLambda(5, callback, screenContent),
                            true,
                            -1052828426
                        ),
                        5
                    )
                    w1_2.n(
                        lazyListScope,
                        null,
                        color,
                        FlightComponents.summaryDivider,
                        5
                    )
                }
                // The two flight cards pass the fixed strings there_flight and back_flight where
                // the other items pass null, and they use 4 as the last argument instead of 5.
                w1_2.n(
                    lazyListScope, "there_flight", color, t0.c_2(
                        ContentLambda(6, callback, screenContent),
                        true,
                        349815345
                    ), 4
                )
                // Unlike its neighbours, this divider passes null instead of color and uses 7 as
                // the last argument.
                w1_2.n(
                    lazyListScope,
                    null,
                    null,
                    FlightComponents.flightsDivider,
                    7
                )
                // The back flight card is always added after the flights divider, whether or not a
                // summary is present.
                w1_2.n(
                    lazyListScope, "back_flight", color, t0.c_2(
                        ContentLambda(7, callback, screenContent),
                        true,
                        -1477026055
                    ), 4
                )
            }
            5 -> {
                val composeSomeNode = scopePage as q_2
                val updatedNode = color as Int
                // T gets bit 0 of updatedNode and whether its low two bits differ from 2. For 3
                // that is (1, true); for 2 or 6 it is (0, false). When T returns false, only W
                // runs and nothing is drawn by this branch. The later branches use the same test.
                if (composeSomeNode.T(
                        updatedNode and 1,
                        updatedNode and 3 != 2
                    )
                ) {
                    // The non-null assertion relies on kind 4 adding this item only while summary
                    // is non-null. If the state reads null here anyway, this throws
                    // NullPointerException.
                    val summary = (this.state.getValue() as FlightState).summary!!
                    val callback = this.callback
                    // Remembered so the action is only recreated when the callback changes.
                    val invalid = composeSomeNode.g(callback)
                    // Besides a changed callback, Q returning l_2.a (the value named empty in kind
                    // 23) also forces a new ObjectRefLambda, which is then stored with n0.
                    var onClick = composeSomeNode.Q()
                    if (invalid || onClick === l_2.a) {
                        onClick = ObjectRefLambda(callback, 13)
                        composeSomeNode.n0(onClick)
                    }
                    FlightComponents.flightSummary(
                        null, summary, onClick as () -> Unit, composeSomeNode, 0
                    )
                } else {
                    composeSomeNode.W()
                }
            }
            6 -> {
                val innerComposer = scopePage as q_2
                val composeMetric = color as Int
                if (innerComposer.T(composeMetric and 1, composeMetric and 3 != 2)) {
                    val flightState = this.state.getValue() as FlightState
                    // Kinds 6 and 7 differ only in reading thereFlight or backFlight. Both pass
                    // the same isLoading flag, so both cards load together.
                    FlightComponents.flightCard(
                        androidx.compose.foundation.layout.d_2.c(o_2.a, 1.0f),
                        flightState.thereFlight,
                        flightState.isLoading,
                        this.callback,
                        innerComposer,
                        6
                    )
                } else {
                    innerComposer.W()
                }
            }
            7 -> {
                val innerComposer = scopePage as q_2
                val changed = color as Int
                if (innerComposer.T(changed and 1, changed and 3 != 2)) {
                    val flightState = this.state.getValue() as FlightState
                    FlightComponents.flightCard(
                        androidx.compose.foundation.layout.d_2.c(o_2.a, 1.0f),
                        flightState.backFlight,
                        flightState.isLoading,
                        this.callback,
                        innerComposer,
                        6
                    )
                } else {
                    innerComposer.W()
                }
            }
            8 -> {
                val scopePage = scopePage as m_2
                WireFormatUtil.content(
                    this.state,
                    this.callback,
                    scopePage,
                    l0.b_2.w(1)
                )
            }
            9 -> {
                val innerComposer = scopePage as q_2
                val changed = color as Int
                (if (innerComposer.T(
                        changed and 1,
                        changed and 3 != 2
                    )
                ) FlightInfo.keyInfoContent(this.state.getValue() as KeyInfoState, this.callback, innerComposer, 6) else innerComposer.W())
            }
            10 -> {
                val innerComposer = scopePage as q_2
                val changed = color as Int
                if (innerComposer.T(changed and 1, changed and 3 != 2)) {
                    // Each branch opens with c0 under its own constant and closes with one
                    // q(false) in the same branch. Keep them paired when adding or moving calls.
                    if ((this.state.getValue() as LoadingState).isLoading) {
                        // This c0 constant differs from the one in the loaded branch, so each
                        // branch opens its own distinct group.
                        innerComposer.c0(-348160371)
                        app.util6.AppUtils.loadingIndicator(null, innerComposer, 0)
                        innerComposer.q(false)
                    } else {
                        innerComposer.c0(-348099146)
                        // The loaded branch reads state again and passes the whole LoadingState
                        // on, not just its flag.
                        app.util6.AppUtils.loadedContent(
                            null,
                            this.state.getValue() as LoadingState,
                            this.callback,
                            innerComposer,
                            0
                        )
                        innerComposer.q(false)
                    }
                } else {
                    innerComposer.W()
                }
            }
            11 -> {
                val scopePage = scopePage as m_2
                CheckoutScreens.checkoutScreen(
                    this.state,
                    this.callback,
                    scopePage,
                    l0.b_2.w(1)
                )
            }
            12 -> {
                val scopePage = scopePage as m_2
                ComposeScreensKt.mainScreen(
                    this.state,
                    this.callback,
                    scopePage,
                    l0.b_2.w(1)
                )
            }
            13 -> {
                val scopePage = scopePage as m_2
                PurchaseComposables.purchaseScreen(
                    this.state,
                    this.callback,
                    scopePage,
                    l0.b_2.w(1)
                )
            }
            14 -> {
                val innerComposer = scopePage as q_2
                val changed = color as Int
                if (innerComposer.T(changed and 1, changed and 3 != 2)) {
                    // Only the fourth padding value is non-zero here, set to sectionGap from the
                    // current padding tokens.
                    android.support.v4.media.session.a_2.q(
                        androidx.compose.foundation.layout.c_2.n(o_2.a, 0.0f, 0.0f, 0.0f, (innerComposer.k(PaddingTokens.local) as DsPaddings).sectionGap, 7),
                        this.state.getValue() as PaymentState,
                        this.callback,
                        innerComposer,
                        0
                    )
                } else {
                    innerComposer.W()
                }
            }
            15 -> {
                val scopePage = scopePage as m_2
                DocumentFormKt.documentForm(
                    this.state,
                    this.callback,
                    scopePage,
                    l0.b_2.w(1)
                )
            }
            16 -> {
                val innerComposer = scopePage as q_2
                val changed = color as Int
                (if (innerComposer.T(
                            changed and 1,
                            changed and 3 != 2
                        )
                ) DocumentFormKt.documentFormContent(null, this.state, this.callback, innerComposer, 0) else innerComposer.W())
            }
            17 -> {
                val innerComposer = scopePage as q_2
                val changed = color as Int
                if (innerComposer.T(changed and 1, changed and 3 != 2)) {
                    val upsellsState = this.state.getValue() as UpsellsState
                    UpsellScreens.headerSection(null, upsellsState.header, this.callback, innerComposer, 0)
                } else {
                    innerComposer.W()
                }
            }
            18 -> {
                val innerComposer = scopePage as q_2
                val changed = color as Int
                if (innerComposer.T(changed and 1, changed and 3 != 2)) {
                    UpsellScreens.optionsSection(null, (this.state.getValue() as UpsellsState).options, this.callback, innerComposer, 0)
                } else {
                    innerComposer.W()
                }
            }
            19 -> {
                val innerComposer = scopePage as q_2
                val changed = color as Int
                if (innerComposer.T(changed and 1, changed and 3 != 2)) {
                    val upsellsState = this.state.getValue() as UpsellsState
                    UpsellScreens.extrasSection(null, upsellsState.extras, this.callback, innerComposer, 0)
                } else {
                    innerComposer.W()
                }
            }
            20 -> {
                val scopePage = scopePage as u
                val color = color as AccordionStyle
                val upsellState = this.state
                val callback = this.callback
                w1_2.n(
                    scopePage,
                    null,
                    color,
                    t0.c_2(
                        ContentLambda(17, callback, upsellState),
                        true,
                        -1170027501
                    ),
                    5
                )
                w1_2.n(
                    scopePage,
                    null,
                    color,
                    UpsellScreens.optionsDivider,
                    5
                )
                w1_2.n(
                    scopePage,
                    null,
                    color,
                    t0.c_2(
                        ContentLambda(18, callback, upsellState),
                        true,
                        1316551269
                    ),
                    5
                )
                // The extras divider and section are added only while extras.isVisible. The
                // header, options divider and options are always added first, in that order.
                if ((upsellState.getValue() as UpsellsState).extras.isVisible) {
                    w1_2.n(
                        scopePage,
                        null,
                        color,
                        UpsellScreens.extrasDivider,
                        5
                    )
                    w1_2.n(
                        scopePage,
                        null,
                        color,
                        t0.c_2(
                            ContentLambda(19, callback, upsellState),
                            true,
                            -2017578532
                        ),
                        5
                    )
                }
            }
            21 -> {
                val innerComposer = scopePage as q_2
                val changed = color as Int
                if (innerComposer.T(changed and 1, changed and 3 != 2)) {
                    val modifier = androidx.compose.foundation.layout.c_2.j(
                        androidx.compose.foundation.a_2.b(
                            o_2.a,
                            (innerComposer.k(ColorTokens.local) as DsColors).background,
                            Q_2.a
                        ),
                        (innerComposer.k(PaddingTokens.local) as DsPaddings).cardPadding
                    )
                    // The notice and isEnabled come from two separate getValue() reads of the same
                    // state.
                    val notice = (this.state.getValue() as UpsellsState).transfers.notice
                    val isEnabled = (this.state.getValue() as UpsellsState).transfers.isEnabled
                    val callback = this.callback
                    // Remembered so the action is only recreated when the callback changes.
                    val invalid = innerComposer.g(callback)
                    var onAction = innerComposer.Q()
                    // Besides a changed callback, the l_2.a marker from Q also forces a new
                    // CallbackAction, which is then stored with n0.
                    if (invalid || onAction === l_2.a) {
                        onAction = CallbackAction(callback, 6)
                        innerComposer.n0(onAction)
                    }
                    TransferComposables.transferNotice(
                        modifier,
                        notice,
                        isEnabled,
                        onAction as () -> Unit,
                        innerComposer,
                        0
                    )
                } else {
                    innerComposer.W()
                }
            }
            22 -> {
                val scopePage = scopePage as u
                val color = color as AccordionStyle
                val screenContent = this.state
                val callback = this.callback
                // Items are added in a fixed order: outbound, divider, inbound, then the optional
                // notice, then the footer.
                w1_2.n(
                    scopePage,
                    null,
                    color,
                    t0.c_2(
                        ContentLambda(23, callback, screenContent),
                        true,
                        -291487926
                    ),
                    5
                )
                w1_2.n(
                    scopePage,
                    null,
                    color,
                    TransferComposables.sectionsDivider,
                    5
                )
                w1_2.n(
                    scopePage,
                    null,
                    color,
                    t0.c_2(
                        ContentLambda(24, callback, screenContent),
                        true,
                        785880082
                    ),
                    5
                )
                // A selected direction whose selectedOffer() is null gives null == false, which is
                // false, so it does not show the notice. Only a selected offer whose isFree()
                // returns false does.
                val screenElements = (screenContent.getValue() as UpsellsState).transfers
                // The notice is shown when either direction has a selected offer that is not free.
                if ((screenElements.outbound.isSelected() && screenElements.outbound.selectedOffer()?.isFree() == false) ||
                    (screenElements.inbound.isSelected() && screenElements.inbound.selectedOffer()?.isFree() == false)
                ) {
                    // The notice divider is added only together with the notice itself, so neither
                    // appears alone.
                    w1_2.n(
                        scopePage,
                        null,
                        color,
                        TransferComposables.noticeDivider,
                        5
                    )
                    w1_2.n(
                        scopePage,
                        null,
                        color,
                        t0.c_2(
                            ContentLambda(21, callback, screenContent),
                            true,
                            -1761332168
                        ),
                        5
                    )
                }
                // The footer divider and the ScreenContent footer are always added last, after the
                // notice when it is shown.
                w1_2.n(
                    scopePage,
                    null,
                    color,
                    TransferComposables.footerDivider,
                    5
                )
                w1_2.n(
                    scopePage,
                    null,
                    color,
                    t0.c_2(
                        ScreenContent(screenContent, 4),
                        true,
                        -1106804528
                    ),
                    5
                )
            }
            23 -> {
                val innerComposer = scopePage as q_2
                val changed = color as Int
                if (innerComposer.T(changed and 1, changed and 3 != 2)) {
                    // The outbound object is read once and passed to both the handler checks and
                    // transferSection, so they see the same value.
                    val outbound = (this.state.getValue() as UpsellsState).transfers.outbound
                    val cardShape = (innerComposer.k(DSShape.local) as ShapeTokens).cardShape
                    val zero = 0f
                    // Only the bottom corners are squared off.
                    val modifier = androidx.compose.foundation.layout.c_2.j(
                        androidx.compose.foundation.a_2.b(
                            app.util6.AppUtils.clipToShape(
                                o_2.a,
                                S.a_2.a(cardShape, null, null, S.c_2(zero), S.c_2(zero), 3)
                            ),
                            (innerComposer.k(ColorTokens.local) as DsColors).background,
                            Q_2.a
                        ),
                        (innerComposer.k(PaddingTokens.local) as DsPaddings).cardPadding
                    )
                    // The isEnabled and isLoading flags are read by separate getValue() calls,
                    // just like outbound above.
                    val isEnabled = (this.state.getValue() as UpsellsState).transfers.isEnabled
                    val isLoading = (this.state.getValue() as UpsellsState).transfers.isLoading
                    val callback = this.callback
                    // The first handler is rebuilt when g reports a changed callback, when i
                    // reports a changed outbound, or when Q returns the empty marker. The rebuilt
                    // handler is stored with n0.
                    val firstInvalid = innerComposer.g(callback) or innerComposer.i(outbound)
                    var firstHandler = innerComposer.Q()
                    val empty = l_2.a
                    if (firstInvalid || firstHandler === empty) {
                        firstHandler = SwitchingCallback(callback, outbound, 2)
                        innerComposer.n0(firstHandler)
                    }
                    val firstFunction = firstHandler as (Any?) -> Unit
                    // The second handler repeats the same checks right after the first. Both
                    // blocks run on every pass in this order: the first always builds
                    // SwitchingCallback variant 2 and the second variant 3. Swapping them changes
                    // which stored value each Q call is compared against.
                    val secondInvalid = innerComposer.g(callback) or innerComposer.i(outbound)
                    var secondHandler = innerComposer.Q()
                    if (secondInvalid || secondHandler === empty) {
                        secondHandler = SwitchingCallback(callback, outbound, 3)
                        innerComposer.n0(secondHandler)
                    }
                    TransferComposables.transferSection(
                        modifier,
                        outbound,
                        isEnabled,
                        isLoading,
                        firstFunction,
                        secondHandler as (Any?) -> Unit,
                        innerComposer,
                        0
                    )
                } else {
                    innerComposer.W()
                }
            }
            else -> {
                val composer = scopePage as q_2
                val changed = color as Int
                if (composer.T(changed and 1, changed and 3 != 2)) {
                    val inbound = (this.state.getValue() as UpsellsState).transfers.inbound
                    // Same layout as kind 23 but for inbound. Here no clipToShape is applied, and
                    // the handlers are SwitchingCallback variants 0 and 1, built in that order.
                    val modifier = androidx.compose.foundation.layout.c_2.j(
                        androidx.compose.foundation.a_2.b(
                            o_2.a,
                            (composer.k(ColorTokens.local) as DsColors).background,
                            Q_2.a
                        ),
                        (composer.k(PaddingTokens.local) as DsPaddings).cardPadding
                    )
                    val isEnabled = (this.state.getValue() as UpsellsState).transfers.isEnabled
                    val isLoading = (this.state.getValue() as UpsellsState).transfers.isLoading
                    val callback = this.callback
                    // The inbound handlers are rebuilt when either the callback or the inbound
                    // object changes, or when Q returns the empty marker.
                    val firstInvalid = composer.g(callback) or composer.i(inbound)
                    var firstHandler = composer.Q()
                    val empty = l_2.a
                    if (firstInvalid || firstHandler === empty) {
                        firstHandler = SwitchingCallback(callback, inbound, 0)
                        composer.n0(firstHandler)
                    }
                    val firstFunction = firstHandler as (Any?) -> Unit
                    val secondInvalid = composer.g(callback) or composer.i(inbound)
                    var secondHandler = composer.Q()
                    if (secondInvalid || secondHandler === empty) {
                        secondHandler = SwitchingCallback(callback, inbound, 1)
                        composer.n0(secondHandler)
                    }
                    TransferComposables.transferSection(
                        modifier,
                        inbound,
                        isEnabled,
                        isLoading,
                        firstFunction,
                        secondHandler as (Any?) -> Unit,
                        composer,
                        0
                    )
                } else {
                    composer.W()
                }
            }
        }
    }
}
