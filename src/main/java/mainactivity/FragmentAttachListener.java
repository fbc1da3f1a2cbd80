/*
 * Records each fragment attached through the activity's fragment manager in the activity's
 * fragmentList, skipping RetainedViewDialog instances. It does nothing while the list is null.
 */
package mainactivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import app.dialogs.RetainedViewDialog;

import ru.zalrorio.app.modules.main.activities.MainActivity;

public final class FragmentAttachListener implements FragmentOnAttachListener {
    public final MainActivity activity;

    public FragmentAttachListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        // The null check lets attachments that happen before the list exists pass silently instead
        // of throwing.
        if (this.activity.fragmentList != null && !(fragment instanceof RetainedViewDialog)) {
            this.activity.fragmentList.add(fragment);
        }
    }
}
