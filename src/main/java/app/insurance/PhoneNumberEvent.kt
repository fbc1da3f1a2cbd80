/*
 * Plain holder for a phone string, with no supertype.
 */
package app.insurance

class PhoneNumberEvent(val phone: String)
