/*
 * Renders Compose content for several screens through one two-argument function object, with the
 * kind given at construction picking the branch. Some kinds forward the state and callback
 * straight to a screen composable. Kinds 2, 4, 20 and 22 add items to a list scope, and most of
 * those items are new ContentLambda instances of other kinds (5 to 7, 17 to 19, 21, 23 and 24)
 * that share the same callback and state. The child kinds later run as composable content with a
 * composer and change flags. They skip work through shouldExecute and call state.getValue() each
 * time they run, so they see the state current at that run, not a copy taken when the list was
 * built.
 */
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import listkeys.ItemKeyFactory
import loading.LoadingState
import text.theme.ColorTokens
import text.theme.DSShape
import text.theme.DsColors
import text.theme.DsPaddings
import text.theme.PaddingTokens
import text.theme.ShapeTokens
import app.util3.AppUtils as Util3AppUtils

/**
 * Runs one of 25 screen fragments chosen by kind: 0 to 23 each have a branch, and every other
 * value falls to the inbound transfer section, including the 24 that kind 22 uses. The two invoke
 * arguments change type by kind. Kinds 0, 1, 3, 8, 11, 12, 13 and 15 cast the first to Composer and
 * ignore the second. Kinds 2, 4, 20 and 22 expect u and AccordionStyle. All others expect ComposerImpl and
 * an Int. A mismatch throws ClassCastException, and state must hold whatever type the chosen
 * branch casts getValue() to.
 */
class ContentLambda(val kind: Int, val callback: (Any?) -> Any?, val state: MutableState) : (Any?, Any?) -> Unit {

    // The leading argument is ignored; only kind, callback and state are kept.
    constructor(unused: Int, kind: Int, callback: (Any?) -> Any?, state: MutableState) : this(kind, callback, state)

