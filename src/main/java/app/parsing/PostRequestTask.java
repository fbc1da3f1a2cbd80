/*
 * Holds two unrelated jobs, chosen by the constructor. Mode 0 POSTs a UTF-8 body, reads the reply
 * text and posts a SuccessDispatcher to the activity's UI thread. Any failure leaves the text
 * empty, and SuccessDispatcher treats that as a case to retry or report. Mode 1 passes a media
 * load error, with its event type and period taken from a Pair, to the event collector of the
 * action's owner.
 */
package app.parsing;

import player.OpenPaymentAction;

import android.app.Activity;
import android.util.Pair;

import analytics.EventCollector;
import app.base.SearchCallback;
import source.LoadData;
import source.LoadInfo;
import source.PeriodId;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public final class PostRequestTask implements Runnable {
   public final int mode;

   /**
    * Meaning depends on mode: in mode 1, url holds the OpenPaymentAction, body the Pair, tag the
    * LoadInfo, activity the LoadData and callback the IOException.
    */
   public final Object url;
   public final Object activity;
   public final Object body;
   public final boolean notify;
   public final Object callback;
   public final Object tag;

   public PostRequestTask(OpenPaymentAction openPaymentAction, Pair eventPair, LoadInfo priority, LoadData onCompletes, IOException error, boolean notify) {
      this.mode = 1;
      this.url = openPaymentAction;
      this.body = eventPair;
      this.tag = priority;
      this.activity = onCompletes;
      this.callback = error;
      this.notify = notify;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0: {
            // Posts the body and reports the response on the UI thread
            String urlString = (String) this.url;
            Activity activity = (Activity) this.activity;
            String body = (String) this.body;
            String responseText = "";
            HttpURLConnection connection = null;

            try {
               try {
                  URL url = new URL(urlString);
                  connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                  connection.setRequestMethod("POST");
                  connection.setDoInput(true);
                  connection.setDoOutput(true);
                  connection.setUseCaches(false);

                  // Collected for RequestHelper.logCurlCommand together with the URL and body.
                  HashMap<String, String> headers = new HashMap<String, String>();
                  headers.put("Connection", "close");
                  try {
                     // A failed package lookup only drops the version entry.
                     String appVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode + "";
                     headers.put("X-APP-VERSION", "android/" + appVersion);
                  } catch (Exception e) {}

                  RequestHelper.logCurlCommand(urlString, headers, body);
                  OutputStream os = connection.getOutputStream();
                  OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
                  BufferedWriter writer = new BufferedWriter(osw);
                  writer.write(body);
                  writer.flush();
                  writer.close();
                  os.close();

                  InputStream is = connection.getInputStream();
                  BufferedInputStream bis = new BufferedInputStream(is);
                  responseText = RequestHelper.readStream(bis);

                  // The status is read but not kept; SuccessDispatcher decides from the reply text
                  // alone.
                  connection.getResponseCode();
               } finally {
                  if (connection != null) {
                     connection.disconnect();
                  }
               }
            } catch (Exception exception) {
               // ignore
            }
            // Any exception, including an error status that makes getInputStream throw, leaves
            // responseText as "".
            SuccessDispatcher dispatcher = new SuccessDispatcher(this.notify, responseText, (SearchCallback) this.callback, urlString, activity, (String) this.tag, body);
            // activity is used here without a null check, so it must be non-null.
            activity.runOnUiThread(dispatcher);
            break;
         }
         default: {
            // Forwards the load error to the event collector
            OpenPaymentAction action = (OpenPaymentAction) this.url;
            EventCollector advertiserImpl = (EventCollector) action.owner.eventCollector;
            // The Pair must hold an Integer event type first and a PeriodId second.
            Pair<Integer, PeriodId> trackEventMsg = (Pair) this.body;
            Integer eventType = (Integer) trackEventMsg.first;
            PeriodId periodId = (PeriodId) trackEventMsg.second;
            LoadInfo type = (LoadInfo) this.tag;
            LoadData events = (LoadData) this.activity;
            IOException ioException = (IOException) this.callback;
            advertiserImpl.onLoadFailed(eventType, periodId, type, events, ioException, this.notify);
            break;
         }
      }
   }

   /**
    * Mode 0 constructor; every argument is stored as given.
    */
   public PostRequestTask(String url, Activity activity, String body, boolean notify, SearchCallback callback, String tag) {
      this.mode = 0;
      this.url = url;
      this.activity = activity;
      this.body = body;
      this.notify = notify;
      this.callback = callback;
      this.tag = tag;
   }
}
