/*
 * Packs many unrelated one-argument callbacks into a single function type. caseIndex picks the
 * body, and each case casts captured and the argument to the types it expects. The cases include
 * clamping a scroll delta, percent-encoding a byte, forwarding events to view models, resolving an
 * AuthViewModel through Koin, drawing a Drawable, and filling attribute builders for booking
 * products. A caseIndex that does not agree with the captured value or the argument fails with
 * ClassCastException only when invoked.
 */
package app.ui.support

import android.graphics.drawable.Drawable
import api.models.CustomerBonusCardDTO
import api.models.DocumentType
import api.models.TransferDTO
import app.attributes.AttributeBuilder
import app.auth4.AuthViewEvent
import app.auth4.AuthViewModel
import app.booking.model.Concierge
import app.booking.model.FlightSpecification
import app.booking.model.Transfer2
import app.bridge2.StateProvider
import app.compose.effects.LoginFragment
import app.compose.effects.ValueProvider
import app.compose.ui.SheetStateHolder
import app.compose.ui.TaggedLambda
import app.di.AppContainerHolder
import org.koin.core.parameter.ParametersDefinition
import ui.carousel.SliderState
import app.request.FragmentContextHolder
import app.search5.ActionState
import app.search5.CacheState
import app.search5.CategoriesViewModel
import app.search5.DateFilterViewModel
import app.search5.DepartureCitiesViewModel
import app.search5.Event2
import app.search5.ExtraParamsViewModel
import app.search5.FilterState
import app.search5.LoadState
import app.search5.MealsViewModel
import app.search5.MealsViewModel2
import app.search5.NetworkState
import app.search5.PriceRangeViewModel
import app.search5.PriceRangeViewModel2
import app.search5.ResortsViewModel
import app.search5.SelectionState
import app.search5.SortState
import app.search5.SyncState
import app.search5.ToursViewModel
import app.search5.UiState
import app.slider.SliderUpdates
import bottomsheet.BottomSheetConfig

class MultiCaseLambda(val caseIndex: Int, val captured: Any?) : (Any?) -> Any? {

