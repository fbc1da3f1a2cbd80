/*
 * Rebuilds a HotelDescription from a Parcel by creating an empty instance and assigning four
 * strings in a fixed read order. A null that was written stays null.
 */
package app.messaging

import android.os.Parcel
import android.os.Parcelable
import ru.zalrorio.app.dataclasses.HotelDescription

class HotelDescriptionCreator : Parcelable.Creator<HotelDescription> {
    override fun createFromParcel(parcel: Parcel): HotelDescription {
        val hotelDescription = HotelDescription()
        hotelDescription.title = parcel.readString()
        hotelDescription.text = parcel.readString()
        hotelDescription.amenities = parcel.readString()
        hotelDescription.rules = parcel.readString()

        return hotelDescription
    }

    /**
     * Returns a null-filled array of the requested size.
     */
    override fun newArray(size: Int): Array<HotelDescription?> {
        return arrayOfNulls(size)
    }
}
