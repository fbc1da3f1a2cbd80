package config

/** The app's remote settings (Firebase Remote Config with the defaults the splash screen installs). */
typealias RemoteSettings = remoteconfig.RemoteConfig
