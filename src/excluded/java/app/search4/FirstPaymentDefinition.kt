/*
 * Event that carries the previously chosen extra parameters as its only value.
 */
package app.search4

import app.search5.ExtraParams

class FirstPaymentDefinition(
    val previousExtraParams: ExtraParams
) : Event()
