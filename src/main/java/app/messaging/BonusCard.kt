/*
 * Plain value holder, with data-class equality over all five fields.
 */
package app.messaging

data class BonusCard(val code: String, val type: String, val number: String, val touristId: Int, val name: String)
