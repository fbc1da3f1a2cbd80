package api.models

/** A bank of the fast-payment system as the gateway sends it. */
typealias SbpBankDTO = SbpBank
