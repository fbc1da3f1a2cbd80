package core

/**
 * The results of the running search, shared by its screens: the hotels shown so far (merged page by
 * page; null until a search starts) and the other objects it found. A new search replaces both.
 */
class SearchCache private constructor() {
    var hotels: ArrayList<Any>? = null
    var objects: ArrayList<Any>? = null

    companion object {
        private val instance = SearchCache()

        @JvmStatic
        fun getInstance(): SearchCache = instance
    }
}
