/*
 * Instances, told apart by type, create, configure and start a MediaCodec from a config, point an
 * extractor or metadata retriever at an AssetFileDescriptor, and return a Long, String or Boolean
 * from zza. The companion keeps process-wide state for one loading dialog: ensureInstance creates
 * it once, show makes it non-cancelable and posts a task for the activity, and dismiss removes it.
 * It also filters flight routes against tours and chosen operators.
 */
package app.loading

import C6.C_2
import Cd.g_2
import O4.b_2
import P2.z_2
import V2.r_2
import Y2.k_2
import Y2.l_2
import Y2.n
import actions.ActionRunnable
import android.app.Activity
import android.content.res.AssetFileDescriptor
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Trace
import android.view.Surface
import androidx.fragment.app.Fragment
import app.dialogs.RetainedViewDialog
import callbacks.CallbackRunnable
import com.google.android.gms.internal.measurement.Q2_2
import com.google.android.gms.internal.measurement.R2_2
import com.google.android.gms.internal.measurement.S2_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import java.io.IOException
import java.util.Locale
import app.bridge3.d_2
import app.bridge3.p_2
import app.bridge3.t_2
import ru.zalrorio.app.dataclasses.FlightsCriteria
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour

class MediaHelper(@JvmField val type: Int) : C_2, k_2, d_2, p_2 {

    /**
     * Creates the codec named in the config, configures it with the config's format, surface and
     * crypto, starts it, and wraps it with the config's f value.
     */
    @Throws(IOException::class)
    override fun b(config: g_2): l_2 {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(config)
            Trace.beginSection("configureCodec")
            val surface = config.d as Surface?
            val flags = if (surface == null && (config.b as n).h && z_2.a >= 35) 8 else 0
            codec.configure(config.c_3 as MediaFormat?, surface, config.e as MediaCrypto?, flags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            return b_2(codec, config.f as r_2?)
        } catch (error: IOException) {
            codec?.release()
            throw error
        } catch (error: RuntimeException) {
            codec?.release()
            throw error
        }
    }

    /**
     * source must be an AssetFileDescriptor, or the cast throws. Its offset and length make the
     * extractor read only that asset's region of the file.
     */
    @Throws(IOException::class)
    override fun d(extractor: MediaExtractor, source: Any?) {
        val descriptor = source as AssetFileDescriptor
        extractor.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    /**
     * Same as d, for metadata retrieval.
     */
    override fun e(retriever: MediaMetadataRetriever, source: Any?) {
        val descriptor = source as AssetFileDescriptor
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    /**
     * Returns null whatever the arguments.
     */
    override fun f(first: String?, second: String?): String? = null

    /**
     * Presets 6 and 9 both fall to the else branch and return a Boolean. Each cast throws if the
     * value has another type.
     */
    override fun zza(): Any? {
        when (type) {
            7 -> {
                t_2.a
                W2_2.b.get()
                return Y2_2.v0.b() as Long
            }
            8 -> {
                t_2.a
                W2_2.b.get()
                return Y2_2.a0.b() as String?
            }
            else -> {
                t_2.a
                Q2_2.b.a.a as R2_2
                return S2_2.a.b() as Boolean
            }
        }
    }

    companion object {
        @JvmField
        var dialog: RetainedViewDialog? = null

        @JvmField
        var instance: MediaHelper? = null

        /**
         * While true, showDialog does nothing; dismiss ignores it.
         */
        @JvmField
        var suppressDialog: Boolean = false

        @JvmField
        val BOOLEAN_SUPPLIER = MediaHelper(6)

        @JvmField
        val LONG_SUPPLIER = MediaHelper(7)

        @JvmField
        val STRING_SUPPLIER = MediaHelper(8)

        @JvmField
        val DEFAULT_SUPPLIER = MediaHelper(9)

        @JvmStatic
        fun ensureInstance() {
            if (instance == null) {
                val helper = MediaHelper(2)
                if (dialog == null) {
                    dialog = RetainedViewDialog()
                }
                instance = helper
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: g_2): MediaCodec {
            val name = (config.b as n).a
            Trace.beginSection("createCodec:$name")
            val codec = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return codec
        }

        /** Shows the shared loading dialog over the activity, creating it on first use. */
        @JvmStatic
        fun show(activity: Activity?) {
            ensureInstance()
            showDialog(activity)
        }

        /** Closes the shared loading dialog if it is showing. */
        @JvmStatic
        fun dismiss() {
            val fragment = dialog
            if (fragment != null && fragment.isAdded) {
                fragment.dismissAllowingStateLoss()
            }
        }

        /** Closes the shared loading dialog that show put over the activity. */
        @JvmStatic
        fun dismissFragment(activity: Activity?) = dismiss()

        /** The name that most callers use for postTask. */
        @JvmStatic
        fun postEmptyTask() = postTask()

        @JvmStatic
        fun postTask() {
            Handler().post(CallbackRunnable(0))
        }

        /**
         * Keeps the first route of each (route id, tour identity) pair; a later one is
         * dropped when its tour has the same price and its operator is not among the
         * criteria's operators.
         */
        @JvmStatic
        fun filterRoutes(
            routes: ArrayList<Route>,
            criteria: FlightsCriteria,
            tours: ArrayList<Tour>,
        ): ArrayList<Route> {
            val result = ArrayList<Route>()
            // Tours are found case-insensitively by lower-casing ids with Locale.ROOT. If two
            // tours share an id, the last one wins.
            val toursById = tours.associateBy { it.tourId.lowercase(Locale.ROOT) }
            val firstTours = HashMap<Pair<*, *>, Tour?>()
            val operatorIds = criteria.operators.map { it.id }.toHashSet()
            for (route in routes) {
                val key = Pair(route.routeId, route.tourIdentity)
                val firstTour = firstTours[key]
                val tour = toursById[route.tourIdentity.lowercase(Locale.ROOT)]
                // A first route whose tour was not found stores null, so the next route with that
                // key is again kept as a first. Example: routes (r1, T1, operator 5) then (r1, T1,
                // operator 5) with chosen operators {3} and T1 found: the first is kept and the
                // second dropped. With operator 3, the second would be kept.
                if (firstTour == null) {
                    firstTours[key] = tour
                    result.add(route)
                    continue
                }
                if (tour != null && firstTour.price == tour.price && !operatorIds.contains(route.operatorId)) {
                    continue
                }
                result.add(route)
            }
            return result
        }

        /** The name the route lists of the tour page use for filterRoutes. */
        @JvmStatic
        fun filterRoutesByTours(
            routes: ArrayList<Route>,
            criteria: FlightsCriteria,
            tours: ArrayList<Tour>,
        ): ArrayList<Route> = filterRoutes(routes, criteria, tours)

        @JvmStatic
        fun showDialog(activity: Activity?) {
            val fragment: Fragment? = dialog
            // Nothing happens unless the dialog exists, is not suppressed and is not already
            // added. The task is posted only for a live activity.
            if (fragment != null && !suppressDialog && !fragment.isAdded) {
                dialog!!.setCancelableFlag(false)
                if (activity != null && !activity.isFinishing) {
                    Handler().post(ActionRunnable(7, activity))
                }
            }
        }
    }
}
