/*
 * Handles incoming GCM intents on the IntentService worker thread. For a data message it reads the
 * badge, text, thidentity and countryIDs extras, counts the push, and checks whether the message
 * is general or names a solmeria found in the locally parsed list. For a message that passes, it
 * adds the badge to a stored counter and calls sendNotification, which posts a notification that
 * opens MainActivity with either a solmeria id or a country id. After handling, the intent is
 * passed to GcmBroadcastReceiver.completeWakefulIntent.
 */
package ru.zalrorio.app.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Solmeria;
import ru.zalrorio.app.managers.ParseManager;
import ru.zalrorio.app.managers.SharedPrefManager;
import ru.zalrorio.app.modules.main.activities.MainActivity;

public class GcmIntentService extends IntentService {

    /**
     * A single fixed id means each new notification replaces the one already shown instead of
     * stacking beside it.
     */
    public static final int NOTIFICATION_ID = 1;
    /**
     * Assigned in sendNotification just before use; it is not needed elsewhere.
     */
    private NotificationManager mNotificationManager;

    /**
     * Extra keys put on the MainActivity intent by sendNotification; only one of the two is set
     * per notification.
     */
    public static final String SOLMERIA_ID = "SOLMERIA_ID";
    public static final String COUNTRY_ID = "COUNTRY_ID";


    public GcmIntentService() {
        // The name is given to IntentService for its worker thread.
        super("GcmIntentService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        Bundle extras = intent.getExtras();
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            // Send-error and deleted messages fall into empty branches, so they are dropped
            // without a notification or counter change.
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {

                // Each numeric extra defaults to 0 when absent; a present value that is not a
                // decimal integer makes Integer.parseInt throw NumberFormatException.
                int badge = 0;
                if(extras.containsKey("badge"))
                    badge = Integer.parseInt(extras.getString("badge"));

                String text = "";
                if(extras.containsKey("text"))
                    text = extras.getString("text");

                // 0 marks a general push not tied to any solmeria.
                int thIdentity = 0;
                if(extras.containsKey("thidentity"))
                    thIdentity = Integer.parseInt(extras.getString("thidentity"));

                int countryId = 0;
                // countryIDs is a JSON array string and only its first element is used, e.g.
                // "[12,5]" gives 12; an empty array or malformed JSON leaves 0, and the parse
                // error is only printed.
                if(extras.containsKey("countryIDs")) {
                    try {
                        JSONArray jsArray = new JSONArray(extras.getString("countryIDs"));
                        if(jsArray.length() > 0) {
                            countryId = jsArray.getInt(0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Counted for every data message, before the solmeria filter decides whether the
                // message is shown.
                SharedPrefManager.incrInt(this, "PUSH_COUNT");

                // A message tied to a solmeria is shown only if that id is among the locally
                // parsed tourhunters; a null list counts as no match.
                boolean pushRequured = false;
                if(thIdentity != 0) {
                    ArrayList<Solmeria> tourhunters = ParseManager.parseTourhunters(this);
                    if(tourhunters != null) {
                        for(int k = 0; k < tourhunters.size(); k++) {
                            if(tourhunters.get(k).getId() == thIdentity) {
                                pushRequured = true;
                                break;
                            }
                        }
                    }
                }

                // thIdentity 0 means a general push, which is always shown; the badge is added to
                // SOLMERIA_COUNT only for shown messages.
                if((thIdentity == 0) || pushRequured) {
                    // Read, add and write back, e.g. a stored 3 plus badge 2 stores 5.
                    SharedPrefManager.setInt(this, "SOLMERIA_COUNT", SharedPrefManager.getInt(this, "SOLMERIA_COUNT") + badge);
                    sendNotification(text, thIdentity, countryId);
                }

            }
        }
        // Lets the receiver that started this service release its wake lock once handling is done.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void sendNotification(String msg, int solmeriaId, int countryId) {
        // The notification is posted only when the ids sum to more than 0, so a general push with
        // no country (0 + 0) updates the counter but shows nothing; thIdentity 0 with countryIDs
        // "[3]" gives 3 and posts a notification that opens with COUNTRY_ID 3.
        if(countryId + solmeriaId > 0) {
            mNotificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            PendingIntent contentIntent = null;
            Intent intent = new Intent(this, MainActivity.class);

            // When both ids are set, the solmeria id wins and the country id is not passed on.
            if(solmeriaId != 0) {
                intent.putExtra(SOLMERIA_ID, solmeriaId);
                // SINGLE_TOP with CLEAR_TOP brings an existing MainActivity to the front and
                // removes activities above it instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 0 and FLAG_CANCEL_CURRENT replace any earlier pending intent for
                // MainActivity, so the extras from this push are the ones delivered.
                contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }
            else {
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(COUNTRY_ID, countryId);
                contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }



            // Auto-cancel removes the notification when tapped; BigTextStyle lets long text expand
            // beyond one line.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    this).setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle("Zalrorio")
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                    .setContentText(msg).setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND);

            // From API 20 on, the accent colour is applied and icon_push replaces the launcher
            // icon set above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                mBuilder.setColor(0xFF059BCE);
                mBuilder.setSmallIcon(R.drawable.icon_push);
            }
            // Waits 300 ms, then gives two 300 ms pulses separated by 300 ms.
            mBuilder.setVibrate(new long[] {300,300,300,300,300});

            mBuilder.setContentIntent(contentIntent);
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        }
    }
}
