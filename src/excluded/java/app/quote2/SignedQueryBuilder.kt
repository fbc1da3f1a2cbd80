/*
 * Supplies the URL-building function that request code passes to url(...), as PingRequester does
 * with kind 0. invoke writes only to its first UrlBuilder argument. It appends every name and
 * value from params in list order, then one final sign parameter. Ktor's parameters.append adds a
 * value rather than replacing one, so a name repeated in params shows up as repeated query
 * entries, and nothing is removed from what the builder already held.
 */
package app.quote2

import app.http.url.UrlBuilder

// Appends the query parameters and their signature to a URL; every kind does the same.
class SignedQueryBuilder(
    private val kind: Int,
    private val params: List<Pair<String, String>>,
    private val sign: String,
) : Function2<UrlBuilder, UrlBuilder, Unit> {
    /**
     * Implementing Function2 lets an instance stand where a two-argument lambda is expected; the
     * second UrlBuilder argument, it, is never read.
     */
    override fun `invoke`(`$this$url`: UrlBuilder, `it`: UrlBuilder) {
        // kind chooses a branch but not the result: any Int, including negatives or values above
        // 16, yields the same appended parameters.
        when (kind) {
            0 -> {
                // Example: params [(a, 1), (b, 2)] with sign s appends a=1, b=2, then sign=s. An
                // empty params list appends only the sign entry.
                for (pair in params) {
                    `$this$url`.parameters.append(pair.first, pair.second)
                }
                // sign always goes last, after every pair. If params already holds a pair named
                // sign, that name ends up in the query twice rather than being overwritten.
                `$this$url`.parameters.append("sign", sign)
            }
            1 -> {
                for (pair in params) {
                    `$this$url`.parameters.append(pair.first, pair.second)
                }
                `$this$url`.parameters.append("sign", sign)
            }
            2 -> {
                for (pair in params) {
                    `$this$url`.parameters.append(pair.first, pair.second)
                }
                `$this$url`.parameters.append("sign", sign)
            }
            3 -> {
                for (pair in params) {
                    `$this$url`.parameters.append(pair.first, pair.second)
                }
                `$this$url`.parameters.append("sign", sign)
            }
            4 -> {
                for (pair in params) {
                    `$this$url`.parameters.append(pair.first, pair.second)
                }
                `$this$url`.parameters.append("sign", sign)
            }
            5 -> {
                for (pair in params) {
                    `$this$url`.parameters.append(pair.first, pair.second)
                }
                `$this$url`.parameters.append("sign", sign)
            }
            6 -> {
                for (pair in params) {
                    `$this$url`.parameters.append(pair.first, pair.second)
                }
                `$this$url`.parameters.append("sign", sign)
            }
            7 -> {
                for (pair in params) {
                    `$this$url`.parameters.append(pair.first, pair.second)
                }
                `$this$url`.parameters.append("sign", sign)
            }
            8 -> {
                for (pair in params) {
                    `$this$url`.parameters.append(pair.first, pair.second)
                }
                `$this$url`.parameters.append("sign", sign)
            }
            9 -> {
                for (pair in params) {
                    `$this$url`.parameters.append(pair.first, pair.second)
                }
                `$this$url`.parameters.append("sign", sign)
            }
            10 -> {
                for (pair in params) {
                    `$this$url`.parameters.append(pair.first, pair.second)
                }
                `$this$url`.parameters.append("sign", sign)
            }
            11 -> {
                for (pair in params) {
                    `$this$url`.parameters.append(pair.first, pair.second)
                }
                `$this$url`.parameters.append("sign", sign)
            }
            12 -> {
                for (pair in params) {
                    `$this$url`.parameters.append(pair.first, pair.second)
                }
                `$this$url`.parameters.append("sign", sign)
            }
            13 -> {
                for (pair in params) {
                    `$this$url`.parameters.append(pair.first, pair.second)
                }
                `$this$url`.parameters.append("sign", sign)
            }
            14 -> {
                for (pair in params) {
                    `$this$url`.parameters.append(pair.first, pair.second)
                }
                `$this$url`.parameters.append("sign", sign)
            }
            15 -> {
                for (pair in params) {
                    `$this$url`.parameters.append(pair.first, pair.second)
                }
                `$this$url`.parameters.append("sign", sign)
            }
            16 -> {
                for (pair in params) {
                    `$this$url`.parameters.append(pair.first, pair.second)
                }
                `$this$url`.parameters.append("sign", sign)
            }
            else -> {
                // Taken for any kind outside 0 to 16, with the same appends as every numbered
                // branch.
                for (pair in params) {
                    `$this$url`.parameters.append(pair.first, pair.second)
                }
                `$this$url`.parameters.append("sign", sign)
            }
        }
    }
}
