/*
 * Groups three required page addresses for search, hotel and tour.
 */
package app.travel.model

data class Links(val searchPage: String,
                 val hotelPage: String,
                 val tourPage: String)
