/*
 * Wraps an ExtraParams value in a FiltersAction subclass.
 */
package app.search4

import app.search5.ExtraParams

class ExtraParamsAction(
    val extraParams: ExtraParams
) : FiltersAction()
