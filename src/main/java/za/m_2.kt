package za

import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.MessageLengthLimitingLogger

/** Ktor's logger that splits long messages into logcat-sized pieces, under the shrunk name the logger default uses. */
fun m_2(delegate: Logger): Logger = MessageLengthLimitingLogger(delegate = delegate)
