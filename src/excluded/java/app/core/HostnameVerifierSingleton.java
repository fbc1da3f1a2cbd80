/*
 * A single Conscrypt hostname verifier, created eagerly and exposed through the static instance
 * field.
 */
package app.core;

import org.conscrypt.ConscryptHostnameVerifier;

public final class HostnameVerifierSingleton implements ConscryptHostnameVerifier
{
    public static final HostnameVerifierSingleton instance;

    static {
        instance = new HostnameVerifierSingleton();
    }
}
