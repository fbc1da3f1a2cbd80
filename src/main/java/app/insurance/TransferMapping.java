/*
 * Builds a static lookup table, sized to the number of ProductType constants, for switching on
 * ProductType ordinals.
 */
package app.insurance;

import ancillary.ProductType;

public abstract class TransferMapping {

    public TransferMapping() {
    }

    // switch table over ProductType ordinals
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Slot k receives k+1 for k from 0 to 6, so for example slot 3 holds 4, and any slots past
        // 6 stay 0. Each write is wrapped so that a NoSuchFieldError from reading
        // ProductType.Concierge skips only that slot. An index past the end of the array is not
        // caught.
        int[] iArr = new int[ProductType.values().length];
        try {
            ProductType productType = ProductType.Concierge;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ProductType productType = ProductType.Concierge;
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ProductType productType = ProductType.Concierge;
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ProductType productType = ProductType.Concierge;
            iArr[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ProductType productType = ProductType.Concierge;
            iArr[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ProductType productType = ProductType.Concierge;
            iArr[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ProductType productType = ProductType.Concierge;
            iArr[6] = 7;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
