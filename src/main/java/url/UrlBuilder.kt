package url

/** String joining of the payment screen's query parts (an outlined helper). */
object UrlBuilder {
    @JvmStatic
    fun concat(prefix: String, value: String?): String = prefix + value

    /** The request parameters sorted by name: the order they are signed and sent in. */
    fun sortParams(params: List<Pair<String, String>>): List<Pair<String, String>> = params.sortedBy { it.first }
}
