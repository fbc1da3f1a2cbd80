/*
 * Holds three reflected Method objects, fixed at construction, under the names setHostname,
 * getAlpnProtocol and setAlpnProtocols; nothing here invokes them.
 */
package app.tls;

import java.lang.reflect.Method;

public final class ReflectedMethods {
    public final Method setHostname;
    public final Method getAlpnProtocol;
    public final Method setAlpnProtocols;

    public ReflectedMethods(Method method, Method method2, Method method3) {
        this.setHostname = method;
        this.getAlpnProtocol = method2;
        this.setAlpnProtocols = method3;
    }
}
