/*
 * Runs one small deferred action per instance. The constructor stores a selector and two untyped
 * objects, and run() casts them to the types that selector expects and performs that one action on
 * the calling thread. The selectors cover credential callbacks, player source and surface changes,
 * guarded or prioritized runnables, one-shot and list-style deferred values, and callables whose
 * results go to a result sink. The instance holds only these three values. Any state that a branch
 * changes lives in the target and argument objects, and a branch that needs locking locks those
 * objects.
 */
package app.dispatch4

import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Process
import android.os.StrictMode
import android.view.Surface
import android.view.View
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.ComponentActivity
import androidx.credentials.exceptions.ClearCredentialUnknownException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import app.bridge.MultiTypeCallback
import app.dispatch6.DelegateHolder
import app.executor2.ExecutorResultSink
import app.executor2.PriorityTask
import app.tour.search.FacilityItemHolder
import app.tour.search.SharedHandler
import com.google.firebase.messaging.n
import config.ConfigStore
import coroutines.IntentHandler
import credential.CredentialCallback
import credential.CredentialResponse
import credential.ExecutorRequest
import credentialprovider.CredentialManager
import credentialrequest.CredentialRequestHolder
import deferred.DeferredList
import deferred.DeferredSlot
import events.EventPair
import events.EventSink
import futures.ResultSink
import guard.RunGuard
import inject.LazyValue
import inject.ValueListener
import io.appmetrica.analytics.billing.impl.j_2
import io.appmetrica.analytics.billinginterface.internal.ProductInfo
import io.appmetrica.analytics.impl.Db_2
import io.appmetrica.analytics.impl.L0_2
import io.appmetrica.analytics.impl.V_2
import io.appmetrica.analytics.impl.cd_2
import io.appmetrica.analytics.impl.hg_2
import io.appmetrica.analytics.impl.ig_2
import io.appmetrica.analytics.impl.sg_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.intercom.android.sdk.overlay.OverlayPresenter
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import media.MediaSourceRef
import playback.AbstractMediaPlayer
import playback.MediaListener
import playback.PlayerHost
import playback.SourceUpdate
import playerevents.Event
import playerevents.MessageQueue
import surfaces.TextureHolder
import taskresult.TaskSource
import tasks.TaskRecord
import timing.Timeouts

/**
 * Runs one of several small deferred actions, chosen by [kind], on [target] with [argument].
 */
