/*
 * Describes a decay animation that starts at initialValue with an initial velocity and slows to
 * rest under the holder's decay spec, worked out separately for each vector component. The
 * constructor converts the start value to a vector and computes, once, the resting value, the
 * duration and a clamped end velocity. valueAt and velocityVectorAt then sample the decay at a
 * given play time, and once it is finished they return the precomputed end values.
 */
package app.bridge2

import B.U0_2
import app.util6.UrlBuilder

class VectorKeyframes(
    state: AnimationSpecHolder,
    val converter: U0_2,
    val initialValue: Any?,
    initialVelocity: HttpUtils
) : EditorActionListener {
    val targetVector: HttpUtils
    val durationNanos: Long
    val endVelocity: HttpUtils
    val initialVelocity: HttpUtils
    val targetValue: Any?
    val velocityTracker: VelocityTracker2

    override fun durationNanos(): Long = durationNanos

    override fun typeConverter(): U0_2 = converter

    override fun velocityVectorAt(playTimeNanos: Long): HttpUtils {
        return if (UrlBuilder.isFinished(this, playTimeNanos)) {
            endVelocity
        } else {
            velocityTracker.computeNextVelocity(playTimeNanos, targetVector, initialVelocity)
        }
    }

    override fun valueAt(playTimeNanos: Long): Any? {
        if (!UrlBuilder.isFinished(this, playTimeNanos)) {
            val converter = converter.b
            // The value buffer lives in the tracker; it is created on first use and overwritten on
            // every call.
            if (velocityTracker.valueVector == null) {
                velocityTracker.valueVector = targetVector.newInstance()
            }
            for (index in 0 until velocityTracker.valueVector!!.size()) {
                val valueVector = velocityTracker.valueVector!!
                val current = targetVector[index]
                val velocity = initialVelocity[index]
                valueVector.set(velocityTracker.decaySpec.valueAt(current, velocity, playTimeNanos), index)
            }
            return converter.invoke(velocityTracker.valueVector!!)
        }
        return targetValue
    }

    override fun isInfinite(): Boolean = false

    override fun isFinishedAt(playTimeNanos: Long): Boolean = UrlBuilder.isFinished(this, playTimeNanos)

    override fun targetValue(): Any? = targetValue

    init {
        // The tracker is built first because every later step reads its decay spec and buffers.
        velocityTracker = VelocityTracker2(state.decaySpec)

        val currentValue = converter.a.invoke(initialValue) as HttpUtils
        this.targetVector = currentValue
        this.initialVelocity = AuthFeature.copyVector(initialVelocity)
        val converter = converter.b

        if (velocityTracker.targetVector == null) {
            velocityTracker.targetVector = currentValue.newInstance()
        }

        for (index in 0 until velocityTracker.targetVector!!.size()) {
            val targetVector = velocityTracker.targetVector!!
            val currentSize = currentValue[index]
            val indexedVelocity = initialVelocity[index]
            // Each component's resting value depends only on that component's start value and
            // velocity.
            targetVector.set(velocityTracker.decaySpec.targetValueOf(currentSize, indexedVelocity), index)
        }

        this.targetValue = converter(velocityTracker.targetVector!!)

        if (velocityTracker.velocityVector == null) {
            velocityTracker.velocityVector = currentValue.newInstance()
        }

        var maxDuration = 0L
        for (index in 0 until velocityTracker.velocityVector!!.size()) {
            val velocity = initialVelocity[index]
            // The duration is the longest of the per-component decay times, so every component is
            // at rest by then; with no components it stays 0.
            maxDuration = maxOf(maxDuration, velocityTracker.decaySpec.durationNanosOf(velocity))
        }

        this.durationNanos = maxDuration

        // durationNanos must already be set here, because the end velocity is sampled at that
        // time.
        this.endVelocity = AuthFeature.copyVector(velocityTracker.computeNextVelocity(durationNanos, targetVector, initialVelocity))

        for (index in 0 until endVelocity.size()) {
            val indexedVelocity = endVelocity[index]
            val acceleration = velocityTracker.acceleration
            // Each end-velocity component is clamped to plus or minus the tracker's acceleration;
            // for example, 900 with a limit of 500 becomes 500.
            endVelocity.set(indexedVelocity.coerceIn(-acceleration, acceleration), index)
        }
    }
}
