/*
 * Restores a TripAdvisorReview by filling an empty instance from a Parcel: an id, five strings, a
 * double rating and a language string, read in the written order.
 */
package app.messaging

import android.os.Parcel
import android.os.Parcelable
import ru.zalrorio.app.dataclasses.TripAdvisorReview

class TripAdvisorReviewCreator : Parcelable.Creator<TripAdvisorReview> {
    override fun createFromParcel(parcel: Parcel): TripAdvisorReview {
        val review = TripAdvisorReview()
        review.id = parcel.readInt()
        // Each !! read throws a NullPointerException if that string was written as null.
        review.title = parcel.readString()!!
        review.text = parcel.readString()!!
        review.author = parcel.readString()!!
        review.date = parcel.readString()!!
        review.url = parcel.readString()!!
        review.rating = parcel.readDouble()
        review.language = parcel.readString()!!

        return review
    }

    override fun newArray(size: Int): Array<TripAdvisorReview?> {
        return arrayOfNulls(size)
    }
}
