/*
 * Draws bottom-sheet content for payment, tour checkout and SBP payment states. caseIndex picks
 * one of nine paths, and stateHolder supplies the screen state those paths read. Every path checks
 * the composer's change flags and calls skipToGroupEnd when nothing changed. Paths that use the
 * item p1 first compare it with composer.changed to fill in its change bits. Callbacks that wrap
 * onAction are kept in remembered slots, so each keeps one instance until onAction itself changes
 * identity. Case 0 builds a sheet container whose body is a nested SheetContent from the secondary
 * constructor, so the body runs case 1, the per-type dispatch on SheetItem. Case 2 dispatches the
 * same way on BottomSheetState.
 */
package app.compose.content

import androidx.compose.foundation.lazy.layout.LazyLayoutAnimateItemElement
import app.booking.CommonUtils
import bottomsheet.ActionButtons
import app.ui.compose5.ObjectRefLambda
import checkout.ActiveState
import checkout.BottomSheetState
import checkout.CountState
import checkout.IdleState
import checkout.IndexedState
import checkout.OffState
import checkout.OnState
import checkout.PausedState
import checkout.StoppedState
import checkout.TourCheckoutState
import com.google.android.gms.internal.measurement.E1_2
import controls.ActionButton
import controls.ClickableChip
import controls.ContentPanel
import errors.ComposeErrors
import app.flight.ui2.FlightComponents
import loading.showLonelyMenWarning
import app.payment2.ActionSheet
import app.payment2.ContentSheet
import app.payment2.EmptySheet
import app.payment2.FallbackSheet
import app.payment2.LoadingSheet
import app.payment2.PaymentState
import app.payment2.SbpPaymentState
import app.payment2.SheetItem
import app.payment2.TextState
import app.prefs.AbstractUntypedDecoder
import search.FunctionWrapper
import text.theme.DsPaddings
import text.theme.PaddingTokens
import tour.UiHelpers
import app.ui.compose3.ColorConversion
import ui.UiUtils
import util.AppUtils
import widgets.ComposeWidgets

