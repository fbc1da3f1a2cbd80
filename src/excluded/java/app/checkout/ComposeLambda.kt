/*
 * Implements fourteen unrelated callbacks behind one three-argument Lambda3, chosen by the integer
 * kind fixed at construction. The target and argument fields carry what each callback captured,
 * and p1 to p3 take different types per kind. Kind 0 records a pointer move and feeds a drag delta
 * to a lazily started event loop. Kind 1 returns a pager snap bound, kind 3 releases a lock, and
 * kind 12 resolves a typeface and sets it as a span. The other kinds are composable bodies that
 * run against the ComposerImpl passed in p2 or skip to the group end.
 */
package app.checkout

import actions.ViewModelAction
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.foundation.layout.WithAlignmentLineElement
import backgrounds.BackgroundProvider
import bottomsheet.SheetType
import bottomsheet.SheetUiState
import bottomsheet.SheetViewModel
import callbacks.InvokeLambda
import components.SummaryComponents
import composables.ComposableFunction
import coroutines.Launchers
import errors.ComposeErrors
import font.FontResolver
import font.FontWeightValue
import font.ImmutableTypeface
import geometry.OffsetValue
import gestures.FlingThresholds
import graphics.ColorValue
import graphics.Shapes
import kotlin.coroutines.CoroutineContext
import lambdas.Lambda3
import layout.ColumnReceiver
import layout.FlowReceiver
import layout.FlowReceiverImpl
import layout.RowReceiver
import lists.LazyItemReceiver
import measure.AlignmentLines
import model.OptionSelection
import model.OptionType
import model.ThemeVariant
import node.UiNodeProperties
import notices.ActionNotice
import notices.ChoiceNotice
import notices.EmptyNotice
import notices.ErrorNotice
import notices.InfoNotice
import notices.ListNotice
import notices.NoticeData
import notices.OptionNotice
import notices.RichNotice
import notices.StaticNotices
import notices.TextNotice
import noticeui.NoticeViews
import options.OptionViews
import options.OptionsState
import pager.PagerModel
import pager.PagerThresholds
import pagerutil.PagerMath
import paragraph.TextIntrinsics
import pointer.PointerChange
import resources.TextResource
import richtext.SpanApplier
import runtime.ComposeFunctions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import runtime.MutableStateValue
import runtime.ResolvedValueNode
import sheetmodel.SheetModel
import sheets.SheetScope
import strings.StringResources
import styles.RowStyle
import summary.ItemState
import summary.SummaryState
import summary.UpsellSection
import summaryui.SummaryBlocks
import sync.LockImpl
import sync.OwnedContinuation
import textspans.TypefaceSpanCompat
import textstyle.SpanStyling
import textstyle.TextStyling
import theme.Colors
import theme.ColorsLocal
import theme.Spacing
import theme.SpacingLocal
import text.theme.Typography
import theme.TypographyLocal
import toast.Toasts
import tracking.MotionTracker
import unit.DensityScale
import unit.LayoutDir
import util.SharedHelpers
import velocity.VelocityTracking

/**
 * Each kind casts target, argument and p1 to p3 with as, so passing values of the wrong types for
 * a kind fails with ClassCastException. Any kind outside 0 to 12, negatives included, runs the
 * else branch.
 */
