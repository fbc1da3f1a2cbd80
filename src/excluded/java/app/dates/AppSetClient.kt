/*
 * Resolves a named resource to an id, sends an app set id request over a binder, turns a JSON
 * event string into a MigrationDtoVer1, and reads one of three flag values chosen by kind. The
 * kind given at construction is the only state, and read branches on it. call expects an
 * AppSetGmsClient and a CompletionSource, and wraps the completion in a TaskCallback that is sent
 * inside the request parcel.
 */
package app.dates

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.util.SparseIntArray
import app.appset.AppSetApi
import app.appset.AppSetGmsClient
import app.appset.AppSetServiceProxy
import app.appset.ParcelHelper
import app.binder.TaskCallback
import app.bridge3.FlagReader
import app.bridge3.MeasurementFlags
import app.client.ServiceClient
import app.lookup.LookupResult
import metrics.MigrationDtoVer1
import app.service.ServiceCall
import app.tasks.CompletionSource
import app.util3.ResourceProvider
import app.util3.ValueResolver
import com.google.android.gms.appset.zza
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import kotlin.coroutines.f_2
import org.json.JSONObject

open class AppSetClient(val kind: Int) : ValueResolver, ServiceCall, f_2, FlagReader {

    /**
     * The api argument is not kept; kind 4 matches no case in read, so such an instance reads
     * through its else branch.
     */
    constructor(api: AppSetApi) : this(4)

    override fun resolve(ctx: Context, name: String, r: ResourceProvider): LookupResult {
        val result = LookupResult()
        result.flaggedId = r.flaggedId(ctx, name, true)
        // A nonzero flagged id wins with kind 1; otherwise kind becomes -1 only when the plain id
        // is nonzero, so if both ids are zero, kind keeps LookupResult's default.
        if (result.flaggedId != 0) {
            result.kind = 1
            return result
        }
        result.plainId = r.plainId(ctx, name)
        if (result.plainId != 0) {
            result.kind = -1
        }
        return result
    }

    /**
     * This method and f, d and e are open hooks that do nothing or return null unless a subclass
     * overrides them.
     */
    open fun c(activity: Activity) {}

    open fun f(): Array<SparseIntArray?>? {
        return null
    }

    open fun d(): Array<SparseIntArray?>? {
        return null
    }

    open fun e(activity: Activity): Array<SparseIntArray?>? {
        return null
    }

    // Sends the app set id request to the remote service over its binder.
    override fun call(client: Any, source: Any) {
        // Both casts throw ClassCastException if the caller passes other types.
        val gmsClient: ServiceClient = client as AppSetGmsClient
        val completion = source as CompletionSource
        val service = gmsClient.getService() as AppSetServiceProxy
        val request = zza(null, null)
        val callback = TaskCallback(completion, 1)
        val data = Parcel.obtain()
        // The interface token must match the descriptor the remote service checks, or the call is
        // rejected.
        data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        ParcelHelper.state
        // Writes 1 ahead of the parcelable to mark that a non-null request follows.
        data.writeInt(1)
        request.writeToParcel(data, 0)
        data.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try {
            // Transaction code 1 with flags 0 blocks until the reply arrives; readException
            // rethrows any exception the service wrote.
            service.remote.transact(1, data, reply, 0)
            reply.readException()
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            data.recycle()
            reply.recycle()
        }
    }

    companion object {
        /**
         * Throws JSONException if "name" or "data" is missing; each value in data is converted
         * with toString, so a nested object becomes its JSON text.
         */
        fun parseEvent(uuid: String, jsonString: String): MigrationDtoVer1 {
            val model = JSONObject(jsonString)
            val name = model.getString("name")
            val data = model.getJSONObject("data")
            val pairs = arrayListOf<Pair<String, String>>().apply {
                data.keys().forEach { add(it to data[it].toString()) }
            }
            return MigrationDtoVer1(
                uuid, pairs.toMap(), name
            )
        }

        val intValues = AppSetClient(6)
        val longValues = AppSetClient(7)
        val intFlags = AppSetClient(8)
    }

    /**
     * Kind 6 truncates a Long flag to Int, kind 7 returns the Long, and any other kind truncates a
     * third Long flag to Int.
     */
    override fun read(): Any = when (kind) {
        6 -> {
            MeasurementFlags.registry
            W2_2.b.get()
            (Y2_2.r.b() as Long).toInt()
        }
        7 -> {
            MeasurementFlags.registry
            W2_2.b.get()
            Y2_2.H.b() as Long
        }
        else -> {
            MeasurementFlags.registry
            W2_2.b.get()
            (Y2_2.i0.b() as Long).toInt()
        }
    }
}
