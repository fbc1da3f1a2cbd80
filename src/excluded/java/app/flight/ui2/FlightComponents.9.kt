package app.flight.ui2

import F.CheckoutLambda
import F4.ActionButtons
import Gi.ToastNotificationLambda
import Kc.SharedList
import Ki.ColorTokens
import Ki.DSTypography
import Ki.DsColors
import Ki.DsPaddings
import Ki.PaddingTokens
import Ki.Typography
import O.SetupFunction
import Oh.DateFormats
import Oh.monthNamesGenitive
import Q6.RouteSummaryUpdate
import androidx.compose.foundation.layout.LayoutWeightElement
import b4.UrlBuilder
import app.flight.ui.ContentLambda
import app.ui.compose5.DispatchingLambda2
import app.ui.compose5.ObjectRefLambda
import app.common.builders.UiHelpers
import lc.ListUtils
import app.travel.model.Airport2
import app.travel.model.FlightClass
import app.travel.model.KAirline
import app.flight.state.FlightState
import java.text.SimpleDateFormat
import java.util.Locale

fun LegsList(modifier: x0.o_2, legs: SharedList, composer: l0.m_2, changed: Int) {
    composer as l0.q_2
    composer.e0(18251842)

    // Each argument owns a 3-bit field above bit 0: the first at bits 1–3, legs at 4–6 and the URL
    // string at 7–9. A set upper bit (32, 256) marks that field as changed, and a set lower bit
    // (16, 128) marks it as unchanged.
    val changed2 = changed or 6 or (if (composer.i(legs)) 32 else 16) or
            (if (composer.g("https://assets.cdn.example")) 256 else 128)
    var __composable = modifier
    // 0x93 keeps bit 0 and the lowest bit of each 3-bit field. The second argument is false only
    // when the result is exactly 146 (0x92): bit 0 is clear and every field reports unchanged.
    if (composer.T(changed2 and 1, (changed2 and 0x93) != 146)) {
        __composable = x0.o_2.a
        val modifier2 = androidx.compose.foundation.layout.d_2.c(__composable, 1f)

        val dsPaddings = composer.k(PaddingTokens.cache) as DsPaddings
        val paddingValues = androidx.compose.foundation.layout.c_2.c(
                dsPaddings.m,
                0f,
                dsPaddings.m,
                (composer.k(PaddingTokens.cache) as DsPaddings).m,
                2)
        val insets = J.m_2.g(
                (composer.k(PaddingTokens.cache) as DsPaddings).m)
        // Both checks must run: changedInstance advances the composer's slot reader
        val invalid = ((changed2 and 0x380) == 256) or composer.i(legs)
        var obj5 = composer.Q()
        // The value is rebuilt when legs differs or the slot still holds the l0.l_2.a sentinel.
        // Otherwise the value read back is passed on as is.
        if (invalid || obj5 == l0.l_2.a) {
            obj5 = AuthFeatureImpl(0, legs)
            composer.n0(obj5)
        }
        @Suppress("UNCHECKED_CAST")
        Ed.m_2.f(
                modifier2,
                null,
                paddingValues,
                insets,
                null, null, false, null,
                obj5 as Function1<Any?, Unit>,
                composer, 0, 490)
    } else {
        composer.W()
    }

    val endRestartGroup = composer.u()
    if (endRestartGroup != null) {
        // This stores the incoming changed, not changed2, so a rerun derives the field bits again
        // from scratch.
        endRestartGroup.d = AnnotationKind(__composable, legs, changed, 0)
    }
}

