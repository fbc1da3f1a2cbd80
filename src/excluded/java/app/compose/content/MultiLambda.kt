/*
 * Dispatches one four-argument call to one of six behaviours chosen by an integer kind, with a
 * single captured target object cast to whatever that behaviour needs. Kinds 0, 1 and 4 are
 * composable item bodies that take an index, a modifier, a composer and change flags; they skip
 * work when Compose reports nothing changed and keep derived values in remembered slots. Kind 2
 * resolves a typeface through a paragraph's font resolver, and kind 3 forwards a page and composer
 * to a wrapped composable lambda. Any other kind acts as an SQLite cursor factory that binds the
 * target query's arguments before building the cursor.
 */
package app.compose.content

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import app.booking.CommonUtils
import app.booking.ItemRenderer
import app.collect.SharedList
import app.ui2.BoxKt
import app.intercom.composables.LongPair
import ancillary.PaymentOption
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.tasks2.ComposerUtils
import androidx.compose.runtime.MutableState
import app.tasks2.TaskHolder
import app.ui2.ColumnLayoutInfo
import clipping.ClipModifiers
import androidx.compose.runtime.internal.ComposableLambda
import database.SqlQuery
import font.FontFamilyTokens
import font.FontResolverImpl
import font.FontStyleValue
import font.FontSynthesisValue
import font.FontWeightValue
import font.ImmutableTypefaceResult
import framework.SqliteProgram
import graphics.ColorUtils
import graphics.RectangleShapes
import lambdas.IndexedLambda
import layout.node.ComposeNodeInitializers
import layout.node.Modifier2
import paragraph.ParagraphState
import text.theme.ColorTokens
import text.theme.DsColors
import text.theme.DsPaddings
import text.theme.DSShape
import text.theme.PaddingTokens
import text.theme.ShapeTokens
import ui.pager.PagerState

/**
 * The kind fixed at construction decides how target and every argument are cast, so a target of
 * the wrong type for its kind fails with a ClassCastException on the first call.
 */
class MultiLambda(val kind: Int, val target: Any?) : ItemRenderer {