class SheetContent(
    val caseIndex: Int,
    val onAction: (Any?) -> Unit,
    val stateHolder: androidx.compose.runtime.MutableState<*>
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Renders the case selected by caseIndex. p1 is the item (unused in cases 3, 4, 5, 7 and the
     * default), p2 the androidx.compose.runtime.ComposerImpl composer and p3 the Int flag word. The type stateHolder.value must
     * have depends on the case: PaymentState in 0 and 1, TourCheckoutState in 2, SbpPaymentState
     * in 6 and the default. Any other type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as androidx.compose.runtime.ComposerImpl
        var changed = p3 as Int
        when (caseIndex) {
            0 -> {
                // A null item is accepted in this case and is treated as enabled further down.
                val sheetItem = p1 as SheetItem?
                if ((changed and 6) == 0) {
                    // Zero under mask 6 means the caller left the item's change state open, so it
                    // is compared here: 4 marks it changed, 2 unchanged. Example: p3 = 0 with an
                    // item equal to the last one gives changed = 2.
                    changed = changed or (if (composer.changed(sheetItem)) 4 else 2)
                }
                // Mask 0x13 keeps bit 0, the item's unchanged bit 2 and bit 16. A result of 18
                // means both report no change, and only then may the composer skip. Example: 18
                // can skip, while 20 (16 plus the changed bit 4) masks to 16 and executes.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The non-short-circuit `or` calls composer.changed on every pass, even when
                    // the item is already known to have changed. Dropping that call on some passes
                    // would shift the positions of the remembered slots read after it. (changed
                    // and 0xe) == 4 means the item's bits say changed.
                    val itemChanged = ((changed and 0xe) == 4) or
                            composer.changed((stateHolder.value as PaymentState).actualizationInProgress)
                    var enabledState = composer.rememberedValue()
                    // The enabled flag is rebuilt only when the item or the actualization flag
                    // changed, or on first composition while the slot still holds Empty.
                    if (itemChanged || enabledState == androidx.compose.runtime.Composer.Empty) {
                        // A ContentSheet is enabled only if its own flag is set and actualization
                        // is not running. For example, enabled = true with actualizationInProgress
                        // = true gives false. A null item gives true, and other subtypes use their
                        // own enabled flag.
                        val enabled = when (val item = sheetItem) {
                            is ContentSheet -> item.enabled && !(stateHolder.value as PaymentState).actualizationInProgress
                            null -> true
                            else -> item.enabled
                        }
                        enabledState = CommonUtils.createBooleanState(enabled, composer)
                    }
                    // The remembered value must be the MutableState made by
                    // CommonUtils.createBooleanState, and its value must be a Boolean, or these
                    // casts throw.
                    val stateValue = (enabledState as androidx.compose.runtime.MutableState<*>).value as Boolean
                    val actionChanged = composer.changed(onAction)
                    var onDismiss = composer.rememberedValue()
                    // The dismiss callback is rebuilt only when onAction changes identity or on
                    // first composition. The same instance therefore reaches sheetContainer across
                    // recompositions.
                    if (actionChanged || onDismiss == androidx.compose.runtime.Composer.Empty) {
                        onDismiss = ObjectRefLambda(onAction, 21)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The body lambda wraps a SheetContent with caseIndex 1, so the container's
                    // content runs the type dispatch of case 1. (changed shl 3) and 0x70 moves the
                    // item's change bits from positions 1–3 to 4–6, the group for sheetContainer's
                    // second argument. For example, changed = 4 becomes 32.
                    ActionButtons.sheetContainer(
                        null,
                        sheetItem,
                        null,
                        0L,
                        0L,
                        0L,
                        null,
                        stateValue,
                        false,
                        onDismiss as () -> Unit,
                        androidx.compose.runtime.internal.composableLambda(composer, -717289384, true, SheetContent(onAction, stateHolder)),
                        composer,
                        (changed shl 3) and 0x70,
                        384,
                        1789
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Unlike case 0, the item is cast to a non-null SheetItem, so a null p1 throws
                // here.
                val sheetItem = p1 as SheetItem
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(sheetItem)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Each SheetItem subtype draws inside its own replace group with a distinct
                    // key. Switching from one subtype to another drops the old subtype's slots
                    // instead of reusing them for different content.
                    when (sheetItem) {
                        is LoadingSheet -> {
                            composer.startReplaceGroup(-1305650436)
                            val actionChanged = composer.changed(onAction)
                            var callback = composer.rememberedValue()
                            if (actionChanged || callback == androidx.compose.runtime.Composer.Empty) {
                                callback = ObjectRefLambda(onAction, 22)
                                composer.updateRememberedValue(callback)
                            }
                            showLonelyMenWarning(null, callback as () -> Unit, composer, 0)
                            composer.endReplaceGroup()
                        }
                        is ContentSheet -> {
                            composer.startReplaceGroup(-1305483780)
                            // Only the ContentSheet branch reads stateHolder, which must hold a
                            // PaymentState here.
                            UiUtils.animatedState(null, stateHolder.value as PaymentState, onAction, composer, 0)
                            composer.endReplaceGroup()
                        }
                        is TextState -> {
                            composer.startReplaceGroup(-1305256395)
                            AppUtils.showInfoText(null, sheetItem.text, composer, 0)
                            composer.endReplaceGroup()
                        }
                        is EmptySheet -> {
                            composer.startReplaceGroup(-1305106882)
                            UiHelpers.LoadingIndicator(null, composer, 0)
                            composer.endReplaceGroup()
                        }
                        is ActionSheet -> {
                            composer.startReplaceGroup(-1304963135)
                            // The primary and secondary callbacks sit in two separate remembered
                            // slots, both keyed on onAction. The order of these two reads must
                            // stay fixed, because rememberedValue returns slots by position.
                            val primaryChanged = composer.changed(onAction)
                            var primaryAction = composer.rememberedValue()
                            if (primaryChanged || primaryAction == androidx.compose.runtime.Composer.Empty) {
                                primaryAction = ObjectRefLambda(onAction, 23)
                                composer.updateRememberedValue(primaryAction)
                            }
                            val secondaryChanged = composer.changed(onAction)
                            var secondaryAction = composer.rememberedValue()
                            if (secondaryChanged || secondaryAction == androidx.compose.runtime.Composer.Empty) {
                                secondaryAction = ObjectRefLambda(onAction, 24)
                                composer.updateRememberedValue(secondaryAction)
                            }
                            ColorConversion.twoButtonRow(
                                null,
                                primaryAction as () -> Unit,
                                secondaryAction as () -> Unit,
                                composer,
                                0
                            )
                            composer.endReplaceGroup()
                        }
                        is FallbackSheet -> {
                            composer.startReplaceGroup(-1304611688)
                            val actionChanged = composer.changed(onAction)
                            var callback = composer.rememberedValue()
                            if (actionChanged || callback == androidx.compose.runtime.Composer.Empty) {
                                callback = ObjectRefLambda(onAction, 26)
                                composer.updateRememberedValue(callback)
                            }
                            AbstractUntypedDecoder.ConfirmDialog(0, 1, callback as () -> Unit, composer, null)
                            composer.endReplaceGroup()
                        }
                        else -> throw ComposeErrors.noWhenBranch(-2120328626, composer, false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                // This case dispatches on BottomSheetState the same way case 1 dispatches on
                // SheetItem. Its change bits are filled into the mask-6 positions as in cases 0
                // and 1.
                val sheetState = p1 as BottomSheetState
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(sheetState)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    when (sheetState) {
                        is OnState -> {
                            composer.startReplaceGroup(1708896737)
                            // Only OnState reads stateHolder, which must hold a TourCheckoutState.
                            // It passes on the actualization time in seconds and the in-progress
                            // flag.
                            val checkoutState = stateHolder.value as TourCheckoutState
                            compat.UiUtils.BookingInfoRow(
                                null,
                                checkoutState.actualizationTimeInSeconds,
                                checkoutState.actualizationInProgress,
                                composer,
                                0
                            )
                            composer.endReplaceGroup()
                        }
                        is ActiveState -> {
                            composer.startReplaceGroup(1709171242)
                            val actionChanged = composer.changed(onAction)
                            var callback = composer.rememberedValue()
                            if (actionChanged || callback == androidx.compose.runtime.Composer.Empty) {
                                // Every branch wraps onAction in BeachLine with its own number,
                                // from 11 to 20. Each wrapper is kept in a remembered slot keyed
                                // on onAction.
                                callback = BeachLine(onAction, 11)
                                composer.updateRememberedValue(callback)
                            }
                            FlightComponents.showChangeWarning(null, callback as () -> Unit, composer, 0)
                            composer.endReplaceGroup()
                        }
                        is OffState -> {
                            composer.startReplaceGroup(1709401169)
                            val actionChanged = composer.changed(onAction)
                            var callback = composer.rememberedValue()
                            if (actionChanged || callback == androidx.compose.runtime.Composer.Empty) {
                                callback = BeachLine(onAction, 12)
                                composer.updateRememberedValue(callback)
                            }
                            ComposeWidgets.offContent(null, callback as () -> Unit, composer, 0)
                            composer.endReplaceGroup()
                        }
                        is IndexedState -> {
                            composer.startReplaceGroup(1709638009)
                            // IndexedState passes on its index and its enabled flag. Its two
                            // callbacks are remembered in separate slots in a fixed order, as in
                            // the ActionSheet branch.
                            val index = sheetState.index
                            val primaryChanged = composer.changed(onAction)
                            var primaryAction = composer.rememberedValue()
                            if (primaryChanged || primaryAction == androidx.compose.runtime.Composer.Empty) {
                                primaryAction = BeachLine(onAction, 13)
                                composer.updateRememberedValue(primaryAction)
                            }
                            val secondaryChanged = composer.changed(onAction)
                            var secondaryAction = composer.rememberedValue()
                            if (secondaryChanged || secondaryAction == androidx.compose.runtime.Composer.Empty) {
                                secondaryAction = BeachLine(onAction, 14)
                                composer.updateRememberedValue(secondaryAction)
                            }
                            ComposeWidgets.indexedContent(
                                null,
                                index,
                                sheetState.enabled,
                                primaryAction as () -> Unit,
                                secondaryAction as () -> Unit,
                                composer,
                                0
                            )
                            composer.endReplaceGroup()
                        }
                        is CountState -> {
                            composer.startReplaceGroup(1710070924)
                            // CountState passes on only its count, with a primary and a secondary
                            // callback remembered in that order.
                            val count = sheetState.count
                            val primaryChanged = composer.changed(onAction)
                            var primaryAction = composer.rememberedValue()
                            if (primaryChanged || primaryAction == androidx.compose.runtime.Composer.Empty) {
                                primaryAction = BeachLine(onAction, 15)
                                composer.updateRememberedValue(primaryAction)
                            }
                            val secondaryChanged = composer.changed(onAction)
                            var secondaryAction = composer.rememberedValue()
                            if (secondaryChanged || secondaryAction == androidx.compose.runtime.Composer.Empty) {
                                secondaryAction = BeachLine(onAction, 16)
                                composer.updateRememberedValue(secondaryAction)
                            }
                            ComposeWidgets.countContent(
                                null,
                                count,
                                primaryAction as () -> Unit,
                                secondaryAction as () -> Unit,
                                composer,
                                0
                            )
                            composer.endReplaceGroup()
                        }
                        is PausedState -> {
                            composer.startReplaceGroup(1710426091)
                            val actionChanged = composer.changed(onAction)
                            var callback = composer.rememberedValue()
                            if (actionChanged || callback == androidx.compose.runtime.Composer.Empty) {
                                callback = BeachLine(onAction, 17)
                                composer.updateRememberedValue(callback)
                            }
                            // PausedState uses the same ConfirmDialog call as FallbackSheet in
                            // case 1, differing only in the wrapper behind the callback.
                            AbstractUntypedDecoder.ConfirmDialog(0, 1, callback as () -> Unit, composer, null)
                            composer.endReplaceGroup()
                        }
                        is StoppedState -> {
                            composer.startReplaceGroup(1710652825)
                            val actionChanged = composer.changed(onAction)
                            var callback = composer.rememberedValue()
                            if (actionChanged || callback == androidx.compose.runtime.Composer.Empty) {
                                callback = BeachLine(onAction, 18)
                                composer.updateRememberedValue(callback)
                            }
                            ComposeWidgets.stoppedContent(null, callback as () -> Unit, composer, 0)
                            composer.endReplaceGroup()
                        }
                        is IdleState -> {
                            composer.startReplaceGroup(1710872150)
                            val primaryChanged = composer.changed(onAction)
                            var primaryAction = composer.rememberedValue()
                            if (primaryChanged || primaryAction == androidx.compose.runtime.Composer.Empty) {
                                primaryAction = BeachLine(onAction, 19)
                                composer.updateRememberedValue(primaryAction)
                            }
                            val secondaryChanged = composer.changed(onAction)
                            var secondaryAction = composer.rememberedValue()
                            if (secondaryChanged || secondaryAction == androidx.compose.runtime.Composer.Empty) {
                                secondaryAction = BeachLine(onAction, 20)
                                composer.updateRememberedValue(secondaryAction)
                            }
                            // IdleState has no fields of its own to pass, only its two remembered
                            // callbacks.
                            E1_2.e(
                                null,
                                primaryAction as () -> Unit,
                                secondaryAction as () -> Unit,
                                composer,
                                0
                            )
                            composer.endReplaceGroup()
                        }
                        else -> {
                            // Any other BottomSheetState draws nothing but still opens and closes
                            // a keyed group. Moving from a drawn state to such a state therefore
                            // drops the previous branch's slots.
                            composer.startReplaceGroup(1711295734)
                            composer.endReplaceGroup()
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                // Cases 3, 4, 5 and 7 ignore p1 and only need the 0x11 check. They hand the whole
                // stateHolder and onAction to one composable, which reads the state itself.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    anim.AppUtils.AnimatedStateContainer(null, stateHolder, onAction, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    compat.UiUtils.LabeledInputField(stateHolder, onAction, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    AppUtils.showCharacterCounter(stateHolder, onAction, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                // p1 is compared for change just like the items in cases 0 to 2.
                val scope = p1 as L.c_2
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The first and third values are built with identical arguments. They fill the
                    // fade-in and fade-out positions of LazyLayoutAnimateItemElement, and the
                    // middle value fills the placement position. All three are built again on
                    // every execution rather than remembered.
                    val fadeInSpec = B.f_2.r(0.0f, 400.0f, null, 5)
                    val one = 1L
                    // Offset threshold packs x = 1 and y = 1 into one long.
                    val placementSpec = B.f_2.r(0.0f, 400.0f, t1.j_2((one and 0xffffffffL) or (one shl 32)), 1)
                    val fadeOutSpec = B.f_2.r(0.0f, 400.0f, null, 5)
                    // LazyLayoutAnimateItemElement is the modifier element behind animateItem in
                    // lazy layouts. It takes its three specs in fade-in, placement, fade-out
                    // order.
                    val element = LazyLayoutAnimateItemElement(fadeInSpec, placementSpec, fadeOutSpec)
                    // stateHolder must hold an SbpPaymentState here, and its
                    // showLoadingOnPaymentByQrItem flag goes to ClickableChip as the chip's state
                    // argument.
                    val state = (stateHolder.value as SbpPaymentState).showLoadingOnPaymentByQrItem
                    val actionChanged = composer.changed(onAction)
                    var callback = composer.rememberedValue()
                    if (actionChanged || callback == androidx.compose.runtime.Composer.Empty) {
                        // FunctionWrapper is kept in a remembered slot like the other callbacks
                        // and is rebuilt only when onAction changes identity.
                        callback = FunctionWrapper(onAction, 7)
                        composer.updateRememberedValue(callback)
                    }
                    ClickableChip(0, callback as () -> Unit, composer, element, state)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    ContentPanel(null, stateHolder, onAction, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Every caseIndex above 7, and any negative one, lands here and needs an
                // SbpPaymentState. The horizontal padding is read through composer.consume on the
                // PaddingTokens.cache composition local, so a change to that local recomposes this
                // path. The SbpPaymentState's banksFilter is passed to ActionButton.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    ActionButton(
                        androidx.compose.foundation.layout.c_2.l(
                            androidx.compose.ui.Modifier,
                            (composer.consume(PaddingTokens.cache) as DsPaddings).horizontalPadding,
                            0.0f,
                            2
                        ),
                        (stateHolder.value as SbpPaymentState).banksFilter,
                        onAction,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }

    /**
     * This constructor fixes caseIndex to 1, the SheetItem type dispatch. Case 0 uses it to build
     * the container's body.
     */
    constructor(onAction: (Any?) -> Unit, stateHolder: androidx.compose.runtime.MutableState<*>) : this(1, onAction, stateHolder)
}
