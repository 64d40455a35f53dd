package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client, which no registry here serves. It serves a
 * JSON tree from a local file: the one that the system property firebase.database.file names, else
 * stubs/data.json.
 */
public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    /** Nothing to do here: the file is the only copy. */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
