package app.base;

import androidx.fragment.app.t_2;

/**
 * Callback interface for fragment events.
 */
public interface FragmentCallback {
    /**
     * Three lifecycle hooks, each receiving the affected fragment instance.
     */
    void onFragmentAttached(t_2 fragment);
    void onFragmentResumed(t_2 fragment);
    void onFragmentDetached(t_2 fragment);
}
