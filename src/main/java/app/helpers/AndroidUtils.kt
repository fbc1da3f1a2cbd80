/*
 * Groups unrelated helpers behind one abstract class: abstract and overridable callbacks for
 * dragging views and writing bytes, plus a companion object of static functions. The companion
 * covers argument and index checks, URL text assembled from a Tb.y_2's fields, an instant-app
 * check, Koin module and parameter helpers, a fold that flattens gd.o_2 trees, a limited channel
 * copy and several composable functions. The six functions that open a restart group drive
 * ComposerImpl by hand. Each one folds per-parameter slots into a changed mask and asks
 * shouldExecute whether to compose or skip. It then registers itself with updateScope so a
 * recomposition can call it again. The only shared mutable state is the cachedContext and
 * cachedInstantApp pair, which isInstantApp2 reads and writes under the companion's lock.
 */
package app.helpers

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import java.io.IOException
import java.nio.channels.SelectableChannel
import java.nio.channels.WritableByteChannel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import ru.zalrorio.app.app.ZalrorioApplication
import kotlinx.io.unsafe.readFromHead

/**
 * Subclasses must supply the drag, clamp and write callbacks. computeSize and getDefaultDragRange
 * return 0 by default, and onViewCaptured does nothing, so overriding those three is optional.
 */
public abstract class AndroidUtils {
    public abstract fun onViewReleased(xvel: Float, yvel: Float, releasedChild: View): Unit

    public abstract fun onItemsChanged(items: ArrayList<*>): Unit

    public abstract fun onDragStateChanged(state: Int): Unit

    public abstract fun tryCaptureView(view: View, pointerId: Int): Boolean

    public open fun computeSize(view: View): Int {
        return 0
    }

    public open fun getDefaultDragRange(): Int {
        return 0
    }

    @Throws(IOException::class)
    public abstract fun writeBytes(bytes: ByteArray, offset: Int, length: Int): Unit

    public open fun onViewCaptured(view: View, pointerId: Int) {
    }

    public abstract fun onViewPositionChanged(view: View, left: Int, top: Int)

    public abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

    public abstract fun clampViewPositionVertical(child: View, top: Int): Int

