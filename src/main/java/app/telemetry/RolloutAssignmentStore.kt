/*
 * Stores rollout assignments capped at maxEntries. The no-argument constructor sets the cap to
 * 128, and the list constructor sets it to 0. Reads and replacements synchronize on the instance,
 * and reads return an unmodifiable copy.
 */
package app.telemetry

import android.util.Log
import java.util.ArrayList
import java.util.Collections

class RolloutAssignmentStore private constructor(
    @JvmField val assignments: ArrayList<Any>,
    @JvmField var maxEntries: Int
) {

    constructor() : this(ArrayList(), 128)

    constructor(routes: ArrayList<Any>) : this(routes, 0)

    @Synchronized fun getAssignments(): List<Any> = Collections.unmodifiableList(ArrayList(assignments))

    fun hasCapacity() = maxEntries < assignments.size

    @Synchronized
    fun replaceAssignments(list: List<Any>): Boolean {
        assignments.clear()
        // The list is cleared first, so any replacement discards old entries. Example: with a cap
        // of 128, given 200 entries, the first 128 are kept and a warning is logged. The method
        // returns addAll's result.
        return if (list.size > maxEntries) {
            Log.w(
                "FirebaseCrashlytics",
                "Ignored " + assignments.size + " entries when adding rollout " +
                        "assignments. Maximum " +
                        "allowable: " + maxEntries,
                null
            )
            assignments.addAll(list.subList(0, maxEntries))
        } else assignments.addAll(list)
    }
}
