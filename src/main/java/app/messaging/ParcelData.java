/*
 * Plain mutable record: a retry count, two texts and an enabled flag.
 */
package app.messaging;

public final class ParcelData {
    public int retryCount;
    public String primaryText;
    public String secondaryText;
    public boolean enabled;
}
