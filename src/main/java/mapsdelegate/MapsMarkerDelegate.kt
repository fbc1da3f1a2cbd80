package mapsdelegate

import android.os.IBinder
import android.os.Parcel

/**
 * Stand-in for the maps SDK's map delegate proxy (internal to it; no public API): binder calls on the remote map,
 * as MultiTypeWrapper kind 28 makes them.
 */
class MapsMarkerDelegate(private val binder: IBinder) {
    /** A request parcel headed with the map's interface token. */
    fun obtainRequest(): Parcel = Parcel.obtain().apply { writeInterfaceToken(DESCRIPTOR) }

    /** Sends call [code] and returns the reply; [data] is recycled. */
    fun transactWithReply(code: Int, data: Parcel): Parcel {
        val reply = Parcel.obtain()
        try {
            binder.transact(code, data, reply, 0)
            reply.readException()
        } catch (e: RuntimeException) {
            reply.recycle()
            throw e
        } finally {
            data.recycle()
        }
        return reply
    }

    /** Sends call [code] and waits for it to finish without reading a result; [data] is recycled. */
    fun transactNoReply(code: Int, data: Parcel) {
        val reply = Parcel.obtain()
        try {
            binder.transact(code, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    companion object {
        const val DESCRIPTOR = "com.google.android.gms.maps.internal.IGoogleMapDelegate"
    }
}
