/*
 * Abstract base for tour offers with no state or behaviour of its own: every value is read through
 * an abstract property that each subclass supplies, so code holding a LogicEntity reads any offer
 * the same way.
 */
package app.travel.entity

import app.travel.model.Meal2
import app.travel.model.Operator2
import app.travel.model.SimpleCountry
import app.travel.model.SimpleHotel
import app.travel.model.SimpleResort
import app.travel.model.SimpleRoom
import app.travel.model.TouristGroup
import kotlinx.datetime.LocalDate

/** What every tour offer tells: its id, price, dates, group, meal, place, hotel, room and operator. */
abstract class LogicEntity {
    abstract val identity: String
    abstract val price: Int
    abstract val nights: Int
    /**
     * A kotlinx LocalDate carries no time of day and no time zone.
     */
    abstract val checkInDate: LocalDate
    abstract val touristGroup: TouristGroup
    abstract val meal: Meal2
    abstract val country: SimpleCountry
    abstract val resort: SimpleResort
    abstract val hotel: SimpleHotel
    abstract val operator: Operator2
    abstract val room: SimpleRoom
    abstract val isCashbackAvailable: Boolean
    abstract val hasBaseMedicalInsurance: Boolean
}
