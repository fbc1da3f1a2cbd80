/*
 * Packs many unrelated one-argument callbacks into one class. invoke switches on kind, casts
 * payload and p1 to the types that branch expects, and returns either a computed value or Unit. An
 * instance's kind is fixed at construction, so the caller must pair it with a payload of the
 * matching type. A wrong pairing fails with ClassCastException only when invoke runs. The branches
 * cover graphics-layer property setup, Color conversion, cancelling requests, futures and
 * continuations, resolving a service component, and tree traversal.
 */
package app.dispatch

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import com.android.volley.Request
import com.vk.push.core.deviceid.contentprovider.DeviceIdRemoteDataSource
import com.vk.push.core.filedatastore.JsonSerializableFileDataStoreImpl
import com.vk.push.core.ipc.BaseIPCClient
import org.json.JSONException
import java.util.UUID
import java.util.concurrent.CancellationException

// Function1 whose behaviour is selected by [kind]; [payload] is the captured value.
class CallbackLambda(val kind: Int, val payload: Any?) : Function1<Any?, Any?> {
    /**
     * source is not stored. Only error is kept, as the kind 7 payload, which is later handed to a
     * listener's failure function.
     */
    constructor(source: Be.k_2, error: Throwable) : this(7, error)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val start = p1 as B.t_2
                // Components are clamped before conversion: b and a to 0..1, c and d to -0.5..0.5.
                // For example, b=1.3 becomes 1 and d=-0.8 becomes -0.5.
                val r = start.b.coerceIn(0f, 1f)
                val g = start.c.coerceIn(-0.5f, 0.5f)
                val b = start.d.coerceIn(-0.5f, 0.5f)
                val a = start.a.coerceIn(0f, 1f)
                val ep = E0.Q_2.b(r, g, b, a, F0.d_2.x)
                // The value built with the fixed F0.d_2.x is converted against the payload, and
                // the result's bits become the returned Color.
                val t = E0.u.a(ep, payload as F0.c_2)
                return androidx.compose.ui.graphics.Color(t.toULong())
            }
            1 -> return p1 != ((payload as B.L0_2).d as androidx.compose.runtime.MutableState).value
            2 -> {
                (p1 as E0.S_2).a(((payload as B.H0_2).value as Number).toFloat())
                return Unit
            }
            3 -> {
                val current = p1 as A0.g_2
                // When a_5.n_2 is false, the node's whole subtree is skipped.
                if (!current.a_5.n_2) {
                    return W0.G0_2.SkipSubtreeAndContinueTraversal
                }
                val child = current.p
                if (child != null) {
                    // A fresh kind 3 callback with the same payload checks the child first.
                    // W0.f_2.C walks on from the child only if that check returns
                    // ContinueTraversal.
                    val helper = CallbackLambda(3, payload as A0.c_2)
                    if (helper.invoke(child) == W0.G0_2.ContinueTraversal) {
                        W0.f_2.C(child, helper)
                    }
                }
                // Both links are cleared whether or not a child existed.
                current.p = null
                current.o = null
                return W0.G0_2.ContinueTraversal
            }
            4 -> {
                val holder = payload as A5.c_2
                val queue = holder.a
                val synchronizedObject = queue.b
                // queue.b is both the lock and the set being iterated. Each Volley request is
                // cancelled while other code synchronized on that set waits.
                synchronized(synchronizedObject) {
                    for (req in queue.b as HashSet<Request>) {
                        req.cancel()
                    }
                }
                return Unit
            }
            5 -> {
                val holder = payload as ShadowGraphicsLayerElement
                val scope = p1 as E0.S_2
                // holder.a is scaled by density first: 4 at density 2.5 gives 10.
                scope.j(scope.density * holder.a)
                scope.l(holder.b)
                scope.c(holder.c)
                scope.b(holder.d)
                scope.m(holder.e)
                return Unit
            }
            6 -> {
                val client = payload as B5.o_2
                ne.i_2.J(
                    client,
                    "Device uuid cannot be received from " + client.c() + " AdvertisingIdClient. Will be generated from random"
                )
                // Each call logs and then returns a new random UUID.
                return UUID.randomUUID().toString()
            }
            7 -> {
                val listener = p1 as Be.b_2
                val failureFn = listener.b
                // Listeners without a failure function are skipped.
                if (failureFn != null) {
                    Be.k_2.d(null, Be.j_2(failureFn, payload as Throwable, 1))
                }
                return Unit
            }
            8 -> {
                val completer = p1 as Be.h_2
                completer.a(payload as IllegalStateException)
                return Unit
            }
            9 -> {
                val state = payload as E0.W_2
                val scope = p1 as E0.S_2
                scope.h(state.o)
                scope.i(state.p)
                scope.a(state.q)
                scope.q(0f)
                scope.r(0f)
                scope.j(state.r)
                scope.e(0f)
                scope.f(0f)
                scope.g(state.s)
                val t = state.t
                // m and t are assigned directly, so their bits (0x800 and 0x80000) are ORed into
                // scope.a by hand. This happens only when the value changes; an unchanged value
                // leaves the mask as it is.
                if (scope.m != t) {
                    scope.a = scope.a or 0x800
                    scope.m = t
                }
                scope.n(state.u)
                scope.l(state.v)
                scope.c(state.w)
                scope.b(state.x)
                scope.m(state.y)
                val z = state.z
                if (scope.t != z) {
                    scope.a = scope.a or 0x80000
                    scope.t = z
                }
                return Unit
            }
            10 -> {
                val ex = p1 as Throwable?
                val completer = payload as F4.m_2
                // A null argument means normal completion, and require throws
                // IllegalArgumentException if the future is not done. A CancellationException
                // cancels the future with interruption allowed.
                if (ex == null) {
                    require(completer.a.isDone)
                } else if (ex is CancellationException) {
                    completer.a.cancel(true)
                } else {
                    val future = completer.a
                    // Other failures are unwrapped one level: a wrapper around an IOException
                    // passes the IOException to k, and an exception with no cause passes itself.
                    val cause = ex.cause
                    future.k(cause ?: ex)
                }
                return Unit
            }
            11 -> {
                (payload as b9.e_2).cancel(false)
                return Unit
            }
            12 -> {
                val canvas = p1 as G0.e_2
                val holder = payload as H0.c_2
                val layer = holder.l
                // The layer path needs n and w both true and a non-null layer. Otherwise the
                // holder draws straight onto the canvas.
                if (holder.n && holder.w && layer != null) {
                    val scope = canvas.W()
                    val density = scope.v()
                    val layout = scope.t()
                    layout.c()
                    try {
                        ((scope.b as A0.c_2).b as Hb.c_2).t().j(layer)
                        holder.c(canvas)
                    } finally {
                        // Runs in finally with the values read before layout.c(), so it happens
                        // even if setting the layer or drawing throws.
                        b4.a_2.J(scope, density)
                    }
                } else {
                    holder.c(canvas)
                }
                return Unit
            }
            13 -> {
                val service = payload as DeviceIdRemoteDataSource
                val apk = p1 as PackageInfo
                return DeviceIdRemoteDataSource.`_access$hasProvider`(service, apk)
            }
            14 -> {
                val callback = payload as J0.b_2
                callback.i(p1 as G0.e_2)
                return Unit
            }
            15 -> {
                val holder = payload as K0.c_2
                val componentActivity = p1 as K0.C_2
                // holder.i may be null, in which case only g runs.
                holder.g(componentActivity)
                (holder.i as Function1<Any?, Any?>?)?.invoke(componentActivity)
                return Unit
            }
            16 -> {
                val ex = p1 as Throwable?
                val message = payload as JsonSerializableFileDataStoreImpl<*>
                // The exception is returned, not thrown. When ex is null, a JSONException becomes
                // its cause.
                return IllegalStateException("Error parsing model in ${message.a}", ex ?: JSONException("Unknown data corrupted"))
            }
            17 -> {
                val item = p1 as Unit
                val cont = payload as kotlinx.coroutines.CancellableContinuationImpl
                // isActive keeps a resume off a continuation that is already resumed or cancelled.
                if (cont.isActive) {
                    cont.resumeWith(Result.success(item))
                }
                return item
            }
            18 -> {
                val ex = p1 as Throwable?
                val impl = payload as Q0.E_2
                impl.c?.a(ex)
                // c is cleared after one call, so later calls do nothing until c is set again.
                impl.c = null
                return Unit
            }
            19 -> {
                val pkg = p1 as String
                val client: BaseIPCClient = payload as Te.d_2
                val intent = Intent("com.vk.push.MASTER_SERVICE")
                intent.setPackage(pkg)
                // setPackage limits resolution to pkg. Without a match, the error is logged and
                // null is returned.
                val resolved = client.context.packageManager.resolveService(intent, PackageManager.GET_META_DATA)
                if (resolved != null) {
                    return ComponentName(pkg, resolved.serviceInfo.name)
                } else {
                    val message = b4.a_2.w("Unable to resolve service in ", pkg, " by action com.vk.push.MASTER_SERVICE")
                    client.logger.error(message)
                    return null as ComponentName?
                }
            }
            20 -> {
                if ((p1 as Throwable?) == null) {
                    V4.G_2.q
                }
                return Unit
            }
            21 -> {
                val layoutNode = p1 as W0.a_2
                if (layoutNode.J()) {
                    if (layoutNode.c().b) {
                        layoutNode.I()
                    }
                    val state = payload as W0.L_2
                    // The node's own entries are recorded against layoutNode.e(). The loop below
                    // adds those of each coordinator from e().q up to, but not including,
                    // state.a's e().
                    for ((key, value) in layoutNode.c().i) {
                        W0.L_2.a(state, key as U0.a_2, (value as Number).toInt(), layoutNode.e())
                    }
                    // Each q is asserted non-null, so the chain must reach state.a's e() before it
                    // ends.
                    var coord = layoutNode.e().q!!
                    while (coord != (state.a as W0.a_2).e()) {
                        val keys = state.b(coord).keys as Set<U0.a_2>
                        for (key in keys) {
                            W0.L_2.a(state, key, state.c(coord, key), coord)
                        }
                        coord = coord.q!!
                    }
                }
                return Unit
            }
            22 -> {
                val changed = p1 as x0.p_2
                (payload as n0.e_2).b(changed)
                return true
            }
            23 -> {
                ((payload as Y4.c_2).b as Qc.p0_2).f(null)
                return Unit
            }
            24 -> {
                (payload as X3.X0).a.o(null, false)
                return Unit
            }
            25 -> {
                val rating = p1 as d1.p_2
                val key = rating.g
                return (payload as y.x_2).a(key)
            }
            26 -> {
                val rating = p1 as d1.p_2
                val res = payload as Resources
                return androidx.compose.ui.platform.K_2.p(rating, res)
            }
            27 -> {
                val config = p1 as Configuration
                // A copy is stored, so later changes to the incoming Configuration do not alter
                // the state's value.
                val copied = Configuration(config)
                androidx.compose.ui.platform.LocalConfiguration
                (payload as androidx.compose.runtime.MutableState).value = copied
                return Unit
            }
            28 -> {
                return N.H_2(6, payload as androidx.compose.ui.platform.A0_2)
            }
            else -> {
                // G0_2.b is shared by all instances. Only the call that flips it from false to
                // true sends, and later calls skip sending until it is false again. trySend does
                // not suspend.
                if (androidx.compose.ui.platform.G0_2.b.compareAndSet(false, true)) {
                    (payload as kotlinx.coroutines.channels.Channel<Any?>).trySend(Unit)
                }
                return Unit
            }
        }
    }
}
