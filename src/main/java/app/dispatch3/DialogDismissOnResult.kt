package app.dispatch3

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.DialogFragment

/**
 * The result callback of a screen that a dialog fragment (value) starts: RESULT_OK closes the dialog (the tourist
 * list after the tourists' data was changed). The result part of the merged app.dispatch3.MultiDispatcher, moved here.
 */
class DialogDismissOnResult(@JvmField var value: Any?) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if ((result as ActivityResult).resultCode == -1) {
            (value as DialogFragment).requireDialog().dismiss()
        }
    }
}
