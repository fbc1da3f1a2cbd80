/*
 * Builds a TripAdvisorInfoRating from a Parcel by reading a string and then a double, passed to
 * the constructor in that order.
 */
package app.messaging

import android.os.Parcel
import android.os.Parcelable
import ru.zalrorio.app.dataclasses.TripAdvisorInfoRating

class TripAdvisorInfoRatingCreator : Parcelable.Creator<TripAdvisorInfoRating> {
    override fun createFromParcel(parcel: Parcel): TripAdvisorInfoRating {
        // The !! throws if the string was written as null.
        return TripAdvisorInfoRating(
            parcel.readString()!!,
            parcel.readDouble()
        )
    }

    override fun newArray(size: Int): Array<TripAdvisorInfoRating?> {
        return arrayOfNulls(size)
    }
}
