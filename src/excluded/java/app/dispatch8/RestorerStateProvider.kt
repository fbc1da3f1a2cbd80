/*
 * Builds a saved-state Bundle in one of two modes chosen by kind. Kind 1 registers itself with the
 * registry under "androidx.savedstate.Restarter" and writes its LinkedHashSet's entries under
 * "classes_to_restore". Kind 0 wraps an activity and returns an empty Bundle.
 */
package app.dispatch8

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.util.LinkedHashSet

class RestorerStateProvider private constructor(
    @JvmField val kind: Int,
    @JvmField val state: Any
) : m4.b_2 {

    constructor(registry: m4.c_2) : this(1, LinkedHashSet<Any?>()) {
        registry.c("androidx.savedstate.Restarter", this)
    }

    constructor(activity: AppCompatActivity) : this(0, activity)

    override fun a(): Bundle =
        when (kind) {
            1 -> {
                emptyMap<Any?, Any?>()
                val bundle = F4.C_2.m()
                // The list keeps the set's insertion order.
                l8.b_2.F(bundle, "classes_to_restore", (state as LinkedHashSet<*>).toList())
                bundle
            }

            else -> {
                val bundle = Bundle()
                (state as AppCompatActivity).delegate
                bundle
            }
        }
}
