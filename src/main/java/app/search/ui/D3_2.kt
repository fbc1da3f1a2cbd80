/*
 * Hand-on for the decompiled name D3_2: a() is material3's Scaffold with the composer passed
 * explicitly and colours as raw Long. Its defaults mask: bit 4 = floatingActionButton,
 * 5 = floatingActionButtonPosition, 6 = containerColor, 7 = contentColor, 8 = contentWindowInsets
 * (a set bit keeps Scaffold's default).
 */
package app.search.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.tasks2.ComposerUtils

/**
 * The unchecked casts cover the slot and content lambdas, which arrive as raw Function2 and
 * Function3 and are called with the current composer and a changed flag of 0.
 */
@Suppress("UNCHECKED_CAST")
object D3_2 {
    /**
     * Hands each argument to Scaffold. A value whose defaults bit is set, or a null where Scaffold
     * needs a value, is replaced by Scaffold's own default.
     */
    @JvmStatic
    fun a(
        modifier: Modifier?, topBar: Function2<*, *, *>?, bottomBar: Function2<*, *, *>?, snackbarHost: Function2<*, *, *>?,
        floatingActionButton: Function2<*, *, *>?, floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long,
        contentWindowInsets: WindowInsets?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int,
    ) = ComposerUtils.call(composer) {
        // True when that bit of defaults is clear, meaning the caller gave the argument. For
        // example, defaults 0x40 makes given(6) false, so containerColor is ignored.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // A null lambda becomes an empty composable slot rather than a missing one, so every slot
        // Scaffold takes is always filled.
        fun slot(f: Function2<*, *, *>?): @Composable () -> Unit = {
            if (f != null) (f as Function2<Composer, Int, Any?>)(currentComposer, 0)
        }
        // Worked out before Scaffold because contentColorFor needs it when bit 7 is set. The
        // packed Long is read as the Color's raw bits through toULong.
        val container = if (given(6)) Color(containerColor.toULong()) else MaterialTheme.colorScheme.background
        // A position of 1 gives Center; any other value, or a set bit 5, gives End. The insets
        // fall back to ScaffoldDefaults when null, even with bit 8 clear.
        Scaffold(
            modifier = modifier ?: Modifier,
            topBar = slot(topBar),
            bottomBar = slot(bottomBar),
            snackbarHost = slot(snackbarHost),
            floatingActionButton = slot(if (given(4)) floatingActionButton else null),
            floatingActionButtonPosition = if (given(5) && floatingActionButtonPosition == 1) FabPosition.Center else FabPosition.End,
            containerColor = container,
            contentColor = if (given(7)) Color(contentColor.toULong()) else contentColorFor(container),
            contentWindowInsets = if (given(8) && contentWindowInsets != null) contentWindowInsets else ScaffoldDefaults.contentWindowInsets,
        ) { padding: PaddingValues ->
            (content as Function3<PaddingValues, Composer, Int, Any?>)(padding, currentComposer, 0)
        }
    }
}
