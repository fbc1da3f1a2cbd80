/*
 * Runs one of fifteen behaviours on a single three-argument call: ids 0 to 13 each select a branch
 * and any other id falls to a fallback branch. The tag object supplies the state each branch
 * needs. Ids 0 and 2 react to a throwable, 1 measures and places a child, 3 applies a text
 * selection, and 11 writes hotel search dates. Every other id emits composable content through the
 * passed composer, deciding from the flags whether to run and otherwise skipping to the group end.
 * Each branch casts its arguments and tag, so an id paired with the wrong tag fails with a cast
 * exception.
 */
package app.async2

import androidx.compose.foundation.layout.VerticalAlignElement
import ancillary.OperatorSurchargesOption
import ancillary.TourProductOption
import app.compose.content.SelectionLambda
import app.compose.ui.TaggedLambda
import app.compose2.PurchaseComposables
import app.config.ConfigRegistry
import app.core.AbstractEncoder
import app.core2.ValidatableField
import app.design.ButtonStyle
import app.design.IconType
import designsystem.PrimaryButtonStyle
import app.dispatch.AnimatedVisibilityScope
import app.factories.TextRangeFactory
import app.filter3.HotelsCriteriaFragment
import app.flight.ui2.FlightComponents
import app.functions.SuspendFunction3
import hotelcard.HotelCardState
import app.mapping.SavedValue
import app.common.input.LayoutUtils
import app.node.NodeOperations
import app.payment2.ItemViews
import app.payment2.PaymentState
import app.resources.AppResources
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.search4.DefaultProvider
import coroutines.semaphore.SegmentBase
import app.sheet.SheetController
import app.sheet.SheetEffect
import app.textfield.TextFieldSession
import app.textinput.SessionState
import app.travel.model.BonusCard
import app.travel.model.KAirline
import app.ui.compose3.UiUtils
import app.ui.compose5.ControllerPanel
import app.ui.compose5.showYearPicker
import ui.draw.ButtonSize
import ui.draw.ButtonState
import app.ui.lambda.Measurable
import app.ui.lambda.MeasureScope
import app.ui.lazy.LazyItemScope
import app.ui.support.ScrollParams
import app.ui.support.SelectionType
import app.ui2.FlowRowScope
import app.ui2.OverlayHeaderFooterScope
import app.ui2.PlaceLambda
import app.ui2.SummaryScope
import app.unit.Constraints
import app.util7.WireFormatUtil
import java.util.Date
import kotlin.coroutines.CoroutineContext

/**
 * The id is fixed at construction and picks the branch on every call. The tag is the single
 * captured object that branch reads, and it is cast to a different type per id.
 */
