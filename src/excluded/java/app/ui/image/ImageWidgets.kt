/*
 * Provides Compose widgets for showing images: a clickable tinted icon, a pager that either shows
 * pages or an empty-state column, a `UrlButtons` entry that feeds a URL list into that pager, and
 * `NetworkImage`, which builds a model from a URL and hands it to `l8.b_2.e`. Each function
 * follows the same cycle. It opens a restart group, merges the caller's `changed` bits with its
 * own comparisons into `dirty`, and skips the body when nothing changed. Otherwise it resolves
 * defaults, emits, and closes the group by registering a recompose lambda with the resolved
 * values. `UrlButtons` calls `ImagePager`, and `ImagePager` calls `ClickableImage` for its empty
 * state. `NetworkImage` also shares an object of type `n` through an atomic holder.
 */
package app.ui.image

import D.I0_2
import E0.P_2
import E0.Q_2
import E0.u
import J.A_2
import J.g_2
import J.z_2
import P.I_2
import U0.S_2
import U0.Y_2
import U3.p_2
import W0.h_2
import W0.i_2
import Z5.B_2
import Z5.n
import Z5.x_2
import Z5.y_2
import a6.s_2
import a6.v_2
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import com.google.android.gms.internal.measurement.E1_2
import app.search.ui.f2_2
import app.search.ui.v3_2
import app.search.ui.w3_2
import app.search.ui.y4_2
import app.search4.z1_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

/**
 * Holds no mutable state of its own; anything kept across recompositions lives in the composer's
 * remembered slots.
 */
object ImageWidgets {
    /**
     * Loading slot that `UrlButtons` substitutes on a fresh call; it is created once as an
     * untracked lambda instance under a fixed key.
     */
    @JvmField
    val defaultLoadingContent: androidx.compose.runtime.internal.ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(-444057094, false, mh.b_2(19))

    /**
     * Error slot that `UrlButtons` substitutes together with `defaultLoadingContent`.
     */
    @JvmField
    val defaultErrorContent: androidx.compose.runtime.internal.ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(1817850246, false, mh.b_2(20))

