package ru.zalrorio.app.dataclasses;

import java.util.Date;

import app.base.ResponseObject;

/**
 * The lowest price of a tour on one date.
 */
public class Price implements ResponseObject {
    private Date date;
    private int price;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
