/*
 * State carrying the entered CVV and whether to save the card.
 */
package app.payment2

class CardCvvInput(val cvv: String, val saveCard: Boolean) : BaseState()
