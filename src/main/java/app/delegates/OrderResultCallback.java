package app.delegates;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ru.zalrorio.app.managers.UIManager;

/**
 * Result of the order details screen: RESULT_OK reloads the order list from tab one, page one;
 * any other result leaves the list as it is.
 */
public final class OrderResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final OrderLoader loader;

    public OrderResultCallback(int kind, OrderLoader loader) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            loader.reload(UIManager.isOnline(loader.activity));
        }
    }
}
