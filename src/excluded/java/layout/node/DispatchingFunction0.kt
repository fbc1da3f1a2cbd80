/*
 * Packs thirty unrelated zero-argument actions into one Function0, choosing the action by kind and
 * casting the stored target to the type that action needs. Kinds 0 to 28 each have their own
 * branch, and every other kind falls through to the file-registry cleanup. Event deletion is moved
 * out into deleteEventFromQueue. Side-effect branches return Unit, and the rest return a computed
 * value or null. A target of the wrong type throws ClassCastException, except where the cast sits
 * inside a try that catches RuntimeException.
 */
package layout.node

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import appinfo.AppInfoProvider
import cloud.mindbox.mobile_sdk.models.Configuration
import cloud.mindbox.mobile_sdk.models.Event
import cloud.mindbox.mobile_sdk.repository.MindboxDatabase_Impl
import cloud.mindbox.mobile_sdk.utils.`MigrationManager$version290$1$run$oldShownInApps$1$1`
import cloud.mindbox.mobile_sdk.utils.e_2
import collections.CollectionUtils
import com.google.gson.Gson
import com.vk.push.common.Logger
import coroutines.CoroutineHelpers
import credentials.CreateCredentialCallback
import credentials.GetCredentialCallback
import dbmanager.DbManager
import dbsupport.CallbackHolder
import dbsupport.DeleteEventStatement
import dbsupport.InsertAdapter
import ui.carousel.InjectionParameters
import executorholder.LateExecutorHost
import filestore.FileRegistry
import flowstate.StateHolder
import holders.ResourceHolder
import inapp.InAppPreferenceReaders
import inapp.InAppStorage
import inappview.InAppViewController
import java.io.File
import kotlin.jvm.internal.Lambda
import logging.LogExtensions
import paging.LoadEvent
import paging.LoadStateEvent
import paging.LoadType
import paging.PagingController
import pagingui.RefreshController
import parsing.CharReader
import parsing.TokenReader
import positioning.OnPositionedDispatcher
import pushconfig.NotificationDefaults
import runtime.ObservableState
import runtime.ViewReference
import sdklog.SdkLogger
import session.ActivityTracker
import session.PresenterAction
import session.SessionManager
import session.SessionStartTask
import snapshots.EventSnapshot
import sqlite.TransactionalDatabase
import statements.SharedStatement
import taskqueue.ExecutorHost
import text.StringBuilderUtils
import textinput.TextInputHost
import values.PlatformState
import workers.WorkerCommand
import workers.WorkerHost

class DispatchingFunction0(@JvmField val kind: Int, @JvmField val target: Any?) : Lambda<Any?>(0), Function0<Any?> {