class DispatchRunnable(
        @JvmField val kind: Int,
        @JvmField val target: Any?,
        @JvmField val argument: Any?,
) : Runnable {
    /**
     * The cast in each branch is the only check that target and argument fit the selector. A
     * mismatched pair throws ClassCastException when run() executes, not when the instance is
     * built, and generic casts check only the raw type. Selectors 0 to 28 each have their own
     * branch, and every other value, negative ones included, falls to the last branch.
     */
    override fun run() {
        when (kind) {
            0 -> (target as DelayedAction).schedule(argument as TaskRecord)
            1 -> ComponentActivity.`_access$addObserverForBackInvoker`(
                    target as ComponentActivity,
                    argument as OnBackPressedDispatcher
            )
            2 -> (target as IntentHandler).handle(argument as Intent)
            3 -> {
                val tcs: TaskSource<Any?> =
                        argument as TaskSource<Any?>
                val messaging: n =
                        target as n
                // The value returned by a() on the target completes the task source. An Exception
                // thrown by a() fails the task source instead, so a caller waiting on the task
                // sees the exception. Throwables that are not Exceptions are not caught.
                try {
                    tcs.setResult(
                            messaging.a()
                    )
                } catch (e: Exception) {
                    tcs.setException(e)
                }
            }
            4 -> {
                val dispatch4: EventSink<Any> =
                        target as EventSink<Any>
                val pair: EventPair<*> = argument as EventPair<*>
                // The pair is unpacked so the sink gets key and value as two separate arguments.
                dispatch4.emit(pair.key, pair.value)
            }
            5 -> {
                // Fails with a NullPointerException when the listener is unset
                ((target as SharedHandler).secondary as ConfigStore).listener!!
            }
            6 -> {
                val player: FacilityItemHolder =
                        target as FacilityItemHolder
                val requestLogParams: Int = Timeouts.DEFAULT
                val set: PlayerHost = player.host as PlayerHost
                val workerTask: AbstractMediaPlayer = set.player
                val source: MediaSourceRef = argument as MediaSourceRef
                // The pending source is stored on the player before message 25 is queued on the
                // player's handler. The same source object goes both into the field and into the
                // SourceUpdate.
                workerTask.pendingSource = source
                workerTask.handler.sendMessage(25, SourceUpdate(source))
            }
            7 -> {
                val task: FacilityItemHolder =
                        target as FacilityItemHolder
                val ref: MediaListener = argument as MediaListener
                synchronized(ref) {}
                val requestWhenResponseEmiter: PlayerHost = task.host as PlayerHost
                val requestLogParams: Int = Timeouts.DEFAULT
                val params: MessageQueue = requestWhenResponseEmiter.player.messages
                // An event is built from the dispatcher's current state, cast to BackClicked. It
                // is sent with 1020 and a callback that carries both the event and the listener.
                val event: Event = params.createEvent(
                        params.dispatcher.state as BackClicked
                )
                params.send(event, 1020, MultiTypeCallback(event, ref, 20))
            }
            8 -> {
                val holder: TextureHolder = target as TextureHolder
                val oldTexture: SurfaceTexture? = holder.texture
                val oldSurface: Surface? = holder.surface
                val texture: SurfaceTexture =
                        argument as SurfaceTexture
                // A new Surface wraps the incoming texture. The holder stores both before any
                // listener's player is switched.
                val surface1 = Surface(texture)
                holder.texture = texture
                holder.surface = surface1
                // The iterator walks a snapshot of the copy-on-write list. Listeners added or
                // removed while the players are being switched are not seen by this loop and cause
                // no ConcurrentModificationException.
                val listenersIterator: MutableIterator<PlayerHost> =
                        (holder.listeners as CopyOnWriteArrayList<PlayerHost>).iterator()
                while (listenersIterator.hasNext()) {
                    listenersIterator.next().player.setVideoSurface(surface1)
                }
                // The old texture and surface are released only after every player has moved to
                // the new surface. Both are null on the first swap, and then nothing is released.
                if (oldTexture != null) {
                    oldTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }
            9 -> {
                val runnable: Runnable = target as Runnable
                val contextWrapper: RunGuard = argument as RunGuard
                // release() in finally runs whether or not the runnable throws. An exception still
                // reaches the caller after the guard is released.
                try {
                    runnable.run()
                } finally {
                    contextWrapper.release()
                }
            }
            10 -> {
                // The element is read when run() executes, not when the runnable was built, so it
                // is whatever was last stored in the reference. It may be null and is passed on as
                // it is.
                val result: Any? = (argument as Ref.ObjectRef<Any?>).element
                (target as CredentialCallback).onError(result)
            }
            11 -> {
                val e: Exception = argument as Exception
                val callback: CredentialCallback = target as CredentialCallback
                // Only the message of the caught exception, which may be null, is carried into the
                // new exception. The original exception is not attached as a cause.
                val error = ClearCredentialUnknownException(e.message)
                callback.onError(error)
            }
            12 -> {
                // Selectors 12 to 17 hand both objects, target first, to a method reached through
                // a class name rather than through the target instance.
                Db_2.a(target as Db_2, argument as V_2)
            }
            13 -> {
                L0_2.a(target as L0_2, argument as PluginErrorDetails)
            }
            14 -> {
                cd_2.a(target as cd_2, argument as ArrayList<String>)
            }
            15 -> {
                hg_2.a(target as ig_2, argument as sg_2)
            }
            16 -> {
                ig_2.b(target as sg_2, argument as Throwable)
            }
            17 -> {
                OverlayPresenter.i(target as OverlayPresenter, argument as View)
            }
            18 -> {
                (target as CredentialCallback).onError(argument)
            }
            19 -> {
                (target as CredentialManager).getCallback().onResult(
                        argument as ExecutorRequest
                )
                Unit
            }
            20 -> {
                val result: Any? =
                        (argument as Ref.ObjectRef<Any?>).element
                (target as CredentialManager).getCallback().onError(result)
            }
            21 -> {
                val e: GetCredentialUnknownException = argument as GetCredentialUnknownException
                (target as CredentialManager).getCallback().onError(e)
            }
            22 -> {
                val callback2: CredentialCallback =
                        (target as CredentialRequestHolder).callback
                callback2.onError(
                        argument as CreateCredentialException
                )
            }
            23 -> {
                val callback: CredentialCallback =
                        (target as CredentialRequestHolder).callback
                callback.onResult(
                        argument as CredentialResponse
                )
            }
            24 -> {
                val deferredList: DeferredSlot<Any> =
                        target as DeferredSlot<Any>
                val target: LazyValue<Any> =
                        argument as LazyValue<Any>
                // The slot can be provided only once. Any state other than VALUE_NOT_SET means a
                // value is already stored. From here on, the local named target shadows the target
                // property and holds the lazy value.
                if (deferredList.state !==
                        DeferredSlot.VALUE_NOT_SET
                ) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val args: ValueListener<Any>?
                synchronized(deferredList) {
                    args = deferredList.listener as ValueListener<Any>?
                    deferredList.listener = null
                    deferredList.state = target
                }
                // The listener runs outside the lock, so its code does not hold the slot's
                // monitor. A listener must have been registered: a null one fails here with
                // NullPointerException after the value is already stored.
                args!!.onValue(target)
                Unit
            }
            25 -> {
                val deferredValue: DeferredList<Any?> =
                        target as DeferredList<Any?>
                val key: LazyValue<Any?> =
                        argument as LazyValue<Any?>

                // While values is still null, the lazy value is parked in waiters. Once values
                // exists, get() is called and its result appended. All of this happens under the
                // list's lock, so get() runs while the monitor is held.
                synchronized(deferredValue) {
                    if (deferredValue.values == null) {
                        deferredValue.waiters.add(key)
                    } else {
                        deferredValue.values!!.add(key.get())
                    }
                }
                Unit
            }
            26 -> {
                val contextWrapper: RunGuard = target as RunGuard
                val runnable: Runnable = argument as Runnable
                // This is the same guard pattern as selector 9 with the roles swapped: here the
                // target is the guard and the argument is the runnable.
                try {
                    runnable.run()
                } finally {
                    contextWrapper.release()
                }
            }
            27 -> {
                val task: PriorityTask = target as PriorityTask
                // The priority and StrictMode policy are set on the thread that runs this and are
                // not restored afterwards, so they stay in effect for later work on that thread. A
                // null policy leaves the current policy untouched.
                Process.setThreadPriority(task.priority)
                task.policy?.let { policy ->
                    StrictMode.setThreadPolicy(
                            policy
                    )
                }
                (argument as Runnable).run()
            }
            28 -> {
                val future: Callable<Any> =
                        target as Callable<Any>
                val result: ResultSink<Any?> =
                        (argument as DelegateHolder).delegate as ExecutorResultSink<Any?>
                // Any Exception from call() or from deliver() ends in fail(). If deliver() throws
                // after a value was computed, the sink gets both calls. Errors are not caught.
                try {
                    val out: Any? = future.call()
                    result.deliver(out)
                } catch (e: Exception) {
                    result.fail(e)
                }
            }
            else -> {
                // Every selector outside 0 to 28 reaches this branch.
                j_2.a(target as j_2, argument as ProductInfo)
            }
        }
    }

}
