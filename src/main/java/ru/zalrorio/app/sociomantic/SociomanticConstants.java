/*
 * Holds fixed settings for Sociomantic requests: one sonar base URL per region, a date string, a
 * debug switch with a test server address, and a connection timeout.
 */
package ru.zalrorio.app.sociomantic;

public final class SociomanticConstants {

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private SociomanticConstants() {
    }

    public static final String SCM_US_URL = "https://us-sonar.sociomantic.com";
    public static final String SCM_EU_URL = "https://eu-sonar.sociomantic.com";
    public static final String SCM_AP_URL = "https://ap-sonar.sociomantic.com";


    public static final String SCM_URL_DATE = "2010-07-01";

    public static final boolean DEBUG = false;
    public static final String TEST_SERVER_URL = "http://192.168.2.146:4711";
    public static final int CONNECTION_TIMEOUT = 60000;

}
