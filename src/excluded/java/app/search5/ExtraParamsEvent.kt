/*
 * A SearchState subtype that carries one ExtraParams value.
 */
package app.search5

class ExtraParamsEvent(val extraParams: ExtraParams) : SearchState()
