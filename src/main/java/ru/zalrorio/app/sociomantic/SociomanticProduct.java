/*
 * Collects a tour's fields through setters after the id is given in the constructor. toQuery joins
 * them into the query string that Sociomantic.reportProductView puts after /product?. Text fields
 * are URL-encoded and left out when null. Numeric fields are always written, and are 0 when never
 * set.
 */
package ru.zalrorio.app.sociomantic;

import java.util.ArrayList;
import java.util.List;

/** A tour as the retargeting service is told about it: id, name, operator, price and dates. */
public class SociomanticProduct {
    private final String productId;
    private String productName;
    private String brand;
    private String currency;
    private double amount;
    private double price;
    private String imageUrl;
    private String productUrl;
    private int dateTimestamp;
    private int validUntil;
    /**
     * Starts empty, so toQuery can loop over it without a null check.
     */
    private List<String> categories = new ArrayList<>();

    public SociomanticProduct(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setDateTimestamp(int dateTimestamp) {
        this.dateTimestamp = dateTimestamp;
    }

    public void setValidUntil(int validUntil) {
        this.validUntil = validUntil;
    }

    public void setCategories(List<String> categories) {
        // Stores a copy, so later changes to the caller's list do not reach the report. A null
        // argument is stored as an empty list.
        this.categories = categories == null ? new ArrayList<String>() : new ArrayList<>(categories);
    }

    /** The product as query parameters of a report. */
    public String toQuery() {
        // The id does not go through append, so it is always present, comes first and is not
        // encoded. A null id is written as the text null.
        StringBuilder query = new StringBuilder("id=").append(productId);
        append(query, "fn", productName);
        append(query, "brand", brand);
        append(query, "currency", currency);
        // Doubles are written with Double.toString, so a price of 1500 appears as price=1500.0.
        query.append("&amount=").append(amount).append("&price=").append(price);
        append(query, "photo", imageUrl);
        append(query, "url", productUrl);
        query.append("&date=").append(dateTimestamp).append("&valid=").append(validUntil);
        // Each category repeats the same key. For example, Sochi and Russia give
        // &category[]=Sochi&category[]=Russia.
        for (String category : categories) {
            append(query, "category[]", category);
        }
        return query.toString();
    }

    private static void append(StringBuilder query, String key, String value) {
        if (value != null) {
            try {
                // URLEncoder uses form encoding, so Grand Hotel becomes Grand+Hotel and an
                // ampersand becomes %26.
                query.append('&').append(key).append('=').append(java.net.URLEncoder.encode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                // If it did, it would write the value unencoded.
                query.append('&').append(key).append('=').append(value);
            }
        }
    }
}
