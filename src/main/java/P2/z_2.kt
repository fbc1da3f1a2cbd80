package P2

/** Media3's Util under its shrunk name: a is the SDK level the device runs (Util.SDK_INT). */
object z_2 {
    @JvmField
    val a: Int = androidx.media3.common.util.Util.SDK_INT
}
