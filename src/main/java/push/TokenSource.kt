package push

/** The push service that issues the device's push tokens (Firebase Cloud Messaging), as the push SDK is told. */
object TokenSource
