package app.metadata

import app.telemetry.UserDataStore
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * Stand-in for a crash reporter's user metadata (its library is not served), under the name
 * app.util.WorkTaskRunnable uses: the user id (marked when it changed) and the store it is written to.
 */
class UserMetadata(val dataStore: UserDataStore) {
    val userIdRef = AtomicMarkableReference<String?>(null, false)
}
