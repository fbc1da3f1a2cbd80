/*
 * Collects static helpers in the companion object of an abstract X_2 base class whose two
 * overrides are empty. The Compose functions b, c, d, e, f, h, i and j follow one protocol. Each
 * opens a restart group and builds per-argument change masks. It reads and writes remembered slots
 * in a fixed order, emits layout nodes, and registers itself for recomposition before returning.
 * The other helpers copy collections and records, convert bytes, hex and integers, clear a
 * resource cache by reflection, locate font metadata, and wrap DataStore and Glide factories; e
 * calls f, and i calls C. The companion's mutable fields are the only shared state: p records its
 * reflection lookups in d, e, f and g, and t caches its flag in a_5.
 */
package com.bumptech.glide

import F.t0_2
import F4.C_2
import J.A_2
import J.B0_2
import androidx.compose.foundation.layout.PaddingValues
import J.z0_2
import K5.F_2
import N.G_2
import N.N_2
import N.r0_2
import kotlinx.coroutines.CoroutineScope
import P2.z_2
import U0.S_2
import app.view.X_2
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import android.util.LongSparseArray
import com.google.android.gms.internal.measurement.E1_2
import e0.M_2
import app.factories.P_2
import app.compose.content.y_2
import app.search.ui.v3_2
import app.search.ui.y4_2
import app.search4.x1_2
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.Field
import java.net.URL
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import app.tasks2.T_2
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.ComposerImpl
import pd.m0_2
import app.bridge3.s0_2
import app.travel.model.L0_2
import ru.zalrorio.app.dataclasses.FirstPayementDefinition
import androidx.compose.ui.Modifier

/**
 * A subclass that doesn't override a() or onAnimationStart() does nothing on those calls; the
 * useful code lives in the companion's static helpers.
 */
abstract class c_2 : X_2 {

    override fun a() {}

    override fun onAnimationStart() {}

