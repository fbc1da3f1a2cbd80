/*
 * Indexes CA certificates by subject name so a certificate can be mapped to the CA that signed it.
 * A lookup by the certificate's issuer name narrows the candidates, then signature checks pick the
 * first CA whose key verifies it. Equality compares the indexed maps.
 */
package certificate.transform

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

class CaCertificateStore(vararg caCerts: X509Certificate) : CertificateTransformer {

    /**
     * Certificates sharing a subject stay together in insertion order, so the one passed first is
     * tried first, and duplicates collapse in the set.
     */
    private val certificatesByIssuer: Map<X500Principal, Set<X509Certificate>> =
        LinkedHashMap<X500Principal, MutableSet<X509Certificate>>().apply {
            for (caCert in caCerts) {
                getOrPut(caCert.subjectX500Principal) { LinkedHashSet() }.add(caCert)
            }
        }

    /** Returns the CA certificate named as issuer of [cert] whose public key verifies it, or null. */
    override fun transform(cert: X509Certificate): X509Certificate? =
        certificatesByIssuer[cert.issuerX500Principal]
            ?.firstOrNull { caCert ->
                try {
                    cert.verify(caCert.publicKey)
                    true
                } catch (e: Exception) {
                    // Any verification failure, such as a wrong key or an unsupported algorithm,
                    // rejects only this candidate and moves on to the next.
                    false
                }
            }

    override fun equals(other: Any?): Boolean = other === this ||
            other is CaCertificateStore && other.certificatesByIssuer == certificatesByIssuer

    override fun hashCode(): Int = certificatesByIssuer.hashCode()

}
