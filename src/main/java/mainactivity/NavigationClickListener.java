/*
 * Handles taps on the main navigation, with the action fixed at construction. 0 goes back, 1 opens
 * the SolmeRia screen, 2 opens the support flow, and any other value opens settings, orders or
 * home. Before each forward move the current screen code is pushed onto the activity's backStack.
 * When the target is already the current screen, nothing is pushed or shown, so repeated taps do
 * not stack duplicates.
 */
package mainactivity;

import android.view.View;

import ru.zalrorio.app.modules.main.activities.MainActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public NavigationClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.navigateBackInStack();
                return;
            case 1: {
                int screen = this.activity.currentScreen;
                if (screen != 1) {
                    this.activity.backStack.add(Integer.valueOf(screen));
                    this.activity.showSolmeRiaFragment();
                    return;
                }
                return;
            }
            case 2: {
                int screen = this.activity.currentScreen;
                // Screens 2, 12 and 11 count as being inside support, so taps there are ignored.
                if (!(screen == 2 || screen == 12 || screen == 11)) {
                    this.activity.backStack.add(Integer.valueOf(screen));
                    // Picks the target from whichever support fragment exists, checked in this
                    // order: supportSubFragment leads to the chat, supportFragment to the sub
                    // screen, supportRootFragment to the support screen, and otherwise the login
                    // screen opens.
                    if (this.activity.supportSubFragment != null) {
                        this.activity.showSupportChatFragment();
                        return;
                    } else if (this.activity.supportFragment != null) {
                        this.activity.showSupportSubFragment();
                        return;
                    } else if (this.activity.supportRootFragment != null) {
                        this.activity.showSupportFragment();
                        return;
                    } else {
                        this.activity.showSupportLoginFragment();
                        return;
                    }
                } else {
                    return;
                }
            }
            default:
                // Settings wins over orders when both exist, and home is the fallback. Each target
                // has its own screen code (16, 15, 3) used for the repeat check.
                if (this.activity.settingsFragment != null) {
                    int screen = this.activity.currentScreen;
                    if (screen != 16) {
                        this.activity.backStack.add(Integer.valueOf(screen));
                        this.activity.showSettingsFragment();
                        return;
                    }
                    return;
                } else if (this.activity.ordersFragment != null) {
                    int screen = this.activity.currentScreen;
                    if (screen != 15) {
                        this.activity.backStack.add(Integer.valueOf(screen));
                        this.activity.showOrdersFragment();
                        return;
                    }
                    return;
                } else {
                    int screen = this.activity.currentScreen;
                    if (screen != 3) {
                        this.activity.backStack.add(Integer.valueOf(screen));
                        this.activity.showHomeFragment();
                        return;
                    }
                    return;
                }
        }
    }
}
