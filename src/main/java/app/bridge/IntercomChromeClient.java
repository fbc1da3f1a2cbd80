package app.bridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ru.zalrorio.app.activities.WebViewIntercomActivity;

/**
 * WebChromeClient для WebViewIntercomActivity.
 *
 * Отвечает за:
 *  - onPermissionRequest: передаёт запрос разрешения в UI-поток activity.
 *  - onShowFileChooser: открывает системный выбор файла.
 */
public final class IntercomChromeClient extends WebChromeClient {

    public final WebViewIntercomActivity activity;

    public IntercomChromeClient(WebViewIntercomActivity activity) {
        this.activity = activity;
    }

    /**
     * Вызывается, когда WebView запрашивает разрешение;
     * запрос обрабатывается в UI-потоке activity.
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // The request goes to the UI thread together with this client. The request is passed as
        // is, so it is answered on that thread and not in this callback.
        ScreenTaskRunner runner = new ScreenTaskRunner(0, this, request);
        activity.runOnUiThread(runner);
    }

    /**
     * Открывает системный выбор файла.
     *
     * Если filePathCallback уже существует — сначала завершаем предыдущий с null.
     */
    @Override
    public boolean onShowFileChooser(
            WebView webView,
            ValueCallback<Uri[]> linkCallback,
            FileChooserParams expiresAt
    ) {
        ValueCallback<Uri[]> prefs = activity.filePathCallback;
        // Only one chooser callback is kept at a time. WebView expects every callback it hands out
        // to be completed, so an older one is finished with null before it is replaced.
        if (prefs != null) {
            prefs.onReceiveValue(null);
        }
        // The callback is stored before the launch, so it is already in place when the chosen
        // result comes back.
        activity.filePathCallback = linkCallback;

        Intent intent = expiresAt.createIntent();
        try {
            activity.permissionLauncher.launch(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // If no activity can pick a file, the stored callback is cleared, and returning false
            // tells WebView this client did not take the callback.
            activity.filePathCallback = null;
            return false;
        }
    }
}
