package io.ktor.utils.io

/** Ktor's byte read channel under the shrunk name the merged helpers (AndroidUtils, AppUtils) use. */
typealias n = ByteReadChannel
