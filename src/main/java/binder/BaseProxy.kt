package binder

import android.os.IBinder
import android.os.Parcel

/** A binder proxy of a Play services interface (the maps SDK's internals; no public API). */
open class BaseProxy(private val remote: IBinder, private val descriptor: String) {
    /** A request parcel headed with the interface token. */
    fun obtainRequest(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    /** Sends call [code] and returns the reply; [data] is recycled. */
    fun transact(code: Int, data: Parcel): Parcel {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } catch (e: RuntimeException) {
            reply.recycle()
            throw e
        } finally {
            data.recycle()
        }
        return reply
    }
}
