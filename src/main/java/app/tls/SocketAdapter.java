/*
 * Contract for a per-socket TLS helper: match an SSLSocket, report support, configure it, and read
 * its selected protocol.
 */
package app.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    boolean matches(SSLSocket sSLSocket);

    boolean isSupported();

    String getSelectedProtocol(SSLSocket sSLSocket);

    void configureSocket(SSLSocket sSLSocket, String str, List list);
}
