/*
 * Runs one of several deferred actions on the main activity, chosen by taskId when the task is
 * created. 0 shows the like-app dialog, 1 resets the icon and label after loading, 2 sends the
 * marketing channel, 4 reports the captured screen to AppMetrica, and 3 or any other id calls
 * handleDelayedAction. Only branches 0 to 2 check the activity for null, so the others need a
 * non-null activity.
 */
package mainactivity;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;

import app.booking.CommonUtils;
import app.dialogs.LikeAppDialog;

import io.appmetrica.analytics.AppMetrica;

import java.util.HashMap;

import ru.zalrorio.app.R;
import ru.zalrorio.app.modules.main.activities.MainActivity;

public final class MainActivityTask implements Runnable {
    // Selects which action this task runs.
    public final int taskId;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                if (this.activity != null && !this.activity.isDestroyed()) {
                    DialogFragment likeAppDialog = new LikeAppDialog();
                    if (this.activity.getSupportFragmentManager() != null) {
                        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                        FragmentTransaction beginTransaction = CommonUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
                        // Container id 0 keeps the dialog out of any layout view, and the dialog
                        // is added under the tag "loading".
                        beginTransaction.add(0, likeAppDialog, "loading");
                        // Set before the commit, so back presses and outside touches cannot
                        // dismiss the dialog.
                        likeAppDialog.setCancelable(false);
                        // commitAllowingStateLoss lets the transaction go ahead even after the
                        // activity has saved its state.
                        beginTransaction.commitAllowingStateLoss();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                MainActivity mainActivity = this.activity;
                if (mainActivity != null) {
                    mainActivity.mSolmeRiaIcon.setColorFilter(null);
                    // 8 is View.GONE, which hides the loading view and frees its layout space.
                    mainActivity.loadingView.setVisibility(8);
                    // Screen 1 uses the title colour from resources; every other screen gets a
                    // fixed colour value.
                    if (mainActivity.currentScreen == 1) {
                        CommonUtils.setTextColorFromResource(mainActivity, R.color.hunter_title, mainActivity.mSolmeRiaLabel);
                    } else {
                        mainActivity.mSolmeRiaLabel.setTextColor(-6579301);
                    }
                }
                return;
            case 2:
                MainActivity marketingActivity = this.activity;
                if (marketingActivity != null) {
                    marketingActivity.sendMarketingChannel();
                }
                return;
            case 3:
                this.activity.handleDelayedAction();
                return;
            case 4:
                int screen = this.activity.currentScreen;
                // Maps screen codes to report names. For example, screen 9 gives hotToursSerpPage,
                // while an unlisted code such as 5 gives an empty string and no event is sent.
                String screenName = screen == 18 ? "hotelSerpPage" : screen == 0 ? "mainPage" : screen == 19 ? "railwayToursSerpPage" : screen == 9 ? "hotToursSerpPage" : screen == 8 ? "toursSerpPage" : "";
                if (!TextUtils.isEmpty(screenName)) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("screen", screenName);
                    AppMetrica.reportEvent("screenCaptured", hashMap);
                    return;
                }
                return;
            default:
                this.activity.handleDelayedAction();
                return;
        }
    }
}
