/*
 * Adapts composable content and one menu builder to a two-argument function type so that one class
 * can back many call sites. The kind fixed at construction selects a branch in invoke, while
 * target and argument hold the captured values that branch casts and uses. Most kinds pass target,
 * argument and the composer given as p1 to a composable function, along with a fixed changed-flags
 * value. Kinds 8, 11 and 26 and the default branch read the changed flags from p2 and either emit
 * their content or skip to the group end. Kind 9 instead treats p1 as a menu scope and p2 as a
 * Context and adds menu items from the state's text, selection and TextClassification. invoke
 * returns Unit in every branch.
 */
package app.ui.compose5

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import callbacks.DispatchingLambda4
import common.Section
import app.ui.image.ComponentSize
import faq.FaqViewModel
import app.search5.MealsChooserState
import app.search5.MealsViewModel2
import app.search5.PriceChooserState
import app.search5.PriceRangeViewModel
import app.search5.PriceRangeViewModel2
import app.search5.ResortsViewModel
import app.search5.TouristGroupChooserState
import flights.FlightComposables
import app.core2.StateViewModel
import hotelcard.HotelCardState
import hotelcard.HotelCardViewModel
import hotelcard.HotelCardComposables
import hotelui.HotelComposables
import lambdas.DispatchingLambda3
import app.travel.model.Airport2
import model.FirstPaymentDefinition
import model.FlightInfo
import app.travel.model.FlightType
import app.travel.model.KAirline
import model.Link
import app.travel.model.PriceRange
import app.travel.model.TouristGroup
import app.model.ext.CheckoutNavigator
import app.model.ext.CheckoutParams
import app.payment2.CheckoutViewModel
import app.payment2.PaymentState
import app.payment2.ActiveBase
import paymentui.PaymentComposables
import checkout.ComposeLambda
import checkout.TourProductQuoteViewModel
import ru.zalrorio.feature_search.presentation.screens.checkout.KCheckoutActivity
import screens.CheckoutScreens
import ui.carousel.SliderState
import summary.SummaryComposables
import summarymodel.SummaryInfo
import support.SupportComposables
import theme.ThemeComposables

/**
 * Each branch casts target and argument to the types its callee needs, so a mismatch between kind
 * and captured values fails with ClassCastException when invoked, not when constructed.
 */
class DispatchingLambda2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Function2<Any?, Any?, Any?> {

    constructor(arity: Int, kind: Int, target: Any?, argument: Any?) : this(kind, target, argument)

    /**
     * This sets kind 8, which expects a SliderState as target and androidx.compose.runtime.internal.ComposableLambda as the per-item content.
     */
    constructor(sliderState: SliderState, content: androidx.compose.runtime.internal.ComposableLambda) : this(8, sliderState, content)

