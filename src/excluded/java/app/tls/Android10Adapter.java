/*
 * ReflectionAdapter subclass that only forwards its class to the parent; apiLevel stays 0.
 */
package app.tls;

public final class Android10Adapter extends ReflectionAdapter {

    public static final int apiLevel;

    static {
        apiLevel = 0;
    }

    public Android10Adapter(Class cls) {
        super(cls);
    }
}
