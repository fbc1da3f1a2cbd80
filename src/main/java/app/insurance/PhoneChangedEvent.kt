/*
 * State event carrying the phone string after a change.
 */
package app.insurance

class PhoneChangedEvent(val phone: String) : StateBase()
