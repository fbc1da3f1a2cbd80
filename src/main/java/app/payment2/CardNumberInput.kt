/*
 * State carrying the entered card number and the save-card flag.
 */
package app.payment2

class CardNumberInput(val number: String, val saveCard: Boolean) : BaseState()
