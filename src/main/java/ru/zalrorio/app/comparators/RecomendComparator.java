/*
 * Ranks Hotel objects in three tiers. Popular hotels come first, then hotels rated at least 3.8
 * with more than 5 reviews, then all the rest. Within a tier, the hotel whose first tour is
 * cheaper goes first.
 */
package ru.zalrorio.app.comparators;

import java.util.Comparator;

import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.interfaces.BaseObject;

public class RecomendComparator implements Comparator<BaseObject> {

    @Override
    public int compare(BaseObject hotel1Base, BaseObject hotel2Base) {

        int result = -1;

        Hotel hotel1 = (Hotel) hotel1Base;
        Hotel hotel2 = (Hotel) hotel2Base;

        // Two popular hotels are compared by price directly, so both need a non-empty tour list on
        // this path.
        if (hotel1.isPopular() && hotel2.isPopular()) {
            result = ((NewTour) (Object) hotel1.getTours().get(0)).getPrice() - ((NewTour) (Object) hotel2.getTours().get(0)).getPrice();
        } else if (hotel1.isPopular()) {
            result = -1;
        } else if (hotel2.isPopular()) {
            result = 1;
        } else if (hotel1.getRating() >= 3.8 && hotel1.getReviewsQty() > 5) {
            if (hotel2.getRating() >= 3.8 && hotel2.getReviewsQty() > 5) {

                // Within these tiers, a hotel with no tour list or an empty one makes the method
                // return -1 instead of a price difference.
                if (hotel1 == null || hotel1.getTours() == null || hotel1.getTours().size() <= 0) {
                    return -1;
                }

                if (hotel2 == null || hotel2.getTours() == null || hotel2.getTours().size() <= 0) {
                    return -1;
                }

                result = ((NewTour) (Object) hotel1.getTours().get(0)).getPrice() - ((NewTour) (Object) hotel2.getTours().get(0)).getPrice();
            } else {
                // hotel1 meets the second-tier conditions and hotel2 does not, so hotel1 goes
                // first.
                result = -1;
            }
        } else if (hotel2.getRating() >= 3.8 && hotel2.getReviewsQty() > 5) {
            // hotel1 is neither popular nor second-tier, while hotel2 is second-tier, so hotel2
            // goes first.
            result = 1;
        } else {
            if (hotel1 == null || hotel1.getTours() == null || hotel1.getTours().size() <= 0) {
                return -1;
            }

            if (hotel2 == null || hotel2.getTours() == null || hotel2.getTours().size() <= 0) {
                return -1;
            }

            result = ((NewTour) (Object) hotel1.getTours().get(0)).getPrice() - ((NewTour) (Object) hotel2.getTours().get(0)).getPrice();
        }

        return result;
    }

    @Override
    public boolean equals(Object object) {
        return false;
    }

}
