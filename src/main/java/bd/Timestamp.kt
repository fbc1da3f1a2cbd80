package bd

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/** The current moment, stamped on every request of the payment repository. */
object Timestamp {
    fun now(): Instant = Clock.System.now()
}
