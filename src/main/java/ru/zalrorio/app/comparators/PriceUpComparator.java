/*
 * Orders Hotel objects by the price of each hotel's first tour, cheapest first. Among equal prices
 * the higher-rated hotel goes first.
 */
package ru.zalrorio.app.comparators;

import java.util.Comparator;

import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.interfaces.BaseObject;

public class PriceUpComparator implements Comparator<BaseObject> {

    @Override
    public int compare(BaseObject hotel1Base, BaseObject hotel2Base) {

        int result = -1;

        Hotel hotel1 = (Hotel) hotel1Base;
        Hotel hotel2 = (Hotel) hotel2Base;

        // Each hotel needs a non-null tour list with at least one tour, because get(0) is read
        // with no guard.
        if (((NewTour) (Object) hotel1.getTours().get(0)).getPrice() - ((NewTour) (Object) hotel2.getTours().get(0)).getPrice() == 0) {
            result = hotel2.getRating() == hotel1.getRating() ? 0 : hotel2.getRating() > hotel1.getRating() ? 1 : -1;
            return result;
        }
        // For first-tour prices 5000 and 7000 this returns -2000, so the cheaper hotel goes first.
        return ((NewTour) (Object) hotel1.getTours().get(0)).getPrice() - ((NewTour) (Object) hotel2.getTours().get(0)).getPrice();
    }

    @Override
    public boolean equals(Object object) {
        return false;
    }

}
