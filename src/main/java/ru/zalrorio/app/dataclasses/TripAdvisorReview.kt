/*
 * Holds one review with its id, score, texts, author, date, link and language, all starting empty
 * or zero and set afterwards through the mutable properties. Equality rests on the id alone, and
 * writeToParcel emits the fields for the companion CREATOR.
 */
package ru.zalrorio.app.dataclasses

import android.os.Parcel
import android.os.Parcelable
import app.messaging.TripAdvisorReviewCreator

class TripAdvisorReview() : Parcelable {
    var id: Int
    var rating: Double
    var title: String
    var text: String
    var author: String
    var date: String
    var url: String
    var language: String

    init {
        ArrayList<Any>()
        this.id = 0
        this.rating = 0.0
        this.title = ""
        this.text = ""
        this.author = ""
        this.date = ""
        this.url = ""
        this.language = ""
    }

    /**
     * Two reviews with the same id are equal whatever their text or rating.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is TripAdvisorReview) {
            false
        } else {
            this.id == other.id
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.title)
        dest.writeString(this.text)
        dest.writeString(this.author)
        dest.writeString(this.date)
        dest.writeString(this.url)
        // rating is written after url rather than in declaration order, so the reading side must
        // follow this sequence.
        dest.writeDouble(this.rating)
        dest.writeString(this.language)
    }

    override fun describeContents() =
        0

    companion object {
        @JvmField
        val CREATOR = TripAdvisorReviewCreator()
    }
}
