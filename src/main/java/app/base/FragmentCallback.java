/*
 * Three hooks for a DialogFragment's attach, resume and detach, each receiving the fragment
 * concerned.
 */
package app.base;

import androidx.fragment.app.DialogFragment;

/**
 * Callback interface for fragment events.
 */
public interface FragmentCallback {
    void onFragmentAttached(DialogFragment fragment);
    void onFragmentResumed(DialogFragment fragment);
    void onFragmentDetached(DialogFragment fragment);
}