    /**
     * Each branch casts both parameters itself, so the caller decides their types for the chosen
     * kind. The names scopePage and color only fit the list-building kinds. Nothing is returned:
     * composable kinds emit through the composer, and list kinds add items to the scope.
     */
    override fun invoke(scopePage: Any?, color: Any?) {
        // The kind is not range-checked. Any value outside 0 to 23, negative ones included,
        // reaches the else branch, so a wrong kind shows up as a ClassCastException or as the
        // inbound transfer section.
        when (this.kind) {
            0 -> {
                // The direct screen kinds hand over the whole MutableState, not its value, so the
                // target function reads the value itself. The second invoke argument is not read
                // in these kinds.
                val composer = scopePage as Composer
                // The Compose runtime's updateChangedFlags(7) is the flag argument here and in
                // kind 1. The other direct screen kinds pass updateChangedFlags(1) instead.
                UiUtils.labeledInputField(
                    this.state,
                    this.callback,
                    composer,
                    androidx.compose.runtime.updateChangedFlags(7)
                )
            }
            1 -> {
                val composer = scopePage as Composer
                // Same call shape as kind 0, including the flag value 7, with showCharacterCounter
                // as the target.
                Util3AppUtils.showCharacterCounter(
                    this.state,
                    this.callback,
                    composer,
                    androidx.compose.runtime.updateChangedFlags(7)
                )
            }
            2 -> {
                // The scope is cast twice, first to u here and then to L.j_2 before g is called.
                // The object must be an instance of both, or the second cast throws
                // ClassCastException.
                val scopePage = scopePage as u
                val color = color as AccordionStyle
                val state = this.state
                // Items are read once when this branch runs, and the count, both lookup functions
                // and the item content capture this same list. For example, an empty list gives
                // itemCount 0.
                val items = (state.getValue() as ItemListState).items
                // The key factory, built with 6 and a zero byte, is wrapped together with the
                // items in DispatchingFunction2 of mode 11. That wrapper is the second argument to
                // g, after the count.
                val keyFactory = ItemKeyFactory(6, 0.toByte())
                val itemCount = items.size
                val dispatchingFunction2 = DispatchingFunction2(11, keyFactory, items)
                val individualDispatchingFunction2 = IndexedGetter(2, items)
                // SelectorContent receives the AccordionStyle, the state, the callback and mode 3
                // besides the items. composableLambdaInstance wraps it under a fixed integer key,
                // so it is treated as the same composable lambda across recompositions.
                val composable =
                    SelectorContent(items, color, state, this.callback, 3)
                (scopePage as L.j_2).g(itemCount, dispatchingFunction2, individualDispatchingFunction2, androidx.compose.runtime.internal.composableLambdaInstance(2039820996, true, composable))
            }
            3 -> {
                val composer = scopePage as Composer
                FlightComponents.flightScreen(
                    this.state,
                    this.callback,
                    composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            4 -> {
                // Adds flight items in a fixed order: an optional summary and its divider, the
                // thereFlight card (kind 6), a divider, then the backFlight card (kind 7). All
                // child lambdas share this callback and state.
                val lazyListScope = scopePage as u
                val color = color as AccordionStyle
                val screenContent = this.state
                val summary = (screenContent.getValue() as FlightState).summary
                val callback = this.callback
                // The summary and its divider are added only when summary is non-null at this
                // moment. For example, a null summary yields three items: the two cards and the
                // divider between them. Kind 5 relies on this check because it reads the summary
                // with !!.
                if (summary != null) {
                    // w1_2.n receives the scope, an optional key, the AccordionStyle, the content
                    // and a trailing int. That int is 5 for unkeyed items, 4 for the two keyed
                    // cards and 7 for the divider that also passes a null style.
                    w1_2.n(
                        lazyListScope,
                        null,
                        color,
                        androidx.compose.runtime.internal.composableLambdaInstance(-1052828426, true, ContentLambda(5, callback, screenContent)),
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
                // there_flight and back_flight are the only non-null keys given to w1_2.n in this
                // file; every other item passes null.
                w1_2.n(
                    lazyListScope, "there_flight", color, androidx.compose.runtime.internal.composableLambdaInstance(349815345, true, ContentLambda(6, callback, screenContent)), 4
                )
                // Unlike every other item in the file, this divider passes null instead of the
                // AccordionStyle.
                w1_2.n(
                    lazyListScope,
                    null,
                    null,
                    FlightComponents.flightsDivider,
                    7
                )
                w1_2.n(
                    lazyListScope, "back_flight", color, androidx.compose.runtime.internal.composableLambdaInstance(-1477026055, true, ContentLambda(7, callback, screenContent)), 4
                )
            }
            5 -> {
                val composeSomeNode = scopePage as ComposerImpl
                val updatedNode = color as Int
                // changed and 3 != 2 is true unless the low two bits of the flags are exactly 2.
                // Flags of 2 give false and bit 0 of 0, which lets shouldExecute allow a skip;
                // flags of 3 give true and 1. When it returns false, skipToGroupEnd keeps this
                // group's earlier output.
                if (composeSomeNode.shouldExecute(updatedNode and 3 != 2, updatedNode and 1)
                ) {
                    // The !! throws NullPointerException if the summary is null when this runs.
                    // This kind must therefore be added only where a non-null summary has been
                    // checked, as kind 4 does.
                    val summary = (this.state.getValue() as FlightState).summary!!
                    val callback = this.callback
                    // Remembered so the action is only recreated when the callback changes.
                    val invalid = composeSomeNode.changed(callback)
                    // rememberedValue reads the next remembered slot of this group, so the changed
                    // check and this read must keep this order on every recomposition.
                    var onClick = composeSomeNode.rememberedValue()
                    if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                        // An ObjectRefLambda of mode 13 over the callback replaces the slot only
                        // on the first run, signalled by Composer.Empty, or when changed reports a
                        // different callback. Otherwise the earlier action object is reused.
                        onClick = ObjectRefLambda(callback, 13)
                        composeSomeNode.updateRememberedValue(onClick)
                    }
                    FlightComponents.flightSummary(
                        null, summary, onClick as () -> Unit, composeSomeNode, 0
                    )
                } else {
                    composeSomeNode.skipToGroupEnd()
                }
            }
            6 -> {
                val innerComposer = scopePage as ComposerImpl
                val composeMetric = color as Int
                // The state is read on each run, so a recomposition after a state change shows the
                // new thereFlight and isLoading. The modifier is d_2.c applied to Modifier with
                // 1.0f.
                if (innerComposer.shouldExecute(composeMetric and 3 != 2, composeMetric and 1)) {
                    val flightState = this.state.getValue() as FlightState
                    FlightComponents.flightCard(
                        androidx.compose.foundation.layout.d_2.c(androidx.compose.ui.Modifier, 1.0f),
                        flightState.thereFlight,
                        flightState.isLoading,
                        this.callback,
                        innerComposer,
                        6
                    )
                } else {
                    innerComposer.skipToGroupEnd()
                }
            }
            7 -> {
                val innerComposer = scopePage as ComposerImpl
                val changed = color as Int
                // Identical to kind 6 except that backFlight is shown. Both kinds pass flag 6 to
                // flightCard.
                if (innerComposer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    val flightState = this.state.getValue() as FlightState
                    FlightComponents.flightCard(
                        androidx.compose.foundation.layout.d_2.c(androidx.compose.ui.Modifier, 1.0f),
                        flightState.backFlight,
                        flightState.isLoading,
                        this.callback,
                        innerComposer,
                        6
                    )
                } else {
                    innerComposer.skipToGroupEnd()
                }
            }
            8 -> {
                val scopePage = scopePage as Composer
                WireFormatUtil.content(
                    this.state,
                    this.callback,
                    scopePage,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            9 -> {
                val innerComposer = scopePage as ComposerImpl
                val changed = color as Int
                (if (innerComposer.shouldExecute(changed and 3 != 2, changed and 1)
                ) FlightInfo.keyInfoContent(this.state.getValue() as KeyInfoState, this.callback, innerComposer, 6) else innerComposer.skipToGroupEnd())
            }
            10 -> {
                val innerComposer = scopePage as ComposerImpl
                val changed = color as Int
                if (innerComposer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // The two outcomes sit in replace groups with different keys, so switching
                    // between loading and loaded replaces the other branch's group instead of
                    // reusing its slots. Each startReplaceGroup must stay paired with its
                    // endReplaceGroup inside the same branch.
                    if ((this.state.getValue() as LoadingState).isLoading) {
                        innerComposer.startReplaceGroup(-348160371)
                        app.util6.AppUtils.loadingIndicator(null, innerComposer, 0)
                        innerComposer.endReplaceGroup()
                    } else {
                        innerComposer.startReplaceGroup(-348099146)
                        // The state is read again for this call, so loadedContent gets the value
                        // the state holds at this point, not the one checked for isLoading.
                        app.util6.AppUtils.loadedContent(
                            null,
                            this.state.getValue() as LoadingState,
                            this.callback,
                            innerComposer,
                            0
                        )
                        innerComposer.endReplaceGroup()
                    }
                } else {
                    innerComposer.skipToGroupEnd()
                }
            }
            11 -> {
                val scopePage = scopePage as Composer
                // Kinds 11, 12, 13 and 15, like 3 and 8, forward the state and callback with
                // updateChangedFlags(1) and differ only in the target function.
                CheckoutScreens.checkoutScreen(
                    this.state,
                    this.callback,
                    scopePage,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            12 -> {
                val scopePage = scopePage as Composer
                ComposeScreensKt.mainScreen(
                    this.state,
                    this.callback,
                    scopePage,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            13 -> {
                val scopePage = scopePage as Composer
                PurchaseComposables.purchaseScreen(
                    this.state,
                    this.callback,
                    scopePage,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            14 -> {
                val innerComposer = scopePage as ComposerImpl
                val changed = color as Int
                if (innerComposer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // sectionGap comes from the PaddingTokens.local composition local at this
                    // point in the tree, so a different provided DsPaddings changes the spacing.
                    // The payment state value is cast from state on every run.
                    android.support.v4.media.session.a_2.q(
                        androidx.compose.foundation.layout.c_2.n(androidx.compose.ui.Modifier, 0.0f, 0.0f, 0.0f, (innerComposer.consume(PaddingTokens.local) as DsPaddings).sectionGap, 7),
                        this.state.getValue() as PaymentState,
                        this.callback,
                        innerComposer,
                        0
                    )
                } else {
                    innerComposer.skipToGroupEnd()
                }
            }
            15 -> {
                val scopePage = scopePage as Composer
                DocumentFormKt.documentForm(
                    this.state,
                    this.callback,
                    scopePage,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            16 -> {
                val innerComposer = scopePage as ComposerImpl
                val changed = color as Int
                (if (innerComposer.shouldExecute(changed and 3 != 2, changed and 1)
                ) DocumentFormKt.documentFormContent(null, this.state, this.callback, innerComposer, 0) else innerComposer.skipToGroupEnd())
            }
            17 -> {
                val innerComposer = scopePage as ComposerImpl
                val changed = color as Int
                if (innerComposer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // Kinds 17, 18 and 19 each pass one part of UpsellsState, namely header,
                    // options or extras, together with the callback. Kind 20 creates them.
                    val upsellsState = this.state.getValue() as UpsellsState
                    UpsellScreens.headerSection(null, upsellsState.header, this.callback, innerComposer, 0)
                } else {
                    innerComposer.skipToGroupEnd()
                }
            }
            18 -> {
                val innerComposer = scopePage as ComposerImpl
                val changed = color as Int
                if (innerComposer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    UpsellScreens.optionsSection(null, (this.state.getValue() as UpsellsState).options, this.callback, innerComposer, 0)
                } else {
                    innerComposer.skipToGroupEnd()
                }
            }
            19 -> {
                val innerComposer = scopePage as ComposerImpl
                val changed = color as Int
                if (innerComposer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    val upsellsState = this.state.getValue() as UpsellsState
                    UpsellScreens.extrasSection(null, upsellsState.extras, this.callback, innerComposer, 0)
                } else {
                    innerComposer.skipToGroupEnd()
                }
            }
            20 -> {
                // Adds the header, a divider and the options unconditionally, then the extras
                // divider and section only when extras.isVisible. For example, hidden extras give
                // three items and visible extras give five.
                val scopePage = scopePage as u
                val color = color as AccordionStyle
                val upsellState = this.state
                val callback = this.callback
                w1_2.n(
                    scopePage,
                    null,
                    color,
                    androidx.compose.runtime.internal.composableLambdaInstance(-1170027501, true, ContentLambda(17, callback, upsellState)),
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
                    androidx.compose.runtime.internal.composableLambdaInstance(1316551269, true, ContentLambda(18, callback, upsellState)),
                    5
                )
                // isVisible is read while the items are being added, so the extras item appears or
                // disappears only when this branch runs again.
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
                        androidx.compose.runtime.internal.composableLambdaInstance(-2017578532, true, ContentLambda(19, callback, upsellState)),
                        5
                    )
                }
            }
            21 -> {
                val innerComposer = scopePage as ComposerImpl
                val changed = color as Int
                if (innerComposer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    val modifier = androidx.compose.foundation.layout.c_2.j(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.ui.Modifier,
                            (innerComposer.consume(ColorTokens.local) as DsColors).background,
                            Q_2.a
                        ),
                        (innerComposer.consume(PaddingTokens.local) as DsPaddings).cardPadding
                    )
                    // Only notice and isEnabled are read from transfers. The remembered
                    // CallbackAction of mode 6 depends on the callback alone, so changes to these
                    // values do not rebuild it.
                    val notice = (this.state.getValue() as UpsellsState).transfers.notice
                    val isEnabled = (this.state.getValue() as UpsellsState).transfers.isEnabled
                    val callback = this.callback
                    // Remembered so the action is only recreated when the callback changes.
                    val invalid = innerComposer.changed(callback)
                    var onAction = innerComposer.rememberedValue()
                    if (invalid || onAction === androidx.compose.runtime.Composer.Empty) {
                        onAction = CallbackAction(callback, 6)
                        innerComposer.updateRememberedValue(onAction)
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
                    innerComposer.skipToGroupEnd()
                }
            }
            22 -> {
                // Adds the outbound section (kind 23), a divider and the inbound section (kind 24,
                // handled by the else branch). It then optionally adds a divider and the notice
                // (kind 21), and always adds a footer divider and ScreenContent of mode 4, so the
                // result is five or seven items.
                val scopePage = scopePage as u
                val color = color as AccordionStyle
                val screenContent = this.state
                val callback = this.callback
                w1_2.n(
                    scopePage,
                    null,
                    color,
                    androidx.compose.runtime.internal.composableLambdaInstance(-291487926, true, ContentLambda(23, callback, screenContent)),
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
                    androidx.compose.runtime.internal.composableLambdaInstance(785880082, true, ContentLambda(24, callback, screenContent)),
                    5
                )
                // Worked case: an outbound offer that is selected and free, with nothing selected
                // inbound, gives no notice. If selectedOffer() returns null, ?.isFree() == false
                // is false, so a selected direction without an offer adds no notice either.
                val screenElements = (screenContent.getValue() as UpsellsState).transfers
                // The notice is shown when either direction has a selected offer that is not free.
                if ((screenElements.outbound.isSelected() && screenElements.outbound.selectedOffer()?.isFree() == false) ||
                    (screenElements.inbound.isSelected() && screenElements.inbound.selectedOffer()?.isFree() == false)
                ) {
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
                        androidx.compose.runtime.internal.composableLambdaInstance(-1761332168, true, ContentLambda(21, callback, screenContent)),
                        5
                    )
                }
                w1_2.n(
                    scopePage,
                    null,
                    color,
                    TransferComposables.footerDivider,
                    5
                )
                // ScreenContent receives the state but not the callback, unlike every other item
                // this branch adds.
                w1_2.n(
                    scopePage,
                    null,
                    color,
                    androidx.compose.runtime.internal.composableLambdaInstance(-1106804528, true, ScreenContent(screenContent, 4)),
                    5
                )
            }
            23 -> {
                val innerComposer = scopePage as ComposerImpl
                val changed = color as Int
                if (innerComposer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // Outbound is read once and captured by both handlers.
                    // changedInstance(outbound) rebuilds them when a different outbound instance
                    // appears, not only when the callback changes.
                    val outbound = (this.state.getValue() as UpsellsState).transfers.outbound
                    val cardShape = (innerComposer.consume(DSShape.local) as ShapeTokens).cardShape
                    val zero = 0f
                    // Only the bottom corners are squared off.
                    val modifier = androidx.compose.foundation.layout.c_2.j(
                        androidx.compose.foundation.a_2.b(
                            app.util6.AppUtils.clipToShape(
                                androidx.compose.ui.Modifier,
                                S.a_2.a(cardShape, null, null, S.c_2(zero), S.c_2(zero), 3)
                            ),
                            (innerComposer.consume(ColorTokens.local) as DsColors).background,
                            Q_2.a
                        ),
                        (innerComposer.consume(PaddingTokens.local) as DsPaddings).cardPadding
                    )
                    val isEnabled = (this.state.getValue() as UpsellsState).transfers.isEnabled
                    val isLoading = (this.state.getValue() as UpsellsState).transfers.isLoading
                    val callback = this.callback
                    // The checks are combined with or, not ||, so changed and changedInstance are
                    // both called on every run. Each call works on its own slot, which keeps the
                    // sequence of slots the same between recompositions.
                    val firstInvalid = innerComposer.changed(callback) or innerComposer.changedInstance(outbound)
                    // The two rememberedValue reads take consecutive slots: the first holds the
                    // mode 2 handler and the second the mode 3 handler. Their order must not
                    // change, or each would receive the other's remembered object.
                    var firstHandler = innerComposer.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (firstInvalid || firstHandler === empty) {
                        firstHandler = SwitchingCallback(callback, outbound, 2)
                        innerComposer.updateRememberedValue(firstHandler)
                    }
                    val firstFunction = firstHandler as (Any?) -> Unit
                    val secondInvalid = innerComposer.changed(callback) or innerComposer.changedInstance(outbound)
                    var secondHandler = innerComposer.rememberedValue()
                    if (secondInvalid || secondHandler === empty) {
                        secondHandler = SwitchingCallback(callback, outbound, 3)
                        innerComposer.updateRememberedValue(secondHandler)
                    }
                    // After the first run both handlers are non-Empty, so transferSection always
                    // gets two callable handlers next to the captured outbound, isEnabled and
                    // isLoading.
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
                    innerComposer.skipToGroupEnd()
                }
            }
            else -> {
                // Mirrors kind 23 for the inbound direction, with SwitchingCallback modes 0 and 1
                // instead of 2 and 3 and a background modifier that is not clipped to the card
                // shape.
                val composer = scopePage as ComposerImpl
                val changed = color as Int
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    val inbound = (this.state.getValue() as UpsellsState).transfers.inbound
                    val modifier = androidx.compose.foundation.layout.c_2.j(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.ui.Modifier,
                            (composer.consume(ColorTokens.local) as DsColors).background,
                            Q_2.a
                        ),
                        (composer.consume(PaddingTokens.local) as DsPaddings).cardPadding
                    )
                    val isEnabled = (this.state.getValue() as UpsellsState).transfers.isEnabled
                    val isLoading = (this.state.getValue() as UpsellsState).transfers.isLoading
                    val callback = this.callback
                    // The same or-combined checks and ordered remembered slots apply here as in
                    // kind 23, keyed on the inbound instance.
                    val firstInvalid = composer.changed(callback) or composer.changedInstance(inbound)
                    var firstHandler = composer.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (firstInvalid || firstHandler === empty) {
                        firstHandler = SwitchingCallback(callback, inbound, 0)
                        composer.updateRememberedValue(firstHandler)
                    }
                    val firstFunction = firstHandler as (Any?) -> Unit
                    val secondInvalid = composer.changed(callback) or composer.changedInstance(inbound)
                    var secondHandler = composer.rememberedValue()
                    if (secondInvalid || secondHandler === empty) {
                        secondHandler = SwitchingCallback(callback, inbound, 1)
                        composer.updateRememberedValue(secondHandler)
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
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
