/*
 * Pairs a rating name with a numeric score, defaulting to an empty name and 0.0. The two are
 * parcelled as a string and then a double, which is the order the companion CREATOR must read.
 */
package ru.zalrorio.app.dataclasses

import android.os.Parcel
import android.os.Parcelable
import app.messaging.TripAdvisorInfoRatingCreator

class TripAdvisorInfoRating : Parcelable {
    @JvmField
    var name: String
    @JvmField
    var rating: Double

    constructor() {
        this.name = ""
        this.rating = 0.0
    }

    constructor(name: String, rating: Double) {
        this.name = name
        this.rating = rating
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeDouble(this.rating)
    }

    override fun describeContents() =
        0

    companion object {
        @JvmField
        val CREATOR = TripAdvisorInfoRatingCreator()
    }
}
