/*
 * Restores an ExtraBaggage from a Parcel. The first string goes to the constructor, and the
 * setters then read ints, two flag bytes and strings in a fixed order that must mirror the write
 * order.
 */
package app.messaging

import android.os.Parcel
import android.os.Parcelable
import ru.zalrorio.app.dataclasses.ExtraBaggage

class ExtraBaggageCreator : Parcelable.Creator<ExtraBaggage> {
    override fun createFromParcel(parcel: Parcel): ExtraBaggage {
        // Each readString()!! throws if a null was written at that position.
        val extraBaggage = ExtraBaggage(parcel.readString()!!)
        extraBaggage.weight = parcel.readInt()
        extraBaggage.count = parcel.readInt()
        extraBaggage.title = parcel.readString()!!
        extraBaggage.price = parcel.readInt()
        extraBaggage.minCount = parcel.readInt()
        extraBaggage.maxCount = parcel.readInt()
        extraBaggage.selected = parcel.readByte() != 0.toByte()
        extraBaggage.available = parcel.readByte() != 0.toByte()
        extraBaggage.note = parcel.readString()!!


        return extraBaggage
    }

    override fun newArray(size: Int): Array<ExtraBaggage?> {
        return arrayOfNulls(size)
    }
}
