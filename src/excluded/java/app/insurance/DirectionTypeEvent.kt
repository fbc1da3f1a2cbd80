/*
 * Event carrying a travel direction and an access type; its AddUpsellCall superclass receives 1.
 */
package app.insurance

import app.travel.model.AccessType
import app.travel.model.ChipTravelKind

class DirectionTypeEvent(val direction: ChipTravelKind, val type: AccessType) : AddUpsellCall(1)
