package ru.zalrorio.app.comparators;

import java.util.Comparator;

import ru.zalrorio.app.dataclasses.NewTour;

/**
 * Orders tours by ascending price; for example 500 and 300 give 200, so the cheaper tour comes
 * first.
 */
public class PriceToursComparator implements Comparator<NewTour> {

    @Override
    public int compare(NewTour tour1, NewTour tour2) {

        return tour1.getPrice() - tour2.getPrice();
    }

    @Override
    public boolean equals(Object object) {
        return false;
    }

}
