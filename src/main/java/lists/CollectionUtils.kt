package lists

/** Collection helpers of the view models. */
object CollectionUtils {
    /** A mutable list of the items, in order. */
    fun <T> arrayListOfItems(vararg items: T): ArrayList<T> = arrayListOf(*items)
}
