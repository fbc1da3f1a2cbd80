package app.chat

/** A range of sizes, restored from a saved [min, max] list (app.ui2.MultiLambda kind 22). */
data class SizeRange(val min: Int, val max: Int)

/** The chat's "back clicked" event; there is one. */
class BackClicked private constructor() {
    companion object {
        @JvmField
        val instance = BackClicked()
    }
}
