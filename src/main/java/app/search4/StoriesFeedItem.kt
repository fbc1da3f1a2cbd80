/*
 * Feed entry holding a list of stories as a CriteriaParams subtype.
 */
package app.search4

import java.util.ArrayList

class StoriesFeedItem(val stories: ArrayList<*>) : CriteriaParams()
