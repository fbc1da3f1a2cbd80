package result;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** The result callback of a screen started for a result, as the railway tour page registers it. */
public interface ResultCallback extends ActivityResultCallback<ActivityResult> {
}
