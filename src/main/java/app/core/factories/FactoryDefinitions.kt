package app.core.factories

import app.core.lambdas.ModuleDefinitions

/**
 * The view-model definitions of the checkout module (navigation.wiring.LambdaDispatcher 15) under
 * their own numbering: the same ten definitions that ModuleDefinitions 0-9 hold, in another order
 * (0 the customer note, 1 the tourist documents, 2 the summary, 3 the key information, 4 the FAQ,
 * 5 SBP, 6 the card, 7 pay-later, 8 the payment types, 9 the acquiring types).
 */
class FactoryDefinitions(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    private val definition = ModuleDefinitions(MODULE_DEFINITION[kind])

    override fun invoke(p1: Any?, p2: Any?): Any? = definition(p1, p2)

    private companion object {
        /** ModuleDefinitions' number of each definition, by this class's number. */
        val MODULE_DEFINITION = intArrayOf(0, 1, 9, 2, 8, 6, 5, 7, 3, 4)
    }
}
