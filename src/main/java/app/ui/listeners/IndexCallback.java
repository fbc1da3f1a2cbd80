/*
 * Reports a selected position, and batches of items added or removed as ArrayLists.
 */
package app.ui.listeners;

import java.util.ArrayList;

/**
 * Callback for selection events.
 */
public interface IndexCallback {
    void onIndexSelected(int position);
    void onItemsAdded(ArrayList items);
    void onItemsRemoved(ArrayList items);
}
