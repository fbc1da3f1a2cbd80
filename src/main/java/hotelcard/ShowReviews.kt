/*
 * Event the view model sends with the selected hotel id for showing reviews.
 */
package hotelcard

import app.travel.model.ReviewsSource

class ShowReviews(
    val hotelId: Int,
    reviewsSource: ReviewsSource
): AppState()
