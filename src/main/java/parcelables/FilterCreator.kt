package parcelables

import android.os.Parcel
import android.os.Parcelable
import ru.zalrorio.app.modules.tours.fragments.hotel.domain.models.Filter

/** Reads a hotel-page Filter back in the order Filter.writeToParcel writes it: int, string, byte. */
class FilterCreator : Parcelable.Creator<Filter> {
    override fun createFromParcel(parcel: Parcel): Filter =
        Filter(parcel.readInt(), parcel.readString() ?: "", parcel.readByte().toInt() != 0)

    override fun newArray(size: Int): Array<Filter?> = arrayOfNulls(size)
}
