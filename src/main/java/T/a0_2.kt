package T

/** Compose's keyboard actions under the shrunk name the decompiled code uses. */
typealias a0_2 = androidx.compose.foundation.text.KeyboardActions
