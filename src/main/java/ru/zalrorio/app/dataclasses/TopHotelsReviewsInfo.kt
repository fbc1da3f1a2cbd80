/*
 * Holds a visibility flag, an optional text and a count, all mutable and defaulting to hidden,
 * null and zero. They are written as a byte, a string and an int for the companion CREATOR.
 */
package ru.zalrorio.app.dataclasses

import android.os.Parcel
import android.os.Parcelable
import app.messaging.TopHotelsReviewsInfoCreator

class TopHotelsReviewsInfo() : Parcelable {
    var visible: Boolean = false
    var text: String? = null
    var count: Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(if (this.visible) 1 else 0 )
        dest.writeString(this.text)
        dest.writeInt(this.count)
    }

    override fun describeContents() =
        0

    companion object {
        @JvmField
        val CREATOR = TopHotelsReviewsInfoCreator()
    }
}
