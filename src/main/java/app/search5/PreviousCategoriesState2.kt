/*
 * Carries a list of previous category ids as a SyncState subtype.
 */
package app.search5

class PreviousCategoriesState2 (val previousCategories : List<Int>) : SyncState()
