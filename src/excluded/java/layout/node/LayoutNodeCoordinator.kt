/*
 * Measures and places one layout node by running its measure policy against the wrapped inner
 * coordinator, and answers intrinsic queries the same way. A LookaheadMeasureWrapper shadows it in
 * the lookahead pass. That wrapper exists from construction when the node has a lookahead root;
 * otherwise ensureLookaheadDelegate creates it later. Both placement methods place the coordinator
 * and then rerun child placement through invalidateAndNotifyLayout. Drawing goes to the wrapped
 * coordinator and can overlay the node's bounds.
 */
package layout.node

import graphics.Canvas
import graphics.Color
import graphics.Paint
import graphics.PaintFactory
import graphics.layer.GraphicsLayer
import layout.Alignment
import app.ui.lambda.Placeable
import ui.modifier.ModifierNodeBase
import unit.IntOffset
import unit.IntSize

class LayoutNodeCoordinator(
    layoutNode: LayoutNode,
    measurePolicy: MeasurePolicy
) : NodeCoordinator(layoutNode) {

    var measurePolicy: MeasurePolicy = measurePolicy
        set(value) {
            // A policy whose node has the 0x200 kind bit is rejected, and reassigning the current
            // policy skips the check. The policy must also be a ModifierNodeBase, or the cast
            // throws.
            if (value != field && ((value as ModifierNodeBase).node.kindSet and 0x200) != 0) {
                throw ClassCastException()
            }
            field = value
        }

    @JvmField
    var lookaheadMeasureWrapper: LookaheadMeasureWrapper? =
        if (layoutNode.lookaheadRoot != null) LookaheadMeasureWrapper(this) else null

    /**
     * The setter doesn't run for the constructor's initial value, so the same check is repeated
     * here.
     */
    init {
        if (((measurePolicy as ModifierNodeBase).node.kindSet and 0x200) != 0) {
            throw ClassCastException()
        }
    }

    override fun ensureLookaheadDelegate() {
        // Safe to call more than once; an existing wrapper is kept.
        if (lookaheadMeasureWrapper == null) {
            lookaheadMeasureWrapper = LookaheadMeasureWrapper(this)
        }
    }

    override val lookaheadDelegate: LookaheadDelegate?
        get() = lookaheadMeasureWrapper

    override val node: ModifierNodeBase get() = (measurePolicy as ModifierNodeBase).node

    /**
     * Needs a non-null wrapped coordinator. The result is stored before onMeasured runs, and the
     * coordinator returns itself as the Placeable.
     */
    override fun measure(constraints: Long): Placeable {
        checkMeasureConstraints(constraints)
        with(measurePolicy) {
            val measureResult = measure(wrapped!!, constraints)
            setMeasuredResult(measureResult)
        }
        onMeasured()
        return this
    }

    /**
     * Intrinsics are not cached here; each query runs the policy against the wrapped coordinator
     * again.
     */
    override fun minIntrinsicWidth(height: Int): Int = measurePolicy.run {
        minWidth(wrapped!!, height)
    }

    override fun maxIntrinsicWidth(height: Int): Int = measurePolicy.run {
        maxWidth(wrapped!!, height)
    }

    override fun minIntrinsicHeight(width: Int): Int = measurePolicy.run {
        minHeight(wrapped!!, width)
    }

    override fun maxIntrinsicHeight(width: Int): Int = measurePolicy.run {
        maxHeight(wrapped!!, width)
    }

    fun invalidateAndNotifyLayout() {
        // A released coordinator is left untouched. Otherwise the layer is detached before the
        // children are placed again from the last measure result.
        if (released) return
        detachLayer()
        measureResult.placeChildren()
        wrapped!!
    }

    override fun drawContent(canvas: Canvas, graphicsLayer: GraphicsLayer?) {
        // The wrapped content is drawn first, so the bounds rectangle is painted over it.
        wrapped!!.draw(canvas, graphicsLayer)

        if (OwnerLookup.requireOwner(layoutNode).showLayoutBounds) {
            val current = wrapped
            // Bounds are drawn only when the inner content would not cover this node exactly, that
            // is when its size differs or it is offset from the origin.
            if (current != null &&
                (!IntSize.areEqual(measuredSize, current.measuredSize) || !IntOffset.areEqual(current.position, 0L))) {
                // Example: a 100 by 40 size gives the rectangle 0.5, 0.5 to 99.5, 39.5, and the
                // half-pixel inset keeps the 1px stroke inside the node.
                val size = measuredSize
                // The packed size holds the width in the upper and the height in the lower 32 bits
                canvas.drawRect(
                    0.5f, 0.5f, (size shr 32).toInt() - .5f, (size and 0xffffffffL).toInt() - .5f,
                    layoutBoundsPaint
                )
            }
        }

    }

    override fun getAlignmentLine(alignmentLine: Alignment): Int {
        val lookaheadDelegate = lookaheadMeasureWrapper
        // With a lookahead wrapper, the value comes from the wrapper's cache, and Int.MIN_VALUE is
        // returned when that line has not been cached; without one, it is calculated directly.
        if (lookaheadDelegate != null) {
            val alignmentLines = lookaheadDelegate.alignmentLinesInstance
            val index = alignmentLines.findKeyIndex(alignmentLine)
            return if (index >= 0) {
                alignmentLines.values[index]
            } else {
                Int.MIN_VALUE
            }
        }
        return AlignmentLineSupport.calculateAlignmentLine(this, alignmentLine)
    }

    /**
     * Both placement methods place first and then refresh the children, so the children see the
     * new position; they differ only in passing a layer or a layer block.
     */
    override fun placeWithLayer(position: Long, zIndex: Float, layer: GraphicsLayer?) {
        placeSelf(position, zIndex, null, layer)
        invalidateAndNotifyLayout()
    }

    override fun placeAt(position: Long, zIndex: Float, layerBlock: Function1<Any?, Any?>?) {
        placeSelf(position, zIndex, layerBlock, null)
        invalidateAndNotifyLayout()
    }

    companion object {
        /**
         * One shared paint serves all coordinators: red, with a 1px stroke.
         */
        @JvmField
        val layoutBoundsPaint: Paint = PaintFactory.createPaint().apply {
            this.color = Color.Red
            this.strokeWidth = 1f
            this.style = 1
        }
    }
}
