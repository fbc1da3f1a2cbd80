package composablelambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

/** Compose's composable lambda under the shrunk name app.util2.AppUtils uses. */
typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda

/** Composable lambdas remembered in the composition. */
object ComposableLambdas {
    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        composableLambda(composer, key, true, block)
}
