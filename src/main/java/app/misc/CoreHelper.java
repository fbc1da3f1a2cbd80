package app.misc;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The state of a document form: its context and fragment, the dispatcher its replies go through,
 * and the nationality and document-type lists it offers.
 */
public final class CoreHelper {
    public Context context;
    public Fragment fragment;
    public Object dispatcher;
    public Object nationalities;
    public Object documentTypes;
}