fun AirlinesRow(airlines: SharedList, composer: l0.m_2, changed: Int) {
    composer as l0.q_2
    composer.e0(2104559878)
    var changed = changed
    val dirty = changed
    changed = changed or if (composer.i(airlines)) 32 else 16
    // The URL field is computed only when the caller left bits 7–8 (384) at zero. Bits supplied by
    // the caller win.
    if ((changed and 384) == 0) {
        changed = changed or if (composer.g("https://assets.cdn.example")) 256 else 128
    }
    val skip = changed and 1
    if (composer.T(skip, (changed and 147) != 146)) {
        val modifier = x0.o_2.a
        // Every branch opens and closes its own keyed group, even the empty one. This keeps the
        // three shapes (none, one, many) apart between passes. An empty list draws nothing.
        if (airlines.isEmpty()) {
            composer.c0(-989102726)
            composer.q(false)
        } else {
            if (airlines.size == 1) {
                composer.c0(-989064751)
                // 910 keeps bits 1–3 and 7–9 and drops the airlines field (bits 4–6), because
                // AirlineLogo gets one element, not the list. The cast throws if that element is
                // not a KAirline.
                AirlineLogo(modifier, ListUtils.first(airlines) as KAirline, composer, changed and 910)
                composer.q(false)
            } else {
                composer.c0(-988878348)
                // 1022 passes bits 1–9 through unchanged, since ItemList takes the same list.
                ItemList(modifier, airlines, composer, changed and 1022)
                composer.q(false)
            }
        }
    } else {
        composer.W()
    }
    val endRestartGroup = composer.u()
    if (endRestartGroup != null) {
        endRestartGroup.d = EventRecord(airlines, dirty, 1)
    }
}

fun FlightClassLabel(modifier: x0.o_2, flightClass: FlightClass, composer: l0.m_2, changed: Int) {
    composer as l0.q_2
    composer.e0(-717701118)
    var changed = changed
    val dirty = changed
    // flightClass is compared by its ordinal Int, not by instance.
    changed = changed or 6 or if (composer.e(flightClass.ordinal)) 32 else 16
    val skip = changed and 1
    var __composable = modifier
    if (composer.T(skip, (changed and 19) != 18)) {
        __composable = x0.o_2.a
        // This moves flightClass's field (bits 4–6) down into the first field, so a changed mark
        // of 32 becomes 4.
        val flightClass2 = formatFlightClass(flightClass, composer, (changed shr 3) and 14)
        val body = (composer.k(Typography.textProvider) as DSTypography)
                .body
        val obj7: app.factories.P_2 = body.regular.small
        i0.y4_2.b(flightClass2, __composable, (composer.k(ColorTokens.cache) as DsColors).textTertiary, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, obj7, composer, 48, 0, 131064)
    } else {
        composer.W()
    }
    val endRestartGroup = composer.u()
    if (endRestartGroup != null) {
        endRestartGroup.d = DispatchingLambda2(dirty, 14, __composable, flightClass)
    }
}

fun AirportInfo(modifier: x0.o_2, airport: Airport2, composer: l0.m_2, changed: Int) {
    composer as l0.q_2
    composer.e0(1589310853)
    var changed = changed
    val dirty = changed
    changed = changed or 6 or if (composer.i(airport)) 32 else 16
    val skip = changed and 1
    var __composable = modifier
    if (composer.T(skip, (changed and 19) != 18)) {
        __composable = x0.o_2.a
        renderAirportHeader(__composable,
                airport, (composer.k(PaddingTokens.cache) as DsPaddings).s, (composer.k(Typography.textProvider) as DSTypography).heading.medium, composer, changed and 126)
    } else {
        composer.W()
    }
    val endRestartGroup = composer.u()
    if (endRestartGroup != null) {
        endRestartGroup.d = DispatchingLambda2(dirty, 13, __composable, airport)
    }
}