    public companion object {
        /**
         * Holds the application context whose answer sits in cachedInstantApp. It is compared by
         * identity, so a different context object forces a fresh check.
         */
        @JvmField
        public var cachedContext: Context? = null

        /**
         * Null means no answer yet. In the shown code only isInstantApp2 writes it, and it resets
         * it to null before recomputing.
         */
        @JvmField
        public var cachedInstantApp: Boolean? = null

        /**
         * Walks the modules depth first and adds each module before the modules it includes, so
         * the LinkedHashSet ends up in pre-order with each duplicate kept at its first position.
         * For example, A including B and C, with B including C, yields A, B, C.
         */
        @JvmStatic
        public fun collectNodes(list: List<org.koin.core.module.Module>, set: LinkedHashSet<org.koin.core.module.Module>) {
            for (node in list) {
                set.add(node)
                collectNodes(node.includedModules, set)
            }
        }

        /**
         * Writes the e field, then ':' and the f field when f is non-null, then '@'; this whole
         * part is skipped when e is null. It follows with the a_5 field and an optional port. For
         * e = "u", f = null, a_5 = "host", c = 8080 and d().b = 80 the result is "u@host:8080",
         * and with c = 80 it is "u@host".
         */
        @JvmStatic
        public fun toAuthorityString(url: Tb.y_2) : String {
            val sb = StringBuilder()
            // user info
            val userinfo = buildString {
                val username = url.e
                val password = url.f

                if (username != null) {
                    append(username)
                    if (password != null) {
                        append(':')
                        append(password)
                    }
                    append("@")
                }
            }

            sb.append(userinfo)
            sb.append(url.a_5)
            val port = url.c
            // The port is left out when it is 0 or equal to url.d().b.
            if (port != 0 && port != url.d().b) {
                sb.append(":")
                sb.append(url.c.toString())
            }

            return sb.toString()
        }

        /**
         * Joins the segment list h with '/'. An empty list gives "" and a single empty segment
         * gives "/", while ["", "a", "b"] gives "/a/b". A single non-empty segment comes back
         * without a leading slash, which is why appendUrl adds one where it needs it.
         */
        @JvmStatic
        public fun buildEncodedPath(url: Tb.y_2) : String {
            val segments = url.h
            return when {
                segments.isEmpty() -> ""
                segments.size == 1 -> if (segments.first().isEmpty()) "/" else segments.first()
                else -> segments.joinToString("/")
            }
        }

        @JvmStatic
        @Synchronized
        public fun isInstantApp2(context: Context): Boolean {
            val applicationContext = context.applicationContext
            val previousContext = cachedContext
            if (previousContext != null) {
                val previousResult = cachedInstantApp
                // Uses identity comparison (===), so an equal but distinct context object misses
                // the cache.
                if (previousResult != null && previousContext === applicationContext) {
                    return previousResult
                }
            }
            // Cleared before recomputing, so if a lookup below throws, the old context is left
            // paired with null and the next call recomputes.
            cachedInstantApp = null
            if (Q7.c_2.f()) {
                cachedInstantApp = applicationContext.packageManager.isInstantApp
            } else {
                try {
                    context
                        .classLoader
                        .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    cachedInstantApp = true
                } catch (e: ClassNotFoundException) {
                    cachedInstantApp = false
                }
            }
            // The context is recorded only after both branches have stored a Boolean, so the cast
            // below cannot meet null.
            cachedContext = applicationContext
            return cachedInstantApp as Boolean
        }

        /**
         * Returns true only for a non-null URI whose scheme is exactly "content" and whose
         * authority is exactly "media". The comparison is case-sensitive and the path is not
         * looked at.
         */
        @JvmStatic
        public fun isMediaStoreUri(uri: Uri?): Boolean {
            return (uri != null
                && "content" == uri.scheme
                && "media" == uri.authority)
        }

        /**
         * Reads one half of the 64-bit t field of M.o_2. It takes the low 32 bits for
         * F.t0_2.Vertical and the high 32 bits for any other orientation. For t =
         * 0x0000000500000003 it returns 3 when vertical and 5 otherwise.
         */
        @JvmStatic
        public fun getPackedAxis(offsets: M.o_2, orientation: F.t0_2): Int {
            return (if (orientation === F.t0_2.Vertical) offsets.t and 4294967295L else (offsets.t shr 32)).toInt()
        }

        /**
         * Copies the varargs into a new mutable list, keeping their order and nulls, and wraps it
         * in a Koin ParametersHolder. Later writes to the caller's array do not reach the holder.
         */
        @JvmStatic
        public fun asArrayList(vararg parameters: Any?) : org.koin.core.parameter.ParametersHolder {
            val list = parameters.toMutableList()
            return org.koin.core.parameter.ParametersHolder(list)
        }

        /**
         * The first three result fields come from A.p0_2.a, called with the chosen colours. The
         * other four are copied straight from the input. Selection picks a or b for the container
         * and g or h for the content, and the border uses c in both cases. Each call receives the
         * composer, so keep their number and order fixed across recompositions to keep Compose's
         * positional bookkeeping aligned.
         */
        @JvmStatic
        public fun animateColors(selected: Boolean, colors: bi.f_2, composer: Composer): bi.g_2 {
            val containerState = A.p0_2.a(if (selected) colors.a else colors.b, null, "", composer, 384, 10)
            val contentState = A.p0_2.a(if (selected) colors.g else colors.h, null, "", composer, 384, 10)
            val borderState = A.p0_2.a(colors.c, null, "", composer, 384, 10)
            // Each state's value is cast to Color and its packed bits are taken as a Long. A value
            // of any other type throws ClassCastException.
            val containerColor = (containerState.value as androidx.compose.ui.graphics.Color).value.toLong()
            val contentColor = (contentState.value as androidx.compose.ui.graphics.Color).value.toLong()
            val borderColor = (borderState.value as androidx.compose.ui.graphics.Color).value.toLong()
            val d = colors.d
            val e = colors.e
            val f = colors.f
            val i = colors.i
            // The field mapping is not one-to-one: result.d copies d, result.e takes colors.i,
            // result.f takes colors.e and result.g takes colors.f.
            val result = bi.g_2()
            result.a = containerColor
            result.b = contentColor
            result.c = borderColor
            result.d = d
            result.e = i
            result.f = e
            result.g = f
            return result
        }

        /**
         * Undoes buildEncodedPath. A blank string gives no segments and "/" gives Tb.z_2.a.
         * Anything else is split on every '/', so "/a/b" becomes ["", "a", "b"], which
         * buildEncodedPath joins back to "/a/b". "a//b" keeps an empty middle segment.
         */
        @JvmStatic
        public fun setEncodedPath(url: Tb.y_2, value: String): Unit {
            url.h = when {
                value.isBlank() -> emptyList()
                value == "/" -> Tb.z_2.a
                else -> value.split('/').toMutableList()
            }
        }

        /**
         * Assembles an fj.l_2 from a sj.h_2 plus the device and app values passed in. Only b, f
         * and g of the source are transformed; the rest pass through unchanged. The constructor is
         * positional, so swapping two of the String parameters here would still compile and would
         * mix the fields.
         */
        @JvmStatic
        public fun toDeviceRequest(source: sj.h_2,
                            advertisingId: String,
                            deviceId: String,
                            deviceToken: String,
                            appType: Mh.x_2,
                            appVersion: String) : fj.l_2 {
            val id = source.a
            val search = N2.d_2.c0(source.b)
            // A when expression without else compiles only if the two branches cover every
            // possible type of source.f. Adding a subtype therefore breaks this line until a
            // branch is added. Note the argument order differs: G_2 passes j as a string before k,
            // while H_2 passes k before j.
            val customerInfo: ej.c0_2 = when (val info = source.f) {
                is app.travel.model.G_2 -> api.models.Y_2(
                    info.e,
                    info.f,
                    info.g,
                    info.h,
                    info.i,
                    info.j?.toString(),
                    info.k)
                is app.travel.model.H_2 -> ej.b0_2(
                    info.e,
                    info.f,
                    info.g,
                    info.h,
                    info.i,
                    info.k,
                    info.j?.toString())
            }
            // customers keeps the order of source.g, so the index i used for bonus cards below
            // identifies the customer at the same position in this list.
            val customers = source.g.map { android.support.v4.media.session.a_2.i0(it) }
            // A customer whose b() is false contributes no cards, and a card with a blank c is
            // dropped. Each kept card becomes Q_2(b, i, d, c), where i is the customer's
            // zero-based index, so two customers holding the same card yield two entries.
            val customerBonusCards = source.g.flatMapIndexed { i, customer ->
                if (!customer.b()) return@flatMapIndexed emptyList()
                customer.c()
                    .filter { it.c.isNotBlank() }
                    .map { bc ->
                        api.models.Q_2(
                            bc.b,
                            i,
                            bc.d,
                            bc.c)
                    }
            }
            return fj.l_2(
                id,
                search,
                source.c,
                source.d,
                advertisingId,
                deviceId,
                deviceToken,
                appType,
                appVersion,
                source.e,
                customerInfo,
                customers,
                customerBonusCards)
        }

        /**
         * b and c are converted with m8.b_2.J and placed third and fourth. The constructor
         * receives a, f, orig, dest, d, e in that order.
         */
        @JvmStatic
        public fun toDomainModel(x: ej.x4_2): rj.m2_2 {
            val orig = m8.b_2.J(x.b)
            val dest = m8.b_2.J(x.c)
            return rj.m2_2(x.a, x.f, orig, dest, x.d, x.e)
        }

        /**
         * Splits the packed Long into two Floats read from raw bits: the high 32 bits are x and
         * the low 32 bits are y. Equal halves print as circular with one value, and unequal halves
         * as elliptical with both. Packing 2.0f into both halves gives circular. NaN never equals
         * itself, so NaN halves take the elliptical form.
         */
        @JvmStatic
        public fun cornerRadiusToString(l: Long) : String {
            val x = java.lang.Float.intBitsToFloat(l.shr(32).toInt())
            val y = java.lang.Float.intBitsToFloat(l.and(4294967295L).toInt())
            return if (x == y) {
                "CornerRadius.circular(${U7.e_2.J(x)})"
            } else {
                "CornerRadius.elliptical(${U7.e_2.J(x)}, ${U7.e_2.J(y)})"
            }
        }

        // Maps a zero-based index to its one-based value, falling back to the first one.
        @JvmStatic
        public fun findMatchingValue(i: Int): Int {
            // Only indexes 0 through 5 find a match, and each returns i + 1, so i = 3 gives 4. A
            // negative index or a larger one, such as 9, reaches the fallback.
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value - 1 == i) {
                    return value
                }
            }
            return 1
        }

        /**
         * Emits one layout node with TopStart alignment and composes content inside it. The node's
         * modifier is built from d_2.c and a pointer-input handler that depends only on the
         * current FocusManager.
         */
        @JvmStatic
        public fun focusClearingBox(modifier: androidx.compose.ui.Modifier?, content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, changed: Int) {
            var resolvedModifier = modifier
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1328874348)
            // Slot 0 is forced to static, so only the force bit and the content slot decide
            // skipping. The body is skipped only when bit 4 shows content unchanged and bit 0 is
            // clear.
            val dirty = changed or 6
            if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                resolvedModifier = androidx.compose.ui.Modifier
                val focusManager = composerImpl.consume(androidx.compose.ui.platform.LocalFocusManager) as androidx.compose.ui.focus.FocusManager
                val fill = androidx.compose.foundation.layout.d_2.c
                val focusManagerChanged = composerImpl.changedInstance(focusManager)
                var handler = composerImpl.rememberedValue()
                // The handler is rebuilt when the FocusManager instance changes or nothing is
                // stored yet; otherwise the remembered instance is reused across recompositions.
                if (focusManagerChanged || handler == androidx.compose.runtime.Composer.Empty) {
                    handler = D.t_2(3, focusManager)
                    composerImpl.updateRememberedValue(handler)
                }
                val boxModifier = Q0.A_2.b(fill, Unit, handler as PointerInputEventHandler)
                val measurePolicy = J.q_2.d(androidx.compose.ui.Alignment.TopStart, false)
                val stamp = composerImpl.compositeKeyHashCode
                // Folds the 64-bit composite key hash into an Int by XOR-ing its two halves, so
                // 0x0000000100000002 becomes 3.
                val hash = (stamp xor (stamp ushr 32)).toInt()
                val locals = composerImpl.currentCompositionLocalMap
                val materialized = x0.a_2.c(composerImpl, boxModifier)
                val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                // The node is started, then created on first insertion or reused, and then gets
                // its measure policy, composition locals, key hash and modifier before the content
                // is composed.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composerImpl)
                app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composerImpl)
                val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The hash is written to the node only on insertion or when it differs from the
                // remembered value, so unchanged recompositions skip the write.
                if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                    run { composerImpl.updateRememberedValue(hash); composerImpl.apply(hash, setHash) }
                }
                app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composerImpl)
                H1.c_2.s(6, content, composerImpl, true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            // endRestartGroup returns null when nothing read in this group can invalidate it.
            // Otherwise the scope gets an Li.b_2 built from the modifier, content and the original
            // changed value.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(Li.b_2(resolvedModifier, content, changed, 0))
            }
        }

        /**
         * A6.b_2.c must be set before the first call, or IllegalStateException is thrown. Each
         * call builds a new scope on Nc.U_2.b, new options and a new context provider, so loaders
         * from separate calls share none of these.
         */
        @JvmStatic
        public fun createImageLoader(): mb.f_2 {
            val options = lb.e_2()
            val scope = kotlinx.coroutines.CoroutineScope(Nc.U_2.b)
            val provider = A6.b_2.c
            if (provider == null) {
                throw IllegalStateException("ContextProvider has not been initialized")
            }
            val contextProvider = A6.b_2(provider.b, 7)
            return mb.f_2(scope, contextProvider, options)
        }

        /**
         * The three changed masks and the defaults bitmask are first folded into dirty, dirty1 and
         * dirty2. The function then either resolves defaults and composes, or skips, and finally
         * registers a restart with the resolved values. Each slot is three bits after bit 0, with
         * slot k at bits 3k+1 to 3k+3: 2 means unchanged, 4 changed, 6 static. dirty covers
         * defaults bits 0 to 9, dirty1 bits 10 to 19, and dirty2 bits 20 to 28.
         */
        @JvmStatic
        public fun inputField(
            modifier: androidx.compose.ui.Modifier?,
            value: String,
            onValueChanged: (String) -> Unit,
            style: qi.p_2?,
            inputConfig: N2.d_2?,
            title: String?,
            errorText: String?,
            isError: Boolean,
            hint: String?,
            readOnly: Boolean,
            enabled: Boolean,
            singleLine: Boolean,
            maxLines: Int,
            minLines: Int,
            colors: qi.b_2?,
            typography: qi.r_2?,
            visualTransformation: app.mapping.I_2?,
            keyboardOptions: T.b0_2?,
            keyboardActions: T.a0_2?,
            interactionSource: Q.b_2?,
            onFocusChanged: Function1<*, *>?,
            leadingIcon: androidx.compose.runtime.internal.ComposableLambda?,
            autoFocus: Boolean,
            trailingContent: Function3<Any?, Any?, Any?, Any?>?,
            supportingContent: androidx.compose.runtime.internal.ComposableLambda?,
            maxLength: Int?,
            composer: Composer,
            changed: Int,
            changed1: Int,
            changed2: Int,
            defaults: Int
        ) {
            // text starts as value and is replaced only when maxLength truncates it; it feeds the
            // input state below.
            var text = value
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(407855805)
            var transformation = inputConfig
            var titleText = title
            var error = errorText
            var isErrorValue = isError
            var readOnlyValue = readOnly
            var enabledValue = enabled
            var singleLineValue = singleLine
            var maxLinesValue = maxLines
            var minLinesValue = minLines
            var autoFocusValue = autoFocus

            // When the caller left a slot at 0 (uncertain), the composer is asked and 4 or 2 is
            // stored. Otherwise the caller's bits are kept. Each following slot works the same
            // way.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(value)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onValueChanged)) 256 else 128)
            }
            // A parameter whose defaults bit is set gets a static slot, here 0xc00, because its
            // value is chosen inside the function and the caller's argument is not compared.
            val styleDefault = defaults and 8
            if (styleDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(style?.ordinal ?: -1)) 2048 else 1024)
            }
            val configDefault = defaults and 0x10
            if (configDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changed(inputConfig)) 16384 else 8192)
            }
            val titleDefault = defaults and 0x20
            if (titleDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.changed(title)) 131072 else 65536)
            }
            val errorDefault = defaults and 0x40
            if (errorDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.changed(errorText)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                // isError is compared only when it is not defaulted. A defaulted isError is
                // recorded as unchanged (4194304), since its value is derived later from the error
                // text.
                dirty = dirty or (if ((defaults and 0x80) == 0 && composerImpl.changed(isError)) 8388608 else 4194304)
            }
            val hintDefault = defaults and 0x100
            if (hintDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.changed(hint)) 67108864 else 33554432)
            }
            if ((defaults and 0x200) != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.changed(null)) 536870912 else 268435456)
            }
            var dirty1 = if ((defaults and 0x400) != 0) changed1 or 6
                else if ((changed1 and 6) == 0) (if (composerImpl.changed(null)) 4 else 2) or changed1 else changed1
            val readOnlyDefault = defaults and 0x800
            if (readOnlyDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changed(readOnly)) 32 else 16)
            }
            val enabledDefault = defaults and 0x1000
            if (enabledDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changed(enabled)) 256 else 128)
            }
            val singleLineDefault = defaults and 0x2000
            if (singleLineDefault != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changed(singleLine)) 2048 else 1024)
            }
            val maxLinesDefault = defaults and 0x4000
            if (maxLinesDefault != 0) {
                dirty1 = dirty1 or 0x6000
            } else if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changed(maxLines)) 16384 else 8192)
            }
            val minLinesDefault = defaults and 0x8000
            if (minLinesDefault != 0) {
                dirty1 = dirty1 or 0x30000
            } else if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changed(minLines)) 131072 else 65536)
            }
            if ((changed1 and 0x180000) == 0) {
                dirty1 = dirty1 or (if ((defaults and 0x10000) == 0 && composerImpl.changed(colors)) 1048576 else 524288)
            }
            if ((changed1 and 0xc00000) == 0) {
                dirty1 = dirty1 or (if ((defaults and 0x20000) == 0 && composerImpl.changed(typography)) 8388608 else 4194304)
            }
            val visualDefault = defaults and 0x40000
            if (visualDefault != 0) {
                dirty1 = dirty1 or 0x6000000
            } else if ((changed1 and 0x6000000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changed(visualTransformation)) 67108864 else 33554432)
            }
            val keyboardOptionsDefault = defaults and 0x80000
            if (keyboardOptionsDefault != 0) {
                dirty1 = dirty1 or 0x30000000
            } else if ((changed1 and 0x30000000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changed(keyboardOptions)) 536870912 else 268435456)
            }
            val keyboardActionsDefault = defaults and 0x100000
            var dirty2 = if (keyboardActionsDefault != 0) {
                changed2 or 6
            } else if ((changed2 and 6) == 0) {
                changed2 or (if (composerImpl.changed(keyboardActions)) 4 else 2)
            } else {
                changed2
            }
            // When the caller left the interaction-source slot (bits 4 to 6 of dirty2) uncertain,
            // it is marked unchanged without comparing the argument.
            dirty2 = if ((changed2 and 0x30) == 0) dirty2 or 0x10 else dirty2
            val onFocusDefault = defaults and 0x400000
            if (onFocusDefault != 0) {
                dirty2 = dirty2 or 0x180
            } else if ((changed2 and 0x180) == 0) {
                dirty2 = dirty2 or (if (composerImpl.changedInstance(onFocusChanged)) 256 else 128)
            }
            val leadingDefault = defaults and 0x800000
            if (leadingDefault != 0) {
                dirty2 = dirty2 or 0xc00
            } else if ((changed2 and 0xc00) == 0) {
                dirty2 = dirty2 or (if (composerImpl.changedInstance(leadingIcon)) 2048 else 1024)
            }
            val autoFocusDefault = defaults and 0x1000000
            if (autoFocusDefault != 0) {
                dirty2 = dirty2 or 0x6000
            } else if ((changed2 and 0x6000) == 0) {
                dirty2 = dirty2 or (if (composerImpl.changed(autoFocus)) 16384 else 8192)
            }
            val trailingDefault = defaults and 0x2000000
            if (trailingDefault != 0) {
                dirty2 = dirty2 or 0x30000
            } else if ((changed2 and 0x30000) == 0) {
                dirty2 = dirty2 or (if (composerImpl.changedInstance(trailingContent)) 131072 else 65536)
            }
            val supportingDefault = defaults and 0x4000000
            if (supportingDefault != 0) {
                dirty2 = dirty2 or 0x180000
            } else if ((changed2 and 0x180000) == 0) {
                dirty2 = dirty2 or (if (composerImpl.changedInstance(supportingContent)) 1048576 else 524288)
            }
            if ((defaults and 0x8000000) != 0) {
                dirty2 = dirty2 or 0xc00000
            } else if ((changed2 and 0xc00000) == 0) {
                dirty2 = dirty2 or (if (composerImpl.changedInstance(null)) 8388608 else 4194304)
            }
            val maxLengthDefault = defaults and 0x10000000
            if (maxLengthDefault != 0) {
                dirty2 = dirty2 or 0x6000000
            } else if ((changed2 and 0x6000000) == 0) {
                dirty2 = dirty2 or (if (composerImpl.changed(maxLength)) 67108864 else 33554432)
            }

            // The body runs unless every checked slot has its unchanged bit set and bit 0 is
            // clear. 0x12492493 picks bit 0 plus bit 3k+1 of ten slots, and 306783378 (0x12492492)
            // is the same bits without bit 0. dirty2 checks nine slots the same way with
            // 0x2492493.
            val resolvedStyle: qi.p_2?
            val resolvedHint: String?
            val resolvedColors: qi.b_2?
            val resolvedTypography: qi.r_2?
            val resolvedVisual: app.mapping.I_2?
            val resolvedKeyboardOptions: T.b0_2?
            val resolvedKeyboardActions: T.a0_2?
            val resolvedInteraction: Q.b_2?
            val resolvedOnFocus: Function1<*, *>?
            val resolvedLeading: androidx.compose.runtime.internal.ComposableLambda?
            val resolvedTrailing: Function3<Any?, Any?, Any?, Any?>?
            val resolvedSupporting: androidx.compose.runtime.internal.ComposableLambda?
            val resolvedMaxLength: Int?
            if (composerImpl.shouldExecute((dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378
                        || (dirty2 and 0x2492493) != 38347922, dirty and 1)) {
                composerImpl.startDefaults()
                // With bit 0 set and defaults still valid, the arguments are taken as already
                // resolved, as they are when the restart registered at the end passes them back,
                // so no defaults are computed.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                    composerImpl.skipToGroupEnd()
                    if ((defaults and 0x80) != 0) {
                        // 0xfe3fffff clears bits 22 to 24, the isError slot, because the caller
                        // cannot compare a value computed here. 0x380000.inv() does the same for
                        // the colors slot, bits 19 to 21 of dirty1.
                        dirty = dirty and 0xfe3fffff.toInt()
                    }
                    if ((defaults and 0x10000) != 0) {
                        dirty1 = dirty1 and 0x380000.inv()
                    }
                    if ((defaults and 0x20000) != 0) {
                        dirty1 = dirty1 and 0xfe3fffff.toInt()
                    }
                    resolvedStyle = style
                    resolvedHint = hint
                    resolvedTypography = typography
                    resolvedKeyboardOptions = keyboardOptions
                    resolvedKeyboardActions = keyboardActions
                    resolvedOnFocus = onFocusChanged
                    resolvedLeading = leadingIcon
                    resolvedTrailing = trailingContent
                    resolvedSupporting = supportingContent
                    resolvedMaxLength = maxLength
                    resolvedColors = colors
                    resolvedVisual = visualTransformation
                    resolvedInteraction = interactionSource
                } else {
                    resolvedStyle = if (styleDefault != 0) qi.p_2.M else style
                    transformation = if (configDefault != 0) qi.i_2.b else transformation
                    if (titleDefault != 0) {
                        titleText = null
                    }
                    if (errorDefault != 0) {
                        error = null
                    }
                    // A defaulted isError is true exactly when the resolved error text is
                    // non-null. This depends on error being resolved first; a defaulted error
                    // (null) gives false.
                    if ((defaults and 0x80) != 0) {
                        isErrorValue = error != null
                        dirty = dirty and 0xfe3fffff.toInt()
                    }
                    resolvedHint = if (hintDefault != 0) null else hint
                    if (readOnlyDefault != 0) {
                        readOnlyValue = false
                    }
                    if (enabledDefault != 0) {
                        enabledValue = true
                    }
                    singleLineValue = if (singleLineDefault != 0) false else singleLineValue
                    if (maxLinesDefault != 0) {
                        maxLinesValue = Int.MAX_VALUE
                    }
                    if (minLinesDefault != 0) {
                        minLinesValue = 1
                    }
                    if ((defaults and 0x10000) != 0) {
                        resolvedColors = Ed.m_2.m(0L, 0L, 0L, 0L, composerImpl, Int.MAX_VALUE, 1073741823)
                        dirty1 = dirty1 and 0x380000.inv()
                    } else {
                        resolvedColors = colors
                    }
                    if ((defaults and 0x20000) != 0) {
                        // The default typography is derived from the resolved style, so style must
                        // be resolved before it. (dirty shr 9) and 0xe moves the style slot, bits
                        // 10 to 12, into slot 0 of the callee's mask.
                        resolvedTypography = O0.c_2.p(resolvedStyle, composerImpl, (dirty shr 9) and 0xe)
                        dirty1 = dirty1 and 0xfe3fffff.toInt()
                    } else {
                        resolvedTypography = typography
                    }
                    resolvedVisual = if (visualDefault != 0) app.mapping.H_2.a else visualTransformation
                    resolvedKeyboardOptions = if (keyboardOptionsDefault != 0) T.b0_2.e else keyboardOptions
                    resolvedKeyboardActions = if (keyboardActionsDefault != 0) T.a0_2.d else keyboardActions
                    // In this branch the remembered instance is used even when interactionSource
                    // is non-null. It is created only on the first composition at this call site.
                    var interaction = composerImpl.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (interaction == empty) {
                        interaction = Q.d_2()
                        composerImpl.updateRememberedValue(interaction)
                    }
                    resolvedInteraction = interaction as Q.b_2
                    // The default focus callback si.a_2(0) is remembered once, so its identity
                    // stays the same across recompositions.
                    if (onFocusDefault != 0) {
                        var focusCallback = composerImpl.rememberedValue()
                        if (focusCallback == empty) {
                            focusCallback = si.a_2(0)
                            composerImpl.updateRememberedValue(focusCallback)
                        }
                        resolvedOnFocus = focusCallback as Function1<*, *>
                    } else {
                        resolvedOnFocus = onFocusChanged
                    }
                    resolvedLeading = if (leadingDefault != 0) null else leadingIcon
                    if (autoFocusDefault != 0) {
                        autoFocusValue = false
                    }
                    resolvedTrailing = if (trailingDefault != 0) null else trailingContent
                    resolvedSupporting = if (supportingDefault != 0) null else supportingContent
                    resolvedMaxLength = if (maxLengthDefault != 0) null else maxLength
                }
                // Each remembered slot below is read in a fixed order on every pass. A conditional
                // rememberedValue call inserted between them would shift which slot each one
                // reads.
                composerImpl.endDefaults()
                val focusManager = composerImpl.consume(androidx.compose.ui.platform.LocalFocusManager) as androidx.compose.ui.focus.FocusManager
                var scopeSlot = composerImpl.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (scopeSlot == empty) {
                    scopeSlot = androidx.compose.runtime.createCompositionCoroutineScope(kotlin.coroutines.EmptyCoroutineContext, composerImpl)
                    composerImpl.updateRememberedValue(scopeSlot)
                }
                val coroutineScope = scopeSlot as kotlinx.coroutines.CoroutineScope
                var focusedSlot = composerImpl.rememberedValue()
                if (focusedSlot == empty) {
                    focusedSlot = androidx.compose.runtime.mutableStateOf(false)
                    composerImpl.updateRememberedValue(focusedSlot)
                }
                val focused = focusedSlot as androidx.compose.runtime.MutableState<Any?>
                // Truncates to maxLength characters: "abcdef" with maxLength 4 gives "abcd". A
                // null limit, or one not shorter than the value, leaves text equal to value.
                if (resolvedMaxLength != null && value.length > resolvedMaxLength) {
                    text = value.take(resolvedMaxLength)
                }
                val isFocused = focused.value as Boolean
                val stateKeysChanged = composerImpl.changed(text) or composerImpl.changed(isFocused)
                var inputStateSlot = composerImpl.rememberedValue()
                // The state is recreated whenever text or the focus flag differs from the last
                // pass. Focused gives Active; otherwise non-empty text gives InactiveNotEmpty and
                // empty text gives InactiveEmpty.
                if (stateKeysChanged || inputStateSlot == empty) {
                    inputStateSlot = androidx.compose.runtime.mutableStateOf(if (focused.value as Boolean) qi.a_2.Active
                        else if (text.length > 0) qi.a_2.InactiveNotEmpty else qi.a_2.InactiveEmpty)
                    composerImpl.updateRememberedValue(inputStateSlot)
                }
                val inputState = inputStateSlot as androidx.compose.runtime.MutableState<Any?>
                // True only when the visual-transformation slot reads changed, that is bits 25 to
                // 27 of dirty1 equal 0x4000000. The remembered flag records whether the resolved
                // transformation equals the default H_2.a.
                val visualChanged = (dirty1 and 0xe000000) == 67108864
                var noTransformationSlot = composerImpl.rememberedValue()
                if (visualChanged || noTransformationSlot == empty) {
                    noTransformationSlot = androidx.compose.runtime.mutableStateOf(resolvedVisual == app.mapping.H_2.a)
                    composerImpl.updateRememberedValue(noTransformationSlot)
                }
                val noTransformation = noTransformationSlot as androidx.compose.runtime.MutableState<Any?>
                val active = (inputState.value as qi.a_2) == qi.a_2.Active
                val shifted = dirty1 shl 3
                // Rebuilds a mask for F4.C_2.I. The colors slot (dirty1 bits 19 to 21) goes to
                // slot 0, and slot 1 for active stays uncertain. readOnly goes to slot 2, enabled
                // to slot 3, and isError (dirty bits 22 to 24) to slot 4. An unchanged readOnly
                // slot, 0x10, becomes 0x80, the unchanged value of slot 2.
                val fieldColors = F4.C_2.I(resolvedColors, active, readOnlyValue, enabledValue, isErrorValue, composerImpl,
                    (shifted and 0x1c00) or ((shifted and 0x380) or ((dirty1 shr 18) and 0xe)) or ((dirty shr 9) and 0xe000))
                // Key for the appearance object: the style slot reading changed (2048) or a new
                // fieldColors value.
                val colorsChanged = ((dirty and 0x1c00) == 2048) or composerImpl.changed(fieldColors)
                // typographyBits exceeds 8388608 when the typography slot is uncertain or has bit
                // 24 set, and only then is the composer asked. A slot reading changed (bits 22 to
                // 23 equal to 8388608) counts as changed without asking; an unchanged or static
                // slot counts as unchanged.
                val typographyBits = (dirty1 and 0x1c00000) xor 0xc00000
                val typographyChanged: Boolean
                if ((typographyBits <= 8388608 || !composerImpl.changed(resolvedTypography)) && (dirty1 and 0xc00000) != 8388608) {
                    typographyChanged = false
                } else {
                    typographyChanged = true
                }
                val appearanceKeysChanged = colorsChanged or typographyChanged
                var appearanceSlot = composerImpl.rememberedValue()
                if (appearanceKeysChanged || appearanceSlot == empty) {
                    appearanceSlot = qi.q_2(resolvedStyle, fieldColors, resolvedTypography)
                    composerImpl.updateRememberedValue(appearanceSlot)
                }
                val appearance = appearanceSlot as qi.q_2
                // The text style is keyed on typography, on a readOnly slot reading changed (32)
                // and on fieldColors. readOnly matters because it selects typography field b
                // instead of a. The !! throws NullPointerException if resolvedTypography is null.
                val textStyleKeysChanged = (typographyBits > 8388608 && composerImpl.changed(resolvedTypography)
                        || (dirty1 and 0xc00000) == 8388608) or
                    ((dirty1 and 0x70) == 32) or composerImpl.changed(fieldColors)
                var textStyleSlot = composerImpl.rememberedValue()
                if (textStyleKeysChanged || textStyleSlot == empty) {
                    textStyleSlot = androidx.compose.runtime.mutableStateOf(app.factories.P_2.a(
                        if (readOnlyValue) resolvedTypography!!.b else resolvedTypography!!.a, fieldColors.a,
                        0L, null, null, 0L, 0L, null, null, 16777214))
                    composerImpl.updateRememberedValue(textStyleSlot)
                }
                val textStyle = textStyleSlot as androidx.compose.runtime.MutableState<Any?>
                val focusedNow = focused.value as Boolean
                val focusManagerChanged = composerImpl.changedInstance(focusManager)
                var backCallback = composerImpl.rememberedValue()
                // Rebuilt only when the FocusManager instance changes, then passed along with the
                // current focus flag to Q1.h_2.a.
                if (focusManagerChanged || backCallback == empty) {
                    backCallback = ri.g_2(focusManager, 1)
                    composerImpl.updateRememberedValue(backCallback)
                }
                Q1.h_2.a(focusedNow, backCallback as Function0<*>, composerImpl, 0)
                // Everything resolved above, including the remembered scope, focus flag, states
                // and appearance, is captured in si.c_2 and composed under a provider built from
                // fieldColors.m.
                app.tasks2.ComposerUtils.provide(e0.n0_2.a.a(fieldColors.m), androidx.compose.runtime.internal.composableLambda(composerImpl, -44726403, true, si.c_2(modifier, resolvedInteraction, enabledValue, readOnlyValue, resolvedOnFocus,
                            coroutineScope, fieldColors, value, resolvedMaxLength, onValueChanged,
                            resolvedKeyboardOptions, resolvedKeyboardActions, maxLinesValue, minLinesValue,
                            resolvedVisual, focused, textStyle, resolvedLeading, resolvedTrailing,
                            resolvedSupporting, resolvedStyle, transformation, titleText, error, resolvedHint,
                            singleLineValue, autoFocusValue, inputState, noTransformation, appearance)), composerImpl, 56)
            } else {
                // On a skipped pass nothing is composed, and the raw arguments are reused as the
                // resolved values, so the restart below still receives every field.
                composerImpl.skipToGroupEnd()
                resolvedStyle = style
                resolvedHint = hint
                resolvedTypography = typography
                resolvedVisual = visualTransformation
                resolvedKeyboardOptions = keyboardOptions
                resolvedKeyboardActions = keyboardActions
                resolvedInteraction = interactionSource
                resolvedOnFocus = onFocusChanged
                resolvedLeading = leadingIcon
                resolvedTrailing = trailingContent
                resolvedSupporting = supportingContent
                resolvedMaxLength = maxLength
                resolvedColors = colors
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart receives the resolved values together with the original changed
                // masks and defaults.
                scope.updateScope(si.d_2(modifier, value, onValueChanged, resolvedStyle, transformation, titleText, error,
                    isErrorValue, resolvedHint, readOnlyValue, enabledValue, singleLineValue, maxLinesValue,
                    minLinesValue, resolvedColors, resolvedTypography, resolvedVisual, resolvedKeyboardOptions,
                    resolvedKeyboardActions, resolvedInteraction, resolvedOnFocus, resolvedLeading, autoFocusValue,
                    resolvedTrailing, resolvedSupporting, resolvedMaxLength, changed, changed1, changed2, defaults))
            }
        }

        /**
         * Builds a Q6.q_2 from the list state, remembered until that state changes, and hands it
         * to scrollbarLayout. When the body runs, endPadding becomes 0 and enabled becomes true.
         * thickness and autoHide take Ai.f_2.a_5 and true only when defaults masks 2 and 0x10 are
         * set. The restart lambda receives these values.
         */
        @JvmStatic
        public fun lazyListScrollbar(lazyListState: L.C_2, thickness: Float, endPadding: Float, enabled: Boolean,
                                     autoHide: Boolean, content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, changed: Int, defaults: Int) {
            var thicknessValue = thickness
            var endPaddingValue = endPadding
            var enabledValue = enabled
            var autoHideValue = autoHide
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1754347941)
            // The list-state slot is probed with the composer every time, whatever the caller put
            // in changed.
            var dirty = (if (composerImpl.changed(lazyListState)) 4 else 2) or changed
            val thicknessDefault = defaults and 2
            if (thicknessDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(thickness)) 32 else 16)
            }
            // 0xd80 marks the endPadding and enabled slots static, so those two slots cannot stop
            // a skip.
            var fullDirty = dirty or 0xd80
            val autoHideDefault = defaults and 0x10
            if (autoHideDefault != 0) {
                fullDirty = dirty or 0x6d80
            } else if ((changed and 0x6000) == 0) {
                fullDirty = fullDirty or (if (composerImpl.changed(autoHide)) 16384 else 8192)
            }
            // 74898 (0x12492) is the unchanged bit of slots 0 to 5 without bit 0. The content
            // slot's unchanged bit, bit 16, can only come from the caller's changed value.
            if (composerImpl.shouldExecute((0x12493 and fullDirty) != 74898, fullDirty and 1)) {
                if (thicknessDefault != 0) {
                    thicknessValue = Ai.f_2.a_5
                }
                endPaddingValue = 0f
                if (autoHideDefault != 0) {
                    autoHideValue = true
                }
                // The two replace groups wrap the remember call and must stay balanced with the
                // two endReplaceGroup calls below.
                composerImpl.startReplaceGroup(1772667992)
                composerImpl.startReplaceGroup(5004770)
                // True when the slot reads changed (4), or when it is uncertain or unstable and
                // the composer reports a change.
                val stateChanged = ((fullDirty and 0xe) xor 6) > 4 && composerImpl.changed(lazyListState) || (fullDirty and 6) == 4
                var scrollbarSlot = composerImpl.rememberedValue()
                if (stateChanged || scrollbarSlot == androidx.compose.runtime.Composer.Empty) {
                    scrollbarSlot = Q6.q_2(lazyListState)
                    composerImpl.updateRememberedValue(scrollbarSlot)
                }
                val scrollbarState = scrollbarSlot as Q6.q_2
                composerImpl.endReplaceGroup()
                composerImpl.endReplaceGroup()
                // Moves every slot up by one because scrollbarLayout takes modifier first. The
                // mask 0x3fff80 drops the list-state slot, so scrollbarLayout compares state
                // itself, and keeps thickness through content in its slots 2 to 6.
                scrollbarLayout(null, scrollbarState, thicknessValue, endPaddingValue, autoHideValue, content,
                    composerImpl, (fullDirty shl 3) and 0x3fff80)
                enabledValue = true
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(Ai.g_2(lazyListState, thicknessValue, endPaddingValue, enabledValue, autoHideValue, content,
                    changed, defaults))
            }
        }

        /**
         * Composes O4.d_2.l with a lambda that captures state, endPadding, content, thickness and
         * autoHide. Slot 4 is probed with the constant true. The modifier slot is forced static,
         * and the argument reaches the restart lambda only on a skipped pass.
         */
        @JvmStatic
        public fun scrollbarLayout(modifier: androidx.compose.ui.Modifier?, state: Q6.q_2?, thickness: Float, endPadding: Float,
                                   autoHide: Boolean, content: androidx.compose.runtime.internal.ComposableLambda?, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(413377004)
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(thickness)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(endPadding)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changed(true)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(autoHide)) 131072 else 65536)
            }
            val fullDirty = if ((0x180000 and changed) == 0) dirty or (if (composerImpl.changedInstance(content)) 1048576 else 524288) else dirty
            // 599186 (0x92492) is the unchanged bit of slots 0 to 6. The body runs if any of these
            // bits is clear or bit 0 is set.
            val resolvedModifier: androidx.compose.ui.Modifier?
            if (composerImpl.shouldExecute((0x92493 and fullDirty) != 599186, fullDirty and 1)) {
                resolvedModifier = androidx.compose.ui.Modifier
                // The callee mask moves the state slot (bits 4 to 6) down to slot 0, marks slot 2
                // static with 0x180, and lifts the static modifier slot 0 into slot 1.
                O4.d_2.l(state, androidx.compose.runtime.internal.composableLambda(composerImpl, 2008026135, true, Ai.b_2(state, endPadding, content, thickness, autoHide, 1)),
                    composerImpl, ((fullDirty shr 3) and 0xe) or 0x180 or ((fullDirty shl 3) and 0x70))
            } else {
                composerImpl.skipToGroupEnd()
                resolvedModifier = modifier
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(Ai.c_2(resolvedModifier, state, thickness, endPadding, autoHide, content, changed, 1))
            }
        }

        /**
         * Shows N2.d_2.o with the string resources sk.a_2.Na and sk.a_2.Oa and the given callback.
         * The modifier is the Modifier companion in every call, so onConfirm is the only
         * caller-supplied value. (dirty shl 6) and 0x1c00 moves the onConfirm slot from bits 4 to
         * 6 to bits 10 to 12.
         */
        @JvmStatic
        public fun confirmInfoDialog(onConfirm: Function0<*>, composer: Composer, changed: Int) {
            val modifier = androidx.compose.ui.Modifier
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1005643209)
            var dirty = if ((changed and 6) == 0) changed or (if (composerImpl.changed(modifier)) 4 else 2) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onConfirm)) 32 else 16)
            }
            if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                N2.d_2.o(modifier, sk.a_2.F, null, null, com.bumptech.glide.ResourceStrings.stringResource(sk.a_2.Na, composerImpl), null,
                    com.bumptech.glide.ResourceStrings.stringResource(sk.a_2.Oa, composerImpl), null, 0.0f, null, null, null, null, onConfirm,
                    null, composerImpl, dirty and 0xe, (dirty shl 6) and 0x1c00, 24492)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(eh.m_2(onConfirm, changed, 2))
            }
        }

        /**
         * Shows O4.d_2.d with three string resources, an empty fifth text and onConfirm. The two
         * other callbacks, Ki.j_2(28) and Ki.j_2(29), are remembered once with no keys, so each
         * keeps one instance for as long as this call site stays composed.
         */
        @JvmStatic
        public fun confirmDialog(modifier: androidx.compose.ui.Modifier?, onConfirm: Function0<*>, composer: Composer, changed: Int) {
            var resolvedModifier = modifier
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1741580072)
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onConfirm)) 32 else 16)
            }
            if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val defaultModifier = androidx.compose.ui.Modifier
                val title = com.bumptech.glide.ResourceStrings.stringResource(sk.a_2.y1, composerImpl)
                val message = com.bumptech.glide.ResourceStrings.stringResource(sk.a_2.z1, composerImpl)
                val confirmText = com.bumptech.glide.ResourceStrings.stringResource(sk.a_2.A1, composerImpl)
                var dismissSlot = composerImpl.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (dismissSlot == empty) {
                    dismissSlot = Ki.j_2(28)
                    composerImpl.updateRememberedValue(dismissSlot)
                }
                val onDismiss = dismissSlot as Function0<*>
                var cancelSlot = composerImpl.rememberedValue()
                if (cancelSlot == empty) {
                    cancelSlot = Ki.j_2(29)
                    composerImpl.updateRememberedValue(cancelSlot)
                }
                // 0xd86006 marks callee slots 0, 4, 6 and 7 static and leaves the three strings
                // uncertain. (dirty shl 12) and 0x70000 moves onConfirm from slot 1 to slot 5, its
                // argument position.
                O4.d_2.d(defaultModifier, title, message, confirmText, "", onConfirm, onDismiss, cancelSlot as Function0<*>,
                    composerImpl, 0xd86006 or ((dirty shl 12) and 0x70000), 0)
                resolvedModifier = defaultModifier
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(Zh.e_2(resolvedModifier, onConfirm, changed, 0))
            }
        }

        /**
         * Takes the message first and the condition second, unlike checkNotNull. The message
         * string is built by the caller even when the check passes.
         */
        @JvmStatic
        public fun checkArgument(s2: String, z: Boolean) {
            if (!z) {
                throw IllegalArgumentException(s2)
            }
        }

        /**
         * Same contract as checkArgument, but throws IllegalStateException, for a wrong object
         * state rather than a bad argument.
         */
        @JvmStatic
        public fun checkState(s2: String, z: Boolean) {
            if (!z) {
                throw IllegalStateException(s2)
            }
        }

        /**
         * Takes the object first and the message second, the reverse of checkArgument and
         * checkState. Any non-null value returns normally.
         */
        @JvmStatic
        public fun checkNotNull(o: Any?, s2: String) {
            if (o == null) {
                throw NullPointerException(s2)
            }
        }

        /**
         * Accepts 0 <= i < i2, so an index equal to the size fails: (3, 3) throws
         * IndexOutOfBoundsException with the "must be less than size" template. A negative index
         * takes the "must not be negative" template whatever the size. A negative size with a
         * non-negative index throws IllegalArgumentException instead.
         */
        @JvmStatic
        public fun checkElementIndex(i: Int, i2: Int) {
            if (i >= 0 && i < i2) {
                return
            }
            val message: String
            if (i >= 0) {
                if (i2 < 0) {
                    throw IllegalArgumentException(l1.p_2.l(i2, "negative size: "))
                }
                message = U7.e_2.D("%s (%s) must be less than size (%s)", "index", i, i2)
            } else {
                message = U7.e_2.D("%s (%s) must not be negative", "index", i)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * A position index may equal the size. With i2 = 3, indexes 0 through 3 pass, and 4 or -1
         * throw with the message from badElementIndex.
         */
        @JvmStatic
        public fun checkPositionIndex(i: Int, i2: Int) {
            if (i !in 0..i2) {
                throw IndexOutOfBoundsException(badElementIndex(i, i2, "index"))
            }
        }

        /**
         * Requires 0 <= i <= i2 <= i3. The message blames the start index first, then the end
         * index, then their order. For example, (2, 1, 5) passes both bound checks and reports
         * that end index 1 is less than start index 2.
         */
        @JvmStatic
        public fun checkPositionIndexes(i: Int, i2: Int, i3: Int) {
            if (i < 0 || i2 < i || i2 > i3) {
                throw IndexOutOfBoundsException(
                    if (i < 0 || i > i3) {
                        badElementIndex(i, i3, "start index")
                    } else if (i2 < 0 || i2 > i3) {
                        badElementIndex(i2, i3, "end index")
                    } else {
                        U7.e_2.D("end index (%s) must not be less than start index (%s)", i2, i)
                    })
            }
        }

        /**
         * Returns a message instead of throwing, except that a negative size with a non-negative
         * index throws IllegalArgumentException here. s2 names the index in the text, such as
         * "start index".
         */
        @JvmStatic
        public fun badElementIndex(i: Int, i2: Int, s2: String): String {
            return if (i < 0) {
                U7.e_2.D("%s (%s) must not be negative", s2, i)
            } else if (i2 < 0) {
                throw IllegalArgumentException(
                    l1.p_2.l(
                        i2,
                        "negative size: "
                    )
                )
            } else {
                U7.e_2.D("%s (%s) must not be greater than size (%s)", s2, i, i2)
            }
        }

        /**
         * Compares the current process name with the package name, so only a process named exactly
         * like the package counts as main. Before API 28 the name is found among the running app
         * processes by this process's pid; if none matches, the name is null and the result is
         * false. From API 28, Application.getProcessName is used.
         */
        @JvmStatic
        public fun isMainProcess(application: ZalrorioApplication): Boolean {
            val processName: String? = if (Build.VERSION.SDK_INT < 28) {
                val am = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val processInfo: List<ActivityManager.RunningAppProcessInfo> = am.runningAppProcesses
                val myPid = android.os.Process.myPid()

                processInfo.firstOrNull { it.pid == myPid }?.processName
            } else {
                Application.getProcessName()
            }
            return processName == application.packageName
        }

        /**
         * Folds the list from the last element to the first, combining each element with the tree
         * built so far, then normalizes the result with no inherited matchers. For two childless
         * nodes A and B the fold gives one childless node whose a is A.a followed by B.a.
         */
        @JvmStatic
        public fun buildNodeTree(list: List<gd.o_2>): gd.o_2 {
            var tree = gd.o_2(emptyList(), emptyList())
            if (list.isNotEmpty()) {
                val iterator = list.listIterator(list.size)
                while (iterator.hasPrevious()) {
                    tree = combineNodes(iterator.previous(), tree)
                }
            }

            return normalizeNode(tree, emptyList())
        }

        /**
         * Grafts parent under every leaf of current. A node with no children gets parent.a
         * appended to its own a and takes parent.b as its children. A node with children keeps its
         * a and recurses into each child.
         */
        @JvmStatic
        public fun combineNodes(current: gd.o_2, parent: gd.o_2): gd.o_2 {
            if (current.b.isEmpty()) {
                val matchers = current.a + parent.a
                return gd.o_2(matchers, parent.b)
            }
            val children: List<gd.o_2> = current.b.map { child -> combineNodes(child, parent) }
            return gd.o_2(current.a, children)
        }

        /**
         * Rewrites one node's a list and, recursively, its children's. Runs of gd.h_2 are merged
         * into one gd.h_2, each gd.w_2 is moved out of a and passed down as a matcher, and other
         * segments keep their order. For a = [h(x), w, h(y), r] with no children, the result has a
         * = [h([x, y]), r] and one leaf holding the inherited matchers plus w.
         */
        @JvmStatic
        public fun normalizeNode(current: gd.o_2, matchers: List<gd.n>): gd.o_2 {
            val flatRegex = mutableListOf<gd.n>()
            val flatMatchers = matchers.toMutableList()
            // host holds the items of the open gd.h_2 run and is null when no run is open. A
            // gd.w_2 in between does not close the run.
            var host: MutableList<Any?>? = null
            for (segment in current.a) {
                if (segment is gd.h_2) {
                    if (host != null) {
                        host.addAll(segment.a)
                        continue
                    }
                    host = segment.a.toMutableList()
                    continue
                }
                if (segment is gd.w_2) {
                    flatMatchers += segment
                    continue
                }
                // Any other segment closes the open run first, so the merged span keeps its place
                // before this segment.
                if (host != null) {
                    flatRegex += gd.h_2(host)
                    host = null
                }
                flatRegex += segment
            }
            val normalizedChildren = mutableListOf<gd.o_2>()
            var flatPaths: List<gd.o_2> = normalizedChildren
            for (child in current.b) {
                val normalized = normalizeNode(child, flatMatchers)
                // A child whose normalized a is empty is replaced by its own children, lifting
                // them one level. If it has no children, it is kept as is.
                val normalizedEmptyNodes = when {
                    normalized.a.isEmpty() ->
                        normalized.b.ifEmpty { listOf(normalized) }
                    else -> listOf(normalized)
                }
                normalizedChildren.addAll(normalizedEmptyNodes)
            }
            // With no children, the node gets one leaf carrying the matchers collected so far, so
            // those matchers end up at the bottom of the tree.
            if (normalizedChildren.isEmpty()) {
                flatPaths = listOf(gd.o_2(flatMatchers, emptyList()))
            }
            if (host == null) {
                return gd.o_2(flatRegex, flatPaths)
            }

            // A run still open at the end is pushed down when any child starts with a gd.h_2. The
            // run is then merged into that leading span, placed in front of a child's segments, or
            // used alone for a child with an empty a. When no child starts with a gd.h_2, the run
            // is appended as this node's last segment.
            if (flatPaths.isNotEmpty()) {
                for (node in flatPaths) {
                    val firstSegment = node.a.firstOrNull()
                    if (firstSegment is gd.h_2) {
                        // Merge the pending span into the leading span of every child.
                        val paths = flatPaths.map { child ->
                            val childFirst = child.a.firstOrNull()
                            when {
                                childFirst is gd.h_2 -> {
                                    // host comes before the child's items, so [x] and [y, z] give
                                    // h([x, y, z]).
                                    val combined = listOf<gd.n>(gd.h_2(host + childFirst.a)) + child.a.drop(1)
                                    gd.o_2(combined, child.b)
                                }
                                childFirst == null -> {
                                    gd.o_2(listOf(gd.h_2(host)), child.b)
                                }
                                else -> {
                                    val pathStart = listOf<gd.n>(gd.h_2(host))
                                    val combined = pathStart + child.a
                                    gd.o_2(combined, child.b)
                                }
                            }
                        }
                        return gd.o_2(flatRegex, paths)
                    }
                }
            }
            flatRegex += gd.h_2(host)
            return gd.o_2(flatRegex, flatPaths)
        }

        @JvmStatic
        public fun longsEqual(l: Long, l2: Long): Boolean {
            return l == l2
        }

        @JvmStatic
        public fun appendUrl(url: Tb.y_2, builder: StringBuilder) {
            builder.append(url.d().a)

            when (url.d().a) {
                "mailto" -> {
                    val userinfo = buildString {
                        val username = url.e
                        val password = url.f

                        if (username != null) {
                            append(username)
                            if (password != null) {
                                append(':')
                                append(password)
                            }
                            append("@")
                        }
                    }

                    // Writes only the user part and the host, so e = "me" and a_5 = "h" give
                    // "mailto:me@h". Port, path, query and fragment are not written.
                    val host = url.a_5
                    builder.append(":")
                    builder.append(userinfo)
                    builder.append(host)
                }

                "about" -> {
                    val host = url.a_5
                    builder.append(":")
                    builder.append(host)
                }
                "file" -> {
                    val host = url.a_5
                    val encodedPath = buildEncodedPath(url)
                    builder.append("://")
                    builder.append(host)
                    if (!encodedPath.startsWith('/')) {
                        builder.append('/')
                    }
                    builder.append(encodedPath)
                }
                else -> {
                    builder.append("://")
                    builder.append(toAuthorityString(url))

                    val encodedPath = buildEncodedPath(url)
                    val parameters = url.i
                    val trailingQuery = url.b

                    // The slash is added only before a non-blank path that lacks one, so an empty
                    // path writes nothing after the authority.
                    if (encodedPath.isNotBlank() && !encodedPath.startsWith("/")) builder.append('/')
                    builder.append(encodedPath)
                    // A '?' is written when there is at least one parameter or url.b is true, so
                    // url.b alone produces a bare trailing '?'.
                    if (!(parameters.a as Map<*, *>).isEmpty() || trailingQuery) builder.append("?")
                    // Each name is repeated once per value, and a name with no values is written
                    // bare. {q: [1, 2], flag: []} gives "q=1&q=2&flag", in the order entries()
                    // returns.
                    parameters.entries().flatMap { e ->
                        when {
                            e.value.isEmpty() -> listOf(e.key to null)
                            else -> e.value.map { e.key to it }
                        }
                    }.joinTo(builder, "&") { (name, value) ->
                        if (value == null) name else "$name=$value"
                    }

                    // The fragment is written only when g is non-empty, so an empty g adds no '#'.
                    if (url.g.length > 0) {
                        builder.append('#')
                        builder.append(url.g)
                    }
                }
            }
        }

        /**
         * Calls initializer.a once with an r2.f_2 built around list and cleanUps. After it
         * returns, each function in cleanUps runs in list order, including when earlier ones
         * throw. The first throwable is rethrown at the end with later ones attached as
         * suppressed; this catch also collects CancellationException. A throw from initializer.a
         * itself means none of them run.
         */
        @JvmStatic
        public suspend fun runAllSuspending(list: List<*>, initializer: r2.j_2): Unit {
            val cleanUps = ArrayList<suspend () -> Unit>()
            initializer.a(r2.f_2(list, cleanUps, null))
            var failure: Throwable? = null
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    if (failure == null) {
                        failure = e
                    } else {
                        failure.addSuppressed(e)
                    }
                }
            }
            if (failure != null) {
                throw failure
            }
        }

        @JvmStatic
        public fun packSize(i1: Int): Long {
            val p = O0.a_2.p
            // Puts i1 into the high 32 bits and leaves the low 32 bits zero, so 2 gives
            // 0x0000000200000000.
            return (i1.toLong() shl 32) or (0L and 0xffffffffL)
        }

        @JvmStatic
        public fun createStringResource(d_: kb.d_2, stringRes: ib.b_2, vararg args: Any?) : kb.b_2 {
            // Each null argument becomes the four-character string "null", so (1, null) becomes
            // [1, "null"].
            return kb.b_2(stringRes, args.map { it ?: "null" })
        }

        /**
         * Hands the head of source's buffer to an Fi.a_2 consumer built from limit, total and
         * channel. This repeats until total reaches limit or source.e() turns true, and the final
         * total is returned. The loop only reads total; updating it is left to the consumer. A
         * non-null source.b() is thrown both on the early exit and after the loop, so a stored
         * throwable wins over the count.
         */
        @JvmStatic
        @OptIn(kotlinx.io.InternalIoApi::class, kotlinx.io.UnsafeIoApi::class)
        public suspend fun copyToChannelWithLimit(
            source: io.ktor.utils.io.n,
            channel: WritableByteChannel,
            limit: Long
        ): Long {
            // A limit of 0 is allowed and skips the loop body; a negative limit throws
            // IllegalArgumentException.
            if (limit < 0L) {
                throw IllegalArgumentException(r9.j_2.m(limit, "Limit shouldn't be negative: "))
            }
            // Only SelectableChannels in non-blocking mode are rejected; any other
            // WritableByteChannel passes.
            if (channel is SelectableChannel && !channel.isBlocking) {
                throw IllegalArgumentException("Non-blocking channels are not supported")
            }

            // When source.e() is already true, nothing is read: a non-null source.b() is thrown,
            // and otherwise 0 is returned.
            if (source.e()) {
                source.b()?.let { throw it }
                return 0L
            }

            // Ref.LongRef lets the consumer update the counter that this loop compares with limit.
            val total = kotlin.jvm.internal.Ref.LongRef()
            val consumer = Fi.a_2(limit, total, channel)
            while (total.element < limit) {
                // When Q1.h_2.z(source) is positive, the buffer head is read at once. Otherwise
                // source.c(1) is called, and the head is read only if z has become positive.
                if (Q1.h_2.z(source) > 0 && Q1.h_2.z(source) >= 0) {
                    kotlinx.io.unsafe.UnsafeBufferOperations.readFromHead(source.d().buffer, consumer)
                } else {
                    source.c(1)
                    source.e()
                    if (Q1.h_2.z(source) > 0) {
                        kotlinx.io.unsafe.UnsafeBufferOperations.readFromHead(source.d().buffer, consumer)
                    }
                }
                // The loop also ends as soon as source.e() is true after a pass, even if total is
                // still below limit.
                if (source.e()) {
                    break
                }
            }
            source.b()?.let { throw it }
            return total.element
        }
    }

}
