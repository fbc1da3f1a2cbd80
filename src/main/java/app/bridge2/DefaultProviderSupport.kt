package app.bridge2

import androidx.compose.runtime.snapshots.SnapshotStateObserver

/** SnapshotStateObserver.start under its shrunk name. */
fun SnapshotStateObserver.e() = start()
