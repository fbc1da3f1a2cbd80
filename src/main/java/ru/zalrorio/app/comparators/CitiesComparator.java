/*
 * Orders City objects for sorting by name. A name equal to "Москва", ignoring case, comes first,
 * then "Санкт-Петербург", and every other name follows in String.compareTo order.
 */
package ru.zalrorio.app.comparators;

import java.util.Comparator;

import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.interfaces.BaseObject;

public class CitiesComparator implements Comparator<BaseObject> {

    public CitiesComparator() {

    }

    @Override
    public int compare(BaseObject object, BaseObject t1) {

        int result = -1;

        // Both arguments are cast to City, so any other BaseObject passed in throws
        // ClassCastException.
        String first = ((City) object).getName();
        String second = ((City) t1).getName();

        if (first.equalsIgnoreCase("Москва")) {
            result = -1;
        } else if (second.equalsIgnoreCase("Москва")) {
            result = 1;
        } else if (first.equalsIgnoreCase("Санкт-Петербург")) {
            result = -1;
        } else if (second.equalsIgnoreCase("Санкт-Петербург")) {
            result = 1;
        } else {
            // Only names that match neither of the two checks above reach this line, and compareTo
            // is case-sensitive.
            result = first.compareTo(second);
        }
        return result;
    }

    @Override
    public boolean equals(Object object) {
        return false;
    }

}
