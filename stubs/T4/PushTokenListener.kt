// Stand-in for the Firebase push service handler of the Mindbox SDK (cloud.mindbox), which can't be
// had here: the object handed over with each new FCM token to say which push service it is from.
package T4

object PushTokenListener {
    const val SERVICE = "FCM"

    override fun toString(): String = SERVICE
}
