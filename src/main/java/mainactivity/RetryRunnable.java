/*
 * Requests the AppMetrica id again with the next attempt number. When the failed attempt was 4, it
 * registers the postback device first.
 */
package mainactivity;

public final class RetryRunnable implements Runnable {
    public final StartupCallback host;

    public RetryRunnable(StartupCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        StartupCallback host = this.host;
        if (host.attempt == 4) {
            host.activity.registerPostbackDevice();
        }
        host.activity.requestAppMetricaId(host.attempt + 1);
    }
}
