/*
 * Carries a previous TouristGroup as a UiState subtype so it can be restored.
 */
package app.search5

import app.travel.model.TouristGroup

class PreviousTouristGroupChange(val previousTouristGroup: TouristGroup) : UiState()
