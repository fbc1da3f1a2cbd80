/*
 * POSTs a UTF-8 form body to a URL on a background thread. It then posts a ResultReporter carrying
 * the response text, the status, any exception and all inputs to the activity's UI thread. Unlike
 * the GET path, it does no connectivity check and adds no signature or version parameters.
 */
package app.parsing;

import android.app.Activity;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import app.base.SearchCallback;

public final class FormPostRunnable implements Runnable {
   public final String url;
   public final String body;
   public final Activity activity;
   public final boolean notify;
   public final SearchCallback callback;
   /**
    * errorCode, tag and key are passed through to ResultReporter unchanged.
    */
   public final int errorCode;
   public final String tag;
   public final String key;

   public FormPostRunnable(String url, String body, Activity activity, boolean notify, SearchCallback callback, int errorCode, String tag, String key) {
      this.url = url;
      this.body = body;
      this.activity = activity;
      this.notify = notify;
      this.callback = callback;
      this.errorCode = errorCode;
      this.tag = tag;
      this.key = key;
   }

   @Override
   public final void run() {
      // Starts at 1, so a failure before the status is read becomes 1504 in the catch below.
      int responseCode = 1;
      String response = "";
      String url = this.url;
      String postData = this.body;
      Exception e = null;

      HttpURLConnection conn = null;
      try {
         try {
            URL urlObj = new URL(url);
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlObj.openConnection());

            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "close");

            OutputStream os = conn.getOutputStream();
            OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
            BufferedWriter writer = new BufferedWriter(osw);
            writer.write(postData);
            // Flushing and closing the writer completes the request body before getInputStream
            // reads the reply.
            writer.flush();
            writer.close();
            os.close();

            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            response = RequestHelper.readStream(bis);

            // This runs after the body is read, so an exception from getInputStream leaves
            // responseCode at 1.
            responseCode = conn.getResponseCode();
         } finally {
            if (conn != null) {
               conn.disconnect();
            }
         }
      } catch (Exception failure) {
         // The failure is handed on to the reporter
         e = failure;
         if (responseCode < 200) {
            responseCode = 1504;
         }
      }

      Activity activity = this.activity;
      ResultReporter reporter = new ResultReporter(this.notify, response, this.callback, this.url, this.errorCode, this.tag, responseCode, e, activity, this.key, this.body);
      // activity is used here without a null check, so it must be non-null.
      activity.runOnUiThread(reporter);
   }
}
