// Stand-in for an old AppMetrica SDK class (the SDK can't be had here): the cell network facts as one query string.
package com.yandex.metrica.impl.interact

class CellularNetworkInfo {
    @JvmField
    var a: String? = null
}
