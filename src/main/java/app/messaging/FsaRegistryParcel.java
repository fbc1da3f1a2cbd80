package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of FsaRegistry in the order ParcelableCreator reads them from a parcel (kind 2).
 * build() hands each value to the FsaRegistry field that writeToParcel wrote at that position.
 */
final class FsaRegistryParcel {
    String a;
    String b;

    FsaRegistry build() {
        FsaRegistry fsaRegistry = new FsaRegistry(0);
        fsaRegistry.number = a;
        fsaRegistry.name = b;
        return fsaRegistry;
    }
}
