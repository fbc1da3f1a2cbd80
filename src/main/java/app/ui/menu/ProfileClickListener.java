/*
 * Handles ToolbarFragment's buttons by index. Index 0 goes straight to the home screen, 1 opens
 * the profile and any other index opens orders; the last two first push MainActivity's
 * currentScreen onto its backStack.
 */
package app.ui.menu;

import android.view.View;

import ru.zalrorio.app.modules.main.activities.MainActivity;

public final class ProfileClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final ToolbarFragment fragment;

    public ProfileClickListener(ToolbarFragment fragment, int i) {
        this.actionIndex = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionIndex) {
            case 0:
                ((MainActivity) this.fragment.getActivity()).showHomeFragment();
                return;
            case 1:
                ToolbarFragment toolbarFragment = this.fragment;
                MainActivity mainActivity = (MainActivity) toolbarFragment.getActivity();
                // Recording before the show call keeps the screen being left. The host must be a
                // MainActivity.
                mainActivity.backStack.add(mainActivity.currentScreen);
                mainActivity.showProfileFragment();
                return;
            default:
                ToolbarFragment toolbarFragment2 = this.fragment;
                MainActivity mainActivity2 = (MainActivity) toolbarFragment2.getActivity();
                mainActivity2.backStack.add(mainActivity2.currentScreen);
                mainActivity2.showOrdersFragment();
                return;
        }
    }
}
