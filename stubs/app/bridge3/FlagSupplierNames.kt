// Stand-in for Firebase Analytics measurement internals (play-services-measurement under other names, see
// com/google/android/gms/internal/measurement/MeasurementFlags.kt): a flag supplier's stored text, and the switch
// that reading a flag goes through (it loads the flag registry).
package app.bridge3

/** A flag supplier's stored text: read, and cleared. */
interface BridgeValueSupplier {
    fun read(): String?

    fun clear()
}

/** The switch of the flag registry; reading [all] loads the flag definitions. */
object CheckedChangeListener {
    val all: Any get() = MeasurementFlags.registry
}
