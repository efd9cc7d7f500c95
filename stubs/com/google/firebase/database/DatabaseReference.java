/*
 * Stand-in for the Firebase Realtime Database client: a reference to the root of the tree held in the
 * JSON file that FirebaseDatabase.FILE_PROPERTY names.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {

    /**
     * Reads the file and delivers the tree to the listener on the main thread, after this call has
     * returned: onDataChange with the tree, or onCancelled with the reason the file can't be read.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String path = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
                JsonElement tree;
                try {
                    if (path == null) {
                        throw new IOException("no database file: set " + FirebaseDatabase.FILE_PROPERTY);
                    }
                    tree = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
                } catch (IOException | RuntimeException e) {
                    listener.onCancelled(new DatabaseError(String.valueOf(e)));
                    return;
                }
                listener.onDataChange(new DataSnapshot(tree));
            }
        });
        return listener;
    }
}
