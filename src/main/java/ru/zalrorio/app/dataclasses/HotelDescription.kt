/*
 * Carries four hotel text blocks that stay null until set. writeToParcel writes them in
 * declaration order for the companion CREATOR, and a null string passes through writeString as
 * null.
 */
package ru.zalrorio.app.dataclasses

import android.os.Parcel
import android.os.Parcelable
import app.messaging.HotelDescriptionCreator

class HotelDescription() : Parcelable {
    @JvmField
    var title: String? = null
    @JvmField
    var text: String? = null
    @JvmField
    var amenities: String? = null
    @JvmField
    var rules: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.text)
        dest.writeString(this.amenities)
        dest.writeString(this.rules)
    }

    override fun describeContents() =
        0

    companion object {
        @JvmField
        val CREATOR = HotelDescriptionCreator()
    }
}