    /**
     * Draws `imageResource` with `tint` inside a clickable modifier chain built from `size.a`,
     * `size.b` and `shape`. Bits of `defaults` mark omitted parameters: 1 for modifier, 0x10 for
     * enabled, 0x20 for shape and 0x40 for onClick. Omitted values become `Modifier`, `false`,
     * `v3_2.a(7)` and a remembered `ni.c_2(5)`. For example, `ImagePager` passes 113 (0x71 = 1 +
     * 0x10 + 0x20 + 0x40), so only `imageResource`, `size` and `tint` come from the caller and
     * `enabled` resolves to false.
     */
    @JvmStatic
    fun ClickableImage(
        modifier: Modifier?,
        imageResource: ib.a_2,
        size: c_2,
        tint: Long,
        enabled: Boolean,
        shape: w3_2?,
        onClick: (() -> Unit)?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // The group and slot calls below are made on `ComposerImpl`, so any other `Composer`
        // implementation makes this cast throw `ClassCastException`.
        val composerImpl = composer as ComposerImpl
        // Every path must reach `endRestartGroup` at the end, whether the body runs or is skipped.
        composerImpl.startRestartGroup(-984008800)
        val noModifier = defaults and 1
        // Each parameter owns a 3-bit field starting at bit 1 + 3·index. A non-zero field from the
        // caller is kept as is; otherwise this call compares the value itself and writes 2
        // (unchanged) or 4 (changed) into the field.
        var dirty: Int
        var currentModifier = modifier
        if (noModifier != 0) {
            // An omitted modifier gets 6 in its field. 6 shares bit 1 with 2, so an omitted
            // modifier never forces the body to run.
            dirty = changed or 6
        } else if ((changed and 6) == 0) {
            dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(imageResource)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changed(size.ordinal)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changed(tint)) 2048 else 1024)
        }
        val noEnabled = defaults and 0x10
        var currentEnabled = enabled
        if (noEnabled != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.changed(enabled)) 16384 else 8192)
        }
        val noShape = defaults and 0x20
        var currentShape = shape
        if (noShape != 0) {
            dirty = dirty or 0x30000
        } else if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(shape)) 131072 else 65536)
        }
        val noOnClick = defaults and 0x40
        var currentOnClick = onClick
        if (noOnClick != 0) {
            dirty = dirty or 0x180000
        } else if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onClick)) 1048576 else 524288)
        }
        // The mask keeps bit 0 and the lowest bit of every field (bits 1, 4, 7, …). 0x92492 is
        // that mask with bit 0 clear, which is what you get when every field reads 2, 3 or 6. A
        // single field at 4 clears its masked bit, so the test passes and the body runs; bit 0 of
        // `dirty` also forces a run.
        if (composerImpl.shouldExecute((0x92493 and dirty) != 599186, dirty and 1)) {
            // Only default resolution happens between `startDefaults` and `endDefaults`.
            composerImpl.startDefaults()
            val empty: Any = androidx.compose.runtime.Composer.Empty
            // Bit 0 of `changed`, with defaults still valid, means the stored defaults apply. In
            // that case the `current*` variables keep the values that were passed in.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
            } else {
                if (noModifier != 0) {
                    currentModifier = androidx.compose.ui.Modifier
                }
                if (noEnabled != 0) {
                    currentEnabled = false
                }
                if (noShape != 0) {
                    currentShape = v3_2.a(7)
                }
                if (noOnClick != 0) {
                    // The default callback is created once and stored in the composer's slot, so
                    // recompositions receive the same instance. `Composer.Empty` marks a slot that
                    // has never been written.
                    var remembered = composerImpl.rememberedValue()
                    if (remembered === empty) {
                        remembered = ni.c_2(5)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    currentOnClick = remembered as () -> Unit
                }
            }
            composerImpl.endDefaults()
            // Reading `Ki.f_2.a` with `consume` ties this group to that composition local, so the
            // group recomposes when the local's value changes.
            val sizedModifier = a.a_2.q(
                androidx.compose.foundation.layout.d_2.l(size.a, size.b, currentModifier),
                (composerImpl.consume(Ki.f_2.a) as Ki.e_2).b,
            )
            // The `MutableInteractionSource` is created on first run only and then read back from
            // its slot, so the same source is passed on every recomposition.
            val remembered = composerImpl.rememberedValue()
            val clickableModifier = androidx.compose.foundation.a_2.c(
                sizedModifier,
                (if (remembered === empty) androidx.compose.foundation.interaction.MutableInteractionSource().also { composerImpl.updateRememberedValue(it) } else remembered) as androidx.compose.foundation.interaction.MutableInteractionSource,
                currentShape,
                currentEnabled,
                null,
                currentOnClick,
                24,
            )
            // `tint` occupies bits 10-12 both here and in `f2_2.a`, so its field from `dirty` is
            // passed through unshifted. 0x30 fills the field of the null second argument.
            f2_2.a(b9.b_2.L(imageResource, composerImpl), null, clickableModifier, tint, composerImpl, (dirty and 0x1c00) or 0x30, 0)
        } else {
            // Neither a changed field nor a forced run: the previously emitted content stays in
            // place.
            composerImpl.skipToGroupEnd()
        }
        // `endRestartGroup` returns null when nothing read in the group can trigger recomposition.
        // Otherwise the scope receives a `b_2` built from the resolved values and the original
        // `changed` and `defaults`.
        val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(b_2(currentModifier, imageResource, size, tint, currentEnabled, currentShape, currentOnClick, changed, defaults))
        }
    }

    /**
     * Lays out a box whose modifier chain starts from `modifier`. When `pageCount` > 0 the box
     * holds the pager content built from `pagerState`, `pageKey` and `pageContent`; a row driven
     * by `pagerState` is added at `BottomCenter` only when there are two or more pages. When
     * `pageCount` is 0 it shows a centred column with the disabled `ClickableImage` icon and
     * `emptyText`. `pageCount` must not be negative, because `coerceIn(0, pageCount)` throws on an
     * empty range.
     */
    @JvmStatic
    fun ImagePager(
        modifier: Modifier,
        pageCount: Int,
        emptyText: String,
        pageKey: ((Int) -> Any)?,
        pageContent: androidx.compose.runtime.internal.ComposableLambda?,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(368531897)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changed(pageCount)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changed(0)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changed(emptyText)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(pageKey)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(pageContent)) 131072 else 65536)
        }
        // Same skip test as in `ClickableImage`, applied to six fields.
        if (composerImpl.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
            val companion = androidx.compose.ui.Modifier
            // Always 0 for any valid `pageCount`.
            val initialPage = 0.coerceIn(0, pageCount)
            // `pageCount`'s field. 32 means this call compared it and found it changed: for
            // example, going from 2 to 3 pages yields 32 and rebuilds `I0_2`, while staying at 2
            // yields 16 and reuses the stored one.
            val countDirty = dirty and 0x70
            val countChanged = countDirty == 32
            var pageCountFactory = composerImpl.rememberedValue()
            if (countChanged || pageCountFactory === androidx.compose.runtime.Composer.Empty) {
                pageCountFactory = I0_2(pageCount, 3)
                composerImpl.updateRememberedValue(pageCountFactory)
            }
            // The state receives the count through a `() -> Int` rather than a plain value, so the
            // count is taken from the remembered `I0_2`, which is rebuilt whenever `pageCount`
            // changes.
            @Suppress("UNCHECKED_CAST")
            val pagerState: P.c_2 = I_2.b(initialPage, pageCountFactory as () -> Int, composerImpl, 0, 2)
            val boxModifier = a.a_2.q(
                androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), 260),
                Ed.e_2.v0(composerImpl).c,
            )
            val background = Ed.e_2.h0(composerImpl).j
            val rectangle: P_2 = Q_2.a
            val backgroundModifier = androidx.compose.foundation.a_2.b(boxModifier, background, rectangle)
            val measurePolicy: S_2 = J.q_2.d(androidx.compose.ui.Alignment.TopStart, false)
            // Folds the 64-bit key hash into an Int by xoring its halves. For example,
            // `0x0000000100000002` becomes 3.
            val keyHash = composerImpl.compositeKeyHashCode
            val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val materializedModifier = x0.a_2.c(composerImpl, backgroundModifier)
            val constructor: i_2 = androidx.compose.ui.node.ComposeUiNode.Constructor
            // On first composition at this position a new node is created; afterwards the existing
            // node is reused and updated in place.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy: h_2 = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            app.tasks2.ComposerUtils.set(measurePolicy, setMeasurePolicy, composerImpl)
            val setLocalMap: h_2 = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            app.tasks2.ComposerUtils.set(localMap, setLocalMap, composerImpl)
            val setCompositeKey: h_2 = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The folded key is stored in a slot, so it is reapplied to the node only on first
            // insert or when its value differs.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
                run { composerImpl.updateRememberedValue(compositeKey); composerImpl.apply(compositeKey, setCompositeKey) }
            }
            val setModifier: h_2 = androidx.compose.ui.node.ComposeUiNode.SetModifier
            app.tasks2.ComposerUtils.set(materializedModifier, setModifier, composerImpl)
            val boxScope = androidx.compose.foundation.layout.a_2.a
            // Each branch opens a replace group under its own key, so switching between pages and
            // the empty state replaces the emitted content instead of reusing it.
            if (pageCount != 0) {
                composerImpl.startReplaceGroup(-431877191)
                // `((dirty shr 12) and 0xe)` moves `pageKey`'s field from bits 13-15 down to bits
                // 1-3 of the second flag word. The page lambda wraps `pageContent` in `hh.e_2(3,
                // …)`.
                E1_2.c(
                    pagerState,
                    androidx.compose.foundation.a_2.b(
                        a.a_2.q(
                            boxScope.a(companion, androidx.compose.ui.Alignment.Center).j(androidx.compose.foundation.layout.d_2.c),
                            Ed.e_2.v0(composerImpl).c,
                        ),
                        Ki.a_2.h,
                        rectangle,
                    ),
                    null, P.i_2.a, 2, 0, null, null, false, pageKey, null, null, null,
                    androidx.compose.runtime.internal.composableLambda(composerImpl, 114007127, true, hh.e_2(3, pageContent)),
                    composerImpl, 224256, ((dirty shr 12) and 0xe) or 0x6000, 15300,
                )
                // With exactly one page no row is drawn, but an empty replace group with a
                // different key is still opened, so the `endReplaceGroup` below always has a
                // matching start.
                if (pageCount > 1) {
                    composerImpl.startReplaceGroup(-431387391)
                    // `pageCount` is the second argument here as well, so `countDirty` (bits 4-6)
                    // passes through without shifting.
                    android.support.v4.media.session.a_2.h(
                        androidx.compose.foundation.layout.d_2.d(
                            androidx.compose.foundation.layout.d_2.c(
                                androidx.compose.foundation.layout.c_2.j(boxScope.a(companion, androidx.compose.ui.Alignment.BottomCenter), Ed.e_2.r0(composerImpl).d),
                                1.0f,
                            ),
                            4,
                        ),
                        pageCount, u.j, null, 3,
                        androidx.compose.runtime.internal.composableLambda(composerImpl, 94683306, true, hh.e_2(4, pagerState)),
                        composerImpl, 0x1b0c00 or countDirty, 20,
                    )
                } else {
                    composerImpl.startReplaceGroup(-438170129)
                }
                composerImpl.endReplaceGroup()
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-430369878)
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                val centerHorizontally: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.CenterHorizontally
                // Column content is centred on both axes and takes `fillMaxSize` as its modifier.
                val columnPolicy: A_2 = z_2.a(androidx.compose.foundation.layout.Arrangement.Center, centerHorizontally, composerImpl, 54)
                val columnKeyHash = composerImpl.compositeKeyHashCode
                val columnCompositeKey = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                val columnLocalMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val columnModifier = x0.a_2.c(composerImpl, fillMaxSize)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                app.tasks2.ComposerUtils.set(columnPolicy, setMeasurePolicy, composerImpl)
                app.tasks2.ComposerUtils.set(columnLocalMap, setLocalMap, composerImpl)
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnCompositeKey) {
                    run { composerImpl.updateRememberedValue(columnCompositeKey); composerImpl.apply(columnCompositeKey, setCompositeKey) }
                }
                app.tasks2.ComposerUtils.set(columnModifier, setModifier, composerImpl)
                val emptyIcon: ib.a_2 = sk.a_2.t0
                val iconTint = Ed.e_2.h0(composerImpl).e
                // `changed` 384 sets the size field (bits 7-9) to 3, so it is never compared.
                // Together with `defaults` 113 this leaves modifier, enabled, shape and onClick at
                // their defaults, and enabled becomes false.
                ClickableImage(null, emptyIcon, c_2.XL, iconTint, false, null, null, composerImpl, 384, 113)
                g_2.d(composerImpl, androidx.compose.foundation.layout.d_2.d(companion, Ed.e_2.r0(composerImpl).b))
                val textStyle: g1.P_2 = Ed.e_2.x0(composerImpl).b.a.d
                // `(dirty shr 9) and 0xe` moves `emptyText`'s field from bits 10-12 to bits 1-3,
                // matching its position as the first argument of `y4_2.b`.
                y4_2.b(
                    emptyText, null, Ed.e_2.h0(composerImpl).e, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    textStyle, composerImpl, (dirty shr 9) and 0xe, 0, 131066,
                )
                // Closes the column node, which must happen before its replace group and the outer
                // box node are closed.
                composerImpl.endNode()
                composerImpl.endReplaceGroup()
            }
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
        }
        // Registers `Xh.m_2` with the original arguments and `changed` when recomposition is
        // possible.
        val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(Xh.m_2(modifier, pageCount, emptyText, pageKey, pageContent, changed))
        }
    }

    /**
     * Shows `urls` through `ImagePager`. The page count is `urls.size`, keys come from `eh.h_2(1,
     * urls)`, and each page is built by `ph.k_2` from `urls`, one remembered interaction source,
     * the slots, the scale and `onClick`. On a fresh call (bit 0 of `changed` clear, or defaults
     * invalid), `emptyText`, `contentScale` and both slots are replaced by the string `sk.a_2.T1`,
     * `U0.j_2.a` and the two default lambdas. The caller's values survive only on the bit-0 path.
     */
    @JvmStatic
    fun UrlButtons(
        modifier: Modifier,
        urls: kotlinx.collections.immutable.ImmutableList,
        emptyText: String,
        contentScale: Y_2,
        loadingContent: androidx.compose.runtime.internal.ComposableLambda,
        errorContent: androidx.compose.runtime.internal.ComposableLambda,
        onClick: (Any?) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-980488758)
        // `urls` is the only parameter compared here. The constant fills the other fields without
        // comparing them.
        val dirty = changed or (if (composerImpl.changed(urls)) 32 else 16) or 0xdb6580
        var currentEmptyText = emptyText
        var currentContentScale = contentScale
        var currentLoadingContent = loadingContent
        var currentErrorContent = errorContent
        if (composerImpl.shouldExecute((0x2492493 and dirty) != 38347922, dirty and 1)) {
            composerImpl.startDefaults()
            val updatedDirty: Int
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
                // Both paths clear `emptyText`'s field (bits 10-12) from the flags.
                updatedDirty = dirty and 0x1c00.inv()
            } else {
                currentEmptyText = com.bumptech.glide.ResourceStrings.stringResource(sk.a_2.T1, composerImpl)
                updatedDirty = dirty and 0x1c00.inv()
                currentContentScale = U0.j_2.a
                currentLoadingContent = defaultLoadingContent
                currentErrorContent = defaultErrorContent
            }
            composerImpl.endDefaults()
            val remembered = composerImpl.rememberedValue()
            val empty: Any = androidx.compose.runtime.Composer.Empty
            val interactionSource = (if (remembered === empty) androidx.compose.foundation.interaction.MutableInteractionSource().also { composerImpl.updateRememberedValue(it) } else remembered) as androidx.compose.foundation.interaction.MutableInteractionSource
            val size = urls.size
            // `urls` compared as changed (32) forces a new key provider; otherwise the stored
            // provider is reused.
            val urlsChanged = (updatedDirty and 0x70) == 32
            var keyFactory = composerImpl.rememberedValue()
            if (urlsChanged || keyFactory === empty) {
                keyFactory = eh.h_2(1, urls)
                composerImpl.updateRememberedValue(keyFactory)
            }
            // `196998` (0x30186) sets the `modifier`, third and `pageContent` fields to 3 and
            // leaves `pageCount`, `emptyText` and `pageKey` at 0, so `ImagePager` compares those
            // three itself.
            @Suppress("UNCHECKED_CAST")
            ImagePager(
                modifier,
                size,
                currentEmptyText,
                keyFactory as (Int) -> Any,
                androidx.compose.runtime.internal.composableLambda(composerImpl, -2118445129, true, ph.k_2(urls, interactionSource, currentLoadingContent, currentErrorContent, currentContentScale, onClick)),
                composerImpl,
                196998,
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
        if (scope != null) {
            // Registers `z1_2` with the resolved values, so a restart receives them instead of the
            // original arguments.
            scope.updateScope(z1_2(modifier, urls, currentEmptyText, currentContentScale, currentLoadingContent, currentErrorContent, onClick, changed))
        }
    }

    /**
     * Builds a `b6.a_2` model from `url`, the composition local `s_2.a` and a shared `n`, then
     * passes it with `contentDescription`, `modifier` and layout options to `l8.b_2.e`. On a fresh
     * call, alignment, alpha, filterQuality and clipToBounds become `Center`, `1.0f`, 1 and true
     * regardless of the arguments. `contentScale` becomes `U0.j_2.b` only when `defaults` bit 0x80
     * marks it omitted. Null slots are skipped; when both are null the content is `a6.n.a`.
     */
    @JvmStatic
    fun NetworkImage(
        modifier: Modifier,
        url: String,
        contentDescription: String?,
        loadingContent: androidx.compose.runtime.internal.ComposableLambda?,
        errorContent: androidx.compose.runtime.internal.ComposableLambda?,
        alignment: androidx.compose.ui.Alignment,
        contentScale: U0.k_2,
        alpha: Float,
        filterQuality: Int,
        clipToBounds: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(1546020151)
        // `url` is always compared, even when the caller already filled its field.
        var dirty = (if ((changed and 6) == 0) (if (composerImpl.changed(modifier)) 4 else 2) or changed else changed) or
            (if (composerImpl.changed(url)) 32 else 16)
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changed(contentDescription)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(loadingContent)) 2048 else 1024)
        }
        var slotDirty: Int
        if ((0x10 and defaults) != 0) {
            slotDirty = dirty or 0x6000
        } else {
            slotDirty = (if (composerImpl.changedInstance(null)) 16384 else 8192) or dirty
        }
        if ((changed and 0x30000) == 0) {
            slotDirty = slotDirty or (if (composerImpl.changedInstance(errorContent)) 131072 else 65536)
        }
        var scaleDirty = 0x180000 or slotDirty
        val noContentScale = 0x80 and defaults
        var currentContentScale = contentScale
        if (noContentScale != 0) {
            scaleDirty = 0xd80000 or slotDirty
        } else if ((0xc00000 and changed) == 0) {
            scaleDirty = scaleDirty or (if (composerImpl.changed(contentScale)) 8388608 else 4194304)
        }
        // Fills the two highest fields with constants instead of comparing them.
        val fullDirty = scaleDirty or 0x36000000
        var currentAlignment: androidx.compose.ui.Alignment
        var currentAlpha = alpha
        var currentFilterQuality = filterQuality
        var currentClipToBounds = clipToBounds
        // Same skip test over ten fields: 0x12492492 is the mask with every field unchanged and
        // bit 0 clear.
        if (composerImpl.shouldExecute((fullDirty and 0x12492493) != 306783378, fullDirty and 1)) {
            composerImpl.startDefaults()
            // On the bit-0 path only alignment is taken from the argument; the other `current*`
            // variables already hold the passed values.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
                currentAlignment = alignment
            } else {
                currentAlignment = androidx.compose.ui.Alignment.Center
                if (noContentScale != 0) {
                    currentContentScale = U0.j_2.b
                }
                currentAlpha = 1.0f
                currentFilterQuality = 1
                currentClipToBounds = true
            }
            composerImpl.endDefaults()
            // Present and absent slots use replace-group keys that differ by one, so a slot
            // appearing or disappearing swaps its group. Kind 0 wraps the error slot and kind 1
            // the loading slot.
            val errorSlot: androidx.compose.runtime.internal.ComposableLambda?
            if (errorContent == null) {
                composerImpl.startReplaceGroup(-1742218374)
                composerImpl.endReplaceGroup()
                errorSlot = null
            } else {
                composerImpl.startReplaceGroup(-1742218373)
                errorSlot = androidx.compose.runtime.internal.composableLambda(composerImpl, -922252506, true, SlotContentWrapper(0, errorContent))
                composerImpl.endReplaceGroup()
            }
            val loadingSlot: androidx.compose.runtime.internal.ComposableLambda?
            if (loadingContent == null) {
                composerImpl.startReplaceGroup(-1742173734)
                composerImpl.endReplaceGroup()
                loadingSlot = null
            } else {
                composerImpl.startReplaceGroup(-1742173733)
                loadingSlot = androidx.compose.runtime.internal.composableLambda(composerImpl, 799997031, true, SlotContentWrapper(1, loadingContent))
                composerImpl.endReplaceGroup()
            }
            composerImpl.startReplaceGroup(-1742129094)
            composerImpl.endReplaceGroup()
            val trailingFlags = ((fullDirty shr 18) and 0x1ffe) or 0x30000
            val transform: p_2 = a6.j_2.t
            // `context` is used only when the holder does not yet contain an `n`.
            val context = composerImpl.consume(androidx.compose.ui.platform.LocalContext) as Context
            val updater = y_2.b
            val holder = Z5.z_2.a
            val current = updater.get(holder)
            val leadingFlags = ((fullDirty shr 3) and 0x7e) or ((fullDirty shl 6) and 0x380)
            var imageLoader: n? = if (current is n) current else null
            // Resolve the shared image loader, creating it at most once and publishing it atomically.
            if (imageLoader == null) {
                var created: n? = null
                // Each pass re-reads the holder; an `n` stored by another thread meanwhile is
                // adopted. Otherwise one object is built per call, reused on retries via
                // `created`: from an `x_2` found in the holder, else from the application context
                // if it is an `x_2` (still passing the original context), else from `B_2.a`.
                resolve@ while (true) {
                    val value = updater.get(holder)
                    if (value is n) {
                        imageLoader = value
                    } else {
                        if (created == null) {
                            val factory: x_2? = if (value is x_2) value else null
                            if (factory != null) {
                                imageLoader = factory.a(context)
                            } else {
                                val applicationContext = context.applicationContext
                                val appFactory: x_2? = if (applicationContext is x_2) applicationContext else null
                                if (appFactory != null) {
                                    imageLoader = appFactory.a(context)
                                } else {
                                    imageLoader = B_2.a.a(context)
                                }
                            }
                        } else {
                            imageLoader = created
                        }
                        created = imageLoader
                    }
                    // Retries the swap while the holder still contains the value read above; once
                    // the holder changes, control returns to re-read it.
                    do {
                        if (updater.compareAndSet(holder, value, imageLoader)) {
                            break@resolve
                        }
                    } while (updater.get(holder) === value)
                }
            }
            val modelFlags = (leadingFlags and 0x7e) or ((leadingFlags shl 3) and 0x1c00)
            val shiftedTrailingFlags = (trailingFlags shl 3) and 0x3ffff0
            val shiftedModelFlags = modelFlags shr 3
            // `imageLoader` is non-null here, either read from the holder before the loop or set
            // inside it.
            val model = b6.a_2(url, composerImpl.consume(s_2.a) as a6.a_2, imageLoader as n)
            val content: androidx.compose.runtime.internal.ComposableLambda
            // With at least one slot, `E.e_2` receives the loading slot, null, and the error slot
            // in that order.
            if (loadingSlot == null && errorSlot == null) {
                content = a6.n.a
            } else {
                content = androidx.compose.runtime.internal.composableLambdaInstance(-1106738291, true, E.e_2(loadingSlot, null, errorSlot, 2))
            }
            l8.b_2.e(
                model, contentDescription, modifier, transform, null, currentAlignment, currentContentScale, currentAlpha,
                currentFilterQuality, currentClipToBounds, content, composerImpl,
                (modelFlags and 0x70) or (shiftedModelFlags and 0x380) or 0x30000 or ((shiftedTrailingFlags shl 12) and 0x380000) or 0x6c00000,
                6,
            )
        } else {
            // When skipped, alignment comes from the argument, and every other `current*` variable
            // also still holds its argument.
            composerImpl.skipToGroupEnd()
            currentAlignment = alignment
        }
        val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
        if (scope != null) {
            // Registers `v_2` with the resolved values and the original `changed` and `defaults`.
            scope.updateScope(v_2(
                modifier, url, contentDescription, loadingContent, errorContent, currentAlignment, currentContentScale,
                currentAlpha, currentFilterQuality, currentClipToBounds, changed, defaults,
            ))
        }
    }
}
