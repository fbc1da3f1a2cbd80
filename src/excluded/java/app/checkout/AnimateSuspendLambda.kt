package app.checkout

import kotlin.jvm.internal.Ref
import ui.compose.ComposeLambdaDispatcher

/**
 * Animates from zero to [target] with [spec], handing each step to a [ComposeLambdaDispatcher].
 */
class AnimateSuspendLambda(
    @JvmField val target: Float,
    @JvmField val spec: androidx.compose.animation.core.AnimationSpec<Float>,
    @JvmField val ref: Ref.FloatRef,
) : suspend (FloatTransformation) -> Unit {
	override suspend fun invoke(scope: FloatTransformation) {
		val dispatcher = ComposeLambdaDispatcher(1, ref, scope)
		// The start is always 0f, so each run covers 0f to target whatever earlier runs reached.
		androidx.compose.animation.core.animate(0f, target, animationSpec = spec, block = dispatcher)
	}
}
