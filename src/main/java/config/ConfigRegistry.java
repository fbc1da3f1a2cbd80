package config;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;

import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.TourCriteria;

/**
 * The saved search criteria of DataBaseHelper's "searches" table.
 */
public final class ConfigRegistry {

    private ConfigRegistry() {
    }

    /** The newest saved search as criteria (departure city, country, dates, nights, travellers), or null. */
    public static TourCriteria loadTourCriteria(SQLiteDatabase database) {
        try (Cursor cursor = database.query("searches",
                new String[]{"city_id", "city_name", "city_days_range", "country_id", "country_name",
                        "checkin_date_from", "checkin_date_to", "nights_from", "nights_to",
                        "adults_cnt", "kids_cnt", "infants_cnt"},
                null, null, null, null, "search_time DESC", "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            TourCriteria criteria = new TourCriteria();
            City city = new City();
            city.id = cursor.getInt(0);
            city.name = cursor.getString(1);
            city.daysRange = cursor.getInt(2);
            criteria.city = city;
            criteria.country = new Country(cursor.getLong(3), cursor.getString(4));
            criteria.dateFrom = new Date(cursor.getLong(5));
            criteria.dateTo = new Date(cursor.getLong(6));
            criteria.minNights = cursor.getInt(7);
            criteria.maxNights = cursor.getInt(8);
            criteria.adults = cursor.getInt(9);
            criteria.children = cursor.getInt(10);
            criteria.infants = cursor.getInt(11);
            return criteria;
        }
    }

    /** The criteria as the new search keeps them (see LegacyCriteriaMapping), e.g. to count the saved searches by. */
    public static app.travel.model.TourCriteria2 convertToCriteria(TourCriteria criteria) {
        return LegacyCriteriaMapping.toTourCriteria2(criteria);
    }
}