    companion object {
        /**
         * Cache for t: null until a meta-data read succeeds, then holds the value read, which
         * later calls return without touching the package manager.
         */
        @JvmField
        var a_5: Boolean? = null

        @JvmField
        var b: Field? = null

        @JvmField
        var c: Boolean = false

        /**
         * Holds the ThemedResourceCache class once p has found it; stays null when the lookup
         * failed or hasn't run yet.
         */
        @JvmField
        var d: Class<*>? = null

        /**
         * Set by p after its first class lookup, whether it succeeded or not, so later calls skip
         * Class.forName and don't log the failure again.
         */
        @JvmField
        var e: Boolean = false

        /**
         * The mUnthemedEntries field of the class in d, made accessible; null when the field
         * lookup failed or hasn't run.
         */
        @JvmField
        var f: Field? = null

        /**
         * Set by p after the first field lookup attempt, success or not, so getDeclaredField is
         * not retried.
         */
        @JvmField
        var g: Boolean = false

        @JvmField
        var h: Field? = null

        @JvmField
        var i: Boolean = false

        /**
         * Takes the string for resource, quantity and args from Q1.h_2.n on kb.f_2.a, then passes
         * it through c9.b_2.C with the composer.
         */
        @JvmStatic
        fun A(resource: Q2.i_2, quantity: Int, args: Array<Any>, composer: Composer): String {
            val composerImpl = composer as ComposerImpl
            // The fixed-key replace group brackets this lookup so its composer slots stay apart
            // from the caller's; every startReplaceGroup needs its matching endReplaceGroup before
            // returning.
            composerImpl.startReplaceGroup(-636164650)
            val text = c9.b_2.C(Q1.h_2.n(kb.f_2.a, resource, quantity, *args), composerImpl)
            composerImpl.endReplaceGroup()
            return text
        }

        /**
         * Same bracketing as A, for a resource without quantity or arguments, looked up through
         * U7.e_2.g.
         */
        @JvmStatic
        fun B(resource: ib.b_2, composer: Composer): String {
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceGroup(-1721486386)
            val text = c9.b_2.C(U7.e_2.g(kb.f_2.a, resource), composerImpl)
            composerImpl.endReplaceGroup()
            return text
        }

        /** The same lookup from a @Composable screen (moko resources' stringResource). */
        @androidx.compose.runtime.Composable
        @JvmStatic
        fun B(resource: ib.b_2): String = dev.icerock.moko.resources.compose.stringResource(resource)

        /** An app string by its R id, from a @Composable screen. */
        @androidx.compose.runtime.Composable
        @JvmStatic
        fun B(resId: Int): String = androidx.compose.ui.res.stringResource(resId)

        /**
         * Same bracketing as A, for a resource with format arguments, looked up through S7.a_2.i;
         * i builds its label with this.
         */
        @JvmStatic
        fun C(resource: ib.b_2, args: Array<Any>, composer: Composer): String {
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceGroup(498858465)
            val text = c9.b_2.C(S7.a_2.i(kb.f_2.a, resource, *args), composerImpl)
            composerImpl.endReplaceGroup()
            return text
        }

        // Formats a color int as a CSS rgba() string
        @JvmStatic
        fun D(color: Int): String {
            // Alpha is scaled to the 0–1 range and printed with three decimals: a colour with
            // alpha 128 and red 255 gives rgba(255,0,0,0.502), since 128/255 ≈ 0.50196.
            val values = arrayOf<Any>(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0)
            z_2.a
            // Locale.US keeps the decimal separator a period whatever the device locale is.
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", *values)
        }

        @JvmStatic
        fun E(list: List<Any?>): List<Any?> {
            // The result is read-only and its form depends on size: 0 gives emptyList(), 1 a
            // singleton holding the first element, more an unmodifiable wrapper around an
            // ArrayList copy. In every case, later changes to list don't show in the result.
            val size = list.size
            if (size != 0) {
                if (size != 1) {
                    return Collections.unmodifiableList(ArrayList(list))
                }
                return Collections.singletonList(list.first())
            }
            return emptyList()
        }

        @JvmStatic
        fun F(map: Map<Any?, Any?>): Map<Any?, Any?> {
            // Mirrors E for maps; the LinkedHashMap copy keeps the source's iteration order, and a
            // single entry becomes a singletonMap of its key and value.
            val size = map.size
            if (size != 0) {
                if (size != 1) {
                    return Collections.unmodifiableMap(LinkedHashMap(map))
                }
                val entry = map.entries.first() as Map.Entry<Any?, Any?>
                return Collections.singletonMap(entry.key, entry.value)
            }
            return emptyMap()
        }

        @JvmStatic
        fun G(source: L0_2): FirstPayementDefinition {
            // a and b take source.a and source.c as they are; the other five targets turn a null
            // source value into 0. The pairing isn't positional (e reads source.e, d reads
            // source.f), so keep it when editing, and source.b is not read.
            val definition = FirstPayementDefinition()
            definition.a = source.a
            definition.b = source.c
            definition.c = source.d ?: 0
            definition.e = source.e ?: 0
            definition.d = source.f ?: 0
            definition.f = source.g ?: 0
            definition.g = source.h ?: 0
            return definition
        }

        /**
         * Emits a decorated, clickable container: an outer node carrying modifier, an inner box
         * whose background and border colours depend on enabled and selected, the content inside
         * it, and an optional overlay node. Unset colours come from the theme palette, unset
         * selected becomes false, unset onClick a remembered handler and unset overlay null.
         */
        @JvmStatic
        fun b(
            modifier: Modifier,
            colors: ki.a_2?,
            enabled: Boolean,
            selected: Boolean,
            clickable: Boolean,
            decorated: Boolean,
            onClick: (() -> Unit)?,
            overlay: androidx.compose.runtime.internal.ComposableLambda?,
            content: androidx.compose.runtime.internal.ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // These are vars because the defaults branch can replace them before they are used and
            // passed to the recomposition object.
            var isEnabled = enabled
            var isSelected = selected
            val composerImpl = composer as ComposerImpl
            // The restart group lets the runtime rerun only this function; it is closed by
            // endRestartGroup at the end on both the executing and the skipping path.
            composerImpl.startRestartGroup(899324167)
            // Each argument owns a 3-bit slot in changed starting at bit 1 (bit 0 is the force
            // flag): modifier at mask 6, colors at 0x30, enabled at 0x180, and so on. A slot of 0
            // means the caller gave no answer, so the composer is asked and the slot is set to 4
            // when the value differs from last time or 2 when it is the same.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            // colors' slot is marked 2 (0x10 is 2 placed in slot 1) without asking the composer;
            // those bits are cleared again once the defaults are resolved.
            if ((changed and 0x30) == 0) {
                dirty = dirty or 0x10
            }
            // enabled's slot is filled with 0x180 without any comparison.
            var dirty1 = dirty or 0x180
            // defaults uses one bit per argument position: 8 for selected (position 3), 0x40 for
            // onClick (6) and 0x80 for overlay (7). A defaulted argument gets a fixed slot value
            // instead of a comparison.
            val selectedDefault = defaults and 8
            if (selectedDefault != 0) {
                dirty1 = dirty or 0xd80
            } else if ((changed and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changed(isSelected)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changed(clickable)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changed(decorated)) 131072 else 65536)
            }
            val onClickDefault = defaults and 0x40
            var clickHandler = onClick
            if (onClickDefault != 0) {
                dirty1 = dirty1 or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changedInstance(onClick)) 1048576 else 524288)
            }
            val overlayDefault = defaults and 0x80
            if (overlayDefault != 0) {
                dirty1 = dirty1 or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changedInstance(overlay)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changedInstance(content)) 67108864 else 33554432)
            }
            val resolvedColors: ki.a_2?
            val resolvedOverlay: androidx.compose.runtime.internal.ComposableLambda?
            if (composerImpl.shouldExecute((dirty1 and 0x2492493) != 38347922, dirty1 and 1)) {
                composerImpl.startDefaults()
                val emptyModifier = androidx.compose.ui.Modifier
                val empty: Any = androidx.compose.runtime.Composer.Empty
                val dirty2: Int
                // With bit 0 of changed set and valid defaults, the stored defaults are kept by
                // skipping the defaults group; otherwise every defaulted value is computed again
                // below.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                    composerImpl.skipToGroupEnd()
                    resolvedOverlay = overlay
                    dirty2 = dirty1 and 0x70.inv()
                    resolvedColors = colors
                } else {
                    // Each consume reads the palette value provided at this point of the tree; the
                    // six default colours are fields i, j of that value, then Ki.a_2.w, then
                    // fields i, j and b.
                    val palette: StaticProvidableCompositionLocal = Ki.a_2.a
                    val background = (composerImpl.consume(palette) as Ki.b_2).i
                    val disabledBackground = (composerImpl.consume(palette) as Ki.b_2).j
                    val selectedBackground = Ki.a_2.w
                    val border = (composerImpl.consume(palette) as Ki.b_2).i
                    val disabledBorder = (composerImpl.consume(palette) as Ki.b_2).j
                    val selectedBorder = (composerImpl.consume(palette) as Ki.b_2).b
                    resolvedColors = ki.a_2(background, disabledBackground, selectedBackground, border, disabledBorder, selectedBorder)
                    dirty2 = dirty1 and 0x70.inv()
                    if (selectedDefault != 0) {
                        isSelected = false
                    }
                    if (onClickDefault != 0) {
                        // The default click handler is created on the first composition only and
                        // reused afterwards from its slot.
                        var handler = composerImpl.rememberedValue()
                        if (handler === empty) {
                            handler = x1_2(24)
                            composerImpl.updateRememberedValue(handler)
                        }
                        clickHandler = handler as () -> Unit
                    }
                    resolvedOverlay = if (overlayDefault != 0) null else overlay
                    isEnabled = true
                }
                composerImpl.endDefaults()
                // Shifting by 6 moves enabled's slot to bits 1–3 and selected's slot to bits 4–6,
                // so the masks 0xe and 0x70 below pick them out.
                val colorDirty = dirty2 shr 6
                val activeColors = resolvedColors!!
                val colorsChanged = composerImpl.changed(activeColors)
                // ((bits and 0xe) xor 6) > 4 asks the composer only when the slot gives no answer:
                // a slot of 0 gives 6 and is checked, while 2 gives 4 and 4 gives 2, so neither
                // is. A slot of 4 in selected's position is caught by the separate == 32 test
                // instead.
                val enabledBits = (colorDirty and 0xe) xor 6
                val backgroundChanged = colorsChanged or (enabledBits > 4 && composerImpl.changed(isEnabled))
                val selectedBits = (colorDirty and 0x70) xor 0x30
                val selectedChanged = !((selectedBits <= 32 || !composerImpl.changed(isSelected)) && (colorDirty and 0x30) != 32)
                // Background and border colours each sit in one remembered slot, recomputed only
                // on a reported change or while the slot is still empty. Slots are positional, so
                // these reads and the changed() calls around them must keep their order across
                // compositions.
                var backgroundHolder = composerImpl.rememberedValue()
                if ((selectedChanged or backgroundChanged) || backgroundHolder === empty) {
                    // Disabled wins over selected: enabled false picks b, otherwise selected picks
                    // c, otherwise a. The border below uses e, f and d in the same order.
                    val color = if (!isEnabled) activeColors.b else if (isSelected) activeColors.c else activeColors.a
                    // The colour is boxed as a Color so it can be stored in a slot, and it is
                    // unpacked again through value.toLong() when read.
                    backgroundHolder = androidx.compose.ui.graphics.Color(color.toULong())
                    composerImpl.updateRememberedValue(backgroundHolder)
                }
                val backgroundColor = (backgroundHolder as androidx.compose.ui.graphics.Color).value.toLong()
                // The test is repeated rather than reused because each changed() call consumes its
                // own slot; the border slot needs its own comparison results.
                val borderChanged = composerImpl.changed(activeColors) or (enabledBits > 4 && composerImpl.changed(isEnabled)) or
                    (selectedBits > 32 && composerImpl.changed(isSelected) || (colorDirty and 0x30) == 32)
                var borderHolder = composerImpl.rememberedValue()
                if (borderChanged || borderHolder === empty) {
                    val color = if (!isEnabled) activeColors.e else if (isSelected) activeColors.f else activeColors.d
                    val colorBox = androidx.compose.ui.graphics.Color(color.toULong())
                    composerImpl.updateRememberedValue(colorBox)
                    borderHolder = colorBox
                }
                val borderColor = (borderHolder as androidx.compose.ui.graphics.Color).value.toLong()
                val topStart = androidx.compose.ui.Alignment.TopCenter
                val outerPolicy: S_2 = J.q_2.d(topStart, false)
                val outerKey = composerImpl.compositeKeyHashCode
                // The 64-bit composite key is folded into an Int by xor-ing its two halves: a key
                // of 0x1_0000_0002 gives 0x1_0000_0003 after the xor, and toInt keeps 3.
                val outerHash = (outerKey xor (outerKey ushr 32)).toInt()
                val outerLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val outerModifier = x0.a_2.c(composerImpl, modifier)
                val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                // Every node follows the same sequence: start a reusable node, create it on first
                // insertion or reuse the existing one, set the measure policy, composition locals,
                // key hash and modifier, emit the children, and end the node.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                app.tasks2.ComposerUtils.set(outerPolicy, setMeasurePolicy, composerImpl)
                val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                app.tasks2.ComposerUtils.set(outerLocals, setLocals, composerImpl)
                val setCompositeKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on insertion or when it differs from the remembered
                // copy, so an unchanged hash is not applied again.
                if (composerImpl.inserting || composerImpl.rememberedValue() != outerHash) {
                    run { composerImpl.updateRememberedValue(outerHash); composerImpl.apply(outerHash, setCompositeKey) }
                }
                val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                app.tasks2.ComposerUtils.set(outerModifier, setModifier, composerImpl)
                // overlaySize is remembered once and shared with both overlay callbacks, which are
                // also created only once, so all three keep referring to the same state object.
                var sizeHolder = composerImpl.rememberedValue()
                if (sizeHolder === empty) {
                    sizeHolder = androidx.compose.runtime.mutableIntStateOf(0)
                    composerImpl.updateRememberedValue(sizeHolder)
                }
                val overlaySize = sizeHolder as MutableIntState
                // The decoration and clip start from modifier itself, not from outerModifier, so
                // the caller's modifier reaches both the outer node and the inner box.
                val drawnModifier = androidx.compose.ui.draw.a_2.c(modifier, Li.f_2(decorated, 3))
                val shapes: StaticProvidableCompositionLocal = Ki.f_2.a
                val clippedModifier = a.a_2.q(drawnModifier, (composerImpl.consume(shapes) as Ki.e_2).c)
                // The flag passed on is true only when clickable and isEnabled are both true;
                // clickable true with enabled false gives false.
                val clickEnabled = clickable && isEnabled
                val interactionHolder = composerImpl.rememberedValue()
                // The interaction source is remembered and created only on the first composition.
                // The click modifier is wrapped by Ed.e_2.Q with 2, the border colour and the
                // theme shape, then by a_2.b with the background colour.
                val boxModifier = androidx.compose.foundation.a_2.b(
                    Ed.e_2.Q(
                        androidx.compose.foundation.a_2.c(
                            clippedModifier,
                            (if (interactionHolder === empty) androidx.compose.foundation.interaction.MutableInteractionSource().also { composerImpl.updateRememberedValue(it) } else interactionHolder) as androidx.compose.foundation.interaction.MutableInteractionSource,
                            v3_2.a(7),
                            clickEnabled,
                            null,
                            clickHandler,
                            24
                        ),
                        2,
                        borderColor,
                        (composerImpl.consume(shapes) as Ki.e_2).c
                    ),
                    backgroundColor,
                    Q_2.a
                )
                val innerPolicy: S_2 = J.q_2.d(topStart, false)
                val innerKey = composerImpl.compositeKeyHashCode
                val innerHash = (innerKey xor (innerKey ushr 32)).toInt()
                val innerLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val innerModifier = x0.a_2.c(composerImpl, boxModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                app.tasks2.ComposerUtils.set(innerPolicy, setMeasurePolicy, composerImpl)
                app.tasks2.ComposerUtils.set(innerLocals, setLocals, composerImpl)
                if (composerImpl.inserting || composerImpl.rememberedValue() != innerHash) {
                    run { composerImpl.updateRememberedValue(innerHash); composerImpl.apply(innerHash, setCompositeKey) }
                }
                app.tasks2.ComposerUtils.set(innerModifier, setModifier, composerImpl)
                // content's slot sits at bits 25–27 of dirty2; shifting right by 24 and masking
                // with 0xe hands it to the child as its own first slot.
                H1.c_2.s((dirty2 shr 24) and 0xe, content, composerImpl, true)
                // The two branches use different group keys, so the slots remembered only with an
                // overlay aren't matched against the empty branch when overlay switches between
                // null and non-null.
                if (resolvedOverlay == null) {
                    composerImpl.startReplaceGroup(376102112)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(376102113)
                    // The callbacks built by y_2 with tags 1 and 2 both capture overlaySize; their
                    // modifiers are applied to a fresh Modifier, not to the caller's.
                    var sizeCallback = composerImpl.rememberedValue()
                    if (sizeCallback === empty) {
                        sizeCallback = y_2(overlaySize, 1)
                        composerImpl.updateRememberedValue(sizeCallback)
                    }
                    val sizedModifier = androidx.compose.ui.layout.a_2.f(emptyModifier, sizeCallback as (Any?) -> Unit)
                    var offsetCallback = composerImpl.rememberedValue()
                    if (offsetCallback === empty) {
                        offsetCallback = y_2(overlaySize, 2)
                        composerImpl.updateRememberedValue(offsetCallback)
                    }
                    val overlayModifier = androidx.compose.foundation.layout.c_2.g(sizedModifier, offsetCallback as (Any?) -> Any?)
                    val overlayPolicy: S_2 = J.q_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    val overlayKey = composerImpl.compositeKeyHashCode
                    val overlayHash = (overlayKey xor (overlayKey ushr 32)).toInt()
                    val overlayLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                    val overlayNodeModifier = x0.a_2.c(composerImpl, overlayModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    app.tasks2.ComposerUtils.set(overlayPolicy, setMeasurePolicy, composerImpl)
                    app.tasks2.ComposerUtils.set(overlayLocals, setLocals, composerImpl)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != overlayHash) {
                        run { composerImpl.updateRememberedValue(overlayHash); composerImpl.apply(overlayHash, setCompositeKey) }
                    }
                    app.tasks2.ComposerUtils.set(overlayNodeModifier, setModifier, composerImpl)
                    H1.c_2.s(0, resolvedOverlay, composerImpl, true)
                    composerImpl.endReplaceGroup()
                }
                composerImpl.endNode()
            } else {
                composerImpl.skipToGroupEnd()
                resolvedColors = colors
                resolvedOverlay = overlay
            }
            // endRestartGroup may return null. When it returns a scope, the object handed to
            // updateScope carries the resolved colours, enabled, selected, click handler and
            // overlay with the original changed and defaults, and the runtime reruns this function
            // with them.
            val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ki.b_2(modifier, resolvedColors, isEnabled, isSelected, clickable, decorated, clickHandler, resolvedOverlay, content, changed, defaults))
            }
        }

        /**
         * Emits a row-based control showing text. Colours for background, content and border are
         * chosen from colors, or style's defaults, by enabled and selected; the shape defaults to
         * Circular, and onClick is wired only when enabled and not loading.
         */
        @JvmStatic
        fun c(
            modifier: Modifier,
            text: String,
            isSelected: Boolean,
            enabled: Boolean,
            loading: Boolean,
            size: li.m_2,
            style: li.c_2,
            colors: li.d_2?,
            shape: li.i_2?,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            var isEnabled = enabled
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(480083748)
            // Every tracked argument gets its bits from the caller, from a composer comparison
            // (the larger constant meaning changed) or from a fixed constant such as 6, 0x180,
            // 0x6000 or 0x180000.
            val dirty0 = changed or 6
            val dirty1 = (if ((changed and 0x30) == 0) dirty0 or (if (composerImpl.changed(text)) 32 else 16) else dirty0) or 0x180
            val dirty2 = (if ((changed and 0xc00) == 0) dirty1 or (if (composerImpl.changed(isSelected)) 2048 else 1024) else dirty1) or 0x6000
            var dirty = (if ((0x30000 and changed) == 0) dirty2 or (if (composerImpl.changed(loading)) 131072 else 65536) else dirty2) or 0x180000
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(size.ordinal)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(style.ordinal)) 67108864 else 33554432)
            }
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or 0x10000000
            }
            // onClick's comparison doesn't fit in changed, so it goes into a second mask whose
            // three lower slots are preset to 3 (0x1b6) and whose fourth holds 2048 or 1024.
            val dirtyExtra = 0x1b6 or (if (composerImpl.changedInstance(onClick)) 2048 else 1024)
            val resolvedColors: li.d_2?
            val resolvedModifier: Modifier
            val resolvedShape: li.i_2?
            if (composerImpl.shouldExecute((0x12492493 and dirty) != 306783378 || (dirtyExtra and 0x493) != 1170, dirty and 1)) {
                composerImpl.startDefaults()
                val emptyModifier = androidx.compose.ui.Modifier
                val dirty3: Int
                // The stored defaults are kept on a forced skip; otherwise they are recomputed, so
                // colors and shape from the caller are replaced by style's colours and Circular on
                // every such pass.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                    composerImpl.skipToGroupEnd()
                    resolvedColors = colors
                    resolvedShape = shape
                    dirty3 = dirty and 0x70000000.inv()
                    resolvedModifier = modifier
                } else {
                    // Default colors come from style, the default shape is Circular, and modifier
                    // falls back to Modifier.a.
                    resolvedColors = style.a(composerImpl)
                    resolvedShape = li.i_2.Circular
                    dirty3 = dirty and 0x70000000.inv()
                    resolvedModifier = emptyModifier
                    isEnabled = true
                }
                composerImpl.endDefaults()
                // Moves bits 13–15 of dirty3 to bits 1–3 and bits 10–12, where isSelected's
                // comparison was stored, to bits 4–6; the enabled and selected tests below read
                // those positions.
                val stateDirty = ((dirty3 shr 12) and 0xe) or ((dirty3 shr 6) and 0x70)
                val activeColors = resolvedColors!!
                val colorsChanged = composerImpl.changed(activeColors)
                val enabledBits = (stateDirty and 0xe) xor 6
                val enabledChanged = colorsChanged or (enabledBits > 4 && composerImpl.changed(isEnabled))
                val selectedBits = (stateDirty and 0x70) xor 0x30
                val backgroundChanged = enabledChanged or (selectedBits > 32 && composerImpl.changed(isSelected) || (stateDirty and 0x30) == 32)
                var backgroundHolder = composerImpl.rememberedValue()
                val empty: Any = androidx.compose.runtime.Composer.Empty
                if (backgroundChanged || backgroundHolder === empty) {
                    // Background order is disabled f, then selected d, then e; content colour uses
                    // c, a, b and border i, g, h in the same disabled-then-selected order.
                    val color = if (!isEnabled) {
                        activeColors.f
                    } else {
                        if (isSelected) activeColors.d else activeColors.e
                    }
                    backgroundHolder = fa.a_2.p(color, composerImpl)
                }
                val backgroundColor: State = backgroundHolder as MutableState
                val colorsChanged2 = composerImpl.changed(activeColors)
                val enabledChanged2 = (enabledBits > 4 && composerImpl.changed(isEnabled)) or colorsChanged2
                val selectedChanged2 = !((selectedBits <= 32 || !composerImpl.changed(isSelected)) && (stateDirty and 0x30) != 32)
                // Like the other holders here, this slot must be read in the same position on
                // every composition, after the background slot and before the border slot.
                var contentHolder = composerImpl.rememberedValue()
                if ((enabledChanged2 or selectedChanged2) || contentHolder === empty) {
                    val color = if (!isEnabled) {
                        activeColors.c
                    } else {
                        if (isSelected) activeColors.a else activeColors.b
                    }
                    contentHolder = fa.a_2.p(color, composerImpl)
                }
                val contentColor: State = contentHolder as MutableState
                val borderChanged = composerImpl.changed(activeColors) or (enabledBits > 4 && composerImpl.changed(isEnabled)) or
                    (selectedBits > 32 && composerImpl.changed(isSelected) || (stateDirty and 0x30) == 32)
                val borderHolder = composerImpl.rememberedValue()
                val borderColor: State = (
                    if (borderChanged || borderHolder === empty) {
                        fa.a_2.p(if (!isEnabled) activeColors.i else if (isSelected) activeColors.g else activeColors.h, composerImpl)
                    } else {
                        borderHolder
                    }
                    ) as MutableState
                // size feeds four places: a and c key and build the content style, b is applied to
                // the clickable modifier, and d gives the label's text style.
                val contentSize = size.a(composerImpl)
                val contentTextStyle: P_2 = size.c(composerImpl)
                // The content style is rebuilt when the content colour (compared as a raw Long),
                // size's ordinal or the text style changes, and stored in its slot.
                val styleChanged = composerImpl.changed((contentColor.value as androidx.compose.ui.graphics.Color).value.toLong()) or composerImpl.changed(contentSize.ordinal) or composerImpl.changed(contentTextStyle)
                var contentStyleHolder = composerImpl.rememberedValue()
                if (styleChanged || contentStyleHolder === empty) {
                    contentStyleHolder = li.e_2((contentColor.value as androidx.compose.ui.graphics.Color).value.toLong(), contentSize, contentTextStyle)
                    composerImpl.updateRememberedValue(contentStyleHolder)
                }
                val contentStyle = contentStyleHolder as li.e_2
                // The resolved modifier is clipped to the shape, passed through Ed.e_2.Q with 1,
                // the border colour and the shape, and then through a_2.b with the background
                // colour; resolvedShape.a is called once for each use.
                val surfaceModifier = androidx.compose.foundation.a_2.b(
                    Ed.e_2.Q(
                        a.a_2.q(resolvedModifier, resolvedShape!!.a(composerImpl)),
                        1,
                        (borderColor.value as androidx.compose.ui.graphics.Color).value.toLong(),
                        resolvedShape.a(composerImpl)
                    ),
                    (backgroundColor.value as androidx.compose.ui.graphics.Color).value.toLong(),
                    Q_2.a
                )
                // loading overrides enabled: enabled true with loading true passes false to the
                // click modifier.
                val clickEnabled = isEnabled && !loading
                val interactionHolder = composerImpl.rememberedValue()
                val clickableModifier = androidx.compose.foundation.layout.c_2.i(
                    androidx.compose.foundation.a_2.c(
                        surfaceModifier,
                        (if (interactionHolder === empty) androidx.compose.foundation.interaction.MutableInteractionSource().also { composerImpl.updateRememberedValue(it) } else interactionHolder) as androidx.compose.foundation.interaction.MutableInteractionSource,
                        v3_2.a(7),
                        clickEnabled,
                        null,
                        onClick,
                        24
                    ),
                    size.b(composerImpl)
                )
                val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                // The node tree is an outer row (SpaceBetween, vertically centred) holding an
                // inner row, arranged by J.m_2.g from Ki.c_2.a's b value, which holds a column
                // with the label. The three endNode calls close them innermost first.
                val rowPolicy: B0_2 = z0_2.a(androidx.compose.foundation.layout.Arrangement.SpaceBetween, centerVertically, composerImpl, 54)
                val rowKey = composerImpl.compositeKeyHashCode
                val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                val rowLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val rowModifier = x0.a_2.c(composerImpl, clickableModifier)
                val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                app.tasks2.ComposerUtils.set(rowPolicy, setMeasurePolicy, composerImpl)
                val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                app.tasks2.ComposerUtils.set(rowLocals, setLocals, composerImpl)
                val setCompositeKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
                    run { composerImpl.updateRememberedValue(rowHash); composerImpl.apply(rowHash, setCompositeKey) }
                }
                val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                app.tasks2.ComposerUtils.set(rowModifier, setModifier, composerImpl)
                val innerRowPolicy: B0_2 = z0_2.a(J.m_2.g((composerImpl.consume(Ki.c_2.a) as Ki.d_2).b), centerVertically, composerImpl, 48)
                val innerRowKey = composerImpl.compositeKeyHashCode
                val innerRowHash = (innerRowKey xor (innerRowKey ushr 32)).toInt()
                val innerRowLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val innerRowModifier = x0.a_2.c(composerImpl, emptyModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                app.tasks2.ComposerUtils.set(innerRowPolicy, setMeasurePolicy, composerImpl)
                app.tasks2.ComposerUtils.set(innerRowLocals, setLocals, composerImpl)
                if (composerImpl.inserting || composerImpl.rememberedValue() != innerRowHash) {
                    run { composerImpl.updateRememberedValue(innerRowHash); composerImpl.apply(innerRowHash, setCompositeKey) }
                }
                app.tasks2.ComposerUtils.set(innerRowModifier, setModifier, composerImpl)
                // These empty replace groups keep fixed group keys at these positions although
                // nothing is emitted inside them.
                composerImpl.startReplaceGroup(249266045)
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(242741910)
                composerImpl.endReplaceGroup()
                val columnPolicy: A_2 = J.z_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composerImpl, 0)
                val columnKey = composerImpl.compositeKeyHashCode
                val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                val columnLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val columnModifier = x0.a_2.c(composerImpl, emptyModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                app.tasks2.ComposerUtils.set(columnPolicy, setMeasurePolicy, composerImpl)
                app.tasks2.ComposerUtils.set(columnLocals, setLocals, composerImpl)
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
                    run { composerImpl.updateRememberedValue(columnHash); composerImpl.apply(columnHash, setCompositeKey) }
                }
                app.tasks2.ComposerUtils.set(columnModifier, setModifier, composerImpl)
                val labelStyle: P_2 = size.d(composerImpl)
                // The label gets the content colour and size.d's style; (dirty3 shr 3) and 0xe
                // moves text's comparison from bits 4–6 to the callee's first slot.
                y4_2.b(
                    text, null, (contentColor.value as androidx.compose.ui.graphics.Color).value.toLong(), 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    labelStyle, composerImpl, (dirty3 shr 3) and 0xe, 0, 131066
                )
                composerImpl.startReplaceGroup(-1961189645)
                composerImpl.endReplaceGroup()
                composerImpl.endNode()
                composerImpl.endNode()
                composerImpl.startReplaceGroup(-1598212528)
                composerImpl.endReplaceGroup()
                composerImpl.endNode()
            } else {
                composerImpl.skipToGroupEnd()
                resolvedModifier = modifier
                resolvedColors = colors
                resolvedShape = shape
            }
            // The resolved modifier, colours and shape are handed back, so the defaults computed
            // on this pass are what the next recomposition receives, together with the original
            // changed.
            val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(li.f_2(resolvedModifier, text, isSelected, isEnabled, loading, size, style, resolvedColors, resolvedShape, onClick, changed))
            }
        }

        /**
         * Runs content with the value of M_2.a.a(null) provided to it, and skips when bit 0 of
         * changed is clear and bit 1 is set, that is, when the caller reports content unchanged.
         */
        @JvmStatic
        fun d(content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1162635549)
            if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                app.tasks2.ComposerUtils.provide(M_2.a.a(null), content, composerImpl, 56)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
            if (scope != null) {
                // The recomposition object receives only content and the original changed.
                scope.updateScope(Ii.e_2(content, changed, 7))
            }
        }

        /**
         * Connects a view model to f: it reads the model's UI state, hands the model an effect
         * built from the navigator bridge and the context, and passes the state's value and a
         * vm-bound event callback to f.
         */
        @JvmStatic
        fun e(vm: Yi.q_2, navigatorBridge: rk.h_2, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-871512631)
            // Both arguments are compared whatever the caller's bits say: vm by identity through
            // changedInstance (4 or 2) and navigatorBridge by equality through changed (32 or 16).
            val dirty = (if (composerImpl.changedInstance(vm)) 4 else 2) or changed or (if (composerImpl.changed(navigatorBridge)) 32 else 16)
            if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val context = composerImpl.consume(androidx.compose.ui.platform.LocalContext) as Context
                val uiState: State = vm.b(composerImpl)
                // Reads navigatorBridge's slot directly (32 means changed); together with an
                // identity check on the context, this decides whether the effect object is
                // rebuilt.
                val bridgeChanged = (dirty and 0x70) == 32
                val effectChanged = composerImpl.changedInstance(context) or bridgeChanged
                var effectHolder = composerImpl.rememberedValue()
                val empty: Any = androidx.compose.runtime.Composer.Empty
                if (effectChanged || effectHolder === empty) {
                    // A new Yi.l_2 is built from the bridge and the context whenever either
                    // changes, so the stored object always refers to the current pair.
                    effectHolder = Yi.l_2(navigatorBridge, context, null)
                    composerImpl.updateRememberedValue(effectHolder)
                }
                vm.a(effectHolder as (Any?, Any?) -> Any?, composerImpl, (dirty shl 3) and 0x70)
                // Reading the state's value during composition ties this scope to it, so a new
                // value reruns e and passes the new value down to f.
                val value = uiState.value as Yi.m_2
                val vmChanged = composerImpl.changed(vm)
                var eventHolder = composerImpl.rememberedValue()
                // The event callback is rebuilt only when vm changes; reusing the same instance
                // lets f's changedInstance check report it unchanged.
                if (vmChanged || eventHolder === empty) {
                    eventHolder = Yi.k_2(vm, 0)
                    composerImpl.updateRememberedValue(eventHolder)
                }
                f(value, eventHolder as (Any?) -> Unit, composerImpl, 0)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(E.d_2(changed, 18, vm, navigatorBridge))
            }
        }

        /**
         * Emits a loading indicator when state.c is true, then a full box holding one of two
         * screens chosen by state.a and, for a non-empty state.d, an error plate at the bottom.
         */
        @JvmStatic
        fun f(state: Yi.m_2, onEvent: (Any?) -> Unit, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1289791846)
            val dirty = (if (composerImpl.changed(state)) 4 else 2) or changed or (if (composerImpl.changedInstance(onEvent)) 32 else 16)
            if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                // The two branches open different group keys, so the indicator's slots are never
                // matched against the empty branch when loading flips.
                val loading = state.c
                val emptyModifier = androidx.compose.ui.Modifier
                if (loading) {
                    composerImpl.startReplaceGroup(1411591626)
                    ci.a_2.a(androidx.compose.ui.platform.K_2.L(emptyModifier, "loading_indicator"), composerImpl, 6, 0)
                } else {
                    composerImpl.startReplaceGroup(1409864988)
                }
                composerImpl.endReplaceGroup()
                // The indicator above is emitted before this box, as its sibling; the rest of the
                // screen lives in the box, sized by d_2.c and aligned TopStart.
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                val boxPolicy: S_2 = J.q_2.d(androidx.compose.ui.Alignment.TopStart, false)
                val boxKey = composerImpl.compositeKeyHashCode
                val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
                val boxLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val boxModifier = x0.a_2.c(composerImpl, fillMaxSize)
                val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                app.tasks2.ComposerUtils.set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composerImpl)
                app.tasks2.ComposerUtils.set(boxLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composerImpl)
                val setCompositeKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxHash) {
                    run { composerImpl.updateRememberedValue(boxHash); composerImpl.apply(boxHash, setCompositeKey) }
                }
                app.tasks2.ComposerUtils.set(boxModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier, composerImpl)
                val boxScope = androidx.compose.foundation.layout.a_2.a
                // Ordinal 0 calls a.a_2.c with the login value state.b and C_2.G of it; ordinal 1
                // calls U7.e_2.c with state.b, state.e and state.f. Any other ordinal throws the
                // value returned by fa.a_2.o.
                val ordinal = state.a.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw fa.a_2.o(-584111951, composerImpl, false)
                    }
                    composerImpl.startReplaceGroup(-584103994)
                    val timerText = state.e
                    val timerActive = state.f
                    // (dirty shl 9) and 0xe000 moves onEvent's slot from bits 4–6 to bits 13–15,
                    // the callee's fifth-argument position.
                    U7.e_2.c(null, state.b, timerText, timerActive, onEvent, composerImpl, (dirty shl 9) and 0xe000)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(-584110394)
                    val login = state.b
                    // (dirty shl 6) and 0x1c00 places onEvent's slot at bits 10–12, the position
                    // of the callee's fourth argument.
                    a.a_2.c(null, login, C_2.G(login), onEvent, composerImpl, (dirty shl 6) and 0x1c00)
                    composerImpl.endReplaceGroup()
                }
                val error = state.d
                // Null and empty both take the other branch; only a string with at least one
                // character gets the plate, tagged "error_plate" and aligned BottomCenter.
                if (error != null && error.length != 0) {
                    composerImpl.startReplaceGroup(-927083285)
                    val plateModifier = androidx.compose.ui.platform.K_2.L(
                        boxScope.a(androidx.compose.foundation.layout.d_2.c(emptyModifier, 1.0f), androidx.compose.ui.Alignment.BottomCenter),
                        "error_plate"
                    )
                    // The dismiss callback from U6.a_2 is rebuilt only when onEvent's slot reports
                    // changed (32), and reused otherwise.
                    val onEventChanged = (dirty and 0x70) == 32
                    var dismissHolder = composerImpl.rememberedValue()
                    if (onEventChanged || dismissHolder === androidx.compose.runtime.Composer.Empty) {
                        dismissHolder = U6.a_2(onEvent, 5)
                        composerImpl.updateRememberedValue(dismissHolder)
                    }
                    b9.b_2.g(plateModifier, error, dismissHolder as () -> Unit, composerImpl, 0)
                } else {
                    composerImpl.startReplaceGroup(-929477322)
                }
                composerImpl.endReplaceGroup()
                // This endNode closes the box opened above; the loading indicator is outside it.
                composerImpl.endNode()
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(E.d_2(changed, 19, state, onEvent))
            }
        }

        // Builds an integer rect from a packed offset and a packed size
        @JvmStatic
        fun g(offset: Long, size: Long): t1.k_2 {
            val left = (offset shr 32).toInt()
            val top = (offset and 0xffffffffL).toInt()
            return t1.k_2(left, top, (size shr 32).toInt() + left, (size and 0xffffffffL).toInt() + top)
        }

        /**
         * Sets up a vertical lazy layout from state. An item provider derived from the latest
         * content, a semantics object and a scroll helper bound to state, and a measure policy
         * remembered against its inputs are all handed to G_2.a with the composed modifier chain.
         */
        @JvmStatic
        fun h(
            modifier: Modifier,
            state: M.z_2,
            layoutOptions: M.c_2,
            contentPadding: PaddingValues,
            flingBehavior: F.m_2,
            userScrollEnabled: Boolean,
            overscrollEffect: D.B0_2?,
            verticalArrangement: J.l_2,
            horizontalAlignment: J.i_2,
            content: (Any?) -> Unit,
            composer: Composer,
            changed: Int,
            changed1: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(708740370)
            // The twelve tracked inputs don't fit in one mask: modifier through
            // verticalArrangement take the ten slots of changed, and horizontalAlignment and
            // content take the first two of changed1.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // When the caller's 0x200 bit is set, layoutOptions is compared by identity
                // (changedInstance) instead of equality.
                val optionsChanged = if ((changed and 0x200) == 0) composerImpl.changed(layoutOptions) else composerImpl.changedInstance(layoutOptions)
                dirty = dirty or (if (optionsChanged) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(contentPadding)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                // The constants false and true are compared like real arguments, so they occupy
                // slots 4 and 5 and take part in both the skip test and the measure-policy key.
                dirty = dirty or (if (composerImpl.changed(false)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.changed(true)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.changed(flingBehavior)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.changed(userScrollEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.changed(overscrollEffect)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.changed(verticalArrangement)) 536870912 else 268435456)
            }
            var dirty1 = if ((changed1 and 6) == 0) {
                changed1 or (if (composerImpl.changed(horizontalAlignment)) 4 else 2)
            } else {
                changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changedInstance(content)) 32 else 16)
            }
            // The same all-unchanged test as elsewhere: 306783378 is 0x12492492 for the ten slots
            // in dirty, and 18 is 0x12 for the two in dirty1.
            if (composerImpl.shouldExecute((dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18, dirty and 1)) {
                composerImpl.startDefaults()
                var scrollModifier: Modifier = androidx.compose.ui.Modifier
                val empty: Any = androidx.compose.runtime.Composer.Empty
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                    composerImpl.skipToGroupEnd()
                }
                composerImpl.endDefaults()
                // Shifting by 3 moves state's slot from bits 4–6 to bits 1–3; stateBits keeps it
                // for the tests below.
                val stateDirty = dirty shr 3
                val stateBits = stateDirty and 0xe
                val providerDirty = stateBits or (dirty1 and 0x70)
                // content is kept in an updated state so the derived states below always read the
                // newest lambda without being recreated when it changes.
                val latestContent: MutableState = app.tasks2.ComposerUtils.rememberUpdatedState(content, composerImpl)
                // The provider is rebuilt only when state changes: the composer is asked when the
                // slot gives no answer, and a slot value of 4 counts as changed directly.
                val providerChanged = ((providerDirty and 0xe) xor 6) > 4 && composerImpl.changed(state) || (providerDirty and 6) == 4
                var providerHolder = composerImpl.rememberedValue()
                if (providerChanged || providerHolder === empty) {
                    val valueType = State::class.java
                    val policy: T_2 = T_2.d
                    // Two derived states chain under policy T_2.d: the first reads the latest
                    // content, the second combines it with state, and the holder built by L.n
                    // reads the second.
                    val intervalContent = androidx.compose.runtime.derivedStateOf(policy, L.m_2(latestContent, 1))
                    val itemProviderState = androidx.compose.runtime.derivedStateOf(policy, B.g_2(5, intervalContent, state))
                    providerHolder = L.n(0, 1, valueType, itemProviderState, "value", "getValue()Ljava/lang/Object;")
                    composerImpl.updateRememberedValue(providerHolder)
                }
                val itemProvider = providerHolder as Gc.h_2
                // (dirty shr 9) and 0x70 moves the false constant's slot from bits 13–15 to bits
                // 4–6, so the semantics object is keyed on state and that constant.
                val semanticsDirty = stateBits or ((dirty shr 9) and 0x70)
                val stateChanged = ((semanticsDirty and 0xe) xor 6) > 4 && composerImpl.changed(state) || (semanticsDirty and 6) == 4
                val semanticsChanged = (((semanticsDirty and 0x70) xor 0x30) > 32 && composerImpl.changed(false) || (semanticsDirty and 0x30) == 32) or stateChanged
                var semanticsHolder = composerImpl.rememberedValue()
                if (semanticsChanged || semanticsHolder === empty) {
                    semanticsHolder = M.B_2(state)
                    composerImpl.updateRememberedValue(semanticsHolder)
                }
                val semanticState = semanticsHolder as M.B_2
                // The coroutine scope is created on the first composition only and reused from its
                // slot afterwards; the measure policy receives it.
                var scopeHolder = composerImpl.rememberedValue()
                if (scopeHolder === empty) {
                    scopeHolder = androidx.compose.runtime.createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
                    composerImpl.updateRememberedValue(scopeHolder)
                }
                val coroutineScope = scopeHolder as CoroutineScope
                val graphicsContext = composerImpl.consume(androidx.compose.ui.platform.LocalGraphicsContext) as E0.C_2
                // Sticky headers are supplied as r0_2.a only while no scroll capture is in
                // progress; otherwise the policy receives null.
                val stickyHeaders: N.Q_2? = if (!(composerImpl.consume(androidx.compose.ui.platform.LocalProvidableScrollCaptureInProgress) as Boolean)) r0_2.a else null
                // Repacks the masks for the policy test: bits 4–18 keep slots 1–5 in place,
                // changed1's alignment slot (bits 1–3) moves to bits 19–21, and
                // verticalArrangement's slot (bits 28–30) moves to bits 22–24.
                val policyDirty = (dirty and 0x7fff0) or ((dirty1 shl 18) and 0x380000) or ((dirty shr 6) and 0x1c00000)
                val stateChanged2 = ((policyDirty and 0x70) xor 0x30) > 32 && composerImpl.changed(state) || (policyDirty and 0x30) == 32
                // The policy is rebuilt when state, layoutOptions, contentPadding, either
                // constant, horizontalAlignment, verticalArrangement or the graphics context
                // changes; flingBehavior, userScrollEnabled and overscrollEffect are not part of
                // this key.
                val policyChanged = (((policyDirty and 0x380) xor 0x180) > 256 && composerImpl.changed(layoutOptions) || (policyDirty and 0x180) == 256) or
                    stateChanged2 or
                    (((policyDirty and 0x1c00) xor 0xc00) > 2048 && composerImpl.changed(contentPadding) || (policyDirty and 0xc00) == 2048) or
                    (((0xe000 and policyDirty) xor 0x6000) > 16384 && composerImpl.changed(false) || (policyDirty and 0x6000) == 16384) or
                    (((0x70000 and policyDirty) xor 0x30000) > 131072 && composerImpl.changed(true) || (policyDirty and 0x30000) == 131072) or
                    (((policyDirty and 0x380000) xor 0x180000) > 1048576 && composerImpl.changed(horizontalAlignment) || (policyDirty and 0x180000) == 1048576) or
                    (((policyDirty and 0x1c00000) xor 0xc00000) > 8388608 && composerImpl.changed(verticalArrangement) || (policyDirty and 0xc00000) == 8388608) or
                    composerImpl.changed(graphicsContext)
                var measurePolicyHolder = composerImpl.rememberedValue()
                if (policyChanged || measurePolicyHolder === empty) {
                    val newPolicy = M.m_2(
                        state, contentPadding, itemProvider, layoutOptions, verticalArrangement, horizontalAlignment,
                        coroutineScope, graphicsContext, stickyHeaders
                    )
                    composerImpl.updateRememberedValue(newPolicy)
                    measurePolicyHolder = newPolicy
                }
                val measurePolicy = measurePolicyHolder as N_2
                val orientation = t0_2.Vertical
                // The scroll helper is used only when userScrollEnabled is true; distinct group
                // keys keep its remembered M.d_2 slot out of the other branch. Otherwise
                // scrollModifier stays the plain Modifier.
                if (userScrollEnabled) {
                    composerImpl.startReplaceGroup(27343139)
                    val stateChanged3 = (stateBits xor 6) > 4 && composerImpl.changed(state) || (stateDirty and 6) == 4
                    var scrollHolder = composerImpl.rememberedValue()
                    if (stateChanged3 || scrollHolder === empty) {
                        scrollHolder = M.d_2(state)
                        composerImpl.updateRememberedValue(scrollHolder)
                    }
                    scrollModifier = androidx.compose.foundation.lazy.layout.b_2.d(scrollHolder as M.d_2, state.n, orientation)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(27639344)
                    composerImpl.endReplaceGroup()
                }
                // The modifier chain is built in a fixed order: modifier, state.k, state.l, the
                // b_2.e wrapper with provider and semantics, scrollModifier, state.m.k, then a_2.j
                // with state, flingBehavior, state.f and overscrollEffect.
                G_2.a(
                    itemProvider,
                    androidx.compose.foundation.a_2.j(
                        androidx.compose.foundation.lazy.layout.b_2.e(
                            modifier.then(state.k).j(state.l),
                            itemProvider,
                            semanticState,
                            orientation,
                            userScrollEnabled
                        ).j(scrollModifier).j(state.m.k),
                        state, orientation, userScrollEnabled, false, flingBehavior, state.f, false, overscrollEffect, null
                    ),
                    state.o,
                    measurePolicy,
                    composerImpl,
                    0
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(M.e_2(
                    modifier, state, layoutOptions, contentPadding, flingBehavior, userScrollEnabled, overscrollEffect,
                    verticalArrangement, horizontalAlignment, content, changed, changed1
                ))
            }
        }

        /**
         * Formats value, places it into the string resource sk.a_2.Ua and passes the label to
         * y4_2.b in the palette's e colour and a theme text style.
         */
        @JvmStatic
        fun i(modifier: Modifier?, value: Int, changed: Int, composer: Composer, defaults: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(512148738)
            val modifierDefault = defaults and 1
            var resolvedModifier: Modifier? = modifier
            // A defaulted modifier sets its slot to 6. It is replaced by Modifier.a only inside the
            // body.
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                changed or (if (composerImpl.changed(modifier)) 4 else 2)
            } else {
                changed
            }
            // value's comparison goes into slot 1 (32 changed, 16 unchanged) unless the caller
            // already filled it.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(value)) 32 else 16)
            }
            // Skips when both slots report unchanged and the force bit is clear; 18 is 0x12.
            if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                if (modifierDefault != 0) {
                    resolvedModifier = androidx.compose.ui.Modifier
                }
                // (dirty shr 3) and 0xe moves value's slot to the callee's first position.
                val formattedValue = Ed.e_2.A0(value, composerImpl, (dirty shr 3) and 0xe)
                val label = C(sk.a_2.Ua, arrayOf<Any>(formattedValue), composerImpl)
                // The text style comes from Ki.k_2.b's b.a.d chain and the colour from the
                // palette's e field, both read at this point of the tree.
                val textStyle: P_2 = (composerImpl.consume(Ki.k_2.b) as Ki.i_2).b.a.d
                y4_2.b(
                    label, resolvedModifier, (composerImpl.consume(Ki.a_2.a) as Ki.b_2).e, 0L, null, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, textStyle, composerImpl, (dirty shl 3) and 0x70, 0, 131064
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
            if (scope != null) {
                // On a skipped pass resolvedModifier is still the caller's value; since defaults
                // is passed back unchanged, a defaulted modifier is replaced again on the next
                // pass.
                scope.updateScope(hh.u(resolvedModifier, value, changed, defaults, 0))
            }
        }

        /**
         * Builds the click callback and an action lambda from onEvent and passes them, with the
         * email, timer text and timer flag, to E1_2.a.
         */
        @JvmStatic
        fun j(
            modifier: Modifier?,
            email: String,
            mailTimerText: String,
            timerActive: Boolean,
            onEvent: (Any?) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-289443399)
            // modifier is not compared: its slot is fixed at 6 and the other four arguments are
            // compared only when the caller gave no answer.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(email)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(mailTimerText)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(timerActive)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onEvent)) 16384 else 8192)
            }
            val resolvedModifier: Modifier?
            if (composerImpl.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                // The body uses Modifier here whatever modifier the caller passed; that value is
                // what the recomposition object receives.
                resolvedModifier = androidx.compose.ui.Modifier
                // 16384 in bits 13–15 means onEvent's slot reports changed, which rebuilds the
                // click callback from U6.a_2.
                val onEventChanged = (dirty and 0xe000) == 16384
                var clickHolder = composerImpl.rememberedValue()
                if (onEventChanged || clickHolder === androidx.compose.runtime.Composer.Empty) {
                    clickHolder = U6.a_2(onEvent, 15)
                    composerImpl.updateRememberedValue(clickHolder)
                }
                val onClick = clickHolder as () -> Unit
                // The action is wrapped in a tracked composable lambda under a fixed key; it
                // captures onEvent through M.g_2.
                val action = androidx.compose.runtime.internal.composableLambda(composerImpl, 1623848728, true, M.g_2(onEvent, 3))
                val shifted = dirty shl 3
                // E1_2.a receives the email, a fixed string literal, the timer text and flag, the
                // click callback and the action; the last argument moves j's slot bits into the
                // callee's positions, with fixed bits OR-ed in.
                E1_2.a(
                    email,
                    "\u0427\u0442\u043e\u0431\u044b \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u0434\u043e\u0441\u0442\u0443\u043f \u0432 \u043b\u0438\u0447\u043d\u044b\u0439 \u043a\u0430\u0431\u0438\u043d\u0435\u0442, \u043f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u0432\u043e\u044e \u043f\u043e\u0447\u0442\u0443 ",
                    mailTimerText,
                    timerActive,
                    onClick,
                    action,
                    composerImpl,
                    (shifted and 0xe000) or ((dirty and 0xe) or 0x180180 or (dirty and 0x70) or (shifted and 0x1c00))
                )
            } else {
                composerImpl.skipToGroupEnd()
                resolvedModifier = modifier
            }
            val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(Zi.a_2(resolvedModifier, email, mailTimerText, timerActive, onEvent, changed, 3))
            }
        }

        // Waits for a pointer event whose changes are all pressed and unconsumed, returning its first change
        @JvmStatic
        suspend fun k(scope: Q0.E_2): Any? {
            // Loops until an event passes both tests below; each iteration gets an event from
            // Q.a_2.p(scope).
            outer@ while (true) {
                val event = Q.a_2.p(scope)
                // Events whose d shares no bit with 0x42 are passed over without their changes
                // being examined.
                if ((event.d and 0x42) != 0) {
                    val changes = event.a
                    for (index in 0 until changes.size) {
                        val change = changes[index] as Q0.q_2
                        // A single change with b() true, h true or d false rejects the whole
                        // event, and the loop waits for another one.
                        if (change.b() || change.h || !change.d) {
                            continue@outer
                        }
                    }
                    // Only the first change is returned, even when the event holds several.
                    return changes[0]
                }
            }
        }

        @JvmStatic
        fun l(index: Int, s: String) {
            // An index outside s throws StringIndexOutOfBoundsException before the test; for
            // "12345678-9", index 8 passes and index 7 throws with '8' in the message.
            if (s[index] != '-') {
                throw IllegalArgumentException("Expected '-' (hyphen) at index $index, but was '${s[index]}'")
            }
        }

        /**
         * The cast of migrations is unchecked because of type erasure, so an element of another
         * type fails only when the store uses it.
         */
        @JvmStatic
        fun m(corruptionHandler: Z4.b_2?, migrations: List<Any?>, scope: kotlinx.coroutines.CoroutineScope, produceFile: l2.b_2): v2.d_2 {
            // Preferences' own data store over the produced file, with the migrations run first.
            @Suppress("UNCHECKED_CAST")
            return androidx.datastore.preferences.core.PreferenceDataStoreFactory.create(
                corruptionHandler, migrations as List<androidx.datastore.core.DataMigration<androidx.datastore.preferences.core.Preferences>>, scope, produceFile
            )
        }

        /**
         * The cast of modules is unchecked because of type erasure; a wrong element surfaces only
         * when the registry set-up reaches it.
         */
        @JvmStatic
        fun n(glide: b_2, modules: List<Any?>, annotationModule: com.bumptech.glide.module.AppGlideModule?): g_2 {
            // Glide's own registry set-up: the default decoders, encoders, loaders and
            // transcoders, then the modules' and the annotation module's registrations.
            @Suppress("UNCHECKED_CAST")
            return RegistryFactory.createAndInitRegistry(glide, modules as List<com.bumptech.glide.module.GlideModule>, annotationModule)
        }

        /**
         * Builds a gi.c_2 from two caller colours and three palette colours. Bit 0 of defaults
         * replaces the first colour with the palette's i field and bit 1 the second; for defaults
         * = 3, both become that value.
         */
        @JvmStatic
        fun o(firstColor: Long, secondColor: Long, composer: Composer, defaults: Int): gi.c_2 {
            var first = firstColor
            var second = secondColor
            if ((defaults and 1) != 0) {
                val palette: StaticProvidableCompositionLocal = Ki.a_2.a
                first = ((composer as ComposerImpl).consume(palette) as Ki.b_2).i
            }
            if ((defaults and 2) != 0) {
                val palette: StaticProvidableCompositionLocal = Ki.a_2.a
                second = ((composer as ComposerImpl).consume(palette) as Ki.b_2).i
            }
            val palette: StaticProvidableCompositionLocal = Ki.a_2.a
            val third = ((composer as ComposerImpl).consume(palette) as Ki.b_2).d
            val fourth = (composer.consume(palette) as Ki.b_2).e
            val fifth = (composer.consume(palette) as Ki.b_2).e
            return gi.c_2(first, second, third, fourth, fifth)
        }

        // Clears the unthemed entries of a ThemedResourceCache through reflection
        @JvmStatic
        fun p(cache: Any?) {
            // The class lookup runs once: e is set after the first attempt even when it failed, so
            // d stays null and the error is logged only that time.
            if (!e) {
                try {
                    d = Class.forName("android.content.res.ThemedResourceCache")
                } catch (ex: ClassNotFoundException) {
                    Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", ex)
                }
                e = true
            }
            val cacheClass = d
            if (cacheClass != null) {
                // The field lookup follows the same once-only rule with g; the field is made
                // accessible so get() can read it later.
                if (!g) {
                    try {
                        val entriesField = cacheClass.getDeclaredField("mUnthemedEntries")
                        f = entriesField
                        entriesField.isAccessible = true
                    } catch (ex: NoSuchFieldException) {
                        Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", ex)
                    }
                    g = true
                }
                val entriesField = f
                if (entriesField != null) {
                    // Only IllegalAccessException is caught around get(); in that case entries is
                    // null and nothing is cleared.
                    var entries: LongSparseArray<*>?
                    try {
                        entries = entriesField.get(cache) as LongSparseArray<*>?
                    } catch (ex: IllegalAccessException) {
                        Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", ex)
                        entries = null
                    }
                    // A null array is ignored; otherwise every unthemed entry of this cache is
                    // removed.
                    if (entries != null) {
                        entries.clear()
                    }
                }
            }
        }

        // Writes the selected bytes of a long as two hex digits each into dst
        @JvmStatic
        fun q(value: Long, dst: ByteArray, offset: Int, startIndex: Int, endIndex: Int) {
            // startIndex and endIndex count bytes from the most significant one. (0, 8) writes all
            // eight bytes as 16 characters from offset, and (6, 8) writes only the lowest two
            // bytes as 4 characters.
            var position = offset
            var byteIndex = 7 - startIndex
            val lastIndex = 8 - endIndex
            // When startIndex >= endIndex, lastIndex exceeds byteIndex and nothing is written; (3,
            // 3) gives byteIndex 4 and lastIndex 5.
            if (lastIndex <= byteIndex) {
                while (true) {
                    // byteIndex shl 3 is the bit shift for that byte: byte 7 shifts by 56 and byte
                    // 0 by 0.
                    val byteValue = ((value shr (byteIndex shl 3)) and 0xffL).toInt()
                    // Each entry of lowerCaseHexDigits packs the two output bytes for one input
                    // byte, the first in bits 8–15 and the second in the low byte.
                    val hexDigits = lowerCaseHexDigits[byteValue]
                    val next = position + 1
                    // dst needs room for two bytes per written byte starting at offset; otherwise
                    // an ArrayIndexOutOfBoundsException is thrown partway through.
                    dst[position] = (hexDigits shr 8).toByte()
                    position += 2
                    dst[next] = hexDigits.toByte()
                    if (byteIndex == lastIndex) {
                        return
                    }
                    byteIndex--
                }
            }
        }

        @JvmStatic
        fun r(type: kotlinx.serialization.descriptors.SerialDescriptor): kotlin.reflect.KClass<*>? {
            // A descriptor that is not m0_2 returns its contextClass when it has one; an m0_2 is
            // unwrapped through its a field recursively, and its own contextClass is never
            // consulted.
            if (type !is m0_2 && type.contextClass != null) {
                return type.contextClass
            }
            if (type is m0_2) {
                return r(type.a)
            }
            // A descriptor that is not m0_2 and has no context class gives null.
            return null
        }

        // Reads a big-endian long starting at index
        @JvmStatic
        fun s(index: Int, bytes: ByteArray): Long {
            // Each byte is masked with 0xff before shifting so a negative byte doesn't
            // sign-extend; bytes[index] ends up most significant. Bytes 00 00 00 00 00 00 01 02
            // give 258, and index + 7 must lie inside the array.
            val high = ((bytes[index].toLong() and 0xffL) shl 56) or
                ((bytes[index + 1].toLong() and 0xffL) shl 48) or
                ((bytes[index + 2].toLong() and 0xffL) shl 40) or
                ((bytes[index + 3].toLong() and 0xffL) shl 32) or
                ((bytes[index + 4].toLong() and 0xffL) shl 24) or
                ((bytes[index + 5].toLong() and 0xffL) shl 16) or
                ((bytes[index + 6].toLong() and 0xffL) shl 8)
            return (bytes[index + 7].toLong() and 0xffL) or high
        }

        @JvmStatic
        fun t(context: Context): Boolean {
            // Only a successful read is cached in a_5; after an exception the method returns false
            // without caching, so the next call tries again.
            val cached = a_5
            if (cached != null) {
                return cached
            }
            try {
                // A package without meta-data makes metaData!! throw NullPointerException, which
                // the second catch turns into false; a missing key reads as false and is cached.
                val enabled = context.packageManager.getApplicationInfo(context.packageName, 128).metaData!!
                    .getBoolean("firebase_performance_logcat_enabled", false)
                a_5 = enabled
                return enabled
            } catch (ex: PackageManager.NameNotFoundException) {
                Y9.a_2.d().a("No perf logcat meta data found " + ex.message)
                return false
            } catch (ex: NullPointerException) {
                Y9.a_2.d().a("No perf logcat meta data found " + ex.message)
                return false
            }
        }

        @JvmStatic
        fun u(map: Map<String, T3.i_2?>, isArgumentMissing: (String) -> Boolean): ArrayList<String> {
            // The first pass keeps, in map order, the keys whose value has both b and c false; the
            // second returns those for which isArgumentMissing returns true, in that same order.
            val required = LinkedHashMap<String, T3.i_2?>()
            for (entry in map.entries) {
                val value = entry.value
                val isNullable: Boolean? = value?.b
                if (!isNullable!! && !value!!.c) {
                    required[entry.key] = entry.value
                }
            }
            val missing = ArrayList<String>()
            for (key in required.keys) {
                if (isArgumentMissing.invoke(key)) {
                    missing.add(key)
                }
            }
            return missing
        }

        // Locates and opens the emoji metadata table inside a font file buffer
        @JvmStatic
        fun v(buffer: MappedByteBuffer): x2.b_2 {
            // Works on a duplicate so the caller's buffer keeps its position, limit and byte
            // order; the content is shared, not copied.
            val data = buffer.duplicate()
            data.order(ByteOrder.BIG_ENDIAN)
            (data as Buffer).position(data.position() + 4)
            // After skipping the first 4 bytes, the table count is read as an unsigned 16-bit
            // value; 0xFFFF reads as 65535, and any count above 100 is rejected with IOException.
            val tableCount = data.short.toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            (data as Buffer).position(data.position() + 6)
            var groupIndex = 0
            var tableIndex = 0
            // metaOffset ends as -1 when no record matches, which leads to the final IOException.
            var metaOffset = -1L
            while (true) {
                if (tableIndex >= tableCount) {
                    metaOffset = -1L
                    break
                }
                // Each 16-byte record is read as tag, 4 skipped bytes, an offset and 4 more
                // skipped bytes; masking with 0xffffffffL keeps the offset unsigned.
                val tag = data.int
                (data as Buffer).position(data.position() + 4)
                metaOffset = data.int.toLong() and 0xffffffffL
                (data as Buffer).position(data.position() + 4)
                // The loop stops at the first record whose tag equals the fixed value, leaving
                // metaOffset set to that record's offset.
                if (1835365473 == tag) {
                    break
                }
                tableIndex++
            }
            if (metaOffset != -1L) {
                // Moves to the table by its distance from the current position, then skips 12
                // header bytes before reading the unsigned 32-bit group count.
                val skip = (metaOffset - data.position()).toInt()
                (data as Buffer).position(data.position() + skip)
                (data as Buffer).position(data.position() + 12)
                val groupCount = data.int.toLong() and 0xffffffffL
                while (groupIndex < groupCount) {
                    val tag = data.int
                    val offset = data.int.toLong() and 0xffffffffL
                    // Each group record is 12 bytes: tag, offset, and an int read only to advance
                    // the position.
                    data.int
                    // Records with neither accepted tag are skipped; the first match is used, and
                    // its offset is relative to the table start, hence offset + metaOffset.
                    if (1164798569 != tag && 1701669481 != tag) {
                        groupIndex++
                        continue
                    }
                    (data as Buffer).position((offset + metaOffset).toInt())
                    // The data here is little-endian, unlike the big-endian header, so the order
                    // is switched before parsing.
                    data.order(ByteOrder.LITTLE_ENDIAN)
                    // The root, its vtable and its size are read by emoji2's own flatbuffer table.
                    return androidx.emoji2.text.flatbuffer.MetadataList.getRootAsMetadataList(data)
                }
            }
            // Reached when no table record matches or no group record carries an accepted tag.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun w(navigators: Array<T3.Q_2>, composer: Composer): T3.C_2 {
            val localContext: StaticProvidableCompositionLocal = androidx.compose.ui.platform.LocalContext
            val composerImpl = composer as ComposerImpl
            val context = composerImpl.consume(localContext) as Context
            // The navigators are copied into an Array<Any> that is passed, with the saver and the
            // factory, to u0.k_2.e.
            val inputs = arrayOf<Any>(*navigators)
            val save = Q6.r_2(17)
            val restore = Eh.e_2(context, 1)
            // The saver combines the save object Q6.r_2(17) with a restore object Eh.e_2 that
            // captures the current context.
            val saver = s0_2(13, save, restore)
            val contextChanged = composerImpl.changedInstance(context)
            var factory = composerImpl.rememberedValue()
            // The factory is rebuilt when the context instance changes and reused otherwise.
            if (contextChanged || factory === androidx.compose.runtime.Composer.Empty) {
                factory = F_2(context, 4)
                composerImpl.updateRememberedValue(factory)
            }
            val controller = u0.k_2.e(inputs, saver, factory as () -> Any?, composerImpl, 0, 4) as T3.C_2
            // Every call to w passes each navigator to controller.b.s.a again, not only when the
            // controller is first created.
            for (navigator in navigators) {
                controller.b.s.a(navigator)
            }
            return controller
        }

        // Runs block repeatedly while shouldRetry allows it and attempts remain; returns the last result and the attempt count
        @JvmStatic
        suspend fun <T> x(maxAttempts: Int, block: suspend () -> T, shouldRetry: suspend (T) -> Boolean): Pair<T, Int> {
            // With maxAttempts 3 and shouldRetry always true, attempt goes 1→2, 2→3, 3→4; the test
            // 4 <= 3 then fails and the returned count is 3.
            var attempt = 1
            var result: T
            // block always runs at least once, even for maxAttempts 0 or below, and shouldRetry is
            // called after every run, including the last one.
            do {
                result = block()
                attempt++
            } while (shouldRetry(result) && attempt <= maxAttempts)
            // attempt is one ahead after the loop, so attempt - 1 is the number of times block
            // ran.
            return Pair(result, attempt - 1)
        }

        @JvmStatic
        fun y(rect: D0.c_2): t1.k_2 {
            // Each edge is rounded half up by Math.round: 1.5 becomes 2 and -1.5 becomes -1.
            return t1.k_2(Math.round(rect.a), Math.round(rect.b), Math.round(rect.c), Math.round(rect.d))
        }

        // Clamps a long into the int range
        @JvmStatic
        fun z(value: Long): Int {
            // Values above Int.MAX_VALUE clamp to it, so 3000000000 gives 2147483647; -3000000000
            // gives Int.MIN_VALUE, and an in-range value such as -5 is returned as it is.
            if (value > 2147483647L) {
                return Int.MAX_VALUE
            }
            if (value < -2147483648L) {
                return Int.MIN_VALUE
            }
            return value.toInt()
        }
    }
}
