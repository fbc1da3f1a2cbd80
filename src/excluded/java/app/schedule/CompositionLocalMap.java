package app.schedule;

import meta.MetaData;

/**
 * Gives read-write access to a metadata object, a selected AuthFeature, and boxed year, month, day
 * and weekday values, so each date part may be null.
 */
public interface CompositionLocalMap {

    MetaData getMeta();

    void setMeta(MetaData value);

    AuthFeature getSelected();

    void setSelected(AuthFeature value);

    Integer getYear();

    void setYear(Integer value);

    Integer getMonth();

    void setMonth(Integer value);

    Integer getDay();

    void setDay(Integer value);

    Integer getWeekDay();

    void setWeekDay(Integer value);
}
