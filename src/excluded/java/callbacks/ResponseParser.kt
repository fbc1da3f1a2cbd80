/*
 * Bundles thirty unrelated callbacks into one Function1, where the when on kind picks which branch
 * runs when the object is invoked. The branches cover Compose layout, drawing, gestures,
 * navigation, request building and database insertion. The captured first and second fields are
 * cast to whatever types the chosen branch expects, and so is the argument p1. A mismatch between
 * kind and the captured types shows up only as a ClassCastException at invoke time. Branches share
 * no state with each other, and any state they change lives in the captured objects. Kinds 0
 * through 28 are matched explicitly, and every other value falls into the last branch, which
 * inserts destination countries.
 */
package callbacks

import kotlinx.coroutines.launch
import Q6.C_2
import Q6.b0_2
import Q6.h_2
import Q6.p_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.ui.platform.e1_2
import androidx.lifecycle.LifecycleOwner
import api.models.DocumentType
import api.models.ExtraBaggageDTO
import api.models.TransferDTO
import checkout.CheckoutParameters
import checkout.CheckoutViewModel
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.w1_2
import common.BuilderLambda
import common.RequestParamsBuilder
import dao.BannerDaoImpl
import dao.DepartureCityDaoImpl
import dao.DestinationCountryDaoImpl
import kotlin.jvm.internal.Ref
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import navigation.CheckoutArgs
import navigation.MainTab
import ru.zalrorio.app.modules.main.activities.MainActivity
import ru.zalrorio.feature_search.data.db.entities.BannerDBEntity
import ru.zalrorio.feature_search.data.db.entities.DepartureCityDBEntity
import ru.zalrorio.feature_search.data.db.entities.DestinationCountryDBEntity
import ru.zalrorio.feature_search.presentation.screens.checkout.KCheckoutActivity
import java.util.Locale

/**
 * Function object whose behaviour is selected by [kind]; [first] and [second] are the captured values.
 */
