package app.schedule;

/**
 * Read-write hour, minute, second and millisecond values, boxed so that each may be null.
 */
public interface TimeFields {
    Integer getHour();

    void setHour(Integer value);

    Integer getMinute();

    void setMinute(Integer value);

    Integer getSecond();

    void setSecond(Integer value);

    Integer getMillis();

    void setMillis(Integer value);
}
