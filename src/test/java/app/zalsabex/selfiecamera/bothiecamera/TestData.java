/*
 * Helpers shared by the tests. database and tree write a JSON tree to a temporary file and point
 * the database's file property at it, while reminder and update build single sections to pass in.
 * Each call resets the same property, so the last call wins. idle runs the main looper, where the
 * database's deliveries arrive.
 */
package app.zalsabex.selfiecamera.bothiecamera;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test data: the database tree in a file for the stubs/ database, and the main looper. */
public final class TestData {

    /**
     * Writes a tree of the given sections into a file and points the database at it. The sections
     * that every listener reads, UpdateApplication and LocalReminder, are added switched off when
     * not given.
     */
    public static void database(String... sections) throws IOException {
        List<String> tree = new ArrayList<>(Arrays.asList(sections));
        String given = String.join(",", sections);
        // The check is a plain text search of the given sections. For example,
        // database(update("2.0", "true", false)) contains the key, so only reminder("false", 60)
        // is added.
        if (!given.contains("\"UpdateApplication\"")) {
            tree.add(update("1.0", "false", false));
        }
        if (!given.contains("\"LocalReminder\"")) {
            tree.add(reminder("false", 60));
        }
        // The sections are joined into one object; with no arguments the tree holds just the two
        // defaults.
        tree("{" + String.join(", ", tree) + "}");
    }

    /** Writes the tree, as JSON, into a file and points the database at it. */
    public static void tree(String json) throws IOException {
        File file = File.createTempFile("database", ".json");
        // Each file is removed when the JVM exits, so files from many tests do not pile up.
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getPath());
    }

    /** A LocalReminder section. */
    public static String reminder(String isEnable, int duration) {
        // isEnable is quoted because LocalReminder reads it as text, while Duration is a plain
        // number for its int field.
        return "\"LocalReminder\": {\"isEnable\": \"" + isEnable + "\", \"Title\": \"Reminder\","
                + " \"Message\": \"Take a pair\", \"Duration\": " + duration + "}";
    }

    /** An UpdateApplication section. */
    public static String update(String version, String isEnable, boolean force) {
        // isForceUpdate is a JSON boolean, while isEnable is a quoted string.
        return "\"UpdateApplication\": {\"Version\": \"" + version + "\", \"isEnable\": \"" + isEnable
                + "\", \"isForceUpdate\": " + force + ", \"Title\": \"New version\", \"Message\": \"Please update\","
                + " \"YesButton\": \"Update\", \"NoButton\": \"Cancel\"}";
    }

    /** Runs what is posted to the main thread, such as the database's deliveries. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
