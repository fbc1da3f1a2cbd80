package v0

/** Compose's snapshot state observer under the shrunk name the composition-local defaults use. */
typealias p_2 = androidx.compose.runtime.snapshots.SnapshotStateObserver
