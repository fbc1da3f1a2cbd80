package mapsinternal

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable

/* Stand-ins for the maps SDK's marker binder plumbing (internal to it), under the names MultiTypeWrapper uses. */

/** Writes values into request parcels as the maps service reads them. */
object MarkerCodec {
    /** A presence flag, then the value. */
    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }

    @JvmStatic
    fun writeBinder(parcel: Parcel, binder: IBinder?) {
        parcel.writeStrongBinder(binder)
    }
}

/** A marker on the remote map. */
interface MarkerDelegate : IInterface

/** The marker interface's facts. */
object MarkerDelegateStub {
    const val interfaceVersion = 1
}

/** A marker living in another process, reached through [remote]. */
class MarkerProxy(private val remote: IBinder, val descriptor: String, val kind: Int) : MarkerDelegate {
    override fun asBinder(): IBinder = remote
}
