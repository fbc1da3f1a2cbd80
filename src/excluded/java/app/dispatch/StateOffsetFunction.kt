/*
 * Maps an enter/exit state to a packed value for the owner's frame, and kind picks the size (0),
 * the alignment correction (1) or the slide offset (any other kind). Visible yields the stored
 * offset or zero. Where PreEnter or PostExit change the value, they use the owner's enter or exit
 * effect. A missing size or slide part leaves the value as stored or zero.
 */
package app.dispatch

import app.units.Direction
import app.units.IntOffsetValue
import app.units.OffsetValue

class StateOffsetFunction(
    @JvmField val owner: Frame,
    @JvmField val offset: Long,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = argument as DelayedAction
                // Starting from the stored size means Visible, or a state whose effect has no size
                // change, returns that size as it is.
                var current = offset
                when (state) {
                    DelayedAction.Visible -> Unit
                    DelayedAction.PreEnter -> {
                        val enter = (owner.enter as EnterEffectImpl).data.changeSize
                        if (enter != null)
                            current = (enter.size(IntOffsetValue(current)) as IntOffsetValue).packedValue
                    }
                    DelayedAction.PostExit -> {
                        val exit = (owner.exit as ExitEffectImpl).data.changeSize
                        if (exit != null)
                            current = (exit.size(IntOffsetValue(current)) as IntOffsetValue).packedValue
                    }
                }
                IntOffsetValue(current)
            }
            1 -> {
                val state = argument as DelayedAction?
                val delta = offset
                // A correction is needed only when both alignments are set and differ;
                // targetAlignment() is called anew for each check and again in the PostExit
                // branch.
                val value = if (owner.alignment != null && owner.targetAlignment() != null && owner.alignment != owner.targetAlignment()) {
                    // A null state throws here, but a null state is accepted when the alignments
                    // match, because that path never reads it.
                    when (state!!) {
                        DelayedAction.PreEnter, DelayedAction.Visible -> 0L
                        DelayedAction.PostExit -> {
                            val scale = (owner.exit as ExitEffectImpl).data.changeSize
                            if (scale == null) 0L else {
                                val size = (scale.size(IntOffsetValue(delta)) as IntOffsetValue).packedValue
                                // Places the shrunk size inside the full size under both the
                                // target and the current alignment, left to right, and returns
                                // target minus current.
                                val relative = owner.targetAlignment()!!.align(delta, size, Direction.Ltr)
                                val absolute = owner.alignment!!.align(delta, size, Direction.Ltr)
                                OffsetValue.subtract(relative, absolute)
                            }
                        }
                    }
                } else {
                    0L
                }
                OffsetValue(value)
            }
            else -> {
                val state = argument as DelayedAction?
                val delta = offset
                val enterSlide = (owner.enter as EnterEffectImpl).data.slide
                // Both slide offsets are computed on every call, whatever the state, and only the
                // one that matches the state is returned.
                @Suppress("UNCHECKED_CAST")
                val enter = if (enterSlide != null)
                    ((enterSlide.offset as (Any?) -> Any?).invoke(IntOffsetValue(delta)) as OffsetValue).packedValue
                else 0L
                val exitSlide = (owner.exit as ExitEffectImpl).data.slide
                @Suppress("UNCHECKED_CAST")
                val exit = if (exitSlide != null)
                    ((exitSlide.offset as (Any?) -> Any?).invoke(IntOffsetValue(delta)) as OffsetValue).packedValue
                else 0L
                OffsetValue(
                    when (state!!) {
                        DelayedAction.PreEnter -> enter
                        DelayedAction.Visible -> 0L
                        DelayedAction.PostExit -> exit
                    }
                )
            }
        }
    }
}
