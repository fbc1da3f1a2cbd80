/*
 * Holds an optional status decoder and an optional redirect link; either may be null.
 */
package app.travel.model

import app.prefs.AbstractUntypedDecoder

data class PaylateData(
    val status: AbstractUntypedDecoder?,
    val redirectLink: String?,
) {
    override fun toString(): String = "KPaylateData(status=$status, redirectLink=$redirectLink)"
}
