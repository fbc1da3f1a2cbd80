// Stand-in for an old AppMetrica SDK internal under an R8 name (the SDK can't be had here): maps a raw value to
// the one reported, and scales it against the user's.
package com.yandex.metrica

interface e_2 {
    fun transformValue(rawValue: Float): Float

    fun scaleValue(rawValue: Float, userValue: Float): Float
}
