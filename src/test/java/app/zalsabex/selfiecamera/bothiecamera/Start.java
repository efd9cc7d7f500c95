/*
 * Renders ShowImage for two given photos without a device. It launches HomeScreen and answers each
 * capture request by copying a photo into the URI that request gave. It then builds ShowImage from
 * the intent HomeScreen started and draws its window. The qualifiers fix a 640 by 360 dp landscape
 * window, so the PNG has a set size.
 */
package app.zalsabex.selfiecamera.bothiecamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start, not a test (the test run leaves it out): runs the app from its launcher under
 * Robolectric with the stubs/ database, answers HomeScreen's two camera requests with the JPEG files
 * named by -Dfile1 and -Dfile2, follows it to ShowImage and draws that screen into
 * target/ShowImage.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class Start {

    @Test
    public void start() throws Exception {
        // The path is relative to the working directory, so the run must start where stubs/ lives.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, Paths.get("stubs/database.json").toAbsolutePath().toString());
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.findViewById(R.id.btnCapture).performClick();
        // Order matters: the second request exists only after the first gets its OK result inside
        // takePhoto.
        takePhoto(home, System.getProperty("file1"));
        takePhoto(home, System.getProperty("file2"));
        ShowImage showImage = Robolectric.buildActivity(ShowImage.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Runs posted deliveries, such as database reads, so the drawn screen shows their results.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = showImage.getWindow().getDecorView();
        // The decor view was already laid out by setup, so its size is the window size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/ShowImage.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/ShowImage.png");
    }

    /** Plays the camera app: writes the photo where HomeScreen asked, and answers OK. */
    private static void takePhoto(HomeScreen home, String photo) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
            // Copies the whole file. A missing -D property gives a null path, and Paths.get throws
            // here.
            Files.copy(Paths.get(photo), out);
        }
        // The OK result runs HomeScreen's onActivityResult, which starts either the next request
        // or ShowImage.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
    }
}