class LambdaDispatcher(@JvmField val id: Int, @JvmField val tag: Any?) : SuspendFunction3 {
    /**
     * The meaning of first, second and third depends on the id. Most branches return Unit; id 1
     * returns the layout result and id 3 returns a Boolean.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        // The composer's empty sentinel, compared by identity in ids 10 and 13 to detect a slot
        // that has never been remembered.
        val empty = androidx.compose.runtime.Composer.Empty
        when (id) {
            0 -> {
                val throwable = first as Throwable
                val coroutineContext = third as CoroutineContext
                // Only the throwable is forwarded; the tagged lambda receives it, and the context
                // argument plays no part.
                with(tag as TaggedLambda) { invoke(throwable) }

                return Unit
            }

            1 -> {
                val measureScope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                // The cached range packs a width in its high 32 bits and a height in its low 32
                // bits.
                val cachedRange = (tag as ScrollParams).cachedRange
                // Both names read the same packed constraints; minimum and maximum widths and
                // heights are extracted from this value by the static Constraints helpers.
                val value = constraints.value
                val minWidth = Constraints.minWidth(value)
                val current = constraints.value
                // For example, a cached range of (300 shl 32) or 120 under constraints with width
                // 0 to 200 and height 100 to 400 yields a measured width of 200 and height of 120.
                with(measureScope) {
                    // Clamp the cached size into the incoming constraints, keeping their maximums
                    val placeable = measurable.measure(
                        Constraints.copy(
                            value,
                            (cachedRange.shr(32).toInt()).coerceIn(minWidth, Constraints.maxWidth(current)),
                            0,
                            ((((cachedRange and 4294967295L).toInt()).coerceIn(
                                Constraints.minHeight(current),
                                Constraints.maxHeight(current)
                            ))),
                            0,
                            10
                        )
                    )
                    // The layout takes the placeable's own measured size, so the parent reports
                    // exactly what the child ended up with after clamping.
                    return LayoutUtils.createLayoutTransaction(
                        this,
                        placeable.width,
                        placeable.height,
                        PlaceLambda(placeable, 9)
                    )
                }
            }

            2 -> {
                val throwable = first as Throwable
                val unit2 = second as Unit
                val coroutineContext = third as CoroutineContext
                (tag as SegmentBase).release()
                return Unit
            }

            3 -> {
                // Start and end are offsets in the transformed text unless the third argument says
                // they are already original offsets.
                var start = first as Int
                var end: Int = second as Int
                val original = third as Boolean
                val tfs = tag as TextFieldSession

                with(tfs) {
                    if (!original) {
                        // Mapping back to original offsets makes them comparable with the stored
                        // selection and the raw text length.
                        start = offsetMapping.transformedToOriginal(start)
                    }
                    if (!original) {
                        end = offsetMapping.transformedToOriginal(end)
                    }
                    // An unfocused field ignores the request and returns false without touching
                    // the selection manager.
                    if (focused) {
                        val oldSelection = value.selection

                        // The stored selection packs start in the high 32 bits and end in the low
                        // 32 bits; an identical range returns false with no change.
                        if (start != oldSelection.shr(32).toInt() || end != (oldSelection and 0xFFFFFFFFL).toInt()) {
                            // Ordering the ends lets a reversed selection, with start after end,
                            // pass the bounds check.
                            val min = minOf(start, end)
                            val max = maxOf(start, end)
                            // Проверяем, что индексы в границах текста
                            if (min >= 0 && max <= value.annotatedString.text.length) {
                                // Only a non-empty range given in transformed offsets enters
                                // selecting mode; a collapsed cursor or an original-offset range
                                // deactivates selection instead.
                                if (!original && start != end) {
                                    selectionManager.setSelecting(true)
                                } else {
                                    selectionManager.setActive(false)
                                    selectionManager.setMode(SelectionType.None)
                                }
                                // The text is kept and only the selection changes; the new range
                                // is packed from the possibly unordered start and end, so
                                // direction is preserved.
                                state.onValueChange.invoke(
                                    SavedValue(
                                        value.annotatedString,
                                        TextRangeFactory.pack(start, end),
                                        null
                                    )
                                )
                                return true
                            } else {
                                selectionManager.setActive(false)
                                selectionManager.setMode(SelectionType.None)
                                return false
                            }
                        }
                    }
                    return false
                }
            }

            4 -> {
                val flowRowScope = first as FlowRowScope
                val composer = second as ComposerImpl
                val flags = third as Int
                // The result is false only when bit 4 is set and bit 0 is clear. For example,
                // flags 16 gives false, while 17 or 0 gives true.
                val changed = (flags and 0x11) != 16
                if (composer.shouldExecute(changed, flags and 1)) {
                    val hotelCardState = tag as HotelCardState
                    // Hotel info is always shown; only the summary is optional.
                    ConfigRegistry.showHotelInfo(
                        null,
                        hotelCardState.mealDescription,
                        hotelCardState.stars,
                        hotelCardState.showHotelCategoryName,
                        composer,
                        0
                    )
                    val summary = hotelCardState.summary
                    // Both branches open a replace group under different keys, so the single end
                    // call below stays balanced and the composer can tell the two shapes apart.
                    if (summary == null) {
                        composer.startReplaceGroup(185405713)
                    } else {
                        composer.startReplaceGroup(185405714)
                        AbstractEncoder.showSummary(null, summary, composer, 0)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            5 -> {
                val summaryScope: OverlayHeaderFooterScope = first as OverlayHeaderFooterScope
                val composer = second as ComposerImpl
                var flags = third as Int
                // When bits 1 and 2 are empty, they are filled from the composer: 4 if the scope
                // changed, 2 if not.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(summaryScope)) 4 else 2)
                }
                // For example, flags 16 with an unchanged scope becomes 18 and gives false. With a
                // changed scope it becomes 20, and since 20 and 0x13 is 16, the result is true.
                val changed = (flags and 0x13) != 18
                if (composer.shouldExecute(changed, flags and 1)) {
                    val emailValid = (tag as PaymentState)
                    val inProgress = emailValid.actualizationInProgress
                    val paymentType = emailValid.selectedPaymentType
                    // While actualization is in progress, the error variant is shown with the
                    // acquiring type; otherwise the label variant is shown, and each is in its own
                    // group.
                    if (inProgress) {
                        composer.startReplaceGroup(1430595262)
                        // The scope's bits 1 to 3 are forwarded so the callee can reuse the change
                        // state just computed.
                        UiUtils.fieldError(
                            summaryScope,
                            paymentType,
                            emailValid.selectedAcquiringType,
                            composer,
                            0x30 or (flags and 0xe)
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1430871193)
                        UiUtils.fieldLabel(
                            summaryScope,
                            paymentType,
                            composer,
                            0x30 or (flags and 0xe)
                        )
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            6 -> {
                val summaryScope = first as SummaryScope
                val composer = second as ComposerImpl
                val flags = third as Int
                val changed = (flags and 0x11) != 16
                if (composer.shouldExecute(changed, flags and 1)) {
                    // Both texts come from string resources resolved through the composer.
                    val summaryText = com.bumptech.glide.c_2.B(AppResources.stringRes2131953062, composer)
                    val operatorSurchargesOption = tag as OperatorSurchargesOption
                    PurchaseComposables.TitleText(
                        operatorSurchargesOption.fuelSurcharge,
                        0,
                        summaryText,
                        composer,
                        null
                    )
                    val flightSpecification = operatorSurchargesOption.flightSpecification
                    // A second line appears only for a positive flight specification value; zero
                    // or a negative value leaves an empty group.
                    if (flightSpecification > 0) {
                        composer.startReplaceGroup(-10711762)
                        PurchaseComposables.TitleText(
                            flightSpecification,
                            0,
                            com.bumptech.glide.c_2.B(AppResources.stringRes2131953061, composer),
                            composer,
                            null
                        )
                    } else {
                        composer.startReplaceGroup(-12220253)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            7 -> {
                val summaryScope = first as SummaryScope
                val composer = second as ComposerImpl
                val flags = third as Int
                val changed = (flags and 0x11) != 16
                if (composer.shouldExecute(changed, flags and 1)) {
                    // The label sequence always appears in this order, whatever the option values.
                    // Only the caption depends on whether a visa is required.
                    PurchaseComposables.HeaderLabel(null, composer, 48)
                    val option = tag as TourProductOption
                    PurchaseComposables.VisibilityLabel(null, option.transfer, composer, 0)
                    PurchaseComposables.ProgressStatusLabel(null, option.meal, composer, 0)
                    PurchaseComposables.StatusLabel(null, option.isBaseInsuranceIncluded, composer, 0)
                    PurchaseComposables.FooterLabel(null, composer, 48)
                    if (option.isVisaRequired) {
                        composer.startReplaceGroup(-1764051277)
                        // The caption shows whether the visa is included, but only when a visa is
                        // required at all.
                        PurchaseComposables.CaptionLabel(null, option.isVisaIncluded, composer, 0)
                    } else {
                        composer.startReplaceGroup(-1766236963)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            8 -> {
                val sessionState = first as SessionState
                val composer = second as ComposerImpl
                val flags = third as Int
                val changed = (flags and 0x11) != 16
                if (composer.shouldExecute(changed, flags and 1)) {
                    // Emits a row node that hosts the airline logo
                    val modifierRoot = androidx.compose.ui.Modifier
                    val rowPolicy = J.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, composer, 0)
                    val hash = composer.compoundKeyHash
                    // Folds the high half of the key hash into the low half with xor before
                    // narrowing it to Int.
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = x0.a_2.c(composer, modifierRoot)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // A reusable node is created on first insertion and reused on recomposition,
                    // and it must be closed by the endNode call below.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    app.tasks2.ComposerUtils.set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                    app.tasks2.ComposerUtils.set(localMap, NodeOperations.setCompositionLocalMap, composer)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written to the node only on insertion or when it differs
                    // from the remembered copy, so an unchanged node is not updated.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        run { composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash) }
                    }
                    app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                    // The same size value is passed to the modifier helper and to the logo itself.
                    val logoSize = 20f
                    val sized = androidx.compose.foundation.layout.d_2.o(
                        androidx.compose.foundation.layout.d_2.d(modifierRoot, logoSize),
                        28f
                    )
                    val alignment = androidx.compose.ui.Alignment.CenterVertically
                    val modifier = androidx.compose.foundation.layout.c_2.n(
                        sized.then(VerticalAlignElement(alignment)),
                        0.0f,
                        0.0f,
                        8f,
                        0.0f,
                        11
                    )
                    // The tag field's value must be a BonusCard; its name and code build the
                    // airline passed to the logo, with 0 as the first argument.
                    val bonusCard = (tag as ValidatableField<*>).value as BonusCard
                    val name = bonusCard.name
                    val code = bonusCard.code
                    FlightComponents.AirlineLogo(
                        modifier,
                        KAirline(0, name, code),
                        logoSize,
                        composer,
                        3072,
                        0
                    )
                    // Closes the node opened above, so the logo is emitted as its child.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            9 -> {
                val animatedVisibilityScope = first as AnimatedVisibilityScope
                val composer = second as Composer
                val integer = third as Int
                // This branch, id 12 and the fallback differ only in the string resource; the tag
                // is passed as the button's action.
                val label = com.bumptech.glide.c_2.B(AppResources.stringRes2131953145, composer)
                WireFormatUtil.showButton(
                    null, label, null, ButtonStyle.DashLink, PrimaryButtonStyle.standard, IconType.M,
                    null, null, false, false, null, null, null,
                    tag as SelectionLambda, composer, 224256, 48, 30661
                )
                return Unit
            }

            10 -> {
                val lazyItemScope = first as LazyItemScope
                val composer = second as ComposerImpl
                val anInt = third as Int
                val changed = (anInt and 0x11) != 16
                if (composer.shouldExecute(changed, anInt and 1)) {
                    val size = ButtonSize.M
                    // The provider is created once, when the slot still holds the empty sentinel,
                    // and the same instance is returned on every later recomposition.
                    var provider = composer.rememberedValue()
                    if (provider === empty) {
                        provider = DefaultProvider(29)
                        composer.updateRememberedValue(provider)
                    }
                    ItemViews.ActionButton(
                        null,
                        tag as ButtonState,
                        size,
                        false,
                        false,
                        null,
                        provider as () -> Unit,
                        composer,
                        12610992,
                        97
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            11 -> {
                // The first argument is a timestamp in milliseconds, and it becomes the central
                // date.
                val time = first as Long
                val nights = second as Int
                val flexible = third as Boolean
                val dfTag = tag as HotelsCriteriaFragment
                val date = Date(time)
                // Minimum and maximum nights are set equal, so the criteria ask for exactly the
                // chosen stay length.
                dfTag.criteria.minNights = nights
                dfTag.criteria.maxNights = nights
                // For example, a flexible pick at time T gives dateFrom T minus 86,400,000 and
                // dateTo T plus 86,400,000. A fixed pick sets both to T.
                if (flexible) {
                    // One day in milliseconds
                    val dayMillis = 24 * 3600000L
                    dfTag.criteria.dateFrom = Date(
                        date.time - dayMillis
                    )
                    dfTag.criteria.dateTo = Date(
                        date.time + dayMillis
                    )
                } else {
                    dfTag.criteria.dateFrom = date
                    dfTag.criteria.dateTo = date
                }
                // Runs only after all criteria fields are written, so it sees the finished dates
                // and nights.
                dfTag.updateDates()
                return Unit
            }

            12 -> {
                val animatedVisibilityScope = first as AnimatedVisibilityScope
                val composer = second as Composer
                val integer = third as Int
                // This branch is the same as id 9 apart from the label resource.
                val label = com.bumptech.glide.c_2.B(AppResources.stringRes2131953247, composer)
                WireFormatUtil.showButton(
                    null, label, null, ButtonStyle.DashLink, PrimaryButtonStyle.standard, IconType.M,
                    null, null, false, false, null, null, null,
                    tag as SelectionLambda, composer, 224256, 48, 30661
                )
                return Unit
            }

            13 -> {
                val summaryScope: SummaryScope = first as SummaryScope
                val composer = second as ComposerImpl
                val integer = third as Int
                val changed = (integer and 0x11) != 16
                if (composer.shouldExecute(changed, integer and 1)) {
                    val sheetController = tag as SheetController
                    // Ordinal 0 shows the year picker. Ordinal 2 and every other ordinal show the
                    // controller panel, each under its own group key.
                    val ordinal = sheetController.sheetType.ordinal
                    val controller = sheetController.sheetController
                    if (ordinal != 0) {
                        if (ordinal != 2) {
                            composer.startReplaceGroup(-2103645356)
                            ControllerPanel(null, controller, composer, 64)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-2103647724)
                            ControllerPanel(null, controller, composer, 64)
                            composer.endReplaceGroup()
                        }
                    } else {
                        composer.startReplaceGroup(-2103650855)
                        showYearPicker(null, controller, composer, 64)
                        composer.endReplaceGroup()
                    }
                    // The effect is rebuilt when a different controller instance arrives or on
                    // first composition; otherwise the remembered one is reused.
                    val controllerChanged = composer.changedInstance(sheetController)
                    var effect = composer.rememberedValue()
                    if (controllerChanged || effect === empty) {
                        effect = SheetEffect(sheetController, null)
                        composer.updateRememberedValue(effect)
                    }
                    // The observer runs for every sheet type, after the panel or picker has been
                    // emitted.
                    controller.ObserveEffect(effect as Function2<*, *, *>, composer, 64)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val animatedVisibilityScope = first as AnimatedVisibilityScope
                val composer = second as Composer
                val integer = third as Int
                // Any id outside 0 to 13 ends up here and shows the same button as ids 9 and 12
                // with its own label.
                val label = com.bumptech.glide.c_2.B(AppResources.stringRes2131953216, composer)
                WireFormatUtil.showButton(
                    null, label, null, ButtonStyle.DashLink, PrimaryButtonStyle.standard, IconType.M,
                    null, null, false, false, null, null, null,
                    tag as SelectionLambda, composer, 224256, 48, 30661
                )
                return Unit
            }
        }
    }

}
