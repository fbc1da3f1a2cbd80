/*
 * Signs a URL by adding query parameters to a UrlBuilder, packaged as a two-argument function so
 * an instance can go wherever a (UrlBuilder, UrlBuilder) -> Unit is expected. The constructor
 * fixes three read-only values: a variant number, a signature string and an ordered list of
 * key-value pairs. invoke chooses a branch by variant and works on the first argument's
 * parameters: it passes each pair to append in list order, then appends the signature under the
 * key "sign". No other state is kept, so the same instance can be invoked any number of times.
 */
package app.cdn

import http.UrlBuilder

// Every variant appends the given query pairs and then the signature to the URL's parameters.
class SignedUrlLambda(
    val variant: Int,
    val signature: String,
    val pairs: List<Pair<String, String>>
) : Function2<UrlBuilder, UrlBuilder, Unit> {
    /**
     * Nothing is returned; the only result is the change made to url.parameters, so callers see it
     * through the url object they passed in.
     */
    override fun invoke(url: UrlBuilder, builder: UrlBuilder) {
        // Only variant picks the branch: 0 through 28 each have their own case, and any other Int,
        // whether negative or above 28, falls to else, so every value reaches a branch.
        when (variant) {
            // run makes url.parameters the receiver, so the unqualified append calls inside this
            // block resolve against the parameters and not against url itself.
            0 -> url.parameters.run {
                // Pairs are handled in list order, and an empty list skips this loop entirely, so
                // only the sign parameter is appended.
                pairs.forEach {
                    // first and second of each Pair are taken as the key and value; both are
                    // non-null Strings, as the list's declared type requires.
                    val key: String = it.first
                    val value: String = it.second
                    // With pairs [("exp", "100"), ("path", "/a")], this line runs twice:
                    // append("exp", "100") and then append("path", "/a").
                    append(key, value)
                }
                // The signature always comes after every pair from the list, under the fixed key
                // "sign"; with the example pairs and signature "s", the third and last call is
                // append("sign", "s").
                append("sign", signature)
                // Unit is the block's last expression, so run yields Unit whatever append returns.
                Unit
            }

            1 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            2 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            3 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            4 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            5 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            6 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            7 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            8 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            9 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            10 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            11 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            12 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            13 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            // A variant in the middle of the range, such as 14, makes the same sequence of calls
            // as variant 0 when given the same pairs and signature.
            14 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            15 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            16 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            17 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            18 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            19 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            20 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            21 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            22 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            23 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            24 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            25 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            26 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            27 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            28 -> url.parameters.run {
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    append(key, value)
                }
                append("sign", signature)
                Unit
            }

            else -> url.parameters.run {
                // This branch covers every variant outside 0 to 28, for example 29, -1 or
                // Int.MAX_VALUE, and makes the same calls as the numbered branches.
                pairs.forEach {
                    val key: String = it.first
                    val value: String = it.second
                    // A key listed twice in pairs reaches append twice, once for each pair, in
                    // list order; whether the second value is kept next to the first or replaces
                    // it is decided by append, not by this class.
                    append(key, value)
                }
                // append runs again on every invoke, so calling one instance twice on the same url
                // repeats the whole sequence: with two pairs that is six append calls, two of them
                // for sign.
                append("sign", signature)
                // Ends the else branch with Unit, like the numbered ones, so every branch of the
                // when produces the same type.
                Unit
            }
        }
    }
}
