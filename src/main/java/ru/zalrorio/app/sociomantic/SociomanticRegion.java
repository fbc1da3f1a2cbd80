/*
 * Wraps a Sociomantic.Region and resolves it to the sonar base URL held in SociomanticConstants.
 */
package ru.zalrorio.app.sociomantic;

public class SociomanticRegion {
    Sociomantic.Region region;

    public SociomanticRegion(Sociomantic.Region region) {
        this.region = region;
    }

    /**
     * EU, US and AP each map to their constant; any other value throws IllegalArgumentException,
     * and a null region throws NullPointerException at the switch.
     */
    public String getBaseUrl() {
        String baseURL;
        switch (region) {
            case EU:
                baseURL = SociomanticConstants.SCM_EU_URL;
                break;
            case US:
                baseURL = SociomanticConstants.SCM_US_URL;
                break;
            case AP:
                baseURL = SociomanticConstants.SCM_AP_URL;
                break;
            default:
                throw new IllegalArgumentException();
        }
        return baseURL;
    }
}
