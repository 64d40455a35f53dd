/*
 * Checks the app's messaging side under Robolectric: the topic subscription made at application
 * start, and what MyFirebaseMessagingService posts for an incoming message. receive passes a
 * RemoteMessage built from a bundle straight to onMessageReceived on a freshly set-up service. It
 * then returns the notification manager's shadow so each test can inspect what was posted.
 */
package com.soldaza.wwevideos;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.soldaza.wwevideos.firebase.MyFirebaseMessagingService;
import com.soldaza.wwevideos.util.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the app subscribes to the topic; a data message becomes a notification that opens the video. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private ShadowNotificationManager receive(Bundle data) {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Firebase queues the subscription in these preferences until Play services take it. */
    @Test
    public void startSubscribesToTheTopic() {
        // This relies on the application's onCreate having run before the test, since that is
        // where the subscription is made.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.appid", 0)
                .getString("topic_operation_queue", "").contains("S!" + Const.KEY_FIREBASE_TOPIC));
    }

    @Test
    public void dataMessagePostsNotificationThatOpensTheVideo() {
        Bundle data = new Bundle();
        // The array holds key and value pairs. Every key except msg is expected back unchanged as
        // an extra under the same key on the notification's intent.
        String[] fields = {"title", "Main event", "msg", "Watch now", "id", "abc", "players", "John Cena",
                "datetime", "2026-12-01 09:30 PM"};
        for (int i = 0; i < fields.length; i += 2) {
            data.putString(fields[i], fields[i + 1]);
        }
        Notification notification = receive(data).getAllNotifications().get(0);
        assertEquals("Main event", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Watch now", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent recovers the intent wrapped in the PendingIntent, which a real
        // PendingIntent does not expose.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        for (String key : data.keySet()) {
            // msg is checked only as the notification text, not as an extra.
            if (!key.equals("msg")) {
                assertEquals(data.getString(key), intent.getStringExtra(key));
            }
        }
    }

    @Test
    public void messageWithoutDataPostsNothing() {
        // An empty bundle gives a message with no data, and the service must post nothing for it.
        assertEquals(0, receive(new Bundle()).size());
    }
}
