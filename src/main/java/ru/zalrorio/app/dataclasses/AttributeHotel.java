package ru.zalrorio.app.dataclasses;

import app.base.ResponseObject;

/**
 * A hotel feature shown as an icon with a title on the oldest hotel screens.
 */
public class AttributeHotel implements ResponseObject, java.io.Serializable {
    private String title;
    private int imageId;

    public AttributeHotel() {
    }

    public AttributeHotel(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    /** The drawable resource of the icon. */
    public int getImageId() {
        return imageId;
    }
}
