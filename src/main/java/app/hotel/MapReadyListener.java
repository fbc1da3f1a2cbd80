/*
 * Pairs a fragment with a type code for the map callback; it declares no methods of its own.
 */
package app.hotel;

import androidx.fragment.app.Fragment;

public final class MapReadyListener
{
    public final int type;
    public final Fragment fragment;
    
    public MapReadyListener(final Fragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
