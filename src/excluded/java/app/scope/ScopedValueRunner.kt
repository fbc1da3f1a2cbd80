/*
 * Sets the record's current slot to the key while its collector runs, then clears it even if
 * collecting throws.
 */
package app.scope

class ScopedValueRunner(
    private val holder: EventRecord,
    private val flow:ItemKey
)
{
    suspend fun run() {

        try {
            holder.current.value=flow
            flow.collector.collect()
        } finally {
            holder.current.value=null
        }
    }
}
