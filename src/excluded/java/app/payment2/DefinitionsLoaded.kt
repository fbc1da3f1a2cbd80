/*
 * Immutable value holding a count and a list of first-payment definitions.
 */
package app.payment2

internal data class DefinitionsLoaded(val count: Int, val definitions: java.util.ArrayList<app.payment.config.model.FirstPaymentDefinition>) : ValueHolder()
