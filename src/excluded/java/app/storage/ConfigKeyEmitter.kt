/*
 * Publishes a key to AuthFeatureImpl.keyFlow from a suspend context.
 */
package app.storage

internal suspend fun emitConfigKey(key: String) {
    AuthFeatureImpl.keyFlow.emit(key)
}
