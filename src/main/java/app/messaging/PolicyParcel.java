package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of Policy in the order ParcelableCreator reads them from a parcel (kind 15).
 * build() hands each value to the Policy field that writeToParcel wrote at that position.
 */
final class PolicyParcel {
    Date a;
    int b;
    boolean c;
    boolean d;
    int e;

    Policy build() {
        Policy policy = new Policy(0);
        policy.date = a;
        policy.policyType = b;
        policy.active = c;
        policy.nonRefundable = d;
        policy.penalty = e;
        return policy;
    }
}
