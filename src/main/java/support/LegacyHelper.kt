package support

/** A list of listeners kept for the platform before API 28 ([kind] 5), as MultiTypeWrapper kind 25 holds it. */
class LegacyHelper(val kind: Int) {
    val listeners = ArrayList<Any>()
}
