package app.config

/** The remote config (Firebase Remote Config values by key). */
typealias RemoteConfig = remoteconfig.RemoteConfig
