/*
 * Sorts Country objects by ascending position. For positions 3 and 1 it returns 3 - 1 = 2, so the
 * country at position 1 goes first.
 */
package ru.zalrorio.app.comparators;

import java.util.Comparator;

import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.interfaces.BaseObject;

public class CountriesComparator implements Comparator<BaseObject> {

    public CountriesComparator() {

    }

    @Override
    public int compare(BaseObject object, BaseObject t1) {

        int first = ((Country) object).getPosition();
        int second = ((Country) t1).getPosition();

        return first - second;
    }

    @Override
    public boolean equals(Object object) {
        return false;
    }

}