	override fun invoke(): Any? {
		when (kind) {
			// Marks the child lists of the measure delegate dirty, and of the lookahead delegate
			// too when the node has one.
			0 -> {
				val layoutDelegate = (target as LayoutNode).layoutDelegate
				layoutDelegate.measurePassDelegate.childDelegatesDirty = true
				val lookaheadPassDelegate: LookaheadPassDelegate? = layoutDelegate.lookaheadPassDelegate
				if (lookaheadPassDelegate != null) {
					lookaheadPassDelegate.childDelegatesDirty = true
				}
				return Unit
			}
			1 -> {
				val scope = NodeCoordinator.graphicsLayerScope
				(target as Function1<Any?, Any?>).invoke(scope)
				// The outline is rebuilt after the block runs, so it reflects any shape, size or
				// density the block just set on the shared scope.
				scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density)
				return Unit
			}
			2 -> {
				// lastOrNull gives null for an empty snapshot, so an empty history returns null
				// just as a non-refresh event does.
				val lastEvent = CollectionUtils.lastOrNull(
					(((target as PagingController).eventSource.state as StateHolder).current as EventSnapshot).snapshot()
				) as LoadEvent?
				if (lastEvent != null && lastEvent is LoadStateEvent) {
					if (lastEvent.loadType == LoadType.REFRESH) {
						return lastEvent
					}
				}
				return null
			}
			3 -> {
				val refreshRequests = (target as RefreshController).refreshRequests
				// tryEmit never suspends, and its result is ignored, so a request that can't be
				// taken is dropped without notice.
				refreshRequests.tryEmit(Unit)
				return Unit
			}
			// Yields true only when the FLAG_DEBUGGABLE bit is set in the application flags.
			4 -> return ((target as AppInfoProvider).context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
			5 -> {
				CoroutineHelpers.cancel((target as androidx.compose.ui.platform.Q_2).c, null)
				return Unit
			}
			6 -> {
				target as androidx.compose.ui.platform.S_2
				return Unit
			}
			7 -> return ((target as androidx.compose.ui.platform.s0_2).b as ObservableState).value as PlatformState?
			8 -> {
				// Initialises the in-app storage before the old shown in-apps are read
				InAppStorage
				val shownInAppsJson = e_2.a.b("", InAppPreferenceReaders.readShownInApps) as String?
				val type = `MigrationManager$version290$1$run$oldShownInApps$1$1`().type
				// The Type from the anonymous class tells Gson which generic collection to build.
				val shownInApps: Set<*>? = (target as Gson).fromJson(shownInAppsJson, type)
				// Gson returns null for null input, and the elvis turns that into an empty set, so
				// this branch never returns null.
				return shownInApps ?: emptySet()
			}
			9 -> {
				val dispatcher = target as OnPositionedDispatcher
				// The pending dispatch is cleared first, so a new dispatch can be scheduled while
				// this one runs.
				dispatcher.scheduledDispatch = null
				Trace.beginSection("OnPositionedDispatch")
				// The finally keeps beginSection and endSection paired even if dispatch throws.
				try {
					dispatcher.dispatch()
				} finally {
					Trace.endSection()
				}
				return Unit
			}
			10 -> {
				val error = CreateCredentialUnsupportedException("Your device doesn't support credential manager")
				(target as CreateCredentialCallback).onError(error)
				return Unit
			}
			11 -> {
				val error = GetCredentialUnsupportedException("Your device doesn't support credential manager")
				(target as GetCredentialCallback).onError(error)
				return Unit
			}
			12 -> return WorkerCommand(0, target as WorkerHost)
			13 -> return (target as Logger).createLogger("MessagesIPC")
			14 -> return "Unexpected end of input: yet to parse " + (target as TokenReader).remainingInput()
			// Unlike case 14, this message wraps the source in single quotes.
			15 -> return StringBuilderUtils.appendAndClose(
				StringBuilder("Unexpected end of input: yet to parse '"),
				(target as CharReader).source,
				'\''
			)
			16 -> return "| >> parameters " + (target as InjectionParameters) + " "
			17 -> {
				val holder = target as ResourceHolder
				val applicationInfo = (holder.resource as Context).packageManager
					.getApplicationInfo((holder.resource as Context).packageName, PackageManager.GET_META_DATA)
				val metaData = applicationInfo.metaData
				// containsKey is checked because Bundle.getInt returns 0 for a missing key, and
				// that would look like a real resource value; an absent key gives null instead.
				val icon = if (metaData == null
					|| !metaData.containsKey("ru.rustore.sdk.pushclient.default_notification_icon")) null
				else metaData.getInt("ru.rustore.sdk.pushclient.default_notification_icon")
				val color = if (metaData == null
					|| !metaData.containsKey("ru.rustore.sdk.pushclient.default_notification_color")) null
				else metaData.getInt("ru.rustore.sdk.pushclient.default_notification_color")
				var channelId: String? = null
				if (metaData != null) {
					// getString already returns null for an absent key, so no containsKey check is
					// needed here.
					channelId = metaData.getString("ru.rustore.sdk.pushclient.default_notification_channel_id")
				}
				return NotificationDefaults(channelId, icon, color)
			}
			18 -> {
				val sessionManager = target as SessionManager
				LogExtensions.logInfo(sessionManager, "Start a new session now!")
				val startTask = SessionStartTask(sessionManager, null)
				// Starts the session task in the manager's scope and returns without waiting for
				// it.
				CoroutineHelpers.launch(sessionManager.scope, null, null, startTask, 3)
				return Unit
			}
			19 -> {
				val callbackHolder = target as CallbackHolder?
				if (callbackHolder != null) {
					val tracker = callbackHolder.owner as ActivityTracker
					val activity = tracker.currentActivity
					if (activity != null) {
						val presenter = tracker.presenter
						e_2.a.d(PresenterAction(presenter, activity, 1))
					}
				}
				return Unit
			}
			20 -> {
				val host = target as ExecutorHost
				// The task runs on the host's executor, and this call returns at once.
				host.executor().execute(androidx.emoji2.text.o_2(16, host))
				return Unit
			}
			21 -> {
				val systemService = ((target as ViewReference).view as View).context
					.getSystemService("input_method")
				// The service name is the platform's INPUT_METHOD_SERVICE, so the result is cast
				// to InputMethodManager.
				return systemService as InputMethodManager
			}
			22 -> {
				val view = (target as TextInputHost).view
				// Passing false makes this a minimal connection that is not backed by a full text
				// editor.
				return BaseInputConnection(view, false)
			}
			23 -> {
				val host = target as LateExecutorHost
				host.executor.execute(androidx.emoji2.text.o_2(18, host))
				return Unit
			}
			24 -> {
				val controller = target as InAppViewController
				LogExtensions.logInfo(controller, "In-app dismissed by swipe")
				controller.hide()
				return Unit
			}
			25 -> {
				var configuration: Any? = null
				// On a RuntimeException the error is logged and null is returned, so callers must
				// handle a missing configuration.
				try {
					configuration = DbManager.mindboxDb.w().load()
				} catch (e: RuntimeException) {
					SdkLogger.error(target as DbManager, "Error reading from database", e)
				}
				return configuration
			}
			26 -> return deleteEventFromQueue()
			27 -> {
				try {
					val holder = DbManager.mindboxDb.w()
					val configuration = target as Configuration
					val database: TransactionalDatabase = holder.resource as MindboxDatabase_Impl
					database.assertNotMainThread()
					// setTransactionSuccessful runs only after the insert, so endTransaction
					// commits on success and rolls back if the insert throws.
					database.beginTransaction()
					try {
						(holder.adapter as InsertAdapter).insert(configuration)
						database.setTransactionSuccessful()
					} finally {
						database.endTransaction()
					}
				} catch (e: RuntimeException) {
					SdkLogger.error(DbManager, "Error writing object configuration to the database", e)
				}
				return Unit
			}
			28 -> {
				val intent = target as Intent?
				val source: String
				// A null intent has a null scheme and so enters this branch. Examples: an https
				// intent gives "link", a push-flagged intent gives "push", and a null intent gives
				// "direct".
				if (intent?.scheme != "http" && intent?.scheme != "https") {
					if (intent != null) {
						val extras = intent.extras
						if (extras != null && extras.getBoolean("isOpenedFromPush")) {
							return "push"
						}
					}
					source = "direct"
				} else {
					source = "link"
				}
				return source
			}
			else -> {
				val lock = FileRegistry.lock
				val file = target as File
				// The removal is made under the registry lock, so it can't race with other code
				// that takes the same lock.
				synchronized(lock) {
					FileRegistry.activePaths.remove(file.absolutePath)
				}
				return Unit
			}
		}
	}

