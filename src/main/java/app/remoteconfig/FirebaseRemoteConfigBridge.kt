package app.remoteconfig

/** The app's remote settings (remoteconfig.RemoteConfig) under the name the application module registers them by. */
typealias FirebaseRemoteConfigBridge = remoteconfig.RemoteConfig
