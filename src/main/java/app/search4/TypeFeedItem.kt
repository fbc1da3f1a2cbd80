/*
 * Feed entry carrying one SearchType as a CriteriaParams subtype.
 */
package app.search4

import app.travel.model.SearchType

class TypeFeedItem(val type: SearchType) : CriteriaParams()
