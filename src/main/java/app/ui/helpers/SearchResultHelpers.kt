package app.ui.helpers

import app.travel.model.Country2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import ru.zalrorio.app.dataclasses.Country

/**
 * Runs [block] on the calling (main) thread and waits for its result: the deep-link routing needs
 * a stored id before it opens the next screen. Work inside that changes thread (the database)
 * runs there while this waits.
 */
fun <T> runOnMainDispatcher(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)

/** A country of the new model as the legacy screens take it. */
fun Country2.toCountry(): Country = Country(id.toLong(), name)
