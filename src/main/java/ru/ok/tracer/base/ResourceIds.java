/*
 * Holds raw resource ids; rootca_ssl_rsa2022 is assigned in a static block, so unlike
 * ru_ok_tracer_keep it is not a compile-time constant.
 */
package ru.ok.tracer.base;

public final class ResourceIds {
    private ResourceIds() {

    }

    public static final class raw {
        private raw() { }

        public static final int rootca_ssl_rsa2022;

        public static final int ru_ok_tracer_keep = 2131886090;

        static {
            rootca_ssl_rsa2022 = 2131886089;
        }
    }
}
