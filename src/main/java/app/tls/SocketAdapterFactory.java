/*
 * Recognizes SSLSockets it can handle and hands out a SocketAdapter for one.
 */
package app.tls;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    boolean matches(SSLSocket sSLSocket);

    SocketAdapter getAdapter(SSLSocket sSLSocket);
}
