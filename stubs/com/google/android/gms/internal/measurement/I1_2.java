// Stand-in for a counter of play-services-measurement under its R8 name (no version of the library has it): the
// count of measurement tasks started, which InitTask(2) raises.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicInteger;

public final class I1_2 {
    public static final AtomicInteger i = new AtomicInteger();

    private I1_2() {
    }
}
