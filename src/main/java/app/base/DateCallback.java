package app.base;

import java.util.Date;

/**
 * Callback interface for date selection events.
 */
public interface DateCallback {
    /**
     * dateType and month are plain ints with no range checks here.
     */
    void onDateSelected(Date selectedDate, int dateType, int month);
}
