/*
 * Packs many small composable bodies and one slot-release callback into a single Function2 class,
 * choosing the body by the integer kind fixed at construction. Each instance holds two untyped
 * captures, first and second, which each branch casts to the types it needs, so pairing a kind
 * with the wrong captures throws ClassCastException only when invoked. For composable kinds p1 is
 * the composer and p2 an Int of changed flags, while kind 12 takes an index and a slot entry and
 * kind 18 takes a date. Several branches remember callback objects in the composer so they are
 * rebuilt only when their captured view model or lambda changes.
 */
package checkout

import app.callback.ContentCallback
import app.collect.SharedList
import app.compose.ContentLambda
import app.compose2.PurchaseComposables
import app.contacts.CustomerContactsState
import app.date.Date2
import app.factory.ScopeRegistry
import app.insurance.TransfersOffersViewModel
import app.insurance.TransfersPhoneViewModel
import app.model.ext.CheckoutNavigator
import app.notice.DialogChoiceAction
import app.notice.UpsellScreens
import app.solrezo.DateField
import app.solrezo.TouristDocumentsState
import app.payment2.CardPaymentState
import app.payment2.OnlineCardCheckoutViewModel
import app.payment2.SbpPaymentViewModel
import app.prefs.AbstractUntypedDecoder
import app.resources.AppResources
import app.search.ui.SearchItem
import app.search.ui.SearchItemRenderer
import app.search.ui.TextView2
import app.search.ui.ViewModelContent
import app.search4.IndexedCallback
import app.search4.PreviousGroupAction
import app.search4.TourSearchViewModel
import app.search4.ViewAction
import app.selection.TransferComposables
import app.session.SessionState
import app.storage.CheckoutStorage
import app.tags.ButtonColor
import app.tags.Size
import app.tags.Variant
import app.tasks2.ComposeChange
import app.tasks2.ComposeDeferred
import app.tasks2.ComposeHelpers
import app.tasks2.ComposeRecord
import androidx.compose.runtime.ScopeUpdateScope
import app.tasks2.ComposerUtils
import androidx.compose.runtime.MutableState
import app.tasks2.ObserverHolder
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.tour.search.ViewModelFactoryProvider
import app.travel.model.ServiceClass
import app.travel.model.SimpleTransfer
import app.travel.model.TouristGroup
import app.ui.buttons.ActionButtons
import app.ui.challenge.PaymentStepComposables
import app.ui.challenge.StateUpdater
import app.ui.compose5.GroupStateComposables
import app.ui.focus.FocusTarget
import app.ui.window.ActivityBars
import app.ui2.ColumnComposables
import app.ui2.ColumnDefaults
import app.ui5.EventDispatcher
import app.ui5.SbpComposables
import app.url.UrlBuilder
import app.util.AppHelpers
import app.vector.ItemVector
import ancillary.Individual
import ancillary.MedicalInsuranceOption
import ancillary.OperatorSurchargesOption
import ancillary.TourProductOption
import ancillary.TransportPaymentState
import com.bumptech.glide.ResourceStrings
import layout.modifier.Alignments
import layout.modifier.Modifier2
import layout.modifier.ModifierCompanion
import layout.modifier.ModifierResolver
import layout.node.ComposeNodeInitializers
import ru.zalrorio.feature_search.presentation.screens.checkout.KCheckoutActivity
import text.theme.ColorTokens
import text.theme.DSTypography
import text.theme.DsColors
import text.theme.DsPaddings
import text.theme.PaddingTokens
import text.theme.TypographyTokens

