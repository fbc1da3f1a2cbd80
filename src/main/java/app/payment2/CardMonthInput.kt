/*
 * State carrying the entered expiry month and the save-card flag.
 */
package app.payment2

class CardMonthInput(val month: String, val saveCard: Boolean) : BaseState()
