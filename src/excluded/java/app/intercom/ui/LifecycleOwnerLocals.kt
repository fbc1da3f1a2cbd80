package app.intercom.ui

import androidx.compose.runtime.e_2
import androidx.lifecycle.LifecycleOwner
import app.bridge2.DefaultProvider
import app.tasks2.DefaultCompositionLocal
import marker.MarkerAnnotation

/**
 * Reuses the platform's `LocalLifecycleOwner` when it can be loaded and is not marked with
 * [MarkerAnnotation]; otherwise falls back to a local default.
 */
@Suppress("UNCHECKED_CAST")
val lifecycleOwnerLocal: e_2<LifecycleOwner> =
    runCatching {
        // Any failure to load the class or find the method is caught by runCatching and leads to
        // the fallback below.
        val method = LifecycleOwner::class.java.classLoader!!
            .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            .getMethod("getLocalLifecycleOwner")
        if (method.annotations.none { it is MarkerAnnotation }) {
            // A result that is not an e_2 becomes null and also leads to the fallback.
            method.invoke(null) as? e_2<LifecycleOwner>
        } else {
            null
        }
    }.getOrNull() ?: DefaultCompositionLocal(DefaultProvider(5))
