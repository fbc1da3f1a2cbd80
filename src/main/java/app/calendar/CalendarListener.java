/*
 * Receives calendar selection events; day touches deliver their Date through onDateSelected.
 */
package app.calendar;

import java.util.Date;

public interface CalendarListener {

    void onIndexSelected(int i);

    void onDateSelected(Date date);

}
