package ratings

import app.travel.model.Rating

/** The rating filter for a stored rating value. */
object VideoRatings {
    @JvmStatic
    fun fromValue(value: Double): Rating = when (value) {
        3.0 -> Rating.Three
        4.0 -> Rating.Four
        5.0 -> Rating.Five
        else -> Rating.None
    }
}
