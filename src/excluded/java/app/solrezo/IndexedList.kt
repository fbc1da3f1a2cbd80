package app.solrezo

/**
 * index travels with the list as one ListEffect.
 */
class IndexedList(val index: Int, val list: Kc.b_2<*>) : ListEffect()
