/*
 * Header callback handed to CurlRequestHelper.configure by the coupon requests. When invoked with
 * a HeadersBuilder, it copies each entry of headers into that builder with append. The caller's
 * kind selects a branch; kinds 0 and 1 are used in this package, and kinds outside 0 to 14 reach
 * the else branch.
 */
package app.quote2

import model.HeadersBuilder

// Every kind appends all given headers to the builder.
class HeadersApplier(
    val kind: Int,
    val headers: Map<String, String>,
) : Function1<Any?, Unit> {
    /**
     * p1 must be a HeadersBuilder, since the cast in each branch throws for any other value,
     * including null. Entries are appended in the map's iteration order, and an empty map appends
     * nothing. Example: kind 1 with headers {Accept: json} calls append("Accept", "json") exactly
     * once.
     */
    override fun invoke(p1: Any?) {
        // Any Int is accepted here: -3 or 99 both land in the else branch and produce the same
        // appends as kind 0.
        when (kind) {
            // Kind 0 is passed by AddHotelOfferQuoteCouponRequest.
            0 -> {
                val h = p1 as HeadersBuilder
                for ((k, v2) in headers.entries) {
                    h.append(k, v2)
                }
            }

            // Kind 1 is passed by AddQuoteCouponRequest.
            1 -> {
                val h = p1 as HeadersBuilder
                for ((k, v2) in headers.entries) {
                    h.append(k, v2)
                }
            }

            2 -> {
                val h = p1 as HeadersBuilder
                for ((k, v2) in headers.entries) {
                    h.append(k, v2)
                }
            }

            3 -> {
                val h = p1 as HeadersBuilder
                for ((k, v2) in headers.entries) {
                    h.append(k, v2)
                }
            }

            4 -> {
                val h = p1 as HeadersBuilder
                for ((k, v2) in headers.entries) {
                    h.append(k, v2)
                }
            }

            5 -> {
                val h = p1 as HeadersBuilder
                for ((k, v2) in headers.entries) {
                    h.append(k, v2)
                }
            }

            6 -> {
                val h = p1 as HeadersBuilder
                for ((k, v2) in headers.entries) {
                    h.append(k, v2)
                }
            }

            7 -> {
                val h = p1 as HeadersBuilder
                for ((k, v2) in headers.entries) {
                    h.append(k, v2)
                }
            }

            8 -> {
                val h = p1 as HeadersBuilder
                for ((k, v2) in headers.entries) {
                    h.append(k, v2)
                }
            }

            9 -> {
                val h = p1 as HeadersBuilder
                for ((k, v2) in headers.entries) {
                    h.append(k, v2)
                }
            }

            10 -> {
                val h = p1 as HeadersBuilder
                for ((k, v2) in headers.entries) {
                    h.append(k, v2)
                }
            }

            11 -> {
                val h = p1 as HeadersBuilder
                for ((k, v2) in headers.entries) {
                    h.append(k, v2)
                }
            }

            12 -> {
                val h = p1 as HeadersBuilder
                for ((k, v2) in headers.entries) {
                    h.append(k, v2)
                }
            }

            13 -> {
                val h = p1 as HeadersBuilder
                for ((k, v2) in headers.entries) {
                    h.append(k, v2)
                }
            }

            14 -> {
                val h = p1 as HeadersBuilder
                for ((k, v2) in headers.entries) {
                    h.append(k, v2)
                }
            }

            else -> {
                val h = p1 as HeadersBuilder
                for ((k, v2) in headers.entries) {
                    h.append(k, v2)
                }
            }
        }
    }
}
