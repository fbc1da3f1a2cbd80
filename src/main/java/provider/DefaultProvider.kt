package provider

/** Maps a raw value to the one shown (MultiTypeWrapper kind hands on to it). */
fun interface DefaultProvider {
    fun transformValue(rawValue: Float): Float
}
