/*
 * State carrying the entered cardholder name and the save-card flag.
 */
package app.payment2

class CardHolderInput(val cardHolder: String, val saveCard: Boolean) : BaseState()
