package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of Review in the order ParcelableCreator reads them from a parcel (kind 20).
 * build() hands each value to the Review field that writeToParcel wrote at that position.
 */
final class ReviewParcel {
    int a;
    String b;
    double c;
    int d;
    int e;
    int f;
    String g;
    String h;
    Date i;
    int j;

    Review build() {
        Review review = new Review(0);
        review.id = a;
        review.user = b;
        review.rating = c;
        review.mealRating = d;
        review.locationRating = e;
        review.serviceRating = f;
        review.text = g;
        review.dataSource = h;
        review.date = i;
        review.count = j;
        return review;
    }
}
