/*
 * Adapts one of two function types into a MeasurePolicy. kind records which constructor ran and
 * selects the cast in every member. measure forwards the scope, measurables and constraints to the
 * held function, and equality and hashing go through that function.
 */
package ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.FunctionAdapter

/**
 * [MeasurePolicy] backed by a measuring function; the intrinsic measurements use the
 * interface's default implementations.
 */
class MeasurePolicyWrapper : MeasurePolicy, FunctionAdapter {
    /**
     * 0 for the F.w_2 constructor, 1 for hk.c_2.
     */
    private val kind: Int
    private val function: Function3<*, *, *, *>

    constructor(function: F.w_2) {
        kind = 0
        this.function = function
    }

    constructor(function: hk.c_2) {
        kind = 1
        this.function = function
    }

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        return when (kind) {
            // The MeasureScope receiver is passed as the function's first argument, and the result
            // is cast to MeasureResult.
            0 -> (function as F.w_2).invoke(this, measurables, constraints) as MeasureResult
            else -> (function as hk.c_2).invoke(this, measurables, constraints) as MeasureResult
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            0 -> (function as F.w_2).hashCode()
            else -> (function as hk.c_2).hashCode()
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> function as F.w_2
            else -> function as hk.c_2
        }
    }

    /**
     * Equal to any MeasurePolicy that is also a FunctionAdapter whose delegate equals the held
     * function, not only to instances of this class.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is MeasurePolicy
                    && other is FunctionAdapter
                    && (function as F.w_2) == other.getFunctionDelegate()
            else -> other is MeasurePolicy
                    && other is FunctionAdapter
                    && (function as hk.c_2) == other.getFunctionDelegate()
        }
    }
}
