// Stand-ins for old AppMetrica SDK internals under R8 names (the SDK can't be had here): the cell network facts a
// collector passes to its listeners.
package com.yandex.metrica.impl.ob

/** One cell's facts: network type (m), operator name (n), operator id (l), country code (k), cell id (b),
 *  location area code (e) and signal strength (p). */
class CellInfo(
    private val networkType: String?,
    private val operatorName: String?,
    private val operatorId: Int?,
    private val countryCode: Int?,
    private val cellId: Int?,
    private val lac: Int?,
    private val signalStrength: Int?
) {
    fun m(): String? = networkType
    fun n(): String? = operatorName
    fun l(): Int? = operatorId
    fun k(): Int? = countryCode
    fun b(): Int? = cellId
    fun e(): Int? = lac
    fun p(): Int? = signalStrength
}

/** The facts collected: the current cell, when there is one. */
class s10(private val cell: CellInfo?) {
    fun b(): CellInfo? = cell
}

/** Told of newly collected cell facts. */
interface t10 {
    fun a(s10: s10)
}