/** Shared composable lambda; [kind] selects which body runs. */
class ComposeLambda(
    val kind: Int,
    val first: Any,
    val second: Any,
) : Function2<Any?, Any?, Any> {
    /**
     * The leading Int is dropped, so instances built here behave exactly like the primary
     * constructor with the same kind and captures.
     */
    constructor(unusedFlags: Int, kind: Int, first: Any, second: Any) : this(kind, first, second)

    /**
     * Builds a kind 1 instance, so storage becomes first and the session view model second, which
     * is the order the kind 1 branch casts them in.
     */
    constructor(sv: SessionViewModel, storage: CheckoutStorage) : this(1, storage, sv)

    /**
     * Builds a kind 2 instance with the navigator as first and the session view model as second;
     * the trailing Int is ignored.
     */
    constructor(sv: SessionViewModel, navigator: CheckoutNavigator, unusedFlags: Int) : this(2, navigator, sv)

    /**
     * The unchecked casts are to Function1 and Function0, whose type arguments cannot be checked
     * at run time, so a lambda of the wrong shape only fails when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Base Modifier companion used as the starting modifier in kinds 1, 19 and 20.
        val mod = androidx.compose.ui.Modifier
        // Compose's sentinel for a slot that has never been written, compared by identity to
        // detect that a remembered value still has to be created.
        val empty = androidx.compose.runtime.Composer.Empty
        when (kind) {
            // Kind 0 keeps the activity in first and the session view model in second.
            0 -> {
                val composer = p1 as ComposerImpl
                // The body runs when the low two bits of p2 do not equal 2 or when the composer
                // cannot skip; otherwise the whole group is skipped and its previous output is
                // kept. The same guard opens every branch that casts p1 to ComposerImpl.
                if (composer.shouldExecute((p2 and 0x0003 != 0x0002), 0x0001 and (p2 as Int))) {
                    val activity = first as KCheckoutActivity
                    // System bar icons are synced before the screen content is composed, and the
                    // screen receives the navigator read from the activity rather than a captured
                    // one.
                    ActivityBars.syncActivityBarIcons(activity, composer, 0)
                    CheckoutScreens.CheckoutScreen(second as SessionViewModel, activity.navigator, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute((p2 and 0x0003 != 0x0002), 0x0001 and (p2 as Int))) {
                    // The 6 passed as flags is a fixed value and does not come from p2.
                    CheckoutScreens.ScreenTitle(mod, second as SessionViewModel, first as CheckoutStorage, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Kinds 2 to 5, 7, 9, 11, 13 to 16 and 22 to 24 ignore p2 entirely and pass changed
            // flags rebuilt by updateChangedFlags from a constant, so they always forward to their
            // target composable without their own skip check.
            2 -> {
                val composer = p1 as Composer
                CheckoutScreens.CheckoutScreen(
                    second as SessionViewModel,
                    first as CheckoutNavigator,
                    composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            3 -> {
                val composer = p1 as Composer
                (first as ViewModelContent).render(second as ViewModelFactoryProvider, composer, androidx.compose.runtime.updateChangedFlags(1))
            }
            4 -> {
                val composer = p1 as Composer
                (first as SearchItemRenderer).render(second as SearchItem, composer, androidx.compose.runtime.updateChangedFlags(1))
            }
            5 -> {
                val composer = p1 as Composer
                PaymentStepComposables.renderPaymentStep(
                    first as CardPaymentState,
                    second as Function1<Any?, Any?>,
                    composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            6 -> {
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute((p2 and 0x0003 != 0x0002), 0x0001 and (p2 as Int))) {
                    // Reading the MutableState value inside composition ties this scope to that
                    // state, so a new payment state causes this branch to run again.
                    val paymentState = (second as MutableState).getValue() as CardPaymentState
                    val vm = first as OnlineCardCheckoutViewModel
                    // The StateUpdater is remembered per view model: if vm differs from the value
                    // stored at the last composition, or the slot is still empty, a new updater is
                    // built and stored; otherwise the stored one is reused, so the payment step
                    // sees a stable callback across recompositions.
                    val state = composer.changed(vm)
                    var updater = composer.rememberedValue()
                    if (state || updater === empty) {
                        updater = StateUpdater(vm, 0)
                        composer.updateRememberedValue(updater)
                    }
                    PaymentStepComposables.renderPaymentStep(paymentState, updater as Function1<Any?, Any?>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                val composer = p1 as Composer
                AppHelpers.renderElementList(
                    (first as SharedList),
                    (second as ContentLambda),
                    composer,
                    androidx.compose.runtime.updateChangedFlags(49)
                )
            }
            8 -> {
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute((p2 and 0x0003 != 0x0002), 0x0001 and (p2 as Int))) {
                    // Only the query of the search view model is passed on, together with the
                    // group taken from the action.
                    val query = (first as TourSearchViewModel).query

                    GroupStateComposables.collectGroupState(
                        query,
                        ((second as ViewAction) as PreviousGroupAction).group,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val composer = p1 as Composer
                SbpComposables.BindNavigation(
                    (first as SbpPaymentViewModel),
                    (second as CheckoutNavigator),
                    composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            10 -> {
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute((p2 and 0x0003 != 0x0002), 0x0001 and (p2 as Int))) {
                    // Same remember pattern as kind 6, with the SBP view model as key and an
                    // EventDispatcher as the remembered callback.
                    val viewModel = second as SbpPaymentViewModel
                    val changed = composer.changed(viewModel)
                    var dispatcher = composer.rememberedValue()
                    if (changed || dispatcher === empty) {
                        dispatcher = EventDispatcher(viewModel, 0)
                        composer.updateRememberedValue(dispatcher)
                    }
                    val onEvent = dispatcher as Function1<Any?, Any?>
                    // The MutableState itself is passed rather than its value, so reading it is
                    // left to ScreenRouter.
                    SbpComposables.ScreenRouter((first as MutableState), onEvent, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                val composer = p1 as Composer
                SbpComposables.ControllerContent(
                    (first as ModifierCompanion),
                    (second as SbpPaymentViewModel),
                    composer,
                    androidx.compose.runtime.updateChangedFlags(65)
                )
            }
            12 -> {
                // Releases a removed slot entry according to its kind
                val index = p1 as Int
                val registry = first as ScopeRegistry
                // Observer holders are not released here but added to the registry's scope vector.
                if (p2 is ObserverHolder) {
                    (registry.scopes as ItemVector).add(p2)
                } else {
                    val record = second as ComposeRecord
                    if (p2 is ComposeChange) {
                        // A change whose value is a ComposeDeferred is left alone: it is neither
                        // released nor tracked.
                        if (p2.value !is ComposeDeferred) {
                            ComposeHelpers.releaseSlot(record, index, p2)
                            registry.trackChange(p2)
                        }
                    } else if (p2 is ScopeUpdateScope) {
                        // An update scope is released from the record first and then released
                        // itself. Entries of any other type fall through and nothing is done.
                        ComposeHelpers.releaseSlot(record, index, p2)
                        p2.release()
                    }
                }
            }
            13 -> {
                val composer = p1 as Composer
                PurchaseComposables.SurchargesSection(
                    (first as OperatorSurchargesOption),
                    (second as Function1<Any?, Any?>),
                    composer,
                    androidx.compose.runtime.updateChangedFlags(7)
                )
            }
            14 -> {
                val composer = p1 as Composer
                PurchaseComposables.ProductSection(
                    (first as TourProductOption),
                    (second as Function1<Any?, Any?>),
                    composer,
                    androidx.compose.runtime.updateChangedFlags(7)
                )
            }
            15 -> {
                val composer = p1 as Composer
                PurchaseComposables.VisibilityLabel(
                    (first as ModifierCompanion),
                    (second as SimpleTransfer),
                    composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            16 -> {
                val composer = p1 as Composer
                PurchaseComposables.UpsellBanner(
                    (first as ModifierCompanion),
                    (second as AbstractUntypedDecoder),
                    composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            17 -> {
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute((p2 and 0x0003 != 0x0002), 0x0001 and (p2 as Int))) {
                    // Both states are read during composition, so editing documents or contacts
                    // recomposes this branch.
                    val state = (first as MutableState).getValue() as TouristDocumentsState
                    // The check short-circuits: contacts are only read when all documents are
                    // valid, and then both email and phone must be valid.
                    val checkOk = state.allDocumentsValid() &&
                        ((second as MutableState).getValue() as CustomerContactsState).let { state1 ->
                            state1.email.isValid() && state1.phone.isValid()
                        }
                    // With everything valid the branch opens an empty replace group and renders
                    // nothing; otherwise it renders the rose primary action button. The two groups
                    // use different keys so Compose treats the two outcomes as different content
                    // and replaces rather than reuses one with the other.
                    if (checkOk) {
                        composer.startReplaceGroup(-1216559599)
                    } else {
                        composer.startReplaceGroup(-1208678221)
                        val icon = AppResources.buttonIcon
                        ActionButtons.ActionButton(
                            null, null, ButtonColor.Rose, Size.S, null, Variant.Primary,
                            icon, composer, 200112, 145
                        )
                    }
                    // Closes whichever replace group was opened above, so both paths leave the
                    // composer balanced.
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            18 -> {
                // Kind 18 is a date callback: p1 is the picked date and p2 is unused.
                val date = p1 as Date2
                (first as Function1<Any?, Any?>).invoke(DateField(date))
                UrlBuilder.release((second as FocusTarget))
            }
            19 -> {
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute((p2 and 0x0003 != 0x0002), 0x0001 and (p2 as Int))) {
                    // Kinds 19 and 20 emit a column layout node by hand, with item spacing taken
                    // from the DsPaddings composition local; this default value is read but not
                    // passed on.
                    val verticalDefault = ColumnDefaults.verticalDefault
                    val dsPadding = composer.consume(PaddingTokens.local) as DsPaddings
                    val spacing = ColumnDefaults.spacedBy(dsPadding.itemSpacing)

                    val column = ColumnComposables.column(spacing, Alignments.columnAlignment, composer, 0)

                    val keyHash = composer.compoundKeyHash
                    // Folds the 64-bit compound key hash into an Int by XORing the high half into
                    // the low half; for example 0x0000000100000002 becomes 0x3.
                    val hash = (keyHash xor (keyHash ushr 0x20)).toInt()
                    val locals = composer.currentCompositionLocalMap

                    val resolvedModifier = ModifierResolver.resolve(composer, mod)
                    val nodeFactory = ComposeNodeInitializers.factory

                    // The node must be started before it is created or reused and the setters
                    // below applied, and endNode at the end of the branch closes it; the child
                    // content in between becomes the column's children.
                    composer.startNode()

                    // A new node is created only while inserting fresh content; on recomposition
                    // the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }

                    ComposerUtils.set(column, ComposeNodeInitializers.measurePolicySetter, composer)

                    ComposerUtils.set(locals, ComposeNodeInitializers.localsSetter, composer)

                    val keyHashSetter = ComposeNodeInitializers.keyHashSetter
                    // The key hash is written to the node only on insertion or when it differs
                    // from the value remembered last time, and the new hash is remembered at the
                    // same time so the next pass compares against it.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        run { composer.updateRememberedValue(hash); composer.apply(hash, keyHashSetter) }
                    }

                    ComposerUtils.set(resolvedModifier, ComposeNodeInitializers.modifierSetter, composer)

                    // Kind 19 expects a TransportPaymentState as first and a Function1 as second.
                    val turPar: TransportPaymentState = first as TransportPaymentState
                    val hasError: Boolean = turPar.hasError

                    // An error state shows the info string in body style with the tertiary text
                    // colour; otherwise the risks-and-rules text is shown with two callbacks built
                    // from the captured lambda.
                    if (hasError) {
                        composer.startReplaceGroup(2044444853)

                        val text = ResourceStrings.stringResource(AppResources.infoText, composer)

                        val dsTypography = composer.consume(TypographyTokens.local) as DSTypography
                        val bodyStyle = dsTypography.body.regular.style
                        val dsColors = composer.consume(ColorTokens.local) as DsColors
                        val textTertiary = dsColors.textTertiary

                        TextView2.render(
                            text, null, textTertiary, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            bodyStyle, composer, 0, 0, 131066
                        )

                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(2044735788)

                        val t = second as Function1<Any?, Any?>

                        // Each rememberedValue call reads the next slot in order, so the two
                        // callbacks occupy two consecutive slots and both are rebuilt when the
                        // lambda t changes. Changing how many values are remembered, or their
                        // order, would mix up the slots on recomposition.
                        val tCache1 = composer.changed(t)
                        var onFirst = composer.rememberedValue()
                        if (tCache1 || onFirst === empty) {
                            // The first callback wraps t in an IndexedCallback with index 29; the
                            // second wraps it in a DialogChoiceAction.
                            onFirst = IndexedCallback(t, 29)
                            composer.updateRememberedValue(onFirst)
                        }
                        val firstAction = onFirst as Function0<*>

                        val t2 = composer.changed(t)
                        var onSecond = composer.rememberedValue()
                        if (t2 || onSecond === empty) {
                            onSecond = DialogChoiceAction(t, 0)
                            composer.updateRememberedValue(onSecond)
                        }

                        UpsellScreens.RisksAndRulesText(
                            null,
                            firstAction,
                            onSecond as Function0<*>,
                            composer,
                            0
                        )

                        composer.endReplaceGroup()
                    }

                    // Closes the node started above after the replace group has ended, so children
                    // are emitted strictly inside it.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            20 -> {
                val composer = p1 as ComposerImpl
                // Same skip guard as the other branches, with the operands of the bit test written
                // in the opposite order.
                if (composer.shouldExecute((p2 and 0x0003 != 0x0002), (p2 as Int and 0x00000001))) {
                    val verticalDefault = ColumnDefaults.verticalDefault
                    val dsPadding = composer.consume(PaddingTokens.local) as DsPaddings
                    val spacing = ColumnDefaults.spacedBy(dsPadding.itemSpacing)
                    val column = ColumnComposables.column(spacing, Alignments.columnAlignment, composer, 0)

                    val keyHash = composer.compoundKeyHash
                    val ushr = (keyHash xor (keyHash ushr 0x20)).toInt()
                    val locals = composer.currentCompositionLocalMap

                    val resolvedModifier = ModifierResolver.resolve(composer, mod)

                    val b = ComposeNodeInitializers.factory
                    composer.startNode()

                    if (composer.inserting) {
                        composer.createNode(b)
                    } else {
                        composer.useNode()
                    }

                    ComposerUtils.set(column, ComposeNodeInitializers.measurePolicySetter, composer)

                    ComposerUtils.set(locals, ComposeNodeInitializers.localsSetter, composer)

                    val g = ComposeNodeInitializers.keyHashSetter
                    if (composer.inserting || composer.rememberedValue() != ushr) {
                        run { composer.updateRememberedValue(ushr); composer.apply(ushr, g) }
                    }

                    ComposerUtils.set(resolvedModifier, ComposeNodeInitializers.modifierSetter, composer)

                    // Kind 20 mirrors kind 19 but switches on MedicalInsuranceOption.available: an
                    // available option shows the info text, an unavailable one shows the
                    // risks-and-rules text.
                    if ((first as MedicalInsuranceOption).available) {
                        composer.startReplaceGroup(-1167886833)

                        val text = ResourceStrings.stringResource(AppResources.infoText, composer)
                        val downcasting = composer.consume(TypographyTokens.local) as DSTypography
                        val bodyStyle = downcasting.body.regular.style
                        val textTertiary = (composer.consume(ColorTokens.local) as DsColors).textTertiary

                        TextView2.render(
                            text, null, textTertiary, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            bodyStyle, composer, 0, 0, 131066
                        )

                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1167596208)

                        val callback = second as Function1<Any?, Any?>

                        // Two IndexedCallback instances with indexes 27 and 28 wrap the same
                        // captured callback, each remembered in its own slot and rebuilt whenever
                        // the callback changes.
                        val cache2 = composer.changed(callback)
                        var indexed = composer.rememberedValue()
                        if (cache2 || indexed === empty) {
                            indexed = IndexedCallback(callback, 27)
                            composer.updateRememberedValue(indexed)
                        }
                        val function0 = indexed as Function0<*>

                        val cache4 = composer.changed(callback)
                        var into = composer.rememberedValue()
                        if (cache4 || into === empty) {
                            into = IndexedCallback(callback, 28)
                            composer.updateRememberedValue(into)
                        }

                        UpsellScreens.RisksAndRulesText(
                            null,
                            function0,
                            into as Function0<*>,
                            composer,
                            0
                        )

                        composer.endReplaceGroup()
                    }

                    // Ends the column node started for kind 20, mirroring kind 19.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            21 -> {
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute((p2 and 0x0003 != 0x0002), 0x0001 and (p2 as Int))) {
                    // Luggage places fall back to 0 when the offer, its service options or the
                    // luggage count is null, so the summary always gets a number.
                    val offer = (second as Individual).offer
                    val luggagePlaces = if (offer != null) {
                        offer.serviceOptions?.luggagePlaces ?: 0
                    } else {
                        0
                    }
                    // The group summary gets the tourist group from first and the derived luggage
                    // count, with no modifier.
                    TransferComposables.TouristGroupSummary(null, (first as TouristGroup), luggagePlaces, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            22 -> {
                val composer = p1 as Composer
                TransferComposables.BindStateController(
                    (first as ModifierCompanion),
                    (second as TransfersOffersViewModel),
                    composer,
                    androidx.compose.runtime.updateChangedFlags(65)
                )
            }
            23 -> {
                val composer = p1 as Composer
                TransferComposables.ServiceIcon(
                    (first as Modifier2),
                    (second as ServiceClass),
                    composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            24 -> {
                val composer = p1 as Composer
                TransferComposables.BindFormController(
                    (first as ModifierCompanion),
                    (second as TransfersPhoneViewModel),
                    composer,
                    androidx.compose.runtime.updateChangedFlags(65)
                )
            }
            else -> {
                // Any kind outside 0 to 24 lands here and treats first as the session state and
                // second as the content callback to compose with it.
                val composer = p1 as ComposerImpl
                if (composer.shouldExecute((p2 and 0x0003 != 0x0002), 0x0001 and (p2 as Int))) {
                    (second as ContentCallback).invoke((first as SessionState), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch ends here, so invoke always returns Unit to satisfy the Function2 return
        // type.
        return Unit
    }
}
