/*
 * Orders Hotel objects by the price of each hotel's first tour, most expensive first. Among equal
 * prices the higher-rated hotel goes first.
 */
package ru.zalrorio.app.comparators;

import java.util.Comparator;

import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.interfaces.BaseObject;

public class PriceDownComparator implements Comparator<BaseObject> {

    @Override
    public int compare(BaseObject hotel1Base, BaseObject hotel2Base) {

        int result = -1;

        Hotel hotel1 = (Hotel) hotel1Base;
        Hotel hotel2 = (Hotel) hotel2Base;

        // A null hotel, a null tour list or an empty tour list makes the method return -1 without
        // reading any price.
        if (hotel1 == null || hotel1.getTours() == null || hotel1.getTours().size() <= 0) {
            return -1;
        }

        if (hotel2 == null || hotel2.getTours() == null || hotel2.getTours().size() <= 0) {
            return -1;
        }

        if (((NewTour) (Object) hotel1.getTours().get(0)).getPrice() - ((NewTour) (Object) hotel2.getTours().get(0)).getPrice() == 0) {
            // On equal prices this returns 1 when hotel2 is rated higher, so hotel2 goes ahead of
            // hotel1.
            result = hotel2.getRating() == hotel1.getRating() ? 0 : hotel2.getRating() > hotel1.getRating() ? 1 : -1;
            return result;
        }
        // The reversed subtraction gives descending order. For first-tour prices 5000 and 7000 it
        // yields 7000 - 5000 = 2000, so the 7000 hotel goes first.
        return ((NewTour) (Object) hotel2.getTours().get(0)).getPrice() - ((NewTour) (Object) hotel1.getTours().get(0)).getPrice();
    }

    @Override
    public boolean equals(Object object) {
        return false;
    }

}
