/*
 * Orders Hotel objects by rating rounded to one decimal, highest first. Ties go to the hotel with
 * more reviews, and then to the one whose first tour is cheapest.
 */
package ru.zalrorio.app.comparators;

import java.util.Comparator;

import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.interfaces.BaseObject;

public class RatingComparator implements Comparator<BaseObject> {

    @Override
    public int compare(BaseObject hotel1Base, BaseObject hotel2Base) {

        int result = -1;

        Hotel hotel1 = (Hotel) hotel1Base;
        Hotel hotel2 = (Hotel) hotel2Base;

        // Rounding makes close ratings tie. 4.46 becomes round(44.6) = 45, then 4.5, the same
        // result as 4.54.
        double ratingHotel1 = Math.round(hotel1.getRating() * 10.0) / 10.0;
        double ratingHotel2 = Math.round(hotel2.getRating() * 10.0) / 10.0;

        if (ratingHotel1 > ratingHotel2) {
            result = -1;
        } else if (ratingHotel1 < ratingHotel2) {
            result = 1;
        } else {
            if (hotel1.getReviewsQty() != hotel2.getReviewsQty()) {
                // Subtracting hotel1 from hotel2 sorts in descending order. With 12 reviews
                // against 30 it gives 18, so the 30-review hotel goes first.
                result = hotel2.getReviewsQty() - hotel1.getReviewsQty();
                return result;
            }

            // Reached only when the rounded ratings and the review counts are both equal. Both
            // hotels then need at least one tour.
            result = ((NewTour) (Object) hotel1.getTours().get(0)).getPrice() - ((NewTour) (Object) hotel2.getTours().get(0)).getPrice();
        }

        return result;
    }

    @Override
    public boolean equals(Object object) {
        return false;
    }

}
