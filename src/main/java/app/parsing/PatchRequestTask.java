/*
 * Sends a signed PATCH request in a background pass, then delivers the outcome through a second
 * instance run on the UI thread. Mode 0 builds the URL with version parameters and puts "dis=dis"
 * plus any stored A/B test parameters in the body. It signs URL and body, sends when online,
 * reports a 403 through RequestHelper, and posts a mode 1 instance carrying the response. Mode 1
 * calls the callback with the response, or with 2 when offline and 1 otherwise.
 */
package app.parsing;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import builders.StringBuilders;
import app.base.SearchCallback;
import ru.zalrorio.app.managers.UIManager;
import strings.StringUtils;

public final class PatchRequestTask implements Runnable {
   public final int mode;
   public final FragmentActivity host;
   public final String url;
   /**
    * Stored as a Fragment, so callers must pass a SearchCallback that is also a Fragment, or the
    * constructor throws ClassCastException.
    */
   public final Fragment callback;
   public final String tag;

   public PatchRequestTask(String url, FragmentActivity host, String tag, SearchCallback callback) {
      this.mode = 0;
      this.url = url;
      this.host = host;
      this.tag = tag;
      this.callback = (Fragment) callback;
   }

   /**
    * Mode 1 constructor: url receives the response text here, not a URL.
    */
   public PatchRequestTask(String url, String tag, int responseCode, SearchCallback callback, FragmentActivity host) {
      this.mode = 1;
      this.url = url;
      this.tag = tag;
      this.callback = (Fragment) callback;
      this.host = host;
   }

   @Override
   public final void run() {
      // 0: sends the PATCH request, 1: delivers the result on the UI thread
      switch (this.mode) {
         case 0: {
            String body = "dis=dis";
            String url = this.url;
            int responseCode = 1;
            // Drops one trailing "&" before the version parameters are appended.
            StringBuilder builder = StringBuilders.of(url.length() > 0 && url.endsWith("&") ? url.substring(0, url.length() - 1)
                  : url);
            FragmentActivity host = this.host;
            String fullUrl = builder.append(RequestHelper.buildVersionParams(host)).toString();
            try {
               // Unlike the GET path, stored A/B parameters go into the body, not the URL: "ab=1"
               // gives "dis=dis&ab=1". If the lookup fails, the body stays "dis=dis".
               String storedParams = RequestHelper.buildAbTestParams(new DataBaseHelper(host).getWritableDatabase(), fullUrl);
               if (!TextUtils.isEmpty(storedParams)) {
                  if (!TextUtils.isEmpty("dis=dis")) {
                     body = "dis=dis".concat("&");
                  }
                  body = body + storedParams;
               }
            } catch (Exception ignored) {}
            // Collapses doubled separators, so the signed payload is exactly what gets written.
            String payload = body.replaceAll("&&", "&");
            // The signature covers both fullUrl and payload.
            String signedUrl = StringUtils.builderOf(fullUrl, "&sign=").append(UIManager.getSignature(host, fullUrl, payload)).toString();
            boolean online = UIManager.isOnline(host);
            String response = "";
            // When offline, nothing is sent: response stays empty, so mode 1 reports 2.
            if (online) {
               HttpURLConnection connection = null;
               try {
                  connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(signedUrl).openConnection());
                  connection.setUseCaches(false);
                  connection.setRequestMethod("PATCH");
                  connection.setRequestProperty("Connection", "close");
                  connection.setDoInput(true);
                  connection.setDoOutput(true);
                  try {
                     connection.setRequestProperty("X-APP-VERSION",
                           "android/" + host.getPackageManager().getPackageInfo(host.getPackageName(), 0).versionCode);
                  } catch (PackageManager.NameNotFoundException nameError) {
                     nameError.printStackTrace();
                  }
                  try (OutputStream outputStream = connection.getOutputStream();
                       BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"))) {
                     writer.write(payload);
                     writer.flush();
                  }
                  response = RequestHelper.readStream(new BufferedInputStream(connection.getInputStream()));
                  responseCode = connection.getResponseCode();
               } catch (IOException ioError) {
                  // After an IOException the status is read from the connection again, so an error
                  // reply such as 403 is still seen.
                  if (connection != null) {
                     try {
                        responseCode = connection.getResponseCode();
                     } catch (IOException codeError) {
                        codeError.printStackTrace();
                     }
                  }
                  ioError.printStackTrace();
               } finally {
                  if (connection != null) {
                     connection.disconnect();
                  }
               }
               if (responseCode == 403) {
                  RequestHelper.reportForbidden(host, signedUrl, "patch", payload);
               }
               // Only a code under 200 with no body becomes 1504; a real status is kept.
               if (responseCode < 200 && (response == null || response.length() == 0)) {
                  responseCode = 1504;
               }
            }
            // The result is posted only when host is non-null.
            if (host != null) {
               host.runOnUiThread(new PatchRequestTask(response, this.tag, responseCode, (SearchCallback) this.callback, host));
            }
            break;
         }
         default: {
            String response = this.url;
            // Connectivity is checked again here, on the UI thread at delivery time, to choose
            // between 2 and 1.
            boolean empty = TextUtils.isEmpty(response);
            String tag = this.tag;
            Fragment callback = this.callback;
            if (!empty) {
               ((SearchCallback) callback).onTourSelected(response, tag);
            } else if (!UIManager.isOnline(this.host)) {
               ((SearchCallback) callback).onPageLoaded(2, tag);
            } else {
               ((SearchCallback) callback).onPageLoaded(1, tag);
            }
            break;
         }
      }
   }
}
