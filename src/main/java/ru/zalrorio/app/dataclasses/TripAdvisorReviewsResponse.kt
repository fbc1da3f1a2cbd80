/*
 * Holds a page of reviews as a ResponseObject that is also Parcelable: the total, the average
 * rating, paging numbers, the review list and the named ratings. Both lists start empty and all
 * numbers start at zero.
 */
package ru.zalrorio.app.dataclasses

import android.os.Parcel
import android.os.Parcelable
import app.base.ResponseObject
import app.messaging.TripAdvisorReviewsResponseCreator

class TripAdvisorReviewsResponse() : ResponseObject, Parcelable {
    @JvmField
    var total: Int = 0
    @JvmField
    var averageRating: Double
    @JvmField
    var page: Int
    @JvmField
    var pageCount: Int
    @JvmField
    var reviews: ArrayList<TripAdvisorReview> = ArrayList<TripAdvisorReview>()
    @JvmField
    var ratings: ArrayList<TripAdvisorInfoRating> = ArrayList<TripAdvisorInfoRating>()

    init {
        this.averageRating = 0.0
        this.page = 0
        this.pageCount = 0
    }

    /**
     * Writes total, averageRating, page and pageCount in that order, as int, double, int and int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.total)
        dest.writeDouble(this.averageRating)
        dest.writeInt(this.page)
        dest.writeInt(this.pageCount)
    }

    override fun describeContents() =
        0

    companion object {
        @JvmField
        val CREATOR = TripAdvisorReviewsResponseCreator()
    }
}
