/*
 * Implements one function object whose behaviour is picked by the integer kind. Each branch casts
 * the stored target and the call argument to the types that branch expects, then cancels, resumes,
 * assigns, registers, throws or rebuilds state. Most branches return Unit. The fallback branch
 * instead returns a new mutable state restored through a Saver.
 */
package app.coroutine

import V4.AnalyticsTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotMutableState
import app.async2.AuthApi
import app.async2.OpenBlockAction
import app.async2.SbpStatusV4ResponseHandler
import app.core.AbstractEncoder
import app.prefs.AbstractUntypedDecoder
import calls.CancellableJob
import graphics.BookingFormFragment
import identity.DeviceIdentity
import io.intercom.android.sdk.push.IntercomPushClient
import java.util.concurrent.CancellationException
import layout.Interpolator2
import layout.Navigator
import push.TokenSource
import ru.zalrorio.app.modules.main.activities.MainActivity
import state.BoolHolder
import text.DisposableHolder

/**
 * Callers must pair each kind with a target and argument of the matching type; a mismatch surfaces
 * as a ClassCastException when the function is invoked.
 */
internal class ActionFunction(val kind: Int, var target: Any?) : (Any?) -> Any? {
    /**
     * Kind 4 with a null target makes the assignment a no-op, because that branch uses a null-safe
     * call.
     */
    constructor() : this(4, null)

    override fun invoke(e: Any?): Any? {
        when (this.kind) {
            0 -> {
                (this.target as OpenBlockAction).dispose()
                return Unit
            }

            1 -> {
                // A null argument means there was no error, so nothing is cancelled. Only the
                // error's message is carried into the CancellationException.
                val error = e as Throwable?
                if (error != null) {
                    (this.target as SbpStatusV4ResponseHandler).cancel(CancellationException(error.message))
                }
                return Unit
            }

            2 -> {
                (this.target as CancellableJob).cancel()
                return Unit
            }

            3 -> {
                (this.target as AuthApi).resumeWith(Result.success(Unit))
                return Unit
            }

            4 -> {
                // The argument must be a non-null Boolean, or the cast fails.
                val flag = e as Boolean
                (this.target as BoolHolder?)?.value = flag
                return Unit
            }

            5 -> {
                // If current() returns null, the navigator is not stored anywhere.
                val navigator = e as Navigator
                (this.target as DisposableHolder).current()?.navigator = navigator
                return Unit
            }

            6 -> {
                val matrix = (e as BookingFormFragment).values
                val navigator = this.target as Navigator
                // The transform is only applied while the navigator is attached.
                if (navigator.isAttached()) {
                    Interpolator2.findRoot(navigator).transformFrom(navigator, matrix)
                }
                return Unit
            }

            7 -> {
                // The parameters block has nothing to add.
                return Unit
            }

            8 -> {
                // This branch always throws. The target is read as the database name, and the
                // argument becomes the cause.
                val error = e as Throwable
                throw IllegalStateException(
                    "Unable to open database '${this.target as String?}'. Was a proper path / name used in Room's database builder?",
                    error,
                )
            }

            9 -> {
                val token = e as String
                val activity = this.target as MainActivity
                // The token is stored on the activity first, because every later step reads
                // activity.pushToken. It is then registered, saved to preferences with the app
                // version code, copied into the DeviceIdentity settings, and sent to Intercom and
                // the analytics tracker.
                activity.pushToken = token

                activity.registerDeviceToken()

                AbstractUntypedDecoder.putIntPref(activity, "APP_VERSION", activity.getAppVersionCode())
                AbstractUntypedDecoder.putStringPref(activity, "REGISTRATION_ID", activity.pushToken)
                val identity = AbstractEncoder.resolve(DeviceIdentity::class.java)
                val savedToken = activity.pushToken
                identity.settings.putString("REGISTRATION_ID", savedToken)
                IntercomPushClient().sendTokenToIntercom(activity.getApplication(), activity.pushToken)
                val currentToken = activity.pushToken
                AnalyticsTracker.setPushToken(activity, currentToken, TokenSource)

                return Unit
            }

            else -> {
                val state = e as MutableState<*>
                // Only snapshot-backed states are accepted; any other MutableState leads to
                // IllegalArgumentException. A null value stays null without calling the Saver, and
                // the original mutation policy is reused.
                val snapshotState = state as? SnapshotMutableState<*>
                if (snapshotState != null) {
                    val restored =
                        if (snapshotState.value != null) (this.target as Saver<Any?, Any>).restore(snapshotState.value!!) else null
                    return mutableStateOf(restored, snapshotState.policy as SnapshotMutationPolicy<Any?>)
                } else {
                    throw IllegalArgumentException("Failed requirement.")
                }
            }
        }
    }
}
