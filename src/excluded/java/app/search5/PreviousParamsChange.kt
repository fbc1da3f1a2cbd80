/*
 * Carries a previously chosen ExtraParams value as a SortState subtype.
 */
package app.search5

class PreviousParamsChange(val previousParams: ExtraParams) : SortState()
