/*
 * Hand-on for the decompiled Compose code: the names it calls helpers of androidx.compose.runtime by,
 * where its Kotlin callers cannot call the compiled signature (Updater.set is a mangled inline-class
 * member; LaunchedEffect, DisposableEffect, CompositionLocalProvider and rememberUpdatedState are
 * @Composable and take the caller's composer explicitly). Each member hands on to the real one.
 */
package app.tasks2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
object ComposerUtils {

    /** Runs [content] in the caller's composition, as the compiled call of a @Composable would. */
    @JvmStatic
    fun call(composer: Composer, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** Runs [content], a @Composable that returns a value, in the caller's composition. */
    @JvmStatic
    fun <T> callFor(composer: Composer, content: @Composable () -> T): T =
        (content as (Composer, Int) -> T).invoke(composer, 0)

    /** Updater.set: writes [value] through [setter] on the current node when it is new. */
    @JvmStatic
    fun <V> set(value: V, setter: Function2<*, V, Unit>, composer: Composer) =
        Updater<ComposeUiNode>(composer).set(value, setter as ComposeUiNode.(V) -> Unit)

    @JvmStatic
    fun launchedEffect(key1: Any?, block: Function2<*, *, *>, composer: Composer) =
        call(composer) { LaunchedEffect(key1, block as suspend CoroutineScope.() -> Unit) }

    @JvmStatic
    fun launchedEffect(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) =
        call(composer) { LaunchedEffect(key1, key2, block as suspend CoroutineScope.() -> Unit) }

    @JvmStatic
    fun launchedEffect(key1: Any?, key2: Any?, key3: Any?, block: Function2<*, *, *>, composer: Composer) =
        call(composer) { LaunchedEffect(key1, key2, key3, block as suspend CoroutineScope.() -> Unit) }

    @JvmStatic
    fun disposableEffect(key1: Any?, effect: Function1<*, *>, composer: Composer) =
        call(composer) { DisposableEffect(key1, effect as DisposableEffectScope.() -> DisposableEffectResult) }

    @JvmStatic
    fun provide(value: ProvidedValue<*>, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        call(composer) { CompositionLocalProvider(value, content as @Composable () -> Unit) }

    @JvmStatic
    fun provide(values: Array<ProvidedValue<*>>, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        call(composer) { CompositionLocalProvider(*values, content = content as @Composable () -> Unit) }

    @JvmStatic
    fun <T> rememberUpdatedState(value: T, composer: Composer): State<T> {
        var state: State<T>? = null
        call(composer) { state = androidx.compose.runtime.rememberUpdatedState(value) }
        return state!!
    }
}