fun DateRange(from: bd.B_2?, to: bd.B_2?, composer: l0.m_2, changed: Int) {
    composer as l0.q_2
    composer.e0(959627243)
    val dirty = changed
    var changed = changed
    changed = (if (composer.i(from)) 32 else 16) or changed
    changed = changed or if (composer.i(to)) 256 else 128
    val skip = changed and 1
    if (composer.T(skip, (changed and 147) != 146)) {
        val pair: Pair<String?, String?>?
        if (from == null) {
            composer.c0(953071942)
            composer.q(false)
            pair = null
        } else {
            composer.c0(953071943)
            val date = formatDayMonth(from, composer)
            val timeFrom = formatTime(from, composer)
            pair = Pair(date, timeFrom)
            composer.q(false)
        }
        // A null date becomes a pair of nulls, so RouteSummary leaves that side's box empty.
        val pair3 = pair ?: Pair(null, null)
        val cDate = pair3.first
        val timeFrom = pair3.second
        val pair2: Pair<String?, String?>?
        if (to == null) {
            composer.c0(953226694)
            composer.q(false)
            pair2 = null
        } else {
            composer.c0(953226695)
            val cDateTo = formatDayMonth(to, composer)
            val timeTo = formatTime(to, composer)
            pair2 = Pair(cDateTo, timeTo)
            composer.q(false)
        }
        val pairF = pair2 ?: Pair(null, null)
        val dateFromF = pairF.first
        val timeToF = pairF.second
        // dateFromF and timeToF both come from `to`.
        RouteSummary(cDate, timeFrom, dateFromF, timeToF, composer, 6)
    } else {
        composer.W()
    }
    val endRestartGroup = composer.u()
    if (endRestartGroup != null) {
        endRestartGroup.d = DispatchingLambda2(dirty, 15, from, to)
    }
}

