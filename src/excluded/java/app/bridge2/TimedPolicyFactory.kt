/*
 * Builds a PolicyImpl from a schedule that the source derives for each config, plus one fixed
 * timeout policy. The start time is the schedule's duration plus its delay, and the timeout is the
 * fixed duration, both turned from milliseconds into nanoseconds. For example, 200 ms plus 50 ms
 * gives 250,000,000 ns. Equality compares source with equals but timeout by identity, and hashCode
 * folds the long duration into an int.
 */
package app.bridge2

class TimedPolicyFactory(
    val source: ContactFormFragment,
    val timeout: TimeoutPolicy,
    val durationMillis: Long
) : BeachLine {

    override fun buildPolicy(config: PolicyConfig): Policy {
        val schedule = source.scheduleFor(config)
        val beach = timeout
        val policy = PolicyImpl()
        policy.schedule = schedule
        policy.timeoutPolicy = beach
        val delay = schedule.delayMillis()
        // Milliseconds to nanoseconds.
        policy.startNanos = (schedule.durationMillis() + delay) * 1000000L
        policy.timeoutNanos = durationMillis * 1000000L
        return policy
    }

    override fun equals(other: Any?): Boolean {
        if (other is TimedPolicyFactory) {
            if (other.source == this.source && other.timeout === this.timeout && other.durationMillis == this.durationMillis) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val result4 = ((this.source.hashCode() * 31) + this.timeout.hashCode()) * 31
        return result4 + (this.durationMillis xor (this.durationMillis ushr 32)).toInt()
    }
}
