/*
 * Mutable ResponseObject carrying an item list, an index and an offset; each setter stores its
 * value unchecked, and the fields are also public.
 */
package app.messaging;

import app.base.ResponseObject;

import java.util.ArrayList;

public final class MessageBuilder implements ResponseObject {
    public ArrayList items;
    public int index;
    public int offset;

    public final void setOffset(int i) {
        this.offset = i;
    }

    public final void setItems(ArrayList arrayList) {
        this.items = arrayList;
    }

    public final void setIndex(int i) {
        this.index = i;
    }
}
