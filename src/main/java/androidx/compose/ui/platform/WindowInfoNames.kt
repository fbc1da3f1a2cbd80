package androidx.compose.ui.platform

/*
 * The window information of the composition under the names the text field's layout callback
 * (validation.ExpirationValidator kind 1) gives it.
 */

typealias g1_2 = WindowInfo

typealias L0_2 = WindowInfo
