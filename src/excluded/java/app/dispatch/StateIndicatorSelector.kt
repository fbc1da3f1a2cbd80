/*
 * Picks the animation spec for one transition of an enter/exit effect: kind 0 picks the spec for
 * size changes and any other kind picks the spec for sliding. A move from PreEnter to Visible uses
 * the owner's enter effect, and a move from Visible to PostExit uses its exit effect. Every other
 * transition, or an effect that lacks the matching part, falls back to the shared default spring.
 */
package app.dispatch

import app.bridge2.InAppHolder

class StateIndicatorSelector(
    @JvmField val owner: Frame,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> {
                val target = argument as InAppHolder
                when {
                    target.isTransitioning(DelayedAction.PreEnter, DelayedAction.Visible) -> {
                        // owner.enter must be an EnterEffectImpl, or this cast throws
                        // ClassCastException; owner.exit must likewise be an ExitEffectImpl.
                        val resize = (owner.enter as EnterEffectImpl).data.changeSize
                        resize?.animationSpec ?: AnnotatedStringPart.sizeSpring
                    }
                    target.isTransitioning(DelayedAction.Visible, DelayedAction.PostExit) -> {
                        val resize = (owner.exit as ExitEffectImpl).data.changeSize
                        resize?.animationSpec ?: AnnotatedStringPart.sizeSpring
                    }
                    else -> AnnotatedStringPart.sizeSpring
                }
            }
            else -> {
                val target = argument as InAppHolder
                when {
                    target.isTransitioning(DelayedAction.PreEnter, DelayedAction.Visible) -> {
                        val slide = (owner.enter as EnterEffectImpl).data.slide
                        if (slide != null) slide.animationSpec else AnnotatedStringPart.offsetSpring
                    }
                    target.isTransitioning(DelayedAction.Visible, DelayedAction.PostExit) -> {
                        val slide = (owner.exit as ExitEffectImpl).data.slide
                        if (slide != null) slide.animationSpec else AnnotatedStringPart.offsetSpring
                    }
                    else -> AnnotatedStringPart.offsetSpring
                }
            }
        }
    }
}
