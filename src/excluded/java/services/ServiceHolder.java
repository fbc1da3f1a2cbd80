/*
 * Singleton instance plus a static Component field, which stays null until it is assigned.
 */
package services;

import app.factory.Component;

public final class ServiceHolder {
    public static final ServiceHolder instance;
    public static Component component;

    static {
        ServiceHolder serviceHolder = new ServiceHolder();
        instance = serviceHolder;
    }

}
