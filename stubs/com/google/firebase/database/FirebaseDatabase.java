/*
 * Stand-in for the Firebase Realtime Database client, which is not served here. The database server
 * is replaced by a JSON file: the system property "firebase.database.file" names it.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";
    private static FirebaseDatabase instance;

    /**
     * Needs no initialized FirebaseApp, unlike Firebase, which throws without one.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * The root of the tree.
     */
    public DatabaseReference getReference() {
        return new DatabaseReference();
    }
}
