/*
 * Filters a fixed, ordered list of socket adapters down to those that report support, keeping the
 * result per instance. TLS socket setup and protocol lookup then go to the first kept adapter that
 * matches the socket. Chain cleaning uses the platform's trust manager extensions when the trust
 * manager can be wrapped, and otherwise uses the base class. Cleartext checks are answered by the
 * platform network security policy.
 */
package app.core

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import app.destinations.PushHostProvider
import app.tls.AlternateSocketProvider
import app.tls.AndroidCertChainCleaner
import app.tls.Android10SocketAdapter
import app.tls.FallbackSocketProvider
import app.tls.ProviderSocketAdapter
import app.tls.SocketAdapter
import app.tls.SocketProviders
import app.util6.AppUtils
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

internal class AndroidTrustManager : BeachLine() {
    /**
     * Order matters, because later calls take the first adapter that matches. The Android 10
     * adapter is only considered on Dalvik at API 29 or higher, and adapters whose isSupported()
     * is false are dropped.
     */
    val providers : ArrayList<SocketAdapter> = run {
        val list = listOfNotNull<SocketAdapter>(
                if (PushHostProvider.isDalvikVm() && Build.VERSION.SDK_INT >= 29) Android10SocketAdapter() else null,
                ProviderSocketAdapter(SocketProviders.defaultFactory),
                ProviderSocketAdapter(AlternateSocketProvider.factory),
                ProviderSocketAdapter(FallbackSocketProvider.factory))

        val list2 = ArrayList<SocketAdapter>()
        for (item in list) {
            if (item.isSupported()) {
                list2.add(item)
            }
        }
        list2
    }

    override fun buildCertChainCleaner(trustManager: X509TrustManager): AppUtils {
        // X509TrustManagerExtensions rejects trust managers it cannot wrap by throwing
        // IllegalArgumentException. That case becomes null here, so the base class builds the
        // cleaner instead.
        val createNullable = try {
            X509TrustManagerExtensions(trustManager)
        } catch (_: IllegalArgumentException) {
            null
        }

        createNullable?.let { return AndroidCertChainCleaner(trustManager, it) }

        return super.buildCertChainCleaner(trustManager)
    }

    override fun configureTlsSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<*>) {
        // If no adapter matches the socket, it is left unconfigured and no error is raised.
        providers.firstOrNull{ it.matches(sslSocket) }?.configureSocket(sslSocket, hostname, protocols)
    }

    override fun selectProtocol(sslSocket: SSLSocket): String? {
        providers.firstOrNull{ it.matches(sslSocket) }?.let{ provider ->
            return provider.getSelectedProtocol(sslSocket)
        }
        // Reached only when no adapter matches the socket.
        return null
    }

    override fun isCleartextPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    companion object {
        /**
         * Evaluated once, when the class is initialised, using the same condition that gates the
         * Android 10 adapter.
         */
        val isSupported = PushHostProvider.isDalvikVm() && Build.VERSION.SDK_INT >= 29
    }
}
