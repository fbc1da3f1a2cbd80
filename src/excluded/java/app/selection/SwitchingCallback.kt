/*
 * Adapts a one-argument callback to an option entry. Each call wraps the entry's key in an
 * EntryUpdate or an EntryReset, passes that to function and returns Unit.
 */
package app.selection

import actions.EntryReset
import actions.EntryUpdate
import app.travel.model.EntryValue
import app.travel.model.ResetSignal
import options.OptionEntry

class SwitchingCallback(val function: (Any?) -> Any?, val entry: OptionEntry, val variant: Int) : (Any?) -> Any? {
    // The variant picks the forwarded action: 0 and 2 send an update, the others a reset.
    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                // Any argument that is not an EntryValue throws ClassCastException here.
                val value = o as EntryValue
                val update = EntryUpdate(entry.key, value)
                function.invoke(update)
                return Unit
            }
            1 -> {
                // The cast only checks the type; the reset carries just the entry key, not the
                // signal.
                o as ResetSignal
                val reset = EntryReset(entry.key)
                function.invoke(reset)
                return Unit
            }
            2 -> {
                val value = o as EntryValue
                val update = EntryUpdate(entry.key, value)
                function.invoke(update)
                return Unit
            }
            else -> {
                // Every variant other than 0, 1 or 2 lands here, so it behaves like 1.
                o as ResetSignal
                val reset = EntryReset(entry.key)
                function.invoke(reset)
                return Unit
            }
        }
    }
}
