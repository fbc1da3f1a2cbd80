/*
 * Handles the two buttons of PromoFragment: index 0 opens the hunter profile and any other index
 * opens the account screen. Both go through the hosting MainActivity after it records the current
 * screen in its backStack.
 */
package app.ui.menu;

import android.view.View;

import ru.zalrorio.app.modules.main.activities.MainActivity;

public final class DrawerClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final PromoFragment fragment;

    public DrawerClickListener(PromoFragment fragment, int i) {
        this.actionIndex = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The host must be a MainActivity, since both cases cast to it. Pushing currentScreen
        // before the show call stores the screen being left.
        switch (this.actionIndex) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.fragment.getActivity();
                mainActivity.backStack.add(mainActivity.currentScreen);
                mainActivity.showHunterProfile();
                return;
            default:
                MainActivity mainActivity2 = (MainActivity) this.fragment.getActivity();
                mainActivity2.backStack.add(mainActivity2.currentScreen);
                mainActivity2.showAccountFragment();
                return;
        }
    }
}
