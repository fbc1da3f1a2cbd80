package app.viewmodel.initializer

import androidx.lifecycle.viewmodel.CreationExtras

/** Lifecycle's key of a creation extra, under the name the merged callback classes implement it by. */
typealias ItemKey = CreationExtras.Key<Any?>