fun RouteSummary(fromDate: String?, fromTime: String?, toDate: String?, toTime: String?, composer: l0.m_2, changed: Int) {
    val modifier = x0.o_2.a
    composer as l0.q_2
    composer.e0(-1683668257)
    // The modifier field is computed only when the caller's bits 1–2 (mask 6) are zero.
    var flag1 = if ((changed and 6) == 0) changed or (if (composer.g(modifier)) 4 else 2) else changed
    flag1 = flag1 or (if (composer.g(fromDate)) 32 else 16)
    flag1 = flag1 or (if (composer.g(fromTime)) 256 else 128)
    flag1 = flag1 or (if (composer.g(toDate)) 2048 else 1024)
    flag1 = flag1 or (if (composer.g(toTime)) 16384 else 8192)
    val str = "invalid weight; must be greater than zero"
    // 9363 (0x2493) is bit 0 plus the low bit of all five fields (bits 1, 4, 7, 10, 13). 9362 is
    // the value when all five report unchanged and bit 0 is clear.
    if (composer.T(flag1 and 1, (flag1 and 9363) != 9362)) {
        var object4 = composer.Q()
        val obj9 = l0.l_2.a
        if (object4 == obj9) {
            // The two boolean states both start false. Each is created once, when its slot holds
            // the sentinel, and is never rebuilt from the arguments.
            object4 = androidx.compose.runtime.d_2.j(false)
            composer.n0(object4)
        }
        val mutableState = object4 as l0.b0_2<*>
        var mutableStateFalse = composer.Q()
        if (mutableStateFalse == obj9) {
            mutableStateFalse = androidx.compose.runtime.d_2.j(false)
            composer.n0(mutableStateFalse)
        }
        val mutableState2 = mutableStateFalse as l0.b0_2<*>

        val alignment1 = x0.c_2.k

        val rowMeasurePolicy = J.z0_2.a(
                J.m_2.g((composer.k(PaddingTokens.cache) as DsPaddings).s), alignment1, composer, 48)
        val compositeKeyHashCode2 = composer.T
        // This folds the 64-bit key into an Int by xoring its high and low halves, e.g.
        // 0x1_0000_0002 gives 2 xor 1 = 3.
        val hashCode2 = (compositeKeyHashCode2 xor (compositeKeyHashCode2 ushr 32)).toInt()
        val currentCompositionLocalMap = composer.m()
        val materializeModifier = x0.a_2.c(composer, modifier)
        W0.k_2.k0.javaClass
        val layoutNodeConstructor = W0.j_2.b
        composer.g0()
        if (composer.S) {
            composer.l(layoutNodeConstructor)
        } else {
            composer.q0()
        }
        l0.b_2.u(
            rowMeasurePolicy,
            W0.j_2.f,
                composer
        )
        l0.b_2.u(
                currentCompositionLocalMap,
            W0.j_2.e,
                composer
        )
        val function2 = W0.j_2.g
        // The update step runs when S is set or the stored value differs from hashCode2. An equal
        // hash on a later pass skips it.
        if (composer.S || composer.Q() != hashCode2) {
            UrlBuilder.updateNode(hashCode2, composer, hashCode2, function2)
        }
        l0.b_2.u(materializeModifier, W0.j_2.d, composer)
        if (!(1.0f > 0.0)) {
            K.a_2.a(str)
        }
        var weightElement1 = 1.0f
        if (1.0f > Float.MAX_VALUE) {
            weightElement1 = Float.MAX_VALUE
        }
        val layoutWeightElement = LayoutWeightElement(
                fill = true,
                weight = weightElement1
        )

        val alignment2 = x0.c_2.a
        val boxMeasurePolicy = J.q_2.d(
                alignment2,
                false)

        val compositeKeyHashCode3 = composer.T
        val hashCode3 = (compositeKeyHashCode3 xor (compositeKeyHashCode3 ushr 32)).toInt()
        val currentCompositionLocalMap2 = composer.m()
        val materializeModifier2 = x0.a_2.c(
                composer,
                layoutWeightElement)


        composer.g0()
        if (composer.S) {
            composer.l(layoutNodeConstructor)
        } else {
            composer.q0()
        }
        l0.b_2.u(
                boxMeasurePolicy,
            W0.j_2.f,
                composer
        )
        l0.b_2.u(
                currentCompositionLocalMap2,
            W0.j_2.e,
                composer
        )
        if (composer.S || composer.Q() != hashCode3) {
            UrlBuilder.updateNode(hashCode3, composer, hashCode3, function2)
        }
        l0.b_2.u(materializeModifier2, W0.j_2.d, composer)
        composer.c0(1817518625)
        // The start box stays empty unless both fromDate and fromTime are non-null. Both outcomes
        // still close the group opened just above.
        if (fromDate == null || fromTime == null) {
            composer.q(false)
        } else {
            // Both sides read the same flag, which is true when either state is true.
            val composableBoolean = ((mutableState.value as Boolean)
                    || (mutableState2.value as Boolean))
            var slotValue = composer.Q()
            if (slotValue == obj9) {
                // The start side is given mutableState and the end side mutableState2. Each lambda
                // is made once and never rebuilt.
                slotValue = CheckoutLambda(mutableState, 14)
                composer.n0(slotValue)
            }
            @Suppress("UNCHECKED_CAST")
            showTimeAndDate(
                (flag1 and 14) or 3072,
                fromDate,
                fromTime,
                slotValue as Function1<Any?, Unit>,
                composer,
                modifier, composableBoolean)
            composer.q(false)
        }
        composer.q(true)
        val weightElement2 = 1.0f
        if (!(1.0f > 0.0)) {
            K.a_2.a(str)
        }
        var weightElement3 = weightElement2
        if (1.0f > Float.MAX_VALUE) {
            weightElement3 = Float.MAX_VALUE
        }
        val layoutWeightElement2 = LayoutWeightElement(
                fill = true,
                weight = weightElement3
        )

        val boxMeasurePolicy2 = J.q_2.d(
                alignment2,
                false)

        val compositeKeyHashCode4 = composer.T
        val hashCode4 = (compositeKeyHashCode4 xor (compositeKeyHashCode4 ushr 32)).toInt()
        val currentCompositionLocalMap3 = composer.m()
        val materializeModifier3 = x0.a_2.c(
                composer,
                layoutWeightElement2)


        composer.g0()
        if (composer.S) {
            composer.l(layoutNodeConstructor)
        } else {
            composer.q0()
        }
        l0.b_2.u(
                boxMeasurePolicy2,
            W0.j_2.f,
                composer
        )
        l0.b_2.u(
                currentCompositionLocalMap3,
            W0.j_2.e,
                composer
        )
        if (composer.S || composer.Q() != hashCode4) {
            UrlBuilder.updateNode(hashCode4, composer, hashCode4, function2)
        }
        l0.b_2.u(materializeModifier3, W0.j_2.d, composer)
        composer.c0(1694253522)
        if (toDate != null && toTime != null) {
            val flightToLambda = ((mutableState.value as Boolean)
                    || (mutableState2.value as Boolean))
            var slotValue2 = composer.Q()
            if (slotValue2 == obj9) {
                slotValue2 = CheckoutLambda(mutableState2, 15)
                composer.n0(slotValue2)
            }
            @Suppress("UNCHECKED_CAST")
            showTimeAndDate(
                (flag1 and 14) or 3072,
                toDate,
                toTime,
                slotValue2 as Function1<Any?, Unit>,
                composer,
                modifier, flightToLambda)
        }
        UiHelpers.rememberBooleans(composer, false, true, true)
    } else {
        composer.W()
    }
    val endRestartGroup = composer.u()
    if (endRestartGroup != null) {
        // As elsewhere, the rerun record gets the incoming changed, not flag1.
        endRestartGroup.d = RouteSummaryUpdate(fromDate, fromTime, toDate, toTime, changed, 4)
    }
}