class ComposeLambda(val kind: Int, val target: Any, val argument: Any) : Lambda3 {
    /**
     * Every branch returns Unit except kind 1, which returns a Float bound.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        when (kind) {
            0 -> {
                // Kind 0: p1 is the change tested by canDrag and recorded by the tracker, p2 gives
                // the new position, and p3 is the offset subtracted from it.
                val pointerInputChange = p1 as PointerChange
                val pointerInputChange2 = p2 as PointerChange
                val dragOffset = p3 as OffsetValue
                val dragNode = target as PointerDragNode
                // lastEventTime is zeroed before the canDrag test, so it is cleared even when the
                // event is rejected.
                dragNode.lastEventTime = 0L
                if (!(dragNode.canDrag.invoke(pointerInputChange) as Boolean)) {
                    return Unit
                }
                // The listening flag lets the event loop start once per node. The first accepted
                // event creates the channel if absent and launches DragEventLoop. Later events
                // only send to the existing channel. The channel is created before the launch and
                // listening is set before the launch.
                if (!dragNode.listening) {
                    if (dragNode.eventChannel == null) {
                        dragNode.eventChannel = SharedHelpers.newChannel(Integer.MAX_VALUE, 6, null)
                    }
                    dragNode.listening = true
                    Launchers.launch(dragNode.coroutineScope(), null, null, DragEventLoop(dragNode, null), 3)
                }
                // Every accepted change is added to the tracker in argument, with a zero time
                // argument, before the delta is sent.
                VelocityTracking.addChange(argument as MotionTracker, pointerInputChange, 0L)
                // Example: a position of (30, 40) minus an offset of (10, 5) gives a delta of (20,
                // 35).
                val delta = OffsetValue.subtract(pointerInputChange2.position, dragOffset.packed)
                val channel = dragNode.eventChannel
                if (channel != null) {
                    // trySend does not suspend, so this returns at once, and its result is not
                    // checked.
                    channel.trySend(DragDelta(delta))
                }
                return Unit
            }
            1 -> {
                // Picks the snap bound from the fling velocity and the current page offset.
                val velocity = p1 as Float
                // lowerBound doubles as the result. It is returned unchanged or overwritten with
                // upperBound or 0.
                var lowerBound = p2 as Float
                val upperBound = p3 as Float
                val pagerState = target as PagerModel
                var isForward = PagerMath.isForward(pagerState, velocity)
                // In a horizontal layout with any non-Ltr direction, isForward is inverted, so the
                // same velocity sign maps to the opposite page direction.
                if (pagerState.layoutInfo().orientation != Orientation.Vertical) {
                    if ((argument as LayoutDir) != LayoutDir.Ltr) {
                        isForward = !isForward
                    }
                }
                val pageSize: Int = pagerState.layoutInfo().pageSize
                // A zero page size gives 0 instead of a division by zero. Example: an offset of
                // 1300 with a pageSize of 1000 gives 1.3, and the next line gives a remainder of
                // 0.3. An offset of -700 gives -0.7 and a remainder of -0.7, because toInt
                // truncates toward zero.
                val offsetFraction: Float = if (pageSize == 0) 0.0f else PagerMath.pageOffset(pagerState) / pageSize
                val fractionRemainder = offsetFraction - offsetFraction.toInt()
                val density: DensityScale = pagerState.density
                var direction = 0
                // A velocity whose magnitude reaches minVelocity, converted to px, sets direction
                // 1 when positive and 2 when negative. Slower flings keep 0 and fall to the
                // positional rules. Example: a velocity of -3000 above the threshold gives 2,
                // which keeps lowerBound.
                if (!(Math.abs(velocity) < density.toPx(FlingThresholds.minVelocity))) {
                    direction = if (velocity > 0.0f) 1 else 2
                }
                if (direction == 0) {
                    // With no fling, three tests run in order. A remainder of more than half a
                    // page follows isForward. Otherwise, an offset fraction of at least the
                    // positional threshold (capped at half a page, divided by pageSizeWithSpacing)
                    // gives !isForward. Otherwise, the bound with the smaller magnitude is kept.
                    // Example: a fraction of 0.3, a threshold of 56 px and a spacing of 1000 give
                    // 0.056, and 0.3 >= 0.056 selects !isForward. With bounds -200 and 800, the
                    // third rule keeps -200.
                    val useUpperBound = if (Math.abs(fractionRemainder) > 0.5f) {
                        isForward
                    } else if (Math.abs(offsetFraction) >= Math.abs(Math.min(pagerState.density.toPx(PagerThresholds.positionalThreshold), pagerState.pageSizeWithSpacing() / 2.0f) / pagerState.pageSizeWithSpacing())) {
                        !isForward
                    } else {
                        !(Math.abs(lowerBound) < Math.abs(upperBound))
                    }
                    if (useUpperBound) {
                        lowerBound = upperBound
                    }
                } else if (direction != 1) {
                    if (direction != 2) {
                        lowerBound = 0.0f
                    }
                } else {
                    lowerBound = upperBound
                }
                return lowerBound
            }
            2 -> {
                val sheet = p1 as SheetScope
                val composer = p2 as Composer
                val flags = p3 as Int
                // changed is false only when bit 0 is clear and bit 4 is set. For example, flags
                // 16 gives false, while 17 or 0 give true. shouldExecute takes changed and bit 0
                // to decide between running the body and skipping it.
                val changed = (flags and 0x11) != 16
                val forceFlag = flags and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed, forceFlag)) {
                    // The composable receives the sheet model's data, not the scope passed in p1.
                    val data = (argument as SheetModel).data
                    (target as ComposableFunction).invoke(data, composerImpl, 0)
                } else {
                    // Each composable branch pairs its body with this same skipToGroupEnd when
                    // shouldExecute is false.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val t = p1 as Throwable
                val resumeValue = p2 as Unit
                val context = p3 as CoroutineContext
                // Kind 3 uses none of its inputs beyond the casts. It clears the lock's owner
                // through the OWNER updater and only then calls release with a null owner, so
                // swapping these two lines would release while an owner is still recorded.
                val ownerUpdater = LockImpl.OWNER
                argument as OwnedContinuation
                val lock = target as LockImpl
                ownerUpdater.set(lock, null)
                lock.release(null)
                return Unit
            }
            4 -> {
                val layoutScope = p1 as FlowReceiver
                val composer = p2 as Composer
                var flags = p3 as Int
                // When bits 1 and 2 of flags are both clear, the scope is compared here and 4
                // (changed) or 2 (same) is ORed in. Example: flags 16 with an unchanged scope
                // becomes 18, and 18 and 0x13 is 18, so changed is false. Flags 0 becomes 2, which
                // is not 18, so the body runs.
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as ComposerImpl).changed(layoutScope)) 4 else 2
                }
                val changed = (flags and 0x13) != 18
                val forceFlag = flags and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed, forceFlag)) {
                    val itemState = target as ItemState
                    // Only the BlackJet variant shows the info button. The other branch opens an
                    // empty group under a different key, so both paths close at the shared
                    // endReplaceGroup.
                    if (itemState.themeVariant == ThemeVariant.BlackJet) {
                        composerImpl.startReplaceGroup(-1574595774)
                        layoutScope as FlowReceiverImpl
                        val alignmentLine = AlignmentLines.firstBaseline
                        val element = WithAlignmentLineElement(alignmentLine)
                        val onEvent = argument as Function1<Any?, Unit>
                        val callbackChanged = composerImpl.changed(onEvent)
                        // The callback is kept in a remembered slot and rebuilt only when onEvent
                        // changes or the slot is empty, so recompositions hand InfoButton the same
                        // instance.
                        var callback = composerImpl.rememberedValue()
                        if (callbackChanged || callback === androidx.compose.runtime.Composer.Empty) {
                            callback = InvokeLambda(onEvent, 15)
                            composerImpl.updateRememberedValue(callback)
                        }
                        SummaryComponents.InfoButton(element, callback as Function0<Unit>, composerImpl, 0)
                    } else {
                        composerImpl.startReplaceGroup(-1577910108)
                    }
                    composerImpl.endReplaceGroup()
                    // SummaryRow is emitted for every variant, after the optional button, with a
                    // first-baseline alignment element and the small spacing passed alongside it.
                    layoutScope as FlowReceiverImpl
                    val baseline = AlignmentLines.firstBaseline
                    SummaryComponents.SummaryRow(androidx.compose.foundation.layout.c_2.n(WithAlignmentLineElement(baseline),
                            (composerImpl.consume(SpacingLocal.LocalSpacing) as Spacing).small, 0.0f, 0.0f, 0.0f, 14), itemState.details, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val dSToast = p1 as ColumnReceiver
                val composer = p2 as Composer
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                val forceFlag = flags and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed, forceFlag)) {
                    // The message is read from the current value of the mutable state in argument,
                    // so this body reads that state each time it runs.
                    val message = com.bumptech.glide.c_2.B((argument as MutableStateValue).value as TextResource, composerImpl)
                    val links = SharedHelpers.immutableListOf(arrayOf(com.bumptech.glide.c_2.B(StringResources.toastLink, composerImpl)))
                    val typographyLocal = TypographyLocal.LocalTypography
                    val baseStyle = (composerImpl.consume(typographyLocal) as Typography).body.regular.style
                    val colorsLocal = ColorsLocal.LocalColors
                    // Both styles copy the body regular style and change only the color:
                    // secondaryText for the message and primaryText for the link.
                    val messageStyle = TextStyling.copy(baseStyle, (composerImpl.consume(colorsLocal) as Colors).secondaryText, 0L, null, null, 0L, 0L, null, null, 16777214)
                    val linkStyle = TextStyling.copy((composerImpl.consume(typographyLocal) as Typography).body.regular.style, (composerImpl.consume(colorsLocal) as Colors).primaryText, 0L, null, null, 0L, 0L,
                            null, null, 16777214)
                    val onLinkClick = target as Function0<Unit>
                    val callbackChanged = composerImpl.changed(onLinkClick)
                    var callback = composerImpl.rememberedValue()
                    // The click forwarder is remembered and rebuilt only when onLinkClick changes
                    // or the slot is empty.
                    if (callbackChanged || callback === androidx.compose.runtime.Composer.Empty) {
                        callback = ForwardingLambda(4, onLinkClick)
                        composerImpl.updateRememberedValue(callback)
                    }
                    Toasts.LinkText(null, message, links, messageStyle, linkStyle, callback as Function1<Any?, Unit>, composerImpl, 0, 1)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val layoutScope2 = p1 as LazyItemReceiver
                val composer = p2 as Composer
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                val forceFlag = flags and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed, forceFlag)) {
                    val rowStyle = target as RowStyle
                    // The background color comes from the row style's colors. The first padding
                    // value is startPadding plus medium spacing, and medium spacing is passed
                    // again as a later value.
                    val backgroundState = rowStyle.colors(composerImpl).background(true, composerImpl, 6)
                    val background = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c(androidx.compose.ui.Modifier,
                            1.0f), (backgroundState.value as ColorValue).value, Shapes.rectangle)
                    val spacingLocal = SpacingLocal.LocalSpacing
                    val endPadding = (composerImpl.consume(spacingLocal) as Spacing).medium
                    val paddedModifier = androidx.compose.foundation.layout.c_2.n(background, rowStyle.startPadding(composerImpl) + endPadding, 0.0f,
                            (composerImpl.consume(spacingLocal) as Spacing).medium, 0.0f, 10)
                    val measurePolicy = J.q_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    // Example for the fold on the following lines: a key hash of
                    // 0x0000000100000002 shifted right by 32 gives 1, the xor gives
                    // 0x0000000100000003, and toInt keeps 3.
                    val keyHash = composerImpl.compositeKeyHashCode
                    // Folds the 64-bit composite key hash into an int.
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = x0.a_2.c(composerImpl, paddedModifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // The node calls must stay in this order: start, create or reuse, set
                    // properties, run content, end. Content invoked before endNode is emitted
                    // inside this node.
                    composerImpl.startReusableNode()
                    // When inserting, a new node is built from the constructor. Otherwise, the
                    // node already at this position is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    app.tasks2.ComposerUtils.set(measurePolicy, UiNodeProperties.measurePolicySetter, composerImpl)
                    app.tasks2.ComposerUtils.set(localMap, UiNodeProperties.localMapSetter, composerImpl)
                    val keyHashSetter = UiNodeProperties.keyHashSetter
                    // The previous hash lives in a remembered slot. It is written to the node only
                    // when inserting or when it differs. For example, a stored 3 and a new 3 skip
                    // the update.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                        run { composerImpl.updateRememberedValue(hash); composerImpl.apply(hash, keyHashSetter) }
                    }
                    app.tasks2.ComposerUtils.set(materialized, UiNodeProperties.modifierSetter, composerImpl)
                    (argument as Function2<Any?, Any?, Any?>).invoke(composerImpl, 0)
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val index = p1 as Int
                val composer = p2 as Composer
                var flags = p3 as Int
                // This is the same flag completion as in kind 4, keyed on the index instead of a
                // scope.
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as ComposerImpl).changed(index)) 4 else 2
                }
                val changed = (flags and 0x13) != 18
                val forceFlag = flags and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed, forceFlag)) {
                    val optionsState = target as OptionsState
                    val types = optionsState.types
                    // indexChanged holds only when bits 1 to 3 equal 4. For example, flags 4 gives
                    // true, and flags 6 gives 6, which is false.
                    val indexChanged = (flags and 0xe) == 4
                    val typesChanged = composerImpl.changed(types) or indexChanged
                    var typeState = composerImpl.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // The type state is recreated from types[index] whenever types or the index
                    // change, which replaces any value written to it since.
                    if (typesChanged || typeState === empty) {
                        typeState = androidx.compose.runtime.mutableStateOf(optionsState.types.get(index))
                        composerImpl.updateRememberedValue(typeState)
                    }
                    val selectedType = typeState as MutableStateValue
                    // The selection is keyed on the selected type's ordinal and on the options
                    // state object.
                    val typeChanged = composerImpl.changed((selectedType.value as OptionType).ordinal) or composerImpl.changed(optionsState)
                    var selectionState = composerImpl.rememberedValue()
                    if (typeChanged || selectionState === empty) {
                        val ordinal = (selectedType.value as OptionType).ordinal
                        val pair: Pair<*, *>
                        // Ordinals 0 to 3 pick the primary, secondary, tertiary or quaternary
                        // selection and enabled pair. Any other ordinal throws
                        // NoWhenBranchMatchedException.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        throw NoWhenBranchMatchedException()
                                    }
                                    pair = Pair(optionsState.quaternarySelection, optionsState.quaternaryEnabled)
                                } else {
                                    pair = Pair(optionsState.tertiarySelection, optionsState.tertiaryEnabled)
                                }
                            } else {
                                pair = Pair(optionsState.secondarySelection, optionsState.secondaryEnabled)
                            }
                        } else {
                            pair = Pair(optionsState.primarySelection, optionsState.primaryEnabled)
                        }
                        selectionState = androidx.compose.runtime.mutableStateOf(pair)
                        composerImpl.updateRememberedValue(selectionState)
                    }
                    val selection = selectionState as MutableStateValue
                    // Both pair parts are cast to nullable types, so a null selection or enabled
                    // flag reaches OptionRow as is.
                    OptionViews.OptionRow(selectedType.value as OptionType, (selection.value as Pair<*, *>).first as OptionSelection?,
                            (selection.value as Pair<*, *>).second as Boolean?, argument as Function1<Any?, Unit>, optionsState, composerImpl, 6)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val sheetType = p1 as SheetType
                val composer = p2 as Composer
                var flags = p3 as Int
                // Flag completion here compares the sheet type's ordinal, not the enum object.
                if ((flags and 6) == 0) {
                    val ordinal = sheetType.ordinal
                    flags = flags or if ((composer as ComposerImpl).changed(ordinal)) 4 else 2
                }
                val changed = (flags and 0x13) != 18
                val forceFlag = flags and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed, forceFlag)) {
                    val ordinal = sheetType.ordinal
                    // Ordinal 0 renders the content of the SheetUiState in argument, and ordinal 1
                    // renders SecondarySheet. Any other ordinal throws the error returned by
                    // ComposeErrors.noBranchMatched. Each branch uses its own group key.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw ComposeErrors.noBranchMatched(-965154093, composerImpl, false)
                        }
                        composerImpl.startReplaceGroup(145237975)
                        val viewModel = target as SheetViewModel
                        val viewModelChanged = composerImpl.changed(viewModel)
                        var callback = composerImpl.rememberedValue()
                        // The ViewModelAction is remembered per view model and rebuilt only when
                        // the view model changes or the slot is empty.
                        if (viewModelChanged || callback === androidx.compose.runtime.Composer.Empty) {
                            callback = ViewModelAction(viewModel, 1)
                            composerImpl.updateRememberedValue(callback)
                        }
                        SharedHelpers.SecondarySheet(0, 1, callback as Function0<Unit>, composerImpl, null)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(145057090)
                        com.bumptech.glide.d_2.d(null, ((argument as MutableStateValue).value as SheetUiState).content, composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val collapseBlockScope = p1 as ColumnReceiver
                val composer = p2 as Composer
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                val forceFlag = flags and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed, forceFlag)) {
                    // Six sections are emitted in a fixed order: header, details, fees, upsell,
                    // notes, footer. Each sits in its own replace group, and every hidden section
                    // opens a group under one shared key. Upsell is gated on a non-null offer
                    // rather than a visible flag.
                    val summaryState = target as SummaryState
                    val headerSection = summaryState.headerSection
                    val headerVisible = headerSection.visible
                    val onEvent = argument as Function1<Any?, Unit>
                    if (headerVisible) {
                        composerImpl.startReplaceGroup(-645938947)
                        SummaryBlocks.HeaderBlock(null, headerSection, onEvent, composerImpl, 0)
                    } else {
                        composerImpl.startReplaceGroup(-648319220)
                    }
                    // An endReplaceGroup follows each if/else, so each branch must open exactly
                    // one group.
                    composerImpl.endReplaceGroup()
                    val detailsSection = summaryState.detailsSection
                    if (detailsSection.visible) {
                        composerImpl.startReplaceGroup(-645750033)
                        SummaryBlocks.DetailsBlock(null, detailsSection, onEvent, composerImpl, 0)
                    } else {
                        composerImpl.startReplaceGroup(-648319220)
                    }
                    composerImpl.endReplaceGroup()
                    val feesSection = summaryState.feesSection
                    if (feesSection.visible) {
                        composerImpl.startReplaceGroup(-645542395)
                        SummaryBlocks.FeesBlock(null, feesSection, onEvent, composerImpl, 0)
                    } else {
                        composerImpl.startReplaceGroup(-648319220)
                    }
                    composerImpl.endReplaceGroup()
                    val upsellSection = summaryState.upsellSection
                    if (upsellSection.offer != null) {
                        composerImpl.startReplaceGroup(-645338849)
                        SummaryBlocks.UpsellBlock(null, upsellSection, onEvent, composerImpl, 0)
                    } else {
                        composerImpl.startReplaceGroup(-648319220)
                    }
                    composerImpl.endReplaceGroup()
                    val notesSection = summaryState.notesSection
                    if (notesSection.visible) {
                        composerImpl.startReplaceGroup(-645150803)
                        SummaryBlocks.NotesBlock(null, notesSection, onEvent, composerImpl, 0)
                    } else {
                        composerImpl.startReplaceGroup(-648319220)
                    }
                    composerImpl.endReplaceGroup()
                    val footerSection = summaryState.footerSection
                    if (footerSection.visible) {
                        composerImpl.startReplaceGroup(-644959161)
                        SummaryBlocks.FooterBlock(null, footerSection, onEvent, composerImpl, 0)
                    } else {
                        composerImpl.startReplaceGroup(-648319220)
                    }
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val summaryItemScope = p1 as RowReceiver
                val composer = p2 as Composer
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                val forceFlag = flags and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed, forceFlag)) {
                    target as UpsellSection
                    composerImpl.startReplaceGroup(1804844431)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val item = p1 as NoticeData
                val composer = p2 as Composer
                var flags = p3 as Int
                // Flag completion here compares the notice item itself.
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as ComposerImpl).changed(item)) 4 else 2
                }
                val changed = (flags and 0x13) != 18
                val forceFlag = flags and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed, forceFlag)) {
                    val platformService = target as androidx.compose.ui.platform.SoftwareKeyboardController
                    val serviceChanged = composerImpl.changed(platformService)
                    // The platform effect is remembered per keyboard controller and handed to
                    // launchedEffect with Unit as its key.
                    var effect = composerImpl.rememberedValue()
                    if (serviceChanged || effect === androidx.compose.runtime.Composer.Empty) {
                        effect = effects.PlatformEffect(platformService, null)
                        composerImpl.updateRememberedValue(effect)
                    }
                    ComposeFunctions.launchedEffect(Unit, effect as Function2<Any?, Any?, Any?>, composerImpl)
                    val onEvent = argument as Function1<Any?, Unit>
                    // The type tests run top to bottom, so an item that matches several classes
                    // takes the first matching branch. PRIMARY and SECONDARY are matched by
                    // equality, and any other item throws the error built by noBranchMatched.
                    if (item is RichNotice) {
                        composerImpl.startReplaceGroup(-645149315)
                        val richNotice = item as RichNotice
                        val title = richNotice.title
                        val amount = richNotice.amount
                        NoticeViews.RichNoticeContent(null, title, richNotice.subtitle, richNotice.label, amount, onEvent, composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    } else if (item is TextNotice) {
                        composerImpl.startReplaceGroup(-644736271)
                        NoticeViews.TextNoticeContent(null, (item as TextNotice).text, composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    } else if (item is ActionNotice) {
                        composerImpl.startReplaceGroup(-644570359)
                        val actionNotice = item as ActionNotice
                        NoticeViews.ActionNoticeContent(null, actionNotice.text, actionNotice.action, onEvent, composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    } else if (item is EmptyNotice) {
                        composerImpl.startReplaceGroup(-644279486)
                        NoticeViews.EmptyNoticeContent(null, composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    } else if (item is ListNotice) {
                        composerImpl.startReplaceGroup(-644137103)
                        val listNotice = item as ListNotice
                        NoticeViews.ListNoticeContent(null, listNotice.title, listNotice.items, listNotice.action, onEvent, composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    } else if (item is ErrorNotice) {
                        composerImpl.startReplaceGroup(-643770931)
                        NoticeViews.ErrorNoticeContent(null, composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    } else if (item is OptionNotice) {
                        composerImpl.startReplaceGroup(-643606631)
                        val optionNotice = item as OptionNotice
                        NoticeViews.OptionNoticeContent(null, optionNotice.title, optionNotice.option, optionNotice.selected, onEvent, composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    } else if (item is ChoiceNotice) {
                        composerImpl.startReplaceGroup(-643227656)
                        val choiceNotice = item as ChoiceNotice
                        NoticeViews.ChoiceNoticeContent(null, choiceNotice.title, choiceNotice.choices, choiceNotice.selection, onEvent, composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    } else if (item is InfoNotice) {
                        composerImpl.startReplaceGroup(-642822052)
                        NoticeViews.InfoNoticeContent(null, composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    } else if (item == StaticNotices.PRIMARY) {
                        composerImpl.startReplaceGroup(-642681591)
                        NoticeViews.PrimaryNoticeContent(null, composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    } else {
                        if (item != StaticNotices.SECONDARY) {
                            throw ComposeErrors.noBranchMatched(1364662097, composerImpl, false)
                        }
                        composerImpl.startReplaceGroup(-642550802)
                        NoticeViews.SecondaryNoticeContent(null, composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val spanStyle = p1 as SpanStyling
                val start = p2 as Int
                val end = p3 as Int
                // Missing attributes get defaults before resolution: weight NORMAL, style 0 and
                // synthesis 0xffff.
                val fontFamily = spanStyle.fontFamily
                val fontWeight = spanStyle.fontWeight ?: FontWeightValue.NORMAL
                val fontStyle = spanStyle.fontStyle
                val style = fontStyle?.value ?: 0
                val fontSynthesis = spanStyle.fontSynthesis
                val synthesis = fontSynthesis?.value ?: 0xffff
                val intrinsics = (argument as SpanApplier).intrinsics as TextIntrinsics
                val result = (intrinsics.fontResolver as FontResolver).resolve(fontFamily, fontWeight, style, synthesis)
                val typeface: Typeface
                // A result that is not an ImmutableTypeface is wrapped in a ResolvedValueNode
                // linked to the previous head of intrinsics.resolvedTypefaces and stored as the
                // new head. The typeface is then read from that node. An immutable result is
                // unwrapped directly.
                if (result !is ImmutableTypeface) {
                    val previous = intrinsics.resolvedTypefaces
                    val resolvedNode = ResolvedValueNode(result, previous)
                    intrinsics.resolvedTypefaces = resolvedNode
                    typeface = resolvedNode.resolved as Typeface
                } else {
                    typeface = (result as ImmutableTypeface).value as Typeface
                }
                // Per Spannable.setSpan, the span covers start inclusive to end exclusive.
                val typefaceSpan = TypefaceSpanCompat(1, typeface)
                (target as Spannable).setSpan(typefaceSpan, start, end, 33)
                return Unit
            }
            else -> {
                val layoutScope3 = p1 as LazyItemReceiver
                val composer = p2 as Composer
                val flags = p3 as Int
                val changed = (flags and 0x11) != 16
                val forceFlag = flags and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed, forceFlag)) {
                    // This follows the kind 6 node emission, but the background color comes from
                    // the BackgroundProvider and the large spacing is passed with the modifier.
                    val paddedModifier = androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c(androidx.compose.ui.Modifier,
                            1.0f), (target as BackgroundProvider).color(composerImpl), Shapes.rectangle), (composerImpl.consume(SpacingLocal.LocalSpacing) as Spacing).large, 0.0f, 2)
                    val measurePolicy = J.q_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHash = composerImpl.compositeKeyHashCode
                    // Folds the 64-bit composite key hash into an int.
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = x0.a_2.c(composerImpl, paddedModifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    app.tasks2.ComposerUtils.set(measurePolicy, UiNodeProperties.measurePolicySetter, composerImpl)
                    app.tasks2.ComposerUtils.set(localMap, UiNodeProperties.localMapSetter, composerImpl)
                    val keyHashSetter = UiNodeProperties.keyHashSetter
                    // As in kind 6, the hash reaches the node only when inserting or when it
                    // differs from the remembered one.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                        run { composerImpl.updateRememberedValue(hash); composerImpl.apply(hash, keyHashSetter) }
                    }
                    app.tasks2.ComposerUtils.set(materialized, UiNodeProperties.modifierSetter, composerImpl)
                    (argument as ComposableFunction).invoke(composerImpl, 0)
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
