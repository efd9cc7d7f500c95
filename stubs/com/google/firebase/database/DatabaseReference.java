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
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    /** The listeners that are attached, across all references. */
    private static final Set<ValueEventListener> ATTACHED = Collections.synchronizedSet(new HashSet<ValueEventListener>());

    /**
     * Reads the file and delivers the tree to the listener on the main thread, after this call has
     * returned: onDataChange with the tree, or onCancelled with the reason the file can't be read.
     * The listener stays attached until removeEventListener.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // The file is read once per call; later changes to it never reach the listener, unlike
        // Firebase, which calls onDataChange again on every change.
        deliver(listener, false);
        return listener;
    }

    /**
     * As addValueEventListener, but the listener is detached once the tree is delivered.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener, true);
    }

    /**
     * Detaches the listener: a delivery that is still to come is dropped.
     */
    public void removeEventListener(ValueEventListener listener) {
        // The set is shared by all references, so removal through any reference drops the
        // listener; adding one listener twice keeps one entry, and a single removal cancels both
        // deliveries.
        ATTACHED.remove(listener);
    }

    private void deliver(final ValueEventListener listener, final boolean once) {
        ATTACHED.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (once ? !ATTACHED.remove(listener) : !ATTACHED.contains(listener)) {
                    return;
                }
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
    }
}
