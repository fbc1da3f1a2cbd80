package app.overflow

/** What a flow's buffer does when it is full. */
typealias BufferSetting = kotlinx.coroutines.channels.BufferOverflow