	/**
	 * Deletes the queued event whose transactionId matches, then returns Unit whether or not the
	 * delete worked.
	 */
	private fun deleteEventFromQueue(): Any {
		try {
			val event = target as Event
			// Locking DbManager makes the delete wait for any other block that locks the same
			// object.
			synchronized(DbManager) {
				val eventDao = DbManager.mindboxDb.x()
				val transactionId = event.transactionId
				val database: TransactionalDatabase = eventDao.database as MindboxDatabase_Impl
				database.assertNotMainThread()
				val deleteStatement: SharedStatement = eventDao.statement as DeleteEventStatement
				val statement = deleteStatement.acquire()
				// The transactionId is bound to the statement's first parameter.
				statement.bindString(1, transactionId)
				try {
					database.beginTransaction()
					try {
						statement.executeUpdateDelete()
						database.setTransactionSuccessful()
					} finally {
						database.endTransaction()
					}
				} finally {
					// The shared statement is released even when the update or the transaction
					// fails, so it can be acquired again.
					deleteStatement.release(statement)
				}
			}
			// The debug line is written only after the delete finishes without an exception.
			SdkLogger.debug(DbManager, "Event ${event.eventType.operation};${event.transactionId} was deleted from queue")
		} catch (e: RuntimeException) {
			// This also catches a ClassCastException from a wrong target, since the cast sits
			// inside the try.
			SdkLogger.error(DbManager, "Error deleting item from database", e)
		}
		return Unit
	}

}
