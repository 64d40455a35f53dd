package com.google.firebase.database;

/**
 * Stand-in (see FirebaseDatabase): a read that failed because the file is missing or unreadable.
 */
public class DatabaseError {
}
