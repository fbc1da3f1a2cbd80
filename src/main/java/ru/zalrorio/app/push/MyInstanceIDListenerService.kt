/*
 * Runs instance-ID commands on one background thread and registers the push token again after
 * reset or sync commands. onStartCommand counts each command under the lock and hands the intent
 * to FollowUpTask on the executor. The service stops itself when the count drops back to zero.
 * handleCommand resets or syncs the stored state for a subtype before it calls registerToken.
 */
package ru.zalrorio.app.push

import instanceid.AuthFeature
import instanceid.SearchState
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import app.base.ResponseObject
import app.base.SearchCallback
import storage.ResponseParser
import app.messenger.FollowUpTask
import app.prefs.AbstractUntypedDecoder
import instanceid.TokenStore as ViewModelFactoryProvider
import tokens.PushTokenTask
import intents.IntentTracker
import cloud.mindbox.mobile_sdk.utils.e_2
import com.appsflyer.AppsFlyerLib
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import collections.CacheMap

class MyInstanceIDListenerService : Service(), SearchCallback {
	/**
	 * There is one thread, so commands run one at a time in the order they were started.
	 */
	private val executor: ExecutorService = Executors.newSingleThreadExecutor()
	private var binder: AuthFeature? = null
	private var lastStartId = 0
	/**
	 * Counts commands that have started but not finished; it is read and written only under lock,
	 * together with lastStartId.
	 */
	private var pendingCommands = 0
	private val lock = Any()
	
	@Synchronized
	override fun onBind(intent: Intent?): IBinder {
		if (Log.isLoggable("EnhancedIntentService", Log.DEBUG)) {
			Log.d("EnhancedIntentService", "Service received bind request")
		}
		// The binder is created on the first bind; onBind is synchronized so parallel binds share
		// one instance.
		if (binder == null) {
			binder = AuthFeature(this)
		}
		return binder!!
	}
	
	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		// The command is counted before any early return, because every start, even one with a
		// null intent, is matched by one onCommandFinished call.
		synchronized(lock) {
			lastStartId = startId
			pendingCommands++
		}
		if (intent == null) {
			onCommandFinished(intent)
			return Service.START_NOT_STICKY
		}
		executor.execute(FollowUpTask(this, intent, intent, 5, false))
		// If the process dies before the service stops, the system delivers this intent again.
		return Service.START_REDELIVER_INTENT
	}
	
	fun handleCommand(intent: Intent?) {
		if ("com.google.android.gms.iid.InstanceID" == intent!!.action) {
			val subtype = intent.getStringExtra("subtype")
			var main: Bundle? = null
			if (subtype != null) {
				main = Bundle()
				main.putString("subtype", subtype)
			}
			val searchState = SearchState.getInstance(this, main)
			val message = intent.getStringExtra("CMD")
			if (Log.isLoggable("InstanceID", Log.DEBUG)) {
				Log.d("InstanceID",
						"Service command. subtype:" + subtype + " command:" + message)
			}
			// Removes the subtype's cache entry under the store's lock and deletes its cached
			// file. It then records the reset and registers a fresh token.
			if ("RST" == message) {
				val prov = SearchState.store
				val tvChoose = searchState.subtype
				synchronized(prov) {
					// clear cache
					(prov.cache as CacheMap).remove(tvChoose)
				}
				// remove cached file.
				val file = ResponseParser.getFile(prov.context as Context, tvChoose)
				if (file.exists()) {
					file.delete()
				}
				prov.appendRecord("$tvChoose|")
				registerToken()
				return
			}
			if ("RST_FULL" == message) {
				// With no saved preferences there is nothing to reset, so no token is registered.
				if ((SearchState.store.preferences as SharedPreferences).all.isEmpty()) {
					return
				}
				SearchState.store.reset()
				registerToken()
				return
			}
			if ("SYNC" == message) {
				SearchState.store.appendRecord("$subtype|T|")
				registerToken()
				return
			}
			return
		}
	}
	
	override fun onTourSelected(value: String?, extra: String?) {
	}
	
	override fun onFiltersUpdated(name: String?, filters: ArrayList<*>?) {
	}
	
	override fun onDestinationChosen(destination: ResponseObject?, value: String?) {
	}
	
	override fun onPageLoaded(page: Int, value: String?) {
	}
	
	/**
	 * Any failure, including the RuntimeException for a missing package, is caught and dropped, so
	 * callers never see an error.
	 */
	fun registerToken() {
		val gSConfig = SearchState.getInstance(applicationContext, null)
		try {
			val token: String = gSConfig.getToken()
			val deviceToken = "type=android&newDeviceToken=$token"
			AbstractUntypedDecoder.getStringPref(this, "REGISTRATION_ID")
			AbstractUntypedDecoder.getStringPref(this, "APP_VERSION")
			val currentVersion: Int
			try {
				currentVersion = packageManager.getPackageInfo(packageName, 0).versionCode
			} catch (e: PackageManager.NameNotFoundException) {
				throw RuntimeException("Could not get package name: $e")
			}
			AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
			AbstractUntypedDecoder.decrementPref(applicationContext, "APP_VERSION")
			e_2.a.d(PushTokenTask(applicationContext, token, 0))
		} catch (e: Throwable) {
		}
	}
	
	/** The command of intent (FollowUpTask runs it on the executor). */
	fun handleIntent(intent: Intent?) = handleCommand(intent)

	/** Ends the command of intent (FollowUpTask, after handleIntent). */
	fun finishTask(intent: Intent?) = onCommandFinished(intent)

	fun onCommandFinished(intent: Intent?) {
		if (intent != null) IntentTracker.complete(intent)
		synchronized(lock) {
			// stopSelfResult stops the service only if lastStartId is still the newest start. For
			// example, with starts 4 and 5 both pending, the count goes 2, 1, 0 and the service
			// stops with id 5.
			if (--pendingCommands == 0) {
				stopSelfResult(lastStartId)
			}
		}
	}
	
	companion object {
		@JvmStatic
		fun sendResetBroadcast(context: Context, provider: ViewModelFactoryProvider) {
			provider.reset()
			
			val resetIntent = Intent("com.google.android.gms.iid.InstanceID")
			resetIntent.putExtra("CMD", "RST")
			resetIntent.setClassName(context, "com.google.android.gms.gcm.GcmReceiver")
			context.sendBroadcast(resetIntent)
		}
	}
}
