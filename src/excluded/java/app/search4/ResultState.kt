/*
 * Holds a single search result as a RangeHolderBase subtype.
 */
package app.search4

import app.search5.SearchResult

class ResultState(val result: SearchResult) : RangeHolderBase()
