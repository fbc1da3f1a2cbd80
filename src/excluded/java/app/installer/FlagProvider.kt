/*
 * Bundles several unrelated single-method callbacks into one class; the integer kind given at
 * construction only changes what value() returns. A caller holds an instance through whichever
 * interface it needs: JSON decoding into PushTokenState, a SessionManager supplier, a UTC-offset
 * temporal query, or a flag read. The companion keeps three shared instances with kinds 7, 8 and 9
 * for value().
 */
package app.installer

import app.ordering.SortComparator
import app.tour.search.MiscHelper
import android.os.Bundle
import android.util.Log
import analytics.EventLogger
import checks.NullChecks
import com.google.android.gms.internal.measurement.J3_2
import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.firebase.perf.session.SessionManager
import com.vk.push.core.filedatastore.JsonDeserializer
import flags.FlagSource
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject
import profiles.InstallResultCallback
import providers.Supplier
import push.PushTokenState
import java.time.temporal.TemporalAccessor
import java.time.temporal.TemporalQuery
import java.time.temporal.ChronoField
import java.time.ZoneOffset

class FlagProvider(@JvmField val kind: Int) : JsonDeserializer, Supplier, InstallResultCallback, EventLogger, FlagSource, TemporalQuery<Any?> {

	/**
	 * The helper argument is not kept. Such instances get kind 4, which value() treats like any
	 * kind other than 7 or 8.
	 */
	constructor(helper: MiscHelper) : this(4)

	companion object {

		@JvmField
		val LONG_FLAG = FlagProvider(7)
		@JvmField
		val INT_FLAG = FlagProvider(8)
		@JvmField
		val BOOL_FLAG = FlagProvider(9)

		// Sorts the list in place for kinds 0, 1 and 2, each with its own comparator. Any other
		// kind leaves the list untouched.
		@JvmStatic
		fun sortList(kind: Int, list: ArrayList<Any>) = when {

			kind == 2 -> Collections.sort(list, SortComparator(14))
			kind == 1 -> Collections.sort(list, SortComparator(13))
			kind == 0 -> Collections.sort(list, SortComparator(16))
			else -> Unit
		}
	}

	/**
	 * Returns null rather than throwing when the accessor has no offset field, for example a plain
	 * date.
	 */
	override fun query(accessor: TemporalAccessor) = if (accessor.isSupported(ChronoField.OFFSET_SECONDS)) {

		ZoneOffset.ofTotalSeconds(accessor.get(ChronoField.OFFSET_SECONDS))
	} else {

		null
	}

	/**
	 * A missing last_delivered_push_token key throws JSONException. A missing push_token_delivered
	 * key just reads as false.
	 */
	@Throws(JSONException::class)
	override fun fromJson(obj: JSONObject) = PushTokenState(
		obj.getString("last_delivered_push_token"),
		obj.optBoolean("push_token_delivered")
	)

	override fun onResult(code: Int, serializable: Serializable?) = Unit

	override fun logEvent(bundle: Bundle) {

		val logLevel = 3

		if (Log.isLoggable("FirebaseCrashlytics", logLevel)) {

			Log.d(
				"FirebaseCrashlytics",
				"Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
				null
			)
		}
	}

	override fun get(): SessionManager {

		val instance = SessionManager.getInstance()
		NullChecks.checkNotNull(instance)
		return instance
	}

	override fun onDiagnostic() = Unit

	/**
	 * Kind 7 returns a Long, and kind 8 narrows its Long to Int, which keeps only the low 32 bits.
	 * All other kinds return a Boolean. Each cast throws ClassCastException if the value read has
	 * another type.
	 */
	override fun value(): Any = when (kind) {

		7 -> {

			W2_2.b.get()
			Y2_2.I.b() as Long
		}
		8 -> {

			W2_2.b.get()
			(Y2_2.p.b() as Long).toInt()
		}
		else -> {

			J3_2.b.get()
			L3_2.e.b() as Boolean
		}
	}
}