@Suppress("UNCHECKED_CAST")
class ResponseParser(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * The argument order differs from the primary constructor: the captured second value comes
     * first and kind comes last. first must be a p_2, which matches kinds 0 to 2, the only
     * branches that cast first to that type.
     */
    constructor(second: Any?, first: p_2, kind: Int) : this(kind, first, second)

    /**
     * Most branches return Unit. Kinds 0, 2, 10, 11, 19, 20, 21 and 28 return the value built by
     * their last expression, and kind 13 returns an empty string for each match it receives.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {

        0 -> {
            val density = p1 as androidx.compose.ui.unit.Density
            val sheetState = first as p_2
            // When the NaN check on sheetState.f.m() passes, y comes from sheetState.f.G()
            // truncated toward zero. Otherwise the value a from the captured MutableState is
            // converted through density.Z.
            val y = if (!sheetState.f.m().isNaN()) {
                sheetState.f.G().toInt()
            } else {
                density.Z(((second as androidx.compose.runtime.MutableState<*>).value as t1.f_2).a)
            }
            // Packs x = 0 into the high 32 bits and y into the low 32 bits. The 0xffffffffL mask
            // stops a negative y from sign-extending into the x half; for example, y = -1 gives
            // 0x00000000FFFFFFFF rather than all ones.
            t1.j_2((0L shl 32) or (y.toLong() and 0xffffffffL))
        }

        1 -> {
            val offset = p1 as Float
            val sheetState = first as p_2
            // The block is only built here and runs later on the captured scope, so this callback
            // returns before the launched work finishes.
            val block = h_2(sheetState, offset, null)
            (second as kotlinx.coroutines.CoroutineScope).launch(block = block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            Unit
        }

        2 -> {
            val map = p1 as Map<*, *>
            // first throws NoSuchElementException when no element's a equals the map's detent
            // entry. A missing key yields null, so the a values are then compared against null.
            val detent = (second as Iterable<b0_2>).first { it.a == map["detent"] }
            C_2(detent, first as p_2)
        }

        3 -> {
            val newValue = p1 as app.mapping.A_2
            // The new value is forwarded only when it is not equal to the captured previous value,
            // so passing the same value again does nothing. A null previous value always counts as
            // different, because newValue is cast as non-null.
            if (first as app.mapping.A_2? != newValue) {
                (second as Function1<Any?, Any?>).invoke(newValue)
            }
            Unit
        }

        4 -> {
            val placementScope = p1 as U0.e0_2
            val provider = (second as T.e0_2).a
            val placements = T.X_2.k(first as List<*>, provider)
            // A null result from T.X_2.k skips placement entirely.
            if (placements != null) {
                for (index in 0 until placements.size) {
                    val pair = placements[index] as Pair<*, *>
                    val placeable = pair.first as U0.f0
                    // A null position supplier falls back to 0L, which has both 32-bit halves set
                    // to zero.
                    val position = pair.second as Function0<*>?
                    U0.e0_2.h(
                        placementScope,
                        placeable,
                        if (position != null) (position.invoke() as t1.j_2).a else 0L
                    )
                }
            }
            Unit
        }

        5 -> {
            val layerScope = p1 as E0.S_2
            val linkState = first as T.I0_2
            val linkText = linkState.b
            val layoutState = linkState.a
            val currentLayout = (layoutState as androidx.compose.runtime.MutableState<*>).value as app.factories.L_2?
            val layoutText = currentLayout?.a?.a
            var path: E0.j_2? = null
            // The clip path is built only when the layout held in the state was produced for the
            // same text as the link state's b. Offsets from a layout of a different text are
            // therefore never applied.
            if (linkText == layoutText) {
                val layout = (layoutState as androidx.compose.runtime.MutableState<*>).value as app.factories.L_2?
                if (layout != null) {
                    val range = T.I0_2.c(second as g1.e_2, layout)
                    if (range != null) {
                        val start = range.b
                        val end = range.c
                        val rangePath = layout.i(start, end)
                        val startBox = layout.b(start)
                        // end is treated as exclusive, so the last box is looked up at end - 1;
                        // for a range from 3 to 7, the boxes at 3 and 6 are used.
                        val lastIndex = end - 1
                        val endBox = layout.b(lastIndex)
                        val paragraphs = layout.b
                        // When paragraphs.d gives the same value for start and end - 1, left is
                        // the smaller of the two boxes' a values, and otherwise it is 0. For
                        // example, a values of 40 and 12 give 12.
                        val left = if (paragraphs.d(start) == paragraphs.d(lastIndex)) min(endBox.a, startBox.a) else 0.0f
                        // Moves the path by the negated (left, top) offset: the xor flips the sign of both packed floats.
                        rangePath.g(
                            ((left.toRawBits().toLong() shl 32) or (startBox.b.toRawBits().toLong() and 0xffffffffL))
                                xor -0x7fffffff80000000L
                        )
                        path = rangePath
                    }
                }
            }
            // Clipping is switched on only when a path was built; otherwise the layer scope is
            // left unchanged.
            if (path != null) {
                val clipShape = T.H0_2(path)
                layerScope.l(clipShape)
                layerScope.c(true)
            }
            Unit
        }

        6 -> {
            val placementScope = p1 as U0.e0_2
            // Fixed placements carry a packed position directly and are placed before the lazy
            // ones. Either list may be null, in which case it is skipped.
            val fixedPlacements = first as ArrayList<*>?
            if (fixedPlacements != null) {
                for (index in 0 until fixedPlacements.size) {
                    val pair = fixedPlacements[index] as Pair<*, *>
                    U0.e0_2.h(placementScope, pair.first as U0.f0, (pair.second as t1.j_2).a)
                }
            }
            val lazyPlacements = second as ArrayList<*>?
            if (lazyPlacements != null) {
                for (index in 0 until lazyPlacements.size) {
                    val pair = lazyPlacements[index] as Pair<*, *>
                    val placeable = pair.first as U0.f0
                    val position = pair.second as Function0<*>?
                    U0.e0_2.h(
                        placementScope,
                        placeable,
                        if (position != null) (position.invoke() as t1.j_2).a else 0L
                    )
                }
            }
            Unit
        }

        7 -> {
            val optionsBuilder = p1 as T3.G_2
            val animLambda = BuilderLambda(18)
            val anim = T3.c_2()
            // Both fields start at -1 before BuilderLambda(18) runs, so -1 remains in any field
            // the lambda leaves alone. Both values are then copied into options.g and options.h.
            anim.a = -1
            anim.b = -1
            animLambda.invoke(anim)
            val options = optionsBuilder.a
            options.g = anim.a
            options.h = anim.b
            // A destination that is not a T3.z_2, including null, gets only these options and no
            // pop-up-to settings.
            val destination = first as T3.y_2?
            if (destination is T3.z_2) {
                // Pops up to the graph's start destination unless the current destination's parent
                // is already part of this destination's hierarchy.
                val hierarchy = w1_2.D(destination).iterator()
                val navController = second as T3.C_2
                while (true) {
                    if (!hierarchy.hasNext()) {
                        val startDestinationId = E1_2.o(navController.b.h()).b.a
                        val popUpToLambda = BuilderLambda(19)
                        optionsBuilder.d = startDestinationId
                        // f is reset to false and then overwritten by popUpTo.a, so the value set
                        // by BuilderLambda(19) is the one that takes effect.
                        optionsBuilder.f = false
                        val popUpTo = T3.T_2()
                        popUpToLambda.invoke(popUpTo)
                        optionsBuilder.f = popUpTo.a
                        optionsBuilder.g = popUpTo.b
                        break
                    }
                    val ancestor = hierarchy.next() as T3.y_2
                    val currentDestination = navController.b.g()
                    // The ancestor is cast as non-null, so a null current destination, or a null
                    // c, never matches. The loop then runs to the end and the pop-up-to branch is
                    // taken.
                    if (ancestor == currentDestination?.c) {
                        break
                    }
                }
            }
            Unit
        }

        8 -> {
            val event = p1 as T6.n
            val node = first as T6.l_2
            val converter = node.y
            val delta = event.a
            // node.I0() decides whether -1.0f or 1.0f is passed to D0.b_2.h along with the delta.
            val directedDelta = if (node.I0()) {
                D0.b_2.h(delta, -1.0f)
            } else {
                D0.b_2.h(delta, 1.0f)
            }
            // For Vertical, the low 32 bits are read as the float; otherwise shr 32 followed by
            // toInt keeps only the high 32 bits.
            val value = converter.D(
                Float.fromBits((if (node.z == F.t0_2.Vertical) directedDelta and 0xffffffffL else directedDelta shr 32).toInt())
            )
            l8.b_2.o(second as T6.J_2, value)
            Unit
        }

        9 -> {
            val upEvent = p1 as Q0.q_2
            val velocityTracker = first as R0.d_2
            b9.b_2.u(velocityTracker, upEvent, 0L)
            val node = second as T6.l_2
            val velocityLimit = (W0.f_2.i(node, androidx.compose.ui.platform.LocalViewConfiguration) as e1_2).f()
            val velocity = velocityTracker.c(E1_2.i(velocityLimit, velocityLimit))
            velocityTracker.d()
            val channel = node.u
            // When the node has no channel, the computed velocity is dropped, although the tracker
            // has already been fed and d() has already been called on it.
            if (channel != null) {
                // Each NaN component is replaced by 0.0f before sending, so a velocity of (NaN,
                // 120) is sent as (0, 120).
                val packedVelocity = E1_2.i(
                    if (t1.q_2.b(velocity).isNaN()) 0.0f else t1.q_2.b(velocity),
                    if (t1.q_2.c(velocity).isNaN()) 0.0f else t1.q_2.c(velocity)
                )
                channel.m(T6.p_2(packedVelocity))
            }
            Unit
        }

        10 -> {
            B.S_2(9, first as androidx.compose.runtime.State, second as U3.i_2)
        }

        11 -> {
            val navController = first as T3.C_2
            val owner = second as LifecycleOwner
            val controllerImpl = navController.b
            // The observer moves only when the owner changes: it is removed from the previous
            // owner's lifecycle, if there is one, and then added to the new one. Repeated calls
            // with the same owner do not register it again.
            if (owner != controllerImpl.n) {
                val previousOwner = controllerImpl.n
                val observer = controllerImpl.r
                previousOwner?.lifecycle?.removeObserver(observer)
                controllerImpl.n = owner
                owner.lifecycle.addObserver(observer)
            }
            U3.z_2()
        }

        12 -> {
            (first as kotlinx.coroutines.sync.Mutex).unlock(null)
            Unit
        }

        13 -> {
            val result = p1 as MatchResult
            val firstIndex = first as Ref.IntRef
            // -1 marks the first IntRef as unset, so only the first match's start is kept. The
            // second IntRef is overwritten on each call and ends just past the last match; matches
            // at 2..4 and 9..10 leave 2 and 11.
            if (firstIndex.element == -1) {
                firstIndex.element = result.range.first
            }
            val nextIndex = result.range.last + 1
            (second as Ref.IntRef).element = nextIndex
            ""
        }

        14 -> {
            val params = p1 as RequestParamsBuilder
            // put takes the value first and the key second, and the uuid is passed through even
            // when it is null.
            params.put(first as String?, "uuid")
            params.put((second as DocumentType).code, "type")
            Unit
        }

        15 -> {
            val sheet = p1 as W.g_2
            (first as Function0<*>).invoke()
            val closeCondition = second as e0.g0_2?
            if (if (closeCondition != null) closeCondition.invoke() as Boolean else true) {
                sheet.close()
            }
            Unit
        }

        16 -> {
            val tab = p1 as MainTab
            val context = second as Context
            // The branch is chosen by ordinal, so reordering the MainTab constants changes which
            // branch each tab runs. Any ordinal above 3 throws NoWhenBranchMatchedException.
            when (tab.ordinal) {
                0 -> {
                    if (context is MainActivity) {
                        context.showFirstTab()
                    }
                }

                1 -> {
                    if (context is MainActivity) {
                        val currentScreenId = context.currentScreen
                        // The current screen id is pushed onto backStack before switching screens.
                        // Both the push and the switch are skipped when currentScreen is already
                        // 1.
                        if (currentScreenId != 1) {
                            context.backStack.add(currentScreenId)
                            context.showSolmeRiaFragment()
                        }
                    }
                }

                2 -> {
                    if (context is MainActivity) {
                        val currentScreenId = context.currentScreen
                        // Ids 2, 11 and 12 all skip the push and the switch. Otherwise, the first
                        // non-null of supportSubFragment, supportFragment and supportRootFragment
                        // decides which show method runs, with the login screen as the fallback.
                        if (currentScreenId != 2 && currentScreenId != 12 && currentScreenId != 11) {
                            context.backStack.add(currentScreenId)
                            when {
                                context.supportSubFragment != null -> context.showSupportChatFragment()
                                context.supportFragment != null -> context.showSupportSubFragment()
                                context.supportRootFragment != null -> context.showSupportFragment()
                                else -> context.showSupportLoginFragment()
                            }
                        }
                    }
                }

                3 -> {
                    if (context is MainActivity) {
                        // settingsFragment takes priority over ordersFragment, and the home
                        // fragment is the fallback. Each case compares currentScreen with its own
                        // id (16, 15 or 3) before pushing.
                        when {
                            context.settingsFragment != null -> {
                                val currentScreenId = context.currentScreen
                                if (currentScreenId != 16) {
                                    context.backStack.add(currentScreenId)
                                    context.showSettingsFragment()
                                }
                            }

                            context.ordersFragment != null -> {
                                val currentScreenId = context.currentScreen
                                if (currentScreenId != 15) {
                                    context.backStack.add(currentScreenId)
                                    context.showOrdersFragment()
                                }
                            }

                            else -> {
                                val currentScreenId = context.currentScreen
                                if (currentScreenId != 3) {
                                    context.backStack.add(currentScreenId)
                                    context.showHomeFragment()
                                }
                            }
                        }
                    } else if (context is Activity) {
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("IS_LK", true)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        context.startActivity(intent)
                        context.finish()
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }

        17 -> {
            val params = p1 as RequestParamsBuilder
            val baggage = first as ExtraBaggageDTO
            params.put(baggage.airline, "airline")
            val flightNumber = baggage.flightNumber
            // The baggage's own flight number takes priority, and the captured second value is
            // used only when that flight number is null.
            params.put(flightNumber ?: second as String?, "flightNumber")
            params.put(baggage.size, "size")
            params.put(baggage.weight, "weight")
            params.put(baggage.price, "price")
            params.put(baggage.places, "places")
            Unit
        }

        18 -> {
            val params = p1 as RequestParamsBuilder
            val transfer = first as TransferDTO
            params.put(transfer.id, "id")
            params.put(transfer.type.code, "type")
            val price = transfer.price
            val priceValue = price.toIntOrNull()
            // price is sent as null when it parses as an integer of zero or less, such as "0" or
            // "-5". A value like "12.5" fails toIntOrNull and is sent unchanged.
            params.putOptional(if (priceValue != null && priceValue <= 0) null else price, "price")
            params.putOptional(transfer.waitingTime, "waitingTime")
            params.putOptional(transfer.routeTime, "routeTime")
            params.putOptional(transfer.provider, "provider")
            params.nestedParam(T.a_2(28, transfer), "availability")
            params.putDetails(transfer.conditions, "conditions")
            params.putDetails(transfer.description, "description")
            params.putOptional(transfer.resort, "resort")
            params.putOptional(transfer.airport, "airport")
            params.putOptional(transfer.serviceClass?.code, "serviceClass")
            params.putOptional(transfer.contactPhone, "contactPhone")
            // direction is sent as its name in lowercase, or as null when direction is null.
            params.putOptional(transfer.direction?.name?.lowercase(), "direction")
            Unit
        }

        19 -> {
            val scope = (first as KCheckoutActivity).scopeHolder.b as org.koin.core.scope.Scope
            val args = second as CheckoutArgs
            // The CheckoutArgs are wrapped in CheckoutParameters with kind 0 and passed as
            // parameters when the view model is resolved from the activity's Koin scope.
            val parameters = CheckoutParameters(0, args)
            scope.get<CheckoutViewModel>(CheckoutViewModel::class, null, parameters) as CheckoutViewModel
        }

        20 -> {
            val values = p1 as List<*>
            // The list needs at least five elements in this order: a nullable start, a nullable
            // end, the first and last year, and an Int display mode. A shorter list throws
            // IndexOutOfBoundsException, and wrong types throw ClassCastException.
            val selectedStart = values[0] as Long?
            val selectedEnd = values[1] as Long?
            val yearRange = IntRange(values[2] as Int, values[3] as Int)
            val displayMode = values[4] as Int
            i0.n1_2(
                selectedStart,
                selectedEnd,
                yearRange,
                displayMode,
                first as i0.y0_2,
                second as Locale
            )
        }

        21 -> {
            val view = first as View
            val onDismiss = second as Function0<Unit>
            N.H_2(11, app.search.ui.N1_2(view, onDismiss))
        }

        22 -> {
            val drawScope = p1 as W0.M_2
            drawScope.a()
            // The !! throws NullPointerException when y has not been set.
            val colorAnimation = (second as i0.k2_2).y!!
            val color = (colorAnimation.d() as androidx.compose.ui.graphics.Color).value.toLong()
            val brush = E0.X_2(color)
            b4.a_2.j(drawScope, first as E0.j_2, brush, 0.0f, null, 60)
            Unit
        }

        23 -> {
            val layerScope = p1 as E0.S_2
            val trackedValue = (first as app.search.ui.M3_2).d.m()
            // The layer height is the low 32 bits of q read back as a float.
            val layerHeight = Float.fromBits((layerScope.q and 0xffffffffL).toInt())
            // Nothing changes when either value is NaN or the height is zero; the zero check keeps
            // the division below from producing infinity or NaN.
            if (!trackedValue.isNaN() && !layerHeight.isNaN() && layerHeight != 0.0f) {
                val fraction = ((second as B.e_2<*, *>).d() as Number).toFloat()
                layerScope.h(app.search.ui.W2_2.d(layerScope, fraction))
                layerScope.i(app.search.ui.W2_2.e(layerScope, fraction))
                // The second argument is (trackedValue + layerHeight) / layerHeight, so a
                // trackedValue of -50 with a height of 200 gives 0.75.
                layerScope.n(E0.Q_2.h(0.5f, (trackedValue + layerHeight) / layerHeight))
            }
            Unit
        }

        24 -> {
            val semantics = p1 as d1.y_2
            d1.w_2.k(semantics, 1.0f)
            d1.w_2.d(first as String, semantics)
            val onClick = second as Function0<Unit>
            d1.w_2.b(semantics, E.i_2(1, onClick))
            Unit
        }

        25 -> {
            val result = p1 as J.L0_2
            val source = second as J.G0_2
            val holder = J.I_2(source, result)
            ((first as j0.g0_2).a as androidx.compose.runtime.MutableState<Any?>).value = holder
            Unit
        }

        26 -> {
            val pickerState = first as i0.n
            val drawScope = p1 as W0.M_2
            val handleX = drawScope.U(t1.g_2.a(app.search.ui.R4_2.q(pickerState)))
            val handleY = drawScope.U(t1.g_2.b(app.search.ui.R4_2.q(pickerState)))
            // handleX goes into the high 32 bits and handleY into the low 32 bits, both as raw
            // float bits.
            val handleCenter = (handleX.toRawBits().toLong() shl 32) or (handleY.toRawBits().toLong() and 0xffffffffL)
            // The radius is half of U(T_2.g) scaled by Z(pickerState.i()) / Z(T_2.b). For example,
            // a converted g of 24 with a ratio of 1.5 gives 18.
            val handleRadius = drawScope.U(app.ui.theme.T_2.g) / 2.0f * drawScope.Z(pickerState.i()) / drawScope.Z(app.ui.theme.T_2.b)
            val colors = second as i0.z4_2
            val handleColor = colors.b
            b4.a_2.g(drawScope, E0.u.b, handleRadius, handleCenter, 0, 56)
            drawScope.a()
            b4.a_2.g(drawScope, handleColor, handleRadius, handleCenter, 11, 56)
            val strokeWidth = drawScope.U(app.ui.theme.T_2.h)
            // Taking cos and sin of the same angle from pickerState.f gives an offset of length
            // handleRadius from the centre, and that offset becomes the line end.
            val lineX = handleRadius * cos((pickerState.f.d() as Number).toFloat())
            val lineY = sin((pickerState.f.d() as Number).toFloat()) * handleRadius
            val lineEnd = D0.b_2.f(
                handleCenter,
                (lineX.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL)
            )
            val drawContext = drawScope.a
            b4.a_2.i(drawScope, handleColor, b9.a_2.v(drawContext.b.v()), lineEnd, strokeWidth, 0, null, 240)
            b4.a_2.g(drawScope, handleColor, drawScope.U(app.ui.theme.T_2.e) / 2, b9.a_2.v(drawContext.b.v()), 0, 120)
            b4.a_2.g(drawScope, colors.e, handleRadius, handleCenter, 4, 56)
            Unit
        }

        27 -> {
            val connection = p1 as p4.a_2
            (first as BannerDaoImpl).insertAdapter.g(connection, second as Array<BannerDBEntity>)
            Unit
        }

        28 -> {
            val connection = p1 as p4.a_2
            (first as DepartureCityDaoImpl).insertAdapter.i(connection, second as Array<DepartureCityDBEntity>)
        }

        else -> {
            // Every kind not matched above, including negative values and values over 28, lands
            // here and casts first to DestinationCountryDaoImpl.
            val connection = p1 as p4.a_2
            (first as DestinationCountryDaoImpl).insertAdapter.g(connection, second as Array<DestinationCountryDBEntity>)
            Unit
        }
    }
}
