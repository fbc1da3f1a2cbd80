/*
 * Converts a millisecond timestamp to Unix seconds, leaving others unchanged.
 */
package ru.zalrorio.app.sociomantic.utility;

public class TimeStampUtility {

    public long getUnixTimeStamp(long timeStamp) {

        // Only a 13-digit value is divided, e.g. 1234567890123 becomes 1234567890.
        if(String.valueOf(timeStamp).length() == 13) {
            timeStamp = timeStamp / 1000;
        }
        return timeStamp;
    }

}
