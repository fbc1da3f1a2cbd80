package app.flow

/** The upstream flow a channel flow reads. */
typealias FlowSource = kotlinx.coroutines.flow.Flow<*>
