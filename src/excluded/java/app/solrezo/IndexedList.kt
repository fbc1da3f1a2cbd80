/*
 * Carries an immutable list together with an index, as a ListEffect.
 */
package app.solrezo

class IndexedList(val index: Int, val list: kotlinx.collections.immutable.ImmutableList<*>) : ListEffect()
