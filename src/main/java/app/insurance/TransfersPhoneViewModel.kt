/*
 * State holder for the phone screen, starting with the error flag off.
 */
package app.insurance

import app.core2.StateViewModel

class TransfersPhoneViewModel : StateViewModel<TransfersPhoneState>(TransfersPhoneState("", false))
