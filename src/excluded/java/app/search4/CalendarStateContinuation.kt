/*
 * Reads an A/B test from the repository and stores its version in the view model state as the tour
 * calendar variant.
 */
package app.search4

internal suspend fun CalendarStateContinuation(owner: SearchViewModel) {
        val abTestRepository = owner.getABTestBySlugUseCase
        val newTourCalendar = CalendarCode.NEW_TOUR_CALENDAR
        val abTest = abTestRepository.repository.getBySlug("")
        // With no test found, variant A is stored instead, so the state field is set on every
        // call; copy keeps all other state fields.
        if (abTest != null) {
            owner.setState(
                owner.mutableState.value.copy(
                    tourCalendarAbTestVersion = abTest.version
                )
            )
        } else {
            owner.setState(
                owner.mutableState.value.copy(
                    tourCalendarAbTestVersion = AbTestVersion.A
                )
            )
        }
    }
