// Stand-in for Firebase Analytics' measurement flag registry (internals of play-services-measurement under another
// name, see com/google/android/gms/internal/measurement/MeasurementFlags.kt): reading it loads the flag definitions.
package app.bridge3

import com.google.android.gms.internal.measurement.W2_2

object MeasurementFlags {
    @JvmField
    val registry: Any = W2_2.b.get()
}
