/*
 * Plain data holder for a luggage entry with two integers, a LegStatus and optional dimensions
 * text.
 */
package app.travel.model

import com.google.android.gms.internal.measurement.Z1_2

data class KLuggage(
    val place: Int,
    val weight: Int,
    val status: LegStatus,
    val dimensions: String?,
)
