/*
 * One collector type serves several flows, and emit chooses its behaviour by kind. The four
 * captured fields are cast to a different type in each branch, so a wrong pairing of kind and
 * values fails with a ClassCastException only when a value arrives. State that must survive
 * between emissions lives in the Ref objects the caller passes in, not in the collector.
 * StateObserver builds kind 0 with three fresh IntRefs and its FocusState, so the counters start
 * at zero for each observe call. Kind 3 needs primary to start as a Ref whose element is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.di

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlin.jvm.internal.Ref

/** Flow collector whose behaviour is selected by [kind]; the captured values mean different things per kind. */
class ChangedKeysCollector(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val quaternary: Any?,
    @JvmField val kind: Int,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    /** Emits all names on the first call, afterwards only the names whose tracked entry changed. */
    suspend fun emitChangedKeys(current: IntArray) {
        // The Ref keeps the previous array between calls. A null element marks the first call.
        val lastRef = primary as Ref.ObjectRef<Any?>
        if (lastRef.element == null) {
            val names = tertiary as Array<String>
            val downstream = secondary as kotlinx.coroutines.flow.FlowCollector<Any?>
            // On the first call every name is emitted as a set, so a name listed twice appears
            // once.
            downstream.emit(names.toSet())
        } else {
            val names = tertiary as Array<String>
            val downstream = secondary as kotlinx.coroutines.flow.FlowCollector<Any?>
            val changed = ArrayList<String>()
            var index = 0
            for (name in names) {
                // This cannot throw, because this branch is only reached when the element was
                // non-null on entry.
                val last = checkNotNull(lastRef.element) as IntArray
                // The name at position i is compared at entry quaternary[i] of both arrays. For
                // example, with names ["a", "b"], quaternary [4, 0], and only current[4] differing
                // from the last array, the result is {"a"}.
                val entry = (quaternary as IntArray)[index]
                if (last[entry] != current[entry]) {
                    changed.add(name)
                }
                index++
            }
            // An emission in which no tracked entry changed sends nothing downstream.
            if (changed.isNotEmpty()) {
                downstream.emit(changed.toSet())
            }
        }
        // The array itself is kept, not a copy, so the next call compares against whatever it
        // holds by then.
        lastRef.element = current
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val interaction = value as H.l_2
                val combinedState = tertiary as Ref.IntRef
                val crossActState = secondary as Ref.IntRef
                val mainState = primary as Ref.IntRef
                // Each matched interaction type moves exactly one counter by one. Any other value
                // changes no counter, but the flags below are still recomputed.
                if (interaction is H.p_2) {
                    mainState.element++
                } else if (interaction is H.q_2) {
                    mainState.element--
                } else if (interaction is H.o_2) {
                    mainState.element--
                } else if (interaction is H.i_2) {
                    crossActState.element++
                } else if (interaction is H.j_2) {
                    crossActState.element--
                } else if (interaction is H.f_2) {
                    combinedState.element++
                } else if (interaction is H.g_2) {
                    combinedState.element--
                }
                // A flag is on only while its counter is above zero. For example, two increments
                // then one decrement leave 1, so the flag stays on, and a counter pushed below
                // zero reads as off.
                val mainActive = mainState.element > 0
                val crossActActive = crossActState.element > 0
                val combinedActive = combinedState.element > 0
                val state = quaternary as FocusState
                var changed = false
                if (state.mainActive != mainActive) {
                    state.mainActive = mainActive
                    changed = true
                }
                if (state.crossActActive != crossActActive) {
                    state.crossActActive = crossActActive
                    changed = true
                }
                if (state.combinedActive != combinedActive) {
                    state.combinedActive = combinedActive
                    changed = true
                }
                // The call runs only when at least one flag actually flipped, so events that leave
                // all three flags unchanged cause no call.
                if (changed) {
                    W0.f_2.m(state)
                }
            }
            1 -> {
                // Cancel the previous child and wait for it before launching the next one.
                val previousJob = (primary as Ref.ObjectRef<Any?>).element as kotlinx.coroutines.Job?
                if (previousJob != null) {
                    // Joining before launching ensures the old child has finished before the new
                    // one starts, so the two never overlap.
                    previousJob.cancel(ChildCancelledException())
                    previousJob.join()
                }
                val jobRef = primary as Ref.ObjectRef<Any?>
                // UNDISPATCHED runs the new block in the caller's thread up to its first
                // suspension. The job is stored for the next emission to cancel.
                jobRef.element = (secondary as kotlinx.coroutines.CoroutineScope).launch(
                    start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED,
                    block = Rc.j_2(tertiary as Rc.m_2, quaternary as kotlinx.coroutines.flow.FlowCollector<Any?>, value, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                )
            }
            2 -> {
                val visible = value as Boolean
                val textState = primary as T.c0_2
                // Both the visible value and textState.b() must be true. Any other combination
                // takes the else path.
                if (visible && textState.b()) {
                    val owner = tertiary as e0.d0_2
                    val textValue = owner.o()
                    val offsetMapping = owner.b
                    T.X_2.u(secondary as app.mapping.B_2, textState, textValue, quaternary as l1.j_2, offsetMapping)
                } else {
                    T.X_2.m(textState)
                }
            }
            3 -> emitChangedKeys(value as IntArray)
            else -> {
                (value as Number).toInt()
                val selection = primary as androidx.compose.foundation.lazy.LazyListState
                // The first visible item counts months from the start of the range. For example, 14 gives yearOffset
                // 1 and month 3, so the year is first + 1.
                val yearOffset = selection.firstVisibleItemIndex / 12
                // The month is always 1 to 12. For example, an index of 0 gives month 1 and
                // yearOffset 0.
                val month = selection.firstVisibleItemIndex % 12 + 1
                val year = (quaternary as IntRange).first + yearOffset
                // The start of that month in UTC milliseconds is passed to the callback held in
                // secondary.
                val millis = (tertiary as androidx.compose.material3.internal.CalendarModel).getMonth(year, month).startUtcTimeMillis
                (secondary as (Long) -> Unit).invoke(millis)
            }
        }
    }
}
