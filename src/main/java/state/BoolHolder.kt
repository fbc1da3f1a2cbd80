package state

/** A Compose state holding a flag. */
typealias BoolHolder = androidx.compose.runtime.MutableState<Boolean>
