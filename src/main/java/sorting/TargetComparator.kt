/*
 * Orders the service-loader targets by priority, highest first: kind 5 compares fetcher targets,
 * kind 6 decoder targets.
 */
@file:OptIn(coil3.annotation.InternalCoilApi::class)
package sorting

import coil3.util.DecoderServiceLoaderTarget
import coil3.util.FetcherServiceLoaderTarget

class TargetComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = priority(b).compareTo(priority(a))

    private fun priority(target: Any?): Int = when (kind) {
        5 -> (target as FetcherServiceLoaderTarget<*>).priority()
        else -> (target as DecoderServiceLoaderTarget).priority()
    }
}
