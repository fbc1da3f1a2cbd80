package parcels

import android.os.Parcel
import android.os.Parcelable

/** Writes values into request parcels as Play services reads them: a presence flag, then the value. */
object ParcelWriter {
    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
