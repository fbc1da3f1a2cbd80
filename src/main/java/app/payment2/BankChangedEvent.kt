/*
 * Bank-selection event that carries the SbpBank the user switched to.
 */
package app.payment2

import app.travel.model.SbpBank

class BankChangedEvent(val bank: SbpBank) : BankSelectionEvent()
