package platform

/** A list of listeners kept for the platform from API 28 on ([kind] 5), as MultiTypeWrapper kind 25 holds it. */
class Api28Helper(val kind: Int) {
    val listeners = java.util.concurrent.CopyOnWriteArrayList<Any>()
}
