/*
 * Rebuilds a TripAdvisorReviewsResponse from a Parcel by reading a total, an average rating, a
 * page and a page count into an empty instance.
 */
package app.messaging

import android.os.Parcel
import android.os.Parcelable
import ru.zalrorio.app.dataclasses.TripAdvisorReviewsResponse

class TripAdvisorReviewsResponseCreator : Parcelable.Creator<TripAdvisorReviewsResponse> {
    override fun createFromParcel(parcel: Parcel): TripAdvisorReviewsResponse {
        val response = TripAdvisorReviewsResponse()
        // Reading an int where a double was written would shift every later value, so this order
        // must match the writer.
        response.total = parcel.readInt()
        response.averageRating = parcel.readDouble()
        response.page = parcel.readInt()
        response.pageCount = parcel.readInt()

        return response
    }

    override fun newArray(size: Int): Array<TripAdvisorReviewsResponse?> {
        return arrayOfNulls(size)
    }
}
