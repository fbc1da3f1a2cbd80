package app.destinations

import android.database.sqlite.SQLiteDatabase
import app.prefs.AbstractUntypedDecoder as AppUtils
import com.google.android.gms.internal.measurement.E1_2
import java.net.URLEncoder
import ru.zalrorio.app.dataclasses.ABTest

/**
 * The client context and A/B tests that the booking requests send (the tour page's, the railway
 * tour page's and the tourist form's). This is the live part of the first commit's merged
 * PushHostProvider (src/excluded/java/app/destinations/PushHostProvider.kt, left out): its other
 * kinds copied library internals (okhttp, measurement flags, transport scheduling, a push host)
 * that nothing in the program calls.
 */
class PushHostProvider(val kind: Int) {

    companion object {

        /** The context parameters, as the booking requests append them (buildContextParams). */
        @JvmStatic
        fun buildQueryString(
            activity: androidx.fragment.app.FragmentActivity?,
            database: SQLiteDatabase?,
            actualizeGroupId: String?
        ): String = buildContextParams(activity, database, actualizeGroupId)

        /** Query parameters describing the client context and its A/B tests. */
        @JvmStatic
        fun buildContextParams(
            activity: androidx.fragment.app.FragmentActivity?,
            database: SQLiteDatabase?,
            actualizeGroupId: String?
        ): String {
            // On any exception, the parameters gathered so far are returned instead of throwing.
            var params = ""
            try {
                val clientUuid = URLEncoder.encode(AppUtils.getPreference(activity, "CLIENT_UUID"))
                // sessionUuid is the only preference appended without URL encoding.
                val sessionUuid = AppUtils.getPreference(activity, "SESSION_UUID")
                val platformUuid = URLEncoder.encode(AppUtils.getPreference(activity, "PLATFORM_UUID"))
                val abTestUuid = URLEncoder.encode(AppUtils.getPreference(activity, "AB_TEST_UUID"))
                val applicationUuid = URLEncoder.encode(AppUtils.getPreference(activity, "APPLICATION_UUID"))
                val regionUuid = URLEncoder.encode(AppUtils.getPreference(activity, "REGION_UUID"))
                // Empty preferences are left out entirely rather than sent as blank values.
                if (!clientUuid.isEmpty()) {
                    params = "&context[clientUuid]=" + clientUuid
                }
                if (!sessionUuid.isEmpty()) {
                    params = params + "&context[sessionUuid]=" + sessionUuid
                }
                if (!platformUuid.isEmpty()) {
                    params = params + "&context[platformUuid]=" + platformUuid
                }
                if (!abTestUuid.isEmpty()) {
                    params = params + "&context[abTestUuid]=" + abTestUuid
                }
                if (!applicationUuid.isEmpty()) {
                    params = params + "&context[applicationUuid]=" + applicationUuid
                }
                if (!regionUuid.isEmpty()) {
                    params = params + "&context[regionUuid]=" + regionUuid
                }
                val dalroMex = E1_2.q(database)
                for (i in 0 until dalroMex.size) {
                    // Tests are numbered from 0 in list order, e.g.
                    // &dalroMex[0][uuid]=…&dalroMex[0][slug]=…&dalroMex[0][version]=a. Variant 1 maps
                    // to b and any other variant to a.
                    params = params + "&dalroMex[" + i + "][uuid]=" + (dalroMex[i] as ABTest).testGuid
                    params = params + "&dalroMex[" + i + "][slug]=" + URLEncoder.encode((dalroMex[i] as ABTest).testValue)
                    params = params + "&dalroMex[" + i + "][version]=" +
                        (if ((dalroMex[i] as ABTest).getVariant() == 1) "b" else "a")
                }
                // actualizeGroupId is appended last, unencoded, and only when not empty.
                if (!AppUtils.isEmpty(actualizeGroupId)) {
                    return params + "&actualizeGroupId=" + actualizeGroupId
                }
                return params
            } catch (e: Exception) {
                e.printStackTrace()
                return params
            }
        }
    }
}
