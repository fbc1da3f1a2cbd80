// Stand-in for a library's filtered value holder that no served version declares: ModuleLambda 10
// accepts a value when no filter is set or the filter accepts it.
package app.holders

open class SnapshotHolder(val filter: Filter?) {
    fun interface Filter {
        fun accepts(value: Any?): Boolean
    }
}
