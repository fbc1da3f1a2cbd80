/*
 * Carries a list of HotelCategoryInfoExtended values as an AnchorEntry subtype.
 */
package app.search5

class CategoriesState(val categories: List<HotelCategoryInfoExtended>) : AnchorEntry()