    /**
     * Kinds 0, 1, 3 and 4 return Unit, kind 2 returns a Typeface and the fallback returns a
     * cursor; argument meaning depends on the kind, and p1 is unused by kind 3 and the fallback.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (kind) {
            0 -> {
                val index = p1 as Int
                val modifier = p2 as Modifier2
                val composer = p3 as ComposerImpl
                var bV = p4 as Int
                // Change flags for the index and modifier parameters
                if ((bV and 0x6) == 0) bV = bV or (if (composer.changed(index)) 4 else 2)
                // Bits 0x30 carry the modifier's flags in the same pattern: 0x20 changed, 0x10
                // unchanged.
                if ((bV and 0x30) == 0) bV = bV or (if (composer.changed(modifier)) 0x20 else 0x10)
                // Masking with 0x93 gives 146 (0x92) only when both parameters are unchanged (0x02
                // and 0x10), bit 0x80 is set and bit 0 is clear; only then may the body be
                // skipped.
                val s = bV and 0x93
                val t = bV and 1
                if (composer.shouldExecute(s != 146, t)) {
                    val screenHeight = 60f;
                    val m2 = androidx.compose.foundation.layout.d_2.d(modifier, screenHeight)
                    // True when the index's flag bits read 4, meaning the index changed.
                    val changed1 = (bV and 0xE) == 4;
                    val item = target as LongPair
                    val prev1 = composer.changedInstance(item)
                    val s2 = composer.rememberedValue()
                    // The click lambda is rebuilt when the index changed, the LongPair instance
                    // changed or nothing is remembered yet, so it never keeps a stale index.
                    val r2 = if (changed1 or prev1 || s2 === androidx.compose.runtime.Composer.Empty) {
                        val n = IndexedLambda(index, item, 2)
                        composer.updateRememberedValue(n); n
                    } else s2
                    val m3 = androidx.compose.ui.draw.a_2.a(m2, r2 as kotlin.jvm.functions.Function1<Any, kotlin.Unit>)
                    val s1 = ColumnLayoutInfo.start; val alignCenter1 = androidx.compose.ui.Alignment.CenterVertically
                    val rowInfo = J.z0_2.a(
                        ColumnLayoutInfo.spacedBy((composer.consume(PaddingTokens.cache) as DsPaddings).xxs),
                        alignCenter1,
                        composer,
                        0x30
                    )
                    val compKey2 = composer.compoundKeyHash
                    // Only the result of this expression, not the raw key, is written as the
                    // node's composite key hash below.
                    val scope2 = ((compKey2 xor (compKey2 ushr 32)).toInt())
                    val slotTable3 = composer.currentCompositionLocalMap
                    val mod2 = x0.a_2.c(composer, m3)
                    val handle3 = ComposeNodeInitializers.create;
                    // A layout node is opened here and must be closed by endNode after its
                    // children; on first composition it is created, otherwise the existing node is
                    // reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(handle3)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.set(rowInfo, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer);
                    ComposerUtils.set(slotTable3, ComposeNodeInitializers.setLocalMap, composer)
                    val f3 = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is reapplied only while inserting or when it differs from the
                    // remembered one, which avoids rewriting it on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != scope2) AnnotatedStringPart.applyKeyHash(scope2, composer, scope2, f3)
                    ComposerUtils.set(mod2, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                    // Three placeholder boxes follow with the number pairs 33/16, 60/12 and 52/14,
                    // the middle one reusing the 60 passed with the outer modifier.
                    BoxKt.PlaceholderBox(androidx.compose.foundation.layout.d_2.l(33f, 16f, androidx.compose.ui.Modifier), null, null, composer, 6, 6)
                    BoxKt.PlaceholderBox(
                        androidx.compose.foundation.layout.d_2.l(screenHeight, 12f, androidx.compose.ui.Modifier),
                        null,
                        null,
                        composer,
                        6,
                        6
                    )
                    BoxKt.PlaceholderBox(androidx.compose.foundation.layout.d_2.l(52f, 14f, androidx.compose.ui.Modifier), null, null, composer, 6, 6)
                    composer.endNode()
                } else composer.skipToGroupEnd()
                Unit
            }
            1 -> {
                val index = p1 as Int
                val modifier = p2 as Modifier2
                val composer = p3 as ComposerImpl
                var bV = p4 as Int
                if ((bV and 0x6) == 0) bV = bV or (if (composer.changed(index)) 4 else 2)
                if ((bV and 0x30) == 0) bV = bV or (if (composer.changed(modifier)) 0x20 else 0x10)
                val s = bV and 0x93
                val t = bV and 1
                if (composer.shouldExecute(s != 146, t)) {
                    val list = target as SharedList
                    val changed1 = composer.changed(list);
                    val ch1 = (bV and 0xE) == 4
                    val s1 = composer.rememberedValue()
                    val r1 = if (ch1 or changed1 || s1 === androidx.compose.runtime.Composer.Empty) {
                        // The list element is copied into state once and refreshed only when the
                        // index or list changes.
                        val n = androidx.compose.runtime.mutableStateOf(list.get(index))
                        composer.updateRememberedValue(n); n
                    } else s1
                    val st1 = r1 as MutableState
                    val changed2 = composer.changed(list);
                    val ch2 = (bV and 0xE) == 4
                    val s2 = composer.rememberedValue()
                    val r2 = if (ch2 or changed2 || s2 === androidx.compose.runtime.Composer.Empty) {
                        // True when the list has more than one element and this is not the last
                        // index; for size 3, indices 0 and 1 give true and index 2 gives false,
                        // and a single-element list always gives false.
                        CommonUtils.createBooleanState((list.size > 1 && index != list.size - 1), composer)
                    } else s2
                    // Shifting by 3 and masking 0xE moves the modifier's flag bits into the
                    // first-parameter slot, e.g. a changed modifier 0x20 becomes 4.
                    com.bumptech.glide.d_2.e(modifier, st1.value as PaymentOption, (r2 as MutableState).value as Boolean, composer, (bV shr 3) and 0xE)
                } else composer.skipToGroupEnd()
                Unit
            }
            2 -> {
                val fontFamily = p1 as FontFamilyTokens
                val fontWeight = p2 as FontWeightValue
                val fontStyle = p3 as FontStyleValue
                val fontSynthesis = p4 as FontSynthesisValue
                val mutable = target as ParagraphState
                val result = (mutable.fontResolver as FontResolverImpl).resolve(fontFamily, fontWeight, fontStyle.value, fontSynthesis.value)
                // Immutable results are returned directly without touching the paragraph state.
                if (result is ImmutableTypefaceResult) (result as ImmutableTypefaceResult).value as Typeface
                else {
                    // Other results are wrapped in a TaskHolder that also holds the previous
                    // resolvedTypefaces value, and the new holder replaces it, so each such
                    // resolution adds to that chain.
                    val task = TaskHolder(result, mutable.resolvedTypefaces)
                    mutable.resolvedTypefaces = task
                    task.value as Typeface
                }
            }
            3 -> {
                val page = p2 as Int
                val composer = p3 as Composer
                val flags = p4 as Int
                (target as ComposableLambda).invoke(page, composer, (flags shr 3) and 0xE)
                Unit
            }
            4 -> {
                val index = p1 as Int
                val modifier = p2 as Modifier2
                val composer = p3 as ComposerImpl
                var bV = p4 as Int
                if ((bV and 0x6) == 0) bV = bV or (if (composer.changed(index)) 4 else 2)
                if ((bV and 0x30) == 0) bV = bV or (if (composer.changed(modifier)) 0x20 else 0x10)
                val s = bV and 0x93
                val t = bV and 1
                if (composer.shouldExecute(s != 146, t)) {
                    val pagerState = target as PagerState
                    val changed1 = composer.changed(pagerState.currentPage);
                    val ch1 = (bV and 0xE) == 4
                    val s1 = composer.rememberedValue()
                    // Recomputed when the index or the pager's current page changes; with
                    // currentPage 2, index 2 gives true and index 0 gives false.
                    val r1 = if (ch1 or changed1 || s1 === androidx.compose.runtime.Composer.Empty) {
                        CommonUtils.createBooleanState((pagerState.currentPage == index), composer)
                    } else s1
                    val st1 = r1 as MutableState
                    val changed2 = composer.changed(st1.value as Boolean)
                    val s2 = composer.rememberedValue()
                    // The alpha state depends only on the selection boolean, so it is rebuilt only
                    // when that flips.
                    val r2 = if (changed2 || s2 === androidx.compose.runtime.Composer.Empty) {
                        // Full opacity for the current page, dimmed otherwise
                        val n = androidx.compose.runtime.mutableStateOf(if (st1.value as Boolean) 1f else 0.6f)
                        composer.updateRememberedValue(n); n
                    } else s2
                    val st2 = r2 as MutableState
                    // The modifier is clipped to the theme's small shape, and textInverseBlack
                    // with the remembered alpha is passed along with a rectangle shape before
                    // drawing.
                    app.ui2.DrawBackdrop(
                        androidx.compose.foundation.a_2.b(ClipModifiers.clip(modifier, (composer.consume(ShapeTokens.cache) as DSShape).small), ColorUtils.withAlpha((composer.consume(ColorTokens.cache) as DsColors).textInverseBlack, (st2.value as Number).toFloat()), RectangleShapes.RECTANGLE),
                        composer,
                        0
                    )
                } else composer.skipToGroupEnd()
                Unit
            }
            else -> {
                // Cursor factory: binds the query's arguments before creating the cursor
                val driver = p2 as SQLiteCursorDriver?
                val editTable = p3 as String?
                val query = p4 as SQLiteQuery
                (target as SqlQuery).bindTo(SqliteProgram(query))
                // Every kind outside 0 to 4, negatives included, ends here; the database argument
                // p1 is ignored and the cursor is built from the already-bound query.
                SQLiteCursor(driver, editTable, query)
            }
        }
    }
}
