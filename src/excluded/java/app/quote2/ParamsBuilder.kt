/*
 * Fills the builder it receives as Any, choosing what to add by kind.
 */
package app.quote2

import app.attributes.AttributeBuilder
import app.graphics.DrawScopeReceiver
import app.graphics.GraphicsUtils

// Request parameter blocks (kinds 0-2); any other kind sets a "key, value" description.
private class ParamsBuilder(private val key: String, private val value: String, private val kind: Int) : Function1<Any, Unit> {
    /**
     * p must match the kind: an AttributeBuilder for kinds 0 to 2, a DrawScopeReceiver otherwise,
     * or the cast throws a ClassCastException.
     */
    override fun invoke(p: Any) {
        when (kind) {
            // key is passed with "email" and value with "scope".
            0 -> { (p as AttributeBuilder).let { it.addValue(key, "email"); it.addValue(value, "scope") } }
            1 -> { (p as AttributeBuilder).let { it.addValue(key, "uuid"); it.addValue(value, "couponCode") } }
            // Same as kind 1: key with "uuid", value with "couponCode".
            2 -> { (p as AttributeBuilder).let { it.addValue(key, "uuid"); it.addValue(value, "couponCode") } }
            else -> { GraphicsUtils.setDescription("$key, $value", p as DrawScopeReceiver) }
        }
    }
}