    /**
     * p2 is read only by kinds 8, 9, 11 and 26 and the default branch; every other kind ignores it
     * and passes its own changed-flags value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Kinds 0 to 7, 10, 12 to 25, 27 and 28 follow this pattern: the callee gets both
            // captured values, the composer and updateChangedFlags of a literal that differs
            // between kinds.
            0 -> FilterComposables.PreviousMealsList(
                target as MealsChooserState,
                argument as Function1<Any?, Unit>,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(7)
            )

            1 -> FilterComposables.controllerContent(
                target as androidx.compose.ui.Modifier,
                argument as PriceRangeViewModel,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(1)
            )

            2 -> FilterComposables.PriceRangeContent(
                target as PriceChooserState,
                argument as Function1<Any?, Unit>,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(7)
            )

            3 -> FilterComposables.ObservePriceRange(
                target as PriceRangeViewModel2,
                argument as PriceRange,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(1)
            )

            4 -> FilterComposables.showCalendar(
                target as androidx.compose.ui.Modifier,
                argument as ResortsViewModel,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(1)
            )

            5 -> FilterComposables.collectGroupState(
                target as MealsViewModel2,
                argument as TouristGroup,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(1)
            )

            6 -> FilterComposables.renderPickerContent(
                target as TouristGroupChooserState,
                argument as Function1<Any?, Unit>,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(7)
            )

            7 -> SupportComposables.showSupportChat(
                target as FaqViewModel,
                argument as CheckoutNavigator,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(9)
            )

            8 -> {
                val changed = p2 as Int
                val composerImpl = p1 as androidx.compose.runtime.ComposerImpl
                // shouldExecute receives whether the low two bits of changed differ from 2,
                // together with the lowest bit; when it returns false the group is skipped and no
                // item is emitted.
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // One node is emitted per item, so an itemCount of 0 emits no nodes.
                    val itemCount = (target as SliderState).itemCount()
                    for (index in 0 until itemCount) {
                        // The modifier, measure policy and materialized modifier are built again
                        // on every iteration, and the item content runs inside the node only after
                        // its properties are set.
                        val modifier = androidx.compose.foundation.layout.d_2.c(androidx.compose.ui.Modifier, 1.0f)
                        val measurePolicy = J.q_2.d(androidx.compose.ui.Alignment.Center, false)
                        val keyHash = composerImpl.compositeKeyHashCode
                        // Folds the 64-bit key hash into an Int by xoring its halves:
                        // 0x1_0000_0002 xor 0x1 is 0x1_0000_0003, which truncates to 3.
                        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                        val localMap = composerImpl.currentCompositionLocalMap
                        val materialized = x0.a_2.c(composerImpl, modifier)
                        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                        // startReusableNode must pair with the endNode at the end of the loop
                        // body; between them a node is created while inserting and reused
                        // otherwise.
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        // The measure policy, composition locals, key hash and modifier are
                        // applied in this order before the item content is invoked with its index.
                        app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composerImpl)
                        app.tasks2.ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composerImpl)
                        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        // The key hash is written only on insertion or when the remembered value
                        // differs, so an unchanged hash causes no apply call.
                        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                            run { composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setKeyHash) }
                        }
                        app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composerImpl)
                        (argument as androidx.compose.runtime.internal.ComposableLambda).invoke(index, composerImpl, 0)
                        composerImpl.endNode()
                    }
                } else {
                    // Skipping leaves the item nodes emitted by an earlier composition in place.
                    composerImpl.skipToGroupEnd()
                }
            }

            9 -> {
                // Here p1 and p2 are the menu scope and Context; target supplies the state read
                // below, and argument must be a CoroutineScope for DispatchingLambda3.
                val menuScope = p1 as V.a_2
                val context = p2 as Context
                val manager = target as e0.d0_2
                // editable is read from manager.m, which must be a MutableState holding a Boolean.
                val editable = (manager.m as androidx.compose.runtime.MutableState).value as Boolean
                val text = manager.n()?.b
                val rawSelection = manager.w
                // rawSelection.a packs two offsets into one Long, and its high and low 32 bits are
                // each mapped through offsetMapping.u: for packed = (3 shl 32) or 7 the inputs are
                // 3 and 7. With no selection, selectionRange stays null and the classifier path is
                // not taken.
                val selectionRange = if (rawSelection != null) {
                    val offsetMapping = manager.b
                    val packed = rawSelection.a
                    app.factories.O_2(
                        app.factories.F_2.b(
                            offsetMapping.u((packed shr 32).toInt()),
                            offsetMapping.u((0xffffffffL and packed).toInt())
                        )
                    )
                } else null
                val classifierState = manager.j
                // addItems is built once and invoked exactly once on every path below, so its
                // items are always added; only their position relative to the classification items
                // changes.
                val addItems = DispatchingLambda3(manager, argument as kotlinx.coroutines.CoroutineScope, context, 18)
                // The classifier path needs API 28 or higher plus text, a selection range and
                // classifierState. If any is missing, only the addItems items are added, and
                // U.b_2.a still runs when text and range exist.
                if (Build.VERSION.SDK_INT >= 28 && text != null && selectionRange != null && classifierState != null) {
                    var classification: TextClassification? = null
                    val pending = classifierState.e
                    // A cached classification is reused only when its range matches
                    // selectionRange.a and its text equals the current text; pending.f(null) runs
                    // after this check whether or not the cache matched.
                    if (pending.g()) {
                        val cached = (classifierState.g as androidx.compose.runtime.MutableState).value as e0.O_2?
                        classification = if (cached != null &&
                            app.factories.O_2.b(selectionRange.a, cached.b) && text == cached.a
                        ) {
                            cached.c
                        } else {
                            null
                        }
                        pending.f(null)
                    }
                    // Without a classification, only the addItems items are added before the
                    // closing U.b_2.a call.
                    if (classification == null) {
                        addItems.invoke(menuScope)
                    } else {
                        val itemOwner = classifierState.h
                        // With actions, the item for index 0 is added before the addItems items.
                        // Without actions, an item with index -1 is added only if the
                        // classification has an icon or a non-empty label and also an intent or a
                        // click listener.
                        if (classification.actions.isNotEmpty()) {
                            menuScope.a.a(W.h_2(itemOwner, classification, 0))
                        } else if ((classification.icon != null || !TextUtils.isEmpty(classification.label)) &&
                            (classification.intent != null || classification.onClickListener != null)
                        ) {
                            menuScope.a.a(W.h_2(itemOwner, classification, -1))
                        }
                        addItems.invoke(menuScope)
                        val actions = classification.actions
                        val count = actions.size
                        // Every action is passed to k_2.v, and actions from index 1 onward are
                        // added after the addItems items, so three actions give the order action
                        // 0, addItems items, action 1, action 2.
                        for (index in 0 until count) {
                            com.yandex.metrica.push.core.notification.k_2.v(actions[index])
                            if (index > 0) {
                                menuScope.a.a(W.h_2(itemOwner, classification, index))
                            }
                        }
                    }
                    // Runs after either classification outcome and passes selectionRange.a rather
                    // than the whole range.
                    U.b_2.a(menuScope, context, editable, text, selectionRange.a)
                } else {
                    addItems.invoke(menuScope)
                    if (text != null && selectionRange != null) {
                        U.b_2.a(menuScope, context, editable, text, selectionRange.a)
                    }
                }
            }

            10 -> FlightComposables.FlightStateContent(
                target as StateViewModel,
                argument as CheckoutNavigator,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(9)
            )

            11 -> {
                val changed = p2 as Int
                val composerImpl = p1 as androidx.compose.runtime.ComposerImpl
                // The airline name is read only when the group is not skipped.
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    FlightComposables.AirlineTitle(target as androidx.compose.ui.Modifier, (argument as KAirline).name, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            12 -> FlightComposables.SizedComponent(
                target as androidx.compose.ui.Modifier,
                argument as ComponentSize,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(49)
            )

            13 -> FlightComposables.AirportItem(
                target as androidx.compose.ui.Modifier,
                argument as Airport2,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(1)
            )

            14 -> FlightComposables.FlightInfoItem(
                target as androidx.compose.ui.Modifier,
                argument as FlightInfo,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(1)
            )

            // Both captured values are cast to Section for this kind.
            15 -> FlightComposables.SectionPair(
                target as Section,
                argument as Section,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(7)
            )

            // argument may be null for this kind, since it is cast to Int?.
            16 -> FlightComposables.CountItem(
                target as androidx.compose.ui.Modifier,
                argument as Int?,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(1)
            )

            17 -> FlightComposables.LinkItem(
                target as androidx.compose.ui.Modifier,
                argument as Link,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(1)
            )

            18 -> FlightComposables.FlightTypeItem(
                target as androidx.compose.ui.Modifier,
                argument as FlightType,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(1)
            )

            19 -> FlightComposables.FlightTypeRow(
                target as androidx.compose.ui.Modifier,
                argument as FlightType,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(1)
            )

            20 -> CheckoutScreens.CheckoutHeader(
                target as androidx.compose.ui.Modifier,
                argument as CheckoutNavigator,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(1)
            )

            21 -> HotelCardComposables.HotelCardScreen(
                target as HotelCardViewModel,
                argument as CheckoutNavigator,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(9)
            )

            22 -> HotelComposables.HotelCardContent(
                target as HotelCardState,
                argument as Function1<Any?, Unit>,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(7)
            )

            23 -> SummaryComposables.SummaryItem(
                target as androidx.compose.ui.Modifier,
                argument as SummaryInfo,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(1)
            )

            24 -> PaymentComposables.TouristGroupItem(
                target as androidx.compose.ui.Modifier,
                argument as TouristGroup,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(1)
            )

            25 -> android.support.v4.media.session.a_2.n(
                target as CheckoutViewModel,
                argument as CheckoutNavigator,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(9)
            )

            26 -> {
                val changed = p2 as Int
                val composerImpl = p1 as androidx.compose.runtime.ComposerImpl
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val paymentState = target as PaymentState
                    // The two branches open replace groups with different keys, so the loading and
                    // loaded content occupy separate groups.
                    if (paymentState.isLoading) {
                        composerImpl.startReplaceGroup(678425685)
                        android.support.v4.media.session.a_2.r(null, composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(678484740)
                        android.support.v4.media.session.a_2.k(
                            null,
                            paymentState,
                            argument as Function1<Any?, Unit>,
                            composerImpl,
                            0
                        )
                        composerImpl.endReplaceGroup()
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            27 -> PaymentComposables.FirstPaymentItem(
                target as androidx.compose.ui.Modifier,
                argument as FirstPaymentDefinition,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(1)
            )

            28 -> PaymentComposables.PaymentOptionItem(
                target as androidx.compose.ui.Modifier,
                argument as ActiveBase,
                p1 as androidx.compose.runtime.Composer,
                androidx.compose.runtime.updateChangedFlags(1)
            )

            else -> {
                // Any kind outside 0 to 28 lands here and needs a KCheckoutActivity as target and
                // CheckoutParams as argument.
                val changed = p2 as Int
                val composerImpl = p1 as androidx.compose.runtime.ComposerImpl
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val activity = target as KCheckoutActivity
                    val params = argument as CheckoutParams
                    // The initializer is remembered across recompositions and rebuilt only when
                    // the activity or params instance changes or the slot is still empty.
                    val invalid = composerImpl.changedInstance(activity) or composerImpl.changedInstance(params)
                    var remembered = composerImpl.rememberedValue()
                    if (invalid || remembered === androidx.compose.runtime.Composer.Empty) {
                        remembered = DispatchingLambda4(19, activity, params)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val initializer = remembered as Function1<Any?, Any?>
                    // Without a LocalViewModelStoreOwner this branch throws IllegalStateException
                    // before any view model or theme content is created.
                    val owner = H2.a_2.a(composerImpl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val viewModelClass = TourProductQuoteViewModel::class
                    val factoryBuilder = G2.e_2(0)
                    // The factory carries one initializer, registered for
                    // TourProductQuoteViewModel, which is the remembered DispatchingLambda4.
                    factoryBuilder.a(TourProductQuoteViewModel::class, initializer)
                    // Owners of type androidx.lifecycle.HasDefaultViewModelProviderFactory supply their own creation extras, and
                    // any other owner gets G2.a_2.b.
                    val viewModel = Ed.m_2.M(
                        viewModelClass,
                        owner,
                        null,
                        factoryBuilder.c(),
                        if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else G2.a_2.b,
                        composerImpl
                    ) as TourProductQuoteViewModel
                    // The theme wraps a tracked composable lambda with a fixed key that holds the
                    // activity and the view model obtained above.
                    ThemeComposables.DSTheme(
                        androidx.compose.runtime.internal.composableLambda(composerImpl, -2104032555, true, ComposeLambda(0, activity, viewModel)),
                        composerImpl,
                        54,
                        0
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        // Every branch reaches this return, and the results of the called composables are
        // discarded.
        return Unit
    }
}
