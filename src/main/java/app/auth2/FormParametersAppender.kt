package app.auth2

import io.ktor.http.ParametersBuilder

// Shared body for several lambdas, chosen by stepIndex: list lookups by index or appending pairs as parameters.
internal class FormParametersAppender(internal val stepIndex: Int, internal val paramList: List<*>) : (Any?) -> Any? {
    /** The same step with its list first, as the payment request steps build it. */
    constructor(paramList: List<*>, stepIndex: Int) : this(stepIndex, paramList)

    override fun invoke(arg: Any?): Any? {
        when (stepIndex) {
            7, 8, 9, 10, 12, 14 -> {
                // arg must be a Number, and the index must lie within paramList or the lookup
                // throws.
                paramList[(arg as Number).toInt()]
                return null
            }
            11, 13 -> {
                // The element must be an Int, or the cast fails.
                val value = paramList[(arg as Number).toInt()] as Int
                return value
            }
            else -> {
                // Every other stepIndex, including negative ones, takes this path. Each element
                // must be a Pair of two Strings.
                val builder = arg as ParametersBuilder
                for (pair in paramList) {
                    pair as Pair<*, *>
                    builder.append(pair.first as String, pair.second as String)
                }
                return Unit
            }
        }
    }
}
