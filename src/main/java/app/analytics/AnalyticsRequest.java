/*
 * Holds the parts of one operation body as final public fields, each set once by the single
 * constructor from the argument in the same position, so an instance never changes after it is
 * built.
 */
package app.analytics;

import cloud.mindbox.mobile_sdk.models.operation.request.OperationBodyRequestBase;

/**
 * The body of a customer-analytics (Mindbox) operation as the hotel page builds it: every part is optional, the
 * page fills only the viewed product (AnalyticsProduct) of its "Mobile.ViewProduct" operation.
 */
public final class AnalyticsRequest extends OperationBodyRequestBase {
    public final String pointOfContact;
    public final Object discountCard;
    public final String promoCode;
    public final Object segmentations;
    public final Object customer;
    public final Object order;
    public final Object product;
    public final Object productCategory;
    public final Object productList;
    public final Object addProductToList;
    public final Object removeProductFromList;
    public final Object setProductCountInList;
    /**
     * Unlike the other non-string parts, this one is typed as AnalyticsProduct, so the compiler
     * checks what goes into the viewed-product slot.
     */
    public final AnalyticsProduct viewProduct;
    public final Object customAction;

    /**
     * Takes the fourteen parts in field order. Thirteen are String or Object, so swapping two
     * arguments still compiles. Nothing is checked or copied, and null is stored as given.
     */
    public AnalyticsRequest(String pointOfContact, Object discountCard, String promoCode, Object segmentations,
                            Object customer, Object order, Object product, Object productCategory, Object productList,
                            Object addProductToList, Object removeProductFromList, Object setProductCountInList,
                            AnalyticsProduct viewProduct, Object customAction) {
        this.pointOfContact = pointOfContact;
        this.discountCard = discountCard;
        this.promoCode = promoCode;
        this.segmentations = segmentations;
        this.customer = customer;
        this.order = order;
        this.product = product;
        this.productCategory = productCategory;
        this.productList = productList;
        this.addProductToList = addProductToList;
        this.removeProductFromList = removeProductFromList;
        this.setProductCountInList = setProductCountInList;
        this.viewProduct = viewProduct;
        this.customAction = customAction;
    }
}
