/*
 * View state pairing the current serial number with a shared list of serial numbers.
 */
package app.solrezo

import app.collect.SharedList

class SerialNumberField(
    val kind: Int,
    val currentSerialNumber: String,
    val serialNumbersOfAdultForeignPassports: SharedList<String>
) : ViewState()