    /**
     * The placeholder is dropped, so this behaves exactly like the two-argument form.
     */
    constructor(caseIndex: Int, captured: Any?, placeholder: Any?) : this(caseIndex, captured)
    override fun invoke(p1: Any?): Any? = when(caseIndex) {
        0 -> {
            // Builds an e0.H_2 from the Cursor dash, the captured e0.k_2's position and the Middle
            // anchor, then passes it with key e0.I_2.c to the receiver's i.
            val drawWithCache = p1 as d1.y_2
            val key = e0.I_2.c
            val dash = DrawModifierElement.Cursor
            val position = (captured as e0.k_2).a()
            val anchor = e0.G_2.Middle
            val handleInfo = e0.H_2(dash, position, anchor, true)
            (drawWithCache as d1.k_2).i(key, handleInfo)
            Unit
        }

        1 -> {
            // Clamps the delta so the offset stays between 0 and the value in viewportSize, stores
            // the new offset and returns the part actually used. At offset 90 with a bound of 100,
            // a delta of 30 is cut to 10 and the offset ends at 100. At offset 20, a delta of -50
            // becomes -20 and the offset ends at 0.
            val delta = p1 as Float
            val scrollState = captured as TextScrollState

            var consumed = delta
            val newOffset = scrollState.getOffset() + consumed
            val maxState = scrollState.viewportSize

            if (newOffset > (maxState as androidx.compose.runtime.MutableFloatState).floatValue) consumed = (maxState as androidx.compose.runtime.MutableFloatState).floatValue - scrollState.getOffset()
            else if (newOffset < 0f) consumed = -scrollState.getOffset()

            (scrollState.offsetState as androidx.compose.runtime.MutableFloatState).floatValue = scrollState.getOffset() + consumed
            consumed
        }

        2 -> {
            val entry = p1 as T3.k_2

            // Gives null when the entry has no destination or when captured.c finds no class for
            // it. Gives the entry itself when the class found equals the destination, and
            // otherwise builds a new value through captured.b().b.
            val destination = entry.b

            destination?.let { destination ->
                val args = entry.h
                args.c()

                val actualClass = (captured as T3.Q_2).c(destination)

                if (actualClass != null) {
                    if (actualClass == destination) entry
                    else captured.b().b(actualClass, actualClass.b(args.c()))

                } else null
            }
        }

        3 -> {
            // percent-encodes one byte of a URL component
            val byte = p1 as Byte
            val buffer = captured as StringBuilder
            when {
                // A space becomes %20, not a plus sign.
                byte == ' '.code.toByte() -> buffer.append("%20")
                // Bytes found in either Tb.a_2.a or Tb.a_2.c are appended as the char with the
                // same code. All other bytes go through Tb.a_2.g.
                byte !in Tb.a_2.a && byte !in Tb.a_2.c -> buffer.append(Tb.a_2.g(byte))
                else -> buffer.append(byte.toInt().toChar())
            }
            Unit
        }

        4 -> (captured as AuthViewModel).handleViewEvent(p1 as AuthViewEvent)

        5 -> {
            // requireNotNull throws IllegalArgumentException if the Koin application has not been
            // set yet. requireActivity throws if the fragment is not attached. The view model gets
            // its parameters through a ValueProvider that wraps the activity holder.
            val owner = captured as LoginFragment
            val contextHolder = FragmentContextHolder(owner.requireActivity())
            val koinApplication = requireNotNull(AppContainerHolder.koinApplication)
            val definition = ValueProvider(0, contextHolder)
            koinApplication.koin.get<AuthViewModel>(AuthViewModel::class, null, definition as ParametersDefinition)
        }

        6 -> {
            val state = p1 as SheetStateHolder
            if (state == SheetStateHolder.INITIAL) captured as BottomSheetConfig
            // Every state is accepted, since this case always returns true.
            true
        }
        7 -> {
            val drawScope = p1 as G0.e_2
            val canvas = drawScope.W().t()

            // The size is packed into one long, with width in the high 32 bits and height in the
            // low 32, each holding float bits. Each is truncated to an int, so a size of 100.7 by
            // 50.2 gives bounds 0, 0, 100, 50.
            val width = Float.fromBits((drawScope.d() shr 32).toInt()).toInt()
            val height = Float.fromBits((drawScope.d() and 0xffffffffL).toInt()).toInt()

            val drawable = captured as Drawable
            drawable.setBounds(0, 0, width, height)
            drawable.draw(E0.c_2.a(canvas))
            Unit
        }

        8 -> {
            val coroutineScope = p1 as V.a_2
            val node = captured as Z.b_2
            node.q.invoke(coroutineScope, W0.f_2.i(node, androidx.compose.ui.platform.LocalContext))
            Unit
        }

        9 -> {
            (p1 as (Any?) -> Any?).invoke(captured)
            Unit
        }
        10 -> {
            val node = p1 as W0.H0_2
            // Throws with this message for any node that is not a Z.a_2. Otherwise it hands node.o
            // to the captured MultiCaseLambda and returns true.
            if (node !is Z.a_2) error("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
            (captured as MultiCaseLambda).invoke(node.o)
            true
        }

        11 -> N.H_2(5, captured as a0.d_2)

        12 -> {
            (captured as c0.v_2).a(p1 as l1.g_2)
            Unit
        }

        // Cases 13 to 22 forward the event to the captured view model and return whatever its
        // handler returns.
        13 -> (captured as DepartureCitiesViewModel).onEvent(p1 as Event2)

        14 -> (captured as ToursViewModel).onViewEvent(p1 as SelectionState)

        15 -> (captured as ExtraParamsViewModel).onEvent(p1 as SortState)

        16 -> (captured as DateFilterViewModel).handleEvent(p1 as ActionState)

        17 -> (captured as CategoriesViewModel).handleEvent(p1 as SyncState)

        18 -> (captured as MealsViewModel).handleEvent(p1 as NetworkState)

        19 -> (captured as PriceRangeViewModel).handleEvent(p1 as CacheState)

        20 -> (captured as PriceRangeViewModel2).handleViewEvent(p1 as FilterState)

        21 -> (captured as ResortsViewModel).handleViewEvent(p1 as LoadState)

        22 -> (captured as MealsViewModel2).handleEvent(p1 as UiState)

        23 -> {
            (captured as d6.e_2).l = true
            Unit
        }

        24 -> {
            val state = p1 as StateProvider
            // The current value must be a Number, and it reaches the slider as a Float.
            SliderUpdates.applyValue(captured as SliderState, (state.currentValue() as Number).toFloat())
            Unit
        }

        25 -> {
            val params = p1 as AttributeBuilder
            // addValue takes the value first and then the key, so this writes the concierge uuid
            // under "uuid".
            params.addValue((captured as Concierge).uuid, "uuid")
            DocumentType.Companion
            params.addValue("ConciergeProduct", "type")
            Unit
        }

        26 -> {
            val params = p1 as AttributeBuilder
            params.addValue((captured as FlightSpecification).uuid, "uuid")
            DocumentType.Companion
            params.addValue("FlightSpecificationProduct", "type")
            Unit
        }

        27 -> {
            val params = p1 as AttributeBuilder
            val transfer = captured as Transfer2
            params.addValue(transfer.uuid, "uuid")
            DocumentType.Companion
            params.addValue("TransferProduct", "type")
            // A child is added for each leg that is not null, and its TaggedLambda receives both
            // the leg and the whole transfer.
            transfer.there?.let { there ->
                params.child(TaggedLambda(18, there, transfer), "there")
            }
            transfer.back?.let { back ->
                params.child(TaggedLambda(18, back, transfer), "back")
            }
            Unit
        }

        28 -> {
            val params = p1 as AttributeBuilder
            val transfer = captured as TransferDTO
            // A null availability leaves out both from and to.
            params.addIfNotNull(transfer.availability?.from, "from")
            params.addIfNotNull(transfer.availability?.to, "to")
            Unit
        }

        else -> {
            // Every index above 28, and any negative index, lands here and writes the four bonus
            // card fields.
            val params = p1 as AttributeBuilder
            val reward = captured as CustomerBonusCardDTO
            params.addValue(reward.touristId, "touristId")
            params.addValue(reward.type, "type")
            params.addValue(reward.number, "number")
            params.addValue(reward.code, "code")
            Unit
        }
    }
}
