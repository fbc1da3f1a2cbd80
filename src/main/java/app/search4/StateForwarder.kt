/*
 * Wraps the view model in a callback that passes each criteria params value to handleViewEvent.
 */
package app.search4

internal fun StateForwarder(owner: SearchViewModel): (CriteriaParams) -> Unit =
    { params ->
            owner.handleViewEvent(params)
        }
