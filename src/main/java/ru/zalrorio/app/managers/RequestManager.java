package ru.zalrorio.app.managers;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLException;

import ru.zalrorio.app.factorys.ProgressDialogBuilder;
import ru.zalrorio.app.interfaces.IRequestDone;

/**
 * The oldest request layer: one thread a request, the reply handed to the IRequestDone caller on
 * the main thread. A reply with a body goes to actionAfterResponse(body, url); otherwise
 * actionOnFail(code, url) with 2 when the device is offline, 3 when the server's certificate is
 * refused and 1 for any other failure (no reply, an HTTP error or an empty body). The url handed
 * back is the one the caller gave, so the caller can tell its requests apart. A thread that was
 * interrupted before the reply came reports nothing. With progress, the progress dialog is shown
 * while the request runs.
 */
public class RequestManager {

    public static Thread get(Activity activity, IRequestDone parent, String url, boolean progress) {
        return start(activity, parent, url, null, progress);
    }

    /** Sends params as an application/x-www-form-urlencoded body. */
    public static Thread post(Activity activity, IRequestDone parent, String url, String params, boolean progress) {
        return start(activity, parent, url, params == null ? "" : params, progress);
    }

    private static Thread start(final Activity activity, final IRequestDone parent, final String url,
                                final String body, final boolean progress) {
        if (progress && activity != null) {
            ProgressDialogBuilder.show(activity);
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String response = "";
                int failCode = 1;
                if (!isOnline(activity)) {
                    failCode = 2;
                } else {
                    try {
                        response = send(activity, url, body);
                    } catch (SSLException e) {
                        failCode = 3;
                    } catch (IOException e) {
                        failCode = isOnline(activity) ? 1 : 2;
                    }
                }
                if (Thread.currentThread().isInterrupted() || activity == null || parent == null) {
                    return;
                }
                final String reply = response;
                final int code = failCode;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progress) {
                            ProgressDialogBuilder.dismiss();
                        }
                        if (reply != null && reply.length() > 0) {
                            parent.actionAfterResponse(reply, url);
                        } else {
                            parent.actionOnFail(code, url);
                        }
                    }
                });
            }
        });
        thread.start();
        return thread;
    }

    /** Returns the body of a 2xx reply, "" for any other status. */
    private static String send(Context context, String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "close");
            if (context != null) {
                try {
                    int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    connection.setRequestProperty("X-APP-VERSION", "android/" + versionCode);
                } catch (Exception e) {
                    // The request goes out without the version header.
                }
            }
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream os = connection.getOutputStream();
                try {
                    os.write(body.getBytes(StandardCharsets.UTF_8));
                } finally {
                    os.close();
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                return "";
            }
            return read(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        try {
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, n);
            }
            return sb.toString();
        } finally {
            reader.close();
        }
    }

    private static boolean isOnline(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