fun BottomSheetContent(state: l0.b0_2<FlightState>,
                       onEvent: Function1<*, Unit>,
                       composer: l0.m_2,
                       changed: Int) {
    composer as l0.q_2
    composer.e0(-465664627)
    var changed = changed
    val dirty = changed
    // This compares the state holder, not state.value. The value is read inside the body.
    changed = (if (composer.g(state)) 4 else 2) or changed
    changed = changed or if (composer.i(onEvent)) 32 else 16
    val skip = changed and 1
    if (composer.T(skip, (changed and 19) != 18)) {
        val bottomSheet = state.value.bottomSheet
        // This is true when onEvent's field (bits 4–6) says changed, which rebuilds the wrapper
        // around the new callback.
        val onEventChanged = (changed and 112) == 32
        var object2 = composer.Q()
        if (onEventChanged || object2 == l0.l_2.a) {
            object2 = ObjectRefLambda(onEvent, 14)
            composer.n0(object2)
        }
        @Suppress("UNCHECKED_CAST")
        ActionButtons.BottomSheet(null, bottomSheet, null, 0L, 0L, 0L, null, false, false, object2 as Function0<Unit>, t0.d_2.d(
                877653111, ToastNotificationLambda(state, 1),
                composer), composer, 0, 384, 2045)
    } else {
        composer.W()
    }
    val endRestartGroup = composer.u()
    if (endRestartGroup != null) {
        endRestartGroup.d = ContentLambda(dirty, 3, onEvent, state)
    }
}

fun formatTime(dateTime: bd.B_2, composer: l0.m_2): String {
    val composerImpl = composer as l0.q_2
    val changed2 = composerImpl.g(dateTime)
    var xj = composerImpl.Q()
    // The formatted string is kept in the slot and is recomputed only when dateTime differs or the
    // slot holds the sentinel.
    if (changed2 || xj == l0.l_2.a) {
        val monthNames = monthNamesGenitive
        val dateTimeFormatter =
                bd.z_2.a(SetupFunction(2))

        val string4 = dateTimeFormatter.a(dateTime)
        xj = androidx.compose.runtime.d_2.j(string4)
        composerImpl.n0(xj)
    }
    val result2 = (xj as l0.b0_2<*>).value as String
    return result2
}

fun formatDayMonth(dateTime: bd.B_2, composer: l0.m_2): String {
    val composerImpl = composer as l0.q_2
    val changed2 = composerImpl.g(dateTime)
    var xj = composerImpl.Q()
    if (changed2 || xj == l0.l_2.a) {
        val simpleDateFormat =
                SimpleDateFormat("dd MMM E", DateFormats.RUSSIAN_LOCALE)
        val date = DateFormats.startOfDayDateTime(dateTime)

        val result = simpleDateFormat.format(date)
        // Locale.ROOT keeps the lowercasing free of locale-specific case rules. Commas then
        // replace dots, so a result shaped like "05 abc. xy" becomes "05 abc, xy".
        val string5 = result.lowercase(Locale.ROOT)

        val normalized = string5.replace('.', ',')
        xj = androidx.compose.runtime.d_2.j(normalized)
        composerImpl.n0(xj)
    }
    val result2 = (xj as l0.b0_2<*>).value as String
    return result2
}
