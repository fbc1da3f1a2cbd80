package app.auth3

import app.auth2.AuthNetworkClient
import app.request.AppSettings
import app.request.AppType
import app.request.AppVersionProvider
import identity.DeviceIdentity

/** The installed version code, as the requests send it. */
val AppVersionProvider.versionCode: String get() = getVersionCode()

/** The platform the requests name (this app: Android). */
val AppVersionProvider.platform: AppType get() = AppType.Android

/** The platform's code as the requests send it ("android"). */
val AppType.code: String get() = name.lowercase()

val DeviceIdentity.androidId: String get() = androidId()

val DeviceIdentity.advertisingId: String get() = advertisingId()

val DeviceIdentity.settings: AppSettings get() = sharedSettings

/** The id of this installation, as the requests send it (the stored user id). */
fun DeviceIdentity.getInstallationId(): String = userId()

/**
 * finishRegister/: the e-mail, the password and its repetition, then the device and request
 * values.
 */
internal suspend fun AuthNetworkClient.authorize(
    login: String,
    password: String,
    code: String,
    androidId: String,
    advertisingId: String,
    sessionId: String,
    deviceId: String,
    appVersion: String,
    osName: String,
    browser: String,
    atpHash: String
) = finishRegistration(
    login, password, code, androidId, advertisingId, sessionId, deviceId, appVersion, osName, browser, atpHash
)
