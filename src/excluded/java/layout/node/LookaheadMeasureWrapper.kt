/*
 * Runs the outer coordinator's measure policy during the lookahead pass, against the lookahead
 * delegate of the outer coordinator's wrapped coordinator. Both the wrapped coordinator and its
 * lookahead delegate must exist, or the !! throws.
 */
package layout.node

import layout.Alignment
import app.ui.lambda.Placeable

class LookaheadMeasureWrapper(@JvmField val outer: LayoutNodeCoordinator) : LookaheadDelegate(outer) {
    override fun measure(constraints: Long): Placeable {
        checkMeasureConstraints(constraints)
        outer.measurePolicy.run {
            val measuredSize = measure(outer.wrapped!!.lookaheadDelegate!!, constraints)
            // The measured result is stored on this wrapper, not on the outer coordinator.
            LookaheadDelegate.setMeasureResult(this@LookaheadMeasureWrapper, measuredSize)
        }
        return this
    }

    override fun minIntrinsicWidth(height: Int): Int =
        outer.measurePolicy.run {
            minWidth(outer.wrapped!!.lookaheadDelegate!!, height)
        }

    override fun maxIntrinsicWidth(height: Int): Int =
        outer.measurePolicy.run {
            maxWidth(outer.wrapped!!.lookaheadDelegate!!, height)
        }

    override fun minIntrinsicHeight(width: Int): Int =
        outer.measurePolicy.run {
            minHeight(outer.wrapped!!.lookaheadDelegate!!, width)
        }

    override fun maxIntrinsicHeight(width: Int): Int =
        outer.measurePolicy.run {
            maxHeight(outer.wrapped!!.lookaheadDelegate!!, width)
        }

    /**
     * Computes the line and caches it in alignmentLinesInstance, which is where
     * LayoutNodeCoordinator.getAlignmentLine later reads it.
     */
    override fun getAlignmentLine(alignmentLine: Alignment): Int {
        val value = AlignmentLineSupport.calculateAlignmentLine(this, alignmentLine)
        alignmentLinesInstance.set(alignmentLine, value)
        return value
    }
}
