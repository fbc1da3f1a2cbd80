/*
 * Phone input state: the entered number and an error flag.
 */
package app.insurance

data class TransfersPhoneState(val phone: String, val error: Boolean)
