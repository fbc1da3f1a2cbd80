/*
 * CriteriaParams subclass that wraps a hotel filter result.
 */
package app.search4

internal class SearchResultEvent(val result: HotelFilterResult) :
    CriteriaParams()
