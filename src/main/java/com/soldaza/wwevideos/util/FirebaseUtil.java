/*
 * Lazily creates one shared Realtime Database handle with offline persistence and returns child
 * references for the players and videos nodes.
 */
package com.soldaza.wwevideos.util;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FirebaseUtil {

    private static FirebaseDatabase databaseInstance;
    private static DatabaseReference rootRef;

    private static void initRef() {
        if (databaseInstance == null) {
            databaseInstance = FirebaseDatabase.getInstance();
            // Persistence must be enabled before any other use of the instance, so it is set
            // first, once, under the null check.
            databaseInstance.setPersistenceEnabled(true);
            rootRef = databaseInstance.getReference();
            rootRef.keepSynced(true);
        }
    }

    public static DatabaseReference getPlayersRef() {
        initRef();
        return rootRef.child("players");
    }

    public static DatabaseReference getVideosRef() {
        initRef();
        return rootRef.child("videos");
    }

}
