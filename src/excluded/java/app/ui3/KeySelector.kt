/*
 * Casts its argument to AnnotationKind and returns Numbers.matches of its kind against key; both
 * id branches run the same call.
 */
package app.ui3

import app.numbers.Numbers

class KeySelector(
    val key: Int?,
    val id: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (id) {
        0 -> Numbers.matches((o as AnnotationKind).kind, key)
        else -> Numbers.matches((o as AnnotationKind).kind, key)
    }
}
