/*
 * The same two raw resource ids, as compile-time constants in a nested class that cannot be
 * instantiated.
 */
package ru.ok.tracer.lite.crash.report;

public final class ResourceIds {
    private ResourceIds() {

    }

    public static final class raw {
        private raw() {

        }

        public static final int rootca_ssl_rsa2022 = 2131886089;

        public static final int ru_ok_tracer_keep = 2131886090;
    }
}
