package app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** The result callback of a screen started for a result, as the hotel and tour pages register it. */
public interface ActivityResultHandler extends ActivityResultCallback<ActivityResult> {

    void onResult(Object result);

    @Override
    default void onActivityResult(ActivityResult result) {
        onResult(result);
    }
}
