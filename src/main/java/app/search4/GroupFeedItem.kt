/*
 * Feed entry that wraps a single TouristGroup as a CriteriaParams subtype.
 */
package app.search4

import app.travel.model.TouristGroup

class GroupFeedItem(val touristGroup: TouristGroup) : CriteriaParams()
