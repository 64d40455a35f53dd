/*
 * Turns incoming push data messages into a high-priority notification that opens
 * VideoPlayerActivity for one video. onMessageReceived reads the fields from the data map and
 * passes them to showNotificationMessage. That method copies them into the launch Intent under the
 * same Const keys and builds the notification. It then blocks on getPicBitmap for a thumbnail
 * before posting.
 */
package com.soldaza.wwevideos.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.soldaza.wwevideos.R;
import com.soldaza.wwevideos.VideoPlayerActivity;
import com.soldaza.wwevideos.util.Const;
import com.soldaza.wwevideos.util.Util;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage == null)
            return;
        // Messages with an empty data map are ignored; keys missing from a non-empty map come back
        // null and are passed on unchanged.
        if (remoteMessage.getData().size() > 0) {
            //Calling method to generate notification
            Map<String, String> data = remoteMessage.getData();
            String title = data.get(Const.KEY_TITLE);
            // The body uses the literal key "msg", not a Const key, so senders must use that exact
            // name.
            String msg = data.get("msg");
            String video_id = data.get(Const.KEY_ID);
            String players = data.get(Const.KEY_PLAYERS);
            String date_time = data.get(Const.KEY_DATETIME);
            showNotificationMessage(getApplicationContext(), title, msg, video_id,
                    date_time, players);
        }
    }


    private void showNotificationMessage(Context context, String title, String message, String video_id,
                                         String date_time, String players) {

        Intent notificationIntent = new Intent(context, VideoPlayerActivity.class);

        notificationIntent.putExtra(Const.KEY_ID, video_id);
        notificationIntent.putExtra(Const.KEY_TITLE, title);
        notificationIntent.putExtra(Const.KEY_PLAYERS, players);
        notificationIntent.putExtra(Const.KEY_DATETIME, date_time);

        // With flags 0 and a request code in 0..4999 from Util.getReqCode, separate notifications
        // normally get separate PendingIntents carrying their own extras.
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(context,
                Util.getReqCode(), notificationIntent, 0);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_512))
                        .setSmallIcon(R.drawable.ic_notification_wwe)
                        .setTicker(title + "\n" + message)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setLights(Color.RED, 3000, 3000)
                        .setVibrate(new long[]{1000L, 1000L, 1000L, 1000L, 1000L})
                        .setContentIntent(notificationPendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH);

        Bitmap viPicture = getPicBitmap("https://img.youtube.com/vi/" + video_id + "/0.jpg");

        // If the download or decode fails, the notification is still posted without the expanded
        // picture.
        if (viPicture != null) {
            mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(viPicture));
        }
        NotificationManager mNotificationManager =
                (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(Util.getReqCode(), mBuilder.build());
    }


    /**
     * Downloads and decodes synchronously; any exception yields null, as does undecodable data, so
     * callers need only a null check.
     */
    private Bitmap getPicBitmap(String img_url) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(img_url);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            return null;
        } finally {
            // Runs after both success and the early null return, so the connection is always
            // released.
            if (connection != null)
                connection.disconnect();
        }
        return bitmap;
    }
}
