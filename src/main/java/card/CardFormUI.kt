package card

/** The card form (one validatable field per input) under the name the card payment state uses. */
typealias CardFormUI = ancillary.KBankCardFormUI
