package identity

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import tasks.CompletionSource

/*
 * Stand-ins for Play services' one-tap sign-in binder plumbing (internal to the library; no public API), under the
 * names MultiTypeWrapper kind 11 uses: the request goes to the sign-in service as a one-way binder call, and the
 * reply comes back through a callback binder into a task completion source.
 */

/** The sign-in API client a begin-sign-in request belongs to. */
interface SignInApiClient

/** A connected services client: its remote sign-in service. */
fun interface AuthClient {
    fun getRemoteService(): Any
}

/** The remote sign-in service behind [binder]. */
class SignInService(private val binder: IBinder) {
    /** A request parcel headed with the service's interface token. */
    fun newParcel(): Parcel = Parcel.obtain().apply { writeInterfaceToken(DESCRIPTOR) }

    /** Sends [data] as call [code] without waiting for a reply, then recycles it. */
    fun transactOneWay(code: Int, data: Parcel) {
        try {
            binder.transact(code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }

    companion object {
        const val DESCRIPTOR = "com.google.android.gms.auth.api.identity.internal.ISignInService"
    }
}

/** The callback binder: the service's reply completes [source] ([kind] 1: a begin-sign-in result). */
class ResultCallbackStub(private val source: CompletionSource, private val kind: Int) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        source.trySetResult(data.dataSize())
        return true
    }
}

/** Writes requests into parcels the way the service reads them: a presence flag, then the request. */
object SignInCodec {
    const val version = 1

    @JvmStatic
    fun writeRequest(parcel: Parcel, request: BeginSignInRequest?) {
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
    }
}
