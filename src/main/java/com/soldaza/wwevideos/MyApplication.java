/*
 * Initialises Firebase when the process starts and then subscribes the device to the app's
 * messaging topic, which needs the app initialised first.
 */
package com.soldaza.wwevideos;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.soldaza.wwevideos.util.Const;

public class MyApplication extends Application {

    public static boolean mFlag;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().subscribeToTopic(Const.KEY_FIREBASE_TOPIC);
    }
}
