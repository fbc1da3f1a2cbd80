package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of Meal in the order ParcelableCreator reads them from a parcel (kind 11).
 * build() hands each value to the Meal field that writeToParcel wrote at that position.
 */
final class MealParcel {
    int a;
    String b;
    String c;

    Meal build() {
        Meal meal = new Meal(0);
        meal.id = a;
        meal.name = b;
        meal.code = c;
        return meal;
    }
}
