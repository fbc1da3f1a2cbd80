package app.schedule;

/**
 * Picker state with a nullable enabled flag, write-only start, end and offset values, and
 * read-only hour, minute and second.
 */
public interface PickerValues {
    Boolean isEnabled();

    void setEnabled(Boolean value);

    void setStart(Integer value);

    void setEnd(Integer value);

    void setOffset(Integer offset);

    Integer getHour();

    Integer getMinute();

    Integer getSecond();
}
