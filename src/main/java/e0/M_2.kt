package e0

/** Material 3's ripple settings local under its shrunk name: providing null turns the ripple off. */
object M_2 {
    @JvmField
    val a = androidx.compose.material3.LocalRippleConfiguration
}
