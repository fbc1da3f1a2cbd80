/*
 * Checks three BaseObject comparators by building hotels that each carry exactly one tour, sorting
 * them with Collections.sort and comparing the resulting names with the expected order. The hotels
 * differ only in price, rating, review count and popularity, so each expected list shows which of
 * these fields a comparator consults and in which priority.
 */
package ru.zalrorio.app.comparators;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.interfaces.BaseObject;

/**
 * The sort orders of the results list (SearchToursFragment.sortHotels, HotToursFragment): recommended, cheapest
 * first, best rated first (most expensive first: SortTest).
 */
public class HotelSortRulesTest {

    /**
     * The price lives on the hotel's single NewTour, since this builder gives the hotel no price
     * of its own.
     */
    private static Hotel hotel(String name, int price, double rating, int reviews, boolean popular) {
        Hotel hotel = new Hotel();
        hotel.setName(name);
        hotel.setRating(rating);
        hotel.setReviewsQty(reviews);
        hotel.setIsPopular(popular);
        NewTour tour = new NewTour();
        tour.setPrice(price);
        hotel.setTours(new ArrayList<>(Collections.singletonList(tour)));
        return hotel;
    }

    /**
     * Collections.sort is stable, so hotels the comparator calls equal keep the order they are
     * passed in.
     */
    private static List<String> sorted(java.util.Comparator<BaseObject> order, Hotel... hotels) {
        List<BaseObject> list = new ArrayList<>(Arrays.asList(hotels));
        Collections.sort(list, order);
        List<String> names = new ArrayList<>();
        for (BaseObject o : list) {
            names.add(((Hotel) o).getName());
        }
        return names;
    }

    @Test
    public void recommendedPutsPopularThenWellReviewedThenTheRestEachByPrice() {
        // Popular hotels come first, 70000 before 90000, then rating 3.8 with 6 reviews and 4.5
        // with 20; rating 3.5 with 50 reviews and rating 4.9 with only 5 reviews both fall to the
        // last group, so the cut lies between 5 and 6 reviews and between ratings 3.5 and 3.8, and
        // that group is again sorted by price, 10000 before 20000.
        assertEquals(Arrays.asList("popular cheap", "popular dear", "reviewed cheap", "reviewed dear", "low rated", "few reviews"),
                sorted(new RecomendComparator(),
                        hotel("low rated", 10000, 3.5, 50, false),
                        hotel("reviewed dear", 60000, 4.5, 20, false),
                        hotel("popular dear", 90000, 4.0, 10, true),
                        hotel("few reviews", 20000, 4.9, 5, false),
                        hotel("reviewed cheap", 40000, 3.8, 6, false),
                        hotel("popular cheap", 70000, 4.2, 10, true)));
    }

    @Test
    public void priceUpPutsTheCheapestFirstAndTheBetterRatedOnAnEqualPrice() {
        // The two hotels at 50000 are ordered by rating, 4.6 before 3.9.
        assertEquals(Arrays.asList("cheap", "same price, better", "same price, worse", "dear"),
                sorted(new PriceUpComparator(),
                        hotel("dear", 90000, 5.0, 1, false),
                        hotel("same price, worse", 50000, 3.9, 1, false),
                        hotel("cheap", 30000, 3.0, 1, false),
                        hotel("same price, better", 50000, 4.6, 1, false)));
    }

    @Test
    public void ratingPutsTheBestRatedFirstThenMoreReviewsThenTheCheaper() {
        // 4.44 and 4.36 both count as 4.4: the one with more reviews goes first, then on equal reviews the cheaper
        assertEquals(Arrays.asList("4.8", "4.36 many reviews", "4.44 cheaper", "4.44 dearer", "3.9"),
                sorted(new RatingComparator(),
                        hotel("3.9", 10000, 3.9, 90, false),
                        hotel("4.44 dearer", 60000, 4.44, 10, false),
                        hotel("4.36 many reviews", 80000, 4.36, 40, false),
                        hotel("4.8", 90000, 4.8, 1, false),
                        hotel("4.44 cheaper", 50000, 4.44, 10, false)));
    }
}
