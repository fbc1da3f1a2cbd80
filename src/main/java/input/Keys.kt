package input

/** Compose's key codes. */
object Keys {
    /** Compose's key code for Android's [nativeKeyCode]. */
    @JvmStatic
    fun fromKeyCode(nativeKeyCode: Int): Long = androidx.compose.ui.input.key.Key(nativeKeyCode).keyCode
}
